/*
 * Loads a member's honour detail, their paged honour records, an administrator reward detail and
 * paged administrator reward records for a team, all through one Retrofit service created in
 * init(). Each call sends the inherited login key and team id, runs on the io scheduler and
 * reports on the main thread. Data goes to a matching view method, and both network failures and
 * rejected replies go to its failure method. The two record loaders share a single page counter
 * that moves forward only on success, and network failures are also logged with the throwable's
 * text.
 */
package com.calvoria.rungroup.rungroupmain.main.presenter;

import com.calvoria.rungroup.rungroupmain.main.bean.RungroupAdminRewardDetailBean;
import com.calvoria.rungroup.rungroupmain.main.bean.RungroupHonorAdminRewardRecordBean;
import com.calvoria.rungroup.rungroupmain.main.bean.RungroupHonorDetailBean;
import com.calvoria.rungroup.rungroupmain.main.bean.RungroupHonorRecordBean;
import com.calvoria.rungroup.rungroupmain.main.model.IRungroupHonorDetailModel;
import com.calvoria.rungroup.rungroupmain.main.view.IRungroupHonorDetailView;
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
 * 个人荣誉详情及记录
 */
public class RungroupHonorDetailPresenter extends BasePresenter<IRungroupHonorDetailView> {

    /**
     * Retrofit service; it is null until init() runs, so init() must come first.
     */
    private IRungroupHonorDetailModel mModel;
    /**
     * Next record page, starting at 1; both record loaders read and advance this same counter.
     */
    private int page = 1;

    public RungroupHonorDetailPresenter(IRungroupHonorDetailView IRungroupHonorDetailView) {
        super(IRungroupHonorDetailView);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IRungroupHonorDetailModel.class);
    }

    /**
     * Repositions paging. Because the two record lists share the counter, resetting it, for
     * example to 1, before switching lists keeps one list from starting on the other's page.
     */
    public void setPage(int page) {
        this.page = page;
    }

    /**
     * 个人榮譽记录
     */
    public void getRungroupHonorRecord(int teamId) {
        // Example: with a fresh presenter this sends page 1, and after a successful reply the next
        // call sends page 2.
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("team_id", teamId);
        params.put("page", page);
        mModel.getRungroupHonorRecord(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<RungroupHonorRecordBean>>() {
                    @Override
                    public void onFail(Throwable throwable) {
                        if (null == getView()) return;
                        getView().getRungroupHonorRecordFailed();
                        // Logged after the view has been told, and skipped entirely when the view
                        // is gone.
                        WillLogger.e("getRungroupHonorRecord", throwable.toString());
                    }

                    @Override public void onSuccess(BaseResult<RungroupHonorRecordBean> listBaseResult) {
                        if (null == getView()) return;
                        if (ServerErrorUtil.isSuccess(listBaseResult, true)) {
                            // Advanced before the view receives the data; a rejected reply goes to
                            // the failure method and keeps the page.
                            page++;
                            getView().getRungroupHonorRecord(listBaseResult.data);
                        }else{
                            getView().getRungroupHonorRecordFailed();
                        }
                    }
                });
    }    /**
     * 个人荣誉详情
     */
    public void getRungroupHonorDetail(int teamId) {
        // No page is sent, and the counter is left alone on success.
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("team_id", teamId);
        mModel.getRungroupHonorDetail(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<RungroupHonorDetailBean>>() {
                    @Override
                    public void onFail(Throwable throwable) {
                        if (null == getView()) return;
                        // Both network failures and rejected replies end in
                        // ggetRungroupHonorDetailFailed.
                        getView().ggetRungroupHonorDetailFailed();
                        WillLogger.e("getRungroupHonorDetail", throwable.toString());
                    }

                    @Override
                    public void onSuccess(BaseResult<RungroupHonorDetailBean> listBaseResult) {
                        if (null == getView()) return;
                        if (ServerErrorUtil.isSuccess(listBaseResult, true)) {
                            getView().getRungroupHonorDetail(listBaseResult.data);
                        } else {
                            getView().ggetRungroupHonorDetailFailed();
                        }
                    }
                });
    }

    /**
     * 管理员激励详情
     */
    public void getAdminStimulate(int teamId) {
        // Like the honour detail, this one-off request sends no page and does not move the
        // counter.
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("team_id", teamId);
        mModel.getAdminStimulate(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<RungroupAdminRewardDetailBean>>() {
                    @Override
                    public void onFail(Throwable throwable) {
                        if (null == getView()) return;
                        getView().getAdminRewardFailed();
                        WillLogger.e("getRungroupHonorDetail", throwable.toString());
                    }

                    @Override
                    public void onSuccess(BaseResult<RungroupAdminRewardDetailBean> result) {
                        if (null == getView()) return;
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().getAdminRewardDetail(result.data);
                        } else {
                            getView().getAdminRewardFailed();
                        }
                    }
                });
    }

    /**
     * 个人管理员荣誉记录
     */
    public void getAdminStimulateRecord(int teamId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("team_id", teamId);
        // Sends the shared counter, so after honour records have loaded pages 1 and 2 this call
        // would request page 3 unless setPage resets it first.
        params.put("page", page);
        mModel.getAdminStimulateRecord(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<RungroupHonorAdminRewardRecordBean>>() {
                    @Override
                    public void onFail(Throwable throwable) {
                        if (null == getView()) return;
                        getView().getAdminRewardRecordFailed();
                        WillLogger.e("getRungroupHonorRecord", throwable.toString());
                    }

                    @Override
                    public void onSuccess(BaseResult<RungroupHonorAdminRewardRecordBean> result) {
                        if (null == getView()) return;
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            // Advanced before the admin records reach the view, so the next call
                            // fetches the following page.
                            page++;
                            getView().getAdminRewardRecord(result.data);
                        } else {
                            getView().getAdminRewardRecordFailed();
                        }
                    }
                });
    }


}
