/*
 * Shows the result screen for an indoor workout record and lets the user save it, rate how the
 * session felt and share it as one stitched long image. The presenter pushes the record in through
 * setData, which fills the summary and builds the per-kilometre list and the cadence, stride and
 * heart-rate charts from lists held on BaseApplication. The save button and both dialogs upload
 * through the presenter, which answers with addSportRecordsSucceed or addSportRecordsFailed; the
 * success path re-marks abnormal kilometres and can override the displayed totals. The chart axis
 * formatters keep their label de-duplication state in shared fields, and autoUploadRecord only
 * starts an upload if it runs before initData.
 */
package com.calvoria.run.indoor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.calvoria.run.R;
import com.calvoria.run.datashare.LongPicShareActivity;
import com.calvoria.run.indoor.presenter.IndoorRunCountPresenter;
import com.calvoria.run.indoor.view.IRunCountView;
import com.calvoria.run.trace.adapter.PerKiloAdapter;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BaseUnCancelOkhttpActivity;
import com.calvoria.zbase.bean.RunExtend;
import com.calvoria.zbase.bean.RunOverResult;
import com.calvoria.zbase.bean.eventbus.AddRecordsEvent;
import com.calvoria.zbase.data.StartCardPicShareActivity;
import com.calvoria.zbase.data.StartFeedBackActivity;
import com.calvoria.zbase.data.StartRunCountActivity;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.DateUtils;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.NetworkUtils;
import com.calvoria.zbase.utils.NumberUtils;
import com.calvoria.zbase.utils.ScreenShortUtil;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.charting.charts.LineChart;
import com.calvoria.zbase.widget.charting.components.AxisBase;
import com.calvoria.zbase.widget.charting.components.Legend;
import com.calvoria.zbase.widget.charting.components.XAxis;
import com.calvoria.zbase.widget.charting.components.YAxis;
import com.calvoria.zbase.widget.charting.data.Entry;
import com.calvoria.zbase.widget.charting.data.LineData;
import com.calvoria.zbase.widget.charting.data.LineDataSet;
import com.calvoria.zbase.widget.charting.formatter.IAxisValueFormatter;
import com.calvoria.zbase.widget.charting.interfaces.datasets.ILineDataSet;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.dialog.RunDataErrorTipDialog;
import com.tencent.qcloud.tuikit.tuichat.util.ImNumberUtils;
import com.umeng.socialize.UMShareAPI;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 室内运动记录结果页
 */
public class RunCountActivity extends BaseUnCancelOkhttpActivity implements IRunCountView {

    private NestedScrollView ll_view; //主内容
    /**
     * Attached to ll_view in initView; its peek height sets the top part of the stitched share
     * image, and it is collapsed after a successful save.
     */
    private BottomSheetBehavior mBottomSheetBehavior;
    private RecyclerView rv_per_kilo; //每公里配速
    private LineChart chart_frequency; //步频曲线图
    private LineChart chart_stride; //步幅曲线图
    private LineChart chart_heart; //心率曲线图
    /**
     * Record received in setData; the share paths read its type, times, distance, calorie and
     * speed from it.
     */
    private StartRunCountActivity traceMapBean;
    private RelativeLayout rl_person, noBg,rl_mood_result,rl_qrcode;
    private LinearLayout ll_per_kilo,ll_frequency,ll_stride,ll_mood,ll_abnormal,ll_heart;
    private ImageView mBack, mShare;

    private TextView mBtnSave, mDistance, mTime, mCalorie, mSpeed, mTitle, mDate, mName, mUnit, distanceUnit, tv_mood,tv_mood2,
            tv_per_unit, step_frequency_total,step_frequency_avg,step_stride_avg,step_altitude_total,tv_select_tip, tv_abnormal,tv_feed,
            heart_avg,heart_min,heart_max,tvTimeText,tvKaclText,tvErrorTip,tvErrorMiles;
    private ImageView iv_select;
    private LinearLayout easy,ok,hard;
    private SimpleDraweeView mPic;

    /**
     * Point lists read from BaseApplication in setData and possibly null; entries are changed in
     * place: extend_miles flags, heart-rate key_x and zero stride key_y.
     */
    private ArrayList<RunExtend> extend_miles,extend_frequency,extend_stride,extend_heart_rate;
    /**
     * mood_type holds the last tapped mood until addSportMoodSuccess reads it; sport_record_id is
     * only assigned in addSportRecordsSucceed; lastValue1 and xLeft1 to xLeft3 are label state
     * shared by the heart and cadence chart formatters, xLeft4 to xLeft6 by the stride chart;
     * startTime is the start in seconds.
     */
    private int sport_record_id,mood_type,sport_type,data_source,lastValue1,xLeft1,xLeft2,
            xLeft3,xLeft4,xLeft5,xLeft6,xLeft7,xLeft8,xLeft9,startTime;

    /**
     * abnormalMsg is the text shown by the abnormal-data dialog; lastValue2 is the stride chart's
     * label de-duplication state.
     */
    private String device_model,abnormalMsg,lastValue2;
    /**
     * Set by autoUploadRecord and read only in initData to start an upload without a tap.
     */
    private boolean isAutoUploadData;

    //截长图分享所需的图片
    private Bitmap mMapBitmap;
    /**
     * Section screenshots captured on the first long share and reused on later shares; the header
     * bitmap in mMapBitmap is captured again each time.
     */
    private List<Bitmap> mBitmaps;

    /**
     * Created in initData; every upload and mood request goes through it, and it is released in
     * onDestroy.
     */
    private IndoorRunCountPresenter mPresenter;
    /**
     * Back-press confirmation and the offline-saved retry prompt, both built once in createDlg.
     */
    private CommonConfirmDialog mBackTipDialog ,mSaveLocalDlg;

    /**
     * Only created when a non-swim record has per-kilometre points, so the abnormal re-marking in
     * addSportRecordsSucceed checks it for null.
     */
    private PerKiloAdapter mPerKiloAdapter;

    /**
     * Touches mBtnSave, so it needs initView to have run; the flag only matters if initData has
     * not yet run.
     */
    @Override
    public void autoUploadRecord() {
        mBtnSave.setVisibility(View.GONE);
        isAutoUploadData = true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_run_count;
    }

    /**
     * After this the back press no longer prompts, because onBackPressed checks the button's
     * visibility.
     */
    @Override
    public void goneSaveBtn() {
        mBtnSave.setVisibility(View.GONE);
    }

    /**
     * The presenter must exist before any dialog or button listener fires, since each of them
     * calls it.
     */
    @Override
    public void initData() {
        mPresenter = new IndoorRunCountPresenter(this);
        createDlg();
        // Auto-upload shows a non-cancellable waiting dialog, unlike the manual save button's
        // cancellable one.
        if (isAutoUploadData){
            LoadingDialogUtil.getInstance().showWaitingDialog(getActivity(),"数据上传中");
            mPresenter.addUserSportRecord();
        }
        // Created here, so createLongShareData depends on initData having run.
        mBitmaps = new ArrayList<>();
    }

    /**
     * The back dialog uploads or finishes; the offline dialog retries or just closes and leaves
     * the screen open.
     */
    private void createDlg() {
        mBackTipDialog = new CommonConfirmDialog();
        mBackTipDialog.initData(new CommonConfirmDialog.InitBean("提示", "跑步数据还未保存，确定退出吗？", "保存数据", "退出"), 1);
        mBackTipDialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fullScreen();
                mBackTipDialog.dismiss();
                // The dialog is already dismissed, so an offline tap closes it without uploading.
                if (!NetworkUtils.isConnected()) {
                    return;
                }
                // The fast-click guard keeps two quick taps from sending the record twice.
                if (!FastClickUtils.isFastClick()) {
                    LoadingDialogUtil.getInstance().showWaitingDialog(getActivity(),"数据上传中");
                    mPresenter.addUserSportRecord();
                }
            }
        });
        mBackTipDialog.setOnExitListenerClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBackTipDialog.dismiss();
                finish();
            }
        });
        mSaveLocalDlg = new CommonConfirmDialog();
        // Type 3 with createData, unlike the back dialog's initData with type 1.
        mSaveLocalDlg.createData(new CommonConfirmDialog.InitBean("提示", "运动数据上传失败，已离线保存到本地，稍后可到【我的】 - 【运动数据】上传。\n离线保存的运动记录需当日24点前上传", "现在重试", "稍后上传"), 3);
        mSaveLocalDlg.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fullScreen();
                // Returns before dismissing, so when offline the retry dialog stays on screen for
                // another try.
                if (!NetworkUtils.isConnected()) {
                    return;
                }

                mSaveLocalDlg.dismiss();
                if (!FastClickUtils.isFastClick()) {
                    LoadingDialogUtil.getInstance().showWaitingDialog(getActivity(),"数据上传中");
                    mPresenter.addUserSportRecord();
                }
            }
        });
        // Closing only dismisses the dialog; the save button keeps its offline text and a back
        // press still prompts.
        mSaveLocalDlg.setOnExitListenerClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fullScreen();
                mSaveLocalDlg.dismiss();
            }
        });
    }

    @Override
    public void initEvent() {
        // Manual save: does nothing offline, otherwise replaces any waiting dialog with a
        // cancellable one and uploads.
        mBtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtils.isConnected()) {
                    return;
                }
                if (!FastClickUtils.isFastClick()) {
                    // Dismissing first keeps only one loading dialog shown by this path.
                    LoadingDialogUtil.getInstance().dismiss();
                    LoadingDialogUtil.getInstance().showCancelWaitingDialog(getActivity(), "数据上传中");
                    mPresenter.addUserSportRecord();
                }
            }
        });
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createLongShareData();

            }
        });
        // The three mood buttons store 1, 2 or 3 before the request because addSportMoodSuccess
        // reads the field, not the request argument.
        easy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mood_type = 1;
                addSportMood(mood_type);
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mood_type = 2;
                addSportMood(mood_type);
            }
        });
        hard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mood_type = 3;
                addSportMood(mood_type);
            }
        });
        // The feedback screen is opened through the router by its class-name string, passing a
        // StartFeedBackActivity argument built with false.
        tv_feed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到反馈页面
                WillUriRouter.startAct(getActivity(), "com.calvoria.setting.feedback.FeedbackActivity", new StartFeedBackActivity(false));
            }
        });
        // Reopens the same dialog that addSportRecordsSucceed shows automatically, using the
        // current abnormalMsg.
        tv_abnormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRunDataErrorMsg();
            }
        });

    }

    /**
     * Only binds views; the record data arrives later through setData.
     */
    @Override
    public void initView() {
        StatusBarUtils.changeFullScreen(this, true);
        mDistance = (TextView) findView(R.id.distance);
        mTime = (TextView) findView(R.id.time);
        mCalorie = (TextView) findView(R.id.caloria);
        mSpeed = (TextView) findView(R.id.speed);
        mBtnSave = (TextView) findView(R.id.btn_save);
        mUnit = (TextView) findView(R.id.unit);
        mPic = findViewById(R.id.iv_pic);
        mName = findViewById(R.id.tv_name);
        mDate = findViewById(R.id.tv_date);
        mBack = findViewById(R.id.iv_back);
        mShare = findViewById(R.id.iv_share);
        mTitle = findViewById(R.id.title);
        distanceUnit = findViewById(R.id.distanceUnit);
        ll_per_kilo = findViewById(R.id.ll_per_kilo);
        ll_frequency = findViewById(R.id.ll_frequency);
        ll_stride = findViewById(R.id.ll_stride);
        tv_per_unit = findViewById(R.id.tv_per_unit);
        step_frequency_total = findViewById(R.id.step_frequency_total);
        step_frequency_avg = findViewById(R.id.step_frequency_avg);
        step_stride_avg = findViewById(R.id.step_stride_avg);
        step_altitude_total = findViewById(R.id.step_altitude_total);
        rv_per_kilo = findViewById(R.id.rv_per_kilo);
        chart_frequency = findViewById(R.id.chart_frequency);
        chart_stride = findViewById(R.id.chart_stride);
        ll_heart = findViewById(R.id.ll_heart);
        chart_heart = findViewById(R.id.chart_heart);
        ll_mood = findViewById(R.id.ll_mood);
        tv_mood = findViewById(R.id.tv_mood);
        tv_mood2 = findViewById(R.id.tv_mood2);
        easy = findViewById(R.id.easy);
        ok = findViewById(R.id.ok);
        hard = findViewById(R.id.hard);
        tv_select_tip = findViewById(R.id.tv_select_tip);
        tv_feed = findViewById(R.id.tv_feed);
        iv_select = findViewById(R.id.iv_select);
        noBg = findViewById(R.id.noBg);
        rl_mood_result = findViewById(R.id.rl_mood_result);
        rl_person = findViewById(R.id.rl_person);
        ll_view = findViewById(R.id.ll_view);
        // BottomSheetBehavior.from throws IllegalArgumentException unless ll_view's layout params
        // carry a BottomSheetBehavior.
        mBottomSheetBehavior = BottomSheetBehavior.from(ll_view);
        ll_abnormal = findViewById(R.id.ll_abnormal);
        tv_abnormal = findViewById(R.id.tv_abnormal);
        rl_qrcode = findViewById(R.id.rl_qrcode);
        heart_avg = findViewById(R.id.heart_avg);
        heart_min = findViewById(R.id.heart_min);
        heart_max = findViewById(R.id.heart_max);
        tvTimeText = findViewById(R.id.tvTimeText);
        tvKaclText = findViewById(R.id.tvKaclText);
        tvErrorMiles = findViewById(R.id.tvErrorMiles);
        tvErrorTip = findViewById(R.id.tvErrorTip);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so its share callbacks are delivered.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Prompts only while an unsaved record can still be saved; after a successful save the button
     * is gone and back exits at once.
     */
    @Override
    public void onBackPressed() {
        if (mBtnSave.getVisibility() != View.GONE && mBtnSave.isEnabled()) {
            mBackTipDialog.showDilaog(getSupportFragmentManager(), "confirm");
        } else {
            finish();
        }
    }

    /**
     * The presenter is released before the base class tears down.
     */
    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }


    /**
     * Swim records (type 12) open a card share built from the record's fields; every other type is
     * stitched into one long JPEG passed through BaseApplication.
     */
    private void createLongShareData() {
        if (traceMapBean.getSport_type() == 12) {
            //游泳的分享卡片
            StartCardPicShareActivity bundle = new StartCardPicShareActivity();
            bundle.type = 6;
            bundle.sport_type = traceMapBean.getSport_type();
            bundle.startTime = traceMapBean.getStart_time();
            bundle.time = (int) traceMapBean.getTime();
            bundle.distance = (int) traceMapBean.getDistance();
            bundle.calorie = traceMapBean.getCalorie();
            bundle.speed = (float) traceMapBean.getSpeed();
            WillUriRouter.startAct(getActivity(), "com.calvoria.run.datashare.CardPicShareActivity", bundle);
            return;
        }
        // Sections are captured in screen order only when visible: header card, per-kilometre
        // list, cadence, stride, heart rate, then the QR block, which is always added; later
        // visibility changes do not alter this cached list.
        if (mBitmaps.size() == 0) {
            //创建第一次截图需要的数据
            if (rl_person.getVisibility() == View.VISIBLE) {
                //分享主页面卡片
                mBitmaps.add(ScreenShortUtil.viewScreenShot(this, rl_person, true));
            }
            if (ll_per_kilo.getVisibility() == View.VISIBLE) {
                //配速列表
                mBitmaps.add(ScreenShortUtil.getViewGroupBitmap(ll_per_kilo));
            }
            if (ll_frequency.getVisibility() == View.VISIBLE) {
                //步频图表
                mBitmaps.add(ScreenShortUtil.viewScreenShot(this, ll_frequency, true));
            }
            if (ll_stride.getVisibility() == View.VISIBLE) {
                //步幅图表
                mBitmaps.add(ScreenShortUtil.viewScreenShot(this, ll_stride, true));
            }
            if (ll_heart.getVisibility() == View.VISIBLE) {
                //心率图表
                mBitmaps.add(ScreenShortUtil.viewScreenShot(this, ll_heart, true));
            }
            //分享二维码
            mBitmaps.add(ScreenShortUtil.viewScreenShot(this, rl_qrcode, true));
        }
        // Frees the previous header capture before taking a new one, so repeated shares do not
        // keep old header bitmaps.
        if (mMapBitmap != null) {
            mMapBitmap.recycle();
            mMapBitmap = null;
        }
        // noBg is captured on every share, so it reflects the current mood and abnormal state.
        mMapBitmap = ScreenShortUtil.viewScreenShot(getActivity(), noBg, true);
        // The peek height is passed along with the header and section bitmaps to lay out the
        // stitched image.
        Bitmap finalPic = ScreenShortUtil.createLongCardShare(mBottomSheetBehavior.getPeekHeight(), mMapBitmap, mBitmaps);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 100 JPEG; the bytes go through BaseApplication and not through an Intent extra.
        finalPic.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] shareBmpBytes = baos.toByteArray();
        BaseApplication.instance().setSHARE_IMG(shareBmpBytes);
        LongPicShareActivity.starAct(getActivity(), traceMapBean.getSport_type(), null, traceMapBean);

    }

    /**
     * 设置全面屏
     */
    private void fullScreen() {
        StatusBarUtils.hideStatusBarBackground(this);
    }

    /**
     * 添加数据成功
     */
    private void addSportSuccess() {
        ll_view.fullScroll(View.FOCUS_UP);
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        LoadingDialogUtil.getInstance().dismiss();
        ToastUtil.showLong(AppUtils.getApp(),"运动记录已保存");
        mBtnSave.setVisibility(View.GONE);
        // Writing an empty string clears this stored entry once the record is on the server.
        SharedPreferencesUtil.getInstance().putString("KEY_RUN_INTERRUPTED_DATA", "");
        showSelectMood();
        // AddRecordsEvent with this sport type is posted two seconds later through mPic's message
        // queue, after the toast and mood UI have appeared.
        mPic.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new AddRecordsEvent(sport_type));
            }
        }, 2000);
    }

    /**
     * 恢复全面屏
     */
    @Override
    public void onResume() {
        super.onResume();
        fullScreen();
    }

    /**
     * 显示跑步心情
     */
    private void showSelectMood() {
        ll_mood.setVisibility(View.VISIBLE);
        if (sport_type == 2){
            tv_mood.setText("室内跑心情");
        }
        if (sport_type == 3){
            tv_mood.setText("跑步机心情");
        }
        if (sport_type == 12){
            tv_mood.setText("游泳心情");
        }

    }

    /**
     * addSportSuccess runs first, then the server id and message are stored for the mood request
     * and the error dialog.
     */
    @Override
    public void addSportRecordsSucceed(RunOverResult runOverBean) {
        addSportSuccess();
        sport_record_id = runOverBean.sport_record_id;
        abnormalMsg = runOverBean.abnormal_msg;
        // Any positive is_abnormal shows the dialog and the abnormal row; list re-marking needs
        // points, an error-mile list and an existing adapter.
        if (runOverBean.is_abnormal > 0){
            showRunDataErrorMsg();
            ll_abnormal.setVisibility(View.VISIBLE);
            // changeState and changeData run only inside this branch, so without per-kilometre
            // points the summary text stays as setData left it.
            if (extend_miles != null && runOverBean.errorMiles != null && extend_miles.size()>0&&mPerKiloAdapter != null){
                List<String> errorMile = new ArrayList<>();
                for (RunExtend runExtend : extend_miles){
                    for (float item : runOverBean.errorMiles){
                        // Matches by whole kilometre: a key_x of 2.0 and an error mile of 2.6 both
                        // give 2, so that kilometre is flagged and "2" is recorded.
                        if (NumberUtils.getIntegerPart(runExtend.key_x) == NumberUtils.getIntegerPart(item)){
                            runExtend.is_abnormal = 1;
                            errorMile.add(NumberUtils.getIntegerPart(item) + "");
                            // Stops at the first match, so each kilometre is flagged and listed at
                            // most once.
                            break;
                        }
                    }
                }
                // The adapter is refilled from the same list so the new is_abnormal flags are
                // drawn.
                mPerKiloAdapter.clear();
                mPerKiloAdapter.addAll(extend_miles);
                // errorMile here holds only the server's matched kilometres, not those collected
                // in setData.
                changeState(runOverBean.is_abnormal,errorMile);
                changeData(runOverBean);
            }

        }
    }

    /**
     * A new dialog is built on each call; closing it also restores full screen.
     */
    private void showRunDataErrorMsg() {
        RunDataErrorTipDialog dialog = new RunDataErrorTipDialog(this,"" + abnormalMsg);
        dialog.setOnExitListenerClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                fullScreen();
            }
        });
        dialog.show();
    }

    /**
     * The save button stays visible and enabled with new text, so a back press still asks to save.
     */
    @Override
    public void addSportRecordsFailed() {
        LoadingDialogUtil.getInstance().dismiss();
        mBtnSave.setVisibility(View.VISIBLE);
        // Pink text with the offline-saved message replaces "保存记录" until showSaveBtn or a later
        // success changes it.
        mBtnSave.setTextColor(Color.parseColor("#FCB8C0"));
        mBtnSave.setText("已离线保存至手机");
        mSaveLocalDlg.show();
    }



    /**
     * Any type other than 2 or 3, including 1, gets the easy icon and text.
     */
    private void setSelect(int type){
        int drawable = R.drawable.icon_course_easy;
        String tip = "本次运动感觉很简单";

        if (type == 2){
            drawable = R.drawable.icon_course_ok;
            tip = "本次运动感觉还不错";
        }
        if (type == 3){
            drawable = R.drawable.icon_course_hard;
            tip = "本次运动感觉太难了";
        }

        if (sport_type == 2){
            tv_mood2.setText("室内跑心情");
        }
        if (sport_type == 3){
            tv_mood2.setText("跑步机心情");
        }
        if (sport_type == 12){
            tv_mood2.setText("游泳心情");
        }
        // Swaps the three-button picker for the single chosen result row.
        ll_mood.setVisibility(View.GONE);
        rl_mood_result.setVisibility(View.VISIBLE);
        iv_select.setImageResource(drawable);
        tv_select_tip.setText(tip);
    }

    /**
     * 添加跑步心情
     */
    private void addSportMood(int mood_type){
        mPresenter.addUserSportMood(mood_type,sport_record_id);
    }

    /**
     * 添加用户跑步心情成功
     */
    @Override
    public void addSportMoodSuccess() {
        setSelect(mood_type);
    }

    /**
     * Neither error callback closes the waiting dialog or changes the save button here.
     */
    @Override
    public void onHttpError() {

    }

    @Override
    public void onServerError() {

    }

    /**
     * Restores the default label, replacing any offline text set by addSportRecordsFailed.
     */
    @Override
    public void showSaveBtn() {
        mBtnSave.setVisibility(View.VISIBLE);
        mBtnSave.setText("保存记录");
    }

    /**
     * Fills the summary, then (except for swims) the per-kilometre list, the abnormal text and the
     * three charts, and finally restores mood and abnormal state for records opened with fromType
     * 1.
     */
    @Override
    public void setData(StartRunCountActivity traceMapBean) {
        this.traceMapBean = traceMapBean;
        sport_type = traceMapBean.getSport_type();
        data_source = traceMapBean.getData_source();
        device_model = traceMapBean.getDevice_model();
        changeTitle();
        // getTime is in seconds, as secToTime takes it and later divisions by 60 give minutes.
        mTime.setText(DateUtils.secToTime((int) traceMapBean.getTime()));
        mSpeed.setText(NumberUtils.getSpeedStr(traceMapBean.getSpeed()));
        mCalorie.setText(NumberUtils.formatFloatToInteger((float)traceMapBean.getCalorie()));
        // Milliseconds to seconds, so heart-rate times can be rebased; e.g. a start of 90,000 ms
        // gives 90.
        startTime = (int) (traceMapBean.getStart_time() / 1000L);
        // A same-day session shows the end with the short format milToDate7; one crossing midnight
        // uses milToDate6.
        if (TimeUtils.isSameDay(traceMapBean.getStart_time(),traceMapBean.getEnd_time())){
            mDate.setText(TimeUtils.milToDate5(traceMapBean.getStart_time()) + "-" + TimeUtils.milToDate7(traceMapBean.getEnd_time()));
        }else {
            mDate.setText(TimeUtils.milToDate5(traceMapBean.getStart_time()) + "-" + TimeUtils.milToDate6(traceMapBean.getEnd_time()));
        }
        mName.setText(SharedPreferencesUtil.getInstance().getUserName());
        //展示头像
        GlideUtils.loadCircleImage(this, mPic, SharedPreferencesUtil.getInstance().getString("KEY_USER_FACE", ""));

        // Swims show whole metres; other types show kilometres rounded down to two places, e.g.
        // 5234 m gives 5.23.
        if (sport_type == 12){
            mUnit.setText("百米配速");
            distanceUnit.setText("米");
            mDistance.setText(String.valueOf(Double.valueOf(traceMapBean.getDistance()).intValue()));
        }else {
            mUnit.setText("平均配速");
            distanceUnit.setText("公里");
            mDistance.setText(NumberUtils.formatTwoDecimalDown((float)traceMapBean.getDistance() / 1000F));
        }
        // These lists may be null or empty, and each section below checks before use.
        extend_miles = BaseApplication.instance().getExtend_miles();
        extend_frequency = BaseApplication.instance().getExtend_frequency();
        extend_stride = BaseApplication.instance().getExtend_stride();
        extend_heart_rate = BaseApplication.instance().getExtend_heart_rate();

        //存储数据异常的公里数
        List<String> errorMile = new ArrayList<>();

        //非游泳时展示每公里数据和图表
        if (sport_type != 12) {
            if (extend_miles != null && extend_miles.size() > 0) {
                tv_per_unit.setText("速度");
                ll_per_kilo.setVisibility(View.VISIBLE);
                rv_per_kilo.setLayoutManager(new LinearLayoutManager(this));

                //最优配速 使用km/h
                int best_index = 0;
                // Speeds are km/h from a segment's seconds, e.g. 300 s gives 1 / (300 / 3600) =
                // 12; the first entry is the starting best even if it is a partial kilometre.
                float best_per_kilo_distance = (1f / (extend_miles.get(0).time / 3600f));
                float movement_distance = extend_miles.get(0).key_x;
                for (int i = 0; i < extend_miles.size(); i ++) {
                    //只找整数公里的最优配速
                    if (!ImNumberUtils.stripZero(extend_miles.get(i).key_x).contains(".")) {
                        // Only keys whose stripped text has no decimal point compete, so a
                        // trailing 3.5 segment cannot win; ties keep the earlier kilometre.
                        if (1f / (extend_miles.get(i).time / 3600f) > best_per_kilo_distance) {
                            best_per_kilo_distance = (1f / (extend_miles.get(i).time / 3600f));
                            movement_distance = extend_miles.get(i).key_x;
                            best_index = i;
                        }
                    }
                    // Every flagged segment, whole or partial, adds its integer kilometre to the
                    // error text.
                    if (extend_miles.get(i).is_abnormal > 0) {
                        errorMile.add(NumberUtils.getIntegerPart(extend_miles.get(i).key_x) + "");
                    }
                }

                // The adapter gets the best speed, its kilometre and its index to highlight that
                // row.
                mPerKiloAdapter = new PerKiloAdapter(this, sport_type, best_per_kilo_distance, movement_distance, best_index);
                mPerKiloAdapter.addAll(extend_miles);
                rv_per_kilo.setAdapter(mPerKiloAdapter);
            }

            // Runs for every non-swim record; any value other than 112, including 0, sets the
            // whole-record-invalid tip.
            changeState(traceMapBean.getIs_abnormal(), errorMile);


            // Needs at least two points; the summed key_y becomes the step total whenever it
            // exceeds the stored count.
            if (extend_frequency != null && extend_frequency.size() > 1) {
                ll_frequency.setVisibility(View.VISIBLE);
                int key_y = 0;
                for (RunExtend runExtend :extend_frequency){
                    key_y += runExtend.key_y;
                }
                if (traceMapBean.getStep_count() < key_y){
                    traceMapBean.setStep_count(key_y);
                }

                step_frequency_total.setText(traceMapBean.getStep_count() + "");
                // Steps per minute: 3000 steps over 1200 s gives 3000 / 20 = 150.
                step_frequency_avg.setText((int) (traceMapBean.getStep_count() / (traceMapBean.getTime() / 60f)) + "");
                createFrequencyChart(extend_frequency);
            }

            // Uses step_count after the cadence block may have raised it; the zero check avoids
            // dividing by zero.
            if (extend_stride != null && extend_stride.size() > 1 && traceMapBean.getStep_count() > 0) {
                ll_stride.setVisibility(View.VISIBLE);
                // Metres per step: 3000 m over 2500 steps gives 1.2.
                step_stride_avg.setText(NumberUtils.formatOneDecimalDown((float) (traceMapBean.getDistance() / traceMapBean.getStep_count())));
                createStrideChart(extend_stride);
            }
            if (extend_heart_rate != null&&extend_heart_rate.size()>0){
                // Rebases each point to seconds since the start, e.g. time 1090 with startTime
                // 1000 gives key_x 90.
                for (RunExtend runExtend : extend_heart_rate){
                    runExtend.key_x = runExtend.time - startTime;
                }
                ll_heart.setVisibility(View.VISIBLE);
                heart_avg.setText("" + traceMapBean.getHeart_rate_avg());
                heart_min.setText("" + traceMapBean.getHeart_rate_min());
                heart_max.setText("" + traceMapBean.getHeart_rate_max());
                createHeartChart(extend_heart_rate);
            }
        }
        // For fromType 1 the saved mood and abnormal message are restored; sport_record_id is not
        // set here.
        if (traceMapBean.getFromType() == 1){
            if (traceMapBean.getMood() > 0){
                this.mood_type = traceMapBean.getMood();
                setSelect(mood_type);
            }
            if (traceMapBean.getIs_abnormal() > 0){
                ll_abnormal.setVisibility(View.VISIBLE);
                abnormalMsg = traceMapBean.getAbnormal_msg();
            }

        }
    }

    /**
     * 修改数据显示
     * @param runOverBean
     */
    private void changeData(RunOverResult runOverBean){
        // Only is_abnormal 300 replaces the displayed time, calories, distance and pace with the
        // server's values.
        if (runOverBean.is_abnormal == 300){
            //异常数据300
            mTime.setText(DateUtils.secToTime(runOverBean.duration));
            mCalorie.setText(NumberUtils.formatFloatToInteger(runOverBean.calories) + "");
            mDistance.setText(NumberUtils.formatTwoDecimalDown((float)runOverBean.movement_distance / 1000F) );
            float speed = 0;
            if (runOverBean.movement_distance > 0){
                // Minutes per kilometre: 1800 s over 5000 m gives 30 / 5 = 6.0; a zero distance
                // leaves 0.
                speed = (float)runOverBean.duration / 60f / ((float)runOverBean.movement_distance / 1000F);
            }
            mSpeed.setText(NumberUtils.getSpeedStr(NumberUtils.formatFloatTwoNumber(speed)));

        }

    }

    /**
     * 根据异常类型修改提示文字和单位
     * @param is_abnormal
     * @param errorMile
     */
    private void changeState(int is_abnormal, List<String> errorMile) {
        // 112 joins the invalid kilometres, e.g. ["2", "5"] gives "2、5", and relabels the summary
        // as valid-only values.
        if (is_abnormal == 112){
            //部分数据不可用 112 修改提示 修改单位 展示异常里程
            tvErrorTip.setText("本次运动记录存在无效数据");
            tvErrorMiles.setVisibility(View.VISIBLE);
            tvErrorMiles.setText("检测到第" + String.join("、",errorMile) + "公里数据无效，该段里程不纳入运动统计");
            distanceUnit.setText("有效公里");
            tvTimeText.setText("有效用时");
            tvKaclText.setText("有效千卡");
            mUnit.setText("有效配速");

        }else {
            //其余情况提示整条记录无效
            tvErrorTip.setText("本次运动记录无效");
        }
    }

    private void changeTitle() {
        if (sport_type == 2){
            // An indoor run with data_source 3 or more and a non-empty device model names the
            // device in the title.
            if (data_source >= 3 && !TextUtils.isEmpty(device_model)){
                mTitle.setText("室内跑·数据来自 " + device_model);
            }else {
                mTitle.setText("趣动WillGo · 室内跑");
            }

        }else if (sport_type == 3){
            mTitle.setText("趣动WillGo · 跑步机");
        }else if (sport_type == 12){
            mTitle.setText("趣动WillGo · 游泳");
        }else {
            mTitle.setText("趣动WillGo · 运动记录");
        }

    }


    /**
     * 创建心率变化曲线图
     * @param mRunExtends
     */
    private void createHeartChart(ArrayList<RunExtend> mRunExtends) {
        // Reads index 0, so callers must pass a non-empty list; setData checks size > 0.
        int maxValue = mRunExtends.get(0).key_y;
        int minValue = mRunExtends.get(0).key_y;
        List<Entry> yVals = new ArrayList<>();
        for (RunExtend runExtend : mRunExtends) {
            if (runExtend.key_y > maxValue){
                System.out.println("max:"+runExtend.key_y+","+runExtend.key_y);
                maxValue = runExtend.key_y;
            }
            if (runExtend.key_y < minValue){
                System.out.println("min:"+runExtend.key_y+","+runExtend.key_y);
                minValue = runExtend.key_y;
            }
            yVals.add(new Entry(runExtend.key_x, runExtend.key_y));
        }

        chart_heart.setDrawGridBackground(false);
        // no description text
        chart_heart.getDescription().setEnabled(false);
        chart_heart.setDrawBorders(false);

        //设置第二y轴
        YAxis rightAxis = chart_heart.getAxisRight();
        // Adds 20 below and 10 above the data, e.g. heart rates 90 to 170 give an axis of 70 to
        // 180.
        rightAxis.setAxisMinimum(minValue - 20);
        rightAxis.setAxisMaximum(maxValue + 10);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(true);
        rightAxis.enableGridDashedLine(10f, 10f, 0f);
        rightAxis.setEnabled(false);
        //设置y轴 左侧
        YAxis leftAxis = chart_heart.getAxisLeft();
        leftAxis.setAxisMinimum(minValue - 20);
        leftAxis.setAxisMaximum(maxValue + 10);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(true);
        // Forces five evenly spaced labels from the fixed minimum to the fixed maximum.
        leftAxis.setLabelCount(5, true);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setTextColor(Color.parseColor("#8989A1"));
        // Reset before each build so the formatter's first label is never blanked by an older
        // value.
        lastValue1 = -1;
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if (value<=0){
                    return "";
                }

                // Truncates to int and blanks a label equal to the one just drawn, e.g. 70.4 then
                // 70.9 show "70" and "".
                int myvalue = (int) value;
                //处理y轴值重复的问题
                if (myvalue != lastValue1 ) {
                    lastValue1 = myvalue;
                    return myvalue + "";
                }
                return "";
            }
        });

        XAxis xAxis = chart_heart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(false);
        // Asks for as many labels as points rounded down to even, e.g. 7 points give 6.
        int xLabelCounnt = mRunExtends.size();
        if(xLabelCounnt%2!=0) {
            xLabelCounnt--;//设置为偶数
        }
        xAxis.setLabelCount(xLabelCounnt);
        xAxis.setDrawGridLines(false);
        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setTextColor(Color.parseColor("#8989A1"));

        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // key_x is seconds here, so labels are whole minutes, e.g. 150 gives "2min".
                int mvalue = (int) value;
                float[] temp = axis.mEntries;
                // With two or fewer axis entries every label is blank; otherwise only the first,
                // middle and last entries can show text.
                if (temp.length > 2) {
                    if (value == temp[0]) {
                        xLeft1 = mvalue / 60;
                        return xLeft1 + "min";
                    }
                    // The middle label is skipped if it falls in the same minute as the first; the
                    // last is skipped if it repeats either.
                    if (value == temp[temp.length / 2]) {
                        if (mvalue / 60 != xLeft1) {
                            xLeft2 = mvalue / 60;
                            return xLeft2 + "min";
                        }
                    }
                    if (value == temp[temp.length - 1]) {
                        if (mvalue / 60 != xLeft1 && mvalue / 60 != xLeft2) {
                            xLeft3 = mvalue / 60;
                            return xLeft3 + "min";
                        }
                    }

                }

                return "";
            }
        });

        // disable touch gestures
        chart_heart.setTouchEnabled(false);
        // disable scaling and dragging
        chart_frequency.setDragEnabled(false);
        chart_heart.setScaleEnabled(false);
        chart_heart.setPinchZoom(false);


        // The legend is turned off; the single unlabelled line needs none.
        Legend l = chart_heart.getLegend();
        l.setEnabled(false);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);

        //配置折线数据
        LineDataSet set1;

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();

        set1 = new LineDataSet(yVals, "");

        set1.setColor(Color.parseColor("#77F99B"));

        set1.setLineWidth(2f);
        set1.setDrawCircles(false);
        set1.setDrawIcons(false);
        set1.setDrawValues(false);
        // Horizontal Bezier smoothing with no circles or values draws a plain curve.
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set1.setDrawHorizontalHighlightIndicator(false);
        set1.setHighLightColor(Color.parseColor("#77F99B"));
        /**
         * 设置填充颜色
         */
        set1.setDrawFilled(true);
        set1.setFillColor(Color.parseColor("#77F99B"));
        // Fill alpha 20 of 255 gives a faint tint under the line.
        set1.setFillAlpha(20);
        dataSets.add(set1);

        LineData data = new LineData(dataSets);
        chart_heart.setData(data);
        // Highlighting is off to match the disabled touch input.
        chart_heart.getData().setHighlightEnabled(false);

        chart_heart.invalidate();
    }


    /**
     * 创建步频变化曲线图
     * @param mRunExtends
     */
    private void createFrequencyChart(ArrayList<RunExtend> mRunExtends) {

        // Reads index 0; setData only calls this with more than one point.
        int maxValue = mRunExtends.get(0).key_y;
        List<Entry> yVals = new ArrayList<>();
        for (RunExtend runExtend : mRunExtends) {
            if (runExtend.key_y > maxValue){
                System.out.println("max:"+runExtend.key_y+","+runExtend.key_y);
                maxValue = runExtend.key_y;
            }
            yVals.add(new Entry(runExtend.key_x, runExtend.key_y));
        }

        chart_frequency.setDrawGridBackground(false);
        // no description text
        chart_frequency.getDescription().setEnabled(false);
        chart_frequency.setDrawBorders(false);

        //设置第二y轴
        YAxis rightAxis = chart_frequency.getAxisRight();
        rightAxis.setAxisMinimum(30);
        rightAxis.setAxisMaximum(maxValue + 20);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(true);
        rightAxis.enableGridDashedLine(10f, 10f, 0f);
        rightAxis.setEnabled(false);
        //设置y轴 左侧
        YAxis leftAxis = chart_frequency.getAxisLeft();
        // The visible axis runs from 0 to 20 above the highest cadence.
        leftAxis.setAxisMinimum(0);
        leftAxis.setAxisMaximum(maxValue + 20);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(true);
        leftAxis.setLabelCount(5, true);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setTextColor(Color.parseColor("#8989A1"));
        // Shares lastValue1 with the heart chart, so it is reset here before this chart's labels
        // are drawn.
        lastValue1 = -1;
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if (value<=0){
                    return "";
                }

                int myvalue = (int) value;
                //处理y轴值重复的问题
                if (myvalue != lastValue1 ) {
                    lastValue1 = myvalue;
                    return myvalue + "";
                }
                return "";
            }
        });

        XAxis xAxis = chart_frequency.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(false);
        // Same even label count and first, middle and last label rule as the heart chart.
        int xLabelCounnt = mRunExtends.size();
        if(xLabelCounnt%2!=0) {
            xLabelCounnt--;//设置为偶数
        }
        xAxis.setLabelCount(xLabelCounnt);
        xAxis.setDrawGridLines(false);
        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setTextColor(Color.parseColor("#8989A1"));

        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // key_x is printed as-is with "min", without a seconds conversion; the xLeft1 to
                // xLeft3 fields are shared with the heart chart.
                int mvalue = (int) value;
                float[] temp = axis.mEntries;
                if (temp.length > 2) {
                    if (value == temp[0]) {
                        xLeft1 = mvalue;
                        return xLeft1 + "min";
                    }
                    if (value == temp[temp.length / 2]) {
                        if (mvalue != xLeft1) {
                            xLeft2 = mvalue;
                            return xLeft2 + "min";
                        }
                    }
                    if (value == temp[temp.length - 1]) {
                        if (mvalue != xLeft1 && mvalue != xLeft2) {
                            xLeft3 = mvalue;
                            return xLeft3 + "min";
                        }
                    }

                }

                return "";
            }
        });

        // disable touch gestures
        chart_frequency.setTouchEnabled(false);
        // disable scaling and dragging
        chart_frequency.setDragEnabled(false);
        chart_frequency.setScaleEnabled(false);
        chart_frequency.setPinchZoom(false);

        Legend l = chart_frequency.getLegend();
        l.setEnabled(false);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);

        //配置折线数据
        LineDataSet set1;

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();

        set1 = new LineDataSet(yVals, "");

        set1.setColor(Color.parseColor("#77F99B"));

        set1.setLineWidth(2f);
        set1.setDrawCircles(false);
        set1.setDrawIcons(false);
        set1.setDrawValues(false);
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set1.setDrawHorizontalHighlightIndicator(false);
        set1.setHighLightColor(Color.parseColor("#77F99B"));
        /**
         * 设置填充颜色
         */
        set1.setDrawFilled(true);
        set1.setFillColor(Color.parseColor("#77F99B"));
        set1.setFillAlpha(20);
        dataSets.add(set1);

        LineData data = new LineData(dataSets);
        chart_frequency.setData(data);
        chart_frequency.getData().setHighlightEnabled(false);

        chart_frequency.invalidate();
    }

    /**
     * 创建步幅变化曲线图
     * @param mRunExtends
     */
    private void createStrideChart(ArrayList<RunExtend> mRunExtends){

        // The first point's time / key_y, rounded down to one decimal, seeds the maximum; a zero
        // key_y seeds 0.1.
        float maxValue;
        if (mRunExtends.get(0).key_y > 0){
            maxValue = NumberUtils.formatFloatNumberOneDown((float)mRunExtends.get(0).time * 1f / (float)mRunExtends.get(0).key_y);
        }else {
            maxValue = 0.1f;
        }

        List<Entry> yVals = new ArrayList<>();
        for (RunExtend runExtend : mRunExtends) {
            // A zero key_y is set to 1 in the list itself so the division below cannot be by zero.
            if (runExtend.key_y == 0){
                runExtend.key_y = 1;
            }
            // Each value is time / key_y rounded down to one decimal, e.g. 1000 / 900 gives 1.1.
            float value =  NumberUtils.formatFloatNumberOneDown((float)runExtend.time * 1f / (float)runExtend.key_y);
            if (value > maxValue){
                maxValue = value;
            }
            yVals.add(new Entry(runExtend.key_x, value));
            System.out.println("runExtend:"+runExtend.key_x+"，" + value);
        }

        chart_stride.setDrawGridBackground(false);
        // no description text
        chart_stride.getDescription().setEnabled(false);
        chart_stride.setDrawBorders(false);
        // 0.2 headroom above the largest value keeps the curve below the top.
        float max = maxValue + 0.2f;
        //设置第二y轴
        YAxis rightAxis = chart_stride.getAxisRight();
        rightAxis.setAxisMinimum(0);
        rightAxis.setAxisMaximum(max);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(true);
        rightAxis.enableGridDashedLine(10f, 10f, 0f);
        rightAxis.setEnabled(false);
        //设置y轴 左侧
        YAxis leftAxis = chart_stride.getAxisLeft();
        leftAxis.setAxisMinimum(0);
        leftAxis.setAxisMaximum(max);
        leftAxis.setLabelCount(5, true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(true);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setTextColor(Color.parseColor("#8989A1"));
        // Reset before each build so the first drawn label is not compared with an old one.
        lastValue2 = "";
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if (value<=0){
                    return "";
                }

                // Labels compare as one-decimal strings, so 0.25 then 0.29 both give "0.2" and the
                // second is blank.
                String myvalue =  NumberUtils.formatOneDecimalDown(value) ;
                //处理y轴值重复的问题
                if (!myvalue.equals(lastValue2)) {
                    lastValue2 = myvalue;
                    return myvalue;
                }
                return "";
            }
        });
        XAxis xAxis = chart_stride.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(false);
        // Uses xLeft4 to xLeft6, so this chart's labels do not interfere with the other two
        // charts.
        int xLabelCounnt = mRunExtends.size();
        if(xLabelCounnt%2!=0) {
            xLabelCounnt--;//设置为偶数
        }
        xAxis.setLabelCount(xLabelCounnt);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(Color.parseColor("#8989A1"));

        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // key_x is shown as minutes as-is; middle and last labels repeating an earlier one
                // are left blank.
                int mvalue = (int) value;
                float[] temp = axis.mEntries;
                if (temp.length > 2) {
                    if (value == temp[0]) {
                        xLeft4 = mvalue;
                        return xLeft4 + "min";
                    }
                    if (value == temp[temp.length / 2]) {
                        if (mvalue != xLeft4) {
                            xLeft5 = mvalue;
                            return xLeft5 + "min";
                        }
                    }
                    if (value == temp[temp.length - 1]) {
                        if (mvalue != xLeft4 && mvalue != xLeft5) {
                            xLeft6 = mvalue;
                            return xLeft6 + "min";
                        }
                    }

                }

                return "";
            }
        });

        // disable touch gestures
        chart_stride.setTouchEnabled(false);
        // disable scaling and dragging
        chart_stride.setDragEnabled(false);
        chart_stride.setScaleEnabled(false);
        chart_stride.setPinchZoom(false);


        Legend l = chart_stride.getLegend();
        l.setEnabled(false);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);

        //配置折线数据
        LineDataSet set1;

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();

        set1 = new LineDataSet(yVals, "");

        set1.setColor(Color.parseColor("#77F99B"));

        set1.setLineWidth(2f);
        set1.setDrawCircles(false);
        set1.setDrawIcons(false);
        set1.setDrawValues(false);
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set1.setDrawHorizontalHighlightIndicator(false);
        set1.setHighLightColor(Color.parseColor("#77F99B"));
        /**
         * 设置填充颜色
         */
        set1.setDrawFilled(true);
        set1.setFillColor(Color.parseColor("#77F99B"));
        set1.setFillAlpha(20);
        dataSets.add(set1);

        LineData data = new LineData(dataSets);
        chart_stride.setData(data);
        chart_stride.getData().setHighlightEnabled(false);

        chart_stride.invalidate();
    }
}
