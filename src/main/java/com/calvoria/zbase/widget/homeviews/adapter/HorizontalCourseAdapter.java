/*
 * Binds the course cards inside each theme row of CourseHomeAdapter, one CurriculumListBean per
 * card. setData fills the image, title, participant count, duration divided by 60 and formatted
 * calories. It also splits the difficulty text across two views and sets a click that routes to
 * one of two detail screens by course_type.
 */
package com.calvoria.zbase.widget.homeviews.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.CurriculumListBean;
import com.calvoria.zbase.data.StartCourseDetailActivity;
import com.calvoria.zbase.data.StartNewCourseDetailActivity;
import com.calvoria.zbase.utils.FrescoUtil;
import com.calvoria.zbase.utils.NumberUtils;
import com.calvoria.zbase.utils.WillUriRouter;

public class HorizontalCourseAdapter extends RecyclerArrayAdapter<CurriculumListBean> {
    public HorizontalCourseAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new HorizontalCourseViewHolder(parent);
    }

    public class HorizontalCourseViewHolder extends BaseViewHolder<CurriculumListBean>{

        private SimpleDraweeView mImg;
        private TextView mCourseName;
        private TextView mMinNum;
        private TextView mKcal;
        private TextView mJoinNumber;
        private TextView mTvDifficult;
        private TextView tv1;

        public HorizontalCourseViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_horizontal_course_layout);
            mImg = $(R.id.iv_img);
            mCourseName = $(R.id.tv_course_name);
            mMinNum = $(R.id.tv_minute_number);
            mKcal = $(R.id.tv_kcal_text);
            mJoinNumber = $(R.id.tv_join_number);
            mTvDifficult = $(R.id.tv_difficult);
            tv1 = $(R.id.tv1);
        }

        @Override
        public void setData(CurriculumListBean data) {
            super.setData(data);
            FrescoUtil.load(data.logo_url,mImg,200,103);
            mCourseName.setText(data.title);
            mJoinNumber.setText(data.participate_num+"人已参加");
            mMinNum.setText(data.duration/60+"");
            mKcal.setText(NumberUtils.formatFloatToInteger((float) data.consume_calori)+"");

            // A difficulty longer than two characters is split after its second character, so a
            // five-character value shows two characters in mTvDifficult and three in tv1. A null,
            // empty or shorter value goes whole into mTvDifficult, and tv1 is cleared so a
            // recycled card keeps no old suffix.
            if (!TextUtils.isEmpty(data.difficulty) && data.difficulty.length()>2){
                mTvDifficult.setText(data.difficulty.substring(0,2));
                tv1.setText(data.difficulty.substring(2));
            }else {
                mTvDifficult.setText(data.difficulty);
                tv1.setText("");
            }


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // course_type 1 opens NewCourseDetailActivity with the raw id, and any other
                    // value opens the CourseDetailActivity route with the id as a string; this is
                    // the reverse of HomeCourseListAdapter's sport_type mapping.
                    if (data.course_type == 1) {
                        WillUriRouter.startAct(getContext(), "com.calvoria.course.NewCourseDetailActivity",
                                new StartNewCourseDetailActivity(data.id));
                    } else {
                        WillUriRouter.startAct(getContext(), "com.calvoria.home.train.detital.CourseDetailActivity",
                                new StartCourseDetailActivity("" + data.id));
                    }

                }
            });
        }
    }
}
