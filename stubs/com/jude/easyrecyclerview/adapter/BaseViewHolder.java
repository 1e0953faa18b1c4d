// Stand-in for easyrecyclerview (com.jude): a view holder that binds one item of a RecyclerArrayAdapter.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    RecyclerArrayAdapter mOwner;
    int mBoundPosition = -1;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(ViewGroup parent, int layoutRes) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    public void setData(M data) {
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T $(int id) {
        return (T) itemView.findViewById(id);
    }

    protected Context getContext() {
        return itemView.getContext();
    }

    @SuppressWarnings("unchecked")
    protected <A extends RecyclerView.Adapter> A getOwnerAdapter() {
        return (A) mOwner;
    }

    /** Position of the item among the adapter's data, without the headers. */
    protected int getDataPosition() {
        int position = getAdapterPosition();
        // With no adapter position, for example once its row is removed, this stub returns the
        // last bound data position instead of a negative value.
        if (position == RecyclerView.NO_POSITION) {
            return mBoundPosition;
        }
        return mOwner == null ? position : position - mOwner.getHeaderCount();
    }
}
