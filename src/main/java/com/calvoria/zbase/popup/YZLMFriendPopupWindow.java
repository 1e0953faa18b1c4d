/*
 * Offers three scope options in a small dropdown and reports the tapped one to a listener. Each
 * option maps to a type code of 1, 2 or 3 and a label. onClick stores both, passes them to
 * OnSortSelectListener when one is set and dismisses the window. The window keeps no highlight, so
 * callers track the current choice from the callback.
 */
package com.calvoria.zbase.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvoria.zbase.R;

/**
 * 全国/同城/好友 范围筛选项 弹窗
 */
public class YZLMFriendPopupWindow extends PopupWindow implements View.OnClickListener {

    private Context mContext;
    private View mPopView;
    private OnSortSelectListener mOnSortSelectListener;
    private int sort_type;

    private TextView tvSort1, tvSort2, tvSort3;
    private String text;

    public YZLMFriendPopupWindow(Context context, OnSortSelectListener listener) {
        mContext = context;
        mOnSortSelectListener = listener;
        init(context);
        setPopupWindow();
    }

    private void init(Context context) {
        mPopView = LayoutInflater.from(context).inflate(R.layout.pop_yzlm_friend_sort, null);
        tvSort1 = mPopView.findViewById(R.id.tvSort1);
        tvSort2 = mPopView.findViewById(R.id.tvSort2);
        tvSort3 = mPopView.findViewById(R.id.tvSort3);

        tvSort1.setOnClickListener(this);
        tvSort2.setOnClickListener(this);
        tvSort3.setOnClickListener(this);
    }

    /**
     * Width comes from margin_100 and height wraps the content. The focusable, outside-touchable
     * window with a transparent background closes on a tap outside it.
     */
    private void setPopupWindow() {
        setContentView(mPopView);
        setWidth(mContext.getResources().getDimensionPixelSize(R.dimen.margin_100));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        setBackgroundDrawable(dw);
    }

    @Override
    public void onClick(View view) {
        // Only the three option views carry this click listener, so one of the checks always
        // matches and sets sort_type and text before the callback. Codes start at 1 here, while
        // ActiveSortPopupWindow uses 0 for its first option.
        if (view == tvSort1) {
            sort_type = 1;
            text = "全国";
        }
        if (view == tvSort2) {
            sort_type = 2;
            text = "同城";
        }
        if (view == tvSort3) {
            sort_type = 3;
            text = "好友";
        }
        // Without a listener the notification is skipped, but the window still closes.
        if (mOnSortSelectListener != null) {
            mOnSortSelectListener.onSelect(sort_type, text);
        }
        dismiss();
    }

    public interface OnSortSelectListener {
        void onSelect(int type, String txt);
    }
}
