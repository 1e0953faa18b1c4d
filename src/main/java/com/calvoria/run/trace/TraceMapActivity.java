/*
 * Shows the result screen for one recorded workout: an AMap route with start and end markers,
 * headline figures, a per-segment list and up to four line charts in a bottom sheet over the map.
 * setData, an ITraceMapView callback, reads the route points and the extend_* sample lists from
 * the BaseApplication singleton and fills each section only when its data passes a size check.
 * Uploading goes through TracePresenter. Its success and failure callbacks update the save button,
 * the mood picker, the abnormal-data notice and the figures. The share button combines screenshots
 * of the visible sections and the map into one long image for LongPicShareActivity.
 */
package com.calvoria.run.trace;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.overlay.MovingPointOverlay;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.calvoria.run.R;
import com.calvoria.run.datashare.LongPicShareActivity;
import com.calvoria.run.datashare.PathVideoShareActivity;
import com.calvoria.run.trace.adapter.PerKiloAdapter;
import com.calvoria.run.trace.presenter.TracePresenter;
import com.calvoria.run.trace.view.ITraceMapView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.RunExtend;
import com.calvoria.zbase.bean.RunOverResult;
import com.calvoria.zbase.bean.eventbus.AddRecordsEvent;
import com.calvoria.zbase.data.StartFeedBackActivity;
import com.calvoria.zbase.data.StartTraceMapActivity;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.DateUtils;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.NetworkUtils;
import com.calvoria.zbase.utils.NumberUtils;
import com.calvoria.zbase.utils.ScreenShortUtil;
import com.calvoria.zbase.utils.ScreenUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillJsonParseUtils;
import com.calvoria.zbase.utils.WillLogger;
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

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements ITraceMapView so that TracePresenter, which receives this activity in its
 * constructor, can push record data and upload results back into the screen and can reach the map
 * through getAMap.
 */
public class TraceMapActivity extends AppCompatActivity implements ITraceMapView {
    private MapView mMapView = null;
    private AMap aMap;
    private TextView mBtnSave, mDistance, mTime, mCalorie, mSpeed,
            mDate, mName;
    private SimpleDraweeView mPic;
    /**
     * Stays null until the runnable posted in setData runs, so the share path and anything else
     * that reads the peek height depend on that runnable having run first.
     */
    private BottomSheetBehavior mbottomSheetBehavior;
    private TextView mUnit, mTitle;
    private ImageView mNoBg;
    private TracePresenter mPresenter;
    /**
     * The route line is drawn in one step from mPoints, or grown point by point from movePoints
     * during the replay in startPathVideo.
     */
    private Polyline mMovePolyline;
    private Marker mMoveMarker;
    /**
     * Created by the first startPathVideo call, reused by later replays, and destroyed in
     * onDestroy.
     */
    private MovingPointOverlay smoothMarker;
    private Marker startMark, endMark;
    /**
     * Positions reported by the moving marker during a replay; cleared at the start of each
     * replay.
     */
    private List<LatLng> movePoints;
    private LatLng currentLatLng;
    /**
     * Route points taken from BaseApplication in setData; fewer than two points means no polyline,
     * markers or camera fit are added.
     */
    public List<LatLng> mPoints;
    private ImageView mBack, mShare;
    private RelativeLayout rl_person, rl_qrcode;
    private NestedScrollView ll_scrollView;
    private LinearLayout ll_per_kilo, ll_frequency, ll_stride, ll_altitude, ll_heart;
    private TextView tv_per_unit, perUnit;
    private TextView step_frequency_total, step_frequency_avg, step_stride_avg, step_altitude_total;
    private TextView heart_avg, heart_max, heart_min;
    private RecyclerView rv_per_kilo;
    private LineChart chart_frequency, chart_heart, chart_stride, chart_altitude;
    private TextView tvErrorTip, tvErrorMiles;
    private LinearLayout ll_mood, ll_all;
    private LinearLayout easy, ok, hard;
    private TextView tv_mood, tv_mood2, tv_select_tip, tv_feed, tvTimeText, tvKaclText, textMale;
    private ImageView iv_select;
    private RelativeLayout rl_mood_result;
    private LinearLayout ll_abnormal;
    private TextView tv_abnormal;
    private TextView playPathVideo;
    /**
     * Selects the labels, units and formulas used across the screen; it is compared only against
     * the literal values that appear in the branches below.
     */
    private int sport_type;
    /**
     * Filled only by addSportRecordsSucceed and sent with each mood pick, so it is 0 until an
     * upload succeeds.
     */
    private int sport_record_id;
    /**
     * Holds the last mood picked or restored; addSportMoodSuccess reads it back to show the
     * result.
     */
    private int mood_type;
    private View maskView;//遮罩layer，用户点击bottomSheet缩小时，提供一个遮罩层模糊其他部分
    private Bitmap mMapBitmap;
    private boolean isCanPlay;
    private StartTraceMapActivity mStartTraceMapActivity;
    private int data_source;
    private String device_model;
    /**
     * Set only by autoUploadRecord and read once in onCreate.
     */
    private boolean isAutoUploadData;
    private CommonConfirmDialog mBackTipDialog, mSaveLocalDlg;
    private ArrayList<RunExtend> extend_miles, extend_frequency, extend_stride, extend_altitude, extend_heart_rate;
    private PerKiloAdapter mPerKiloAdapter;
    /**
     * Last first, middle and last x labels written. A later tick whose integer matches one of them
     * is left blank. The first set is shared by the frequency and heart charts, the second belongs
     * to the stride chart and the third to the altitude chart.
     */
    private int xLeft = 0, xCenter = 0, xRight = 0;
    private int xLeft2 = 0, xCenter2 = 0, xRight2 = 0;
    private int xLeft3 = 0, xCenter3 = 0, xRight3 = 0;
    /**
     * Last y label written, used to blank repeated labels. lastValue1 is shared by the frequency
     * and heart formatters and is reset before each of those charts is built.
     */
    private String lastValue2;
    private int lastValue1;
    private int lastValue3;
    private String abnormalMsg;
    /**
     * The bean's start time divided by 1000; setData subtracts it from each heart-rate sample's
     * time to get chart offsets.
     */
    private int startTime;

    public int getLayoutId() {
        return R.layout.activity_tracemap;
    }

    /**
     * Binds every view and forwards onCreate with the saved state to the MapView before getMap is
     * used. aMap is fetched once here and then used for markers, polylines, camera moves and
     * screenshots.
     */
    public void initView(@Nullable Bundle savedInstanceState) {
        mMapView = findViewById(R.id.mapView);
        mMapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        mBtnSave = findViewById(R.id.btn_save);
        mDistance = findViewById(R.id.distance);
        mTime = findViewById(R.id.time);
        mCalorie = findViewById(R.id.caloria);
        mSpeed = findViewById(R.id.speed);
        mUnit = findViewById(R.id.unit);
        mTitle = findViewById(R.id.title);
        mNoBg = findViewById(R.id.noBg);
        mPic = findViewById(R.id.iv_pic);
        mName = findViewById(R.id.tv_name);
        mDate = findViewById(R.id.tv_date);
        mBack = findViewById(R.id.iv_back);
        mShare = findViewById(R.id.iv_share);
        maskView = findViewById(R.id.maskView);

        ll_per_kilo = findViewById(R.id.ll_per_kilo);
        ll_frequency = findViewById(R.id.ll_frequency);
        ll_stride = findViewById(R.id.ll_stride);
        ll_altitude = findViewById(R.id.ll_altitude);
        ll_heart = findViewById(R.id.ll_heart);
        tv_per_unit = findViewById(R.id.tv_per_unit);
        step_frequency_total = findViewById(R.id.step_frequency_total);
        step_frequency_avg = findViewById(R.id.step_frequency_avg);
        step_stride_avg = findViewById(R.id.step_stride_avg);
        step_altitude_total = findViewById(R.id.step_altitude_total);
        rv_per_kilo = findViewById(R.id.rv_per_kilo);
        chart_frequency = findViewById(R.id.chart_frequency);
        chart_heart = findViewById(R.id.chart_heart);
        chart_stride = findViewById(R.id.chart_stride);
        chart_altitude = findViewById(R.id.chart_altitude);
        ll_mood = findViewById(R.id.ll_mood);
        tv_mood = findViewById(R.id.tv_mood);
        tv_mood2 = findViewById(R.id.tv_mood2);
        easy = findViewById(R.id.easy);
        ok = findViewById(R.id.ok);
        hard = findViewById(R.id.hard);
        tv_select_tip = findViewById(R.id.tv_select_tip);
        tv_feed = findViewById(R.id.tv_feed);
        perUnit = findViewById(R.id.perUnit);
        iv_select = findViewById(R.id.iv_select);
        rl_mood_result = findViewById(R.id.rl_mood_result);
        rl_person = findViewById(R.id.rl_person);
        ll_scrollView = findViewById(R.id.ll_view);
        ll_all = findViewById(R.id.ll_all);
        ll_abnormal = findViewById(R.id.ll_abnormal);
        tv_abnormal = findViewById(R.id.tv_abnormal);
        playPathVideo = findViewById(R.id.playPathVideo);
        rl_qrcode = findViewById(R.id.rl_qrcode);
        heart_avg = findViewById(R.id.heart_avg);
        heart_min = findViewById(R.id.heart_min);
        heart_max = findViewById(R.id.heart_max);
        textMale = findViewById(R.id.textMale);
        tvTimeText = findViewById(R.id.tvTimeText);
        tvKaclText = findViewById(R.id.tvKaclText);
        tvErrorMiles = findViewById(R.id.tvErrorMiles);
        tvErrorTip = findViewById(R.id.tvErrorTip);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WillLogger.d("currentactivity", this.getClass().getName());
        // The layout must be set before initView runs, because every findViewById below depends on
        // it.
        setContentView(getLayoutId());
        // Created before anything else so that toLongCardShare can test its size. It caches
        // section screenshots for the life of the activity.
        mBitmaps = new ArrayList<>();
        initView(savedInstanceState);
        // The presenter is built with this activity as its view, and initEvent comes after
        // initView because it uses aMap. isAutoUploadData is read just below, so the upload starts
        // here only when autoUploadRecord was called before this point, for instance while the
        // presenter was being constructed.
        mPresenter = new TracePresenter(this);
        initEvent();
        movePoints = new ArrayList<>();
        if (isAutoUploadData) {
            LoadingDialogUtil.getInstance().showWaitingDialog(getActivity(), "数据上传中");
            mPresenter.addUserSportRecord();
        }
        // Both dialogs are built once here and reused by onBackPressed and addSportRecordsFailed.
        createDlg();
    }

    @Override
    public Activity getActivity() {
        return TraceMapActivity.this;
    }

    /**
     * Fills the screen from one bean: figures, title and date, the per-segment list, each chart
     * whose data passes its check, any saved mood or abnormal notice, and last the map overlays,
     * which wait for a posted runnable. A null bean returns at once and leaves every view as the
     * layout set it.
     */
    @Override
    public void setData(StartTraceMapActivity traceMapBean) {
        if (traceMapBean == null) {
            return;
        }
        mStartTraceMapActivity = traceMapBean;
        mPoints = BaseApplication.instance().getNeedPoints();
        // With fewer than two points there is no route, so the placeholder image takes the map's
        // place; the later GONE call also removes the map from layout.
        if (mPoints == null || mPoints.size() < 2) {
            mMapView.setVisibility(View.INVISIBLE);
            mNoBg.setVisibility(View.VISIBLE);
        }
        sport_type = traceMapBean.getSport_type();
        data_source = traceMapBean.getData_source();
        device_model = traceMapBean.getDevice_model();
        // Distance is divided by 1000 before formatting, so 5234 becomes 5.234 before the
        // two-decimal formatter runs.
        mDistance.setText(NumberUtils.formatTwoDecimalDown((float) traceMapBean.getDistance() / 1000F));
        mTime.setText(DateUtils.secToTime((int) traceMapBean.getTime()));
        changeTitle();
        // Types 10 and 11 show the step count in the speed slot. Types 1 and 13 pass speed through
        // getSpeedStr under a pace label. Every other type shows the speed number with a km/h
        // unit.
        if (sport_type == 10 || sport_type == 11) {
            mSpeed.setText(String.valueOf(traceMapBean.getStep_count()));
            mUnit.setText("步");
            perUnit.setText("时间");
        } else if (sport_type == 1 || sport_type == 13) {
            mSpeed.setText(NumberUtils.getSpeedStr(traceMapBean.getSpeed()));
            mUnit.setText("平均配速");
            perUnit.setText("配速");
        } else {
            mSpeed.setText(NumberUtils.formatTwoDecimalRoundHalfUp((float) traceMapBean.getSpeed()));
            mUnit.setText("公里/小时");
            perUnit.setText("配速");
        }
        mCalorie.setText(NumberUtils.formatFloatToInteger((float) traceMapBean.getCalorie()) + "");
        startTime = (int) (traceMapBean.getStart_time() / 1000);
        // The end time is formatted with milToDate7 when TimeUtils.isSameDay reports both times on
        // one day, and with milToDate6 otherwise.
        if (TimeUtils.isSameDay(traceMapBean.getStart_time(), traceMapBean.getEnd_time())) {
            mDate.setText(TimeUtils.milToDate5(traceMapBean.getStart_time()) + "-" + TimeUtils.milToDate7(traceMapBean.getEnd_time()));
        } else {
            mDate.setText(TimeUtils.milToDate5(traceMapBean.getStart_time()) + "-" + TimeUtils.milToDate6(traceMapBean.getEnd_time()));
        }
        mName.setText(SharedPreferencesUtil.getInstance().getUserName());
        GlideUtils.loadCircleImage(TraceMapActivity.this, mPic, SharedPreferencesUtil.getInstance().getString("KEY_USER_FACE", ""));
        if (mPoints == null || mPoints.size() < 2) {
            mMapView.setVisibility(View.GONE);
        }
        extend_miles = BaseApplication.instance().getExtend_miles();
        extend_frequency = BaseApplication.instance().getExtend_frequency();
        extend_stride = BaseApplication.instance().getExtend_stride();
        extend_altitude = BaseApplication.instance().getExtend_altitude();
        extend_heart_rate = BaseApplication.instance().getExtend_heart_rate();
        List<String> errorMiles = new ArrayList<>();
        // The per-segment list appears only when at least one segment exists; its column header
        // changes only for types 1, 13, 4, 10 and 11.
        if (extend_miles != null && extend_miles.size() > 0) {
            if (sport_type == 1 || sport_type == 13) {
                tv_per_unit.setText("速度");
            }
            if (sport_type == 4) {
                tv_per_unit.setText("速度");
            }
            if (sport_type == 10 || sport_type == 11) {
                tv_per_unit.setText("步数");
            }
            ll_per_kilo.setVisibility(View.VISIBLE);
            rv_per_kilo.setLayoutManager(new LinearLayoutManager(TraceMapActivity.this));
            // The first segment seeds the fastest value, its key_x and position 0, so a one-entry
            // list always marks that entry.
            float fastData = extend_miles.get(0).key_y;
            float fastKilo = extend_miles.get(0).key_x;
            int fastPosition = 0;
            // For types 1, 13 and 4 the seed is the inverse of the segment time over 3600 rather
            // than key_y. A time of 300 gives 300 / 3600 = 0.0833, then 1 / 0.0833 = 12, and a
            // larger result means a faster segment.
            if (sport_type == 1 || sport_type == 13 || sport_type == 4) {
                fastData = 1 / ((float) extend_miles.get(0).time / 3600);
            }
            for (int i = 0; i < extend_miles.size(); i++) {
                // Types 10 and 11 pick the segment with the highest key_y. Strict greater-than
                // keeps the earliest of tied values.
                if (sport_type == 10 || sport_type == 11) {
                    if (extend_miles.get(i).key_y > fastData) {
                        fastData = extend_miles.get(i).key_y;
                        fastKilo = extend_miles.get(i).key_x;
                        fastPosition = i;
                    }
                } else {
                    // only whole kilometres compete for the fastest one
                    if (!ImNumberUtils.stripZero(extend_miles.get(i).key_x).contains(".")) {
                        // The same inverse-time figure is compared here. Strict greater-than keeps
                        // the earliest of tied segments. Segments skipped by the decimal-point
                        // test still reach the adapter, because every entry is added below.
                        if (1 / ((float) extend_miles.get(i).time / 3600) > fastData) {
                            fastData = 1 / ((float) extend_miles.get(i).time / 3600);
                            fastKilo = extend_miles.get(i).key_x;
                            fastPosition = i;
                        }
                    }
                }
                // Each flagged segment adds the integer part of its key_x as a label, so key_x 3
                // adds "3". The labels feed the invalid-segment sentence in changeState.
                if (extend_miles.get(i).is_abnormal > 0) {
                    errorMiles.add(NumberUtils.getIntegerPart(extend_miles.get(i).key_x) + "");
                }
            }
            // The adapter gets the winning value, its key_x and its list position together with
            // every segment.
            mPerKiloAdapter = new PerKiloAdapter(this, sport_type, fastData, fastKilo, fastPosition);
            mPerKiloAdapter.addAll(extend_miles);
            rv_per_kilo.setAdapter(mPerKiloAdapter);
        }
        // Runs even when there is no segment data; in that case the label list is empty.
        changeState(traceMapBean.getIs_abnormal(), errorMiles);

        // Frequency needs at least two samples and is skipped for type 4. The step count on the
        // bean is raised to the sum of all key_y values when that sum is larger. Samples 150, 160
        // and 170 sum to 480, so a stored 400 becomes 480, and that raised count also feeds the
        // stride check and the stride average below.
        if (extend_frequency != null && extend_frequency.size() > 1 && sport_type != 4) {
            ll_frequency.setVisibility(View.VISIBLE);
            int frequencyMax = 0;
            for (RunExtend e : extend_frequency) {
                frequencyMax += e.key_y;
            }
            if (traceMapBean.getStep_count() < frequencyMax) {
                traceMapBean.setStep_count(frequencyMax);
            }
            step_frequency_total.setText(traceMapBean.getStep_count() + "");
            if (traceMapBean.getTime() > 0) {
                // The average divides steps by time over 60: 6000 steps with time 1800 gives 6000
                // / 30 = 200. A zero time shows 0 and skips the division.
                step_frequency_avg.setText((int) (traceMapBean.getStep_count() / ((float) traceMapBean.getTime() / 60)) + "");
            } else {
                step_frequency_avg.setText("0");
            }
            createFrequencyChart(extend_frequency);
        }
        // The step_count > 0 test keeps the average-stride division from using a zero divisor.
        // Type 4 and lists with fewer than two samples skip this section.
        if (extend_stride != null && extend_stride.size() > 1 && sport_type != 4 && traceMapBean.getStep_count() > 0) {
            ll_stride.setVisibility(View.VISIBLE);
            step_stride_avg.setText(NumberUtils.formatOneDecimalDown((float) (traceMapBean.getDistance() / traceMapBean.getStep_count())));
            createStrideChart(extend_stride);
        }
        // The altitude section needs more than nine samples before it is shown.
        if (extend_altitude != null && extend_altitude.size() > 9) {
            ll_altitude.setVisibility(View.VISIBLE);
            createAltitude(extend_altitude);
        }
        if (extend_heart_rate != null && extend_heart_rate.size() > 0) {
            // Rewrites each heart sample's key_x in place as its time minus startTime, so the
            // chart's x values are offsets from the start; the heart x formatter later divides
            // them by 60.
            for (RunExtend item : extend_heart_rate) {
                item.key_x = item.time - startTime;
            }
            ll_heart.setVisibility(View.VISIBLE);
            heart_avg.setText(traceMapBean.getHeart_rate_avg() + "");
            heart_min.setText(traceMapBean.getHeart_rate_min() + "");
            heart_max.setText(traceMapBean.getHeart_rate_max() + "");
            createHeartChart(extend_heart_rate);
        }
        // Only fromType 1 restores a saved mood and the abnormal notice from the bean. The
        // abnormal message is kept in abnormalMsg for the error dialog.
        if (traceMapBean.getFromType() == 1) {
            if (traceMapBean.getMood() > 0) {
                mood_type = traceMapBean.getMood();
                setSelect(mood_type);
            }
            if (traceMapBean.getIs_abnormal() > 0) {
                ll_abnormal.setVisibility(View.VISIBLE);
                abnormalMsg = traceMapBean.getAbnormal_msg();
            }
        }
        // Posted to mPic's message queue so that the bottom-sheet lookup and the reads of peek
        // height and button height run after the current work finishes, not inline.
        mPic.post(new Runnable() {
            @Override
            public void run() {
                mbottomSheetBehavior = BottomSheetBehavior.from(ll_scrollView);
                mbottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(@NonNull View bottomSheet, int newState) {

                    }

                    @Override
                    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                        // 这里是拖拽中的回调，
                        // slideOffset为0到1,折叠到完全展开 slideOffset值：0->1
                        // 这里做一个动画的过渡
                        maskView.setAlpha(slideOffset);
                    }
                });
                // Overlays are added only for a route of two or more points. The polyline starts
                // empty and gets its points either below or during the replay.
                if (mPoints != null && mPoints.size() > 1) {
                    mMovePolyline = aMap.addPolyline(new PolylineOptions().
                            width(20).color(Color.parseColor("#0FE6A3")));
                    MarkerOptions markerStart = new MarkerOptions()
                            .position(mPoints.get(0))
                            .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.
                                    decodeResource(getResources(), R.drawable.icon_run_location_start)));
                    startMark = aMap.addMarker(markerStart);
                    // Camera padding is 100dp on the left and right, 150dp on top, and the sheet's
                    // peek height plus 150 pixels at the bottom, so the route is framed above the
                    // collapsed sheet.
                    int marginX = SizeUtils.dp2px(100);
                    int marginY = SizeUtils.dp2px(100);
                    int marginTop = SizeUtils.dp2px(150);
                    int toBottom = mbottomSheetBehavior.getPeekHeight() + 150;
                    RelativeLayout.LayoutParams paramsPlay = (RelativeLayout.LayoutParams) playPathVideo.getLayoutParams();
                    // Centres the play button in the space above the bottom padding. A 2000 px
                    // screen, 450 px of padding and a 100 px button give (2000 - 450 - 100) / 2 =
                    // 725.
                    paramsPlay.topMargin = (ScreenUtils.getScreenHeight() - toBottom - playPathVideo.getHeight()) / 2;
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    for (int i = 0; i < mPoints.size(); i++) {
                        builder.include(mPoints.get(i));
                    }
                    aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(builder.build(),
                            marginX, marginY, marginTop, toBottom));
                    isCanPlay = true;
                    // fromType 2 replays the route as an animation. Every other value draws the
                    // full line and the end marker at once.
                    if (traceMapBean.getFromType() == 2) {
                        if (isCanPlay) {
                            startPathVideo();
                        }
                    } else {
                        if (mPoints != null && mPoints.size() > 1) {
                            mMovePolyline.setPoints(mPoints);
                        }
                        addEndMarker();
                    }
                }
            }
        });
    }

    /**
     * Replaces the figures with corrected values from the upload result only when is_abnormal is
     * 112; any other value leaves the screen as it is. Speed defaults to duration over 60 divided
     * by distance over 1000: 1800 and 5000 give 30 / 5 = 6.0. Type 12 divides by distance over 100
     * instead (30 / 50 = 0.6). Type 4 gives distance over 1000 per duration over 3600 (5 / 0.5 =
     * 10). A zero divisor leaves speed at 0.
     */
    private void changeData(RunOverResult runOverResult) {
        if (runOverResult.is_abnormal == 112) {
            mTime.setText(DateUtils.secToTime(runOverResult.duration));
            mCalorie.setText(NumberUtils.formatFloatToInteger(runOverResult.calories) + "");
            mDistance.setText(NumberUtils.formatTwoDecimalDown(runOverResult.movement_distance / 1000F));
            float speed = 0F;
            if (runOverResult.movement_distance > 0) {
                speed = ((float) runOverResult.duration / 60) / ((float) runOverResult.movement_distance / 1000);
            }
            if (sport_type == 12) {
                if (runOverResult.movement_distance > 0) {
                    speed = ((float) runOverResult.duration / 60) / ((float) runOverResult.movement_distance / 100);
                }
            }
            if (sport_type == 4) {
                if (runOverResult.duration > 0) {
                    speed = ((float) runOverResult.movement_distance / 1000) / ((float) runOverResult.duration / 60 / 60);
                } else {
                    speed = 0F;
                }
            }
            speed = NumberUtils.formatFloatTwoNumber(speed);
            // The choice of what to show matches setData: the step count for types 10 and 11,
            // getSpeedStr for types 1 and 13, and the plain number for the rest.
            if (sport_type == 10 || sport_type == 11) {
                //步数
                mSpeed.setText(String.valueOf(runOverResult.step_count));
            } else if (sport_type == 1 || sport_type == 13) {
                //配速
                mSpeed.setText(NumberUtils.getSpeedStr(speed));
            } else {
                //速度
                mSpeed.setText(NumberUtils.formatTwoDecimalRoundHalfUp(speed));
            }
        }
    }

    /**
     * Sets the abnormal-data texts. Value 112 switches the headline labels to their "valid"
     * versions and lists the flagged segments joined with "、", so ["3","5"] reads 3、5; an empty
     * list joins to an empty string. Any other value, zero included, only sets the tip text.
     * Whether the notice is seen depends on ll_abnormal, which other code makes visible.
     */
    private void changeState(int is_abnormal, List<String> errorMiles) {
        if (is_abnormal == 112) {
            tvErrorTip.setText("本次运动记录存在无效数据");
            tvErrorMiles.setVisibility(View.VISIBLE);
            tvErrorMiles.setText("检测到第" + String.join("、", errorMiles) + "公里数据无效，该段里程不纳入运动统计");
            textMale.setText("有效公里");
            tvTimeText.setText("有效用时");
            tvKaclText.setText("有效千卡");
            // The unit label follows the same type split used for the speed slot in setData.
            if (sport_type == 10 || sport_type == 11) {
                mUnit.setText("有效步数");
            } else if (sport_type == 1 || sport_type == 13) {
                mUnit.setText("有效配速");
            } else {
                mUnit.setText("有效速度(km/h)");
            }
        } else {
            tvErrorTip.setText("本次运动记录无效");
        }
    }

    /**
     * Types 1, 4, 10 and 11 name the device model when data_source is 3 or more and a model string
     * is present. Type 13 and all other types use fixed titles.
     */
    private void changeTitle() {
        if (sport_type == 1) {
            if (data_source >= 3 && !TextUtils.isEmpty(device_model)) {
                mTitle.setText("户外跑·数据来自 " + device_model);
            } else {
                mTitle.setText("趣动WillGo · 户外跑");
            }
        } else if (sport_type == 4) {
            if (data_source >= 3 && !TextUtils.isEmpty(device_model)) {
                mTitle.setText("骑行·数据来自 " + device_model);
            } else {
                mTitle.setText("趣动WillGo · 骑行");
            }
        } else if (sport_type == 10) {
            if (data_source >= 3 && !TextUtils.isEmpty(device_model)) {
                mTitle.setText("徒步·数据来自 " + device_model);
            } else {
                mTitle.setText("趣动WillGo · 徒步");
            }
        } else if (sport_type == 11) {
            if (data_source >= 3 && !TextUtils.isEmpty(device_model)) {
                mTitle.setText("登山·数据来自 " + device_model);
            } else {
                mTitle.setText("趣动WillGo · 登山");
            }
        } else if (sport_type == 13) {
            mTitle.setText("趣动WillGo · 超慢跑");
        } else {
            mTitle.setText("趣动WillGo · 运动记录");
        }
    }

    /**
     * The back prompt's confirm button always closes the dialog but retries the upload only when
     * the network is connected; its exit button finishes the activity. The offline-save dialog's
     * confirm button closes and uploads only when connected, and skips the upload when
     * FastClickUtils reports a repeated click. Its other button only closes it. fullScreen is
     * reapplied on each click.
     */
    private void createDlg() {
        mBackTipDialog = new CommonConfirmDialog();
        mBackTipDialog.initData(new CommonConfirmDialog.InitBean("提示", "跑步数据还未保存，确定退出吗？", "保存数据", "退出"), 1);
        mBackTipDialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBackTipDialog.dismiss();
                fullScreen();
                if (NetworkUtils.isConnected()) {
                    LoadingDialogUtil.getInstance().showWaitingDialog(getActivity(), "数据上传中");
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
        mSaveLocalDlg.createData(new CommonConfirmDialog.InitBean("提示", "运动数据上传失败，已离线保存到本地，稍后可到【我的】 - 【运动数据】上传。\n离线保存的运动记录需当日24点前上传", "现在重试", "稍后上传"), 3);
        mSaveLocalDlg.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fullScreen();
                if (NetworkUtils.isConnected()) {
                    mSaveLocalDlg.dismiss();
                    if (!FastClickUtils.isFastClick()) {
                        LoadingDialogUtil.getInstance().showWaitingDialog(getActivity(), "数据上传中");
                        mPresenter.addUserSportRecord();
                    }
                }
            }
        });
        mSaveLocalDlg.setOnExitListenerClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fullScreen();
                mSaveLocalDlg.dismiss();
            }
        });
    }

    /*频率图*/
    private void createFrequencyChart(ArrayList<RunExtend> extend_frequency) {
        // Plots one entry per sample at (key_x, key_y). The largest key_y sets both y-axis maxima
        // to that value plus 20, with the left axis starting at 0 and the right axis disabled.
        // Index 0 seeds the maximum, so the list must not be empty, which setData's size check
        // ensures. Touch, drag, scale, pinch, the legend and highlighting are all turned off, so
        // the chart is static.
        int maxMum = extend_frequency.get(0).key_y;
        List<Entry> l1 = new ArrayList<>();
        for (int i = 0; i < extend_frequency.size(); i++) {
            if (extend_frequency.get(i).key_y > maxMum) {
                maxMum = extend_frequency.get(i).key_y;
                System.out.println("max:" + maxMum + "," + extend_frequency.get(i).key_y);
            }
            l1.add(new Entry(extend_frequency.get(i).key_x, extend_frequency.get(i).key_y));
        }
        //整体
        chart_frequency.setDrawGridBackground(false);
        chart_frequency.getDescription().setEnabled(false);
        //折线图表边框的可用性
        chart_frequency.setDrawBorders(false);
        YAxis rightAxis = chart_frequency.getAxisRight();
        rightAxis.setAxisMinimum(30f);
        rightAxis.setAxisMaximum(maxMum + 20);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(true);
        rightAxis.enableGridDashedLine(10f, 10f, 0f);
        rightAxis.setEnabled(false);
        YAxis leftAxis = chart_frequency.getAxisLeft();
        leftAxis.setAxisMinimum(0f);// this replaces setStartAtZero(true)
        leftAxis.setAxisMaximum(maxMum + 20);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(true);
        leftAxis.setLabelCount(5, true);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setTextColor(Color.parseColor("#8989A1"));
        lastValue1 = -1;//每次加载要重置否则则满足条件不显示坐标轴刻度
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Non-positive ticks get no label. A tick that truncates to the same integer as
                // the previous label is left blank, so ticks 40.2 and 40.8 print 40 once.
                if (value <= 0) {
                    return "";
                }
                int intValue = (int) value;
                if (intValue != lastValue1) {
                    lastValue1 = intValue;
                    return intValue + "";
                }
                return "";
            }
        });
        XAxis xAxis = chart_frequency.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(false);
        // The x label count is forced to be even by dropping one from an odd count: 7 samples give
        // 6.
        int count = l1.size();
        if (count % 2 != 0) {
            count = count - 1;
        }
        xAxis.setLabelCount(count);
        //不显示网格线
        xAxis.setDrawGridLines(false);
        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setTextColor(Color.parseColor("#8989A1"));
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // mEntries holds the tick positions the axis computed. Only the first, middle and
                // last ticks get a label, and the middle or last is blank when its integer equals
                // one already written; with five ticks these are indexes 0, 2 and 4. Fewer than
                // three ticks gives no labels, and key_x is printed with min as it stands.
                int intValue = (int) value;
                float[] entries = axis.mEntries;
                if (entries.length > 2) {
                    if (value == entries[0]) {
                        xLeft = intValue;
                        return xLeft + "min";
                    } else if (value == entries[entries.length / 2] && intValue != xLeft) {
                        xCenter = intValue;
                        return xCenter + "min";
                    } else if (value == entries[entries.length - 1] && intValue != xLeft && intValue != xCenter) {
                        xRight = intValue;
                        return xRight + "min";
                    }
                }
                return "";
            }
        });
        chart_frequency.setTouchEnabled(false);
        chart_frequency.setDragEnabled(false);
        chart_frequency.setScaleEnabled(false);
        chart_frequency.setPinchZoom(false);
        Legend l = chart_frequency.getLegend();
        l.setEnabled(false);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        ArrayList<ILineDataSet> sets = new ArrayList<>();
        LineDataSet set1;
        set1 = new LineDataSet(l1, "");
        set1.setColor(Color.parseColor("#77F99B"));
        set1.setLineWidth(2f);
        set1.setDrawCircles(false);
        set1.setDrawIcons(false);
        set1.setDrawValues(false);
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set1.setDrawHorizontalHighlightIndicator(false);
        set1.setHighLightColor(Color.parseColor("#77F99B"));
        set1.setDrawFilled(true);
        set1.setFillColor(Color.parseColor("#77F99B"));
        set1.setFillAlpha(20);
        sets.add(set1);
        LineData data = new LineData(sets);
        chart_frequency.setData(data);
        LineData temp = chart_frequency.getData();
        temp.setHighlightEnabled(false);
        chart_frequency.invalidate();//最后刷新;
    }

    /*心率图*/
    private void createHeartChart(ArrayList<RunExtend> extend_heart_rate) {
        // Builds the heart chart like the frequency chart, but the y range follows the data: it
        // runs from min − 20 to max + 10, so readings of 95 to 170 give an axis of 75 to 180.
        int maxMum = extend_heart_rate.get(0).key_y;
        int minMum = extend_heart_rate.get(0).key_y;
        List<Entry> l1 = new ArrayList<>();
        for (int i = 0; i < extend_heart_rate.size(); i++) {
            if (extend_heart_rate.get(i).key_y > maxMum) {
                maxMum = extend_heart_rate.get(i).key_y;
                System.out.println("max:" + maxMum + "," + extend_heart_rate.get(i).key_y);
            }
            // A zero minimum is replaced by the next sample, so a zero reading stays the minimum
            // only when it is the last sample.
            if (extend_heart_rate.get(i).key_y < minMum) {
                minMum = extend_heart_rate.get(i).key_y;
                System.out.println("min:" + minMum + "," + extend_heart_rate.get(i).key_y);
            } else if (minMum == 0) {
                minMum = extend_heart_rate.get(i).key_y;
            }
            l1.add(new Entry(extend_heart_rate.get(i).key_x, extend_heart_rate.get(i).key_y));
        }
        //整体
        chart_heart.setDrawGridBackground(false);
        chart_heart.getDescription().setEnabled(false);
        //折线图表边框的可用性
        chart_heart.setDrawBorders(false);
        maxMum = maxMum + 10;
        YAxis rightAxis = chart_heart.getAxisRight();
        rightAxis.setAxisMinimum(minMum - 20);
        rightAxis.setAxisMaximum(maxMum);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(true);
        rightAxis.enableGridDashedLine(10f, 10f, 0f);
        rightAxis.setEnabled(false);
        YAxis leftAxis = chart_heart.getAxisLeft();
        leftAxis.setAxisMinimum(minMum - 20);
        leftAxis.setAxisMaximum(maxMum);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(true);
        leftAxis.setLabelCount(5, true);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setTextColor(Color.parseColor("#8989A1"));
        // Shares lastValue1 with the frequency formatter; resetting it here restarts the duplicate
        // check for this chart's labels.
        lastValue1 = -1;//每次加载要重置否则则满足条件不显示坐标轴刻度
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if (value <= 0) {
                    return "";
                }
                int intValue = (int) value;
                if (intValue != lastValue1) {
                    lastValue1 = intValue;
                    return intValue + "";
                }
                return "";
            }
        });
        XAxis xAxis = chart_heart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(false);
        int count = l1.size();
        if (count % 2 != 0) {
            count = count - 1;
        }
        xAxis.setLabelCount(count);
        //不显示网格线
        xAxis.setDrawGridLines(false);
        xAxis.setAvoidFirstLastClipping(false);
        xAxis.setTextColor(Color.parseColor("#8989A1"));
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // x values here are offsets from startTime and each label divides them by 60, so
                // 754 prints 12min. The duplicate checks compare these divided values and use the
                // same xLeft, xCenter and xRight fields as the frequency chart.
                int intValue = (int) value;
                float[] entries = axis.mEntries;
                if (entries.length > 2) {
                    if (value == entries[0]) {
                        xLeft = intValue / 60;
                        return xLeft + "min";
                    } else if (value == entries[entries.length / 2] && intValue / 60 != xLeft) {
                        xCenter = intValue / 60;
                        return xCenter + "min";
                    } else if (value == entries[entries.length - 1] && intValue / 60 != xLeft && intValue / 60 != xCenter) {
                        xRight = intValue / 60;
                        return xRight + "min";
                    }
                }
                return "";
            }
        });
        chart_heart.setTouchEnabled(false);
        chart_frequency.setDragEnabled(false);
        chart_heart.setScaleEnabled(false);
        chart_heart.setPinchZoom(false);
        Legend l = chart_heart.getLegend();
        l.setEnabled(false);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        ArrayList<ILineDataSet> sets = new ArrayList<>();
        LineDataSet set1;
        set1 = new LineDataSet(l1, "");
        set1.setColor(Color.parseColor("#77F99B"));
        set1.setLineWidth(2f);
        set1.setDrawCircles(false);
        set1.setDrawIcons(false);
        set1.setDrawValues(false);
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set1.setDrawHorizontalHighlightIndicator(false);
        set1.setHighLightColor(Color.parseColor("#77F99B"));
        set1.setDrawFilled(true);
        set1.setFillColor(Color.parseColor("#77F99B"));
        set1.setFillAlpha(20);
        sets.add(set1);
        LineData data = new LineData(sets);
        chart_heart.setData(data);
        LineData temp = chart_heart.getData();
        temp.setHighlightEnabled(false);
        chart_heart.invalidate();//最后刷新;
    }

    /*步幅图*/
    private void createStrideChart(ArrayList<RunExtend> extend_stride) {
        // Each point's value is time divided by key_y, passed through formatFloatNumberOneDown;
        // time 1600 with key_y 2000 gives 0.8 before formatting. A key_y of 0 is rewritten to 1 in
        // the list itself, so the division never uses zero. The first entry seeds the maximum only
        // when its key_y is positive; otherwise the seed stays at 0.1. The axis then runs from 0
        // to max + 0.1.
        float maxMum = 0.1F;
        System.out.println("=======：" + WillJsonParseUtils.obj2Json(extend_stride));
        if (extend_stride.get(0).key_y > 0) {
            maxMum = NumberUtils.formatFloatNumberOneDown((extend_stride.get(0).time * 1F / extend_stride.get(0).key_y));
        }
        List<Entry> l1 = new ArrayList<>();
        for (int i = 0; i < extend_stride.size(); i++) {
            float strideValue = 0F;
            if (extend_stride.get(i).key_y == 0) {
                extend_stride.get(i).key_y = 1;
            }
            strideValue = NumberUtils.formatFloatNumberOneDown(extend_stride.get(i).time * 1F / extend_stride.get(i).key_y);
            if (strideValue > maxMum) {
                maxMum = strideValue;
            }
            l1.add(new Entry(extend_stride.get(i).key_x, strideValue));
            System.out.println("=======：" + maxMum + "，" + strideValue);
        }
        //整体
        chart_stride.setDrawGridBackground(false);
        chart_stride.getDescription().setEnabled(false);
        //折线图表边框的可用性
        chart_stride.setDrawBorders(false);
        maxMum = maxMum + 0.1F;
        YAxis rightAxis = chart_stride.getAxisRight();
        rightAxis.setAxisMinimum(0f);// this replaces setStartAtZero(true)
        rightAxis.setAxisMaximum(maxMum);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(true);
        rightAxis.enableGridDashedLine(10f, 10f, 0f);
        rightAxis.setEnabled(false);
        YAxis leftAxis = chart_stride.getAxisLeft();
        leftAxis.setAxisMinimum(0f);// this replaces setStartAtZero(true)
        leftAxis.setAxisMaximum(maxMum);
        leftAxis.setLabelCount(5, true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(true);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setTextColor(Color.parseColor("#8989A1"));
        // Labels are deduplicated on the formatted text, so two ticks that format to the same
        // string show only once.
        lastValue2 = "";
        //Y轴重复值
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if (value <= 0) {
                    return "";
                }
                String strideValue = NumberUtils.formatOneDecimalDown(value);
                if (!strideValue.equals(lastValue2)) {
                    lastValue2 = strideValue;
                    return strideValue;
                }
                return "";
            }
        });
        XAxis xAxis = chart_stride.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(false);
        int count = l1.size();
        if (count % 2 != 0) {
            count = count - 1;
        }
        xAxis.setLabelCount(count);
        //不显示网格线
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(Color.parseColor("#8989A1"));
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Stride x labels add min to key_x without dividing, unlike the heart chart, and
                // track their own xLeft2 set of fields.
                int intValue = (int) value;
                float[] entries = axis.mEntries;
                if (entries.length > 2) {
                    if (value == entries[0]) {
                        xLeft2 = intValue;
                        return intValue + "min";
                    } else if (value == entries[entries.length / 2] && intValue != xLeft2) {
                        xCenter2 = intValue;
                        return intValue + "min";
                    } else if (value == entries[entries.length - 1] && intValue != xLeft2 && intValue != xCenter2) {
                        xRight2 = intValue;
                        return intValue + "min";
                    }
                }
                return "";
            }
        });
        chart_stride.setTouchEnabled(false);
        chart_stride.setDragEnabled(false);
        chart_stride.setScaleEnabled(false);
        chart_stride.setPinchZoom(false);
        Legend l = chart_stride.getLegend();
        l.setEnabled(false);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        ArrayList<ILineDataSet> sets = new ArrayList<>();
        LineDataSet set1;
        set1 = new LineDataSet(l1, "");
        set1.setColor(Color.parseColor("#77F99B"));
        set1.setLineWidth(2f);
        set1.setDrawCircles(false);
        set1.setDrawIcons(false);
        set1.setDrawValues(false);
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set1.setDrawHorizontalHighlightIndicator(false);
        set1.setHighLightColor(Color.parseColor("#77F99B"));
        set1.setDrawFilled(true);
        set1.setFillColor(Color.parseColor("#77F99B"));
        set1.setFillAlpha(20);
        sets.add(set1);
        LineData data = new LineData(sets);
        chart_stride.setData(data);
        LineData temp = chart_stride.getData();
        temp.setHighlightEnabled(false);
        chart_stride.invalidate();//最后刷新
    }

    /*海拔图*/
    private void createAltitude(ArrayList<RunExtend> extend_altitude) {
        // Besides drawing the chart, adds up the rises between consecutive samples into the climb
        // total: 10, 15, 12, 20 gives 5 + 8 = 13. Negative heights are set to 0 in the list before
        // the rise is measured. The maximum is taken before that clamp.
        int max = extend_altitude.get(0).key_y;
        int base = extend_altitude.get(0).key_y;
        int climbNum = 0;
        List<Entry> l1 = new ArrayList<>();
        for (RunExtend e : extend_altitude) {
            if (e.key_y > max) {
                max = e.key_y;
            }
            if (e.key_y <= 0) {
                e.key_y = 0;
            }
            // accumulate only the rises
            if (e.key_y - base > 0) {
                climbNum = climbNum + (e.key_y - base);
            }
            base = e.key_y;
            l1.add(new Entry(e.key_x, e.key_y));
        }
        step_altitude_total.setText(climbNum + "");
        //整体
        chart_altitude.setDrawGridBackground(false);
        chart_altitude.getDescription().setEnabled(false);
        //折线图表边框的可用性
        chart_altitude.setDrawBorders(false);
        YAxis rightAxis = chart_altitude.getAxisRight();
        rightAxis.setAxisMinimum(0f);// this replaces setStartAtZero(true)
        // The y range runs from 0 to the highest sample with no headroom.
        rightAxis.setAxisMaximum(max);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(true);
        rightAxis.enableGridDashedLine(10f, 10f, 0f);
        rightAxis.setEnabled(false);
        YAxis leftAxis = chart_altitude.getAxisLeft();
        leftAxis.setAxisMinimum(0f);// this replaces setStartAtZero(true)
        leftAxis.setAxisMaximum(max);
        leftAxis.setLabelCount(5, true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(true);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setTextColor(Color.parseColor("#8989A1"));
        // Reset before each build. A tick that truncates to 0 needs no match here, since
        // non-positive ticks are blanked first.
        lastValue3 = 0;
        leftAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                if (value <= 0) {
                    return "";
                }
                int intValue = (int) value;
                if (intValue != lastValue3) {
                    lastValue3 = intValue;
                    return intValue + "";
                }
                return "";
            }
        });
        XAxis xAxis = chart_altitude.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(false);
        int count = l1.size();
        if (count % 2 != 0) {
            count = count - 1;
        }
        xAxis.setLabelCount(count);
        //不显示网格线
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(Color.parseColor("#8989A1"));
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // x values are printed divided by 1000 with km added, so 2500 prints 2.5km. The
                // duplicate checks use the xLeft3 set of fields.
                int intValue = (int) value;
                float[] entries = axis.mEntries;
                if (entries.length > 2) {
                    if (value == entries[0]) {
                        xLeft3 = intValue;
                        return intValue / 1000F + "km";
                    } else if (value == entries[entries.length / 2] && intValue != xLeft3) {
                        xCenter3 = intValue;
                        return intValue / 1000F + "km";
                    } else if (value == entries[entries.length - 1] && intValue != xLeft3 && intValue != xCenter3) {
                        xRight3 = intValue;
                        return intValue / 1000F + "km";
                    }
                }
                return "";
            }
        });
        chart_altitude.setTouchEnabled(false);
        chart_altitude.setDragEnabled(false);
        chart_altitude.setScaleEnabled(false);
        chart_altitude.setPinchZoom(false);
        Legend l = chart_altitude.getLegend();
        l.setEnabled(false);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        ArrayList<ILineDataSet> sets = new ArrayList<>();
        LineDataSet set1;
        set1 = new LineDataSet(l1, "");
        set1.setColor(Color.parseColor("#77F99B"));
        set1.setLineWidth(2f);
        set1.setDrawCircles(false);
        set1.setDrawIcons(false);
        set1.setDrawValues(false);
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set1.setDrawHorizontalHighlightIndicator(false);
        set1.setHighLightColor(Color.parseColor("#77F99B"));
        set1.setDrawFilled(true);
        set1.setFillColor(Color.parseColor("#77F99B"));
        set1.setFillAlpha(20);
        sets.add(set1);
        LineData data = new LineData(sets);
        chart_altitude.setData(data);
        LineData temp = chart_altitude.getData();
        temp.setHighlightEnabled(false);
        chart_altitude.invalidate();//最后刷新
    }

    private void initEvent() {
        // The save button ignores fast repeats and does nothing when offline. Otherwise it
        // replaces any open loading dialog with a cancellable one before uploading.
        mBtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                if (NetworkUtils.isConnected()) {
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
                toLongCardShare();
            }
        });
        // Each mood button stores its value in mood_type before sending it, because
        // addSportMoodSuccess reads that field to show the result.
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
        tv_feed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WillUriRouter.startAct(getActivity(), "com.calvoria.setting.feedback.FeedbackActivity", new StartFeedBackActivity(false));
            }
        });
        // The play button hides while the camera moves and comes back when the move ends,
        // including after the initial fit made in setData.
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                playPathVideo.setVisibility(View.GONE);
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                playPathVideo.setVisibility(View.VISIBLE);
            }
        });
        tv_abnormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRunDataErrorMsg();
            }
        });
        // Opens the replay share screen with the bean stored by setData.
        playPathVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PathVideoShareActivity.starAct(getActivity(), mStartTraceMapActivity);
            }
        });
    }

    private void addSportMood(int mood) {
        // Sends sport_record_id, which is 0 until addSportRecordsSucceed stores the server's id.
        // The mood picker itself is made visible only on that success path or stays hidden.
        mPresenter.addUserSportMood(mood, sport_record_id);
    }

    @Override
    public void addSportRecordsSucceed(RunOverResult runOverResult) {
        addSportSuccess();
        sport_record_id = runOverResult.sport_record_id;
        abnormalMsg = runOverResult.abnormal_msg;
        mStartTraceMapActivity.setSport_record_id(sport_record_id);
        if (runOverResult.is_abnormal > 0) {
            showRunDataErrorMsg();
            ll_abnormal.setVisibility(View.VISIBLE);
            if (extend_miles != null && runOverResult.errorMiles != null && extend_miles.size() > 0 && mPerKiloAdapter != null) {
                List<String> labels = new ArrayList<>();
                for (RunExtend mile : extend_miles) {
                    // A segment matches when its integer part equals that of a returned error
                    // mile, so 3.4 marks every segment with key_x from 3 up to but not including
                    // 4. The break stops after the first match, so each segment adds at most one
                    // label.
                    for (float errorMile : runOverResult.errorMiles) {
                        if (NumberUtils.getIntegerPart(mile.key_x) == NumberUtils.getIntegerPart(errorMile)) {
                            mile.is_abnormal = 1;
                            labels.add(NumberUtils.getIntegerPart(errorMile) + "");
                            break;
                        }
                    }
                }
                mPerKiloAdapter.clear();
                mPerKiloAdapter.addAll(extend_miles);
                changeState(runOverResult.is_abnormal, labels);
                // The figures change only inside this branch, so they stay as shown when segment
                // data, errorMiles or the adapter is missing.
                changeData(runOverResult);
            }
        }
    }

    private void showRunDataErrorMsg() {
        // A new dialog is built on each call. Concatenating with "" turns a null message into the
        // text null before it reaches the dialog.
        RunDataErrorTipDialog errorDlg = new RunDataErrorTipDialog(this, abnormalMsg + "");
        errorDlg.setOnExitListenerClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorDlg.dismiss();
                fullScreen();
            }
        });
        errorDlg.show();
    }

    @Override
    public void addSportMoodSuccess() {
        setSelect(mood_type);
    }

    private void addSportSuccess() {
        // Clears the saved interrupted-run data, opens the mood picker, and posts AddRecordsEvent
        // 2000 ms later through mPic's handler.
        LoadingDialogUtil.getInstance().dismiss();
        ToastUtil.showLong(AppUtils.getApp(), "运动记录已保存");
        mBtnSave.setVisibility(View.GONE);
        SharedPreferencesUtil.getInstance().putString("KEY_RUN_INTERRUPTED_DATA", "");
        showSelectMood();
        mPic.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new AddRecordsEvent(sport_type));
            }
        }, 2000);
    }

    @Override
    public void goneSaveBtn() {
        mBtnSave.setVisibility(View.GONE);
    }

    @Override
    public void showSaveBtn() {
        mBtnSave.setVisibility(View.VISIBLE);
    }

    @Override
    public AMap getAMap() {
        return aMap;
    }

    @Override
    public void addSportRecordsFailed() {
        LoadingDialogUtil.getInstance().dismiss();
        mBtnSave.setVisibility(View.VISIBLE);
        mBtnSave.setTextColor(Color.parseColor("#FCB8C0"));
        mBtnSave.setText("已离线保存至手机");
        mSaveLocalDlg.show();
    }

    @Override
    public void onHttpError() {

    }

    @Override
    public void onServerError() {

    }

    @Override
    public void getDataError() {
        finish();
    }

    @Override
    public void autoUploadRecord() {
        mBtnSave.setVisibility(View.GONE);
        isAutoUploadData = true;
    }

    /**
     * 显示选择心情
     */
    private void showSelectMood() {
        ll_mood.setVisibility(View.VISIBLE);
        // Type 13 shares the running title here while setSelect gives it its own. Types other than
        // 1, 4, 10, 11 and 13 keep the layout's default text.
        if (sport_type == 1 || sport_type == 13) {
            tv_mood.setText("跑步心情");
        }
        if (sport_type == 4) {
            tv_mood.setText("骑行心情");
        }
        if (sport_type == 10) {
            tv_mood.setText("徒步心情");
        }
        if (sport_type == 11) {
            tv_mood.setText("登山心情");
        }
    }

    private void setSelect(int type) {
        // Any type other than 2 or 3 falls back to the easy icon and text. The picker is then
        // hidden and the result row shown in its place.
        int resImg = R.drawable.icon_course_easy;
        String tip = "本次运动感觉很简单";
        if (type == 2) {
            resImg = R.drawable.icon_course_ok;
            tip = "本次运动感觉还不错";
        }
        if (type == 3) {
            resImg = R.drawable.icon_course_hard;
            tip = "本次运动感觉太难了";
        }
        if (sport_type == 1) {
            tv_mood2.setText("跑步心情");
        }
        if (sport_type == 4) {
            tv_mood2.setText("骑行心情");
        }
        if (sport_type == 10) {
            tv_mood2.setText("徒步心情");
        }
        if (sport_type == 11) {
            tv_mood2.setText("登山心情");
        }
        if (sport_type == 13) {
            tv_mood2.setText("超慢跑心情");
        }
        ll_mood.setVisibility(View.GONE);
        rl_mood_result.setVisibility(View.VISIBLE);
        iv_select.setImageResource(resImg);
        tv_select_tip.setText(tip);
    }

    @Override
    public void onBackPressed() {
        // Prompts only while the save button is visible and enabled. After a successful save,
        // addSportSuccess hides the button and back simply finishes.
        if (mBtnSave.getVisibility() != View.GONE && mBtnSave.isEnabled()) {
            mBackTipDialog.showDilaog(getSupportFragmentManager(), "confirm");
        } else {
            finish();
        }
    }

    /**
     * Section screenshots for the share image. They are filled on the first share and reused on
     * later shares, so later shares show the sections as they were at the first capture.
     */
    private List<Bitmap> mBitmaps;

    private void toLongCardShare() {
        try {
            // The sections go into the long image in the order they are added below, and the QR
            // block is always added last.
            if (mBitmaps.size() == 0) {
                if (rl_person.getVisibility() == View.VISIBLE) {
                    mBitmaps.add(ScreenShortUtil.viewScreenShot(this, rl_person, true));
                }
                if (ll_per_kilo.getVisibility() == View.VISIBLE) {
                    mBitmaps.add(ScreenShortUtil.getViewGroupBitmap(ll_per_kilo));
                }
                if (ll_frequency.getVisibility() == View.VISIBLE) {
                    mBitmaps.add(ScreenShortUtil.viewScreenShot(this, ll_frequency, true));
                }
                if (ll_stride.getVisibility() == View.VISIBLE) {
                    mBitmaps.add(ScreenShortUtil.viewScreenShot(this, ll_stride, true));
                }
                if (ll_altitude.getVisibility() == View.VISIBLE) {
                    mBitmaps.add(ScreenShortUtil.viewScreenShot(this, ll_altitude, true));
                }
                if (ll_heart.getVisibility() == View.VISIBLE) {
                    mBitmaps.add(ScreenShortUtil.viewScreenShot(this, ll_heart, true));
                }
                mBitmaps.add(ScreenShortUtil.viewScreenShot(this, rl_qrcode, true));
            }
            // The previous map capture is recycled before a new one is taken, because each share
            // takes a fresh map image.
            if (mMapBitmap != null) {
                mMapBitmap.recycle();
                mMapBitmap = null;
            }
            if (mPoints != null && mPoints.size() > 1) {
                System.out.println("========getMapScreenShot-1");
                // The map image arrives through a callback. Only the two-argument callback builds
                // and hands off the share image, and a null bitmap ends the share without any
                // message.
                aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
                    @Override
                    public void onMapScreenShot(Bitmap bitmap) {
                        System.out.println("========getMapScreenShot-2");
                    }

                    @Override
                    public void onMapScreenShot(Bitmap bitmap, int i) {
                        System.out.println("========getMapScreenShot-3");
                        if (bitmap != null) {
                            mMapBitmap = bitmap;
                            // The combined image is compressed as JPEG at quality 100 and stored
                            // as bytes on BaseApplication before LongPicShareActivity is started.
                            Bitmap shareImg = ScreenShortUtil.createLongCardShare(mbottomSheetBehavior.getPeekHeight(), mMapBitmap, mBitmaps);
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            shareImg.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                            byte[] b = baos.toByteArray();
                            BaseApplication.instance().setSHARE_IMG(b);
                            LongPicShareActivity.starAct(getActivity(), mStartTraceMapActivity.getSport_type(), mStartTraceMapActivity, null);
                        }
                    }
                });
            } else {
                // Without a route, the placeholder image is captured in place of the map.
                mMapBitmap = ScreenShortUtil.viewScreenShot(this, mNoBg, true);
                Bitmap shareImg = ScreenShortUtil.createLongCardShare(mbottomSheetBehavior.getPeekHeight(), mMapBitmap, mBitmaps);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                shareImg.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                byte[] b = baos.toByteArray();
                BaseApplication.instance().setSHARE_IMG(b);
                LongPicShareActivity.starAct(getActivity(), mStartTraceMapActivity.getSport_type(), mStartTraceMapActivity, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startPathVideo() {
        // The line is emptied first so each replay redraws it from nothing. The duration is points
        // / 50 kept within 3 to 5: 120 points give 2, raised to 3; 200 give 4; 400 give 8, lowered
        // to 5.
        movePoints.clear();
        mMovePolyline.setPoints(movePoints);
        int movieTime = mPoints.size() / 50;
        if (movieTime < 3) {
            movieTime = 3;
        }
        if (movieTime > 5) {
            movieTime = 5;
        }
        // The moving marker uses a transparent icon, so only the growing line is visible. The
        // marker and the overlay are created once and reused by later replays.
        if (smoothMarker == null) {
            if (mPoints != null) {
                mMoveMarker = aMap.addMarker(new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_transparent)));//不显示
                mMoveMarker.setPosition(mPoints.get(0));
                smoothMarker = new MovingPointOverlay(aMap, mMoveMarker);
            }
        }
        smoothMarker.setPoints(mPoints);
        smoothMarker.setTotalDuration(movieTime);
        // Each move appends the marker's position and redraws the line from movePoints. When the
        // reported distance is 1 or less, the end marker is added.
        smoothMarker.setMoveListener(new MovingPointOverlay.MoveListener() {
            @Override
            public void move(double distance) {
                currentLatLng = smoothMarker.getPosition();
                movePoints.add(currentLatLng);
                mMovePolyline.setPoints(movePoints);
                if (distance <= 1f) {
                    addEndMarker();
                }
            }
        });
        smoothMarker.startSmoothMove();
    }

    private void addEndMarker() {
        // Places the end icon at the last route point and keeps it in endMark so onDestroy can
        // remove it.
        if (mPoints == null) {
            return;
        }
        MarkerOptions markerEnd = new MarkerOptions()
                .position(mPoints.get(mPoints.size() - 1))
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.
                        decodeResource(getResources(), R.drawable.icon_green_run_end_location)));
        endMark = aMap.addMarker(markerEnd);
    }

    @Override
    public void onDestroy() {
        // Markers and the moving overlay are destroyed before the MapView, and the presenter is
        // released last.
        super.onDestroy();
        if (startMark != null) {
            startMark.destroy();
        }
        if (endMark != null) {
            endMark.destroy();
        }
        if (mMoveMarker != null) {
            mMoveMarker.destroy();
        }
        if (smoothMarker != null) {
            smoothMarker.destroy();
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // fullScreen is reapplied on each resume, and the MapView gets the matching lifecycle
        // call.
        fullScreen();
        //在activity执行onResume时执行mMapView.onResume ()，重新绘制加载地图
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，暂停地图的绘制
        mMapView.onPause();
    }

    private void fullScreen() {
        // Hides the status bar background and sets the navigation bar colour. It is called on
        // resume and after each dialog button closes.
        StatusBarUtils.hideStatusBarBackground(this);
        StatusBarUtils.setNavColor(TraceMapActivity.this);
    }
}
