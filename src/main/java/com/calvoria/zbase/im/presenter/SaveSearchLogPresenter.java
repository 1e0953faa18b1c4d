/*
 * Posts a search string as the log parameter, together with the login token and the common app
 * parameters. Neither the success callback nor the failure callback calls the view, so callers get
 * no result back from set_search. init must run first, because it creates the Retrofit service
 * held in mModel.
 */
package com.calvoria.zbase.im.presenter;

import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.im.model.ISaveSearchLogModel;
import com.calvoria.zbase.im.view.ISaveSearchLogView;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class SaveSearchLogPresenter extends BasePresenter<ISaveSearchLogView> {
    private ISaveSearchLogModel mModel;
    public SaveSearchLogPresenter(ISaveSearchLogView view) {
        super(view);
    }

    @Override
    public void init() {
        mModel=BaseApplication.instance().getApiRetrofit().create(ISaveSearchLogModel.class);

    }

    public void set_search(String str) {
        HashMap<String, Object> params=new HashMap<>();
        params.put("token",mLoginKey);
        // The string is sent unchanged, with no emptiness check, unlike the optional fields in
        // other presenters in this package.
        params.put("log",str);
        // The request is made on the io scheduler, and both callbacks run on the main thread.
        mModel.set_search(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if (getView() == null) {
                            return;
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                    }
                });
    }
}
