/*
 * Five public Strings with the same names as HomeStepThemeBean.MySetDTO.ExtraArrDTO.
 */
package com.calvoria.zbase.bean;

public class HomeStepThemeSaveBean {

    public String bg_url;
    public String font_id;
    public String button_id;
    public String gold_id;
    public String gold_show_type;


}
