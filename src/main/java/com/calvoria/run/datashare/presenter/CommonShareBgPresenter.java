/*
 * Fetches the list of share-card backgrounds from the server and gives it to the view. init builds
 * the Retrofit model, and getCommonShareBg needs that model, so init must run first. The request
 * runs on the IO scheduler and its callbacks on the main thread: a failure shows a toast, and a
 * response the server accepts goes to the view if the view is still attached.
 */
package com.calvoria.run.datashare.presenter;

import com.calvoria.run.datashare.bean.CommonShareBgBean;
import com.calvoria.run.datashare.model.ICommonShareBgModel;
import com.calvoria.run.datashare.view.ICommonShareBgView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the background images a share card can use, by share type.
 */
public class CommonShareBgPresenter extends BasePresenter<ICommonShareBgView> {
    /**
     * Null until init runs.
     */
    private ICommonShareBgModel mModel;

    public CommonShareBgPresenter(ICommonShareBgView view) {
        super(view);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(ICommonShareBgModel.class);
    }

    public void getCommonShareBg(int type) {
        Map<String, Object> option = new HashMap<>();
        // mLoginKey comes from BasePresenter; the type chooses which share card's backgrounds come
        // back.
        option.put("token", mLoginKey);
        option.put("type", type);
        // The option map goes through WillRequestUtil.getAppCommParams before it is sent.
        mModel.getCommonShareBg(WillRequestUtil.getAppCommParams(option)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBack<BaseResult<List<CommonShareBgBean>>>() {

            @Override
            public void onFail(Throwable e) {
                // A network failure only shows a toast; the view is not told.
                ToastUtil.showShort(AppUtils.getApp(), "背景图获取失败");
            }

            @Override
            public void onSuccess(BaseResult<List<CommonShareBgBean>> data) {
                // A detached view, an empty body, or a response that ServerErrorUtil rejects ends
                // here, and the view is not called.
                if (getView() == null || data == null || !ServerErrorUtil.isSuccess(data, true)) {
                    return;
                }
                getView().getCommonShareBg(data.data);
            }
        });
    }
}
