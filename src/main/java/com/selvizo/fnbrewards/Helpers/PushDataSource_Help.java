/*
 * Wraps data access to the pushes table managed by PushesSQLite. open must be called before any
 * other method, since every query goes through the database handle it assigns, and close releases
 * the helper. cursorToPush maps rows back to pushes objects, filling both the id and the message
 * from the push column.
 */
package com.selvizo.fnbrewards.Helpers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.selvizo.fnbrewards.Database.PushesSQLite;
import com.selvizo.fnbrewards.Database.pushes;

import java.util.ArrayList;
import java.util.List;

public class PushDataSource_Help {

    // Database fields
    private SQLiteDatabase database;
    private PushesSQLite dbHelper;
    private String[] allColumns = { PushesSQLite.COLUMN_ID,
            PushesSQLite.COLUMN_PUSH};

    public PushDataSource_Help(Context context) {
        dbHelper = new PushesSQLite(context);
    }

    public void open() throws SQLException {
        database = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    public void updatePush(String Push, Long id) {
        ContentValues values = new ContentValues();

        values.put(PushesSQLite.COLUMN_PUSH, Push);

        // Matches the row by its numeric id, so an id that does not exist updates nothing.
        database.update(PushesSQLite.TABLE_COMMENTS, values, PushesSQLite.COLUMN_ID + "=" + id, null);

        System.out.println("In update "+ Push);
    }

    public pushes createPush(String Push) {

        ContentValues values = new ContentValues();

        values.put(PushesSQLite.COLUMN_PUSH, Push);
        // The new row is read back by the row id insert returned, so the returned object reflects
        // what was stored.
        long insertId = database.insert(PushesSQLite.TABLE_COMMENTS, null,
                values);
        Cursor cursor = database.query(PushesSQLite.TABLE_COMMENTS,
                allColumns, PushesSQLite.COLUMN_ID + " = " + insertId, null,
                null, null, null);
        cursor.moveToFirst();
        pushes Pushes = cursorToPush(cursor);
        cursor.close();

        return Pushes;
    }

    public void deletePush(pushes Pushes) {

        String PushName = Pushes.getMessage();
        // Deletes by message text rather than by id, so every row holding the same push value is
        // removed.
        database.delete(PushesSQLite.TABLE_COMMENTS, PushesSQLite.COLUMN_PUSH
                + " = ?", new String[]{PushName});

    }

    public void deleteAll() {
        database.delete(PushesSQLite.TABLE_COMMENTS, null, null);

    }


    public List<pushes> getAllPushes() {
        List<pushes> Pushes = new ArrayList<pushes>();

        Cursor cursor = database.query(PushesSQLite.TABLE_COMMENTS, allColumns, null,
                null, null, null, null);

        // On an empty result moveToFirst leaves the cursor after the last row, so the loop is
        // skipped and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            pushes Push = cursorToPush(cursor);
            Pushes.add(Push);
            cursor.moveToNext();
        }
        // make sure to close the cursor
        cursor.close();
        return Pushes;
    }

    /**
     * Long.parseLong throws NumberFormatException if the stored push text is not numeric.
     */
    private pushes cursorToPush(Cursor cursor) {
        pushes Push = new pushes();
        // Column 1 is "push": the push id as text (MessagesActivity.openMessage).
        Push.setId(Long.parseLong(cursor.getString(1)));
        Push.setMessage(cursor.getString(1));

        return Push;
    }
}
