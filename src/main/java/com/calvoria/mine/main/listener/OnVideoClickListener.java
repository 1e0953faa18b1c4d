/*
 * Callback invoked with the home-page video list entry the user tapped.
 */
package com.calvoria.mine.main.listener;

import com.calvoria.zbase.bean.HomePageVideoListBean;

/**
 * 主页视频的点击事件
 */

public interface OnVideoClickListener {
    void onVideoClick(HomePageVideoListBean.ListBean bean);
}
