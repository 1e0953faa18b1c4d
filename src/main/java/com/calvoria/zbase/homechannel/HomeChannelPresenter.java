/*
 * Loads home channel data for the attached view. init creates the Retrofit service. getHomeChannel
 * sends the login token through the common parameter helper, runs the request on the io scheduler
 * and handles the result on the main thread, passing a successful response's data to
 * setHomeChannel.
 */
package com.calvoria.zbase.homechannel;

import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.HomeChannelResultBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class HomeChannelPresenter extends BasePresenter<IHomeChannelView> {

    /**
     * Assigned only in init, so init must have run before getHomeChannel.
     */
    private IHomeChannelModel mModel;

    public HomeChannelPresenter(IHomeChannelView view) {
        super(view);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IHomeChannelModel.class);
    }

    public void getHomeChannel(){
        HashMap<String,Object> map=new HashMap<>();
        map.put("token",mLoginKey);
        // The map holds only the token before the common parameter helper processes it.
        mModel.getHomeChannel(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<HomeChannelResultBean>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if (getView()==null){
                            return;
                        }
                    }

                    @Override
                    public void onSuccess(BaseResult<HomeChannelResultBean> homeChannelResultBeanBaseResult) {
                        // When no view is attached the response is dropped.
                        if (getView() == null)
                            return;

                        // Only a result judged successful reaches the view; any other response is
                        // dropped.
                        if (ServerErrorUtil.isSuccess(homeChannelResultBeanBaseResult,true)){
                            getView().setHomeChannel(homeChannelResultBeanBaseResult.data);
                        }

                    }
                });
    }
}
