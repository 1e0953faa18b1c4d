/*
 * Plays one network training video in a loop, full screen, and closes on the close button.
 * startAct passes a type and a URL; initData checks the URL, routes it through the video cache
 * proxy and starts CoursePlayer. onPause, onResume and onDestroy then pause, resume and release
 * that same player. getNetVideoBitmap is a separate static helper that grabs one frame from a
 * video URL.
 */
package com.calvoria.ai;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.ImageView;

import com.calvoria.course.palyer.CoursePlayer;
import com.calvoria.find.R;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.videocache.ProxyVideoCacheManager;

import java.io.IOException;
import java.util.HashMap;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * AI运动
 */
public class AITrainVideoLandscapeActivity extends BaseActivity implements View.OnClickListener {

    private ImageView cover;
    private CoursePlayer videoPlayer;
    private ImageView mClose;

    /**
     * type decides whether initData requests landscape; the url is played only if it starts with
     * http.
     */
    public static void startAct(Context context,int type, String url) {
        Intent mainIntent = new Intent(context, AITrainVideoLandscapeActivity.class);
        mainIntent.putExtra("type", type);
        mainIntent.putExtra("video_url", url);
        context.startActivity(mainIntent);
    }

    @Override
    public int getLayoutId() {
        // Full screen is set as a side effect of supplying the layout id.
        StatusBarUtils.changeFullScreen(this, true);
        return R.layout.activity_ai_video;
    }

    @Override
    public void initData() {
        int type = getIntent().getIntExtra("type", 0);
        String url = getIntent().getStringExtra("video_url");
        //类型4、5、7请求横屏
        if (type == 4 || type == 5 || type == 7) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        //播放网络视频
        try {
            videoPlayer.setScreenScaleType(VideoView.SCREEN_SCALE_DEFAULT);
            // A bad scheme shows a toast and playback is not attempted; a null url throws
            // here and ends in the catch below.
            if (!url.startsWith("http")) {
                ToastUtil.showShort(AppUtils.getApp(),"播放地址错误");
                return;
            }
            // Stopping and releasing first resets the player before the new URL is set.
            videoPlayer.stop();
            videoPlayer.release();
            // The player is given the cache proxy's URL rather than the original, so the stream is
            // fetched through ProxyVideoCacheManager.
            String playUrl = ProxyVideoCacheManager.getProxy(getActivity()).getProxyUrl(url);
            videoPlayer.setUrl(playUrl);
            videoPlayer.setLooping(true);
            videoPlayer.setOnStateChangeListener(new VideoView.OnStateChangeListener() {
                @Override
                public void onPlayStateChanged(int playState) {

                }

                @Override
                public void onPlayerStateChanged(int playerState) {

                }
            });
            videoPlayer.start();
        } catch (Exception e) {
            // Appending an empty string turns a null message into the text "null" rather than
            // passing null.
            WillLogger.e("播放器", e.getMessage() + "");
        }
    }

    @Override
    public void initEvent() {
        mClose.setOnClickListener(this);
    }

    @Override
    public void initView() {
        cover = (ImageView) findViewById(R.id.cover);
        videoPlayer = (CoursePlayer) findViewById(R.id.player);
        mClose = (ImageView) findView(R.id.close); //关闭
    }

    @Override
    public void onClick(View v) {
        if (v == mClose) {
            finish();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released here so the player no longer holds the stream once the screen is gone.
        if (videoPlayer != null)
            videoPlayer.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoPlayer != null)
            videoPlayer.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoPlayer != null) {
            videoPlayer.resume();
        }

    }

    //屏幕方向设置不生效
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
    }

    /**
     * Returns one frame of the video at videoUrl, or null when the source is rejected with
     * IllegalArgumentException; the retriever reads the network source on the calling thread.
     */
    public static Bitmap getNetVideoBitmap(String videoUrl) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            //根据url，获得对应视频的一帧图片
            retriever.setDataSource(videoUrl, new HashMap());
            // With no time given, the retriever picks a frame it considers representative.
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            try {
                // Released in finally so the retriever is freed even when setDataSource fails;
                // release declares IOException, which is caught here.
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }
}
