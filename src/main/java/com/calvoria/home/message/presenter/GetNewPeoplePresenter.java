/*
 * Loads pages of CardPersonBean cards for its view and keeps track of the next page itself. init
 * creates the Retrofit model, so it must have run before get_new_people sends a request. Each call
 * builds the token, type, page and limit parameters, adds the current location when one is known,
 * and merges the common app parameters. The request runs on the io scheduler and results arrive on
 * the main thread. Only an accepted result advances the page counter, and setPage resets it.
 */
package com.calvoria.home.message.presenter;

import com.calvoria.home.message.model.IGetNewPeopleModel;
import com.calvoria.home.message.view.IGetNewPeopleView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.CardPersonBean;
import com.calvoria.zbase.bean.HomeLocationBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class GetNewPeoplePresenter extends BasePresenter<IGetNewPeopleView> {
    private IGetNewPeopleModel mModel;

    public GetNewPeoplePresenter(IGetNewPeopleView view) {
        super(view);
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Starts at 1 and grows by one after each accepted load, so the second call asks for page 2.
     */
    private int page = 1;

    @Override
    public void init() {
        mModel= BaseApplication.instance().getApiRetrofit().create(IGetNewPeopleModel.class);
    }

    public void get_new_people(int limit){
        String key=mLoginKey;
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", key);
        params.put("type",4);
        params.put("page", page);
        params.put("limit",limit);
        HomeLocationBean homeLocationBean = BaseApplication.instance().getCurrentLocation();
        // When no location is cached, lat and lon are left out and the request goes without a
        // position.
        if(homeLocationBean!=null){
            params.put("lat",homeLocationBean.lat);
            params.put("lon",homeLocationBean.lon);
        }
        mModel.get_new_people(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<CardPersonBean>>>() {
                    @Override
                    public void onFail(Throwable throwable) {
                        // The view may have been detached while the request was in flight, so it
                        // is checked before each callback.
                        if (getView() == null) return;
                        getView().setNewPeopleFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<List<CardPersonBean>> result) {
                        if (getView() == null) return;
                        boolean isSuccess = ServerErrorUtil.isSuccess(result, true);
                        if (isSuccess) {
                            getView().setNewPeople(result.data);
                            // The page advances only here, so a network failure or a rejected
                            // result makes the next call fetch the same page again.
                            page++;
                        }
                    }
                });
    }
}
