/*
 * Loads and saves a member's level inside a club through a Retrofit service that init creates, so
 * init must run before any request. Both getUserLevel overloads call the same endpoint and differ
 * only in the keys they send. Each reports either setActiveLevels with the list or
 * setActiveLevelsFailed, whether the transport failed or the server rejected the result.
 * setUserLevel posts a level and tells the view only on success, leaving failures silent. Every
 * callback drops the response when the view is null.
 */
package com.calvoria.zbase.mine;

import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ClubActiveLevelBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserLevelPresenter extends BasePresenter<IUserLevelView> {
    private IUserlevelModel mModel;

    public UserLevelPresenter(IUserLevelView view) {
        super(view);
    }

    @Override
    public void init() {
        mModel= BaseApplication.instance().getApiRetrofit().create(IUserlevelModel.class);
    }
    //获取用户级别
    public void getUserLevel(int to_user_id,int club_id,int sort_type){
        Map<String,Object> map=new HashMap<>();
        map.put("token",mLoginKey);
        map.put("to_user_id",to_user_id);
        map.put("club_id",club_id);
        // The sort_type argument travels under the key often_id, and this overload sends no
        // sort_type key at all.
        map.put("often_id",sort_type);
        mModel.getUserLevel(WillRequestUtil.getAppCommParams(map)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBack<BaseResult<List<ClubActiveLevelBean>>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if (getView()==null){
                            return;
                        }
                        // A transport error gets the same view callback as a rejected response
                        // below, so the view has a single failure path for loading levels.
                        getView().setActiveLevelsFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<List<ClubActiveLevelBean>> result) {
                        if (getView()==null){
                            return;
                        }
                        // isSuccess is called here with false, while setUserLevel passes true; a
                        // false result still leads to setActiveLevelsFailed.
                        boolean successs = ServerErrorUtil.isSuccess(result, false);
                        if (successs){
                            getView().setActiveLevels(result.data);
                        }else {
                            getView().setActiveLevelsFailed();
                        }
                    }
                });
    }
    //设置水平级别
    public void setUserLevel(int to_user_id ,int club_id,String level,int type_id,int sort_type){
        Map<String,Object> map=new HashMap<>();
        map.put("token",mLoginKey);
        // level is sent as the caller's string unchanged, together with type_id and the sort order
        // under often_id.
        map.put("level",level);
        map.put("to_user_id",to_user_id);
        map.put("club_id",club_id);
        map.put("type_id",type_id);
        map.put("often_id",sort_type);
        mModel.setUserLevel(WillRequestUtil.getAppCommParams(map)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if (getView()==null){
                            return;
                        }
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if (getView()==null){
                            return;
                        }
                        // Only an accepted result calls setUserLevelSuccess; a rejected result and
                        // a transport failure both end without any view call.
                        if (ServerErrorUtil.isSuccess(result,true)){
                            getView().setUserLevelSuccess();
                        }
                    }
                });

    }
    /**
     * Overload that adds a type id; overloads resolve by argument count, so a call with three ints
     * reaches the method above instead.
     */
    public void getUserLevel(int to_user_id,int club_id,int type_id,int sort_type) {
        Map<String,Object> map=new HashMap<>();
        map.put("token",mLoginKey);
        map.put("to_user_id",to_user_id);
        map.put("club_id",club_id);
        // Here type_id is sent under sort_type and sort_type under often_id, e.g. getUserLevel(5,
        // 9, 2, 1) sends to_user_id=5, club_id=9, sort_type=2, often_id=1.
        map.put("sort_type",type_id);
        map.put("often_id",sort_type);
        mModel.getUserLevel(WillRequestUtil.getAppCommParams(map)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBack<BaseResult<List<ClubActiveLevelBean>>>() {
            @Override
            public void onFail(Throwable e) {
                if (getView()==null){
                    return;
                }
                getView().setActiveLevelsFailed();
            }

            @Override
            public void onSuccess(BaseResult<List<ClubActiveLevelBean>> result) {
                if (getView()==null){
                    return;
                }
                boolean successs = ServerErrorUtil.isSuccess(result, false);
                if (successs){
                    getView().setActiveLevels(result.data);
                }else {
                    getView().setActiveLevelsFailed();
                }
            }
        });
    }
}
