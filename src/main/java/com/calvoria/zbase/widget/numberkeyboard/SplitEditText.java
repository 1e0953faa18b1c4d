/*
 * Stores up to six characters in an EditText but draws its own boxes instead of the text. onDraw
 * paints six outlined rounded squares and puts a dot in the first length() of them. A LengthFilter
 * caps the content and the soft keyboard is suppressed on focus. A TextWatcher forwards every
 * change to the OnTextInputListener and adds a completed callback at six characters. addPassword,
 * deletePassword and clearPassword edit the text, so they drive that same watcher.
 */
package com.calvoria.zbase.widget.numberkeyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * A six-digit password field drawn as six boxes with a dot for each digit. Digits come from an
 * in-app number keyboard (addPassword, deletePassword), so the system keyboard stays hidden.
 */
public class SplitEditText extends AppCompatEditText {
    private static final int MAX_LENGTH = 6;
    private final Paint mBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private OnTextInputListener mOnTextInputListener;

    public interface OnTextInputListener {
        void onTextInputChanged(@NonNull String string, int currentSize);

        void onTextInputCompleted(@NonNull String string);
    }

    public SplitEditText(Context context) {
        this(context, null);
    }

    public SplitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The filter also caps text that arrives through setText or paste, which addPassword's own
        // check does not cover.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        setShowSoftInputOnFocus(false);
        setCursorVisible(false);
        setBackground(null);
        mBoxPaint.setStyle(Paint.Style.STROKE);
        // The box outline is 1 dp wide.
        mBoxPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        mBoxPaint.setColor(Color.parseColor("#D8D8E0"));
        mDotPaint.setColor(Color.parseColor("#292931"));
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                if (mOnTextInputListener != null) {
                    mOnTextInputListener.onTextInputChanged(text, text.length());
                    // Completion fires on every change that leaves exactly six characters, so
                    // deleting a digit and adding one again reports completion again.
                    if (text.length() == MAX_LENGTH) {
                        mOnTextInputListener.onTextInputCompleted(text);
                    }
                }
            }
        });
    }

    public void setOnTextInputListener(OnTextInputListener listener) {
        mOnTextInputListener = listener;
    }

    public void addPassword(int number) {
        // With six characters already present, the digit is dropped and no callback fires.
        if (length() < MAX_LENGTH) {
            append(String.valueOf(number));
        }
    }

    public void deletePassword() {
        Editable text = getText();
        // Only the last character is removed; an empty or null text is left alone.
        if (text != null && text.length() > 0) {
            text.delete(text.length() - 1, text.length());
        }
    }

    public void clearPassword() {
        setText("");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Without an exact height, the field is one box-share of the width, capped at 56 dp. At
        // density 2 with a 300 px width this gives min(50, 112) = 50.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : Math.min(width / MAX_LENGTH, (int) (56 * getResources().getDisplayMetrics().density));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float gap = 8 * getResources().getDisplayMetrics().density;
        // The box side is the smaller of an equal width share after five gaps and the full height.
        // At density 1 with a 340 px width, (340 - 40) / 6 = 50.
        float box = Math.min((getWidth() - gap * (MAX_LENGTH - 1)) / MAX_LENGTH, getHeight());
        // When the height limits the box size, this centres the row of boxes horizontally.
        float left = (getWidth() - box * MAX_LENGTH - gap * (MAX_LENGTH - 1)) / 2;
        float top = (getHeight() - box) / 2;
        int length = length();
        for (int i = 0; i < MAX_LENGTH; i++) {
            float x = left + i * (box + gap);
            mRect.set(x, top, x + box, top + box);
            canvas.drawRoundRect(mRect, box / 8, box / 8, mBoxPaint);
            if (i < length) {
                canvas.drawCircle(mRect.centerX(), mRect.centerY(), box / 8, mDotPaint);
            }
        }
    }
}
