/*
 * Fetches lists of club activities page by page and hands them to the view. activePages is the
 * single page cursor. Both getMiniClubActive overloads and getMiniClubAllActive send it as pages
 * and advance it by one only when the server accepts a page. The two getMiniClubGroupActive
 * overloads send no page and report through separate group callbacks. Callers restart a list by
 * resetting the cursor with setActivePages. Every request runs on the IO scheduler, delivers on
 * the main thread and stores its Disposable in the inherited disposableList, and init must run
 * first so mModel exists.
 */
package com.calvoria.zbase.miniclub;

import android.text.TextUtils;

import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.MiniClubActiveListBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class GetMiniclubActivePresenter extends BasePresenter<IGetMiniclubActiveView> {
    private IGetMiniclubActiveModel mModel;
    public GetMiniclubActivePresenter(IGetMiniclubActiveView view) {
        super(view);
    }
    /**
     * Next page number to ask for, starting at 1. It counts only successful pages, so after a
     * failed request the next call asks for the same number again.
     */
    private int activePages = 1;

    @Override
    public void init() {
        mModel= BaseApplication.instance().getApiRetrofit().create(IGetMiniclubActiveModel.class);
    }

    /**
     * Location-aware list request; join_type goes out as status and the current cursor as pages.
     */
    public void getMiniClubActive(int club_id, int join_type, double lat, double lon) {
        HashMap<String,Object> map=new HashMap<>();
        map.put("token",mLoginKey);
        map.put("club_id",club_id);
        map.put("status",join_type);
        // The cursor is read when the map is built, so two calls made before the first response
        // both ask for the same page.
        map.put("pages",activePages);
        // A latitude of exactly 0 is treated as no location: lat and lon are both sent as the int
        // 0 and the lon argument is discarded. For example, (0.0, 116.4) sends lat=0, lon=0, while
        // (39.9, 116.4) sends both doubles.
        if (lat!=0){
            map.put("lat",lat);
            map.put("lon",lon);
        }else{
            map.put("lat",0);
            map.put("lon",0);
        }
        mModel.getMiniClubActive(WillRequestUtil.getAppCommParams(map)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<MiniClubActiveListBean>>>() {
                    @Override
                    public void onDisposable(Disposable disposable) {
                        // super runs first so CallBack keeps its own handling of the disposable;
                        // the handle is then kept with the presenter's other outstanding requests.
                        super.onDisposable(disposable);
                        disposableList.add(disposable);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (getView()==null){
                            return;
                        }
                        getView().setMiniCLubActiveFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<List<MiniClubActiveListBean>> result) {
                        if (getView()==null){
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result,true)){
                            // The cursor moves before the view is called, so a view that reads
                            // getActivePages inside setMiniCLubActive already sees the next page,
                            // e.g. 2 right after page 1 loads.
                            activePages ++;
                            getView().setMiniCLubActive(result.data);
                        }else {
                            getView().setMiniCLubActiveFailed();
                        }
                    }
                });
    }

    /**
     * Same paging and location rules as getMiniClubActive, but on a separate endpoint that also
     * sends aa_status; mUserId is sent as club_id.
     */
    public void getMiniClubAllActive(int mUserId, int status, int mAAStatus, double lat, double lon) {
        HashMap<String,Object> map=new HashMap<>();
        map.put("token",mLoginKey);
        map.put("club_id",mUserId);
        map.put("pages",activePages);
        map.put("status",status);
        map.put("aa_status",mAAStatus);
        if (lat!=0){
            map.put("lat",lat);
            map.put("lon",lon);
        }else{
            map.put("lat",0);
            map.put("lon",0);
        }
        mModel.getMiniClubAllActive(WillRequestUtil.getAppCommParams(map)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<MiniClubActiveListBean>>>() {
                    @Override
                    public void onDisposable(Disposable disposable) {
                        super.onDisposable(disposable);
                        disposableList.add(disposable);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (getView()==null){
                            return;
                        }
                        getView().setMiniCLubActiveFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<List<MiniClubActiveListBean>> result) {
                        if (getView()==null){
                            return;
                        }
                        // A failure is reported to the view, and activePages stays unchanged.
                        if (ServerErrorUtil.isSuccess(result,true)){
                            activePages ++;
                            getView().setMiniCLubActive(result.data);
                        }else {
                            getView().setMiniCLubActiveFailed();
                        }
                    }
                });
    }

    /**
     * Returns the next page to request, not the last one loaded.
     */
    public int getActivePages() {
        return activePages;
    }

    /**
     * No range check is made. Passing 1 restarts paging for the next request, and a value set
     * while a request is in flight is still bumped by that request's success.
     */
    public void setActivePages(int activePages) {
        this.activePages = activePages;
    }

    /**
     * Group lists are not paged: no pages key is sent, activePages is untouched, and results go to
     * setMiniCLubGroupActive or setMiniCLubGroupActiveFailed.
     */
    public void getMiniClubGroupActive(int mUserId,double lat,double lon) {
        HashMap<String,Object> map=new HashMap<>();
        map.put("token",mLoginKey);
        map.put("club_id",mUserId);
        if (lat!=0){
            map.put("lat",lat);
            map.put("lon",lon);
        }else{
            map.put("lat",0);
            map.put("lon",0);
        }
        mModel.getMiniClubGroupActive(WillRequestUtil.getAppCommParams(map)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<MiniClubActiveListBean>>>() {
                    @Override
                    public void onDisposable(Disposable disposable) {
                        super.onDisposable(disposable);
                        disposableList.add(disposable);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (getView()==null){
                            return;
                        }
                        getView().setMiniCLubGroupActiveFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<List<MiniClubActiveListBean>> result) {
                        if (getView()==null){
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result,true)){
                            getView().setMiniCLubGroupActive(result.data);
                        }else {
                            getView().setMiniCLubGroupActiveFailed();
                        }
                    }
                });
    }

    /**
     * Group overload filtered by gather and search words instead of location; lat and lon are sent
     * as 0 whatever the caller's position.
     */
    public void getMiniClubGroupActive(int clubid, int gather,int typeid, String voiceWords) {
        HashMap<String,Object> map=new HashMap<>();
        map.put("token",mLoginKey);
        map.put("club_id",clubid);
        map.put("lat",0);
        map.put("lon",0);
        map.put("gather_id",gather);
        // typeid goes out as is_gather, and gather as gather_id above it.
        map.put("is_gather",typeid);
        // TextUtils.isEmpty is true for null and for an empty string, so keys is left out in both
        // cases rather than sent empty.
        if (!TextUtils.isEmpty(voiceWords)){
            map.put("keys",voiceWords);
        }
        mModel.getMiniClubGroupActive(WillRequestUtil.getAppCommParams(map)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<MiniClubActiveListBean>>>() {
                    @Override
                    public void onDisposable(Disposable disposable) {
                        super.onDisposable(disposable);
                        disposableList.add(disposable);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (getView()==null){
                            return;
                        }
                        getView().setMiniCLubGroupActiveFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<List<MiniClubActiveListBean>> result) {
                        if (getView()==null){
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result,true)){
                            getView().setMiniCLubGroupActive(result.data);
                        }else {
                            getView().setMiniCLubGroupActiveFailed();
                        }
                    }
                });
    }
    /**
     * Paged overload with gather filters and search words. It sends no lat or lon keys at all,
     * unlike the location overload, which sends 0 for a missing location.
     */
    public void getMiniClubActive(int club_id, int join_type, int gather, int typeid,
                                  String voiceWords) {
        HashMap<String,Object> map=new HashMap<>();
        map.put("token",mLoginKey);
        map.put("club_id",club_id);
        map.put("pages",activePages);
        map.put("status",join_type);
        map.put("gather_id",gather);
        map.put("is_gather",typeid);
        if (!TextUtils.isEmpty(voiceWords)){
            map.put("keys",voiceWords);
        }
        mModel.getMiniClubActive(WillRequestUtil.getAppCommParams(map)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<MiniClubActiveListBean>>>() {
                    @Override
                    public void onDisposable(Disposable disposable) {
                        super.onDisposable(disposable);
                        disposableList.add(disposable);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (getView()==null){
                            return;
                        }
                        getView().setMiniCLubActiveFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<List<MiniClubActiveListBean>> result) {
                        if (getView()==null){
                            return;
                        }
                        // Success advances the shared page counter; failure leaves it unchanged
                        // and is reported to the view.
                        if (ServerErrorUtil.isSuccess(result,true)){
                            activePages ++;
                            getView().setMiniCLubActive(result.data);
                        }else {
                            getView().setMiniCLubActiveFailed();
                        }
                    }
                });
    }
}
