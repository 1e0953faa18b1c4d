/*
 * Sends requests that toggle two club switches, open-auth and open-invite, and reports the new
 * value back to an IClubSwitchView. Each change method builds a parameter map from the login key,
 * company id, club id and desired status. It passes the map through
 * WillRequestUtil.getAppCommParams and subscribes to the Retrofit call, so the request runs on the
 * IO scheduler and the callbacks run on the Android main thread. init creates the Retrofit model
 * and must run before either change method, because mModel is only assigned there.
 */
package com.calvoria.rungroup.club.presenter;

import com.calvoria.rungroup.club.model.ClubSwitchModel;
import com.calvoria.rungroup.club.view.IClubSwitchView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class ClubSwitchPresenter extends BasePresenter<IClubSwitchView> {

    /**
     * Retrofit-generated API that stays null until init runs, so calling changeOpenAuth or
     * changeOpenInvite earlier throws NullPointerException.
     */
    private ClubSwitchModel mModel;

    public ClubSwitchPresenter(IClubSwitchView view) {
        super(view);
    }

    /**
     * 修改俱乐部开放认证开关
     */
    public void changeOpenAuth(int companyId, int clubId, int status) {
        HashMap<String, Object> map = new HashMap<>();
        // mLoginKey is inherited from BasePresenter and is sent under the token key.
        map.put("token", mLoginKey);
        map.put("company_id", companyId);
        map.put("club_id", clubId);
        map.put("status", status);

        mModel
                .changeOpenAuth(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // The view may already be detached when the response arrives; a failed
                        // request calls nothing on the view, so its switch state stays as it was.
                        if (getView() == null) {
                            return;
                        }

                    }

                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            // The view gets back the status that was requested, not a value read
                            // from the response; for example, sending status 1 ends in
                            // setOpenAuth(1).
                            getView().setOpenAuth(status);
                        }
                    }
                });

    }

    /**
     * 邀请
     */
    public void changeOpenInvite(int companyId, int clubId, int status) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("company_id", companyId);
        map.put("club_id", clubId);
        map.put("status", status);


        mModel
                .changeOpenInvite(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }

                    }

                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            // As for open-auth, the requested status is echoed to setOpenInvite
                            // only when ServerErrorUtil reports success.
                            getView().setOpenInvite(status);
                        }
                    }
                });

    }


    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(ClubSwitchModel.class);
    }
}
