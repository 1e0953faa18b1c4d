/*
 * Shows a dropdown list of MyJoinListBean items and hands the tapped item to a listener. The
 * constructor stores the list before init runs, because init loads it into
 * MyJoinTeamFilterListAdapter straight away. A tap passes the adapter's item at that position to
 * OnFilterSelectListener. It does not dismiss the window or change any checked flag, leaving both
 * to the caller. updateData replaces the adapter's contents with a new list.
 */
package com.calvoria.zbase.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.MyJoinListBean;

import java.util.List;

/**
 * 我加入的球队 球队 列表选择
 */
public class MyJoinTeamFilterPopupWindow extends PopupWindow {

    private Context mContext;
    private View mPopView;
    private OnFilterSelectListener mOnFilterSelectListener;

    private RecyclerView rvFilterList;
    private MyJoinTeamFilterListAdapter mMyJoinTeamFilterListAdapter;

    private List<MyJoinListBean> datas;

    public MyJoinTeamFilterPopupWindow(Context context, List<MyJoinListBean> datas, OnFilterSelectListener listener) {
        mContext = context;
        // This must be assigned before init, which reads it when filling the adapter.
        this.datas = datas;
        mOnFilterSelectListener = listener;
        init(context);
        setPopupWindow();
    }

    private void init(Context context) {
        mPopView = LayoutInflater.from(context).inflate(R.layout.pop_myjoin_team_filter, null);
        rvFilterList = mPopView.findViewById(R.id.rvFilterList);

        // Draws a one-pixel divider with no side padding; setDrawLastItem(false) leaves no line
        // under the final row.
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#26292931"), 1, 0, 0);//color & height & padding
        itemDecoration.setDrawLastItem(false);
        rvFilterList.addItemDecoration(itemDecoration);

        mMyJoinTeamFilterListAdapter = new MyJoinTeamFilterListAdapter(mContext);

        rvFilterList.setAdapter(mMyJoinTeamFilterListAdapter);

        mMyJoinTeamFilterListAdapter.addAll(datas);

        mMyJoinTeamFilterListAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The listener is called without a null check, so callers are expected to supply
                // one.
                mOnFilterSelectListener.onFilterSelect(mMyJoinTeamFilterListAdapter.getItem(position));
            }
        });
    }

    private void setPopupWindow() {
        setContentView(mPopView);
        setWidth(mContext.getResources().getDimensionPixelSize(R.dimen.margin_100));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        setBackgroundDrawable(dw);
    }

    /**
     * Clears the adapter before adding, so rows from the previous list do not remain; the datas
     * field only mirrors the latest list.
     */
    public void updateData(List<MyJoinListBean> datas) {
        this.datas = datas;
        mMyJoinTeamFilterListAdapter.clear();
        mMyJoinTeamFilterListAdapter.addAll(datas);
    }

    public interface OnFilterSelectListener {
        void onFilterSelect(MyJoinListBean bean);
    }
}
