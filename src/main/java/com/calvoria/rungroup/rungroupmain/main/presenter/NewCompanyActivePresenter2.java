/*
 * Fetches a company's activity list through INewCompanyActiveModel2, with jointype fixed at 4, and
 * delivers it as MiniClubActiveListBean items to an ICompanyActiveView2. A successful list goes to
 * myActivitySuccess and server code 60001 goes to unJoinCompany. Other rejected results and
 * observable errors go to myActivityFailed. init must run before myActivity2 so that mModel
 * exists.
 */
package com.calvoria.rungroup.rungroupmain.main.presenter;

import com.calvoria.rungroup.rungroupmain.main.model.INewCompanyActiveModel2;
import com.calvoria.rungroup.rungroupmain.main.view.ICompanyActiveView2;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.MiniClubActiveListBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewCompanyActivePresenter2 extends BasePresenter<ICompanyActiveView2> {

    private INewCompanyActiveModel2 mModel;

    public NewCompanyActivePresenter2(ICompanyActiveView2 view) {
        super(view);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(INewCompanyActiveModel2.class);
    }

    public void myActivity2(int companyId) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("company_id", companyId);
        // jointype is always 4; callers have no parameter to choose another value.
        map.put("jointype", 4);
        mModel.myActivity(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<MiniClubActiveListBean>>>() {
                    @Override
                    public void onSuccess(BaseResult<List<MiniClubActiveListBean>> result) {
                        // Returns without any view call when the view is gone, so in that case
                        // none of the three callbacks fires.
                        if (getView() == null) {
                            return;
                        }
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
                        if (getView() == null) {
                            return;
                        }
                        getView().myActivityFailed();
                    }
                });
    }
}
