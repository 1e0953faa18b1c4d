/*
 * Bottom, full-width chooser among three map options, each row shown only when its constructor
 * flag is true. A tap on a row is forwarded to the matching OnMapSelectListener method, while
 * cancel only closes. Every tap ends in dismiss, whether or not a listener exists.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvoria.zbase.R;

public class SelectMapDialog extends WillBaseDialog implements View.OnClickListener {

    private LinearLayout llGaoDe;
    private LinearLayout llBaiDu;
    private LinearLayout llTencent;
    private TextView tvCancel;

    /**
     * false hides the row with GONE, so a hidden option can never be tapped or reported.
     */
    private boolean gaode;
    private boolean baidu;
    private boolean tencent;

    private OnMapSelectListener mOnMapSelectListener;

    public SelectMapDialog(Context context, boolean gaode, boolean baidu, boolean tencent, OnMapSelectListener onMapSelectListener) {
        super(context);
        this.gaode = gaode;
        this.baidu = baidu;
        this.tencent = tencent;
        this.mOnMapSelectListener = onMapSelectListener;
    }

    @Override
    public void initData() {
        if(gaode){
            llGaoDe.setVisibility(View.VISIBLE);
        }else{
            llGaoDe.setVisibility(View.GONE);
        }
        if(baidu){
            llBaiDu.setVisibility(View.VISIBLE);
        }else{
            llBaiDu.setVisibility(View.GONE);
        }
        if(tencent){
            llTencent.setVisibility(View.VISIBLE);
        }else{
            llTencent.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_select_map;
    }

    @Override
    public void initEvent() {
        llGaoDe.setOnClickListener(this);
        llBaiDu.setOnClickListener(this);
        llTencent.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void initView() {
        llGaoDe = getmView().findViewById(R.id.llGaoDe);
        llBaiDu = getmView().findViewById(R.id.llBaiDu);
        llTencent = getmView().findViewById(R.id.llTencent);
        tvCancel = getmView().findViewById(R.id.tvCancel);
    }

    @Override
    public void onClick(View v) {
        // With a null listener every tap only closes the dialog. tvCancel matches none of the
        // three checks, so it also reaches just dismiss.
        if(mOnMapSelectListener!=null){
            if(v==llGaoDe){
                mOnMapSelectListener.onGaoDeClick();
            }
            if(v==llBaiDu){
                mOnMapSelectListener.onBaiDuClick();
            }
            if(v==llTencent){
                mOnMapSelectListener.onTencentClick();
            }
        }
        dismiss();
    }

    @Override
    public int setDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int setGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * One method per row, so callers receive no type code to interpret; none of them is called for
     * cancel.
     */
    public interface OnMapSelectListener{
        void onGaoDeClick();
        void onBaiDuClick();
        void onTencentClick();
    }
}
