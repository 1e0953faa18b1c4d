/*
 * Creates a YuanDiPaoPathPeopleViewHolder for each YuanDiPaoPathUserListBean row. Each holder
 * shows one face, or a more icon for entries after the fifth.
 */
package com.calvoria.ai.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.bean.YuanDiPaoPathUserListBean;

public class YuanDiPaoPathPeopleAdapter extends RecyclerArrayAdapter<YuanDiPaoPathUserListBean> {

    public YuanDiPaoPathPeopleAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new YuanDiPaoPathPeopleViewHolder(parent);
    }
}
