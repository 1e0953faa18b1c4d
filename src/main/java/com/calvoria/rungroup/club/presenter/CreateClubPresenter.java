/*
 * Submits the club form in one request and tells an ICreateClubView whether it worked. The form
 * covers logo, name, description, an optional picture list, province, city, area, address and
 * coordinates. createClub fills a parameter map, runs the Retrofit call on the IO scheduler and
 * delivers the outcome on the Android main thread. init must run first because it creates mModel.
 */
package com.calvoria.rungroup.club.presenter;

import android.text.TextUtils;

import com.calvoria.rungroup.club.model.ICreateClubModel;
import com.calvoria.rungroup.club.view.ICreateClubView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class CreateClubPresenter extends BasePresenter<ICreateClubView> {

    private ICreateClubModel mModel;

    public CreateClubPresenter(ICreateClubView view) {
        super(view);
    }

    /**
     * 创建或者更新俱乐部
     */
    public void createClub(int companyId, String logo, String name, String desc, String piclist, String prov, String city, String area,
                           String address, String lat, String lon, int id) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("company_id", companyId);
        map.put("logo", logo);
        map.put("name", name);
        map.put("desc", desc);
        // TextUtils.isEmpty is true for both null and "", so in either case the piclist key is
        // left out of the request instead of being sent empty.
        if(!TextUtils.isEmpty(piclist)){
            map.put("piclist", piclist);
        }
        map.put("prov", prov);
        map.put("city", city);
        map.put("area", area);
        map.put("address", address);
        // Coordinates are passed on as the strings given, with no parsing or range check here.
        map.put("lat", lat);
        map.put("lon", lon);
        map.put("id", id);

        mModel
                .createClub(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        // A thrown error here and an unsuccessful result below both end in
                        // createClubFailed, so a view that is still attached gets exactly one of
                        // the two callbacks for each request.
                        getView().createClubFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().createClubSuccess();
                        } else {
                            getView().createClubFailed();
                        }

                    }
                });

    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(ICreateClubModel.class);
    }

}
