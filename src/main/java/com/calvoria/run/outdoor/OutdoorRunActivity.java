/*
 * Runs the screen for one outdoor workout. A presenter pushes elapsed time, distance, speed,
 * calories, steps and GPS state through the IRunView callbacks, and this activity renders them
 * according to the sport type and the kind of target. For non-course running it queues voice
 * prompts as raw resource ids in mSoundsList, and it plays them one at a time by chaining
 * MediaPlayer completion listeners. For a course it plays clips keyed by elapsed second and tracks
 * progress per phase. It also binds and starts RunningService, forwards each elapsed second to its
 * binder, and on pause arms a timer that later ends the activity. initData reads views found in
 * initView, so initView has to run first.
 */
package com.calvoria.run.outdoor;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.amap.api.maps.model.LatLng;
import com.calvoria.run.R;
import com.calvoria.run.common.CountDownView;
import com.calvoria.run.common.SoundValueUtil;
import com.calvoria.run.outdoor.presenter.OutdoorRunPresenter;
import com.calvoria.run.outdoor.view.IRunView;
import com.calvoria.run.service.RunningService;
import com.calvoria.zbase.anim.WillAnimationUtil;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.CourseDetailBean;
import com.calvoria.zbase.data.StartOutdoorRunActivity;
import com.calvoria.zbase.data.StartRunSettingActivity;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.AppManager;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.DateUtils;
import com.calvoria.zbase.utils.NumberUtils;
import com.calvoria.zbase.utils.ResUtil;
import com.calvoria.zbase.utils.RunUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.SoundPlayUtils;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;
import com.calvoria.zbase.widget.lockview.LockView;
import com.calvoria.zbase.widget.longclick.LongClickProgressView;
import com.yolanda.health.qnblesdk.out.QNBleApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class OutdoorRunActivity extends BaseActivity implements IRunView {
    private TextView tvRunDescription;
    private TextView mTarget;
    private TextView mRunDataText;
    private TextView mSpeedUnit;
    private RelativeLayout mRunfooter;
    private TextView valueData;
    private TextView valueHintData;
    private TextView totalCourseTime;
    private ImageView signalTip;
    /**
     * Subscription for the auto-finish timer. showNoRun creates it, and showRun and onDestroy
     * dispose of it.
     */
    private Disposable mLdcpjTimer;
    private ProgressBar targetProgress;

    /**
     * Target distance in kilometres, taken from the start data. Zero means there is no distance
     * target. In the sound methods it is read as this.mDistance, because a parameter of the same
     * name carries the current distance.
     */
    private float mDistance;
    /**
     * Target duration in seconds from the start data, compared against runTime. Zero means there
     * is no time target.
     */
    private long mDuration;
    private int sport_type;
    private int target_type;
    /**
     * Latest elapsed seconds, stored by setTime before anything else in that call reads it.
     */
    private int runTime;
    /**
     * Distance in whole metres, written by checkStep.
     */
    private int distanceToStep;
    private float stepToDistance;
    private String tipStr;
    private boolean isCanCourseCountDown;
    /**
     * 语音播放
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Queue of raw resource ids waiting to be spoken. Clips already played stay in it, and
     * mSoundIndex marks the clip playing or the next one, so clips appended during playback
     * continue from where the chain stopped.
     */
    private List<Integer> mSoundsList;
    /**
     * Split time in seconds for each whole kilometre, in order. Its sum equals runTime at the
     * moment the last whole kilometre was reached.
     */
    private List<Integer> mTimeList;
    /**
     * Lookup from clip keys such as "number_7", "hour", "minutes" or "dian" to raw resource ids,
     * filled by SoundValueUtil.soundValues().
     */
    private Map<String, Integer> mKeyValueSounds;
    private boolean runMusicFlg;
    private ImageView ivRunOverTip;
    /**
     * Elapsed seconds at which a course audio entry fires. It is used as a membership set for
     * playTrainSounds.
     */
    private List<Integer> mAudioSoundKey;
    /**
     * Elapsed seconds at which a course phase with a positive length begins.
     */
    private List<Integer> mPhaseStartTimeList;
    /**
     * Clip resource names to queue at each course second. ResUtil resolves them to ids when they
     * play.
     */
    private HashMap<Integer, List<String>> mAudioSoundValues;
    /**
     * Description text shown under the title at each course second.
     */
    private Map<Integer, String> mRunDescriptionSound;
    /**
     * Phase length in seconds, keyed by the second the phase starts.
     */
    private Map<Integer, Integer> mPhaseStartTime;

    private ImageView music;
    private int mCalories;
    private CommonConfirmDialog mAimsDlg;
    /**
     * Measured width of the pause button in pixels, set after the first layout pass.
     */
    private float runControlSmallWidth;
    /**
     * Derived width: twice the small width plus a fifth-point-eight of it. For example, 290 px
     * gives 580 + 50 = 630.
     */
    private float runControlLargeWidth;
    /**
     * Binder of RunningService. It is set once the connection is established and stays null until
     * then, so setTime checks it before use.
     */
    private RunningService.RunningBinder mBinder;
    /**
     * 课程相关
     */
    private int course_id;
    private String course_name;
    /**
     * Sum of the positive phase lengths of the course in seconds. It is also the progress maximum
     * used between phases.
     */
    private int courseTotalTime;
    /**
     * Seconds left in the whole course. setTime decrements it once per call while
     * isCanCourseCountDown is true.
     */
    private int courseCountDownTime;
    /**
     * Length of the first course phase, shown as the target label outside of any phase.
     */
    private int firstTargetTime;
    private List<CourseDetailBean.AudioArrBean> audioArrBeans;
    private TextView tvGpsCount;

    private OutdoorRunPresenter mPresenter;
    private ImageView mMapIcon;
    private ImageView mSetting;
    private TextView mTitle;
    private ImageView mRunLock;
    private TextView mCourseTarget;
    private TextView mRunSpeed;
    private TextView mRunCalorie;
    private TextView mRunData;
    private LockView mLockView;
    private CountDownView mCountDownView;
    private LongClickProgressView mLongClickProgressView;

    /**
     * One-shot flag so the halfway prompt is queued only once per workout.
     */
    private boolean mIsHasArriveHalf;
    /**
     * True while a pause or resume clip from changeRunState is playing. playSoundList does nothing
     * while it is set, so queued prompts wait until that clip finishes.
     */
    private boolean mIsBreak;
    /**
     * Set by setTime at the first whole minute after finishTime in a course, and cleared by
     * addCourseRecordsFailed.
     */
    private boolean isAddSuccess;
    /**
     * Whether voice prompts are enabled. It is read from the "switch_sound" preference and kept in
     * sync with the sound checkbox.
     */
    private boolean mIPlaySound;
    /**
     * Makes the finish button shrink only once per long press. It is reset when the press is
     * cancelled or completes.
     */
    private boolean longClickFlg;
    private CommonConfirmDialog mConfimDialog;
    /**
     * Time of the last accepted back press in milliseconds, used to detect a second press within
     * 800 ms.
     */
    private long mFirstClickTime;
    private TextView tvSportType;
    private LinearLayout llPause;
    private LinearLayout llRunOver;
    private ImageView mRunGpsStateIcon;
    /**
     * One-shot flag for the goal-reached prompt. The flags for the last-500-metre or last-minute
     * prompt and for the last-100-metre or last-30-second prompt follow it.
     */
    private boolean mIsHasAlreadyTarget;
    private boolean mIsHasWillTarget1;
    private boolean mIsHasWillTarget2;
    private CheckBox mCbSound;
    private MediaPlayer mRunMusicPlayer;
    /**
     * Elapsed seconds at the moment the distance target was reached. It is passed to runFinish.
     */
    private int aims_distance_duration;
    /**
     * Distance in metres at the moment the time target was reached. It is passed to runFinish.
     */
    private int aims_duration_distance;
    /**
     * Position in mSoundsList of the clip currently playing, or of the next one to play.
     */
    private int mSoundIndex;
    private LinearLayout llContinue;
    /**
     * True when no clip chain is running, so playSound may start one. It goes false when a chain
     * starts and true again when the chain runs out of clips.
     */
    private boolean mIsCanContinuePlay = true;
    /**
     * Size of mSoundsList the last time playSound looked at it. Only growth beyond this value
     * starts playback.
     */
    private int mLastSoundSize;
    private RelativeLayout rlOver;
    /**
     * Elapsed seconds a course must pass before setTime sets isAddSuccess.
     */
    private int finishTime = 300;
    private boolean pauseState;
    /**
     * Distance covered so far in kilometres, updated by setDistance and playPerMilesSound.
     */
    private float mCurrentDistance;
    private int mStep;
    /**
     * Whole kilometres already announced. The presenter can also set it through setLastDistance.
     */
    private int mLastDistance;
    private boolean keepScreen;
    private boolean isBound = false;
    /**
     * True while a course phase is in progress, with the second it started stored in
     * mTempPhaseStartTime.
     */
    private boolean mIsTempPhaseStartTime;
    private int mTempPhaseStartTime;

    /**
     * The connection only captures the binder so that setTime can push the elapsed time to the
     * service.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mBinder = (RunningService.RunningBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * Queues the current distance with one decimal digit, prefixed by the given clip. The float is
     * split on its decimal point, and the first fraction digit is kept without rounding. For
     * example, 3.47 becomes "3" and "47" and is spoken as number_3, dian, number_4, kilometre. 5.0
     * has decimal "number_0", which is skipped, giving number_5, kilometre. Below 0.1 km nothing
     * is queued at all, not even the prefix clip.
     */
    private void alreadyRun(int allRunOrRun) {
        if (mCurrentDistance >= 0.1f) {
            mSoundsList.add(allRunOrRun);
            String[] split = String.valueOf(mCurrentDistance).split("\\.");
            String kilometers = "number_" + split[0];
            String decimal = "number_" + split[1].substring(0, 1);
            // The digit two is taken directly from R.raw instead of from the lookup map, for both
            // the kilometre part and the decimal part.
            if ("number_2".equals(kilometers)) {
                mSoundsList.add(R.raw.number_2);
            } else {
                mSoundsList.add(mKeyValueSounds.get(kilometers));
            }
            if ("number_2".equals(decimal)) {
                mSoundsList.add(mKeyValueSounds.get("dian"));
                mSoundsList.add(R.raw.number_2);
            } else if (!"number_0".equals(decimal)) {
                mSoundsList.add(mKeyValueSounds.get("dian"));
                mSoundsList.add(mKeyValueSounds.get(decimal));
            }
            mSoundsList.add(R.raw.kilometre);
        }
    }

    /**
     * Queues a clock string by position: the first field is read as hours, the second as minutes
     * and the third as seconds, and fields equal to zero are silent. For example, "00:25:07"
     * queues number_25, minutes, number_7, second.
     */
    private void alreadyTime(String time) {
        List<Integer> timeList = new ArrayList<>();
        String[] arr = time.split(":");
        for (int i = 0; i < arr.length; i++) {
            int timeFloag = Integer.parseInt(arr[i]);
            if (timeFloag > 0) {
                timeList.add(mKeyValueSounds.get("number_" + timeFloag));
                if (i == 0) {
                    timeList.add(mKeyValueSounds.get("hour"));
                } else if (i == 1) {
                    timeList.add(mKeyValueSounds.get("minutes"));
                } else if (i == 2) {
                    timeList.add(mKeyValueSounds.get("second"));
                }
            }
        }
        // The clips are gathered in a local list first and appended in one step to the shared
        // queue.
        mSoundsList.addAll(timeList);
    }

    /**
     * Only raises the music stream to 5 when it is quieter than that. It never lowers it, and flag
     * 0 shows no volume UI.
     */
    private void changeSystemVoice() {
        try {
            AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            if (mAudioManager != null) {
                int volume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                if (volume < 5) {
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void changeTargetTimeState(int time) {
        String useTime = DateUtils.secToTime(time);
        String targetInfo = getResources().getString(R.string.running_target);
        if (time == 0) {
            targetInfo = getResources().getString(R.string.run_title_time);
        }
    }

    /**
     * Converts kilometres to metres by truncation, so 1.2349 km gives 1234. mStep is raised to at
     * least that figure and never lowered here.
     */
    private void checkStep() {
        int distance1 = (int) (mCurrentDistance * 1000);
        distanceToStep = (int) (mCurrentDistance * 1000);
        if (mStep < distance1) {
            mStep = distance1;
        }
    }

    /**
     * 已经跑步距离
     */
    private List<Integer> getAlreadyRunSounds(Integer runUnit) {
        // Builds "already run N kilometre". The caller passes the clip id for N.
        List<Integer> runFinishSounds = new ArrayList<>();
        runFinishSounds.add(mKeyValueSounds.get("already_run"));
        runFinishSounds.add(runUnit);
        runFinishSounds.add(mKeyValueSounds.get("kilometre"));
        return runFinishSounds;
    }

    /**
     * 比较上公里的使用时间
     */
    private List<Integer> getCompareSounds(int time) {
        // A positive difference means this kilometre took longer than the previous one and starts
        // with the slow clip. Zero or negative starts with the fast clip. The magnitude is then
        // spoken by position like alreadyTime, so splits of 310 s and 300 s give slow, number_10,
        // second.
        Integer state;
        if (time > 0) {
            state = R.raw.slow;
        } else {
            state = R.raw.fast;
        }
        int timeFloag;
        String useTime = DateUtils.secToTime(Math.abs(time));
        List<Integer> compareSounds = new ArrayList<>();
        compareSounds.add(state);
        String[] arr = useTime.split(":");
        for (int i = 0; i < arr.length; i++) {
            timeFloag = Integer.parseInt(arr[i]);
            if (timeFloag > 0) {
                compareSounds.add(mKeyValueSounds.get("number_" + timeFloag));
                if (i == 0) {
                    compareSounds.add(mKeyValueSounds.get("hour"));
                } else if (i == 1) {
                    compareSounds.add(mKeyValueSounds.get("minutes"));
                } else if (i == 2) {
                    compareSounds.add(mKeyValueSounds.get("second"));
                }
            }
        }
        // If every time field was zero, only the state clip was added. That happens only for a
        // difference of zero, and it is replaced with the same-as-last-kilometre clip.
        if (compareSounds.size() == 1) {
            compareSounds.clear();
            compareSounds.add(R.raw.same_time_as_last_kilometer);
        }
        return compareSounds;
    }

    /**
     * 剩余跑步距离
     */
    private List<Integer> getSurplusRunSounds(Integer surplusRun, Integer runUnit) {
        // Builds "left N unit to reach the target, come on". N is looked up as a "number_" key and
        // the unit is a clip id supplied by the caller.
        List<Integer> runningSounds = new ArrayList<>();
        runningSounds.add(R.raw.left);
        runningSounds.add(mKeyValueSounds.get("number_" + surplusRun));
        runningSounds.add(runUnit);
        runningSounds.add(R.raw.to_arrive_target);
        runningSounds.add(R.raw.come_on);
        return runningSounds;
    }

    /**
     * 每公里使用时间
     */
    private List<Integer> getUseTimeSounds(String useTime) {
        // Builds "use time" followed by the non-zero hour, minute and second fields of the given
        // clock string, with the same positional rule as alreadyTime.
        int timeFloag;
        List<Integer> useTimeSounds = new ArrayList<>();
        useTimeSounds.add(mKeyValueSounds.get("use_time"));
        String[] arr = useTime.split(":");
        for (int i = 0; i < arr.length; i++) {
            timeFloag = Integer.parseInt(arr[i]);
            if (timeFloag > 0) {
                useTimeSounds.add(mKeyValueSounds.get("number_" + timeFloag));
                if (i == 0) {
                    useTimeSounds.add(mKeyValueSounds.get("hour"));
                } else if (i == 1) {
                    useTimeSounds.add(mKeyValueSounds.get("minutes"));
                } else if (i == 2) {
                    useTimeSounds.add(mKeyValueSounds.get("second"));
                }
            }
        }
        return useTimeSounds;
    }

    /**
     * Cycling with a time target, or with a distance target, shows speed in the small speed slot.
     * Cycling without a distance target shows it in the large value slot labelled kilometres per
     * hour. Running types 1 and 13 use the small slot, and other sport types are ignored.
     */
    private void initSpeedData(String speed) {
        if (sport_type == 4) {
            if (target_type == StartOutdoorRunActivity.SETTING_TIME) {
                mRunSpeed.setText(speed);
            } else {
                if (mDistance == 0) {
                    valueData.setText("" + speed);
                    valueHintData.setText("公里/小时");
                } else {
                    mRunSpeed.setText(speed);
                }
            }
        } else if (sport_type == 1 || sport_type == 13) {
            mRunSpeed.setText(speed);
        }
    }

    /**
     * Sum of the recorded kilometre splits. It is subtracted from runTime to get the newest split.
     */
    private int lastAllTime() {
        int allTime = 0;
        for (Integer time : mTimeList) {
            allTime += time;
        }
        return allTime;
    }

    /**
     * The parameter is the current distance and the field is the target. Targets under 1 km get no
     * countdown prompts. Remaining distance is rounded by NumberUtils.formatFloatNumberUp. For
     * example, a 5 km target at 4.52 km leaves 0.48 and queues last_500. At 4.91 km it leaves 0.09
     * and queues last_100 plus the encouragement clip. Both can fire in the same call if the
     * distance jumps.
     */
    private void leftRun(float mDistance) {
        if (this.mDistance >= 1) {
            if (!mIsHasWillTarget1 && NumberUtils.formatFloatNumberUp(this.mDistance - mDistance) <= 0.5f) {
                mIsHasWillTarget1 = true;
                mSoundsList.add(R.raw.last_500);
            }
            if (!mIsHasWillTarget2 && NumberUtils.formatFloatNumberUp(this.mDistance - mDistance) <= 0.1f) {
                mSoundsList.add(R.raw.last_100);
                mSoundsList.add(R.raw.jy);
                mIsHasWillTarget2 = true;
            }
        }
    }

    /**
     * Targets shorter than 300 s get no countdown prompts. The equality checks mean a prompt fires
     * only if a call lands on exactly that second. For an 1800 s target the one-minute clip fires
     * at 1740 and the thirty-second clip at 1770.
     */
    private void leftTime(int time) {
        if (mDuration >= 300) {
            if (mDuration - time == 60) {
                mIsHasWillTarget1 = true;
                mSoundsList.add(R.raw.hszh1fz);
            } else if (mDuration - time == 30) {
                mIsHasWillTarget2 = true;
                mSoundsList.add(R.raw.hszh30m);
                mSoundsList.add(R.raw.jy);
            }
        }
    }

    /**
     * Any exception while building or playing prompts discards the whole queue and resets the
     * playback state. The next announcement then starts from an empty list instead of a half-built
     * one.
     */
    private void playCommonSound(int runTime) {
        try {
            playRunningSounds(mCurrentDistance, runTime);
        } catch (Exception e) {
            if (mSoundsList != null) {
                mSoundsList.clear();
            }
            mLastSoundSize = 0;
            mSoundIndex = 0;
            mIsCanContinuePlay = true;
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
            }
        }
    }

    /**
     * 播放休息状态和暂停继续的语音
     */
    private void playResSound(Integer integer) {
        // Plays one pause or resume clip outside the queue. While it plays, mIsBreak keeps
        // playSound from starting the queue, but playSound still marks the chain as started. On
        // completion, the queue resumes at mSoundIndex if that happened and clips are waiting.
        // mIsBreak is cleared either way.
        mMediaPlayer = MediaPlayer.create(this, integer);
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                    boolean resume = mIsBreak && !mIsCanContinuePlay && mSoundIndex < mSoundsList.size();
                    mIsBreak = false;
                    if (resume) {
                        playSoundList(mSoundIndex);
                    }
                }
            });
        }
    }

    /**
     * Here the parameter is the current distance in kilometres. The target is this.mDistance and
     * runTime is the current elapsed seconds.
     */
    private void playRunningSounds(float mDistance, int runTime) {
        int curDistance = (int) mDistance;
        // A new whole kilometre has been passed. The first split is the whole runTime, and later
        // splits subtract the earlier ones. For example, reaching 1 km at 300 s stores 300, and
        // reaching 2 km at 610 s stores 310. The second kilometre then announces 310 s and "slow
        // 10 seconds".
        if (curDistance - mLastDistance > 0) {//整千米数播放
            if (mTimeList.size() > 0) {
                mTimeList.add(runTime - lastAllTime());
            } else {
                mTimeList.add(runTime);
            }
            mLastDistance = curDistance;
            if (mTimeList.size() > 0) {
                mSoundsList.addAll(getAlreadyRunSounds(mKeyValueSounds.get("number_" + mLastDistance)));
                mSoundsList.addAll(getUseTimeSounds(DateUtils.secToTime(mTimeList.get(mTimeList.size() - 1))));
            }
            // The comparison prompt needs at least two splits, so the first kilometre never has
            // one.
            if (mTimeList.size() > 1) {
                mSoundsList.addAll(getCompareSounds(mTimeList.get(mTimeList.size() - 1) - mTimeList.get(mTimeList.size() - 2)));
            }
        }

        if (target_type == StartOutdoorRunActivity.SETTING_TIME) {//时间
            //			剩余一半
            if (!mIsHasArriveHalf && runTime * 2 == mDuration) {
                // The halfway prompt fires only when runTime is exactly half of the target, such
                // as 900 for 1800. It then speaks the distance run so far.
                mSoundsList.add(R.raw.half_finish);
                alreadyRun(R.raw.has_run_away);
                mSoundsList.add(R.raw.jy);
                mIsHasArriveHalf = true;
            }
//			剩余时间
            if (!mIsHasWillTarget1 || !mIsHasWillTarget2) {
                leftTime(runTime);
            }
//			已达标
            if (!mIsHasAlreadyTarget && runTime == mDuration) {
                mSoundsList.add(R.raw.good);
                mSoundsList.add(R.raw.accomplished_running_goal);
                alreadyTime(DateUtils.secToTime(this.runTime));
                alreadyRun(R.raw.total_run);
                mIsHasAlreadyTarget = true;
                aims_duration_distance = (int) (mDistance * 1000);
            }
        } else if (target_type == StartOutdoorRunActivity.SETTING_DISTANCE) {//距离
            //			剩余一半
            if (!mIsHasArriveHalf && 2 * mDistance >= this.mDistance) {
                mSoundsList.add(R.raw.half_finish);
                mSoundsList.add(R.raw.ys);
                alreadyTime(DateUtils.secToTime(this.runTime));
                mSoundsList.add(R.raw.jy);
                mIsHasArriveHalf = true;
            }
//			剩余距离
            if (!mIsHasWillTarget1 || !mIsHasWillTarget2) {
                leftRun(mDistance);
            }
//			已达标
            if (!mIsHasAlreadyTarget && this.mDistance - mDistance <= 0) {
                mSoundsList.add(R.raw.good);
                mSoundsList.add(R.raw.accomplished_running_goal);
                alreadyRun(R.raw.total_run);
                mSoundsList.add(R.raw.ys);
                alreadyTime(DateUtils.secToTime(this.runTime));
                mIsHasAlreadyTarget = true;
                aims_distance_duration = runTime;
            }
        }
        // Every call ends by trying to play whatever this call, or an earlier one, appended.
        playSound(mIPlaySound);
    }

    /**
     * Starts a chain only if the queue has grown since the last call and no chain is running. If
     * prompts are disabled, the chain is still marked as started, so nothing plays until the sound
     * checkbox listener or a reset in an error path sets mIsCanContinuePlay back to true.
     */
    private void playSound(boolean mIPlaySound) {
        if (mSoundsList.size() > mLastSoundSize) {
            mLastSoundSize = mSoundsList.size();
            if (mIsCanContinuePlay) {
                mIsCanContinuePlay = false;
                if (mIPlaySound) {
                    playSoundList(mSoundIndex);
                }
            }
        }
    }

    /**
     * Plays the clip at index, and its completion listener advances mSoundIndex and plays the next
     * one. When the chain runs out, the played clips stay in the list and mSoundIndex stays past
     * them. For example, after five clips the index is 5; if three more are appended, playSound
     * sees size 8 against 5 and starts at index 5. An index past the end instead clears the list
     * and resets the index.
     */
    private void playSoundList(int index) {
        try {
            if (!mIsBreak) {
                if (mSoundsList != null) {
                    if (index >= mSoundsList.size()) {
                        mSoundIndex = 0;
                        mSoundsList.clear();
                        return;
                    }
                    mMediaPlayer = MediaPlayer.create(this, mSoundsList.get(index));
                    // MediaPlayer.create returns null when the resource cannot be prepared. The
                    // chain then stops here without setting mIsCanContinuePlay.
                    if (mMediaPlayer != null) {
                        mMediaPlayer.start();
                        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                mSoundIndex++;
                                mp.release();
                                if (mSoundIndex < mSoundsList.size()) {
                                    playSoundList(mSoundIndex);
                                } else {
                                    mIsCanContinuePlay = true;
                                }
                            }
                        });
                    }
                }
            }
        } catch (Exception e) {
            WillLogger.e("playSoundList", "播放异常：" + e.getMessage());
        }
    }

    /**
     * 课程相关语音播放
     * 传入当前时间
     */
    private void playTrainSounds(int time) {
        // Runs once per elapsed second of a course. Entries for this second are resolved by
        // resource name and queued, and they play even when mIPlaySound is false, since playSound
        // is called with true.
        if (mAudioSoundKey.contains(time)) {
            List<String> strings = mAudioSoundValues.get(time);
            for (String str : strings) {
                int resourceByName = ResUtil.getResourceByName(this, str);
                mSoundsList.add(resourceByName);
            }
            if (mSoundsList.size() > 0) {
                playSound(true);
            }
            tvRunDescription.setText(mRunDescriptionSound.get(time));
        }
        // A phase starting now switches the progress bar to that phase's length and records its
        // start second.
        if (mPhaseStartTimeList.contains(time)) {
            mTempPhaseStartTime = time;
            mIsTempPhaseStartTime = true;
            targetProgress.setMax(mPhaseStartTime.get(time));
            mCourseTarget.setText("目标：" + DateUtils.secToTime(mPhaseStartTime.get(time)));
        }
        // Inside a phase, progress and the large value show seconds since the phase began. For
        // example, a 120 s phase starting at 60 runs from 0 to 120 between seconds 60 and 180. It
        // then switches back to the whole-course maximum and the first-phase target label.
        if (mIsTempPhaseStartTime) {
            targetProgress.setProgress(time - mTempPhaseStartTime);
            valueData.setText(DateUtils.secToTime(time - mTempPhaseStartTime));
            if (targetProgress.getProgress() >= targetProgress.getMax()) {
                mIsTempPhaseStartTime = false;
                targetProgress.setMax(courseTotalTime);
                mCourseTarget.setText("目标：" + DateUtils.secToTime(firstTargetTime));
                targetProgress.setProgress(time);
            }
        } else {
            if (targetProgress.getProgress() >= targetProgress.getMax()) {
                targetProgress.setProgress(time);
            }
        }
    }

    private void setRunMusic() {
        // The background music preference defaults to on when it has never been saved.
        runMusicFlg = SharedPreferencesUtil.getInstance().getBoolean("switch_run_music", true);
        if (runMusicFlg) {
            music.setImageResource(R.drawable.ai_background_music_on);
        } else {
            music.setImageResource(R.drawable.ai_background_music_off);
        }
        startRunMusic();
        BaseApplication.instance().setRunningMusic(runMusicFlg);
    }

    /**
     * Creates the looping music player on first use at one fifth volume, then plays or pauses it
     * to match runMusicFlg. If MediaPlayer.create returns null, the null dereference that follows
     * is caught and logged.
     */
    private void startRunMusic() {
        try {
            if (mRunMusicPlayer == null) {
                mRunMusicPlayer = MediaPlayer.create(getApplicationContext(), R.raw.run_keep_music1);
                mRunMusicPlayer.setVolume(0.2f, 0.2f);
                mRunMusicPlayer.setLooping(true);
            }
            if (runMusicFlg && !mRunMusicPlayer.isPlaying()) {
                mRunMusicPlayer.start();
            }
            if (!runMusicFlg && mRunMusicPlayer.isPlaying()) {
                mRunMusicPlayer.pause();
            }
        } catch (Exception e) {
            WillLogger.e("MediaPlayer播放失败", "" + e.getMessage());
        }
    }

    /**
     * Tells RunningService which activity class it belongs to before starting it. It binds first
     * so the binder can reach setTime. From Android O it starts the service with
     * startForegroundService, because background starts of services are restricted there.
     */
    private void startRunningService() {
        RunningService.setClass(OutdoorRunActivity.class);
        Intent intent = new Intent(this, RunningService.class);
        isBound = bindService(intent, mConnection, BIND_AUTO_CREATE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    private void stopRunningService() {
        Intent intent = new Intent(this, RunningService.class);
        // The service is unbound only when bindService reported success, because unbinding a
        // connection that was never registered throws IllegalArgumentException.
        if (isBound) {
            unbindService(mConnection);
            isBound = false;
        }
        stopService(intent);
    }

    @Override
    public void addCourseRecordsFailed() {
        // Clears the flag that setTime sets after finishTime, so a later whole minute can set it
        // again.
        isAddSuccess = false;
        WillLogger.e(tipStr, "添加到我的训练失败");
    }

    @Override
    public void addCourseRecordsSuccess() {
        WillLogger.d(tipStr, "添加到我的训练成功");
    }

    @Override
    public void changeRunState(Integer monoRes) {
        // A pause or resume clip takes priority. Anything queued or playing is discarded and
        // mIsBreak holds back new prompts until this clip ends. Nothing happens at all when
        // prompts are off.
        if (mIPlaySound) {
            mIsBreak = true;
            if (mSoundsList != null) {
                mSoundsList.clear();
            }

            mLastSoundSize = 0;
            mSoundIndex = 0;
            mIsCanContinuePlay = true;
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
            }
            playResSound(monoRes);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_run;
    }

    @Override
    public FragmentManager getSupport() {
        return getSupportFragmentManager();
    }

    @Override
    public void initData() {

        // Without the start data the run cannot be configured, so the screen closes with a toast.
        StartOutdoorRunActivity data = getIntent().getParcelableExtra("data");
        if (data == null) {
            ToastUtil.showLong(AppUtils.getApp(), "启动异常，请重试");
            finish();
            return;
        }

        target_type = data.getType();
        mDistance = data.getDistance();
        mDuration = data.getTime();
        sport_type = data.getSport_type();
        audioArrBeans = data.getAudioArrBeans();
        course_id = data.getId();
        course_name = data.getCourse_name();

        // Location starts before the sound structures are created and before the target views are
        // set up.
        mPresenter = new OutdoorRunPresenter(this);
        mPresenter.startLocation();
        changeSystemVoice();
        mSoundsList = new ArrayList<>();
        mTimeList = new ArrayList<>();
        mKeyValueSounds = SoundValueUtil.soundValues();
        mAudioSoundKey = new ArrayList<>();
        mAudioSoundValues = new HashMap<>();
        mRunDescriptionSound = new HashMap<>();
        mPhaseStartTime = new HashMap<>();
        mPhaseStartTimeList = new ArrayList<>();

        AppManager.getAppManager().addActivity(this);
        // Courses hide the sound checkbox and show the phase progress, the target and the
        // per-second description.
        if (course_id > 0) {
            mCbSound.setVisibility(View.GONE);
            targetProgress.setVisibility(View.VISIBLE);
            mCourseTarget.setVisibility(View.VISIBLE);
            tvRunDescription.setVisibility(View.VISIBLE);
        }
        mIPlaySound = SharedPreferencesUtil.getInstance().getBoolean("switch_sound", true);

        // fromType 1 skips the countdown and starts the run at once. Otherwise the countdown
        // plays, with sound only for running types 1 and 13 when prompts are enabled.
        if (data.getFromType() == 1) {
            mCountDownView.setVisibility(View.GONE);
            mPresenter.startRun();
            if (sport_type == 1 || sport_type == 13) {//跑步
                SoundPlayUtils.play(R.raw.start_run);
            }
        } else {
            if (sport_type == 1 || sport_type == 13) {
                mCountDownView.setIsSoundPlay(mIPlaySound);
            } else {
                mCountDownView.setIsSoundPlay(false);
            }
            mCountDownView.showAnimation();
        }

        // Sets the label used in the dialogs and the title per sport type: 1 outdoor run, 2 indoor
        // run, 3 treadmill, 4 cycling, 10 hiking, 11 climbing, 13 super-slow run. Cycling, hiking
        // and climbing also mute the countdown, overriding the choice made above.
        tipStr = "跑步";
        if (sport_type == 1) {
            tvSportType.setText("户外跑");
        } else if (sport_type == 2) {
            tvSportType.setText("室内跑");
        } else if (sport_type == 3) {
            tvSportType.setText("跑步机");
        } else if (sport_type == 4) {
            tvSportType.setText("骑行");
            mCountDownView.setIsSoundPlay(false);
            tipStr = "骑行";
            mTitle.setText("骑行进行中");
        } else if (sport_type == 10) {
            tvSportType.setText("徒步");
            mCountDownView.setIsSoundPlay(false);
            tipStr = "徒步";
            mTitle.setText("徒步进行中");
        } else if (sport_type == 11) {
            tvSportType.setText("登山");
            mCountDownView.setIsSoundPlay(false);
            tipStr = "登山";
            mTitle.setText("徒步进行中");
        } else if (sport_type == 13) {
            tvSportType.setText("超慢跑");
            tipStr = "超慢跑";
            mTitle.setText("超慢跑进行中");
        }

        // 计时目标
        if (target_type != StartOutdoorRunActivity.SETTING_DISTANCE && target_type != StartOutdoorRunActivity.NO_SETTING) {
            if (mDuration > 0) {
                String time = DateUtils.secToTime((int) mDuration);
                mTarget.setText("目标" + time);
                mTarget.setVisibility(View.VISIBLE);
                targetProgress.setVisibility(View.VISIBLE);
                // For a time target the progress bar counts seconds, so an 1800 s target gives
                // maximum 1800.
                targetProgress.setMax((int) mDuration);
            }
            valueHintData.setText("用时");
            valueData.setText(DateUtils.secToTime(runTime));
            valueData.setTextSize(80);
            if (sport_type == 4) {
                mSpeedUnit.setText("公里/小时");
                mRunSpeed.setText("0.00");
            } else if (sport_type == 10 || sport_type == 11) {
                mSpeedUnit.setText("步");
                mRunSpeed.setText("0");
            }
            mRunData.setText("0.00");
            mRunDataText.setText(R.string.running_target_distance);
        } else {// 距离目标或无目标
            valueData.setTextSize(100);
            // Cycling without a distance target shows speed in the large slot and mileage in the
            // small slot. Hiking and climbing show steps in the small slot.
            if (mDistance == 0) {
                if (sport_type == 4) {
                    valueHintData.setText("公里/小时");
                    mSpeedUnit.setText("里程");
                    if (mCurrentDistance == 0) {
                        mRunSpeed.setText("0.00");
                    }
                } else if (sport_type == 10 || sport_type == 11) {
                    mSpeedUnit.setText("步");
                    mRunSpeed.setText("0");
                }
            } else {
                mTarget.setText("目标" + mDistance + "公里");
                mTarget.setVisibility(View.VISIBLE);
                targetProgress.setVisibility(View.VISIBLE);
                // For a distance target the progress bar counts metres, so a 5 km target gives
                // maximum 5000.
                targetProgress.setMax((int) (mDistance*1000));
                if (sport_type == 4) {
                    mSpeedUnit.setText("公里/小时");
                    mRunSpeed.setText("0.00");
                } else if (sport_type == 10 || sport_type == 11) {
                    mSpeedUnit.setText("步");
                    mRunSpeed.setText("0");
                }
            }
            mRunData.setText("00:00:00");
            mRunDataText.setText(R.string.run_title_time);
        }

        // Locking hides the footer controls so they cannot be tapped. Unlocking shows them again.
        mLockView.setLockListener(new LockView.LockListener() {
            @Override
            public void isLock(boolean locked) {
                if (locked) {
                    mRunfooter.setVisibility(View.INVISIBLE);
                } else {
                    mRunfooter.setVisibility(View.VISIBLE);
                }
            }
        });
        // Dialog shown when finishing under 0.1 km. Continue toggles the run state through the
        // presenter. Exit clears the stored run data and closes without saving a record.
        mConfimDialog = new CommonConfirmDialog();
        mConfimDialog.initData(new CommonConfirmDialog.InitBean(
                "运动距离太短，无法保存记录", "", "继续" + tipStr, "确定退出"
        ));
        mConfimDialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mConfimDialog.dismiss();
                mPresenter.handChangeRunState();
            }
        });
        mConfimDialog.setOnExitListenerClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mConfimDialog.dismiss();
                if (mIPlaySound) {
                    if (mMediaPlayer != null) {
                        mMediaPlayer.release();
                        // The closing clip plays only if a prompt player was created earlier in
                        // this run and prompts are on.
                        if (sport_type == 1 || sport_type == 13 || course_id>0) {
                            SoundPlayUtils.play(R.raw.run_over);
                        }
                    }
                }
                RunUtils.clearLastRunData();
                finish();
            }
        });

        // Dialog shown when a target is unmet at finish. Continue toggles the run state. Exit
        // saves through runFinish with the goal-moment values, then closes.
        mAimsDlg = new CommonConfirmDialog();
        mAimsDlg.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAimsDlg.dismiss();
                mPresenter.handChangeRunState();
            }
        });
        mAimsDlg.setOnExitListenerClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAimsDlg.dismiss();
                mPresenter.runFinish(sport_type, course_id, course_name,
                        target_type, aims_distance_duration, aims_duration_distance);
                if (mIPlaySound) {
                    if (mMediaPlayer != null) {
                        mMediaPlayer.release();
                        if (sport_type == 1 || sport_type == 13 || course_id>0) {
                            SoundPlayUtils.play(R.raw.run_over);
                        }
                    }
                }
                finish();
            }
        });
        // The first audio entry's phase length becomes the initial target. Each entry is indexed
        // by its second, and positive phase lengths are summed. For example, phases of 60, 0 and
        // 120 give a course total of 180 s.
        if (course_id>0) {
            if (audioArrBeans!=null && audioArrBeans.size()>0) {
                firstTargetTime = audioArrBeans.get(0).phase_start_time;
                targetProgress.setMax(firstTargetTime);
                mCourseTarget.setText("目标：" + DateUtils.secToTime(firstTargetTime));
            }
            for (CourseDetailBean.AudioArrBean bean : audioArrBeans != null ? audioArrBeans : new ArrayList<CourseDetailBean.AudioArrBean>()) {
                mAudioSoundKey.add(bean.time);
                mAudioSoundValues.put(bean.time, bean.list);
                mRunDescriptionSound.put(bean.time, bean.audio_description);
                int phase_start_time = bean.phase_start_time;
                if (phase_start_time>0) {
                    courseTotalTime += phase_start_time;
                    mPhaseStartTimeList.add(bean.time);
                    mPhaseStartTime.put(bean.time, bean.phase_start_time);
                }
            }
            courseCountDownTime = courseTotalTime;
            isCanCourseCountDown = true;
        }
    }

    @Override
    public void initView() {
        // With the status bar background hidden, the root is padded down by the status bar height
        // so content is not drawn under it.
        StatusBarUtils.hideStatusBarBackground(this);
        RelativeLayout ll_root = findViewById(R.id.ll_root);
        ll_root.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0,0);
        mSetting = findView(R.id.setting);
        mMapIcon = findView(R.id.map_icon);
        mRunGpsStateIcon = findView(R.id.run_gps_state_icon);
        mRunSpeed = findView(R.id.run_speed);
        mRunCalorie = findView(R.id.run_calorie);
        mRunData = findView(R.id.run_data);
        mRunDataText = findView(R.id.run_data_text);
        mRunLock = findView(R.id.run_lock);
        mRunfooter = findView(R.id.runfooter);
        mLockView = findView(R.id.lock_view);
        mCountDownView = findView(R.id.count_down);
        mTitle = findView(R.id.title);
        tvRunDescription = findView(R.id.tv_run_description);
        mTarget = findView(R.id.mTarget);
        mCourseTarget = findView(R.id.mCourseTarget);
        mCbSound = findView(R.id.cb_sound);
        mSpeedUnit = findView(R.id.speed_unit);
        tvGpsCount = findView(R.id.tvGpsCount);
        music = findView(R.id.music);
        llPause = findView(R.id.llPause);
        llRunOver = findView(R.id.llRunOver);
        tvSportType = findView(R.id.tvSportType);
        valueData = findView(R.id.valueData);
        valueHintData = findView(R.id.valueHintData);
        llContinue = findView(R.id.llContinue);
        rlOver = findView(R.id.rlOver);
        totalCourseTime = findView(R.id.totalCourseTime);
        signalTip = findView(R.id.signalTip);
        ivRunOverTip = findView(R.id.ivRunOverTip);
        targetProgress = findView(R.id.targetProgress);

        mLongClickProgressView = findView(R.id.runOverProgress);
    }

    @Override
    public void initEvent() {

        // The service start is delayed by one second and skipped if the activity has been
        // destroyed in the meantime.
        mTitle.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isDestroyed()) {
                    startRunningService();
                }
            }
        }, 1000);

        // The width is read in a posted runnable because it is zero until the first layout pass.
        llPause.post(new Runnable() {
            @Override
            public void run() {
                runControlSmallWidth = llPause.getWidth();
                runControlLargeWidth = runControlSmallWidth*2+runControlSmallWidth/5.8f;
            }
        });
        llPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeated taps are ignored so one tap toggles pause or resume only once.
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                mPresenter.handChangeRunState();
            }
        });
        llContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                mPresenter.handChangeRunState();
            }
        });
        mSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WillUriRouter.startAct(getActivity(),
                        "train.run.runsetting.RunSettingActivity",
                        new StartRunSettingActivity(sport_type, sport_type, course_id > 0));
            }
        });

        // Long-pressing the finish control is the only way to end the run from here. The progress
        // callback shrinks the button once, and cancelling shows a tip for one second and restores
        // its size.
        mLongClickProgressView.setOnLongClickStateListener(new LongClickProgressView.OnLongClickStateListener() {
            @Override
            public void onCancel() {
                longClickFlg = false;
                ivRunOverTip.setVisibility(View.VISIBLE);
                Observable.timer(1, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                ivRunOverTip.setVisibility(View.GONE);
                            }
                        });
                WillAnimationUtil.scaleFromCenterTo(llRunOver,0.8f,1.0f);
            }

            @Override
            public void onFinish() {
                longClickFlg = false;
                try {
                    WillAnimationUtil.scaleFromCenterTo(llRunOver,0.8f,1.0f);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                WillLogger.d("mCurrentDistance", mCurrentDistance+"");
                // Under 0.1 km only the too-short dialog appears. Otherwise an unmet distance
                // target is checked first, then an unmet time target, and each shows the target
                // dialog. If neither applies, the run is saved and the screen closes.
                if (mCurrentDistance>=0.1f) {
                    if (mDistance>0 && mDistance>mCurrentDistance) {
                        mAimsDlg.initData(new CommonConfirmDialog.InitBean(
                                "设定目标未达成，是否结束"+tipStr+"？", "",
                                "继续"+tipStr, "结束"+tipStr));
                        mAimsDlg.showDilaog(getSupportFragmentManager(), "confirm");
                    }else if (mDuration>0 &&  mDuration > runTime) {
                        mAimsDlg.initData(new CommonConfirmDialog.InitBean(
                                "设定目标未达成，是否结束"+tipStr+"？", "",
                                "继续"+tipStr, "结束"+tipStr));
                        mAimsDlg.showDilaog(getSupportFragmentManager(), "confirm");
                    } else {
                        mPresenter.runFinish(sport_type, course_id, course_name,
                                target_type, aims_distance_duration, aims_duration_distance);
                        if (mIPlaySound) {
                            if (mMediaPlayer != null) {
                                mMediaPlayer.release();
                                if (sport_type == 1 || sport_type == 13 || course_id > 0) {
                                    SoundPlayUtils.play(R.raw.run_over);
                                }
                            }
                        }
                        finish();
                    }
                }else {
                    mConfimDialog.showDilaog(getSupportFragmentManager(), "confirm");
                }
            }

            @Override
            public void onProgress(float progress) {
                if (!longClickFlg) {
                    WillAnimationUtil.scaleFromCenterTo(llRunOver,1.0f,0.8f);
                    longClickFlg = true;
                }
            }
        });
        mMapIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.startLocationAct();
            }
        });
        mRunLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLockView.lock();
            }
        });
        mLockView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        mCountDownView.setAnimatorEndListener(new CountDownView.AnimatorEndListener() {
            @Override
            public void onAnimatorFinish() {
                // Starting requires the presenter and the countdown view. If either is missing,
                // the screen closes with a toast.
                if (mPresenter == null || mCountDownView == null) {
                    finish();
                    ToastUtil.showLong(AppUtils.getApp(), "启动失败，请重试");
                } else {
                    mCountDownView.setVisibility(View.GONE);
                    mPresenter.startRun();
                }
            }

            @Override
            public void onClosed() {
                finish();
            }

            @Override
            public void onCurrentTime(int leftTimeNum) {

            }

        });
        // Toggling prompts also reaches the presenter. The local queue is reset so no stale
        // prompts play when sound comes back on.
        mCbSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mPresenter.soundsPlayControl(isChecked);
                mIPlaySound = isChecked;
                mIsBreak = false;
                mSoundsList.clear();
                mLastSoundSize = 0;
                mSoundIndex = 0;
                mIsCanContinuePlay = true;
                if (mMediaPlayer != null) {
                    mMediaPlayer.release();
                }
            }
        });
        music.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The background music choice is saved, applied to the player and published to the
                // application object.
                runMusicFlg = !runMusicFlg;
                SharedPreferencesUtil.getInstance().putBoolean("switch_run_music", runMusicFlg);
                startRunMusic();
                if (runMusicFlg) {
                    music.setImageResource(R.drawable.ai_background_music_on);
                } else {
                    music.setImageResource(R.drawable.ai_background_music_off);
                }
                BaseApplication.instance().setRunningMusic(runMusicFlg);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back never closes this screen, because super is not called. A second press within 800 ms
        // of an accepted press shows a hint instead. For example, presses at t and t+500 ms show
        // the toast; a press at t+900 ms only restarts the window.
        if (TimeUtils.getNowMills() - mFirstClickTime > 800) {
            mFirstClickTime = TimeUtils.getNowMills();
        } else {
            ToastUtil.showLong(AppUtils.getApp(), R.string.run_back_tips);
        }
    }

    @Override
    public void onDestroy() {
        // Each resource is released in its own try block, so a failure with one player does not
        // stop the timer, presenter, band listener and service from being cleaned up.
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        } catch (Exception e) {
            WillLogger.e("跑步销毁", "销毁数据时发生异常1" + e.getMessage());
        }
        try {
            if (mRunMusicPlayer != null) {
                mRunMusicPlayer.stop();
                mRunMusicPlayer.release();
                mRunMusicPlayer = null;
            }
        } catch (Exception e) {
            WillLogger.e("跑步销毁", "销毁数据时发生异常2" + e.getMessage());
        }
        try {
            if (mLdcpjTimer != null && !mLdcpjTimer.isDisposed()) {
                mLdcpjTimer.dispose();
            }
            if (mPresenter != null) {
                mPresenter.onDestroy();
            }
            QNBleApi bleApi = QNBleApi.getInstance(AppUtils.getApp());
            bleApi.getBandManager().setEventListener(null);
            stopRunningService();
        } catch (Exception e) {
            WillLogger.e("跑步销毁", "销毁数据时发生异常3");
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Settings are read again on every resume so changes made on the settings screen take
        // effect. Setting the checkbox fires its listener only when the value changes, and that
        // listener resets the prompt queue.
        mIPlaySound = SharedPreferencesUtil.getInstance().getBoolean("switch_sound", true);
        setIsPlaySound(mIPlaySound);
        pauseState = SharedPreferencesUtil.getInstance().getBoolean("switch_auto_pause", false);
        mPresenter.setPauseState(pauseState);
        keepScreen = SharedPreferencesUtil.getInstance().getBoolean("switch_light", true);
        if (keepScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

    }

    /**
     * 语音播报配速
     */
    @Override
    public void playPerMilesSound(float mCurrentDistance, int runTime) {
        // Only non-course running types 1 and 13 get per-kilometre prompts from this path.
        this.mCurrentDistance = mCurrentDistance;
        if (course_id == 0) {//非课程相关
            if (sport_type == 1 || sport_type == 13) {
                playCommonSound(runTime);
            }
        }

    }

    @Override
    public void setCalorie(String mCalories) {
        // The string is parsed as a double and truncated, so "12.8" stores 12 while the view shows
        // "12.8". A non-numeric string throws NumberFormatException.
        this.mCalories = (int) Double.parseDouble(mCalories);
        mRunCalorie.setText(mCalories);
    }

    @Override
    public void setDistance(float mCurrentDistance) {
        this.mCurrentDistance = mCurrentDistance;
        // With a time target, distance goes to the small slot. Otherwise it goes to the large slot
        // and drives the progress bar in metres, except for cycling without a distance target,
        // where the mileage slot is used.
        if (target_type != StartOutdoorRunActivity.SETTING_DISTANCE && target_type != StartOutdoorRunActivity.NO_SETTING) {
            mRunData.setText(NumberUtils.formatTwoDecimalDown(mCurrentDistance));
        } else {
            // Distances under 0.01 km leave the initial placeholders on screen.
            if (mCurrentDistance >= 0.01f) {
                if (sport_type == 4) {
                    if (mDistance == 0) {
                        mRunSpeed.setText(NumberUtils.formatTwoDecimalDown(mCurrentDistance));
                    } else {
                        targetProgress.setProgress((int) (mCurrentDistance * 1000));
                        valueData.setText(NumberUtils.formatTwoDecimalDown(mCurrentDistance));
                    }
                } else if (sport_type == 10) {
                    targetProgress.setProgress((int) (mCurrentDistance * 1000));
                    valueData.setText(NumberUtils.formatTwoDecimalDown(mCurrentDistance));
                } else {
                    targetProgress.setProgress((int) (mCurrentDistance * 1000));
                    valueData.setText(NumberUtils.formatTwoDecimalDown(mCurrentDistance));
                }
            }
        }
    }

    @Override
    public void setFinishTips(String tips){
        // The tips are shown only in debug builds.
        if (AppUtils.isDebug()) {
            tvGpsCount.setVisibility(View.VISIBLE);
            tvGpsCount.setText(tips);
        }

    }

    @Override
    public void setGpsSignal(int state) {
        // state is a drawable id used both as the icon and as the signal level. Ids other than the
        // three compared here update the icon and leave the tip unchanged.
        mRunGpsStateIcon.setImageResource(state);
        if (state == R.drawable.gps_no) {
            signalTip.setVisibility(View.VISIBLE);
            signalTip.setImageResource(R.drawable.icon_running_singla_searching);
        }
        if (state == R.drawable.gps_low) {
            signalTip.setVisibility(View.VISIBLE);
            signalTip.setImageResource(R.drawable.icon_running_singla_bad);
        }
        if (state == R.drawable.gps_high) {
            signalTip.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setIsPlaySound(boolean mIPlaySound) {
        mCbSound.setChecked(mIPlaySound);
    }

    @Override
    public void setLastDistance(int mLastDistance) {
        this.mLastDistance = mLastDistance;
    }

    @Override
    public void setLastPoint(LatLng mLastPoint) {
    }

    @Override
    public void setSpeed(String speed, boolean isPause) {
        // Speed is refreshed on elapsed seconds divisible by five, or on any call made while
        // paused. For example, it refreshes at 10 and 15, and at 11 to 14 only if paused.
        if (runTime %5 ==0) {
            initSpeedData(speed);
        } else {
            if (isPause) {
                initSpeedData(speed);
            }
        }
    }

    @Override
    public void setStep(int mStep) {
        this.mStep = mStep;
        // Steps are shown only for hiking and climbing, in the slot labelled for steps in
        // initData.
        if (sport_type == 10 || sport_type == 11) {
            mRunSpeed.setText( mStep + "");
        }
    }

    @Override
    public void setTime(int runTime) {
        this.runTime = runTime;
        // With a distance target or no target, elapsed time goes to the small slot, and running
        // types get their prompts checked every second.
        if (target_type == StartOutdoorRunActivity.SETTING_DISTANCE || target_type == StartOutdoorRunActivity.NO_SETTING) {
            mRunData.setText(DateUtils.secToTime(runTime));
            if (sport_type == 1 || sport_type == 13) {
                playCommonSound(runTime);
            }
        } else {// 计时目标
            if (course_id>0) {
                // Past finishTime, the flag is set at the first whole minute. For example, with
                // 300 s it is set at 300 itself, since 300 % 60 is 0.
                if (runTime>=finishTime && !isAddSuccess) {
                    if (runTime%60 == 0) {
                        isAddSuccess = true;
                    }
                }

                // Course progress lags runTime by two seconds, and nothing is set before second 2.
                if (runTime>=2) {
                    targetProgress.setProgress(runTime-2);
                }

                // The remaining course time drops by one per call after second 2, which matches
                // seconds only if this is called once per second. Once it goes below zero, the
                // label switches to the completed text and stops counting.
                if (runTime>2) {
                    if (isCanCourseCountDown) {
                        courseCountDownTime = courseCountDownTime-1;
                        totalCourseTime.setText(DateUtils.secToTime(courseCountDownTime));
                    }
                    if (courseCountDownTime < 0) {
                        totalCourseTime.setText("课程已完成");
                        isCanCourseCountDown = false;
                    }
                }

                // A failure while playing course clips resets the prompt queue, as playCommonSound
                // does for running prompts.
                try {
                    playTrainSounds(runTime);
                } catch (Exception e) {
                    if (mSoundsList != null) {
                        mSoundsList.clear();
                    }
                    mLastSoundSize = 0;
                    mSoundIndex = 0;
                    mIsCanContinuePlay = true;
                    if (mMediaPlayer != null) {
                        mMediaPlayer.release();
                    }
                }
            }else {
                // A time target outside a course shows elapsed seconds in the large slot and on
                // the progress bar.
                targetProgress.setProgress(runTime);
                valueData.setText(DateUtils.secToTime(runTime));
                if (sport_type == 1 || sport_type == 13) {
                    playCommonSound(runTime);
                }
            }
        }

        // The service receives the elapsed time only after the binding has connected.
        if (mBinder != null) {
            mBinder.updateTime(this.runTime);
        }
    }

    @Override
    public void showNoRun() {
        // Switches the controls to the paused layout, stops the course countdown and pauses the
        // background music if it was on.
        llPause.setVisibility(View.GONE);
        rlOver.setVisibility(View.VISIBLE);
        llContinue.setVisibility(View.VISIBLE);
        isCanCourseCountDown = false;
        if (runMusicFlg) {
            if (mRunMusicPlayer != null && mRunMusicPlayer.isPlaying()) {
                mRunMusicPlayer.pause();
            }
        }
        // 暂停后自动结束的分钟数
        int timeCount = 90;
        // Debug builds end the paused run after 2 minutes instead of 90.
        if (AppUtils.isDebug()) {
            timeCount = 2;
        }
        ToastUtil.showLong(AppUtils.getApp(),
                timeCount + "分钟后记录自动结束" + "并保存到本地");
        mLdcpjTimer = Observable.timer(timeCount, TimeUnit.MINUTES)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        WillLogger.d("自动结束", "自动结束");
                        WillLogger.d("mCurrentDistance", mCurrentDistance+"");
                        // On timeout, a run under 0.1 km is cleared and marked as not to be saved.
                        // Otherwise the interrupted-data flag is set to true. Either way the
                        // screen closes.
                        if (mCurrentDistance<0.1f) {
                            RunUtils.clearLastRunData();
                            SharedPreferencesUtil.getInstance().putBoolean("KEY_FORCE_SAVE_RUN_INTERRUPTED_DATA", false);
                        }else {
                            SharedPreferencesUtil.getInstance().putBoolean("KEY_FORCE_SAVE_RUN_INTERRUPTED_DATA", true);
                        }
                        finish();
                    }
                });
    }

    @Override
    public void showRun() {
        // Restores the running layout, resumes the course countdown and the music, and cancels the
        // pending auto-finish timer.
        llPause.setVisibility(View.VISIBLE);
        rlOver.setVisibility(View.GONE);
        llContinue.setVisibility(View.GONE);
        isCanCourseCountDown = true;
        if (runMusicFlg) {
            if (mRunMusicPlayer != null && !mRunMusicPlayer.isPlaying()) {
                mRunMusicPlayer.start();
            }
        }
        if (mLdcpjTimer != null) {
            if (!mLdcpjTimer.isDisposed()) {
                mLdcpjTimer.dispose();
                mLdcpjTimer = null;
            }
        }
    }

}
