/*
 * Shows menu images whose width follows the width and height strings sent with each item. setData
 * turns those strings into a ratio and, when it is positive, sets the image width to margin_34
 * pixels times that ratio. Addresses ending in "gif" always use the GIF loader. Other images use
 * the original loader when a ratio exists and the ratio loader when none does.
 */
package com.calvoria.zbase.widget.homeviews.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.HomeModuleListBean;
import com.calvoria.zbase.utils.GlideUtils;

public class HomeMenuAdapter2 extends RecyclerArrayAdapter<HomeModuleListBean> {

    public HomeMenuAdapter2(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new RungroupNoticeListViewHolder(parent);
    }

    public class RungroupNoticeListViewHolder extends BaseViewHolder<HomeModuleListBean> {
        private ImageView ivImg;

        public RungroupNoticeListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_home_menu_list2);
            ivImg = $(R.id.ivImg);
        }

        @Override
        public void setData(HomeModuleListBean data) {
            super.setData(data);
            // Stays 0 when either string is null or not a number, because the parse error is
            // caught; a height that is not above 0 (including NaN) becomes 1 before dividing.
            float imageWhRatio = 0;   //图片宽高比
            try {
                float width = Float.parseFloat(data.width);
                float height = Float.parseFloat(data.height);
                if(!(height>0.0f)){height = 1.0f;};   //高度不能为0
                imageWhRatio = width / height;
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (imageWhRatio > 0) {
                // Width "300" and height "100" give ratio 3, so with margin_34 at 102 px the view
                // is 306 px wide; with no ratio the width is left as it was.
                int pxWith = (int) (getContext().getResources().getDimensionPixelSize(R.dimen.margin_34) * imageWhRatio);
                ivImg.getLayoutParams().width = pxWith;
                // img must be non-null; the suffix test ignores case.
                if (data.img.toLowerCase().endsWith("gif")) {
                    GlideUtils.loadOriginGifImageView(getContext(), ivImg, data.img);
                } else {
                    GlideUtils.loadOriginalImageView(getContext(), ivImg, data.img);
                }
            } else {
                if (data.img.toLowerCase().endsWith("gif")) {
                    GlideUtils.loadOriginGifImageView(getContext(), ivImg, data.img);
                } else {
                    GlideUtils.loadRatioWithImg(getContext(), ivImg, data.img);
                }
            }
        }
    }
}
