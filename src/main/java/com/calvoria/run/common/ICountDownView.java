/*
 * Lets callers toggle countdown sounds and start the countdown animation.
 */
package com.calvoria.run.common;

public interface ICountDownView {
    public void setIsSoundPlay(boolean isDay);

    public void showAnimation();
}
