/*
 * Requests a user's team list and hands it to an IPersonTeamView through getMyTeam. Requests run
 * on the io scheduler, and results are delivered on the Android main thread.
 */
package com.calvoria.zbase.mine;

import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.TeamListBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonTeamPresenter extends BasePresenter<IPersonTeamView> {

    /**
     * Holds the PersonTeamApi service created in init.
     */
    public PersonTeamApi mPersonTeamApi;

    public PersonTeamPresenter(IPersonTeamView iView) {
        super(iView);
    }

    /**
     * Sends the token, plus the viewed user's id only when view_user_id is above 0. The view hears
     * only of successful responses. A failed call, or a response that isSuccess rejects, leaves
     * the view unchanged, and a result for a detached view is dropped.
     */
    public void getTeamList(int view_user_id) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        if (view_user_id > 0) {
            params.put("view_user_id", view_user_id);
        }
        mPersonTeamApi.getTeamList(WillRequestUtil.getAppCommParams(params)).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<TeamListBean>>>(){
                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                    }

                    @Override
                    public void onSuccess(BaseResult<List<TeamListBean>> result) {
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().getMyTeam(result.data);
                        }
                    }
                });
    }

    @Override
    public void init() {
        // getTeamList dereferences mPersonTeamApi, so this must run first.
        mPersonTeamApi = BaseApplication.instance().getApiRetrofit().create(PersonTeamApi.class);
    }
}
