/*
 * Shows a follow-up privacy prompt that the back key and outside taps cannot close, with a fixed
 * message holding two tappable spans, an agree view and a close view. The spans send taps to an
 * OnPrivacyClickListener read at click time. The goon view gets whatever setAgreeClickListener
 * stored when initEvent runs, and the close view simply dismisses the dialog.
 */
package com.calvoria.zbase.widget.dialog;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.calvoria.zbase.R;

public class PrivacyPromptDialogAgain extends WillDialogFragment {

    private TextView tvMessage, tvGoon, close;

    private OnPrivacyClickListener onPrivacyListener;
    /**
     * Captured once in initEvent, so setAgreeClickListener has to come before that to take effect.
     */
    private View.OnClickListener onExitListener;


    @Override
    public float getDialogWidth() {
        // Three quarters of mScreenWidth, so a 720 px screen gives a 540 px dialog.
        return mScreenWidth * 0.75f;
    }

    @Override
    public int getLayoutId() {
        // The back key and outside taps are ignored, which leaves close and goon as the ways out.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        return R.layout.dialog_prompt_privacy_again;
    }

    @Override
    public void initData() {
        // Needed so the ClickableSpans below receive taps.
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        // The text is a literal, so the span offsets below hold only while this exact string stays
        // unchanged.
        SpannableStringBuilder sBuilder = new SpannableStringBuilder("已阅读并同意《用户协议》与《隐私政策》。");
        // 6-12 为《用户协议》，13-19 为《隐私政策》
        sBuilder.setSpan(new PrivacyClick(), 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sBuilder.setSpan(new AgreementClick(), 13, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvMessage.setText(sBuilder);
    }

    @Override
    public void initEvent() {
        tvGoon.setOnClickListener(onExitListener);

    }

    @Override
    public void initView() {
        tvMessage = (TextView) getmView().findViewById(R.id.dialog_msg);
        tvGoon = (TextView) getmView().findViewById(R.id.goon);
        close = (TextView) getmView().findViewById(R.id.close);
        // Unlike the goon view, close dismisses directly and tells no listener, and it is wired
        // here in initView rather than in initEvent.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }


    public void setAgreeClickListener(View.OnClickListener listener) {
        onExitListener = listener;
    }

    /**
     * Covers the first range, and on tap it clears the highlight and reports onAgreementClick.
     */
    public class PrivacyClick extends ClickableSpan {

        private PrivacyClick() {
        }

        @Override
        public void onClick(View widget) {
            // Clears the background highlight that the tapped link would otherwise show.
            if (widget != null) {
                ((TextView) widget).setHighlightColor(getResources().getColor(android.R.color.transparent));
            }
            if (onPrivacyListener != null) {
                onPrivacyListener.onAgreementClick();
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Sets the colour without calling super, so no underline is drawn.
            ds.setColor(Color.parseColor("#0091FF"));
        }
    }

    /**
     * Covers the second range and reports onPrivacyClick when tapped.
     */
    public class AgreementClick extends ClickableSpan {

        private AgreementClick() {
        }

        @Override
        public void onClick(View widget) {
            if (widget != null) {
                ((TextView) widget).setHighlightColor(getResources().getColor(android.R.color.transparent));
            }
            if (onPrivacyListener != null) {
                onPrivacyListener.onPrivacyClick();
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#0091FF"));
        }
    }

    /**
     * 用户点击用户协议还是隐私政策
     */
    public interface OnPrivacyClickListener {

        void onAgreementClick();

        void onPrivacyClick();
    }

    /**
     * Can be set at any time because the spans read it when tapped, and with null a span tap only
     * clears the highlight.
     */
    public void setOnPrivacyClickListener(OnPrivacyClickListener listener) {
        onPrivacyListener = listener;
    }

}
