/*
 * Centered consent dialog for real-avatar face verification. The tip text carries a clickable,
 * colored agreement title that opens the agreement page in the in-app web view. Confirm hands the
 * decision to the FaceVerifyClickListener given at construction and then closes; cancel only
 * closes.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calvoria.zbase.R;
import com.calvoria.zbase.widget.webview.WebViewActivity;

/**
 * 真实头像认证的dialog
 */
public class CenterRealFaceDialog extends WillBaseDialog implements View.OnClickListener {

    /**
     * May be null; then confirm does nothing and the dialog stays open.
     */
    private FaceVerifyClickListener mFaceVerifyClickListener;
    private TextView tvTip;
    private TextView tvCancel;
    private TextView tvConfirm;

    public CenterRealFaceDialog(Context context, FaceVerifyClickListener mFaceVerifyClickListener) {
        super(context);
        this.mFaceVerifyClickListener = mFaceVerifyClickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_center_realface;
    }

    @Override
    public int setGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void initData() {
        // The string is 34 characters long; the bracketed agreement title, brackets included, runs
        // from index 24 to the end, and the spans below depend on that.
        String tip = "我同意腾讯云将采集我的面部信息并与封面对比，详见《真实头像认证协议》";
        SpannableString stringBuilder = new SpannableString(tip);
        // Opens the agreement page in WebViewActivity and draws the link in blue with no underline
        // or shadow.
        ClickableSpan protocalSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebViewActivity.startFromInside(getContext(), "https://privacy.qq.com/document/preview/4661fcc5ceb04a4f878a5874c86b34a2", "", "");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#05A9FE"));
                ds.setUnderlineText(false);    // 去除超链接的下划线
                ds.clearShadowLayer();
            }
        };

        // The range 24 to 34 (end exclusive) covers the 10 characters of the bracketed title;
        // editing the tip text means recomputing both indices, or the link lands on the wrong
        // characters, or setSpan throws if 34 exceeds the new length.
        stringBuilder.setSpan(protocalSpan, 24, 34, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);


        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#05A9FE")), 24, 34, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvTip.setText(stringBuilder);

        tvTip.setMovementMethod(LinkMovementMethod.getInstance());   // 必须设置，否则点击无效
        // A transparent highlight hides the default background flash on the link when it is
        // pressed.
        tvTip.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public void initEvent() {
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    @Override
    public void initView() {
        tvTip = getmView().findViewById(R.id.tvTip);
        tvConfirm = getmView().findViewById(R.id.tvConfirm);
        tvCancel = getmView().findViewById(R.id.tvCancel);
    }


    @Override
    public int setDialogWidth() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void onClick(View v) {
        if (v == tvCancel) {
            dismiss();
        }
        // On confirm, dismissal happens only after the listener runs, and only if a listener was
        // given.
        if (v == tvConfirm) {
            if (null != mFaceVerifyClickListener) {
                mFaceVerifyClickListener.onFaceVerifyClick();
                dismiss();
            }
        }
    }


    public interface FaceVerifyClickListener {
        public void onFaceVerifyClick();
    }
}
