/*
 * A two-button confirm dialog whose title, message and button labels come from an InitBean. A bean
 * can be supplied before or after the views exist. Once initView has found tvTitle, the setters
 * redraw at once through initData(); before that, initData() reads the stored bean later. The
 * message is centered when short and keeps the layout gravity when long, unless createData forced
 * a gravity. Type 1 makes the dialog non-cancelable, and click listeners must be set before
 * initEvent runs.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.calvoria.zbase.R;
import com.calvoria.zbase.utils.ActivityUtils;

public class CommonConfirmDialog extends WillBaseDialog {

    private TextView tvTitle;
    private TextView tvMessage;
    private TextView tvGoon;
    private TextView tvExit;
    /**
     * Null until a setter supplies it; while null, initData() changes nothing.
     */
    private InitBean mInitBean;
    private View.OnClickListener onGoonListener;
    private View.OnClickListener onExitListener;
    /**
     * Set only by createData; it makes the caller's gravity override the width-based choice.
     */
    private boolean needGravity;
    private int gravity;
    /**
     * Only the value 1 changes behaviour, making the dialog non-cancelable.
     */
    private int type;
    /**
     * The gravity from the layout, captured before any change, so a long message can return to it.
     */
    private int mLayoutMessageGravity;

    /**
     * Takes the most recent activity from ActivityUtils as its context.
     */
    public CommonConfirmDialog() {
        super(ActivityUtils.getLatestActivity());
    }
    private void setMessageTextGravity() {
        tvMessage.setGravity(gravity);
    }

    public CommonConfirmDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        // Takes effect only if type is already 1 when the layout id is requested, so createData or
        // initData(bean, type) has to be called first.
        if(type==1){
            setCancelable(false);
            setCanceledOnTouchOutside(false);
        }
        return R.layout.dialog_common_confim;
    }

    /**
     * 设置数据并指定消息文字的对齐方式，同时使弹窗不可取消
     * @param initBean 弹窗内容
     * @param gravity 消息文字的对齐方式
     */
    public void createData(InitBean initBean,int gravity) {
        this.mInitBean = initBean;
        this.gravity = gravity;
        this.needGravity = true;
        this.type = 1;
        // tvTitle is non-null only after initView, so this redraws a dialog that is already built;
        // a call made earlier is picked up when initData() runs.
        if (tvTitle != null) {
            initData();
        }
    }
    public void initData(InitBean initBean) {
        this.mInitBean = initBean;
        if (tvTitle != null) {
            initData();
        }
    }

    @Override
    public void initData() {
        if(mInitBean!=null){
            // An empty title or message hides its view; a later bean with one shows it again.
            if(TextUtils.isEmpty(mInitBean.getTitle())){
                tvTitle.setVisibility(View.GONE);
            }else {
                tvTitle.setVisibility(View.VISIBLE);
            }
            String message = mInitBean.getMessage();
            if(TextUtils.isEmpty(message)){
                tvMessage.setVisibility(View.GONE);
            }else {
                tvMessage.setVisibility(View.VISIBLE);
                // A message whose measured width fits within margin_285 is centered. Longer text
                // gets the layout's gravity back.
                if (tvMessage.getPaint().measureText(message) <= getContext().getResources().getDimensionPixelSize(R.dimen.margin_285)) {
                    tvMessage.setGravity(Gravity.CENTER);
                } else {
                    tvMessage.setGravity(mLayoutMessageGravity);
                }
            }
            tvTitle.setText(mInitBean.getTitle());
            tvMessage.setText(mInitBean.getMessage());
            tvExit.setText(mInitBean.getCancel());
            tvGoon.setText(mInitBean.getConfirm());
            // Runs after the width check, so a createData gravity wins even for short text: with
            // Gravity.START, a short message stays start-aligned instead of centered.
            if(needGravity){
                setMessageTextGravity();
            }
        }
    }
    /**
     * Only stores the two values; the views don't change until initData() runs, and type matters
     * only if getLayoutId hasn't run yet.
     */
    public void initData(InitBean initBean,int type) {
        this.mInitBean = initBean;
        this.type = type;
    }
    @Override
    public void initView() {
        tvTitle = getmView().findViewById(R.id.dialog_title);
        tvMessage = getmView().findViewById(R.id.dialog_msg);
        // Read here, before initData can change the view's gravity.
        mLayoutMessageGravity = tvMessage.getGravity();
        tvGoon = getmView().findViewById(R.id.goon);
        tvExit = getmView().findViewById(R.id.exit);
    }

    @Override
    public void initEvent() {
        // Each listener is chosen once, here; a supplied listener replaces the default dismiss,
        // and setting one later has no effect on the button.
        tvGoon.setOnClickListener(onGoonListener == null ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }:onGoonListener);

        tvExit.setOnClickListener(onExitListener == null ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }:onExitListener);

    }

    public void setOnConfirmClickListener(View.OnClickListener onClickListener){
        onGoonListener = onClickListener;
    }
    public void setOnExitListenerClickListener(View.OnClickListener onClickListener){
        onExitListener = onClickListener;
    }


    /**
     * Holds the four texts; an empty title or message hides its view, while empty button texts
     * just give blank labels.
     */
    public static class InitBean{
        private String title;
        private String message;
        private String confirm;
        private String cancel;

        public InitBean(String title, String message, String confirm, String cancel) {
            this.title = title;
            this.message = message;
            this.confirm = confirm;
            this.cancel = cancel;
        }
        public InitBean() {
        }

        public String getCancel() {
            return cancel;
        }

        public String getConfirm() {
            return confirm;
        }

        public String getMessage() {
            return message;
        }

        public String getTitle() {
            return title;
        }

        public void setCancel(String cancel) {
            this.cancel = cancel;
        }

        public void setConfirm(String confirm) {
            this.confirm = confirm;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Both show overloads ignore their arguments and show the dialog directly.
     */
    public void show(FragmentManager manager, String tag) {
        show();
    }

    public void showDilaog(FragmentManager manager,String tag) {
        show();
    }

}
