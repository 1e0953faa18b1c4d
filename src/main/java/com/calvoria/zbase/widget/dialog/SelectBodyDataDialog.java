/*
 * Bottom sheet for recording, or setting a target for, one body measurement. The value is picked
 * on a TapeView2 ruler and returned through OnSaveListener. The constructor fixes the type, label,
 * unit, starting value and the ruler's min, max and step. The ruler's change callback overwrites
 * value and redraws the number, and confirm hands type and the latest value to the listener before
 * dismissing. Cancel dismisses without calling the listener.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvoria.zbase.R;
import com.calvoria.zbase.widget.rule.TapeView2;

public class SelectBodyDataDialog extends WillBaseDialog {


    /**
     * Receives the constructor's type and the last value, either the starting one or the one last
     * set by the ruler.
     */
    public interface OnSaveListener{
        void onSave(int type,float value);
    }

    private TextView tvCancel;
    private TextView tvName;
    private TextView tvTarget;
    private TextView tvUnit;
    private TapeView2 tap;
    private TextView tvConfirm;

    /**
     * 1 titles the dialog as a record; any other value titles it as a target.
     */
    private int operate;
    private int type;
    private String name;
    private String unit;
    private float value;
    private float min;
    private float max;
    /**
     * Passed to TapeView2.setValue right after min and max.
     */
    private float per;
    private OnSaveListener onSaveListener;

    public SelectBodyDataDialog(Context context, int operate, int type, String name, String unit, float value,
                                float min, float max, float per, OnSaveListener onSaveListener) {
        super(context);
        this.operate = operate;
        this.type = type;
        this.name = name;
        this.unit = unit;
        this.value = value;
        this.min = min;
        this.max = max;
        this.per = per;
        this.onSaveListener = onSaveListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_select_body_data;
    }

    @Override
    public void initData() {
        if(operate == 1){
            tvName.setText("记录"+name);
        }else{
            tvName.setText("目标"+name);
        }
        // Shows the starting value before the ruler is touched, with the same formatting that
        // later updates use.
        setValues();
        tvUnit.setText(unit);
        tap.setValue(value,min,max,per,10,1);
    }

    @Override
    public void initEvent() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSaveListener.onSave(type,value);
                dismiss();
            }
        });
        tap.setOnDistanceChangeListener(new TapeView2.OnDistanceChangeListener() {
            @Override
            public void onDistanceChange(float distance) {
                // Keeps value equal to the latest ruler reading, so confirm reports what was on
                // screen last.
                value = distance;
                setValues();
            }
        });
    }

    private void setValues() {
        // Types 2, 3 and 10 keep the fraction, and every other type is truncated by the int cast.
        // For example, 65.8 shows as "65" for type 1 but as "65.8" for type 2. Only the display
        // changes: value keeps its fraction, and that is what onSave receives.
        if(type!=2&&type!=3&&type!=10){
            tvTarget.setText(""+(int)value);
        }else{
            tvTarget.setText(""+value);
        }
    }

    @Override
    public void initView() {
        tvCancel = getmView().findViewById(R.id.tvCancel);
        tvConfirm = getmView().findViewById(R.id.tvConfirm);
        tvName = getmView().findViewById(R.id.tvName);
        tvTarget = getmView().findViewById(R.id.tvTarget);
        tvUnit = getmView().findViewById(R.id.tvUnit);
        tap = getmView().findViewById(R.id.tap);
    }

    @Override
    public int setGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int setDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
