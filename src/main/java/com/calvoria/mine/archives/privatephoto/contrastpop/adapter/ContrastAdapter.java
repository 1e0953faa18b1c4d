/*
 * Array-backed RecyclerView adapter for the comparison strip. It stores one delete listener and
 * gives that same instance to every view holder it creates, so every item's delete tap reaches the
 * popup's handler.
 */
package com.calvoria.mine.archives.privatephoto.contrastpop.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.mine.archives.privatephoto.bean.PrivatePhotoChildBean;

public class ContrastAdapter extends RecyclerArrayAdapter<PrivatePhotoChildBean> {
    private ContrastViewHolder.OnContrastDeleteListener mOnContrastDeleteListener;

    public ContrastAdapter(Context context,ContrastViewHolder.OnContrastDeleteListener onContrastDeleteListener) {
        super(context);
        mOnContrastDeleteListener = onContrastDeleteListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every row uses the same holder and layout.
        return new ContrastViewHolder(parent,mOnContrastDeleteListener);
    }
}
