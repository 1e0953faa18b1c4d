/*
 * Requests a group's invite QR code and gives the view only its url. The inherited mLoginKey and
 * the group id form the request, which mIQrcodeModel sends once init has created it from the
 * application's Retrofit instance. Both callbacks arrive on the main thread.
 */
package com.calvoria.rungroup.rungroupmain.manage.presenter;

import com.calvoria.rungroup.rungroupmain.manage.bean.InviteQRCodeBean;
import com.calvoria.rungroup.rungroupmain.manage.model.IQrcodeModel;
import com.calvoria.rungroup.rungroupmain.manage.view.IQrcodeView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class QrcodePresenter extends BasePresenter<IQrcodeView> {

    private IQrcodeModel mIQrcodeModel;

    public QrcodePresenter(IQrcodeView view) {
        super(view);
    }

    public void getQrcode(int company_id){
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",mLoginKey);
        params.put("companyid",company_id);
        mIQrcodeModel.getQrcode(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<InviteQRCodeBean>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // A detached view makes both callbacks return without doing anything.
                        if (getView() == null){
                            return;
                        }
                        // getQrcodeFailed is reached only from onFail; a server-side error in
                        // onSuccess calls no view method.
                        getView().getQrcodeFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<InviteQRCodeBean> result) {
                        if (getView() == null){
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result,true)){
                            // Only the url field of the returned bean reaches the view.
                            // result.data is read without a null check, so a success result has to
                            // carry data.
                            getView().setQrcodeSuccess(result.data.url);
                        }
                    }
                });
    }

    @Override
    public void init() {
        mIQrcodeModel = BaseApplication.instance().getApiRetrofit().create(IQrcodeModel.class);
    }
}
