/*
 * Checks that DBHelper opens a per-user database file named after the stored PHONE. On an old
 * version 6 file, it rebuilds the four address tables empty with their current columns and sets
 * the auto-login flag to 1. A fresh file gets the tables but leaves the flag alone.
 */
package com.brisanex.app.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brisanex.app.AppTestBase;
import com.brisanex.app.MyApplication;
import com.brisanex.app.commutils.AbSharedUtil;
import com.brisanex.app.netInterface.GenericParams;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class DBHelperTest extends AppTestBase {
    /**
     * These are the four address tables the upgrade must recreate, and each must be empty
     * afterwards.
     */
    private static final List<String> ADDRESS = Arrays.asList("user_address_table", "user_area_table", "user_city_table", "user_province_table");

    @Test
    public void upgradeRebuildsAddressTablesEmpty() throws Exception {
        AbSharedUtil.putString(MyApplication.mContext, "PHONE", "13900000001");
        // The file name is the phone followed by brisanex.db, so DBHelper upgrades this file when
        // PHONE holds that number.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(MyApplication.mContext.getDatabasePath("13900000001brisanex.db"), null);
        old.execSQL("create table user_province_table(_id integer primary key AUTOINCREMENT, initial text, orderno text, name text, provinceid text)");
        // The old file holds one province row and a city table without isOpen or provinceid, so an
        // upgrade that kept the old tables would fail the checks below.
        old.execSQL("insert into user_province_table values(null, ?, ?, ?, ?)", new Object[]{"B", "1", "北京", "1"});
        old.execSQL("create table user_city_table(_id integer primary key, name text)");
        old.setVersion(6);
        old.close();

        SQLiteDatabase db = new DBHelper(MyApplication.mContext).getWritableDatabase();
        assertEquals(GenericParams.DB_VERSION, db.getVersion());
        assertEquals("1", AbSharedUtil.getString(MyApplication.mContext, "isAutomaticallyLogin"));
        for (String table : ADDRESS) {
            try (Cursor c = db.rawQuery("select * from " + table, null)) {
                assertEquals(table, 0, c.getCount());
            }
        }
        try (Cursor c = db.rawQuery("select isOpen, provinceid from user_city_table", null)) {
            assertEquals(2, c.getColumnCount());
        }
        db.close();

        // A different phone gives a fresh file. All four user_ tables are created and the cleared
        // flag stays empty, so only the upgrade sets it.
        AbSharedUtil.putString(MyApplication.mContext, "PHONE", "13900000002");
        AbSharedUtil.putString(MyApplication.mContext, "isAutomaticallyLogin", "");
        db = new DBHelper(MyApplication.mContext).getWritableDatabase();
        try (Cursor c = db.rawQuery("select name from sqlite_master where type = 'table' and name like 'user_%' order by name", null)) {
            assertEquals(4, c.getCount());
        }
        assertEquals("", AbSharedUtil.getString(MyApplication.mContext, "isAutomaticallyLogin"));
        db.close();
    }
}
