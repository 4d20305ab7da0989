/*
 * Maps productsPartner entities to rows of a SQLite table through greenDAO. The table has one
 * INTEGER key and 24 TEXT columns. Every step converts between entity fields and columns purely by
 * position. That covers the Properties ordinals, the column order in createTable, the 1-based bind
 * indexes in both bindValues methods and the offset+n reads in both readEntity methods, so all of
 * these must change together. On insert, the inherited AbstractDao logic binds the entity,
 * executes, then calls updateKeyAfterInsert to store the new row id. On load, it calls readKey and
 * readEntity on each cursor row.
 */
package com.selvizo.fnbrewards.Database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "productsPartner".
*/
public class productsPartnerDao extends AbstractDao<productsPartner, Long> {

    /**
     * The same name is quoted literally in the CREATE and DROP statements below, so renaming the
     * table means changing all three places.
     */
    public static final String TABLENAME = "productsPartner";

    /**
     * Properties of entity productsPartner.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the only property flagged as primary key and maps to column _id, which is
         * why readKey and both readEntity methods read the id at offset+0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Every property after the key is a String stored as TEXT, including qty, prices and
         * dates, so sorting on them in a query compares text, e.g. "10" sorts before "9".
         */
        public final static Property Ucid = new Property(1, String.class, "ucid", false, "ucid");
        public final static Property Name = new Property(2, String.class, "name", false, "name");
        public final static Property Brand_id = new Property(3, String.class, "brand_id", false, "brand_id");
        public final static Property Model = new Property(4, String.class, "model", false, "model");
        public final static Property Sub_model = new Property(5, String.class, "sub_model", false, "sub_model");
        public final static Property Description = new Property(6, String.class, "description", false, "description");
        public final static Property Display_online = new Property(7, String.class, "display_online", false, "display_online");
        public final static Property Category_id = new Property(8, String.class, "category_id", false, "category_id");
        public final static Property Qty = new Property(9, String.class, "qty", false, "qty");
        public final static Property Price_in_points = new Property(10, String.class, "price_in_points", false, "price_in_points");
        public final static Property Price_in_usd = new Property(11, String.class, "price_in_usd", false, "price_in_usd");
        public final static Property Sales_tax_in_usd = new Property(12, String.class, "sales_tax_in_usd", false, "sales_tax_in_usd");
        public final static Property Weight = new Property(13, String.class, "weight", false, "weight");
        public final static Property Volume = new Property(14, String.class, "volume", false, "volume");
        public final static Property Delivery_options = new Property(15, String.class, "delivery_options", false, "delivery_options");
        public final static Property Status = new Property(16, String.class, "status", false, "status");
        public final static Property Delivery_charges = new Property(17, String.class, "delivery_charges", false, "delivery_charges");
        public final static Property Pickup_address = new Property(18, String.class, "pickup_address", false, "pickup_address");
        public final static Property Draft = new Property(19, String.class, "draft", false, "draft");
        public final static Property Start_date = new Property(20, String.class, "start_date", false, "start_date");
        public final static Property End_date = new Property(21, String.class, "end_date", false, "end_date");
        public final static Property Created_at = new Property(22, String.class, "created_at", false, "created_at");
        public final static Property Updated_at = new Property(23, String.class, "updated_at", false, "updated_at");
        /**
         * Last ordinal 24 corresponds to bind index 25 in bindValues and to cursor column
         * offset+24 in readEntity.
         */
        public final static Property Pivot = new Property(24, String.class, "pivot", false, "pivot");
    }


    /**
     * Builds the DAO from its configuration alone; the two-argument form below also passes the
     * DaoSession to the base class.
     */
    public productsPartnerDao(DaoConfig config) {
        super(config);
    }
    
    public productsPartnerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps the SQL well formed: with ifNotExists true the statement starts
        // "CREATE TABLE IF NOT EXISTS 'productsPartner' (", with false it starts "CREATE TABLE
        // 'productsPartner' (" and fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring _id as INTEGER PRIMARY KEY makes it an alias of SQLite's rowid, so inserting a
        // row with a NULL id lets SQLite assign the next key, which updateKeyAfterInsert then
        // copies into the entity.
        db.execSQL("CREATE TABLE " + constraint + "'productsPartner' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'ucid' TEXT," + // 1: ucid
                "'name' TEXT," + // 2: name
                "'brand_id' TEXT," + // 3: brand_id
                "'model' TEXT," + // 4: model
                "'sub_model' TEXT," + // 5: sub_model
                "'description' TEXT," + // 6: description
                "'display_online' TEXT," + // 7: display_online
                "'category_id' TEXT," + // 8: category_id
                "'qty' TEXT," + // 9: qty
                "'price_in_points' TEXT," + // 10: price_in_points
                "'price_in_usd' TEXT," + // 11: price_in_usd
                "'sales_tax_in_usd' TEXT," + // 12: sales_tax_in_usd
                "'weight' TEXT," + // 13: weight
                "'volume' TEXT," + // 14: volume
                "'delivery_options' TEXT," + // 15: delivery_options
                "'status' TEXT," + // 16: status
                "'delivery_charges' TEXT," + // 17: delivery_charges
                "'pickup_address' TEXT," + // 18: pickup_address
                "'draft' TEXT," + // 19: draft
                "'start_date' TEXT," + // 20: start_date
                "'end_date' TEXT," + // 21: end_date
                "'created_at' TEXT," + // 22: created_at
                "'updated_at' TEXT," + // 23: updated_at
                "'pivot' TEXT);"); // 24: pivot
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes the statement error; with
        // true it does nothing in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'productsPartner'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, productsPartner entity) {
        // The statement is reused across entities, and unbound parameters count as NULL, so
        // clearing first makes a field that is null now go in as NULL instead of keeping the
        // previous entity's value.
        stmt.clearBindings();
 
        // Bind indexes are 1-based and equal the property ordinal plus one: id at 1, ucid at 2,
        // and so on up to pivot at 25.
        Long id = entity.getId();
        // A null id is left unbound, so it is inserted as NULL and SQLite allocates the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String ucid = entity.getUcid();
        // Each string field follows the same rule: null values are skipped and end up NULL because
        // of clearBindings above.
        if (ucid != null) {
            stmt.bindString(2, ucid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String brand_id = entity.getBrand_id();
        if (brand_id != null) {
            stmt.bindString(4, brand_id);
        }
 
        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(5, model);
        }
 
        String sub_model = entity.getSub_model();
        if (sub_model != null) {
            stmt.bindString(6, sub_model);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(7, description);
        }
 
        String display_online = entity.getDisplay_online();
        if (display_online != null) {
            stmt.bindString(8, display_online);
        }
 
        String category_id = entity.getCategory_id();
        if (category_id != null) {
            stmt.bindString(9, category_id);
        }
 
        String qty = entity.getQty();
        if (qty != null) {
            stmt.bindString(10, qty);
        }
 
        String price_in_points = entity.getPrice_in_points();
        if (price_in_points != null) {
            stmt.bindString(11, price_in_points);
        }
 
        String price_in_usd = entity.getPrice_in_usd();
        if (price_in_usd != null) {
            stmt.bindString(12, price_in_usd);
        }
 
        String sales_tax_in_usd = entity.getSales_tax_in_usd();
        if (sales_tax_in_usd != null) {
            stmt.bindString(13, sales_tax_in_usd);
        }
 
        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(14, weight);
        }
 
        String volume = entity.getVolume();
        if (volume != null) {
            stmt.bindString(15, volume);
        }
 
        String delivery_options = entity.getDelivery_options();
        if (delivery_options != null) {
            stmt.bindString(16, delivery_options);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(17, status);
        }
 
        String delivery_charges = entity.getDelivery_charges();
        if (delivery_charges != null) {
            stmt.bindString(18, delivery_charges);
        }
 
        String pickup_address = entity.getPickup_address();
        if (pickup_address != null) {
            stmt.bindString(19, pickup_address);
        }
 
        String draft = entity.getDraft();
        if (draft != null) {
            stmt.bindString(20, draft);
        }
 
        String start_date = entity.getStart_date();
        if (start_date != null) {
            stmt.bindString(21, start_date);
        }
 
        String end_date = entity.getEnd_date();
        if (end_date != null) {
            stmt.bindString(22, end_date);
        }
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(23, created_at);
        }
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(24, updated_at);
        }
 
        String pivot = entity.getPivot();
        if (pivot != null) {
            stmt.bindString(25, pivot);
        }
    }

    /**
     * Performs the same bindings for a raw Android SQLiteStatement; both overloads must use
     * identical indexes, since either may bind values for this table.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, productsPartner entity) {
        // Cleared for the same reason as in the overload above, so nulls do not inherit earlier
        // values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String ucid = entity.getUcid();
        if (ucid != null) {
            stmt.bindString(2, ucid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String brand_id = entity.getBrand_id();
        if (brand_id != null) {
            stmt.bindString(4, brand_id);
        }
 
        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(5, model);
        }
 
        String sub_model = entity.getSub_model();
        if (sub_model != null) {
            stmt.bindString(6, sub_model);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(7, description);
        }
 
        String display_online = entity.getDisplay_online();
        if (display_online != null) {
            stmt.bindString(8, display_online);
        }
 
        String category_id = entity.getCategory_id();
        if (category_id != null) {
            stmt.bindString(9, category_id);
        }
 
        String qty = entity.getQty();
        if (qty != null) {
            stmt.bindString(10, qty);
        }
 
        String price_in_points = entity.getPrice_in_points();
        if (price_in_points != null) {
            stmt.bindString(11, price_in_points);
        }
 
        String price_in_usd = entity.getPrice_in_usd();
        if (price_in_usd != null) {
            stmt.bindString(12, price_in_usd);
        }
 
        String sales_tax_in_usd = entity.getSales_tax_in_usd();
        if (sales_tax_in_usd != null) {
            stmt.bindString(13, sales_tax_in_usd);
        }
 
        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(14, weight);
        }
 
        String volume = entity.getVolume();
        if (volume != null) {
            stmt.bindString(15, volume);
        }
 
        String delivery_options = entity.getDelivery_options();
        if (delivery_options != null) {
            stmt.bindString(16, delivery_options);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(17, status);
        }
 
        String delivery_charges = entity.getDelivery_charges();
        if (delivery_charges != null) {
            stmt.bindString(18, delivery_charges);
        }
 
        String pickup_address = entity.getPickup_address();
        if (pickup_address != null) {
            stmt.bindString(19, pickup_address);
        }
 
        String draft = entity.getDraft();
        if (draft != null) {
            stmt.bindString(20, draft);
        }
 
        String start_date = entity.getStart_date();
        if (start_date != null) {
            stmt.bindString(21, start_date);
        }
 
        String end_date = entity.getEnd_date();
        if (end_date != null) {
            stmt.bindString(22, end_date);
        }
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(23, created_at);
        }
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(24, updated_at);
        }
 
        String pivot = entity.getPivot();
        if (pivot != null) {
            stmt.bindString(25, pivot);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row (0 for a plain select of
        // this table), so the key sits at offset and pivot at offset+24.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public productsPartner readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first so SQL NULL becomes a Java null rather than 0
        // from getLong; arguments go positionally into the 25-argument constructor, so their order
        // must match its parameters.
        productsPartner entity = new productsPartner( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ucid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // brand_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // model
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sub_model
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // description
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // display_online
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // category_id
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // qty
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // price_in_points
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // price_in_usd
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // sales_tax_in_usd
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // weight
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // volume
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // delivery_options
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // status
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // delivery_charges
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // pickup_address
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // draft
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // start_date
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // end_date
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // created_at
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // updated_at
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24) // pivot
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, productsPartner entity, int offset) {
        // Refills an existing instance in place using the same offsets, overwriting every field
        // including the id, so a NULL column clears the matching field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUcid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBrand_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setModel(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSub_model(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDescription(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDisplay_online(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCategory_id(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setQty(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPrice_in_points(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPrice_in_usd(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSales_tax_in_usd(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setWeight(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setVolume(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setDelivery_options(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setStatus(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setDelivery_charges(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setPickup_address(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setDraft(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setStart_date(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setEnd_date(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setCreated_at(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setUpdated_at(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setPivot(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
     }
    
    @Override
    protected Long updateKeyAfterInsert(productsPartner entity, long rowId) {
        // rowId is SQLite's rowid, which equals _id here because _id is the INTEGER PRIMARY KEY;
        // writing it back lets a later update or delete of the same object find the inserted row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(productsPartner entity) {
        // Returns null both for a null entity and for an entity whose id has not been set yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(productsPartner entity) {
        // True once an id exists, set either by the caller or by updateKeyAfterInsert after an
        // insert; the entity must be non-null because getId is called directly.
        return entity.getId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true allows greenDAO to run UPDATE statements for this entity type.
        return true;
    }

}
