/*
 * Fetches a company's activity list for the logged-in user and routes the outcome to one of three
 * ICompanyActiveView callbacks. The list goes to myActivitySuccess, server code 60001 goes to
 * unJoinCompany, and any other rejected result or observable error goes to myActivityFailed. init
 * must create mModel before myActivity is called.
 */
package com.calvoria.rungroup.rungroupmain.main.presenter;

import com.calvoria.rungroup.rungroupmain.main.bean.MyActivityBean;
import com.calvoria.rungroup.rungroupmain.main.model.INewCompanyActiveModel;
import com.calvoria.rungroup.rungroupmain.main.view.ICompanyActiveView;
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

public class NewCompanyActivePresenter extends BasePresenter<ICompanyActiveView> {

    private INewCompanyActiveModel mModel;

    public NewCompanyActivePresenter(ICompanyActiveView view) {
        super(view);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(INewCompanyActiveModel.class);
    }

    public void myActivity(int companyId) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("company_id", companyId);
        mModel.myActivity(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<MyActivityBean>>>() {
                    @Override
                    public void onSuccess(BaseResult<List<MyActivityBean>> result) {
                        if (getView() == null) {
                            return;
                        }
                        // Success is checked before the code, so a result that
                        // ServerErrorUtil.isSuccess accepts never reaches the 60001 branch.
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().myActivitySuccess(result.data);
                        } else if (result.code == 60001) {
                            getView().unJoinCompany();
                        } else {
                            getView().myActivityFailed();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Observable errors are reported in the same way as rejected results,
                        // unless the view is already gone.
                        if (getView() == null) {
                            return;
                        }
                        getView().myActivityFailed();
                    }
                });
    }
}
