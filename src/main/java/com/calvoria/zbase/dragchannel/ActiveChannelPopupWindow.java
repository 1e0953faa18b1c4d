/*
 * Shows a full-width popup with a four-column grid where the user can browse channels, reorder
 * their own channels by dragging, and save or reset the order. init builds the grid, a drag
 * callback with one header row, the adapter and its click handlers. The results go back to the
 * host through OnChannelPopClickListener. The channel lists are still null while init runs. Real
 * data arrives through updateAdapter, which passes the same list references to the adapter and to
 * the drag callback, so their positions stay in step.
 */
package com.calvoria.zbase.dragchannel;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.ActiveChannelListBean;

import java.util.List;

public class ActiveChannelPopupWindow extends PopupWindow implements View.OnClickListener {
    private Context mContext;
    private final OnChannelPopClickListener mOnChannelPopClickListener;
    private List<ActiveChannelListBean> myChannelList;
    private List<ActiveChannelListBean> otherChannelList;
    private View mPopView;
    private RecyclerView rvList;
    private TextView tvClose;
    private ActiveChannelAdapter mActiveChannelAdapter;
    private ActiveChannelDragHelperCallback dragHelperCallback;

    public ActiveChannelPopupWindow(Context context, OnChannelPopClickListener onChannelPopClickListener) {
        mContext = context;
        mOnChannelPopClickListener = onChannelPopClickListener;
        init(context);
        setPopupWindow();
    }

    private void init(Context context) {
        // Inflated without a parent because the view becomes the popup's content in
        // setPopupWindow.
        mPopView = LayoutInflater.from(context).inflate(R.layout.pop_active_channel, null);
        rvList = mPopView.findViewById(R.id.rvList);
        tvClose = mPopView.findViewById(R.id.tvClose);
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        rvList.setLayoutManager(gridLayoutManager);
        // One row before the first of my channels; the drag callback subtracts this from adapter
        // positions.
        int offset = 1;
        dragHelperCallback = new ActiveChannelDragHelperCallback(offset);
        final ItemTouchHelper touchHelper = new ItemTouchHelper(dragHelperCallback);
        touchHelper.attachToRecyclerView(rvList);

        // Both lists are still null here, since the constructor calls init before updateAdapter
        // can supply data.
        mActiveChannelAdapter = new ActiveChannelAdapter(mContext, touchHelper, myChannelList, otherChannelList);
        //防止item 错位
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // For example, four TYPE_MY items fill one row of the grid, and a header that
                // follows them starts a new full-width row.
                int type = mActiveChannelAdapter.getItemViewType(i);
                // channel items take one span, headers and other rows take the full width
                if (type == BaseChannelAdapter.TYPE_MY || type == BaseChannelAdapter.TYPE_OTHER) {
                    return 1;
                } else {
                    return 4;
                }
            }
        });
        rvList.setAdapter(mActiveChannelAdapter);
        tvClose.setOnClickListener(this);

        /*
         * 首页本地频道点击事件
         */
        mActiveChannelAdapter.setOnMyChannelItemClickListener(new ActiveChannelAdapter.OnChannelItemClickListener() {
            @Override
            public void onItemClick(int position, ActiveChannelListBean activeChannelInfo) {
                if (mOnChannelPopClickListener != null) {
                    // Reports the tapped position as the adapter gives it, then closes the popup.
                    mOnChannelPopClickListener.onMyChannelClick(position);
                }
                dismiss();
            }
        });

        /*
         * 首页更多频道点击
         */
        mActiveChannelAdapter.setOnOtherChannelItemClickListener(new ActiveChannelAdapter.OnChannelItemClickListener() {
            @Override
            public void onItemClick(int position, ActiveChannelListBean activeChannelInfo) {
                if (mOnChannelPopClickListener != null) {
                    mOnChannelPopClickListener.onOtherChannelClick(position);
                }
                dismiss();
            }
        });
        /*
         * 关闭
         */
        mActiveChannelAdapter.setOnCloseClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mActiveChannelAdapter.setSaveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves are reported only in edit mode. Either way updateUI is called afterwards,
                // which refreshes the adapter's edit or view state. The lists sent are the
                // references last given to updateAdapter.
                if (mActiveChannelAdapter.getEditMode()) {
                    if (mOnChannelPopClickListener != null) {
                        mOnChannelPopClickListener.onSaveClick(myChannelList, otherChannelList);
                    }
                }
                mActiveChannelAdapter.updateUI();
            }
        });

        mActiveChannelAdapter.setDefaultSortClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup stays open; the host is expected to respond, for example by calling
                // updateAdapter with the default order.
                if (mOnChannelPopClickListener != null) {
                    mOnChannelPopClickListener.onDefaultSortClick();
                }
            }
        });
    }

    private void setPopupWindow() {
        this.setContentView(mPopView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touches and focus let a tap outside the popup or the back key dismiss it. The
        // transparent background keeps that working while drawing nothing behind the content.
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0));

    }

    /**
     * 取消编辑状态
     */
    public void cancelEditState() {
        mActiveChannelAdapter.cancelEditState();
    }

    @Override
    public void onClick(View view) {
        // Only tvClose is registered with this listener, so any click that reaches here closes the
        // popup.
        dismiss();
    }

    /**
     * Must be called before the user drags, because the drag callback indexes myChannelList
     * directly. Both the adapter and the callback receive the same list instances.
     */
    public void updateAdapter(List<ActiveChannelListBean> myChannelList, List<ActiveChannelListBean> otherChannelList) {
        this.myChannelList = myChannelList;
        this.otherChannelList = otherChannelList;
        mActiveChannelAdapter.setUpdateData(myChannelList, otherChannelList);
        dragHelperCallback.setMyChannelList(myChannelList);
    }

    /**
     * Callbacks to the host: the two click methods receive adapter positions, onSaveClick receives
     * the current lists, and onDefaultSortClick asks for the default order.
     */
    public interface OnChannelPopClickListener {
        /**
         * 我的频道点击事件
         *
         * @param position
         */
        void onMyChannelClick(int position);

        /**
         * 其他频道点击
         *
         * @param position
         */
        void onOtherChannelClick(int position);

        /**
         * 保存更新
         */
        void onSaveClick(List<ActiveChannelListBean> myChannelList, List<ActiveChannelListBean> otherChannelList);

        /**
         * sort default
         */
        void onDefaultSortClick();
    }
}
