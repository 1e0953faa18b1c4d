/*
 * Row view for one Medal in an easyrecyclerview list. The constructor inflates item_medal and
 * looks up its image and two text views, and setData fills them from the medal's image URL,
 * description and reward.
 */
package com.calvoria.mine.medal.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.mine.R;
import com.calvoria.mine.medal.bean.Medal;
import com.calvoria.zbase.utils.FrescoUtil;

public class MedalViewHolder extends BaseViewHolder<Medal> {

    private SimpleDraweeView mIvMedal;
    private TextView mTvDesc;
    private TextView mTvWb;

    public MedalViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_medal);
        mIvMedal = $(R.id.iv_medal);
        mTvDesc = $(R.id.tv_desc);
        mTvWb = $(R.id.tv_wb);
    }

    @Override
    public void setData(Medal data) {
        super.setData(data);
        FrescoUtil.load(data.face_img, mIvMedal, 60, 60);
        mTvDesc.setText(data.description);
        // The reward shows as a plus sign, the number and Wb; for example reward_wb 20 shows
        // "+20Wb".
        mTvWb.setText("+" + data.reward_wb + "Wb");
    }
}
