/*
 * Shows a full-width popup with a four-column grid of two channel lists that can be reordered by
 * dragging. The constructor inflates the layout, wires one ItemTouchHelper and one
 * HomeChannelAdapter to the RecyclerView, and configures the window. updateAdapter then gives the
 * same two lists to the adapter and the drag callback. Channel clicks, save and default-sort
 * actions are forwarded to the caller's OnChannelPopClickListener, and channel clicks and close
 * views also dismiss the popup.
 */
package com.calvoria.zbase.dragchannel;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.HomeChannelListBean;

import java.util.List;

public class HomeChannelPopupWindow extends PopupWindow implements View.OnClickListener {

    private View mPopView;
    private RecyclerView rvList;
    private TextView tvClose;
    /**
     * May be null; each forwarding callback checks it first, and channel clicks still dismiss the
     * popup without it.
     */
    private final OnChannelPopClickListener mOnChannelPopClickListener;
    private HomeChannelAdapter mHomeChannelAdapter;
    private Context mContext;

    /**
     * Unset until updateAdapter stores the caller's lists; the save callback hands these same list
     * objects back.
     */
    private List<HomeChannelListBean> myChannelList;
    private List<HomeChannelListBean> otherChannelList;

    private HomeChannelDragHelperCallback dragHelperCallback;

    public HomeChannelPopupWindow(Context mContext, OnChannelPopClickListener onChannelPopClickListener) {
        this.mContext = mContext;
        this.mOnChannelPopClickListener = onChannelPopClickListener;
        init(mContext);
        setPopupWindow();
    }

    private void init(Context mContext) {
        mPopView = LayoutInflater.from(mContext).inflate(R.layout.pop_active_channel, null);
        rvList = mPopView.findViewById(R.id.rvList);
        tvClose = mPopView.findViewById(R.id.tvClose);
        // Four columns; the span lookup below uses the same 4 so that non-channel rows take a
        // whole row.
        final GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        rvList.setLayoutManager(manager);
        dragHelperCallback = new HomeChannelDragHelperCallback(1);
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(dragHelperCallback);
        mItemTouchHelper.attachToRecyclerView(rvList);
        // The list fields are still unset here, and real data reaches the adapter later through
        // setUpdateData in updateAdapter. The adapter also gets the touch helper that drives
        // dragging.
        mHomeChannelAdapter = new HomeChannelAdapter(mContext, mItemTouchHelper, myChannelList, otherChannelList);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // count starts at the full width of 4, and a TYPE_MY or TYPE_OTHER position falls
                // through to 1. For example, five own channels fill one row of four and wrap one
                // onto the next.
                int count = 4;
                // channel items take one cell, every other row spans the full width
                switch (mHomeChannelAdapter.getItemViewType(position)) {
                    case BaseChannelAdapter.TYPE_MY:
                    case BaseChannelAdapter.TYPE_OTHER:
                        count = 1;
                        break;
                    default:
                        break;
                }
                return count;
            }
        });
        rvList.setAdapter(mHomeChannelAdapter);
        tvClose.setOnClickListener(this);
        // Reports the clicked own channel's position and closes the popup; the other-channel
        // listener below does the same through onOtherChannelClick.
        mHomeChannelAdapter.setOnMyChannelItemClickListener(new HomeChannelAdapter.OnChannelItemClickListener() {
            @Override
            public void onItemClick(int position, HomeChannelListBean item) {
                if (mOnChannelPopClickListener != null) {
                    mOnChannelPopClickListener.onMyChannelClick(position);
                }
                dismiss();
            }
        });
        mHomeChannelAdapter.setOnOtherChannelItemClickListener(new HomeChannelAdapter.OnChannelItemClickListener() {
            @Override
            public void onItemClick(int position, HomeChannelListBean item) {
                if (mOnChannelPopClickListener != null) {
                    mOnChannelPopClickListener.onOtherChannelClick(position);
                }
                dismiss();
            }
        });
        mHomeChannelAdapter.setOnCloseClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mHomeChannelAdapter.setSaveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lists are reported only while the adapter is in edit mode, but updateUI runs
                // on every save click, in or out of edit mode.
                boolean editMode = mHomeChannelAdapter.getEditMode();
                if (editMode && mOnChannelPopClickListener != null) {
                    mOnChannelPopClickListener.onSaveClick(myChannelList, otherChannelList);
                }
                mHomeChannelAdapter.updateUI();
            }
        });
        // Only forwarded; the popup stays open and no list is touched here.
        mHomeChannelAdapter.setDefaultSortClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnChannelPopClickListener != null) {
                    mOnChannelPopClickListener.onDefaultSortClick();
                }
            }
        });
    }

    /**
     * 设置Popup
     */
    private void setPopupWindow() {
        this.setContentView(mPopView);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Outside-touchable plus focusable lets an outside touch dismiss the window. The
        // ColorDrawable is fully transparent, so it gives the window a background without painting
        // over the layout.
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    public void cancelEditState() {
        mHomeChannelAdapter.cancelEditState();
    }

    /**
     * Positions are the adapter positions passed to the click callbacks; onSaveClick receives the
     * lists last given to updateAdapter.
     */
    public interface OnChannelPopClickListener {
        void onMyChannelClick(int position);

        void onOtherChannelClick(int position);

        void onSaveClick(List<HomeChannelListBean> myChannelList, List<HomeChannelListBean> otherChannelList);

        void onDefaultSortClick();
    }

    /**
     * Only tvClose registers this listener, so every call closes the popup.
     */
    @Override
    public void onClick(View v) {
        dismiss();
    }

    /**
     * Stores the given references as they are, so the popup fields and the drag callback share
     * these list objects. Call it before showing the popup so the grid has data.
     */
    public void updateAdapter(final List<HomeChannelListBean> myChannelList,
                              final List<HomeChannelListBean> otherChannelList) {
        this.myChannelList = myChannelList;
        this.otherChannelList = otherChannelList;
        mHomeChannelAdapter.setUpdateData(myChannelList, otherChannelList);
        dragHelperCallback.setMyChannelList(myChannelList);
    }
}
