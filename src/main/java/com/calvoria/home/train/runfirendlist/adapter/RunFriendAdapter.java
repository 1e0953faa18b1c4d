/*
 * RecyclerArrayAdapter over FriendList.ListBean rows for the run-friend grid; OnCreateViewHolder
 * returns a new RunFriendViewHolder for every view type, and that holder binds each row.
 */
package com.calvoria.home.train.runfirendlist.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.bean.FriendList;

public class RunFriendAdapter extends RecyclerArrayAdapter<FriendList.ListBean> {

    public RunFriendAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new RunFriendViewHolder(parent);
    }

}
