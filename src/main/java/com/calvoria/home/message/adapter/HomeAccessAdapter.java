/*
 * Lists visitor users as FansAndFollowBean rows: avatar, display name and a follow-state button.
 * The button's text and style depend on status. Button taps go to an OnStateClickListener with the
 * user id and current status, which the caller acts on.
 */
package com.calvoria.home.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.home.R;
import com.calvoria.zbase.bean.FansAndFollowBean;
import com.calvoria.zbase.utils.GlideUtils;

public class HomeAccessAdapter extends RecyclerArrayAdapter<FansAndFollowBean> {

    /**
     * The click handler is attached only when this is non-null at bind time.
     */
    public OnStateClickListener mOnStateClickListener;

    public HomeAccessAdapter(Context context, OnStateClickListener onStateClickListener) {
        super(context);
        this.mOnStateClickListener = onStateClickListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeAccessViewHolder(parent);
    }

    public interface OnStateClickListener {
        /**
         * No list position is passed, so a caller must find the row by user id.
         */
        void onStateClick(int userId, int state);
    }

    public class HomeAccessViewHolder extends BaseViewHolder<FansAndFollowBean> {

        private ImageView ivHead;
        private TextView tvState;
        private TextView tvName;

        public HomeAccessViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_home_access);
            ivHead = $(R.id.ivHead);
            tvState = $(R.id.tvState);
            tvName = $(R.id.tvName);
        }

        @Override
        public void setData(FansAndFollowBean data) {
            super.setData(data);
            GlideUtils.loadCircleImage(getContext(), ivHead, data.face);
            // TextUtils.isEmpty is true for null or "". For example, a null note shows user_name,
            // and a note "Ann" shows "Ann".
            tvName.setText(TextUtils.isEmpty(data.user_name_mynotes) ? data.user_name : data.user_name_mynotes);
            // Same status mapping as FriendMessageAdapter: 1 follow, 2 following, 3 mutual, other
            // follow back. The styles come from this module's R.
            if (data.status == 1) {
                tvState.setText("关注");
                tvState.setBackgroundResource(R.drawable.bg_292931_round99);
                tvState.setTextColor(ContextCompat.getColor(getContext(), R.color.color_77F99B));
            } else if (data.status == 2) {
                tvState.setText("已关注");
                tvState.setBackgroundResource(R.drawable.stoke_292931_99);
                tvState.setTextColor(ContextCompat.getColor(getContext(), R.color.color_292931));
            } else if (data.status == 3) {
                tvState.setText("互相关注");
                tvState.setBackgroundResource(R.drawable.stoke_292931_99);
                tvState.setTextColor(ContextCompat.getColor(getContext(), R.color.color_292931));
            } else {
                tvState.setText("回关");
                tvState.setBackgroundResource(R.drawable.bg_292931_round99);
                tvState.setTextColor(ContextCompat.getColor(getContext(), R.color.color_77F99B));
            }
            if (mOnStateClickListener != null) {
                tvState.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads data.status from the bound item at click time. If the caller
                        // changes that field, the next tap sends the new value even before a
                        // rebind.
                        mOnStateClickListener.onStateClick(data.user_id, data.status);
                    }
                });
            }
        }
    }
}
