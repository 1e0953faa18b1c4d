/*
 * Sends a request to create a department under a company and reports the outcome to an
 * IAddDepartmentView. create() builds a parameter map with the inherited mLoginKey, passes it
 * through WillRequestUtil.getAppCommParams, and subscribes to the model's call on an IO thread,
 * with results delivered on the Android main thread. init() must have set mModel before create()
 * runs, because create() uses it directly.
 */
package com.calvoria.rungroup.rungroupmain.manage.presenter;

import com.calvoria.rungroup.rungroupmain.manage.bean.AddDepartmentBean;
import com.calvoria.rungroup.rungroupmain.manage.model.IAddDepartmentModel;
import com.calvoria.rungroup.rungroupmain.manage.view.IAddDepartmentView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class AddDepartmentPresenter extends BasePresenter<IAddDepartmentView> {

    private IAddDepartmentModel mModel;

    public AddDepartmentPresenter(IAddDepartmentView iView) {
        super(iView);
    }

    /**
     * 创建机构
     * @param companyid 总机构id
     * @param pid 上级机构id
     * @param name 机构名称
     */
    public void create(int companyid, int pid, String name){
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("companyid", companyid);
        map.put("pid", pid);
        map.put("name", name);
        // The request runs on Schedulers.io() and the callbacks arrive on the main thread, so they
        // can touch the view directly.
        mModel.create(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<AddDepartmentBean>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // The view may be gone by the time the response arrives. Both callbacks
                        // return early in that case, so the failure toast is not shown either.
                        if(getView() == null){
                            return;
                        }
                        ToastUtil.showLong(AppUtils.getApp(), "添加失败");
                        getView().addFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<AddDepartmentBean> result) {
                        if(getView() == null){
                            return;
                        }
                        // Only a result accepted by ServerErrorUtil.isSuccess hands the new
                        // department id from result.data to the view. Any other result goes to
                        // addFailed, as a network error does, but without the failure toast.
                        if(ServerErrorUtil.isSuccess(result,true)){
                            getView().addSuccess(result.data.departmentid);
                        } else {
                            getView().addFailed();
                        }
                    }
                });
    }

    @Override
    public void init() {
        // Builds the Retrofit-backed implementation of IAddDepartmentModel; create() relies on
        // this having run first.
        mModel = BaseApplication.instance().getApiRetrofit().create(IAddDepartmentModel.class);
    }
}
