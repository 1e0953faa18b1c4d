/*
 * Shows each saved search history entry as one line holding its text. It uses the same item layout
 * as the hot search list.
 */
package com.calvoria.rungroup.miniclub.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.SearchMiniClubHistoryBean;

public class SearchMiniClubHistoryAdapter extends RecyclerArrayAdapter<SearchMiniClubHistoryBean> {


    public SearchMiniClubHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClubNoticeListViewHolder(parent);
    }


    public class ClubNoticeListViewHolder extends BaseViewHolder<SearchMiniClubHistoryBean> {
        /**
         * Field initializers run only after the super constructor has inflated the layout, so
         * $(...) can already find the view here.
         */
        private TextView tvName = $(R.id.tvName);

        public ClubNoticeListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_search_miniclub_history_layout);
        }


        @Override
        public void setData(SearchMiniClubHistoryBean data) {
            super.setData(data);

            // Only the text field is bound, and the holder installs no click listener.
            tvName.setText(data.text);
        }
    }
}
