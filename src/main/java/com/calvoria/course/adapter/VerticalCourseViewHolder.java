/*
 * Binds a CurriculumListBean to a course card with cover image, title, participant count, minutes,
 * calories and difficulty. A tap opens one of two course detail screens through WillUriRouter,
 * which takes a class-name string and a start object. course_type decides the screen, and with it
 * whether the id is passed as a number or as text.
 */
package com.calvoria.course.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.CurriculumListBean;
import com.calvoria.zbase.data.StartCourseDetailActivity;
import com.calvoria.zbase.data.StartNewCourseDetailActivity;
import com.calvoria.zbase.utils.FrescoUtil;
import com.calvoria.zbase.utils.NumberUtils;
import com.calvoria.zbase.utils.WillUriRouter;

public class VerticalCourseViewHolder extends BaseViewHolder<CurriculumListBean> {

    private SimpleDraweeView mImg;
    private TextView mCourseName;
    private TextView mMinNum;
    private TextView mKcal;
    private TextView mJoinNumber;
    private TextView mTvDifficult;

    public VerticalCourseViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_vertical_course_layout);
        mImg = $(R.id.iv_img);
        mCourseName = $(R.id.tv_course_name);
        mMinNum = $(R.id.tv_minute_number);
        mKcal = $(R.id.tv_kcal_text);
        mJoinNumber = $(R.id.tv_join_number);
        mTvDifficult = $(R.id.tv_difficult);
    }

    @Override
    public void setData(final CurriculumListBean data) {
        super.setData(data);
        FrescoUtil.load(data.logo_url, mImg, 229, 102);
        mCourseName.setText(data.title);
        mJoinNumber.setText(data.participate_num + "人已参加");
        // Integer division turns seconds into whole minutes and drops the remainder: a duration of
        // 150 shows "2 分钟".
        mMinNum.setText(data.duration / 60 + " 分钟");
        // consume_calori is narrowed from double to float before NumberUtils formats it as a whole
        // number.
        mKcal.setText(NumberUtils.formatFloatToInteger((float) data.consume_calori) + " 千卡");
        mTvDifficult.setText(data.difficulty);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // course_type 1 routes to the new detail screen with the numeric id. Any other
                // value routes to the older screen with the id turned into a String. The route
                // strings must match the target activity class names exactly.
                if (data.course_type == 1) {
                    WillUriRouter.startAct(getContext(), "com.calvoria.course.NewCourseDetailActivity", new StartNewCourseDetailActivity(data.id));
                } else {
                    StartCourseDetailActivity activity = new StartCourseDetailActivity(data.id + "");
                    WillUriRouter.startAct(getContext(), "com.calvoria.home.train.detital.CourseDetailActivity", activity);
                }
            }
        });


    }
}
