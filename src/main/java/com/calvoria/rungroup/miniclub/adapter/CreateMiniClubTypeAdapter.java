/*
 * Shows each club type string as the text of one row in item_create_mini_club_type. The adapter
 * has no click handling of its own.
 */
package com.calvoria.rungroup.miniclub.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;

public class CreateMiniClubTypeAdapter extends RecyclerArrayAdapter<String> {


    public CreateMiniClubTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same holder, whatever viewType is passed.
        return new CreateMiniClubTypeViewHolder(parent);
    }

    public class CreateMiniClubTypeViewHolder extends BaseViewHolder<String> {
        private TextView tvClubType;

        public CreateMiniClubTypeViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_create_mini_club_type);
            tvClubType = $(R.id.tvClubType);
        }

        @Override
        public void setData(String data) {
            super.setData(data);
            tvClubType.setText(data);
        }
    }
}
