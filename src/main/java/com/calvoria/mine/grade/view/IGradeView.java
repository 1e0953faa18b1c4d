/*
 * Contract GradePresenter uses to drive the grade screen: deliver loaded data, show a tip dialog,
 * and read the adapter and uid needed for taps.
 */
package com.calvoria.mine.grade.view;

import android.text.Spanned;

import com.calvoria.mine.grade.adapter.GradeAdapter;
import com.calvoria.mine.grade.model.GradeBean;
import com.calvoria.zbase.base.BaseActivityView;

public interface IGradeView extends BaseActivityView {
    void setGradeData(GradeBean gradeBean);

    void showTipsDialog(String gradeUrl, String gradeName, String nextGradeTime,
                        Spanned awardWB);

    GradeAdapter getAdapter();

    int getUid();
}
