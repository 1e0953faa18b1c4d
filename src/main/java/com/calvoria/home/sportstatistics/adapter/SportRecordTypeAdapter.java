/*
 * Shows sport record types as rows of titles, each marked selected or not from its bean.
 * OnCreateViewHolder builds one MyViewHolder per row. setData copies the bean's title and selected
 * flag into the row's TextView.
 */
package com.calvoria.home.sportstatistics.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.home.R;
import com.calvoria.zbase.bean.SportRecordTypeBean;

public class SportRecordTypeAdapter extends RecyclerArrayAdapter<SportRecordTypeBean> {
    public SportRecordTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }

    public class MyViewHolder extends BaseViewHolder<SportRecordTypeBean> {
        private TextView tvTitle = $(R.id.tvTitle);

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_sport_record_typet);
        }

        @Override
        public void setData(SportRecordTypeBean item) {
            tvTitle.setText(item.title);
            // The selected flag is applied on every bind, so a recycled row never keeps a previous
            // selection.
            tvTitle.setSelected(item.selected);
        }
    }
}
