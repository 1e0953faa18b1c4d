/*
 * A title bar inflated from layout_commontitle into this LinearLayout, with a back icon on the
 * left and the title in the centre. On the right it shows either a text action or an icon, with a
 * popup arrow and a count badge. The constructor calls initView, which looks up every child once,
 * and the ICommonTitleView setters then adjust those views. Setters that install a right-side
 * click listener show their own view and hide the other, so only one right control is visible
 * after such a call. changePopupImage flips the popup arrow using pupStatus.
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
import androidx.core.content.ContextCompat;

import com.calvoria.zbase.R;
import com.calvoria.zbase.utils.SizeUtils;

/**
 * 通用标题栏 左侧箭头，中间标题，右侧文本
 **/
public class CommonTitleView extends LinearLayout implements ICommonTitleView {
    private View rootView;
    private TextView mTvTitle;
    private ImageView mIvBack;
    private TextView mTvRightAction;
    private ImageView mIvRightIcon;
    private TextView mCtvAddActionAmount; //右侧的数字提示文本（带背景）
    private ImageView mIvPopup;
    private LinearLayout mLlPopup;

    public CommonTitleView(Context context) {
        this(context, null);
    }

    public CommonTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // With attachToRoot true, the inflated children are added to this view and the returned
        // root is this view, so lookups go through it.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_commontitle, this, true);
        mIvBack = rootView.findViewById(R.id.iv_back);
        mTvTitle = rootView.findViewById(R.id.tv_title);
        mIvRightIcon = rootView.findViewById(R.id.iv_right_icon);
        mTvRightAction = rootView.findViewById(R.id.tv_right_act);
        mCtvAddActionAmount = rootView.findViewById(R.id.ctv_add_action_amount);
        mIvPopup = rootView.findViewById(R.id.iv_popup);
        mLlPopup = rootView.findViewById(R.id.ll_popup);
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
        mTvRightAction.setText(textRes);
        mTvRightAction.setOnClickListener(onClick);
        mTvRightAction.setVisibility(VISIBLE);
        // The text action replaces the icon on the right; setRightIconClickListener does the
        // reverse.
        mIvRightIcon.setVisibility(GONE);
    }

    @Override
    public void setRightActionClickListener(@NonNull String contentText, OnClickListener onClick) {
        // String form of the resource-id overload above, with the same visibility swap.
        mTvRightAction.setText(contentText);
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
        // setTextSize(float) expects sp, so the dimension's pixel size is passed through
        // SizeUtils.px2sp first.
        mTvRightAction.setTextSize(SizeUtils.px2sp(getResources().getDimensionPixelSize(sizeRes)));
    }

    /**
     * 设置文本附带图标
     */
    @Override
    public void setTitleText(String text, int iconRes) {
        mTvTitle.setText(text);
        Drawable drawable = ContextCompat.getDrawable(getContext(), iconRes);
        // Bounds must be set before setCompoundDrawables, which draws with the drawable's existing
        // bounds rather than its intrinsic size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTvTitle.setCompoundDrawables(null, null, drawable, null);
        // Only a 1 px gap between the title and its trailing icon.
        mTvTitle.setCompoundDrawablePadding(1);
    }

    @Override
    public void setLeftIconClickListener(@DrawableRes int iconRes, final OnClickListener listener) {
        mIvBack.setImageResource(iconRes);
        mIvBack.setOnClickListener(listener);
    }

    @Override
    public void setBackListener(OnClickListener listener) {
        mIvBack.setOnClickListener(listener);
    }

    @Override
    public void setPopupListener(OnClickListener listener) {
        mIvPopup.setVisibility(VISIBLE);
        // The arrow is made visible, while clicks are taken by the whole mLlPopup container.
        mLlPopup.setOnClickListener(listener);
    }

    /**
     * Sets the back icon and its listener, the same as setLeftIconClickListener, outside the
     * interface.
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
     * 1 after arrow_up was set, otherwise 0; it changes only in changePopupImage.
     */
    private int pupStatus = 0;


    @Override
    public void showShade() {

    }

    public interface ArrowImageChangeListener {
        void onChangeArrowImage();
    }

    @Override
    public void setCircleTextViewVisibility(boolean visible) {
        // Hidden with GONE, so the badge frees its space in the layout.
        if (visible) mCtvAddActionAmount.setVisibility(VISIBLE);
        else mCtvAddActionAmount.setVisibility(GONE);
    }

    @Override
    public void changePopupImage() {
        // For example, starting at 0 the first call shows arrow_up and stores 1, and a second call
        // shows arrow_down and stores 0.
        if (pupStatus == 1) {
            pupStatus = 0;
            mIvPopup.setImageResource(R.drawable.arrow_down);
        } else {
            pupStatus = 1;
            mIvPopup.setImageResource(R.drawable.arrow_up);
        }
    }
}
