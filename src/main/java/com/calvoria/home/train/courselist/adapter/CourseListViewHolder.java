/*
 * Binds one course item to the item_course_layout row. The constructor looks up the image and the
 * five text views once, and setData fills them from the bean's fields each time the row is reused.
 */
package com.calvoria.home.train.courselist.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.home.R;
import com.calvoria.home.train.courselist.bean.CourseListBean;
import com.calvoria.zbase.utils.FrescoUtil;

public class CourseListViewHolder extends BaseViewHolder<CourseListBean> {

    private SimpleDraweeView mImg;
    private TextView mCourseName;
    private TextView mJoinNumber;
    private TextView mMinNum;
    private TextView mKcal;
    private TextView mTvDifficult;

    public CourseListViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_course_layout);
        mImg = $(R.id.iv_img);
        mCourseName = $(R.id.tv_course_name);
        mMinNum = $(R.id.tv_minute_number);
        mKcal = $(R.id.tv_kcal_text);
        mJoinNumber = $(R.id.tv_join_number);
        mTvDifficult = $(R.id.tv_difficult);
    }

    @Override
    public void setData(final CourseListBean data) {
        super.setData(data);
        // Loads the list image into the drawee view through FrescoUtil, with fixed width and
        // height arguments.
        FrescoUtil.load(data.list_img, mImg, 229, 102);
        mCourseName.setText(data.name);
        mJoinNumber.setText(data.joinuser + "人已参与");
        int course_length = data.course_length;
        // Adding an empty string turns the int into text; passing the int itself to setText would
        // be read as a string resource id.
        mMinNum.setText(course_length + "");
        mKcal.setText(data.calories + "");
        mTvDifficult.setText(data.difficulty_level);
    }
}
