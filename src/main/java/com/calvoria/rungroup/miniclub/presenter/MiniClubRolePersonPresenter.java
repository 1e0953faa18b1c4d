/*
 * Loads the member list of one club role and passes it to the role-person view. The club and group
 * ids, plus the inherited mLoginKey, go through WillRequestUtil.getAppCommParams to the Retrofit
 * model created in init. The request runs on the IO scheduler and the callback on the main thread.
 * The view gets data only when it is still attached and ServerErrorUtil accepts the result.
 */
package com.calvoria.rungroup.miniclub.presenter;

import com.calvoria.rungroup.club.view.IClubRolePersonView;
import com.calvoria.rungroup.miniclub.model.IMiniClubRolePersonModel;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ClubRolePersonBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class MiniClubRolePersonPresenter extends BasePresenter<IClubRolePersonView> {

    private IMiniClubRolePersonModel mModel;

    public MiniClubRolePersonPresenter(IClubRolePersonView v) {
        super(v);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IMiniClubRolePersonModel.class);
    }


    /**
     * groupId identifies the role. It is sent under "group_id" next to "club_id".
     */
    public void getClubRolePerson(int clubId,int groupId){
        HashMap<String,Object> map = new HashMap<>();
        map.put("token",mLoginKey);
        map.put("club_id",clubId);
        map.put("group_id",groupId);

        mModel.getClubRolePerson(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<ClubRolePersonBean>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // Only calls getView(), so a transport failure triggers no view callback.
                        getView();
                    }

                    @Override
                    public void onSuccess(BaseResult<ClubRolePersonBean> result) {
                        if(getView() == null){
                            return;
                        }
                        if(ServerErrorUtil.isSuccess(result,true)){
                            getView().getClubRolePerson(result.data);
                        }
                    }
                });
    }
}
