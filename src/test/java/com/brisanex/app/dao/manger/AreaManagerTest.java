/*
 * Checks AreaManager's imported provinces, cities and areas, and its lookups by id and by name. It
 * also checks that calling getDatas again replaces the province rows instead of adding to them.
 * Both tests first wait until city 22 has two areas, as a sign that the import has finished.
 */
package com.brisanex.app.dao.manger;

import android.database.Cursor;

import com.brisanex.app.AppTestBase;
import com.brisanex.app.commutils.city.Area;
import com.brisanex.app.commutils.city.City;
import com.brisanex.app.commutils.city.Province;
import com.brisanex.app.dao.dao.ProvinceDao;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class AreaManagerTest extends AppTestBase {

    @Test
    public void importedAddressDataAndLookups() throws Exception {
        AreaManager m = AreaManager.getInstance();
        waitFor(() -> m.getAreas("22").size() == 2);
        m.clearProvince();
        List<String> names = new ArrayList<>();
        for (Province p : m.getProvinces()) names.add(p.getId() + p.getName());
        assertEquals(Arrays.asList("1北京", "6上海", "10广东省", "18浙江省"), names);
        names.clear();
        for (City c : m.getCities("10")) names.add(c.getId() + c.getName() + c.getProvinceId());
        assertEquals(Arrays.asList("11广州市10", "14深圳市10"), names);
        names.clear();
        for (Area a : m.getAreas("14")) names.add(a.getId() + a.getName() + a.getCityId());
        assertEquals(Arrays.asList("15福田区14", "16南山区14", "17罗湖区14"), names);
        assertEquals("浙江省", m.getProvinceName("18"));
        assertEquals("6", m.getProvinceId("上海"));
        assertEquals("杭州市", m.getCityName("19"));
        assertEquals("22", m.getCityId("宁波市"));
        assertEquals("南山区", m.getAreaName("16"));
        assertEquals("24", m.getAreaId("江北区"));
        // An unknown id gives an empty string or an empty list, not null.
        assertEquals("", m.getCityName("999"));
        assertEquals(0, m.getAreas("999").size());
    }

    @Test
    public void reimportReplacesRows() throws Exception {
        AreaManager m = AreaManager.getInstance();
        waitFor(() -> m.getAreas("22").size() == 2);
        Province extra = new Province();
        extra.setId("99");
        extra.setName("测试省");
        // Inserting one province directly through ProvinceDao brings the count to five. The
        // reimport must drop it and return to four, so its name no longer resolves.
        ProvinceDao.insertProvinceList(Collections.singletonList(extra));
        assertEquals(5, provinces());
        m.getDatas();
        waitFor(() -> provinces() == 4 && m.getAreas("22").size() == 2);
        assertEquals("", m.getProvinceName("99"));
    }

    /**
     * Counts the province rows through ProvinceDao's cursor, which try-with-resources closes.
     */
    private static int provinces() {
        try (Cursor c = ProvinceDao.queryProvince()) {
            return c.getCount();
        }
    }
}
