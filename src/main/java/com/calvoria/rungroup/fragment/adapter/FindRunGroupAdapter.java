/*
 * Adapter for company search results that passes the search text it was built with to each new
 * FindRunGroupViewHolder, so matching parts of names can be highlighted.
 */
package com.calvoria.rungroup.fragment.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.rungroup.fragment.bean.FindRunGroupBean;

public class FindRunGroupAdapter extends RecyclerArrayAdapter<FindRunGroupBean> {

    /**
     * Set only in the constructor, so every holder this adapter creates highlights the same term.
     */
    private String mSearchText;

    public FindRunGroupAdapter(Context context, String searchText) {
        super(context);
        mSearchText = searchText;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new FindRunGroupViewHolder(parent, mSearchText);
    }

}
