/*
 * Binds a list of MAC address entries to rows that show the address next to a selected or
 * unselected icon; the adapter holds the list and creates one holder type for every row.
 */
package com.calvoria.mine.archives.main.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.mine.R;
import com.calvoria.mine.archives.main.model.DeceiveMacAddressListBean;

public class DeceiveMacAddressAdapter extends RecyclerArrayAdapter<DeceiveMacAddressListBean> {


    public DeceiveMacAddressAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(parent);
    }

    /**
     * Inner (non-static) holder, so it keeps a reference to the enclosing adapter.
     */
    public class MyHolder extends BaseViewHolder<DeceiveMacAddressListBean> {

        private TextView tvMac;
        private ImageView ivSelected;
        public MyHolder(ViewGroup parent) {
            super(parent, R.layout.item_deceive_mac);
            tvMac = $(R.id.tvMac);
            ivSelected = $(R.id.ivSelected);
        }

        @Override
        public void setData(DeceiveMacAddressListBean data) {
            super.setData(data);
            tvMac.setText(data.mac);
            // Both branches set an icon, so a recycled row never keeps the previous entry's
            // selection state.
            if(data.selected) {
                ivSelected.setImageResource(R.drawable.icon_black_selected);
            } else {
                ivSelected.setImageResource(R.drawable.icon_common_single_unselected);
            }
        }
    }
}
