/*
 * Title bar contract implemented by CommonTitleView and CommonNoBgTitleView. It covers the title,
 * the right text or icon action, the hint badge, the back icon, the shade and the popup arrow.
 */
package com.calvoria.zbase.widget.titleview.common;

import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

/**
 * 标题栏接口
 */
public interface ICommonTitleView {

    // 设置标题
    void setTitleText(String title);

    /**
     * Takes a string resource id.
     */
    void setTitleText(int title);

    // 设置标题和右边的图标
    void setTitleText(String title, int iconRes);

    // 设置右侧文本内容
    void setRightTextContent(String rightContent);

    void setRightTextColor(@ColorInt int color);


    /**
     * 右侧文本背景样式
     */
    void setRightTextBackground(@DrawableRes int drawableRes);

    // 设置右侧文本内容和 点击事件
    void setRightActionClickListener(@NonNull int stringRes, View.OnClickListener onClickListener);

    void setRightActionClickListener(@NonNull String text, View.OnClickListener onClickListener);

    // 设置右侧图标内容和 点击事件
    void setRightIconClickListener(@NonNull int iconRes, View.OnClickListener onClickListener);

    // 设置补充提示文本
    void setRightHintText(String stringRes);

    // 获取当前补充提示文本
    String getRightHintText();

    //设置左侧按钮和点击事件
    void setLeftIconClickListener(@DrawableRes int iconRes, View.OnClickListener onClickListener);


    //设置返回按钮点击事件
    void setBackListener(View.OnClickListener onClickListener);

    //设置弹出框点击事件
    void setPopupListener(View.OnClickListener onClickListener);

    //修改箭头状态
    void changePopupImage();

    /**
     * Sets the click listener on the title text.
     */
    void setCenterListener(View.OnClickListener onClickListener);

    /**
     * In both implementations, true shows the hint badge and false hides it with GONE.
     */
    void setCircleTextViewVisibility(boolean show);

    void showShade();

    /**
     * Takes a View visibility constant such as VISIBLE or GONE and applies it to the back icon.
     */
    void setBackVisibility(int visibility);

}
