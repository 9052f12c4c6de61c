/*
 * Follows the same pattern as the area DAO, for user_city_table. A city list is inserted in one
 * transaction and the table is cleared in one statement. Cities are read as an open cursor per
 * province or per city id, or resolved between name and id as strings. It uses the same static
 * writeDataBase handle as the province and area DAOs, so all three tables go through one database
 * handle.
 */
package com.brisanex.app.dao.dao;

import android.content.Context;
import android.database.Cursor;

import com.brisanex.app.commutils.city.City;
import com.brisanex.app.dao.manger.DBManager;

import java.util.List;

public class CityDao extends DBManager {

    private static String TAG = CityDao.class.getSimpleName();

    public CityDao(Context context) {
        super(context);
    }

    //插入数据
    public static void insertCityList(List<City> list) {
        // A null handle makes the call a silent no-op.
        if (writeDataBase != null) {
            try {
                writeDataBase.beginTransaction();
                for (City city : list) {
                    // Six positional values follow a null first column, ending with the city's id
                    // and then its province id, which queryAllCity filters on as provinceid.
                    writeDataBase.execSQL("insert into user_city_table values(null,?,?,?,?,?,?)",
                            new Object[]{
                                    city.getInitial(),
                                    city.getOrder(),
                                    city.getName(),
                                    city.getIsOpen(),
                                    city.getId(),
                                    city.getProvinceId()
                            });
                }
                // This line is reached only when every insert succeeded; otherwise endTransaction
                // discards the whole batch. Inserting the same list twice appends it again unless
                // a table constraint rejects a row.
                writeDataBase.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                writeDataBase.endTransaction();
            }
        }
    }

    //清除数据
    public static void deleteAllCity() {
        try {
            writeDataBase.beginTransaction();
            writeDataBase.execSQL("delete from user_city_table", new String[0]);
            writeDataBase.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            writeDataBase.endTransaction();
        }
    }

    public static Cursor queryAllCity(String provinceid) {
        // The open cursor is positioned on its first row, or is empty when the province has no
        // cities; the caller owns it and must close it.
        Cursor cursor = writeDataBase.rawQuery("select * from user_city_table where provinceid = ?", new String[]{provinceid});
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Reads the city table by cityid; the cursor rules of queryAllCity apply.
     */
    public static Cursor queryCity(String cityid) {
        Cursor cursor = writeDataBase.rawQuery("select * from user_city_table where cityid = ?", new String[]{cityid});
        cursor.moveToFirst();
        return cursor;
    }

    public static String queryCityName(String cityid) {
        String cityname = "";
        Cursor cursor = null;
        try {
            cursor = writeDataBase.rawQuery("select * from user_city_table where cityid = ?", new String[]{cityid});
            // A miss or a caught exception returns the empty string, and the cursor is closed in
            // finally either way.
            if (cursor.moveToFirst()) {
                cityname = cursor.getString(cursor.getColumnIndex("name"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return cityname;
    }

    public static String queryCityId(String cityname) {
        String cityid = "";
        Cursor cursor = null;
        try {
            cursor = writeDataBase.rawQuery("select * from user_city_table where name = ?", new String[]{cityname});
            if (cursor.moveToFirst()) {
                cityid = cursor.getString(cursor.getColumnIndex("cityid"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return cityid;
    }
}
