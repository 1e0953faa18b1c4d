/*
 * Binds a list of SystemMessageBean items to a RecyclerArrayAdapter from EasyRecyclerView,
 * creating one SystemMessageViewHolder for each row.
 */
package com.calvoria.mine.message.fragment.system.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.mine.message.fragment.system.model.SystemMessageBean;

public class SystemMessageAdapter extends RecyclerArrayAdapter<SystemMessageBean> {


    public SystemMessageAdapter(Context context) {
        super(context);
    }

    /**
     * viewType is ignored, so every row gets the same holder and layout; per-message differences
     * are handled in the holder's setData.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SystemMessageViewHolder(parent);
    }
}
