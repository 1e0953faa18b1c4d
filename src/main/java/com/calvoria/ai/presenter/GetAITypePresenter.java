/*
 * Loads two category lists for the view: one of AITypeListBean and one of AIVideoTypeListBean,
 * each sent with only the login token. Both requests run on the io scheduler and deliver on the
 * main thread. A transport failure shows a short toast, while a response that fails
 * ServerErrorUtil.isSuccess gets no view call. The Retrofit service behind both requests is
 * created in init().
 */
package com.calvoria.ai.presenter;

import com.calvoria.ai.model.IGetAITypeModel;
import com.calvoria.ai.view.IGetAITypeView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.AITypeListBean;
import com.calvoria.zbase.bean.AIVideoTypeListBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class    GetAITypePresenter extends BasePresenter<IGetAITypeView> {

    /**
     * Shared by both list requests and null until init() runs.
     */
    private IGetAITypeModel model;

    public GetAITypePresenter(IGetAITypeView view) {
        super(view);
    }

    public void getAITypeList() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        model.getAITypeList(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<AITypeListBean>>>() {

                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        // The toast uses the application context from AppUtils rather than the
                        // view, but it is still skipped when getView() is null.
                        ToastUtil.showShort(AppUtils.getApp(), "列表请求异常");
                    }

                    @Override
                    public void onSuccess(BaseResult<List<AITypeListBean>> result) {
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            // The list is forwarded unchanged; no filtering or null check happens
                            // here.
                            getView().setAiTypeList(result.data);
                        }

                    }
                });
    }

    /**
     * Mirrors getAITypeList, but calls the video list endpoint and setAiVideoTypeList. The two
     * requests are independent and may complete in either order.
     */
    public void getAIVideoTypeList() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        model.getAIVideoTypeList(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<AIVideoTypeListBean>>>() {

                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        ToastUtil.showShort(AppUtils.getApp(), "列表请求异常");
                    }

                    @Override
                    public void onSuccess(BaseResult<List<AIVideoTypeListBean>> result) {
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            // Only a response accepted by ServerErrorUtil.isSuccess reaches the
                            // view; a rejected one is dropped without a toast.
                            getView().setAiVideoTypeList(result.data);
                        }

                    }
                });
    }

    @Override
    public void init() {
        // Creates the service from the application's shared Retrofit instance.
        model = BaseApplication.instance().getApiRetrofit().create(IGetAITypeModel.class);
    }
}
