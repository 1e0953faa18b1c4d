/*
 * Adapts activity channel beans to the shared editor grid, using their title as the label; the
 * typed click setters forward to the base class.
 */
package com.calvoria.zbase.dragchannel;

import android.content.Context;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.calvoria.zbase.bean.ActiveChannelListBean;

import java.util.List;

/**
 * The activity channel editor; a default channel (is_default == 1) is fixed.
 */
public class ActiveChannelAdapter extends BaseChannelAdapter<ActiveChannelListBean> {

    public interface OnChannelItemClickListener extends ItemClickListener<ActiveChannelListBean> {
    }

    public ActiveChannelAdapter(Context context, ItemTouchHelper itemTouchHelper, List<ActiveChannelListBean> myChannelList,
                              List<ActiveChannelListBean> otherChannelList) {
        super(context, itemTouchHelper, myChannelList, otherChannelList);
    }

    @Override
    protected String getTitle(ActiveChannelListBean item) {
        return item.title;
    }

    @Override
    protected boolean isFixed(ActiveChannelListBean item) {
        // Only is_default exactly 1 is fixed; any other value leaves the channel movable and
        // removable.
        return item.is_default == 1;
    }

    /**
     * Narrows the base listener to the activity type and stores it for taps on the user's own
     * channels outside edit mode.
     */
    public void setOnMyChannelItemClickListener(OnChannelItemClickListener listener) {
        setOnMyChannelClick(listener);
    }

    public void setOnOtherChannelItemClickListener(OnChannelItemClickListener listener) {
        setOnOtherChannelClick(listener);
    }
}
