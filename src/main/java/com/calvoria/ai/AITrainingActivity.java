package com.calvoria.ai;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.calvoria.ai.widget.AIMQAnimView;
import com.calvoria.ai.widget.AIScoreAnimView;
import com.calvoria.ai.widget.AIStartFrameBox;
import com.calvoria.ai.widget.RandomLayout;
import com.calvoria.zbase.bean.AIScoreTimeBean;
import com.calvoria.zbase.bean.AITypeListBean;
import com.calvoria.zbase.bean.ActionFinishData;
import com.calvoria.zbase.bean.ActionListBean;
import com.calvoria.zbase.bean.AddAISportData;
import com.calvoria.zbase.bean.AiVideoDetailBean;
import com.calvoria.zbase.bean.CourseFinishData;
import com.calvoria.zbase.bean.WillImgPoseResultBean;
import com.calvoria.zbase.data.StartAITrainCountActivity;
import com.calvoria.zbase.data.StartTrainCountActivity;
import com.calvoria.zbase.utils.AngleUtils;
import com.calvoria.zbase.utils.CustomerTimerUtils;
import com.calvoria.zbase.utils.DateUtils;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.WillJsonParseUtils;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.utils.WillUriRouter;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.pose.Pose;
import com.google.mlkit.vision.pose.PoseDetection;
import com.google.mlkit.vision.pose.PoseDetector;
import com.google.mlkit.vision.pose.PoseLandmark;
import com.google.mlkit.vision.pose.defaults.PoseDetectorOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * AI training screen: one AI action (AITypeListBean), an AI video played along (AiVideoDetailBean)
 * or an AI course whose actions run in turn, against a one-second clock. A time target (mType 2)
 * ends the training by itself. For an AI action each pose the pose detector reports goes to the
 * pose code: the frame shows while the body is in view, pose modules score it against the
 * reference pose on show once a second and then show the next, and module 7 counts the targets
 * it hits. Ending hands the result to AITrainCountActivity, or for a course to TrainCountActivity.
 */
public class AITrainingActivity extends AppCompatActivity {
    private static final int MODE_AI = 0;
    private static final int MODE_VIDEO = 1;
    private static final int MODE_COURSE = 2;
    /**
     * Module whose targets the hands hit (RandomLayout's body type 7).
     */
    private static final int MODULE_TARGETS = 7;
    private static final int FRAME_MS = 100;

    private int mMode;
    private AITypeListBean mAiBean;
    private AiVideoDetailBean mVideoBean;
    private ArrayList<ActionListBean> mActions;
    private final List<ActionFinishData> mFinishActions = new ArrayList<>();
    private int mActionIndex;
    private int mActionTime;
    private float mKcal;
    /**
     * Seconds trained.
     */
    private int mTime;
    private int mCount;
    private int mStartTime;
    private boolean isFinished;
    private CustomerTimerUtils mTimerUtil;
    private TextView tvTitle, tvTarget, tvTime, tvCount;
    private FrameLayout mRoot;
    private PoseDetector mPoseDetector;
    private Bitmap mFrame;
    private boolean isBodyInView;
    private AIStartFrameBox mFrameBox;
    private RandomLayout<Object> mTargets;
    private ImageView ivPose;
    private AIScoreAnimView mScoreView;
    private int mPoseIndex;
    private final List<AIScoreTimeBean> mScoreTimes = new ArrayList<>();

    public static void startAct(Activity activity, AITypeListBean bean, int orientation) {
        startAct(activity, bean, orientation, "", "");
    }

    /**
     * @param orientation device rotation in degrees (0, 90, 180, 270) when training starts
     * @param borderUrl   skin frame shown over the screen, may be empty
     * @param elementUrl  skin element shown over the screen, may be empty
     */
    public static void startAct(Activity activity, AITypeListBean bean, int orientation, String borderUrl, String elementUrl) {
        Intent intent = new Intent(activity, AITrainingActivity.class);
        intent.putExtra("data", bean);
        intent.putExtra("orientation", orientation);
        intent.putExtra("borderUrl", borderUrl);
        intent.putExtra("elementUrl", elementUrl);
        activity.startActivity(intent);
    }

    public static void startAct(Activity activity, boolean isAiVideo, AiVideoDetailBean bean) {
        Intent intent = new Intent(activity, AITrainingActivity.class);
        intent.putExtra("mode", isAiVideo ? MODE_VIDEO : MODE_AI);
        intent.putExtra("video", bean);
        activity.startActivity(intent);
    }

    public static void startAct(Activity activity, boolean isAICourse, List<ActionListBean> actions, int courseId,
                                String title, String logoUrl, int duration, String difficulty,
                                int learningCount, boolean isLandscape) {
        Intent intent = new Intent(activity, AITrainingActivity.class);
        intent.putExtra("mode", MODE_COURSE);
        intent.putParcelableArrayListExtra("actions", new ArrayList<>(actions));
        intent.putExtra("courseId", courseId);
        intent.putExtra("title", title);
        intent.putExtra("logoUrl", logoUrl);
        intent.putExtra("duration", duration);
        intent.putExtra("difficulty", difficulty);
        intent.putExtra("learningCount", learningCount);
        intent.putExtra("orientation", isLandscape ? 270 : 0);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WillLogger.d("currentactivity", getClass().getName());
        Intent intent = getIntent();
        int orientation = intent.getIntExtra("orientation", 0);
        setRequestedOrientation(orientation == 90 ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                : orientation == 270 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mMode = intent.getIntExtra("mode", MODE_AI);
        mAiBean = intent.getParcelableExtra("data");
        mVideoBean = intent.getParcelableExtra("video");
        mActions = intent.getParcelableArrayListExtra("actions");
        if ((mMode == MODE_AI && mAiBean == null) || (mMode == MODE_VIDEO && mVideoBean == null)
                || (mMode == MODE_COURSE && (mActions == null || mActions.isEmpty()))) {
            finish();
            return;
        }
        initView();
        mStartTime = (int) (System.currentTimeMillis() / 1000);
        mTimerUtil = new CustomerTimerUtils(this, 1000);
        mTimerUtil.setCustomerTimeCallBack(new CustomerTimerUtils.TimeCallBack() {
            @Override
            public void onTime(int passedTime) {
                onSecond();
            }
        });
        mTimerUtil.start();
        if (mMode == MODE_AI) {
            mPoseDetector = PoseDetection.getClient(new PoseDetectorOptions.Builder()
                    .setDetectorMode(PoseDetectorOptions.STREAM_MODE).build());
            mRoot.post(mFrameTask);
        }
    }

    private void initView() {
        FrameLayout root = new FrameLayout(this);
        mRoot = root;
        if (mMode == MODE_VIDEO) {
            VideoView videoView = new VideoView(this);
            root.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            videoView.setVideoPath(mVideoBean.videoPath);
            videoView.setOnCompletionListener(mp -> finishTraining());
            videoView.start();
        }
        addSkin(root, getIntent().getStringExtra("borderUrl"));
        addSkin(root, getIntent().getStringExtra("elementUrl"));
        if (mMode == MODE_AI) {
            initPoseViews(root);
        }
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        tvTitle = addText(content, 22);
        tvTarget = addText(content, 16);
        tvTime = addText(content, 40);
        tvCount = addText(content, 28);
        Button finishBtn = new Button(this);
        finishBtn.setText("结束训练");
        finishBtn.setOnClickListener(v -> finishTraining());
        content.addView(finishBtn);
        root.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);

        if (mMode == MODE_AI) {
            tvTitle.setText(mAiBean.title);
            if (mAiBean.mType == 1) {
                tvTarget.setText("目标：" + mAiBean.numValue + "个");
            } else if (mAiBean.mType == 2) {
                tvTarget.setText("目标：" + DateUtils.secToTime(mAiBean.timeValue));
            }
        } else if (mMode == MODE_VIDEO) {
            tvTitle.setText(mVideoBean.title);
        } else {
            showAction();
        }
        tvTime.setText(DateUtils.secToTime(0));
        tvCount.setText(String.valueOf(mCount));
    }

    private void addSkin(FrameLayout root, String url) {
        if (!TextUtils.isEmpty(url)) {
            ImageView imageView = new ImageView(this);
            root.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            GlideUtils.loadImageView(this, imageView, url);
        }
    }

    /**
     * Views the poses drive: the targets to hit (module 7), the reference pose on show and its
     * score (pose modules), and the frame shown while the body is in view.
     */
    private void initPoseViews(FrameLayout root) {
        if (mAiBean.module_type == MODULE_TARGETS) {
            mTargets = new RandomLayout<>(this);
            mTargets.setBodyType(MODULE_TARGETS);
            root.addView(mTargets, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (isPoseModule()) {
            ivPose = new ImageView(this);
            root.addView(ivPose, new FrameLayout.LayoutParams(SizeUtils.dp2px(120), SizeUtils.dp2px(120),
                    Gravity.TOP | Gravity.END));
            showPose();
            mScoreView = new AIScoreAnimView(this);
            mScoreView.setVisibility(View.GONE);
            root.addView(mScoreView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        mFrameBox = new AIStartFrameBox(this, null);
        mFrameBox.setVisibility(View.INVISIBLE);
        root.addView(mFrameBox, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Pose modules (19, 29) score the body against the reference poses the intro fetched for them.
     */
    private boolean isPoseModule() {
        return (mAiBean.module_type == 19 || mAiBean.module_type == 29)
                && mAiBean.mMoFangXiuPoseList != null && !mAiBean.mMoFangXiuPoseList.isEmpty();
    }

    private void showPose() {
        GlideUtils.loadImageView(this, ivPose, mAiBean.mMoFangXiuPoseList.get(mPoseIndex).img);
    }

    /**
     * No camera here: every FRAME_MS a blank frame the size of the screen goes to the pose detector.
     */
    private final Runnable mFrameTask = new Runnable() {
        @Override
        public void run() {
            if (isFinished) {
                return;
            }
            if (mFrame == null && mRoot.getWidth() > 0) {
                mFrame = Bitmap.createBitmap(mRoot.getWidth(), mRoot.getHeight(), Bitmap.Config.ALPHA_8);
                if (mTargets != null) {
                    mTargets.setImageInfo(mFrame.getWidth(), mFrame.getHeight());
                    nextTarget();
                }
            }
            if (mFrame != null) {
                mPoseDetector.process(InputImage.fromBitmap(mFrame, 0)).addOnSuccessListener(pose -> onPose(pose));
            }
            mRoot.postDelayed(this, FRAME_MS);
        }
    };

    /**
     * Passes a reported pose to the pose code. Module 7 needs the upper body in view, the others
     * the whole body; out of view nothing is scored or hit.
     */
    private void onPose(Pose pose) {
        List<PoseLandmark> landmarks = pose.getAllPoseLandmarks();
        boolean inView = !landmarks.isEmpty() && (mTargets != null
                ? AngleUtils.upBodyPosEnabled(landmarks) : AngleUtils.posEnabled(landmarks));
        if (inView != isBodyInView) {
            isBodyInView = inView;
            mFrameBox.setVisibility(inView ? View.VISIBLE : View.INVISIBLE);
            if (inView) {
                mFrameBox.start();
            }
        }
        if (!inView || isFinished) {
            return;
        }
        if (mTargets != null) {
            mTargets.checkPoints(pose);
        } else if (isPoseModule() && (mScoreTimes.isEmpty() || mScoreTimes.get(mScoreTimes.size() - 1).time < mTime)) {
            // One score a second of the clock: the pose on show holds until the next second.
            List<WillImgPoseResultBean> poses = mAiBean.mMoFangXiuPoseList;
            int score = Math.round(AngleUtils.similarityByWillPose(poses.get(mPoseIndex).pose, landmarks) * 100);
            mScoreTimes.add(new AIScoreTimeBean(mTime, score));
            tvCount.setText(score + "分");
            // The score view hides itself after its animation; it comes back reset.
            mScoreView.setVisibility(View.VISIBLE);
            mScoreView.setAlpha(1f);
            mScoreView.setScaleX(1f);
            mScoreView.setScaleY(1f);
            mScoreView.setScore(score);
            mPoseIndex = (mPoseIndex + 1) % poses.size();
            showPose();
        }
    }

    /**
     * Places one target; a hit counts one and, like a miss when its countdown runs out, brings
     * the next.
     */
    private void nextTarget() {
        mTargets.removeAllRandomView();
        mTargets.clearNeedAddView();
        if (isFinished) {
            return;
        }
        AIMQAnimView target = new AIMQAnimView(this);
        target.setBodyTouchListener(new AIMQAnimView.BodyTouchListener() {
            @Override
            public void onBodyFinished() {
                mCount++;
                tvCount.setText(String.valueOf(mCount));
                nextTarget();
            }

            @Override
            public void onBodyFailed() {
                nextTarget();
            }
        });
        mTargets.addViewToRandomList(target);
        mTargets.addViewAtRandomXY();
        target.startBgAnim();
        target.startCountDown();
    }

    private TextView addText(LinearLayout parent, int sizeSp) {
        TextView textView = new TextView(this);
        textView.setTextSize(sizeSp);
        textView.setGravity(Gravity.CENTER);
        parent.addView(textView);
        return textView;
    }

    private void showAction() {
        ActionListBean action = mActions.get(mActionIndex);
        tvTitle.setText(action.name);
        tvTarget.setText((mActionIndex + 1) + "/" + mActions.size() + "  " + DateUtils.secToTime(actionDuration(action)));
    }

    /**
     * Seconds an action of a course lasts: play_duration, else its stop_time.
     */
    private int actionDuration(ActionListBean action) {
        return action.play_duration > 0 ? action.play_duration : action.stop_time;
    }

    private void onSecond() {
        mTime++;
        tvTime.setText(DateUtils.secToTime(mTime));
        if (mMode == MODE_AI && mAiBean.mType == 2 && mAiBean.timeValue > 0) {
            tvTime.setText(DateUtils.secToTime(Math.max(mAiBean.timeValue - mTime, 0)));
            if (mTime >= mAiBean.timeValue) {
                finishTraining();
            }
        } else if (mMode == MODE_COURSE) {
            mActionTime++;
            if (mActionTime >= actionDuration(mActions.get(mActionIndex))) {
                addFinishAction();
                mActionIndex++;
                if (mActionIndex >= mActions.size()) {
                    finishTraining();
                } else {
                    showAction();
                }
            }
        }
    }

    /**
     * Records the action in progress; a whole action earns its calories, five seconds or more half.
     */
    private void addFinishAction() {
        if (mActionTime <= 0 || mActionIndex >= mActions.size()) {
            return;
        }
        ActionListBean action = mActions.get(mActionIndex);
        float kcal = mActionTime >= actionDuration(action) ? action.consume_calori
                : mActionTime >= 5 ? action.consume_calori / 2.0f : 0;
        mKcal += kcal;
        mFinishActions.add(new ActionFinishData(action.name, mActionTime, 1, 0, kcal));
        mActionTime = 0;
    }

    private void finishTraining() {
        if (isFinished) {
            return;
        }
        isFinished = true;
        mTimerUtil.stop();
        if (mTime <= 0) {
            finish();
            return;
        }
        int endTime = (int) (System.currentTimeMillis() / 1000);
        if (mMode == MODE_COURSE) {
            addFinishAction();
            Intent intent = getIntent();
            CourseFinishData data = new CourseFinishData(true, intent.getIntExtra("courseId", 0),
                    intent.getStringExtra("title"), intent.getStringExtra("logoUrl"),
                    intent.getIntExtra("learningCount", 0), intent.getIntExtra("duration", 0), mTime,
                    intent.getStringExtra("difficulty"), mKcal, endTime, mFinishActions, 0, 0);
            WillUriRouter.startAct(this, StartTrainCountActivity.ACTION, new StartTrainCountActivity(1, data));
            finish();
            return;
        }
        AddAISportData data = new AddAISportData();
        data.start_time = mStartTime;
        data.end_time = endTime;
        data.work_time = mTime;
        data.number = mCount;
        if (mMode == MODE_VIDEO) {
            data.isAiVideo = true;
            data.name = mVideoBean.title;
            data.detail_logo = mVideoBean.detail_logo;
            data.gid = mVideoBean.gid;
            data.times = mVideoBean.times;
            // A section is started with a bean that has no section list of its own.
            data.isSingleSection = mVideoBean.section_list == null || mVideoBean.section_list.isEmpty();
        } else {
            data.name = mAiBean.title;
            data.module_type = mAiBean.module_type;
            data.detail_logo = mAiBean.detail_logo;
            data.challenge_log_id = mAiBean.challenge_log_id;
            data.isYuanDiPao = mAiBean.isYuanDiPao;
            data.stand_id = mAiBean.stand_id;
            data.path_id = mAiBean.path_id;
            data.taskId = mAiBean.taskId;
            data.isTask = mAiBean.isTask;
            data.isTargetComplete = (mAiBean.mType == 1 && mCount >= mAiBean.numValue)
                    || (mAiBean.mType == 2 && mTime >= mAiBean.timeValue);
            data.isPk = mAiBean.isPk;
            data.group_num = mAiBean.group_num;
            data.real_group_num = mAiBean.real_group_num;
            data.pkPersons = mAiBean.pkPersons;
            data.pkPersonListJson = WillJsonParseUtils.obj2Json(mAiBean.pkPersons);
            if (!mScoreTimes.isEmpty()) {
                // The score is the mean of the poses scored.
                int total = 0;
                for (AIScoreTimeBean bean : mScoreTimes) {
                    total += bean.score;
                }
                data.score = total / mScoreTimes.size();
                data.aiScoreTimeBeans = mScoreTimes;
            }
        }
        WillUriRouter.startAct(this, StartAITrainCountActivity.ACTION, new StartAITrainCountActivity(2, data));
        finish();
    }

    @Override
    public void onBackPressed() {
        finishTraining();
    }

    @Override
    public void onDestroy() {
        if (mTimerUtil != null) {
            mTimerUtil.stop();
        }
        if (mPoseDetector != null) {
            mRoot.removeCallbacks(mFrameTask);
            mPoseDetector.close();
        }
        if (mTargets != null) {
            mTargets.removeAllRandomView();
        }
        super.onDestroy();
    }
}
