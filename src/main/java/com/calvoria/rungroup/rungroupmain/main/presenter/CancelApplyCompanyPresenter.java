/*
 * Withdraws the signed-in user's application to a company and tells the view when the server
 * accepts it. init() builds the Retrofit service into mModel. cancelApplyCompany then builds the
 * parameter map, runs the call on an IO thread and delivers the reply on the Android main thread,
 * where the view is updated.
 */
package com.calvoria.rungroup.rungroupmain.main.presenter;

import com.calvoria.rungroup.rungroupmain.main.model.ICancelApplyCompanyModel;
import com.calvoria.rungroup.rungroupmain.main.view.ICancelApplyCompanyView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * 取消申请加入公司Presenter层的实现
 *
 */
public class CancelApplyCompanyPresenter extends BasePresenter<ICancelApplyCompanyView> {
    /**
     * Null until init() runs, so calling cancelApplyCompany before that throws a
     * NullPointerException.
     */
    private ICancelApplyCompanyModel mModel;

    public CancelApplyCompanyPresenter(ICancelApplyCompanyView view) {
        super(view);
    }

    /**
     * 取消申请加入公司
     *
     * @param companyId 公司id
     */
    public void cancelApplyCompany(int companyId) {
        HashMap<String, Object> map = new HashMap<>();
        // The login key comes from BasePresenter. The map passes through
        // WillRequestUtil.getAppCommParams, and the map it returns is what gets sent.
        map.put("token", mLoginKey);
        map.put("companyid", companyId);
        mModel.cancelApplyCompany(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        // The reply can arrive after the view is gone, so a null view ends the
                        // callback before any view call.
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().cancelApplyCompany();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {

                    }
                });
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(ICancelApplyCompanyModel.class);
    }
}
