/*
 * Loads a paged list of applicants for a company, filtered by type, and sends audit decisions on
 * single applications, reporting to an IApplyPersonListView. Keys have no underscores (companyid,
 * userid, applyid), and an application is identified by applyId. Requests add the inherited
 * mLoginKey, go through WillRequestUtil.getAppCommParams, run on an IO thread and deliver results
 * on the main thread. The page field is shared state: each accepted list response advances it by
 * one, and callers reset it with setPage.
 */
package com.calvoria.rungroup.rungroupmain.manage.presenter;

import com.calvoria.rungroup.rungroupmain.manage.bean.ApplyPersonListBean;
import com.calvoria.rungroup.rungroupmain.manage.model.IApplyPersonListModel;
import com.calvoria.rungroup.rungroupmain.manage.view.IApplyPersonListView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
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

/**
 * 入部申请名单及审核
 */
public class ApplyPersonListPresenter extends BasePresenter<IApplyPersonListView> {

    private IApplyPersonListModel mIApplyPersonListModel;
    /**
     * Next page to request, starting at 1; it advances only after an accepted response.
     */
    private int page = 1;

    public ApplyPersonListPresenter(IApplyPersonListView iView) {
        super(iView);
    }

    /**
     * 申请审核处理
     */
    public void auditRequest(int companyId, int userId, int applyId, int status){
        Map<String, Object> map = new HashMap<>();
        map.put("companyid", companyId);
        map.put("userid", userId);
        map.put("applyid", applyId);
        map.put("status", status);
        map.put("token", mLoginKey);
        mIApplyPersonListModel.auditRequest(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if(getView() == null){
                            return;
                        }
                        // Network errors notify the view and show a toast; a rejected result in
                        // onSuccess only notifies the view.
                        getView().auditRequestFailed();
                        ToastUtil.showLong(AppUtils.getApp(), "处理失败");
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if(getView() == null){
                            return;
                        }
                        if(ServerErrorUtil.isSuccess(result,true)){
                            getView().auditRequestSuccess();
                        } else {
                            getView().auditRequestFailed();
                        }
                    }
                });
    }

    /**
     * 入部申请名单
     * @param type 名单类型
     */
    public void getApplyPersonList(int companyId, int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("companyid", companyId);
        map.put("type", type);
        map.put("token", mLoginKey);
        // Sent as "page" with a size of 10. Example: two accepted loads send page=1 and then
        // page=2, leaving the field at 3.
        map.put("page", page);
        map.put("size", 10);
        mIApplyPersonListModel.getApplyPersonList(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<ApplyPersonListBean>>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if(getView() == null){
                            return;
                        }
                        getView().getApplyPersonListFailed();
                        ToastUtil.showLong(AppUtils.getApp(), "信息获取失败");
                    }

                    @Override
                    public void onSuccess(BaseResult<List<ApplyPersonListBean>> result) {
                        if(getView() == null){
                            return;
                        }
                        if(ServerErrorUtil.isSuccess(result,true)){
                            getView().getApplyPersonListSuccess(result.data);
                            // Incremented after the view callback, so getPage() inside
                            // getApplyPersonListSuccess still returns the page just loaded.
                            page ++;
                        } else {
                            getView().getApplyPersonListFailed();
                        }
                    }
                });

    }

    @Override
    public void init() {
        mIApplyPersonListModel = BaseApplication.instance().getApiRetrofit().create(IApplyPersonListModel.class);
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        // Setting it to 1 before a reload restarts paging. There is no range check, so any int is
        // sent as given.
        this.page = page;
    }
}
