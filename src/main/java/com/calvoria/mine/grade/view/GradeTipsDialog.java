/*
 * Dialog fragment showing one level's tip: the level icon, its name, a status line and the styled
 * reward text. Callers pass the four values through initOutData before showing it. initData then
 * copies them into the views that initView looked up, and the close icon dismisses the dialog.
 */
package com.calvoria.mine.grade.view;

import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calvoria.mine.R;
import com.calvoria.zbase.utils.FrescoUtil;
import com.calvoria.zbase.widget.dialog.WillDialogFragment;

public class GradeTipsDialog extends WillDialogFragment {

    private ImageView mTipsClose;

    private SimpleDraweeView mGradeIcon;

    private TextView mGradeName;

    private TextView mNextGradeTime;

    private TextView mAwardWB;

    private String gradeUrl;

    private String gradeName;

    private String nextGradeTime;

    private Spanned awardWB;

    @Override
    public float getDialogWidth() {
        // The width is three quarters of the screen; for example, a 1080 px screen gives 810 px.
        return mScreenWidth * 0.75f;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_grade_tips;
    }

    @Override
    public void initData() {
        FrescoUtil.load(gradeUrl, mGradeIcon, 50, 58);
        mGradeName.setText(gradeName);
        mNextGradeTime.setText(nextGradeTime);
        mAwardWB.setText(awardWB);
    }

    @Override
    public void initEvent() {
        mTipsClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Only stores the values; nothing is drawn until initData copies them into the views.
     */
    public void initOutData(String gradeUrl, String gradeName, String nextGradeTime,
                            Spanned awardWB) {
        this.gradeUrl = gradeUrl;
        this.gradeName = gradeName;
        this.nextGradeTime = nextGradeTime;
        this.awardWB = awardWB;
    }

    @Override
    public void initView() {
        mTipsClose = getmView().findViewById(R.id.tips_close);
        mGradeIcon = getmView().findViewById(R.id.grade_icon);
        mGradeName = getmView().findViewById(R.id.grade_title);
        mNextGradeTime = getmView().findViewById(R.id.need_time);
        mAwardWB = getmView().findViewById(R.id.award_wb);
    }
}
