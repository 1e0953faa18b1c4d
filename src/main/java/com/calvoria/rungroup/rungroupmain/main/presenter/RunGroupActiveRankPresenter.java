/*
 * Fetches activity ranking pages for an IRunGroupActiveRankView, both the top-level list and the
 * list under one team, and sends like requests for ranking entries. Every value is sent as a
 * String, and each map passes through WillRequestUtil.getAppCommParamsASecurity. rankingList and
 * getChildRankingList share one page counter and the same rankingListSuccess and rankingListFailed
 * view callbacks, so a caller that switches between them should reset the counter with setPage
 * first. likeRankingList is not paged; it reports back with the row position it was given.
 */
package com.calvoria.rungroup.rungroupmain.main.presenter;

import com.calvoria.rungroup.rungroupmain.main.bean.RunGroupActiveRankBean;
import com.calvoria.rungroup.rungroupmain.main.model.IRunGroupActiveRankModel;
import com.calvoria.rungroup.rungroupmain.main.view.IRunGroupActiveRankView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.CommonResBean;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 运动团排名页面
 */
public class RunGroupActiveRankPresenter extends BasePresenter<IRunGroupActiveRankView> {

    private IRunGroupActiveRankModel mModel;
    /**
     * Shared page cursor for both ranking list calls. It starts at 1 and increments only after an
     * accepted response.
     */
    private int page =1;

    public RunGroupActiveRankPresenter(IRunGroupActiveRankView mView) {
        super(mView);
    }

    public void rankingList(int activity_id, int tag) {
        Map<String, Object> data2 = new HashMap<>();
        data2.put("token", mLoginKey);
        // Concatenating with "" turns each number into a string; for example, activity_id 15 is
        // sent as "15".
        data2.put("activity_id", "" + activity_id);
        data2.put("tag", "" + tag);
        data2.put("page", "" + page);
        mModel.rankingList(WillRequestUtil.getAppCommParamsASecurity(data2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<RunGroupActiveRankBean>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().rankingListFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<RunGroupActiveRankBean> data) {
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(data, true)) {
                            getView().rankingListSuccess(data.data);
                            // page advances only after the view has the data. Failures leave it
                            // unchanged, so a retry requests the same page.
                            page++;
                        } else {
                            getView().rankingListFailed();
                        }
                    }
                });

    }

    /**
     * pos is not sent to the server. It is final so the anonymous callback can capture it and tell
     * the view which row the like result belongs to.
     */
    public void likeRankingList(int activity_id, int tag, int temId, int type, final int pos) {
        Map data2 = new HashMap<>();
        data2.put("token", mLoginKey);
        data2.put("activity_id", "" + activity_id);
        data2.put("tag", "" + tag);
        // The team id goes under the key tem_id, the same key getChildRankingList uses.
        data2.put("tem_id", "" + temId);
        data2.put("type", "" + type);
        mModel.likeRankingList(WillRequestUtil.getAppCommParamsASecurity(data2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<CommonResBean>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().likeRankingListFailed(pos);
                    }

                    @Override
                    public void onSuccess(BaseResult<CommonResBean> data) {
                        if (getView() == null) {
                            return;
                        }
                        // This call passes false to isSuccess, while every other request in these
                        // presenters passes true. Either way, a rejected result is reported
                        // through likeRankingListFailed(pos).
                        if (ServerErrorUtil.isSuccess(data, false)) {
                            getView().likeRankingListSuccess(data.data, pos);
                        } else {
                            getView().likeRankingListFailed(pos);
                        }
                    }
                });
    }

    /**
     * Pages through the ranking inside one team, sending team_id under tem_id. It uses the same
     * cursor and view callbacks as rankingList, so the view handles both list kinds with one pair
     * of methods.
     */
    public void getChildRankingList(int activity_id, int tag, int team_id) {
        Map data = new HashMap<>();
        data.put("token", mLoginKey);
        data.put("activity_id", "" + activity_id);
        data.put("tag", "" + tag);
        data.put("tem_id", "" + team_id);
        data.put("page", "" + page);
        mModel.getChildRankingList(WillRequestUtil.getAppCommParamsASecurity(data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<RunGroupActiveRankBean>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().rankingListFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<RunGroupActiveRankBean> data) {
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(data, true)) {
                            getView().rankingListSuccess(data.data);
                            page++;
                        }else {
                            getView().rankingListFailed();
                        }
                    }
                });
    }
    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IRunGroupActiveRankModel.class);
    }

    /**
     * Resets the shared cursor for both list calls; for example, setPage(1) before reloading from
     * the first page.
     */
    public void setPage(int page){
        this.page = page;
    }
}
