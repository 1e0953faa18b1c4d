/*
 * Saves the user's sex, birthday and height through the SaveBodyInfoModel Retrofit service created
 * in init(). It adds the login token and passes the map through WillRequestUtil.getAppCommParams.
 * The request runs on the io scheduler and its result is handled on the main thread. An accepted
 * result hands the returned BindUser to the ISaveBodyInfoView, while a network failure shows a
 * long toast instead of calling the view.
 */
package com.calvoria.mine.archives.main.presenter;

import com.calvoria.mine.archives.main.model.SaveBodyInfoModel;
import com.calvoria.mine.archives.main.view.ISaveBodyInfoView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.BindUser;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class SaveBodyInfoPresenter extends BasePresenter<ISaveBodyInfoView> {

    private SaveBodyInfoModel mModel;

    public SaveBodyInfoPresenter(ISaveBodyInfoView view) {
        super(view);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit()
                .create(SaveBodyInfoModel.class);
    }

    /**
     * genderType, birthDay and height are sent as given, with no checks, so the birthday string is
     * in whatever format the caller supplies.
     */
    public void saveBodyInfo(int genderType, String birthDay, int height) {
        Map<String,Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("sex", genderType);
        params.put("birthday", birthDay);
        params.put("height", height);

        mModel.save(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<BindUser>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if(getView() == null) {
                            return;
                        }
                        // The toast uses the application context from AppUtils rather than the
                        // view, yet the method still returns early when no view is attached.
                        ToastUtil.showLong(AppUtils.getApp(), "保存失败");
                    }

                    @Override
                    public void onSuccess(BaseResult<BindUser> result) {
                        if(getView() == null) {
                            return;
                        }
                        // A rejected result gives neither a view callback nor a toast.
                        if(ServerErrorUtil.isSuccess(result, true)) {
                            getView().saveBodyInfoSuccess(result.data);
                        }
                    }
                });
    }
}
