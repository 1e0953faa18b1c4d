/*
 * Binds user search results, each with avatar, name, follower count, an ID line that highlights
 * the current search text, and a follow-state button whose taps go to a listener. setSearchText
 * stores the query that each FansAndFollowViewHolder uses when it next runs setData. Each row's
 * follow_status picks the button's label and style, and the same value is sent back on a tap
 * together with the position and user_id.
 */
package com.calvoria.setting.personaldata.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.setting.R;
import com.calvoria.zbase.bean.FindUserListBean;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.TextHighLightUtils;

public class FindUserAdapter extends RecyclerArrayAdapter<FindUserListBean> {

    /**
     * Read on each bind, so a new value only affects rows bound after setSearchText is called;
     * rows already on screen keep their old highlighting until they are bound again.
     */
    private String mSearchText;
    public OnStateClickListener mOnStateClickListener;

    public FindUserAdapter(Context context, OnStateClickListener onStateClickListener) {
        super(context);
        mOnStateClickListener = onStateClickListener;

    }

    public void setSearchText(String searchText) {
        this.mSearchText = searchText;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new FansAndFollowViewHolder(parent);
    }

    public class FansAndFollowViewHolder extends BaseViewHolder<FindUserListBean> {

        private ImageView ivHead = $(R.id.ivHead);
        private TextView tvName = $(R.id.tvName);
        private TextView tvState = $(R.id.tvState);

        private TextView tvFansCount = $(R.id.tvFansCount);
        private TextView tvQDID = $(R.id.tvQDID);

        public FansAndFollowViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_find_user);
        }

        @Override
        public void setData(FindUserListBean data) {
            super.setData(data);

            GlideUtils.loadCircleImage(getContext(), ivHead, data.face);
            // The nickname_mynotes value is preferred when non-empty; otherwise nickname is shown.
            tvName.setText(TextUtils.isEmpty(data.nickname_mynotes) ? data.nickname : data.nickname_mynotes);

            // This string ends with the ID label, while the ID value is shown in the separate
            // tvQDID view.
            String countStr = "粉丝" + data.followers_count + " ｜ 趣动号：";

            final String qdIDStr = data.qudong_id;
            // Either an empty query or an empty qudong_id shows "--", so the ID is displayed only
            // while a search text is set.
            if (TextUtils.isEmpty(mSearchText) || TextUtils.isEmpty(qdIDStr)) {
                tvQDID.setText("--");
            } else {
                // The query is passed as a one-element pattern array, and matches inside the ID
                // are colored #0FE6A3.
                SpannableStringBuilder spannableStringBuilder = TextHighLightUtils.colorMatchText("#0FE6A3", qdIDStr, new String[]{mSearchText});
                tvQDID.setText(spannableStringBuilder);
            }

            tvFansCount.setText(countStr);

            if (data.follow_status == 1) {//关注
                tvState.setText("关注");
                tvState.setBackgroundResource(R.drawable.bg_292931_round99);
                tvState.setTextColor(ContextCompat.getColor(getContext(), R.color.color_77F99B));
            } else if (data.follow_status == 2) {//已关注
                tvState.setText("已关注");
                tvState.setBackgroundResource(R.drawable.stoke_292931_99);
                tvState.setTextColor(ContextCompat.getColor(getContext(), R.color.color_292931));
            } else if (data.follow_status == 3) {//互相关注
                tvState.setText("互相关注");
                tvState.setBackgroundResource(R.drawable.stoke_292931_99);
                tvState.setTextColor(ContextCompat.getColor(getContext(), R.color.color_292931));
            } else {//回关
                tvState.setText("回关");
                tvState.setBackgroundResource(R.drawable.bg_292931_round99);
                tvState.setTextColor(ContextCompat.getColor(getContext(), R.color.color_77F99B));
            }


            // Nothing is attached when no listener was given; the position is taken at tap time,
            // and the id and status come from the bound bean.
            if (null != mOnStateClickListener) {
                tvState.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnStateClickListener.onStateClick(getDataPosition(), data.user_id, data.follow_status);
                    }
                });
            }
        }
    }

    public interface OnStateClickListener {
        void onStateClick(int position, int userId, int state);
    }

}
