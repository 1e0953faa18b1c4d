/*
 * Lists the button-style options for the step card theme. Each row loads the option's preview
 * image and draws a stroke background only while the option is selected.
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

public class StepCardThemeBtnAdapter extends RecyclerArrayAdapter<HomeStepThemeBean.ButtonDefaultDTO> {

    public StepCardThemeBtnAdapter(Context context) {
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

    public class StepHolder extends BaseViewHolder<HomeStepThemeBean.ButtonDefaultDTO> {

        private ImageView ivBtn;

        public StepHolder(ViewGroup parent) {
            super(parent, R.layout.item_step_card_theme_btnurl);
            ivBtn = $(R.id.ivBtn);
        }

        @Override
        public void setData(final HomeStepThemeBean.ButtonDefaultDTO data) {
            super.setData(data);

            // The image URL and the selected flag both come from extra_arr, so a row whose
            // extra_arr is null would throw here.
            GlideUtils.loadOriginalImageView(getContext(), ivBtn, data.extra_arr.show_url);
            if(data.extra_arr.select){
                itemView.setBackgroundResource(R.drawable.stoke_292931_99);
            }else {
                // Resource 0 clears the background. This keeps a recycled row from keeping the
                // previous row's selection stroke.
                itemView.setBackgroundResource(0);
            }
        }
    }

}
