/*
 * Holds a user's name and phone, plus a list of department entries.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class ClubMasterInfoBean {

    public String user_name;
    public String user_phone;
    public List<ClubMasterInfoDeptBean> depart;

}
