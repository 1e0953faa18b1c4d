/*
 * Loads two data sets for an activity channel screen, ad entries for a channel and a paged list of
 * club activities, through the Retrofit model created in init. Both requests add the login token
 * and location fields, pass the map through WillRequestUtil.getAppCommParams, run on the io
 * scheduler and report on the main thread. The club list keeps its page number in clubPage, which
 * advances only after a successful response.
 */
package com.calvoria.active.presenter;

import android.text.TextUtils;

import com.calvoria.active.model.IActiveModuleModel;
import com.calvoria.active.view.IActiveModuleView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ActiveADBean;
import com.calvoria.zbase.bean.ActiveAllClubActiveListBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class ActiveModulePresenter extends BasePresenter<IActiveModuleView> {
    private IActiveModuleModel mModel;
    /**
     * Next club page to request, starting at 1; getClubActive reads and advances it, and the
     * getter and setter expose it to callers.
     */
    private int clubPage = 1;

    public ActiveModulePresenter(IActiveModuleView view) {
        super(view);
    }


    public void getActiveAD(int channelId, String date, String areaCode, double mLatitude, double mLongtitude) {
        // A channelId of 0 makes the call return without any request or view callback.
        if (channelId == 0) return;
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("channel_id", channelId);
        map.put("type", "1");
        map.put("source", "1");
        // An absent area is sent as the string "0" instead of being omitted.
        map.put("area_code", TextUtils.isEmpty(areaCode) ? "0" : areaCode);
        if (!TextUtils.isEmpty(date))
            map.put("date", date);
        // Location is only sent when latitude is non-zero; with latitude 0, both lat and lng are
        // sent as 0, whatever the longitude.
        if (mLatitude != 0) {
            map.put("lat", mLatitude);
            map.put("lng", mLongtitude);
        } else {
            map.put("lat", 0);
            map.put("lng", 0);
        }

        Observable<BaseResult<List<ActiveADBean>>> observable = mModel.getActiveAD(WillRequestUtil.getAppCommParams(map));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<ActiveADBean>>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) return;
                        // Transport failures reach the view, but a response that isSuccess rejects
                        // produces no callback at all.
                        getView().setActiveAdFailed();

                    }

                    @Override
                    public void onSuccess(BaseResult<List<ActiveADBean>> result) {
                        if (getView() == null) return;
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().setActiveAd(result.data);
                        }
                    }
                });
    }


    public void getClubActive(String startDate, String endDate, double mLatitude, double mLongtitude) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        if (mLatitude != 0) {
            map.put("lat", mLatitude);
            // This endpoint takes the longitude under lon, not lng as in getActiveAD.
            map.put("lon", mLongtitude);
        } else {
            map.put("lat", 0);
            map.put("lon", 0);
        }
        if (!TextUtils.isEmpty(startDate)){
            map.put("start_date", startDate);
        }
        if (!TextUtils.isEmpty(endDate)){
            map.put("end_date", endDate);
        }
        map.put("page", clubPage);
        map.put("limit", 10);
        final Observable<BaseResult<ActiveAllClubActiveListBean>> observable = mModel.getClubActive(WillRequestUtil.getAppCommParams(map));
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<ActiveAllClubActiveListBean>>() {
                    @Override
                    public void onSuccess(BaseResult<ActiveAllClubActiveListBean> baseBeans) {
                        if (getView() == null) return;
                        if (ServerErrorUtil.isSuccess(baseBeans, true)) {
                            // Incremented before the view call, so a load-more started from
                            // setClubActiveList already requests the next page: page 1 succeeds,
                            // clubPage becomes 2, and the next call asks for page 2. A failure
                            // leaves it unchanged, so a retry asks for the same page.
                            clubPage++;
                            getView().setClubActiveList(baseBeans.data);
                        } else {
                            // A rejected response gets the same failure callback as a transport
                            // error.
                            getView().setClubActiveListFailed();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) return;
                        getView().setClubActiveListFailed();
                    }
                });
    }


    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IActiveModuleModel.class);
    }

    public int getClubPage() {
        return clubPage;
    }

    /**
     * Set back to 1 before refreshing; otherwise the next request continues from the last page
     * reached.
     */
    public void setClubPage(int clubPage) {
        this.clubPage = clubPage;
    }
}
