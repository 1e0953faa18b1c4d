/*
 * Loads one page of share activities for the view, ten items per request. The request is filtered
 * by a recommend type, optional keywords and the current location. The page counter is state kept
 * across calls: each successful response moves it forward by one, so repeated calls walk through
 * the pages, and setPage sets it to a chosen value. init must run before getShareActivityList
 * because it creates the Retrofit service held in mModel. Results and failures both reach the view
 * on the main thread.
 */
package com.calvoria.zbase.im.presenter;

import android.text.TextUtils;

import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.HomeLocationBean;
import com.calvoria.zbase.bean.MiniClubActiveListBean;
import com.calvoria.zbase.im.model.IGetShareActiveModel;
import com.calvoria.zbase.im.view.IGetShareActiveView;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class GetShareActivePresenter extends BasePresenter<IGetShareActiveView> {
    private IGetShareActiveModel mModel;
    /**
     * Next page to request, starting at 1. Only a successful response increments it, so after a
     * failure the next call asks for the same page again.
     */
    private int page=1;
    public GetShareActivePresenter(IGetShareActiveView view) {
        super(view);
    }

    public void getShareActivityList(int type,String keywords){
        HashMap<String ,Object> params=new HashMap<>();
        params.put("token",mLoginKey);
        params.put("recommend_type",type);
        // Null or empty keywords leave out the keys parameter, so the request is not filtered by
        // text.
        if(!TextUtils.isEmpty(keywords)){
            params.put("keys",keywords);
        }
        HomeLocationBean location= BaseApplication.instance().getCurrentLocation();
        // The area code needs a non-empty location id. Coordinates are nested inside that check,
        // so they are never sent without the area code. A latitude of exactly 0 skips both lat and
        // lon.
        if(location!=null&&!TextUtils.isEmpty(location.id)){
            params.put("area_code",location.id);
            if(location.lat != 0){
                params.put("lat",location.lat);
                params.put("lon",location.lon);
            }
        }
        params.put("page",page);
        params.put("limit",10);
        mModel.getShareActivityList(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<MiniClubActiveListBean>>>() {
                    @Override
                    public void onSuccess(BaseResult<List<MiniClubActiveListBean>> result) {
                        if (getView() == null) {
                            return;
                        }

                        // A non-success status reports failure and leaves the page unchanged. For
                        // example, if page 2 succeeds, page becomes 3 and the next call requests
                        // page 3.
                        if (ServerErrorUtil.isSuccess(result,true)) {
                            page++;
                            getView().setShareActiveList(result.data);
                        }else{
                            getView().setShareActiveListFailed();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }

                        getView().setShareActiveListFailed();
                    }
                });
    }

    @Override
    public void init() {
        mModel=BaseApplication.instance().getApiRetrofit().create(IGetShareActiveModel.class);
    }

    /**
     * Sets the page counter directly; the next getShareActivityList request sends this value.
     */
    public void setPage(int i) {
        page=i;
    }
}
