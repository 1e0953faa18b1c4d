/*
 * Banner-view adapter that binds each image URL into the banner layout. It uses the GIF loader
 * when the URL ends in "gif" in any case, and the still-image loader otherwise.
 */
package com.calvoria.home.message.findfriend.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.calvoria.setting.R;
import com.calvoria.zbase.utils.GlideUtils;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

public class PicBannerAdapter extends BaseBannerAdapter<String> {
    /**
     * Passed to GlideUtils for every load.
     */
    public Context context;

    public PicBannerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_personinfo_bgbanner;
    }

    @Override
    public void bindData(BaseViewHolder<String> holder, String data, int position, int pageSize) {
        //画面绑定
        ImageView img = (ImageView) holder.findViewById(R.id.img);

        // data must be non-null. Lowercasing first means ".GIF" also takes the GIF loader.
        if (data.toLowerCase().endsWith("gif")) {

            GlideUtils.loadGifImageView(context, img, data);
        } else {
            GlideUtils.loadImageView(context, img, data);
        }
    }
}
