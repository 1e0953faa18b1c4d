/*
 * Requests the sign-in days of one company between a start and end date and passes the list to the
 * bound view. The model is a Retrofit proxy created in init, which has to run before
 * getVipSignDays. The call runs on the io scheduler and is observed on the main thread; no loading
 * dialog is touched here.
 */
package com.calvoria.rungroup.rungroupmain.main.presenter;

import com.calvoria.rungroup.rungroupmain.main.model.VipSignDaysModel;
import com.calvoria.rungroup.rungroupmain.main.view.IVipSignListView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.VipSignDaysBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VipSignDaysPresenter extends BasePresenter<IVipSignListView> {

    private VipSignDaysModel mModel;

    public VipSignDaysPresenter(IVipSignListView view) {
        super(view);
    }


    //获取签到日期
    public void getVipSignDays(int companyId,String start_date,String end_date) {
        // The dates go into the request exactly as the caller passes them; no format or ordering
        // check is made here.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("token", mLoginKey);
        params.put("company_id", companyId);
        params.put("start_date", start_date);
        params.put("end_date", end_date);

        Map<String, Object> appCommParams = WillRequestUtil.getAppCommParams(params);
        mModel.getVipSignDays(appCommParams).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<VipSignDaysBean>>>() {
                    @Override
                    public void onSuccess(BaseResult<List<VipSignDaysBean>> result) {
                        // Skips delivery when the view has detached before the response arrived.
                        if(getView() == null) {
                            return;
                        }
                        // The list is forwarded only when isSuccess accepts the result, so on a
                        // rejected result the view simply receives nothing.
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().getVipSignDays(result.data);

                        }
                    }
                    @Override
                    public void onFail(Throwable throwable) {
                        if(getView() == null) {
                            return;
                        }
                    }
                });
    }


    @Override
    public void init() {
        // Assigns the only model this presenter uses; until then mModel is null.
        mModel = BaseApplication.instance().getApiRetrofit().create(VipSignDaysModel.class);
    }
}
