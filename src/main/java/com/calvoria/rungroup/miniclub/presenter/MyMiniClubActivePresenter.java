/*
 * Loads the current user's club activities page by page for a given position and passes each page
 * to the view. A page counter is sent with each request. It advances only on a successful response
 * and is reset through setPages1. Requests run on the RxJava IO scheduler, and results return on
 * the Android main thread, where they are dropped if no view is attached.
 */
package com.calvoria.rungroup.miniclub.presenter;

import com.calvoria.rungroup.miniclub.model.IMiniClubActiveModel;
import com.calvoria.rungroup.miniclub.view.IMiniClubAllActiveView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.MiniClubActiveListBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class MyMiniClubActivePresenter extends BasePresenter<IMiniClubAllActiveView> {

    private IMiniClubActiveModel mModel;
    /**
     * Next page for my_club_activity, starting at 1. It is unchanged after a failure, so the same
     * page is requested again.
     */
    private int pages1 = 1;
    private int pages2 = 1;

    public MyMiniClubActivePresenter(IMiniClubAllActiveView view) {
        super(view);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IMiniClubActiveModel.class);
    }

    public void my_club_activity(double lat, double lon) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        // Only lat is tested here. When lat is 0, both coordinates are sent as 0, so lat 0 with
        // lon 116.4 goes out as 0, 0.
        if (lat != 0) {
            map.put("lat", lat);
            map.put("lon", lon);
        } else {
            map.put("lat", 0);
            map.put("lon", 0);
        }
        // The counter is sent under the key pages.
        map.put("pages", pages1);
        mModel.my_club_activity(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<MiniClubActiveListBean>>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // A failure neither notifies the view nor advances the page.
                        if (getView() == null) {
                            return;
                        }
                    }

                    @Override
                    public void onSuccess(BaseResult<List<MiniClubActiveListBean>> result) {
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            // The counter advances before the view gets the list, so a call made
                            // from inside setMiniCLubAllActive already requests the following
                            // page.
                            pages1++;
                            getView().setMiniCLubAllActive(result.data);
                        }
                    }
                });
    }

    /**
     * Set this to 1 to start over from the first page.
     */
    public void setPages1(int pages1) {
        this.pages1 = pages1;
    }

}
