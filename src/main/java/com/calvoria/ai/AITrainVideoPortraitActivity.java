/*
 * Plays one looping network video full screen, handing CoursePlayer the ProxyVideoCacheManager
 * proxy URL instead of the raw one. Views are bound in initView, playback is configured and
 * started in initData, and listeners are attached in initEvent. Only type 0 gets the sound toggle,
 * the progress bar, and a CustomerTimerUtils tick that copies the player position into the bar.
 * The sound on/off choice is kept in shared preferences under KEY_AI_VIDEO_VOICE, and playback
 * follows the activity's pause, resume and destroy callbacks.
 */
package com.calvoria.ai;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calvoria.course.palyer.CoursePlayer;
import com.calvoria.find.R;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.CustomerTimerUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.videocache.ProxyVideoCacheManager;

import java.util.HashMap;

import xyz.doikki.videoplayer.player.VideoView;

public class AITrainVideoPortraitActivity extends BaseActivity implements View.OnClickListener {
    private CoursePlayer videoPlayer;
    private ImageView cover, mClose, circleClose, changeVoice;
    private ImageView playToTV;
    private RelativeLayout rlGbc;
    /**
     * True means sound on; it is read from preferences in initData and flipped by the changeVoice
     * button.
     */
    private boolean voiceState;
    /**
     * Launch mode from the intent extra: 0 turns on the progress UI and sound toggle, and 4, 5 and
     * 7 request landscape.
     */
    private int type;
    private LinearLayout ll_progress;
    // 是否正在进行 seekbar 滑动
    private boolean isSeeking;
    /**
     * Created only in the type 0 branch of initData, so it stays null for other types; its ticks
     * refresh the progress views.
     */
    private CustomerTimerUtils mCustomerTimerUtils;
    /**
     * Max and progress are held in whole seconds, not milliseconds.
     */
    private SeekBar videoProgress;
    private TextView tvProgress;
    private TextView tvTotalProgress;

    /**
     * Applies voiceState to both the icon and the player: true sets full volume on both channels
     * and false mutes them.
     */
    private void changeVoice() {
        if (voiceState) {
            changeVoice.setImageResource(R.drawable.icon_open_voice);
            videoPlayer.setVolume(1, 1);
        } else {
            changeVoice.setImageResource(R.drawable.icon_close_voice);
            videoPlayer.setVolume(0, 0);
        }
    }

    /**
     * 获取网络视频的一帧图片
     */
    public static Bitmap getNetVideoBitmap(String videoUrl) {
        // Stays null when setDataSource rejects the URL with IllegalArgumentException; any other
        // failure propagates unchecked through rethrow.
        Bitmap bitmap = null;
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                //根据url设置数据源
                retriever.setDataSource(videoUrl, new HashMap());
                //获取一帧图片
                bitmap = retriever.getFrameAtTime();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } finally {
                // Runs in finally, so the retriever is released whether or not a frame was read.
                retriever.release();
            }
        } catch (Throwable throwable) {
            // Written as a throw so the compiler sees this path end; rethrow always throws, so its
            // return value is never used.
            throw rethrow(throwable);
        }
        return bitmap;
    }

    // 不声明受检异常地重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased at runtime, so
        // the original throwable, checked or not, is thrown unchanged without a throws clause.
        throw (T) throwable;
    }

    /**
     * initData rejects any url that does not start with http by showing a toast.
     */
    public static void startAct(Context context, int type, String url) {
        Intent intent = new Intent(context, AITrainVideoPortraitActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("video_url", url);
        context.startActivity(intent);
    }

    /**
     * Empty override, so every orientation request to this activity has no effect, including the
     * landscape one in initData.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        //不允许
    }

    @Override
    public int getLayoutId() {
        // Switches to full screen before the layout id is returned for inflation.
        StatusBarUtils.changeFullScreen(this, true);
        return R.layout.activity_ai_video;
    }

    @Override
    public void initData() {
        // Defaults to sound on when no preference has been saved.
        voiceState = SharedPreferencesUtil.getInstance().getBoolean("KEY_AI_VIDEO_VOICE", true);
        type = getIntent().getIntExtra("type", 0);
        String videoUrl = getIntent().getStringExtra("video_url");

        if (type == 4 || type == 5 || type == 7) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        try {
            // A URL without an http prefix shows a toast and playback is not attempted. A null
            // URL throws a NullPointerException here, which the catch below logs.
            if (!videoUrl.startsWith("http")) {
                ToastUtil.showShort(AppUtils.getApp(), "播放地址错误");
                return;
            }
            // Stops and releases any earlier player state before the new URL is set.
            videoPlayer.stop();
            videoPlayer.release();

            // The player is given the local proxy URL so the stream goes through the video cache.
            String proxyUrl = ProxyVideoCacheManager.getProxy(getActivity()).getProxyUrl(videoUrl);

            videoPlayer.setUrl(proxyUrl);
            videoPlayer.setLooping(true);
            videoPlayer.setOnStateChangeListener(new VideoView.OnStateChangeListener() {
                @Override
                public void onPlayerStateChanged(int playerState) {

                }

                @Override
                public void onPlayStateChanged(int playState) {
                    // Only type 0 tracks progress; other types ignore play state changes.
                    if (type == 0) {
                        if (playState == VideoView.STATE_PLAYING) {
                            // Starts the ticker and resets the bar each time playback enters the
                            // playing state.
                            mCustomerTimerUtils.start();
                            videoProgress.setProgress(0);
                            // getDuration is in milliseconds and integer division truncates, so
                            // 95,800 ms gives a bar max of 95 seconds.
                            int duration = (int) (videoPlayer.getDuration() / 1000);//获取总时长 秒
                            videoProgress.setMax(duration);
                            tvTotalProgress.setText(TimeUtils.formatTimeToMinutes(duration));
                        }
                        if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
                            // On completion the ticker is paused so the bar stops advancing.
                            mCustomerTimerUtils.pause();
                        }
                    }
                }
            });
            videoPlayer.start();

            if (type == 0) {
                rlGbc.setVisibility(View.VISIBLE);
                mClose.setVisibility(View.GONE);
                videoPlayer.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP);

                // Sets the initial mute state from the saved preference; other types never call
                // this.
                changeVoice();
                ll_progress.setVisibility(View.VISIBLE);
                mCustomerTimerUtils = new CustomerTimerUtils(this, 10);
                mCustomerTimerUtils.setCustomerTimeCallBack(new CustomerTimerUtils.TimeCallBack() {
                    @Override
                    public void onTime(int time) {
                        // Skips updates while the user drags the bar, so the thumb is not pulled
                        // back to the playing position.
                        if (!isSeeking) {
                            // Converts the millisecond position to whole seconds to match the
                            // bar's max, so 42,900 ms becomes 42.
                            int currentPosition = (int) (videoPlayer.getCurrentPosition() / 1000);
                            tvProgress.setText(TimeUtils.formatTimeToMinutes(currentPosition));
                            videoProgress.setProgress(currentPosition);
                        }
                    }
                });
            } else {
                videoPlayer.setScreenScaleType(VideoView.SCREEN_SCALE_DEFAULT);
            }

        } catch (Exception ex) {
            // Any setup failure, including a null URL, is only logged, and the screen stays open
            // without playback.
            WillLogger.e("播放器", "" + ex.getMessage());
        }

    }

    @Override
    public void initEvent() {
        mClose.setOnClickListener(this);
        circleClose.setOnClickListener(this);
        changeVoice.setOnClickListener(this);
        playToTV.setOnClickListener(this);
        videoProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Blocks timer-driven progress updates until the drag ends.
                isSeeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress is in seconds, so it is scaled back to milliseconds; the long literal
                // keeps the product a long.
                videoPlayer.seekTo(seekBar.getProgress() * 1000L);
                isSeeking = false;
            }
        });
    }

    @Override
    public void initView() {
        cover = findViewById(R.id.cover);
        videoPlayer = findViewById(R.id.player);
        mClose = (ImageView) findView(R.id.close);
        circleClose = (ImageView) findView(R.id.circleClose);
        changeVoice = (ImageView) findView(R.id.changeVoice);
        playToTV = (ImageView) findView(R.id.playToTV);
        rlGbc = (RelativeLayout) findView(R.id.rlGbc);

        videoProgress = (SeekBar) findView(R.id.videoProgress);
        tvProgress = (TextView) findView(R.id.tvProgress);
        tvTotalProgress = (TextView) findView(R.id.tvTotalProgress);
        ll_progress = (LinearLayout) findView(R.id.ll_progress);

    }


    @Override
    public void onClick(View v) {
        // Either close button ends the activity; the checks are separate ifs, but each view
        // matches only one of them.
        if (v == mClose || v == circleClose) {
            finish();
        }
        if (v == changeVoice) {
            voiceState = !voiceState;
            // Saved immediately, so the next launch of this screen starts with the same sound
            // setting.
            SharedPreferencesUtil.getInstance().putBoolean("KEY_AI_VIDEO_VOICE", voiceState);
            changeVoice();
        }
        if (v == playToTV) {
            // Opens the TV casting screen in portrait mode without finishing this one.
            AIPlayToTVPortraitActivity.startAct(getActivity(), "PORTRAIT");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoPlayer != null) {
            videoPlayer.onBackPressed();
            videoPlayer.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoPlayer != null) {
            // Pauses when the activity leaves the foreground and resumes in onResume, so playback
            // does not run in the background.
            videoPlayer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoPlayer != null) {
            videoPlayer.resume();
        }
    }
}
