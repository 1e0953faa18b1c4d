/*
 * Builds the form fields for the company/add_company_son_admin request and sends them through the
 * Retrofit model on an IO thread. The outcome goes to the attached view on the Android main
 * thread. The model is created in init from the application's shared Retrofit instance, so init
 * must have run before addChildMaster, or mModel is still null. A transport error and a result
 * that ServerErrorUtil.isSuccess rejects both end in addChildMasterFailed.
 */
package com.calvoria.rungroup.rungroupmain.permission.presenter;

import com.calvoria.rungroup.rungroupmain.permission.model.IAddChildMasterModel;
import com.calvoria.rungroup.rungroupmain.permission.view.IAddChildMasterView;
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

public class AddChildMasterPresenter extends BasePresenter<IAddChildMasterView> {

    private IAddChildMasterModel mModel;

    public AddChildMasterPresenter(IAddChildMasterView iView) {
        super(iView);
    }

    /**
     * type selects which admin ids are sent: 0 sends only newSonAdminId, 2 sends only
     * oldSonAdminId, and 1 sends both. Any other value sends neither id, only company_id and
     * token. For example, type 1 with old 5 and new 9 puts both keys in the map.
     */
    public void addChildMaster(int type,int companyId, int newSonAdminId,int oldSonAdminId){
        Map<String,Object> map = new HashMap<>();
        if(type == 0){
            map.put("new_son_admin_id",newSonAdminId);
        }
        if(type == 2){
            map.put("old_son_admin_id",oldSonAdminId);
        }
        if(type == 1){
            map.put("old_son_admin_id",oldSonAdminId);
            map.put("new_son_admin_id",newSonAdminId);
        }
        map.put("company_id",companyId);
        map.put("token",mLoginKey);
        mModel.addChildMaster(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if(getView() == null){
                            return;
                        }
                        getView().addChildMasterFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> baseResult) {
                        if(getView() == null){
                            return;
                        }
                        if(ServerErrorUtil.isSuccess(baseResult,true)){
                            getView().addChildMasterSuccess();
                        }else{
                            getView().addChildMasterFailed();
                        }
                    }
                });
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IAddChildMasterModel.class);
    }
}
