/*
 * Asks a separate status server whether services are enabled, then passes either the status or a
 * failure to the view. init() copies the shared Retrofit client with a different base URL, chosen
 * by whether the build is a debug build. init() must run before getServerStatus(). The request
 * sends the inherited login key as the token.
 */
package com.calvoria.will.launcher.presenter;

import android.content.Context;

import com.calvoria.will.launcher.model.IServiceStatusModel;
import com.calvoria.will.launcher.view.IServerStatusView;
import com.calvoria.will.mine.account.bean.ServerStatusBean;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class ServerStatusPresenter extends BasePresenter<IServerStatusView> {

    /**
     * Created by init() from a copy of the shared client that points at the status host.
     */
    private IServiceStatusModel mILauncherModel;

    private Context mContext;

    private String mRefreshKey;

    public ServerStatusPresenter(IServerStatusView view) {
        super(view);
        mContext = (Context) view;
        //从sp中获取
        mRefreshKey = SharedPreferencesUtil.getInstance().getString("KEY_REFRESH_KEY", "");
    }

    @Override
    public void init() {
        // 状态接口使用独立的服务地址
        String baseUrl;
        // Debug builds use the test host and other builds the production host. newBuilder() keeps
        // the rest of the shared client's configuration and changes only the base URL.
        if (AppUtils.isDebug()) {
            baseUrl = "http://test.status.example/";
        } else {
            baseUrl = "https://api.status.example/";
        }
        mILauncherModel = BaseApplication.instance().getApiRetrofit()
                .newBuilder()
                .baseUrl(baseUrl)
                .build().create(IServiceStatusModel.class);
    }

    /**
     * 获取服务开启状态
     */
    public void getServerStatus() {
        HashMap<String, Object> infoMap = new HashMap<>();
        // The token is mLoginKey from BasePresenter, not the refresh key read in the constructor.
        infoMap.put("token", mLoginKey);

        mILauncherModel.getServerStatus(WillRequestUtil.getAppCommParams(infoMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<ServerStatusBean>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        // A network failure is reported through the same method as a
                        // server-reported error.
                        getView().setServerStatusFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<ServerStatusBean> result) {
                        // A null result or null data calls neither setServerStatus nor
                        // setServerStatusFailed.
                        if (getView() == null || result == null || result.data == null) {
                            return;
                        }
                        // The server's own verdict picks between the status data and the failure
                        // callback.
                        boolean isSuccess = ServerErrorUtil.isSuccess(result, true);
                        if(!isSuccess){
                            getView().setServerStatusFailed();
                        }else{
                            getView().setServerStatus(result.data);
                        }
                    }
                });
    }
}
