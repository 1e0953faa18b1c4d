/*
 * Maps a Chinese weather description to one of eight icon drawables by matching keywords in a
 * fixed order.
 */
package com.calvoria.zbase.utils;

import com.calvoria.zbase.R;

public class WeatherUtil {
    public static int getWeatherImgRes(String weather) {
        int weatherImg = R.drawable.icon_weather_1;
        // This is the only exact-match test; the others match substrings, and any text that
        // matches none gets icon_weather_8.
        if (weather.equals("晴")) {
            weatherImg = R.drawable.icon_weather_1;
        } else if (weather.contains("多云")) {
            weatherImg = R.drawable.icon_weather_2;
        } else if (weather.contains("阴")) {
            weatherImg = R.drawable.icon_weather_3;
        } else if (weather.contains("阵雨")) {
            weatherImg = R.drawable.icon_weather_4;
        } else if (weather.contains("雨")) {
            weatherImg = R.drawable.icon_weather_5;
        } else if (weather.contains("雪")) {
            weatherImg = R.drawable.icon_weather_6;
        } else if (weather.contains("雾") || weather.contains("霾")) {
            weatherImg = R.drawable.icon_weather_7;
        } else {
            weatherImg = R.drawable.icon_weather_8;
        }
        return weatherImg;
    }
}
