/*
 * Binds one recommended course to an item_train_recommend row, showing its image, name, length,
 * calories, participant count and difficulty.
 */
package com.calvoria.home.train.train.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.home.R;
import com.calvoria.home.train.bean.RecommendTrainBean;

public class MyTrainRecommendViewHolder extends BaseViewHolder<RecommendTrainBean> {
    /**
     * These lookups run as field initializers after the superclass constructor has inflated the
     * layout, so these ids must exist in item_train_recommend.
     */
    private SimpleDraweeView mPic = $(R.id.iv_pic);
    private TextView mName = $(R.id.tv_name);
    private TextView mTime = $(R.id.tv_time);
    private TextView mKa = $(R.id.tv_ka);
    private TextView mTvJoinNum = $(R.id.tv_join_num);
    private TextView mTvCategory = $(R.id.tv_category);
    public MyTrainRecommendViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_train_recommend);
    }

    @Override
    public void setData(RecommendTrainBean data) {
        super.setData(data);
        mPic.setImageURI(data.list_img);
        mName.setText(data.name);
        mTime.setText(data.course_length+"");
        // The cast drops any fractional part, so 45.8 shows as 45; adding "" keeps setText from
        // treating the int as a resource id.
        mKa.setText(((int) data.calories) +"");
        mTvJoinNum.setText(data.joinuser+"人已参与");
        mTvCategory.setText(data.difficulty_level);

    }
}
