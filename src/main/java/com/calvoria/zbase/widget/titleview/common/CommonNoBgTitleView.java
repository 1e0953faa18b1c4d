/*
 * A title bar inflated from layout_common_nobg_title into this LinearLayout. It has a back icon on
 * the left and a title in the middle. On the right it shows either a text action or an icon, plus
 * a popup arrow, a count badge and a shade image. Each view is looked up once in initView, which
 * the constructor calls, and the ICommonTitleView setters then change text, images, visibility and
 * click listeners on them. A right-side setter that installs a click listener makes its own view
 * visible and hides the other. pupStatus records which arrow image changePopupImage last set.
 */
package com.calvoria.zbase.widget.titleview.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvoria.zbase.R;
import com.calvoria.zbase.utils.SizeUtils;

/**
 * 通用标题栏 无背景/浅色背景 左侧箭头，中间标题，右侧文本
 **/
public class CommonNoBgTitleView extends LinearLayout implements ICommonTitleView {
    private View rootView;
    private TextView mTvTitle;
    private ImageView mIvBack;
    private TextView mTvRightAction;
    private ImageView mIvRightIcon;
    private TextView mCtvAddActionAmount; //弹出菜单 +号 右侧的数字提示文本（带背景)
    private ImageView mIvPopup;
    private LinearLayout mLlPopup;

    public CommonNoBgTitleView(Context context) {
        this(context, null);
    }

    public CommonNoBgTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // attachToRoot is true, so the layout's views become children of this LinearLayout and
        // lookups through the returned view find them.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_common_nobg_title, this, true);
        mIvBack = rootView.findViewById(R.id.iv_back);
        mTvTitle = rootView.findViewById(R.id.tv_title);
        mIvRightIcon = rootView.findViewById(R.id.iv_right_icon);
        mTvRightAction = rootView.findViewById(R.id.tv_right_act);
        mCtvAddActionAmount = rootView.findViewById(R.id.ctv_add_action_amount);
        mIvPopup = rootView.findViewById(R.id.iv_popup);
        mLlPopup = rootView.findViewById(R.id.ll_popup);

        mIvShade = rootView.findViewById(R.id.iv_shade);
        // The shade starts hidden; showShade is the method that makes it visible.
        mIvShade.setVisibility(GONE);
    }

    @Override
    public void setTitleText(String text) {
        mTvTitle.setText(text);
    }

    @Override
    public void setTitleText(int textRes) {
        mTvTitle.setText(textRes);
    }

    //设置右侧文本
    @Override
    public void setRightTextContent(String text) {
        mTvRightAction.setText(text);
    }

    //设置右侧文本
    @Override
    public void setRightActionClickListener(@NonNull int textRes, OnClickListener onClick) {
        // Showing the text action hides the right icon, so only one right-side control stays
        // visible.
        mTvRightAction.setText(textRes);
        mTvRightAction.setOnClickListener(onClick);
        mTvRightAction.setVisibility(VISIBLE);
        mIvRightIcon.setVisibility(GONE);
    }

    @Override
    public void setRightIconClickListener(@NonNull int iconRes, OnClickListener onClick) {
        mIvRightIcon.setImageResource(iconRes);
        mIvRightIcon.setOnClickListener(onClick);
        mIvRightIcon.setVisibility(VISIBLE);
        mTvRightAction.setVisibility(GONE);
    }

    public View getRightIconView() {
        return mIvRightIcon;
    }

    //设置右侧 加号 数量框提示文本
    @Override
    public void setRightHintText(String hint) {
        mCtvAddActionAmount.setText(hint);
    }

    //获取右侧 加号 数量框提示文本
    @Override
    public String getRightHintText() {
        return mCtvAddActionAmount.getText().toString();
    }

    //设置右侧文本样式
    @Override
    public void setRightTextColor(@ColorInt int color) {
        mTvRightAction.setTextColor(color);
    }

    //设置右侧文本样式
    @Override
    public void setRightTextBackground(@DrawableRes int background) {
        mTvRightAction.setBackgroundResource(background);
    }

    public void setRightTextSize(@DimenRes int sizeRes) {
        // The dimension's pixel size goes through SizeUtils.px2sp because setTextSize(float) reads
        // its argument as sp.
        mTvRightAction.setTextSize(SizeUtils.px2sp(getResources().getDimensionPixelSize(sizeRes)));
    }

    /**
     * 设置文本附带图标
     */
    @Override
    public void setTitleText(String text, int iconRes) {
        mTvTitle.setText(text);
        Drawable drawable = this.getContext().getResources().getDrawable(iconRes);
        // setCompoundDrawables draws with the drawable's current bounds, so they are set to its
        // minimum size here; without bounds the icon would not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTvTitle.setCompoundDrawables(null, null, drawable, null);
        // Gap between the title text and its trailing icon, in pixels.
        mTvTitle.setCompoundDrawablePadding(4);
    }

    @Override
    public void setLeftIconClickListener(@DrawableRes int iconRes, final OnClickListener listener) {
        mIvBack.setImageResource(iconRes);
        mIvBack.setOnClickListener(listener);
    }

    @Override
    public void setRightActionClickListener(@NonNull String text, final OnClickListener listener) {
        mTvRightAction.setText(text);
        mTvRightAction.setOnClickListener(listener);
        mTvRightAction.setVisibility(VISIBLE);
        mIvRightIcon.setVisibility(GONE);
    }

    @Override
    public void setBackListener(OnClickListener listener) {
        mIvBack.setOnClickListener(listener);
    }

    @Override
    public void setPopupListener(OnClickListener listener) {
        mIvPopup.setVisibility(VISIBLE);
        // The arrow is made visible, but the listener goes on the container, so a tap anywhere in
        // mLlPopup triggers it.
        mLlPopup.setOnClickListener(listener);
    }

    private ImageView mIvShade;


    /**
     * Same effect as setLeftIconClickListener, but not part of ICommonTitleView.
     */
    public void setBackResListener(int ibBack, final OnClickListener listener) {
        mIvBack.setImageResource(ibBack);
        mIvBack.setOnClickListener(listener);
    }

    @Override
    public void setBackVisibility(int visibility) {
        mIvBack.setVisibility(visibility);
    }

    @Override
    public void setCenterListener(OnClickListener listener) {
        mTvTitle.setOnClickListener(listener);
    }

    /**
     * 0 while arrow_down was last set or nothing has changed yet, 1 after arrow_up; it is flipped
     * only by changePopupImage.
     */
    private int pupStatus = 0;


    @Override
    public void showShade() {
        mIvShade.setVisibility(VISIBLE);
    }

    public interface ArrowImageChangeListener {
        void onChangeArrowImage();
    }

    @Override
    public void setCircleTextViewVisibility(boolean visible) {
        // Hidden with GONE rather than INVISIBLE, so the badge takes no layout space.
        if (visible) mCtvAddActionAmount.setVisibility(VISIBLE);
        else mCtvAddActionAmount.setVisibility(GONE);
    }

    @Override
    public void changePopupImage() {
        // Toggles between the two arrows: from the initial 0, the first call shows arrow_up and
        // stores 1, and the next call shows arrow_down and stores 0.
        if (pupStatus == 1) {
            pupStatus = 0;
            mIvPopup.setImageResource(R.drawable.arrow_down);
        } else {
            pupStatus = 1;
            mIvPopup.setImageResource(R.drawable.arrow_up);
        }
    }
}
