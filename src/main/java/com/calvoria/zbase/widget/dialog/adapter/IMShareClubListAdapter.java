/*
 * Binds the clubs the user has joined into share rows, each with a logo, name, a share button
 * whose look follows the bean's shareClick flag, and a manage icon shown when is_my is 1. Tapping
 * an unshared button marks the bean as shared in place, asks the adapter to redraw that row, then
 * passes the club id and row position to the listener supplied at construction.
 */
package com.calvoria.zbase.widget.dialog.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.MyJoinDetailBean;
import com.calvoria.zbase.utils.GlideUtils;

public class IMShareClubListAdapter extends RecyclerArrayAdapter<MyJoinDetailBean> {

    /**
     * May be null; then taps are ignored and no row changes state.
     */
    private OnShareClickListener mOnShareClickListener;

    public IMShareClubListAdapter(Context context, OnShareClickListener onShareClickListener) {
        super(context);
        mOnShareClickListener = onShareClickListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChangeRungroupListHolder(parent);
    }

    public class ChangeRungroupListHolder extends BaseViewHolder<MyJoinDetailBean> {
        private ImageView ivLogo = $(R.id.ivLogo);
        private TextView tvState = $(R.id.tvState);
        private TextView tvName = $(R.id.tvName);
        private ImageView ivManage = $(R.id.ivManage);

        public ChangeRungroupListHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_im_share_club_list);
        }

        @Override
        public void setData(final MyJoinDetailBean data) {
            super.setData(data);
            tvName.setText(data.name);
            GlideUtils.loadRoundImageViewWithBorder(getContext(), ivLogo, data.logo, 5, 0.5f, Color.parseColor("#292931"));

            // Both branches set text, background and colour, so a recycled holder never keeps the
            // previous row's button style.
            if (data.shareClick) {
                tvState.setText("已分享");
                tvState.setBackgroundResource(R.drawable.stoke_292931_99);
                tvState.setTextColor(ContextCompat.getColor(getContext(), R.color.color_292931));

            } else {
                tvState.setText("分享");
                tvState.setBackgroundResource(R.drawable.bg_292931_round99);
                tvState.setTextColor(ContextCompat.getColor(getContext(), R.color.color_77F99B));
            }

            // Any value other than 1 hides the icon with GONE, so it takes no space in the row.
            if (data.is_my == 1) {
                ivManage.setVisibility(View.VISIBLE);

            } else {
                ivManage.setVisibility(View.GONE);
            }

            tvState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag makes sharing one-shot per bean: a second tap on the same row does
                    // nothing, since nothing here clears the flag again.
                    if (mOnShareClickListener != null && !data.shareClick) {
                        // Set before notifyItemChanged so the rebind reads true and draws the
                        // shared style.
                        data.shareClick = true;
                        notifyItemChanged(getDataPosition());
                        mOnShareClickListener.onClubShareClick(data.id, getDataPosition());
                    }
                }
            });
        }
    }

    public interface OnShareClickListener {
        void onClubShareClick(int clubId, int index);
    }
}
