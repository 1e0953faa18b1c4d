/*
 * Callbacks for loading activity levels, for that load failing, and for a successful level change.
 */
package com.calvoria.zbase.mine;

import com.calvoria.zbase.bean.ClubActiveLevelBean;

import java.util.List;

public interface IUserLevelView {
    //获取活动等级
    void setActiveLevels(List<ClubActiveLevelBean> clubActiveLevelBeans);
    void setActiveLevelsFailed();
    //设置段位
    void setUserLevelSuccess();

}
