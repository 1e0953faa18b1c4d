/*
 * Feeds GradeItemBean items to a RecyclerView through the EasyRecyclerView array adapter and
 * creates one GradeViewHolder per row, which does all the binding.
 */
package com.calvoria.mine.grade.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.mine.grade.model.GradeItemBean;

public class GradeAdapter extends RecyclerArrayAdapter<GradeItemBean> {

    public GradeAdapter(Context context) {
        super(context);
    }

    /**
     * viewType is ignored, so every row uses the same grade item layout.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new GradeViewHolder(parent);
    }
}
