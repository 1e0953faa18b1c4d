/*
 * Wraps the picture selector library: the select and camera methods open the gallery or the
 * camera, and the single mResultListener passes any non-empty pick to the listener given to the
 * constructor. Every gallery picker goes through openGallery, which sets the image engine, the
 * selection mode and the limits, so the pickers differ only in mime type. Thumbnails load through
 * a stateless Glide engine that all instances share.
 */
package com.calvoria.zbase.selectimg;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.calvoria.zbase.utils.WillLogger;

import java.util.ArrayList;

/**
 * 图片/视频选择: opens the picture selector's gallery or camera and hands the pick to the listener.
 * No crop engine is set, so getCutPath() stays empty and callers use getAvailablePath().
 */
public class PictureSelectHelper {

    private Context mContext;
    private ISetSelectPicturesListener mListener;

    public PictureSelectHelper(Context context, ISetSelectPicturesListener listener) {
        mContext = context;
        mListener = listener;
    }

    /**
     * @param maxNum 最多选择数量
     * @param isCrop 是否裁剪
     */
    public void selectImg(int maxNum, boolean isCrop) {
        openGallery(SelectMimeType.ofImage(), maxNum);
    }

    /**
     * @param ratioType 裁剪比例类型
     */
    public void selectImg(int maxNum, boolean isCrop, int ratioType) {
        openGallery(SelectMimeType.ofImage(), maxNum);
    }

    /**
     * 图片和视频
     */
    public void selectAll(int maxNum) {
        openGallery(SelectMimeType.ofAll(), maxNum);
    }

    public void selectVideo(int maxNum) {
        openGallery(SelectMimeType.ofVideo(), maxNum);
    }

    /**
     * The camera opens without an image engine and reports through the same result listener as the
     * gallery.
     */
    public void openCamera(boolean isCrop) {
        PictureSelector.create(mContext)
                .openCamera(SelectMimeType.ofImage())
                .forResult(mResultListener);
    }

    public void openCamera(boolean isCrop, int ratioType) {
        openCamera(isCrop);
    }

    private void openGallery(int mimeType, int maxNum) {
        // A limit below 1 becomes 1: maxNum 0 opens single selection with one pick, and 9 opens
        // multiple selection up to 9.
        int max = Math.max(maxNum, 1);
        // The video limit matches the image limit, so selectAll and selectVideo cap videos too;
        // the gallery hides the camera tile, so only openCamera reaches the camera.
        PictureSelector.create(mContext)
                .openGallery(mimeType)
                .setImageEngine(GLIDE_ENGINE)
                .setSelectionMode(max > 1 ? SelectModeConfig.MULTIPLE : SelectModeConfig.SINGLE)
                .setMaxSelectNum(max)
                .setMaxVideoSelectNum(max)
                .isDisplayCamera(false)
                .forResult(mResultListener);
    }

    private final OnResultCallbackListener<LocalMedia> mResultListener = new OnResultCallbackListener<LocalMedia>() {
        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            // A null or empty result is ignored, so the listener only ever gets at least one item.
            if (mListener != null && result != null && result.size() > 0) {
                mListener.setSelectPicture(result);
            }
        }

        @Override
        public void onCancel() {
            // A cancel is only logged; the listener is not told.
            WillLogger.d("选择图片", "取消");
        }
    };

    /**
     * Static and without state, so one engine serves every helper; the library calls it to draw
     * preview, album cover and grid images and to pause or resume loading.
     */
    private static final ImageEngine GLIDE_ENGINE = new ImageEngine() {
        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
            // Limits the decoded image to the requested maximum size.
            Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
        }

        @Override
        public void loadAlbumCover(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).centerCrop().into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).centerCrop().into(imageView);
        }

        @Override
        public void pauseRequests(Context context) {
            Glide.with(context).pauseRequests();
        }

        @Override
        public void resumeRequests(Context context) {
            Glide.with(context).resumeRequests();
        }
    };

    public interface ISetSelectPicturesListener {
        void setSelectPicture(ArrayList<LocalMedia> list);
    }
}
