package com.draradex.solarmanpro.okhttp.retBean;

import java.util.List;

/**
 * The forecast at a plant, one entry a day: the day (seconds), the weather code and the
 * temperatures (℃).
 */
public class WeatherForecastRetBean extends BaseRetBean {
    private List<DayBean> data;

    public List<DayBean> getData() {
        return data;
    }

    public static class DayBean {
        private long time;
        private String weather;
        private String maxTemp;
        private String minTemp;

        public long getTime() {
            return time;
        }

        public String getWeather() {
            return weather;
        }

        public String getMaxTemp() {
            return maxTemp;
        }

        public String getMinTemp() {
            return minTemp;
        }
    }
}
