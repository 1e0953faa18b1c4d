package com.calvoria.zbase.bean;

import java.util.List;

public class HomeModuleResultBean {
    public int id;
    public String title;
    public boolean hideLine;//自定义字段
    /**
     * The codes are listed in the note below.
     */
    public int x_type;//分类   1保留header   2 轮播图  4 精华专辑   点击跳转详情
                                    //5 热门广场  跳转广场
                                    //3 直播    6 会员尊享    7 瑜伽
                                    //8 25次引流流程   点击跳转领取弹框拉取新接口
                                    //10 超级明星    11 新手力量训练营宫

    public int sort;
    public int jump_type;//跳转类型 0无 1普通页面2问卷3活动列表页4动漫列表页
    public int title_id;//头部title的id
    public int position;//详情跳转用到 0 不跳转  1保留 2任务名片  3精华专辑
    public int detail_type;//详情跳转用到  2：任务名片  1：活动   3车卡包

    /**
     * mark_arr and mark_obj are held side by side; nothing here makes them exclusive.
     */
    public List<HomeModuleListBean> mark_arr;
    public HomeModuleObjBean mark_obj;

    /**
     * is_all is an object, not a flag, and stays null until assigned.
     */
    public HomeModuleListBean is_all;

}
