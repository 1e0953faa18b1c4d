/*
 * Bottom sheet dialog where the user picks a player count and an answer time from two grids of
 * caller-supplied options, then confirms through OnCreateRoomListener. initView finds the views,
 * initData presets count and minute and fills both grids, and initEvent wires the clicks, so
 * initView has to run before the other two. Each grid tap moves the select flag to the tapped bean
 * and updates count or minute. The create button passes both values to the listener and dismisses,
 * while the close button dismisses without calling it.
 */
package com.calvoria.ai.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.calvoria.ai.adapter.AIPkPeopleCountAdapter;
import com.calvoria.ai.adapter.AIPkTargetAdapter;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.AiPkPeopleCountBean;
import com.calvoria.zbase.bean.AiPkTargetBean;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.widget.dialog.WillBaseDialog;

import java.util.List;

/**
 * aipk创建房间
 */

public class AiPkCreateRoomDlg extends WillBaseDialog {

    /**
     * Held as passed, not copied, so the select flags written on taps change the caller's beans,
     * and a later dialog built from the same list presets to that choice.
     */
    private List<AiPkPeopleCountBean> countBeanList;
    private List<AiPkTargetBean> targetBeanList;
    private final OnCreateRoomListener mOnCreateRoomListener;
    /**
     * Current choices sent on create; count and minute stay 0 unless initData finds a non-empty
     * list for them.
     */
    private int count;
    private int minute;

    public interface OnCreateRoomListener {
        /**
         * time receives the minute value of the chosen target option.
         */
        void onCreateRoom(int count, int time);
    }

    public AiPkCreateRoomDlg(Context context, List<AiPkPeopleCountBean> countBeanList, List<AiPkTargetBean> targetBeanList, OnCreateRoomListener onCreateRoomListener) {
        super(context);
        this.countBeanList = countBeanList;
        this.mOnCreateRoomListener = onCreateRoomListener;
        this.targetBeanList = targetBeanList;
    }

    @Override
    public int getLayoutId() {
        // Back presses and outside touches don't dismiss it, so the close and create buttons are
        // the ways out shown here.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        return R.layout.dlg_aipk_create_room;
    }

    @Override
    public void initData() {
        mAIPkPeopleCountAdapter = new AIPkPeopleCountAdapter(getContext());
        mAIPkTargetAdapter = new AIPkTargetAdapter(getContext());
        if (countBeanList != null && countBeanList.size() > 0) {
            // Preset to the option already marked selected, else the first option, so that tapping
            // create without choosing still sends a count. It stays 0 when the list is null or
            // empty, and the grid is then left without a layout manager or adapter.
            count = countBeanList.get(0).count;            //初始化默认人数
            for (AiPkPeopleCountBean bean : countBeanList) {
                if (bean.select) {
                    count = bean.count;
                    break;
                }
            }
            // The span count equals the option count, so every count option sits in one row; three
            // options give three columns.
            rvPkPersons.setLayoutManager(new GridLayoutManager(getContext(), countBeanList.size()));
            rvPkPersons.setAdapter(mAIPkPeopleCountAdapter);
            mAIPkPeopleCountAdapter.addAll(countBeanList);
            // 10dp spacing between items, with edge-side and start padding turned off.
            SpaceDecoration itemDecoration = new SpaceDecoration(SizeUtils.dp2px(10));
            itemDecoration.setPaddingEdgeSide(false);
            itemDecoration.setPaddingStart(false);
            rvPkPersons.addItemDecoration(itemDecoration);
        }
        if (targetBeanList != null && targetBeanList.size() > 0) {
            // Same preset rule as the count: the first bean marked select, else the first option.
            minute = targetBeanList.get(0).minute;          //初始化默认时间
            for (AiPkTargetBean bean : targetBeanList) {
                if (bean.select) {
                    minute = bean.minute;
                    break;
                }
            }
            rvPkTarget.setLayoutManager(new GridLayoutManager(getContext(), 2));        //一次展现两个
            rvPkTarget.setAdapter(mAIPkTargetAdapter);
            mAIPkTargetAdapter.addAll(targetBeanList);
            SpaceDecoration itemDecoration = new SpaceDecoration(SizeUtils.dp2px(14));
            itemDecoration.setPaddingEdgeSide(false);
            itemDecoration.setPaddingStart(false);
            rvPkTarget.addItemDecoration(itemDecoration);
        }
    }

    @Override
    public void initEvent() {
        // Dismisses without invoking the listener, so no room is created.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Clears the flag on every bean but the tapped one, so exactly one stays marked, then
        // redraws the whole list so the old highlight goes away; tapping position 2 of four
        // options leaves the flags false, false, true, false.
        mAIPkPeopleCountAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                for (int i = 0; i < countBeanList.size(); i++) {
                    countBeanList.get(i).select = (i == position);
                }
                count = countBeanList.get(position).count;          //拿到人数
                mAIPkPeopleCountAdapter.notifyDataSetChanged();
            }
        });

        mAIPkTargetAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                for (int i = 0; i < targetBeanList.size(); i++) {
                    targetBeanList.get(i).select = (i == position);
                }
                minute = targetBeanList.get(position).minute;          //拿到答题时间
                mAIPkTargetAdapter.notifyDataSetChanged();
            }
        });

        tvCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener still leads to dismissal, so the choice is dropped.
                if (mOnCreateRoomListener != null) {
                    mOnCreateRoomListener.onCreateRoom(count, minute);
                }
                dismiss();
            }
        });
    }

    private AIPkPeopleCountAdapter mAIPkPeopleCountAdapter;
    private AIPkTargetAdapter mAIPkTargetAdapter;
    private ImageView ivClose;
    private TextView tvCreate;
    private RecyclerView rvPkPersons;
    private RecyclerView rvPkTarget;

    @Override
    public void initView() {
        ivClose = (ImageView) getmView().findViewById(R.id.ivClose);
        tvCreate = (TextView) getmView().findViewById(R.id.tvCreate);
        rvPkPersons = (RecyclerView) getmView().findViewById(R.id.rvPkPersons);
        rvPkTarget = (RecyclerView) getmView().findViewById(R.id.rvPkTarget);
    }

    @Override
    public int setDialogHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int setDialogWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int setGravity() {
        return Gravity.BOTTOM;
    }
}
