/*
 * Drives an SMS panel for a company through three independent requests: getSmsPangleBean loads
 * panel data, getUnActivePeople loads a list of RunGroupUserBean members, and notifyPeople asks
 * the server to text chosen members. Each request builds its own parameter map with the token and
 * company_id, runs on the io scheduler and returns on the Android main thread. The two loaders
 * call the view only on a successful reply; their onFail bodies are empty and rejected results are
 * dropped. notifyPeople reports both outcomes. init() must set mModel before any of the three is
 * called.
 */
package com.calvoria.rungroup.rungroupmain.main.presenter;

import com.calvoria.rungroup.rungroupmain.main.bean.SmsPangleBean;
import com.calvoria.rungroup.rungroupmain.main.model.ISmsPangleModel;
import com.calvoria.rungroup.rungroupmain.main.view.ISmsPangleView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.RunGroupUserBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class SmsPanglePresenter  extends BasePresenter<ISmsPangleView> {
    /**
     * One model instance serves all three requests.
     */
    private ISmsPangleModel mModel;

    public SmsPanglePresenter(ISmsPangleView iSmsPangleView) {
        super(iSmsPangleView);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(ISmsPangleModel.class);
    }

    /**
     * 获取短信面板信息
     * @param companyId ID
     */
    public void getSmsPangleBean(int companyId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("company_id", companyId);
        mModel.getSmsPangleBean(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<SmsPangleBean>>() {
                    // Nothing happens on failure, so the view keeps its previous state.
                    @Override
                    public void onFail(Throwable throwable) {
                    }

                    @Override
                    public void onSuccess(BaseResult<SmsPangleBean> baseResult) {
                        if (getView()==null){return;}

                        // With no else branch, a rejected result leaves the panel untouched.
                        if (ServerErrorUtil.isSuccess(baseResult,true)){
                            getView().setSmsPangle(baseResult.data);
                        }
                    }
                });

    }

    /**
     * 获取未活跃的成员
     * @param companyId ID
     */
    public void getUnActivePeople(int companyId){
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("company_id", companyId);
        mModel.getUnActivePeople(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<RunGroupUserBean>>>() {
                    @Override
                    public void onFail(Throwable throwable) {
                    }

                    @Override
                    public void onSuccess(BaseResult<List<RunGroupUserBean>> baseResult) {
                        if (getView()==null){return;}

                        // data is passed as received, so an empty list reaches the view like any
                        // other list.
                        if (ServerErrorUtil.isSuccess(baseResult,true)){
                        getView().getUnActivePeople(baseResult.data);
                        }
                    }
                });
    }

    /**
     * 短信提醒未活跃的成员
     * @param companyId ID
     * @param targetIds 被提醒成员的ID
     */
    public void notifyPeople(int companyId,String targetIds) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("company_id", companyId);
        // channel and target are fixed strings, so only targetIds varies between calls. It is
        // forwarded exactly as the caller formats it.
        params.put("channel","sms");
        params.put("target","inactive_members");
        params.put("target_ids",targetIds);
        mModel.notifyPeople(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable throwable) {
                        // Unlike the two loaders above, a failure here reaches the view when
                        // getView() is not null.
                        if (getView() == null) {
                            return;
                        }
                        getView().notifyPeopleFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> o) {
                        if (getView() == null) {
                            return;
                        }
                        // Success carries no data. The view is only told that the request passed
                        // the success check.
                        if (ServerErrorUtil.isSuccess(o, true)) {
                            getView().notifyPeopleSuccess();
                        } else {
                            getView().notifyPeopleFailed();
                        }
                    }
                });
    }
}
