/*
 * Binds message list entries into a fixed row layout. The single holder copies the title, msg
 * through msg7 and a circular logo from msg_info straight into views, with no branching on the
 * entry's type.
 */
package com.calvoria.home.message.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.home.R;
import com.calvoria.zbase.bean.MessageHomeListBean;
import com.calvoria.zbase.utils.GlideUtils;

public class MessageType4ListAdapter extends RecyclerArrayAdapter<MessageHomeListBean> {


    public MessageType4ListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageHomeListViewHolder(parent);
    }

    /**
     * Unlike the other message holders, this one takes its title from msg_info.title and its icon
     * from msg_info.logo rather than icon.
     */
    public class MessageHomeListViewHolder extends BaseViewHolder<MessageHomeListBean> {
        private ImageView ivIcon = $(R.id.ivIcon);
        private TextView tvTitle = $(R.id.tvTopMsg);
        private TextView tvMsg = $(R.id.tvMsg);
        private TextView tvMsg2 = $(R.id.tvMsg2);
        private TextView tvMsg3 = $(R.id.tvMsg3);

        private TextView tv2 = $(R.id.tv2);

        private TextView tv3 = $(R.id.tv3);

        private TextView tv4 = $(R.id.tv4);

        private TextView tv5 = $(R.id.tv5);
        public MessageHomeListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_message_type4);
        }

        @Override
        public void setData(MessageHomeListBean data) {
            super.setData(data);
            tvTitle.setText(data.msg_info.title);
            tvMsg.setText(data.msg_info.msg);

            tvMsg2.setText(data.msg_info.msg2);
            tvMsg3.setText(data.msg_info.msg3);

            // The views tv2 to tv5 take msg4 to msg7 in order, one field per view.
            tv2.setText(data.msg_info.msg4);
            tv3.setText(data.msg_info.msg5);
            tv4.setText(data.msg_info.msg6);
            tv5.setText(data.msg_info.msg7);

            GlideUtils.loadCircleImage(getContext(), ivIcon, data.msg_info.logo);
        }
    }
}
