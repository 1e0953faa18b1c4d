/*
 * Fetches user data when the app is opened from outside, either by a wanxinhao value or by a
 * refresh key, and reports the outcome to the view. init() must run first, because it creates the
 * Retrofit model from the shared client. Both request methods follow the same pattern: the request
 * runs on the IO scheduler and the callbacks on the main thread. The view then gets getUserInfo on
 * server success, or getUserInfoFailed on a network or server failure. This presenter neither
 * stores the user nor navigates; those choices are left to the view.
 */
package com.calvoria.will.launcher.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.calvoria.will.launcher.model.IOtherOpenAppModel;
import com.calvoria.will.launcher.view.IOtherOpenAppView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.BindUser;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class OtherOpenAppPresenter extends BasePresenter<IOtherOpenAppView> {

    /**
     * Holds the external-open model, not the launcher model; created by init().
     */
    private IOtherOpenAppModel mILauncherModel;

    private Context mContext;

    private String mRefreshKey;

    public OtherOpenAppPresenter(IOtherOpenAppView view) {
        super(view);
        mContext = (Context) view;
        //从sp中获取
        mRefreshKey = SharedPreferencesUtil.getInstance().getString("KEY_REFRESH_KEY", "");
    }

    @Override
    public void init() {
        mILauncherModel = BaseApplication.instance().getApiRetrofit().create(IOtherOpenAppModel.class);
    }

    /**
     * 获取用户登录信息
     */
    public void getWanDaUser(String wanxinhao) {
        HashMap<String, Object> infoMap = new HashMap<>();
        // wanxinhao is the only request-specific field, and the map is passed through
        // WillRequestUtil.getAppCommParams before sending.
        infoMap.put("wanxinhao", wanxinhao);

        mILauncherModel.getWanDaUser(WillRequestUtil.getAppCommParams(infoMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<BindUser>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        // A network failure produces the same view callback as a server-reported
                        // failure.
                        getView().getUserInfoFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<BindUser> result) {
                        // A null result or null data reaches neither getUserInfo nor
                        // getUserInfoFailed, so the view gets no callback in that case.
                        if (getView() == null || result == null || result.data == null) {
                            return;
                        }
                        // The server verdict decides the callback, so the view cannot tell a
                        // server error from a network error.
                        boolean isSuccess = ServerErrorUtil.isSuccess(result, true);
                        if(!isSuccess){
                            getView().getUserInfoFailed();
                        }else{
                            getView().getUserInfo(result.data);
                        }
                    }
                });
    }

    public void refreshLoginInfo(String refreshKey) {
        HashMap<String, Object> infoMap = new HashMap<>();
        // A null or empty argument falls back to the stored key. For example,
        // refreshLoginInfo(null) sends mRefreshKey.
        if (TextUtils.isEmpty(refreshKey)) {
            infoMap.put("refresh_key", mRefreshKey);
        } else {
            infoMap.put("refresh_key", refreshKey);
        }
        // Posts to the same path as automatic login, through this model's refreshLoginInfo method.
        mILauncherModel.refreshLoginInfo(WillRequestUtil.getAppCommParams(infoMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<BindUser>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().getUserInfoFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<BindUser> result) {
                        // As in getWanDaUser, a null result or null data ends the callback with no
                        // view notification.
                        if (getView() == null || result == null || result.data == null) {
                            return;
                        }
                        boolean isSuccess = ServerErrorUtil.isSuccess(result, true);
                        if(!isSuccess){
                            getView().getUserInfoFailed();
                        }else{
                            getView().getUserInfo(result.data);
                        }
                    }
                });
    }
}
