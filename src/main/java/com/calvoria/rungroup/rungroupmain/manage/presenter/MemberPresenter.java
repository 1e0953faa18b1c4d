/*
 * Pages through the members of one department in a group for the view, ten at a time. init creates
 * mIMemberModel from the application's Retrofit instance. getUsers sends the inherited mLoginKey,
 * both ids and the current page, and reports the list or a failure to the view on the main thread.
 * page advances only on a successful result, and setPage resets it.
 */
package com.calvoria.rungroup.rungroupmain.manage.presenter;

import com.calvoria.rungroup.rungroupmain.manage.model.IMemberModel;
import com.calvoria.rungroup.rungroupmain.manage.view.IMemberView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.RunGroupUserBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class MemberPresenter extends BasePresenter<IMemberView> {

    private IMemberModel mIMemberModel;
    /**
     * The 1-based page for the next getUsers call; for example, two successful calls from a fresh
     * presenter request pages 1 and 2 and leave it at 3.
     */
    private int page = 1;

    public MemberPresenter(IMemberView view) {
        super(view);
    }

    public void getUsers(int company_id,int department_id){
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",mLoginKey);
        params.put("companyid",company_id);
        params.put("departmentid",department_id);
        params.put("page",page);
        params.put("size",10);
        mIMemberModel.getUsers(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<RunGroupUserBean>>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // Returns quietly if the view has gone, so neither the failure callback
                        // nor the toast fires. No loading dialog is touched in this presenter.
                        if (getView() == null){
                            return;
                        }
                        getView().getMemberFailed();
                        ToastUtil.showLong(AppUtils.getApp(),"信息获取失败");
                    }

                    @Override
                    public void onSuccess(BaseResult<List<RunGroupUserBean>> result) {
                        if (getView() == null){
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result,true)){
                            getView().getMemberSuccess(result.data);
                            // Incremented only after the view has received the data; a server-side
                            // error goes to getMemberFailed with page unchanged, so a retry asks
                            // for the same page.
                            page ++;
                        }else {
                            getView().getMemberFailed();
                        }
                    }
                });
    }

    @Override
    public void init() {
        mIMemberModel = BaseApplication.instance().getApiRetrofit().create(IMemberModel.class);
    }

    public void setPage(int page) {
        this.page = page;
    }
}
