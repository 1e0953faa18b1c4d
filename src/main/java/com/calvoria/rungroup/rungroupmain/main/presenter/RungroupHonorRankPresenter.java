/*
 * Requests a team honor ranking through a Retrofit-built model and passes the result to an
 * IRungroupHonorRankView. init() has to run before getRungroupHonorRank, because it is the only
 * place mModel is set. The request runs on the RxJava io scheduler and its callbacks are observed
 * on the Android main thread, so the view is called on the UI thread.
 */
package com.calvoria.rungroup.rungroupmain.main.presenter;

import com.calvoria.rungroup.rungroupmain.main.bean.RungroupHonorCompanyBean;
import com.calvoria.rungroup.rungroupmain.main.model.IRungroupHonorRankModel;
import com.calvoria.rungroup.rungroupmain.main.view.IRungroupHonorRankView;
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

public class RungroupHonorRankPresenter extends BasePresenter<IRungroupHonorRankView> {

    private IRungroupHonorRankModel mModel;

    public RungroupHonorRankPresenter(IRungroupHonorRankView view) {
        super(view);
    }


    /**
     * Builds the request map from the token and the given filters. scale_type is the only optional
     * key. pid is sent even when it is 0.
     */
    public void getRungroupHonorRank(int teamId, int rankType, int timeType, int startTime, int scaleType, int pid) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("team_id", teamId);
        params.put("rank_type", rankType);
        params.put("time_type", timeType);
        params.put("start_time", startTime);
        // Only positive values are sent. For example, scaleType 2 adds scale_type=2, while 0 or -1
        // leaves the key out of the request.
        if (scaleType > 0) {
            params.put("scale_type", scaleType);
        }
        params.put("pid", pid);
        mModel.getRungroupHonorRank(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<RungroupHonorCompanyBean>>() {
                    @Override
                    public void onFail(Throwable throwable) {
                        // The error is logged before the view check, so it is recorded even when
                        // getView() is null.
                        WillLogger.e("getRungroupHonorRank", throwable.toString());
                        // No view call is made when getView() returns null.
                        if (getView() == null) {
                            return;
                        }
                        getView().getRungroupHonorRankFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<RungroupHonorCompanyBean> baseResult) {
                        if (getView() == null) {
                            return;
                        }
                        // A thrown error and a reply rejected here both call
                        // getRungroupHonorRankFailed, so the view cannot tell the two apart.
                        if (ServerErrorUtil.isSuccess(baseResult, true)) {
                            getView().getRungroupHonorRank(baseResult.data);
                        } else {
                            getView().getRungroupHonorRankFailed();
                        }
                    }
                });
    }

    @Override
    public void init() {
        // Each init() call builds a new Retrofit implementation of the model interface and
        // replaces the previous one.
        mModel = BaseApplication.instance().getApiRetrofit().create(IRungroupHonorRankModel.class);
    }
}
