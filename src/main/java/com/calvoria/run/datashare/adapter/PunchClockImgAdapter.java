/*
 * Shows a grid of selectable images. Each holder loads bean.url through GlideUtils as a rounded
 * image and shows the selection overlay only for a selected bean. The adapter keeps no state of
 * its own, and this holder sets no margins.
 */
package com.calvoria.run.datashare.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.run.R;
import com.calvoria.run.datashare.bean.PunchClockShareBean.Platforms.ImgListBean;
import com.calvoria.zbase.utils.GlideUtils;

public class PunchClockImgAdapter extends RecyclerArrayAdapter<ImgListBean> {

    public PunchClockImgAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new PunchClockImgViewHolder(parent);
    }

    /**
     * Nested static holder, so it carries no reference to an adapter instance.
     */
    public static class PunchClockImgViewHolder extends BaseViewHolder<ImgListBean> {
        private ImageView ivImg = $(R.id.ivImg);
        private RelativeLayout rlSelected = $(R.id.rlSelected);

        public PunchClockImgViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_punchclock_img);
        }

        @Override
        public void setData(ImgListBean bean) {
            super.setData(bean);
            // Both visibility states are set explicitly, so a recycled holder never keeps a
            // previous item's overlay.
            if (bean.isSelected) {
                rlSelected.setVisibility(View.VISIBLE);
            } else {
                rlSelected.setVisibility(View.GONE);
            }
            // 8 is passed through as the rounding argument. The load runs on every bind even when
            // the URL is unchanged.
            GlideUtils.loadRoundImageView(getContext(), ivImg, bean.url, 8);
        }
    }
}
