/*
 * Runs a guided training session: it walks the course's action list, plays each action's
 * downloaded video on a looping player, and drives countdowns, guide audio, background music and
 * progress bars through a presenter that reports time back through the IPlayCourseView callbacks.
 * initData either restores an interrupted session from the data passed by startAct or starts a new
 * one, and action changes are saved as JSON in shared preferences so a later launch can resume.
 * The pause overlay, the settings panel and the exit dialogs all stop the presenter and player
 * through pauseCourse and restart them through resumeCourse. Flags record which of these is open,
 * so lifecycle callbacks leave them alone and an action finish that arrives meanwhile is held
 * until they close. Rest entries show a countdown overlay instead of a video, and the end of the
 * list or a confirmed exit hands off to the presenter's finish flow.
 */
package com.calvoria.course;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.kyleduo.switchbutton.SwitchButton;
import com.calvoria.course.bean.MusicListBean;
import com.calvoria.course.bean.PlayCourseData;
import com.calvoria.course.dialog.TrainFinishDialog;
import com.calvoria.course.palyer.CoursePlayer;
import com.calvoria.course.palyer.CoursePlayerController;
import com.calvoria.course.presenter.PlayerCoursePresenter;
import com.calvoria.course.view.IPlayCourseView;
import com.calvoria.find.R;
import com.calvoria.zbase.base.BaseUnCancelOkhttpActivity;
import com.calvoria.zbase.bean.ActionFinishData;
import com.calvoria.zbase.bean.ActionGuideListBean;
import com.calvoria.zbase.bean.ActionListBean;
import com.calvoria.zbase.bean.DownLoadResourcesBean;
import com.calvoria.zbase.bean.eventbus.TrainExitEvent;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.FrescoUtil;
import com.calvoria.zbase.utils.NotchUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.SoundPlayUtils;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.WillJsonParseUtils;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.widget.countdownview.WillActionProgressView2;
import com.calvoria.zbase.widget.countdownview.WillCircleActionProgressView2;
import com.calvoria.zbase.widget.countdownview.WillCourseProgressView3;
import com.calvoria.zbase.widget.countdownview.WillRestView;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;
import com.calvoria.zbase.widget.lockview.CourseLockView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * 训练页面
 */
public class PlayNewCourseActivity extends BaseUnCancelOkhttpActivity implements View.OnClickListener, CourseLockView.LockListener, IPlayCourseView {
    private RelativeLayout rl_parent_layout;
    private RelativeLayout rl_bottom;
    private ImageView player_setting;
    private ImageView full_screen;
    private ImageView action_detail;
    private ImageView bottom_back;
    private ImageView bottom_pause;
    private ImageView bottom_next;
    private RelativeLayout rl_pause;
    private RelativeLayout rl_rest;
    private TextView already_train_time;
    private SimpleDraweeView action_img;
    private TextView action_name;
    private TextView action_tip;
    private TextView current_index;
    private TextView action_value;
    private TextView current_action_name;
    private TextView train_time;
    private ImageView countdownNumber;
    private ImageView iv_finish;
    private TextView tv_continue;
    private TextView tv_mask;
    private TextView tv_finish;
    private ImageView iv_continue;
    private TextView skip_rest;
    private CoursePlayer mCoursePlayer;
    private PlayCourseData mPlayCourseData;
    private CoursePlayerController mCoursePlayerController;
    private RelativeLayout parent_pause;
    private RelativeLayout parent_setting;
    private WillRestView rest;
    /**
     * One-based counter of non-rest actions, shown as index/totalAction; only nextAction moves it
     * by one, and changeAction clamps it at the list ends.
     */
    private int index = 1;//action序号
    /**
     * Index into allActionList, which includes rest entries, so it can run ahead of index.
     */
    private int position;//播放动作的索引
    /**
     * Time reported by the presenter for this run only; the restored tempTrainTime is added
     * separately when displaying and saving.
     */
    private int trainTime;//当前训练时间
    private boolean isCourseStarted;//是否开始课程
    private boolean isLand;//横屏状态标识
    private WillCourseProgressView3 courseProgress;
    private WillActionProgressView2 actionProgress;
    private boolean canToggleControls = true;
    /**
     * Horizontal offset computed by hideControlView and reused by showControlView to slide the
     * first control back to its place.
     */
    private int tranX;
    private List<ActionListBean> allActionList;//所有动作
    private List<DownLoadResourcesBean> alreadyDownloadActionList;//已下载的动作视频
    private List<DownLoadResourcesBean> alreadyDownloadGuideList;//已下载的指导语音频
    private List<MusicListBean> allMusicList;//所有音乐
    private List<DownLoadResourcesBean> alreadyDownloadMusicList;//已下载的音乐
    private ActionListBean mCurrentAction;//当前动作
    private WillCircleActionProgressView2 circleActionProgress;
    private ImageView center_back_action;
    private ImageView center_next_action;
    private PlayerCoursePresenter mPlayerCoursePresenter;
    private boolean isResting;//是否正在休息
    private boolean isPauseClick;//是否点击了暂停按钮
    private boolean isSettingClick;
    private CommonConfirmDialog mConfirmDlg;
    private boolean isShowDlg;//是否显示退出弹窗
    private RelativeLayout rl_pause_top;
    /**
     * One entry per type 1 action, so slot i lines up with index i + 1 rather than with position.
     */
    private List<Float> courseProgressData;//课程时间列表
    /**
     * Set when an action finishes while an overlay or dialog is open; replayActionFinished
     * consumes it once the overlay closes.
     */
    private boolean isActionFinished;
    private ImageView close_setting;
    private SeekBar seek_guide, seek_music;
    private SwitchButton switch_guide, switch_music, switch_background;
    private boolean switchGuide, switchBackgroundMusic, switchBackgroundPlay;
    private int guideVolume, backgroundMusicVolume;
    private TextView tv_lock;
    private CourseLockView mLockView;
    /**
     * Sum of durations of actions whose playback threw; saveTempTrainToLocal adds it so skipped
     * actions still count toward saved time.
     */
    private int exceptionTrainTime;
    /**
     * Training time restored from interrupt data; added to trainTime for display and saving.
     */
    private int tempTrainTime;
    private TrainFinishDialog mTrainFinishDialog;
    /**
     * True when this screen paused the player on purpose; checkPlayerBlack and setTrainTime
     * restart the player only while it is false.
     */
    private boolean isPlayerPause;//播放器暂停标识

    /**
     * The data travels as an extra under "PlayCourseData", the key initData reads back; without it
     * initData returns before any player or presenter setup.
     */
    public static void startAct(Context context, PlayCourseData data) {
        Intent intent = new Intent(context, PlayNewCourseActivity.class);
        intent.putExtra("PlayCourseData", data);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        StatusBarUtils.hideStatusBarBackground(this);
        return R.layout.activity_play_new_course;
    }

    /**
     * Setup order matters: the controller and presenter are created and initCourseProgressData
     * runs before the resume branch, which reads courseProgressData sizes, and the presenter
     * receives the player and current action before its timers start.
     */
    @Override
    public void initData() {
        // Portrait notch margins are applied on the first layout pass; later orientation changes
        // reapply them from onConfigurationChanged.
        setNotchState(Configuration.ORIENTATION_PORTRAIT);

        mPlayCourseData = getIntent().getParcelableExtra("PlayCourseData");
        // With no data nothing else is set up, including the presenter.
        if (mPlayCourseData == null) return;
        allActionList = mPlayCourseData.allActionList;
        allMusicList = mPlayCourseData.allMusicList;
        alreadyDownloadMusicList = mPlayCourseData.alreadyDownloadMusicList;
        alreadyDownloadActionList = mPlayCourseData.alreadyDownloadActionList;
        alreadyDownloadGuideList = mPlayCourseData.alreadyDownloadGuideList;
        mCoursePlayerController = new CoursePlayerController(this);
        mCoursePlayer.setVideoController(mCoursePlayerController);
        //循环播放
        mCoursePlayer.setLooping(true);
        mCoursePlayer.setScreenScaleType(5);
        mPlayerCoursePresenter = new PlayerCoursePresenter(this);
        initCourseProgressData();

        // A non-null finish list means this launch resumes an interrupted session.
        List<ActionFinishData> actionFinishDataList = mPlayCourseData.actionFinishDataList;
        if (actionFinishDataList != null) {//如果有之前的中断数据
            position = mPlayCourseData.position;
            index = mPlayCourseData.index;
            tempTrainTime = mPlayCourseData.tempTrainTime;
            int progress = 0;
            mPlayerCoursePresenter.setInterruptData(actionFinishDataList);

            // Converts the one-based index to a slot in courseProgressData and sums the slots
            // before it; e.g. index 3 with times [30, 20, 40] gives slot 2 and progress 20 + 30 =
            // 50. A slot past the end leaves progress at 0.
            int index1 = index - 1;
            if (index1 <= (courseProgressData.size() - 1)) {
                for (int i = index1 - 1; i >= 0; i--) {
                    progress += courseProgressData.get(i);
                }
            }
            courseProgress.setCurrentPosition(index1, progress);
            // The back button is shown for any resumed session, even one restored at index 1.
            bottom_back.setVisibility(View.VISIBLE);
        } else {
            //没有之前的中断数据，存储当前训练数据
            saveTempTrainToLocal();
        }
        // position is 0 for a new session or the restored value, so the restored entry becomes the
        // current action directly.
        mCurrentAction = allActionList.get(position);
        changeTextValue(mCurrentAction);
        setActionProgress();
        // Only a downloaded video whose url equals the action's video_src is played; if none
        // matches, no video starts here.
        for (DownLoadResourcesBean bean : alreadyDownloadActionList) {
            if (bean.url.equals(mCurrentAction.video_src)) {
                try {
                    // The first frame is shown as the controller thumbnail while the player loads;
                    // a failure is only logged.
                    mCoursePlayerController.getThumb().setImageBitmap(getFirstFrame(bean.path));
                } catch (Exception e) {
                    WillLogger.e("获取视频第一帧", e.getMessage() + "");
                }
                // Playback starts 50 ms later through the view's message queue. An empty path
                // skips to the next action. If playback throws, this action's duration is credited
                // to exceptionTrainTime before advancing.
                action_detail.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(bean.path)) {
                            changeAction(1);
                            return;
                        }
                        try {
                            mCoursePlayer.release();
                            mCoursePlayer.setUrl("file://" + bean.path);
                            mCoursePlayer.start();
                            WillLogger.d("播放器检测", "开始播放1");
                        } catch (Exception e) {
                            WillLogger.e("播放器检测1", e.getMessage() + "");
                            exceptionTrainTime += mCurrentAction.duration;
                            changeAction(1);
                        }
                    }
                }, 50);
                // Only the first matching download is used.
                break;
            }
        }
        // Audio focus handling is turned off on the player.
        mCoursePlayer.setEnableAudioFocus(false);
        mPlayerCoursePresenter.setCoursePlayer(mCoursePlayer);
        mPlayerCoursePresenter.setCurrentActionData(mCurrentAction);
        //初始化开关和滑块
        initSwitchAndSeek();
        // startTimer and startCustomerTimer are separate; only the customer timer is paused during
        // rest and restarted by hideRestData.
        mPlayerCoursePresenter.startTimer();
        mPlayerCoursePresenter.startCustomerTimer();
        // Background music starts only when the course lists music, beginning at track 0.
        if (allMusicList != null && allMusicList.size() > 0) {
            List<Uri> musicList = mPlayerCoursePresenter.createBackgroundMusicData(allMusicList, alreadyDownloadMusicList);
            mPlayerCoursePresenter.playMusicAudio(0, musicList, allMusicList);
        }
        // The common audio sequence for this action is rebuilt from index, totalAction and the
        // guide downloads; nextAction repeats the same two calls.
        List<Uri> commonAudioList = mPlayerCoursePresenter.createCommonAudioData(index, mPlayCourseData.totalAction, mCurrentAction, alreadyDownloadGuideList);
        mPlayerCoursePresenter.playCommonAudio(0, commonAudioList);
    }

    /**
     * All controls route to onClick; the lock view also reports through isLock.
     */
    @Override
    public void initEvent() {
        player_setting.setOnClickListener(this);
        full_screen.setOnClickListener(this);
        action_detail.setOnClickListener(this);
        bottom_back.setOnClickListener(this);
        bottom_pause.setOnClickListener(this);
        bottom_next.setOnClickListener(this);
        iv_finish.setOnClickListener(this);
        iv_continue.setOnClickListener(this);
        skip_rest.setOnClickListener(this);
        tv_mask.setOnClickListener(this);
        close_setting.setOnClickListener(this);
        circleActionProgress.setOnClickListener(this);
        center_back_action.setOnClickListener(this);
        center_next_action.setOnClickListener(this);
        mLockView.setOnClickListener(this);
        mLockView.setLockListener(this);
        tv_lock.setOnClickListener(this);
    }

    /**
     * initData dereferences these views, so they must be bound before it runs.
     */
    @Override
    public void initView() {
        mCoursePlayer = findViewById(R.id.player);
        rl_bottom = findViewById(R.id.rl_bottom);
        player_setting = findViewById(R.id.player_setting);
        full_screen = findViewById(R.id.full_screen);
        action_detail = findViewById(R.id.action_detail);
        bottom_back = findViewById(R.id.bottom_back);
        bottom_pause = findViewById(R.id.bottom_pause);
        bottom_next = findViewById(R.id.bottom_next);
        current_index = findViewById(R.id.current_index);
        action_value = findViewById(R.id.action_value);
        current_action_name = findViewById(R.id.current_action_name);
        train_time = findViewById(R.id.train_time);
        mLockView = (CourseLockView) findView(R.id.lock_view);
        parent_pause = findViewById(R.id.parent_pause);
        parent_setting = findViewById(R.id.parent_setting);
        rl_pause = findViewById(R.id.rl_pause);
        rl_rest = findViewById(R.id.rl_rest);
        rl_pause_top = findViewById(R.id.rl_pause_top);
        rl_parent_layout = findViewById(R.id.rl_parent_layout);
        already_train_time = findViewById(R.id.already_train_time);
        action_name = findViewById(R.id.action_name);
        action_tip = findViewById(R.id.action_tip);
        countdownNumber = findViewById(R.id.countdownNumber);
        iv_finish = findViewById(R.id.iv_finish);
        tv_continue = findViewById(R.id.tv_continue);
        tv_mask = findViewById(R.id.tv_mask);
        tv_finish = findViewById(R.id.tv_finish);
        iv_continue = findViewById(R.id.iv_continue);
        skip_rest = findViewById(R.id.skip_rest);
        action_img = findViewById(R.id.action_img);
        rest = findViewById(R.id.rest);
        actionProgress = findViewById(R.id.actionProgress);
        courseProgress = findViewById(R.id.courseProgress);
        circleActionProgress = findViewById(R.id.circleActionProgress);
        center_back_action = findViewById(R.id.center_back_action);
        center_next_action = findViewById(R.id.center_next_action);
        close_setting = findViewById(R.id.close_setting);
        seek_guide = findViewById(R.id.seek_guide);
        seek_music = findViewById(R.id.seek_music);
        switch_guide = findViewById(R.id.switch_guide);
        switch_music = findViewById(R.id.switch_music);
        switch_background = findViewById(R.id.switch_background);
        tv_lock = findViewById(R.id.tv_lock);
    }

    /**
     * For each type 1 action adds play_duration + diff_duration, minus 1 when rhythm_type is 2;
     * e.g. 30 and 5 give 35, or 34 with rhythm_type 2. Type 2 entries get no slot.
     */
    private void initCourseProgressData() {
        courseProgressData = new ArrayList<>();
        for (int i = 0; i < allActionList.size(); i++) {
            ActionListBean actionListBean = allActionList.get(i);
            if (actionListBean.type == 1) {
                // The 1.0f factor makes the sum a float before diff_duration is added.
                float num = 1.0f * actionListBean.play_duration + actionListBean.diff_duration;
                if (actionListBean.rhythm_type == 2) {
                    num -= 1;
                }
                courseProgressData.add(num);
            }
        }
        courseProgress.setTimes(courseProgressData);
    }

    /**
     * Defaults are guide on, music on, background play off, guide volume 100 and music volume 50.
     * Switches are set without events and seek bars before their listeners are attached, so
     * restoring values writes nothing back; the presenter is then given the values explicitly.
     */
    private void initSwitchAndSeek() {
        switchGuide = SharedPreferencesUtil.getInstance().getBoolean("COURSE_GUIDE_SWITCH", true);
        switchBackgroundMusic = SharedPreferencesUtil.getInstance().getBoolean("COURSE_BACKGROUND_MUSIC_SWITCH", true);
        switchBackgroundPlay = SharedPreferencesUtil.getInstance().getBoolean("COURSE_BACKGROUND_PLAY", false);
        switch_guide.setCheckedImmediatelyNoEvent(switchGuide);
        switch_music.setCheckedImmediatelyNoEvent(switchBackgroundMusic);
        switch_background.setCheckedImmediatelyNoEvent(switchBackgroundPlay);

        guideVolume = SharedPreferencesUtil.getInstance().getInt("COURSE_GUIDE_VOLUME", 100);
        backgroundMusicVolume = SharedPreferencesUtil.getInstance().getInt("COURSE_BACKGROUND_MUSIC_VOLUME", 50);
        seek_guide.setProgress(guideVolume);
        seek_music.setProgress(backgroundMusicVolume);

        setCheckedChangeListener();
        setSeekChangeListener();
        mPlayerCoursePresenter.setSwitches(switchGuide, switchBackgroundMusic);
        mPlayerCoursePresenter.setVolume(guideVolume, backgroundMusicVolume);
    }

    /**
     * 根据方向适配刘海屏边距
     * landscape
     * portrait
     */
    private void setNotchState(int or) {
        // Posted so the on-screen location is read after layout. Only notch screens are touched.
        // In landscape a view at x 0 gets a left margin of the status bar height; in portrait a
        // view at y 0 gets a top margin of that height. setMargins replaces all four margins.
        rl_parent_layout.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                rl_parent_layout.getLocationOnScreen(location);
                System.out.println("getLocationOnScreen:" + location[0] + "," + location[1]);
                RelativeLayout.LayoutParams layoutParams =
                        (RelativeLayout.LayoutParams) rl_parent_layout.getLayoutParams();
                if (NotchUtils.isNotchScreen(getActivity())) {
                    if (or == Configuration.ORIENTATION_LANDSCAPE) {
                        if (location[0] == 0) {
                            layoutParams.setMargins(StatusBarUtils.getStatusBarHeight(getActivity()),
                                    0, 0, 0);
                        }
                    } else {
                        if (location[1] == 0) {
                            layoutParams.setMargins(0,
                                    StatusBarUtils.getStatusBarHeight(getActivity()),
                                    0, 0);
                        }
                    }
                    rl_parent_layout.setLayoutParams(layoutParams);
                }
            }
        });

    }

    /**
     * Landscape hides the bottom bar and shows the circular progress and centre arrows; portrait
     * does the reverse. isLand tells nextAction which back button to show or hide, and the back
     * button appears only when index is above 1.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setNotchState(newConfig.orientation);
        changePauseViewSize(newConfig.orientation);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            isLand = true;
            rl_bottom.setVisibility(View.GONE);
            circleActionProgress.setVisibility(View.VISIBLE);

            if (index > 1) {
                center_back_action.setVisibility(View.VISIBLE);
            }
            center_next_action.setVisibility(View.VISIBLE);
            full_screen.setImageResource(R.drawable.icon_horizontal_screen);
            return;
        }
        isLand = false;
        rl_bottom.setVisibility(View.VISIBLE);
        if (index > 1) {
            bottom_back.setVisibility(View.VISIBLE);
        }
        circleActionProgress.setVisibility(View.GONE);
        center_back_action.setVisibility(View.GONE);
        center_next_action.setVisibility(View.GONE);
        full_screen.setImageResource(R.drawable.icon_vertical_screen);
    }

    /**
     * Only applies when background play is off. The course is not resumed while the pause overlay,
     * settings or an exit dialog is open, so returning to the app keeps them paused; a rest
     * countdown resumes regardless of those flags.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!switchBackgroundPlay) {
            if (!isPauseClick && !isSettingClick && !isShowDlg) {
                mPlayerCoursePresenter.resumeAll();
                if (mCoursePlayer != null) {
                    mCoursePlayer.resume();
                    WillLogger.d("播放器检测", "恢复3");
                    isPlayerPause = false;
                }
            }
            if (isResting) {
                rest.resume();
            }
        }
    }

    /**
     * Mirror of onResume: with background play off, leaving the screen pauses presenter and player
     * unless an overlay has already paused them, and the rest countdown always pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!switchBackgroundPlay) {
            if (!isPauseClick && !isSettingClick && !isShowDlg) {
                mPlayerCoursePresenter.pauseAll();
                if (mCoursePlayer != null) {
                    mCoursePlayer.pause();
                    WillLogger.d("播放器检测", "暂停3");
                    isPlayerPause = true;
                }
            }
            if (isResting) {
                rest.pause();
            }
        }
    }

    /**
     * 改变暂停时界面显示
     *
     * @param or
     */
    private void changePauseViewSize(int or) {
        // Fresh params are built on every call so rules from the other orientation do not carry
        // over. Landscape uses smaller sizes (font 11, buttons 72, rest image 62 by 64) and stacks
        // the pause and rest blocks below rl_pause_top; portrait centres them in the parent. Sizes
        // go through dp2px, font sizes go straight to setTextSize.
        RelativeLayout.LayoutParams rlPauseParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        RelativeLayout.LayoutParams ivFinishParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        RelativeLayout.LayoutParams ivContinueParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        RelativeLayout.LayoutParams tvFinishParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        RelativeLayout.LayoutParams tvContinueParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        RelativeLayout.LayoutParams rlRestParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        RelativeLayout.LayoutParams rlPauseTopParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        tvFinishParams.addRule(RelativeLayout.BELOW, R.id.iv_finish);
        tvFinishParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.iv_finish);
        tvFinishParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.iv_finish);
        tvContinueParams.addRule(RelativeLayout.BELOW, R.id.iv_continue);
        tvContinueParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.iv_continue);
        tvContinueParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.iv_continue);
        rlPauseTopParams.addRule(RelativeLayout.BELOW, R.id.already_train_time);
        rlPauseTopParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        int fontSize = 14;
        int progressSize = 90;
        int imgWidth = 78;
        int imgHeight = 80;
        if (or == Configuration.ORIENTATION_LANDSCAPE) {
            fontSize = 11;
            progressSize = 72;
            imgWidth = 62;
            imgHeight = 64;
            rlPauseParams.addRule(RelativeLayout.BELOW, R.id.rl_pause_top);
            rlPauseParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            rlPauseParams.setMargins(0, SizeUtils.dp2px(25), 0, 0);
            ivContinueParams.setMargins(SizeUtils.dp2px(35), 0, 0, 0);
            tvFinishParams.setMargins(0, SizeUtils.dp2px(10), 0, 0);
            tvContinueParams.setMargins(0, SizeUtils.dp2px(10), 0, 0);

            rlRestParams.addRule(RelativeLayout.BELOW, R.id.rl_pause_top);
            rlRestParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            rlRestParams.setMargins(0, SizeUtils.dp2px(15), 0, 0);
            rlPauseTopParams.setMargins(0, SizeUtils.dp2px(20), 0, 0);
        } else {
            rlPauseParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            ivContinueParams.setMargins(SizeUtils.dp2px(60), 0, 0, 0);
            tvFinishParams.setMargins(0, SizeUtils.dp2px(13), 0, 0);
            tvContinueParams.setMargins(0, SizeUtils.dp2px(13), 0, 0);

            rlRestParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            rlPauseTopParams.setMargins(0, SizeUtils.dp2px(30), 0, 0);
        }
        rest.setRadius(SizeUtils.dp2px(imgWidth), imgHeight);
        rl_pause.setLayoutParams(rlPauseParams);
        rl_rest.setLayoutParams(rlRestParams);
        rl_pause_top.setLayoutParams(rlPauseTopParams);
        ivFinishParams.width = SizeUtils.dp2px(progressSize);
        ivFinishParams.height = SizeUtils.dp2px(progressSize);
        iv_finish.setLayoutParams(ivFinishParams);
        tv_finish.setTextSize(fontSize);
        tv_finish.setLayoutParams(tvFinishParams);
        tv_finish.setGravity(Gravity.CENTER);
        ivContinueParams.width = SizeUtils.dp2px(progressSize);
        ivContinueParams.height = SizeUtils.dp2px(progressSize);
        // The continue button sits to the right of the finish button in both orientations.
        ivContinueParams.addRule(RelativeLayout.RIGHT_OF, R.id.iv_finish);
        iv_continue.setLayoutParams(ivContinueParams);
        tv_continue.setTextSize(fontSize);
        tv_continue.setLayoutParams(tvContinueParams);
        tv_continue.setGravity(Gravity.CENTER);
        skip_rest.setTextSize(fontSize);
    }

    /**
     * 改变文字数据
     *
     * @param bean
     */
    private void changeTextValue(ActionListBean bean) {
        // rhythm_type 1 shows play_duration followed by a double quote mark, any other type shows
        // num; the counter reads like "3/12".
        if (bean.rhythm_type == 1) {
            action_value.setText(bean.play_duration + "\"");
        } else {
            action_value.setText(bean.num + "");
        }
        current_index.setText(index + "/" + mPlayCourseData.totalAction);
        current_action_name.setText(bean.name);
    }

    /**
     * 改变动作进度
     */
    private void setActionProgress() {
        // The action bar's maximum is play_duration, minus 1 for rhythm_type 2, matching the same
        // adjustment in initCourseProgressData but without diff_duration; e.g. 30 becomes 29.
        float max = mCurrentAction.play_duration;
        if (mCurrentAction.rhythm_type == 2) {
            max -= 1;
        }
        actionProgress.setMaxNum(max);
        circleActionProgress.setMaxNum(max);
    }

    /**
     * 切换动作
     *
     * @param i 1：下一个  2：上一个
     */
    private void changeAction(int i) {
        // Moves position one step and recurses past type 2 entries, so rest is never played by
        // manual navigation; e.g. with [A, rest, B] at 0, forward lands on B and index goes from 1
        // to 2. Past the end it clamps to the last entry and opens the exit dialog; before the
        // start it clamps to 0 with index 1. Recursive calls return early, so only the innermost
        // call saves.
        if (i == 1) {
            if (++position < allActionList.size()) {
                ActionListBean bean = allActionList.get(position);
                if (bean.type == 2) {
                    changeAction(i);
                    return;
                } else {
                    nextAction(i, bean);
                }
            } else {
                position = allActionList.size() - 1;
                index = mPlayCourseData.totalAction;
                showDlg();
            }
        } else {
            if (--position >= 0) {
                ActionListBean bean = allActionList.get(position);
                if (bean.type == 2) {
                    changeAction(i);
                    return;
                } else {
                    nextAction(i, bean);
                }
            } else {
                position = 0;
                index = 1;
            }
        }
        saveTempTrainToLocal();
    }

    /**
     * 下一个动作
     *
     * @param i
     * @param mCurrentAction
     */
    private void nextAction(int i, ActionListBean mCurrentAction) {
        // The parameter shadows the field; the field, index and progress bar change only when the
        // action's video has been downloaded. This then repeats initData's playback setup, resets
        // both action bars and rebuilds common audio for the new index.
        for (DownLoadResourcesBean bean : alreadyDownloadActionList) {
            if (bean.url.equals(mCurrentAction.video_src)) {
                this.mCurrentAction = mCurrentAction;
                WillLogger.d("视频播放", bean.path);
                if (i == 1) {
                    index++;
                    courseProgress.nextClick();
                } else {
                    index--;
                    courseProgress.backClick();
                }
                // Hides the back button at the first action and shows it otherwise, choosing the
                // landscape or portrait button by isLand.
                if (index == 1) {
                    if (isLand) {
                        center_back_action.setVisibility(View.GONE);
                    } else {
                        bottom_back.setVisibility(View.GONE);
                    }
                } else {
                    if (isLand) {
                        center_back_action.setVisibility(View.VISIBLE);
                    } else {
                        bottom_back.setVisibility(View.VISIBLE);
                    }
                }
                // The presenter is told about the change before receiving the new action data and
                // its audio.
                mPlayerCoursePresenter.changeAction();
                // A running 3-2-1 countdown image from the previous action is hidden.
                if (countdownNumber.getVisibility() == View.VISIBLE) {
                    countdownNumber.setVisibility(View.GONE);
                }
                mPlayerCoursePresenter.setCurrentActionData(this.mCurrentAction);
                List<Uri> commonAudioList = mPlayerCoursePresenter.createCommonAudioData(index, mPlayCourseData.totalAction, this.mCurrentAction, alreadyDownloadGuideList);
                mPlayerCoursePresenter.playCommonAudio(0, commonAudioList);
                changeTextValue(this.mCurrentAction);
                actionProgress.reset();
                circleActionProgress.reset();
                setActionProgress();
                try {
                    mCoursePlayerController.getThumb().setImageBitmap(getFirstFrame(bean.path));
                } catch (Exception e) {
                    WillLogger.e("获取视频第一帧", e.getMessage() + "");
                }
                // Same delayed start as in initData but without the empty-path check; on failure
                // the field (not the parameter) supplies the duration credited before moving on.
                action_detail.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mCoursePlayer.release();
                            mCoursePlayer.setUrl("file://" + bean.path);
                            mCoursePlayer.start();
                            WillLogger.d("播放器检测", "开始播放2");
                        } catch (Exception e) {
                            WillLogger.e("播放器检测2", e.getMessage() + "");
                            exceptionTrainTime += PlayNewCourseActivity.this.mCurrentAction.duration;
                            changeAction(1);
                        }
                    }
                }, 50);
                break;
            }
        }
    }

    /**
     * getFrameAtTime takes microseconds, so 1 asks for the very start; OPTION_CLOSEST_SYNC returns
     * the nearest sync frame. The retriever is released in the finally block even when a call
     * throws.
     */
    private Bitmap getFirstFrame(String filePath) throws IOException {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            //本地视频的地址
            mmr.setDataSource(PlayNewCourseActivity.this, Uri.fromFile(new File(filePath)));
            //获得第一帧图片
            return mmr.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } finally {
            mmr.release();
        }
    }

    /**
     * 切换控制显示和隐藏
     */
    private void changeControlState() {
        // canToggleControls is false while a 400 ms show or hide animation runs, so taps during it
        // are ignored.
        // An alpha of 1 means the controls are shown.
        if (canToggleControls) {
            if (player_setting.getAlpha() == 1) {
                hideControlView(action_detail, full_screen, player_setting);
            } else {
                showControlView(action_detail, full_screen, player_setting);
            }
        }
    }

    /**
     * 隐藏控制
     *
     * @param img1
     * @param img2
     * @param img3
     */
    private void hideControlView(ImageView img1, ImageView img2, ImageView img3) {
        // Slides the first control by the gap between the third and first controls' left edges
        // while fading the other two; e.g. lefts 40 and 200 give tranX 160. The end listener is
        // added after start but still fires because the animation ends on a later frame.
        canToggleControls = false;
        ObjectAnimator translationX = ObjectAnimator.ofFloat(img1, "translationX", 0, tranX = img3.getLeft() - img1.getLeft());
        ObjectAnimator alpha2 = ObjectAnimator.ofFloat(img2, "alpha", 1, 0);
        ObjectAnimator alpha3 = ObjectAnimator.ofFloat(img3, "alpha", 1, 0);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(translationX, alpha2, alpha3);
        set.setDuration(400);
        set.start();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                canToggleControls = true;
            }
        });
    }

    /**
     * 显示控制
     *
     * @param img1
     * @param img2
     * @param img3
     */
    private void showControlView(ImageView img1, ImageView img2, ImageView img3) {
        // Records trainTime in showControlTime so setTrainTime can hide the controls again a few
        // ticks later, then reverses hideControlView's slide and fades.
        canToggleControls = false;
        showControlTime = trainTime;
        ObjectAnimator translationX = ObjectAnimator.ofFloat(img1, "translationX", tranX, 0);
        ObjectAnimator alpha2 = ObjectAnimator.ofFloat(img2, "alpha", 0, 1);
        ObjectAnimator alpha3 = ObjectAnimator.ofFloat(img3, "alpha", 0, 1);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(translationX, alpha2, alpha3);
        set.setDuration(400);
        set.start();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                canToggleControls = true;
            }
        });
    }

    /**
     * Starts at 0, so the first automatic hide happens once the time passes 4.
     */
    private int showControlTime;//显示控制时间

    /**
     * The displayed time includes tempTrainTime. Controls shown at time 10 hide once time reaches
     * 15, since 15 - 10 is above 4. Every tenth tick (time 0 included) the player is resumed
     * unless this screen paused it on purpose.
     */
    @Override
    public void setTrainTime(int time) {
        trainTime = time;
        train_time.setText(TimeUtils.formatTimeToMinutes(tempTrainTime + time));
        checkPlayerBlack();
        if (time - showControlTime > 4) {//控制区显示4秒后变更控制为隐藏
            if (player_setting.getAlpha() == 1) {
                hideControlView(action_detail, full_screen, player_setting);
            }
        }
        if (time % 10 == 0) {
            if (!isPlayerPause) {
                mCoursePlayer.resume();
            }
        }
    }

    /**
     * 检测播放器黑屏
     */
    private void checkPlayerBlack() {
        // When the player reports STATE_PAUSED although isPlayerPause is false, it is resumed;
        // setTrainTime runs this on every tick.
        if (!isPlayerPause && mCoursePlayer != null && mCoursePlayer.getCurrentPlayState() == VideoView.STATE_PAUSED) {
            mCoursePlayer.resume();
            WillLogger.d("播放器检测", "恢复4");
            isPlayerPause = false;
        }
    }

    /**
     * One time value feeds the course bar and both action bars.
     */
    @Override
    public void setCourseProgress(int time) {
        courseProgress.setCurrentActionTime(time);
        actionProgress.setCurrentActionTime(time);
        circleActionProgress.setCurrentActionTime(time);
    }

    @Override
    public void setActionValue(String value) {
        action_value.setText(value);
    }

    /**
     * Returns when the action has no guide entries. For type 1 actions the first guide entry is
     * dropped through a subList view, so a one-entry list passes an empty list. The presenter
     * picks one audio uri for this time and plays it.
     */
    @Override
    public void setActionTime(int time) {
        if (mCurrentAction.guide_list.size() == 0) return;
        List<ActionGuideListBean> guideList;
        if (mCurrentAction.type == 1) {
            guideList = mCurrentAction.guide_list.subList(1, mCurrentAction.guide_list.size());
        } else {
            guideList = mCurrentAction.guide_list;
        }
        Uri guideAudioList = mPlayerCoursePresenter.createGuideAudioData(time,
                guideList, alreadyDownloadGuideList);
        mPlayerCoursePresenter.playGuideAudio(guideAudioList);
    }

    /**
     * isCourseStarted is set here and cleared in currentActionFinished; both action bars start
     * counting down together.
     */
    @Override
    public void startActionProgressAnim(ActionListBean bean) {
        if (!isCourseStarted) {
            isCourseStarted = true;
        }
        actionProgress.startCountDown();
        circleActionProgress.startCountDown();
    }

    /**
     * Visibility is applied for any number, but the image changes only for "3", "2" and "1"; other
     * strings keep the previous image.
     */
    @Override
    public void showCountDownNumber(int visible, String number) {
        if (countdownNumber == null) return;
        countdownNumber.setVisibility(visible);
        if (number.equals("3")) {
            countdownNumber.setImageResource(R.drawable.icon_action_countdown_3);
        }
        if (number.equals("2")) {
            countdownNumber.setImageResource(R.drawable.icon_action_countdown_2);
        }
        if (number.equals("1")) {
            countdownNumber.setImageResource(R.drawable.icon_action_countdown_1);
        }
    }

    /**
     * 当前动作执行完毕
     */
    @Override
    public void currentActionFinished() {
        // Held back while settings, the pause overlay or a dialog is open. Otherwise the next
        // entry is used if it is a normal action, or a rest followed by another entry; e.g. with 5
        // entries at position 3 and entry 4 a rest, position + 2 is 5, so the course ends without
        // showing that rest.
        if (isSettingClick || isShowDlg || isPauseClick) {
            isActionFinished = true;
            return;
        }
        isCourseStarted = false;
        if (position + 1 < allActionList.size()
                && (allActionList.get(position + 1).type == 1 || position + 2 < allActionList.size())) {
            // mCurrentAction changes here but position does not; the delayed changeAction moves
            // position and skips any rest entry.
            mCurrentAction = allActionList.get(position + 1);
            if (mCurrentAction.type == 1) {
                action_detail.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        changeAction(1);
                    }
                }, 150);
            } else {
                //下一个是休息
                ActionListBean bean = allActionList.get(position + 2);
                // Rest shows the name and logo of the action after the rest, and its countdown
                // length comes from the rest entry's stop_time.
                showRestData(bean.name, bean.logo_url, mCurrentAction.stop_time);
                mPlayerCoursePresenter.changeAction();
                mPlayerCoursePresenter.setCurrentActionData(mCurrentAction);
                mPlayerCoursePresenter.setActionStop(true);
            }
        } else {
            // At the end of the list everything is paused and the finish flow starts.
            mPlayerCoursePresenter.pauseAll();
            mCoursePlayer.pause();
            WillLogger.d("播放器检测", "暂停4");
            isPlayerPause = true;
            toTrainCountActivity();
        }
    }

    /**
     * Replays an action finish that arrived while the pause overlay, settings or a dialog was
     * open, once that overlay has been closed.
     */
    private void replayActionFinished() {
        if (isActionFinished) {
            isActionFinished = false;
            currentActionFinished();
        }
    }

    /**
     * Plays the finished sound first. If the app is in the background the flag defers the rest to
     * onStart; otherwise the presenter's finish flow gets the course details and this screen
     * closes.
     */
    private void toTrainCountActivity() {
        SoundPlayUtils.play(R.raw.course_finished);
        if (AppUtils.isBackground(this)) {
            isToBackGround = true;
            return;
        }
        mPlayerCoursePresenter.toFinish(this, mPlayCourseData.id, mPlayCourseData.name, mPlayCourseData.bgUrl,
                mPlayCourseData.currentTrainTimes, mPlayCourseData.courseDuration, mPlayCourseData.difficulty);
        finish();
    }

    /**
     * Set by toTrainCountActivity when the app is in the background; onStart consumes it.
     */
    private boolean isToBackGround;

    /**
     * 显示休息数据
     *
     * @param next_name
     * @param logo_url
     */
    private void showRestData(String next_name, String logo_url, int stop_time) {
        // The rest overlay reuses the pause container; the elapsed text is copied from train_time.
        // The countdown's end calls hideRestData. During rest the customer timer, the action and
        // the player are halted.
        isResting = true;
        parent_pause.setVisibility(View.VISIBLE);
        rl_rest.setVisibility(View.VISIBLE);
        already_train_time.setText("已训练" + train_time.getText().toString().trim());
        action_tip.setText("接下来");
        action_name.setText(next_name);
        FrescoUtil.load(logo_url, action_img, 91, 58);
        rest.reset();
        rest.setMaxNum(stop_time);
        rest.startCountDown();
        rest.setCountdownListener(new WillRestView.CountdownListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onEnd() {
                hideRestData();
            }
        });
        mPlayerCoursePresenter.pauseCustomerTimer();
        mPlayerCoursePresenter.setActionStop(true);
        mCoursePlayer.pause();
        WillLogger.d("播放器检测", "暂停2");
        isPlayerPause = true;
    }

    /**
     * 隐藏休息数据
     */
    private void hideRestData() {
        // Also reached from skip_rest. changeAction(1) moves on from the action before the rest,
        // skips the rest entry and saves progress, then timers and player restart.
        isResting = false;
        rest.reset();
        parent_pause.setVisibility(View.GONE);
        rl_rest.setVisibility(View.GONE);
        changeAction(1);
        mPlayerCoursePresenter.startCustomerTimer();
        mPlayerCoursePresenter.setActionStop(false);
        mCoursePlayer.resume();
        WillLogger.d("播放器检测", "恢复2");
        isPlayerPause = false;
    }

    /**
     * Each branch is a separate if, compared by view identity. While the controls are faded out, a
     * tap on full_screen or player_setting only brings them back. Opening action details pauses
     * the course, and onActivityResult decides whether to resume.
     */
    @Override
    public void onClick(View v) {
        if (v == full_screen) {
            if (player_setting.getAlpha() == 1) {
                mCoursePlayerController.fullScreen();
            } else {
                changeControlState();
            }
        }
        if (v == player_setting) {
            if (player_setting.getAlpha() == 1) {
                showSettingData();
                isSettingClick = true;
            } else {
                changeControlState();
            }
        }
        if (v == close_setting) {
            hideSettingData();
            isSettingClick = false;
            replayActionFinished();
        }
        if (v == action_detail) {
            ActionsDetailActivity.startActForResult(this, mCurrentAction);
            pauseCourse();
        }
        if (v == bottom_back) {
            changeAction(2);
            WillLogger.d("视频播放", position + "");
        }
        // The bottom pause button and, in landscape, the circular progress both open the pause
        // overlay.
        if (v == bottom_pause) {
            showPauseData();
            isPauseClick = true;
        }
        if (v == circleActionProgress) {
            showPauseData();
            isPauseClick = true;
        }
        if (v == bottom_next) {
            changeAction(1);
            WillLogger.d("视频播放", position + "");
        }
        // Finishing from the pause overlay goes through the same exit dialogs as the back key.
        if (v == iv_finish) {
            showDlg();
        }
        // Continue closes the overlay, clears its flag, then replays any action finish that
        // arrived while paused.
        if (v == iv_continue) {
            hidePauseData();
            isPauseClick = false;
            replayActionFinished();
        }
        if (v == skip_rest) {
            hideRestData();
        }
        if (v == center_back_action) {
            changeAction(2);
            WillLogger.d("视频播放", position + "");
        }
        if (v == center_next_action) {
            changeAction(1);
            WillLogger.d("视频播放", position + "");
        }
        // Locking closes settings as well, so the course resumes behind the lock.
        if (v == tv_lock) {
            mLockView.lock();
            hideSettingData();
            isSettingClick = false;
            replayActionFinished();
        }
        if (v == tv_mask) {
            changeControlState();
        }
    }

    @Override
    public void isLock(boolean lock) {
    }

    /**
     * Each change stores the new volume, passes both volumes to the presenter and persists the
     * changed one; fromUser is not checked, so programmatic changes after setup also persist.
     */
    private void setSeekChangeListener() {
        seek_guide.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                guideVolume = progress;
                mPlayerCoursePresenter.setVolume(guideVolume, backgroundMusicVolume);
                SharedPreferencesUtil.getInstance().putInt("COURSE_GUIDE_VOLUME", guideVolume);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        seek_music.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                backgroundMusicVolume = progress;
                mPlayerCoursePresenter.setVolume(guideVolume, backgroundMusicVolume);
                SharedPreferencesUtil.getInstance().putInt("COURSE_BACKGROUND_MUSIC_VOLUME", backgroundMusicVolume);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Guide and music switches are persisted and passed to the presenter together; the background
     * switch is only persisted and read by onPause and onResume.
     */
    private void setCheckedChangeListener() {
        switch_guide.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                switchGuide = isChecked;
                switch_guide.setChecked(switchGuide);
                SharedPreferencesUtil.getInstance().putBoolean("COURSE_GUIDE_SWITCH", isChecked);
                mPlayerCoursePresenter.setSwitches(switchGuide, switchBackgroundMusic);
            }
        });
        switch_music.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                switchBackgroundMusic = isChecked;
                switch_music.setChecked(switchBackgroundMusic);
                SharedPreferencesUtil.getInstance().putBoolean("COURSE_BACKGROUND_MUSIC_SWITCH", isChecked);

                mPlayerCoursePresenter.setSwitches(switchGuide, switchBackgroundMusic);
            }
        });
        switch_background.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                switchBackgroundPlay = isChecked;
                switch_background.setChecked(switchBackgroundPlay);
                SharedPreferencesUtil.getInstance().putBoolean("COURSE_BACKGROUND_PLAY", isChecked);
            }
        });
    }

    /**
     * 保存当前训练到本地
     */
    private void saveTempTrainToLocal() {
        // Writes progress into mPlayCourseData itself and stores it as JSON. Saved time is
        // trainTime + tempTrainTime + exceptionTrainTime; e.g. 45 now, 120 restored and 30 from
        // failed videos give 195. Failures are printed and otherwise ignored.
        try {
            mPlayCourseData.position = position;
            mPlayCourseData.index = index;
            mPlayCourseData.tempTrainTime = trainTime + tempTrainTime + exceptionTrainTime;
            mPlayCourseData.actionFinishDataList = mPlayerCoursePresenter.getActionFinishDataList();
            SharedPreferencesUtil.getInstance().putString("COURSE_INTERRUPT_DATA", WillJsonParseUtils.obj2Json(mPlayCourseData));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //显示设置界面数据
    private void showSettingData() {
        // The caller sets isSettingClick after this returns.
        parent_setting.setVisibility(View.VISIBLE);
        pauseCourse();
    }

    //隐藏设置界面数据
    private void hideSettingData() {
        parent_setting.setVisibility(View.GONE);
        resumeCourse();
    }

    //显示暂停数据
    private void showPauseData() {
        // Shows the elapsed time and current action's name and logo, then pauses.
        parent_pause.setVisibility(View.VISIBLE);
        rl_pause.setVisibility(View.VISIBLE);
        already_train_time.setText("已训练" + train_time.getText().toString().trim());
        action_tip.setText("当前动作");
        action_name.setText(mCurrentAction.name);
        FrescoUtil.load(mCurrentAction.logo_url, action_img, 91, 58);
        pauseCourse();
    }

    //隐藏暂停数据
    private void hidePauseData() {
        parent_pause.setVisibility(View.GONE);
        rl_pause.setVisibility(View.GONE);
        resumeCourse();
    }

    //恢复课程
    private void resumeCourse() {
        // resumeCourse and pauseCourse keep isPlayerPause in step with the player, which
        // checkPlayerBlack relies on.
        mPlayerCoursePresenter.resumeAll();
        mCoursePlayer.resume();
        WillLogger.d("播放器检测", "恢复1");
        isPlayerPause = false;
    }

    //暂停课程
    private void pauseCourse() {
        mPlayerCoursePresenter.pauseAll();
        mCoursePlayer.pause();
        WillLogger.d("播放器检测", "暂停1");
        isPlayerPause = true;
    }

    /**
     * The back key is ignored while the pause overlay, settings or rest is showing.
     */
    @Override
    public void onBackPressed() {
        if (isPauseClick || isSettingClick || isResting) return;
        showDlg();
    }

    /**
     * 退出弹窗
     */
    private void showDlg() {
        // isShowDlg is set first so lifecycle callbacks and currentActionFinished leave the course
        // alone. Under 60, or under half of courseDuration, a tip dialog appears whose exit
        // discards the session; e.g. with courseDuration 600, 200 gets the tip and 320 gets the
        // save dialog. Only this run's trainTime is compared.
        isShowDlg = true;
        if (trainTime < 60) {
            showFinishTipDlg("训练时间过短，无法保存记录，再坚持一下吧！");
            return;
        }
        if (trainTime < (mPlayCourseData.courseDuration / 2)) {
            showFinishTipDlg("你已经练习了" + train_time.getText().toString() + "分钟，现在退出将无法保存记录，再坚持一会儿吧！");
            return;
        }
        showFinishDlg();
    }

    private void showFinishDlg() {
        // The dialog is reused, but both listeners are reset on each show.
        if (mConfirmDlg == null) {
            mConfirmDlg = new CommonConfirmDialog();
        }
        mConfirmDlg.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continue closes whichever overlay was open, or just resumes, then replays a held
                // action finish.
                if (isPauseClick) {
                    hidePauseData();
                    isPauseClick = false;
                } else if (isSettingClick) {
                    hideSettingData();
                    isSettingClick = false;
                } else {
                    resumeCourse();
                }
                isShowDlg = false;
                mConfirmDlg.dismiss();
                replayActionFinished();
            }
        });
        // Exit here saves the session through the finish flow.
        mConfirmDlg.setOnExitListenerClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mConfirmDlg.dismiss();
                isShowDlg = false;
                toTrainCountActivity();
            }
        });
        mConfirmDlg.initData(new CommonConfirmDialog.InitBean(
                "确定结束本次训练并保存记录吗？",
                "",
                "继续训练",
                "退出训练"), 1);
        mConfirmDlg.show();
        pauseCourse();
    }

    private void showFinishTipDlg(String msg) {
        if (mTrainFinishDialog == null) {
            mTrainFinishDialog = new TrainFinishDialog(this);
        }
        mTrainFinishDialog.initMsg(msg);
        // Continue mirrors showFinishDlg's continue branch.
        mTrainFinishDialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPauseClick) {
                    hidePauseData();
                    isPauseClick = false;
                } else if (isSettingClick) {
                    hideSettingData();
                    isSettingClick = false;
                } else {
                    resumeCourse();
                }
                mTrainFinishDialog.dismiss();
                isShowDlg = false;
                replayActionFinished();
            }
        });
        // Exit here posts TrainExitEvent, blanks the stored interrupt data and closes without the
        // finish flow.
        mTrainFinishDialog.setOnExitListenerClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTrainFinishDialog.dismiss();
                isShowDlg = false;
                EventBus.getDefault().post(new TrainExitEvent());
                SharedPreferencesUtil.getInstance().putString("COURSE_INTERRUPT_DATA", "");
                finish();
            }
        });
        mTrainFinishDialog.show();
        pauseCourse();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is nulled after release; onResume and onPause check for null before using it.
        if (mCoursePlayer != null) {
            mCoursePlayer.release();
            WillLogger.d("播放器检测", "销毁");
            mCoursePlayer = null;
        }
        mPlayerCoursePresenter.release();
    }

    /**
     * Completes a finish that toTrainCountActivity deferred while the app was in the background.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (isToBackGround) {
            isToBackGround = false;
            toTrainCountActivity();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only on RESULT_CANCELED is the course resumed after the action detail
        // screen; other results leave it paused.
        if (resultCode == RESULT_CANCELED) {
            resumeCourse();
        }
    }
}
