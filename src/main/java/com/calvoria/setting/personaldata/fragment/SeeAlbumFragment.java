/*
 * Displays one album image in a zoomable PhotoView. init must run before initData, because the
 * Glide request in initData writes into the photoView that init looks up. initData reads a
 * PersonAlbumBean from the arguments and loads its URL. When the image arrives, a listener sets
 * the scale type from the ratio of screen width to image width before Glide puts the drawable on
 * the view.
 */
package com.calvoria.setting.personaldata.fragment;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.calvoria.setting.R;
import com.calvoria.zbase.base.BaseFragment;
import com.calvoria.zbase.bean.PersonAlbumBean;
import com.calvoria.zbase.utils.ScreenUtils;

public class SeeAlbumFragment extends BaseFragment {

    private PhotoView photoView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_see_album;
    }

    @Override
    public void init() {
        photoView = getView().findViewById(R.id.ivPhotoView);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {
        // The arguments must hold a parcelable under this exact key; if it is absent, the bean is
        // null and reading img_url throws.
        PersonAlbumBean personAlbumBean = getArguments().getParcelable("PersonAlbumBean");

        Glide.with(this)
                .load(personAlbumBean.img_url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false leaves failure handling to Glide's default behaviour on
                        // the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Images narrower than the screen are cropped to fill it
                        if((float) ScreenUtils.getScreenWidth() / resource.getIntrinsicWidth() > 1) {
                            photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        } else {
                            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        }
                        // Returning false still lets Glide set the drawable on photoView; this
                        // listener only changes the scale type first.
                        return false;
                    }
                })
                .into(photoView);
    }
}
