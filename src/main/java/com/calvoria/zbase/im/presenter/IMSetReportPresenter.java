/*
 * Submits a report against another user with a type, an optional message and an optional image
 * string, then tells the view which type succeeded. init must run before user_black, because it
 * creates the Retrofit service held in mModel.
 */
package com.calvoria.zbase.im.presenter;

import android.text.TextUtils;

import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.im.model.IIMSetReportModel;
import com.calvoria.zbase.im.view.IMSetReportView;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class IMSetReportPresenter extends BasePresenter<IMSetReportView> {
    private IIMSetReportModel mModel;
    public IMSetReportPresenter(IMSetReportView view) {
        super(view);
    }

    @Override
    public void init() {
        mModel=BaseApplication.instance().getApiRetrofit().create(IIMSetReportModel.class);

    }

    public void user_black(String to_user_id,int type,String msg,String imgs) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("to_user_id", to_user_id);
        // The caller's type is sent as black_type, and the same value is echoed back to the view
        // when the request succeeds.
        params.put("black_type", type);
        // A null or empty message or image string is left out of the request instead of being sent
        // blank.
        if (!TextUtils.isEmpty(msg)) {
            params.put("msg", msg);
        }
        if (!TextUtils.isEmpty(imgs)) {
            params.put("img", imgs);
        }
        mModel.user_black(WillRequestUtil.getAppCommParams(params)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if (getView() == null) {
                            return;
                        }
                        // The type passed on comes from the method argument, not from the
                        // response. Any response that does not throw counts as success, since the
                        // result status is not checked.
                        getView().addReportSuccess(type);
                    }

                    // Network errors give the view no callback.
                    @Override
                    public void onFail(Throwable e) {

                    }
                });
    }
}
