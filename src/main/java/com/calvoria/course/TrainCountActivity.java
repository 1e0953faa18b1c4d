/*
 * Shows the summary of a finished training session that arrives in the launch intent, and uploads
 * it when the launch source is 1. initView binds the views, initData fills them from the
 * CourseFinishData and chooses which panels are visible, and initEvent wires the clicks plus a
 * scroll listener that fades in the title bar background. The upload goes through
 * AddTrainPresenter, whose callbacks addTrain and addTrainFailed set savedFlg and complete_id.
 * Those two fields then gate back navigation and tag later difficulty feedback sent through
 * AddTrainFadePresenter. Feedback codes 7, 8 and 9 stand for easy, ok and hard, both when the user
 * picks one and when a stored value is displayed.
 */
package com.calvoria.course;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calvoria.course.adapter.ActionFinishListAdapter;
import com.calvoria.course.presenter.AddTrainFadePresenter;
import com.calvoria.course.presenter.AddTrainPresenter;
import com.calvoria.course.view.IAddTrainFadeView;
import com.calvoria.course.view.IAddTrainView;
import com.calvoria.find.R;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.CourseFinishData;
import com.calvoria.zbase.bean.eventbus.AddTrainEvent;
import com.calvoria.zbase.data.StartCardPicShareActivity;
import com.calvoria.zbase.data.StartFeedBackActivity;
import com.calvoria.zbase.data.StartNewCourseDetailActivity;
import com.calvoria.zbase.data.StartTrainCountActivity;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.DateUtils;
import com.calvoria.zbase.utils.FrescoUtil;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.NumberUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;

import org.greenrobot.eventbus.EventBus;

public class TrainCountActivity extends BaseActivity implements View.OnClickListener, IAddTrainView, IAddTrainFadeView
{

    private TextView times;
    private TextView kcalUnit;
    private TextView scoreUnit;
    private TextView tvTip;
    private TextView mBtnSave;
    private TextView name;
    private TextView content;
    private TextView nickName;
    private TextView date;
    private TextView actionNum;
    private TextView totalTime;
    private TextView consumption;
    private TextView select_tip;
    private LinearLayout easy;
    private LinearLayout ok;
    private LinearLayout hard;
    private RelativeLayout rlCourseData;
    private RelativeLayout rlAICourseData;
    private TextView courseName;
    private SimpleDraweeView bg;
    private SimpleDraweeView head;
    private RecyclerView actionList;
    private ActionFinishListAdapter mActionFinishListAdapter;
    private AddTrainPresenter mAddTrainPresenter;
    /**
     * Session data from the intent; it stays null if initData returns early, and every later use
     * of it assumes it was set.
     */
    private CourseFinishData mCourseFinishData;

    /**
     * Server id of the uploaded record, set only in addTrain; it stays 0 until the upload
     * succeeds, so feedback tapped earlier carries 0.
     */
    private int complete_id;
    private NestedScrollView mScrollView;
    /**
     * Scroll distance in pixels over which the title background goes from transparent to opaque;
     * it is 0 until initData sets it.
     */
    private int mScrollHeight;

    private RelativeLayout title_view;
    private ImageView iv_back;
    private ImageView iv_share;
    private ImageView iv_finish;
    private ImageView select;
    private ImageView imgTip;

    private RelativeLayout rl_list;
    private RelativeLayout v_center;
    private RelativeLayout v_bottom;
    private TextView see_course;
    /**
     * Launch origin from the intent; 1 enables the automatic upload, the feedback choice panel and
     * the back-press guard.
     */
    private int source;
    /**
     * Becomes true only after a successful upload, and lets onBackPressed leave when source is 1.
     */
    private boolean savedFlg;
    private AddTrainFadePresenter mAddTrainFadePresenter;

    private TextView tv_feed;

    private TextView tv_duration;
    private TextView tv_calorie;
    private TextView tv_speed;
    private TextView tv_count;

    /**
     * Shows a cancelable waiting dialog and starts the upload; the dialog is closed by addTrain or
     * addTrainFailed. The number of finished actions is sent as the size of actionFinishDataList.
     */
    private void saveRecord()
    {
        LoadingDialogUtil.getInstance().showCancelWaitingDialog(this, "数据上传中");
        mAddTrainPresenter.addTrain(mCourseFinishData.id, mCourseFinishData.endTime,
                mCourseFinishData.totalTrainTime, mCourseFinishData.kcal,
                mCourseFinishData.actionFinishDataList.size(), mCourseFinishData.currentCount,
                mCourseFinishData.actionFinishDataList, mCourseFinishData.score);
    }

    private void setScrollListener()
    {
        // Recolors the title bar on every scroll, keeping the RGB of color_FFFFFF and changing
        // only alpha.
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int bgColor = ContextCompat.getColor(getActivity(), R.color.color_FFFFFF);
                // At the top the title bar is fully transparent.
                if (scrollY <= 0) //设置标题的背景颜色
                {
                    title_view.setBackgroundColor(Color.argb(0, Color.red(bgColor), Color.green(bgColor), Color.blue(bgColor)));
                } else if (scrollY < mScrollHeight) //滑动距离小于mScrollHeight时，背景透明度渐变
                {
                    // Alpha grows linearly with scroll. For example, if mScrollHeight is 40 px and
                    // scrollY is 10, scale is 0.25 and alpha is 63.75, which is cast to 63. When
                    // mScrollHeight is 0 this branch can't run, so there is no division by zero
                    // and any positive scroll goes straight to opaque.
                    float scale = (float) scrollY / mScrollHeight;
                    float alpha = (255 * scale);
                    title_view.setBackgroundColor(Color.argb((int) alpha, Color.red(bgColor), Color.green(bgColor), Color.blue(bgColor)));
                } else //超出后背景不透明
                {
                    title_view.setBackgroundColor(Color.argb(255, Color.red(bgColor), Color.green(bgColor), Color.blue(bgColor)));
                }
            }
        });
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_traincount;
    }

    @Override
    public void initData()
    {
        // Without parcelled data or its CourseFinishData the method returns before any view is
        // filled or either presenter is created.
        StartTrainCountActivity data = getIntent().getParcelableExtra("data");
        if (data == null) {
            return;
        }
        if (data.mCourseFinishData == null) {
            return;
        }
        mCourseFinishData = data.mCourseFinishData;
        source = data.from;
        //结束后清除保存的中断的数据
        SharedPreferencesUtil.getInstance().putString("COURSE_INTERRUPT_DATA", "");

        // Duration is in seconds, and integer division drops the remainder, so 150 seconds shows
        // as 2 minutes.
        content.setText("趣动WillGo课程 • " + mCourseFinishData.duration / 60 + "分钟" + " • " + mCourseFinishData.difficulty);
        String mName = SharedPreferencesUtil.getInstance().getUserName();
        String mPortrait = SharedPreferencesUtil.getInstance().getString("KEY_USER_FACE", "");
        GlideUtils.loadCircleImage(getActivity(), head, mPortrait);
        nickName.setText(mName);
        FrescoUtil.load(mCourseFinishData.bg, bg, 288, 210);
        times.setText("第" + mCourseFinishData.currentCount + "次");
        tv_speed.setText("" + mCourseFinishData.score);
        name.setText(mCourseFinishData.name);
        // endTime is in seconds and is widened to long before multiplying by 1000, so the
        // millisecond value cannot overflow int.
        date.setText(TimeUtils.milToDate4(((long) mCourseFinishData.endTime) * 1000));
        // The count labels are only set when the list exists; otherwise they keep their layout
        // text.
        if (mCourseFinishData.actionFinishDataList != null) {
            actionNum.setText(mCourseFinishData.actionFinishDataList.size() + "");
            tv_count.setText(mCourseFinishData.actionFinishDataList.size() + "");
        }
        totalTime.setText(DateUtils.secToTime(mCourseFinishData.totalTrainTime));
        tv_duration.setText(DateUtils.secToTime(mCourseFinishData.totalTrainTime));
        consumption.setText(NumberUtils.formatFloatToInteger(mCourseFinishData.kcal));
        tv_calorie.setText(NumberUtils.formatFloatToInteger(mCourseFinishData.kcal));

        mActionFinishListAdapter = new ActionFinishListAdapter(this);
        actionList.setLayoutManager(new LinearLayoutManager(this));
        actionList.setAdapter(mActionFinishListAdapter);
        mActionFinishListAdapter.addAll(mCourseFinishData.actionFinishDataList);
        // The fade distance comes from a dimension resource, converted to pixels for the current
        // screen.
        mScrollHeight = getResources().getDimensionPixelSize(R.dimen.margin_20);

        // Source 1 shows the feedback choice panel and swaps the back arrow for the finish icon.
        // Any other source hides both feedback panels and offers the course detail link instead.
        if (source == 1) {
            v_center.setVisibility(View.VISIBLE);
            v_bottom.setVisibility(View.GONE);
            see_course.setVisibility(View.GONE);
            iv_back.setVisibility(View.GONE);
            iv_finish.setVisibility(View.VISIBLE);
        } else {
            v_center.setVisibility(View.GONE);
            v_bottom.setVisibility(View.GONE);
            see_course.setVisibility(View.VISIBLE);
        }
        // AI sessions show the AI statistics block and the unit labels, and always hide the course
        // link, overriding the choice made above.
        if (mCourseFinishData.isAICourse) {
            tvTip.setText("趣动WillGo • AI健身");
            courseName.setText("训练详情");
            rlCourseData.setVisibility(View.GONE);
            rlAICourseData.setVisibility(View.VISIBLE);
            kcalUnit.setVisibility(View.VISIBLE);
            scoreUnit.setVisibility(View.VISIBLE);

            see_course.setVisibility(View.GONE);
        } else {
            tvTip.setText("趣动WillGo • 健身课程");
            courseName.setText(mCourseFinishData.name);
            rlCourseData.setVisibility(View.VISIBLE);
            rlAICourseData.setVisibility(View.GONE);
            kcalUnit.setVisibility(View.GONE);
            scoreUnit.setVisibility(View.GONE);
        }

        // Both presenters must exist before saveRecord runs or any feedback click arrives.
        mAddTrainPresenter = new AddTrainPresenter(this);
        mAddTrainFadePresenter = new AddTrainFadePresenter(this);
        // Source 1 uploads at once. Other sources only display any feedback already stored with
        // the record.
        if (source == 1) {
            saveRecord();
        } else {
            // Feedback 0 means nothing was recorded, so both feedback panels stay hidden. Values
            // other than 0, 7, 8 and 9 also leave them hidden.
            if (mCourseFinishData.feedback == 0) {
                return;
            }
            if (mCourseFinishData.feedback == 7) {
                setSelect(R.drawable.icon_course_easy, "本次运动感觉很简单");
            }
            if (mCourseFinishData.feedback == 8) {
                setSelect(R.drawable.icon_course_ok, "本次运动感觉还不错");
            }
            if (mCourseFinishData.feedback == 9) {
                setSelect(R.drawable.icon_course_hard, "本次运动感觉太难了");
            }
        }
    }

    /**
     * Replaces the choice panel with the result panel showing the given icon and tip. It is used
     * both for a fresh click and for displaying stored feedback.
     */
    private void setSelect(@DrawableRes int icon, String tip) {
        v_center.setVisibility(View.GONE);
        v_bottom.setVisibility(View.VISIBLE);
        select.setImageResource(icon);
        select_tip.setText(tip);
    }

    @Override
    public void initEvent()
    {
        easy.setOnClickListener(this);
        ok.setOnClickListener(this);
        hard.setOnClickListener(this);
        see_course.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        iv_finish.setOnClickListener(this);
        tv_feed.setOnClickListener(this);
        mBtnSave.setOnClickListener(this);
        // The scroll listener reads mScrollHeight on each scroll event, so the value set in
        // initData is used once set.
        setScrollListener();
    }


    /**
     * Binds every view field that initData and onClick read. The status bar background is hidden
     * so the page content can sit behind it.
     */
    @Override
    public void initView()
    {
        StatusBarUtils.hideStatusBarBackground(this);
        tvTip = findViewById(R.id.tip);
        v_center = findViewById(R.id.v_center);
        v_bottom = findViewById(R.id.v_bottom);
        see_course = findViewById(R.id.see_course);

        mScrollView = findViewById(R.id.scroll);
        iv_back = findViewById(R.id.iv_back);
        iv_share = findViewById(R.id.iv_share);
        iv_finish = findViewById(R.id.iv_finish);

        select = findViewById(R.id.select);
        rl_list = findViewById(R.id.rl_list);
        imgTip = findViewById(R.id.imgTip);
        select_tip = findViewById(R.id.select_tip);

        mBtnSave = (TextView) findView(R.id.btn_save);

        bg = findViewById(R.id.bg);
        head = findViewById(R.id.head);
        times = findViewById(R.id.times);
        name = findViewById(R.id.name);
        content = findViewById(R.id.content);
        nickName = findViewById(R.id.nickName);
        date = findViewById(R.id.date);
        actionNum = findViewById(R.id.actionNum);
        totalTime = findViewById(R.id.totalTime);
        consumption = findViewById(R.id.consumption);
        easy = findViewById(R.id.easy);
        ok = findViewById(R.id.ok);
        hard = findViewById(R.id.hard);
        courseName = findViewById(R.id.courseName);
        actionList = findViewById(R.id.actionList);
        title_view = findViewById(R.id.title_view);
        rlCourseData = findViewById(R.id.rlCourseData);
        rlAICourseData = findViewById(R.id.rlAICourseData);
        tv_duration = findViewById(R.id.tv_duration);
        tv_feed = findViewById(R.id.tv_feed);
        tv_calorie = findViewById(R.id.tv_calorie);
        tv_count = findViewById(R.id.tv_count);
        tv_speed = findViewById(R.id.tv_speed);
        kcalUnit = findViewById(R.id.kcalUnit);
        scoreUnit = findViewById(R.id.scoreUnit);
    }

    @Override
    public void addTrain(int id)
    {
        // Marks the record saved so back navigation is allowed, and keeps its id for feedback
        // posts. An AddTrainEvent is then posted on the default EventBus.
        savedFlg = true;
        complete_id = id;
        EventBus.getDefault().post(new AddTrainEvent());
        LoadingDialogUtil.getInstance().dismiss();
    }

    @Override
    public void addTrainFailed()
    {
        // Shows the save button so the user can retry; its click hides it again and calls
        // saveRecord.
        mBtnSave.setVisibility(View.VISIBLE);
        LoadingDialogUtil.getInstance().dismiss();
    }

    @Override
    public void onBackPressed() {
        // While an upload from source 1 has not succeeded, back is blocked and a toast is shown
        // instead.
        if (source == 1 && !savedFlg) {
            ToastUtil.showLong(AppUtils.getApp(), "数据未保存");
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v == easy) {
            setSelect(R.drawable.icon_course_easy, "本次运动感觉很简单");
            // Each choice sends its feedback code (7, 8 or 9) with type 2, the course id and
            // complete_id, after updating the panel locally.
            mAddTrainFadePresenter.addTrainFade(2, mCourseFinishData.id, 7, complete_id);
        }
        if (v == ok) {
            setSelect(R.drawable.icon_course_ok, "本次运动感觉还不错");
            mAddTrainFadePresenter.addTrainFade(2, mCourseFinishData.id, 8, complete_id);
        }
        if (v == hard) {
            setSelect(R.drawable.icon_course_hard, "本次运动感觉太难了");
            mAddTrainFadePresenter.addTrainFade(2, mCourseFinishData.id, 9, complete_id);
        }
        if (v == see_course) {
            // Opens the course detail page for this course id through the router.
            WillUriRouter.startAct(this, "com.calvoria.course.NewCourseDetailActivity", new StartNewCourseDetailActivity(mCourseFinishData.id));
        }
        if (v == iv_share) {
            // Builds share card data with type 4, copying the session's time, background, totals,
            // count, AI flag and score.
            StartCardPicShareActivity object = new StartCardPicShareActivity();
            object.type = 4;
            object.startTime = mCourseFinishData.endTime;
            object.bg = mCourseFinishData.bg;
            object.time = mCourseFinishData.totalTrainTime;
            object.name = mCourseFinishData.name;
            object.calorie = mCourseFinishData.kcal;
            object.groups = mCourseFinishData.actionFinishDataList.size();
            object.times = mCourseFinishData.currentCount;
            object.isAiCourse = mCourseFinishData.isAICourse;

            object.score = mCourseFinishData.score;
            WillUriRouter.startAct(getActivity(), "com.calvoria.run.datashare.CardPicShareActivity", object);
        }
        // Both the back arrow and the finish icon go through onBackPressed, so the unsaved-upload
        // guard applies to them too.
        if (v == iv_back) {
            onBackPressed();
        }
        if (v == iv_finish) {
            onBackPressed();
        }
        // The save button is hidden before retrying, so a second tap cannot start a parallel
        // upload.
        if (v == mBtnSave) {
            mBtnSave.setVisibility(View.GONE);
            saveRecord();
        }
        if (v == tv_feed) {
            // Opens the feedback page through the router with a false flag.
            WillUriRouter.startAct(getActivity(), "com.calvoria.setting.feedback.FeedbackActivity",
                    new StartFeedBackActivity(false));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void addFade() {

    }
}
