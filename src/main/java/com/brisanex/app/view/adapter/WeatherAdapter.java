/*
 * Fills a forecast row with the weather, temperature, wind, a reformatted date and the weekday
 * from a TianQi future-day item.
 */
package com.brisanex.app.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brisanex.app.R;
import com.brisanex.app.netBean.TianQi;

import java.util.List;

public class WeatherAdapter extends BaseQuickAdapter {

    public WeatherAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        TianQi.ResultBean.FutureBean bean = (TianQi.ResultBean.FutureBean) item;
        // The date is split by position: characters 0 to 3 are the year, 4 and 5 the month, and
        // the rest the day. A date shorter than six characters throws
        // StringIndexOutOfBoundsException.
        String date = bean.getDate();
        String year = date.substring(0, 4);
        String month = date.substring(4, 6);
        String day = date.substring(6, date.length());


        helper.setText(R.id.tv_weather,bean.getWeather())
                .setText(R.id.tv_temperature,bean.getTemperature())
                .setText(R.id.tv_wind,bean.getWind())
                .setText(R.id.tv_date,year+"年"+month+"月"+day+"日")
                .setText(R.id.tv_week,bean.getWeek());



    }
}
