/*
 * Loads the list of report titles and passes it to the view on the main thread. The request
 * carries only the login token and the common app parameters. init must run first, because it
 * creates the Retrofit service held in mModel.
 */
package com.calvoria.zbase.im.presenter;

import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.IMReportTitleBean;
import com.calvoria.zbase.im.model.IIMGetReportModel;
import com.calvoria.zbase.im.view.IMGetReportView;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class IMGetReportPresenter extends BasePresenter<IMGetReportView> {
    private IIMGetReportModel mModel;
    public IMGetReportPresenter(IMGetReportView view) {
        super(view);
    }

    @Override
    public void init() {
        mModel=BaseApplication.instance().getApiRetrofit().create(IIMGetReportModel.class);

    }

    public void getReportTitle() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);

        // The request runs on the io scheduler, and the callbacks run on the main thread, where
        // the view can be updated.
        mModel.getReportTitle(WillRequestUtil.getAppCommParams(params)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<IMReportTitleBean>>>() {
                    @Override
                    public void onSuccess(BaseResult<List<IMReportTitleBean>> result) {
                        if (getView() == null) {
                            return;
                        }
                        // There is no isSuccess check, so the list in the response reaches the
                        // view whatever the result status is.
                        getView().getReportTitle(result.data);
                    }

                    // A failed request produces no callback to the view.
                    @Override
                    public void onFail(Throwable e) {

                    }
                });
    }
}
