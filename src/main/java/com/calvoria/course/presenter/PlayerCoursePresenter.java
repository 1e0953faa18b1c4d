/*
 * Runs the audio and timing side of a guided workout course for an IPlayCourseView. Four
 * MediaPlayer instances carry background music, the lead-in clip chain before each action,
 * per-action count or seconds cues, and guide speech, while two CustomerTimerUtils timers drive
 * elapsed course time and rhythm-based rep counting. init must run first because it creates every
 * player and timer; setCoursePlayer and setCurrentActionData supply the video player and current
 * action that the timer callbacks read. Action counting waits until the lead-in chain started by
 * playCommonAudio ends. changeAction records the finished action and clears per-action counters,
 * and toFinish records the last one and opens the result screen with total time, calories and the
 * per-action list.
 */
package com.calvoria.course.presenter;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import com.calvoria.course.bean.MusicListBean;
import com.calvoria.course.palyer.CoursePlayer;
import com.calvoria.course.util.AudioUtils;
import com.calvoria.course.view.IPlayCourseView;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.bean.ActionFinishData;
import com.calvoria.zbase.bean.ActionGuideListBean;
import com.calvoria.zbase.bean.ActionListBean;
import com.calvoria.zbase.bean.CourseFinishData;
import com.calvoria.zbase.bean.DownLoadResourcesBean;
import com.calvoria.zbase.data.StartTrainCountActivity;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.CustomerTimerUtils;
import com.calvoria.zbase.utils.NumberUtils;
import com.calvoria.zbase.utils.WillUriRouter;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import xyz.doikki.videoplayer.player.VideoView;

public class PlayerCoursePresenter extends BasePresenter<IPlayCourseView> {
    private CoursePlayer mCoursePlayer;
    private CustomerTimerUtils mTrainTimerUtil;
    private CustomerTimerUtils mPlayerTimerUtils;
    /**
     * Last value handed to the train timer callback; it becomes the total course time passed to
     * CourseFinishData in toFinish.
     */
    private int mTrainTime;
    /**
     * Calories summed by addFinishActions: the full consume_calori for a completed action, half of
     * it for one held at least 5 seconds.
     */
    private float kcal;
    private MediaPlayer mCommonPlayer;
    private MediaPlayer mActionPlayer;
    private MediaPlayer mGuidePlayer;
    /**
     * Set on the first counting tick of an action, where the video is sought back to 0;
     * changeAction clears it so the next action seeks again.
     */
    private boolean resetPlayFlg;
    /**
     * Cleared by the rhythm timer right after its seek and set again by the video listener when
     * the play state equals 7, so rhythm counting starts only from that point.
     */
    private boolean firstSeekFlg;
    private int backgroundMusicVolume;
    private boolean switchBackgroundMusic;
    private boolean mActionStop;
    private ActionListBean mActionBean;
    private MediaPlayer mMusicPlayer;
    private int musicPlayIndex;
    private int musicPlayCount;
    private boolean switchGuide;
    private int guideVolume;
    /**
     * False while the lead-in chain plays and true once its last clip ends or fails; the rhythm
     * timer and the type 1 branch of the train timer count nothing until it is true.
     */
    private boolean commonPlayFinishFlg;
    private int commonPlayIndex;
    private List<ActionFinishData> actionFinishDataList = new ArrayList<>();
    /**
     * One-decimal position strings already handled in the current video pass, so each value is
     * processed once even though the rhythm timer fires several times while the position stays on
     * it.
     */
    private List<String> times = new ArrayList<>();
    private boolean actionProgressAnimIsPlaying;
    /**
     * False between pause and resume; the action, lead-in and guide play methods still prepare
     * their clip but skip start while it is false.
     */
    private boolean playGuideAudioState = true;
    private int actionNumbers;
    private int actionTime;
    private boolean actionFlg;
    private boolean guideFlg;
    /**
     * Count of distinct position values seen this action; every tenth one advances actionTime by
     * one.
     */
    private int mCelTime;

    public PlayerCoursePresenter(IPlayCourseView view) {
        super(view);
    }

    @Override
    public void init() {
        //四个音频播放器
        mMusicPlayer = new MediaPlayer();
        mCommonPlayer = new MediaPlayer();
        mActionPlayer = new MediaPlayer();
        mGuidePlayer = new MediaPlayer();
        // The timers are created here but their callbacks read mActionBean and mCoursePlayer, so
        // setCurrentActionData and setCoursePlayer must be called before either timer is started;
        // the rhythm callback reads mActionBean before any null check.
        createTrainTimer();
        createPlayerTimer();
    }

    /**
     * 创建节奏计时器
     */
    private void createPlayerTimer() {
        mPlayerTimerUtils = new CustomerTimerUtils(AppUtils.getApp(), 20);
        mPlayerTimerUtils.setCustomerTimeCallBack(new CustomerTimerUtils.TimeCallBack() {
            @Override
            public void onTime(int time) {
                // Only rhythm_type 2 actions are counted here, and only after the lead-in chain
                // has ended.
                if (mActionBean.rhythm_type == 2 && commonPlayFinishFlg) {
                    if (!resetPlayFlg) {
                        // Runs once per action: counters are zeroed and the video restarts from 0,
                        // and clearing firstSeekFlg makes the checks below return until the video
                        // listener sets it again.
                        resetPlayFlg = true;
                        if (mCoursePlayer != null) {
                            actionTime = 0;
                            actionNumbers = 0;
                            mCoursePlayer.seekTo(0);
                            firstSeekFlg = false;
                            if (!actionProgressAnimIsPlaying) {
                                getView().startActionProgressAnim(mActionBean);
                                actionProgressAnimIsPlaying = true;
                            }
                        } else {
                            return;
                        }
                    }
                } else {
                    return;
                }
                if (getView() == null) {
                    return;
                }
                if (!firstSeekFlg || !resetPlayFlg || mActionStop) {
                    return;
                }
                if (mCoursePlayer == null || mActionBean == null) {
                    return;
                }
                long position = mCoursePlayer.getCurrentPosition();
                // Millisecond position to seconds, formatted by NumberUtils.formatOneDecimalDown;
                // the string is both the dedupe key and, as a BigDecimal, the value matched
                // against rhythm_value.
                String timeValue = NumberUtils.formatOneDecimalDown(position / 1000.0);
                if (!times.contains(timeValue)) {
                    times.add(timeValue);
                    mCelTime++;
                    System.out.println("==============time:" + timeValue);
                    // Ten distinct values make one second: after the 10th and 20th, actionTime is
                    // 1 and 2, and the view is updated only while actionTime is within
                    // play_duration.
                    if (mCelTime % 10 == 0) {
                        actionTime++;
                        if (mActionBean != null) {
                            if (mActionBean.rhythm_type == 2 && resetPlayFlg && actionTime <= mActionBean.play_duration) {
                                System.out.println("==============actionTime:" + actionTime + ",mCelTime:" + mCelTime);
                                getView().setActionTime(actionTime);
                                getView().setCourseProgress(actionTime);
                            }
                        }
                    }
                    BigDecimal currentTime = new BigDecimal(timeValue);
                    // compareTo ignores scale, so a rhythm value written "2" matches a position of
                    // "2.0"; break stops at the first match so one position counts at most one
                    // beat.
                    for (String valueStr : mActionBean.rhythm_value) {
                        BigDecimal compareTime = new BigDecimal(valueStr);
                        if (currentTime.compareTo(compareTime) == 0) {
                            actionNumbers++;
                            System.out.println("==============actionNumbers:" + actionNumbers + ", time:" + timeValue);
                            // With num 10, matching beats 1 to 10 play the numbered clip and show
                            // "1/10" through "10/10"; the 11th ends the action through
                            // currentActionFinished, and later beats change no display.
                            if (actionNumbers <= mActionBean.num) {
                                if (resetPlayFlg) {
                                    playActionAudio(AudioUtils.getAudioFromRawByName("course_number_" + actionNumbers));
                                    getView().setActionValue(actionNumbers + "/" + mActionBean.num);
                                }
                            }
                            if (actionNumbers == mActionBean.num + 1) {
                                System.out.println("==============finish-actionTime:" + actionTime);
                                System.out.println("==============finish-actionNumbers:" + actionNumbers);
                                getView().currentActionFinished();
                            }
                            break;
                        }
                    }
                } else {
                    return;
                }
            }
        });
    }

    /**
     * 创建训练时间计时器
     */
    private void createTrainTimer() {
        // The 1000 interval drives whole-course time once per tick, whatever the action state is.
        // The type 1 action logic below runs only after the lead-in clips end and while the
        // action is not stopped. Type 2 actions count up on every tick.
        mTrainTimerUtil = new CustomerTimerUtils(AppUtils.getApp(), 1000);
        mTrainTimerUtil.setCustomerTimeCallBack(new CustomerTimerUtils.TimeCallBack() {
            @Override
            public void onTime(int time) {
                // Course time and its display advance on every tick, whatever the current action
                // is.
                mTrainTime = time;
                getView().setTrainTime(mTrainTime);
                // Type 1 actions wait for the lead-in chain and a non-stopped state, type 2
                // actions pass straight through, and a null bean or any other type stops after the
                // time update.
                if (mActionBean != null && mActionBean.type == 1) {
                    if (commonPlayFinishFlg && !mActionStop) {
                        if (mActionBean.rhythm_type == 1) {
                            if (!resetPlayFlg) {
                                resetPlayFlg = true;
                                if (mCoursePlayer != null) {
                                    mCoursePlayer.seekTo(0);
                                }
                            }
                        }
                    } else {
                        return;
                    }
                } else if (mActionBean == null || mActionBean.type != 2) {
                    return;
                }
                // For play_duration 30, ticks 1 to 30 show "n/30" with a seconds mark and play the
                // seconds tip, and tick 31 calls currentActionFinished, which is why actionTime
                // can end one past the duration.
                if (mActionBean.type == 1 && mActionBean.rhythm_type == 1) {
                    actionTime++;
                    if (!actionProgressAnimIsPlaying) {
                        getView().startActionProgressAnim(mActionBean);
                        actionProgressAnimIsPlaying = true;
                    }
                    if (mActionBean.rhythm_type == 1) {
                        if (actionTime <= mActionBean.play_duration) {
                            getView().setActionValue(actionTime + "/" + mActionBean.play_duration + "\"");
                            getView().setActionTime(actionTime);
                            getView().setCourseProgress(actionTime);
                            playActionAudio(AudioUtils.secondsTipAudio());
                        }
                        if (actionTime == mActionBean.play_duration + 1) {
                            getView().currentActionFinished();
                        }
                    }
                }
                // Type 2 actions only count up; the display stops at stop_time and nothing here
                // ends the action.
                if (mActionBean != null && mActionBean.type == 2) {
                    actionTime++;
                    if (actionTime <= mActionBean.stop_time) {
                        getView().setActionTime(actionTime);
                    }
                }
            }
        });
    }

    /**
     * 变更当前动作
     */
    public void changeAction() {
        // Must run before the counters are zeroed, because it reads actionTime and actionNumbers
        // of the action being left; commonPlayFinishFlg is left alone and drops to false when
        // playCommonAudio starts the next lead-in.
        addFinishActions();
        times.clear();
        actionTime = 0;
        actionNumbers = 0;
        mCelTime = 0;
        actionProgressAnimIsPlaying = false;
        resetPlayFlg = false;
        // Stops any clip still playing from the previous action so it cannot overlap the next
        // lead-in.
        resetGuideAudio();
    }

    /**
     * 添加完成的动作数据信息
     */
    private void addFinishActions() {
        // Only type 1 actions that ran at least one counted second are recorded. Example with
        // play_duration 30 and consume_calori 8: actionTime 31 adds 8, actionTime 12 adds 4, and
        // actionTime 3 adds nothing.
        if (actionTime > 0) {
            if (mActionBean != null && mActionBean.type == 1) {
                //说明是完整的打完了
                if (actionTime >= mActionBean.play_duration) {
                    kcal += mActionBean.consume_calori;
                }
                //实现打了5秒
                else if (actionTime >= 5) {
                    kcal += mActionBean.consume_calori / 2.0F;
                }
                //说明是多打了一秒
                if (actionTime > mActionBean.play_duration) {
                    // Removes the extra finishing tick, so 31 is stored as 30.
                    actionTime = actionTime - 1;
                }
                if (mActionBean.rhythm_type == 1) {
                    actionFinishDataList.add(new ActionFinishData(mActionBean.name, actionTime));
                } else {
                    // The rhythm counter stops at num + 1 when the finish fires, so it is trimmed
                    // back; num 10 is stored as the name followed by " 10x".
                    if (actionNumbers > mActionBean.num) {
                        actionNumbers = actionNumbers - 1;
                    }
                    actionFinishDataList.add(new ActionFinishData(mActionBean.name + " " + actionNumbers + "x", actionTime));
                }
            }
        }
    }

    /**
     * 关闭所有音频播放,暂停计时器
     */
    public void pauseAll() {
        // Both timers are paused, so course time and rep counting freeze together with the audio.
        pauseGuideAudio();
        pauseMusicAudio();
        if (mTrainTimerUtil != null) {
            mTrainTimerUtil.pause();
        }
        if (mPlayerTimerUtils != null) {
            mPlayerTimerUtils.pause();
        }
    }

    private void pauseGuideAudio() {
        // Set before pausing so a clip queued during the pause is prepared but not started.
        playGuideAudioState = false;
        if (mCommonPlayer != null) {
            mCommonPlayer.pause();
        }
        if (mActionPlayer != null) {
            mActionPlayer.pause();
        }
        if (mGuidePlayer != null) {
            mGuidePlayer.pause();
        }
    }

    private void pauseMusicAudio() {
        playGuideAudioState = false;
        if (mMusicPlayer != null) {
            mMusicPlayer.pause();
        }
    }

    /**
     * 重置三个音频播放器
     */
    private void resetGuideAudio() {
        if (mCommonPlayer != null) {
            mCommonPlayer.reset();
        }
        if (mActionPlayer != null) {
            mActionPlayer.reset();
        }
        if (mGuidePlayer != null) {
            mGuidePlayer.reset();
        }
    }

    /**
     * 设置静音开关
     *
     * @param switchGuide           是否开启指导语
     * @param switchBackgroundMusic 是否开启背景音乐
     */
    public void setSwitches(boolean switchGuide, boolean switchBackgroundMusic) {
        // Applies at once to all four players, which init must already have created.
        this.switchGuide = switchGuide;
        this.switchBackgroundMusic = switchBackgroundMusic;
        changeCommonVolume();
        changeBackgroundMusicVolume();
        changeActionVolume();
        changeGuideVolume();
    }

    /**
     * 设置指导语音量百分比
     *
     * @param guideVolume           指导语百分比
     * @param backgroundMusicVolume 背景百分比
     */
    public void setVolume(int guideVolume, int backgroundMusicVolume) {
        this.guideVolume = guideVolume;
        this.backgroundMusicVolume = backgroundMusicVolume;
        changeBackgroundMusicVolume();
        changeCommonVolume();
        changeActionVolume();
        changeGuideVolume();
    }

    /**
     * 改变动作语音播放器音量
     */
    private void changeActionVolume() {
        if (switchGuide) {
            // Percent to MediaPlayer gain on both channels: 60 becomes 0.6. With the switch off
            // the gain is 0 while the stored percent is kept, so switching back on restores it.
            mActionPlayer.setVolume(guideVolume / 100f, guideVolume / 100f);
        } else {
            mActionPlayer.setVolume(0, 0);
        }
    }

    /**
     * 更换指导语播放器音量
     */
    private void changeGuideVolume() {
        if (switchGuide) {
            mGuidePlayer.setVolume(guideVolume / 100f, guideVolume / 100f);
        } else {
            mGuidePlayer.setVolume(0, 0);
        }
    }

    /**
     * 改变倒计时播放器音量
     */
    private void changeCommonVolume() {
        if (switchGuide) {
            mCommonPlayer.setVolume(guideVolume / 100f, guideVolume / 100f);
        } else {
            mCommonPlayer.setVolume(0, 0);
        }
    }

    /**
     * 改变背景音乐音量
     */
    private void changeBackgroundMusicVolume() {
        if (switchBackgroundMusic) {
            mMusicPlayer.setVolume(backgroundMusicVolume / 100f, backgroundMusicVolume / 100f);
        } else {
            mMusicPlayer.setVolume(0, 0);
        }
    }


    public void playActionAudio(Uri data) {
        try {
            actionFlg = false;
            // A MediaPlayer accepts a new data source only in the idle state, so the previous clip
            // is reset first; prepare is synchronous and can throw IOException.
            mActionPlayer.reset();
            mActionPlayer.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
            changeActionVolume();
            mActionPlayer.setDataSource(AppUtils.getApp(), data);
            mActionPlayer.prepare();
            // While paused the clip stays prepared and is started by resumeGuideAudio.
            if (!playGuideAudioState) {
                return;
            }
            mActionPlayer.start();
            mActionPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    // The completion reset returns the player to idle, ready for the next clip.
                    player.reset();
                    actionFlg = true;
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 当前动作完成后的播放操作
     */
    public void playCommonAudio(int index, final java.util.List<Uri> data) {
        try {
            // Starts or continues the lead-in chain at index; each clip's completion plays the
            // next, and the flag turns true only after the last clip.
            commonPlayFinishFlg = false;
            this.commonPlayIndex = index;
            mCommonPlayer.reset();
            mCommonPlayer.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
            changeCommonVolume();
            mCommonPlayer.setDataSource(AppUtils.getApp(), data.get(commonPlayIndex));
            mCommonPlayer.prepare();
            if (!playGuideAudioState) {
                return;
            }
            mCommonPlayer.start();
            mCommonPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    player.reset();
                    commonPlayIndex++;
                    if (commonPlayIndex < data.size()) {
                        playCommonAudio(commonPlayIndex, data);
                        if (getView() != null) {
                            // The countdown numbers follow the last four positions: with 12 clips,
                            // index 8 shows "3", 9 shows "2", 10 shows "1" and 11 hides the
                            // number. The display updates after the next clip has already been
                            // started.
                            if (commonPlayIndex == data.size() - 4) {
                                getView().showCountDownNumber(View.VISIBLE, "3");
                            }
                            if (commonPlayIndex == data.size() - 3) {
                                getView().showCountDownNumber(View.VISIBLE, "2");
                            }
                            if (commonPlayIndex == data.size() - 2) {
                                getView().showCountDownNumber(View.VISIBLE, "1");
                            }
                            if (commonPlayIndex == data.size() - 1) {
                                getView().showCountDownNumber(View.GONE, "");
                            }
                        }
                    } else {
                        commonPlayFinishFlg = true;
                    }
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            // A clip that fails to load is skipped so it does not stall the chain, and a failing
            // last clip still ends it.
            commonPlayIndex++;
            if (commonPlayIndex < data.size()) {
                playCommonAudio(commonPlayIndex, data);
            } else {
                commonPlayFinishFlg = true;
            }
        }
    }

    /**
     * 播放指导语音频
     */
    public void playGuideAudio(Uri data) {
        // A null source, such as createGuideAudioData returns when no guide is due, means nothing
        // to play.
        if (data == null) {
            return;
        }
        try {
            guideFlg = false;
            mGuidePlayer.reset();
            mGuidePlayer.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
            changeGuideVolume();
            mGuidePlayer.setDataSource(AppUtils.getApp(), data);
            mGuidePlayer.prepare();
            if (!playGuideAudioState) {
                return;
            }
            mGuidePlayer.start();
            mGuidePlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    player.reset();
                    guideFlg = true;
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放背影音乐播放器
     */
    public void playMusicAudio(int index, final List<Uri> playAudioData, final List<MusicListBean> allMusicList) {
        try {
            musicPlayIndex = index;
            mMusicPlayer.reset();
            mMusicPlayer.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
            changeBackgroundMusicVolume();
            // playAudioData and allMusicList are read with the same index, so each Uri must line
            // up with the MusicListBean at the same position; createBackgroundMusicData gives that
            // only when every music_url has a downloaded match.
            mMusicPlayer.setDataSource(AppUtils.getApp(), playAudioData.get(musicPlayIndex));
            mMusicPlayer.prepare();
            // Unlike the other three players, start here does not check the pause flag.
            mMusicPlayer.start();
            mMusicPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    player.reset();
                    // Each track repeats play_num times before the next one plays, then the list
                    // wraps: with play_num values 2 and 1, the order is track 0 twice, track 1
                    // once, then track 0 again. The shared count resets when the track changes.
                    musicPlayCount++;
                    if (musicPlayIndex <= playAudioData.size()) {
                        if (musicPlayCount == allMusicList.get(musicPlayIndex).play_num) {
                            musicPlayIndex++;
                            if (musicPlayIndex == playAudioData.size()) {
                                musicPlayIndex = 0;
                            }
                            musicPlayCount = 0;
                        }
                    } else {
                        musicPlayIndex = 0;
                        musicPlayCount = 0;
                    }
                    playMusicAudio(musicPlayIndex, playAudioData, allMusicList);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * 构造指导语音频数据
     */
    public Uri createGuideAudioData(int index, List<ActionGuideListBean> guideList, List<DownLoadResourcesBean> downloadDatas) {

        // Uses the first guide entry whose play_time equals index and returns its downloaded path;
        // null when no entry matches or its file is not among the downloads, and later entries
        // with the same play_time are never looked at.
        for (ActionGuideListBean bean : guideList) {
            if (bean.play_time == index) {
                for (DownLoadResourcesBean downBean : downloadDatas) {
                    if (downBean.url.equals(bean.music_url)) {
                        return Uri.parse(downBean.path);
                    }
                }
                return null;
            }
        }
        return null;
    }

    /**
     * 构建背景音乐播放数据
     */
    public List<Uri> createBackgroundMusicData(List<MusicListBean> musicList, List<DownLoadResourcesBean> downloadDatas) {
        List<Uri> playAudioUris = new ArrayList<>();
        // Keeps the order of musicList; a bean with no downloaded match is left out, so the result
        // can be shorter than musicList.
        for (MusicListBean musicBean : musicList) {
            for (DownLoadResourcesBean downBean : downloadDatas) {
                if (musicBean.music_url.equals(downBean.url)) {
                    playAudioUris.add(Uri.parse(downBean.path));
                    break;
                }
            }
        }
        return playAudioUris;
    }

    /**
     * 创造公共播放信息
     */
    public List<Uri> createCommonAudioData(int currentPlayPosition, int actionListSize, ActionListBean actionListBean, List<DownLoadResourcesBean> downloadDatas) {
        List<Uri> list = new ArrayList<>();
        // Positions are 1-based: position 1 gets the first-action clip even when the list holds
        // one action, and the last position gets the last-action clip.
        if (currentPlayPosition == 1) {
            list.add(AudioUtils.firstActionAudio());
        } else if (currentPlayPosition == actionListSize) {
            list.add(AudioUtils.lastActionAudio());
        } else {
            list.add(AudioUtils.nextActionAudio());
        }
        List<ActionGuideListBean> guideList = actionListBean.guide_list;
        // Only the first guide entry is used, and only if its file was downloaded.
        if (guideList != null && guideList.size() > 0) {
            for (DownLoadResourcesBean resourcesBean : downloadDatas) {
                if (actionListBean.guide_list.get(0).music_url.equals(resourcesBean.url)) {
                    list.add(Uri.parse(resourcesBean.path));
                    break;
                }
            }
        }
        list.add(AudioUtils.onGroupAudio());
        // The announced target follows the rhythm type: rhythm_type 1 with play_duration 30 adds
        // "course_number_30" and a seconds clip, and otherwise num and a times clip are used.
        if (actionListBean.rhythm_type == 1) {
            list.add(AudioUtils.getAudioFromRawByName("course_number_" + actionListBean.play_duration));
            list.add(AudioUtils.secondsAudio());
        } else {
            list.add(AudioUtils.getAudioFromRawByName("course_number_" + actionListBean.num));
            list.add(AudioUtils.timesAudio());
        }
        // The countdown clips close the list, and playCommonAudio ties its on-screen numbers to
        // these last positions.
        list.addAll(AudioUtils.countDownAudio());
        return list;
    }

    public List<ActionFinishData> getActionFinishDataList() {
        // Returns the same list this presenter keeps adding to, not a copy.
        return actionFinishDataList;
    }


    /**
     * Drives only the rhythm timer; the train timer is started and paused through startTimer,
     * pauseAll and resumeAll.
     */
    public void startCustomerTimer() {
        if (mPlayerTimerUtils != null) {
            mPlayerTimerUtils.start();
        }
    }

    public void pauseCustomerTimer() {
        if (mPlayerTimerUtils != null) {
            mPlayerTimerUtils.pause();
        }
    }

    /**
     * 打开界面前恢复暂停的音乐播放
     */
    public void resumeAll() {
        resumeGuideAudio();
        resumeMusicAudio();
        if (mTrainTimerUtil != null) {
            mTrainTimerUtil.start();
        }
        if (mPlayerTimerUtils != null) {
            mPlayerTimerUtils.start();
        }
    }

    private void resumeMusicAudio() {
        // Set again before starting, so clips loaded after this point play at once.
        playGuideAudioState = true;
        if (mMusicPlayer != null) {
            mMusicPlayer.start();
        }
    }

    private void resumeGuideAudio() {
        playGuideAudioState = true;
        if (mCommonPlayer != null) {
            mCommonPlayer.start();
        }
        if (mActionPlayer != null) {
            mActionPlayer.start();
        }
        if (mGuidePlayer != null) {
            mGuidePlayer.start();
        }
    }

    /**
     * The timers are set to null so later start and pause calls do nothing through their null
     * checks; the released players keep their references.
     */
    public void release() {
        if (mMusicPlayer != null) {
            mMusicPlayer.stop();
            mMusicPlayer.release();
        }
        if (mCommonPlayer != null) {
            mCommonPlayer.stop();
            mCommonPlayer.release();
        }
        if (mActionPlayer != null) {
            mActionPlayer.stop();
            mActionPlayer.release();
        }
        if (mGuidePlayer != null) {
            mGuidePlayer.stop();
            mGuidePlayer.release();
        }
        if (mTrainTimerUtil != null) {
            mTrainTimerUtil.stop();
            mTrainTimerUtil = null;
        }
        if (mPlayerTimerUtils != null) {
            mPlayerTimerUtils.stop();
            mPlayerTimerUtils = null;
        }
    }

    public void setCoursePlayer(CoursePlayer mCoursePlayer) {
        this.mCoursePlayer = mCoursePlayer;
        // The player passed in must not be null because a listener is added to it straight away.
        this.mCoursePlayer.addOnStateChangeListener(new VideoView.OnStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {

            }

            @Override
            public void onPlayStateChanged(int playState) {
                // When the reported play state equals 7, the dedupe list is cleared and
                // firstSeekFlg is set, which lets the rhythm timer count from this video pass.
                if (playState == 7) {
                    times.clear();
                    firstSeekFlg = true;
                }
            }
        });
    }

    public void startTimer() {
        if (mTrainTimerUtil != null) {
            mTrainTimerUtil.start();
        }
    }

    /**
     * 训练完成
     */
    public void toFinish(Context mContext, int id, String name, String pic, int type, int level, String about) {
        // Records the action still in progress before building the result, so its time and
        // calories are included; the timestamp is whole seconds since the epoch cast to int.
        addFinishActions();
        CourseFinishData data = new CourseFinishData(id, name, pic,
                type, level, about, mTrainTime, kcal,
                (int) (System.currentTimeMillis() / 1000), actionFinishDataList, 0);
        StartTrainCountActivity startTrainCountActivity = new StartTrainCountActivity(1, data);
        WillUriRouter.startAct(mContext, "com.calvoria.course.TrainCountActivity", startTrainCountActivity);
    }

    /**
     * 更新当前动作的数据信息
     */
    public void setCurrentActionData(ActionListBean data) {
        this.mActionBean = data;
    }

    /**
     * While true, neither timer advances the current action's counters.
     */
    public void setActionStop(boolean actionStop) {
        this.mActionStop = actionStop;
    }

    /**
     * 设置中断的动作列表
     *
     * @param interruptActions 中断的动作列表
     */
    public void setInterruptData(List<ActionFinishData> interruptActions) {
        // Entries are appended, so they come after any actions already recorded in this session.
        actionFinishDataList.addAll(interruptActions);
    }
}
