package com.calvoria.home.train.run;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.calvoria.home.R;
import com.calvoria.home.train.run.bean.RunWeekRankBean;
import com.calvoria.home.train.run.bean.UserRunningParams;
import com.calvoria.home.train.run.presenter.RunPresenter;
import com.calvoria.home.train.run.view.IRunView;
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
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.DateUtils;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.LocationUtils;
import com.calvoria.zbase.utils.NumberUtils;
import com.calvoria.zbase.utils.RunFragmentLocationUtils;
import com.calvoria.zbase.utils.RunUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.commontopbanner.CommonTopBanner;
import com.calvoria.zbase.widget.commontopbanner.HomeModulePresenter;
import com.calvoria.zbase.widget.commontopbanner.IHomeModuleView;
import com.calvoria.zbase.widget.homeviews.HomeModelView;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The outdoor run channel of the home page (x_type 4), the running sibling of RidingFragment and
 * WalkFragment: the user's running totals, the week distance, GPS signal, the channel's modules
 * and the GO button that starts an outdoor run (sport type 1), with a distance target from H5.
 */
public class RunFragment extends BaseLazyFragment implements IRunView, View.OnClickListener, IHomeModuleView {
    private final int sportType = 1;
    private int title_id;
    private int mScrollY;
    private boolean visiable;
    private boolean isVisibleToUser;
    private float mTargetDistance;
    private RunPresenter mRunFragmentPresenter;
    private HomeModulePresenter mHomeModulePresenter;
    private RunFragmentLocationUtils mRunFragmentLocationUtils;
    private UserRunningParams mUserRunningParams;
    private TextView mBtnGo, mTvUpAll, mTvUpNum, mTvDownNum, mTvKcal, mTvUnit, tvWeekDistance;
    private ImageView gpsSignal, gpsSignalTip, ivWeekData;
    private LinearLayout mLlRunSetting;
    private View clTotal;
    private NestedScrollView mScroll;
    private SmartRefreshLayout mRefreshlayout;
    private CommonTopBanner mCommonTopBanner;
    private HomeModelView modelViews;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_run;
    }

    @Override
    public void init() {
        EventBusUtil.registerEventBus(this);
        mRunFragmentPresenter = new RunPresenter(this);
        mBtnGo = getView().findViewById(R.id.btn_go);
        mTvUpAll = getView().findViewById(R.id.tv_up_all);
        mTvUpNum = getView().findViewById(R.id.tv_up_num);
        mTvDownNum = getView().findViewById(R.id.tv_down_num);
        mTvKcal = getView().findViewById(R.id.tv_kcal);
        mTvUnit = getView().findViewById(R.id.tv_unit);
        tvWeekDistance = getView().findViewById(R.id.tvWeekDistance);
        gpsSignal = getView().findViewById(R.id.gpsSignal);
        gpsSignalTip = getView().findViewById(R.id.gpsSignalTip);
        ivWeekData = getView().findViewById(R.id.ivWeekData);
        mLlRunSetting = getView().findViewById(R.id.ll_run_setting);
        clTotal = getView().findViewById(R.id.clTotal);
        mScroll = getView().findViewById(R.id.scroll);
        mRefreshlayout = getView().findViewById(R.id.reshlayout);
        mCommonTopBanner = getView().findViewById(R.id.mBanner);
        modelViews = getView().findViewById(R.id.modelViews);
    }

    @Override
    public void initData() {
        title_id = getArguments().getInt("title_id");
        mRunFragmentLocationUtils = new RunFragmentLocationUtils();
        mHomeModulePresenter = new HomeModulePresenter(this);
        if (visiable) {
            requestData();
        }
    }

    @Override
    public void initEvent() {
        mBtnGo.setOnClickListener(this);
        mLlRunSetting.setOnClickListener(this);
        gpsSignal.setOnClickListener(this);
        gpsSignalTip.setOnClickListener(this);
        clTotal.setOnClickListener(this);
        ivWeekData.setOnClickListener(this);
        mRefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestData();
                refreshLayout.finishRefresh(1000);
            }
        });
        mScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                mScrollY = scrollY;
                // Only the shown tab moves the shared top bar.
                if (visiable && isVisibleToUser) {
                    EventBus.getDefault().post(new ChangeTopScrollEventBus(mScrollY));
                }
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    modelViews.loadMore();
                }
            }
        });
    }

    @Override
    public void inVisiableLoad() {
        visiable = true;
        requestData();
    }

    private void requestData() {
        mHomeModulePresenter.getModuleInfo(title_id);
        mRunFragmentPresenter.getUserRunningParams(sportType);
    }

    public int getScrollY() {
        return mScrollY;
    }

    /**
     * Data reloads only once the fragment has been shown.
     */
    public void updateCurrentCity() {
        if (visiable) {
            requestData();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == mBtnGo) {
            reqLocationPermission();
        } else if (view == mLlRunSetting) {
            WillUriRouter.startAct(getActivity(), "train.run.runsetting.RunSettingActivity",
                    new StartRunSettingActivity(sportType, sportType, false));
        } else if (view == clTotal) {
            WillUriRouter.startAct(getActivity(), "com.calvoria.home.sportstatistics.RunSportDataActivity",
                    new StartRunSportDataActivity("run"));
        } else if (view == gpsSignal || view == gpsSignalTip) {
            GPSTipActivity.startAct(requireActivity());
        } else if (view == ivWeekData) {
            RunWeekRankActivity.startAct(requireContext(), 0);
        }
    }

    private void reqLocationPermission() {
        PermissionX.init(this)
                .permissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (allGranted) {
                            requestPermissionSuccess();
                        } else {
                            ToastUtil.showShort("您拒绝了权限");
                        }
                    }
                });
    }

    /**
     * With a distance target the run is of type 1 (km), otherwise a free run (type 0). Location
     * must be switched on first.
     */
    public void requestPermissionSuccess() {
        if (!LocationUtils.isGpsEnabled()) {
            ToastUtil.showLong(AppUtils.getApp(), "请打开位置开关");
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                WillLogger.e("打开GPS页面", e.getMessage() + "");
            }
            return;
        }
        RunUtils.clearLastRunData();
        float targetDistance = mTargetDistance;
        mTargetDistance = 0f;
        setTopRunValue();
        int type = targetDistance > 0 ? 1 : 0;
        WillUriRouter.startAct(getActivity(), "com.calvoria.run.outdoor.OutdoorRunActivity",
                new StartOutdoorRunActivity(sportType, type, targetDistance, 0L));
    }

    @Override
    public void setHomeModule(List<HomeModuleResultBean> list) {
        modelViews.clear();
        List<HomeModuleListBean> topBannerList = new ArrayList<>();
        for (HomeModuleResultBean bean : list) {
            if (bean.x_type == 0) {//顶部banners
                topBannerList.addAll(bean.mark_arr);
            }
        }
        if (list.size() > 0) {
            modelViews.setHomeModelData(list);
        }
        if (topBannerList.size() > 0) {
            mCommonTopBanner.setVisibility(View.VISIBLE);
            mCommonTopBanner.setBannerData(topBannerList);
        } else {
            mCommonTopBanner.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUserRunningParams(UserRunningParams bean) {
        mUserRunningParams = bean;
        if (mTargetDistance <= 0) {
            setTopRunValue();
        }
    }

    /**
     * Distance in metres is shown in km truncated to two decimals; calories of 10000 or more in
     * units of ten thousand.
     */
    private void setTopRunValue() {
        if (mUserRunningParams == null) return;
        UserRunningParams.SportData run = mUserRunningParams.huwai;
        if (run != null) {
            mTvUpNum.setText(NumberUtils.formatTwoDecimalDown(run.value / 1000f));
            mTvDownNum.setText("总时长：" + DateUtils.secToTime(run.duration));
            if (run.calories >= 10000) {
                mTvKcal.setText("总消耗：" + NumberUtils.stripZero(String.format("%.2f", run.calories / 10000)) + "W千卡");
            } else {
                mTvKcal.setText("总消耗：" + NumberUtils.stripZero(run.calories + "") + "千卡");
            }
        } else {
            mTvUpNum.setText("0.00");
            mTvDownNum.setText("总时长：00:00:00");
            mTvKcal.setText("总消耗：0千卡");
        }
        mTvUpAll.setText("累计跑步距离");
        List<RunWeekRankBean> weekRank = mUserRunningParams.extend;
        if (weekRank != null && weekRank.size() > 0) {
            tvWeekDistance.setText("周跑步 " + weekRank.get(0).value);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getWeatherByLocation();
        // A run target from H5 (type 1 run test, 99) is applied once, then cleared.
        H5RunTargetBean obj = BaseApplication.instance().getH5RunTargetBean();
        if (obj != null && (obj.type == 1 || obj.type == 99)) {
            BaseApplication.instance().setH5RunTargetBean(null);
            if (obj.targetDistance > 0) {
                mTargetDistance = obj.targetDistance / 1000f;
                mTvUpAll.setText("目标距离");
                mTvUpNum.setText(mTargetDistance + "");
                mTvUnit.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * GPS icon by location accuracy in metres: up to 50 good, up to 150 weak, else searching.
     */
    private void getWeatherByLocation() {
        mRunFragmentLocationUtils.requestLocation(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                mRunFragmentLocationUtils.unRegistListener(this);
                if (!isAdded()) return;
                if (aMapLocation != null && !TextUtils.isEmpty(aMapLocation.getCity())) {
                    float value = aMapLocation.getAccuracy();
                    if (value <= 50) {
                        changeGPSSignal(R.drawable.icon_run_goodgps, View.GONE, 0);
                    } else if (value <= 150) {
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

    private void changeGPSSignal(int gps, int visible, int tip) {
        gpsSignal.setImageResource(gps);
        gpsSignalTip.setVisibility(visible);
        gpsSignalTip.setImageResource(tip);
    }

    @Subscribe
    public void onEvent(AddRecordsEvent event) {
        if (event.sport_type == sportType) {
            mRunFragmentPresenter.getUserRunningParams(sportType);
        }
    }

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
    }
}
