/*
 * Fetches video detail by gid and a gym state check for the view, both over one Retrofit service
 * that init() creates and both sent with the login token. The detail request reports success to
 * setAiVideoDetail, and reports both network errors and rejected responses to
 * setAiVideoDetailFailed. The gym state request reaches the view only on success, through
 * setGymState. Each request runs on the io scheduler and calls back on the main thread.
 */
package com.calvoria.ai.presenter;

import com.calvoria.ai.model.IGetAIVideoDetailModel;
import com.calvoria.ai.view.IGetAIVideoDetailView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.base.GymStateResultBean;
import com.calvoria.zbase.bean.AiVideoDetailBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class GetAIVideoDetailPresenter extends BasePresenter<IGetAIVideoDetailView> {

    /**
     * Null until init() assigns it, so both request methods depend on init() having run.
     */
    private IGetAIVideoDetailModel model;

    public GetAIVideoDetailPresenter(IGetAIVideoDetailView view) {
        super(view);
    }

    /**
     * Exactly one of setAiVideoDetail or setAiVideoDetailFailed runs per call, unless getView() is
     * null when the response arrives.
     */
    public void getAIVideoDetail(int gid) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("gid", gid);
        model.getAIVideoDetail(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<AiVideoDetailBean>>() {

                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().setAiVideoDetailFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<AiVideoDetailBean> result) {
                        if (getView() == null) {
                            return;
                        }
                        // A response rejected by ServerErrorUtil.isSuccess takes the same failure
                        // path as a transport error.
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().setAiVideoDetail(result.data);
                        } else {
                            getView().setAiVideoDetailFailed();
                        }

                    }
                });
    }

    /**
     * Sends only the token. Unlike getAIVideoDetail, failures and rejected responses produce no
     * view call, so the view only ever sees successful GymStateResultBean values.
     */
    public void gym_version_check() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        model.gym_version_check(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<GymStateResultBean>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                    }

                    @Override
                    public void onSuccess(BaseResult<GymStateResultBean> result) {
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            // result.data is forwarded without a null check.
                            getView().setGymState(result.data);
                        }
                    }
                });
    }

    @Override
    public void init() {
        // Creates the service from the shared Retrofit instance held by BaseApplication.
        model = BaseApplication.instance().getApiRetrofit().create(IGetAIVideoDetailModel.class);
    }
}
