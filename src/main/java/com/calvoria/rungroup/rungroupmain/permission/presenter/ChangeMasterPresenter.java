/*
 * Sends two kinds of form POST through the Retrofit model, one to club/change_manage and one to
 * company/edit_super_admin. Each runs on an IO thread, with the result delivered on the Android
 * main thread. Both methods add the company id and mLoginKey as token and pass the map through
 * WillRequestUtil.getAppCommParams. A ServerErrorUtil.isSuccess pass goes to the view's matching
 * success callback; a rejected result or a transport error goes to its failure callback. mModel is
 * only assigned in init, so init must come before either request.
 */
package com.calvoria.rungroup.rungroupmain.permission.presenter;

import com.calvoria.rungroup.rungroupmain.permission.model.IChangeMasterModel;
import com.calvoria.rungroup.rungroupmain.permission.view.IChangeMasterView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ChangeMasterPresenter extends BasePresenter<IChangeMasterView> {

    private IChangeMasterModel mModel;

    public ChangeMasterPresenter(IChangeMasterView iView) {
        super(iView);
    }

    /**
     * Sends newMasterId under the key user_id, together with company_id and club_id. Only the
     * club-specific success and failure callbacks on the view are used.
     */
    public void changeClubMaster(int companyId, int newMasterId, int clubId){
        Map<String,Object> map = new HashMap<>();
        map.put("company_id",companyId);
        map.put("user_id",newMasterId);
        map.put("club_id",clubId);
        map.put("token",mLoginKey);
        mModel.changeClubMaster(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if(getView() == null){
                            return;
                        }
                        getView().changeClubMasterFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> baseResult) {
                        // When getView returns null, the response is dropped, so nothing is called
                        // on a missing view.
                        if(getView() == null){
                            return;
                        }
                        if(ServerErrorUtil.isSuccess(baseResult,true)){
                            getView().changeClubMasterSuccess();
                        }else{
                            getView().changeClubMasterFailed();
                        }
                    }
                });
    }

    /**
     * Unlike changeClubMaster, the new master is identified by a String sent under the key phone
     * rather than by a numeric user id, and no club id is sent.
     */
    public void changeMaster(int companyId, String newMasterId){
        Map<String,Object> map = new HashMap<>();
        map.put("phone",newMasterId);
        map.put("company_id",companyId);
        map.put("token",mLoginKey);
        mModel.changeMaster(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if(getView() == null){
                            return;
                        }
                        getView().changeMasterFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> baseResult) {
                        if(getView() == null){
                            return;
                        }
                        if(ServerErrorUtil.isSuccess(baseResult,true)){
                            getView().changeMasterSuccess();
                        }else{
                            getView().changeMasterFailed();
                        }
                    }
                });
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IChangeMasterModel.class);
    }
}
