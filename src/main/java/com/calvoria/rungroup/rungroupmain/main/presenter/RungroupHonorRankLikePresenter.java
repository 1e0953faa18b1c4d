/*
 * Sends a like for an entry on an honour ranking through a Retrofit service created in init(). The
 * ranking is described by team, rank type, time type, start time and two ids. The list position
 * given by the caller is not sent; it is only handed back to the view on success, so the view
 * learns which entry the like applied to.
 */
package com.calvoria.rungroup.rungroupmain.main.presenter;

import com.calvoria.rungroup.rungroupmain.main.model.IRungroupHonorRankLikeModel;
import com.calvoria.rungroup.rungroupmain.main.view.IRungroupPersonHonorRankLikeView;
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

/**
 * 个人详情点赞
 */
public class RungroupHonorRankLikePresenter extends BasePresenter<IRungroupPersonHonorRankLikeView> {

    /**
     * Null until init() runs, so init() must precede any like request.
     */
    private IRungroupHonorRankLikeModel mModel;

    public RungroupHonorRankLikePresenter(IRungroupPersonHonorRankLikeView IRungroupPersonHonorRankLikeView) {
        super(IRungroupPersonHonorRankLikeView);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IRungroupHonorRankLikeModel.class);
    }

    /**
     * 个人荣誉点赞
     */
    public void rungroupHonorRankLike(int position, int teamId, int rankType, int timeType, int startTime, int byId, int pid) {
        // Every argument except position goes into the request map under its own key, with the
        // login key as "token".
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("team_id", teamId);
        params.put("rank_type", rankType);
        params.put("time_type", timeType);
        params.put("start_time", startTime);
        params.put("by_id", byId);
        params.put("pid", pid);
        mModel.rungroupHonorRankLike(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable throwable) {
                        // Failures are only logged, and the view gets no failure callback. Logging
                        // happens before the view check, so the log entry is kept even when the
                        // view is gone.
                        WillLogger.e("rungroupHonorRankLike", throwable.toString());
                        if (null == getView()) return;
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> listBaseResult) {
                        if (null == getView()) return;
                        if (ServerErrorUtil.isSuccess(listBaseResult, true)) {
                            // A rejected reply produces no view call.
                            getView().rungroupPersonHonorRankLikeSuccess(position);
                        }
                    }
                });
    }
}
