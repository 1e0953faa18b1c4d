/*
 * Binds message list entries into one row layout with an icon, a title, up to three message lines,
 * a thumbnail and two date slots. The adapter creates a single holder type, and that holder's
 * setData fills the views in two passes. The first pass branches on small_type to choose which
 * msg_info fields go into which views and whether the thumbnail comes from goods_img or img. The
 * second pass, on type 12, then overrides the date views.
 */
package com.calvoria.home.message.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.home.R;
import com.calvoria.zbase.bean.MessageHomeListBean;
import com.calvoria.zbase.utils.GlideUtils;

public class MessageType3ListAdapter extends RecyclerArrayAdapter<MessageHomeListBean> {

    public MessageType3ListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageHomeListViewHolder(parent);
    }

    /**
     * Looks up every child view once, when the holder is built, and reuses those references each
     * time the row is rebound.
     */
    public class MessageHomeListViewHolder extends BaseViewHolder<MessageHomeListBean> {
        private ImageView ivIcon = $(R.id.ivIcon);
        private ImageView ivLogo = $(R.id.ivLogo);
        private TextView tvTitle = $(R.id.tvTopMsg);
        private TextView tvMsg = $(R.id.tvMsg);
        private TextView tvDateTime = $(R.id.tvDateTime);
        private TextView tvDateTime2 = $(R.id.tvDateTime2);
        private TextView tvMsg2 = $(R.id.tvMsg2);
        private TextView tvMsg3 = $(R.id.tvMsg3);
        public MessageHomeListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_message_type3);
        }

        @Override
        public void setData(MessageHomeListBean data) {
            super.setData(data);

            // For type 12 the title comes from theme_name instead of top_msg, whatever the
            // small_type.
            String topMsg = data.msg_info.top_msg;
            if (data.type == 12) {
                topMsg = data.msg_info.theme_name;
            }

            tvTitle.setText(topMsg);

            GlideUtils.loadCircleImage(getContext(), ivIcon, data.msg_info.icon);

            // small_type 4 uses goods_name and goods_img. It shows tvMsg3 only when app_path_code
            // is 5, so app_path_code 3 hides it.
            if (data.small_type == 4) {
                tvMsg.setText(data.msg_info.msg);
                tvDateTime.setText(data.date_time);

                tvMsg2.setText(data.msg_info.goods_name);

                GlideUtils.loadRoundImageView(getContext(), ivLogo, data.msg_info.goods_img, 6);

                if (data.msg_info == null || data.msg_info.app_path_code != 5) {
                    tvMsg3.setVisibility(View.GONE);
                } else {
                    tvMsg3.setVisibility(View.VISIBLE);
                    tvMsg3.setText(data.msg_info.msg3);
                }

                tvDateTime2.setVisibility(View.GONE);
            } else if (data.small_type == 5) {
                GlideUtils.loadRoundImageView(getContext(), ivLogo, data.msg_info.img, 6);

                tvMsg.setText(data.msg_info.title);
                tvDateTime.setText(data.msg_info.msg);

                tvDateTime2.setText(data.date_time);

                tvMsg2.setText(data.msg_info.msg2);
                tvMsg3.setText(data.msg_info.msg3);

                tvMsg3.setVisibility(View.VISIBLE);
                tvDateTime2.setVisibility(View.VISIBLE);
            } else {
                // Any other small_type, such as 0 or 7, shows msg, msg2 and msg3 with date_time in
                // the first date slot and hides the second.
                GlideUtils.loadRoundImageView(getContext(), ivLogo, data.msg_info.img, 6);

                tvMsg.setText(data.msg_info.msg);
                tvDateTime.setText(data.date_time);

                tvMsg2.setText(data.msg_info.msg2);
                tvMsg3.setText(data.msg_info.msg3);
                tvMsg3.setVisibility(View.VISIBLE);
                tvDateTime2.setVisibility(View.GONE);
            }

            // This runs after the branches so it can override them. For example, type 12 with
            // small_type 4 hides tvDateTime and shows tvDateTime2 with push_time, even though the
            // small_type 4 branch had just set tvDateTime2 to GONE.
            if (data.type == 12) {
                tvDateTime.setVisibility(View.GONE);
                tvDateTime2.setVisibility(View.VISIBLE);
                tvDateTime2.setText(data.msg_info.push_time);
            } else {
                tvDateTime.setVisibility(View.VISIBLE);
            }
        }
    }
}
