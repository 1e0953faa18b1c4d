/*
 * Presenter that reports a notice shown in a dialog to the server, sending the login token,
 * company id and notice id. init creates the Retrofit service and has to run before
 * inform_notice_dialog, because mModel is null until then. Both callbacks are empty, so the result
 * is ignored and the view is never called.
 */
package com.calvoria.zbase.widget.dialog.commend.presenter;

import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.statistics.ICommonEmptyView;
import com.calvoria.zbase.utils.WillRequestUtil;
import com.calvoria.zbase.widget.dialog.commend.model.ICompanyNoticeReadModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * @desc 公司公告阅读统计
 */
public class CompanyNoticeReadPresenter extends BasePresenter<ICommonEmptyView> {

    private ICompanyNoticeReadModel mModel;

    public CompanyNoticeReadPresenter(ICommonEmptyView ICommonEmptyView) {
        super(ICommonEmptyView);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(ICompanyNoticeReadModel.class);
    }

/**
 * @param companyId 群id
 * @param noticeId  公告id
 */
    public void inform_notice_dialog(int companyId, int noticeId) {
        Map<String, Object> params = new HashMap<>();

        params.put("token", mLoginKey);
        // The ids go in as Integer objects, not text, and the map stays String-to-Object through
        // getAppCommParams.
        params.put("company_id", companyId);
        params.put("id", noticeId);

        // This uses getAppCommParams rather than the security variant used by the comment
        // presenter.
        Map<String, Object> appCommParams = WillRequestUtil.getAppCommParams(params);
        mModel.inform_notice_dialog(appCommParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    // A network failure is silently dropped, and a success is not checked with
                    // ServerErrorUtil.
                    @Override
                    public void onFail(Throwable error) {

                    }

                    @Override
                    public void onSuccess(BaseResult<Object> result) {

                    }
                });
    }


}
