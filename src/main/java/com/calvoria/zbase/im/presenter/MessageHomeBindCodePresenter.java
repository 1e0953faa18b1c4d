/*
 * Submits a pick_num string for the logged-in user and reports the outcome to the view as either
 * success or failure. It reuses the IMessageHomeBannerModel service interface, which the banner
 * presenter also uses. init must run first to create this presenter's own instance of that
 * service.
 */
package com.calvoria.zbase.im.presenter;

import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.im.model.IMessageHomeBannerModel;
import com.calvoria.zbase.im.view.IMessageHomeBindCodeView;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class MessageHomeBindCodePresenter extends BasePresenter<IMessageHomeBindCodeView> {
    private IMessageHomeBannerModel mModel;
    public MessageHomeBindCodePresenter(IMessageHomeBindCodeView view) {
        super(view);
    }

    @Override
    public void init() {
        mModel=BaseApplication.instance().getApiRetrofit().create(IMessageHomeBannerModel.class);

    }

    public void bind_pick_num(String str) {
        HashMap<String, Object> params=new HashMap<>();
        params.put("token",mLoginKey);

        // The string is sent exactly as given, with no emptiness check, unlike the optional fields
        // in the report presenter.
        params.put("pick_num",str);
        mModel.bind_pick_num(WillRequestUtil.getAppCommParams(params)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if (getView() == null) {
                            return;
                        }

                        // Both a non-success status and a thrown error end in setPickNumberFailed,
                        // so the view has a single failure path.
                        if (ServerErrorUtil.isSuccess(result,true)) {
                            getView().setPickNumberSuccess();
                        }else{
                            getView().setPickNumberFailed();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                            // Only the thrown-error path shows this fixed short toast before
                            // reporting the failure.
                            ToastUtil.showShort("邀请码使用失败");
                        getView().setPickNumberFailed();

                    }
                });
    }
}
