/*
 * Loads a team's per-person honor ranking page by page and passes each page to an
 * IRungroupPersonHonorRankView. The page counter is the only state kept between calls. Each
 * request sends the current page with a fixed limit of 50, and only a successful reply advances
 * it. setPage resets or moves the counter, for instance back to 1 before reloading from the top.
 * init() must run first so that mModel exists.
 */
package com.calvoria.rungroup.rungroupmain.main.presenter;

import com.calvoria.rungroup.rungroupmain.main.bean.RungroupPersonHonorBean;
import com.calvoria.rungroup.rungroupmain.main.model.IRungroupPersonHonorRankModel;
import com.calvoria.rungroup.rungroupmain.main.view.IRungroupPersonHonorRankView;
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

public class RungroupPersonHonorRankPresenter extends BasePresenter<IRungroupPersonHonorRankView> {

    private IRungroupPersonHonorRankModel mModel;

    /**
     * Next page to request, starting at 1.
     */
    private int page = 1;

    public RungroupPersonHonorRankPresenter(IRungroupPersonHonorRankView view) {
        super(view);
    }


    public void getRungroupPersonHonorRank(int teamId, int timeType, int startTime) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("team_id", teamId);
        params.put("time_type", timeType);
        params.put("start_time", startTime);
        // Because page is read here and only raised on success, two calls made before the first
        // reply both ask for the same page.
        params.put("page", page);
        params.put("limit", 50);
        mModel.getRungroupPersonHonorRank(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<RungroupPersonHonorBean>>() {
                    @Override
                    public void onFail(Throwable throwable) {
                        WillLogger.e("getRungroupPersonHonorRank", throwable.toString());
                        if (getView() == null) {
                            return;
                        }
                        getView().getRungroupPersonHonorRankFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<RungroupPersonHonorBean> baseResult) {
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(baseResult, true)) {
                            // Example: a call sends page 1 and this line moves page to 2, so the
                            // next call asks for page 2. A failed or rejected reply leaves page
                            // unchanged, so a retry repeats the same page.
                            page++;
                            getView().getRungroupPersonHonorRank(baseResult.data);
                        } else {
                            getView().getRungroupPersonHonorRankFailed();
                        }
                    }
                });
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IRungroupPersonHonorRankModel.class);
    }

    /**
     * The value is not checked, and the next request sends it as given.
     */
    public void setPage(int page) {
        this.page = page;
    }
}
