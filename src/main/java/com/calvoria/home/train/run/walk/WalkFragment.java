/*
 * Runs the walking and hiking tab of the home screen: it shows the user's walking totals from
 * RunPresenter, a server-driven banner and menu area from HomeModulePresenter, and a GPS badge
 * built from one location fix. A bottom dialog lets the user pick a distance or duration target on
 * a TapeView. The confirmed target is kept as text in mOutsideDistanceOrTime and decoded again
 * when a walk starts. The start button leads through a battery-optimisation prompt, a permissions
 * dialog, then activity-recognition, location and background-location requests, and finally opens
 * the outdoor run screen with sportType 10 or 11, as chosen by the two tabs.
 */
package com.calvoria.home.train.run.walk;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.calvoria.home.R;
import com.calvoria.home.train.run.GPSTipActivity;
import com.calvoria.home.train.run.RunWeekRankActivity;
import com.calvoria.home.train.run.bean.RunWeekRankBean;
import com.calvoria.home.train.run.bean.UserRunningParams;
import com.calvoria.home.train.run.presenter.RunPresenter;
import com.calvoria.home.train.run.view.IRunView;
import com.calvoria.zbase.anim.WillAnimationUtil;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BaseLazyFragment;
import com.calvoria.zbase.bean.ChangeTopScrollEventBus;
import com.calvoria.zbase.bean.H5RunTargetBean;
import com.calvoria.zbase.bean.HomeModuleListBean;
import com.calvoria.zbase.bean.HomeModuleResultBean;
import com.calvoria.zbase.bean.eventbus.AddRecordsEvent;
import com.calvoria.zbase.data.StartOutdoorRunActivity;
import com.calvoria.zbase.data.StartRunSettingActivity;
import com.calvoria.zbase.data.StartRunSportDataActivity;
import com.calvoria.zbase.utils.ActivityUtils;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.BitmapUtils;
import com.calvoria.zbase.utils.BlurUtils;
import com.calvoria.zbase.utils.DateUtils;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.LocationUtils;
import com.calvoria.zbase.utils.NumberUtils;
import com.calvoria.zbase.utils.OpenIgnoreBatteryUtil;
import com.calvoria.zbase.utils.RunFragmentLocationUtils;
import com.calvoria.zbase.utils.RunUtils;
import com.calvoria.zbase.utils.ScreenUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.utils.WillThreadPools;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.MyViewOutlineProvider;
import com.calvoria.zbase.widget.commontopbanner.CommonTopBanner;
import com.calvoria.zbase.widget.commontopbanner.HomeModulePresenter;
import com.calvoria.zbase.widget.commontopbanner.IHomeModuleView;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;
import com.calvoria.zbase.widget.dialog.PermissionReasonDialog;
import com.calvoria.zbase.widget.dialog.PermissionSettingDialog;
import com.calvoria.zbase.widget.homeviews.HomeMenuView;
import com.calvoria.zbase.widget.homeviews.HomeMenuView2;
import com.calvoria.zbase.widget.homeviews.HomeModelView;
import com.calvoria.zbase.widget.indicators.CustomerFontPagerTitleView;
import com.calvoria.zbase.widget.indicators.CustomerPagerTitleView;
import com.calvoria.zbase.widget.rule.TapeView;
import com.calvoria.zbase.widget.webview.dialog.OnGoSettingLisetener;
import com.calvoria.zbase.widget.webview.dialog.OpenPermissionsDialog;
import com.calvoria.zbase.widget.webview.permission.SettingPermissionActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the view for both presenters: results come back through setUserRunningParams and
 * setHomeModule. It also handles its own clicks in onClick. The event-bus registration made in
 * init is removed in onDestroyView.
 */
public class WalkFragment extends BaseLazyFragment implements IRunView, View.OnClickListener, IHomeModuleView {
    /**
     * Distance in km currently read from the tape. targetDistance, targetTime and
     * closeTargetDialog reset it to 0, so any value that was not confirmed is dropped.
     */
    private float mDistance = 0F;
    /**
     * Last confirmed duration target in whole minutes. setTimeValue uses it to place the tape when
     * the time picker reopens. resetTarget leaves it untouched.
     */
    private String mOutsideTargetTime = "";
    /**
     * Current tape value as text: km with two decimals in distance mode, or seconds in time mode.
     */
    private String mDistanceOrTime = "";
    /**
     * Confirmed target: empty for no target, a float string with a dot for km, or whole minutes
     * with no dot. initTargetDialogData and requestPermissionSuccess both decode it by checking
     * for the dot.
     */
    private String mOutsideDistanceOrTime = "";
    /**
     * Last vertical offset of mScroll. changeParentViews rebroadcasts it and getScrollY exposes
     * it.
     */
    private int mScrollY;
    private MagicIndicator mTabType;
    private RunPresenter mRunFragmentPresenter;
    private AlertDialog mTargetDialog;
    private TextView mBtnGo;
    private TextView mTvUpAll;
    private TextView mTvUpNum;
    private TextView mTvKcal;

    private LinearLayout mLlTarget;
    private TextView mTvUnit;
    private ImageView gpsSignal;
    private ImageView gpsSignalTip;

    private CommonTopBanner mCommonTopBanner;
    private TextView tvWeekDistance;

    private List<HomeModuleListBean> topBannerList;

    private ImageView ivWeekData;
    private SmartRefreshLayout mRefreshlayout;
    private RunFragmentLocationUtils mRunFragmentLocationUtils;
    private AlertDialog mAdjustDialog;
    private TextView mTvSettingDistanceTime;
    private Button mBtnConfirm;
    private TextView mTvDismiss;
    private TapeView mTapeView;
    private String mTime;
    private String mInsideTargetTime;
    /**
     * Last confirmed distance. setDistanceValue opens the tape at this value; 0 falls back to the
     * 5 km default.
     */
    private float mTargetDistance;
    /**
     * True while the dialog is in distance mode. The confirm button uses it to choose between the
     * km check and the minutes check.
     */
    private boolean mIsSettingDistance = false;
    /**
     * Compared against the seconds string built in confirmListener, so a tape value of 0 minutes
     * is rejected.
     */
    public static final String ZERO = "0";
    private LinearLayout mLlTime;
    private LinearLayout mLlDistance;
    private TextView mTvDistance;
    private TextView mTvTime;
    private TextView mTvTapeView;
    private ImageView mIvTime;
    private ImageView mIvDistance;
    /**
     * Becomes true in inVisiableLoad. Until then initData and updateCurrentCity skip requestData,
     * so nothing loads for a tab that has not yet been shown.
     */
    private boolean visiable;
    private NestedScrollView mScroll;
    private UserRunningParams mUserRunningParams;
    private TextView mTvDownNum;
    private HomeModelView modelViews;
    private List<String> mListTitle;
    /**
     * 10 for the first tab and 11 for the second. It is passed to the run settings and outdoor run
     * screens, and onEvent reloads totals only for these two values.
     */
    private int sportType = 10;
    /**
     * type, distance and time below are recomputed from mOutsideDistanceOrTime each time
     * requestPermissionSuccess runs, then handed to the outdoor run screen.
     */
    private int type = 0;
    private float distance = 0F;
    private long time = 0L;
    private TextView tvTopBg;
    private ImageView ivTopBg;
    /**
     * Blurred background bitmaps keyed by banner position. loadTopBgImg fills it from background
     * work, and the banner page listener reads it.
     */
    private Map<Integer, Bitmap> blurBmpMap;
    private ImageView mIvRunBg;
    private ConstraintLayout clTotal;
    private LinearLayout mLlRunSetting;
    private OpenPermissionsDialog mDialog;
    /**
     * Set while a target handed over through BaseApplication is on screen. It stops
     * setUserRunningParams from overwriting the target with totals; resetTarget clears it.
     */
    private boolean isFromH5Target;
    private HomeMenuView homeMenuView;
    private LinearLayout llParent;
    private LinearLayout llBottom;
    private HomeMenuView2 homeMenuView2;
    private boolean isVisibleToUser;
    /**
     * Read from the fragment arguments and passed to getModuleInfo on every data request.
     */
    private int title_id;
    private HomeModulePresenter mHomeModulePresenter;
    private List<CustomerPagerTitleView> customerPagerTitleViews;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_walk;
    }

    /**
     * Binds the views and creates the presenters and two empty AlertDialog shells. The listeners
     * set in initEvent use the fields assigned here.
     */
    @Override
    public void init() {
        getLifecycleActivity().getAssets();
        // Needed for the @Subscribe method onEvent to receive AddRecordsEvent.
        EventBusUtil.registerEventBus(this);
        mTabType = getView().findViewById(R.id.tab_type);
        mRunFragmentPresenter = new RunPresenter(this);
        mTargetDialog = new AlertDialog.Builder(getContext()).create();
        mAdjustDialog = new AlertDialog.Builder(getContext()).create();
        mBtnGo = getView().findViewById(R.id.btn_go);
        mTvUpAll = getView().findViewById(R.id.tv_up_all);
        mTvUpNum = getView().findViewById(R.id.tv_up_num);
        mTvDownNum = getView().findViewById(R.id.tv_down_num);
        mTvKcal = getView().findViewById(R.id.tv_kcal);
        mLlTarget = getView().findViewById(R.id.ll_target);
        mLlRunSetting = getView().findViewById(R.id.ll_run_setting);
        mTvUnit = getView().findViewById(R.id.tv_unit);
        gpsSignal = getView().findViewById(R.id.gpsSignal);
        gpsSignalTip = getView().findViewById(R.id.gpsSignalTip);
        mScroll = getView().findViewById(R.id.scroll);
        mCommonTopBanner = getView().findViewById(R.id.mBanner);
        ivTopBg = getView().findViewById(R.id.ivTopBg);
        tvTopBg = getView().findViewById(R.id.tvTopBg);
        clTotal = getView().findViewById(R.id.clTotal);
        tvWeekDistance = getView().findViewById(R.id.tvWeekDistance);
        ivWeekData = getView().findViewById(R.id.ivWeekData);
        mRefreshlayout = getView().findViewById(R.id.reshlayout);
        llBottom = getView().findViewById(R.id.llBottom);
        modelViews = getView().findViewById(R.id.modelViews);
        mIvRunBg = getView().findViewById(R.id.iv_run_bg);//背景图
        mIvRunBg.setOutlineProvider(new MyViewOutlineProvider(SizeUtils.dp2px(8f)));
        mIvRunBg.setClipToOutline(true);
        llParent = getView().findViewById(R.id.llParent);

        // Pushes the refresh layout below the status bar plus margin_80. The params object is
        // changed in place with no setLayoutParams call, so the change takes effect when the view
        // is next laid out.
        int height = StatusBarUtils.getStatusBarHeight(requireContext()) + getResources().getDimensionPixelSize(R.dimen.margin_80);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRefreshlayout.getLayoutParams();
        layoutParams.topMargin = height;

        // Posted so it runs after the view is attached. The banner height is the screen width
        // minus two margin_14 insets, times 0.565. For example, a 1080 px screen with 42 px
        // margins gives (1080 - 84) * 0.565 = 562.74, cast to 562 px.
        mScroll.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mCommonTopBanner.getLayoutParams();
                int height = (int) ((ScreenUtils.getScreenWidth() - getResources().getDimensionPixelSize(R.dimen.margin_14) * 2) * 0.565f);
                params.height = height;
                mCommonTopBanner.setLayoutParams(params);
            }
        });
    }

    @Override
    public void initData() {
        // Bundle.getInt returns 0 when the key is absent. getArguments itself must not be null
        // here.
        title_id = getArguments().getInt("title_id");
        topBannerList = new ArrayList<>();
        blurBmpMap = new HashMap<>();
        customerPagerTitleViews = new ArrayList<>();
        mListTitle = new ArrayList<>();
        // Tab index 0 maps to showWalk (sportType 10) and index 1 to showMount (sportType 11) in
        // the title click handler.
        mListTitle.add("徒步");
        mListTitle.add("登山");

        initMagicIndicator();
        mRunFragmentLocationUtils = new RunFragmentLocationUtils();
        mHomeModulePresenter = new HomeModulePresenter(this);
        // Loads at once only if the tab was already shown. Otherwise inVisiableLoad triggers the
        // first load.
        if (visiable) {
            requestData();
        }
    }

    @Override
    public void initEvent() {
        mBtnGo.setOnClickListener(this);
        mLlTarget.setOnClickListener(this);
        mLlRunSetting.setOnClickListener(this);
        gpsSignal.setOnClickListener(this);
        gpsSignalTip.setOnClickListener(this);
        clTotal.setOnClickListener(this);
        ivWeekData.setOnClickListener(this);
        // Grows the button to 1.2x on press and shrinks it back on release or cancel. Returning
        // false leaves the event unconsumed, so the normal click still reaches onClick.
        mBtnGo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    WillAnimationUtil.scaleFromCenterTo(mBtnGo, 1f, 1.2f);
                }
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    WillAnimationUtil.scaleFromCenterTo(mBtnGo, 1.2f, 1f);
                }
                return false;
            }
        });

        mRefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Closes the refresh header after 1000 ms, whether or not the two requests have
                // returned by then.
                refreshLayout.finishRefresh(1000);
                requestData();
            }
        });

        mCommonTopBanner.setOnBannerPageChangeListener(new CommonTopBanner.OnBannerPageChangeListener() {
            @Override
            public void onPageChange(int position) {
                // If the blurred bitmap for a page is not ready yet, the previous background
                // stays. loadTopBgImg sets it later if that page is still current.
                if (blurBmpMap.get(position) != null) {
                    ivTopBg.setImageBitmap(blurBmpMap.get(position));
                }
            }
        });

        mScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Stored before the isAdded guard, so getScrollY stays current even while the
                // fragment is detached.
                mScrollY = scrollY;
                changeParentViews();

                if (!isAdded()) return;
                // The header's alpha grows linearly with scroll. With margin_10 at 30 px, scrollY
                // 15 gives 0.5, and the header is fully opaque at 30 px.
                float partAll = (float) requireContext().getResources().getDimensionPixelSize(R.dimen.margin_10);
                float f = scrollY / (partAll * 1f);
                tvTopBg.setAlpha(f);

                // The largest scroll offset is the child height minus the viewport height. Only an
                // exact match at the bottom asks modelViews for more content.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    modelViews.loadMore();
                }
            }
        });
    }

    /**
     * Posts the offset only when the tab has loaded and is visible to the user. This keeps a
     * hidden tab from driving the shared top bar.
     */
    private void changeParentViews() {
        if (visiable && isVisibleToUser) {
            EventBus.getDefault().post(new ChangeTopScrollEventBus(mScrollY));
        }
    }

    /**
     * With no banner entries, a single default image entry is added so the blurred background
     * still loads.
     */
    private void loadTopBgImg() {
        if (topBannerList.size() == 0) {
            HomeModuleListBean bean = new HomeModuleListBean();
            bean.img = "https://images.example/20231201/%E8%83%8C%E6%99%AF%E5%9B%BE.jpg";
            topBannerList.add(bean);
        }

        // Each iteration captures its own position and image URL. A thread-pool task starts a
        // Glide bitmap load, and its result goes through compressMatrix, addAlpha and
        // BlurUtils.blur in that order.
        for (int i = 0; i < topBannerList.size(); i++) {
            int position = i;
            String img = topBannerList.get(position).img;
            WillThreadPools.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    Glide.with(AppUtils.getApp()).asBitmap().load(img).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                            // The load can finish after the fragment has detached. requireContext
                            // would throw then, so the result is dropped.
                            if (!isAdded()) return;
                            Bitmap bmp0 = BitmapUtils.compressMatrix(bitmap, 0.2f);
                            Bitmap bmp1 = BitmapUtils.addAlpha(bmp0, 10);
                            Bitmap bmp = BlurUtils.blur(requireContext(), bmp1, 25);

                            // Cached even when the page is not current, so the page-change
                            // listener can show it later.
                            blurBmpMap.put(position, bmp);

                            if (mCommonTopBanner != null) {
                                // Only the page the banner currently shows updates the background
                                // now. The update is posted through mScroll's message queue.
                                if (position == mCommonTopBanner.getCurrentPosition()) {
                                    mScroll.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            ivTopBg.setImageBitmap(bmp);
                                        }
                                    });
                                }
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Called on the first visible load. It marks the tab visible so later refreshes and city
     * updates are allowed, then fetches data.
     */
    @Override
    public void inVisiableLoad() {
        visiable = true;
        requestData();
    }

    /**
     * From Android 10 (Q), ACTIVITY_RECOGNITION is a runtime permission. The chain goes on to
     * location only if it is granted; a denial forwarded to settings just shows a toast. Older
     * versions go straight to the location request.
     */
    private void reqStepPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String[] mPermission = new String[]{Manifest.permission.ACTIVITY_RECOGNITION};
            PermissionX.init(this)
                    .permissions(mPermission)
                    .explainReasonBeforeRequest()
                    .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                        @Override
                        public void onExplainReason(ExplainScope scope, List<String> deniedList, boolean b) {
                            // b is PermissionX's before-request flag, so the explanation dialog
                            // appears only ahead of the system prompt.
                            if (b) {
                                if (!isAdded()) return;
                                scope.showRequestReasonDialog(new PermissionReasonDialog(
                                        requireContext(), 5, deniedList));
                            }
                        }
                    })
                    .onForwardToSettings(new ForwardToSettingsCallback() {
                        @Override
                        public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                            ToastUtil.showShort("您拒绝了权限");
                        }
                    })
                    .request(new RequestCallback() {
                        @Override
                        public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                            if (allGranted) {
                                reqLocationPermission();
                            }
                        }
                    });
        } else {
            reqLocationPermission();
        }
    }

    /**
     * Requests coarse and fine location. Once both are granted on Q and above, background location
     * is checked separately and requested only if it is missing. Below Q, granting these two is
     * enough to start.
     */
    private void reqLocationPermission() {
        if (!isAdded()) return;
        String[] mPermission = new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        };
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mPermission = new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
            };
        }

        PermissionX.init(this)
                .permissions(mPermission)
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList, boolean b) {
                        if (b) {
                            if (!isAdded()) return;
                            scope.showRequestReasonDialog(new PermissionReasonDialog(
                                    requireContext(), 2, deniedList));
                        }
                    }
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                        ToastUtil.showShort("您拒绝了权限");
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (allGranted) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                if (!isAdded()) return;
                                boolean notGranted = !(ContextCompat.checkSelfPermission(requireActivity(),
                                        Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED);
                                if (notGranted) {
                                    reqBackgroundLocationPermission();
                                } else {
                                    requestPermissionSuccess();
                                }
                            } else {
                                requestPermissionSuccess();
                            }
                        }
                    }
                });
    }

    /**
     * Every branch here ends either in requestPermissionSuccess or in the dialog sending the user
     * to app settings. A denial at any stage shows the settings dialog instead of starting the
     * walk.
     */
    private void reqBackgroundLocationPermission() {
        if (!isAdded()) return;
        String[] mPermission = new String[]{
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
        };
        PermissionX.init(this)
                .permissions(mPermission)
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList, boolean b) {
                        if (b) {
                            if (!isAdded()) return;
                            scope.showRequestReasonDialog(new PermissionReasonDialog(
                                    requireContext(), 99, deniedList));
                        } else {
                            if (deniedList.size() > 0) {
                                showNoBackGroundPermissionDlg();
                            } else {
                                requestPermissionSuccess();
                            }
                        }
                    }
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                        showNoBackGroundPermissionDlg();
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (allGranted) {
                            requestPermissionSuccess();
                        } else {
                            showNoBackGroundPermissionDlg();
                        }
                    }
                });
    }

    /**
     * Only the confirm button has a handler, and it opens this app's settings page. Closing the
     * dialog any other way leaves the walk unstarted.
     */
    private void showNoBackGroundPermissionDlg() {//没有后台定位
        CommonConfirmDialog dlg = new CommonConfirmDialog();
        dlg.initData(new CommonConfirmDialog.InitBean(
                "提示",
                "由于您未选择【始终允许】，请手动在\n权限管理-位置-中选择【始终允许】",
                "去设置",
                "取消跑步"
        ));
        dlg.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                PermissionSettingDialog.toSelfSetting(requireContext());
            }
        });
        dlg.show();
    }

    /**
     * Fires two asynchronous requests, whose results come back in setUserRunningParams and
     * setHomeModule. It runs from inVisiableLoad, pull-to-refresh, updateCurrentCity, and initData
     * when the tab is already visible.
     */
    private void requestData() {
        mRunFragmentPresenter.getUserRunningParams(5);
        mHomeModulePresenter.getModuleInfo(title_id);
    }

    /**
     * Sets the main badge and the tip's visibility and image together, so the two always agree.
     */
    private void changeGPSSignal(int signal, int tipSignalVisible, int tipSignal) {
        gpsSignal.setImageResource(signal);
        gpsSignalTip.setVisibility(tipSignalVisible);
        gpsSignalTip.setImageResource(tipSignal);
    }

    /**
     * Takes a single location fix and maps it to the GPS badge. The listener unregisters itself on
     * the first callback. A null fix or one without a city shows no signal. Accuracy up to 50
     * hides the tip, up to 150 shows the weak state, and anything higher shows searching; for
     * example, 120 falls in the weak branch.
     */
    public void getWeatherByLocation() {
        mRunFragmentLocationUtils.requestLocation(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                mRunFragmentLocationUtils.unRegistListener(this);
                if ((aMapLocation == null || TextUtils.isEmpty(aMapLocation.getCity()))) {
                    changeGPSSignal(R.drawable.icon_run_nogps, View.VISIBLE, R.drawable.icon_runfragment_singla_bad);
                } else {
                    float accuracy = aMapLocation.getAccuracy();
                    if (accuracy <= 50) {
                        changeGPSSignal(R.drawable.icon_run_goodgps, View.GONE, 0);
                    } else if (accuracy <= 150) {
                        changeGPSSignal(R.drawable.icon_run_badgps, View.VISIBLE, R.drawable.icon_runfragment_singla_bad);
                    } else {
                        changeGPSSignal(R.drawable.icon_run_nogps, View.VISIBLE, R.drawable.icon_runfragment_singla_searching);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // When battery optimisation is already ignored, a stored true flag relaunches the app
        // instead of continuing. Otherwise the permissions dialog opens.
        if (v == mBtnGo) {//开始跑步
            if (OpenIgnoreBatteryUtil.isIgnoringBatteryOptimizations(requireContext())) {
                boolean viewDlg = SharedPreferencesUtil.getInstance().getBoolean("KEY_FORCE_SAVE_RUN_INTERRUPTED_DATA", false);
                if (!viewDlg) {
                    showPermissionsDialog();
                } else {
                    ActivityUtils.relaunchApp();
                }
            } else {
                // Confirming opens the system battery request and ends this tap there. Cancelling
                // continues to the permissions dialog.
                CommonConfirmDialog dlg = new CommonConfirmDialog();
                dlg.initData(new CommonConfirmDialog.InitBean(
                        "提示",
                        "关闭电池优化，提高app后台运行存活率",
                        "确定",
                        "取消"
                ));
                dlg.setOnConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dlg.dismiss();
                        OpenIgnoreBatteryUtil.requestIgnoreBatteryOptimizations(requireContext());
                    }
                });
                dlg.setOnExitListenerClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dlg.dismiss();
                        showPermissionsDialog();
                    }
                });
                dlg.show();
            }

        } else if (v == mLlRunSetting) {
            // sportType is passed for both constructor arguments.
            WillUriRouter.startAct(getLifecycleActivity(),"train.run.runsetting.RunSettingActivity",new StartRunSettingActivity(sportType,sportType,false));
        } else if (v == mLlTarget) {//弹出目标dialog
            showTargetDialog();
        } else if (v == clTotal) {
            WillUriRouter.startAct(getLifecycleActivity(),"com.calvoria.home.sportstatistics.RunSportDataActivity",new StartRunSportDataActivity("walk"));
        } else if (v == gpsSignal || v == gpsSignalTip) {
            if (!isAdded()) return;
            GPSTipActivity.startAct(requireActivity());
        } else if (v == ivWeekData) {//周统计
            if (!isAdded()) return;
            RunWeekRankActivity.startAct(requireContext(), 1);
        }
    }

    /**
     * 关闭目标对话框
     */
    public void closeTargetDialog() {
        // Drops any tape value that was not confirmed. The confirmed target survives in
        // mOutsideDistanceOrTime and mTargetDistance.
        mDistance = 0f;
        mTime = "";
        if (mTargetDialog != null && mTargetDialog.isShowing()) {
            mTargetDialog.dismiss();
        }
    }

    /**
     * 显示目标设置对话框
     */
    private void showTargetDialog() {
        // The content is replaced after show(), because AlertDialog installs its own layout when
        // first shown. Each showing re-inflates dialog_target and rebinds every dialog field and
        // listener.
        mTargetDialog.show();
        Window window = mTargetDialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_target);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.anim_panel_up_from_bottom);// 添加动画
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Assigns flags rather than adding to them, so FLAG_DIM_BEHIND becomes the only flag
            // left.
            lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            window.setAttributes(lp);

            initTargetDialogView(window);
            initTargetDialogData();
            initTargetDialogEvent();
        }
    }

    /**
     * No ViewPager is attached. Title clicks move the indicator themselves through onPageSelected
     * and onPageScrolled. The line indicator uses color 0, which is fully transparent.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getLifecycleActivity());
        commonNavigator.setAdjustMode(false);
        CommonNavigatorAdapter adapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mListTitle == null ? 0 : mListTitle.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(0);
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CustomerFontPagerTitleView titleView = new CustomerFontPagerTitleView(context);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                titleView.setText(mListTitle.get(index));
                titleView.setNormalColor(R.color.color_656573);
                titleView.setSelectedColor(R.color.color_292931);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Switching tabs first discards any target and restores the totals, then
                        // sets sportType for that tab.
                        mTabType.onPageSelected(index);
                        mTabType.onPageScrolled(index, 0, 0);
                        resetTarget();
                        if (index == 0) {
                            showWalk();
                        } else if (index == 1) {
                            showMount();
                        }
                    }
                });
                return titleView;
            }


        };

        commonNavigator.setAdapter(adapter);

        mTabType.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // Draws the gray vertical divider between the two titles with a 12 dp divider padding.
        titleContainer.setDividerPadding(SizeUtils.dp2px(12));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.line_vertical_gray_splitter));

    }

    /**
     * Runs after initTargetDialogView on each showing, because the listeners must attach to the
     * newly bound views.
     */
    private void initTargetDialogEvent() {
        timeListener();
        distanceEvent();
        confirmListener();
        dismissListener();
    }

    private void confirmListener() {
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Distance mode accepts 0.1 km or more, so 0.05 shows the toast and keeps the
                // dialog open.
                if (mIsSettingDistance) {
                    if (mDistance < 0.1f) {
                        ToastUtil.showLong(AppUtils.getApp(), "至少设定0.1公里");
                    } else {
                        mOutsideDistanceOrTime = String.valueOf(mDistance);
                        setDistanceTargetView();
                    }

                } else {
                    // Minutes from the tape become seconds. For example, mTime "45" gives "2700",
                    // which passes the zero check; the top then shows secToTime(2700) and hides
                    // the km unit, since a duration has no distance unit.
                    String time = "" + Integer.parseInt(mTime) * 60;
                    if (ZERO.equals(time)) {
                        ToastUtil.showLong(AppUtils.getApp(), "至少设定5分钟");
                    } else {

                        // Keeps the minutes, so reopening the time picker starts the tape at 45 *
                        // 60 = 2700.
                        mOutsideTargetTime = mTime;
                        mOutsideDistanceOrTime = mTime;
                        mTvUpAll.setText("目标时长");
                        mTvUpNum.setText(DateUtils.secToTime(Integer.parseInt(mTime) * 60));
                        closeTargetDialog();
                        mTvUnit.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * The free-walk option: clears any target, restores the totals and closes the dialog.
     */
    private void dismissListener() {
        mTvDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetTarget();
                if (mTargetDialog != null && mTargetDialog.isShowing()) {
                    mTargetDialog.dismiss();
                }
            }
        });
    }

    /**
     * Clears isFromH5Target so later setUserRunningParams calls update the top again. It redraws
     * the totals from the last stored params and clears the distance target. The km unit is shown
     * again because the totals are distances.
     */
    private void resetTarget() {
        isFromH5Target = false;
        setTopRunValue();
        mOutsideDistanceOrTime = "";
        mInsideTargetTime = "";
        mTargetDistance = 0f;
        mTvUnit.setVisibility(View.VISIBLE);
    }

    private void distanceEvent() {
        mLlDistance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                targetDistance();
            }
        });
    }

    /**
     * Looks views up in the dialog window. It works only after showTargetDialog has set
     * dialog_target as the content.
     */
    private void initTargetDialogView(Window window) {
        mTapeView = window.findViewById(R.id.tape_view);
        mLlDistance = window.findViewById(R.id.ll_distance);
        mIvDistance = window.findViewById(R.id.iv_distance);
        mTvDistance = window.findViewById(R.id.tv_distance);
        mLlTime = window.findViewById(R.id.ll_time);
        mIvTime = window.findViewById(R.id.iv_time);
        mTvTime = window.findViewById(R.id.tv_time);
        mTvTapeView = window.findViewById(R.id.tv_tape_view);
        mTvSettingDistanceTime = window.findViewById(R.id.tv_setting_distance_time);
        mBtnConfirm = window.findViewById(R.id.btn_confirm);
        mTvDismiss = window.findViewById(R.id.tv_dismiss);
        mTvDismiss.setText("不设目标，自由徒步");
    }

    /**
     * Opens in the mode of the confirmed target: "2.5" contains a dot and selects distance, while
     * "45" or an empty string selects time.
     */
    private void initTargetDialogData() {
        mLlDistance.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(mOutsideDistanceOrTime)) {
            targetTime();
        } else {
            if (mOutsideDistanceOrTime.contains(".")) {//目标距离
                targetDistance();
            } else {//目标时间
                targetTime();
            }
        }
    }

    /**
     * Highlights the distance option and greys out time. mDistance and mTime are cleared before
     * setDistanceValue reads the new tape value.
     */
    private void targetDistance() {
        if (!isAdded()) return;
        mIvDistance.setImageResource(R.drawable.distance_press);
        mTvDistance.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_292931));
        mIvTime.setImageResource(R.drawable.time_normal);
        mTvTime.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_9696A6));
        mTvSettingDistanceTime.setText("设定徒步距离(公里)");
        mDistance = 0f;
        mTime = "";
        setDistanceValue();
    }

    private void setDistanceValue() {
        mTapeView.setGapWidth(requireContext().getResources().getDimension(R.dimen.margin_8));
        // The tape opens at the last confirmed distance, or at 5 when none exists, over a 0 to 50
        // range in 0.01 steps. The starting reading is formatted with two decimals, so 5 becomes
        // "5.00".
        float max = 5f;
        if (mTargetDistance > 0) {
            max = mTargetDistance;
        }
        mTapeView.setValue(max, 0f, 50f, 0.01f, 10, 1);
        mIsSettingDistance = true;
        mDistance = mTapeView.getDistance();
        mTvTapeView.setText(String.format("%.2f", mDistance));

        mDistanceOrTime = String.valueOf(mDistance);
        mTapeView.setOnDistanceChangeListener(new TapeView.OnDistanceChangeListener() {
            @Override
            public void onDistanceChange(float distance) {
                // Values are rounded half-up to two decimals, so 2.345 becomes 2.35.
                mDistance = Float.valueOf(NumberUtils.formatTwoDecimalRoundHalfUp(distance));
                mDistanceOrTime = String.format("%.2f", mDistance);
                mTvTapeView.setText(mDistanceOrTime);

            }
        });
    }

    /**
     * Mirror of targetDistance for time mode: highlights time, clears the working values, then
     * rebuilds the tape.
     */
    private void targetTime() {
        if (!isAdded()) return;
        mIvDistance.setImageResource(R.drawable.distance_normal);
        mTvDistance.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_9696A6));
        mIvTime.setImageResource(R.drawable.time_press);
        mTvTime.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_292931));
        mTvSettingDistanceTime.setText("设定徒步时长(分钟)");
        mDistance = 0f;
        mTime = "";
        setTimeValue();
    }

    private void setTimeValue() {
        if (!isAdded()) return;
        mIvTime.setImageResource(R.drawable.time_press);
        mTvTime.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_292931));
        mTapeView.setGapWidth(requireContext().getResources().getDimension(R.dimen.margin_30));

        // The tape works in seconds from 0 to 36000, that is up to ten hours, in steps of 300. It
        // starts at the confirmed minutes times 60 (45 gives 2700), or at 1800 (30 minutes) when
        // no time target exists.
        if (!TextUtils.isEmpty(mOutsideTargetTime)) {
            String time = "" + Integer.parseInt(mOutsideTargetTime) * 60;
            mTapeView.setValue(Float.parseFloat(time), 0f, 36000f, 300, 2, 2);
        } else {
            mTapeView.setValue(1800f, 0f, 36000f, 300, 2, 2);
        }
        mIsSettingDistance = false;
        // getTime returns minutes as text. mDistanceOrTime stores them as seconds, so "30" becomes
        // "1800", and the listener below keeps both in step.
        mTime = mTapeView.getTime();
        mDistanceOrTime = "" + Integer.parseInt(mTime) * 60;
        mTvTapeView.setText(String.valueOf(mTime));
        mTapeView.setOnTimeChangeListener(new TapeView.OnTimeChangeListener() {
            @Override
            public void onTimeChange(String time) {
                mTvTapeView.setText(String.valueOf(time));
                mTime = time;
                mDistanceOrTime = "" + Integer.parseInt(mTime) * 60;
            }
        });
    }

    /**
     * Lets the user switch back to time mode inside the open dialog.
     */
    private void timeListener() {
        mLlTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                targetTime();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the GPS badge on every resume.
        getWeatherByLocation();
        H5RunTargetBean obj = BaseApplication.instance().getH5RunTargetBean();
        // A pending target bean of type 2 is applied after 200 ms. Its targetDistance is divided
        // by 1000 into the km value mDistance, so 3000 becomes 3.0 and the text "3.0"; that text
        // has a dot and later decodes as a distance target. The first tab is selected, and the
        // bean is cleared so it applies only once.
        if (obj != null && obj.type == 2) {//跑步目标
            isFromH5Target = true;
            mTvUpNum.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (obj.targetDistance > 0) {
                        mDistance = obj.targetDistance / 1000f;
                        mOutsideDistanceOrTime = mDistanceOrTime = String.valueOf(mDistance);
                    }
                    mTabType.onPageSelected(0);
                    mTabType.onPageScrolled(0, 0, 0);
                    showWalk();
                    setDistanceTargetView();
                    BaseApplication.instance().setH5RunTargetBean(null);
                }
            },200);
        }
    }

    /**
     * 设置目标距离view
     */
    private void setDistanceTargetView() {
        // Shows the float's default text, so 2.35 displays as "2.35". The label is set before
        // closeTargetDialog resets mDistance to 0, which makes this order required.
        mTargetDistance = mDistance;//记录操作
        mTvUpAll.setText("目标距离");
        mTvUpNum.setText(mDistance + "");
        closeTargetDialog();
        mTvUnit.setVisibility(View.VISIBLE);
    }

    /**
     * Releases both presenters and the banner, clears the module views and the blurred-bitmap
     * cache, and removes the event-bus registration made in init.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtil.unRegisterEventBus(this);
        if (mRunFragmentPresenter != null) {
            mRunFragmentPresenter.onDestroy();
        }
        if (mCommonTopBanner != null) {
            mCommonTopBanner.onDestroy();
        }
        if (mHomeModulePresenter != null) {
            mHomeModulePresenter.onDestroy();
        }

        modelViews.clear();
        blurBmpMap.clear();
    }

    private void showPermissionsDialog() {
        // Writes 0 under that key before each showing.
        SharedPreferencesUtil.getInstance().putInt("SHOW_BACKGROUND_PERMISSION", 0);
        // The dialog is reused while it exists. Cancel sets it to null and starts the permission
        // chain; going to settings opens SettingPermissionActivity without requesting anything.
        if (mDialog == null) {
            mDialog = new OpenPermissionsDialog();
            mDialog.setOnGoListener(new OnGoSettingLisetener() {
                @Override
                public void goSettingListener() {
                    Intent intent = new Intent(getLifecycleActivity(), SettingPermissionActivity.class);
                    startActivity(intent);
                }

                @Override
                public void onCancel() {
                    mDialog = null;
                    reqStepPermission();
                }
            });
        }
        mDialog.showDilaog(getChildFragmentManager(), "permission");
    }

    @Subscribe
    public void onEvent(AddRecordsEvent event) {
        // Reloads totals when a record is added for either sport type these tabs start.
        int sport_type = event.sport_type;
        if (sport_type == 10 || sport_type == 11) {
            mRunFragmentPresenter.getUserRunningParams(5);
        }
    }

    /**
     * The kind of target is read from the mOutsideDistanceOrTime string itself. Empty means a free
     * walk (type 0). A string containing "." is a distance in km (type 1). Anything else is whole
     * minutes (type 2), sent as seconds, for example "30" becomes 1800. Distance strings always
     * come from String.valueOf(float), so they carry a dot, and time strings never do.
     */
    public void requestPermissionSuccess() {
        if (!mOutsideDistanceOrTime.contains(".") && TextUtils.isEmpty(mOutsideDistanceOrTime)) {
            type = 0;
            distance = 0F;
            time = 0L;
        } else if (mOutsideDistanceOrTime.contains(".")) {
            type = 1;
            distance = Float.parseFloat(mOutsideDistanceOrTime);//公里
            time = 0L;
        } else if (!TextUtils.isEmpty(mOutsideDistanceOrTime)) {
            type = 2;
            time = Long.parseLong(mOutsideDistanceOrTime) * 60;//秒
            distance = 0F;
        }
        // With location switched off, the location settings screen opens, falling back to general
        // settings if no activity handles that action. The walk does not start, and the user must
        // tap start again.
        if (!LocationUtils.isGpsEnabled()) {
            ToastUtil.showLong(AppUtils.getApp(), "请打开位置开关");
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                intent.setAction(Settings.ACTION_SETTINGS);
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    WillLogger.e("打开GPS页面", e.getMessage() + "");
                }
            }
        } else {
            // Clears the stored data of the previous run before the new outdoor session opens.
            RunUtils.clearLastRunData();
            StartOutdoorRunActivity activity = new StartOutdoorRunActivity(sportType, type, distance, time);
            WillUriRouter.startAct(getLifecycleActivity(), "com.calvoria.run.outdoor.OutdoorRunActivity", activity);
        }
    }


    /**
     * Rebuilds the module area from the server list. This method changes the list it is given,
     * removing the menu entries so modelViews does not render them again.
     */
    @Override
    public void setHomeModule(List<HomeModuleResultBean> homeModuleListBeans) {
        topBannerList.clear();

        modelViews.clear();

        // Counted before the menu entries are removed, so two modules are enough to show llBottom.
        if (homeModuleListBeans.size() > 1) {
            llBottom.setVisibility(View.VISIBLE);
        } else {
            llBottom.setVisibility(View.GONE);
        }

        // Menu views from an earlier call are removed first, so refreshing does not stack
        // duplicates.
        if (homeMenuView != null) {
            llParent.removeView(homeMenuView);
        }
        if (homeMenuView2 != null) {
            llParent.removeView(homeMenuView2);
        }
        boolean has = false;
        boolean has2 = false;
        int index = -1;
        int index2 = -1;
        for (int i = 0; i < homeModuleListBeans.size(); i++) {
            // Only the first entry with x_type 1 and the first with x_type 10 become menu views.
            // Both are inserted at child index 1, so the one added later sits above the other.
            if (!has && homeModuleListBeans.get(i).x_type == 1) {
                has = true;
                index = i;
                homeMenuView = new HomeMenuView(getContext());
                llParent.addView(homeMenuView, 1);
                homeMenuView.setMenuData(homeModuleListBeans.get(i).mark_arr);
            }
            if (!has2 && homeModuleListBeans.get(i).x_type == 10) {
                has2 = true;
                index2 = i;
                homeMenuView2 = new HomeMenuView2(getContext());
                llParent.addView(homeMenuView2, 1);
                homeMenuView2.setMenuData(homeModuleListBeans.get(i).mark_arr);
            }
        }

        //先移除靠后的项，避免索引错位
        if (index >= 0 && index2 > index) {
            homeModuleListBeans.remove(index2);
            index2 = -1;
        }
        if (index >= 0) {
            homeModuleListBeans.remove(index);
        }
        if (index2 >= 0) {
            homeModuleListBeans.remove(index2);
        }

        // Entries with x_type 0 supply images to the top banner and, through loadTopBgImg, to the
        // blurred backgrounds.
        for (HomeModuleResultBean homeModuleResultBean : homeModuleListBeans) {
            if (homeModuleResultBean.x_type == 0) {//顶部banners
                topBannerList.addAll(homeModuleResultBean.mark_arr);
            }
        }

        if (homeModuleListBeans.size() > 0) {
            modelViews.setHomeModelData(homeModuleListBeans);
        }
        if (topBannerList.size() > 0) {
            mCommonTopBanner.setVisibility(View.VISIBLE);
            mCommonTopBanner.setBannerData(topBannerList);
        } else {
            mCommonTopBanner.setVisibility(View.GONE);
        }

        // Runs after setBannerData, so getCurrentPosition refers to the new banner data when the
        // bitmaps arrive.
        loadTopBgImg();
    }

    @Override
    public void setUserRunningParams(UserRunningParams mUserRunningParams) {
        // Always stored, so resetTarget can later redraw the totals. The on-screen numbers are
        // left alone while an H5 target is shown.
        this.mUserRunningParams = mUserRunningParams;
        if (!isFromH5Target) {
            setTopRunValue();
        }

    }

    private void setTopRunValue() {
        if (mUserRunningParams == null) return;
        UserRunningParams.SportData walkData = mUserRunningParams.walk;
        if (walkData != null) {
            float walkDistance = walkData.value;
            // Distance is divided by 1000 before formatting; for example, 12345 becomes 12.345,
            // which is passed to formatTwoDecimalDown.
            mTvUpNum.setText(NumberUtils.formatTwoDecimalDown(walkDistance / 1000f));
            String walkTime = DateUtils.secToTime(walkData.duration);
            mTvDownNum.setText("总时长：" + walkTime);
            double calories = walkData.calories;
            // Large totals are shown in units of 10000 with a W suffix: 25000 gives "2.50" before
            // stripZero.
            if (calories >= 10000) {
                String calories2 = NumberUtils.stripZero(String.format("%.2f", (calories / 10000)));
                mTvKcal.setText("总消耗：" + calories2 + "W千卡");
            } else {
                mTvKcal.setText("总消耗：" + NumberUtils.stripZero(calories + "") + "千卡");
            }
        } else {
            // With no walking data, the fields show zero values rather than keeping the previous
            // numbers.
            mTvUpNum.setText("0.00");//km 结果
            mTvDownNum.setText("总时长：00:00:00");//时长 累
            mTvKcal.setText("总消耗：0千卡");//总消耗
        }

        mTvUpAll.setText("累计徒步距离");

        List<RunWeekRankBean> weekRank = mUserRunningParams.extend;
        if (weekRank != null && weekRank.size() > 0) {
            // Only the first entry of extend is shown. With a null or empty list, the previous
            // text stays.
            tvWeekDistance.setText("周徒步 " + mUserRunningParams.extend.get(0).value);//周徒步
        }
    }

    /**
     * Auto-play runs only when data has loaded and the tab is visible; every other case stops it.
     * The null check covers calls made before init has bound the banner.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (mCommonTopBanner != null) {
            if (isLoadDataCompleted && isVisibleToUser) {
                mCommonTopBanner.start();
            } else {
                mCommonTopBanner.stop();
            }
        }
    }

    /**
     * The last offset recorded by the scroll listener, 0 before any scroll.
     */
    public int getScrollY() {
        return mScrollY;
    }

    public void updateCurrentCity() {
        // Ignored until the tab's first visible load, matching the guard in initData.
        if (visiable) requestData();
    }

    private void showWalk() {
        sportType = 10;
    }

    private void showMount() {
        sportType = 11;
    }

}
