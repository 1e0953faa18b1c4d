/*
 * Fetches the full city list and delivers it to an IAllCityView. It follows the same flow as the
 * address request: init must first create the Retrofit model. The call runs on an io thread and is
 * observed on the main thread, and both outcomes dismiss the loading dialog. A result reaches
 * getAllCity only when getView() is not null and ServerErrorUtil.isSuccess accepts it.
 */
package com.calvoria.zbase.widget.address;

import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.CityBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class AllCityPresenter extends BasePresenter<IAllCityView> {

    private IAllCityModel mModel;

    public AllCityPresenter(IAllCityView view) {
        super(view);
    }

    public void getAllCity() {
        HashMap<String, Object> map = new HashMap<>();
        // The token and the parameters added by getAppCommParams go out as query parameters,
        // because IAllCityModel declares a GET.
        map.put("token", mLoginKey);
        mModel.getAllCity(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<CityBean>>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // Unlike the address request, a failure here is not logged; the dialog is
                        // closed and the view gets no callback.
                        LoadingDialogUtil.getInstance().dismiss();
                        getView();
                    }

                    @Override
                    public void onSuccess(BaseResult<List<CityBean>> result) {
                        LoadingDialogUtil.getInstance().dismiss();
                        if (getView() == null) return;
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().getAllCity(result.data);
                        }
                    }
                });
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IAllCityModel.class);
    }
}
