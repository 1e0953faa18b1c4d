/*
 * Loads a mini club's activity list and photo pages, for a club or an org, and hands each page to
 * the attached view. Each request method builds a parameter map and passes it through
 * WillRequestUtil.getAppCommParams to the Retrofit model. The model call runs on the IO scheduler,
 * and its callback runs on the Android main thread. Two page counters carry state between calls.
 * Each counter starts at 1, moves forward only after a response that ServerErrorUtil accepts, and
 * can be reset through its setter.
 */
package com.calvoria.rungroup.miniclub.presenter;

import com.calvoria.rungroup.miniclub.model.IMiniClubPhotosModel;
import com.calvoria.rungroup.miniclub.view.IMiniClubPhotosView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BaseListResultBean;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.MiniClubActiveListBean;
import com.calvoria.zbase.bean.MiniClubPhotoListBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

/**
 * The presenter for the photos view. Every request method dereferences mModel, so init must have
 * run before any of them is called.
 */
public class MiniClubPhotosPresenter extends BasePresenter<IMiniClubPhotosView> {

    /**
     * The next photo page to request. It is shared by getMiniClubPhotos and getOrgPhotos, so a
     * success in either one advances the page the other will ask for next.
     */
    private int photoPages = 1;
    /**
     * The next activity page to request. Only getMiniClubActive reads or advances it.
     */
    private int activePages = 1;

    private IMiniClubPhotosModel mModel;

    public MiniClubPhotosPresenter(IMiniClubPhotosView v) {
        super(v);
    }

    @Override
    public void init() {
        // Builds the Retrofit proxy for IMiniClubPhotosModel from the application-wide Retrofit
        // instance.
        mModel = BaseApplication.instance().getApiRetrofit().create(IMiniClubPhotosModel.class);
    }

    public void setActivePages(int activePages) {
        this.activePages = activePages;
    }

    /**
     * Setting this back to 1 makes the next photo request fetch the first page again. Without
     * that, the counter keeps counting up from earlier loads.
     */
    public void setPhotoPages(int photoPages) {
        this.photoPages = photoPages;
    }

    public void getMiniClubActive(int clubId){
        HashMap<String,Object> params = new HashMap<>();
        params.put("token",mLoginKey);
        params.put("club_id",clubId);
        params.put("not_photo",1);
        params.put("status",4);
        params.put("pages",activePages);
        // Network work runs on Schedulers.io(), and the callbacks are delivered on the main
        // thread. That means the activePages++ in onSuccess and the view calls all happen on the
        // main thread.
        mModel.getMiniClubActive(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<MiniClubActiveListBean>>>() {
                    @Override
                    public void onDisposable(Disposable d) {
                        super.onDisposable(d);
                        // Adds the subscription to the inherited disposableList after the base
                        // handling in super.onDisposable.
                        disposableList.add(d);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // The view may have been detached by the time the response comes back, so
                        // every callback checks for null before using it.
                        if(getView() == null){
                            return;
                        }
                        getView().setMiniCLubActiveFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<List<MiniClubActiveListBean>> result) {
                        if(getView() == null){
                            return;
                        }

                        if(ServerErrorUtil.isSuccess(result,true)){
                            // The counter advances before the data is delivered. If activePages is
                            // 1, the request sends pages=1, and a success leaves 2 ready for the
                            // next call. A failure keeps the counter where it was, so a retry asks
                            // for the same page.
                            activePages ++;
                            getView().setMiniCLubActive(result.data);
                        }else{
                            getView().setMiniCLubActiveFailed();
                        }

                    }
                });
    }

    public void getMiniClubPhotos(int clubId,int type){

        HashMap<String,Object> params = new HashMap<>();
        params.put("token",mLoginKey);
        params.put("club_id",clubId);
        params.put("type",type);
        params.put("pages",photoPages);
        mModel.getMiniClubPhotos(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<BaseListResultBean<List<MiniClubPhotoListBean>>>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if(getView() == null){
                            return;
                        }
                        getView().setMiniCLubPhotosFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<BaseListResultBean<List<MiniClubPhotoListBean>>> result) {
                        if(getView() == null){
                            return;
                        }
                        // If the result is not accepted here, photoPages stays the same and the
                        // view gets no callback.
                        if(ServerErrorUtil.isSuccess(result,true)){
                            photoPages ++;
                            // The photo list is nested one level deeper than the activity list,
                            // inside BaseListResultBean.list.
                            getView().setMiniCLubPhotos(result.data.list);
                        }
                    }
                });
    }

    public void getOrgPhotos(int orgId,int type){
        HashMap<String,Object> params = new HashMap<>();
        params.put("token",mLoginKey);
        params.put("org_id",orgId);
        params.put("type",type);
        // The org request sends the shared photoPages counter under the key "page", while
        // getMiniClubPhotos sends it under "pages".
        params.put("page",photoPages);
        mModel.getOrgPhotos(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<BaseListResultBean<List<MiniClubPhotoListBean>>>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if(getView() == null){
                            return;
                        }
                        getView().setMiniCLubPhotosFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<BaseListResultBean<List<MiniClubPhotoListBean>>> result) {
                        if(getView() == null){
                            return;
                        }
                        if(ServerErrorUtil.isSuccess(result,true)){
                            photoPages ++;
                            getView().setMiniCLubPhotos(result.data.list);
                        }
                    }
                });
    }

}
