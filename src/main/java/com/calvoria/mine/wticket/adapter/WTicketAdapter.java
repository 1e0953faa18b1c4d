/*
 * Creates one ticket-row view holder per row of ticket entries, with every row using the same item
 * layout and binding.
 */
package com.calvoria.mine.wticket.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.mine.wticket.model.WTicketBean;

public class WTicketAdapter extends RecyclerArrayAdapter<WTicketBean> {

    public WTicketAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new WTicketViewHolder(parent);
    }
}
