/*
 * Saves run group data that the caller has already put into a parameter map. The server's status
 * code then decides which of four outcomes is shown. init creates the Retrofit model before
 * saveCompany uses it. The request runs on the IO scheduler, and the result comes back on the main
 * thread. The loading dialog is closed on every outcome.
 */
package com.calvoria.rungroup.rungroupmain.main.presenter;

import com.calvoria.rungroup.rungroupmain.main.bean.EditCompanyResultBean;
import com.calvoria.rungroup.rungroupmain.main.model.IEditRunGroupModel;
import com.calvoria.rungroup.rungroupmain.main.view.IEditRunGroupView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.utils.WillRequestUtil;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class EditRunGroupPresenter extends BasePresenter<IEditRunGroupView> {

    private IEditRunGroupModel mModel;

    public EditRunGroupPresenter(IEditRunGroupView iEditRunGroupView) {
        super(iEditRunGroupView);
    }

    @Override
    public void init() {
        // saveCompany dereferences mModel, so this must run first.
        mModel = BaseApplication.instance().getApiRetrofit().create(IEditRunGroupModel.class);
    }

    /**
     * The token is written into the caller's own map, so the map must be mutable. A caller that
     * reuses the map will find the token key already in it.
     */
    public void saveCompany(Map<String, Object> params) {
        params.put("token", mLoginKey);
        mModel.saveCompany(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<EditCompanyResultBean>>() {
                    @Override
                    public void onFail(Throwable e) {
                        LoadingDialogUtil.getInstance().dismiss();
                        if (getView() == null)
                            return;
                        // The error is logged only when the view is still present. After the view
                        // is gone, failures go unrecorded.
                        WillLogger.e("saveCompany", e.toString());
                    }

                    @Override
                    public void onSuccess(BaseResult<EditCompanyResultBean> result) {
                        LoadingDialogUtil.getInstance().dismiss();
                        if (getView() == null)
                            return;
                        // The code is checked directly instead of through ServerErrorUtil. For
                        // example, 200 calls editSuccess, 1110 calls jumpCompanyDetail with
                        // result.data.company_id, 1100 calls showTip, and any other code such as
                        // 500 shows result.msg as a long toast.
                        int code = result.code;
                        if(code == 200) {
                            getView().editSuccess();
                        } else if (code == 1110) {
                            getView().jumpCompanyDetail(result.data.company_id);
                        }else if (code == 1100){
                            getView().showTip();
                        } else {
                            ToastUtil.showLong(result.msg);
                        }
                    }
                });
    }
}
