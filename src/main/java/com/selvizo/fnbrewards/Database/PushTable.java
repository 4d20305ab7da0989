/*
 * Static helpers that manage a "push" table with an autoincrement id and a non-null text column.
 * onCreate runs the CREATE statement, and onUpgrade logs, drops the table and recreates it. Both
 * expect to be called from an open helper's own callbacks with its database.
 */
package com.selvizo.fnbrewards.Database;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class PushTable {
    public static final String TABLE_PUSH = "push";
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_PUSH = "push";
    // Database creation SQL statement
    private static final String DATABASE_CREATE = "create table " + TABLE_PUSH
            + "(" + COLUMN_ID + " integer primary key autoincrement, "+ COLUMN_PUSH
            + " text not null);";

    public static void onCreate(SQLiteDatabase database) {
        database.execSQL(DATABASE_CREATE);
    }

    public static void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        Log.w(PushTable.class.getName(), "Upgrading database from version "
                + oldVersion + " to " + newVersion
                + ", which will destroy all old data");
        // IF EXISTS lets the upgrade run even if the table was never created. Every existing row
        // is lost.
        database.execSQL("DROP TABLE IF EXISTS " + TABLE_PUSH);
        onCreate(database);
    }
}
