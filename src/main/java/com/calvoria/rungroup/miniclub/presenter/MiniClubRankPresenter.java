/*
 * Fetches a mini club's ranking data, activity rankings, per-member records and activity types for
 * the rank view. Each method follows the same path: it fills a parameter map with the inherited
 * mLoginKey and its arguments, wraps the map with WillRequestUtil.getAppCommParams, and sends it
 * through the Retrofit model. The model call runs on the IO scheduler and delivers its result on
 * the main thread. Each callback first drops the response if the view is gone. It then forwards
 * the data to the view when ServerErrorUtil accepts the result, and calls the matching failure
 * method when it does not. Only getMiniClubRank is paged, through the pages field.
 */
package com.calvoria.rungroup.miniclub.presenter;

import com.calvoria.rungroup.miniclub.model.IMiniClubRankModel;
import com.calvoria.rungroup.miniclub.view.IMiniClubRankView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ClubActiveRankRecordBean;
import com.calvoria.zbase.bean.MiniClubActiveRankResultBean;
import com.calvoria.zbase.bean.MiniClubActiveRankResultBean2;
import com.calvoria.zbase.bean.MiniClubTypeBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class MiniClubRankPresenter extends BasePresenter<IMiniClubRankView> {

    /**
     * The next rank page to request. It starts at 1, only getMiniClubRank reads it, and it
     * advances only after an accepted response.
     */
    private int pages = 1;

    private IMiniClubRankModel mModel;

    public MiniClubRankPresenter(IMiniClubRankView v) {
        super(v);
    }

    @Override
    public void init() {
        // Creates the model proxy. mModel stays null until this runs, and every request method
        // needs it.
        mModel = BaseApplication.instance().getApiRetrofit().create(IMiniClubRankModel.class);
    }

    /**
     * Lets the caller set the next page to load. For example, setting it to 1 before
     * getMiniClubRank reloads from the first page.
     */
    public void setPages(int pages) {
        this.pages = pages;
    }

    /**
     * Not paged, so repeated calls with the same arguments send the same request. The numeric
     * arguments are sent unchanged under their snake_case keys.
     */
    public void getActivityRank(int clubId,int type,int timeType,int startTime,int activeType){
        HashMap<String,Object> params = new HashMap<>();
        params.put("token",mLoginKey);
        params.put("club_id",clubId);
        params.put("type",type);
        params.put("time_type",timeType);
        params.put("start_time",startTime);
        params.put("activity_type",activeType);
        mModel.getActivityRank(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<MiniClubActiveRankResultBean2>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if(getView() == null){
                            return;
                        }
                        // Transport errors and rejected results both end up in
                        // setCLubActiveRankFailed, so the view handles them in one place.
                        getView().setCLubActiveRankFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<MiniClubActiveRankResultBean2> result) {
                        if(getView() == null){
                            return;
                        }
                        if(ServerErrorUtil.isSuccess(result,true)){
                            getView().setCLubActiveRank(result.data);
                        }else {
                            getView().setCLubActiveRankFailed();
                        }
                    }
                });
    }

    /**
     * position is never sent to the server. The callback captures it and passes it back with the
     * records in setRecord, so the view can tell which entry the records belong to.
     */
    public void getRecord(int clubId, int toUserId, int position){
        HashMap<String,Object> params = new HashMap<>();
        params.put("token",mLoginKey);
        params.put("club_id",clubId);
        params.put("to_user_id",toUserId);
        mModel.getRecord(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<ClubActiveRankRecordBean>>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if(getView() == null){
                            return;
                        }
                        getView().setRecordFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<List<ClubActiveRankRecordBean>> result) {
                        if(getView() == null){
                            return;
                        }
                        if(ServerErrorUtil.isSuccess(result,true)){
                            getView().setRecord(result.data,position);
                        }else {
                            getView().setRecordFailed();
                        }
                    }
                });
    }

    /**
     * Paged request. It sends the current pages value as "page" with a fixed limit of 10. The
     * string arguments go into the map exactly as they are given.
     */
    public void getMiniClubRank(int clubId,String sportType,String timeType,String typeId,String times){
        HashMap<String,Object> params = new HashMap<>();
        params.put("token",mLoginKey);
        params.put("club_id",clubId);
        params.put("sport_type",sportType);
        params.put("time_type",timeType);
        params.put("type_id",typeId);
        params.put("times",times);
        params.put("page",pages);
        params.put("limit",10);
        mModel.getMiniClubRank(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<MiniClubActiveRankResultBean>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if(getView() == null){
                            return;
                        }
                        getView().setMiniCLubRankFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<MiniClubActiveRankResultBean> result) {
                        if(getView() == null){
                            return;
                        }
                        if(ServerErrorUtil.isSuccess(result,true)){
                            // pages moves forward only here. For example, if pages is 3, the
                            // request sends page=3, and a success sets it to 4. A failure keeps it
                            // at 3, so the same page is asked for again.
                            pages ++;
                            getView().setMiniCLubRank(result.data);
                        }else {
                            getView().setMiniCLubRankFailed();
                        }
                    }
                });

    }

    /**
     * Loads the club's activity types. This request has no paging, and it sends only the token and
     * club_id.
     */
    public void getTClubActiveType(int clubId){
        HashMap<String,Object> params = new HashMap<>();
        params.put("token",mLoginKey);
        params.put("club_id",clubId);
        mModel.getTClubActiveType(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<MiniClubTypeBean>>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if(getView() == null){
                            return;
                        }
                        // A transport failure and a rejected result both report to
                        // setCLubActiveTypeRecordFailed.
                        getView().setCLubActiveTypeRecordFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<List<MiniClubTypeBean>> result) {
                        if(getView() == null){
                            return;
                        }
                        if(ServerErrorUtil.isSuccess(result,true)){
                            getView().setCLubActiveType(result.data);
                        }else {
                            getView().setCLubActiveTypeRecordFailed();
                        }
                    }
                });
    }
}
