/*
 * Binds a group title String to a single text view.
 */
package com.calvoria.zbase.widget.recommend.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.zbase.R;

public class TitleViewHolder extends BaseViewHolder<String> {
    private TextView mTv_title;
    public TitleViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_recommend_title);
        mTv_title = $(R.id.recommendTitle);
    }

    @Override
    public void setData(String data) {
        mTv_title.setText(data);
    }
}
