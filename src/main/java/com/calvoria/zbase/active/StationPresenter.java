/*
 * Sends an activity statistic for a station and tells the view which item it concerned. init
 * builds the Retrofit-backed IStationModel. statisticsData posts type, activity_id and the login
 * key on an IO thread. When the request succeeds it calls setStationSuccess on the main thread.
 */
package com.calvoria.zbase.active;

import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class StationPresenter extends BasePresenter<IStationView> {


    private IStationModel mModel;




    public StationPresenter(IStationView view) {
        super(view);
    }


    @Override
    public void init() {
        // statisticsData uses mModel directly, so init has to have run before any call to it.
        mModel = BaseApplication.instance().getApiRetrofit().create(IStationModel.class);
    }


    /**
     * position is not sent to the server; it is only handed back with type to setStationSuccess so
     * the view knows which item to update.
     */
    public void statisticsData(int type,int activityId,int position) {

        Map<String, Object> param = new HashMap<>();
        param.put("token", mLoginKey);

        param.put("type",type);

        param.put("activity_id",activityId);



        mModel.statisticsData(WillRequestUtil.getAppCommParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // A failed request is dropped without telling the view.
                        if (getView() == null) {
                            return;
                        }

                    }

                    @Override
                    public void onSuccess(BaseResult<Object> homeMenuBeanBaseResult) {

                        // The view may be gone by the time the response arrives, in which case
                        // nothing is updated.
                        if (getView() == null) {
                            return;
                        }

                        getView().setStationSuccess(type,position);
                    }
                });
    }








}
