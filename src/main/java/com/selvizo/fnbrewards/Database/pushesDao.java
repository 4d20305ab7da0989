/*
 * Maps pushes entities to a SQLite table of one INTEGER key and five TEXT columns through
 * greenDAO, converting by column position for table creation, binding and reading. The viewed flag
 * is kept as text. Both bindValues methods bind the text form of isViewed() at index 6, and both
 * readEntity methods turn column offset+5 back into a boolean that is true only for the exact text
 * "true". On insert the inherited logic binds, executes, then stores the new row id through
 * updateKeyAfterInsert.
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
 * DAO for table "pushes".
*/
public class pushesDao extends AbstractDao<pushes, Long> {

    public static final String TABLENAME = "pushes";

    /**
     * Properties of entity pushes.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Push_time = new Property(1, String.class, "push_time", false, "push_time");
        public final static Property Media_id = new Property(2, String.class, "media_id", false, "media_id");
        public final static Property Message = new Property(3, String.class, "message", false, "message");
        public final static Property Activity = new Property(4, String.class, "activity", false, "activity");
        /**
         * Declared as String because the flag is stored as text, even though the entity reads and
         * writes it through isViewed and setViewed.
         */
        public final static Property IsViewed = new Property(5, String.class, "isViewed", false, "isViewed");
    }


    public pushesDao(DaoConfig config) {
        super(config);
    }
    
    public pushesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY aliases the rowid, so a NULL id on insert lets SQLite choose
        // the key.
        db.execSQL("CREATE TABLE " + constraint + "'pushes' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'push_time' TEXT," + // 1: push_time
                "'media_id' TEXT," + // 2: media_id
                "'message' TEXT," + // 3: message
                "'activity' TEXT," + // 4: activity
                "'isViewed' TEXT);"); // 5: isViewed
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'pushes'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, pushes entity) {
        // Clearing first means fields skipped for being null go in as NULL rather than reusing the
        // previous entity's bindings.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String push_time = entity.getPush_time();
        if (push_time != null) {
            stmt.bindString(2, push_time);
        }
 
        String media_id = entity.getMedia_id();
        if (media_id != null) {
            stmt.bindString(3, media_id);
        }
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(4, message);
        }
 
        String activity = entity.getActivity();
        if (activity != null) {
            stmt.bindString(5, activity);
        }
        // Unlike the other fields this is bound on every call; concatenating with "" yields its
        // text form, such as "true" or "false" for a boolean.
        stmt.bindString(6, entity.isViewed()+"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, pushes entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String push_time = entity.getPush_time();
        if (push_time != null) {
            stmt.bindString(2, push_time);
        }
 
        String media_id = entity.getMedia_id();
        if (media_id != null) {
            stmt.bindString(3, media_id);
        }
 
        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(4, message);
        }
 
        String activity = entity.getActivity();
        if (activity != null) {
            stmt.bindString(5, activity);
        }
        // Must match the DatabaseStatement overload, since either overload may write rows of this
        // table.
        stmt.bindString(6, entity.isViewed()+"");
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks where this entity's columns start in the cursor row, so the key is read
        // from offset+0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public pushes readEntity(Cursor cursor, int offset) {
        // The last argument compares the stored text with "true", so "false", "TRUE" or any other
        // text yields false.
        pushes entity = new pushes( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // push_time
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // media_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // message
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // activity
            (cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5)).equals("true") // isViewed
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, pushes entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPush_time(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMedia_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMessage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setActivity(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Applies the same rule as the constructor path: only the exact text "true" sets the
        // entity as viewed.
        entity.setViewed((cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5)).equals("true"));
     }
    
    @Override
    protected Long updateKeyAfterInsert(pushes entity, long rowId) {
        // Copies the rowid assigned by SQLite into the entity so later updates or deletes find the
        // inserted row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(pushes entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(pushes entity) {
        return entity.getId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
