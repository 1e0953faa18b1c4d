/*
 * Pages through the user's patient case records for an IPatientCaseListView, ten per request.
 * getPatientCaseList sends the login token with limit and the current page off the main thread.
 * Back on the main thread it either hands over the page's list and advances page, or calls
 * getPatientCaseListFailed and keeps page unchanged. setPage resets the cursor, and init must run
 * before any request to create mApi.
 */
package com.calvoria.mine.doctor.presenter;

import com.calvoria.mine.doctor.bean.PatientCaseResultBean;
import com.calvoria.mine.doctor.model.IPatientCaseListModel;
import com.calvoria.mine.doctor.view.IPatientCaseListView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BaseListDataBean;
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

public class PatientCaseListPresenter extends BasePresenter<IPatientCaseListView> {

    public IPatientCaseListModel mApi;
    /**
     * Advanced only in onSuccess, so after a failed request at page 3 the next call asks for page
     * 3 again.
     */
    public int page = 1;

    public PatientCaseListPresenter(IPatientCaseListView view) {
        super(view);
    }

    public void getPatientCaseList() {
        Map<String, Object> param = new HashMap<>();
        param.put("token", mLoginKey);
        param.put("limit", 10);
        param.put("page", page);

        mApi.getPatientCaseList(WillRequestUtil.getAppCommParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<BaseListDataBean<List<PatientCaseResultBean>>>>() {
                    @Override
                    public void onFail(Throwable throwable) {
                        if (getView() == null)
                            return;
                        getView().getPatientCaseListFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<BaseListDataBean<List<PatientCaseResultBean>>> baseResult) {
                        // When the view is detached, both the update and the page increment are
                        // skipped, so the same page is fetched again on the next call.
                        if (getView() == null)
                            return;
                        if (ServerErrorUtil.isSuccess(baseResult, true)) {
                            getView().getPatientCaseListSuccess(baseResult.data.data);
                            page += 1;
                        } else {
                            getView().getPatientCaseListFailed();
                        }
                    }
                });
    }

    @Override
    public void init() {
        mApi = BaseApplication.instance().getApiRetrofit().create(IPatientCaseListModel.class);
    }

    /**
     * Calling setPage(1) before getPatientCaseList restarts from the first page; nothing here
     * keeps the value positive.
     */
    public void setPage(int page) {
        this.page = page;
    }
}
