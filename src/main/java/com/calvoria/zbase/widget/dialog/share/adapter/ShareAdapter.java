/*
 * Adapts a list of ShareBean items for a RecyclerView through the EasyRecyclerView array adapter;
 * every row, whatever its view type, is built as a ShareItemHolder.
 */
package com.calvoria.zbase.widget.dialog.share.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.widget.dialog.share.bean.ShareBean;

public class ShareAdapter extends RecyclerArrayAdapter<ShareBean> {
    public ShareAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShareItemHolder(parent);
    }
}
