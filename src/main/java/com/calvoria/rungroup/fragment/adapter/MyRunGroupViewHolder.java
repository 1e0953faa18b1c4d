/*
 * Binds a MyRunGroupBean into the same item_find_run_group layout that search results use, without
 * highlighting. It shows the logo at 70 by 70, the name, the distance in km, the member count, and
 * a state image only for status 0.
 */
package com.calvoria.rungroup.fragment.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.MyRunGroupBean;
import com.calvoria.zbase.utils.FrescoUtil;
import com.calvoria.zbase.utils.NumberPointUtils;

public class MyRunGroupViewHolder extends BaseViewHolder<MyRunGroupBean> {

    private SimpleDraweeView mPic;
    private TextView mTvName;
    private ImageView mStatus;
    private TextView mTvDistance;
    private TextView mTvPeople;

    public MyRunGroupViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_find_run_group);
        mPic = $(R.id.iv_pic);
        mTvName = $(R.id.tv_name);
        mStatus = $(R.id.state);
        mTvDistance = $(R.id.tv_distance);
        mTvPeople = $(R.id.tv_people);
    }

    @Override
    public void setData(MyRunGroupBean item) {
        super.setData(item);
        FrescoUtil.load(item.logo_url, mPic, 70, 70);
        mTvName.setText(item.company_name);
        // Same conversion as for search rows: for example, 2500 becomes 2.5 before "0.00"
        // formatting.
        String distance = "总里程" + NumberPointUtils.getNumPoint("0.00", item.total_distance / 1000f) + "km";
        mTvDistance.setText(distance);
        mTvPeople.setText(item.total_members + "人");
        // INVISIBLE keeps the image's space, so the row does not shift, and the else branch resets
        // recycled holders that showed it earlier.
        if(item.status == 0) {
            mStatus.setVisibility(View.VISIBLE);
        } else {
            mStatus.setVisibility(View.INVISIBLE);
        }

    }
}
