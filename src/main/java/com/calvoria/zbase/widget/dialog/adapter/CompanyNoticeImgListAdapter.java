/*
 * Shows a horizontal or vertical run of notice images given as URL strings. Each image has corners
 * clipped to an 8 dp rounded outline and a fixed width passed to the adapter. The outline is
 * installed once per holder in the constructor. setData applies the width and starts the load
 * through GlideUtils on each bind.
 */
package com.calvoria.zbase.widget.dialog.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.R;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.widget.MyViewOutlineProvider;

public class CompanyNoticeImgListAdapter extends RecyclerArrayAdapter<String> {

    /**
     * Pixel width applied to every image view on bind. It is public, so a later change affects
     * only rows bound after it.
     */
    public int imgWidth;
    public CompanyNoticeImgListAdapter(Context context, int imgWidth) {
        super(context);
        this.imgWidth = imgWidth;
    }
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(parent);
    }

    public class MyHolder extends BaseViewHolder<String> {
        private ImageView ivImg = $(R.id.ivImg);
        public MyHolder(ViewGroup parent) {
            super(parent, R.layout.item_company_notice_img_list);
            // Clipping to the outline rounds the drawn bitmap's corners, not only the view's
            // background.
            ivImg.setOutlineProvider(new MyViewOutlineProvider(SizeUtils.dp2px(8f)));
            ivImg.setClipToOutline(true);
        }
        @Override
        public void setData(String item) {
            // The width is written straight into the existing layout params before the load
            // starts. No requestLayout is issued here, so it takes effect on the next layout pass.
            ivImg.getLayoutParams().width =imgWidth;
            GlideUtils.loadRatioHeightImg(getContext(), ivImg, item);
        }
    }

}
