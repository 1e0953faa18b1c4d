/*
 * Requests a share link string from the server and passes it to the view through setShareLink.
 * Both callbacks dismiss the loading dialog singleton once the view is confirmed present. A
 * transport failure and a rejected result both end without a view call.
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

public class GetShareLinkPresenter extends BasePresenter<IGetShareLinkView> {
    private IGetShareLinkModel mModel;

    public GetShareLinkPresenter(IGetShareLinkView view) {
        super(view);
    }

    @Override
    public void init() {
        mModel= BaseApplication.instance().getApiRetrofit().create(IGetShareLinkModel.class);
    }

    public void getSchemeLink(int type,String id,String clubId) {
        HashMap<String,Object> map=new HashMap<>();
        map.put("token",mLoginKey);
        // type is sent as from, id as params and clubId as url, each unchanged.
        map.put("from",type);
        map.put("params",id);
        map.put("url",clubId);

        mModel.getSchemeLink(WillRequestUtil.getAppCommParams(map)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBack<BaseResult<String>>() {
            @Override
            public void onFail(Throwable e) {
                if (getView()==null){
                    return;
                }
                // A transport failure only closes the loading dialog; the view gets no failure
                // callback.
                LoadingDialogUtil.getInstance().dismiss();
            }

            @Override
            public void onSuccess(BaseResult<String> result) {
                if (getView()==null){
                    return;
                }
                // Dismissal comes before the success check, so the dialog closes whether or not
                // the server accepted the request.
                LoadingDialogUtil.getInstance().dismiss();
                if (ServerErrorUtil.isSuccess(result,true)){
                    getView().setShareLink(result.data);
                }
            }
        });
    }
}
