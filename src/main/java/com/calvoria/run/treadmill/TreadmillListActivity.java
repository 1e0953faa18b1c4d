/*
 * Scans for treadmills over Bluetooth and connects to the one the user taps. Location permissions
 * are requested when the screen loads and again from the search button. Once they are granted,
 * searchDevice starts a discovery whose callback collects devices into deviceInfos, kept unique by
 * MAC. When discovery ends, it hands that list to the adapter and swaps the searching and result
 * panels. Tapping a row stores the device in deviceInfo and connects to it. The connection
 * callback ignores other MACs and posts a TreadmillStateEvent; on success it also closes this
 * screen and SearchTreadmillActivity. If discovery cannot start, initTreadmill loads the native
 * library and initialises the SDK.
 */
package com.calvoria.run.treadmill;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cynora.pbj.action.PBJController;
import com.cynora.pbj.bean.AppInfo;
import com.cynora.pbj.bean.DeviceInfo;
import com.cynora.pbj.intf.ConnectionStatusChangedCallback;
import com.cynora.pbj.intf.DiscoveredCallback;
import com.cynora.pbj.intf.OperationCallback;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.calvoria.run.R;
import com.calvoria.run.treadmill.adapter.BluetoothListAdapter;
import com.calvoria.run.treadmill.presenter.SearchTreadmillResultPresenter;
import com.calvoria.run.treadmill.view.ISearchTreadmillResultView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.TreadmillDeviceInfo;
import com.calvoria.zbase.bean.eventbus.TreadmillStateEvent;
import com.calvoria.zbase.net.WebViewUrls;
import com.calvoria.zbase.utils.ActivityUtils;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.LocationUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.dialog.PermissionReasonDialog;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;
import com.calvoria.zbase.widget.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TreadmillListActivity extends BaseActivity implements View.OnClickListener, RecyclerArrayAdapter.OnItemClickListener, ISearchTreadmillResultView {

    private EasyRecyclerView mRvTreadmill;
    private TextView mTvSearchTreadmill;
    private BluetoothListAdapter mAdapter;
    private final int PERMISSION_REQUEST_COARSE_LOCATION = 0;
    private LinearLayout mLlSearching;
    private LinearLayout mLlSearch;
    private int deviceNumber;
    private TextView mTvNoTreadmill;
    private ImageView icon;
    /**
     * Passed unchanged as the first argument of every findDevices call.
     */
    private int contentType = 1;
    /**
     * Holds the devices found in the current scan, unique by MAC. It is cleared before each new
     * scan and given to the adapter when the scan ends, so adapter positions index into it.
     */
    private List<DeviceInfo> deviceInfos = new ArrayList<>();
    /**
     * The device most recently tapped. The connection callback compares incoming MACs against it,
     * so it must be set before connectToDevice is called, as onItemClick does.
     */
    private DeviceInfo deviceInfo;
    private CommonTitleView mTitleView;
    private SearchTreadmillResultPresenter resultPresenter;
    private TreadmillDeviceInfo treadmillDeviceInfo;
    private TextView tv_cannt_treadmill;

    @Override
    public void uploadSuccess() {

    }

    @Override
    public void uploadFailed() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_treadmill_list;
    }

    /**
     * Attaches listeners to views found in initView, so it depends on those lookups having run.
     */
    @Override
    public void initData() {
        mTvSearchTreadmill.setOnClickListener(this);
        tv_cannt_treadmill.setOnClickListener(this);
        mTitleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleView.setTitleText("搜索跑步机");
            // Requesting here means a scan starts on its own when the screen opens, as long as
            // both permissions are granted.
            reqPermission(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION);
        resultPresenter = new SearchTreadmillResultPresenter(this);
    }

    @Override
    public void initEvent() {
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initView() {
        mTvSearchTreadmill = findViewById(R.id.tv_search_treadmill);
        mRvTreadmill = findViewById(R.id.rv_treadmill);
        mAdapter = new BluetoothListAdapter(this);
        mRvTreadmill.setLayoutManager(new LinearLayoutManager(this));
        mRvTreadmill.setAdapter(mAdapter);
        icon = findViewById(R.id.titleIcon);
        mLlSearching = findViewById(R.id.ll_searching);
        mLlSearch = findViewById(R.id.ll_search);
        mTvNoTreadmill = findViewById(R.id.tv_no_treadmill);
        mTitleView = findViewById(R.id.title_view);
        tv_cannt_treadmill = findViewById(R.id.tv_cannt_treadmill);
    }

    @Override
    public void onClick(View v) {
        if (v == mTvSearchTreadmill) {
            // On OPPO devices with location services off, no permission request is made. The user
            // is sent to settings instead and must tap again.
            if (Build.BRAND.equals("OPPO") && !LocationUtils.isLocationEnabled()) {
                ToastUtil.showLong(AppUtils.getApp(), "请打开GPS或定位服务");
                LocationUtils.openGpsSettings();
            } else {
                reqPermission(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION);
            }
        } else if (v == tv_cannt_treadmill) {
            WebViewActivity.startFromInside(this, WebViewUrls.URL_CAN_NOT_TREADMILL_RULE, "", "");
        }
    }

    /**
     * The reason dialog is shown before the system prompt. A permanent denial only shows a toast,
     * and only a full grant starts a scan.
     */
    private void reqPermission(String... permissions) {
        PermissionX.init(this)
                .permissions(permissions)
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList, boolean beforeRequest) {
                        if (beforeRequest) {
                            scope.showRequestReasonDialog(new PermissionReasonDialog(getActivity(), 3, deniedList));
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
                            requestPermissionSuccess();
                        }
                    }
                });
    }

    public void requestPermissionSuccess(){
        searchDevice();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before initData has created the presenter.
        if (resultPresenter != null) {
            resultPresenter.onDestroy();
        }
    }

    @Override
    public void onItemClick(int position) {
        // The position is checked against deviceInfos, the list the adapter was filled from. An
        // out-of-range tap shows a retry toast instead of connecting.
        if (deviceInfos != null && deviceInfos.size() > 0 && position < deviceInfos.size()) {
            // The loading dialog stays up until the connection callback reports any state for this
            // device's MAC. Every branch of that callback dismisses it.
            LoadingDialogUtil.getInstance().showLoadingDialog(this, R.string.collecting_treadmill);
            deviceInfo = deviceInfos.get(position);
            PBJController.instance().connectToDevice(deviceInfo.getDeviceMac(), connectionStatusChangedCallback);
        } else {
            ToastUtil.showLong(AppUtils.getApp(), "请退出重试");
        }
    }

    private DiscoveredCallback discoveredCallback = new DiscoveredCallback() {
        @Override
        public void onFound(DeviceInfo deviceInfo) {
            // Deduplicates by MAC. If MAC A is reported twice in one scan, only the first
            // DeviceInfo for A is kept.
            boolean isSame = false;
            for (DeviceInfo info : deviceInfos) {
                if (info.getDeviceMac().equals(deviceInfo.getDeviceMac())) {
                    isSame = true;
                }
            }
            if (!isSame) {
                deviceInfos.add(deviceInfo);
            }
        }

        @Override
        public void onDiscoveryFinished() {

            // The whole list is added at once when the scan ends. searchDevice clears both the
            // list and the adapter before the next scan, so rows do not pile up across scans.
            mAdapter.addAll(deviceInfos);
            mLlSearching.setVisibility(View.GONE);
            mLlSearch.setVisibility(View.VISIBLE);
            deviceNumber = mAdapter.getCount();
            // An empty result shows the no-treadmill text and the help link. Otherwise, the title
            // icon and both hints are hidden.
            if (deviceNumber == 0) {
                mTvNoTreadmill.setVisibility(View.VISIBLE);
                tv_cannt_treadmill.setVisibility(View.VISIBLE);
                mTvSearchTreadmill.setBackgroundResource(R.drawable.bg_f84b62_round99);
            } else {
                icon.setVisibility(View.GONE);
                mTvNoTreadmill.setVisibility(View.GONE);
                tv_cannt_treadmill.setVisibility(View.GONE);
                mTvSearchTreadmill.setBackgroundResource(R.drawable.common_unable_press2);
            }

        }

        @Override
        public void onResult(boolean successful, int errorCode) {
            // A successful start only switches to the searching panel. The devices themselves
            // arrive through onFound and onDiscoveryFinished.
            if (successful) {
                mLlSearching.setVisibility(View.VISIBLE);
                mLlSearch.setVisibility(View.GONE);
            } else {
                switch (errorCode) {
                    case 102:
                        ToastUtil.showLong(AppUtils.getApp(), "跑步机验证出错" + errorCode);
                        break;
                    case 5:
                        ToastUtil.showLong(AppUtils.getApp(), "跑步机没有权限" + errorCode);
                        break;
                    case 1:
                        ToastUtil.showLong(AppUtils.getApp(), "蓝牙不可用" + errorCode);
                        break;
                    default:
                        break;
                }
                // Every failure to start ends here, whether or not a toast was shown, so the SDK
                // gets initialised if that has not happened yet.
                initTreadmill();
            }
        }
    };

    private ConnectionStatusChangedCallback connectionStatusChangedCallback = new ConnectionStatusChangedCallback() {
        @Override
        public void onConnectionStateChange(String s, int i) {
            // Callbacks for any MAC other than the tapped device are ignored.
            if (!s.equals(deviceInfo.getDeviceMac())) {
                return;
            }
            treadmillDeviceInfo = new TreadmillDeviceInfo(deviceInfo.getDeviceName(), deviceInfo.getDeviceMac(), deviceInfo.getDeviceModel());
            // State 2 posts a true event, finishes SearchTreadmillActivity and this screen, and
            // toasts a connected message. State 0 posts a false event. Any other state only
            // dismisses the loading dialog.
            if (i == 2) {
                EventBus.getDefault().post(new TreadmillStateEvent(true, treadmillDeviceInfo));
                ActivityUtils.finishAppointActivity(SearchTreadmillActivity.class, false);
                LoadingDialogUtil.getInstance().dismiss();
                ToastUtil.showLong(AppUtils.getApp(), "已连接跑步机");
                finish();
            } else if (i == 0) {
                EventBus.getDefault().post(new TreadmillStateEvent(false, treadmillDeviceInfo));
                LoadingDialogUtil.getInstance().dismiss();
            } else {
                LoadingDialogUtil.getInstance().dismiss();
            }

        }
    };

    private void searchDevice() {

        // With Bluetooth off, only a toast is shown and no scan starts.
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            ToastUtil.showLong(AppUtils.getApp(), "请先打开蓝牙");
        } else {
            // Clearing both the list and the adapter keeps adapter positions aligned with
            // deviceInfos for onItemClick.
            if (deviceInfos.size() > 0) {
                deviceInfos.clear();
                mAdapter.clear();
                mAdapter.notifyDataSetChanged();
            }
            icon.setVisibility(View.VISIBLE);
            PBJController.instance().findDevices(contentType, null, discoveredCallback);
        }

    }


    private void initTreadmill() {
        try {
            // The application-wide flag is set right after the native library loads and before the
            // SDK reports its init result. Later calls therefore skip both steps, whatever that
            // result was. Any exception, including a failure to load the library, is only logged.
            if (!BaseApplication.instance().getInitTreadmillSDK()) {
                //加载C++库
                System.loadLibrary("native-lib");
                BaseApplication.instance().setInitTreadmillSDK(true);
                AppInfo appInfo = new AppInfo("YOUR_APP_ID", "YOUR_APP_KEY", "YOUR_APP_SECRET");
                // Init failures produce toasts only for codes 101, 100 and 102. Other codes are
                // silent.
                PBJController.instance().init(this, appInfo, new OperationCallback() {
                    @Override
                    public void onResult(boolean successful, int errorCode) {
                        if (!successful) {
                            switch (errorCode) {
                                case 101:
                                    ToastUtil.showLong(AppUtils.getApp(), "跑步机配置有误" + errorCode);
                                    break;
                                case 100:
                                    ToastUtil.showLong(AppUtils.getApp(), "跑步机未知错误" + errorCode);
                                    break;
                                case 102:
                                    ToastUtil.showLong(AppUtils.getApp(), "跑步机验证出错" + errorCode);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            WillLogger.e("跑步机SDK", e.getMessage());
        }
    }

}
