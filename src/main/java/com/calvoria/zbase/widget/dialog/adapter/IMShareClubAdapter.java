/*
 * Lists the user's club sections for sharing into a chat, each with a name and a nested
 * IMShareClubListAdapter of its clubs. A share tap in a nested list reports clubId and the child
 * position. This adapter adds the section's own position and forwards all three to
 * OnParentShareClickListener. The caller can then tell which section and which club were chosen.
 */
package com.calvoria.zbase.widget.dialog.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.MyJoinDetailBean;
import com.calvoria.zbase.bean.MyJoinListBean;

public class IMShareClubAdapter extends RecyclerArrayAdapter<MyJoinListBean> {

    /**
     * Read at click time, not bind time, so assigning a new listener to this public field also
     * redirects rows already bound. When it is null, taps are ignored.
     */
    public OnParentShareClickListener onShareClickListener;

    public IMShareClubAdapter(Context context, OnParentShareClickListener onShareClickListener) {
        super(context);
        this.onShareClickListener = onShareClickListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChangeRungroupViewHolder(parent);
    }

    public class ChangeRungroupViewHolder extends BaseViewHolder<MyJoinListBean> {
        private TextView tvName = $(R.id.tvName);
        private RecyclerView rvlist = $(R.id.rvlist);

        public ChangeRungroupViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_im_share_club);
            // The layout manager is set once per holder. Each bind swaps in a fresh nested
            // adapter.
            rvlist.setLayoutManager(new LinearLayoutManager(getContext()));
        }

        @Override
        public void setData(MyJoinListBean data) {
            super.setData(data);

            RecyclerArrayAdapter<MyJoinDetailBean> adapter = new IMShareClubListAdapter(getContext(), new IMShareClubListAdapter.OnShareClickListener() {
                @Override
                public void onClubShareClick(int clubId, int childPosition) {
                    OnParentShareClickListener listener = IMShareClubAdapter.this.onShareClickListener;
                    if (listener != null) {
                        // getDataPosition is evaluated when the tap happens. The parent position
                        // therefore reflects the holder's current place even if sections were
                        // inserted or removed after binding.
                        listener.onParentShareClick(clubId, getDataPosition(), childPosition);
                    }
                }
            });
            rvlist.setAdapter(adapter);
            adapter.addAll(data.items);
            tvName.setText(data.name);

        }
    }

    /**
     * parentPosition is this adapter's data position of the section. childPosition and clubId are
     * passed through unchanged from the nested adapter.
     */
    public interface OnParentShareClickListener {
        void onParentShareClick(int clubId, int parentPosition, int childPosition);
    }
}
