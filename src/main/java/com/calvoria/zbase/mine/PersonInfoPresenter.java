/*
 * Fetches a user's profile for an IPersonInfoView. When the profile is the signed-in user's own,
 * it also caches a few of its values in SharedPreferences. getPersonData adds the viewed user's id
 * and a location to the token. init must run first to create the Retrofit service.
 */
package com.calvoria.zbase.mine;

import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.HomeLocationBean;
import com.calvoria.zbase.bean.PersonDataBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class PersonInfoPresenter extends BasePresenter<IPersonInfoView> {

    public PersonInfoApi mPersonInfoApi;

    public PersonInfoPresenter(IPersonInfoView iPersonInfoView) {
        super(iPersonInfoView);
    }

    public void getPersonData(final long view_user_id) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        if (view_user_id > 0) {
            params.put("view_user_id", view_user_id);
        }
        // The location is chosen in order: the manYou location when it is set, else the current
        // location, else no lat or lon at all.
        HomeLocationBean mCurrentLocation = BaseApplication.instance().getCurrentLocation();
        HomeLocationBean manYouLocation = BaseApplication.instance().getManYouLocation();
        if (manYouLocation != null) {
            params.put("lat", manYouLocation.lat);
            params.put("lon", manYouLocation.lon);
        } else if (mCurrentLocation != null) {
            params.put("lat", mCurrentLocation.lat);
            params.put("lon", mCurrentLocation.lon);
        }
        mPersonInfoApi.getPersonData(WillRequestUtil.getAppCommParams(params)).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<PersonDataBean>>(){

                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                    }

                    @Override
                    public void onSuccess(BaseResult<PersonDataBean> result) {
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            // The view receives the data before the caching below, for any user
                            // being viewed.
                            getView().setPersonData(result.data);
                            // Own-profile check: the stored "UID" string is parsed as an int, with
                            // "0" when it is absent. Example: stored "42" with view_user_id 42 or
                            // 0 caches age, my_join_count and open_save_ai_img; view_user_id 7
                            // caches nothing.
                            int uid = Integer.parseInt(SharedPreferencesUtil.getInstance().getString("UID", "0"));
                            if (view_user_id == 0 || view_user_id == uid) {
                                SharedPreferencesUtil.getInstance().putInt("KEY_AGE", result.data.age);
                                SharedPreferencesUtil.getInstance().putInt("KEY_MY_JOIN_COUNT", result.data.my_join_count);
                                SharedPreferencesUtil.getInstance().putInt("KEY_MY_SAVE_AI_IMG", result.data.open_save_ai_img);
                            }
                        }
                    }
                });
    }

    @Override
    public void init() {
        mPersonInfoApi = BaseApplication.instance().getApiRetrofit().create(PersonInfoApi.class);
    }
}
