/*
 * Runs one form screen that creates a company activity, edits an existing one, or launches a copy
 * of one, chosen by operateType from the launching intent. initData reads the intent, sets titles
 * and visible sections through initViewState, takes today's date, and asks the department
 * presenter for the company's department tree. The tree callback chains to the flat department
 * list, and that chain asks for the activity detail once in edit or relaunch mode, so activeDetail
 * fills the form only after the department data it marks as selected is in memory. Participant
 * choice lives in joinWay, inviteType, ids and number, which the department picker screens replace
 * through onActivityResult. createActive validates the form, builds params and source_types, and
 * sends everything to the create presenter, whose success callback posts an event, opens the
 * returned page and closes the screen.
 */
package com.calvoria.rungroup.rungroupmain.manage;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;

import com.facebook.drawee.view.SimpleDraweeView;
import com.kyleduo.switchbutton.SwitchButton;
import com.calvoria.find.R;
import com.calvoria.rungroup.rungroupmain.manage.bean.ActiveDetailBean;
import com.calvoria.rungroup.rungroupmain.manage.bean.CreateActiveSuccessBean;
import com.calvoria.rungroup.rungroupmain.manage.presenter.CreateActivePresenter;
import com.calvoria.rungroup.rungroupmain.manage.presenter.DepartmentPresenter;
import com.calvoria.rungroup.rungroupmain.manage.presenter.FirstDepartmentPresenter;
import com.calvoria.rungroup.rungroupmain.manage.view.IActiveDetailView;
import com.calvoria.rungroup.rungroupmain.manage.view.IAllDepartmentView;
import com.calvoria.rungroup.rungroupmain.manage.view.IFirstDepartmentView;
import com.calvoria.setting.personaldata.widget.MyDatePicker;
import com.calvoria.zbase.base.BaseUnCancelOkhttpActivity;
import com.calvoria.zbase.bean.ActiveThemeBean;
import com.calvoria.zbase.bean.CompanyDepartmentBean;
import com.calvoria.zbase.bean.eventbus.EventCreateActive;
import com.calvoria.zbase.data.StartActiveDepartmentActivity;
import com.calvoria.zbase.data.StartAllDepartmentActivity;
import com.calvoria.zbase.data.StartCreateActiveActivity;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.ActiveUtil;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.FrescoUtil;
import com.calvoria.zbase.utils.KeyboardUtils;
import com.calvoria.zbase.utils.TimeChaneUtils;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillJsonParseUtils;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.picker.OneViewPicker;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;
import com.calvoria.zbase.widget.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the three view interfaces so the department, first-department and create presenters
 * built in initData can call back into this screen, and handles every tap itself through onClick.
 */
public class CreateActiveActivity extends BaseUnCancelOkhttpActivity implements View.OnClickListener, IAllDepartmentView,
        IActiveDetailView, IFirstDepartmentView {

    private CommonTitleView titleView;
    private CreateActivePresenter mCreateActivePresenter;

    private TextView mStartTime;
    private TextView mEndTime;
    private TextView mSendTime;

    private LinearLayout mLLPerson;
    private LinearLayout mLLTeam;
    private ImageView mIconPerson;
    private ImageView mIconTeam;
    private TextView mTextPerson;
    private TextView mTextTeam;

    private LinearLayout mLLInvite1;
    private LinearLayout mLLInvite2;
    private ImageView mIconInvite1;
    private ImageView mIconInvite2;
    private TextView mTextInvite1;
    private TextView mTextInvite2;
    private TextView mNumberInvite1;
    private TextView mNumberInvite2;
    private ImageView mNextInvite;

    private EditText mName;
    private EditText mTargetStep;
    private EditText mLimitStep;
    private EditText mDesc;
    private TextView mLastNumber;

    private SimpleDraweeView mPic;//图片
    private TextView mChange;//换图片
    private TextView view6;
    private TextView view11;

    private TextView mCreate;
    private TextView mJoinTxt;
    private TextView mThemeName;//主题名称

    /**
     * Root of the department tree from getCompanyDepartmentSuccess, stored only when its children
     * list is non-null. The selected flags inside its children are the source of params for invite
     * types 2 and 4.
     */
    private CompanyDepartmentBean mCompanyDepartmentBean;

    /**
     * Flat department list from getDepartmentSuccess with every level 0 entry removed; its
     * selected flags are the source of params for invite type 3.
     */
    private List<CompanyDepartmentBean> mCompanyAllDepartmentList;
    private DepartmentPresenter mDepartmentPresenter;
    private FirstDepartmentPresenter mFirstDepartmentPresenter;

    /**
     * Set with mCompanyDepartmentBean, so when true the tree's children are known to be non-null;
     * getDepartment checks it before reading them.
     */
    private boolean isHasDepartment;
    /**
     * True only when the flat list arrived with at least one entry; getDepartment needs both flags
     * before it treats department data as loaded.
     */
    private boolean isHasDepartmentChild;
    /**
     * Set once the detail for edit or relaunch is requested, so a later department reload does
     * not load it again over the user's changes.
     */
    private boolean isDetailRequested;
    private int companyId;//公司ID
    private int activityid;//活动id
    /**
     * Theme index sent with the form; starts at 1 to match the first theme shown in initData and
     * is replaced by the theme picker result or the loaded detail.
     */
    private int bg_style;//背景样式
    private int operateType;//操作的类型，1新建 2编辑 3再次发起活动
    private String name;//活动名称
    private String start_at;//开始时间
    private String end_at;//结束时间
    private String publish_at;//发布时间
    private String description;//活动描述
    private int sport_type;//活动类型
    private int jointype;//参与形式，1个人赛 2团队赛
    /**
     * Latest year the date pickers allow, set to the current year plus 100.
     */
    private int end;//可选的最大年份
    /**
     * Participant department ids serialized for the request, or the literal "[]" when every member
     * is invited.
     */
    private String params;
    private int limit_distance;
    /**
     * Participant count from the department picker or the detail; shown as the chosen number of
     * people in personal mode.
     */
    private int number;//参与的成员
    private int user_type;//参与的成员类型 1：个人 2：部门
    private int upper_limit;
    private int target;
    /**
     * Selected department ids, shared with the picker screens; replaced wholesale by a picker
     * result or the detail, and cleared whenever the participant mode or invite option changes.
     */
    private List<Integer> ids;
    /**
     * Chosen dates kept as year, month and day joined by hyphens, exactly as the picker callbacks
     * build them, so split("-") can read them back into three integers.
     */
    private String startTimeStr;
    private String endTimeStr;
    private int startYear;
    private int endYear;
    private int startMonth;
    private int endMonth;
    private int startDay;
    private int endDay;
    private int selectYear;
    private int selectMonth;
    private int selectDay;
    private ArrayList<ActiveThemeBean> activeThemeList;
    /**
     * Replaced with a new picker on every date tap, so bounds and preselection always come from
     * the current field values.
     */
    private MyDatePicker mMyDatePicker;
    /**
     * Tomorrow's date, from the start of the day one day after now; used as the default
     * preselection while no start or end date is chosen.
     */
    private int newYear;
    private int newMonth;
    private int newDay;
    /**
     * Set by activeDetail for a running activity or a relaunch; selectEndTime then uses
     * originalEndTime as the earliest end date it offers.
     */
    private boolean isStarted;
    private String originalEndTime;

    /**
     * Today's date in the fixed GMT+08 zone, with month counted from 1; the lower bound for most
     * pickers and the reference for isBeforeToday.
     */
    private int year;
    private int month;
    private int day;
    private String sendTimeStr;
    private int sendYear;
    private int sendMonth;
    private int sendDay;
    private LinearLayout mLLDistanceRank;
    private EditText mLimitDistance;
    private TextView mSpeedTip;
    private TextView mSpeedUnit;
    private SwitchButton mSbSpeed;
    private CheckBox mCbOutDoor;
    private CheckBox mCbIndoor;
    private CheckBox mCbTreadmill;
    /**
     * 1 while the speed switch is on, 0 otherwise; only changeSpeedViewState reads it.
     */
    private int speedSwitch;
    private TextView mMinSpeed;
    private TextView mMaxSpeed;
    private TextView mOutDoor;
    private TextView mIndoor;
    private TextView mTreadmill;
    /**
     * Each source flag is 1 when that source is included and starts at 1; the three click handlers
     * never let the last set flag drop to 0.
     */
    private int flg_outdoor = 1;
    private int flg_indoor = 1;
    private int flg_treadmill = 1;
    private TextView mDistanceType;
    private List<Integer> sportTypesList;
    /**
     * JSON of the included source codes; built only for sport types 1 and 2, so it stays null for
     * step activities.
     */
    private String source_types;
    /**
     * Current speed picks; the minimum picker offers 1 to 5 and the maximum picker 6 to 15, so a
     * minimum is always below a maximum.
     */
    private int minSpeed = 1;
    private int maxSpeed = 15;
    private RelativeLayout mRLStepRank;
    private RelativeLayout mRLStepStand;
    /**
     * Lowest values createActive accepts for the step inputs; 1000 for every sport type, raised to
     * the stored values when a running activity is edited.
     */
    private int original_upper_limit;
    private int original_target_step;
    private LinearLayout mLLSourceType;
    private TextView mTvSourceType;
    /**
     * Accumulator for department ids, cleared at the start of each createActive before the
     * selected flags are walked.
     */
    private List<Integer> paramBeans = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_active_create;
    }

    @Override
    public void initData() {
        // The launching intent must carry this parcelable under "data"; the next lines read it
        // without a null check.
        StartCreateActiveActivity startCreateActiveActivity = getIntent().getParcelableExtra("data");
        companyId = startCreateActiveActivity.companyId;
        activityid = startCreateActiveActivity.id;
        // Reset to 1 so the value sent matches the first theme preloaded below until the user or
        // the detail picks another.
        bg_style = 1;
        operateType = startCreateActiveActivity.operateType;
        sport_type = startCreateActiveActivity.sport_type;
        // Reads operateType and sport_type, so it has to run after both are copied from the
        // intent.
        initViewState();


        // A fixed GMT+08 calendar, so today's date follows that zone whatever the device zone is.
        Calendar instance = Calendar.getInstance(TimeZone.getTimeZone("GMT+08"));
        //选择最大范围
        year = instance.get(Calendar.YEAR);
        end = year + 100;
        // Calendar.MONTH counts from 0, so January reads 0 and is stored as 1 to match the
        // picker's months.
        month = instance.get(Calendar.MONTH) + 1;
        day = instance.get(Calendar.DAY_OF_MONTH);

        //选择最小范围
        newDay = TimeUtils.getDay(TimeChaneUtils.startTimeOfDay(TimeUtils.getNowMills(), 1));
        newMonth = TimeUtils.getMonth(TimeChaneUtils.startTimeOfDay(TimeUtils.getNowMills(), 1));
        newYear = TimeUtils.getYear(TimeChaneUtils.startTimeOfDay(TimeUtils.getNowMills(), 1));

        mDepartmentPresenter = new DepartmentPresenter(this);
        mFirstDepartmentPresenter = new FirstDepartmentPresenter(this);
        // Starts the department load; the tree callback fetches the flat list, and the detail
        // request follows from those callbacks.
        mDepartmentPresenter.getCompanyDepartment(companyId);
        ids = new ArrayList<>();
        sportTypesList = new ArrayList<>();
        mCreateActivePresenter = new CreateActivePresenter(this);

        if (operateType == 2 || operateType == 3) {
            // Dismissed in getCompanyDepartmentSuccess, getCompanyDepartmentFailed or getDepartmentSuccess.
            LoadingDialogUtil.getInstance().showWaitingDialog(getActivity(), "");
        }
        //获取主题
        activeThemeList = ActiveUtil.createActiveTheme();
        // The first theme is the default, shown before any theme is picked or a detail is loaded.
        ActiveThemeBean activeThemeBean = activeThemeList.get(0);
        FrescoUtil.load(activeThemeBean.banner_img, mPic, 170, 62);
        mThemeName.setText("#" + activeThemeList.get(0).theme_name + "#");


    }

    private void initViewState() {
        // Sets the title from operateType and sport_type: new (1) and relaunch (3) name the
        // activity kind, edit (2) uses a plain edit title and a confirm button. Types 3 and 4 show
        // step inputs, type 4 adds the target step row, and any other type shows the distance
        // section instead.
        if (operateType == 1) {
            if (sport_type == 3) {
                titleView.setTitleText("发起步数排位赛");
            } else if (sport_type == 4) {
                titleView.setTitleText("发起步数达标赛");
            } else {
                titleView.setTitleText("发起里程排位赛");
            }
            mCreate.setText("发起活动");
        } else if (operateType == 2) {
            titleView.setTitleText("编辑活动");
            mCreate.setText("确定");
        } else {
            if (sport_type == 3) {
                titleView.setTitleText("再次发起步数排位赛");
            } else if (sport_type == 4) {
                titleView.setTitleText("再次发起步数达标赛");
            } else {
                titleView.setTitleText("再次发起里程排位赛");
            }
            mCreate.setText("发起活动");

        }

        if (sport_type == 3) {
            mRLStepRank.setVisibility(View.VISIBLE);
            mRLStepStand.setVisibility(View.GONE);
            mLLDistanceRank.setVisibility(View.GONE);

            // The step minimums are 1000 in all three branches; only activeDetail changes them.
            original_upper_limit = 1000;
            original_target_step = 1000;
        } else if (sport_type == 4) {
            mRLStepRank.setVisibility(View.VISIBLE);
            mRLStepStand.setVisibility(View.VISIBLE);
            mLLDistanceRank.setVisibility(View.GONE);

            original_upper_limit = 1000;
            original_target_step = 1000;
        } else {
            mRLStepRank.setVisibility(View.GONE);
            mRLStepStand.setVisibility(View.GONE);
            mLLDistanceRank.setVisibility(View.VISIBLE);

            original_upper_limit = 1000;
            original_target_step = 1000;

            // Hides the speed controls at first, because speedSwitch starts at 0.
            changeSpeedViewState();
        }
    }

    @Override
    public void initView() {
        findView();
    }

    @Override
    public void initEvent() {
        setDescOnTouch();
        titleView.setBackListener(this);
        mStartTime.setOnClickListener(this);
        mEndTime.setOnClickListener(this);
        mSendTime.setOnClickListener(this);
        mLLPerson.setOnClickListener(this);
        mLLTeam.setOnClickListener(this);
        mLLInvite1.setOnClickListener(this);
        mLLInvite2.setOnClickListener(this);
        mChange.setOnClickListener(this);
        mCreate.setOnClickListener(this);

        // The counter shows the trimmed length, so text with only spaces around two letters reads
        // 2 against the 400 limit.
        mDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mLastNumber.setText(s.toString().trim().length() + "~400");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mOutDoor.setOnClickListener(this);
        mIndoor.setOnClickListener(this);
        mTreadmill.setOnClickListener(this);

        mMinSpeed.setOnClickListener(this);
        mMaxSpeed.setOnClickListener(this);

        // The switch only changes speedSwitch and the visibility of the speed row.
        mSbSpeed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                speedSwitch = isChecked ? 1 : 0;
                changeSpeedViewState();
            }
        });
    }

    private void setDescOnTouch() {
        // While the description holds more lines than it can show, the parent is asked not to
        // intercept touches so the text scrolls inside the field. Interception is allowed again on
        // ACTION_UP. Returning false leaves normal editing to the EditText.
        mDesc.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.desc) {
                    if (canVerticalScroll(mDesc)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * 文本输入框是否可以滚动
     */
    private boolean canVerticalScroll(EditText editText) {
        //内容行数超过最大显示行数时可滚动
        return editText.getLineCount() > editText.getMaxLines();
    }

    /**
     * Binds every view field; initViewState and initEvent use these references, so they only work
     * after this has run.
     */
    private void findView() {
        mLLSourceType = findViewById(R.id.ll_source_type);
        mTvSourceType = findViewById(R.id.tv_source_type);
        mSpeedTip = findViewById(R.id.speed_tip);
        mSpeedUnit = findViewById(R.id.speed_unit);
        mSbSpeed = findViewById(R.id.switch_speed);
        mCbOutDoor = findViewById(R.id.cb_outdoor);
        mCbIndoor = findViewById(R.id.cb_indoor);
        mCbTreadmill = findViewById(R.id.cb_treadmill);
        mOutDoor = findViewById(R.id.outdoor);
        mIndoor = findViewById(R.id.indoor);
        mTreadmill = findViewById(R.id.treadmill);
        mMinSpeed = findViewById(R.id.min_speed);
        mMaxSpeed = findViewById(R.id.max_speed);
        mDistanceType = findViewById(R.id.source_tye);
        mLLDistanceRank = findViewById(R.id.ll_distance_rank);
        mLimitDistance = findViewById(R.id.limit_distance);
        mLastNumber = findViewById(R.id.lastNumber);
        titleView = findViewById(R.id.titleView);
        mStartTime = findViewById(R.id.start_time);
        mEndTime = findViewById(R.id.end_time);
        mSendTime = findViewById(R.id.send_time);
        mLLPerson = findViewById(R.id.ll_person);
        mLLTeam = findViewById(R.id.ll_team);
        mIconPerson = findViewById(R.id.icon_person);
        mIconTeam = findViewById(R.id.icon_team);
        mTextPerson = findViewById(R.id.text_person);
        mTextTeam = findViewById(R.id.text_team);
        mLLInvite1 = findViewById(R.id.ll_invite_1);
        mLLInvite2 = findViewById(R.id.ll_invite_2);
        mIconInvite1 = findViewById(R.id.icon_invite_1);
        mIconInvite2 = findViewById(R.id.icon_invite_2);
        mTextInvite1 = findViewById(R.id.text_invite_1);
        mTextInvite2 = findViewById(R.id.text_invite_2);
        mNumberInvite1 = findViewById(R.id.number_invite_1);
        mNumberInvite2 = findViewById(R.id.number_invite_2);
        mNextInvite = findViewById(R.id.next_invite);
        mName = findViewById(R.id.name);
        mLimitStep = findViewById(R.id.limit_step);
        mTargetStep = findViewById(R.id.stand_step);
        mDesc = findViewById(R.id.desc);
        mPic = findViewById(R.id.pic);

        mChange = findViewById(R.id.change);
        mCreate = findViewById(R.id.create);
        view6 = findViewById(R.id.view6);
        view11 = findViewById(R.id.view11);
        mJoinTxt = findViewById(R.id.join_txt);
        mThemeName = findViewById(R.id.theme_name);

        mRLStepRank = findViewById(R.id.rl_step_rank);
        mRLStepStand = findViewById(R.id.rl_step_stand);
    }

    /**
     * Bounds and preselects the start date. With no start and no end chosen, the range runs from
     * today to the latest year and tomorrow is preselected. Otherwise the chosen start, or today,
     * is preselected. The upper bound is the chosen end date, or the latest year with today's
     * month and day. The lower bound is the chosen publish date, or today when that date is before
     * today or not chosen. For example, a publish date two days ahead makes that day the earliest
     * start.
     */
    private void selectStartTime() {

        if (TextUtils.isEmpty(startTimeStr) && TextUtils.isEmpty(endTimeStr)) {
            // The picker is given the lower-bound year, the upper-bound year, then the lower month
            // and day and the upper month and day, as the named arguments in the later call show.
            mMyDatePicker = new MyDatePicker(getActivity(), year, end, month, day, month, day);
            mMyDatePicker.setSelectedTime(newYear, newMonth, newDay);
        } else {

            if (!TextUtils.isEmpty(startTimeStr)) {
                String[] s1 = startTimeStr.split("-");
                selectYear = Integer.parseInt(s1[0]);
                selectMonth = Integer.parseInt(s1[1]);
                selectDay = Integer.parseInt(s1[2]);
            } else {
                selectYear = year;
                selectMonth = month;
                selectDay = day;
            }

            if (!TextUtils.isEmpty(endTimeStr)) {
                String[] s1 = endTimeStr.split("-");
                endYear = Integer.parseInt(s1[0]);
                endMonth = Integer.parseInt(s1[1]);
                endDay = Integer.parseInt(s1[2]);
            } else {
                endYear = end;
                endMonth = month;
                endDay = day;
            }

            //默认值
            startYear = year;
            startMonth = month;
            startDay = day;

            if (!TextUtils.isEmpty(sendTimeStr)) {
                String[] s1 = sendTimeStr.split("-");
                startYear = Integer.parseInt(s1[0]);
                startMonth = Integer.parseInt(s1[1]);
                startDay = Integer.parseInt(s1[2]);
            }
            // A publish date that is already past is never used as a bound; today replaces it.
            if (isBeforeToday(startYear, startMonth, startDay)) {
                startYear = year;
                startMonth = month;
                startDay = day;
            }

            mMyDatePicker = new MyDatePicker(getActivity(), startYear, endYear, startMonth, startDay, endMonth, endDay);
            mMyDatePicker.setSelectedTime(selectYear, selectMonth, selectDay);
        }

        mMyDatePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String sYear, String sMonth, String sDay) {
                // Pickers return their own parts, and they are joined with hyphens so every later
                // split("-") yields year, month and day.
                startTimeStr = sYear + "-" + sMonth + "-" + sDay;
                mStartTime.setText(startTimeStr);
            }
        });
    }

    /**
     * Bounds and preselects the end date. The earliest day is the chosen start, or today when none
     * is chosen. The latest year is the maximum year, and the upper month and day repeat the lower
     * ones. The chosen end is preselected, or the start date when no end is chosen yet.
     */
    private void selectEndTime() {
        if (TextUtils.isEmpty(startTimeStr) && TextUtils.isEmpty(endTimeStr)) {
            mMyDatePicker = new MyDatePicker(getActivity(), year, end, month, day, month, day);
            mMyDatePicker.setSelectedTime(newYear, newMonth, newDay);
        } else {

            if (!TextUtils.isEmpty(startTimeStr)) {
                String[] s1 = startTimeStr.split("-");
                startYear = Integer.parseInt(s1[0]);
                startMonth = Integer.parseInt(s1[1]);
                startDay = Integer.parseInt(s1[2]);
            } else {
                startYear = year;
                startMonth = month;
                startDay = day;
            }

            if (!TextUtils.isEmpty(endTimeStr)) {
                String[] s1 = endTimeStr.split("-");
                endYear = Integer.parseInt(s1[0]);
                endMonth = Integer.parseInt(s1[1]);
                endDay = Integer.parseInt(s1[2]);
            } else {
                endYear = startYear;
                endMonth = startMonth;
                endDay = startDay;
            }
            // For a running activity or a relaunch, the stored original end becomes the earliest
            // choice, so an end date can only move later. On relaunch the end date is not copied
            // from the detail, so originalEndTime is empty and this branch is skipped.
            if (isStarted && !TextUtils.isEmpty(originalEndTime)) {
                String[] s1 = originalEndTime.split("-");
                startYear = Integer.parseInt(s1[0]);
                startMonth = Integer.parseInt(s1[1]);
                startDay = Integer.parseInt(s1[2]);
            }

            mMyDatePicker = new MyDatePicker(getActivity(), startYear, end, startMonth, startDay, startMonth, startDay);
            mMyDatePicker.setSelectedTime(endYear, endMonth, endDay);
        }

        mMyDatePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String sYear, String sMonth, String sDay) {
                endTimeStr = sYear + "-" + sMonth + "-" + sDay;
                mEndTime.setText(endTimeStr);
            }
        });
    }

    /**
     * Bounds the publish date between today and the start date, so a start date has to be chosen
     * first. A stored publish date is preselected, raised to today when it has passed.
     */
    private void selectSendTime() {

        if (TextUtils.isEmpty(startTimeStr)) {
            ToastUtil.showLong(AppUtils.getApp(), "请先选择活动开始时间");
            return;
        }

        String[] s1 = startTimeStr.split("-");
        startYear = Integer.parseInt(s1[0]);
        startMonth = Integer.parseInt(s1[1]);
        startDay = Integer.parseInt(s1[2]);
        mMyDatePicker = new MyDatePicker(getActivity(), year, startYear, month, day, startMonth, startDay);

        if (TextUtils.isEmpty(sendTimeStr)) {
            sendYear = year;
            sendMonth = month;
            sendDay = day;
        } else {
            String[] s2 = sendTimeStr.split("-");
            sendYear = Integer.parseInt(s2[0]);
            sendMonth = Integer.parseInt(s2[1]);
            sendDay = Integer.parseInt(s2[2]);
        }
        // A stored publish date before today is raised to today before it is preselected.
        if (isBeforeToday(sendYear, sendMonth, sendDay)) {
            sendYear = year;
            sendMonth = month;
            sendDay = day;
        }

        long start = TimeUtils.stringY_M_DToMil(startTimeStr);
        // Start of the day three days before the start date. If the start is ten days away, this
        // lands seven days ahead, is not before now, and is preselected while no publish date is
        // chosen. If the start is tomorrow, this is already past, so the stored or today's date is
        // preselected instead.
        long newData = TimeChaneUtils.startTimeOfDay(start, -3);

        long nowMills = TimeUtils.getNowMills();
        String dayStr = TimeUtils.milToY_M_D(newData);
        //开始前三天不早于当前时间且未选过发布时间时，默认选中开始前三天
        if (newData >= nowMills && TextUtils.isEmpty(sendTimeStr)) {
            String[] s3 = dayStr.split("-");
            // These locals shadow the today fields, which stay unchanged.
            int year = Integer.parseInt(s3[0]);
            int month = Integer.parseInt(s3[1]);
            int day = Integer.parseInt(s3[2]);
            mMyDatePicker.setSelectedTime(year, month, day);
        } else {
            mMyDatePicker.setSelectedTime(sendYear, sendMonth, sendDay);
        }
        mMyDatePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String sYear, String sMonth, String sDay) {
                sendTimeStr = sYear + "-" + sMonth + "-" + sDay;
                mSendTime.setText(sendTimeStr);
            }
        });
    }

    /**
     * Compares year, then month, then day against today. With today as the 5th, the 4th of the
     * same month gives true and the 5th gives false, so today itself counts as not before.
     */
    private boolean isBeforeToday(int y, int m, int d) {
        return y < year || (y == year && (m < month || (m == month && d < day)));
    }

    /**
     * Switches to personal mode and does nothing if it is already active. It relabels the two
     * invite options and clears every earlier participant choice: ids, number, every department's
     * selected flag and both invite icons.
     */
    private void selectPerson() {
        if (joinWay == 1) {
            return;
        }
        joinWay = 1;//参与形式1个人 2团队
        mLLPerson.setBackgroundResource(R.drawable.bg_create_active_type_selected);
        mLLTeam.setBackgroundResource(R.drawable.bg_create_active_type_unselected);
        mNumberInvite1.setText("");
        mNumberInvite2.setText("");
        mNumberInvite1.setVisibility(View.GONE);
        mNextInvite.setVisibility(View.GONE);
        mIconPerson.setImageResource(R.drawable.icon_common_single_selected);
        mTextPerson.setTextColor(ContextCompat.getColor(this, R.color.color_F84B62));
        mIconTeam.setImageResource(R.drawable.icon_common_single_unselected);
        mTextTeam.setTextColor(ContextCompat.getColor(this, R.color.color_9696A6));
        mTextInvite1.setText("邀请所有成员参与");
        mTextInvite2.setText("选择部门成员参与");


        //清空上次输入信息
        ids.clear();
        number = 0;
        // Runs after ids is cleared, so the sync sets every selected flag in the tree and the flat
        // list to false.
        resetDepartments();

        mNumberInvite1.setText("");
        mNumberInvite2.setText("");
        mIconInvite1.setImageResource(R.drawable.icon_common_single_unselected);
        mIconInvite2.setImageResource(R.drawable.icon_common_single_unselected);
    }

    /**
     * Team-mode counterpart of selectPerson, with the same early return and the same full reset.
     * It also shows the team count text and the arrow that the personal mode hides.
     */
    private void selectTeam() {
        if (joinWay == 2) {
            return;
        }
        joinWay = 2;
        mLLPerson.setBackgroundResource(R.drawable.bg_create_active_type_unselected);
        mLLTeam.setBackgroundResource(R.drawable.bg_create_active_type_selected);
        mNumberInvite1.setText("");
        mNumberInvite2.setText("");
        mNumberInvite1.setVisibility(View.VISIBLE);
        mNextInvite.setVisibility(View.VISIBLE);
        mIconPerson.setImageResource(R.drawable.icon_common_single_unselected);
        mTextPerson.setTextColor(ContextCompat.getColor(this, R.color.color_9696A6));
        mIconTeam.setImageResource(R.drawable.icon_common_single_selected);
        mTextTeam.setTextColor(ContextCompat.getColor(this, R.color.color_F84B62));
        mTextInvite1.setText("按部门分队");
        mTextInvite2.setText("按一级部门分队");

        //清空上次输入信息
        ids.clear();
        number = 0;
        resetDepartments();

        mNumberInvite1.setText("");
        mNumberInvite2.setText("");
        mIconInvite1.setImageResource(R.drawable.icon_common_single_unselected);
        mIconInvite2.setImageResource(R.drawable.icon_common_single_unselected);
    }

    /**
     * Starts at 1, matching the personal mode shown first; selectPerson returns at once while it
     * is 1, so a first call from activeDetail does not reset anything.
     */
    private int joinWay = 1;// 1个人 2团队
    /**
     * Stays 0 until an invite option is tapped or restored, and createActive refuses to submit
     * while it is 0.
     */
    private int inviteType = 0;//邀请成员 1：个人所有成员 2：个人选部门 3：团队按部门分队 4：团队按一级部门分队

    /**
     * In personal mode this selects inviting every member. In team mode it selects teams by
     * department and opens the flat department picker with request code 2, passing the current
     * count, ids and flat list.
     */
    private void clickInvite1() {

        mIconInvite1.setImageResource(R.drawable.icon_common_single_selected);
        mIconInvite2.setImageResource(R.drawable.icon_common_single_unselected);
        mNumberInvite2.setText("");

        if (joinWay == 1) {//个人 所有成员参与

            // Choices from a different invite option are cleared; tapping the same option again
            // keeps them.
            if (inviteType != 1) {//重置
                ids.clear();
                number = 0;
                resetDepartments();
            }
            inviteType = 1;

        } else {//按部门分队
            if (inviteType != 3) {//重置
                ids.clear();
                number = 0;
                resetDepartments();
            }
            inviteType = 3;

            // Shows the count already held; onActivityResult updates it after the picker returns.
            mNumberInvite1.setText("已选" + ids.size() + "团队");
            StartAllDepartmentActivity startAllDepartmentActivity = new StartAllDepartmentActivity(number, ids, mCompanyAllDepartmentList);
            WillUriRouter.startActForResult(getActivity(), "rungroup.apply.AllDepartmentActivity", startAllDepartmentActivity, 2);
        }
    }

    /**
     * Selects the second invite option and opens the tree picker with request code 1 once the
     * tree, its children and the flat list are all loaded. In personal mode earlier ids are kept,
     * while in team mode switching from another option clears them. When data is missing,
     * getDepartment, called right after this from onClick, shows a message and reloads.
     */
    private void clickInvite2() {
        mIconInvite1.setImageResource(R.drawable.icon_common_single_unselected);
        mIconInvite2.setImageResource(R.drawable.icon_common_single_selected);
        mNumberInvite1.setText("");

        if (joinWay == 1) {//个人
            inviteType = 2;
            mNumberInvite2.setText("已选" + number + "人");

        } else {//按一级部门分队
            if (inviteType != 4) {//重置
                ids.clear();
                number = 0;
                resetDepartments();
            }
            inviteType = 4;
            mNumberInvite2.setText("已选" + ids.size() + "团队");

        }

        // Without loaded department data no picker opens; only the option and its count text
        // change.
        if (mCompanyDepartmentBean != null && mCompanyDepartmentBean.children != null && mCompanyAllDepartmentList != null) {
            StartActiveDepartmentActivity data = new StartActiveDepartmentActivity(joinWay, number, ids, mCompanyDepartmentBean);
            WillUriRouter.startActForResult(getActivity(), "rungroup.apply.ActiveDepartmentActivity", data, 1);
        }
    }


    /**
     * Handles the three picker results: 1 from the tree picker, 2 from the flat picker and 3 from
     * the theme picker. Anything not RESULT_OK or without data is ignored, so a cancelled picker
     * leaves ids and number unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && data != null) {

            // The returned ids replace the current list, and the count text matching the active
            // invite type is refreshed.
            if (requestCode == 1) {
                ids = data.getIntegerArrayListExtra("ids");
                number = data.getIntExtra("number", 0);
                if (inviteType == 2) {
                    mNumberInvite2.setText("已选" + number + "人");
                } else if (inviteType == 3) {
                    mNumberInvite1.setText("已选" + ids.size() + "团队");
                } else if (inviteType == 4) {
                    mNumberInvite2.setText("已选" + ids.size() + "团队");
                }


                //重置全部成员的选中状态
                if (mCompanyDepartmentBean != null && mCompanyDepartmentBean.children != null && mCompanyAllDepartmentList != null) {
                    // Syncs the tree's selected flags with the returned ids, so the tree matches
                    // the picker result when it is reopened and when createActive builds params
                    // from those flags.
                    resetDepartmentState(mCompanyDepartmentBean.children);//重置子部门下成员状态
                }

            }
            if (requestCode == 2) {
                ids = data.getIntegerArrayListExtra("ids");
                number = data.getIntExtra("number", 0);

                // The flat picker is only opened for invite type 3, whose count is shown in the
                // first option.
                mNumberInvite1.setText("已选" + ids.size() + "团队");

                //重置全部成员的选中状态
                if (mCompanyDepartmentBean != null && mCompanyDepartmentBean.children != null && mCompanyAllDepartmentList != null) {
                    resetAllDepartmentState(mCompanyAllDepartmentList);
                }
            }

            if (requestCode == 3) {//修改主题
                // Falls back to theme 1 when the result carries no bg_style.
                bg_style = data.getIntExtra("bg_style", 1);
                String themenName = data.getStringExtra("themenName");
                String banner_img = data.getStringExtra("banner_img");
                mThemeName.setText("#" + themenName + "#");
                FrescoUtil.load(banner_img, mPic, 170, 62);

                //重置全部成员的选中状态
                if (mCompanyDepartmentBean != null && mCompanyDepartmentBean.children != null && mCompanyAllDepartmentList != null) {
                    resetDepartmentState(mCompanyDepartmentBean.children);//重置子部门下成员状态
                    resetAllDepartmentState(mCompanyAllDepartmentList);//重置全部成员状态
                }
            }

        }
    }

    /**
     * Collects ids depth first: a department's children are appended before the department itself.
     * It appends into the given list and returns that same list, which is also returned unchanged
     * for a null input.
     */
    private List<Integer> getDepartmentChildId(List<CompanyDepartmentBean> list, List<Integer> childrens) {
        if (list == null) {
            return childrens;
        } else {
            for (CompanyDepartmentBean d : list) {
                if (d.children != null) {
                    getDepartmentChildId(d.children, childrens);
                }
                childrens.add(d.id);
            }
        }
        return childrens;
    }

    /**
     * Brings every selected flag in the tree and the flat list in line with ids; it does nothing
     * until all department data has loaded.
     */
    private void resetDepartments() {//重置全部成员的选中状态
        if (mCompanyDepartmentBean != null && mCompanyDepartmentBean.children != null && mCompanyAllDepartmentList != null) {
            resetDepartmentState(mCompanyDepartmentBean.children);//重置子部门下成员状态
            resetAllDepartmentState(mCompanyAllDepartmentList);//重置全部成员状态
        }
    }

    /**
     * Recursive: each department, and every department below it, is marked selected exactly when
     * its id is in ids.
     */
    private void resetDepartmentState(List<CompanyDepartmentBean> companyDepartmentList) {
        for (CompanyDepartmentBean departmentBean : companyDepartmentList) {

            if (departmentBean.children != null) {//有子部门
                resetDepartmentState(departmentBean.children);
            }

            if (ids.contains(departmentBean.id)) {
                departmentBean.selected = true;
            } else {
                departmentBean.selected = false;
            }

        }
    }

    /**
     * Flat version of the sync, with no descent into children.
     */
    private void resetAllDepartmentState(List<CompanyDepartmentBean> companyDepartmentList) {
        for (CompanyDepartmentBean departmentBean : companyDepartmentList) {

            if (ids.contains(departmentBean.id)) {
                departmentBean.selected = true;
            } else {
                departmentBean.selected = false;
            }
        }
    }

    /**
     * Reads the form, validates it in a fixed order and sends it. The order is name, name length
     * of at least 2, start, end and publish dates, participant choice, then step limits for step
     * types. The first failure shows one message and stops, so at most one message appears per
     * tap.
     */
    private void createActive() {

        //每人每日步数上限
        String s = mLimitStep.getText().toString().trim();
        // An empty field becomes 0, which the step checks below reject for sport types 3 and 4.
        upper_limit = TextUtils.isEmpty(s) ? 0 : Integer.parseInt(s);

        //一天目标步数
        s = mTargetStep.getText().toString().trim();
        target = TextUtils.isEmpty(s) ? 0 : Integer.parseInt(s);

        name = mName.getText().toString().trim();
        description = mDesc.getText().toString().trim();
        start_at = mStartTime.getText().toString().trim();//用户选择的 开始时间
        end_at = mEndTime.getText().toString().trim();//结束时间
        publish_at = mSendTime.getText().toString().trim(); //发布时间

        // Rebuilt from the flags on every submit: outdoor gives 1, indoor 2 and treadmill 3, so
        // outdoor plus treadmill gives [1, 3].
        if (sport_type == 1 || sport_type == 2) {//里程排位

            sportTypesList.clear();

            if (flg_outdoor == 1) {
                sportTypesList.add(1);
            }
            if (flg_indoor == 1) {
                sportTypesList.add(2);
            }
            if (flg_treadmill == 1) {
                sportTypesList.add(3);
            }

            source_types = WillJsonParseUtils.obj2Json(sportTypesList);
        }

        if (joinWay == 1) {
            jointype = 1;
        } else {
            jointype = 2;
        }

        // Only one missing field is reported, the first in the order of these checks.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(start_at) || TextUtils.isEmpty(end_at) || TextUtils.isEmpty(publish_at)) {
            if (TextUtils.isEmpty(name)) {
                ToastUtil.showLong(AppUtils.getApp(), "请输入活动名称");
                return;
            } else if (name.length() < 2) {
                ToastUtil.showLong(AppUtils.getApp(), "活动名称最少2个字");
                return;
            } else if (TextUtils.isEmpty(start_at)) {
                ToastUtil.showLong(AppUtils.getApp(), "请选择开始时间");
                return;
            } else if (TextUtils.isEmpty(end_at)) {
                ToastUtil.showLong(AppUtils.getApp(), "请选择结束时间");
                return;
            } else if (TextUtils.isEmpty(publish_at)) {
                ToastUtil.showLong(AppUtils.getApp(), "请选择发布时间");
                return;
            }
        }

        // Repeats the length check for the case where every field is filled, which skips the block
        // above.
        if (name.length() < 2) {
            ToastUtil.showLong(AppUtils.getApp(), "活动名称最少2个字");
            return;
        }
        // Inviting everyone (type 1) needs no ids; types 2 to 4 need at least one selected id.
        if (inviteType == 0) {
            ToastUtil.showLong(AppUtils.getApp(), "请选择参与成员");
            return;
        } else if (inviteType > 1 && ids.size() == 0) {
            ToastUtil.showLong(AppUtils.getApp(), "请选择参与成员");
            return;
        }

        // Ranges for step activities: the upper limit must be at least original_upper_limit and at
        // most 98000, and for type 4 the target must be at least original_target_step and not
        // above the upper limit. With default minimums, an upper limit of 500 is rejected, and a
        // target of 1200 with an upper limit of 1000 is rejected.
        if (sport_type == 3 || sport_type == 4) {//步数排位或达标必须填写参数

            if (sport_type == 4 && target <= 0) {
                ToastUtil.showLong(AppUtils.getApp(), "请输入每人每日目标步数");
                return;
            }
            if (upper_limit <= 0) {
                ToastUtil.showLong(AppUtils.getApp(), "请输入每人每日步数上限");
                return;
            }

            if (sport_type == 4 && target < original_target_step) {
                ToastUtil.showLong(AppUtils.getApp(), "每人每日目标步数不能小于" + original_target_step + "步");
                return;
            }

            if (upper_limit < original_upper_limit) {
                ToastUtil.showLong(AppUtils.getApp(), "每人每日步数上限不能小于" + original_upper_limit + "步");
                return;
            }

            if (upper_limit > 98000) {
                ToastUtil.showLong(AppUtils.getApp(), "步数上限不能超过98000步");
                return;
            }

            if (sport_type == 4 && target > upper_limit) {
                ToastUtil.showLong(AppUtils.getApp(), "每人每日目标步数不能大于" + upper_limit + "步");
                return;
            }
        }

        paramBeans.clear();
        // Types 1 and 3 send user_type 1 and types 2 and 4 send 2; the inviteType check above
        // guarantees one of these is set.
        if (inviteType == 1) {//个人所有成员
            user_type = 1;
        } else if (inviteType == 2) {//个人选部门
            user_type = 2;
        }

        if (inviteType == 3) {//团队按部门分队
            user_type = 1;
        } else if (inviteType == 4) {//团队按一级部门分队
            user_type = 2;
        }

        // Walks the tree and collects every selected id, children before their parent. Because the
        // flags were synced with ids, this gives the chosen departments in tree order.
        if (inviteType == 2 || inviteType == 4) {//个人选部门 or 团队按一级部门分队

            if (mCompanyDepartmentBean != null && mCompanyDepartmentBean.children != null) {
                createDepartmentParamData(mCompanyDepartmentBean.children);
            }
            params = WillJsonParseUtils.obj2Json(paramBeans);
        }

        if (inviteType == 3) {//团队按部门分队
            if (mCompanyAllDepartmentList != null) {
                createAllDepartmentParamData(mCompanyAllDepartmentList);
            }
            params = WillJsonParseUtils.obj2Json(paramBeans);
        }

        // Inviting every member sends an empty list instead of department ids.
        if (inviteType == 1 && joinWay == 1) {//个人所有成员参赛
            params = "[]";
        }


        LoadingDialogUtil.getInstance().showCancelWaitingDialog(getActivity(), "");

        // A relaunch sends 0 in place of the source activity's id, which was only needed to load
        // its detail.
        if (operateType == 3) {//再次发起活动
            activityid = 0;
        }

        // For step activities source_types is still null here, because it is only built for sport
        // types 1 and 2.
        mCreateActivePresenter.createActivivity(companyId, operateType, start_at, end_at, publish_at, name, description, sport_type, jointype, bg_style, params, activityid, user_type, target, upper_limit, source_types);
    }

    /**
     * Depth-first collection of selected ids into paramBeans; paramBeans must be cleared before
     * the first call.
     */
    private void createDepartmentParamData(List<CompanyDepartmentBean> companyDepartmentList) {

        for (CompanyDepartmentBean bean : companyDepartmentList) {
            if (bean.children != null) {//有子部门
                createDepartmentParamData(bean.children);
            }

            if (bean.selected) {
                paramBeans.add(bean.id);
            }
        }

    }

    /**
     * Collects selected ids from the flat list only, with no descent.
     */
    private void createAllDepartmentParamData(List<CompanyDepartmentBean> companyDepartmentList) {
        for (CompanyDepartmentBean bean : companyDepartmentList) {
            if (bean.selected) {
                paramBeans.add(bean.id);

            }
        }
    }

    /**
     * Keeps the tree and requests the flat list when the root has children, and leaves the loading
     * dialog open for that second call. Otherwise it requests the detail once and dismisses the
     * dialog right away.
     */
    @Override
    public void getCompanyDepartmentSuccess(CompanyDepartmentBean companyDepartmentBean) {//一级部门

        if (companyDepartmentBean != null) {
            if (companyDepartmentBean.children != null) {
                isHasDepartment = true;
                mCompanyDepartmentBean = companyDepartmentBean;

                mFirstDepartmentPresenter.getDepartments(companyId);
                return;
            }
        }
        requestDetailOnce();
        LoadingDialogUtil.getInstance().dismiss();
    }

    /**
     * The detail request is chained behind the department callbacks, and it is not made from this
     * path.
     */
    @Override
    public void getCompanyDepartmentFailed() {
        LoadingDialogUtil.getInstance().dismiss();
    }

    @Override
    public void getDepartmentSuccess(List<CompanyDepartmentBean> data) {//所有部门
        if (data != null) {
            if (data.size() > 0) {
                isHasDepartmentChild = true;

                mCompanyAllDepartmentList = data;
                // Walks backwards so removing an entry does not shift any index still to be
                // visited. For a list of a level 0 entry followed by two others, indexes 2 and 1
                // are kept and index 0 is removed.
                for (int i = mCompanyAllDepartmentList.size() - 1; i >= 0; i--) {
                    if (mCompanyAllDepartmentList.get(i).level == 0) {
                        mCompanyAllDepartmentList.remove(i);
                    }
                }
            }
        }
        // Loading the detail is chained behind this callback. For edit or relaunch the detail is
        // requested once the flat list response arrives, even when it is null or empty.
        requestDetailOnce();
        LoadingDialogUtil.getInstance().dismiss();
    }

    /**
     * The flag keeps a department reload from getDepartment from fetching the detail again; only
     * edit (2) and relaunch (3) load a detail.
     */
    private void requestDetailOnce() {
        if ((operateType == 2 || operateType == 3) && !isDetailRequested) {
            isDetailRequested = true;
            mCreateActivePresenter.detail(companyId, activityid);
        }
    }


    /**
     * Runs after an invite option is tapped. With both department sources loaded, it warns when a
     * department-based option is chosen but there are no child departments or flat entries.
     * Without them, it warns that departments are still loading and asks for the tree again.
     */
    private void getDepartment() {

        if (isHasDepartmentChild && isHasDepartment) {

            // children is known to be non-null because isHasDepartment is only set together with a
            // tree that has children.
            if (inviteType > 1 && (mCompanyDepartmentBean.children.size() == 0 || mCompanyAllDepartmentList.size() == 0)) {
                ToastUtil.showLong(AppUtils.getApp(), "请先创建子部门");
            }
        } else {
            if (inviteType > 1) {
                ToastUtil.showLong(AppUtils.getApp(), "正在获取部门，请稍后");
                mDepartmentPresenter.getCompanyDepartment(companyId);
            }
        }

    }


    /**
     * Fills the form from a stored activity. Edit copies the title, all three dates and the
     * description, while relaunch leaves them empty so new ones are chosen. Both restore the
     * theme, the step limits, the distance sources and the participants. A running activity or a
     * relaunch then replaces the participant controls with a fixed summary.
     */
    @Override
    public void activeDetail(ActiveDetailBean data) {
        if (operateType > 1) {//编辑或再次发起

            if (operateType == 2) {
                mName.setText(data.title);
                startTimeStr = data.start_time;
                mStartTime.setText(startTimeStr);
                endTimeStr = data.end_time;
                mEndTime.setText(endTimeStr);
                sendTimeStr = data.showtime;
                mSendTime.setText(sendTimeStr);
                mDesc.setText(data.desc);
                if (TextUtils.isEmpty(data.desc)) {
                    mLastNumber.setText("0~400");
                } else {
                    mLastNumber.setText(data.desc.length() + "~400");
                }
            }

            // The stored theme replaces the default set in initData.
            bg_style = data.bg_style;
            String active_theme = ActiveUtil.getBg(bg_style);
            FrescoUtil.load(active_theme, mPic, 170, 62);
            mThemeName.setText("#" + ActiveUtil.getTitle(bg_style) + "#");

            if (sport_type == 3 || sport_type == 4) {
                upper_limit = data.upper_limit;
                mLimitStep.setText(upper_limit + "");

                target = data.target;
                mTargetStep.setText(target + "");
            }

            if (sport_type == 1 || sport_type == 2) {
                // The stored source list replaces the local one, and all flags are cleared first
                // so only codes present in it end up set; codes other than 1, 2 and 3 are ignored.
                sportTypesList = data.source_types;
                flg_outdoor = 0;
                flg_indoor = 0;
                flg_treadmill = 0;
                mCbOutDoor.setChecked(false);
                mCbIndoor.setChecked(false);
                mCbTreadmill.setChecked(false);

                for (Integer i : sportTypesList) {
                    if (i == 1) {
                        flg_outdoor = 1;
                        mCbOutDoor.setChecked(true);
                    }
                    if (i == 2) {
                        flg_indoor = 1;
                        mCbIndoor.setChecked(true);

                    }
                    if (i == 3) {
                        flg_treadmill = 1;
                        mCbTreadmill.setChecked(true);
                    }
                }

                setDistanceTypeText();
            }

            // selectTeam clears ids, so the stored ids are restored only after it, and the count
            // text and icon are set last.
            if (data.jointype == 2) {
                selectTeam();
                restoreIds(data);

                if (data.user_type == 1) {
                    inviteType = 3;
                    mNumberInvite1.setText("已选" + ids.size() + "团队");
                    mIconInvite1.setImageResource(R.drawable.icon_common_single_selected);
                } else {
                    inviteType = 4;
                    mNumberInvite2.setText("已选" + ids.size() + "团队");
                    mIconInvite2.setImageResource(R.drawable.icon_common_single_selected);
                }
            } else {
                // At the default joinWay of 1 this returns at once, so nothing is reset.
                selectPerson();

                if (data.user_type == 1) {
                    inviteType = 1;
                    mIconInvite1.setImageResource(R.drawable.icon_common_single_selected);
                } else {
                    inviteType = 2;
                    // Only the department choice has stored ids; inviting everyone has none to
                    // restore.
                    restoreIds(data);
                    mNumberInvite2.setText("已选" + number + "人");
                    mIconInvite2.setImageResource(R.drawable.icon_common_single_selected);
                }
            }

            // For a running activity or a relaunch the participants cannot be changed: the mode
            // and invite rows are hidden and a summary of the stored mode and team or member count
            // is shown.
            if (data.status == 1 || operateType == 3) {
                isStarted = true;
                originalEndTime = endTimeStr;
                view6.setVisibility(View.GONE);
                view11.setVisibility(View.GONE);
                mLLPerson.setVisibility(View.GONE);
                mLLTeam.setVisibility(View.GONE);
                mLLInvite1.setVisibility(View.GONE);
                mLLInvite2.setVisibility(View.GONE);

                String jointxt;
                String countPoeple;
                if (data.jointype == 2) {
                    if (data.user_type == 1) {
                        countPoeple = "团队挑战赛 " + "按部门分队" + " 共" + ids.size() + "团队";

                    } else {
                        countPoeple = "团队挑战赛 " + "按一级部门分队" + " 共" + ids.size() + "团队";
                    }

                } else {
                    if (data.user_type == 1) {
                        countPoeple = "个人挑战赛 " + "邀请所有成员参与" + " ";
                    } else {
                        countPoeple = "个人挑战赛 " + "选择部门成员参与" + " 共" + number + "人";
                    }
                }
                jointxt = countPoeple;

                mJoinTxt.setVisibility(View.VISIBLE);
                mJoinTxt.setText(jointxt);

                // For sport type 1 the source checkboxes give way to plain text of the chosen
                // sources.
                if (sport_type == 1) {
                    mLLSourceType.setVisibility(View.GONE);
                    mTvSourceType.setVisibility(View.VISIBLE);
                }

                // Editing a running activity locks the start date, the publish date and both step
                // inputs. It also makes the stored step values the new minimums, so the step
                // checks in createActive still pass with the locked values.
                if (data.status == 1 && operateType == 2) {//进行中活动 步数相关输入框置灰
                    original_upper_limit = data.upper_limit;
                    original_target_step = data.target;

                    mStartTime.setTextColor(Color.parseColor("#7B7B82"));
                    mStartTime.setEnabled(false);
                    mSendTime.setTextColor(Color.parseColor("#7B7B82"));
                    mSendTime.setEnabled(false);
                    mLimitStep.setTextColor(Color.parseColor("#7B7B82"));
                    mLimitStep.setEnabled(false);
                    mTargetStep.setTextColor(Color.parseColor("#7B7B82"));
                    mTargetStep.setEnabled(false);
                }
            }
        }
    }

    /**
     * Copies the stored ids and count, then syncs the selected flags with them: the tree for
     * department-based options (user_type 2) and the flat list otherwise. Each sync is skipped
     * when its structure has not loaded.
     */
    private void restoreIds(ActiveDetailBean detail) {
        ids = detail.joinusers;
        number = detail.count_user;

        if (joinWay == 1 && detail.user_type == 2) {//个人选部门
            if (mCompanyDepartmentBean != null && mCompanyDepartmentBean.children != null) {
                resetDepartmentState(mCompanyDepartmentBean.children);//重置子部门下成员状态
            }
        }
        if (detail.user_type == 2) {

            if (mCompanyDepartmentBean != null && mCompanyDepartmentBean.children != null) {
                resetDepartmentState(mCompanyDepartmentBean.children);
            }
        } else {
            if (mCompanyAllDepartmentList != null) {
                resetAllDepartmentState(mCompanyAllDepartmentList);
            }
        }
    }

    /**
     * The screen closes when the stored activity cannot be loaded.
     */
    @Override
    public void activeDetailFailed() {
        finish();
    }

    /**
     * Posts the operation type and returned page address so other screens can react, opens that
     * page, then closes this form.
     */
    @Override
    public void createActiveSuccess(CreateActiveSuccessBean data) {
        EventBus.getDefault().post(new EventCreateActive(operateType, data.jumpurl));
        WebViewActivity.startFromInside(getActivity(), data.jumpurl, "", "");
        finish();
    }

    @Override
    public void createDetailFailed() {

    }

    /**
     * Hides the keyboard first and drops taps that FastClickUtils counts as too fast. It then
     * dispatches by view; the back button is matched by its id because the title view receives
     * this same listener.
     */
    @Override
    public void onClick(View v) {
        KeyboardUtils.hideSoftInput(v);

        if (FastClickUtils.isFastClick()) {
            return;
        }

        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v == mStartTime) {
            selectStartTime();
        } else if (v == mEndTime) {
            selectEndTime();
        } else if (v == mSendTime) {
            selectSendTime();
        } else if (v == mLLPerson) {
            selectPerson();
        } else if (v == mLLTeam) {
            selectTeam();
        } else if (v == mLLInvite1) {
            clickInvite1();
            // Runs after the option handler so a missing department load is reported and retried.
            getDepartment();
        } else if (v == mLLInvite2) {
            clickInvite2();
            getDepartment();
        } else if (v == mChange) {
            // Request code 3 routes the chosen theme back through onActivityResult.
            SelectActiveThemeActivity.startActForResult(getActivity(), activeThemeList, 3);
        } else if (v == mCreate) {
            createActive();
        } else if (v == mOutDoor) {
            clickOutdoor();
        } else if (v == mIndoor) {
            clickIndoor();
        } else if (v == mTreadmill) {
            clickTreadmill();
        } else if (v == mMinSpeed) {
            selectMinSpeed();
        } else if (v == mMaxSpeed) {
            selectMaxSpeed();
        }
    }

    /**
     * Offers 1 to 5 and preselects the current minimum; only minSpeed and the label change.
     */
    private void selectMinSpeed() {

        String[] speedRange = {"1", "2", "3", "4", "5"};

        OneViewPicker picker = new OneViewPicker(getActivity(), speedRange, "");
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {

                minSpeed = Integer.parseInt(item);
                mMinSpeed.setText(item + "公里/时");
            }
        });

        picker.setSelectedItem(String.valueOf(minSpeed));
    }

    /**
     * Offers 6 to 15 and preselects the current maximum.
     */
    private void selectMaxSpeed() {
        String[] speedRange = {"6", "7", "8", "9", "10", "11", "12", "13", "14", "15"};
        OneViewPicker picker = new OneViewPicker(getActivity(), speedRange, "");
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {

                maxSpeed = Integer.parseInt(item);
                mMaxSpeed.setText(item + "公里/时");
            }
        });

        picker.setSelectedItem(String.valueOf(maxSpeed));
    }

    /**
     * Toggles the treadmill source but refuses to clear it when the other two are already off. For
     * example, with only the treadmill on, a tap shows a message and leaves it on. The description
     * text is refreshed either way.
     */
    private void clickTreadmill() {
        if (flg_treadmill == 0) {
            flg_treadmill = 1;
            mCbTreadmill.setChecked(true);
        } else {
            if (flg_indoor + flg_outdoor == 0) {
                ToastUtil.showLong(AppUtils.getApp(), "最少选择一项");
            } else {
                flg_treadmill = 0;
                mCbTreadmill.setChecked(false);
            }
        }

        setDistanceTypeText();
    }

    /**
     * Same toggle rule for indoor: it can only be cleared while outdoor or treadmill remains.
     */
    private void clickIndoor() {
        if (flg_indoor == 0) {
            flg_indoor = 1;
            mCbIndoor.setChecked(true);
        } else {
            if (flg_outdoor + flg_treadmill == 0) {
                ToastUtil.showLong(AppUtils.getApp(), "最少选择一项");
            } else {
                flg_indoor = 0;
                mCbIndoor.setChecked(false);
            }
        }

        setDistanceTypeText();
    }

    /**
     * Same toggle rule for outdoor: it can only be cleared while indoor or treadmill remains.
     */
    private void clickOutdoor() {
        if (flg_outdoor == 0) {
            flg_outdoor = 1;
            mCbOutDoor.setChecked(true);
        } else {
            if (flg_indoor + flg_treadmill == 0) {
                ToastUtil.showLong(AppUtils.getApp(), "最少选择一项");
            } else {
                flg_outdoor = 0;
                mCbOutDoor.setChecked(false);
            }
        }

        setDistanceTypeText();
    }

    /**
     * Builds the ranking description and the plain source text from the flags. Indoor and
     * treadmill add a leading separator, so when outdoor is off the first character is stripped.
     * For example, indoor plus treadmill becomes indoor and treadmill joined by one separator.
     */
    private void setDistanceTypeText() {
        String types = "";
        String typesSource = "";
        if (flg_outdoor == 1) {
            types += "户外跑";
            typesSource += "户外跑";
        }
        if (flg_indoor == 1) {
            types += "、室内跑";
            typesSource += " 室内跑";
        }
        if (flg_treadmill == 1) {
            types += "、跑步机";
            typesSource += " 跑步机";
        }

        if (types.startsWith("、")) {
            types = types.substring(1, types.length());
        }
        if (typesSource.startsWith(" ")) {
            typesSource = typesSource.substring(1, typesSource.length());
        }

        types += "产生的里程数据将被纳入排行榜";
        mDistanceType.setText(types);

        mTvSourceType.setText(typesSource);
    }

    /**
     * Shows or hides the whole speed range row together, based only on speedSwitch.
     */
    private void changeSpeedViewState() {

        if (speedSwitch == 0) {
            mSpeedTip.setVisibility(View.GONE);
            mSpeedUnit.setVisibility(View.GONE);
            mMinSpeed.setVisibility(View.GONE);
            mMaxSpeed.setVisibility(View.GONE);
        } else {
            mSpeedTip.setVisibility(View.VISIBLE);
            mSpeedUnit.setVisibility(View.VISIBLE);
            mMinSpeed.setVisibility(View.VISIBLE);
            mMaxSpeed.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Releases the department and create presenters when the screen is destroyed, each only when
     * it was created.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mDepartmentPresenter != null) {
            mDepartmentPresenter.onDestroy();
        }

        if (mCreateActivePresenter != null) {
            mCreateActivePresenter.onDestroy();
        }
    }
}
