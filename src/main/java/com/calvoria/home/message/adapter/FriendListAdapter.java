/*
 * Turns MessageFriendBean items into item_friend_list rows. The holder finds five views, but
 * binding writes only the friend's name.
 */
package com.calvoria.home.message.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.home.R;
import com.calvoria.zbase.bean.MessageFriendBean;

public class FriendListAdapter extends RecyclerArrayAdapter<MessageFriendBean> {

    public FriendListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageHomeListViewHolder(parent);
    }

    /**
     * Binds MessageFriendBean even though it shares its name with the holder in
     * FriendMessageAdapter.
     */
    public class MessageHomeListViewHolder extends BaseViewHolder<MessageFriendBean> {

        private ImageView ivFace;
        private TextView tvName;
        private TextView tvContent;
        private TextView tvDelete;
        private TextView tvFollow;

        public MessageHomeListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_friend_list);
            ivFace = $(R.id.ivFace);
            tvName = $(R.id.tvName);
            tvContent = $(R.id.tvContent);
            tvDelete = $(R.id.tvDelete);
            tvFollow = $(R.id.tvFollow);
        }

        @Override
        public void setData(MessageFriendBean data) {
            super.setData(data);
            tvName.setText(data.name);
        }
    }
}
