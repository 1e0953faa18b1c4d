/*
 * Drives the riding screen: it shows cumulative ride totals, a top banner with a blurred backdrop,
 * module menus and a GPS signal hint, and it lets the user set a distance or time goal before
 * starting an outdoor ride. requestData starts two loads: HomeModulePresenter answers in
 * setHomeModule and RunPresenter answers in setUserRunningParams. The goal dialog writes into
 * shared string fields, above all mOutsideDistanceOrTime, and the form of that text (empty, with a
 * dot, or without one) later decides the ride mode. Pressing go runs a fixed chain: battery
 * exemption, permissions notice, activity recognition, foreground then background location, the
 * location switch, and finally the outdoor ride screen.
 */
package com.calvoria.home.train.run.riding;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements IRunView and IHomeModuleView so the two presenters can call back into it; a single
 * OnClickListener serves every clickable view, and onClick tells them apart by reference.
 */
public class RidingFragment extends BaseLazyFragment implements IRunView, View.OnClickListener,
        IHomeModuleView {
    private ImageView gpsSignal, gpsSignalTip;
    private CommonTopBanner mCommonTopBanner;
    /**
     * Set to true only by inVisiableLoad; until then initData and updateCurrentCity skip
     * requestData, and changeParentViews posts nothing.
     */
    private boolean visiable;//标记fragment是否可见
    private UserRunningParams mUserRunningParams;
    private int title_id;
    private android.app.AlertDialog mAdjustDialog;
    private Button mBtnConfirm;
    private float mDistance = 0;
    private List<HomeModuleListBean> topBannerList;
    private Map<Integer, Bitmap> blurBmpMap;
    private TextView mTvTapeView;
    /**
     * Copied in setUserVisibleHint; changeParentViews needs it together with visiable, and it also
     * gates the banner auto-play.
     */
    private boolean isVisibleToUser;
    /**
     * isFromH5Target为true时，需要把H5的目标强制更新到页面
     */
    private boolean isFromH5Target;
    private TapeView mTapeView;
    /**
     * Last confirmed goal in whole minutes as text, such as "30"; setTimeValue reads it back so
     * the ruler reopens at that time.
     */
    private String mOutsideTargetTime = "";
    /**
     * Written by confirm and read by setTimeValue only on the branch where sportType is not 4.
     */
    private String mInsideTargetTime;
    /**
     * Working value of the open dialog: seconds as text on the time tab, kilometres on the
     * distance tab. onResume copies it into mOutsideDistanceOrTime for an H5 goal, while the
     * confirm button builds the stored goal from mDistance or mTime instead.
     */
    private String mDistanceOrTime = "";
    /**
     * Stored goal used to start a ride: empty for none, float text with a dot for kilometres, or
     * whole minutes with no dot. initTargetDialogData and requestPermissionSuccess both tell the
     * cases apart by the dot.
     */
    private String mOutsideDistanceOrTime = "";
    /**
     * Minutes from the ruler as text. targetDistance, targetTime and closeTargetDialog reset it to
     * empty, so Integer.parseInt on it only works after setTimeValue has filled it.
     */
    private String mTime;
    private RunPresenter mRunFragmentPresenter;
    private TextView mTvUpAll, mTvUpNum, mTvDownNum;
    private AlertDialog mTargetDialog;
    private TextView mBtnGo;
    private LinearLayout mLlTarget, mLlRunSetting;
    /**
     * Which tab the dialog shows: setDistanceValue sets it to true and setTimeValue sets it to
     * false, and the confirm button branches on it.
     */
    private boolean mIsSettingDistance = false;
    private LinearLayout mLlDistance, mLlTime;
    private ImageView mIvDistance, mIvTime;
    private TextView mTvDistance, mTvTime, mTvDismiss;
    private TextView mTvKcal;//热量消耗
    private TextView tvWeekDistance;
    private ImageView ivWeekData;
    /**
     * Starts at 4 and is not reassigned in this class; it picks the outdoor branches in the dialog
     * and in requestPermissionSuccess, and it is passed to the settings screen.
     */
    private int sportType = 4;

    private TextView mTvSettingDistanceTime;
    private TextView mTvUnit;
    private HomeModelView modelViews;

    private LinearLayout llParent;
    private ImageView mIvRunBg, ivTopBg;
    private TextView tvTopBg;
    private HomeMenuView homeMenuView;
    private HomeMenuView2 homeMenuView2;
    private ConstraintLayout clTotal;
    private OpenPermissionsDialog mDialog;
    public static final String ZERO = "0";

    private int mScrollY;

    private NestedScrollView mScroll;

    /**
     * Outputs of requestPermissionSuccess that go into StartOutdoorRunActivity: mode 0, 1 or 2,
     * distance in kilometres, and time in seconds.
     */
    private int type = 0;
    private float distance = 0;
    private long time = 0;

    private SmartRefreshLayout mRefreshlayout;
    private LinearLayout llBottom;
    private HomeModulePresenter mHomeModulePresenter;

    private RunFragmentLocationUtils mRunFragmentLocationUtils;

    /**
     * Asks RunFragmentLocationUtils for a fix and turns its accuracy into the GPS icon. The
     * listener unregisters itself before anything else, so each call handles exactly one update.
     */
    public void getWeatherByLocation() {
        mRunFragmentLocationUtils.requestLocation(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                mRunFragmentLocationUtils.unRegistListener(this);
                if (aMapLocation != null && !TextUtils.isEmpty(aMapLocation.getCity())) {
                    float value = aMapLocation.getAccuracy();
                    // A fix with a city and accuracy 30 shows the good icon and hides the tip; 100
                    // shows the weak icon with the bad tip; 200 shows the no-GPS icon with the
                    // searching tip. A null fix, or one without a city, shows no-GPS with the bad
                    // tip.
                    if (value <= 50) {
                        changeGPSSignal(R.drawable.icon_run_goodgps, View.GONE, 0);
                    } else if (value > 50 && value <= 150) {
                        changeGPSSignal(R.drawable.icon_run_badgps, View.VISIBLE, R.drawable.icon_runfragment_singla_bad);
                    } else {
                        changeGPSSignal(R.drawable.icon_run_nogps, View.VISIBLE, R.drawable.icon_runfragment_singla_searching);
                    }
                } else {
                    changeGPSSignal(R.drawable.icon_run_nogps, View.VISIBLE, R.drawable.icon_runfragment_singla_bad);
                }
            }
        });
    }

    /**
     * The icon, the tip visibility and the tip image are applied together, so each of the four GPS
     * outcomes above sets all three.
     */
    private void changeGPSSignal(int nogps, int visible, int signla_bad) {
        gpsSignal.setImageResource(nogps);
        gpsSignalTip.setVisibility(visible);
        gpsSignalTip.setImageResource(signla_bad);
    }

    /**
     * Last offset recorded by the scroll listener, readable by the parent; it is 0 until the first
     * scroll.
     */
    public int getScrollY() {
        return mScrollY;
    }


    /**
     * Reloads modules and totals only after the fragment has been marked visible; earlier calls
     * are dropped rather than queued.
     */
    public void updateCurrentCity() {
        if (visiable) {
            requestData();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_riding;
    }

    /**
     * Marks the fragment visible before loading, which also lets later updateCurrentCity calls and
     * scroll forwarding through.
     */
    @Override
    public void inVisiableLoad() {
        visiable = true;
        requestData();
    }

    /**
     * Finds the views, creates the run presenter and the empty target dialog, and registers for
     * EventBus events, which onDestroyView unregisters. showTargetDialog supplies the dialog's
     * content later.
     */
    @Override
    public void init() {
        getLifecycleActivity().getAssets();

        EventBusUtil.registerEventBus(this);
        mRunFragmentPresenter = new RunPresenter(this);
        mTargetDialog = new AlertDialog.Builder(getContext()).create();
        mAdjustDialog = new AlertDialog.Builder(getContext()).create();
        mBtnGo = (TextView) getView().findViewById(R.id.btn_go);
        mTvUpAll = (TextView) getView().findViewById(R.id.tv_up_all);
        mTvUpNum = (TextView) getView().findViewById(R.id.tv_up_num);
        mTvDownNum = (TextView) getView().findViewById(R.id.tv_down_num);
        mTvKcal = (TextView) getView().findViewById(R.id.tv_kcal);
        mLlTarget = (LinearLayout) getView().findViewById(R.id.ll_target);
        mLlRunSetting = (LinearLayout) getView().findViewById(R.id.ll_run_setting);
        mTvUnit = (TextView) getView().findViewById(R.id.tv_unit);
        gpsSignal = (ImageView) getView().findViewById(R.id.gpsSignal);
        gpsSignalTip = (ImageView) getView().findViewById(R.id.gpsSignalTip);

        mScroll = (NestedScrollView) getView().findViewById(R.id.scroll);

        mCommonTopBanner = (CommonTopBanner) getView().findViewById(R.id.mBanner);
        ivTopBg = (ImageView) getView().findViewById(R.id.ivTopBg);
        tvTopBg = (TextView) getView().findViewById(R.id.tvTopBg);
        clTotal = (ConstraintLayout) getView().findViewById(R.id.clTotal);
        tvWeekDistance = (TextView) getView().findViewById(R.id.tvWeekDistance);
        ivWeekData = (ImageView) getView().findViewById(R.id.ivWeekData);

        mRefreshlayout = (SmartRefreshLayout) getView().findViewById(R.id.reshlayout);
        llBottom = (LinearLayout) getView().findViewById(R.id.llBottom);
        modelViews = (HomeModelView) getView().findViewById(R.id.modelViews);
        mIvRunBg = getView().findViewById(R.id.iv_run_bg);


        // Clips the run background image to an outline with 8dp corners.
        mIvRunBg.setOutlineProvider(new MyViewOutlineProvider(SizeUtils.dp2px(8)));
        mIvRunBg.setClipToOutline(true);

        llParent = getView().findViewById(R.id.llParent);
        int statusHeight = StatusBarUtils.getStatusBarHeight(requireContext());
        // Pushes the refresh layout below the status bar plus margin_80; with a 24px bar and a
        // 240px margin, the top margin is 264px. The params object is changed in place and takes
        // effect on the next layout.
        int top = statusHeight + getResources().getDimensionPixelSize(R.dimen.margin_80);
        RelativeLayout.LayoutParams param =
                (RelativeLayout.LayoutParams) mRefreshlayout.getLayoutParams();
        param.topMargin = top;

        mScroll.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams layoutParams =
                        (LinearLayout.LayoutParams) mCommonTopBanner.getLayoutParams();

                // Banner height is 0.565 of the screen width minus margin_14 on each side. On a
                // 1080px screen with a 42px margin that is (1080 - 84) * 0.565 = 562.74, cast down
                // to 562. It runs through mScroll.post, after init returns.
                layoutParams.height = (int) ((ScreenUtils.getScreenWidth() -
                        getResources().getDimensionPixelSize(R.dimen.margin_14) * 2) * 0.565f);

                mCommonTopBanner.setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    public void initData() {
        // title_id is passed to getModuleInfo on every requestData; a missing key gives the Bundle
        // default of 0.
        title_id = getArguments().getInt("title_id");
        topBannerList = new ArrayList<>();
        blurBmpMap = new HashMap<>();
        // The collections and both presenters must exist before requestData runs; here that
        // happens only if inVisiableLoad has already set visiable.
        mRunFragmentLocationUtils = new RunFragmentLocationUtils();
        mHomeModulePresenter = new HomeModulePresenter(this);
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

        // Scales the go button to 1.2 on press and back to 1 on release or cancel. Returning false
        // leaves the event unconsumed, so the click listener still fires.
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
                // The refresh indicator closes after 1000 ms on a timer, whenever the presenters
                // answer.
                refreshLayout.finishRefresh(1000);
                requestData();
            }
        });

        mCommonTopBanner.setOnBannerPageChangeListener(new CommonTopBanner.OnBannerPageChangeListener() {
            @Override
            public void onPageChange(int position) {
                // If a page's blurred bitmap is not ready yet, the previous backdrop stays;
                // loadTopBgImg sets it later if that page is still the current one.
                if (blurBmpMap.get(position) != null) {
                    ivTopBg.setImageBitmap(blurBmpMap.get(position));
                }
            }
        });
        mScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The offset is stored and forwarded before the isAdded check, because only the
                // alpha step below needs a context.
                mScrollY = scrollY;
                changeParentViews();
                if (!isAdded()) {
                    return;
                }
                //滑动的总距离 10dp 的总高度为100%
                float Y = scrollY / (1.0f * requireContext().getResources().getDimensionPixelSize(R.dimen.margin_10));
                // With margin_10 at 30px, scrollY 15 gives tvTopBg an alpha of 0.5, and 30px gives
                // 1.
                tvTopBg.setAlpha(Y);
                // Equality holds only when the child's height minus the viewport height matches
                // the offset exactly, which means the view is at the very bottom; that is when
                // modelViews is asked for the next page.
                if (scrollY == view.getChildAt(0).getMeasuredHeight() - view.getMeasuredHeight()) {
                    modelViews.loadMore();
                }
            }
        });
    }

    /**
     * 交互修改父类的TopBar
     */
    private void changeParentViews() {
        // Both flags are needed: visiable means the lazy load has run and isVisibleToUser means
        // this tab is showing, so a hidden tab posts no scroll events.
        if (visiable && isVisibleToUser) {
            EventBus.getDefault().post(new ChangeTopScrollEventBus(mScrollY));
        }
    }

    /**
     * For each banner entry, loads the image with Glide, shrinks it to 0.2 scale, applies addAlpha
     * with 10 and a radius-25 blur, and caches the result in blurBmpMap under that banner
     * position. The keys match the banner pages because setHomeModule passes this same list to
     * setBannerData just before calling here.
     */
    private void loadTopBgImg() {
        if (topBannerList.size() == 0) {  //如果后台没设置，要加载默认背景
            HomeModuleListBean bean = new HomeModuleListBean();
            bean.img = "https://img.example/20231201/%E8%83%8C%E6%99%AF%E5%9B%BE.jpg";
            topBannerList.add(bean);
        }

        for (int i = 0; i < topBannerList.size(); i++) {
            // The index is copied into a final local so each task and its Glide callback keep
            // their own position.
            final int position = i;
            WillThreadPools.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    String img = topBannerList.get(position).img;
                    Glide.with(AppUtils.getApp()).asBitmap().load(img).into(new SimpleTarget<Bitmap>() {

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // The callback can arrive after the fragment is detached, and
                            // requireContext below would then throw, so it returns first.
                            if (!isAdded()) {
                                return;
                            }
                            Bitmap mBitmap = resource;
                            mBitmap = BitmapUtils.compressMatrix(mBitmap, 0.2f);
                            mBitmap = BitmapUtils.addAlpha(mBitmap, 10);
                            Bitmap blurBmp = BlurUtils.blur(requireContext(), mBitmap, 25);
                            blurBmpMap.put(position, blurBmp);
                            if (mCommonTopBanner != null) {
                                // Only the page showing now gets its bitmap at once; other pages
                                // take theirs from blurBmpMap in the page-change listener. The
                                // image is set through mScroll.post, on that view's main-thread
                                // queue.
                                if (position == mCommonTopBanner.getCurrentPosition()) {
                                    mScroll.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            ivTopBg.setImageBitmap(blurBmp);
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

    @Override
    public void onClick(View view) {
        // With the battery exemption in place, go continues to the permissions notice, unless the
        // force-save flag for interrupted run data is set, in which case the app is relaunched.
        // Without the exemption, a dialog offers it: confirming opens the system request and stops
        // there, so go must be pressed again; cancelling continues to the permissions notice.
        if (view == mBtnGo) {
            // 判断app在后台是否受限
            if (OpenIgnoreBatteryUtil.isIgnoringBatteryOptimizations(requireContext())) {
                //需要强制保存中断的运动数据时，直接重启应用
                if (!SharedPreferencesUtil.getInstance().getBoolean("KEY_FORCE_SAVE_RUN_INTERRUPTED_DATA", false)) {
                    showPermissionsDialog();
                } else {
                    ActivityUtils.relaunchApp();
                }
            } else {
                CommonConfirmDialog dialog = new CommonConfirmDialog();
                dialog.initData(new CommonConfirmDialog.InitBean("提示",
                        "关闭电池优化，提高app后台运行存活率",
                        "确定", "取消"));
                dialog.setOnConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        OpenIgnoreBatteryUtil.requestIgnoreBatteryOptimizations(requireContext());
                    }
                });
                dialog.setOnExitListenerClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        showPermissionsDialog();
                    }
                });
                dialog.show();
            }
        } else if (view == mLlRunSetting) {
            WillUriRouter.startAct(getLifecycleActivity(),
                    "train.run.runsetting.RunSettingActivity", new StartRunSettingActivity(sportType, sportType, false));
        } else if (view == mLlTarget) {
            showTargetDialog();
        } else if (view == clTotal) {
            WillUriRouter.startAct(getLifecycleActivity(),
                    "com.calvoria.home.sportstatistics.RunSportDataActivity", new StartRunSportDataActivity("ride"));
        } else if (view == gpsSignal || view == gpsSignalTip) {
            // The GPS icon and its tip both open the same help screen; the isAdded check keeps
            // requireActivity from throwing.
            if (!isAdded()) {
                return;
            }
            GPSTipActivity.startAct(requireActivity());
        } else if (view == ivWeekData) {
            if (!isAdded()) {
                return;
            }
            RunWeekRankActivity.startAct(requireContext(), 2);

        }
    }

    /**
     * Writes 0 to SHOW_BACKGROUND_PERMISSION, then shows the permissions notice. The dialog
     * instance is kept across clicks, and only onCancel clears it, so the next click builds a new
     * one. Going to settings opens SettingPermissionActivity and leaves the chain; cancelling goes
     * on with reqStepPermission.
     */
    private void showPermissionsDialog() {
        SharedPreferencesUtil.getInstance().putInt("SHOW_BACKGROUND_PERMISSION", 0);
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

    /**
     * Drops any goal. It clears the H5 flag so that totals can refresh the header again, redraws
     * the cumulative numbers, and empties the stored goal and the remembered distance. With
     * mOutsideDistanceOrTime empty, requestPermissionSuccess picks mode 0.
     */
    private void resetTarget() {
        isFromH5Target = false;
        setTopRunValue();
        mOutsideDistanceOrTime = "";
        mInsideTargetTime = "";
        mTargetDistance = 0;
        mTvUnit.setVisibility(View.VISIBLE);
    }

    /**
     * Shows mDistance as the distance goal. mTargetDistance is copied before closeTargetDialog
     * sets mDistance to 0, and that order keeps the value for the next opening of the ruler. With
     * mDistance at 5.13, the header shows 5.13.
     */
    private void setDistanceTargetView() {
        mTargetDistance = mDistance;
        mTvUpAll.setText("目标距离");
        mTvUpNum.setText(mDistance + "");
        closeTargetDialog();
        mTvUnit.setVisibility(View.VISIBLE);
    }

    /**
     * show() comes before setContentView because AlertDialog installs its own content when first
     * shown, and setting the layout afterwards replaces it. Each opening inflates dialog_target
     * again, so the view fields, the starting data and the listeners are all bound anew, in that
     * order.
     */
    private void showTargetDialog() {
        mTargetDialog.show();
        Window window = mTargetDialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_target);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.anim_panel_up_from_bottom);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Assigning the flags replaces any earlier ones with FLAG_DIM_BEHIND alone, which dims
            // the screen behind the bottom panel.
            lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            window.setAttributes(lp);
            initTargetDialogView(window);
            initTargetDialogData();
            initTargetDialogEvent();
        }
    }


    /**
     * Binds the tab, confirm and dismiss clicks; it must follow initTargetDialogView, or the
     * fields would still point at the previous inflation.
     */
    private void initTargetDialogEvent() {
        timeListener();
        distanceEvent();
        confirmListener();
        dismissListener();
    }

    private void dismissListener() {
        mTvDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The free-ride button clears the goal before closing, so the next start has no
                // target.
                resetTarget();
                if (mTargetDialog != null && mTargetDialog.isShowing()) {
                    mTargetDialog.dismiss();
                }
            }
        });
    }

    private void confirmListener() {
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Distance tab: goals under 0.1 km are refused and the dialog stays open.
                // Otherwise the stored goal becomes the float's text, so 5.13 gives "5.13", and
                // the dot later marks it as a distance.
                if (mIsSettingDistance) {
                    if (mDistance < 0.1f) {
                        ToastUtil.showLong(AppUtils.getApp(), "至少设定0.1公里");
                        return;
                    }
                    mOutsideDistanceOrTime = String.valueOf(mDistance);
                    setDistanceTargetView();
                } else {
                    // Time tab: mTime is whole minutes as text. A value that parses to 0 minutes
                    // is refused with a toast, and the dialog stays open.
                    if (ZERO.equals(String.valueOf(Integer.parseInt(mTime) * 60))) {
                        ToastUtil.showLong(AppUtils.getApp(), "至少设定5分钟");
                        return;
                    }
                    // With sportType 4, the minutes go both to mOutsideTargetTime, where the ruler
                    // reopens, and to mOutsideDistanceOrTime, which starts the ride; "30" has no
                    // dot, so it is read as a time.
                    if (sportType == 4) {
                        mOutsideTargetTime = mTime;
                        mOutsideDistanceOrTime = mTime;
                    } else {
                        mInsideTargetTime = mTime;
                    }
                    mTvUpAll.setText("目标时长");
                    // The header shows the goal through DateUtils.secToTime of minutes times 60,
                    // so 30 minutes passes 1800, and the kilometre unit is hidden.
                    mTvUpNum.setText(DateUtils.secToTime(Integer.parseInt(mTime) * 60));
                    closeTargetDialog();
                    mTvUnit.setVisibility(View.GONE);
                }

            }
        });
    }

    private void timeListener() {
        mLlTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                targetTime();
            }
        });
    }


    private void distanceEvent() {
        mLlDistance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                targetDistance();
            }
        });
    }

    /**
     * Picks the opening tab from the stored goal. Empty or dot-free text opens the time ruler at
     * the stored minutes. Text with a dot, such as "5.0", opens the distance ruler at
     * mTargetDistance, or at 5 when that is 0.
     */
    private void initTargetDialogData() {
        if (sportType == 4) {
            mLlDistance.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(mOutsideDistanceOrTime)) { //没设置过，展示时间
                targetTime();
            } else { //设置过，判断设置的是距离还是时间
                if (mOutsideDistanceOrTime.contains(".")) { //包含. 就是距离
                    targetDistance();
                } else {
                    targetTime();
                }
            }
        } else {
            // Other sport types hide the distance tab and go straight to the time ruler.
            mLlDistance.setVisibility(View.GONE);
            setTimeValue();
        }
    }

    /**
     * Rebinds every dialog view field to the newly inflated layout. Until showTargetDialog has run
     * once these fields are null, so the tab and ruler helpers below work only while the dialog is
     * open.
     */
    private void initTargetDialogView(Window window) {
        mTapeView = (TapeView) window.findViewById(R.id.tape_view);
        mLlDistance = (LinearLayout) window.findViewById(R.id.ll_distance);
        mIvDistance = (ImageView) window.findViewById(R.id.iv_distance);
        mTvDistance = (TextView) window.findViewById(R.id.tv_distance);
        mLlTime = (LinearLayout) window.findViewById(R.id.ll_time);
        mIvTime = (ImageView) window.findViewById(R.id.iv_time);
        mTvTime = (TextView) window.findViewById(R.id.tv_time);
        mTvTapeView = (TextView) window.findViewById(R.id.tv_tape_view);
        mTvSettingDistanceTime = (TextView) window.findViewById(R.id.tv_setting_distance_time);
        mBtnConfirm = (Button) window.findViewById(R.id.btn_confirm);
        mTvDismiss = (TextView) window.findViewById(R.id.tv_dismiss);
        mTvDismiss.setText("不设目标，自由骑行");
    }


    /**
     * Highlights the distance tab, greys the time tab, clears the working values and refills them
     * from the ruler through setDistanceValue. The isAdded check guards requireContext.
     */
    private void targetDistance() {
        if (!isAdded()) {
            return;
        }
        mIvDistance.setImageResource(R.drawable.distance_press);
        mTvDistance.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_292931));
        mIvTime.setImageResource(R.drawable.time_normal);
        mTvTime.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_9696A6));
        mTvSettingDistanceTime.setText("设定骑行距离(公里)");
        mDistance = 0;
        mTime = "";
        setDistanceValue();
    }

    /**
     * Mirror of targetDistance for the time tab: it highlights time, clears the working values and
     * refills mTime through setTimeValue.
     */
    private void targetTime() {
        if (!isAdded()) {
            return;
        }
        mIvDistance.setImageResource(R.drawable.distance_normal);
        mTvDistance.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_9696A6));
        mIvTime.setImageResource(R.drawable.time_press);
        mTvTime.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_292931));
        mTvSettingDistanceTime.setText("设定骑行时长(分钟)");
        mDistance = 0;
        mTime = "";
        setTimeValue();
    }

    /**
     * 时间尺子设置
     */
    private void setTimeValue() {
        // Highlights the time tab, sets the ruler gap to margin_30, positions the ruler and
        // attaches its change listener; the isAdded check guards requireContext.
        if (!isAdded()) {
            return;
        }
        mIvTime.setImageResource(R.drawable.time_press);
        mTvTime.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_292931));
        mTapeView.setGapWidth(requireContext().getResources().getDimension(R.dimen.margin_30));
        // The ruler starts at the stored minutes times 60, so "45" gives 2700, or at 1800 when
        // nothing is stored; the other setValue arguments are the same on every branch.
        if (sportType == 4) {
            if (!TextUtils.isEmpty(mOutsideTargetTime)) {
                String s = "" + Integer.parseInt(mOutsideTargetTime) * 60;
                mTapeView.setValue(Float.parseFloat(s), 0, 36000, 300, 2, 2);
            } else {
                mTapeView.setValue(30 * 60f, 0, 36000, 300, 2, 2);
            }
        } else {
            if (!TextUtils.isEmpty(mInsideTargetTime)) {
                String s = "" + Integer.parseInt(mInsideTargetTime) * 60;
                mTapeView.setValue(Float.parseFloat(s), 0, 36000, 300, 2, 2);
            } else {
                mTapeView.setValue(30 * 60f, 0, 36000, 300, 2, 2);
            }
        }
        // mTime is read back from the ruler at once, so confirm works without any drag;
        // mDistanceOrTime holds the same value in seconds, so "30" gives "1800". The listener
        // keeps both in step with each drag.
        mIsSettingDistance = false;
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
     * Last distance goal in kilometres, set by setDistanceTargetView and reset to 0 by
     * resetTarget; setDistanceValue opens the ruler there, or at 5 when it is 0.
     */
    private float mTargetDistance;

    private void setDistanceValue() {
        mTapeView.setGapWidth(requireContext().getResources().getDimension(R.dimen.margin_8));
        mTapeView.setValue(mTargetDistance > 0 ? mTargetDistance : 5, 0, 50, 0.01f, 10, 1);
        mIsSettingDistance = true;
        // Reading the ruler back at once lets an untouched ruler be confirmed with its starting
        // value.
        mDistance = mTapeView.getDistance();
        // Opening the distance tab only fills the dialog's values. The stored target in
        // mOutsideDistanceOrTime changes when confirm is pressed.
        mDistanceOrTime = String.valueOf(mDistance);
        // Shown with two decimals, so a starting value of 5 appears as 5.00.
        mTvTapeView.setText(String.format("%.2f", mDistance));
        mTapeView.setOnDistanceChangeListener(new TapeView.OnDistanceChangeListener() {
            @Override
            public void onDistanceChange(float distance) {
                // The raw tape value is rounded half up to two decimals, so 5.126 becomes 5.13.
                mDistance = Float.valueOf(NumberUtils.formatTwoDecimalRoundHalfUp(distance));
                mDistanceOrTime = String.format("%.2f", mDistance);
                mTvTapeView.setText(mDistanceOrTime);
            }
        });
    }

    /**
     * Clears the working distance and minutes before dismissing, so a later confirm cannot reuse
     * them; the stored goal and mTargetDistance are kept.
     */
    public void closeTargetDialog() {
        mDistance = 0;
        mTime = "";
        if (mTargetDialog != null && mTargetDialog.isShowing()) {
            mTargetDialog.dismiss();
        }
    }

    /**
     * Starts both loads; the results come back through setHomeModule and setUserRunningParams.
     * onEvent makes the same getUserRunningParams(3) call after a new record.
     */
    private void requestData() {
        mHomeModulePresenter.getModuleInfo(title_id);
        mRunFragmentPresenter.getUserRunningParams(3);
    }

    /**
     * Rebuilds the page from the module list. Old menu views are removed first, so repeated loads
     * do not stack them. The first entry with x_type 1 becomes a HomeMenuView and the first with
     * x_type 10 becomes a HomeMenuView2, each inserted at index 1 of llParent. Both entries are
     * then removed from the caller's list, changing it in place, so modelViews does not render
     * them.
     */
    @Override
    public void setHomeModule(List<HomeModuleResultBean> list) {
        topBannerList.clear();
        modelViews.clear();
        //判断是否展示底部导航
        if (list.size() > 1) {
            llBottom.setVisibility(View.VISIBLE);
        } else {
            llBottom.setVisibility(View.GONE);
        }
        if (homeMenuView != null) {
            llParent.removeView(homeMenuView);
        }
        if (homeMenuView2 != null) {
            llParent.removeView(homeMenuView2);
        }

        boolean hasMenu = false;
        boolean hasMenu2 = false;
        int menuIndex = -1;
        int menu2Index = -1;
        for (int i = 0; i < list.size(); i++) {
            if (!hasMenu && list.get(i).x_type == 1) {
                homeMenuView = new HomeMenuView(getContext());
                llParent.addView(homeMenuView, 1);
                homeMenuView.setMenuData(list.get(i).mark_arr);
                hasMenu = true;
                menuIndex = i;
            }
            if (!hasMenu2 && list.get(i).x_type == 10) {
                homeMenuView2 = new HomeMenuView2(getContext());
                llParent.addView(homeMenuView2, 1);
                homeMenuView2.setMenuData(list.get(i).mark_arr);
                hasMenu2 = true;
                menu2Index = i;
            }
        }
        // For example, with x_type 1 at index 0 and x_type 10 at index 2, index 0 is removed
        // first, the second index drops to 1, and that entry is removed next.
        if (menuIndex >= 0) {  //viewpage不显示，所以直接删掉
            list.remove(menuIndex);
            if (menu2Index > menuIndex) {  //前面删掉一项后，下标前移一位
                menu2Index--;
            }
        }
        if (menu2Index >= 0) {  //viewpage不显示，所以直接删掉
            list.remove(menu2Index);
        }
        // Each x_type 0 entry adds its items to the top banner in list order; those positions
        // become the keys of blurBmpMap.
        for (HomeModuleResultBean bean : list) {
            if (bean.x_type == 0) {
                topBannerList.addAll(bean.mark_arr);
            }
        }
        // modelViews gets the list only when entries remain, so an empty result leaves the cleared
        // view as it is.
        if (list.size() > 0) {
            modelViews.setHomeModelData(list);
        }

        //更新顶部banner
        if (topBannerList.size() > 0) {
            mCommonTopBanner.setVisibility(View.VISIBLE);
            mCommonTopBanner.setBannerData(topBannerList);
        } else {
            mCommonTopBanner.setVisibility(View.GONE);
        }
        // Runs even when no banner entries came back; loadTopBgImg then adds a default image, so
        // the backdrop still gets a blurred picture.
        loadTopBgImg();
    }

    @Override
    public void setUserRunningParams(UserRunningParams bean) {
        // The bean is kept even when the header is not redrawn, so resetTarget can show it later.
        this.mUserRunningParams = bean;
        //如果是H5过来  不刷新头部
        if (!isFromH5Target) {
            setTopRunValue();
        }
    }

    /**
     * Fills the header with cumulative ride data: distance is ride.value divided by 1000 (12345
     * becomes 12.345 before formatting), total time is ride.duration through secToTime, and
     * calories are shown below.
     */
    private void setTopRunValue() {
        // Before setUserRunningParams has delivered mUserRunningParams, or when the ride field is
        // null, zero totals are shown instead.
        UserRunningParams.SportData ride = mUserRunningParams != null ? mUserRunningParams.ride : null;

        if (ride != null) {
            float value = ride.value;
            mTvUpNum.setText(NumberUtils.formatTwoDecimalDown(value / 1000f));
            String s = DateUtils.secToTime(ride.duration);
            mTvDownNum.setText("总时长：" + s);
            //消耗热量
            double calories = ride.calories;
            // At 10000 or more, calories are shown in units of 10000 with a W suffix: 12345 gives
            // 1.2345, formatted as "1.23" and passed through stripZero. Below 10000, the raw
            // double text, such as "850.0", goes through stripZero.
            if (calories >= 10000) {
                String format = String.format("%.2f", calories / 10000);
                mTvKcal.setText("总消耗：" + NumberUtils.stripZero(format) + "W千卡");
            } else {
                mTvKcal.setText("总消耗：" + NumberUtils.stripZero(calories + "") + "千卡");
            }
        } else {
            mTvUpNum.setText("0.00");
            mTvDownNum.setText("总时长：00:00:00");
            mTvKcal.setText("总消耗：0千卡");
        }
        // Resets the caption to the cumulative label, replacing the goal captions set by the
        // target dialog.
        mTvUpAll.setText("累计骑行距离");

        List<RunWeekRankBean> run = mUserRunningParams != null ? mUserRunningParams.extend : null;
        // Only the value of the first extend entry is shown as the weekly figure; with a null or
        // empty list the previous text stays.
        if (run != null && run.size() > 0) {
            tvWeekDistance.setText("周骑行 " + mUserRunningParams.extend.get(0).value);
        }
    }


    /**
     * Undoes init: it unregisters from EventBus, releases both presenters and the banner, and
     * clears the model views and the bitmap cache. modelViews and blurBmpMap are used without null
     * checks, so init and initData must have run.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtil.unRegisterEventBus(this);
        if (mRunFragmentPresenter != null) {
            mRunFragmentPresenter.onDestroy();
        }
        if (mHomeModulePresenter != null) {
            mHomeModulePresenter.onDestroy();
        }
        if (mCommonTopBanner != null) {
            mCommonTopBanner.onDestroy();
        }
        modelViews.clear();
        blurBmpMap.clear();
    }

    /**
     * A new record with sport_type 4 refreshes only the totals; the modules are not reloaded.
     */
    @Subscribe
    public void onEvent(AddRecordsEvent event) {
        if (event.sport_type == 4) {
            mRunFragmentPresenter.getUserRunningParams(3);
        }
    }

    /**
     * isLoadDataCompleted is inherited; the banner auto-plays only when it is set and the tab is
     * visible, and it is stopped in every other case.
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
     * Each resume refreshes the GPS icon and applies a pending H5 goal once.
     */
    @Override
    public void onResume() {
        super.onResume();
        getWeatherByLocation();
        H5RunTargetBean h5RunTargetBean = BaseApplication.instance().getH5RunTargetBean();
        // An H5 goal of type 3 sets isFromH5Target so a totals update cannot overwrite the goal in
        // the header. The goal is applied 200 ms later, then cleared from BaseApplication so it is
        // not applied again. A targetDistance of 5000 gives 5000 / 1000f = 5.0 and the stored goal
        // "5.0", which starts a distance ride; at 0 or less, setDistanceTargetView still runs with
        // the current mDistance.
        if (null != h5RunTargetBean && h5RunTargetBean.type == 3) {
            isFromH5Target = true;
            mTvUpNum.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int targetDistance = h5RunTargetBean.targetDistance;
                    if (targetDistance > 0) {
                        mDistance = targetDistance / 1000f;
                        mDistanceOrTime = String.valueOf(mDistance);
                        mOutsideDistanceOrTime = mDistanceOrTime;
                    }
                    setDistanceTargetView();
                    BaseApplication.instance().setH5RunTargetBean(null);
                }
            }, 200);
        }
    }


    /**
     * From API 29, activity recognition is a runtime permission, so it is asked for first, with a
     * reason dialog before the system prompt; the chain goes on to location only when it is
     * granted. Below API 29 this step is skipped.
     */
    private void reqStepPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String[] permission = new String[]{
                    Manifest.permission.ACTIVITY_RECOGNITION
            };
            PermissionX.init(this)
                    .permissions(permission)
                    .explainReasonBeforeRequest()
                    .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                        @Override
                        public void onExplainReason(ExplainScope scope, List<String> deniedList,
                                                    boolean beforeRequest) {
                            if (beforeRequest) {
                                if (!isAdded()) {
                                    return;
                                }
                                scope.showRequestReasonDialog(new PermissionReasonDialog(
                                        requireContext(), 5, deniedList));
                            }
                        }
                    })
                    .onForwardToSettings(new ForwardToSettingsCallback() {
                        @Override
                        public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                            // A denial sent to settings only shows a toast, and the chain stops
                            // there.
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
     * Asks for coarse and fine location, with a reason dialog first. When both are granted,
     * systems below API 29 go straight to requestPermissionSuccess; from API 29 background
     * location is checked and, if missing, requested separately.
     */
    private void reqLocationPermission() {
        if (!isAdded()) {
            return;
        }
        String[] permission;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            permission = new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
            };
        } else {
            permission = new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
            };
        }

        PermissionX.init(this)
                .permissions(permission)
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList,
                                                boolean beforeRequest) {
                        if (beforeRequest) {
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
                        if (allGranted) {  //判断是否需要后台权限
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                requestPermissionSuccess();//成功后需要跳地图页面
                            } else {           //如果是高版本，需要判断是否已有后台定位权限
                                if (!isAdded()) {
                                    return;
                                }
                                // checkSelfPermission only reads the current grant state and shows
                                // no prompt.
                                int granted = ContextCompat.checkSelfPermission(requireActivity(),
                                        Manifest.permission.ACCESS_BACKGROUND_LOCATION);
                                boolean enabled = granted == PackageManager.PERMISSION_GRANTED;
                                if (enabled) {
                                    requestPermissionSuccess();//成功后需要跳地图页面
                                } else {
                                    reqBackgroundLocationPermission();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Requests background location as its own step. A denial, whether it comes through the reason
     * callback, the settings callback or the final result, leads to showNoBackGroundPermissionDlg;
     * a grant leads to requestPermissionSuccess.
     */
    private void reqBackgroundLocationPermission() {
        String[] permission = new String[]{
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
        };
        PermissionX.init(this)
                .permissions(permission)
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList,
                                                boolean beforeRequest) {
                        if (beforeRequest) {
                            if (!isAdded()) {
                                return;
                            }
                            scope.showRequestReasonDialog(new PermissionReasonDialog(
                                    requireContext(),
                                    99,
                                    deniedList));
                        } else {    //直接拒绝了权限
                            // In the after-request case, an empty denied list counts as success
                            // and starts the ride.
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
                            requestPermissionSuccess();//成功后需要跳地图页面
                        } else {
                            showNoBackGroundPermissionDlg();
                        }
                    }
                });
    }

    /**
     * Explains that the "always allow" location setting is needed and offers the app's settings
     * page. Only the confirm button gets a listener here, so the ride is never started from this
     * dialog.
     */
    private void showNoBackGroundPermissionDlg() {
        CommonConfirmDialog dlg = new CommonConfirmDialog();
        dlg.initData(new CommonConfirmDialog.InitBean("提示",
                "由于您未选择【始终允许】，请手动在\n权限管理-位置-中选择【始终允许】",
                "去设置", "取消跑步"));
        dlg.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
                PermissionSettingDialog.toSelfSetting(requireContext());
            }
        });
        dlg.show();
    }

    // 权限全部通过
    public void requestPermissionSuccess() {
        // mOutsideDistanceOrTime picks the ride mode. A distance is stored from a float and always
        // contains a "." (for example "5.0"). A time is whole minutes with no "." (for
        // example "30"). An empty string means a free ride. Type 1 passes the distance in
        // kilometres. Type 2 passes the time in seconds, so "30" becomes 1800. Type 0 passes
        // zeros.
        if (mOutsideDistanceOrTime.contains(".") || !TextUtils.isEmpty(mOutsideDistanceOrTime)) {
            // type, distance and time are fields, so each branch sets all three, and no value from
            // an earlier start carries over.
            if (mOutsideDistanceOrTime.contains(".")) {
                type = 1;
                distance = Float.parseFloat(mOutsideDistanceOrTime);
                time = 0;
            } else if (!TextUtils.isEmpty(mOutsideDistanceOrTime)) {
                type = 2;
                time = Long.parseLong(mOutsideDistanceOrTime) * 60;
                distance = 0;
            }
        } else {
            type = 0;
            distance = 0;
            time = 0;
        }

        // Only sportType 4 is handled; any other value leaves the switch without starting
        // anything.
        switch (sportType) {
            case 4:
                // With the location switch off, the ride does not start. The user is sent to the
                // location settings, or to the general settings page if no activity handles that
                // action, and a second failure is only logged. Pressing go again restarts the
                // whole chain.
                if (!LocationUtils.isGpsEnabled()) {
                    ToastUtil.showLong(AppUtils.getApp(), "请打开位置开关");
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        intent.setAction(Settings.ACTION_SETTINGS);
                        try {
                            startActivity(intent);
                        } catch (Exception ex) {
                            WillLogger.e("打开GPS页面", ex.getMessage() + "");
                        }
                    }
                } else {
                    // 首先清除上次运动留下的数据
                    RunUtils.clearLastRunData();

                    // The ride screen is opened by route string with sportType, mode, kilometres
                    // and seconds: 4, 1, 5.0, 0 for a 5 km goal, or 4, 2, 0, 1800 for a 30-minute
                    // goal.
                    StartOutdoorRunActivity data =
                            new StartOutdoorRunActivity(sportType, type, distance, time);
                    WillUriRouter.startAct(getLifecycleActivity(),
                            "com.calvoria.run.outdoor.OutdoorRunActivity", data);
                }
                break;
        }
    }
}
