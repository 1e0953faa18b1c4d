/*
 * Requests club and venue lists for an IHotMiniClubView through three variants that build
 * differently shaped form maps on top of the login key, area code and location. Each adds the
 * app's common parameters, posts on the io scheduler and delivers on the main thread. All three
 * share the pages counter, which advances after each successful response and can be read or reset
 * through getPages and setPages. init must run before any request.
 */
package com.calvoria.zbase.widget.homeviews.presenter;

import android.text.TextUtils;

import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.HotMiniClubResultBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;
import com.calvoria.zbase.widget.homeviews.model.IHotMiniClubModel;
import com.calvoria.zbase.widget.homeviews.view.IHotMiniClubView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class HotMiniClubPresenter extends BasePresenter<IHotMiniClubView> {
    private IHotMiniClubModel mModel;

    /**
     * One-based page number sent as "pages" by every request. It grows by one only when a response
     * succeeds, so a failed call leaves it where it was.
     */
    private int pages = 1;//热门俱乐部和场馆

    public HotMiniClubPresenter(IHotMiniClubView view) {
        super(view);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IHotMiniClubModel.class);
    }

    /**
     * Sends type 2, is_index 1, club_type 3 and a limit of 20. km and recommend_type are sent only
     * when positive, so 0 or a negative value omits them, while an empty keys string omits the
     * keyword filter.
     */
    public void getClubVenueList(int channelId, int recommendType, int km,int sortType, String keys, String areaCode, double lat, double lon) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);

        if (!TextUtils.isEmpty(areaCode)) {
            map.put("area_code", areaCode);
        }
        // A zero lat makes both coordinates 0 regardless of lon; otherwise lat and lon are sent as
        // given.
        if (lat != 0) {
            map.put("lat", lat);
            map.put("lon", lon);
        } else {
            map.put("lat", 0);
            map.put("lon", 0);
        }
        if (!TextUtils.isEmpty(keys)) {
            map.put("keys", keys);
        }
        map.put("type", 2);//俱乐部和场馆
        if (km>0) map.put("km", km);
        map.put("sort_type",sortType);
        map.put("channel_id", channelId);
        if (recommendType>0) map.put("recommend_type", recommendType);
        map.put("is_index", 1);
        map.put("club_type", 3);//门店类型
        map.put("pages", pages);
        map.put("limit",20);
        mModel.getHotMiniClubList(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<HotMiniClubResultBean>>() {
                    @Override
                    public void onSuccess(BaseResult<HotMiniClubResultBean> result) {
                        // The view receives data only when ServerErrorUtil judges the result
                        // successful, and only then does pages advance, e.g. from 1 to 2.
                        if (getView() == null) return;
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            pages++;
                            getView().setHotMiniCLub(result.data);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Only a transport-level failure reaches setHotMiniCLubFailed here; a
                        // response that is not successful produces no view callback.
                        if (getView() == null) return;
                        getView().setHotMiniCLubFailed();
                    }
                });
    }

    /**
     * Home module variant: sort_type is fixed at 3, there is no keyword, km or caller sort, and
     * the caller sets the limit. It shares the pages counter with the other two methods.
     */
    public void getClubVenueList2(int channelId, int recommendType, String areaCode, double lat, double lon, int limit) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);

        if (!TextUtils.isEmpty(areaCode)) {
            map.put("area_code", areaCode);
        }
        if (lat != 0) {
            map.put("lat", lat);
            map.put("lon", lon);
        } else {
            map.put("lat", 0);
            map.put("lon", 0);
        }

        map.put("type", 2);//俱乐部和场馆
        map.put("sort_type",3);
        map.put("limit", limit);
        map.put("channel_id", channelId);
        if (recommendType>0) map.put("recommend_type", recommendType);
        map.put("is_index", 1);
        map.put("club_type", 3);//门店类型
        map.put("pages", pages);
        mModel.getHotMiniClubList(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<HotMiniClubResultBean>>() {
                    @Override
                    public void onSuccess(BaseResult<HotMiniClubResultBean> result) {
                        if (getView() == null) return;
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            pages++;
                            getView().setHotMiniCLub(result.data);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) return;
                        getView().setHotMiniCLubFailed();
                    }
                });
    }

    /**
     * Takes the type from the caller instead of fixing it at 2, and sends neither club_type,
     * channel, sort nor limit. Only is_index 1, the optional keys and area code, and the location
     * are sent alongside the shared pages value.
     */
    public void getHotMiniClubList(int type, String keys, String areaCode, double lat, double lon) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);

        if (!TextUtils.isEmpty(areaCode)) {
            map.put("area_code", areaCode);
        }
        if (lat != 0) {
            map.put("lat", lat);
            map.put("lon", lon);
        } else {
            map.put("lat", 0);
            map.put("lon", 0);
        }
        if (!TextUtils.isEmpty(keys)) {
            map.put("keys", keys);
        }
        map.put("is_index", 1);
        map.put("type", type);
        map.put("pages", pages);
        mModel.getHotMiniClubList(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<HotMiniClubResultBean>>() {
                    @Override
                    public void onSuccess(BaseResult<HotMiniClubResultBean> result) {
                        if (getView() == null) return;
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            pages++;
                            getView().setHotMiniCLub(result.data);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) return;
                        getView().setHotMiniCLubFailed();
                    }
                });
    }

    /**
     * Resets the shared page counter used by all three request methods, typically to 1 before
     * reloading a list from the start.
     */
    public void setPages(int pages) {
        this.pages = pages;
    }

    /**
     * Exposes the page that the next request will ask for; after n successful responses from a
     * start of 1 it returns n + 1.
     */
    public int getPages() {
        return pages;
    }
}
