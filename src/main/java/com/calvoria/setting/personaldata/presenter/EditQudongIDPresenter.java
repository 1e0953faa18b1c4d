/*
 * Asks the server for the qudong ID edit status and submits a new qudong ID, both through a
 * Retrofit service that init creates. Each request builds a parameter map holding the login token,
 * passes it through getAppCommParams, runs on an IO thread and delivers its callback on the
 * Android main thread. A response reaches the view through editStatus or editSuccess only when
 * ServerErrorUtil accepts it. init must run before either call, because the service field stays
 * null until then.
 */
package com.calvoria.setting.personaldata.presenter;

import com.calvoria.setting.personaldata.model.IEditQudongIDModel;
import com.calvoria.setting.personaldata.view.IEditQudongIDView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.CanEditQudongIDBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class EditQudongIDPresenter extends BasePresenter<IEditQudongIDView> {
    /**
     * Retrofit proxy for both endpoints. init creates it, and both request methods share it.
     */
    private IEditQudongIDModel mIEditQudongIDModel;

    public EditQudongIDPresenter(IEditQudongIDView iView) {
        super(iView);
    }

    @Override
    public void init() {
        mIEditQudongIDModel = BaseApplication.instance().getApiRetrofit().create(IEditQudongIDModel.class);
    }

    /**
     * Sends only the token. The CanEditQudongIDBean that comes back goes to editStatus unchanged.
     */
    public void canSetQudongId(){
        Map<String,Object> map = new HashMap<>();
        map.put("token",mLoginKey);
        mIEditQudongIDModel.canSetQudongId(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<CanEditQudongIDBean>>() {
                    @Override
                    public void onSuccess(BaseResult<CanEditQudongIDBean> result) {
                        // The view can be detached by the time the response arrives on the main
                        // thread, so the callback stops here instead of calling into a missing
                        // view.
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().editStatus(result.data);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        getView();
                    }
                });
    }

    /**
     * The value is sent under qudong_id as given, with no local check, so an empty or null string
     * still makes the request. editSuccess carries no data back.
     */
    public void setQudongId(String qudongId){
        Map<String,Object> map = new HashMap<>();
        map.put("token",mLoginKey);
        map.put("qudong_id",qudongId);
        mIEditQudongIDModel.setQudongId(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().editSuccess();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        getView();
                    }
                });
    }
}
