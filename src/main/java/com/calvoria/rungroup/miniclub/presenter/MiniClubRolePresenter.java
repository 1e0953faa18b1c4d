/*
 * Fetches the list of roles defined for a club and passes it to the role view. The club id and the
 * inherited mLoginKey go through WillRequestUtil.getAppCommParams to the Retrofit model created in
 * init. The request runs on the IO scheduler and the callbacks on the main thread. Unlike the
 * role-person presenters, both transport errors and rejected results call getClubRoleFailed, so
 * the view hears back on every outcome while it is attached.
 */
package com.calvoria.rungroup.miniclub.presenter;

import com.calvoria.rungroup.club.view.IClubRoleView;
import com.calvoria.rungroup.miniclub.model.IMiniClubRoleModel;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ClubRoleBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class MiniClubRolePresenter extends BasePresenter<IClubRoleView> {


    private IMiniClubRoleModel mModel;

    public MiniClubRolePresenter(IClubRoleView v) {
        super(v);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IMiniClubRoleModel.class);
    }

    /**
     * Asks for all roles of clubId, with no paging. Each call requests the whole list again.
     */
    public void getClubRoleList(int clubId){
        HashMap<String,Object> map = new HashMap<>();
        map.put("token",mLoginKey);
        map.put("club_id",clubId);
        mModel.getClubRoleList(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<ClubRoleBean>>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if(getView() == null){
                            return;
                        }
                        getView().getClubRoleFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<List<ClubRoleBean>> result) {
                        if(getView() == null){
                            return;
                        }
                        // Only a result that ServerErrorUtil accepts delivers its list. Any other
                        // result goes to getClubRoleFailed, the same method a transport failure
                        // uses.
                        if(ServerErrorUtil.isSuccess(result,true)){
                            getView().getClubRole(result.data);
                        }else{
                            getView().getClubRoleFailed();
                        }
                    }
                });
    }
}
