/*
 * Loads a paged list of applications to join a club and sends audit decisions on single
 * applications, reporting each outcome to an IApplyClubListView. Both requests add the inherited
 * mLoginKey, pass the map through WillRequestUtil.getAppCommParams, run on an IO thread and
 * deliver results on the main thread. The page counter is shared state. getApplyPersonList sends
 * it and advances it only after an accepted response, and callers reset it through setPage to
 * reload from the start.
 */
package com.calvoria.rungroup.rungroupmain.manage.presenter;

import com.calvoria.rungroup.rungroupmain.manage.model.IApplyClubListModel;
import com.calvoria.rungroup.rungroupmain.manage.view.IApplyClubListView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ClubApplyListResultBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 社团入部申请Presenter
 */
public class ApplyClubListPresenter extends BasePresenter<IApplyClubListView> {

    private IApplyClubListModel mIApplyClubListModel;
    /**
     * Next page to request, starting at 1. Example: the first successful load sends pages=1 and
     * leaves page at 2. A failed load leaves it unchanged, so the same page is requested again.
     */
    private int page = 1;

    public ApplyClubListPresenter(IApplyClubListView iView) {
        super(iView);
    }

    /**
     * 申请审核处理
     * @param status 审核状态
     */
    public void auditRequest(int companyId, int club_id, int user_id, int status) {
        // Keys here use underscores (company_id, user_id, club_id), as the list request below
        // does.
        Map<String, Object> map = new HashMap<>();
        map.put("company_id", companyId);
        map.put("user_id", user_id);
        map.put("club_id", club_id);
        map.put("status", status);
        map.put("token", mLoginKey);
        mIApplyClubListModel.auditRequest(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if(getView() == null){
                            return;
                        }
                        // A network failure both notifies the view and shows a toast; a rejected
                        // result in onSuccess only notifies the view.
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
     * 获取申请名单
     */
    public void getApplyPersonList(int company_id, int club_id, int status) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("company_id", company_id);
        map.put("club_id", club_id);
        map.put("status", status);
        // The server key is "pages", and each page holds 10 entries.
        map.put("pages", page);
        map.put("size", 10);
        mIApplyClubListModel.getApplyClubPersonList(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<ClubApplyListResultBean>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if(getView() == null){
                            return;
                        }
                        getView().getApplyPersonListFailed();
                        ToastUtil.showLong(AppUtils.getApp(), "信息获取失败");
                    }

                    @Override
                    public void onSuccess(BaseResult<ClubApplyListResultBean> result) {
                        if(getView() == null){
                            return;
                        }
                        if(ServerErrorUtil.isSuccess(result,true)){
                            getView().getApplyPersonList(result.data);
                            // Advanced after the view has received the data, so a view that reads
                            // getPage() inside getApplyPersonList still sees the page just loaded.
                            page ++;
                        } else {
                            getView().getApplyPersonListFailed();
                        }
                    }
                });
    }

    @Override
    public void init() {
        mIApplyClubListModel = BaseApplication.instance().getApiRetrofit().create(IApplyClubListModel.class);
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        // Calling setPage(1) before a reload makes the next request start from the first page
        // again.
        this.page = page;
    }
}
