/*
 * Adapts a list of Fans rows for an EasyRecyclerView. Each row holder is built with the one follow
 * listener given at construction, so every row reports follow taps to the same receiver.
 */
package com.calvoria.mine.message.fragment.chat.fragment.fans.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.mine.message.fragment.chat.fragment.fans.bean.Fans;
import com.calvoria.mine.message.fragment.chat.fragment.fans.listener.FansFollowListener;

public class FansAdapter extends RecyclerArrayAdapter<Fans> {
    private FansFollowListener mFansFollowListener;
    public FansAdapter(Context context, FansFollowListener fansFollowListener) {
        super(context);
        mFansFollowListener = fansFollowListener;
    }

    /**
     * Every view type gets the same holder class, and the shared listener is passed on unchanged.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new FansVeiwHolder(parent,mFansFollowListener);
    }
}
