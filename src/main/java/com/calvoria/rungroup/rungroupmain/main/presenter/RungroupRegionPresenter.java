/*
 * Fetches region information for a team and hands it to an IRungroupRegionView. init() builds
 * mModel with Retrofit and has to be called before getRungroupRegion. The call is subscribed on
 * the io scheduler and observed on the Android main thread. A thrown error is logged. If getView()
 * is non-null, getRungroupRegionFailed is then called, the same callback used when
 * ServerErrorUtil.isSuccess rejects a reply.
 */
package com.calvoria.rungroup.rungroupmain.main.presenter;

import com.calvoria.rungroup.rungroupmain.main.bean.RungroupRegionBean;
import com.calvoria.rungroup.rungroupmain.main.model.IRungroupRegionModel;
import com.calvoria.rungroup.rungroupmain.main.view.IRungroupRegionView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class RungroupRegionPresenter extends BasePresenter<IRungroupRegionView> {

    private IRungroupRegionModel mModel;

    public RungroupRegionPresenter(IRungroupRegionView view) {
        super(view);
    }


    /**
     * The request carries only the token and team_id. The result arrives asynchronously through
     * the view, not as a return value.
     */
    public void getRungroupRegion(int teamId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("team_id", teamId);
        // getAppCommParams wraps the map before it is handed to the model method.
        mModel.getRungroupRegion(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<RungroupRegionBean>>() {
                    @Override
                    public void onFail(Throwable throwable) {
                        WillLogger.e("getRungroupRegion", throwable.toString());
                        if (getView() == null) {
                            return;
                        }
                        getView().getRungroupRegionFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<RungroupRegionBean> baseResult) {
                        // Returns before checking the result when getView() is null, so nothing is
                        // shown.
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(baseResult, true)) {
                            // baseResult.data is handed to the view as received.
                            getView().getRungroupRegion(baseResult.data);
                        } else {
                            getView().getRungroupRegionFailed();
                        }
                    }
                });
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IRungroupRegionModel.class);
    }
}
