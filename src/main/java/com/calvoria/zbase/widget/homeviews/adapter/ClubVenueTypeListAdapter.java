/*
 * Shows each string tag of a club card as a "#"-prefixed label; ClubVenueListAdapter creates one
 * per card bind and fills it with the bean's type_name list.
 */
package com.calvoria.zbase.widget.homeviews.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.R;

public class ClubVenueTypeListAdapter  extends RecyclerArrayAdapter<String> {

    public ClubVenueTypeListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClubVenueTypeListAdapter.MyHolder(parent);
    }

    public class MyHolder extends BaseViewHolder<String> {
        private TextView tvActType;

        public MyHolder(ViewGroup parent) {
            super(parent, R.layout.item_club_venue_type);
            tvActType = $(R.id.tvActType);
        }

        @Override
        public void setData(String data) {
            super.setData(data);
            // The prefix is added only for display; the list keeps bare strings, which the card
            // adapter's duplicate check compares.
            tvActType.setText("#"+data);
        }
    }

}
