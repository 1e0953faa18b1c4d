/*
 * Shows a small popup of five distance filters, the plain nearby option and 1, 3, 5 and 10 km. The
 * tapped option goes to an OnNearSelectListener as a distance and a label. The constructor
 * inflates the views, sizes the window and highlights the given distance through changeState. Each
 * tap sets distance and text, notifies the listener and dismisses the window. Taps do not call
 * changeState, so the highlight changes only when a caller calls it or builds a new window.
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

public class ActiveNearPopupWindow extends PopupWindow implements View.OnClickListener {

    private Context mContext;
    private View mPopView;
    private TextView tvNear;
    private TextView tvNear1;
    private TextView tvNear3;
    private TextView tvNear5;
    private TextView tvNear10;

    /**
     * Chosen distance in km, with 0 for the plain nearby option; text holds its label and stays
     * null until a tap.
     */
    private int distance;
    private String text;
    private OnNearSelectListener mOnNearSelectListener;

    public interface OnNearSelectListener {
        void onNearSelect(int distance, String text);
    }

    public ActiveNearPopupWindow(Context context, int distance, OnNearSelectListener onNearSelectListener) {
        this.mContext = context;
        this.distance = distance;
        this.mOnNearSelectListener = onNearSelectListener;
        init(mContext);
        setPopupWindow();
        changeState(distance);
    }

    private void init(Context context) {
        mPopView = LayoutInflater.from(context).inflate(R.layout.pop_active_location, null);
        tvNear = (TextView) mPopView.findViewById(R.id.tvNear);
        tvNear1 = (TextView) mPopView.findViewById(R.id.tvNear1);
        tvNear3 = (TextView) mPopView.findViewById(R.id.tvNear3);
        tvNear5 = (TextView) mPopView.findViewById(R.id.tvNear5);
        tvNear10 = (TextView) mPopView.findViewById(R.id.tvNear10);

        tvNear.setOnClickListener(this);
        tvNear1.setOnClickListener(this);
        tvNear3.setOnClickListener(this);
        tvNear5.setOnClickListener(this);
        tvNear10.setOnClickListener(this);
    }

    private void setPopupWindow() {
        this.setContentView(mPopView);
        // Width comes from the margin_100 dimension and height from the content. Being
        // outside-touchable and focusable lets a tap outside dismiss the window.
        this.setWidth(mContext.getResources().getDimensionPixelSize(R.dimen.margin_100));
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * Gives the option for distance the selected text color and bold type, and resets the other
     * four to the plain color and default type. Only 0, 1, 3 and 5 have their own branches, so any
     * other value highlights the 10 km option.
     */
    public void changeState(int distance) {
        if (distance == 0) {
            tvNear.setTextColor(Color.parseColor("#292931"));
            tvNear1.setTextColor(Color.parseColor("#656573"));
            tvNear3.setTextColor(Color.parseColor("#656573"));
            tvNear5.setTextColor(Color.parseColor("#656573"));
            tvNear10.setTextColor(Color.parseColor("#656573"));

            tvNear.setTypeface(Typeface.DEFAULT_BOLD);
            tvNear1.setTypeface(Typeface.DEFAULT);
            tvNear3.setTypeface(Typeface.DEFAULT);
            tvNear5.setTypeface(Typeface.DEFAULT);
            tvNear10.setTypeface(Typeface.DEFAULT);
        } else if (distance == 1) {
            tvNear.setTextColor(Color.parseColor("#656573"));
            tvNear1.setTextColor(Color.parseColor("#292931"));
            tvNear3.setTextColor(Color.parseColor("#656573"));
            tvNear5.setTextColor(Color.parseColor("#656573"));
            tvNear10.setTextColor(Color.parseColor("#656573"));

            tvNear.setTypeface(Typeface.DEFAULT);
            tvNear1.setTypeface(Typeface.DEFAULT_BOLD);
            tvNear3.setTypeface(Typeface.DEFAULT);
            tvNear5.setTypeface(Typeface.DEFAULT);
            tvNear10.setTypeface(Typeface.DEFAULT);
        } else if (distance == 3) {
            tvNear.setTextColor(Color.parseColor("#656573"));
            tvNear1.setTextColor(Color.parseColor("#656573"));
            tvNear3.setTextColor(Color.parseColor("#292931"));
            tvNear5.setTextColor(Color.parseColor("#656573"));
            tvNear10.setTextColor(Color.parseColor("#656573"));

            tvNear.setTypeface(Typeface.DEFAULT);
            tvNear1.setTypeface(Typeface.DEFAULT);
            tvNear3.setTypeface(Typeface.DEFAULT_BOLD);
            tvNear5.setTypeface(Typeface.DEFAULT);
            tvNear10.setTypeface(Typeface.DEFAULT);
        } else if (distance == 5) {
            tvNear.setTextColor(Color.parseColor("#656573"));
            tvNear1.setTextColor(Color.parseColor("#656573"));
            tvNear3.setTextColor(Color.parseColor("#656573"));
            tvNear5.setTextColor(Color.parseColor("#292931"));
            tvNear10.setTextColor(Color.parseColor("#656573"));

            tvNear.setTypeface(Typeface.DEFAULT);
            tvNear1.setTypeface(Typeface.DEFAULT);
            tvNear3.setTypeface(Typeface.DEFAULT);
            tvNear5.setTypeface(Typeface.DEFAULT_BOLD);
            tvNear10.setTypeface(Typeface.DEFAULT);
        } else {
            tvNear.setTextColor(Color.parseColor("#656573"));
            tvNear1.setTextColor(Color.parseColor("#656573"));
            tvNear3.setTextColor(Color.parseColor("#656573"));
            tvNear5.setTextColor(Color.parseColor("#656573"));
            tvNear10.setTextColor(Color.parseColor("#292931"));

            tvNear.setTypeface(Typeface.DEFAULT);
            tvNear1.setTypeface(Typeface.DEFAULT);
            tvNear3.setTypeface(Typeface.DEFAULT);
            tvNear5.setTypeface(Typeface.DEFAULT);
            tvNear10.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    /**
     * Only the five option views use this listener, so one branch sets distance and text. The
     * listener is told only when it is non-null, and the popup closes either way.
     */
    @Override
    public void onClick(View v) {
        if (v == tvNear10) {
            distance = 10;
            text = "附近10km";
        }

        if (v == tvNear5) {
            distance = 5;
            text = "附近5km";
        }

        if (v == tvNear3) {
            distance = 3;
            text = "附近3km";
        }

        if (v == tvNear1) {
            distance = 1;
            text = "附近1km";
        }

        if (v == tvNear) {
            distance = 0;
            text = "附近";
        }

        if (null != mOnNearSelectListener) {
            mOnNearSelectListener.onNearSelect(distance, text);
        }
        dismiss();
    }
}
