/*
 * Binds a list of AddressListBean items to rows built by AddressListViewHolder. The edit-click
 * callback passed to the constructor is handed to every row holder, so one listener receives edit
 * taps from all rows.
 */
package com.calvoria.mine.awardrecord.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.mine.awardrecord.bean.AddressListBean;

/**
 * 功能描述：地址管理列表适配器
 *
 */
public class AddressListAdapter extends RecyclerArrayAdapter<AddressListBean> {

    private AddressListViewHolder.OnEditClickListener mOnEditClickListener;

    public AddressListAdapter(Context context, AddressListViewHolder.OnEditClickListener onEditClickListener) {
        super(context);
        mOnEditClickListener = onEditClickListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every holder gets the same listener instance, and viewType is ignored, so all rows share
        // one layout.
        return new AddressListViewHolder(parent,mOnEditClickListener);
    }
}
