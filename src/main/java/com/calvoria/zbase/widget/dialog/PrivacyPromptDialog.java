/*
 * Shows a privacy prompt that the back key and outside taps cannot close, with a message holding
 * two tappable spans and two buttons that hand control back to the host. The views found in
 * initView must exist before initData and initEvent run. initData builds the spanned message and
 * wires the close view, and initEvent gives the goon view the listener from setKnownClickListener.
 * Span taps and the close tap go to an OnPrivacyClickListener that is read at click time, so it
 * can be set at any point, and with none set those taps do nothing.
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

public class PrivacyPromptDialog extends WillDialogFragment {

    private TextView tvMessage, tvGoon, close, tvTitle;

    /**
     * Read when a span or the close view is tapped, and null means those taps are ignored.
     */
    private OnPrivacyClickListener onPrivacyListener;
    /**
     * initEvent reads this once, so a listener assigned after that never reaches the goon view.
     */
    private View.OnClickListener onExitListener;


    @Override
    public float getDialogWidth() {
        // Three quarters of mScreenWidth, so a 1080 px screen gives an 810 px dialog.
        return mScreenWidth * 0.75f;
    }

    @Override
    public int getLayoutId() {
        // The back key and outside taps are both ignored, so the user has to leave through the
        // views that carry listeners.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        return R.layout.dialog_prompt_privacy;
    }

    @Override
    public void initData() {
        // Without LinkMovementMethod the TextView would not route taps to the ClickableSpans added
        // below.
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder sBuilder = new SpannableStringBuilder(getString(R.string.will_go_privacy));
        // The offsets index into the will_go_privacy string and the end index is exclusive, so
        // both ranges must move with any change to that text or the spans will cover the wrong
        // characters.
        sBuilder.setSpan(new PrivacyClick(),45, 51, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sBuilder.setSpan(new AgreementClick(), 52, 58, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvMessage.setText(sBuilder);

        // The close view does not dismiss anything itself, it only reports onCloseAppClick and
        // leaves the next step to the host.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPrivacyListener != null) {
                    onPrivacyListener.onCloseAppClick();
                }
            }
        });


    }

    @Override
    public void initEvent() {
        // Passes the value onExitListener holds right now, so if setKnownClickListener has not
        // been called yet the goon view gets no handler.
        tvGoon.setOnClickListener(onExitListener);

    }

    @Override
    public void initView() {
        tvTitle = (TextView) getmView().findViewById(R.id.dialog_title);
        tvMessage = (TextView) getmView().findViewById(R.id.dialog_msg);
        tvGoon = (TextView) getmView().findViewById(R.id.goon);
        close = (TextView) getmView().findViewById(R.id.close);
    }


    public void setKnownClickListener(View.OnClickListener listener) {
        onExitListener = listener;
    }

    /**
     * Span over the first offset range, and its private constructor keeps instances inside this
     * dialog. On tap it clears the tap highlight and reports onAgreementClick.
     */
    public class PrivacyClick extends ClickableSpan {

        private PrivacyClick() {
        }

        @Override
        public void onClick(View widget) {
            // The highlight is set on the TextView that holds the span, so the pressed link shows
            // no coloured background.
            if (widget != null) {
                ((TextView) widget).setHighlightColor(getResources().getColor(android.R.color.transparent));
            }
            if (onPrivacyListener != null) {
                onPrivacyListener.onAgreementClick();
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Only the colour is set and super is not called, so the link is drawn without
            // ClickableSpan's default underline.
            ds.setColor(Color.parseColor("#0091FF"));
        }
    }

    /**
     * Span over the second offset range, which reports onPrivacyClick when tapped.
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

        /**
         * Fired by the close view.
         */
        void onCloseAppClick();
    }

    public void setOnPrivacyClickListener(OnPrivacyClickListener listener) {
        onPrivacyListener = listener;
    }

}
