/*
 * Binds one zoomable image page in the banner that previews feedback pictures. Strings beginning
 * with "http" are loaded through GlideUtils, and any other string is parsed as a local URI.
 */
package com.calvoria.setting.feedback.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import com.github.chrisbanes.photoview.PhotoView;
import com.calvoria.setting.R;
import com.calvoria.zbase.utils.GlideUtils;
import com.zhouwei.mzbanner.holder.MZViewHolder;

public class SeeFeedBackImgViewHolder implements MZViewHolder<String> {
    private PhotoView   bannerImage;

    @Override
    public View createView(Context context ) {
        // 返回页面布局
        View view = LayoutInflater.from(context).inflate(R.layout.banner_seefeedbackimg, null);
        bannerImage = (PhotoView) view.findViewById(R.id.banner_image);
        return view;
    }

    @Override
    public void onBind(Context context, int position, String data) {
        // This uses the PhotoView saved by createView, so createView must already have run on this
        // holder.
        if (data.startsWith("http")){
            GlideUtils.loadOriginalImageView(context,bannerImage,data);
        }else {
            bannerImage.setImageURI(Uri.parse(data));
        }

    }
}
