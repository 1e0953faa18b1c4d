/*
 * Requests activity lists for an IGetActiveView, with variants for the full list, a home module,
 * recommended entries, and the same two with the is_brz flag set. Every variant builds a query map
 * from the login key, channel, location and paging values, adds the app's common parameters, runs
 * the call on the io scheduler and delivers the result on the main thread. All variants read and
 * advance the single commonPage counter, so they page through one shared sequence, and
 * setCommonPage is the way to restart it. init must run before any request.
 */
package com.calvoria.zbase.widget.homeviews.presenter;

import android.text.TextUtils;

import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ActiveCommonListBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;
import com.calvoria.zbase.widget.homeviews.model.IGetActiveModel;
import com.calvoria.zbase.widget.homeviews.view.IGetActiveView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class GetActivePresenter extends BasePresenter<IGetActiveView> {

    private IGetActiveModel mModel;
    /**
     * One-based page number sent as "page" by every request method. It is advanced only after a
     * successful response, so a failed request is retried with the same page on the next call.
     */
    private int commonPage = 1;

    public GetActivePresenter(IGetActiveView view) {
        super(view);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IGetActiveModel.class);
    }

    /**
     * Sends a fixed limit of 20 and recommend_type 0. Optional filters (dates, title, area code)
     * are added only when non-empty, so empty strings and nulls are left out of the query rather
     * than sent blank.
     */
    public void getActiveList(int channelId, int sortType, String startDate, String endDate, int distance, String areaCode, double lat, double lon, String title) {
        // A channel id of 0 returns at once: no request is made and the view gets neither data nor
        // a failure callback.
        if (channelId == 0) return;
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("channel_id",channelId);
        map.put("distance", distance);
        map.put("sort_type", sortType);

        if (!TextUtils.isEmpty(startDate)) {
            map.put("start_date", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            map.put("end_date", endDate);
        }

        if (!TextUtils.isEmpty(title)) {
            map.put("title", title);
        }

        // Only lat is tested, so a zero lat forces both coordinates to 0. For example, lat 0 with
        // lon 116.4 is sent as lat 0, lon 0. A nonzero lat is sent with lon as given, even if lon
        // is 0.
        if (lat != 0) {
            map.put("lat", lat);
            map.put("lon", lon);
        } else {
            map.put("lat", 0);
            map.put("lon", 0);
        }
        if (!TextUtils.isEmpty(areaCode)) {
            map.put("area_code", areaCode);
        }

        map.put("recommend_type", 0);
        map.put("page", commonPage);
        map.put("limit", 20);

        mModel.getActiveList(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<ActiveCommonListBean>>>() {
                    @Override
                    public void onSuccess(BaseResult<List<ActiveCommonListBean>> result) {
                        if (getView() == null) return;
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            // Advancing before handing over the data means the next call asks for
                            // the following page; with commonPage 1, a successful response sets it
                            // to 2.
                            commonPage++;
                            getView().setActiveList(result.data);
                        } else {
                            getView().setActiveListFailed();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) return;
                        getView().setActiveListFailed();
                    }
                });
    }

    /**
     * A lighter request for a home module: no distance, sort or date filters, recommend_type 0,
     * and a caller-chosen limit instead of 20. It still shares commonPage with the other list
     * methods.
     */
    public void getHomeModelActiveList(int channelId, String areaCode, double lat, double lon, int limit) {
        if (channelId == 0) return;
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("channel_id", channelId);
        if (lat != 0) {
            map.put("lat", lat);
            map.put("lon", lon);
        } else {
            map.put("lat", 0);
            map.put("lon", 0);
        }
        if (!TextUtils.isEmpty(areaCode)) {
            map.put("area_code", areaCode);
        }

        map.put("recommend_type", 0);
        map.put("page", commonPage);
        map.put("limit", limit);
        mModel.getActiveList(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<ActiveCommonListBean>>>() {
                    @Override
                    public void onSuccess(BaseResult<List<ActiveCommonListBean>> result) {
                        // Like the other variants, a null view stops the callback before
                        // commonPage is touched, so a response arriving after detach does not
                        // advance paging.
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            commonPage++;
                            getView().setActiveList(result.data);
                        } else {
                            getView().setActiveListFailed();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().setActiveListFailed();
                    }
                });
    }

    /**
     * Unlike the other list methods, this one has no guard for channel id 0 and sends whatever id
     * it is given. The caller-supplied recommendType replaces the 0 used elsewhere.
     */
    public void getRecommendActive(int channelId, String areaCode, double lat, double lon, int recommendType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("channel_id", channelId);
        if (lat != 0) {
            map.put("lat", lat);
            map.put("lon", lon);
        } else {
            map.put("lat", 0);
            map.put("lon", 0);
        }
        if (!TextUtils.isEmpty(areaCode)) {
            map.put("area_code", areaCode);
        }

        map.put("recommend_type", recommendType);
        map.put("page", commonPage);
        map.put("limit", 20);
        mModel.getActiveList(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<ActiveCommonListBean>>>() {
                    @Override
                    public void onSuccess(BaseResult<List<ActiveCommonListBean>> result) {
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            commonPage++;
                            getView().setActiveList(result.data);
                        } else {
                            getView().setActiveListFailed();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().setActiveListFailed();
                    }
                });
    }

    /**
     * Lets the caller reset paging, for example to 1 before a refresh, so the next request of any
     * variant starts from that page again.
     */
    public void setCommonPage(int commonPage) {
        this.commonPage = commonPage;
    }



    /**
     * Same query as getActiveList without the title filter, plus is_brz fixed at 1. The
     * channel-zero guard and the shared commonPage apply just as there.
     */
    public void getYZRYActiveList(int channelId, int sortType, String startDate, String endDate, int distance, String areaCode, double lat, double lon) {
        if (channelId == 0) return;
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("is_brz",1);
        map.put("channel_id",channelId);
        map.put("distance", distance);
        map.put("sort_type", sortType);

        if (!TextUtils.isEmpty(startDate)) {
            map.put("start_date", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            map.put("end_date", endDate);
        }
        if (lat != 0) {
            map.put("lat", lat);
            map.put("lon", lon);
        } else {
            map.put("lat", 0);
            map.put("lon", 0);
        }
        if (!TextUtils.isEmpty(areaCode)) {
            map.put("area_code", areaCode);
        }

        map.put("recommend_type", 0);
        map.put("page", commonPage);
        map.put("limit", 20);

        mModel.getActiveList(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<ActiveCommonListBean>>>() {
                    @Override
                    public void onSuccess(BaseResult<List<ActiveCommonListBean>> result) {
                        if (getView() == null) return;
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            commonPage++;
                            getView().setActiveList(result.data);
                        } else {
                            getView().setActiveListFailed();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) return;
                        getView().setActiveListFailed();
                    }
                });
    }

    /**
     * Mirrors getRecommendActive with is_brz set to 1; it likewise sends channel id 0 without
     * returning early.
     */
    public void getYZRYRecommendActive(int channelId, String areaCode, double lat, double lon, int recommendType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("is_brz",1);
        map.put("channel_id", channelId);
        if (lat != 0) {
            map.put("lat", lat);
            map.put("lon", lon);
        } else {
            map.put("lat", 0);
            map.put("lon", 0);
        }
        if (!TextUtils.isEmpty(areaCode)) {
            map.put("area_code", areaCode);
        }

        map.put("recommend_type", recommendType);
        map.put("page", commonPage);
        map.put("limit", 20);

        mModel.getActiveList(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<ActiveCommonListBean>>>() {
                    @Override
                    public void onSuccess(BaseResult<List<ActiveCommonListBean>> result) {
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            commonPage++;
                            getView().setActiveList(result.data);
                        } else {
                            getView().setActiveListFailed();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().setActiveListFailed();
                    }
                });
    }
}
