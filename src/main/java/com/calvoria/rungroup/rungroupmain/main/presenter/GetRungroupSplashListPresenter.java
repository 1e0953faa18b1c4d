/*
 * Lists a company's splash entries page by page, filtered by status. It also deletes an entry,
 * changes its status, and gives it up. All four requests share the mModel that init creates, and
 * each one runs on the IO scheduler with its callback on the main thread. Only the list request
 * reads or changes the page counter. The three action methods send company id and entry id and
 * touch no local state. In every method a transport failure is ignored, and a rejected result
 * produces no view callback.
 */
package com.calvoria.rungroup.rungroupmain.main.presenter;

import com.calvoria.rungroup.rungroupmain.main.model.GetRungroupSplashModel;
import com.calvoria.rungroup.rungroupmain.main.view.IRungroupSplashView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BaseListDataBean;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.WillSplashADBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class GetRungroupSplashListPresenter extends BasePresenter<IRungroupSplashView> {

    /**
     * All four request methods dereference this field, so init must run before any of them.
     */
    private GetRungroupSplashModel mModel;

    /**
     * The page counter is 1-based. Only setPage and a successful getRungroupSplashList change it.
     */
    private int page = 1;

    /**
     * There is no getter. A caller resets paging by calling setPage, for example setPage(1) before
     * reloading the first page.
     */
    public void setPage(int page) {
        this.page = page;
    }

    public GetRungroupSplashListPresenter(IRungroupSplashView view) {
        super(view);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(GetRungroupSplashModel.class);
    }

    /**
     * status is sent as given and filters the listing on the server. The same page counter is used
     * whatever the status is, so switching status without setPage(1) carries on from the old page.
     */
    public void getRungroupSplashList(int companyId, int status) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("company_id", companyId);
        params.put("status", status);
        params.put("page", page);
        // The page size is fixed at 10.
        params.put("limit", 10);
        mModel.getRungroupSplashList(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<BaseListDataBean<List<WillSplashADBean>>>>() {
                    @Override
                    public void onFail(Throwable e) {

                    }

                    @Override
                    public void onSuccess(BaseResult<BaseListDataBean<List<WillSplashADBean>>> result) {
                        if (getView() == null)
                            return;
                        if(ServerErrorUtil.isSuccess(result, true)) {
                            // Page advances before getSplashList is called, so a view that asks
                            // for more from inside that callback already gets the next page. For
                            // example, after page 1 loads, page is 2 by the time the view sees the
                            // list.
                            page++;
                            // The list sits inside BaseListDataBean, so it is read from
                            // result.data.data.
                            getView().getSplashList(result.data.data);
                        }
                    }
                });
    }

    public void setAdvDelete(int companyId, int id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("company_id", companyId);
        // Both the company id and the entry id are sent. Neither paging nor any other local state
        // changes.
        params.put("id", id);
        mModel.setAdvDelete(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable e) {

                    }

                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if (getView() == null)
                            return;
                        // Only a successful result reaches setAdvDeleteSuccess. The view is
                        // expected to refresh its list itself.
                        if(ServerErrorUtil.isSuccess(result, true)) {
                            getView().setAdvDeleteSuccess();
                        }
                    }
                });
    }

    public void setAdvIsUse(int companyId, int id, int status) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("company_id", companyId);
        params.put("id", id);
        // status carries the value to apply to the entry. It is separate from the list filter
        // passed to getRungroupSplashList.
        params.put("status", status);
        mModel.setAdvIsUse(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable e) {

                    }

                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if (getView() == null)
                            return;
                        if(ServerErrorUtil.isSuccess(result, true)) {
                            // The view is told only on success. Failures and rejections produce no
                            // callback.
                            getView().setAdvIsUseSuccess();
                        }
                    }
                });
    }

    public void setGiveUp(int companyId, int id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("company_id", companyId);
        // This sends the same keys as setAdvDelete but uses the setGiveUp model call.
        params.put("id", id);
        mModel.setGiveUp(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable e) {

                    }

                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if (getView() == null)
                            return;
                        if(ServerErrorUtil.isSuccess(result, true)) {
                            // Only a successful result calls setGiveUpSuccess.
                            getView().setGiveUpSuccess();
                        }
                    }
                });
    }
}
