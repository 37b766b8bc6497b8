/*
 * Opens the SQLite database named Romantic at version 1, whose one table holds messages with an
 * auto-increment ID and text columns message, autha and favourite. Any version upgrade drops and
 * recreates the table, losing its rows.
 */
package com.renrevia.statussaver.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MessageDbHelper extends SQLiteOpenHelper {

    public MessageDbHelper(Context context) {
        super(context, "Romantic", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL("CREATE TABLE Romantic (ID INTEGER PRIMARY KEY AUTOINCREMENT, message TEXT, autha TEXT, favourite TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS Romantic");

        onCreate(db);
    }
}
