/*
 * Binds a list of user rows, each with avatar, display name, introduction, fan count and a
 * follow-state control, and reports taps on that control to a caller-supplied listener. The
 * adapter creates one FansAndFollowViewHolder per row, and RecyclerArrayAdapter hands each holder
 * a FansAndFollowBean through setData. The row's status field decides whether the more icon or a
 * styled state button is shown, and it also selects the button's label and colors. A tap sends the
 * row position, the user id and the current status back through OnStateClickListener.
 */
package com.calvoria.setting.personaldata.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.setting.R;
import com.calvoria.zbase.bean.FansAndFollowBean;
import com.calvoria.zbase.utils.GlideUtils;

public class FansAndFollowAdapter extends RecyclerArrayAdapter<FansAndFollowBean> {

    /**
     * May be null; in that case setData never attaches a click handler to tvState, so state taps
     * do nothing.
     */
    public OnStateClickListener mOnStateClickListener;

    public FansAndFollowAdapter(Context context, OnStateClickListener onStateClickListener) {
        super(context);
        mOnStateClickListener = onStateClickListener;

    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new FansAndFollowViewHolder(parent);
    }

    public class FansAndFollowViewHolder extends BaseViewHolder<FansAndFollowBean> {

        /**
         * Views are looked up once per holder when it is built; because holders are reused for
         * other rows, setData must set the visibility, text and style of every view on each bind.
         */
        private ImageView ivHead = $(R.id.ivHead);
        private TextView tvState = $(R.id.tvState);
        private TextView tvName = $(R.id.tvName);
        private TextView tvDesc = $(R.id.tvDesc);
        private TextView tvFansCount = $(R.id.tvFansCount);

        private ImageView ivMore = $(R.id.ivMore);

        public FansAndFollowViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_fans_and_follow);
        }

        @Override
        public void setData(FansAndFollowBean data) {
            super.setData(data);

            GlideUtils.loadCircleImage(getContext(), ivHead, data.face);
            // A non-empty username_mynotes takes priority over username; empty or null falls back
            // to username.
            tvName.setText(TextUtils.isEmpty(data.username_mynotes) ? data.username : data.username_mynotes);
            if (TextUtils.isEmpty(data.introduction)) {
                // An empty or null introduction shows this fixed placeholder instead of a blank
                // line.
                tvDesc.setText("TA很懒，还没有介绍哦～");
            } else {
                tvDesc.setText(data.introduction);
            }
            tvFansCount.setText("粉丝：" + data.fans_count);

            // Status 5 hides the state button and shows ivMore; every other status shows the
            // button and hides ivMore, so both views are set in each branch.
            if (data.status == 5) {
                tvState.setVisibility(View.GONE);
                ivMore.setVisibility(View.VISIBLE);
            } else {
                tvState.setVisibility(View.VISIBLE);
                ivMore.setVisibility(View.GONE);

                if (data.status == 1) {//关注
                    tvState.setText("关注");
                    tvState.setBackgroundResource(R.drawable.bg_292931_round99);
                    tvState.setTextColor(ContextCompat.getColor(getContext(), R.color.color_77F99B));
                } else if (data.status == 2) {//已关注
                    tvState.setText("已关注");
                    tvState.setBackgroundResource(R.drawable.stoke_292931_99);
                    tvState.setTextColor(ContextCompat.getColor(getContext(), R.color.color_292931));
                } else if (data.status == 3) {//互相关注
                    tvState.setText("互相关注");
                    tvState.setBackgroundResource(R.drawable.stoke_292931_99);
                    tvState.setTextColor(ContextCompat.getColor(getContext(), R.color.color_292931));
                } else {//回关
                    tvState.setText("回关");
                    tvState.setBackgroundResource(R.drawable.bg_292931_round99);
                    tvState.setTextColor(ContextCompat.getColor(getContext(), R.color.color_77F99B));
                }
            }

            // The handler is reattached on every bind so a reused view never keeps an older row's
            // handler; the position is read at click time through getDataPosition, while user_id
            // and status come from the bean bound here.
            if (null != mOnStateClickListener) {
                tvState.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnStateClickListener.onStateClick(getDataPosition(), data.user_id, data.status);
                    }
                });
            }
        }
    }

    /**
     * The state is the raw status value, so the receiver has to interpret codes 1 to 3, 5 and the
     * rest itself.
     */
    public interface OnStateClickListener {
        void onStateClick(int position, int userId, int state);
    }

}
