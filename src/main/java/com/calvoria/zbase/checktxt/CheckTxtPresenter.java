/*
 * Sends text to the server's text-check endpoint and reports the verdict to the attached view as
 * success or failure. init must run before checkTxt, because init creates mModel from the
 * application's Retrofit instance. checkTxt posts the inherited mLoginKey and the text, merged
 * with the common app parameters. The request runs on the IO scheduler and the result is delivered
 * on the main thread.
 */
package com.calvoria.zbase.checktxt;

import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class CheckTxtPresenter extends BasePresenter<ICheckTxtView> {

    private ICheckTxtModel mModel;

    public CheckTxtPresenter(ICheckTxtView view) {
        super(view);
    }

    public void checkTxt(String txt) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("text", txt);
        mModel.checkTxt(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<String>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // When there is no view, the result is dropped. The same check guards
                        // onSuccess.
                        if (getView() == null) {
                            return;
                        }
                        getView().checkTextFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<String> baseResult) {
                        if (getView() == null) {
                            return;
                        }
                        // Both network errors and server results that ServerErrorUtil does not
                        // accept end in checkTextFailed.
                        if (ServerErrorUtil.isSuccess(baseResult, true)) {
                            getView().checkTextSuccess();
                        } else {
                            getView().checkTextFailed();
                        }
                    }
                });
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(ICheckTxtModel.class);
    }
}
