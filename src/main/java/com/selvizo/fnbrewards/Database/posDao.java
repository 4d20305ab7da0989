/*
 * Maps pos objects to rows of a six-column SQLite table through greenDAO's AbstractDao. Four
 * things must line up position by position: the column order in createTable, the Property
 * ordinals, the 1-based bind indexes in both bindValues methods, and the 0-based cursor offsets in
 * the read methods. On insert the base class binds the entity, runs the statement and passes the
 * new row id to updateKeyAfterInsert, which writes it back into the entity.
 */
package com.selvizo.fnbrewards.Database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class posDao extends AbstractDao<pos, Long> {

    /**
     * The same table name is also written literally inside createTable and dropTable, so renaming
     * it means changing all three.
     */
    public static final String TABLENAME = "pos";

    /**
     * Properties of entity pos.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key; the Java field is "id" but the column is "_id". Each
         * ordinal equals the cursor offset used in readEntity and is one less than its bind index.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "name");
        public final static Property Mapping_id = new Property(2, String.class, "mapping_id", false, "mapping_id");
        public final static Property Store_id = new Property(3, String.class, "store_id", false, "store_id");
        public final static Property Created_at = new Property(4, String.class, "created_at", false, "created_at");
        public final static Property Updated_at = new Property(5, String.class, "updated_at", false, "updated_at");
    }


    public posDao(DaoConfig config) {
        super(config);
    }
    
    public posDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true this yields "CREATE TABLE IF NOT EXISTS 'pos' (...)", so repeated calls are
        // harmless. With false, SQLite raises an error when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An INTEGER PRIMARY KEY column aliases SQLite's rowid, so inserting with a null _id makes
        // SQLite assign the next id.
        db.execSQL("CREATE TABLE " + constraint + "'pos' (" +
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'name' TEXT," + // 1: name
                "'mapping_id' TEXT," + // 2: mapping_id
                "'store_id' TEXT," + // 3: store_id
                "'created_at' TEXT," + // 4: created_at
                "'updated_at' TEXT);"); // 5: updated_at
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With false this becomes "DROP TABLE 'pos'", which errors if the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'pos'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, pos entity) {
        // The statement is reused across entities, and null fields are skipped rather than bound.
        // Without clearing, a previous entity's value would stay in that slot and be written
        // again; once cleared, an unbound slot is stored as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind index is the Property ordinal plus one; a null id leaves the slot NULL so
            // SQLite picks the key.
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String mapping_id = entity.getMapping_id();
        if (mapping_id != null) {
            stmt.bindString(3, mapping_id);
        }
 
        String store_id = entity.getStore_id();
        if (store_id != null) {
            stmt.bindString(4, store_id);
        }
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(5, created_at);
        }
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(6, updated_at);
        }
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(DatabaseStatement stmt, pos entity) {
        // Same mapping as the SQLiteStatement overload above but against greenDAO's Database
        // abstraction; the two must be edited together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String mapping_id = entity.getMapping_id();
        if (mapping_id != null) {
            stmt.bindString(3, mapping_id);
        }
 
        String store_id = entity.getStore_id();
        if (store_id != null) {
            stmt.bindString(4, store_id);
        }
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(5, created_at);
        }
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(6, updated_at);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor. The isNull check returns a
        // real null instead of a numeric value for a NULL key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public pos readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order; a reordered column would put, for example,
        // store_id into mapping_id.
        pos entity = new pos(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mapping_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // store_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // created_at
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // updated_at
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, pos entity, int offset) {
        // Refills an existing instance in place through setters, using the same offsets as the
        // constructor-based read.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMapping_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStore_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCreated_at(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUpdated_at(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(pos entity, long rowId) {
        // For an INTEGER PRIMARY KEY table the returned rowId is the new _id, so an entity
        // inserted with a null id ends up holding it.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(pos entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(pos entity) {
        // False while id is null, for example on a new object before its first insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class update and refresh existing instances through the
        // setters used by the in-place readEntity.
        return true;
    }
    
}
