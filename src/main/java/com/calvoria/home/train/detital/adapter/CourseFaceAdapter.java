/*
 * Feeds a list of face image URLs into a RecyclerView and binds each row through
 * CourseFaceViewHolder.
 */
package com.calvoria.home.train.detital.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class CourseFaceAdapter extends RecyclerArrayAdapter<String> {

    public CourseFaceAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder, since viewType is ignored.
        CourseFaceViewHolder courseFaceViewHolder = new CourseFaceViewHolder(parent);//这里不是前面的baseviewholder
        return courseFaceViewHolder;
    }
}
