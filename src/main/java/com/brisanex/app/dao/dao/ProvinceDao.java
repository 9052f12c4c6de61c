/*
 * Handles user_province_table, the top of the province, city and area chain. Province rows are
 * inserted in one transaction or cleared together. They are read back as a cursor for one id or
 * for the whole table, or converted between name and id as strings. City rows refer to a province
 * through their provinceid column, which is how CityDao lists a province's cities.
 */
package com.brisanex.app.dao.dao;

import android.content.Context;
import android.database.Cursor;

import com.brisanex.app.commutils.city.Province;
import com.brisanex.app.dao.manger.DBManager;

import java.util.List;

public class ProvinceDao extends DBManager {

    private static String TAG = ProvinceDao.class.getSimpleName();

    public ProvinceDao(Context context) {
        super(context);
    }

    //插入数据
    public static void insertProvinceList(List<Province> list) {
        // Nothing is written when the shared handle is null.
        if (writeDataBase != null) {
            try {
                writeDataBase.beginTransaction();
                for (Province province : list) {
                    // Four values follow a null first column and must match the table's column
                    // order: initial, order, name, then the province id.
                    writeDataBase.execSQL("insert into user_province_table values(null,?,?,?,?)",
                            new Object[]{
                                    province.getInitial(),
                                    province.getOrder(),
                                    province.getName(),
                                    province.getId()
                            });
                }
                // Marking success before endTransaction is what commits the batch; an exception
                // skips it, so no rows from the list are kept.
                writeDataBase.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                writeDataBase.endTransaction();
            }
        }
    }

    //清除数据
    public static void deleteAllProvince() {
        try {
            writeDataBase.beginTransaction();
            writeDataBase.execSQL("delete from user_province_table", new String[0]);
            writeDataBase.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            writeDataBase.endTransaction();
        }
    }

    public static Cursor queryProvince(String provinceid) {
        Cursor cursor = writeDataBase.rawQuery("select * from user_province_table where provinceid = ?", new String[]{provinceid});
        cursor.moveToFirst();
        return cursor;
    }

    public static String queryProvinceName(String provinceid) {
        String provincename = "";
        Cursor cursor = null;
        try {
            cursor = writeDataBase.rawQuery("select * from user_province_table where provinceid = ?", new String[]{provinceid});
            if (cursor.moveToFirst()) {
                provincename = cursor.getString(cursor.getColumnIndex("name"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return provincename;
    }

    public static String queryProvinceId(String provincename) {
        String provinceid = "";
        Cursor cursor = null;
        try {
            cursor = writeDataBase.rawQuery("select * from user_province_table where name = ?", new String[]{provincename});
            // With duplicate names only the first returned row's id is given; no match, or an
            // exception, yields an empty string.
            if (cursor.moveToFirst()) {
                provinceid = cursor.getString(cursor.getColumnIndex("provinceid"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return provinceid;
    }

    /**
     * This no-argument overload returns every province in one open cursor on its first row. The
     * caller must close it, and an empty table gives an empty cursor.
     */
    public static Cursor queryProvince() {
        Cursor cursor = writeDataBase.rawQuery("select * from user_province_table", new String[0]);
        cursor.moveToFirst();
        return cursor;
    }
}
