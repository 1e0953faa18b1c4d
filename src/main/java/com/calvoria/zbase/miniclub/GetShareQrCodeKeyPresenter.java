/*
 * Registers a set of share parameters with the server and gives the returned GetShareQrCodeKeyBean
 * to the view. The three strings are packed into a second map, turned into one JSON string and
 * sent as the single params value beside the token. Transport failures and rejected results end
 * without a view call.
 */
package com.calvoria.zbase.miniclub;

import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.GetShareQrCodeKeyBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillJsonParseUtils;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class GetShareQrCodeKeyPresenter extends BasePresenter<IGetShareQrCodeKeyView> {
    private IGetShareQrCodeKeyModel mModel;
    public GetShareQrCodeKeyPresenter(IGetShareQrCodeKeyView view) {
        super(view);
    }

    @Override
    public void init() {
        mModel= BaseApplication.instance().getApiRetrofit().create(IGetShareQrCodeKeyModel.class);
    }

    public void set_params(String json, String s, String s2) {
        HashMap<String,Object> map=new HashMap<>();
        map.put("token",mLoginKey);
        // Nested map holding url, code and inviteid. HashMap has no fixed iteration order, so the
        // key order inside the JSON text is not fixed either.
        HashMap<String, String> params = new HashMap<>();
        params.put("url",json);
        params.put("code",s);
        params.put("inviteid",s2);
        // For example json="a", s="b", s2="c" gives one params string containing url a, code b and
        // inviteid c, not three separate request keys.
        map.put("params", WillJsonParseUtils.obj2JsonStr(params,""));
        mModel.set_params(WillRequestUtil.getAppCommParams(map)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<GetShareQrCodeKeyBean>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if (getView()==null){
                            return;
                        }
                    }

                    @Override
                    public void onSuccess(BaseResult<GetShareQrCodeKeyBean> result) {
                        if (getView()==null){
                            return;
                        }
                        // Only an accepted result reaches setShareQrCodeKey; otherwise the view is
                        // not called.
                        if (ServerErrorUtil.isSuccess(result,true)){
                            getView().setShareQrCodeKey(result.data);
                        }
                    }
                });
    }
}
