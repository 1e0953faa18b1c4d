/*
 * Plain holder of public fields with no methods; activity_id is a String here, not an int.
 */
package com.calvoria.zbase.bean;

public class PersonDynamicExtendBean {
    public String activity_id;
    public int company_id;
    public String bg_color;
    public int sport_type;
    public int record_id;
    public int club_id;
    public String jump_url;
    public String xcx_path;
    public String xcx_yuanshi_code;
}
