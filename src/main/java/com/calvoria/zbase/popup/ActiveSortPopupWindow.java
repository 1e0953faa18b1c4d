/*
 * Shows a small dropdown with three sort options and reports the chosen one to a listener. The
 * constructor inflates the layout, sets up the window and then highlights the option that matches
 * the initial type. That order matters because changeState uses views that init creates. A tap
 * stores the option's type code (0, 1 or 2) and its label, passes them to OnSortSelectListener and
 * dismisses the window. Callers can hide or show the distance and price options, each together
 * with its divider line.
 */
package com.calvoria.zbase.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvoria.zbase.R;

/**
 * 排序选择弹窗
 */
public class ActiveSortPopupWindow extends PopupWindow implements View.OnClickListener {

    private Context mContext;
    private View mPopView;
    private OnSortSelectListener mOnSortSelectListener;
    /**
     * Type code of the current choice: 0 for default, 1 for distance, 2 for price; it is kept
     * across showings of the same instance.
     */
    private int sort_type;

    private TextView tvSortDefault, tvSortDistance, tvSortPrice;
    private View line, line2;
    /**
     * Label sent with the last tap, set only in onClick.
     */
    private String text;

    public ActiveSortPopupWindow(Context context, int sortType, OnSortSelectListener listener) {
        mContext = context;
        sort_type = sortType;
        mOnSortSelectListener = listener;
        init(context);
        setPopupWindow();
        changeState(sort_type);
    }

    private void init(Context context) {
        mPopView = LayoutInflater.from(context).inflate(R.layout.pop_active_sort, null);
        line = mPopView.findViewById(R.id.line);
        line2 = mPopView.findViewById(R.id.line2);
        tvSortDefault = mPopView.findViewById(R.id.tvSortDefault);
        tvSortDistance = mPopView.findViewById(R.id.tvSortDistance);
        tvSortPrice = mPopView.findViewById(R.id.tvSortPrice);

        tvSortDefault.setOnClickListener(this);
        tvSortDistance.setOnClickListener(this);
        tvSortPrice.setOnClickListener(this);
    }

    /**
     * Width comes from the margin_100 dimension and height wraps the content. Focusable plus
     * outside-touchable lets a tap outside close the window, and the transparent background
     * drawable makes outside touches dismiss it on older platform versions.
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

    /**
     * Gives one option the selected color and bold font and resets the other two. Any type other
     * than 0 or 1 falls to the price branch, so 5 also highlights price. onClick does not call
     * this, so the highlight moves only when a caller invokes it.
     */
    public void changeState(int type) {
        if (type == 0) {
            tvSortDefault.setTextColor(Color.parseColor("#292931"));
            tvSortDistance.setTextColor(Color.parseColor("#656573"));
            tvSortPrice.setTextColor(Color.parseColor("#656573"));
            tvSortDefault.setTypeface(Typeface.DEFAULT_BOLD);
            tvSortDistance.setTypeface(Typeface.DEFAULT);
            tvSortPrice.setTypeface(Typeface.DEFAULT);
        } else if (type == 1) {
            tvSortDefault.setTextColor(Color.parseColor("#656573"));
            tvSortDistance.setTextColor(Color.parseColor("#292931"));
            tvSortPrice.setTextColor(Color.parseColor("#656573"));
            tvSortDefault.setTypeface(Typeface.DEFAULT);
            tvSortDistance.setTypeface(Typeface.DEFAULT_BOLD);
            tvSortPrice.setTypeface(Typeface.DEFAULT);
        } else {
            tvSortDefault.setTextColor(Color.parseColor("#656573"));
            tvSortDistance.setTextColor(Color.parseColor("#656573"));
            tvSortPrice.setTextColor(Color.parseColor("#292931"));
            tvSortDefault.setTypeface(Typeface.DEFAULT);
            tvSortDistance.setTypeface(Typeface.DEFAULT);
            tvSortPrice.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    @Override
    public void onClick(View view) {
        // Separate ifs compare the tapped view by identity; only the three option views are
        // registered, so exactly one of them matches.
        if (view == tvSortDefault) {
            sort_type = 0;
            text = "默认排序";
        }
        if (view == tvSortDistance) {
            sort_type = 1;
            text = "离我最近";
        }
        if (view == tvSortPrice) {
            sort_type = 2;
            text = "价格最低";
        }
        // The listener is optional; the window closes whether or not one was given.
        if (mOnSortSelectListener != null) {
            mOnSortSelectListener.onSortSelect(sort_type, text);
        }
        dismiss();
    }

    /**
     * The divider line and the distance option are hidden together with GONE, so the remaining
     * options close up without a gap; showDistance reverses this.
     */
    public void hideDistance() {
        if (line != null) {
            line.setVisibility(View.GONE);
            tvSortDistance.setVisibility(View.GONE);
        }
    }

    public void showDistance() {
        if (line != null) {
            line.setVisibility(View.VISIBLE);
            tvSortDistance.setVisibility(View.VISIBLE);
        }
    }

    /**
     * line2 is the divider paired with the price option, so it is hidden or shown together with
     * it.
     */
    public void hidePrice() {
        if (tvSortPrice != null) {
            line2.setVisibility(View.GONE);
            tvSortPrice.setVisibility(View.GONE);
        }
    }

    public void showPrice() {
        if (tvSortPrice != null) {
            line2.setVisibility(View.VISIBLE);
            tvSortPrice.setVisibility(View.VISIBLE);
        }
    }

    public interface OnSortSelectListener {
        void onSortSelect(int type, String txt);
    }
}
