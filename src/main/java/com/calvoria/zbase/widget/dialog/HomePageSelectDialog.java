/*
 * Shows a menu docked at the bottom of the screen with personal, archives, settings and cancel
 * buttons. Each of the first three calls its method on the OnSelectListener and closes the dialog;
 * cancel only closes it. The listener is set through setOnReportClickListener.
 */
package com.calvoria.zbase.widget.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.calvoria.zbase.R;

public class HomePageSelectDialog extends WillDialogFragment implements View.OnClickListener {

    private TextView mBtnPersonal;
    private TextView mBtnArchives;
    private TextView mBtnSetting;
    private TextView mBtnCancel;



    private OnSelectListener mListener;


    @Override
    public int getLayoutId() {
        return R.layout.dialog_select_homepage;
    }


    @Override
    public float getDialogWidth() {
        // With a screen width of 1080 px this gives about 972 px.
        return mScreenWidth * 0.9f;
    }

    @Override
    public void initData() {


    }

    @Override
    public void initEvent() {

        mBtnPersonal.setOnClickListener(this);
        mBtnArchives.setOnClickListener(this);
        mBtnSetting.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);

    }

    @Override
    public void initView() {

        mBtnPersonal = getmView().findViewById(R.id.btn_personal);
        mBtnArchives = getmView().findViewById(R.id.btn_archives);
        mBtnSetting = getmView().findViewById(R.id.btn_setting);
        mBtnCancel = getmView().findViewById(R.id.btn_cancel);



    }

    @Override
    public int setGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * mListener is called without a null check, so the listener has to be set before personal,
     * archives or setting is tapped.
     */
    @Override
    public void onClick(View view) {

        if (view == mBtnPersonal) {

            mListener.onPersonal();
            dismiss();

        } else if (view == mBtnArchives) {
            mListener.onArchives();
            dismiss();

        } else if (view == mBtnSetting) {
            mListener.onSetting();
            dismiss();

        } else if (view == mBtnCancel) {
            dismiss();

        }

    }

    /**
     * Despite its name, this setter stores the home page menu listener used by onClick.
     */
    public void setOnReportClickListener(OnSelectListener listener) {
        mListener = listener;
    }


    public interface OnSelectListener {

        void onPersonal();
        void onArchives();
        void onSetting();


    }

}
