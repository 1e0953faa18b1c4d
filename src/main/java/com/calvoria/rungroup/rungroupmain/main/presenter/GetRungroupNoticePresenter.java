/*
 * Loads run group notices one page of ten at a time. The page counter moves forward only after a
 * successful response. init creates the Retrofit model. Each getRungroupNotice call sends the
 * current page, and on success it hands the list to the view and then advances. getPage and
 * setPage let the caller read or reset that counter, for example back to 1 before reloading.
 */
package com.calvoria.rungroup.rungroupmain.main.presenter;

import com.calvoria.rungroup.rungroupmain.main.model.IGetRungroupNoticeModel;
import com.calvoria.rungroup.rungroupmain.main.view.IGetRungroupNoticeView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.RunGroupNoticeListBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetRungroupNoticePresenter extends BasePresenter<IGetRungroupNoticeView> {

    private IGetRungroupNoticeModel mModel;

    /**
     * The page counter is 1-based and is shared across calls. It is changed only by setPage and by
     * a successful load.
     */
    private int page = 1;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public GetRungroupNoticePresenter(IGetRungroupNoticeView companyDataView) {
        super(companyDataView);
    }

    @Override
    public void init() {
        // getRungroupNotice dereferences mModel, so this must run first.
        mModel = BaseApplication.instance().getApiRetrofit().create(IGetRungroupNoticeModel.class);
    }

    public void getRungroupNotice(int company_id) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("company_id", company_id);
        params.put("page", page);
        // The page size is fixed at 10, and the caller cannot change it.
        params.put("limit", 10);
        mModel.getRungroupNotice(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<RunGroupNoticeListBean>>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // On failure the view is not notified and page stays the same, so the next
                        // call asks for the same page again.
                        if (getView() == null)
                            return;
                    }

                    @Override
                    public void onSuccess(BaseResult<List<RunGroupNoticeListBean>> result) {
                        if (getView() == null)
                            return;

                        if(ServerErrorUtil.isSuccess(result, true)) {
                            getView().getNoticeSuccess(result.data);
                            // Page advances after the view callback, so inside getNoticeSuccess
                            // getPage still returns the page just loaded. For example, loading
                            // page 1 hands over its list, and only afterwards does page become 2.
                            // It advances even when the returned list is empty.
                            page++;
                        }
                    }
                });
    }
}
