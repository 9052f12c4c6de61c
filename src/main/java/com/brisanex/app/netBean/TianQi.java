/*
 * Gson target for a forecast reply, in which result.future is a list of daily FutureBean entries.
 */
package com.brisanex.app.netBean;

import java.util.List;

public class TianQi {
    private ResultBean result;

    public static class ResultBean {
        private List<FutureBean> future;

        public static class FutureBean {
            /**
             * Every field, temperature included, is a plain string, so temperature must be parsed
             * before any numeric comparison.
             */
            private String date;
            private String weather;
            private String temperature;
            private String wind;
            private String week;

            public String getDate() {
                return date;
            }

            public String getWeather() {
                return weather;
            }

            public String getTemperature() {
                return temperature;
            }

            public String getWind() {
                return wind;
            }

            public String getWeek() {
                return week;
            }
        }
    }
}
