/*
 * Binds home-page course cards from HomeModuleListBean items that can describe one of two course
 * shapes. setData picks fields by sport_type. Type 1 reads habit_recommend_img, joinuser,
 * course_length, difficulty_level and calories, while any other value reads logo_url,
 * participate_num, duration, difficulty and consume_calori. The same switch chooses the detail
 * screen opened on click. The holder's data position sets the outer margins so the first and last
 * cards sit further from the list edges.
 */
package com.calvoria.zbase.widget.homeviews.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.HomeModuleListBean;
import com.calvoria.zbase.data.StartCourseDetailActivity;
import com.calvoria.zbase.data.StartNewCourseDetailActivity;
import com.calvoria.zbase.utils.FrescoUtil;
import com.calvoria.zbase.utils.NumberUtils;
import com.calvoria.zbase.utils.WillUriRouter;

public class HomeCourseListAdapter extends RecyclerArrayAdapter<HomeModuleListBean> {

    public HomeCourseListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeCourseListViewHolder(parent);
    }

    public class HomeCourseListViewHolder extends BaseViewHolder<HomeModuleListBean> {

        private SimpleDraweeView mImg;
        private TextView mCourseName;
        private TextView mMinNum;
        private TextView mKcal;
        private TextView mJoinNumber;
        private TextView mTvDifficult;
        private TextView tv1;

        public HomeCourseListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_home_course_list_layout);
            mImg = $(R.id.iv_img);
            mCourseName = $(R.id.tv_course_name);
            mMinNum = $(R.id.tv_minute_number);
            mKcal = $(R.id.tv_kcal_text);
            mJoinNumber = $(R.id.tv_join_number);
            mTvDifficult = $(R.id.tv_difficult);
            tv1 = $(R.id.tv1);
        }

        @Override
        public void setData(HomeModuleListBean data) {
            super.setData(data);
            mCourseName.setText(data.title);
            // Cleared on every bind because only the sport_type 1 branch with a long
            // difficulty_level writes it; without this a recycled card would keep an old suffix.
            tv1.setText("");
            if (data.sport_type == 1) {
                FrescoUtil.load(data.habit_recommend_img, mImg, 200, 103);
                mJoinNumber.setText(data.joinuser + "人已参加");
                mMinNum.setText(data.course_length + "");
                // A difficulty_level longer than two characters is split, so a five-character
                // value puts its first two characters in mTvDifficult and the other three in tv1;
                // a null, empty or shorter value goes whole into mTvDifficult.
                if (!TextUtils.isEmpty(data.difficulty_level) && data.difficulty_level.length() > 2) {
                    mTvDifficult.setText(data.difficulty_level.substring(0, 2));
                    tv1.setText(data.difficulty_level.substring(2));
                } else {
                    mTvDifficult.setText(data.difficulty_level);
                }
                mKcal.setText(NumberUtils.formatFloatToInteger(data.calories) + "");
            } else {
                FrescoUtil.load(data.logo_url, mImg, 200, 103);
                mJoinNumber.setText(data.participate_num + "人已参加");
                mMinNum.setText(data.duration / 60 + "");
                mTvDifficult.setText("W" + data.difficulty);
                mKcal.setText(NumberUtils.formatFloatToInteger(data.consume_calori) + "");
            }
            // The params are cast to RecyclerView.LayoutParams. leftMargin is reset to 0 so that a
            // recycled view that was once first loses its extra start margin.
            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            layoutParams.leftMargin = 0;
            // The first card gets margin_14 at its start and margin_10 at its end, and the last
            // card gets margin_14 at its end only. Any other card gets margin_10 at its end only,
            // so neighbours are one margin_10 apart. A single-card list takes the first branch.
            if (getDataPosition() == 0) {
                layoutParams.leftMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_14);
                layoutParams.rightMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_10);
                itemView.setLayoutParams(layoutParams);
            } else if (getDataPosition() == getAllData().size() - 1) {
                layoutParams.rightMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_14);
                itemView.setLayoutParams(layoutParams);
            } else {
                layoutParams.rightMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_10);
                itemView.setLayoutParams(layoutParams);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // sport_type 1 routes to the CourseDetailActivity route with the id as a
                    // string, and any other value routes to NewCourseDetailActivity with the raw
                    // id; HorizontalCourseAdapter maps its course_type 1 the other way round.
                    if (data.sport_type == 1) {
                        WillUriRouter.startAct(getContext(), "com.calvoria.home.train.detital.CourseDetailActivity",
                                new StartCourseDetailActivity("" + data.id));
                    } else {
                        WillUriRouter.startAct(getContext(), "com.calvoria.course.NewCourseDetailActivity",
                                new StartNewCourseDetailActivity(data.id));
                    }
                }
            });
        }
    }
}
