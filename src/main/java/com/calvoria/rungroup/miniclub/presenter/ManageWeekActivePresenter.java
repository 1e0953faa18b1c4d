/*
 * Carries two actions on club activities for an IManageWeekActiveView: stopPeriodActivity sends a
 * status change and deleteActivity removes an activity. Both share one Retrofit model built in
 * init, subscribe on the IO scheduler and observe on the Android main thread. Neither sends the
 * list position; each hands it back to the view on success. Failures, thrown or rejected, produce
 * no view callback.
 */
package com.calvoria.rungroup.miniclub.presenter;

import com.calvoria.rungroup.miniclub.model.IManageWeekActiveModel;
import com.calvoria.rungroup.miniclub.view.IManageWeekActiveView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ManageWeekActivePresenter extends BasePresenter<IManageWeekActiveView> {


    /**
     * Shared by both methods; assigned only in init, so init must run before either is called.
     */
    private IManageWeekActiveModel mModel;

    public ManageWeekActivePresenter(IManageWeekActiveView view) {
        super(view);
    }

    /**
     * Only activity_id and status are sent. status and position are captured by the callback and
     * passed back to changeSuccess once ServerErrorUtil accepts the response.
     */
    public void stopPeriodActivity(int activity_id, int status , int position){

        Map<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("activity_id",activity_id);
        params.put("status",status);
        mModel.stopPeriodActivity(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null){
                            return;
                        }
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> o) {
                        if (getView() == null){
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(o,true)){
                            getView().changeSuccess(status,position);
                        }
                    }
                });
    }


    /**
     * position is not sent and only comes back to deleteActivitySuccess. club_type decides which
     * key carries club_id.
     */
    public void deleteActivity(int club_type,int activity_id , int club_id, int position){
        Map<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("activity_id",activity_id);
        // Only the value 1 selects company_club_id; any other value, such as 0 or 2, sends
        // club_id. For example, club_type 1 with club_id 7 sends company_club_id=7 and no club_id
        // key.
        if (club_type == 1){
            params.put("company_club_id",club_id);
        }else{
            params.put("club_id",club_id);
        }

        mModel.deleteActivity(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // The failure handler only checks the view and returns, so a failed delete
                        // leaves the view unaware.
                        if (getView() == null){
                            return;
                        }
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> o) {
                        if (getView() == null){
                            return;
                        }

                        if (ServerErrorUtil.isSuccess(o,true)){
                            getView().deleteActivitySuccess(position);
                        }
                    }
                });
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IManageWeekActiveModel.class);
    }
}
