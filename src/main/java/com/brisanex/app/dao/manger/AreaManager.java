/*
 * Serves province, city and district lists for address pickers by reading rows through
 * ProvinceDao, CityDao and AreaDao into three lists held by one shared instance. getProvinces
 * loads once and reuses its list while it has entries, whereas getCities and getAreas clear and
 * reload on each call. Each call hands back the same list object with its contents replaced.
 * getDatas fills the tables on a background thread from a bundled JSON text file. The name and ID
 * lookups query the DAOs directly, and every list stays empty until the tables hold rows.
 */
package com.brisanex.app.dao.manger;

import android.database.Cursor;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.brisanex.app.MyApplication;
import com.brisanex.app.commutils.AppUtils;
import com.brisanex.app.commutils.city.Area;
import com.brisanex.app.commutils.city.City;
import com.brisanex.app.commutils.city.Province;
import com.brisanex.app.dao.dao.AreaDao;
import com.brisanex.app.dao.dao.CityDao;
import com.brisanex.app.dao.dao.ProvinceDao;
import com.brisanex.app.netBean.ProCityArea;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * @describe 地址
 */

public class AreaManager {
    /**
     * The single instance, created lazily by getInstance.
     */
    private static AreaManager areaManager;
    /**
     * These lists are returned to callers as they are, so a later load changes the contents a
     * caller already holds.
     */
    private List<Province> provinces = new ArrayList<Province>();
    private List<City> cities = new ArrayList<City>();
    private List<Area> areas = new LinkedList<Area>();

    private AreaManager() {
    }

    public static AreaManager getInstance() {
        // The outer check avoids locking once the instance exists; the inner check stops two
        // threads that both passed the outer check from each creating one.
        if (areaManager == null) {
            synchronized (AreaManager.class) {
                if (areaManager == null) {
                    areaManager = new AreaManager();
                }
            }
        }
        return areaManager;
    }


    public List<Province> getProvinces() {
        // An empty list counts as not loaded, so with an empty province table every call queries
        // the database again.
        if (provinces.size() > 0) {
            return provinces;
        } else {
            initProvince();
            return provinces;
        }
    }

    public List<City> getCities(String provinceId) {
        // Always reloads; calling again with another province ID empties and refills the list
        // returned to the earlier caller.
        initCity(provinceId);
        return cities;
    }

    public List<Area> getAreas(String cityId) {
        initArea(cityId);
        return areas;
    }


    /**
     * 加载省数据
     */
    public void initProvince() {
        // Clearing first makes a reload replace the rows rather than append to them.
        clearProvince();
        Cursor cursor = null;
        try {
            // 查询数据库
            cursor = ProvinceDao.queryProvince();
            // On an empty result moveToFirst is false and the list stays empty; otherwise the
            // first row is read here and the rest in the while loop.
            if (cursor.moveToFirst()) {
                Province province = new Province();
                province.setId(cursor.getString(cursor.getColumnIndex("provinceid")));
                province.setInitial(cursor.getString(cursor.getColumnIndex("initial")));
                province.setName(cursor.getString(cursor.getColumnIndex("name")));
                province.setOrder(cursor.getString(cursor.getColumnIndex("orderno")));
                provinces.add(province);
                while (cursor.moveToNext()) {
                    province = new Province();
                    province.setId(cursor.getString(cursor.getColumnIndex("provinceid")));
                    province.setInitial(cursor.getString(cursor.getColumnIndex("initial")));
                    province.setName(cursor.getString(cursor.getColumnIndex("name")));
                    province.setOrder(cursor.getString(cursor.getColumnIndex("orderno")));
                    provinces.add(province);
                }
            }

        } catch (Exception e) {
            // Any exception while querying or reading is printed and swallowed, so the list keeps
            // the rows added before the failure.
            e.printStackTrace();
        } finally {
            // The cursor is still null if the query itself threw.
            if (cursor != null) {
                cursor.close();
            }
        }

    }

    /**
     * 加载城市数据
     *
     * @param provinceId 所属省份ID
     */
    public void initCity(String provinceId) {
        clearCity();
        Cursor cursor = null;
        City city = null;
        try {
            // 查询数据库
            cursor = CityDao.queryAllCity(provinceId);
            if (cursor.moveToFirst()) {
                city = new City();
                city.setId(cursor.getString(cursor.getColumnIndex("cityid")));
                city.setInitial(cursor.getString(cursor.getColumnIndex("initial")));
                city.setName(cursor.getString(cursor.getColumnIndex("name")));
                city.setOrder(cursor.getString(cursor.getColumnIndex("orderno")));
                city.setIsOpen(cursor.getString(cursor.getColumnIndex("isOpen")));
                // The parent ID comes from the argument, not from a column of the row.
                city.setProvinceId(provinceId);
                cities.add(city);
                while (cursor.moveToNext()) {
                    city = new City();
                    city.setId(cursor.getString(cursor.getColumnIndex("cityid")));
                    city.setInitial(cursor.getString(cursor.getColumnIndex("initial")));
                    city.setName(cursor.getString(cursor.getColumnIndex("name")));
                    city.setOrder(cursor.getString(cursor.getColumnIndex("orderno")));
                    city.setIsOpen(cursor.getString(cursor.getColumnIndex("isOpen")));
                    city.setProvinceId(provinceId);
                    cities.add(city);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

    }

    /**
     * 加载县数据
     *
     * @param cityId 所属城市ID
     */
    public void initArea(String cityId) {
        clearArea();
        Cursor cursor = null;
        Area area = null;
        try {
            // 查询数据库
            cursor = AreaDao.queryAllArea(cityId);
            if (cursor.moveToFirst()) {
                area = new Area();
                area.setId(cursor.getString(cursor.getColumnIndex("areaid")));
                area.setInitial(cursor.getString(cursor.getColumnIndex("initial")));
                area.setName(cursor.getString(cursor.getColumnIndex("name")));
                area.setOrder(cursor.getString(cursor.getColumnIndex("orderno")));
                // The parent ID comes from the argument, as in initCity.
                area.setCityId(cityId);
                areas.add(area);
                while (cursor.moveToNext()) {
                    area = new Area();
                    area.setId(cursor.getString(cursor.getColumnIndex("areaid")));
                    area.setInitial(cursor.getString(cursor.getColumnIndex("initial")));
                    area.setName(cursor.getString(cursor.getColumnIndex("name")));
                    area.setOrder(cursor.getString(cursor.getColumnIndex("orderno")));
                    area.setCityId(cityId);
                    areas.add(area);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

    }

    /**
     * 读取本地地址文件并写入数据库
     */
    public void getDatas() {
        // Runs off the calling thread and signals nothing when done, so lists read right after
        // this call may still reflect the old tables.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String s = AppUtils.readTxt(MyApplication.getInstance(), "address1.txt");
                // An empty or unread file skips every delete and insert, leaving the tables as
                // they were.
                if (!TextUtils.isEmpty(s)) {
                    try {
                        Gson gson = new Gson();
                        ProCityArea cityArea = gson.fromJson(s, ProCityArea.class);
                        // Steps run in order and an exception stops the rest, so tables handled
                        // earlier stay replaced and the failing one may be left cleared.
                        ProvinceDao.deleteAllProvince();
                        ProvinceDao.insertProvinceList(
                                cityArea.getProvinceList());
                        CityDao.deleteAllCity();
                        CityDao.insertCityList(cityArea
                                .getCityList());
                        AreaDao.deleteAllArea();
                        AreaDao.insertAreaList(cityArea
                                .getAreaList());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * 清空省数据
     */
    public void clearProvince() {
        provinces.clear();
    }

    /**
     * 清空市数据
     */
    public void clearCity() {
        cities.clear();
    }

    /**
     * 清空地区数据
     */
    public void clearArea() {
        areas.clear();
    }

    /**
     * 获取省名称
     *
     * @param provinceId 所属省份ID
     */
    public String getProvinceName(String provinceId) {
        // This and the other lookups query the database, not the cached lists.
        return ProvinceDao.queryProvinceName(provinceId);
    }

    /**
     * 获取省ID
     *
     * @param provinceName 所属省份名称
     */
    public String getProvinceId(String provinceName) {
        return ProvinceDao.queryProvinceId(provinceName);
    }

    /**
     * 获取市名称
     *
     * @param cityId 所属市ID
     */
    public String getCityName(String cityId) {
        return CityDao.queryCityName(cityId);
    }

    /**
     * 获取市ID
     *
     * @param cityName 所属市名称
     */
    public String getCityId(String cityName) {
        return CityDao.queryCityId(cityName);
    }

    /**
     * 获取区县名称
     *
     * @param areaId 所属区县ID
     */
    public String getAreaName(String areaId) {
        return AreaDao.queryAreaName(areaId);
    }

    /**
     * 获取区县ID
     *
     * @param areaName 所属区县名称
     */
    public String getAreaId(String areaName) {
        return AreaDao.queryAreaId(areaName);
    }


}
