/*
 * Loads the user's exchange records one page at a time and hands each page to an
 * IExchangeCodeRecordView. The page field is state shared between calls. Each request sends it
 * with a fixed limit of 10, and only a successful reply moves it forward, so a failed load can be
 * retried for the same page. setPage lets the caller rewind, for example to 1 when refreshing.
 * init must create mApi before the first request.
 */
package com.calvoria.mine.doctor.presenter;

import com.calvoria.mine.doctor.bean.ExchangeCodeRecordBean;
import com.calvoria.mine.doctor.model.IExchangeCodeRecordModel;
import com.calvoria.mine.doctor.view.IExchangeCodeRecordView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BaseListDataBean;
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

public class ExchangeCodeRecordPresenter extends BasePresenter<IExchangeCodeRecordView> {

    public IExchangeCodeRecordModel mApi;
    /**
     * The next page to request, starting at 1. For example, two successful loads send page 1 and
     * then page 2, and leave the field at 3.
     */
    public int page = 1;

    public ExchangeCodeRecordPresenter(IExchangeCodeRecordView view) {
        super(view);
    }

    public void exchangeCodeRecord() {
        Map<String, Object> param = new HashMap<>();
        param.put("token", mLoginKey);
        param.put("limit", 10);
        param.put("page", page);

        mApi.exchangeCodeRecord(WillRequestUtil.getAppCommParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<BaseListDataBean<List<ExchangeCodeRecordBean>>>>() {
                    @Override
                    public void onFail(Throwable throwable) {
                        if (getView() == null)
                            return;
                        getView().exchangeCodeRecordFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<BaseListDataBean<List<ExchangeCodeRecordBean>>> baseResult) {
                        if (getView() == null)
                            return;
                        if (ServerErrorUtil.isSuccess(baseResult, true)) {
                            // Only the inner list of the BaseListDataBean is passed on, and the
                            // page number advances after the view has received it.
                            getView().exchangeCodeRecordSuccess(baseResult.data.data);
                            page += 1;
                        } else {
                            getView().exchangeCodeRecordFailed();
                        }
                    }
                });
    }

    @Override
    public void init() {
        mApi = BaseApplication.instance().getApiRetrofit().create(IExchangeCodeRecordModel.class);
    }

    public void setPage(int page) {
        this.page = page;
    }
}
