/*
 * Asks the server for a share QR code value as a string and passes it to the view through
 * setShareQrCode. It builds the same request shape as GetShareLinkPresenter, with type as from,
 * activeId as params and clubId as url, but calls getShareUrl on its own model. Both callbacks
 * dismiss the loading dialog once the view is present, and only an accepted result reaches the
 * view.
 */
package com.calvoria.zbase.miniclub;

import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class GetShareQrCodePresenter extends BasePresenter<IGetShareQrCodeView> {
    private IGetShareQrCodeModel mModel;
    public GetShareQrCodePresenter(IGetShareQrCodeView view) {
        super(view);
    }

    @Override
    public void init() {
        mModel= BaseApplication.instance().getApiRetrofit().create(IGetShareQrCodeModel.class);
    }

    public void getShareUrl(int type,String activeId,String clubId) {
        HashMap<String,Object> map=new HashMap<>();
        map.put("token",mLoginKey);
        map.put("from",type);
        map.put("params",activeId);
        map.put("url",clubId);
        mModel.getShareUrl(WillRequestUtil.getAppCommParams(map)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<String>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if (getView()==null){
                            return;
                        }
                        // A transport failure only closes the loading dialog; the view gets no
                        // failure callback.
                        LoadingDialogUtil.getInstance().dismiss();
                    }

                    @Override
                    public void onSuccess(BaseResult<String> result) {
                        if (getView()==null){
                            return;
                        }
                        // Dismissal precedes the success check, so a rejected result closes the
                        // dialog without any view update.
                        LoadingDialogUtil.getInstance().dismiss();
                        if (ServerErrorUtil.isSuccess(result,true)){
                            getView().setShareQrCode(result.data);
                        }
                    }
                });
    }
}
