/*
 * Loads the drink-water task list and claims water entries, passing results to an
 * IDrinkWaterTaskView. init creates the Retrofit service both requests rely on, so it must run
 * first. Each request sends the token with the app's common parameters, runs on the IO scheduler
 * and answers on the main thread. Only successful replies reach the view; errors and failing
 * statuses end without any view call.
 */
package com.calvoria.home.train.main.today.presenter;

import com.calvoria.home.train.main.today.model.IDrinkWaterTaskModel;
import com.calvoria.home.train.main.today.view.IDrinkWaterTaskView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.DrinkWaterListBean;
import com.calvoria.zbase.bean.DrinkWaterResultBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class DrinkWaterTaskPresenter extends BasePresenter<IDrinkWaterTaskView> {

    public DrinkWaterTaskPresenter(IDrinkWaterTaskView view) {
        super(view);
    }

    /**
     * Null until init runs; both requests dereference it.
     */
    private IDrinkWaterTaskModel mModel;

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IDrinkWaterTaskModel.class);
    }


    public void getDrinkWaterTask() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        mModel.getDrinkWaterTask(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<DrinkWaterResultBean>>() {
                    // Returns with no view call, so the view gets no signal that the load failed.
                    @Override
                    public void onFail(Throwable e) {

                        if (getView() == null) return;

                    }

                    @Override
                    public void onSuccess(BaseResult<DrinkWaterResultBean> result) {
                        if (getView() == null) return;
                        // A failing status is also dropped silently, the same as a thrown error.
                        if (ServerErrorUtil.isSuccess(result,true)) {
                            getView().setDrinkWaterList(result.data);
                        }
                    }
                });

    }


    /**
     * Claims the water entry with this id; receive_type is forwarded unchanged as a form field.
     */
    public void receive_water(int id,int receive_type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("id", id);
        params.put("receive_type", receive_type);
        mModel.receive_water(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<DrinkWaterListBean>>>() {
                    @Override
                    public void onFail(Throwable e) {

                        if (getView() == null) return;

                    }

                    @Override
                    public void onSuccess(BaseResult<List<DrinkWaterListBean>> result) {
                        if (getView() == null) return;
                        if (ServerErrorUtil.isSuccess(result,true)) {
                            // The view receives the whole returned list, not just the claimed id.
                            getView().drinkWater(result.data);
                        }
                    }
                });

    }
}
