/*
 * Lists follow-related messages: each row shows sender avatar, name, text, time, an unread dot and
 * a follow-state button. The button's label and style come from msg_info.status. Taps on the
 * button go to an OnStateClickListener with the row position, the sender's user id and the current
 * status. The caller decides what to do with that status.
 */
package com.calvoria.home.message.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.home.R;
import com.calvoria.zbase.bean.MessageHomeListBean;
import com.calvoria.zbase.utils.GlideUtils;

public class FriendMessageAdapter extends RecyclerArrayAdapter<MessageHomeListBean> {

    /**
     * Public and set at construction; the button's click handler is attached only if this is
     * non-null when a row binds.
     */
    public OnStateClickListener mOnStateClickListener;

    public FriendMessageAdapter(Context context, OnStateClickListener onStateClickListener) {
        super(context);
        this.mOnStateClickListener = onStateClickListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageHomeListViewHolder(parent);
    }

    public interface OnStateClickListener {
        /**
         * The state argument is the current status, not a target status; the handler works out the
         * transition.
         */
        void onStateClick(int dataPosition, int id, int state);
    }


    public class MessageHomeListViewHolder extends BaseViewHolder<MessageHomeListBean> {

        private ImageView ivFace;
        private TextView tvName;
        private TextView tvContent;
        private TextView tvTime;
        private TextView tvPoint;
        private TextView tvState;

        public MessageHomeListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_friend_message);
            ivFace = $(R.id.ivFace);
            tvName = $(R.id.tvName);
            tvContent = $(R.id.tvContent);
            tvTime = $(R.id.tvTime);
            tvPoint = $(R.id.tvPoint);
            tvState = $(R.id.tvState);
        }

        @Override
        public void setData(MessageHomeListBean data) {
            super.setData(data);
            GlideUtils.loadCircleImage(getContext(), ivFace, data.msg_info.face);
            tvName.setText(data.msg_info.from_name);
            tvContent.setText(data.msg_info.msg);
            tvTime.setText(data.time_text);
            // GONE collapses the dot's space for read items, unlike the INVISIBLE used in
            // AllMessageAdapter.
            if (data.is_read == 0) {
                tvPoint.setVisibility(View.VISIBLE);
            } else {
                tvPoint.setVisibility(View.GONE);
            }
            // Status 1 shows "关注" (follow), 2 "已关注" (following), 3 "互相关注" (mutual), and any other
            // value, 0 included, "回关" (follow back). States 1 and other get the filled green-text
            // style; 2 and 3 get the outlined style. Resources come from the com.calvoria.setting
            // module's R.
            if (data.msg_info.status == 1) {
                tvState.setText("关注");
                tvState.setBackgroundResource(com.calvoria.setting.R.drawable.bg_292931_round99);
                tvState.setTextColor(ContextCompat.getColor(getContext(), com.calvoria.setting.R.color.color_77F99B));
            } else if (data.msg_info.status == 2) {
                tvState.setText("已关注");
                tvState.setBackgroundResource(com.calvoria.setting.R.drawable.stoke_292931_99);
                tvState.setTextColor(ContextCompat.getColor(getContext(), com.calvoria.setting.R.color.color_292931));
            } else if(data.msg_info.status == 3) {
                tvState.setText("互相关注");
                tvState.setBackgroundResource(com.calvoria.setting.R.drawable.stoke_292931_99);
                tvState.setTextColor(ContextCompat.getColor(getContext(), com.calvoria.setting.R.color.color_292931));
            }else {
                tvState.setText("回关");
                tvState.setBackgroundResource(com.calvoria.setting.R.drawable.bg_292931_round99);
                tvState.setTextColor(ContextCompat.getColor(getContext(), com.calvoria.setting.R.color.color_77F99B));
            }
            // The handler captures this bind's data, so a recycled row reports the item it now
            // shows.
            if (mOnStateClickListener != null) {
                tvState.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes msg_info.user_id, the sender, rather than the message id.
                        mOnStateClickListener.onStateClick(getDataPosition(), data.msg_info.user_id, data.msg_info.status);
                    }
                });
            }
        }
    }
}
