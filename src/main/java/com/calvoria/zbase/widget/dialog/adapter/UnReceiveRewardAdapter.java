/*
 * Lists reward entries as a logo image loaded through GlideUtils.loadOriginalImageView from the
 * bean's logo and a name text; there is a single view type, and nothing here reacts to taps.
 */
package com.calvoria.zbase.widget.dialog.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.UnReceiveRewardBean;
import com.calvoria.zbase.utils.GlideUtils;

public class UnReceiveRewardAdapter extends RecyclerArrayAdapter<UnReceiveRewardBean> {


    public UnReceiveRewardAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every position uses the same holder and the item_unreceive_reward layout, so viewType is
        // not consulted.
        return new UnReceiveRewardViewHolder(parent);
    }

    public class UnReceiveRewardViewHolder extends BaseViewHolder<UnReceiveRewardBean> {

        private ImageView ivLogo = $(R.id.ivLogo);
        private TextView tvName = $(R.id.tvName);

        public UnReceiveRewardViewHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_unreceive_reward);
        }

        @Override
        public void setData(UnReceiveRewardBean bean) {
            super.setData(bean);
            GlideUtils.loadOriginalImageView(getContext(), ivLogo, bean.logo);
            // The name is set as given; a null name shows as empty text.
            tvName.setText(bean.name);
        }
    }


}
