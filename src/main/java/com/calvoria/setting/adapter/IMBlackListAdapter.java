/*
 * Recycler adapter for the blocked-users list. Each row shows the user's round avatar and name. A
 * tap on the row's state label is passed to the listener given at construction, along with the
 * row's data position and the target user id.
 */
package com.calvoria.setting.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.setting.R;
import com.calvoria.zbase.bean.IMBlackListBean;
import com.calvoria.zbase.utils.GlideUtils;

public class IMBlackListAdapter extends RecyclerArrayAdapter<IMBlackListBean> {
    /**
     * May be null; in that case rows are shown without a tap handler on the state label.
     */
    public OnRemoveBlackClickListener mOnRemoveBlackClickListener;

    public IMBlackListAdapter(Context context, OnRemoveBlackClickListener onRemoveBlackClickListener) {
        super(context);
        this.mOnRemoveBlackClickListener = onRemoveBlackClickListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is ignored, so every row uses the same holder and layout.
        return new FansAndFollowViewHolder(parent);
    }

    public class FansAndFollowViewHolder extends BaseViewHolder<IMBlackListBean> {

        private ImageView ivHead;
        private TextView tvName;
        private TextView tvState;

        public FansAndFollowViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_im_black_list);
            ivHead = $(R.id.ivHead);
            tvState = $(R.id.tvState);
            tvName = $(R.id.tvName);
        }

        @Override
        public void setData(IMBlackListBean data) {
            super.setData(data);

            // `face` is the avatar image source and `username` the shown name.
            GlideUtils.loadCircleImage(getContext(), ivHead, data.face);
            tvName.setText(data.username);
            // The listener is attached on every bind, replacing the one left from the holder's
            // previous item.
            if(IMBlackListAdapter.this.mOnRemoveBlackClickListener!=null) {
                tvState.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, so it reflects the row's current
                        // place after earlier removals rather than its place when bound.
                        IMBlackListAdapter.this.mOnRemoveBlackClickListener.OnRemoveBlackClick(getDataPosition(), data.to_user_id);
                    }
                });
            }
        }
    }

    public interface OnRemoveBlackClickListener {
        /**
         * `id` receives the bean's `to_user_id`.
         */
        void OnRemoveBlackClick(int position, int id);
    }
}
