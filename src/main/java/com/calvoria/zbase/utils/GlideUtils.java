/*
 * Wraps Glide requests that load remote URLs, Uris or resource IDs into ImageViews with some mix
 * of center crop, rounded or custom corners, circle crop, blur, borders, fixed sizes and cache
 * settings. It also holds a preload call, a save-to-gallery helper, and two helpers that resize
 * the view to match the image's aspect ratio. Most methods use their Context only to return early
 * when it is null. They then build the request on the application context from AppUtils.getApp(),
 * so the request follows the application's lifecycle rather than the caller's screen. The methods
 * share no state; each builds its own RequestOptions, and most corner radii are converted from dp
 * to pixels with SizeUtils.dp2px.
 */
package com.calvoria.zbase.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.calvoria.zbase.R;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation;

public class GlideUtils {
    //居中裁剪
    public static void loadImageViewCenterCrop(Context context, ImageView imageView, String url, int newWidth, int newHeigh) {
        // The null check is the only use of context here; because the request runs on the
        // application context, it is not cancelled when the calling screen is destroyed.
        if (context == null)
            return;
        RequestOptions requestOptions = new RequestOptions()
                .error(R.drawable.bg_333333_6)
                .placeholder(R.drawable.bg_333333_6)
                .override(newWidth, newHeigh)
                .transform(new CenterCrop());
        Glide.with(AppUtils.getApp()).load(url).apply(requestOptions).into(imageView);
    }

    //居中裁剪
    public static void loadRoundImageViewOverride(Context context, ImageView imageView, String url, int degrees, int width, int height) {
        if (context == null)
            return;
        // TextUtils.isEmpty is true for both null and "", so either skips the request entirely;
        // the view keeps whatever it showed before and never gets the placeholder.
        if (!TextUtils.isEmpty(url)) {
            RequestOptions requestOptions = new RequestOptions()
                    .error(R.drawable.bg_f5f5f5_5)
                    .placeholder(R.drawable.bg_f5f5f5_5)
                    .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(degrees))));
            Glide.with(AppUtils.getApp())
                    .load(url)
                    .override(width, height)
                    .apply(requestOptions)
                    .into(imageView);
        }
    }

    public static void loadImageView(Context context, ImageView imageView, String url) {
        if (context == null)
            return;
        // Unlike most loaders here, an empty URL returns before any request, leaving the view's
        // current image in place.
        if (TextUtils.isEmpty(url))
            return;
        String imgUrl = url;
        // URLs under this prefix get a "/0" suffix unless they already end in "/132" or "/0"; e.g.
        // ".../vi_32/abc" is loaded as ".../vi_32/abc/0", while ".../vi_32/abc/132" is loaded
        // unchanged.
        if (url.startsWith("https://thirdwx.qlogo.cn/mmopen/vi_32/") && !url.endsWith("/132") && !url.endsWith("/0")) {
            imgUrl = url + "/0";
        }
        // No placeholder or error drawable is set, so nothing is drawn while loading or after a
        // failure.
        RequestOptions requestOptions = new RequestOptions().transform(new CenterCrop());
        Glide.with(AppUtils.getApp()).load(imgUrl).apply(requestOptions).into(imageView);
    }

    public static void loadOriginalCropImageView(Context context, ImageView imageView, String url) {
        if (context == null)
            return;
        // Same crop as loadImageView, but with no empty check and no suffix rule; the URL goes to
        // Glide as is.
        RequestOptions requestOptions = new RequestOptions().transform(new CenterCrop());
        Glide.with(AppUtils.getApp()).load(url).apply(requestOptions).into(imageView);
    }

    public static void loadRoundImageView(Context context, ImageView imageView, String url, int degrees) {
        if (context == null)
            return;
        if (!TextUtils.isEmpty(url)) {
            String imgUrl = url;
            // Same suffix rule as loadImageView: "/0" is appended unless the URL already ends in
            // "/132" or "/0".
            if (url.startsWith("https://thirdwx.qlogo.cn/mmopen/vi_32/") && !url.endsWith("/132") && !url.endsWith("/0")) {
                imgUrl = url + "/0";
            }
            RequestOptions requestOptions = new RequestOptions()
                    .error(R.drawable.bg_f5f5f5_5)
                    .placeholder(R.drawable.bg_f5f5f5_5)
                    .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(degrees))));

            Glide.with(AppUtils.getApp()).load(imgUrl).apply(requestOptions).into(imageView);
        }
    }


    /**
     * The radius is used in raw pixels, not dp, and def_image_id serves as both the placeholder
     * and the error image.
     */
    public static void loadRoundTransformImage(Context context, String url, int radius, ImageView imageView, int def_image_id) {
        if (context == null)
            return;
        // bitmapTransform with only RoundedCorners and no crop rounds the whole decoded bitmap, so
        // the view's scale type decides whether the rounded corners stay visible.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(radius));
        Glide.with(AppUtils.getApp())
                .asBitmap()
                .load(url)
                .error(def_image_id)
                .placeholder(def_image_id)
                .apply(requestOptions)
                .into(imageView);
    }


    public static void loadOriginalRoundImageView(Context context, ImageView imageView, String url, int degrees) {
        if (context == null)
            return;
        // No crop precedes the rounding, so the corners are cut on the uncropped image; the radius
        // here is in dp.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(SizeUtils.dp2px(degrees)));
        RequestOptions options = requestOptions
                .error(R.drawable.bg_f5f5f5_5)
                .placeholder(R.drawable.bg_f5f5f5_5);
        Glide.with(AppUtils.getApp()).load(url).apply(options).into(imageView);
    }

    public static void loadOriginalImageView(Context context, ImageView imageView, String url) {
        if (context == null)
            return;
        RequestOptions requestOptions = new RequestOptions()
                .error(R.drawable.bg_f5f5f5_5)
                .placeholder(R.drawable.bg_f5f5f5_5);
        // apply() sets bg_f5f5f5_5 as the placeholder, but the later
        // placeholder(imageView.getDrawable()) replaces it, so the view keeps its current image
        // until the new one arrives. dontAnimate stops a cross-fade from that old image, and
        // errors still fall back to bg_f5f5f5_5.
        Glide.with(AppUtils.getApp())
                .load(url)
                .apply(requestOptions)
                .placeholder(imageView.getDrawable())
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .into(imageView);
    }


    /**
     * Same as the four-argument String loadRoundImageView, but with no empty-URL check and no
     * suffix rule, so an empty URL still starts a request.
     */
    public static void loadRoundImageViewWithDef(Context context, ImageView iv, String url, int radius) {
        if (context == null)
            return;

        RequestOptions requestOptions = new RequestOptions()
                .error(R.drawable.bg_f5f5f5_5)
                .placeholder(R.drawable.bg_f5f5f5_5)
                .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(radius))));

        Glide.with(AppUtils.getApp()).load(url).apply(requestOptions).into(iv);
    }

    public static void loadRoundImageView(Context context, ImageView imageView, String url) {
        if (context == null)
            return;
        RequestOptions requestOptions = new RequestOptions()
                .error(R.drawable.bg_f5f5f5_5)
                .placeholder(R.drawable.bg_f5f5f5_5)
                .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(8f))));

        Glide.with(AppUtils.getApp()).load(url).apply(requestOptions).into(imageView);
    }

    public static void loadCircleImage(Context context, ImageView imageView, String url) {
        if (context == null)
            return;
        RequestOptions requestOptions = new RequestOptions()
                .error(R.drawable.bg_f5f5f5_5)
                .placeholder(R.drawable.bg_f5f5f5_5)
                .transform(new MultiTransformation<>(new CenterCrop(), new CircleCrop()));
        Glide.with(AppUtils.getApp())
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }

    public static void loadRoundImageViewWithBorder(Context context, ImageView imageView, String url, int degrees, float borderwith, int coloer) {
        if (context == null)
            return;
        RequestOptions requestOptions = new RequestOptions()
                .error(R.drawable.bg_f5f5f5_5)
                .placeholder(R.drawable.bg_f5f5f5_5)
                .transform(new MultiTransformation<>(new CenterCrop(), new GlideRoundTransform(context, degrees, coloer, borderwith)));
        Glide.with(AppUtils.getApp()).load(url).apply(requestOptions).into(imageView);
    }

    public static void loadRoundResizeImageView(Context context, ImageView imageView, String url, int degrees, int newWidth, int newHeight) {
        if (context == null)
            return;
        // The corner radius stays in raw pixels while the override size is converted from dp:
        // newWidth 100 and newHeight 60 on a 3x screen decode to 300x180 px, but degrees 12 stays
        // a 12 px radius.
        RequestOptions options = RequestOptions.bitmapTransform(new MultiTransformation<Bitmap>(new CenterCrop(), new RoundedCorners(degrees)));
        Glide.with(AppUtils.getApp())
                .asBitmap()
                .load(url)
                .override(SizeUtils.dp2px(newWidth), SizeUtils.dp2px(newHeight))
                .centerCrop()
                .apply(options)
                .into(imageView);
    }

    /**
     *
     * @param imageView
     * @param imagePath
     * @param newWidth 宽度
     * @param newHeight 高度
     */
    public static void loadOriginalResize(ImageView imageView, String imagePath, int newWidth, int newHeight) {
        // Takes no Context, so the request always starts; sizes are pixels and no transformation
        // is added here.
        RequestOptions requestOptions = new RequestOptions()
                .error(R.drawable.bg_f5f5f5_5)
                .override(newWidth, newHeight)
                .placeholder(R.drawable.bg_f5f5f5_5);
        Glide.with(AppUtils.getApp()).load(imagePath).apply(requestOptions).into(imageView);
    }

    /**
     * 加载Gif Image
     *
     * @param context
     * @param imageView
     * @param imagePath
     */
    public static void loadGifImageView(Context context, ImageView imageView, String imagePath) {
        if (context == null)
            return;
        // PREFER_RGB_565 asks for 2 bytes per pixel instead of 4 at the cost of transparency. DATA
        // caches only the original GIF bytes on disk, and the 300x300 pixel override caps the
        // decoded frame size.
        RequestOptions requestOptions = new RequestOptions().centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .format(DecodeFormat.PREFER_RGB_565)
                .override(300, 300);
        // Uses the caller's context, so the animation request follows that context's lifecycle
        // instead of the application's.
        Glide.with(context)
                .asGif()
                .load(imagePath)
                .apply(requestOptions)
                .into(imageView);
    }

    public static void loadOriginGifImageView(Context context, ImageView imageView, String imagePath) {
        if (context == null)
            return;
        // Same as loadGifImageView without the size cap, so frames are decoded at the target
        // view's size.
        RequestOptions requestOptions = new RequestOptions().centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .format(DecodeFormat.PREFER_RGB_565);
        Glide.with(context)
                .asGif()
                .load(imagePath)
                .apply(requestOptions)
                .into(imageView);
    }


    /**
     * 预加载一张图片
     *
     * @param context
     * @param imagePath
     */
    public static void preloadImage(Context context, String imagePath) {
        if (context == null)
            return;
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        // preload() fetches and decodes without a view so that a later load of the same path can
        // come from cache; a later request with a different size or different transformations may
        // still decode again.
        Glide.with(AppUtils.getApp()).load(imagePath).preload();
    }

    public static void loadRoundTransWithSize(Context context, String url, int radius, ImageView imageView, int width, int height) {
        if (context == null)
            return;
        // Radius, width and height are all raw pixels here, unlike the dp-based rounded loaders.
        RequestOptions options = RequestOptions.bitmapTransform(new MultiTransformation<Bitmap>(new CenterCrop(), new RoundedCorners(radius)));
        Glide.with(AppUtils.getApp())
                .asBitmap()
                .override(width, height)
                .load(url)
                .centerCrop()
                .apply(options)
                .into(imageView);
    }


    public static void loadImageViewWithCache(Context context, ImageView imageView, String imgUrl) {
        if (context == null)
            return;
        if (TextUtils.isEmpty(imgUrl))
            return;
        // ALL stores both the source and the transformed result on disk, and dontAnimate shows a
        // cached image without a fade; an empty URL returns before any request.
        RequestOptions options = new RequestOptions().transform(new CenterCrop());
        Glide.with(AppUtils.getApp())
                .load(imgUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .apply(options)
                .into(imageView);
    }

    public static void loadImageViewWithoutCache(Context context, ImageView imageView, String imgUrl) {
        if (context == null)
            return;
        RequestOptions options = new RequestOptions().transform(new CenterCrop());
        // skipMemoryCache(true) together with DiskCacheStrategy.NONE means every call fetches and
        // decodes the source again, reading from and writing to neither cache.
        Glide.with(AppUtils.getApp())
                .load(imgUrl)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载图片并添加模糊效果
     *
     * @param context
     * @param imageView
     * @param imgUrl
     */
    public static void loadBlurImage(Context context, ImageView imageView, String imgUrl, int blurValue) {
        if (context == null)
            return;
        // CenterCrop runs before BlurTransformation, so the blur is computed only on the cropped
        // area; blurValue is passed to the blur unchanged.
        RequestOptions options = RequestOptions
                .bitmapTransform(new MultiTransformation<Bitmap>(new CenterCrop(),
                        new BlurTransformation(blurValue)));
        Glide.with(AppUtils.getApp()).load(imgUrl).apply(options).into(imageView);
    }

    /**
     * Which overload runs depends only on the argument count: four int values after the URL pick
     * this rounded version, and three pick the unrounded one below.
     */
    public static void loadBlurImageOverride(Context context, ImageView imageView, String imgUrl, int radius, int blurValue, int width, int hight) {
        if (context == null)
            return;
        // Here the blur runs first, then CenterCrop, then RoundedCorners, so the whole image is
        // blurred before it is cropped and rounded; radius is in dp, while width and hight are
        // pixels.
        RequestOptions options = RequestOptions
                .bitmapTransform(new MultiTransformation<>(
                        new BlurTransformation(blurValue),
                        new CenterCrop(),
                        new RoundedCorners(SizeUtils.dp2px(radius))));   //磨砂
        Glide.with(AppUtils.getApp())
                .load(imgUrl)
                .override(width, hight)
                .apply(options).into(imageView);
    }

    /**
     * 加载图片并添加模糊效果
     *
     * @param context
     * @param imageView
     * @param imgUrl
     */
    public static void loadBlurImageOverride(Context context, ImageView imageView, String imgUrl, int blurValue, int width, int hight) {
        if (context == null)
            return;
        // Same order as the rounded overload above (blur, then CenterCrop), but without
        // RoundedCorners.
        RequestOptions options = RequestOptions
                .bitmapTransform(new MultiTransformation<Bitmap>(
                                new BlurTransformation(blurValue),
                                new CenterCrop())//磨砂
                );
        Glide.with(AppUtils.getApp())
                .load(imgUrl)
                .override(width, hight)
                .apply(options).into(imageView);
    }


    /*
    显示圆角图片
    * */
    public static void loadCustomerRoundImageView(Context context, ImageView imageView, String url, int dpSize, boolean needLeftTop, boolean needRightTop, boolean needLeftBottom, boolean needRightBottom) {
        if (context == null)
            return;
        // dpSize is converted to pixels before GlideCustomerCornerTransform receives it.
        GlideCustomerCornerTransform customerCornerTransform = new GlideCustomerCornerTransform(context, SizeUtils.dp2px(dpSize));
        // The corner flags are set on the transform before the request is built, so the request
        // carries the chosen corners from the start.
        customerCornerTransform.setNeedCorner(needLeftTop, needRightTop, needLeftBottom, needRightBottom);
        RequestOptions requestOptions = new RequestOptions()
                .error(R.drawable.bg_f5f5f5_5)
                .placeholder(R.drawable.bg_f5f5f5_5)
                .transform(new MultiTransformation<>(new CenterCrop(), customerCornerTransform));
        Glide.with(AppUtils.getApp()).load(url).apply(requestOptions).into(imageView);
    }


    public static void loadCenterCropReSize(Context context, String url, ImageView imageView, int width, int height) {
        if (context == null)
            return;
        // override takes pixels, and centerCrop crops the result to exactly width by height.
        RequestOptions requestOptions = new RequestOptions()
                .error(R.drawable.bg_f5f5f5_5)
                .placeholder(R.drawable.bg_f5f5f5_5)
                .override(width, height)
                .centerCrop();
        Glide.with(AppUtils.getApp())
                .asBitmap()
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }


    /**
     * 加载一张原始大小的，不加圆角不裁剪的图片，按控件宽度等比例设置高度。
     *
     * @param context
     * @param iv
     * @param imageUrl
     */
    public static void loadRatioHeightImg(Context context, final ImageView iv, String imageUrl) {
        if (context == null)
            return;
        // A SimpleTarget receives the bitmap instead of the view, so Glide puts nothing into the
        // view itself; the callback sets the bitmap and resizes the view. No size is given, so the
        // bitmap arrives at its original size.
        Glide.with(AppUtils.getApp())
                .asBitmap()
                .load(imageUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        //根据图片的宽高和控件的宽度求得控件高度
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        iv.setImageBitmap(bitmap);
                        // Needs layout params that hold a concrete pixel width, since that value
                        // is used as is; e.g. a 400x200 bitmap in a view 1080 px wide gives a
                        // height of 200 * (1080 / 400) = 540.
                        int w = iv.getLayoutParams().width;
                        height = (int) (height * (w * 1.0f / width));
                        iv.getLayoutParams().height = height;
                    }
                });
    }


    /**
     * 更具图片的比例来显示图片的宽度
     *
     * @param iv
     * @param imageUrl
     */
    public static void loadRatioWithImg(Context context, final ImageView iv, String imageUrl) {
        if (context == null)
            return;
        Glide.with(AppUtils.getApp())
                .asBitmap()
                .load(imageUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        //根据图片的宽高和控件的高度求得控件宽度
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        iv.setImageBitmap(bitmap);
                        // Mirror of loadRatioHeightImg: the view's pixel height is kept and the
                        // width is scaled, e.g. a 400x200 bitmap with a height of 300 px gives a
                        // width of 300 * (400 / 200) = 600.
                        int h = iv.getLayoutParams().height;
                        width = (int) (h * (width * 1.0f / height));
                        iv.getLayoutParams().width = width;
                    }
                });
    }


    public static void loadCircleWithBorder(Context context, ImageView imageView, String url, int borderWidth, int color) {
        if (context == null)
            return;
        // CropCircleWithBorderTransformation cuts the circle and draws its border in one step;
        // borderWidth is passed unconverted, and no placeholder or error drawable is set.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new CropCircleWithBorderTransformation(borderWidth, color));
        Glide.with(AppUtils.getApp())
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }

    public static void loadCircleBlurImage(Context context, ImageView imageView, String url, int blurValue) {
        if (context == null)
            return;
        RequestOptions requestOptions = RequestOptions
                .bitmapTransform(new MultiTransformation<Bitmap>(
                        new CenterCrop(),
                        new BlurTransformation(blurValue),
                        new CircleCrop()));
        // The steps run crop, then blur, then circle, so the round edge is cut after blurring;
        // this request goes through the caller's context and follows its lifecycle.
        Glide.with(context).load(url).apply(requestOptions).into(imageView);
    }

    public static void loadCircleResWithBorder(Context context, ImageView imageView, int resId, int borderWidth, int color) {
        if (context == null)
            return;
        // Same bordered circle as loadCircleWithBorder, but loaded from a resource ID.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new CropCircleWithBorderTransformation(borderWidth, color));
        Glide.with(AppUtils.getApp())
                .load(resId)
                .apply(requestOptions)
                .into(imageView);
    }

    public static void loadCircleImageFromRes(Context context, ImageView imageView, int res) {
        if (context == null)
            return;
        RequestOptions requestOptions = new RequestOptions()
                .transform(new MultiTransformation<>(new CenterCrop(), new CircleCrop()));
        // The drawable is resolved with the caller's context, so that context's theme applies, and
        // Glide is handed the Drawable object rather than the ID.
        Drawable clip = ContextCompat.getDrawable(context, res);
        Glide.with(AppUtils.getApp())
                .load(clip)
                .apply(requestOptions)
                .into(imageView);
    }


    /**
     * 返回圆形带默认边框的图片
     *
     * @param context
     * @param imageView
     * @param resId
     * @param degrees
     */
    public static void loadCircleResWithRadiusAndBorder(Context context, ImageView imageView, int resId, int degrees, int borderwidth, int border_color) {
        if (context == null)
            return;
        // The shape comes from GlideRoundTransform with degrees passed as given (no dp
        // conversion), and its arguments take the color before the border width.
        RequestOptions options = new RequestOptions()
                .transform(new MultiTransformation<>(new CenterCrop(),
                        new GlideRoundTransform(context, degrees, border_color, borderwidth)));
        Glide.with(AppUtils.getApp()).load(resId).apply(options).into(imageView);
    }


    public static void loadRoundImageViewPlace(Context mContext, String imgUrl, ImageView mImageView, int res) {
        if (mContext == null)
            return;
        // The placeholder is shown as a plain drawable; only the loaded bitmap goes through
        // setResource, so only the loaded image becomes round.
        Glide.with(AppUtils.getApp())
                .asBitmap()
                .load(imgUrl)
                .placeholder(res)
                .centerCrop()
                .into(new BitmapImageViewTarget(mImageView) {
                    @Override
                    public void setResource(Bitmap resource) {
                        // setCircular(true) rounds over the bitmap's shorter side whatever its
                        // size; mContext supplies the Resources used for density.
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        mImageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    //直接保存图片文件
    public static void saveImgToLocal(Context context, String url, String toast) {
        if (context == null)
            return;
        // Downloads the full bitmap without a view and saves it inside the callback; only a save
        // result produces a toast, because a failed download reaches no handler here.
        Glide.with(AppUtils.getApp()).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // The boolean from saveImageToGallery picks the toast: the caller's text on
                // success, a fixed failure message otherwise.
                if (SaveBitmapToPhoto.saveImageToGallery(context, resource)) {
                    ToastUtil.showShort(AppUtils.getApp(), toast);
                } else {
                    ToastUtil.showShort(AppUtils.getApp(), "保存失败");
                }
            }
        });
    }

    public static void loadImageView(Context context, ImageView iv, Uri uri) {
        if (context == null)
            return;
        // Uri overload of loadImageView, with no empty check and no suffix rule, only CenterCrop.
        RequestOptions requestOptions = new RequestOptions().transform(new CenterCrop());
        Glide.with(AppUtils.getApp()).load(uri).apply(requestOptions).into(iv);
    }

    /*
显示圆角图片
* */
    public static void loadCustomerRoundImageView(Context context, ImageView imageView, String url, int dpSize, boolean needLeftTop, boolean needRightTop, boolean needLeftBottom, boolean needRightBottom, int newWidth, int newHeight) {
        if (context == null)
            return;
        GlideCustomerCornerTransform customerCornerTransform = new GlideCustomerCornerTransform(context, SizeUtils.dp2px(dpSize));
        customerCornerTransform.setNeedCorner(needLeftTop, needRightTop, needLeftBottom, needRightBottom);
        // Unlike the other custom-corner overload, this one uses the darker bg_333333_6 drawable
        // and a pixel override of newWidth by newHeight.
        RequestOptions requestOptions = new RequestOptions()
                .error(R.drawable.bg_333333_6)
                .placeholder(R.drawable.bg_333333_6)
                .override(newWidth, newHeight)
                .transform(new MultiTransformation<>(new CenterCrop(), customerCornerTransform));
        Glide.with(AppUtils.getApp()).load(url).apply(requestOptions).into(imageView);
    }

    public static void loadRoundImageView(Context context, ImageView iv, Uri uri, int radius) {
        if (context == null)
            return;
        // Uri version of the dp-radius rounded loader: CenterCrop first, then corners of radius dp
        // converted to pixels.
        RequestOptions requestOptions = new RequestOptions()
                .error(R.drawable.bg_f5f5f5_5)
                .placeholder(R.drawable.bg_f5f5f5_5)
                .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(radius))));

        Glide.with(AppUtils.getApp()).load(uri).apply(requestOptions).into(iv);
    }

    public static void loadCenterCropReSize(Context context, Uri url, ImageView imageView, int width, int height) {
        if (context == null)
            return;
        RequestOptions requestOptions = new RequestOptions()
                .error(R.drawable.bg_f5f5f5_5)
                .placeholder(R.drawable.bg_f5f5f5_5)
                .override(width, height)
                .centerCrop();
        Glide.with(AppUtils.getApp())
                .asBitmap()
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }

    public static void loadRoundImageView(Context context, ImageView iv, int resId, int radius) {
        if (context == null)
            return;
        // No CenterCrop before the rounding, so the corners are cut on the whole resource bitmap;
        // the radius is in dp.
        RequestOptions requestOptions = new RequestOptions()
                .error(R.drawable.bg_f5f5f5_5)
                .placeholder(R.drawable.bg_f5f5f5_5)
                .transform(new RoundedCorners(SizeUtils.dp2px(radius)));
        Glide.with(AppUtils.getApp()).asBitmap().load(resId).apply(requestOptions).into(iv);
    }

}
