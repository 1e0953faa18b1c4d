/*
 * Binds one collected topic to a row: its name, a usage count, and its cover image loaded at 60 by
 * 60 through FrescoUtil.
 */
package com.calvoria.mine.collection.fragment.topic.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.mine.R;
import com.calvoria.mine.collection.fragment.model.CollectionBean;
import com.calvoria.zbase.utils.FrescoUtil;
import com.calvoria.zbase.utils.NumberPointUtils;

public class CollectionTopicViewHolder extends BaseViewHolder<CollectionBean> {

    private final SimpleDraweeView mIvImg;
    private final TextView mTvName;
    private final TextView mTvJoin;

    public CollectionTopicViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_collection_topic);
        mIvImg = $(R.id.iv_img);
        mTvName = $(R.id.tv_name);
        mTvJoin = $(R.id.tv_join);
    }

    @Override
    public void setData(CollectionBean data) {
        super.setData(data);
        mTvName.setText(data.getName());
        int joinNum = data.getJoin_num();

        // Counts of 10000 and above are divided by 10000 and formatted with the pattern 0.0 before
        // the 万 suffix, so 12345 passes 1.2345 to the formatter. Smaller counts are shown as whole
        // numbers.
        if (joinNum > 9999) {
            mTvJoin.setText(NumberPointUtils.getNumPoint("0.0", joinNum / 10000f) + "万人使用");
        } else {
            mTvJoin.setText(joinNum + "人使用");
        }

        FrescoUtil.load(data.getFace(), mIvImg, 60, 60);
    }
}
