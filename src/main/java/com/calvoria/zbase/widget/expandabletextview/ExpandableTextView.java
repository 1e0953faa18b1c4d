/*
 * Shows text collapsed to a set number of lines, ending in an ellipsis and a clickable open
 * suffix, and expands it to full length with a clickable close suffix. setOriginalText measures
 * the text with a StaticLayout at the width given to initWidth and decides whether it overflows.
 * It then builds both the collapsed and the expanded strings ahead of time and records the
 * collapsed height. A tap on either suffix reaches switchOpenClose through its ClickableSpan and
 * the link movement method; that flips isClosed and swaps the text, either at once or through a
 * height animation. Suffix setters must run before setOriginalText, because the built strings copy
 * the suffix text at that moment.
 */
package com.calvoria.zbase.widget.expandabletextview;

import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AlignmentSpan;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.calvoria.zbase.R;

import java.lang.reflect.Field;

public class ExpandableTextView extends AppCompatTextView {
    
    private static final String TAG              = ExpandableTextView.class.getSimpleName();
    /**
     * A single U+2026 horizontal ellipsis, appended after the truncated text in the collapsed
     * state.
     */
    public static final String  ELLIPSIS_STRING  = new String(new char[]{'\u2026'});
    private static final String DEFAULT_OPEN_SUFFIX  = " 展开";
    private static final String DEFAULT_CLOSE_SUFFIX = " 收起";
    private static final int    DEFAULT_MAX_LINE     = 3;
    private View.OnClickListener mOnClickListener;
    
    private boolean                        mExpandable = false;//是否可以展开/缩起
    /**
     * Full text plus the close suffix (after a newline when mCloseInNewLine is set), shown when
     * expanded; built by setOriginalText.
     */
    private SpannableStringBuilder         mOpenSpannableStr;
    /**
     * Truncated text plus the ellipsis and the open suffix, shown when collapsed; built by
     * setOriginalText.
     */
    private SpannableStringBuilder         mCloseSpannableStr;
    private String                         mOpenSuffixStr;
    private String                         mCloseSuffixStr;
    /**
     * Null when the open suffix string is empty; otherwise rebuilt by updateOpenSuffixSpan
     * whenever the string or its color changes.
     */
    @Nullable
    private SpannableString                mOpenSuffixSpan;//展开
    @Nullable
    private SpannableString                mCloseSuffixSpan;//收起
    private CharSequenceToSpannableHandler mCharSequenceToSpannableHandler;
    public OpenAndCloseCallback   mOpenCloseCallback;
    
    private int mOpenSuffixColor;
    private int mCloseSuffixColor;
    
    private boolean mCloseInNewLine;//折叠后缀（收起）是否在新行展示，默认不单独占一行
    
    /**
     * Checked by both animation starters, so a new animation does not begin while one is running.
     */
    public volatile boolean animating       = false;//动画执行中标识
    /**
     * setOriginalText sets it to mExpandable, so expandable text starts collapsed and the first
     * tap opens it.
     */
    public          boolean isClosed        = false;//存储状态，点击的时候取反
    /**
     * Kept apart from the TextView's own limit, because expanding calls super.setMaxLines with
     * Integer.MAX_VALUE and would otherwise lose the collapsed count; -1 turns off collapsing in
     * setOriginalText.
     */
    private         int     mMaxLines       = DEFAULT_MAX_LINE;//状态为收起时的展示行数
    private         int     textColor;
    private         int     openTextColor;
    /**
     * Width in pixels used for every StaticLayout measurement; stays 0 until initWidth is called.
     */
    private         int     initWidth       = 0;
    private         int     mOpenHeight;//needed for collapsing animation
    private         int     mCLoseHeight;//needed for collapsing animation
    private         boolean hasAnimation    = false;
    private         Animation           mOpenAnim;//needed for expand animation
    private         Animation           mCloseAnim;//needed for collapse animation
    private         CharSequence        originalText;
    /**
     * Animates the target view's layout height linearly in interpolated time from start to end
     * over 400 ms; for example, 300 to 120 at interpolatedTime 0.5 gives 300 + (-180 × 0.5) = 210.
     */
    public class ExpandCollapseAnimation extends Animation {
        private final View mTargetView;
        private final int mStartHeight;
        private final int mEndHeight;
        
        public ExpandCollapseAnimation(View view, int startHeight, int endHeight) {
            mTargetView = view;
            mStartHeight = startHeight;
            mEndHeight = endHeight;
            setDuration(400);
        }
        
        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            mTargetView.setScrollY(0);//保证从顶部开始显示
            final ViewGroup.LayoutParams layoutParams = mTargetView.getLayoutParams();
            layoutParams.height = (int) (mStartHeight + (mEndHeight - mStartHeight) * interpolatedTime);
            // A new layout pass is requested on every frame, because only the LayoutParams height
            // field is changed.
            mTargetView.requestLayout();
        }
    }
    
    
    public ExpandableTextView(Context context) {
        super(context);
        initialize();
    }
    
    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }
    
    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }
    
    /**
     * Searches the fields declared by this object's runtime class for the given name and reads the
     * first match reflectively; returns def for an empty name, when no field matches, or on
     * IllegalAccessException.
     */
    private float getFloatField(String filedName, float def) {
        if (TextUtils.isEmpty(filedName)) {
            return def;
        }
        float result = def;
        try {
            Class classType = this.getClass();
            Field[] fields = classType.getDeclaredFields();
            for (Field field : fields) {
                if (TextUtils.equals(filedName, field.getName())) {
                    result = field.getFloat(this);
                    break;
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return result;
    }
    
    
    /**
     * Every string built in setOriginalText passes through here, so later index arithmetic sees
     * the handler's output length, not the raw text's.
     */
    private SpannableStringBuilder charSequenceToSpannable(@NonNull CharSequence charSequence) {
        SpannableStringBuilder spannableStringBuilder = null;
        if (mCharSequenceToSpannableHandler != null) {
            spannableStringBuilder = mCharSequenceToSpannableHandler.charSequenceToSpannable(charSequence);
        }
        if (spannableStringBuilder == null) {
            spannableStringBuilder = new SpannableStringBuilder(charSequence);
        }
        return spannableStringBuilder;
    }
    
    /**
     * Counts characters in the printable ASCII range 32 to 126, space included; setOriginalText
     * compares this count between the text under the suffix and the suffix itself. Null or empty
     * input gives 0.
     */
    private int hasEnCharCount(CharSequence content) {
        if (TextUtils.isEmpty(content)) return 0;
        int count = 0;
        for (int i = 0; i < content.length(); i++) {
            char tmp = content.charAt(i);
            // 英文字符个数
            if (tmp >= 32 && tmp <= 126) {
                count++;
            }
        }
        return count;
    }
    
    private void initialize() {
        // The grey default is only recorded, so a text color set in the layout stays.
        textColor = ContextCompat.getColor(getContext(), R.color.color_9696A6);
        mOpenSuffixColor = mCloseSuffixColor = ContextCompat.getColor(getContext(), R.color.color_666666);
        // The LinkMovementMethod subclass dispatches taps to the ClickableSpans in the suffixes;
        // without it, the suffixes would not respond.
        setMovementMethod(OverLinkMovementMethod.getInstance());
        
        // Turned off so the view's lines match the StaticLayouts, which read getIncludeFontPadding
        // when they measure heights.
        setIncludeFontPadding(false);
        
        mOpenSuffixStr = DEFAULT_OPEN_SUFFIX;
        mCloseSuffixStr = DEFAULT_CLOSE_SUFFIX;
        
        // Builds both suffix spans from the defaults, so setOriginalText works even if no setter
        // is called.
        updateOpenSuffixSpan();
        updateCloseSuffixSpan();
    }
    
    /**
     * Call this before setOriginalText. Line counts and heights are measured at this width minus
     * horizontal padding, not at the view's laid-out width.
     */
    public void initWidth(int width) {
        initWidth = width;
    }
    
    /**
     * 设置将CharSequence转换为SpannableStringBuilder的方式
     * 未设置或转换结果为null时,直接使用原内容创建SpannableStringBuilder
     *
     * @param charSequenceToSpannableHandler CharSequence转成SpannableStringBuilder的转换器
     */
    public void setCharSequenceToSpannableHandler(CharSequenceToSpannableHandler charSequenceToSpannableHandler) {
        mCharSequenceToSpannableHandler = charSequenceToSpannableHandler;
    }
    
    /**
     * 设置折叠后缀（收起）是否在新行展示
     *
     * @param closeInNewLine 折叠后缀是否在新行展示
     */
    public void setCloseInNewLine(boolean closeInNewLine) {
        mCloseInNewLine = closeInNewLine;
        // Rebuilds the span so the alignment span is added or dropped; setOriginalText must run
        // afterwards for the newline to appear.
        updateCloseSuffixSpan();
    }
    
    /**
     * 设置折叠后缀（收起）
     *
     * @param closeSuffixStr 折叠后缀（收起）
     */
    public void setCloseSuffix(String closeSuffixStr) {
        mCloseSuffixStr = closeSuffixStr;
        // Only rebuilds the span object; text already shown keeps the old suffix string until
        // setOriginalText runs again.
        updateCloseSuffixSpan();
    }
    
    /**
     * 设置折叠后缀（收起）文字颜色
     *
     * @param closeSuffixColor 文字颜色
     */
    public void setCloseSuffixColor(@ColorInt int closeSuffixColor) {
        mCloseSuffixColor = closeSuffixColor;
        updateCloseSuffixSpan();
    }
    
    /**
     * 设置展开/收起时是否使用动画
     */
    public void setHasAnimation(boolean hasAnimation) {
        this.hasAnimation = hasAnimation;
    }
    
    @Override
    public boolean hasOverlappingRendering() {
        // Returning false lets the framework skip the offscreen buffer when it draws this view
        // with alpha.
        return false;
    }
    
    
    @Override
    public void setMaxLines(int maxLines) {
        // Stores the collapsed line count. The internal expand and collapse steps call
        // super.setMaxLines directly, so this value survives expansion.
        mMaxLines = maxLines;
        super.setMaxLines(mMaxLines);
    }

    /**
     * 切换收起和展开两种状态
     */
    private void switchOpenClose() {
        // Reached only from the suffix ClickableSpans. Text that fits within mMaxLines is not
        // expandable and is never toggled.
        if (!mExpandable)
            return;
        isClosed = !isClosed;
        if (isClosed) {
            System.out.println("mExpandable=====："+ "收起");
            close();
        } else {
            System.out.println("mExpandable=====："+ "展开");
            open();
        }
    }
    
    private void close() {
        // Without animation, the line limit and the text are swapped at once and onClose fires;
        // the animated path swaps the text when the animation ends.
        if (hasAnimation) {
            executeCloseAnim();
        } else {
            super.setMaxLines(mMaxLines);
            setText(mCloseSpannableStr);
            if(mOpenCloseCallback != null){
                mOpenCloseCallback.onClose();
            }
        }
    }

    /**
     *
     * @param spannableStringBuilder 根据 spannableStringBuilder 创建 Stactic Layout
     *                               计算的view的宽度使用用户自定义的宽度
     */
    private Layout createStaticLayout(SpannableStringBuilder spannableStringBuilder){
        // Spacing and font padding are read from the view, so the layout wraps lines the way the
        // view will.
        int viewWidth = initWidth  - getPaddingLeft() - getPaddingRight();
        // Uses StaticLayout.Builder on API 23 and up, and the constructor with the view's spacing
        // getters on KitKat and up. Below KitKat it reads the spacing fields by name, falling back
        // to 1.0 and 0.0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StaticLayout.Builder builder = StaticLayout.Builder.obtain(spannableStringBuilder, 0, spannableStringBuilder.length(), getPaint(), viewWidth);
            builder.setAlignment(Layout.Alignment.ALIGN_NORMAL);
            builder.setIncludePad(getIncludeFontPadding());
            builder.setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier());
            return builder.build();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return new StaticLayout(spannableStringBuilder, getPaint(), viewWidth, Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        } else {
            return new StaticLayout(spannableStringBuilder, getPaint(), viewWidth, Layout.Alignment.ALIGN_NORMAL, getFloatField("mSpacingMult", 1.0f), getFloatField("mSpacingAdd", 0.0f), getIncludeFontPadding());
        }
    }
    
    private void open() {
        if (hasAnimation) {
            /** 计算展开时的高度为所有行的高度 **/
            mOpenHeight = createStaticLayout(mOpenSpannableStr).getHeight() + getPaddingTop() + getPaddingBottom();
            // mCLoseHeight comes from setOriginalText, so the expand animation runs from the
            // collapsed height up to this full height.
            executeOpenAnim();
        } else {
            // Integer.MAX_VALUE goes to the superclass, so mMaxLines keeps the collapsed count.
            super.setMaxLines(Integer.MAX_VALUE);
            setText(mOpenSpannableStr);
            if(mOpenCloseCallback != null)
                mOpenCloseCallback.onOpen();
        }
    }
    
    //针对mCloseSuffixSpan 的设置
    private void updateCloseSuffixSpan() {
        // An empty suffix leaves the span null, and setOriginalText then appends no close suffix.
        if (TextUtils.isEmpty(mCloseSuffixStr)) {
            mCloseSuffixSpan = null;
            return;
        }
        
        mCloseSuffixSpan = new SpannableString(mCloseSuffixStr);

        // The whole suffix is bold. Its color and the lack of underline come from updateDrawState
        // below, which reads mCloseSuffixColor each time the span is drawn.
        StyleSpan styleSpan = new StyleSpan(android.graphics.Typeface.BOLD);
        
        mCloseSuffixSpan.setSpan(styleSpan, 0, mCloseSuffixStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (mCloseInNewLine) {
            //在后缀前插入一个标准的右对齐样式
            AlignmentSpan.Standard as = new AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE);
            // AlignmentSpan is a paragraph style. In this mode setOriginalText puts a newline
            // before the suffix, so the suffix forms its own paragraph, aligned to the opposite
            // side.
            mCloseSuffixSpan.setSpan(as, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                System.out.println("mExpandable====="+ "：switchOpenClose2");
                switchOpenClose();
            }
            
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mCloseSuffixColor);
                ds.setUnderlineText(false);
            }
        };
        // The clickable range starts at index 1, so the suffix's first character, the space in the
        // default, cannot be tapped.
        mCloseSuffixSpan.setSpan(clickableSpan, 1, mCloseSuffixStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    
    //针对mOpenSuffixSpan 的设置
    private void updateOpenSuffixSpan() {
        if (TextUtils.isEmpty(mOpenSuffixStr)) {
            mOpenSuffixSpan = null;
            return;
        }
        mOpenSuffixSpan = new SpannableString(mOpenSuffixStr);
        StyleSpan styleSpan = new StyleSpan(android.graphics.Typeface.BOLD);
        mOpenSuffixSpan.setSpan(styleSpan, 0, mOpenSuffixStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                System.out.println("mExpandable====="+ "：switchOpenClose1");
                switchOpenClose();
            }
            
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mOpenSuffixColor);
                ds.setUnderlineText(false);
            }
        };
        // Unlike the close suffix, the whole open suffix is clickable; EXCLUSIVE_INCLUSIVE lets
        // the span grow over text inserted at its end.
        mOpenSuffixSpan.setSpan(clickableSpan, 0, mOpenSuffixStr.length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    }
    
    /*******************************************
     *******************Set  Method ***********
     *******************************************/
    public void setOpenAndCloseCallback(OpenAndCloseCallback openAndCloseCallback) {
        mOpenCloseCallback = openAndCloseCallback;
    }
    
    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }
    /**
     * 设置 原始内容
     *
     * @param originalText 设置 原始内容
     */
    public void setOriginalText(CharSequence originalText) {

        // Null or empty text returns early and keeps the previous text and strings.
        if(TextUtils.isEmpty(originalText))
        {
            return;
        }
        
        this.originalText = originalText;
        // Resets the state and drops both cached animations, because they capture heights that the
        // new text changes.
        mExpandable = false;
        mOpenAnim = null;
        mCloseAnim = null;
        mCloseSpannableStr = new SpannableStringBuilder();
        int maxLines = mMaxLines; //原始收起状态的行数
        SpannableStringBuilder textToSpannableStringBuilder = charSequenceToSpannable(originalText);//original text to spannable
        // Converted separately from the measured copy, because suffixes are appended to this one.
        mOpenSpannableStr = charSequenceToSpannable(originalText);
        
        // A collapsed count of -1 skips measuring, so the text is not expandable and is shown in
        // full.
        if (maxLines != -1) {
            Layout layout = createStaticLayout(textToSpannableStringBuilder);
            //是否可以展开/缩起
            mExpandable = layout.getLineCount() > maxLines;
            if (mExpandable) {
                /* 创建 收起时 特殊样式的文本Text */
                if (mCloseInNewLine) {
                    mOpenSpannableStr.append("\n");
                }
                if (mCloseSuffixSpan != null) {
                    mOpenSpannableStr.append(mCloseSuffixSpan);
                }
                
                // lineEnd is the character offset just past the last line allowed in the collapsed
                // state; with mMaxLines 3, it is the end of line index 2.
                int index = maxLines - 1;
                int lineEnd = layout.getLineEnd(index);
                if(originalText.length() <= lineEnd){
                    mCloseSpannableStr = charSequenceToSpannable(originalText); //TextToSpannableStringBuilder
                }else {
                    mCloseSpannableStr = charSequenceToSpannable(originalText.subSequence(0, lineEnd));//TextToSpannableStringBuilder
                }
                // Truncated text plus the ellipsis and the open suffix, laid out only to measure
                // the collapsed height below.
                SpannableStringBuilder spannableStrBuild = charSequenceToSpannable(mCloseSpannableStr);
                spannableStrBuild.append(ELLIPSIS_STRING);
                if (mOpenSuffixSpan != null) {
                    spannableStrBuild.append(mOpenSuffixSpan);
                }
                Layout layout1 = createStaticLayout(spannableStrBuild);

                // start backs off from the truncated length by the suffix length, so the suffix
                // can take the place of the last characters.
                int openSuffixLength = mOpenSuffixSpan == null ? 0 : mOpenSuffixSpan.length();
                int start = mCloseSpannableStr.length() - openSuffixLength;
                /*
                    解决不以 “展开” 做为结尾的文字截尾问题
                 */
                if (start >= 0 && originalText.length() > start) {
                    CharSequence charSequence = originalText.subSequence(start, start + openSuffixLength);
                    CharSequence charSequence1 = mOpenSuffixSpan;
                    // 最后一行可展开文字(中文)需要多塞一个英文字符进去OpenSuffixSpan
                    int moreWordCount = hasEnCharCount(charSequence) - hasEnCharCount(charSequence1) + 1;
                    if (moreWordCount > 0) {
                        start = start - moreWordCount;
                    }
                    mCloseSpannableStr = charSequenceToSpannable(originalText.subSequence(0, start));
                }
                // The collapsed height is measured from the lineEnd-based truncation, before start
                // is adjusted.
                mCLoseHeight = layout1.getHeight() + getPaddingTop() + getPaddingBottom();
                // Final collapsed string: the original text up to start, then the ellipsis, then
                // the open suffix.
                mCloseSpannableStr.append(ELLIPSIS_STRING);
                if (mOpenSuffixSpan != null) {
                    mCloseSpannableStr.append(mOpenSuffixSpan);
                }
            }
        }
        // Assignment inside the condition. Expandable text starts collapsed with isClosed true;
        // otherwise the full text is shown and isClosed is false.
        if (isClosed = mExpandable) {
            setText(mCloseSpannableStr);
            // An empty listener is set on the superclass; View.setOnClickListener also marks the
            // view clickable.
            super.setOnClickListener( new OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else {
            setText(mOpenSpannableStr);
        }

    }
    
    private void executeCloseAnim() {
        // Built once per text and then reused; it runs from mOpenHeight, which open() sets before
        // every expand, down to mCLoseHeight. Because expandable text starts collapsed, an open
        // always comes before the first close.
        if (mCloseAnim == null) {
            mCloseAnim = new ExpandCollapseAnimation(this, mOpenHeight, mCLoseHeight);
            // FillAfter keeps the last frame's height applied after the animation ends.
            mCloseAnim.setFillAfter(true);
            mCloseAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }
                
                @Override
                public void onAnimationEnd(Animation animation) {
                    // The text and line limit are swapped only at the end, so the full text stays
                    // visible while the height shrinks; the final height is also written into the
                    // layout params.
                    animating = false;
                    ExpandableTextView.super.setMaxLines(mMaxLines);
                    setText(mCloseSpannableStr);
                    getLayoutParams().height = mCLoseHeight;
                    requestLayout();
                }
                
                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        // A running animation blocks a new start, but the cached instance is still created first.
        if (animating) {
            return;
        }
        animating = true;
        clearAnimation();
        startAnimation(mCloseAnim);
    }
    
    private void executeOpenAnim() {
        // Mirror of executeCloseAnim, running from mCLoseHeight up to mOpenHeight.
        if (mOpenAnim == null) {
            mOpenAnim = new ExpandCollapseAnimation(this, mCLoseHeight, mOpenHeight);
            mOpenAnim.setFillAfter(true);
            mOpenAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // The full text is set at the start, so it is revealed as the height grows.
                    ExpandableTextView.super.setMaxLines(Integer.MAX_VALUE);
                    setText(mOpenSpannableStr);
                }
                
                @Override
                public void onAnimationEnd(Animation animation) {
                    getLayoutParams().height = mOpenHeight;
                    requestLayout();
                    animating = false;
                }
                
                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        if (animating) {
            return;
        }
        animating = true;
        clearAnimation();
        startAnimation(mOpenAnim);
    }

    /**
     * 设置 收起时 文本的后缀（展开）
     *
     * @param openSuffixStr 收起 后缀（展开）
     */
    public void setOpenSuffix(String openSuffixStr) {
        mOpenSuffixStr = openSuffixStr;
        // Only rebuilds the span object; collapsed text already shown keeps the old suffix string
        // until setOriginalText runs again.
        updateOpenSuffixSpan();
    }

    /**
     * 设置收起时 文本的后缀（展开） 文字颜色
     *
     * @param openSuffixColor 收起时 文本的后缀（展开） 文字颜色
     */
    public void setOpenSuffixColor(@ColorInt int openSuffixColor) {
        mOpenSuffixColor = openSuffixColor;
        updateOpenSuffixSpan();
    }

    /**
     * Records the color and applies it to the text.
     */
    @Override
    public void setTextColor(int color){
        this.textColor = color;
        super.setTextColor(color);
    }
    public void setOpenTextColor(int color){
        this.openTextColor = color;
    }
    
    /**
     * Applied to the full, truncated and collapsed text. setOriginalText cuts the raw text at
     * offsets taken from the converted text, so the two only line up when the conversion keeps the
     * length.
     */
    public interface CharSequenceToSpannableHandler {
        @NonNull
        SpannableStringBuilder charSequenceToSpannable(CharSequence charSequence);
    }
    
    // 收起展开回调
    public interface OpenAndCloseCallback {
        /**
         * Called only by the non-animated open and close paths.
         */
        void onOpen();
        void onClose();
    }
}
