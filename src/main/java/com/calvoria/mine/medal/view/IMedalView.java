/*
 * Callbacks the medal presenter uses to deliver the loaded list or report failure.
 */
package com.calvoria.mine.medal.view;

import com.calvoria.mine.medal.bean.Medal;

import java.util.List;

public interface IMedalView {
    void setMedal(List<Medal> date);
    void onHttpError();
}
