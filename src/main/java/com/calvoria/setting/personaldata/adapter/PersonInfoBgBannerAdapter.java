/*
 * Shows album images as banner pages: the banner library takes each page's layout from getLayoutId
 * and fills the page in bindData, which loads the image through the context stored at
 * construction.
 */
package com.calvoria.setting.personaldata.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.calvoria.setting.R;
import com.calvoria.zbase.bean.PersonAlbumBean;
import com.calvoria.zbase.utils.GlideUtils;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

public class PersonInfoBgBannerAdapter extends BaseBannerAdapter<PersonAlbumBean> {

    public Context context;

    public PersonInfoBgBannerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_personinfo_bgbanner;
    }

    @Override
    public void bindData(BaseViewHolder<PersonAlbumBean> holder, PersonAlbumBean data, int position, int pageSize) {
        ImageView imageView = holder.findViewById(R.id.img);
        // The suffix test ignores case, so both "a.GIF" and "a.gif" take the GIF loader; any other
        // ending loads as a still image.
        if(data.img_url.toLowerCase().endsWith("gif")){
            GlideUtils.loadGifImageView(context,imageView,data.img_url);
        }else{
            GlideUtils.loadImageView(context,imageView,data.img_url);
        }
    }
}
