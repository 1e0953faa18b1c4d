/*
 * Fetches pages of department admin entries from department/getLowerDeptAndDeptAdmin, ten per
 * page, and hands each successful page to the view on the Android main thread. The presenter keeps
 * the page cursor itself: each call sends the current page, a successful response advances it, and
 * setPage resets it. init must run first because it creates mModel.
 */
package com.calvoria.rungroup.rungroupmain.permission.presenter;

import com.calvoria.rungroup.rungroupmain.permission.bean.DepartmentMasterListBean;
import com.calvoria.rungroup.rungroupmain.permission.model.IGetDepartmentMasterModel;
import com.calvoria.rungroup.rungroupmain.permission.view.IGetDepartmentMasterView;
import com.calvoria.zbase.base.BaseApplication;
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

public class GetDepartmentMasterPresenter extends BasePresenter<IGetDepartmentMasterView> {

    private IGetDepartmentMasterModel mModel;

    /**
     * Next page to request, starting at 1. It advances only after a successful response, so a
     * failed or rejected call leaves it unchanged and a repeat call asks for the same page again.
     */
    private int page = 1;

    public GetDepartmentMasterPresenter(IGetDepartmentMasterView iView) {
        super(iView);
    }

    public void getDepartmentMaster(int companyId,int deptId){
        Map<String,Object> map = new HashMap<>();
        map.put("company_id",companyId);
        map.put("dept_id",deptId);
        map.put("page",page);
        map.put("limit",10);
        map.put("token",mLoginKey);
        mModel.getDepartmentMaster(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<DepartmentMasterListBean>>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if(getView() == null){
                            return;
                        }
                    }

                    @Override
                    public void onSuccess(BaseResult<List<DepartmentMasterListBean>> baseResult) {
                        if(getView() == null){
                            return;
                        }
                        if(ServerErrorUtil.isSuccess(baseResult,true)){
                            page++;
                            getView().getDepartmentMasterSuccess(baseResult.data);
                        }
                    }
                });
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IGetDepartmentMasterModel.class);
    }

    /**
     * Lets the caller restart paging; for example, setPage(1) before a reload makes the next
     * getDepartmentMaster send page 1 again.
     */
    public void setPage(int page){
        this.page = page;
    }
}
