/*
 * Binds followers or followed users into share rows showing an avatar, a display name and a share
 * button styled from the bean's shareClick flag. A tap on an unshared button flags the bean,
 * redraws its row, and hands the listener the username plus the whole bean serialized to JSON by
 * WillJsonParseUtils; rows already flagged ignore taps.
 */
package com.calvoria.zbase.widget.dialog.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.FansAndFollowBean;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.WillJsonParseUtils;

public class IMSharePeopleListAdapter extends RecyclerArrayAdapter<FansAndFollowBean> {

    private OnShareClickListener onShareClickListener;

    public IMSharePeopleListAdapter(Context context, OnShareClickListener onShareClickListener) {
        super(context);
        this.onShareClickListener = onShareClickListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChangeRungroupListHolder(parent);
    }

    public class ChangeRungroupListHolder extends BaseViewHolder<FansAndFollowBean> {
        private ImageView ivHead = $(R.id.ivHead);
        private TextView tvName = $(R.id.tvName);
        private TextView tvState = $(R.id.tvState);

        public ChangeRungroupListHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_share_people_list);
        }


        @Override
        public void setData(final FansAndFollowBean data) {
            super.setData(data);
            GlideUtils.loadCircleImage(getContext(), ivHead, data.face);
            // Prefers username_mynotes and falls back to username when that is null or empty, e.g.
            // a note of "" shows the plain username.
            tvName.setText(TextUtils.isEmpty(data.username_mynotes) ? data.username : data.username_mynotes);

            // Every branch resets text, background and colour, since holders are reused across
            // rows.
            if (data.shareClick) {
                tvState.setText("已分享");
                tvState.setBackgroundResource(R.drawable.stoke_292931_99);
                tvState.setTextColor(ContextCompat.getColor(getContext(), R.color.color_292931));

            } else {
                tvState.setText("分享");
                tvState.setBackgroundResource(R.drawable.bg_292931_round99);
                tvState.setTextColor(ContextCompat.getColor(getContext(), R.color.color_77F99B));
            }

            tvState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a null listener the bean is left unflagged, so the row stays tappable.
                    if (!data.shareClick) {
                        if (onShareClickListener != null && !data.shareClick) {
                            // Flagging first means the rebind triggered next draws the shared
                            // style, and a quick second tap finds the flag already set.
                            data.shareClick = true;
                            notifyItemChanged(getDataPosition());
                            onShareClickListener.onShareClick(data.username, WillJsonParseUtils.obj2Json(data));
                        }
                    }
                }
            });
        }
    }

    public interface OnShareClickListener {
        /**
         * The second argument carries the JSON form of the whole bean, not just a name.
         */
        void onShareClick(String userName, String rungroupBean);
    }
}
