/*
 * Adapter for a company-switching list of MyRunGroupBean items on EasyRecyclerView's
 * RecyclerArrayAdapter; every row, whatever its view type, is bound by a ChangeCompanyViewHolder.
 */
package com.calvoria.rungroup.fragment.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.bean.MyRunGroupBean;

public class ChangeCompanyAdapter extends RecyclerArrayAdapter<MyRunGroupBean> {


    public ChangeCompanyAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChangeCompanyViewHolder(parent);
    }

}
