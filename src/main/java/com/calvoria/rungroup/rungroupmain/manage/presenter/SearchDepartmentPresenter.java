/*
 * Searches the departments of one group by a key string and reports the matches, or a failure, to
 * the view. init, which runs the Retrofit create for mISearchDepartmentModel, has to come before
 * searchDepartment. There is no paging: each call sends the inherited mLoginKey, the group id and
 * the key, and the whole result list goes to the view on the main thread.
 */
package com.calvoria.rungroup.rungroupmain.manage.presenter;

import com.calvoria.rungroup.rungroupmain.manage.model.ISearchDepartmentModel;
import com.calvoria.rungroup.rungroupmain.manage.view.ISearchDepartmentView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.SearchDepartmentBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class SearchDepartmentPresenter extends BasePresenter<ISearchDepartmentView> {

    private ISearchDepartmentModel mISearchDepartmentModel;

    public SearchDepartmentPresenter(ISearchDepartmentView view) {
        super(view);
    }

    @Override
    public void init() {
        mISearchDepartmentModel = BaseApplication.instance().getApiRetrofit().create(ISearchDepartmentModel.class);
    }

    public void searchDepartment(int company_id,String key){
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",mLoginKey);
        // The group id goes under the key "company_id", where the other presenters in this package
        // send "companyid".
        params.put("company_id",company_id);
        // key is put into the map as given, including null or an empty string; the presenter does
        // no trimming and no length check.
        params.put("key",key);
        mISearchDepartmentModel.searchDepartment(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<SearchDepartmentBean>>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null){
                            return;
                        }
                        // Both the onFail path and a server-side error end in
                        // searchDepartmentFailed, but only onFail also shows a toast.
                        getView().searchDepartmentFailed();
                        ToastUtil.showLong(AppUtils.getApp(),"信息获取失败");
                    }

                    @Override
                    public void onSuccess(BaseResult<List<SearchDepartmentBean>> result) {
                        if (getView() == null){
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result,true)){
                            getView().searchDepartmentSuccess(result.data);
                        }else {
                            getView().searchDepartmentFailed();
                        }
                    }
                });
    }
}
