/*
 * Requests the company/company_son_admin_list data through the Retrofit model on an IO thread. The
 * returned RunGroupUserBean list goes to the view on the Android main thread. The request carries
 * only company_id and mLoginKey as token, passed through WillRequestUtil.getAppCommParams. mModel
 * is assigned in init, which must run before childMaster.
 */
package com.calvoria.rungroup.rungroupmain.permission.presenter;

import com.calvoria.rungroup.rungroupmain.permission.model.IChildMasterModel;
import com.calvoria.rungroup.rungroupmain.permission.view.IChildMasterView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.RunGroupUserBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChildMasterPresenter extends BasePresenter<IChildMasterView> {

    private IChildMasterModel mModel;

    public ChildMasterPresenter(IChildMasterView iView) {
        super(iView);
    }

    public void childMaster(int companyId){

        Map<String,Object> map = new HashMap<>();
        map.put("company_id",companyId);
        map.put("token",mLoginKey);
        mModel.childMaster(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<RunGroupUserBean>>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if(getView() == null){
                            return;
                        }
                        getView().getChildMasterFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<List<RunGroupUserBean>> baseResult) {
                        if(getView() == null){
                            return;
                        }
                        // When ServerErrorUtil.isSuccess accepts the result, baseResult.data is
                        // passed on as is, with no null or empty check, so the view receives
                        // whatever list the response held. A rejected result is reported the same
                        // way as a transport error.
                        if(ServerErrorUtil.isSuccess(baseResult,true)){
                            getView().getChildMasterSuccess(baseResult.data);
                        }else{
                            getView().getChildMasterFailed();
                        }
                    }
                });
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IChildMasterModel.class);
    }
}
