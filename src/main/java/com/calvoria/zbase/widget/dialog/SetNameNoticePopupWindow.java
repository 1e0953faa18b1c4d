/*
 * Small popup with a copy row and a set row for a person's name and remark. The constructor
 * inflates the layout, wires both rows to onClick and relabels them when a remark already exists.
 * It then sets a fixed size and makes the popup dismissable from outside. A tap on the copy row
 * sends onNameNoticeSee if a remark exists, otherwise onNameNoticeCopy. The set row sends
 * onNameNoticeSet. Any click dismisses the popup, and showing it is left to the caller.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvoria.zbase.R;

/**
 * 描述 名字 备注复制或设置
 */

public class SetNameNoticePopupWindow extends PopupWindow implements View.OnClickListener {

    private Context mContext;

    private LinearLayout llCopy;
    private LinearLayout llSet;
    private ImageView ivIcon;
    private TextView tvName;
    private TextView tvNotice;

    /**
     * Fixed at construction. It decides both the labels set in init and which callback the copy
     * row fires.
     */
    private boolean hasSetNotice;// 是否已设置备注

    private View mPopView;

    private OnNameNoticeListener mOnNameNoticeListener;

    public interface OnNameNoticeListener {
        void onNameNoticeCopy();
        void onNameNoticeSee();
        void onNameNoticeSet();
    }

    public SetNameNoticePopupWindow(Context mContext, boolean hasSetNotice, OnNameNoticeListener mOnNameNoticeListener) {
        this.mContext = mContext;
        this.hasSetNotice = hasSetNotice;
        this.mOnNameNoticeListener = mOnNameNoticeListener;
        // init must come first, because setPopupWindow installs the mPopView that init inflates.
        init(mContext);
        setPopupWindow();
    }

    private void init(Context context) {
        // Inflated with no parent, so the root's layout size attributes are not applied. The
        // popup's size comes from setWidth and setHeight instead.
        mPopView = LayoutInflater.from(context).inflate(R.layout.pop_set_namenotice, null);
        llCopy = (LinearLayout) mPopView.findViewById(R.id.llCopy);
        llSet = (LinearLayout) mPopView.findViewById(R.id.llSet);
        ivIcon = (ImageView) mPopView.findViewById(R.id.ivIcon);
        tvName = (TextView) mPopView.findViewById(R.id.tvName);
        tvNotice = (TextView) mPopView.findViewById(R.id.tvNotice);

        llCopy.setOnClickListener(this);
        llSet.setOnClickListener(this);

        // When no remark is set, the icon and texts stay as the layout defines them.
        if (hasSetNotice) {
            ivIcon.setImageResource(R.drawable.icon_set_namenotice_see);
            tvName.setText("查看名字");
            tvNotice.setText("修改备注");
        }
    }

    private void setPopupWindow() {
        this.setContentView(mPopView);
        this.setWidth(mContext.getResources().getDimensionPixelSize(R.dimen.margin_132));  //宽
        this.setHeight(mContext.getResources().getDimensionPixelSize(R.dimen.margin_117));  //高
        // Outside touch, focus and a non-null background together let a tap outside or Back
        // dismiss the popup.
        this.setOutsideTouchable(true);  //外部可以点击
        this.setFocusable(true);  //可聚焦
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onClick(View v) {
        if (mOnNameNoticeListener != null){
            if (v == llCopy){
                if (hasSetNotice) {
                    mOnNameNoticeListener.onNameNoticeSee();
                }else{
                    mOnNameNoticeListener.onNameNoticeCopy();
                }
            }
            if (v == llSet){
                mOnNameNoticeListener.onNameNoticeSet();
            }
        }
        // Dismisses after every click, even with no listener registered.
        dismiss();
    }
}
