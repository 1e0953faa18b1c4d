/*
 * Shows a small popup with two choices and reports which one the user tapped. The constructor
 * inflates the layout, makes this class the click listener of both text views and sizes the window
 * to its content. onClick hands a localized label plus an index to the registered OnPrivacyClick
 * and then dismisses. setPrivacyClickListener must be called before the popup can be tapped,
 * because onClick calls the listener without a null check.
 */
package com.calvoria.setting.personaldata.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvoria.setting.R;

public class AgePrivacyPop extends PopupWindow implements View.OnClickListener  {

    private TextView mAgeOpen;
    private TextView mAgePrivate;
    private View mPopView;
    private OnPrivacyClick mOnSortClick;
    private Context mContext;

    public AgePrivacyPop(Context context) {
        mContext = context;
        init(context);
        setPopupWindow();
    }

    private void init(Context context) {
        mPopView = LayoutInflater.from(context).inflate(R.layout.age_privacy_sort, null);
        mAgeOpen = mPopView.findViewById(R.id.age_open);
        mAgePrivate = mPopView.findViewById(R.id.age_private);
        mAgeOpen.setOnClickListener(this);
        mAgePrivate.setOnClickListener(this);
    }

    private void setPopupWindow() {
        setContentView(mPopView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.age_open) {
            // The open choice reports index 1 and the private choice reports index 0, so callers
            // can store the index instead of comparing labels.
            mOnSortClick.onPrivacyClick(mContext.getString(R.string.dynamic_state_open), 1);
            dismiss();
        } else if (v.getId() == R.id.age_private) {
            mOnSortClick.onPrivacyClick(mContext.getString(R.string.dynamic_state_private), 0);
            dismiss();
        }
    }

    public void setPrivacyClickListener(OnPrivacyClick onSortClick) {
        mOnSortClick = onSortClick;
    }

    public interface OnPrivacyClick {
        void onPrivacyClick(String value, int index);
    }
}
