/*
 * Fetches team lists for a view. init() builds the IMyTeamModel client from the app's Retrofit
 * instance. Each request method fills a query map with the login token and its own filters, runs
 * the call on an IO thread and delivers the result on the Android main thread. Both requests
 * report through the same two IMyTeamView methods, so the view cannot tell which request answered.
 * Transport errors and responses rejected by ServerErrorUtil.isSuccess both end in
 * setMyJoinListFailed.
 */
package com.calvoria.zbase.myteam;

import android.text.TextUtils;

import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BaseListResultBean;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.HomeLocationBean;
import com.calvoria.zbase.bean.MyJoinListBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyTeamPresenter extends BasePresenter<IMyTeamView> {
    /**
     * Set in init(). Both request methods call it, so init() must have run before either of them.
     */
    private IMyTeamModel mModel;

    public MyTeamPresenter(IMyTeamView view) {
        super(view);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IMyTeamModel.class);
    }

    /**
     * 我加入的圈队
     */
    public void getMyJoinList(int isAdmin, int type) {
        // Sends is_admin and search_type as given, show_common fixed at 1, and the token from
        // mLoginKey.
        Map<String, Object> pageMap = new HashMap<>();
        pageMap.put("token", mLoginKey);
        pageMap.put("is_admin", isAdmin);
        pageMap.put("search_type", type);
        pageMap.put("show_common", 1);
        HomeLocationBean location = BaseApplication.instance().getCurrentLocation();
        // Coordinates go only for a non-zero lat; a missing location or a lat of 0 sends neither
        // lat nor lon.
        if (location != null && location.lat != 0) {
            pageMap.put("lat", location.lat);
            pageMap.put("lon", location.lon);
        }
        // The map passes through WillRequestUtil.getAppCommParams and that result becomes the
        // query. subscribeOn moves the request to an IO thread and observeOn brings the callbacks
        // back to the main thread, where the view is touched.
        mModel.getMyJoinList(WillRequestUtil.getAppCommParams(pageMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<BaseListResultBean<List<MyJoinListBean>>>>() {

                    @Override
                    public void onFail(Throwable e) {
                        // With no view to notify, the failure is dropped.
                        if (getView() == null) {
                            return;
                        }
                        getView().setMyJoinListFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<BaseListResultBean<List<MyJoinListBean>>> result) {
                        if (getView() == null) {
                            return;
                        }
                        // isSuccess must pass first because it rejects code 200 with null data, so
                        // result.data is non-null when .list is read. With the flag true it may
                        // also show a toast for the rejection.
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().setMyJoinList(result.data.list);
                        } else {
                            getView().setMyJoinListFailed();
                        }
                    }
                });
    }
    public void myQdHub(String name) {
        Map<String, Object> pageMap = new HashMap<>();
        pageMap.put("token", mLoginKey);
        // A null or empty name adds no keys entry, so only the token is sent. Unlike
        // getMyJoinList, this request carries no location or admin filters.
        if (!TextUtils.isEmpty(name)) {
            pageMap.put("keys", name);
        }
        mModel.myQdHub(WillRequestUtil.getAppCommParams(pageMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<BaseListResultBean<List<MyJoinListBean>>>>() {

                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().setMyJoinListFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<BaseListResultBean<List<MyJoinListBean>>> result) {
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().setMyJoinList(result.data.list);
                        } else {
                            getView().setMyJoinListFailed();
                        }
                    }
                });
    }
}
