/*
 * Maps stores beans to and from the SQLite table "stores" through greenDAO's AbstractDao, keyed by
 * the id field held in column _id. createTable and dropTable manage the schema. The two bindValues
 * overloads copy an entity's fields into a statement by 1-based index, and readKey and both
 * readEntity methods read a row back from a Cursor starting at a column offset.
 * updateKeyAfterInsert copies the new row id into the entity, and getKey and hasKey let
 * AbstractDao read that key.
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
 * DAO for table "stores". The property ordinals, the CREATE TABLE column order, the bind indexes
 * and the cursor offsets must all stay in step.
 * Hand-kept like the other DAOs of this package; do not regenerate.
 */
public class storesDao extends AbstractDao<stores, Long> {

    /**
     * The same name is spelled out inside the SQL of createTable and dropTable, so renaming the
     * table means changing all three.
     */
    public static final String TABLENAME = "stores";

    /**
     * Properties of entity stores.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The field is id but the column is _id; ordinal 0 here must match cursor offset 0 in
         * readEntity and bind index 1 in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "name");
        public final static Property Partner_id = new Property(2, String.class, "partner_id", false, "partner_id");
        public final static Property Lat = new Property(3, String.class, "lat", false, "lat");
        public final static Property Lng = new Property(4, String.class, "lng", false, "lng");
        public final static Property Address_1 = new Property(5, String.class, "address_1", false, "address_1");
        public final static Property Address_2 = new Property(6, String.class, "address_2", false, "address_2");
        public final static Property Created_at = new Property(7, String.class, "created_at", false, "created_at");
        /**
         * Ordinal 8 is the last, so a row has nine columns.
         */
        public final static Property Updated_at = new Property(8, String.class, "updated_at", false, "updated_at");
    }


    public storesDao(DaoConfig config) {
        super(config);
    }
    
    public storesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS 'stores' and a
        // second call does nothing; with false, calling it when the table already exists makes
        // execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes _id the SQLite rowid, so a row inserted with a null id gets a
        // new id assigned, which updateKeyAfterInsert then copies back.
        db.execSQL("CREATE TABLE " + constraint + "'stores' (" +
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'name' TEXT," + // 1: name
                "'partner_id' TEXT," + // 2: partner_id
                "'lat' TEXT," + // 3: lat
                "'lng' TEXT," + // 4: lng
                "'address_1' TEXT," + // 5: address_1
                "'address_2' TEXT," + // 6: address_2
                "'created_at' TEXT," + // 7: created_at
                "'updated_at' TEXT);"); // 8: updated_at
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL throw; with true it
        // is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'stores'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, stores entity) {
        // A field that is null here is left unbound and is written as SQL NULL.
        stmt.clearBindings();
 
        // The clearBindings call above matters because a compiled statement can be reused for the
        // next entity, and a skipped null bind would otherwise keep the previous entity's value.
        // Indexes here are 1-based: ordinal 0 id binds at 1, ordinal 8 updated_at at 9.
        Long id = entity.getId();
        // A null id stays unbound, so on insert SQLite picks the row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String partner_id = entity.getPartner_id();
        if (partner_id != null) {
            stmt.bindString(3, partner_id);
        }
 
        String lat = entity.getLat();
        if (lat != null) {
            stmt.bindString(4, lat);
        }
 
        String lng = entity.getLng();
        if (lng != null) {
            stmt.bindString(5, lng);
        }
 
        String address_1 = entity.getAddress_1();
        if (address_1 != null) {
            stmt.bindString(6, address_1);
        }
 
        String address_2 = entity.getAddress_2();
        if (address_2 != null) {
            stmt.bindString(7, address_2);
        }
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(8, created_at);
        }
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(9, updated_at);
        }
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, stores entity) {
        // Same binding as the SQLiteStatement overload above; change both together.
        stmt.clearBindings();
 
        // Same 1-based indexes as the overload above: each bind index is the property ordinal plus
        // one.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String partner_id = entity.getPartner_id();
        if (partner_id != null) {
            stmt.bindString(3, partner_id);
        }
 
        String lat = entity.getLat();
        if (lat != null) {
            stmt.bindString(4, lat);
        }
 
        String lng = entity.getLng();
        if (lng != null) {
            stmt.bindString(5, lng);
        }
 
        String address_1 = entity.getAddress_1();
        if (address_1 != null) {
            stmt.bindString(6, address_1);
        }
 
        String address_2 = entity.getAddress_2();
        if (address_2 != null) {
            stmt.bindString(7, address_2);
        }
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(8, created_at);
        }
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(9, updated_at);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin; with offset 0 the key is
        // column 0, and a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public stores readEntity(Cursor cursor, int offset) {
        // Column offset + k feeds the constructor argument with ordinal k; with offset 3, for
        // example, lat (ordinal 3) is read from column 6. A NULL column gives a null field.
        stores entity = new stores(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // partner_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // lat
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // lng
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // address_1
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // address_2
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // created_at
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // updated_at
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, stores entity, int offset) {
        // Refills an existing instance in place with the same mapping; every field is overwritten,
        // and a NULL column sets it to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPartner_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLat(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLng(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAddress_1(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAddress_2(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreated_at(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUpdated_at(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    @Override
    protected Long updateKeyAfterInsert(stores entity, long rowId) {
        // Writes the new row id into the entity so that a later update or delete of the same
        // object finds its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(stores entity) {
        // Tolerates a null entity and returns null for it.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(stores entity) {
        // Unlike getKey this dereferences entity, so a null entity throws NullPointerException.
        return entity.getId() != null;
    }

    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao write into entities of this type, such as setting the
        // key after an insert.
        return true;
    }
    
}
