/*
 * Shows a screen listing data sources: a Bluetooth smart scale whose address is kept in shared
 * preferences, and several third-party run-data providers whose binding state comes from
 * ThirdRunBindPresenter. initView looks up the views that initEvent wires to click handlers, and
 * initData creates the Bluetooth helper and the presenter that onResume uses. Each onResume
 * re-reads the saved scale address to redraw the scale row and asks the presenter for bindings.
 * Those bindings come back through setBinds, which shows each provider's row, sets its state label
 * and keeps its bean for the click handlers. Tapping the scale row either unbinds after a
 * confirmation or runs the permission, Bluetooth and location checks before opening the body-data
 * screen or the scale-device screen. Tapping a provider row opens that provider's web page in
 * WebViewActivity, sometimes after a one-time tip dialog.
 */
package com.calvoria.mine.archives.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.calvoria.mine.R;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.ThirdRunBindBean;
import com.calvoria.zbase.data.StartCompleteBodyDataActivity;
import com.calvoria.zbase.data.StartTZCDeviceInfoActivity;
import com.calvoria.zbase.run.thirdrunbind.IThirdRunBindView;
import com.calvoria.zbase.run.thirdrunbind.ThirdRunBindPresenter;
import com.calvoria.zbase.utils.BluetoothUtils;
import com.calvoria.zbase.utils.LocationUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;
import com.calvoria.zbase.widget.dialog.CommonPromptDialog;
import com.calvoria.zbase.widget.dialog.PermissionReasonDialog;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;
import com.calvoria.zbase.widget.webview.WebViewActivity;

import java.util.List;

/**
 * Acts as the click listener for all six rows and as the IThirdRunBindView that the presenter
 * reports binding results to.
 */
public class DataSourceActivity extends BaseActivity implements View.OnClickListener, IThirdRunBindView {


    private LinearLayout llTzc;
    private LinearLayout llHuawei;
    private LinearLayout llVivo;
    private LinearLayout llHonor;
    private TextView tvHuaweiState;
    private TextView tvVivoState;
    private TextView tvHonorState;
    private TextView tvTzcState;
    private TextView tvMac;
    private TextView tvCorosState;
    private TextView tvGarminState;

    /**
     * Mirrors the "KEY_QD_MAC_TZC" preference. An empty value means no scale is bound, and this
     * decides whether a tap on the scale row unbinds or starts binding.
     */
    private String savedMac;
    private BluetoothUtils bluetoothUtils;
    private CommonTitleView titleView;
    private ThirdRunBindPresenter mThirdRunBindPresenter;
    private LinearLayout llCoros;
    private LinearLayout llGarmin;
    /**
     * Each of these five fields holds the bean for one provider from the latest setBinds call. A
     * field stays null until a binding with its provider string arrives, and the matching toX
     * method does nothing while it is null.
     */
    private ThirdRunBindBean mHuaWei;
    private ThirdRunBindBean mHonor;
    private ThirdRunBindBean mVivo;
    private ThirdRunBindBean mCoros;
    private ThirdRunBindBean mGarmin;

    /**
     * Does nothing unless Bluetooth is already on. With Bluetooth on but location off, it shows a
     * toast and opens the location settings. Otherwise it routes by the stored profile: if any of
     * sex, height or age is 0, it opens the body-data screen first. For example, a height that was
     * never saved parses to 0 and goes there, while sex defaults to 1, so only an explicitly
     * stored 0 for sex counts as missing.
     */
    private void permissionSuccess() {
        if (bluetoothUtils.openedBluetooth()) {
            if (LocationUtils.isLocationEnabled()) {
                int sex = SharedPreferencesUtil.getInstance().getInt("KEY_SEX", 1);
                // Height is stored as a string and parsed here. Its default "0" makes an unset
                // height count as incomplete.
                int height = Integer.parseInt(SharedPreferencesUtil.getInstance().getString("KEY_HEIGHT", "0"));
                int age = SharedPreferencesUtil.getInstance().getInt("KEY_AGE", 0);
                if (sex == 0 || height == 0 || age == 0) {
                    WillUriRouter.startAct(getActivity(), "com.calvoria.mine.archives.main.CompleteBodyDataActivity", new StartCompleteBodyDataActivity());
                } else {
                    WillUriRouter.startAct(getActivity(), "com.calvoria.mine.archives.main.TZCDeviceInfoActivity", new StartTZCDeviceInfoActivity());
                }
            } else {
                ToastUtil.showShort("请打开系统定位服务");
                LocationUtils.openGpsSettings();
            }
        }
    }

    /**
     * Requests the runtime permissions needed for scale binding through PermissionX, then
     * continues to permissionSuccess. On API 31 (S) and above, it asks for the Bluetooth scan,
     * advertise and connect permissions together with both location permissions. Below S, it asks
     * only for the two location permissions.
     */
    private void reqBleLocationPermission() {
        // Below API 23, permissions are granted at install time, so the flow continues without a
        // request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
        {
            //版本号低于最低位置版本号
            permissionSuccess();
            return;
        }
        String[] permissions = Build.VERSION.SDK_INT < Build.VERSION_CODES.S ? new String[]
                {Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION}

                : new String[]{Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION};

        PermissionX.init(this)

                .permissions(permissions)

                .explainReasonBeforeRequest()

                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> list, boolean beforeRequest) {
                        if (beforeRequest) {
                            scope.showRequestReasonDialog(new PermissionReasonDialog(getActivity(), 3, list));
                        }
                    }
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    // When permissions can only be granted from system settings, only a toast is
                    // shown and no settings redirect is offered.
                    @Override
                    public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                        ToastUtil.showShort("您拒绝了权限");

                    }
                })


                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        // A partial grant does not continue the flow. For example, granting
                        // location but refusing BLUETOOTH_SCAN on API 31 stops here.
                        if (allGranted) {
                            permissionSuccess();
                        }
                    }

                });

    }


    /**
     * Starts this screen from the given Context with an explicit intent that carries no extras.
     */
    public static void startAct(Context context) {
        Intent intent = new Intent(context, DataSourceActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_data_source;
    }

    @Override
    public void initData() {
        titleView.setTitleText("数据来源");
        // The presenter gets this activity as its view, and onResume calls bindings on it, so this
        // must run before the first onResume.
        bluetoothUtils = new BluetoothUtils(this);
        mThirdRunBindPresenter = new ThirdRunBindPresenter(this);
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        llTzc.setOnClickListener(this);
        llHuawei.setOnClickListener(this);
        llVivo.setOnClickListener(this);
        llHonor.setOnClickListener(this);
        llCoros.setOnClickListener(this);
        llGarmin.setOnClickListener(this);
    }

    @Override
    public void initView() {
        // Fills the row and label fields that initEvent, onResume and setBinds use.
        titleView = findView(R.id.titleView);
        llHuawei = findView(R.id.llHuawei);
        llVivo = findView(R.id.llVivo);
        llHonor = findView(R.id.llHonor);
        tvHuaweiState = findView(R.id.tvHuaweiState);
        tvVivoState = findView(R.id.tvVivoState);
        tvHonorState = findView(R.id.tvHonorState);
        llTzc = findView(R.id.llTzc);
        tvTzcState = findView(R.id.tvTzcState);
        tvMac = findView(R.id.tvMac);
        llCoros = findView(R.id.llCoros);
        llGarmin = findView(R.id.llGarmin);
        tvCorosState = findView(R.id.tvCorosState);
        tvGarminState = findView(R.id.tvGarminState);
    }

    @Override
    public void onClick(View v) {
        // Rows are matched by view identity. The checks are independent ifs, but a clicked view
        // can equal at most one row.
        if (v == llTzc) {
            // A saved address means a scale is bound, so the tap asks to unbind it. An empty
            // address starts the binding flow instead.
            if (!TextUtils.isEmpty(savedMac)) {
                CommonConfirmDialog dialog = new CommonConfirmDialog(getActivity());
                dialog.initData(new CommonConfirmDialog.InitBean("提示", "确定解绑该设备吗？", "确定", "取消"));
                dialog.setOnConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Clears both the field and the stored preference. onResume is then called
                        // directly, so the row redraws as unbound and the bindings are requested
                        // again without waiting for a lifecycle event.
                        savedMac = "";
                        SharedPreferencesUtil.getInstance().putString("KEY_QD_MAC_TZC", savedMac);
                        onResume();
                    }
                });
                dialog.show();
            } else {//进入到智能秤绑定设备流程
                reqBleLocationPermission();
            }
        }

        if (v == llHuawei) {
            toHuaWei();
        }
        if (v == llHonor) {
            toHonor();
        }
        if (v == llVivo) {
            toVivo();
        }

        if (v == llCoros) {
            toCoros();
        }
        if (v == llGarmin) {
            toGarmin();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The address is re-read on every resume, so an address saved by the binding screens shows
        // up when the user returns here.
        savedMac = SharedPreferencesUtil.getInstance().getString("KEY_QD_MAC_TZC", "");
        // The bound state turns the state label into an outlined unbind button. The unbound state
        // uses green text on a filled background as a bind button.
        if (!TextUtils.isEmpty(savedMac)) {
            tvMac.setText("智能秤（" + savedMac + "）");
            tvTzcState.setText("解绑");
            tvTzcState.setTextColor(Color.parseColor("#292931"));
            tvTzcState.setBackgroundResource(R.drawable.stoke_292931_99);
        } else {
            tvMac.setText("智能秤");
            tvTzcState.setText("去绑定");
            tvTzcState.setTextColor(Color.parseColor("#77F99B"));
            tvTzcState.setBackgroundResource(R.drawable.bg_292931_round99);
        }

        // Asks the presenter for the provider bindings. The presenter hands them back through
        // setBinds.
        mThirdRunBindPresenter.bindings();
    }

    @Override
    public void setBinds(List<ThirdRunBindBean> bindBeans) {
        for (ThirdRunBindBean bindBeanTmp : bindBeans) {
            String provider = bindBeanTmp.provider;
            int bindState = bindBeanTmp.bind_status;
            if (!TextUtils.isEmpty(provider)) {
                if (provider.equals("huawei")) {
                    llHuawei.setVisibility(View.VISIBLE);
                    mHuaWei = bindBeanTmp;
                    // For these three providers, full authorization needs bind_status 1 plus
                    // auth_step 1 and auth_activity 1. For example, bind_status 1 with auth_step 1
                    // and auth_activity 0 gives the partial label, and any bind_status other than
                    // 1 gives the not-authorized label.
                    if (bindState == 1) {
                        if (bindBeanTmp.auth_step == 1 && bindBeanTmp.auth_activity == 1) {
                            tvHuaweiState.setText("已授权");
                        } else {
                            tvHuaweiState.setText("部分授权");
                        }

                    } else {
                        tvHuaweiState.setText("未授权");
                    }
                }
                if (provider.equals("honor")) {
                    llHonor.setVisibility(View.VISIBLE);
                    mHonor = bindBeanTmp;
                    if (bindState == 1) {
                        if (bindBeanTmp.auth_step == 1 && bindBeanTmp.auth_activity == 1) {
                            tvHonorState.setText("已授权");
                        } else {
                            tvHonorState.setText("部分授权");
                        }
                    } else {
                        tvHonorState.setText("未授权");
                    }
                }
                if (provider.equals("vivo")) {
                    llVivo.setVisibility(View.VISIBLE);
                    mVivo = bindBeanTmp;
                    if (bindState == 1) {
                        if (bindBeanTmp.auth_step == 1 && bindBeanTmp.auth_activity == 1) {
                            tvVivoState.setText("已授权");
                        } else {
                            tvVivoState.setText("部分授权");
                        }
                    } else {
                        tvVivoState.setText("未授权");
                    }
                }
                if (provider.equals("coros")) {
                    llCoros.setVisibility(View.VISIBLE);
                    mCoros = bindBeanTmp;
                    // This provider and the next are judged by bind_status alone. A value of 1
                    // means authorized and anything else means not authorized.
                    if (bindState == 1) {
                        tvCorosState.setText("已授权");
                    } else {
                        tvCorosState.setText("未授权");
                    }
                }
                if (provider.equals("garmin")) {
                    llGarmin.setVisibility(View.VISIBLE);
                    mGarmin = bindBeanTmp;
                    if (bindState == 1) {
                        tvGarminState.setText("已授权");
                    } else {
                        tvGarminState.setText("未授权");
                    }
                }
            }

        }
    }

    /**
     * Here bind_status takes three paths. A value of 0 or 1 opens the provider page, with a tip
     * first for 0 if none has been shown. Any other value shows a dialog telling the user to turn
     * on a switch in the provider's health app, and the page is not opened.
     */
    private void toHuaWei() {
        if (mHuaWei == null) {
            return;
        }
        int bindState = mHuaWei.bind_status;
        if (bindState == 0 || bindState == 1) {
            // hasShowTip is a single flag shared by all five providers. For example, after the tip
            // has shown for one provider, a tap on any unbound provider opens its page directly.
            if (bindState == 0 && !hasShowTip) { //首次进行授权，需要提示要求
                hasShowTip = true;
                CommonPromptDialog dialog =  new CommonPromptDialog();
                dialog.initData(new CommonPromptDialog.InitBean("提示", "1.确保手机中已安装对应的三方APP，且三方APP可正常使用\n" +
                        "2.确保授权的账号和三方APP中登录的账号是同一个账号\n" +
                        "3.授权后可从三方APP中获取步数和运动记录\n" +
                        "4.步数需要在趣动WillGo首页手动上传数据，数据有可能会延时", "我知道了"));
                // The page opens only from the dialog's exit button, after the dialog is
                // dismissed. Closing the dialog any other way does not open it.
                dialog.setOnExitListenerClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        WebViewActivity.startFromInside(getActivity(), "https://h5.datasource.example/#/huawei", "", "");
                    }
                });
                dialog.show();
            } else {
                WebViewActivity.startFromInside(getActivity(), "https://h5.datasource.example/#/huawei", "", "");
            }
        } else {
            CommonPromptDialog dialog = new CommonPromptDialog(this);
            dialog.initData(new CommonPromptDialog.InitBean("提示", "请在“华为运动健康App”的“我的 > 隐私管理 > 华为运动健康服务”打开此开关。", "我知道了"));
            dialog.show();
        }
    }

    /**
     * Opens the provider page. With bind_status 0 and no tip shown yet, it shows the tip first and
     * opens the page from the tip's exit button. Any other status goes straight to the page.
     */
    private void toHonor() {
        if (mHonor == null) {
            return;
        }
        if (mHonor.bind_status == 0 && !hasShowTip) { //首次进行授权，需要提示要求
            hasShowTip = true;
            CommonPromptDialog dialog =  new CommonPromptDialog();
            dialog.initData(new CommonPromptDialog.InitBean("提示", "1.确保手机中已安装对应的三方APP，且三方APP可正常使用\n" +
                    "2.确保授权的账号和三方APP中登录的账号是同一个账号\n" +
                    "3.授权后可从三方APP中获取步数和运动记录\n" +
                    "4.步数需要在趣动WillGo首页手动上传数据，数据有可能会延时", "我知道了"));
            dialog.setOnExitListenerClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    WebViewActivity.startFromInside(getActivity(), "https://h5.datasource.example/#/honor", "", "");
                }
            });
            dialog.show();
        } else {
            WebViewActivity.startFromInside(getActivity(), "https://h5.datasource.example/#/honor", "", "");
        }
    }

    /**
     * Follows the same flow as toHonor, using mVivo and that provider's own page.
     */
    private void toVivo() {
        if (mVivo == null) {
            return;
        }
        if (mVivo.bind_status == 0 && !hasShowTip) { //首次进行授权，需要提示要求
            hasShowTip = true;
            CommonPromptDialog dialog =  new CommonPromptDialog();
            dialog.initData(new CommonPromptDialog.InitBean("提示", "1.确保手机中已安装对应的三方APP，且三方APP可正常使用\n" +
                    "2.确保授权的账号和三方APP中登录的账号是同一个账号\n" +
                    "3.授权后可从三方APP中获取步数和运动记录\n" +
                    "4.步数需要在趣动WillGo首页手动上传数据，数据有可能会延时", "我知道了"));
            dialog.setOnExitListenerClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    WebViewActivity.startFromInside(getActivity(), "https://h5.datasource.example/#/vivo", "", "");
                }
            });
            dialog.show();
        } else {
            WebViewActivity.startFromInside(getActivity(), "https://h5.datasource.example/#/vivo", "", "");
        }
    }

    /**
     * This flag is set before the tip is shown and is never reset in this class. It starts false,
     * so the tip can appear once per instance of this activity.
     */
    private boolean hasShowTip;
    /**
     * Follows the same flow as toHonor, using mCoros and that provider's own page.
     */
    private void toCoros() {
        if (mCoros == null) {
            return;
        }
        if (mCoros.bind_status == 0 && !hasShowTip) { //首次进行授权，需要提示要求
            hasShowTip = true;
            CommonPromptDialog dialog =  new CommonPromptDialog();
            dialog.initData(new CommonPromptDialog.InitBean("提示", "1.确保手机中已安装对应的三方APP，且三方APP可正常使用\n" +
                    "2.确保授权的账号和三方APP中登录的账号是同一个账号\n" +
                    "3.授权后可从三方APP中获取步数和运动记录\n" +
                    "4.步数需要在趣动WillGo首页手动上传数据，数据有可能会延时", "我知道了"));
            dialog.setOnExitListenerClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    WebViewActivity.startFromInside(getActivity(), "https://h5.datasource.example/#/coros", "", "");
                }
            });
            dialog.show();
        } else {
            WebViewActivity.startFromInside(getActivity(), "https://h5.datasource.example/#/coros", "", "");
        }
    }

    /**
     * Follows the same flow as toHonor, using mGarmin. Both paths open the same page.
     */
    private void toGarmin() {
        if (mGarmin == null) {
            return;
        }
        if (mGarmin.bind_status == 0 && !hasShowTip) { //首次进行授权，需要提示要求
            hasShowTip = true;
            CommonPromptDialog dialog =  new CommonPromptDialog();
            dialog.initData(new CommonPromptDialog.InitBean("提示", "1.确保手机中已安装对应的三方APP，且三方APP可正常使用\n" +
                    "2.确保授权的账号和三方APP中登录的账号是同一个账号\n" +
                    "3.授权后可从三方APP中获取步数和运动记录\n" +
                    "4.步数需要在趣动WillGo首页手动上传数据，数据有可能会延时", "我知道了"));
            dialog.setOnExitListenerClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    WebViewActivity.startFromInside(getActivity(), "https://h5.datasource.example/#/jiaming_index", "", "");
                }
            });
            dialog.show();
        } else {
            WebViewActivity.startFromInside(getActivity(), "https://h5.datasource.example/#/jiaming_index", "", "");
        }
    }
}
