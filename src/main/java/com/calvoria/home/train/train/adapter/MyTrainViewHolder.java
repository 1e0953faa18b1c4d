/*
 * Fills one item_train_my_train row from a MyTrainBean: the cover image is loaded through
 * FrescoUtil, and the numeric fields are shown as text, with fixed Chinese wording around the
 * participant and completion counts.
 */
package com.calvoria.home.train.train.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.home.R;
import com.calvoria.home.train.train.bean.MyTrainBean;
import com.calvoria.zbase.utils.FrescoUtil;

public class MyTrainViewHolder extends BaseViewHolder<MyTrainBean> {
    private SimpleDraweeView mPic = $(R.id.iv_img);
    private TextView mName = $(R.id.tv_course_name);
    private TextView mDifficult = $(R.id.tv_difficult);
    private TextView mTvTime = $(R.id.tv_minute_number);
    private TextView mTvCal = $(R.id.tv_kcal_text);
    private TextView mAdd = $(R.id.tv_join_number);
    private TextView mFinish = $(R.id.tv_times);
    public MyTrainViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_train_my_train);
    }

    @Override
    public void setData(MyTrainBean data) {
        super.setData(data);

        // Passes the attr_imgs path to FrescoUtil together with two fixed numeric arguments.
        FrescoUtil.load(data.attr_imgs,mPic,229,102);

        mName.setText(data.title);
        // Numbers are turned into strings before setText, because TextView.setText(int) would look
        // them up as string resource ids.
        mDifficult.setText(data.difficulty_level+"");
        mTvTime.setText(data.course_length+"");
        mTvCal.setText(data.calories+"");
        mAdd.setText(data.joinuser+"人已参与");
        // With complete_count 3, this reads 已训练3次.
        mFinish.setText("已训练"+data.complete_count+"次");


    }
}
