/*
 * Channel grid adapter for the popup. The row at data position 0 is drawn as the fixed hot icon at
 * margin_53 by margin_27 with no title, whatever its selection. Every other row shows its title
 * and a margin_27 square icon loaded by GlideUtils from data.img. For any row, selection is shown
 * by a grey rounded background on the whole item, taken from the bean's selected flag.
 */
package com.calvoria.active.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.ActiveChannelListBean;
import com.calvoria.zbase.utils.GlideUtils;

/**
 * 描述：频道
 */
public class ActivePopModuleAdapter extends RecyclerArrayAdapter<ActiveChannelListBean> {

    public ActivePopModuleAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ActiveModuleListViewHolder(parent);
    }


    public class ActiveModuleListViewHolder extends BaseViewHolder<ActiveChannelListBean> {
        private TextView tvName;
        private ImageView ivIcon;

        public ActiveModuleListViewHolder(ViewGroup viewGroup) {
            super(viewGroup, R.layout.item_pop_active_module);
            tvName = (TextView) $(R.id.tvName);
            ivIcon = (ImageView) $(R.id.ivIcon);
        }

        @Override
        public void setData(final ActiveChannelListBean data) {
            super.setData(data);

            tvName.setText(data.title);
            // The choice depends on the position, not on the bean, so whatever item is first shows
            // the hot icon.
            if (getDataPosition() == 0) {
                //第一个是热门
                tvName.setVisibility(View.GONE);
                ivIcon.getLayoutParams().width = getContext().getResources().getDimensionPixelSize(R.dimen.margin_53);
                ivIcon.getLayoutParams().height = getContext().getResources().getDimensionPixelSize(R.dimen.margin_27);
                // The first row always uses the normal hot image; its selection shows only through
                // the background below.
                ivIcon.setImageResource(R.drawable.icon_active_hot_normal);
            } else {
                tvName.setVisibility(View.VISIBLE);
                // Both dimensions are set on every bind, so a holder reused from position 0 is
                // resized to the square icon.
                ivIcon.getLayoutParams().width = getContext().getResources().getDimensionPixelSize(R.dimen.margin_27);
                ivIcon.getLayoutParams().height = getContext().getResources().getDimensionPixelSize(R.dimen.margin_27);
                GlideUtils.loadOriginalImageView(getContext(), ivIcon, data.img);
            }
            // This runs for every position, including the first.
            if (data.selected) {
                itemView.setBackgroundResource(R.drawable.bg_f4f4f4_6);

            } else {
                // Resource 0 removes the background, so a recycled row drops an earlier selection.
                itemView.setBackgroundResource(0);

            }

        }
    }
}
