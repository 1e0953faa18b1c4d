/*
 * Backs the comment list in the comment dialog: it passes the same author uid and like/profile
 * listener to every row holder it creates, and the holder binds each CommendListBean.
 */
package com.calvoria.zbase.widget.dialog.commend.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.widget.dialog.commend.listener.ICommendLikeListener;
import com.calvoria.zbase.widget.dialog.commend.model.CommendListBean;

public class CommendDialogAdapter extends RecyclerArrayAdapter<CommendListBean> {
    private int uidForDynamic;
    private ICommendLikeListener mListener;


    public CommendDialogAdapter(Context context, int _uid, ICommendLikeListener _listener) {
        super(context);
        this.uidForDynamic = _uid;
        this.mListener = _listener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Each new holder gets the stored uid and listener, so every row compares against one
        // author and reports to one callback.
        return new CommendDialogViewHolder(parent, uidForDynamic, mListener);
    }


}
