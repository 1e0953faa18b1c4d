/*
 * Binds a list of PrivateMessage items for an EasyRecyclerView list; every row, whatever its view
 * type, is built as a PrivateMessageViewHolder, which inflates the row layout and fills it on
 * bind.
 */
package com.calvoria.mine.message.fragment.chat.fragment.privatemessage.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.mine.message.fragment.chat.fragment.privatemessage.bean.PrivateMessage;

public class PrivateMessageAdapter extends RecyclerArrayAdapter<PrivateMessage> {

    public PrivateMessageAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new PrivateMessageViewHolder(parent);
    }
}
