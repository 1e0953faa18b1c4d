/*
 * Reads all the roles held by one club member and removes that member from one role or from every
 * role. Each method sends the inherited mLoginKey plus ids through
 * WillRequestUtil.getAppCommParams to the Retrofit model. The work runs on the IO scheduler, and
 * the callbacks run on the main thread. In all three methods, onFail calls only getView() and
 * notifies nothing. The view hears back only when a response arrives while the view is still
 * attached and ServerErrorUtil accepts the result. init must run first, because every request
 * dereferences mModel.
 */
package com.calvoria.rungroup.miniclub.presenter;

import com.calvoria.rungroup.club.view.IClubRolePersonAllRoleView;
import com.calvoria.rungroup.miniclub.model.IMiniClubRolePersonAllRoleModel;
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

public class MiniClubRolePersonAllRolePresenter extends BasePresenter<IClubRolePersonAllRoleView> {



    /**
     * The Retrofit proxy created in init. It stays null until init has run.
     */
    private IMiniClubRolePersonAllRoleModel mModel;

    public MiniClubRolePersonAllRolePresenter(IClubRolePersonAllRoleView view){
        super(view);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IMiniClubRolePersonAllRoleModel.class);
    }

    /**
     * Asks for every role that userId holds in clubId, and hands the returned bean to
     * getClubRolePersonAllRole.
     */
    public void getClubRolePerson(int clubId,int userId){
        HashMap<String,Object> map = new HashMap<>();
        map.put("token",mLoginKey);
        map.put("club_id",clubId);
        map.put("user_id",userId);

        mModel.getClubRolePersonAllRole(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<ClubRolePersonAllRoleBean>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // Calls getView() and ignores the value, so on a transport failure no view
                        // method is called.
                        getView();
                    }

                    @Override
                    public void onSuccess(BaseResult<ClubRolePersonAllRoleBean> result) {
                        if(getView() == null){
                            return;
                        }
                        if(ServerErrorUtil.isSuccess(result,true)){
                            getView().getClubRolePersonAllRole(result.data);
                        }
                    }
                });

    }

    /**
     * roleId is sent under the key "group_id", and memberId under "user_id". When the result is
     * accepted, deleteRolePersonSuccess is called with no data.
     */
    public void deleteRolePerson(int clubId, int roleId, int memberId){
        HashMap<String,Object> map = new HashMap<>();
        map.put("token",mLoginKey);
        map.put("club_id",clubId);
        map.put("group_id",roleId);
        map.put("user_id",memberId);

        mModel.deleteRolePerson(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable e) {
                        getView();
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if(getView() == null){
                            return;
                        }
                        if(ServerErrorUtil.isSuccess(result,true)){
                            getView().deleteRolePersonSuccess();
                        }
                    }
                });
    }

    /**
     * Sends only the club and the member, with no group_id. The view's deleteAllRoleAllSuccess is
     * called only for an accepted result.
     */
    public void deleteAllRolePerson(int clubId, int memberId){
        HashMap<String,Object> map = new HashMap<>();
        map.put("token",mLoginKey);
        map.put("club_id",clubId);
        map.put("user_id",memberId);
        mModel.deleteAllRolePerson(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable e) {
                        getView();
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if(getView() == null){
                            return;
                        }
                        if(ServerErrorUtil.isSuccess(result,true)){
                            getView().deleteAllRoleAllSuccess();
                        }
                    }
                });
    }

}
