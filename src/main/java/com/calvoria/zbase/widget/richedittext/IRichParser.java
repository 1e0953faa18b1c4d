package com.calvoria.zbase.widget.richedittext;

import android.content.Context;
import android.text.SpannableString;

/**
 * 文本控件interface
 */
public interface IRichParser {


    /**
     * 动态重置格式化字符串
     */
    public void resetTargetStr(String targetStr);

    /**
     * 获取格式
     */
    public String getRichPattern();

    /**
     * 是否包含
     */
    public boolean containsRichItem();

    /**
     * 只返回待匹配的第一个元素
     */
    public String getFirstRichItem();

    /**
     * 返回最后一个元素
     */
    public String getLastRichItem();

    /**
     * 只返回元素在原始字符串中的第一个位置
     */
    public int getFirstRichIndex();

    /**
     * 返回元素在原始字符串中的最后一个位置
     */
    public int getLastRichIndex();

    /**
     * 返回上一次匹配到的结束位置
     */
    public int getLastRichPosition();

    /**
     * 将字符串转换格式
     */
    public String getRichText(String inputs);


    /**
     * 返回格式化后的span
     */
    public SpannableString getRichSpannable(Context context, String inputs);
}
