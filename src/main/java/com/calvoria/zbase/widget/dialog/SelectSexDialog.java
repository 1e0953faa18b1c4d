/*
 * Centered dialog, 80% of screen width, that picks between two values and reports the choice only
 * on confirm. sex holds the pending choice: it starts at the constructor value, and each row tap
 * updates both the radio icons and the field. Confirm passes the current value to
 * OnSexClickListener if one is set; cancel closes without reporting.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvoria.zbase.R;
import com.calvoria.zbase.utils.ScreenUtils;

public class SelectSexDialog extends WillBaseDialog implements View.OnClickListener {

    private TextView tvCancel;
    private TextView tvConfirm;


    private RelativeLayout rlMan;
    private RelativeLayout rlWoman;

    private ImageView mIvMan;
    private ImageView mIvWoman;

    /**
     * 1 and 2 stand for the two rows. Any other starting value, such as 0, leaves both icons as
     * laid out, and confirm then reports that value unchanged.
     */
    private int sex;

    private OnSexClickListener onSexClickListener;


    public SelectSexDialog(Context context,int sex,OnSexClickListener onSexClickListener) {
        super(context);
        this.sex = sex;
        this.onSexClickListener = onSexClickListener;
    }

    /**
     * Setting both icons on each call leaves exactly one of them showing as selected.
     */
    private void selectMan() {
        mIvMan.setImageResource(R.drawable.icon_common_single_selected);
        mIvWoman.setImageResource(R.drawable.icon_common_single_unselected);
    }

    private void selectWoman() {
        mIvWoman.setImageResource(R.drawable.icon_common_single_selected);
        mIvMan.setImageResource(R.drawable.icon_common_single_unselected);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_select_sex;
    }

    @Override
    public void initData() {
        if(sex==1){
            selectMan();
        }else if(sex==2){
            selectWoman();
        }
    }

    @Override
    public void initEvent() {
        rlMan.setOnClickListener(this);
        rlWoman.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    @Override
    public void initView() {
        mIvMan = getmView().findViewById(R.id.ivMan);
        mIvWoman = getmView().findViewById(R.id.ivWoman);
        rlMan = getmView().findViewById(R.id.rlMan);
        rlWoman = getmView().findViewById(R.id.rlWoman);
        rlMan = getmView().findViewById(R.id.rlMan);
        rlWoman = getmView().findViewById(R.id.rlWoman);
        tvCancel = getmView().findViewById(R.id.tvCancel);
        tvConfirm = getmView().findViewById(R.id.tvConfirm);
    }

    @Override
    public void onClick(View v) {
        // Row taps do not dismiss, so the user can switch back and forth; only confirm and cancel
        // close the dialog.
        if(v==tvCancel){
            dismiss();
        }
        if(v==tvConfirm){
            if(onSexClickListener!=null){
                onSexClickListener.onSexClick(sex);
            }
            dismiss();
        }
        if(v==rlMan){
            selectMan();
            sex = 1;
        }
        if(v==rlWoman){
            selectWoman();
            sex = 2;
        }
    }

    @Override
    public int setDialogWidth() {
        // For example, a 1080px-wide screen gives (int)(1080 * 0.8f) = 864px.
        return (int) (ScreenUtils.getScreenWidth()*0.8f);
    }

    @Override
    public int setDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int setGravity() {
        return Gravity.CENTER;
    }

    public interface OnSexClickListener{
        void onSexClick(int sex);
    }

}
