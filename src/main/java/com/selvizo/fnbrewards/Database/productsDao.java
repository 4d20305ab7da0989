/*
 * Maps products entities to and from a SQLite table named products through greenDAO's AbstractDao,
 * keyed by the Long id held in the _id INTEGER PRIMARY KEY column. The Properties ordinals, the
 * column order in createTable, the 1-based bind positions in both bindValues overloads and the
 * 0-based cursor offsets in both readEntity methods all describe the same 28 columns in one order,
 * so adding or moving a field means changing all of them together. Writes go from entity to
 * statement through bindValues. Reads go from cursor to entity through readEntity and readKey, and
 * updateKeyAfterInsert copies the generated rowid back into the entity.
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
 * DAO for table "products".
*/
public class productsDao extends AbstractDao<products, Long> {

    /**
     * Table name matching the SQL strings in createTable and dropTable, which spell it out again
     * instead of using this constant, so a rename has to touch all three places.
     */
    public static final String TABLENAME = "products";

    /**
     * Properties of entity products.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes ordinal, Java type, field name, primary-key flag and column name. Id
         * is the only one flagged as key, and it maps field id to column _id. Ordinal n is cursor
         * offset n in readEntity and bind position n + 1 in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * From here on every property is a String in a TEXT column, including quantity, price,
         * weight and date-like fields. SQL comparisons or ordering on them through QueryBuilder
         * therefore work on text, not numbers; for example '10' sorts before '9'.
         */
        public final static Property Ucid = new Property(1, String.class, "ucid", false, "ucid");
        public final static Property Name = new Property(2, String.class, "name", false, "name");
        public final static Property Brand_id = new Property(3, String.class, "brand_id", false, "brand_id");
        public final static Property Model = new Property(4, String.class, "model", false, "model");
        public final static Property Sub_model = new Property(5, String.class, "sub_model", false, "sub_model");
        public final static Property Cover_image = new Property(6, String.class, "cover_image", false, "cover_image");
        public final static Property Description = new Property(7, String.class, "description", false, "description");
        public final static Property Display_online = new Property(8, String.class, "display_online", false, "display_online");
        public final static Property Hot_deal = new Property(9, String.class, "hot_deal", false, "hot_deal");
        public final static Property Category_id = new Property(10, String.class, "category_id", false, "category_id");
        public final static Property Qty = new Property(11, String.class, "qty", false, "qty");
        public final static Property Price_in_points = new Property(12, String.class, "price_in_points", false, "price_in_points");
        public final static Property Price_in_usd = new Property(13, String.class, "price_in_usd", false, "price_in_usd");
        public final static Property Sales_tax_in_usd = new Property(14, String.class, "sales_tax_in_usd", false, "sales_tax_in_usd");
        public final static Property Weight = new Property(15, String.class, "weight", false, "weight");
        public final static Property Volume = new Property(16, String.class, "volume", false, "volume");
        public final static Property Status = new Property(17, String.class, "status", false, "status");
        public final static Property Pickup_address = new Property(18, String.class, "pickup_address", false, "pickup_address");
        public final static Property Updated_at = new Property(19, String.class, "updated_at", false, "updated_at");
        public final static Property End_date = new Property(20, String.class, "end_date", false, "end_date");
        public final static Property Delivery_options = new Property(21, String.class, "delivery_options", false, "delivery_options");
        public final static Property Delivery_charges = new Property(22, String.class, "delivery_charges", false, "delivery_charges");
        public final static Property Deleted_at = new Property(23, String.class, "deleted_at", false, "deleted_at");
        public final static Property Draft = new Property(24, String.class, "draft", false, "draft");
        public final static Property Start_date = new Property(25, String.class, "start_date", false, "start_date");
        public final static Property Created_at = new Property(26, String.class, "created_at", false, "created_at");
        /**
         * Image_name has the last ordinal, 27, which makes 28 columns. readEntity reads up to
         * offset + 27, and bindValues binds up to position 28.
         */
        public final static Property Image_name = new Property(27, String.class, "image_name", false, "image_name");
    }


    /**
     * Builds a DAO without a session. The config supplies the table metadata the base class uses
     * to build its statements.
     */
    public productsDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the constructor above, but it also passes the session to the base class, which ties
     * this DAO to that session.
     */
    public productsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // on an existing table. With false, SQLite raises an error when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals. Because _id is declared INTEGER
        // PRIMARY KEY it is the table's rowid, which lets updateKeyAfterInsert treat the insert's
        // rowId as the entity id.
        db.execSQL("CREATE TABLE " + constraint + "'products' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'ucid' TEXT," + // 1: ucid
                "'name' TEXT," + // 2: name
                "'brand_id' TEXT," + // 3: brand_id
                "'model' TEXT," + // 4: model
                "'sub_model' TEXT," + // 5: sub_model
                "'cover_image' TEXT," + // 6: cover_image
                "'description' TEXT," + // 7: description
                "'display_online' TEXT," + // 8: display_online
                "'hot_deal' TEXT," + // 9: hot_deal
                "'category_id' TEXT," + // 10: category_id
                "'qty' TEXT," + // 11: qty
                "'price_in_points' TEXT," + // 12: price_in_points
                "'price_in_usd' TEXT," + // 13: price_in_usd
                "'sales_tax_in_usd' TEXT," + // 14: sales_tax_in_usd
                "'weight' TEXT," + // 15: weight
                "'volume' TEXT," + // 16: volume
                "'status' TEXT," + // 17: status
                "'pickup_address' TEXT," + // 18: pickup_address
                "'updated_at' TEXT," + // 19: updated_at
                "'end_date' TEXT," + // 20: end_date
                "'delivery_options' TEXT," + // 21: delivery_options
                "'delivery_charges' TEXT," + // 22: delivery_charges
                "'deleted_at' TEXT," + // 23: deleted_at
                "'draft' TEXT," + // 24: draft
                "'start_date' TEXT," + // 25: start_date
                "'created_at' TEXT," + // 26: created_at
                "'image_name' TEXT);"); // 27: image_name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes SQLite raise an error
        // instead of doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'products'";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement in Properties order, with position = ordinal + 1 because
     * SQLite parameters are 1-based. Null fields are skipped, so they stay NULL after
     * clearBindings.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, products entity) {
        // Clearing matters because the base class can reuse one compiled statement for many
        // entities while this method binds only non-null fields. Without it, a null field would
        // keep the previous entity's value instead of going in as NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so on insert SQLite picks a new rowid for _id. For
        // example, the first insert into an empty table gets 1, which updateKeyAfterInsert then
        // writes back into the entity.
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
 
        String cover_image = entity.getCover_image();
        if (cover_image != null) {
            stmt.bindString(7, cover_image);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(8, description);
        }
 
        String display_online = entity.getDisplay_online();
        if (display_online != null) {
            stmt.bindString(9, display_online);
        }
 
        String hot_deal = entity.getHot_deal();
        if (hot_deal != null) {
            stmt.bindString(10, hot_deal);
        }
 
        String category_id = entity.getCategory_id();
        if (category_id != null) {
            stmt.bindString(11, category_id);
        }
 
        // qty, the two prices and the sales tax are bound as the exact strings held in the entity;
        // nothing here parses or checks them as numbers.
        String qty = entity.getQty();
        if (qty != null) {
            stmt.bindString(12, qty);
        }
 
        String price_in_points = entity.getPrice_in_points();
        if (price_in_points != null) {
            stmt.bindString(13, price_in_points);
        }
 
        String price_in_usd = entity.getPrice_in_usd();
        if (price_in_usd != null) {
            stmt.bindString(14, price_in_usd);
        }
 
        String sales_tax_in_usd = entity.getSales_tax_in_usd();
        if (sales_tax_in_usd != null) {
            stmt.bindString(15, sales_tax_in_usd);
        }
 
        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(16, weight);
        }
 
        String volume = entity.getVolume();
        if (volume != null) {
            stmt.bindString(17, volume);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(18, status);
        }
 
        String pickup_address = entity.getPickup_address();
        if (pickup_address != null) {
            stmt.bindString(19, pickup_address);
        }
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(20, updated_at);
        }
 
        String end_date = entity.getEnd_date();
        if (end_date != null) {
            stmt.bindString(21, end_date);
        }
 
        String delivery_options = entity.getDelivery_options();
        if (delivery_options != null) {
            stmt.bindString(22, delivery_options);
        }
 
        String delivery_charges = entity.getDelivery_charges();
        if (delivery_charges != null) {
            stmt.bindString(23, delivery_charges);
        }
 
        String deleted_at = entity.getDeleted_at();
        if (deleted_at != null) {
            stmt.bindString(24, deleted_at);
        }
 
        String draft = entity.getDraft();
        if (draft != null) {
            stmt.bindString(25, draft);
        }
 
        String start_date = entity.getStart_date();
        if (start_date != null) {
            stmt.bindString(26, start_date);
        }
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(27, created_at);
        }
 
        // Position 28 matches ordinal 27, the last column in createTable.
        String image_name = entity.getImage_name();
        if (image_name != null) {
            stmt.bindString(28, image_name);
        }
    }

    /**
     * Binds the same positions as the SQLiteStatement overload, but through greenDAO's Database
     * statement abstraction. Both must stay in step, or rows written through one path would land
     * in different columns than rows written through the other.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, products entity) {
        // Cleared for the same reason as in the other overload: skipped nulls must not keep values
        // bound for an earlier entity.
        stmt.clearBindings();
 
        // As above, a null id leaves _id to SQLite, which assigns the next rowid on insert.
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
 
        String cover_image = entity.getCover_image();
        if (cover_image != null) {
            stmt.bindString(7, cover_image);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(8, description);
        }
 
        String display_online = entity.getDisplay_online();
        if (display_online != null) {
            stmt.bindString(9, display_online);
        }
 
        String hot_deal = entity.getHot_deal();
        if (hot_deal != null) {
            stmt.bindString(10, hot_deal);
        }
 
        String category_id = entity.getCategory_id();
        if (category_id != null) {
            stmt.bindString(11, category_id);
        }
 
        String qty = entity.getQty();
        if (qty != null) {
            stmt.bindString(12, qty);
        }
 
        String price_in_points = entity.getPrice_in_points();
        if (price_in_points != null) {
            stmt.bindString(13, price_in_points);
        }
 
        String price_in_usd = entity.getPrice_in_usd();
        if (price_in_usd != null) {
            stmt.bindString(14, price_in_usd);
        }
 
        String sales_tax_in_usd = entity.getSales_tax_in_usd();
        if (sales_tax_in_usd != null) {
            stmt.bindString(15, sales_tax_in_usd);
        }
 
        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(16, weight);
        }
 
        String volume = entity.getVolume();
        if (volume != null) {
            stmt.bindString(17, volume);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(18, status);
        }
 
        String pickup_address = entity.getPickup_address();
        if (pickup_address != null) {
            stmt.bindString(19, pickup_address);
        }
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(20, updated_at);
        }
 
        String end_date = entity.getEnd_date();
        if (end_date != null) {
            stmt.bindString(21, end_date);
        }
 
        String delivery_options = entity.getDelivery_options();
        if (delivery_options != null) {
            stmt.bindString(22, delivery_options);
        }
 
        String delivery_charges = entity.getDelivery_charges();
        if (delivery_charges != null) {
            stmt.bindString(23, delivery_charges);
        }
 
        String deleted_at = entity.getDeleted_at();
        if (deleted_at != null) {
            stmt.bindString(24, deleted_at);
        }
 
        String draft = entity.getDraft();
        if (draft != null) {
            stmt.bindString(25, draft);
        }
 
        String start_date = entity.getStart_date();
        if (start_date != null) {
            stmt.bindString(26, start_date);
        }
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(27, created_at);
        }
 
        // Ends at position 28, just like the other overload.
        String image_name = entity.getImage_name();
        if (image_name != null) {
            stmt.bindString(28, image_name);
        }
    }

    /**
     * Reads only the key column at offset + 0 and returns null when _id is NULL. The offset lets
     * the same code read rows whose entity columns start later in a wider cursor, such as one from
     * a join.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public products readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the constructor, whose parameter order must match the
        // ordinals. Each SQL NULL becomes a Java null rather than 0 or an empty string. With
        // offset 5, for example, name comes from cursor column 7 and image_name from column 32.
        products entity = new products( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ucid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // brand_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // model
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sub_model
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // cover_image
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // description
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // display_online
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // hot_deal
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // category_id
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // qty
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // price_in_points
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // price_in_usd
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // sales_tax_in_usd
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // weight
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // volume
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // status
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // pickup_address
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // updated_at
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // end_date
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // delivery_options
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // delivery_charges
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // deleted_at
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // draft
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // start_date
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // created_at
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27) // image_name
        );
        // The returned entity has its id filled whenever _id was non-NULL, so the base class can
        // use it as a key straight away.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, products entity, int offset) {
        // Overwrites every field of an existing entity in place from the current row, setting
        // fields to null for NULL columns, so no earlier value survives. The offsets mirror those
        // in the constructor-based readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUcid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBrand_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setModel(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSub_model(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCover_image(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDescription(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDisplay_online(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setHot_deal(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCategory_id(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setQty(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPrice_in_points(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPrice_in_usd(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSales_tax_in_usd(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setWeight(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setVolume(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setStatus(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setPickup_address(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setUpdated_at(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setEnd_date(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setDelivery_options(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setDelivery_charges(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setDeleted_at(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setDraft(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setStart_date(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setCreated_at(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        // Last column at offset + 27, the same as image_name in the constructor call.
        entity.setImage_name(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(products entity, long rowId) {
        // rowId is the SQLite rowid of the new row, which equals _id because of INTEGER PRIMARY
        // KEY. The entity is changed in place so the caller's object now carries its key, and the
        // same value is returned to the base class as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(products entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(products entity) {
        // Unlike getKey, this reads from entity directly, so entity must be non-null. An entity
        // built with a null id and not yet inserted returns false.
        return entity.getId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class run updates and in-place reloads for this entity
        // type, which use bindValues and the three-argument readEntity.
        return true;
    }
    
}
