/*
 * Shows two photos passed in the intent as a before/after pair and shares a screenshot of the
 * pair's container through a share dialog. initView binds the views, and initData then reads the
 * "data" extra, decides which photo is earlier by its created value and loads both images with
 * their dates, so initView must run before initData. initEvent wires the back button and the share
 * button. Two bitmap helpers are also defined: returnBitmap reads a cached file from Fresco's disk
 * cache, and addRight2Bitmap joins two bitmaps horizontally.
 */
package com.calvoria.mine.archives.privatephoto.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calvoria.mine.R;
import com.calvoria.mine.archives.privatephoto.bean.PrivatePhotoChildBean;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.net.URLConfig;
import com.calvoria.zbase.utils.FrescoUtil;
import com.calvoria.zbase.utils.ScreenShortUtil;
import com.calvoria.zbase.widget.dialog.share.PrivatePhotoShareDialog;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.io.File;
import java.util.ArrayList;

public class MakeContrastPhotoActivity extends BaseActivity {
    /**
     * Photos from the intent; initData reads only the first two entries.
     */
    private ArrayList<PrivatePhotoChildBean> data;
    private CommonTitleView mTitleView;
    private SimpleDraweeView mBeforeImg, mAfterImg;
    private TextView mBeforeTime, mAfterTime,tvShare;
    private PrivatePhotoChildBean img1, img2;
    /**
     * Suffixed URLs and formatted dates, assigned so that "before" is always the photo with the
     * smaller or equal created value.
     */
    private String beforeTime, afterTime, beforeUrl, afterUrl;
    /**
     * Created lazily on the first share tap and reused on later taps.
     */
    private PrivatePhotoShareDialog mPrivatePhotoShareDialog;
    /**
     * Container whose current on-screen content is captured for sharing.
     */
    private LinearLayout ll_contrast;

    // Reads the image for the given url from Fresco's main disk cache
    private Bitmap returnBitmap(String url) {
        Bitmap bitmap = null;
        // The key is the url parsed and turned back into a string, so it only matches an entry
        // stored under that same key string.
        CacheKey cacheKey =
                new SimpleCacheKey(Uri.parse(url).toString());
        FileBinaryResource resource =
                (FileBinaryResource) Fresco.getImagePipelineFactory().getMainFileCache().getResource(cacheKey);
        File file = resource.getFile();
        // BitmapFactory.decodeFile returns null when the file cannot be decoded, and that null is
        // passed on to the caller.
        bitmap = BitmapFactory.decodeFile(file.getPath());
        return bitmap;
    }

    /**
     * 将两个图片，在水平方向拼接生成一个新图片
     *
     * @param left  左边的图片
     * @param right 右侧的图片
     */
    public Bitmap addRight2Bitmap(final Bitmap left, final Bitmap right) {
        //得到左右宽度之和及高的最大值
        int width = left.getWidth() + right.getWidth();
        // Example: a 100x200 left image and a 150x120 right image give a 250x200 result, and the
        // shorter image leaves a transparent strip below it because a new ARGB_8888 bitmap starts
        // fully transparent.
        int height = Math.max(left.getHeight(), right.getHeight());

        int leftWidth = left.getWidth();

        //创建Bitmap，分配内存
        Bitmap result =
                Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        //画布
        Canvas canvas = new Canvas(result);

        //依次绘制左右两张图片
        canvas.drawBitmap(left, 0, 0, null);
        // The right image starts at x = leftWidth, which is 100 in the example above, and both
        // images are top-aligned at y = 0.
        canvas.drawBitmap(right, leftWidth, 0, null);

        // Neither source bitmap is recycled here, so the caller still owns both inputs.
        return result;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_make_contrast_photo;
    }

    @Override
    public void initData() {
        mTitleView.setTitleText(getString(R.string.make_contrast_photo));
        // The extra must hold at least two entries; get(0) or get(1) throws if it holds fewer.
        data = getIntent().getParcelableArrayListExtra("data");
        img1 = data.get(0);
        img2 = data.get(1);
        // created is parsed as a long, and on equal values img1 counts as before. Example: 1000
        // against 2000 makes img1 the before photo, while 3000 against 2000 swaps them. A
        // non-numeric value throws NumberFormatException.
        if (Long.parseLong(img1.created) <= Long.parseLong(img2.created)) {
            beforeUrl = img1.url + URLConfig.JD_IMAGE_ENDSTR_MID;
            beforeTime = img1.getDate2();
            afterUrl = img2.url + URLConfig.JD_IMAGE_ENDSTR_MID;
            afterTime = img2.getDate2();
        } else {
            beforeUrl = img2.url + URLConfig.JD_IMAGE_ENDSTR_MID;
            beforeTime = img2.getDate2();
            afterUrl = img1.url + URLConfig.JD_IMAGE_ENDSTR_MID;
            afterTime = img1.getDate2();
        }
        // Both images are loaded with identical size arguments, so the two halves match.
        FrescoUtil.load(beforeUrl, mBeforeImg, 106, 153);
        mBeforeTime.setText(beforeTime);
        FrescoUtil.load(afterUrl, mAfterImg, 106, 153);
        mAfterTime.setText(afterTime);
    }

    @Override
    public void initEvent() {
        mTitleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPrivatePhotoShareDialog == null) {
                    mPrivatePhotoShareDialog = new PrivatePhotoShareDialog(MakeContrastPhotoActivity.this);
                }
                // The screenshot is retaken on every tap, so it reflects what ll_contrast shows at
                // that moment, including images that finished loading after the screen opened.
                mPrivatePhotoShareDialog.setData(getActivity(), ScreenShortUtil.viewScreenShot(MakeContrastPhotoActivity.this, ll_contrast,false));
                mPrivatePhotoShareDialog.show();
            }
        });
    }

    @Override
    public void initView() {
        // initData writes into these views, so they must be bound first.
        mTitleView = findViewById(R.id.title_view);
        mBeforeImg = findViewById(R.id.iv_before_img);
        mAfterImg = findViewById(R.id.iv_after_img);
        mBeforeTime = findViewById(R.id.tv_before_time);
        mAfterTime = findViewById(R.id.tv_after_time);
        ll_contrast = findViewById(R.id.ll_contrast);
        tvShare = findViewById(R.id.tvShare);
    }
}
