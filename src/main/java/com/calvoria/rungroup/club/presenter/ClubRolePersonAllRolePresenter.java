/*
 * Handles one user's roles in a club: it lists the roles the user holds, removes the user from one
 * role group, or removes the user from all of them. Each call posts the token, company and club
 * ids, plus the ids it needs, through the model created in init on the IO scheduler, with results
 * delivered on the main thread. Only accepted results reach the view. A rejected response or a
 * failure produces no callback, so the view gets no signal that a removal did not happen.
 */
package com.calvoria.rungroup.club.presenter;

import com.calvoria.rungroup.club.model.IClubRolePersonAllRoleModel;
import com.calvoria.rungroup.club.view.IClubRolePersonAllRoleView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ClubRolePersonAllRoleBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class ClubRolePersonAllRolePresenter extends BasePresenter<IClubRolePersonAllRoleView> {
    private IClubRolePersonAllRoleModel mModel;

    public ClubRolePersonAllRolePresenter(IClubRolePersonAllRoleView view) {
        super(view);
    }

    /**
     * Differs from deleteRolePerson only by leaving out group_id and by using its own endpoint,
     * deleteAllRolePerson.
     */
    public void deleteAllRolePerson(int companyId, int clubId, int userId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("company_id", companyId);
        map.put("club_id", clubId);
        map.put("user_id", userId);
        mModel.deleteAllRolePerson(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if(getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().deleteAllRoleAllSuccess();
                        }
                    }

                    // The result of getView() is discarded, so a failure reaches neither the view
                    // nor the user.
                    @Override
                    public void onFail(Throwable e) {
                        getView();
                    }
                });
    }

    public void deleteRolePerson(int companyId, int clubId, int groupId, int userId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("company_id", companyId);
        map.put("club_id", clubId);
        map.put("group_id", groupId);
        map.put("user_id", userId);
        mModel.deleteRolePerson(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if(getView() == null) {
                            return;
                        }
                        // The success callback carries no data. Any refreshed role list has to
                        // come from a new getClubRolePerson call or from the view's own state.
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().deleteRolePersonSuccess();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        getView();
                    }
                });
    }



    /**
     * Although the name matches ClubRolePersonPresenter's method, this one takes a user id instead
     * of a group id. It calls getClubRolePersonAllRole and yields a ClubRolePersonAllRoleBean.
     */
    public void getClubRolePerson(int companyId, int clubId, int userId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("company_id", companyId);
        map.put("club_id", clubId);
        map.put("user_id", userId);
        mModel.getClubRolePersonAllRole(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<ClubRolePersonAllRoleBean>>() {
                    @Override
                    public void onSuccess(BaseResult<ClubRolePersonAllRoleBean> result) {
                        if(getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().getClubRolePersonAllRole(result.data);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        getView();
                    }
                });
    }


    @Override
    public void init() {
        // All three requests use this model, so init must run before any of them.
        mModel = BaseApplication.instance().getApiRetrofit().create(IClubRolePersonAllRoleModel.class);
    }
}
