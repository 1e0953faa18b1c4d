/*
 * List adapter for collected topics: the base class holds the CollectionBean items, and every row
 * gets a CollectionTopicViewHolder whatever its view type.
 */
package com.calvoria.mine.collection.fragment.topic.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.mine.collection.fragment.model.CollectionBean;

/**
 * Function: 话题收藏
 */
public class CollectionTopicAdapter extends RecyclerArrayAdapter<CollectionBean> {

    public CollectionTopicAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CollectionTopicViewHolder(parent);
    }
}
