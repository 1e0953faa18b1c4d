/*
 * Fragment dialog that shows a person's picture, name and description with continue and exit
 * buttons, and cannot be cancelled by back or an outside tap. Call initData(url, name, desc) and
 * the two listener setters before the fragment builds its views: initData() and initEvent() read
 * those fields at that point. When no exit listener is set, exit just closes the dialog.
 */
package com.calvoria.zbase.widget.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calvoria.zbase.R;
import com.calvoria.zbase.utils.FrescoUtil;

public class HRTipDialog extends WillDialogFragment {


    private View.OnClickListener onGoonListener;
    private View.OnClickListener onExitListener;
    private  String  url;
    private String  name;
    private String  desc;


    private SimpleDraweeView pic;
    private TextView         tvName;
    private TextView         tvDesc;
    private TextView         tvGoon;
    private TextView         tvExit;



    @Override
    public float getDialogWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }


    @Override
    public int getLayoutId() {
        // getDialog() is used here, so this method expects the fragment's dialog to exist already.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        return R.layout.dialog_hr_tip;
    }

    @Override
    public void initData() {
        // Content is filled only when a name was given, so a url and description without a name
        // are ignored.
        if (name != null) {
            FrescoUtil.load(url, pic, 70, 70);
            tvName.setText(name);
            tvDesc.setText(desc);
        }
    }

    @Override
    public void initEvent() {
        tvGoon.setOnClickListener(onGoonListener);
        // An exit listener set after this point is not used, because the listener is chosen once
        // here.
        tvExit.setOnClickListener(onExitListener != null ? onExitListener : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void initView() {
        pic = getmView().findViewById(R.id.iv_pic);
        tvName = getmView().findViewById(R.id.name);
        tvDesc = getmView().findViewById(R.id.desc);
        tvGoon = getmView().findViewById(R.id.goon);
        tvExit = getmView().findViewById(R.id.exit);
    }



    public void setOnConfirmClickListener(View.OnClickListener onClickListener){

        onGoonListener = onClickListener;

    }


    public void setOnExitListenerClickListener(View.OnClickListener onClickListener){

        onExitListener = onClickListener;

    }

    /**
     * Only stores the values; the views are filled later by initData() during view setup.
     */
    public void initData(String url, String name, String desc) {

        this.url = url;
        this.name = name;
        this.desc = desc;

    }
}
