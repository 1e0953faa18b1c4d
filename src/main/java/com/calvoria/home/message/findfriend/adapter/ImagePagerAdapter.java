/*
 * ViewPager adapter showing one image URL per page that can trigger a one-time tip from page 0.
 * instantiateItem inflates the banner layout, picks the GIF or still loader, and returns the
 * inflated view, which isViewFromObject and destroyItem then use as the page key. For position 0,
 * toShowTip checks the KEY_PERSON_CARD_TIP preference (default true) and clears it. It then loads
 * the same URL as a bitmap, and once the bitmap is ready it posts ShowCardPersonTipEventBus on the
 * default EventBus after a delay.
 */
package com.calvoria.home.message.findfriend.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.calvoria.home.R;
import com.calvoria.zbase.bean.ShowCardPersonTipEventBus;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ImagePagerAdapter extends PagerAdapter {

    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * Held by reference. getCount and instantiateItem read it live.
     */
    private List<String> imageUrls;

    public ImagePagerAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * The flag is written before the load starts, so the tip is requested at most once per stored
     * preference. If the load fails, nothing is posted and the flag stays false.
     */
    private void toShowTip(ImageView imageView, String url) {
        boolean showTip = SharedPreferencesUtil.getInstance().getBoolean("KEY_PERSON_CARD_TIP", true);
        if (!TextUtils.isEmpty(url) && showTip) {
            SharedPreferencesUtil.getInstance().putBoolean("KEY_PERSON_CARD_TIP", false);
            //加载图片
            Glide.with(imageView.getContext()).asBitmap().load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    //获取图片后显示
                    imageView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new ShowCardPersonTipEventBus());
                        }
                    }, 1000);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });

        }
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself, so identity comparison matches it.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = layoutInflater.inflate(R.layout.item_personinfo_bgbanner, container, false);
        ImageView imageView = view.findViewById(R.id.img);

        if (imageUrls.get(position).toLowerCase().endsWith("gif")) {

            GlideUtils.loadGifImageView(context, imageView, imageUrls.get(position));
        } else {
            GlideUtils.loadImageView(context, imageView, imageUrls.get(position));
        }
        // Page 0 can be instantiated again after it is destroyed. Only the preference flag
        // prevents a second tip.
        if (position == 0) {
            toShowTip(imageView, imageUrls.get(position));
        }
        container.addView(view);
        return view;
    }


}
