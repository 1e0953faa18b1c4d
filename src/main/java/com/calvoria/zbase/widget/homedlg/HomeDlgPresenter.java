/*
 * Requests the home pop-up list for one page and reports the outcome to an IHomeDlgView. init
 * creates the Retrofit HomeDlgModel that getHomeDlg uses, so init must run before any request. The
 * request runs on an io thread, and its callbacks run on the main thread.
 */
package com.calvoria.zbase.widget.homedlg;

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

public class HomeDlgPresenter extends BasePresenter<IHomeDlgView> {

    /**
     * Stays null until init() runs.
     */
    private HomeDlgModel api;

    public HomeDlgPresenter(IHomeDlgView view) {
        super(view);
    }

    /**
     * 获取首页广告弹窗
     */
    public void getHomeDlg(final int page) {
        // The page and the inherited login key form the query map, which is passed through
        // getAppCommParams before being sent.
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("token", mLoginKey);
        api.getHomeDlg(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<HomeDlgBean>>>() {

                    @Override
                    public void onSuccess(BaseResult<List<HomeDlgBean>> result) {
                        // The view may be gone by the time the response arrives; the result is
                        // then dropped.
                        if (getView() == null) return;
                        if (ServerErrorUtil.isSuccess(result, false)) {
                            // The requested page is passed back unchanged with the list, and a
                            // response that fails the server check goes to the failure callback.
                            getView().getHomeDlgSuccess(page, result.data);
                        } else {
                            getView().getHomeDlgFailed();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) return;
                        getView().getHomeDlgFailed();
                    }
                });
    }

    @Override
    public void init() {
        api = BaseApplication.instance().getApiRetrofit().create(HomeDlgModel.class);
    }
}
