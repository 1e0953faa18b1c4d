/*
 * Sends a new department order for the server to save and tells the view whether it worked. init
 * creates mIDepartmentModel from the application's Retrofit instance and has to run before sort.
 * The request holds only the inherited mLoginKey and the ids string, and the result's data is
 * never read.
 */
package com.calvoria.rungroup.rungroupmain.manage.presenter;

import com.calvoria.rungroup.rungroupmain.manage.model.ISortDepartmentModel;
import com.calvoria.rungroup.rungroupmain.manage.view.ISortDepartmentView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class SortDepartmentPresenter extends BasePresenter<ISortDepartmentView> {

    private ISortDepartmentModel mIDepartmentModel;

    public SortDepartmentPresenter(ISortDepartmentView view) {
        super(view);
    }

    @Override
    public void init() {
        mIDepartmentModel = BaseApplication.instance().getApiRetrofit().create(ISortDepartmentModel.class);
    }

    /**
     * department_ids is sent exactly as the caller built it; this method neither parses nor checks
     * its format, so getting the order and separators right is up to the caller.
     */
    public void sort(String department_ids){
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",mLoginKey);
        params.put("department_ids",department_ids);
        mIDepartmentModel.sort(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null){
                            return;
                        }
                        // Both failure paths, onFail and a server-side error, end in
                        // sortDepartmentFailed, so the view always hears back unless it has
                        // detached.
                        getView().sortDepartmentFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if (getView() == null){
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result,true)){
                            getView().sortDepartmentSuccess();
                        }else {
                            getView().sortDepartmentFailed();
                        }
                    }
                });
    }
}
