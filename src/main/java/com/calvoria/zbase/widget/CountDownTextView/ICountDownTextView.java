/*
 * Contract for a view that plays its number-display animation when asked.
 */
package com.calvoria.zbase.widget.CountDownTextView;

public interface ICountDownTextView {

    /**
     * 显示数字
     */
    void showAnimation();
}
