/*
 * One page of a photo viewer hosted by ClubPhotoImgActivity, showing a single image in a zoomable
 * PhotoView. initData reads a ClubPhotoImgBean from the arguments and either decodes the file at
 * its filePath, when hasSeeBig is set, or loads the image URL with a processing query appended
 * through Glide. In both cases the scale type is chosen afterwards from the bitmap's
 * height-to-width ratio. Single taps leave the viewer, double taps toggle zoom, and each scale
 * change is sent to the host. seeBig loads the bare URL, marks the bean, tells the host to hide
 * its control for that position and writes the bitmap to a cache file.
 */
package com.calvoria.rungroup.club.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.OnScaleChangedListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.calvoria.find.R;
import com.calvoria.rungroup.club.ClubPhotoImgActivity;
import com.calvoria.zbase.base.BaseLazyFragment;
import com.calvoria.zbase.bean.ClubPhotoImgBean;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.MD5Util;
import com.calvoria.zbase.utils.NumberUtils;
import com.calvoria.zbase.utils.SaveBitmapToPhoto;

public class ClubSeePhotoImgFragment extends BaseLazyFragment {
    private PhotoView ivPhotoView;
    private String imgUrl;
    /**
     * Becomes true once seeBig has loaded the full image, after which seeBig does nothing.
     */
    private boolean hasSeeBig;
    private ClubPhotoImgBean imgBean;

    /**
     * Each host helper casts the activity; when it is null or not a ClubPhotoImgActivity the
     * exception is caught and printed and nothing happens.
     */
    private void back() {
        try {
            ((ClubPhotoImgActivity) getLifecycleActivity()).onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void changeViewPagerScrollable(boolean scrollable) {
        try {
            ((ClubPhotoImgActivity) getLifecycleActivity()).setViewPagerScrollable(scrollable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideSeeBig(int position) {
        try {
            ((ClubPhotoImgActivity) getLifecycleActivity()).hideSeeBig(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveToCache(Bitmap bitmap) {
        // The file goes under the app's external files directory in img/clubimg, named by the MD5
        // of imgUrl, so one URL always maps to one file name.
        SaveBitmapToPhoto.saveBitmapToCache(AppUtils.getApp().getExternalFilesDir("") + "/img/clubimg/", MD5Util.md5(imgUrl), bitmap);
    }

    private void scrollToTop() {
        ivPhotoView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // The listener removes itself on first call, so the matrix is applied once, after layout
        // has given the view its size.
        ivPhotoView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ivPhotoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                Drawable drawable = ivPhotoView.getDrawable();
                if (drawable == null) {
                    return;
                }
                int w = ivPhotoView.getWidth();
                int h = ivPhotoView.getHeight();
                int dw = drawable.getIntrinsicWidth();
                int dh = drawable.getIntrinsicHeight();
                // Scale fits the image width to the view width; a 1080 px wide view showing a 540
                // px wide drawable gives scale 2, drawn from the top-left.
                float scale = (float) w / ((float) dw);

                Matrix matrix = new Matrix();
                matrix.setScale(scale, scale);
                matrix.postTranslate(0, 0);

                ivPhotoView.setDisplayMatrix(matrix);
            }
        });
    }

    private void setInitMatrix(boolean isBiggerThanThree) {
        // Ratio above 3 means very tall images: a 600x2400 bitmap (ratio 4) gets CENTER_CROP,
        // while a 1000x1500 one (ratio 1.5) gets FIT_CENTER.
        if (isBiggerThanThree) {
            ivPhotoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            ivPhotoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }

    private void setScale() {
        try {
            // The current scale is passed through NumberUtils.formatOneNumberDown before the host
            // receives it.
            float scale = NumberUtils.formatOneNumberDown(ivPhotoView.getScale());
            ((ClubPhotoImgActivity) getLifecycleActivity()).setImgScale(scale);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_club_see_photoimg;
    }

    @Override
    public void init() {
        ivPhotoView = getView().findViewById(R.id.ivPhotoView);
    }

    @Override
    public void initData() {
        // Zoom is bounded between 0.5 and 2; the double-tap zoom below uses the maximum.
        ivPhotoView.setMaximumScale(2);
        ivPhotoView.setMinimumScale((float) 0.5);

        try {
            // Everything here is inside the try block, so a missing argument, or decodeFile
            // returning null and making getHeight throw, is caught and printed, leaving the view
            // empty.
            imgBean = (ClubPhotoImgBean) getArguments().getParcelable("ClubPhotoImgBean");
            imgUrl = imgBean.pics;

            if (imgBean.hasSeeBig) {
                Bitmap bitmap = BitmapFactory.decodeFile(imgBean.filePath);
                ivPhotoView.setImageBitmap(bitmap);

                float height = (float) bitmap.getHeight();
                float width = (float) bitmap.getWidth();
                float ratio = height / width;

                // The scale-type choice is posted to the view's message queue, so it runs after
                // the current pass rather than inside it.
                ivPhotoView.post(() -> {
                    boolean isBiggerThanThree = ratio > 3;
                    setInitMatrix(isBiggerThanThree);
                });
            } else {
                // Glide is bound to the application context, so the load is tied to the app's
                // lifecycle rather than this fragment's.
                Glide.with(AppUtils.getApp()).asBitmap().load(imgUrl + "?x-oss-process=img/sw/500/500").into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        float height = (float) resource.getHeight();
                        float width = (float) resource.getWidth();
                        float ratio = height / width;

                        ivPhotoView.setImageBitmap(resource);

                        ivPhotoView.post(() -> {
                            boolean isBiggerThanThree = ratio > 3;
                            setInitMatrix(isBiggerThanThree);
                        });
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initEvent() {
        ivPhotoView.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A confirmed single tap, one that is not part of a double tap, closes the viewer
                // through the host.
                back();
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // At scale 1 or below, including 0.5, a double tap zooms to 2 at the tap point;
                // above 1 it returns to 1 at the tap point.
                if (ivPhotoView.getScale() <= 1.0) {
                    ivPhotoView.setScale(2f, e.getX(), e.getY(), true);
                } else {
                    ivPhotoView.setScale(1.0f, e.getX(), e.getY(), true);
                }

                return true;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return false;
            }
        });

        // Every scale change, including the animated steps from a double tap, is reported to the
        // host.
        ivPhotoView.setOnScaleChangeListener(new OnScaleChangedListener() {
            @Override
            public void onScaleChange(float scaleFactor, float focusX, float focusY) {
                setScale();
            }
        });
    }

    @Override
    public void inVisiableLoad() {

    }

    public void seeBig(int position) {
        if (hasSeeBig) return;

        // The bare URL is loaded here, without the query used for the first display.
        Glide.with(AppUtils.getApp()).asBitmap().load(imgUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                ivPhotoView.setImageBitmap(resource);
                hasSeeBig = true;
                // The flag is also written to the bean read from the arguments.
                imgBean.hasSeeBig = hasSeeBig;
                hideSeeBig(position);

                // The full bitmap replaces the shown one before it is written to the cache.
                saveToCache(resource);
            }
        });
    }
}
