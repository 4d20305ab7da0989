/*
 * Stores favorites objects as rows of the favorites table through greenDAO's AbstractDao, with the
 * Long id in the _id column and the other eleven fields in TEXT columns. The base class fills
 * insert and update statements through bindValues, turns query rows back into objects through
 * readKey and readEntity, and after an insert hands the new row id to updateKeyAfterInsert. The
 * table must exist, through createTable, before any of these run; hasKey and getKey let the base
 * class tell a stored favourite from a new one.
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
 * DAO for table "favorites". The property ordinals, the CREATE TABLE column order, the bind indexes
 * and the cursor offsets must all stay in step.
 * Hand-kept like the other DAOs of this package; do not regenerate.
 */
public class favoritesDao extends AbstractDao<favorites, Long> {

    /**
     * createTable and dropTable spell the name 'favorites' themselves, so a rename has to change
     * all three.
     */
    public static final String TABLENAME = "favorites";

    /**
     * Properties of entity favorites.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Twelve properties, ordinals 0 to 11, in CREATE TABLE column order; a query built on
         * Product_id, say, filters on column product_id, read at cursor offset + 1 and bound at
         * statement index 2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Product_id = new Property(1, String.class, "product_id", false, "product_id");
        public final static Property User_id = new Property(2, String.class, "user_id", false, "user_id");
        public final static Property Name = new Property(3, String.class, "name", false, "name");
        public final static Property Model = new Property(4, String.class, "model", false, "model");
        public final static Property Sub_model = new Property(5, String.class, "sub_model", false, "sub_model");
        public final static Property Cover_image = new Property(6, String.class, "cover_image", false, "cover_image");
        public final static Property Description = new Property(7, String.class, "description", false, "description");
        public final static Property Price_in_points = new Property(8, String.class, "price_in_points", false, "price_in_points");
        public final static Property Category_id = new Property(9, String.class, "category_id", false, "category_id");
        public final static Property Created_at = new Property(10, String.class, "created_at", false, "created_at");
        public final static Property Updated_at = new Property(11, String.class, "updated_at", false, "updated_at");
    }


    public favoritesDao(DaoConfig config) {
        super(config);
    }
    
    public favoritesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists; with
        // false, creating it a second time makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id carries a constraint and no column is unique, so the same product_id and
        // user_id pair can be stored in more than one row.
        db.execSQL("CREATE TABLE " + constraint + "'favorites' (" +
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'product_id' TEXT," + // 1: product_id
                "'user_id' TEXT," + // 2: user_id
                "'name' TEXT," + // 3: name
                "'model' TEXT," + // 4: model
                "'sub_model' TEXT," + // 5: sub_model
                "'cover_image' TEXT," + // 6: cover_image
                "'description' TEXT," + // 7: description
                "'price_in_points' TEXT," + // 8: price_in_points
                "'category_id' TEXT," + // 9: category_id
                "'created_at' TEXT," + // 10: created_at
                "'updated_at' TEXT);"); // 11: updated_at
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL fail; with true the
        // drop is skipped.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'favorites'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, favorites entity) {
        // A field that is null here is left unbound and is written as SQL NULL.
        stmt.clearBindings();
 
        // Bind indexes are 1-based and one above the property ordinal: id, ordinal 0, goes to
        // index 1, updated_at, ordinal 11, to index 12. clearBindings above matters because the
        // statement is reused, so an unset field must not carry over the previous entity's value.
        Long id = entity.getId();
        if (id != null) {
            // On insert a null id leaves _id NULL and SQLite picks the next row id; a set id is
            // written as the exact key.
            stmt.bindLong(1, id);
        }
 
        String product_id = entity.getProduct_id();
        if (product_id != null) {
            stmt.bindString(2, product_id);
        }
 
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(3, user_id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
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
 
        String price_in_points = entity.getPrice_in_points();
        if (price_in_points != null) {
            stmt.bindString(9, price_in_points);
        }
 
        String category_id = entity.getCategory_id();
        if (category_id != null) {
            stmt.bindString(10, category_id);
        }
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(11, created_at);
        }
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            // Index 12 is the last column; a new column needs a bind here and in the overload
            // below, plus a CREATE TABLE entry, a property and a cursor offset.
            stmt.bindString(12, updated_at);
        }
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, favorites entity) {
        // Same binding as the SQLiteStatement overload above; change both together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String product_id = entity.getProduct_id();
        if (product_id != null) {
            stmt.bindString(2, product_id);
        }
 
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(3, user_id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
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
 
        String price_in_points = entity.getPrice_in_points();
        if (price_in_points != null) {
            stmt.bindString(9, price_in_points);
        }
 
        String category_id = entity.getCategory_id();
        if (category_id != null) {
            stmt.bindString(10, category_id);
        }
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(11, created_at);
        }
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(12, updated_at);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the _id column is NULL, otherwise the row id as a Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public favorites readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor: with offset 0, product_id is
        // column 1 and updated_at column 11; with offset 3 they are columns 4 and 14.
        favorites entity = new favorites(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // product_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // user_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // model
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sub_model
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // cover_image
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // description
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // price_in_points
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // category_id
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // created_at
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // updated_at
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, favorites entity, int offset) {
        // Refills an existing object in place; each field is overwritten, and a NULL column sets
        // the field to null rather than keeping the earlier value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProduct_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUser_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setModel(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSub_model(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCover_image(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDescription(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPrice_in_points(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCategory_id(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCreated_at(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUpdated_at(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    @Override
    protected Long updateKeyAfterInsert(favorites entity, long rowId) {
        // Writes SQLite's new row id into the entity and returns it as the key, so the same object
        // then has hasKey true and a later save updates this row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(favorites entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(favorites entity) {
        // An id of 0 still counts as a key; only null means the entity has no row yet.
        return entity.getId() != null;
    }

    @Override    
    protected boolean isEntityUpdateable() {
        // True lets the base class update existing rows by their _id.
        return true;
    }
    
}
