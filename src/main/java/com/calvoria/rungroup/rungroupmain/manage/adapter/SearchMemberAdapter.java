/*
 * Adapter for member search results. It passes the same search text, edit mode and edit listener,
 * all fixed at construction, to every SearchMemberViewHolder it creates.
 */
package com.calvoria.rungroup.rungroupmain.manage.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.bean.RunGroupUserBean;

public class SearchMemberAdapter extends RecyclerArrayAdapter<RunGroupUserBean> {
    private String mSearchText;
    //type > 0 不可编辑；否则可以编辑
    private int type;
    private SearchMemberViewHolder.OnEditClickListener mOnEditClickListener;

    /**
     * These values are read only when rows are created, so each holder keeps the ones given here.
     */
    public SearchMemberAdapter(Context context, String searchText, int type, SearchMemberViewHolder.OnEditClickListener editClickListener) {
        super(context);
        mSearchText = searchText;
        this.type = type;
        mOnEditClickListener = editClickListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchMemberViewHolder(parent, mSearchText, type, mOnEditClickListener);
    }
}
