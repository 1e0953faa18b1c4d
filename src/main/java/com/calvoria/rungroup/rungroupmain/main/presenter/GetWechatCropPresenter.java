/*
 * Requests a company's WeChat corp value as a string and passes it to an IGetWechatCropView. init
 * creates the Retrofit proxy that getWechatCorp dereferences, so init must come first. The request
 * runs on an IO thread and its callback on the main thread.
 */
package com.calvoria.rungroup.rungroupmain.main.presenter;

import com.calvoria.rungroup.rungroupmain.main.model.GetWechatCorpModel;
import com.calvoria.rungroup.rungroupmain.main.view.IGetWechatCropView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class GetWechatCropPresenter extends BasePresenter<IGetWechatCropView> {

    /**
     * Null until init assigns it.
     */
    private GetWechatCorpModel mModel;

    public GetWechatCropPresenter(IGetWechatCropView view) {
        super(view);
    }

    public void getWechatCorp(int companyId) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("token", mLoginKey);
        param.put("company_id", companyId);

        mModel.getWechatCorp(WillRequestUtil.getAppCommParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<String>>() {

                    @Override
                    public void onSuccess(BaseResult<String> result) {
                        // Drops the response when the view is already gone, so nothing is called
                        // on a null view.
                        if (getView() == null) {
                            return;
                        }
                        // result.data reaches the view only when ServerErrorUtil.isSuccess accepts
                        // the result; any other outcome leaves the view untouched.
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().getWechatCrop(result.data);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {

                    }
                });
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(GetWechatCorpModel.class);
    }
}
