/*
 * Requests the banner list of a given type and forwards the outcome to the attached view. init
 * builds the Retrofit service. getCommonBannerList sends the login token and type through the
 * common parameter helper, runs the call on the io scheduler and delivers results on the main
 * thread. A successful response's data goes to setCommonBannerList; a failed call or an
 * unsuccessful result goes to setCommonBannerListFailed.
 */
package com.calvoria.zbase.getbanner;

import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonBannerListPresenter extends BasePresenter<ICommonBannerListView> {

    /**
     * Assigned only in init, so init must have run before any request.
     */
    private ICommonBannerListModel model;

    public CommonBannerListPresenter(ICommonBannerListView view) {
        super(view);
    }

    @Override
    public void init() {
        model = BaseApplication.instance().getApiRetrofit().create(ICommonBannerListModel.class);
    }


    public void getCommonBannerList(int type){
        Map<String,Object> map=new HashMap<String,Object>();
        // mLoginKey is inherited from BasePresenter and sent as the token parameter.
        map.put("token", mLoginKey);
        map.put("type", type);
        // Subscribing on io keeps the network call off the main thread; observing on the main
        // thread lets the callbacks update the view.
        model.getCommonBannerList(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<CommonBannerListBean>>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // When no view is attached the result is dropped.
                        if (getView() == null) {
                            return;
                        }
                        getView().setCommonBannerListFailed();
                    }


                    @Override
                    public void onSuccess(BaseResult<List<CommonBannerListBean>> bannerListResultBeanBaseResult) {
                        if (getView() == null)
                            return;
                        // A response that arrives but is judged unsuccessful is reported the same
                        // way as a failed call.
                        if (ServerErrorUtil.isSuccess(bannerListResultBeanBaseResult,true)){
                            getView().setCommonBannerList(bannerListResultBeanBaseResult.data);
                        }else {
                            getView().setCommonBannerListFailed();
                        }

                    }
                });
    }

}
