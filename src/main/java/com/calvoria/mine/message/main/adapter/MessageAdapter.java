/*
 * Feeds a RecyclerView a list of private messages, with an optional header view in front of them.
 * getItemViewType, onBindViewHolder and getItemCount all shift positions by headerCount, so the
 * header and the messages never overlap. setHeaderView and setdata each replace their state and
 * then refresh the whole list.
 */
package com.calvoria.mine.message.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calvoria.mine.message.fragment.chat.fragment.privatemessage.bean.PrivateMessage;

import java.util.List;

/**
 * MessageActivity's list: the header view at position 0 when set, then one MessageViewHolder per
 * message, so message i sits at adapter position i + 1.
 */
public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    private List<PrivateMessage> mData;
    private View mHeaderView;

    public MessageAdapter(Context context, List<PrivateMessage> data) {
        mData = data;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyDataSetChanged();
    }

    public void setdata(List<PrivateMessage> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Either 0 or 1, and every position mapping uses it as the offset. Example: with a header and
     * 3 messages, getItemCount is 4 and position 2 binds mData.get(1).
     */
    private int headerCount() {
        return mHeaderView == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < headerCount() ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // The header view comes from the caller, so it is given RecyclerView layout params
            // here: full width, height of its content.
            mHeaderView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // ViewHolder is abstract, so an empty anonymous subclass wraps the header; it binds
            // nothing.
            return new RecyclerView.ViewHolder(mHeaderView) {
            };
        }
        return new MessageViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header holder fails this check, so only message rows are bound.
        if (holder instanceof MessageViewHolder) {
            ((MessageViewHolder) holder).setData(mData.get(position - headerCount()));
        }
    }

    @Override
    public int getItemCount() {
        // A null list still counts the header, so the header shows before any data arrives.
        return (mData == null ? 0 : mData.size()) + headerCount();
    }
}
