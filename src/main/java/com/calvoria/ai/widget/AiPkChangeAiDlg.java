/*
 * Bottom sheet that lists AiPkTargetBean options in a two-column grid and lets the user pick one.
 * minute tracks the pick: initData seeds it, and each item tap moves the select flag to the tapped
 * bean and copies its minute. tvChange hands minute to the listener before dismissing, while
 * ivClose dismisses without calling it.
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
import com.calvoria.ai.adapter.AIPkTargetAdapter;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.AiPkTargetBean;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.widget.dialog.WillBaseDialog;

import java.util.List;

public class AiPkChangeAiDlg extends WillBaseDialog {
    private int minute;
    private List<AiPkTargetBean> targetBeanList;
    private ImageView ivClose;
    private TextView tvChange;
    private RecyclerView rvPkTarget;
    private AIPkTargetAdapter mAIPkTargetAdapter;
    private final OnChangeAiListener mOnChangeAiListener;

    /**
     * The list is kept by reference, so select flags set on tap are written into the caller's
     * beans.
     */
    public AiPkChangeAiDlg(Context context, List<AiPkTargetBean> aiPkTargetBeans, OnChangeAiListener onChangeAiListener) {
        super(context);
        this.targetBeanList = aiPkTargetBeans;
        this.mOnChangeAiListener = onChangeAiListener;
    }

    @Override
    public int getLayoutId() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        return R.layout.dlg_aipk_change_ai;
    }

    @Override
    public void initView() {
        ivClose = (ImageView) getmView().findViewById(R.id.ivClose);
        tvChange = (TextView) getmView().findViewById(R.id.tvChange);
        rvPkTarget = (RecyclerView) getmView().findViewById(R.id.rvPkTarget);
    }

    @Override
    public void initData() {
        // The adapter is created even for a null or empty list because initEvent registers its
        // click listener unconditionally; the grid itself is set up only when there are items.
        mAIPkTargetAdapter = new AIPkTargetAdapter(getContext());
        if (targetBeanList != null && targetBeanList.size() > 0) {
            // Defaults to the item already flagged as selected, or the first item if none is.
            minute = targetBeanList.get(0).minute;
            for (AiPkTargetBean bean : targetBeanList) {
                if (bean.select) {
                    minute = bean.minute;
                    break;
                }
            }
            rvPkTarget.setLayoutManager(new GridLayoutManager(getContext(), 2));
            rvPkTarget.setAdapter(mAIPkTargetAdapter);
            mAIPkTargetAdapter.addAll(targetBeanList);
            // Puts 14dp gaps between cells, with edge and start padding turned off.
            SpaceDecoration itemDecoration = new SpaceDecoration(SizeUtils.dp2px(14));
            itemDecoration.setPaddingEdgeSide(false);
            itemDecoration.setPaddingStart(false);
            rvPkTarget.addItemDecoration(itemDecoration);
        }
    }

    @Override
    public void initEvent() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mAIPkTargetAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // Leaves exactly one bean selected; tapping index 1 of three items gives false,
                // true, false.
                for (int j = 0; j < targetBeanList.size(); j++) {
                    targetBeanList.get(j).select = j == i;
                }
                minute = targetBeanList.get(i).minute;
                // A full rebind, so the previously highlighted cell is redrawn as unselected too.
                mAIPkTargetAdapter.notifyDataSetChanged();
            }
        });

        tvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnChangeAiListener != null) {
                    // A null listener is allowed; the dialog still closes.
                    mOnChangeAiListener.onChangeAi(minute);
                }
                dismiss();
            }
        });
    }

    @Override
    public int setGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int setDialogWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int setDialogHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Receives the chosen item's minute, the already selected or else first item's if none was
     * tapped, or 0 for an empty list.
     */
    public interface OnChangeAiListener {
        public void onChangeAi(int minute);
    }
}
