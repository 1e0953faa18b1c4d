/*
 * Loads paged lists of member records for the view, either within one department of a company or
 * across a company filtered by an activation flag, each with a key. Both loaders share one page
 * counter. Each request sends the current page with a fixed size of 10, and the counter moves
 * forward only after a successful reply, so a failed load repeats the same page next time. Results
 * go to geRunGroupUser, and any failure, network or server-side, goes to geRunGroupUserFailed.
 */
package com.calvoria.rungroup.rungroupmain.main.presenter;

import com.calvoria.rungroup.rungroupmain.main.model.IRunGroupUserModel;
import com.calvoria.rungroup.rungroupmain.main.view.IRunGroupUserView;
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
import java.util.Map;

/**
 * 跑团主页
 */
public class RunGroupPersonsPresenter extends BasePresenter<IRunGroupUserView> {

    private IRunGroupUserModel mModel;
    /**
     * Next page to request, starting at 1; it is shared by both loaders and advanced only on
     * success.
     */
    private int page = 1;

    /**
     * Lets the caller reposition paging, for example back to 1 before reloading a list from the
     * top.
     */
    public void setPage(int page) {
        this.page = page;
    }

    public RunGroupPersonsPresenter(IRunGroupUserView IRungroupTaskView) {
        super(IRungroupTaskView);
    }

    @Override public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IRunGroupUserModel.class);
    }

    /**
     * 获取跑团人员信息或排序
     */
    public void getAllDepartmentUser(int companyid,int deptId,String key) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("key", key);
        params.put("dept_id", deptId);
        params.put("company_id", companyid);
        // Example: the first call sends page 1; after it succeeds page becomes 2, so the next call
        // of either loader sends page 2.
        params.put("page", page);
        params.put("size", 10);
        mModel.getAllDepartmentUser(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<RunGroupUserBean>>>() {
                    @Override
                    public void onFail(Throwable throwable) {
                        if (null == getView()) return;
                        getView().geRunGroupUserFailed();
                    }

                    @Override public void onSuccess(BaseResult<List<RunGroupUserBean>> listBaseResult) {
                        if (null == getView()) return;
                        // The page advances after the data is handed to the view, and a rejected
                        // reply reports failure without moving it.
                        if (ServerErrorUtil.isSuccess(listBaseResult, true)) {
                            getView().geRunGroupUser(listBaseResult.data);
                            page++;
                        } else {
                            getView().geRunGroupUserFailed();
                        }
                    }
                });
    }    /**
     * 获取公司人员信息或排序
     */
    public void getRunGroupUser(int activation,int companyid,String key) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("key", key);
        params.put("activation", activation);
        // This request names the company under "companyid", unlike the "company_id" key sent by
        // getAllDepartmentUser.
        params.put("companyid", companyid);
        params.put("page", page);
        params.put("size", 10);
        mModel.getRunGroupUser(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<RunGroupUserBean>>>() {
                    @Override
                    public void onFail(Throwable throwable) {
                        if (null == getView()) return;
                        getView().geRunGroupUserFailed();
                    }

                    @Override public void onSuccess(BaseResult<List<RunGroupUserBean>> listBaseResult) {
                        if (null == getView()) return;
                        if (ServerErrorUtil.isSuccess(listBaseResult, true)) {
                            getView().geRunGroupUser(listBaseResult.data);
                            page++;
                        } else {
                            getView().geRunGroupUserFailed();
                        }
                    }
                });
    }

}
