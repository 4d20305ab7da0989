/*
 * An open helper for the file pushes.db, holding a "pushesview" table with an autoincrement id and
 * a non-null text column. The framework calls onCreate when the file is first opened, and calls
 * onUpgrade when DATABASE_VERSION is higher than the version stored in the file.
 */
package com.selvizo.fnbrewards.Database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class PushesSQLite extends SQLiteOpenHelper {

    public static final String TABLE_COMMENTS = "pushesview";

    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_PUSH = "push";

    private static final String DATABASE_NAME = "pushes.db";
    /**
     * Raising this value triggers onUpgrade on existing installs, which deletes all stored rows.
     */
    private static final int DATABASE_VERSION = 1;

    // Database creation sql statement
    private static final String DATABASE_CREATE = "create table "
            + TABLE_COMMENTS + "(" + COLUMN_ID
            + " integer primary key autoincrement, " + COLUMN_PUSH
            + " text not null);";

    public PushesSQLite(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL(DATABASE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(PushesSQLite.class.getName(), "Upgrading database from version "
                + oldVersion + " to " + newVersion
                + ", which will destroy all old data");
        // IF EXISTS keeps the drop from failing on a missing table. onCreate then rebuilds the
        // table empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_COMMENTS);
        onCreate(db);
    }

}
