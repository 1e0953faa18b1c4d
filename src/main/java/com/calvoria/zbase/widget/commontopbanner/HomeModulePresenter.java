/*
 * Requests the top modules for one page and hands them to an IHomeModuleView. getModuleInfo builds
 * a query from the login key, the page id and any known location. The request runs on the io
 * scheduler and its result arrives on the main thread. init must run first, because mModel is
 * created only there.
 */
package com.calvoria.zbase.widget.commontopbanner;

import android.text.TextUtils;

import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.HomeLocationBean;
import com.calvoria.zbase.bean.HomeModuleResultBean;
import com.calvoria.zbase.bean.eventbus.EventHideSkeleton;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeModulePresenter extends BasePresenter<IHomeModuleView> {

    private IHomeModuleModel mModel;

    public HomeModulePresenter(IHomeModuleView homeBannerView) {
        super(homeBannerView);
    }

    /**
     * 获取顶部模块
     * @param pageId
     */
    public void getModuleInfo(int pageId) {
        // The current location may be null, and then no location fields are sent.
        HomeLocationBean currentLocation = BaseApplication.instance().getCurrentLocation();
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("title_id", pageId);
        // area_code needs a non-empty location id. Coordinates are added only when lat is
        // non-zero, so a latitude of exactly 0 sends neither lat nor lon; lon itself is never
        // checked.
        if (null != currentLocation && !TextUtils.isEmpty(currentLocation.id)) {
            map.put("area_code", currentLocation.id);
            if (currentLocation.lat != 0) {
                map.put("lat", currentLocation.lat);
                map.put("lon", currentLocation.lon);
            }
        }
        // WillRequestUtil merges the app's common parameters into the map before the request is
        // made.
        mModel.getModuleInfo(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<HomeModuleResultBean>>>() {
                    @Override
                    public void onFail(Throwable throwable) {
                        // This event is posted even when the view has gone, and on failure the
                        // view receives nothing.
                        EventBus.getDefault().post(new EventHideSkeleton(1));
                        if (null == getView()) {
                            return;
                        }
                    }

                    @Override
                    public void onSuccess(BaseResult<List<HomeModuleResultBean>> homeModuleResultBeanBaseResult) {
                        // The view may have been detached while the request was running, and then
                        // the result is dropped.
                        if (null == getView()) {
                            return;
                        }
                        // Only results that ServerErrorUtil accepts reach the view.
                        if (ServerErrorUtil.isSuccess(homeModuleResultBeanBaseResult, true)) {
                            getView().setHomeModule(homeModuleResultBeanBaseResult.data);
                        }
                    }
                });
    }

    @Override
    public void init() {
        // Retrofit generates the IHomeModuleModel implementation from the application's shared
        // instance.
        mModel = BaseApplication.instance().getApiRetrofit().create(IHomeModuleModel.class);
    }
}
