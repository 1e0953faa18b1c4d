/*
 * Adapts home channel beans to the shared editor grid, using their title as the label; the typed
 * click setters forward to the base class.
 */
package com.calvoria.zbase.dragchannel;

import android.content.Context;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.calvoria.zbase.bean.HomeChannelListBean;

import java.util.List;

/**
 * The home channel editor; a channel with is_sort other than 1 is fixed.
 */
public class HomeChannelAdapter extends BaseChannelAdapter<HomeChannelListBean> {

    public interface OnChannelItemClickListener extends ItemClickListener<HomeChannelListBean> {
    }

    public HomeChannelAdapter(Context context, ItemTouchHelper itemTouchHelper, List<HomeChannelListBean> myChannelList,
                              List<HomeChannelListBean> otherChannelList) {
        super(context, itemTouchHelper, myChannelList, otherChannelList);
    }

    @Override
    protected String getTitle(HomeChannelListBean item) {
        return item.title;
    }

    @Override
    protected boolean isFixed(HomeChannelListBean item) {
        // Only is_sort 1 is movable; 0, 2 or any other value fixes the channel, matching the check
        // in HomeChannelDragHelperCallback.
        return item.is_sort != 1;
    }

    /**
     * Accepts only the home-typed listener, then stores it as the base class's own-channel
     * listener.
     */
    public void setOnMyChannelItemClickListener(OnChannelItemClickListener listener) {
        setOnMyChannelClick(listener);
    }

    public void setOnOtherChannelItemClickListener(OnChannelItemClickListener listener) {
        setOnOtherChannelClick(listener);
    }
}
