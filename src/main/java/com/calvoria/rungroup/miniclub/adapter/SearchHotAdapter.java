/*
 * Shows each hot search entry as one line of text holding its keyword. It uses the same item
 * layout as the search history list.
 */
package com.calvoria.rungroup.miniclub.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.ActiveHotSearchBean;

public class SearchHotAdapter extends RecyclerArrayAdapter<ActiveHotSearchBean> {


    public SearchHotAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClubNoticeListViewHolder(parent);
    }


    public class ClubNoticeListViewHolder extends BaseViewHolder<ActiveHotSearchBean> {
        private TextView tvName;

        public ClubNoticeListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_search_miniclub_history_layout);

            // The view is looked up after super has inflated the layout, so $(...) can find it.
            tvName = $(R.id.tvName);
        }


        @Override
        public void setData(final ActiveHotSearchBean data) {
            super.setData(data);

            // Only the keyword is bound, and the holder sets no click listener of its own.
            tvName.setText(data.keyword);
        }
    }
}
