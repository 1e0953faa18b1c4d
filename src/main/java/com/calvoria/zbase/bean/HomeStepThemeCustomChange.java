/*
 * Eight public String fields with no methods; callers set and read them directly.
 */
package com.calvoria.zbase.bean;

public class HomeStepThemeCustomChange {

    public String bg_url;
    public String button_url;
    public String gold_url;
    public String gold_show_type;
    public String step_count_url;
    public String refresh_url;
    public String greetings_url;
    public String color_val;

}
