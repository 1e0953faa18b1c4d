/*
 * Binds one company search result into an item_find_run_group row. It loads the logo through
 * Fresco at 70 by 70, colours the parts of the company name that match the search text, and shows
 * the total distance in km and the member count.
 */
package com.calvoria.rungroup.fragment.adapter;

import android.text.SpannableStringBuilder;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.find.R;
import com.calvoria.rungroup.fragment.bean.FindRunGroupBean;
import com.calvoria.zbase.utils.FrescoUtil;
import com.calvoria.zbase.utils.NumberPointUtils;
import com.calvoria.zbase.utils.TextHighLightUtils;

public class FindRunGroupViewHolder extends BaseViewHolder<FindRunGroupBean> {

    private SimpleDraweeView mPic;
    private TextView mTvName;
    private TextView mTvIndustry;
    private TextView mTvDistance;
    private TextView mTvPeople;
    private String mSearchText;

    public FindRunGroupViewHolder(ViewGroup parent, String searchText) {
        super(parent, R.layout.item_find_run_group);
        mPic = $(R.id.iv_pic);
        mTvName = $(R.id.tv_name);
        mTvIndustry = $(R.id.tv_industry);
        mTvDistance = $(R.id.tv_distance);
        mTvPeople = $(R.id.tv_people);
        mSearchText = searchText;
    }

    @Override
    public void setData(FindRunGroupBean item) {
        super.setData(item);
        FrescoUtil.load(item.logo_url, mPic, 70, 70);
        // Only the one search term held by this holder is matched, and matches are coloured
        // #ffd05b.
        SpannableStringBuilder spannableString = TextHighLightUtils.colorMatchText("#ffd05b", item.company_name, new String[]{mSearchText});
        mTvName.setText(spannableString);
        // total_distance is divided by 1000f and formatted with "0.00", reading it as metres shown
        // in km; the float divisor keeps 12345 as 12.345 instead of integer-truncating it to 12.
        String distance = "总里程" + NumberPointUtils.getNumPoint("0.00", item.total_distance / 1000f) + "km";
        mTvDistance.setText(distance);
        // The member count is followed by the unit character 人.
        mTvPeople.setText(item.total_members + "人");
    }
}
