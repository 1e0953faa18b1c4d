/*
 * Shows one long image loaded from a URL and sets the image view's height so the bitmap keeps its
 * aspect ratio across the screen width minus a horizontal margin. init reads the margin and finds
 * the view. setUrl stores the URL and starts a Glide bitmap load whose listener resizes the view
 * before Glide draws the bitmap into it. setUrl needs init to have run first, because the listener
 * uses both longImg and margin.
 */
package com.calvoria.rungroup.vip.fragment;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.calvoria.find.R;
import com.calvoria.zbase.base.BaseFragment;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.ScreenUtils;

public class CompanyVIPIntroFragment extends BaseFragment {

    private ImageView longImg;
    private int margin;
    private String url;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_company_vip_intro;
    }

    @Override
    public void init() {
        // Twice the margin_14 dimension, one margin for each side of the image.
        margin = getResources().getDimensionPixelSize(R.dimen.margin_14) * 2;
        longImg = getView().findViewById(R.id.longImg);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    public void setUrl(String url) {
        this.url = url;
        loadUrl();
    }

    private void loadUrl() {
        // Using the application context ties the request to the app's lifecycle, so Glide does not
        // cancel it when this fragment stops.
        Glide.with(AppUtils.getApp()).asBitmap()
                .load(url)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Bitmap> target, boolean b) {
                        // Returning false leaves failure handling to Glide's normal path for the
                        // target.
                        return false;
                    }

                    // Scale the image view height to keep the bitmap's aspect ratio at screen width minus margins
                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean b) {
                        int width = resource.getWidth();
                        int height = resource.getHeight();

                        // For example, a 750x3000 bitmap gives v = 4.0; on a 1080 px screen with
                        // an 84 px margin, h = (1080 - 84) * 4.0 = 3984.
                        float v = height / (float) width;
                        int h = (int) ((ScreenUtils.getScreenWidth() - margin) * v);

                        ViewGroup.LayoutParams layoutParams = longImg.getLayoutParams();
                        layoutParams.height = h;
                        longImg.setLayoutParams(layoutParams);
                        // Returning false lets Glide go on and set the bitmap into longImg.
                        return false;
                    }
                }).into(longImg);
    }
}
