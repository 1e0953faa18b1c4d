/*
 * Points SimpleDraweeViews at pictures through Fresco controllers. Each load method builds a new
 * controller that replaces the view's previous one, with animations set to auto-play. The variants
 * add a decode-size hint, load an app resource, or resize the view to the picture's aspect ratio
 * once the final image arrives.
 */
package com.calvoria.zbase.utils;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * Loads pictures into SimpleDraweeViews; animated pictures play on their own.
 */
public class FrescoUtil {

    public static void load(String url, SimpleDraweeView view) {
        // A null view or an empty URL leaves the view as it is, and no request is made.
        if (view == null || TextUtils.isEmpty(url)) {
            return;
        }
        view.setController(Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse(url))
                .setAutoPlayAnimations(true)
                .build());
    }

    /**
     * The picture is decoded at about width x height pixels, to save memory.
     */
    public static void load(String url, SimpleDraweeView view, int width, int height) {
        if (view == null || TextUtils.isEmpty(url)) {
            return;
        }
        // ResizeOptions lets Fresco downsample while decoding, so a large picture shown in a small
        // view takes less memory.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setResizeOptions(new ResizeOptions(width, height))
                .build();
        view.setController(Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setAutoPlayAnimations(true)
                .build());
    }

    public static void loadResPic(SimpleDraweeView view, int resId) {
        if (view == null) {
            return;
        }
        // The resource id is turned into a resource URI, which Fresco loads like any other URI.
        view.setImageURI(UriUtil.getUriForResourceId(resId));
    }

    /**
     * Shows the picture at the given width (px) and sets the view's height from its aspect ratio.
     */
    public static void loadAutoWH(final SimpleDraweeView view, String url, final int width) {
        if (view == null || TextUtils.isEmpty(url)) {
            return;
        }
        view.setController(Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse(url))
                .setAutoPlayAnimations(true)
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo info, Animatable animatable) {
                        // This check prevents a division by zero in the height formula when no
                        // info or a zero width arrives.
                        if (info == null || info.getWidth() <= 0) {
                            return;
                        }
                        // The existing layout params are changed in place, so the view needs
                        // params before the image finishes loading.
                        ViewGroup.LayoutParams params = view.getLayoutParams();
                        params.width = width;
                        // Integer arithmetic keeps the ratio: width 300 for a 1200x800 picture
                        // gives 300*800/1200 = 200.
                        params.height = width * info.getHeight() / info.getWidth();
                        view.setLayoutParams(params);
                    }
                })
                .build());
    }
}
