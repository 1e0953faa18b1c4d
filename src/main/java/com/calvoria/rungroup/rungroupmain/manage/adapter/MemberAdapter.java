/*
 * Lists run-group members as RunGroupUserBean rows. Every MemberViewHolder it creates gets the
 * same OnEditClickListener that was passed to the constructor.
 */
package com.calvoria.rungroup.rungroupmain.manage.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.bean.RunGroupUserBean;

public class MemberAdapter extends RecyclerArrayAdapter<RunGroupUserBean> {

    private MemberViewHolder.OnEditClickListener mOnEditClickListener;
    public MemberAdapter(Context context, MemberViewHolder.OnEditClickListener onEditClickListener) {
        super(context);
        mOnEditClickListener = onEditClickListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MemberViewHolder(parent, mOnEditClickListener);
    }
}
