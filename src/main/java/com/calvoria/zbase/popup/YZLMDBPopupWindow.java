/*
 * Offers two comparison-period options in a small dropdown and reports the tapped one to a
 * listener. A tap on the first option sets type 1 and on the second type 2, each with its label.
 * It then notifies OnSortSelectListener if one is set and dismisses the window. No option is
 * highlighted and no initial type is taken, so sort_type carries a chosen value only after a tap.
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
 * 对比时间段 筛选项 弹窗
 */
public class YZLMDBPopupWindow extends PopupWindow implements View.OnClickListener {

    private Context mContext;
    private View mPopView;
    private OnSortSelectListener mOnSortSelectListener;
    private int sort_type;

    private TextView tvSort7, tvSort30;
    private String text;

    public YZLMDBPopupWindow(Context context, OnSortSelectListener listener) {
        mContext = context;
        mOnSortSelectListener = listener;
        init(context);
        setPopupWindow();
    }

    private void init(Context context) {
        mPopView = LayoutInflater.from(context).inflate(R.layout.pop_yzlm_db_sort, null);
        tvSort7 = mPopView.findViewById(R.id.tvSort7);
        tvSort30 = mPopView.findViewById(R.id.tvSort30);

        tvSort7.setOnClickListener(this);
        tvSort30.setOnClickListener(this);
    }

    /**
     * Width comes from margin_100 and height wraps the content. Being focusable and
     * outside-touchable with a transparent background, the window closes when the user taps
     * outside it.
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
        // Type codes here start at 1; a tap never assigns the field's default of 0.
        if (view == tvSort7) {
            sort_type = 1;
            text = "对比7天前";
        }
        if (view == tvSort30) {
            sort_type = 2;
            text = "对比30天前";
        }
        if (mOnSortSelectListener != null) {
            mOnSortSelectListener.onSelect(sort_type, text);
        }
        dismiss();
    }


    public interface OnSortSelectListener {
        void onSelect(int type, String txt);
    }
}
