/*
 * Weather report holder; every field, including temperature and humidity, is kept as a string
 * rather than a number.
 */
package com.calvoria.home.train.run.bean;

public class Weather {
    public String msg;
    public String weather;
    public String temperature;
    public String humidity;
    public String wind;
    public String air_condition;
    public String cold_index;
    public String exercise_index;
    public String dressing_index;
}
