package com.calvoria.zbase.bean;

public class H5ClubTopBean {

    /**
     * id : 20211020
     * name : 特训一营
     * title_color : #ffffff
     * bg_color : #cc66ff
     * is_show : 1
     */

    public int id;
    public String name;
    /**
     * Holds only id, name, logo and is_show; the sample's colour keys have no field.
     */
    public String logo;
    public boolean is_show;
}
