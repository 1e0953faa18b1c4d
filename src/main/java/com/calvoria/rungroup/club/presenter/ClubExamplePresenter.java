/*
 * Loads two lists for one site id, a banner list and an example list, through the ClubExampleModel
 * service that init() builds from the application's Retrofit instance. Each public method fills a
 * parameter map with the login token, the site id and a type value of 3, and passes it through
 * WillRequestUtil.getAppCommParams. The call runs on the io scheduler and the result is delivered
 * on the Android main thread. Callbacks reach the view only while getView() is non-null, so a
 * response that arrives after the view is gone is dropped.
 */
package com.calvoria.rungroup.club.presenter;

import com.calvoria.rungroup.club.model.ClubExampleModel;
import com.calvoria.rungroup.club.view.IClubExampleView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.MiniclubExampleBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

/**
 * 迷你俱乐部案例
 *
 */
public class ClubExamplePresenter extends BasePresenter<IClubExampleView>{
    /**
     * Retrofit service proxy. It is null until init() runs, and both request methods dereference
     * it, so init() must come before any request.
     */
    private ClubExampleModel mModel;

    public ClubExamplePresenter(IClubExampleView mView) {
        super(mView);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(ClubExampleModel.class);
    }

    /**
     * 站点轮播图
     * @param company_id
     */
    public void getBanner(int company_id){
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("company_id", company_id);
        params.put("type", 3);
        Observable<BaseResult<List<MiniclubExampleBean.MiniclubExampleList>>> observable = mModel.getBanner(WillRequestUtil.getAppCommParams(params));
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<MiniclubExampleBean.MiniclubExampleList>>>() {
                    @Override
                    public void onSuccess(BaseResult<List<MiniclubExampleBean.MiniclubExampleList>> baseResult) {
                        // The response arrives asynchronously, so the view may already be
                        // detached; every callback checks getView() again before touching it.
                        if (getView() == null) return;
                        if (ServerErrorUtil.isSuccess(baseResult,true)){
                            getView().setBanner(baseResult.data);
                        }else {
                            // A response that isSuccess rejects and a transport error in onFail
                            // both end in setBannerFailed, so the view has a single failure path.
                            getView().setBannerFailed();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) return;
                        getView().setBannerFailed();
                    }
                });
    }


    /**
     * 获取列表
     * @param company_id
     */
    public void getExample(int company_id){
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("company_id", company_id);
        params.put("type", 3);
        Observable<BaseResult<List<MiniclubExampleBean>>> observable = mModel.getExample(WillRequestUtil.getAppCommParams(params));
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<MiniclubExampleBean>>>() {
                    @Override
                    public void onSuccess(BaseResult<List<MiniclubExampleBean>> baseResult) {
                        if (getView() == null) return;
                        // Unlike getBanner, only an accepted result reaches the view here; a
                        // rejected result or a transport error calls nothing on it.
                        if (ServerErrorUtil.isSuccess(baseResult,true)){
                            getView().setList(baseResult.data);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) return;
                    }
                });
    }
}
