/*
 * Callbacks for example lists and banners; unlike the other interfaces here, it does not extend
 * BaseActivityView.
 */
package com.calvoria.rungroup.club.view;

import com.calvoria.zbase.bean.MiniclubExampleBean;

import java.util.List;

public interface IClubExampleView {
    void setList(List<MiniclubExampleBean> list);
    void setBanner(List<MiniclubExampleBean.MiniclubExampleList> bannerList);
    void setBannerFailed();
}
