/*
 * Creates and deletes club role groups for the club role view. createClubRole sends a role name
 * with a set of permission flags. deleteClubRole sends only the club and group ids. Both put the
 * inherited login token in a parameter map, pass it through WillRequestUtil.getAppCommParams to
 * the Retrofit model created in init, and handle the answer on the Android main thread.
 * createClubRole always ends in a success or failure callback while the view is attached.
 * deleteClubRole calls the view only when the server accepts the result.
 */
package com.calvoria.rungroup.miniclub.presenter;

import com.calvoria.rungroup.club.view.IClubCreateRoleView;
import com.calvoria.rungroup.miniclub.model.IMiniCreateClubRoleModel;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class MiniClubCreateRolePresenter extends BasePresenter<IClubCreateRoleView> {

    private IMiniCreateClubRoleModel mModel;

    public MiniClubCreateRolePresenter(IClubCreateRoleView v) {
        super(v);
    }

    @Override
    public void init() {
        // Both request methods use mModel, which exists only after init.
        mModel = BaseApplication.instance().getApiRetrofit().create(IMiniCreateClubRoleModel.class);
    }

    /**
     * Each int permission flag is turned into a decimal string by concatenating with "", so
     * canEdit 1 goes out as "1". companyId and name stay as their own types. Flags go under
     * snake_case keys such as can_group_pay.
     */
    public void createClubRole(int companyId,String name,int canActivity,int canManage,int canEdit,int canUp,int canGroupPay,int canShop,int groupId,int canCoupon) {
        HashMap<String,Object> parameters = new HashMap<>();
        parameters.put("token",mLoginKey);
        parameters.put("club_id",companyId);
        parameters.put("name",name);
        parameters.put("can_activity",""+canActivity);
        parameters.put("can_manage",""+canManage);
        parameters.put("can_edit",""+canEdit);
        parameters.put("can_up",""+canUp);
        parameters.put("can_group_pay",""+canGroupPay);
        // groupId is sent only when it is above zero. For example, groupId 3 adds group_id="3",
        // while groupId 0 leaves the key out.
        if (groupId > 0)
            parameters.put("group_id",""+groupId);
        parameters.put("can_coupon",""+canCoupon);
        parameters.put("can_shop",""+canShop);
        mModel.createClubRole(WillRequestUtil.getAppCommParams(parameters))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onSuccess(BaseResult<Object> data) {
                        // A response for a detached view is dropped.
                        if (getView() == null) {
                            return;
                        }
                        boolean success = ServerErrorUtil.isSuccess(data, true);
                        if (success) {
                            getView().createClubRoleSuccess();
                        }else {
                            getView().createClubRoleFailed();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {

                        if (getView() == null) {
                            return;
                        }
                        // A transport failure gives the view the same createClubRoleFailed as a
                        // server rejection.
                        getView().createClubRoleFailed();
                    }
                });
    }

    public void deleteClubRole(int companyId,int groupId) {
        HashMap<String,Object> parameters = new HashMap<>();
        parameters.put("token",mLoginKey);
        parameters.put("club_id",companyId);
        parameters.put("group_id",groupId);
        mModel.deleteClubRole(WillRequestUtil.getAppCommParams(parameters))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onSuccess(BaseResult<Object> data) {
                        if (getView() == null) {
                            return;
                        }
                        // Only an accepted result reaches the view. A rejected result, or a
                        // transport failure in onFail, leaves the view without any callback for
                        // the delete.
                        boolean success = ServerErrorUtil.isSuccess(data, true);
                        if (success) {
                            getView().deleteClubRoleSuccess();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {

                        if (getView() == null) {
                            return;
                        }
                    }
                });
    }
}
