/*
 * Loads detail data for the view through two requests on one Retrofit service that init() creates.
 * One request is keyed by id and returns an AITypeListBean; the other is keyed by stand_id and
 * returns a YuanDiPaoBean. Both send the login token, run on the io scheduler and deliver results
 * on the main thread. Both report failure through the same view method, setAiDetailFailed, so that
 * call alone does not tell the view which request failed.
 */
package com.calvoria.ai.presenter;

import com.calvoria.ai.model.IGetAIDetailModel;
import com.calvoria.ai.view.IGetAIDetailView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.AITypeListBean;
import com.calvoria.zbase.bean.YuanDiPaoBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class GetAIDetailPresenter extends BasePresenter<IGetAIDetailView> {

    /**
     * Null until init() assigns it, so neither request method may run before init().
     */
    private IGetAIDetailModel model;

    public GetAIDetailPresenter(IGetAIDetailView view) {
        super(view);
    }

    /**
     * On success, result.data goes to setAiDetail; any other outcome calls setAiDetailFailed.
     * Exactly one of the two runs per call unless getView() is null when the response arrives.
     */
    public void getAIDetail(int id) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("id", id);
        model.getAIDetail(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<AITypeListBean>>() {

                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().setAiDetailFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<AITypeListBean> result) {
                        if (getView() == null) {
                            return;
                        }
                        // A response that arrives but fails ServerErrorUtil.isSuccess is handled
                        // the same way as a network error.
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().setAiDetail(result.data);
                        } else {
                            getView().setAiDetailFailed();
                        }

                    }
                });
    }

    /**
     * Same flow as getAIDetail, but the map key is "stand_id" and success goes to
     * setYuanDiPaoDetail.
     */
    public void getYuanDiPaoDetail(int standId) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("stand_id", standId);
        model.getYuanDiPaoDetail(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<YuanDiPaoBean>>() {

                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        // Reuses the detail failure callback, because the view has no separate
                        // failure method for this request.
                        getView().setAiDetailFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<YuanDiPaoBean> result) {
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().setYuanDiPaoDetail(result.data);
                        } else {
                            getView().setAiDetailFailed();
                        }

                    }
                });
    }

    @Override
    public void init() {
        // Creates the service from the application's shared Retrofit instance; model stays null
        // until this runs.
        model = BaseApplication.instance().getApiRetrofit().create(IGetAIDetailModel.class);
    }
}
