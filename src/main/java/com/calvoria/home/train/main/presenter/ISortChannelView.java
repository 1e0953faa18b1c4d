/*
 * Receives the candidate channel list and confirmation that a channel sort was saved.
 */
package com.calvoria.home.train.main.presenter;

import com.calvoria.zbase.bean.HomeChannelResultBean;

public interface ISortChannelView {

    //待选首页频道
    void defaultHomeChannel(HomeChannelResultBean result);

    //频道排序/选中修改
    void sortHomeChannelSuccess();
}
