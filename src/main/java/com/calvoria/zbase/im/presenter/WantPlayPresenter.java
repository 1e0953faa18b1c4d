/*
 * Fetches pages of CardPersonBean users from the IWantPlayModel API and hands each successful page
 * to the view. init builds the Retrofit service into mModel, so it has to run before get_pick.
 * get_pick builds a request map with the login token, type, paging and current location, runs the
 * call on the IO scheduler and delivers the result on the main thread. The page counter is state
 * shared across calls: it advances only after a successful response, and setPage lets the caller
 * reset it.
 */
package com.calvoria.zbase.im.presenter;

import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.CardPersonBean;
import com.calvoria.zbase.bean.HomeLocationBean;
import com.calvoria.zbase.im.model.IWantPlayModel;
import com.calvoria.zbase.im.view.IWantPlayView;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class WantPlayPresenter extends BasePresenter<IWantPlayView> {

    private IWantPlayModel mModel;
    /**
     * Next page to request, starting at 1; after two successful loads it holds 3.
     */
    private int page = 1;

    public WantPlayPresenter(IWantPlayView iWantPlayView) {
        super(iWantPlayView);
    }

    public void get_pick(int type) {
        HashMap<String, Object> sContent = new HashMap<>();
        sContent.put("token", mLoginKey);
        sContent.put("type", type);
        sContent.put("page", page);
        sContent.put("limit", 10);

        HomeLocationBean currentLocation = BaseApplication.instance().getCurrentLocation();
        double lat = 0;
        double lon = 0;
        if (currentLocation != null) {
            lat = currentLocation.lat;
            lon = currentLocation.lon;
        }
        // The test uses only lat: when lat is zero both coordinates are sent as 0, even if lon is
        // not zero. A null location takes this branch too.
        if (lat != 0) {
            sContent.put("lat", lat);
            sContent.put("lon", lon);
        } else {
            sContent.put("lat", 0);
            sContent.put("lon", 0);
        }

        mModel.get_pick(WillRequestUtil.getAppCommParams(sContent))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<CardPersonBean>>>() {
                    @Override
                    public void onSuccess(BaseResult<List<CardPersonBean>> baseResult) {
                        // The view may have detached while the request ran; returning here also
                        // leaves page unchanged.
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(baseResult, true)) {
                            // Advanced before the view gets the data, so the next get_pick asks
                            // for the following page of 10.
                            page++;
                            getView().setUserList(baseResult.data);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {

                    }
                });
    }

    @Override
    public void init() {
        // get_pick dereferences mModel, so calling it before init fails.
        mModel = BaseApplication.instance().getApiRetrofit().create(IWantPlayModel.class);
    }

    public void setPage(int page) {
        this.page = page;
    }
}
