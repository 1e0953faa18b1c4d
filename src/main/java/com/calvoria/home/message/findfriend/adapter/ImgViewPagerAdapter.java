/*
 * ViewPager adapter that shows one image URL per page in the banner layout, choosing the GIF
 * loader for URLs ending in "gif" in any case. The inflated view is both added to the container
 * and returned as the page key. isViewFromObject and destroyItem cast that key to LinearLayout, so
 * the layout's root must be a LinearLayout.
 */
package com.calvoria.home.message.findfriend.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.calvoria.home.R;
import com.calvoria.zbase.utils.GlideUtils;

import java.util.List;

public class ImgViewPagerAdapter extends PagerAdapter {
    public LayoutInflater mLayoutInflater;
    public Context context;
    public List<String> images;

    public ImgViewPagerAdapter(Context context, List<String> images) {
        this.context = context;
        this.images = images;
        this.mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // images is held by reference, and the page count follows its current size.
        return images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == ((LinearLayout) object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = mLayoutInflater.inflate(R.layout.item_personinfo_bgbanner, container, false);
        ImageView imageView = view.findViewById(R.id.img);

        // Lowercasing first means ".GIF" also takes the GIF loader. Entries must be non-null.
        if (images.get(position).toLowerCase().endsWith("gif")) {
            GlideUtils.loadGifImageView(context, imageView, images.get(position));
        } else {
            GlideUtils.loadImageView(context, imageView, images.get(position));
        }
        // Adding the view here pairs with the removal in destroyItem, which receives this same
        // object.
        container.addView(view);
        return view;
    }
}
