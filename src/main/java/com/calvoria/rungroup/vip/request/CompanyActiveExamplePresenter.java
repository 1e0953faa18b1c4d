/*
 * Fetches example items for a theme and the list of themes, and passes them to a
 * CompanyActiveExampleView. Each request puts the login token, plus the theme id for items, into a
 * map and passes it through WillRequestUtil.getAppCommParams. The call then runs on the IO
 * scheduler and its result is delivered on the main thread. Data reaches the view only when the
 * view is still attached and ServerErrorUtil.isSuccess accepts the result. A failure is dropped
 * without telling the view.
 */
package com.calvoria.rungroup.vip.request;

import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.CompanyActiveExampleListBean;
import com.calvoria.zbase.bean.CompanyActiveExampleThemeResultBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class CompanyActiveExamplePresenter extends BasePresenter<CompanyActiveExampleView> {

    private CompanyActiveExampleModel mModel;

    public CompanyActiveExamplePresenter(CompanyActiveExampleView view) {
        super(view);
    }

    @Override
    public void init() {
        // Both request methods dereference mModel, so init has to run before either of them.
        mModel = BaseApplication.instance().getApiRetrofit().create(CompanyActiveExampleModel.class);
    }

    public void getList(int theme_id) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("token", mLoginKey);
        hashMap.put("theme_id", theme_id);
        mModel.getList(WillRequestUtil.getAppCommParams(hashMap)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<CompanyActiveExampleListBean>>>() {
                    @Override
                    public void onFail(Throwable throwable) {
                        // The view may have gone by the time the response arrives. Beyond this
                        // check onFail does nothing, so the screen gets no failure callback.
                        if (getView() == null) {
                            return;
                        }
                    }

                    @Override
                    public void onSuccess(BaseResult<List<CompanyActiveExampleListBean>> result) {
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            // result.data is handed over unchanged.
                            getView().setList(result.data);
                        }
                    }
                });
    }

    public void getTheme() {
        HashMap<String, Object> hashMap = new HashMap<>();
        // Unlike getList, this request sends only the token.
        hashMap.put("token", mLoginKey);
        mModel.getTheme(WillRequestUtil.getAppCommParams(hashMap)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<CompanyActiveExampleThemeResultBean>>>() {
                    @Override
                    public void onFail(Throwable throwable) {
                        if (getView() == null) {
                            return;
                        }
                    }

                    @Override
                    public void onSuccess(BaseResult<List<CompanyActiveExampleThemeResultBean>> result) {
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().setThemeList(result.data);
                        }
                    }
                });
    }

}
