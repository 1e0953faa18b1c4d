/*
 * Sends three actions on a club's review: cancel, delete, and review with a status. Each is keyed
 * by the login token, company id and club id. Every action runs on the IO scheduler through the
 * model created in init and reports to the view on the main thread through its own success or
 * failed callback. The methods keep no state between calls, so once init has run they can be
 * called in any order.
 */
package com.calvoria.rungroup.club.presenter;

import com.calvoria.rungroup.club.model.IClubReviewModel;
import com.calvoria.rungroup.club.view.IClubReviewView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class ClubReviewPresenter extends BasePresenter<IClubReviewView> {
    private IClubReviewModel mModel;

    public ClubReviewPresenter(IClubReviewView view) {
        super(view);
    }

    /**
     * Cancel and delete send the same three parameters. They differ only in the model endpoint and
     * in the view callbacks they trigger.
     */
    public void cancelReview(int companyId, int clubId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("company_id", companyId);
        map.put("club_id", clubId);
        mModel.cancelReview(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        // Skipping a detached view drops the outcome of the cancel silently, even
                        // though the server has already answered.
                        if(getView() == null) {
                            return;
                        }
                        // A rejected result and a failure in onFail both end in
                        // cancelReviewFailed, so an attached view sees exactly one of two
                        // outcomes.
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().cancelReviewSuccess();
                        } else {
                            getView().cancelReviewFailed();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if(getView() == null) {
                            return;
                        }
                        getView().cancelReviewFailed();
                    }
                });
    }

    public void deleteReview(int companyId, int clubId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("company_id", companyId);
        map.put("club_id", clubId);
        mModel.deleteReview(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if(getView() == null) {
                            return;
                        }
                        // Same split as cancelReview: deleteReviewSuccess for an accepted result,
                        // and deleteReviewFailed for a rejected one or a failure.
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().deleteReviewSuccess();
                        } else {
                            getView().deleteReviewFailed();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if(getView() == null) {
                            return;
                        }
                        getView().deleteReviewFailed();
                    }
                });
    }

    /**
     * Builds the Retrofit model shared by all three actions. Any action called before this runs
     * throws a NullPointerException on mModel.
     */
    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IClubReviewModel.class);
    }

    /**
     * Besides the shared keys, status passes the caller's value to the server unchanged, and the
     * presenter does not check it.
     */
    public void reviewClub(int companyId, int clubId, int status) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("company_id", companyId);
        map.put("club_id", clubId);
        map.put("status", status);
        mModel.review(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if(getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().reviewSuccess();
                        } else {
                            getView().reviewFailed();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if(getView() == null) {
                            return;
                        }
                        getView().reviewFailed();
                    }
                });
    }
}
