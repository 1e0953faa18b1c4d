/*
 * Fetches the week's activities for either a club or a company club and hands the list to the
 * view. Both requests call the same getWeekActive endpoint with the status filter. They differ
 * only in which id key they send: club_id or company_club_id. Requests run on the RxJava IO
 * scheduler, and results return on the Android main thread, where they are dropped if no view is
 * attached. init must run first, since it creates the Retrofit service.
 */
package com.calvoria.rungroup.miniclub.presenter;

import com.calvoria.rungroup.miniclub.model.IMiniClubWeekActiveModel;
import com.calvoria.rungroup.miniclub.view.IMiniClubWeekActiveView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.WeekActiveBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class MiniClubWeekActivePresenter extends BasePresenter<IMiniClubWeekActiveView> {

    /**
     * Created in init from the application's Retrofit instance; null before that.
     */
    private IMiniClubWeekActiveModel mModel;

    public MiniClubWeekActivePresenter(IMiniClubWeekActiveView view) {
        super(view);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IMiniClubWeekActiveModel.class);
    }

    public void getWeekActive(int club_id, int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("club_id", club_id);
        // The type argument is sent under the key status.
        map.put("status", type);
        mModel.getWeekActive(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<WeekActiveBean>>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // On failure no view method is called, so the view keeps whatever it
                        // already shows.
                        if (getView() == null) {
                            return;
                        }
                    }

                    @Override
                    public void onSuccess(BaseResult<List<WeekActiveBean>> result) {
                        if (getView() == null) {
                            return;
                        }
                        // Only a result that passes ServerErrorUtil.isSuccess reaches
                        // setWeekActive; any other result leaves the view untouched.
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().setWeekActive(result.data);
                        }
                    }
                });
    }

    public void getCompanyWeekActive(int company_club_id, int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        // This uses the same endpoint as getWeekActive, but sends company_club_id in place of
        // club_id.
        map.put("company_club_id", company_club_id);
        map.put("status", type);
        mModel.getWeekActive(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<WeekActiveBean>>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                    }

                    @Override
                    public void onSuccess(BaseResult<List<WeekActiveBean>> result) {
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            // This shares setWeekActive with the club request, so the view
                            // receives both kinds of list through one method.
                            getView().setWeekActive(result.data);
                        }
                    }
                });
    }
}
