/*
 * Shows a drop-down of eight member filter options and reports the chosen filter to the caller.
 * Construction inflates the layout, attaches this single click handler to each option and then
 * sizes and configures the window. onClick maps the tapped view to a user_type code and label,
 * hands both to the listener if one was given, and closes the popup. Unlike the ranking popup, it
 * reports no position index.
 */
package com.calvoria.rungroup.miniclub.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvoria.find.R;

public class ClubFansSortPopupWindow extends PopupWindow implements View.OnClickListener {
    private Context mContext;
    private TextView tvAll, tvVip, tvDay7, tvDay30, tvMember, tvNoJoin, tvBlack, tvAdmin;
    private View mPopView;
    private OnSortSelectListener mOnSortSelectListener;
    private String text;
    /**
     * This is the code sent to the listener. It is 0 for the all option and otherwise does not
     * follow the layout order: tvAdmin maps to 7, while tvNoJoin and tvBlack map to 5 and 6.
     */
    private int user_type;

    /**
     * The listener may be null. In that case a selection is only recorded in the fields, and the
     * popup still closes.
     */
    public ClubFansSortPopupWindow(Context context, OnSortSelectListener onSortSelectListener) {
        super();
        mContext = context;
        mOnSortSelectListener = onSortSelectListener;
        init(context);
        setPopupWindow();
    }


    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        mPopView = inflater.inflate(R.layout.pop_club_fans_sort, null);
        tvAll = (TextView) mPopView.findViewById(R.id.tvAll);
        tvVip = (TextView) mPopView.findViewById(R.id.tvVip);
        tvDay7 = (TextView) mPopView.findViewById(R.id.tvDay7);
        tvDay30 = (TextView) mPopView.findViewById(R.id.tvDay30);
        tvMember = (TextView) mPopView.findViewById(R.id.tvMember);
        tvNoJoin = (TextView) mPopView.findViewById(R.id.tvNoJoin);
        tvBlack = (TextView) mPopView.findViewById(R.id.tvBlack);
        tvAdmin = (TextView) mPopView.findViewById(R.id.tvAdmin);
        tvAll.setOnClickListener(this);
        tvVip.setOnClickListener(this);
        tvDay7.setOnClickListener(this);
        tvDay30.setOnClickListener(this);
        tvMember.setOnClickListener(this);
        tvNoJoin.setOnClickListener(this);
        tvBlack.setOnClickListener(this);
        tvAdmin.setOnClickListener(this);
    }

    private void setPopupWindow() {
        // 设置PopupWindow的View
        this.setContentView(mPopView);
        // 设置PopupWindow弹出窗体的宽
        this.setWidth(mContext.getResources().getDimensionPixelSize(R.dimen.margin_70));
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        // 设置透明背景
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    @Override
    public void onClick(View v) {
        // These checks are independent ifs rather than else-if, but each option view matches
        // exactly one branch, so a single code and label pair is set per tap.
        if (v == tvAll) {
            text = "全部";
            user_type = 0;
        }
        if (v == tvVip) {
            user_type = 1;
            text = "会员";
        }

        if (v == tvDay7) {
            user_type = 2;
            text = "7日活跃";
        }
        if (v == tvDay30) {
            user_type = 3;
            text = "30日活跃";
        }
        if (v == tvMember) {
            user_type = 4;
            text = "仅成员";
        }
        if (v == tvAdmin) {
            user_type = 7;
            text = "管理员";
        }
        if (v == tvNoJoin) {
            user_type = 5;
            text = "未参与";
        }
        if (v == tvBlack) {
            user_type = 6;
            text = "黑名单";
        }
        // The filter is reported before dismiss, so the caller gets the code and label while the
        // window is still open.
        if (mOnSortSelectListener != null) {
            mOnSortSelectListener.onSortSelect(user_type, text);
        }
        dismiss();
    }

    public interface OnSortSelectListener {
        void onSortSelect(int user_type, String text);
    }
}
