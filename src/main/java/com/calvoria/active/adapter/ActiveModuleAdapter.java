/*
 * Channel tab adapter. The row at data position 0 is always drawn as the hot icon alone, sized
 * margin_60 by margin_31, with a selected or normal image chosen from the bean's selected flag.
 * Every other row shows its title and an icon loaded by GlideUtils from data.img, and shows the
 * underline only when selected. The adapter only reads selected, so the caller must set it and
 * refresh.
 */
package com.calvoria.active.adapter;

import android.content.Context;
import android.graphics.Typeface;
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
 * 描述：热门标签适配器
 */
public class ActiveModuleAdapter extends RecyclerArrayAdapter<ActiveChannelListBean> {

    public ActiveModuleAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ActiveModuleListViewHolder(parent);
    }


    public class ActiveModuleListViewHolder extends BaseViewHolder<ActiveChannelListBean> {
        private TextView tvName;
        private ImageView ivIcon;
        private ImageView ivLine;

        public ActiveModuleListViewHolder(ViewGroup viewGroup) {
            super(viewGroup, R.layout.item_active_module);
            tvName = (TextView) $(R.id.tvName);
            ivIcon = (ImageView) $(R.id.ivIcon);
            ivLine = (ImageView) $(R.id.ivLine);
        }

        @Override
        public void setData(final ActiveChannelListBean data) {
            super.setData(data);

            tvName.setText(data.title);
            // The choice depends on the position, not on the bean, so whatever item sits first is
            // drawn as the hot icon.
            if (getDataPosition() == 0) {
                //第一个是热门
                tvName.setVisibility(View.GONE);
                ivLine.setVisibility(View.GONE);
                ivIcon.getLayoutParams().width = getContext().getResources().getDimensionPixelSize(R.dimen.margin_60);
                ivIcon.getLayoutParams().height = getContext().getResources().getDimensionPixelSize(R.dimen.margin_31);
                if (data.selected) {
                    ivIcon.setImageResource(R.drawable.icon_active_hot_selected);
                } else {
                    ivIcon.setImageResource(R.drawable.icon_active_hot_normal);
                }

            } else {
                // Only the icon height is set here; the width is left as the holder already has
                // it.
                ivIcon.getLayoutParams().height = getContext().getResources().getDimensionPixelSize(R.dimen.margin_20);
                tvName.setVisibility(View.VISIBLE);
                if (data.selected) {
                    ivLine.setVisibility(View.VISIBLE);
                } else {
                    ivLine.setVisibility(View.GONE);
                    // Unselected rows are set back to the default typeface.
                    tvName.setTypeface(Typeface.DEFAULT); // 设置字体

                }
                // Rows other than the first load their icon from the bean's image address.
                GlideUtils.loadRatioWithImg(getContext(), ivIcon, data.img);
            }
        }
    }
}
