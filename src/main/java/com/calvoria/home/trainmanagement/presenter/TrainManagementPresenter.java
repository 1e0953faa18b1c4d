/*
 * Sends the three training-management requests and hands each result to the view. Each request
 * puts the login token into a map and passes it through WillRequestUtil.getAppCommParams. It then
 * runs the call on the io scheduler and delivers callbacks on the Android main thread. Every
 * callback first returns if the view is gone, so replies that arrive after the view is released
 * are dropped.
 */
package com.calvoria.home.trainmanagement.presenter;

import com.calvoria.home.trainmanagement.bean.TrainManagementBean;
import com.calvoria.home.trainmanagement.model.ITrainManagementModel;
import com.calvoria.home.trainmanagement.view.IHAbitManagementView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.CommonResBean;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class TrainManagementPresenter extends BasePresenter<IHAbitManagementView> {

    /**
     * Created in init; it stays null until then, so any request method called before init throws.
     */
    private ITrainManagementModel mModel;

    public TrainManagementPresenter(IHAbitManagementView iHAbitManagementView) {
        super(iHAbitManagementView);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit()
                .create(ITrainManagementModel.class);
    }

    // 获取全部可添加的训练
    public void getAllAddTrain() {
        HashMap<String, Object> map = new HashMap<>();
        // mLoginKey comes from BasePresenter and is sent as the token field.
        map.put("token", mLoginKey);
        mModel.getAllAddTrain(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<TrainManagementBean>>() {

                    @Override
                    public void onFail(Throwable e) {
                        // The view can be released while the request is in flight; skipping here
                        // avoids calling into a null view.
                        if (getView() == null) {
                            return;
                        }
                        getView().setAllAddTrainFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<TrainManagementBean> allAddTrainBeanBaseResult) {
                        if (getView() == null) {
                            return;
                        }
                        // A reply that fails isSuccess leaves the view untouched, so
                        // setAllAddTrainFailed fires only from onFail, not for a rejected server
                        // result.
                        if (ServerErrorUtil.isSuccess(allAddTrainBeanBaseResult, true)) {
                            getView().setAllAddTrain(allAddTrainBeanBaseResult.data);
                        }
                    }
                });
    }

    // 拖拽全部可添加的训练
    public void setHabitIndex(String sort_cid_json) {
        // The sort_cid_json string is sent as given; the caller is responsible for building the
        // ordered JSON.
        Map<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("sort_cid_json", sort_cid_json);
        mModel.dragAllAddTrain(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<CommonResBean>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().dragAllAddTrainFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<CommonResBean> commonResBeanBaseResult) {
                        if (getView() == null) {
                            return;
                        }
                        // As with the list request, a rejected result produces no view callback;
                        // only onFail reports dragAllAddTrainFailed.
                        if (ServerErrorUtil.isSuccess(commonResBeanBaseResult, true)) {
                            getView().dragAllAddTrainSuccess();
                        }
                    }
                });
    }

    // 批量删除已添加的训练
    public void batchDeleteHabit(String cids_json) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        // The cids_json string is sent as given in the cids_json field.
        map.put("cids_json", cids_json);
        mModel.batchDeleteHabit(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<CommonResBean>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().deleteTrainsFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<CommonResBean> commonResBeanBaseResult) {
                        if (getView() == null) {
                            return;
                        }
                        // Unlike the other two requests, isSuccess gets false here and a rejected
                        // result also reports deleteTrainsFailed, so an attached view hears back
                        // on every path.
                        if (ServerErrorUtil.isSuccess(commonResBeanBaseResult, false)) {
                            // Forwards the res field of the response data to the view.
                            getView().deleteTrainsSuccess(commonResBeanBaseResult.data.res);
                        } else {
                            getView().deleteTrainsFailed();
                        }

                    }
                });
    }

}
