/*
 * A full-screen popup with three linked picker wheels lets the user choose a province, a city in
 * it and an area in that city, all read from the local database through the three DAO queries. The
 * constructor fills the lists for province id "1" and city id "2", and initData then gives them to
 * the wheels and wires the listeners. Turning the province wheel reloads its cities and then the
 * first city's areas, and turning the city wheel reloads its areas. The chosen names and ids are
 * held in six fields, which OK passes to the listener. The three lists and maps are cleared and
 * refilled in place by each query, so a wheel must get its list again after every reload.
 */
package com.brisanex.app.commutils.city;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brisanex.app.R;
import com.brisanex.app.dao.dao.AreaDao;
import com.brisanex.app.dao.dao.CityDao;
import com.brisanex.app.dao.dao.ProvinceDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChooseAddressPop extends PopupWindow {

    private View mainView;
    private PickerView pickerView, pickerView1, pickerView2;
    private TextView tv_cancel, tv_ok;

    private ChooseListener chooseListener;

    /**
     * Names in cursor order, which is the order the wheel shows; the same list object is handed to
     * the wheel after every reload.
     */
    private List<String> provinceList = new ArrayList<>();

    private List<String> cityList = new ArrayList<>();

    private List<String> areaList = new ArrayList<>();

    /**
     * Maps a shown name back to its row so a wheel's selected string can give an id; if two rows
     * share a name, the later row replaces the earlier one in the map while both names stay in the
     * list.
     */
    private HashMap<String , Province> provinceHashMap = new HashMap<>();

    private HashMap<String , City> cityHashMap = new HashMap<>();

    private HashMap<String, Area> areaHashMap = new HashMap<>();

    private Handler handler;

    /* 省 */
    String province = "北京";
    /* 市 */
    String city = "北京市";
    /* 区  */
    String area = "东城区";
    /* 省id */
    String provinceId = "1";
    /* 市id */
    String cityId = "2";
    /* 区id */
    String areaId = "3";

    /**
     * The data is loaded before initData because initData hands the lists straight to the wheels;
     * the ids "1" and "2" match the default provinceId and cityId fields.
     */
    public ChooseAddressPop(Context ctx, Handler handler) {
        super(ctx);
        this.handler = handler;
        LayoutInflater inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mainView = inflater.inflate(R.layout.pop_select_address, null);
        getProvinceData();
        getCity("1");   //设置北京
        getArea("2");     //设置北京东城区
        initData();

        // Full-screen size lets the empty space above the panel receive touches, which the
        // listener below treats as cancel.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(mainView);
        setFocusable(true);
        setAnimationStyle(R.style.showByDown);
        setOutsideTouchable(true);
        setFocusable(true);

        // Only ACTION_UP above the top of rl_warp cancels: with that top at 800 px, lifting at
        // y=300 calls onCancel and dismisses, while lifting at y=900 does nothing; returning true
        // consumes every touch on the root view.
        mainView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The top is read on each touch, so it follows any change in the panel's layout.
                int rootH = mainView.findViewById(R.id.rl_warp).getTop();

                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < rootH) {
                        if (chooseListener != null) {
                            chooseListener.onCancel();
                        }
                        dismiss();
                    }
                }
                return true;
            }
        });

    }

    private void initData(){
        pickerView = mainView.findViewById(R.id.picker);
        pickerView1 = mainView.findViewById(R.id.picker1);
        pickerView2 = mainView.findViewById(R.id.picker2);
        tv_cancel = mainView.findViewById(R.id.tv_cancel);
        tv_ok = mainView.findViewById(R.id.tv_ok);

        /* 数据为空时重新查询 */
        if(provinceList == null){
            getProvinceData();
        }else{
            if(provinceList.size() < 1){
                getProvinceData();
            }
        }

        if(cityList == null){
            getCity("1");
        }else{
            if(cityList.size() < 1){
                getCity("1");
            }
        }

        if(areaList == null){
            getArea("2");
        }else{
            if(areaList.size() < 1){
                getArea("2");
            }
        }


        // Nothing here writes the name and id fields, so until a select listener fires, OK reports
        // the default values declared above.
        if(provinceList.size() > 0){
            pickerView.setData(provinceList);
            pickerView.setSelected(0);
        }else{
            pickerView.setVisibility(View.INVISIBLE);
        }

        if(cityList.size() > 0){
            pickerView1.setData(cityList);
            pickerView1.setSelected(0);
        }else{
            pickerView1.setVisibility(View.INVISIBLE);
        }

        if(areaList.size() > 0){
            pickerView2.setData(areaList);
            pickerView2.setSelected(0);
        }else{
            pickerView2.setVisibility(View.INVISIBLE);
        }

        // An empty name is ignored, so the fields and lower wheels keep their last values.
        pickerView.setOnSelectListener(new PickerView.onSelectListener() {

            @Override
            public void onSelect(String proviecName) {
                if(!TextUtils.isEmpty(proviecName)){
                    provinceChanged(proviecName);
                }
            }
        });

        pickerView1.setOnSelectListener(new PickerView.onSelectListener() {

            @Override
            public void onSelect(String cityName) {
                if(!TextUtils.isEmpty(cityName)){
                    cityChaned(cityName);
                }
            }
        });

        // Area is the last level, so no query runs; only the two area fields change.
        pickerView2.setOnSelectListener(new PickerView.onSelectListener() {

            @Override
            public void onSelect(String areaName) {
                if(!TextUtils.isEmpty(areaName)){
                    area = areaName;
                    // The id comes from areaHashMap, which holds only the areas of the city loaded
                    // last.
                    areaId = areaHashMap.get(areaName).getId();
                }
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (chooseListener != null) {
                    chooseListener.onCancel();
                }
                dismiss();
            }
        });

        // The six fields go out as they stand and may be empty strings when a province has no
        // cities or a city has no areas.
        tv_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (chooseListener != null) {

                    chooseListener.onSuccess(province , city , area , provinceId , cityId , areaId);
                }
                dismiss();
            }
        });
    }

    /**
     * 拿到新省份的所有市，并刷新市和区的滚轮
     * @param proviecName 选中的省名
     */
    private void provinceChanged(String proviecName){

        Log.e("ll_yh", "省滚轮变化  " + proviecName);


        // An unknown name is only logged, and every field and wheel is left unchanged.
        if(provinceHashMap.get(proviecName) != null){
            province = proviecName;
            provinceId = provinceHashMap.get(proviecName).getId();
            Log.e("ll_yh", "省id：   " + provinceHashMap.get(proviecName).getId());
            // getCity rewrites cityList and cityHashMap in place, so the city wheel must be given
            // the list again.
            getCity(provinceHashMap.get(proviecName).getId());

            if(pickerView1 != null){
                if(cityList.size() > 0){
                    pickerView1.setData(cityList);
                    pickerView1.setSelected(0);
                    pickerView1.setVisibility(View.VISIBLE);
                    Log.e("ll_yh", "cityList size不为0");
                    // Choosing the first city cascades: cityChaned sets cityId and loads its
                    // areas. For example, if that city has three areas, the area wheel gets those
                    // three at index 0 and area becomes the first of them.
                    city = cityList.get(0);
                    cityChaned(city);
                }else{
                    Log.e("ll_yh", "cityList size为0");
                    // With no cities there are no areas to show, so both lower wheels are hidden
                    // and the earlier city and area are dropped.
                    city = cityId = area = areaId = "";
                    pickerView1.setVisibility(View.INVISIBLE);
                    pickerView2.setVisibility(View.INVISIBLE);
                }
            }else {
                Log.e("ll_yh", "pickrView1位为null");
            }

        }else {
            Log.e("ll_yh", "市滚轮滑动了，但是找不到对应的市的信息");
        }
    }

    /**
     * The same flow as provinceChanged one level down; both the city wheel and provinceChanged
     * call it.
     */
    private void cityChaned(String cityName){
        if(cityHashMap.get(cityName) != null){

            city = cityName;
            cityId = cityHashMap.get(cityName).getId();
            // getArea rewrites areaList and areaHashMap, which the area wheel and its listener
            // read afterwards.
            getArea(cityHashMap.get(cityName).getId());
            if(pickerView2 != null){

                if(areaList.size() > 0){
                    pickerView2.setData(areaList);
                    pickerView2.setSelected(0);
                    pickerView2.setVisibility(View.VISIBLE);
                    area = areaList.get(0);
                    // The name came from the areaList built by the same query, so areaHashMap has
                    // a row for it.
                    areaId = areaHashMap.get(area).getId();
                }else{
                    // A city without areas empties both area fields, so OK then reports blank area
                    // values.
                    area = areaId = "";
                    pickerView2.setVisibility(View.INVISIBLE);
                }

            }

        }else {
            Log.e("ll_yh", "市滚轮滑动了，但是找不到对应的市的信息");
        }
    }

    /**
     * Only one listener is held; null is allowed, since every caller checks for it.
     */
    public void setChooseListener(ChooseListener chooseListener) {
        this.chooseListener = chooseListener;
    }

    /**
     * onSuccess takes the three names first and then the three ids, in province, city, area order.
     */
    public interface ChooseListener {
        public void onSuccess(String province, String city, String are, String provinceId, String cityId, String areaId);

        public void onCancel();
    }


    /**
     * Query all provinces from the local database
     */
    private void getProvinceData(){
        // The first row is read before the loop and the rest inside it, which covers every row
        // once; an empty cursor leaves both collections empty.
        Cursor cursor = null;
        try {
            cursor = ProvinceDao.queryProvince();
            // Clearing comes after the query returns, so if the query itself throws, the old rows
            // stay; if it returns null, the collections are already cleared and the
            // NullPointerException is caught.
            provinceList.clear();
            provinceHashMap.clear();
            if (cursor.moveToFirst()) {
                Province p = new Province();
                // Each row gives the same value for name as both the list entry and the map key,
                // keeping the two in step.
                p.setId(cursor.getString(cursor.getColumnIndex("provinceid")));
                p.setInitial(cursor.getString(cursor
                        .getColumnIndex("initial")));
                p.setName(cursor.getString(cursor.getColumnIndex("name")));
                p.setOrder(cursor.getString(cursor.getColumnIndex("orderno")));
                provinceList.add(cursor.getString(cursor
                        .getColumnIndex("name")));
                provinceHashMap.put(cursor.getString(cursor.getColumnIndex("name")), p);
                while (cursor.moveToNext()) {
                    p = new Province();
                    p.setId(cursor.getString(cursor
                            .getColumnIndex("provinceid")));
                    p.setInitial(cursor.getString(cursor
                            .getColumnIndex("initial")));
                    p.setName(cursor.getString(cursor.getColumnIndex("name")));
                    p.setOrder(cursor
                            .getString(cursor.getColumnIndex("orderno")));
                    provinceList.add(cursor.getString(cursor
                            .getColumnIndex("name")));
                    provinceHashMap.put(cursor.getString(cursor.getColumnIndex("name")), p);
                }

            }
        } catch (Exception e) {
            // Errors are printed and swallowed, so a failure partway through leaves only the rows
            // read so far, and callers see that as a shorter list.
            e.printStackTrace();
        }finally{
            // The cursor is closed on every path, including after a caught error.
            if(cursor!=null){
                cursor.close();
            }
        }
    }

    /**
     * City   查询
     */
    private void getCity(String provinceId){
        // Each City gets its provinceId from the argument, not from a column, so it always matches
        // the id that was queried.
        Cursor cursor = null;
        try {
            cursor = CityDao.queryAllCity(provinceId);
            cityList.clear();
            cityHashMap.clear();
            if (cursor.moveToFirst()) {
                City c = new City();
                c.setId(cursor.getString(cursor.getColumnIndex("cityid")));
                c.setInitial(cursor.getString(cursor.getColumnIndex("initial")));
                c.setName(cursor.getString(cursor.getColumnIndex("name")));
                c.setOrder(cursor.getString(cursor.getColumnIndex("orderno")));
                // isOpen is stored as the raw column string.
                c.setIsOpen((cursor.getString(cursor.getColumnIndex("isOpen"))));
                c.setProvinceId(provinceId);

                cityList.add(cursor.getString(cursor.getColumnIndex("name")));
                cityHashMap.put(cursor.getString(cursor.getColumnIndex("name")), c);
                while (cursor.moveToNext()) {
                    c = new City();
                    c.setId(cursor.getString(cursor.getColumnIndex("cityid")));
                    c.setInitial(cursor.getString(cursor.getColumnIndex("initial")));
                    c.setName(cursor.getString(cursor.getColumnIndex("name")));
                    c.setOrder(cursor.getString(cursor.getColumnIndex("orderno")));
                    c.setIsOpen(cursor.getString(cursor.getColumnIndex("isOpen")));
                    c.setProvinceId(provinceId);

                    cityList.add(cursor.getString(cursor.getColumnIndex("name")));
                    cityHashMap.put(cursor.getString(cursor.getColumnIndex("name")), c);
                }


                // The count is logged only when at least one row was found; otherwise the else
                // branch logs the id that gave no cities.
                Log.e("ll_yh", "查询到的城市数： " + cityList.size());
            }else{
                Log.e("ll_yh", "查询城市为空  id:  " + provinceId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally{
            if(cursor!=null){
                cursor.close();
            }
        }

    }


    /**
     * Area  查询
     */
    private void getArea(String cityid){

        // Same pattern as getCity one level down; each Area's cityId is set from the argument.
        Cursor cursor = null;
        try {
            cursor = AreaDao.queryAllArea(cityid);
            // Clearing here also drops the areas of the previous city, so the area wheel listener
            // looks names up only among the newly loaded rows.
            areaList.clear();
            areaHashMap.clear();
            if (cursor.moveToFirst()) {
                Area a = new Area();
                a.setId(cursor.getString(cursor.getColumnIndex("areaid")));
                a.setInitial(cursor.getString(cursor.getColumnIndex("initial")));
                a.setName(cursor.getString(cursor.getColumnIndex("name")));
                a.setOrder(cursor.getString(cursor
                        .getColumnIndex("orderno")));
                a.setCityId(cityid);
                areaList.add(cursor.getString(cursor.getColumnIndex("name")));
                areaHashMap.put(cursor.getString(cursor.getColumnIndex("name")), a);

                while (cursor.moveToNext()) {
                    a = new Area();
                    a.setId(cursor.getString(cursor
                            .getColumnIndex("areaid")));
                    a.setInitial(cursor.getString(cursor
                            .getColumnIndex("initial")));
                    a.setName(cursor.getString(cursor
                            .getColumnIndex("name")));
                    a.setOrder(cursor
                            .getString(cursor.getColumnIndex("orderno")));
                    a.setCityId(cityid);
                    areaList.add(cursor.getString(cursor
                            .getColumnIndex("name")));
                    areaHashMap.put(cursor.getString(cursor.getColumnIndex("name")), a);
                }

                Log.e("ll_yh", "查询到的区数： " + areaList.size());
            }else{
                Log.e("ll_yh", "查询区为空  id:  " + cityid);
            }
        } catch (Exception e) {
            // As in the other queries, an error leaves areaList partial or empty, and callers then
            // hide the area wheel and blank the area fields.
            e.printStackTrace();
        }finally{
            if(cursor!=null){
                cursor.close();
            }
        }
    }
}
