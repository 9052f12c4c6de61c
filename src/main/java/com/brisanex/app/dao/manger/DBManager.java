/*
 * Keeps a DBHelper and its writable SQLiteDatabase in static fields for app-wide use; initDataBase
 * builds the helper and opens the database, while the constructor only replaces the helper.
 */
package com.brisanex.app.dao.manger;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.brisanex.app.dao.DBHelper;

public class DBManager {
    private static String Tag = "DBManager";
    public static DBHelper dbHelper;
    public static SQLiteDatabase writeDataBase;
    public DBManager(Context context){
        dbHelper = new DBHelper(context);
    }

    public static void initDataBase(Context context) {
        dbHelper = new DBHelper(context);
        dbHelper.getReadableDatabase();
        writeDataBase = dbHelper.getWritableDatabase();
    }


}
