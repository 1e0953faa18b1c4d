/*
 * Fetches the first page of recommended clubs for a site through IClubListModel and adds the
 * device position when one is known. The result goes to the view's getClubList on the main thread.
 * init() must create the service before getClubListIndex runs. Responses are dropped once
 * getView() returns null, and only results that ServerErrorUtil.isSuccess accepts reach the view.
 */
package com.calvoria.rungroup.club.presenter;

import com.calvoria.rungroup.club.model.IClubListModel;
import com.calvoria.rungroup.club.view.IClubListView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ClubListResultBean;
import com.calvoria.zbase.bean.HomeLocationBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * 首页推荐的俱乐部列表
 */
public class ClubHomeListPresenter extends BasePresenter<IClubListView> {
    /**
     * Created in init() from the application's Retrofit instance; getClubListIndex dereferences
     * it.
     */
    private IClubListModel mModel;

    public ClubHomeListPresenter(IClubListView mView) {
        super(mView);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IClubListModel.class);
    }

    /**
     * 俱乐部列表
     * @param company_id        当前站点id
     */
    public void getClubListIndex(int company_id){
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("company_id", company_id);
        HomeLocationBean locationBean = BaseApplication.instance().getCurrentLocation();
        // lat and lon are sent only when the application has a current location; with none, the
        // request carries no position fields at all.
        if (locationBean != null) {
            params.put("lat", locationBean.lat);
            params.put("lon", locationBean.lon);
        }
        // The page is fixed at 1, so this presenter only ever asks for the first page; the paged
        // list is handled by ClubListPresenter.
        params.put("pages", 1);
        Observable<BaseResult<ClubListResultBean>> observable =
                mModel.getClubListIndex(WillRequestUtil.getAppCommParams(params));

        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<ClubListResultBean>>() {
                    @Override
                    public void onSuccess(BaseResult<ClubListResultBean> baseListResult) {
                        if (getView() ==null) return;
                        if (ServerErrorUtil.isSuccess(baseListResult,false)){
                            getView().getClubList(baseListResult.data);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) return;
                    }
                });
    }

}
