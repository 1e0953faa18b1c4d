/*
 * Fetches the user's sport records and hands them to the data-center view. init builds the
 * Retrofit service, and geDataCenter then needs that service. geDataCenter sends the login token
 * together with the common request parameters. The request runs on an IO thread and its result
 * comes back on the main thread. Each callback first checks that a view is still attached. It then
 * forwards data, failure or HTTP error to the matching IDataCenterView method.
 */
package com.calvoria.mine.datacenter.center.presenter;

import android.app.Activity;
import android.content.Intent;

import com.calvoria.mine.datacenter.center.DataCenterActivity;
import com.calvoria.mine.datacenter.center.bean.DataCenterBean;
import com.calvoria.mine.datacenter.center.model.ICenterDataModel;
import com.calvoria.mine.datacenter.center.view.IDataCenterView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class DataCenterPresenter extends BasePresenter<IDataCenterView> {

    /**
     * Created in init. It is null until init has run, so geDataCenter depends on init coming
     * first.
     */
    private ICenterDataModel mICenterDataModel;

    public DataCenterPresenter(IDataCenterView iView) {
        super(iView);
    }

    @Override
    public void init() {
        mICenterDataModel = BaseApplication.instance().getApiRetrofit().create(ICenterDataModel.class);
    }

    /**
     * Static helper that opens the data-center screen from any activity, without needing a
     * presenter instance.
     */
    public static void startSelf(Activity activity){
        activity.startActivity(new Intent(activity, DataCenterActivity.class));
    }

    public void geDataCenter(){
        HashMap<String,String> map = new HashMap<>();
        // mLoginKey comes from the base presenter and is sent as the token field.
        map.put("token",mLoginKey);

        // WillRequestUtil adds the common app parameters to the token map before the request is
        // built.
        mICenterDataModel.getDataCenter(WillRequestUtil.getAppCommParamsASecurity(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<DataCenterBean>>() {
                    @Override
                    public void onSuccess(BaseResult<DataCenterBean> dataCenterBeanBaseResult) {
                        // A null view means the screen went away while the request was in flight,
                        // so the result is dropped.
                        if (getView() == null){
                            return;
                        }
                        // Only a result that ServerErrorUtil accepts reaches the view. Any other
                        // result reaches neither setDataCenter nor onFailed.
                        if (ServerErrorUtil.isSuccess(dataCenterBeanBaseResult,true)){
                            getView().setDataCenter(dataCenterBeanBaseResult.data);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null){
                            return;
                        }
                        getView().onFailed();
                    }

                    @Override
                    public void onHttpError() {
                        // The base CallBack handling runs first, then the view is told about the
                        // error.
                        super.onHttpError();

                        if (getView() == null){
                            return;
                        }
                        getView().onHttpError();
                    }
                });


    }
}
