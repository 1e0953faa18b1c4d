/*
 * A variant of the run-group tip dialog whose buttons are ImageViews and whose InitBean carries
 * only a message. It takes 90% of the screen width. initData(bean) stores the bean and applies it
 * at once only when tvMessage already exists. The exit image dismisses by default, while "go on"
 * gets whatever listener was set, which may be null. The FragmentManager show overloads ignore
 * their arguments.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.calvoria.zbase.R;
import com.calvoria.zbase.utils.ScreenUtils;

public class AddRunGroupTipDialog2 extends WillBaseDialog {


    private TextView tvMessage;
    private ImageView tvGoon,tvExit;
    private InitBean mInitBean;
    private View.OnClickListener onGoonListener;
    private View.OnClickListener onExitListener;


    public AddRunGroupTipDialog2(Context context){
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_add_rungroup_tip2;
    }

    @Override
    public void initData() {
        // With no bean, the message view keeps whatever the layout gives it. Button images are
        // never changed here.
        if (mInitBean!=null){
            if (TextUtils.isEmpty(mInitBean.getMessage())){//若未设置内容文案，则隐藏内容框
                // A later bean with a message shows the view again.
                tvMessage.setVisibility(View.GONE);
            }else{
                tvMessage.setVisibility(View.VISIBLE);
                tvMessage.setText(mInitBean.getMessage());
            }
        }
    }

    /**
     * The listeners are read only when this runs, so setters called afterwards have no effect on
     * the buttons.
     */
    @Override
    public void initEvent() {
        tvGoon.setOnClickListener(onGoonListener);
        tvExit.setOnClickListener(onExitListener==null?new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }:onExitListener);
    }

    @Override
    public void initView() {
        tvMessage = getmView().findViewById(R.id.textview1);
        tvGoon = getmView().findViewById(R.id.goon);
        tvExit = getmView().findViewById(R.id.exit);
    }

    public void setOnConfirmClickListener(View.OnClickListener  listener){
        onGoonListener = listener;

    }

    public void setOnExitListenerClickListener(View.OnClickListener  listener){
        onExitListener = listener;
    }

    public void show(FragmentManager manager, String tag) {
        show();
    }

    public void showDilaog(FragmentManager manager, String tag) {
        show();
    }

    /**
     * tvMessage being non-null shows that initView has run. Before that, the bean waits for the
     * base class's own initData() call.
     */
    public void initData(InitBean bean){
        mInitBean=bean;
        if (tvMessage!=null)initData();
    }


    public static class InitBean {

        private String message;

        public InitBean() {
        }

        public InitBean(String message) {
            this.message = message;
        }


        public String getMessage() {
            return message;
        }


        public void setMessage(String message) {
            this.message = message;
        }

    }

    /**
     * For example, a 1080 px wide screen gives 972 px. The cast drops any fraction.
     */
    @Override
    public int setDialogWidth() {
        return (int)(ScreenUtils.getScreenWidth()* 0.9);
    }

}
