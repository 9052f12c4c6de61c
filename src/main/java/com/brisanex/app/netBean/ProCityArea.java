/*
 * Carries three separate lists of provinces, cities and areas parsed from one reply; nothing here
 * links them, and each list is null if its key is missing.
 */
package com.brisanex.app.netBean;

import com.brisanex.app.commutils.city.Area;
import com.brisanex.app.commutils.city.City;
import com.brisanex.app.commutils.city.Province;

import java.util.List;

public class ProCityArea {
    private List<Province> provinceList;
    private List<City> cityList;
    private List<Area> areaList;

    public List<Province> getProvinceList() {
        return provinceList;
    }

    public List<City> getCityList() {
        return cityList;
    }

    public List<Area> getAreaList() {
        return areaList;
    }
}
