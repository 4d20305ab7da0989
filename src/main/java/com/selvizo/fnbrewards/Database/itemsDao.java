/*
 * Maps items objects to the ITEMS SQLite table through greenDAO's AbstractDao, with the row id as
 * the Long key. Table creation, the Properties list, both bindValues overloads and readEntity all
 * rely on one fixed column order, id then name through is_voucher. A property's ordinal is its
 * cursor column relative to offset, and ordinal plus one is its statement bind slot, since SQLite
 * bind parameters start at 1. Any added or moved column must be changed in all of these places
 * together.
 */
package com.selvizo.fnbrewards.Database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class itemsDao extends AbstractDao<items, Long> {

    /**
     * The table name is also written out literally in the SQL below, so the two must stay equal.
     */
    public static final String TABLENAME = "ITEMS";

    /**
     * Properties of entity items.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id maps to the _id column and is the only property marked as primary key. The rest map
         * to upper-case column names.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Model = new Property(2, String.class, "model", false, "MODEL");
        public final static Property Sub_model = new Property(3, String.class, "sub_model", false, "SUB_MODEL");
        public final static Property Cover_image = new Property(4, String.class, "cover_image", false, "COVER_IMAGE");
        public final static Property Description = new Property(5, String.class, "description", false, "DESCRIPTION");
        /**
         * Example of the shared ordering: Price_in_points has ordinal 6, is read from cursor
         * column offset + 6, and is bound to slot 7.
         */
        public final static Property Price_in_points = new Property(6, String.class, "price_in_points", false, "PRICE_IN_POINTS");
        public final static Property Quantity = new Property(7, String.class, "quantity", false, "QUANTITY");
        public final static Property Delivery_options = new Property(8, String.class, "delivery_options", false, "DELIVERY_OPTIONS");
        public final static Property Delivery_charges = new Property(9, String.class, "delivery_charges", false, "DELIVERY_CHARGES");
        public final static Property Is_voucher = new Property(10, String.class, "is_voucher", false, "IS_VOUCHER");
    }


    public itemsDao(DaoConfig config) {
        super(config);
    }

    public itemsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the SQL begins CREATE TABLE IF NOT EXISTS "ITEMS", so calling it
        // on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is declared INTEGER PRIMARY KEY, SQLite uses it as the row id and assigns
        // one when the inserted value is NULL; updateKeyAfterInsert then copies that number into
        // the entity. All other columns are TEXT with no NOT NULL constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"ITEMS\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"MODEL\" TEXT," + // 2: model
                "\"SUB_MODEL\" TEXT," + // 3: sub_model
                "\"COVER_IMAGE\" TEXT," + // 4: cover_image
                "\"DESCRIPTION\" TEXT," + // 5: description
                "\"PRICE_IN_POINTS\" TEXT," + // 6: price_in_points
                "\"QUANTITY\" TEXT," + // 7: quantity
                "\"DELIVERY_OPTIONS\" TEXT," + // 8: delivery_options
                "\"DELIVERY_CHARGES\" TEXT," + // 9: delivery_charges
                "\"IS_VOUCHER\" TEXT);"); // 10: is_voucher
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ITEMS\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, items entity) {
        // Clearing first matters when a statement is reused. A field skipped for being null would
        // otherwise keep the value bound for the previous entity instead of becoming NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves slot 1 unbound, so it is NULL and SQLite generates the key.
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(3, model);
        }

        String sub_model = entity.getSub_model();
        if (sub_model != null) {
            stmt.bindString(4, sub_model);
        }

        String cover_image = entity.getCover_image();
        if (cover_image != null) {
            stmt.bindString(5, cover_image);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }

        String price_in_points = entity.getPrice_in_points();
        if (price_in_points != null) {
            stmt.bindString(7, price_in_points);
        }

        String quantity = entity.getQuantity();
        if (quantity != null) {
            stmt.bindString(8, quantity);
        }

        String delivery_options = entity.getDelivery_options();
        if (delivery_options != null) {
            stmt.bindString(9, delivery_options);
        }

        String delivery_charges = entity.getDelivery_charges();
        if (delivery_charges != null) {
            stmt.bindString(10, delivery_charges);
        }

        String is_voucher = entity.getIs_voucher();
        if (is_voucher != null) {
            stmt.bindString(11, is_voucher);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, items entity) {
        // Binds exactly as the DatabaseStatement overload does, but for Android's SQLiteStatement.
        // The two must stay identical, or stored rows will differ depending on which statement
        // type is used.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(3, model);
        }

        String sub_model = entity.getSub_model();
        if (sub_model != null) {
            stmt.bindString(4, sub_model);
        }

        String cover_image = entity.getCover_image();
        if (cover_image != null) {
            stmt.bindString(5, cover_image);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }

        String price_in_points = entity.getPrice_in_points();
        if (price_in_points != null) {
            stmt.bindString(7, price_in_points);
        }

        String quantity = entity.getQuantity();
        if (quantity != null) {
            stmt.bindString(8, quantity);
        }

        String delivery_options = entity.getDelivery_options();
        if (delivery_options != null) {
            stmt.bindString(9, delivery_options);
        }

        String delivery_charges = entity.getDelivery_charges();
        if (delivery_charges != null) {
            stmt.bindString(10, delivery_charges);
        }

        String is_voucher = entity.getIs_voucher();
        if (is_voucher != null) {
            stmt.bindString(11, is_voucher);
        }
    }

    /**
     * Reads only the key column at offset and checks isNull first, so a NULL key comes back as
     * null rather than a number.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public items readEntity(Cursor cursor, int offset) {
        // Builds a new entity from eleven consecutive columns starting at offset, so the same
        // method works when the items columns follow other columns in a joined cursor. Each NULL
        // column becomes a null field.
        items entity = new items( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // model
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sub_model
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cover_image
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // description
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // price_in_points
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // quantity
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // delivery_options
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // delivery_charges
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // is_voucher
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, items entity, int offset) {
        // Refills an existing object in place with the same column mapping. Every field is
        // overwritten, including the id, even with null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setModel(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSub_model(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCover_image(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPrice_in_points(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setQuantity(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDelivery_options(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDelivery_charges(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIs_voucher(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
    }


    /**
     * Called after an insert with the row id SQLite assigned. Storing it makes the entity's id
     * match its row, so later updates or deletes find it.
     */
    @Override
    protected Long updateKeyAfterInsert(items entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(items entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        }
        return null;
    }

    /**
     * Unlike getKey, this expects a non-null entity. An entity whose id is null counts as having
     * no key.
     */
    @Override
    public boolean hasKey(items entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true allows greenDAO update calls on this entity type.
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }


}
