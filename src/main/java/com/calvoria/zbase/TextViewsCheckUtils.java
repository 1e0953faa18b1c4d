/*
 * Watches a group of TextViews and reports, after every text change in any of them, whether all of
 * them now hold text. addAllTextView attaches one TextChange watcher to each view. Each watcher
 * rechecks every view and passes the result to the single static ITextViewsListener set through
 * setChangeListener. That listener is shared by all TextChangeListener instances, so it must be
 * set before the first edit.
 */
package com.calvoria.zbase;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * 检查多个文本框内容是否全部输入
 */
public class TextViewsCheckUtils {
    /**
     * Static, so it is shared by every TextChangeListener; only the most recently set listener
     * receives notifications.
     */
    private static ITextViewsListener mITextViewsListener;

    public static void setChangeListener(ITextViewsListener iTextViewsListener) {
        mITextViewsListener = iTextViewsListener;
    }

    public static class TextChangeListener {
        private TextView[] mTextViews;
        private TextView mBtn;

        public TextChangeListener(TextView btn) {
            this.mBtn = btn;
        }

        /**
         * 添加全部监控的TextView 并为其添加监听
         *
         * @param textViews 需要监控的TextView
         */
        public TextChangeListener addAllTextView(TextView... textViews) {
            // Keeps the given array and replaces any earlier set; watchers from an earlier call
            // stay attached and then check this new set.
            this.mTextViews = textViews;
            initTextListner();
            return this;
        }

        /**
         * 为每个TextView添加监听
         */
        private void initTextListner() {
            for (TextView mTextView : mTextViews) {
                mTextView.addTextChangedListener(new TextChange());
            }
        }

        /**
         * 检查是否所有文本框都已经输入内容
         */
        private boolean checkAllText() {
            // Returns false at the first view whose text is null or empty, so whitespace counts as
            // filled and an empty array gives true.
            for (TextView mTextView : mTextViews) {
                if (TextUtils.isEmpty(mTextView.getText())) {
                    return false;
                }
            }
            return true;
        }

        public class TextChange implements TextWatcher {

            private TextChange() {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            //判断是否所有文本输入框都已输入文字，并通知监听器
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every change in any watched view, even when the all-filled state is
                // unchanged; for example, typing a second character reports true again.
                if (checkAllText()) {
                    mITextViewsListener.textChange(true);
                } else {
                    mITextViewsListener.textChange(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        }

    }

    public interface ITextViewsListener {
        void textChange(boolean mark);
    }

}
