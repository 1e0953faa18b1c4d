/*
 * Shows a fixed-width drop-down of five ranking sort options and reports the tapped one to the
 * caller. The constructor inflates the layout, wires every option to this one click handler and
 * then configures the window. onClick maps the tapped view to a type code, a label and a 1-based
 * position, passes all three to the listener, and closes the popup.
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

public class ActiveRankSortPopupWindow extends PopupWindow implements View.OnClickListener {

    private Context mContext;
    private TextView tvZH, tvJZS, tvSWS, tvDBS, tvJJS;
    private View mPopView;
    private OnSortSelectListener mOnSortSelectListener;

    private String text;
    /**
     * Holds the last selection: mType is the code sent to the listener and index is the option's
     * 1-based position in the list.
     */
    private int index;
    private int mType;

    public ActiveRankSortPopupWindow(Context context, OnSortSelectListener onSortSelectListener) {
        super();
        mContext = context;
        mOnSortSelectListener = onSortSelectListener;
        init(context);
        setPopupWindow();
    }


    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        mPopView = inflater.inflate(R.layout.pop_active_rank_sort, null);
        tvZH = (TextView) mPopView.findViewById(R.id.tvZH);
        tvJZS = (TextView) mPopView.findViewById(R.id.tvJZS);
        tvSWS = (TextView) mPopView.findViewById(R.id.tvSWS);
        tvDBS = (TextView) mPopView.findViewById(R.id.tvDBS);
        tvJJS = (TextView) mPopView.findViewById(R.id.tvJJS);
        tvZH.setOnClickListener(this);
        tvJZS.setOnClickListener(this);
        tvSWS.setOnClickListener(this);
        tvDBS.setOnClickListener(this);
        tvJJS.setOnClickListener(this);
    }

    private void setPopupWindow() {
        // 设置PopupWindow的View
        this.setContentView(mPopView);
        // 设置PopupWindow弹出窗体的宽
        this.setWidth(mContext.getResources().getDimensionPixelSize(R.dimen.margin_70));
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Together, outside touches and focus let a tap outside the window or the back key close
        // it without choosing anything.
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        // 设置透明背景
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    @Override
    public void onClick(View v) {
        // Type codes do not follow list order. For example, tapping tvSWS (third row) sends type
        // 10 with index 3, while the first row sends type 5 with index 1.
        if (v == tvZH) {
            mType = 5;
            text = "综合";
            index = 1;
        }
        if (v == tvJZS) {
            mType = 1;
            text = "击中数";
            index = 2;
        }

        if (v == tvSWS) {
            mType = 10;
            text = "死亡数";
            index = 3;
        }

        if (v == tvDBS) {
            mType = 3;
            text = "打靶数";
            index = 4;
        }
        if (v == tvJJS) {
            mType = 2;
            text = "接箭数";
            index = 5;
        }
        if (mOnSortSelectListener != null) {
            mOnSortSelectListener.onSortSelect(mType, text, index);
        }
        // The listener runs before dismiss, so it receives the choice while the popup is still
        // showing.
        dismiss();
    }


    public interface OnSortSelectListener {
        void onSortSelect(int type, String text, int index);
    }
}
