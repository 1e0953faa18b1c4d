/*
 * Lists the gold-icon options for the step card theme. Each row shows the option's preview image
 * and a rounded stroke background only while it is selected.
 */
package com.calvoria.home.train.main.today.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.home.R;
import com.calvoria.zbase.bean.HomeStepThemeBean;
import com.calvoria.zbase.utils.GlideUtils;

public class StepCardThemeGoldAdapter extends RecyclerArrayAdapter<HomeStepThemeBean.GoldDefaultDTO> {

    public StepCardThemeGoldAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new StepHolder(parent);
    }

    @Override
    public int getViewType(int position) {
        return super.getViewType(position);
    }

    public class StepHolder extends BaseViewHolder<HomeStepThemeBean.GoldDefaultDTO> {

        private ImageView ivGold;

        public StepHolder(ViewGroup parent) {
            super(parent, R.layout.item_step_card_theme_glodurl);
            ivGold = $(R.id.ivGold);
        }

        @Override
        public void setData(final HomeStepThemeBean.GoldDefaultDTO data) {
            super.setData(data);

            // The preview URL and the selected flag both come from extra_arr. Clearing the
            // background for unselected rows keeps recycled rows from showing a stale stroke.
            GlideUtils.loadOriginalImageView(getContext(), ivGold, data.extra_arr.show_url);
            if(data.extra_arr.select){
                itemView.setBackgroundResource(R.drawable.stoke_292931_8);
            }else {
                itemView.setBackgroundResource(0);
            }
        }
    }

}
