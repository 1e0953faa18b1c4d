/*
 * Shows a list of interest-type strings, one per row, placing each string into the tvClubType text
 * view of item_my_interest_type.
 */
package com.calvoria.setting.personaldata.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.setting.R;

public class MyInterestTypeAdapter extends RecyclerArrayAdapter<String> {

    public MyInterestTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CreateMiniClubTypeViewHolder(parent);
    }

    public class CreateMiniClubTypeViewHolder extends BaseViewHolder<String> {

        private TextView tvClubType = $(R.id.tvClubType);

        public CreateMiniClubTypeViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_my_interest_type);
        }

        @Override
        public void setData(String data) {
            super.setData(data);

            // The string is set as given, so a null item shows an empty label.
            tvClubType.setText(data);
        }
    }

}
