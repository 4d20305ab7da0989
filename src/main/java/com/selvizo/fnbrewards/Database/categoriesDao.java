/*
 * Maps categories objects to rows of the "categories" table for greenDAO. createTable and
 * dropTable manage the schema, the bindValues overloads copy an entity's fields into statement
 * slots 1 to 5, and the readEntity overloads rebuild an entity from a cursor starting at a given
 * column offset. After an insert, updateKeyAfterInsert stores the new row id in the entity, which
 * getKey and hasKey then report.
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
 * DAO for table "categories". The property ordinals, the CREATE TABLE column order, the bind indexes
 * and the cursor offsets must all stay in step.
 * Hand-kept like the other DAOs of this package; do not regenerate.
 */
public class categoriesDao extends AbstractDao<categories, Long> {

    public static final String TABLENAME = "categories";

    /**
     * Properties of entity categories.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "name");
        public final static Property Children = new Property(2, String.class, "children", false, "children");
        public final static Property Level = new Property(3, Integer.class, "level", false, "level");
        /**
         * The field is named parentID but its column is parent_id; raw SQL must use the column
         * name.
         */
        public final static Property ParentID = new Property(4, Long.class, "parentID", false, "parent_id");
    }


    public categoriesDao(DaoConfig config) {
        super(config);
    }
    
    public categoriesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement does nothing when the table is already present; without
        // it, SQLite fails on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'categories' (" +
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'name' TEXT," + // 1: name
                "'children' TEXT," + // 2: children
                "'level' INTEGER," + // 3: level
                "'parent_id' INTEGER);"); // 4: parentID
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping removes every stored category; ifExists avoids an error when the table is
        // absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'categories'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, categories entity) {
        // A field that is null here is left unbound and is written as SQL NULL.
        stmt.clearBindings();
 
        // A null id binds nothing to slot 1, and for an INTEGER PRIMARY KEY column SQLite then
        // assigns the next row id itself.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String children = entity.getChildren();
        if (children != null) {
            stmt.bindString(3, children);
        }
 
        Integer level = entity.getLevel();
        if (level != null) {
            // The Integer level widens to long for bindLong and is read back with getInt.
            stmt.bindLong(4, level);
        }
 
        Long parentID = entity.getParentID();
        if (parentID != null) {
            // A top category's parentID is a real value and is bound; only a null parentID is
            // stored as NULL.
            stmt.bindLong(5, parentID);
        }
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, categories entity) {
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
 
        String children = entity.getChildren();
        if (children != null) {
            stmt.bindString(3, children);
        }
 
        Integer level = entity.getLevel();
        if (level != null) {
            stmt.bindLong(4, level);
        }
 
        Long parentID = entity.getParentID();
        if (parentID != null) {
            stmt.bindLong(5, parentID);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, so offset points at _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public categories readEntity(Cursor cursor, int offset) {
        // The offset lets a query that selects other columns first still read this entity. Table
        // column i is read at offset + i, so with offset 3 the level is read from cursor column 6.
        categories entity = new categories(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // children
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // level
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // parentID
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, categories entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setChildren(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // level stays null rather than 0 when the column is NULL, so callers that unbox it must
        // check first.
        entity.setLevel(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setParentID(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    @Override
    protected Long updateKeyAfterInsert(categories entity, long rowId) {
        // Writing the row id back lets the same object be updated or deleted afterwards; otherwise
        // hasKey would stay false for an entity inserted with a null id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(categories entity) {
        // Accepts a null entity, whereas hasKey requires a non-null one.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(categories entity) {
        // greenDAO's save uses this test to choose between update and insert, so an entity with
        // any id set goes to update.
        return entity.getId() != null;
    }

    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
