/*
 * Binds one MyRunGroupBean into an item_select_rungroup row, putting the company name in the text
 * view and showing the icon only when main equals 1.
 */
package com.calvoria.rungroup.fragment.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.MyRunGroupBean;

public class ChangeCompanyViewHolder extends BaseViewHolder<MyRunGroupBean> {

    private TextView mTvName;
    private ImageView mIvIcon;

    public ChangeCompanyViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_select_rungroup);
        mTvName = $(R.id.name);
        mIvIcon = $(R.id.titleIcon);
    }

    @Override
    public void setData(MyRunGroupBean item) {
        super.setData(item);
        mTvName.setText(item.company_name);
        // Both branches set visibility because holders are recycled, so a row that showed the icon
        // must hide it when rebound to an item with main 0.
        if (item.main == 1) {
            mIvIcon.setVisibility(View.VISIBLE);
        } else {
            mIvIcon.setVisibility(View.GONE);
        }
    }
}
