/*
 * Row holder for one recommended training course: the constructor inflates item_recommend_train
 * and looks up its views, and setData fills them from the bean each time the row is bound.
 */
package com.calvoria.home.train.run.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.home.R;
import com.calvoria.home.train.bean.RecommendTrainBean;
import com.calvoria.zbase.utils.FrescoUtil;

public class RecommendTrainViewHolder extends BaseViewHolder<RecommendTrainBean> {

    private SimpleDraweeView pic;
    private TextView name;
    private TextView time;
    private TextView calorie;
    private TextView mTvJoinNum;
    private TextView mTvCategory;

    public RecommendTrainViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_recommend_train);
        pic = $(R.id.iv_pic);
        name = $(R.id.tv_name);
        time = $(R.id.tv_time);
        calorie = $(R.id.tv_calorie);
        mTvJoinNum = $(R.id.tv_join_num);
        mTvCategory = $(R.id.tv_category);
    }

    @Override
    public void setData(RecommendTrainBean data) {
        super.setData(data);
        FrescoUtil.load(data.list_img, pic, 246, 66);
        name.setText(data.name);
        time.setText(data.course_length + "");
        // Calories are cast to int, which drops the fraction, so 123.9 shows as 123.
        calorie.setText(((int) data.calories) + "");
        // The join count is followed by a fixed label.
        mTvJoinNum.setText(data.joinuser+"人已参与");
        mTvCategory.setText(data.difficulty_level);
    }
}
