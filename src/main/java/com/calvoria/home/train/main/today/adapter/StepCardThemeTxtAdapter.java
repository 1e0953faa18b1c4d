/*
 * Lists the text-style options for the step card theme. Each row shows one of two images depending
 * on whether the option is selected, so selection is shown by swapping images rather than by a
 * background.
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

public class StepCardThemeTxtAdapter extends RecyclerArrayAdapter<HomeStepThemeBean.FontDefaultDTO> {

    public StepCardThemeTxtAdapter(Context context) {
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

    public class StepHolder extends BaseViewHolder<HomeStepThemeBean.FontDefaultDTO> {

        private ImageView ivTxt;

        public StepHolder(ViewGroup parent) {
            super(parent, R.layout.item_step_card_theme_texturl);
            ivTxt = $(R.id.ivTxt);
        }

        @Override
        public void setData(final HomeStepThemeBean.FontDefaultDTO data) {
            super.setData(data);

            // The selected option loads ok_url and the others load no_url. Both URLs sit in
            // extra_arr, so a null extra_arr would throw here.
            if(data.extra_arr.select){
                GlideUtils.loadOriginalImageView(getContext(), ivTxt, data.extra_arr.ok_url);
            }else{
                GlideUtils.loadOriginalImageView(getContext(), ivTxt, data.extra_arr.no_url);
            }
        }
    }

}
