/*
 * Sends a join or status change for a club and reports the success to an IJoinMiniClubView. init
 * creates the Retrofit model. joinMiniClub sends the token, club_id and status, subscribing on the
 * IO scheduler and observing on the Android main thread. Only an accepted response produces a view
 * callback.
 */
package com.calvoria.rungroup.miniclub.presenter;

import com.calvoria.rungroup.miniclub.model.IJoinMiniClubModel;
import com.calvoria.rungroup.miniclub.view.IJoinMiniClubView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class JoinMiniClubPresenter extends BasePresenter<IJoinMiniClubView> {

    /**
     * Assigned in init; joinMiniClub dereferences it, so init has to run first.
     */
    private IJoinMiniClubModel mModel;

    public JoinMiniClubPresenter(IJoinMiniClubView iJoinMiniClubView) {
        super(iJoinMiniClubView);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IJoinMiniClubModel.class);
    }

    /**
     * position is never sent to the server. It is captured by the callback and handed back with
     * status to joinMiniClubSuccess, so the view learns which item the result belongs to.
     */
    public void joinMiniClub(int club_id,int status,int position){
        HashMap<String, Object> map = new HashMap<>();
        map.put("token",mLoginKey);
        map.put("club_id",club_id);
        map.put("status",status);
        mModel.joinMiniClub(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // A thrown error or a rejected response ends without any view call, so the
                        // view is told nothing in either case.
                        if (getView() ==null){
                            return;
                        }
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> o) {
                        if (getView() == null){
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(o,true)){
                            getView().joinMiniClubSuccess(status,position);
                        }
                    }
                });
    }
}
