/*
 * Maps countries objects to rows of the countries table in SQLite through greenDAO's AbstractDao,
 * keyed by the Long held in the _id column. The base class fills insert and update statements
 * through bindValues, turns query rows back into objects through readKey and readEntity, and after
 * an insert hands the new row id to updateKeyAfterInsert. The table must exist, through
 * createTable, before any of these run, and getKey and hasKey let the base class tell a stored
 * country from a new one.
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
 * DAO for table "countries". The property ordinals, the CREATE TABLE column order, the bind indexes
 * and the cursor offsets must all stay in step.
 * Hand-kept like the other DAOs of this package; do not regenerate.
 */
public class countriesDao extends AbstractDao<countries, Long> {

    /**
     * The SQL in createTable and dropTable spells 'countries' itself, so renaming the table means
     * changing all three.
     */
    public static final String TABLENAME = "countries";

    /**
     * Properties of entity countries.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal k is read at cursor offset + k and bound at statement index k + 1, so
         * telephone_code, ordinal 3, is read at offset + 3 and bound at index 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "name");
        public final static Property Short_code = new Property(2, String.class, "short_code", false, "short_code");
        public final static Property Telephone_code = new Property(3, String.class, "telephone_code", false, "telephone_code");
    }


    public countriesDao(DaoConfig config) {
        super(config);
    }
    
    public countriesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SQLite treats an INTEGER PRIMARY KEY column as the row id, so an insert that leaves _id
        // unbound gets the next free row id.
        db.execSQL("CREATE TABLE " + constraint + "'countries' (" +
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'name' TEXT," + // 1: name
                "'short_code' TEXT," + // 2: short_code
                "'telephone_code' TEXT);"); // 3: telephone_code
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'countries'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, countries entity) {
        // A field that is null here is left unbound and is written as SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String short_code = entity.getShort_code();
        if (short_code != null) {
            stmt.bindString(3, short_code);
        }
 
        String telephone_code = entity.getTelephone_code();
        if (telephone_code != null) {
            stmt.bindString(4, telephone_code);
        }
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, countries entity) {
        // Same binding as the SQLiteStatement overload above; change both together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String short_code = entity.getShort_code();
        if (short_code != null) {
            stmt.bindString(3, short_code);
        }
 
        String telephone_code = entity.getTelephone_code();
        if (telephone_code != null) {
            stmt.bindString(4, telephone_code);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public countries readEntity(Cursor cursor, int offset) {
        // With offset 0, _id is column 0 and telephone_code column 3; with offset 5, as when five
        // other columns come first, they are columns 5 and 8.
        countries entity = new countries(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // short_code
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // telephone_code
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, countries entity, int offset) {
        // Overwrites every field in place, so a column that is NULL in the row sets its field to
        // null instead of keeping the old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setShort_code(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTelephone_code(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected Long updateKeyAfterInsert(countries entity, long rowId) {
        // Copies SQLite's new row id into the object, so afterwards hasKey is true and a later
        // save updates this row instead of inserting another.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(countries entity) {
        // A null entity yields a null key here, while hasKey below needs a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(countries entity) {
        return entity.getId() != null;
    }

    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class update existing rows by their _id.
        return true;
    }
    
}
