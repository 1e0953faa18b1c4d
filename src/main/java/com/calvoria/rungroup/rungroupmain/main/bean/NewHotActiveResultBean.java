package com.calvoria.rungroup.rungroupmain.main.bean;

import com.calvoria.zbase.getbanner.CommonBannerListBean;

import java.util.List;

/**
 * Splits banners into a left-hand list and two single banners for the upper and lower right slots.
 */
public class NewHotActiveResultBean {
    public List<CommonBannerListBean> left;
    public CommonBannerListBean right_up;
    public CommonBannerListBean right_down;
}
