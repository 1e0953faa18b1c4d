/*
 * Centered dialog, 260dp wide, with two payment rows; a tap reports a type code to
 * OnSelectPayTypeListener and closes the dialog. llWx reports 1 and llZfb reports 2. With a null
 * listener a tap only closes.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.calvoria.zbase.R;
import com.calvoria.zbase.utils.SizeUtils;

public class SelectPayTypeDialog extends WillBaseDialog {

    private LinearLayout llWx;
    private LinearLayout llZfb;
    private OnSelectPayTypeListener listener;

    public SelectPayTypeDialog(Context context, OnSelectPayTypeListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_select_pay_type;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        llWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onSelectPayType(1);
                }
                dismiss();
            }
        });
        llZfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onSelectPayType(2);
                }
                dismiss();
            }
        });
    }

    @Override
    public void initView() {
        llWx = getmView().findViewById(R.id.llWx);
        llZfb = getmView().findViewById(R.id.llZfb);
    }

    @Override
    public int setDialogWidth() {
        // The width is given in dp and converted with SizeUtils.dp2px, so its pixel size follows
        // screen density.
        return SizeUtils.dp2px(260.0F);
    }

    @Override
    public int setGravity() {
        return Gravity.CENTER;
    }

    /**
     * type is 1 for llWx and 2 for llZfb; this dialog sends no other value.
     */
    public interface OnSelectPayTypeListener{
        void onSelectPayType(int type);
    }
}
