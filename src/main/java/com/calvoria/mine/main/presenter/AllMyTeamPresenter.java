/*
 * Presenter that sends the team-list and follow requests through the AllMyTeamModel service and
 * hands the results to an IAllMyTeamView. init() creates the service, so it has to run before any
 * request method, since each one dereferences mModel. Every request builds a map with the
 * inherited login key, passes it through WillRequestUtil.getAppCommParams, runs on the IO
 * scheduler and delivers on the Android main thread. On a successful result the view gets either
 * the team list or the list position and status to redraw; failures reach no view method.
 */
package com.calvoria.mine.main.presenter;

import com.calvoria.mine.main.model.AllMyTeamModel;
import com.calvoria.mine.main.view.IAllMyTeamView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.data.AllMyTeamBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllMyTeamPresenter extends BasePresenter<IAllMyTeamView> {
    /**
     * Retrofit-created service; null until init() runs.
     */
    private AllMyTeamModel mModel;

    public AllMyTeamPresenter(IAllMyTeamView iBaseDataView) {
        super(iBaseDataView);
    }


    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(AllMyTeamModel.class);
    }

    /**
     * Follows or unfollows a club; club_id and status are sent as form fields, and position is
     * only echoed back to the view so it knows which row to update.
     */
    public void add_club(int club_id, final int status, final int position){
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("token",mLoginKey);
        hashMap.put("club_id",club_id);
        hashMap.put("status",status);
        // Subscribing here is what fires the request; the work happens on an IO thread and the
        // callback runs on the main thread, where touching the view is allowed.
        mModel.add_club(WillRequestUtil.getAppCommParams(hashMap)).subscribeOn(Schedulers.io())

                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBack<BaseResult<Object>>() {
            @Override
            public void onFail(Throwable e) {
                getView();
            }

            @Override
            public void onSuccess(BaseResult<Object> result) {
                // The view may be gone by the time the response arrives, so it is checked before
                // use.
                if(getView() == null){
                    return;
                }

                if (ServerErrorUtil.isSuccess(result, true)) {
                    // The row changes only after the server confirms, using the status the caller
                    // asked for rather than one read from the response.
                    getView().setFollowStatus(position,status);
                }
            }
        });

    }

    /**
     * Sends only the token and the association id; status is not part of the request and is only
     * passed back to the view on success.
     */
    public void cancelFollow( int sport_association_id, final int status, final int position) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("token",mLoginKey);
        hashMap.put("sport_association_id",sport_association_id);
        mModel.cancelFollow(WillRequestUtil.getAppCommParams(hashMap)).subscribeOn(Schedulers.io())

                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBack<BaseResult<Object>>() {
            @Override
            public void onFail(Throwable e) {
                getView();
            }

            @Override
            public void onSuccess(BaseResult<Object> result) {
                if(getView() == null){
                    return;
                }


                if (ServerErrorUtil.isSuccess(result, true)) {
                    getView().setFollowStatus(position,status);
                }
            }
        });

    }

    /**
     * Same flow as add_club, but merchant_id and status travel as query parameters of a GET.
     */
    public void followMerchant(int merchant_id, final int status, final int position) {

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("token",mLoginKey);
        hashMap.put("merchant_id",merchant_id);
        hashMap.put("status",status);
        mModel.followMerchant(WillRequestUtil.getAppCommParams(hashMap)).subscribeOn(Schedulers.io())

                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBack<BaseResult<Object>>() {
            @Override
            public void onFail(Throwable e) {
                getView();
            }

            @Override
            public void onSuccess(BaseResult<Object> result) {
                if(getView() == null){
                    return;
                }


                if (ServerErrorUtil.isSuccess(result, true)) {
                    getView().setFollowStatus(position,status);
                }
            }
        });

    }

    /**
     * As in cancelFollow, only the association id is sent; status and position are returned to the
     * view unchanged once the server reports success.
     */
    public void followSportAssociation(int sport_association_id, final int status, final int position)
    {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("token",mLoginKey);
        hashMap.put("sport_association_id",sport_association_id);
        mModel.followSportAssociation(WillRequestUtil.getAppCommParams(hashMap)).subscribeOn(Schedulers.io())

                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBack<BaseResult<Object>>() {
            @Override
            public void onFail(Throwable e) {
                getView();
            }

            @Override
            public void onSuccess(BaseResult<Object> result) {
                if(getView() == null){
                    return;
                }

                if (ServerErrorUtil.isSuccess(result, true)) {
                    getView().setFollowStatus(position,status);
                }
            }
        });
    }

    /**
     * Loads the user's teams filtered by type and passes result.data straight to the view on
     * success; no list is delivered on failure or a non-success result.
     */
    public void getAllMyTeamList(String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("type",type);
        mModel.getAllMyTeamList(WillRequestUtil.getAppCommParams(params)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBack<BaseResult<List<AllMyTeamBean>>>() {
            @Override
            public void onFail(Throwable e) {
                getView();
            }

            @Override
            public void onSuccess(BaseResult<List<AllMyTeamBean>> result) {
                if (getView() == null) {
                    return;
                }
                if (ServerErrorUtil.isSuccess(result, true)) {
                    getView().setAllMyTeamList(result.data);
                }
            }
        });
    }
}
