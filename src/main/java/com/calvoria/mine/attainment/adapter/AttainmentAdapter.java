/*
 * Supplies EasyRecyclerView rows of AttainmentBean items. Every row holder gets the same type code
 * that was given at construction.
 */
package com.calvoria.mine.attainment.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.mine.attainment.presenter.AttainmentBean;

public class AttainmentAdapter extends RecyclerArrayAdapter<AttainmentBean> {


    private int type;

    public AttainmentAdapter(Context context,int type) {
        super(context);
        this.type = type;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType argument is not used, so all rows are one holder kind and share this
        // adapter's type code.
        return new AttainmentViewHolder(parent,type);
    }

}
