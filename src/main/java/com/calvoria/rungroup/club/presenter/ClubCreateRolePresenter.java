/*
 * Creates a club role with a set of permission flags, and deletes a role by group_id. Each request
 * is built from token, company and club ids, wrapped by WillRequestUtil.getAppCommParams, run on
 * the io scheduler, and delivered on the main thread. Role creation reports both success and
 * failure to the view. Deletion reports only success. init must run before either method, because
 * both use mModel.
 */
package com.calvoria.rungroup.club.presenter;

import com.calvoria.rungroup.club.model.ICreateClubRoleModel;
import com.calvoria.rungroup.club.view.IClubCreateRoleView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class ClubCreateRolePresenter extends BasePresenter<IClubCreateRoleView> {
    private ICreateClubRoleModel mModel;

    public ClubCreateRolePresenter(IClubCreateRoleView view) {
        super(view);
    }

    /**
     * The parameter names differ from the keys they fill: canStart goes to can_activity, canActive
     * to can_edit, canHead to can_up, and roleId to group_id. Each flag and roleId is turned into
     * a string with ""+, so canManage=1 is sent as "1". company_id and club_id stay numbers.
     */
    public void createClubRole(int comId, int clubId, String roleName, int canStart, int canManage, int canActive, int canNotice, int canHead, int roleId)    {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("company_id", comId);
        map.put("club_id", clubId);
        map.put("name", roleName);
        map.put("can_activity", ""+canStart);
        map.put("can_manage", ""+canManage);
        map.put("can_edit", ""+canActive);
        map.put("can_notice", ""+canNotice);
        map.put("can_up", ""+canHead);
        map.put("group_id", ""+roleId);

        mModel.createClubRole(WillRequestUtil.getAppCommParams(map))
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new CallBack<BaseResult<Object>>() {
                  @Override
                  public void onFail(Throwable e) {
                    if(getView() == null)   return;
                    // A failed call and a rejected response both end in createClubRoleFailed, so
                    // the view always leaves its pending state once the view is present.
                    getView().createClubRoleFailed();
                  }

                  @Override
                  public void onSuccess(BaseResult<Object> baseResult) {
                      if(getView() == null)   return;
                      if(ServerErrorUtil.isSuccess(baseResult, true))     {
                          getView().createClubRoleSuccess();
                      }   else {
                          getView().createClubRoleFailed();
                      }
                  }
              });
    }

    //俱乐部角色删除
    public void deleteClubRole(int comId, int clubId, int groupId) {
        // Here group_id is put in as an int, while createClubRole sends it as a string. Only a
        // response that isSuccess accepts reaches the view, through deleteClubRoleSuccess.
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("company_id", comId);
        map.put("club_id", clubId);
        map.put("group_id", groupId);

        mModel.deleteClubRole(WillRequestUtil.getAppCommParams(map))
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new CallBack<BaseResult<Object>>() {
                  @Override
                  public void onFail(Throwable e) {
                      if(getView() == null)   return;
                  }

                  @Override
                  public void onSuccess(BaseResult<Object> baseResult) {
                      if(getView() == null)   return;
                      if(ServerErrorUtil.isSuccess(baseResult, true))   {
                            getView().deleteClubRoleSuccess();
                      }
                  }
              });
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(ICreateClubRoleModel.class);
    }
}
