/*
 * Asks the server which company the signed-in user has joined and hands the CheckCompanyBean
 * payload to the view. The service is created in init() and stored in mModel. checkCompany sends
 * only the login key, runs the request on an IO thread and handles the reply on the main thread.
 */
package com.calvoria.rungroup.rungroupmain.main.presenter;

import com.calvoria.rungroup.rungroupmain.main.bean.CheckCompanyBean;
import com.calvoria.rungroup.rungroupmain.main.model.ICheckCompanyModel;
import com.calvoria.rungroup.rungroupmain.main.view.ICheckCompanyView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * 说明： 查看用户加入的公司
 */

public class CheckCompanyPresenter extends BasePresenter<ICheckCompanyView> {

    /**
     * Set only in init(). checkCompany dereferences it, so init() must have run first.
     */
    private ICheckCompanyModel mModel;

    public CheckCompanyPresenter(ICheckCompanyView view) {
        super(view);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(ICheckCompanyModel.class);
    }

    public void checkCompany() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);

        mModel.checkCompany(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<CheckCompanyBean>>() {
                    // A transport error is only logged under the tag checkCompany, and the view
                    // gets no callback.
                    @Override
                    public void onFail(Throwable e) {
                        WillLogger.e("checkCompany", e.toString());
                    }

                    @Override
                    public void onSuccess(BaseResult<CheckCompanyBean> result) {
                        if (getView() == null) {
                            return;
                        }
                        // When ServerErrorUtil.isSuccess rejects the result, nothing reaches the
                        // view.
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().checkCompany(result.data);
                        }
                    }
                });
    }
}
