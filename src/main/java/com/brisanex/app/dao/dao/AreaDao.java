/*
 * Writes and reads area rows of user_area_table through the static writeDataBase handle shared by
 * every DAO derived from DBManager. A list is inserted in one transaction and the table is cleared
 * in one statement. Lookups return either a cursor already on its first row, or one name or id as
 * a string that is empty when nothing matches.
 */
package com.brisanex.app.dao.dao;

import android.content.Context;
import android.database.Cursor;

import com.brisanex.app.commutils.city.Area;
import com.brisanex.app.dao.manger.DBManager;

import java.util.List;

public class AreaDao extends DBManager {

    private static String TAG = AreaDao.class.getSimpleName();

    public AreaDao(Context context) {
        super(context);
    }

    //插入数据
    public static void insertAreaList(List<Area> list) {
        // When the handle is null the list is dropped with no write and no error.
        if (writeDataBase != null) {
            try {
                writeDataBase.beginTransaction();
                for (Area area : list) {
                    // Values are bound by position after a null first column, so their order must
                    // follow the table's column order: initial, order, name, city id, then the
                    // area's own id.
                    writeDataBase.execSQL("insert into user_area_table values(null,?,?,?,?,?)",
                            new Object[]{
                                    area.getInitial(),
                                    area.getOrder(),
                                    area.getName(),
                                    area.getCityId(),
                                    area.getId()
                            });
                }
                // If any insert throws, this is skipped and endTransaction rolls back every row of
                // the batch, so a partial list is never kept.
                writeDataBase.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                writeDataBase.endTransaction();
            }
        }
    }

    //清除数据
    public static void deleteAllArea() {
        try {
            writeDataBase.beginTransaction();
            writeDataBase.execSQL("delete from user_area_table", new String[0]);
            writeDataBase.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            writeDataBase.endTransaction();
        }
    }

    public static Cursor queryAllArea(String cityid) {
        // The cursor is returned open and the caller must close it; with no matching city it is
        // empty and moveToFirst returned false, so check getCount before reading.
        Cursor cursor = writeDataBase.rawQuery("select * from user_area_table where cityid = ?", new String[]{cityid});
        cursor.moveToFirst();
        return cursor;
    }

    public static Cursor queryArea(String areaid) {
        Cursor cursor = writeDataBase.rawQuery("select * from user_area_table where areaid = ?", new String[]{areaid});
        cursor.moveToFirst();
        return cursor;
    }

    public static String queryAreaName(String areaid) {
        String areaname = "";
        Cursor cursor = null;
        try {
            cursor = writeDataBase.rawQuery("select * from user_area_table where areaid = ?", new String[]{areaid});
            if (cursor.moveToFirst()) {
                areaname = cursor.getString(cursor.getColumnIndex("name"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return areaname;
    }

    public static String queryAreaId(String areaname) {
        String areaid = "";
        Cursor cursor = null;
        try {
            // Names need not be unique, so when several areas share a name the id of the first row
            // SQLite returns is used; a miss yields an empty string.
            cursor = writeDataBase.rawQuery("select * from user_area_table where name = ?", new String[]{areaname});
            if (cursor.moveToFirst()) {
                areaid = cursor.getString(cursor.getColumnIndex("areaid"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return areaid;
    }
}
