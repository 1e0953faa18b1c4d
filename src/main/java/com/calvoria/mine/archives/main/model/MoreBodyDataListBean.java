/*
 * Groups body-record entries under one time key; getTime turns a yyyyMMdd value into a
 * year-month-day label, or empty text when unset.
 */
package com.calvoria.mine.archives.main.model;

import android.text.TextUtils;

import com.calvoria.zbase.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public class MoreBodyDataListBean {
    public String time;
    public List<ArchiveTypeBean.ListBean> list;

    public String getTime() {
        if (TextUtils.isEmpty(time)) return "";
        return new SimpleDateFormat("yyyy年MM月dd日").format(DateUtils.StringToDate(time, "yyyyMMdd"));
    }
}
