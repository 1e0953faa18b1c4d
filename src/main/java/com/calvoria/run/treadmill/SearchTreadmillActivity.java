/*
 * The entry screen for the treadmill search. Tapping the search text requests both location
 * permissions. Once every permission is granted, it checks that location services are on: if they
 * are off it opens the location settings, and if they are on it starts TreadmillListActivity.
 * getList sets isNeedOpenGPS when this device's own model appears in the list it receives, and
 * initData reads the device brand, model and OS version once.
 */
package com.calvoria.run.treadmill;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.calvoria.run.R;
import com.calvoria.run.bean.UnSearchTreadmillListBean;
import com.calvoria.run.treadmill.presenter.UnSearchTreadmillListPresenter;
import com.calvoria.run.treadmill.view.IUnSearchTreadmillListView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.utils.AppInfo;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.LocationUtils;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.dialog.PermissionReasonDialog;
import com.calvoria.zbase.widget.titleview.NoBgTitleView;

import java.util.List;

public class SearchTreadmillActivity extends BaseActivity implements View.OnClickListener, IUnSearchTreadmillListView {

    private NoBgTitleView titleView;
    private TextView search;
    private String brand;
    private String model;
    private String os;
    /**
     * Becomes true once any entry in getList has this device's model, and nothing here resets it.
     */
    private boolean isNeedOpenGPS;
    private UnSearchTreadmillListPresenter mPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_treadmill;
    }

    @Override
    public void getList(List<UnSearchTreadmillListBean> listBeans) {
        // Stops at the first match. For example, a list with models X, then this device's model,
        // then Y sets the flag at the second entry and never reads Y.
        for (UnSearchTreadmillListBean listBean : listBeans) {
            if (listBean.model.equals(model)) {
                isNeedOpenGPS = true;
                break;
            }
        }
    }

    @Override
    public void getListFailed() {

    }

    @Override
    public void initData() {
        StatusBarUtils.hideStatusBarBackground(this);
        brand = AppInfo.getDeviceBrand();
        // This value is what getList compares each entry's model against.
        model = AppInfo.getDeviceModel();
        os = AppInfo.getDeviceOSVision();
    }

    @Override
    public void initEvent() {
        search.setOnClickListener(this);
        titleView.setOnBackClickListener(R.drawable.white_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        titleView = findView(R.id.title_view);
        search = findView(R.id.tv_search);
    }

    @Override
    public void onClick(View v) {
        // Other clicks routed here are ignored, so only the search text starts the permission
        // flow.
        if (v == search) {
                reqPermission(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }

    /**
     * The reason dialog is shown for the still-denied permissions before the system prompt. Being
     * forwarded to settings after a permanent denial only shows a toast. A partial grant does
     * nothing, so the next step runs only when every requested permission is granted.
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

    public void requestPermissionSuccess() {
        // Permission alone does not open the list. With location services off, the user is sent to
        // settings and must tap search again.
        if (!LocationUtils.isLocationEnabled()) {
            ToastUtil.showLong(AppUtils.getApp(), "请打开位置开关");
            LocationUtils.openGpsSettings();
        } else {
            startActivity(new Intent(this, TreadmillListActivity.class));
        }
    }
}
