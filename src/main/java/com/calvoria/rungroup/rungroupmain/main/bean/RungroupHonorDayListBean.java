/*
 * Groups one day's honor records together with that day's day_unix value.
 */
package com.calvoria.rungroup.rungroupmain.main.bean;

import java.util.List;

public class RungroupHonorDayListBean {

    public List<RungroupHonorDayRecordBean> list;
    public int day_unix;
}
