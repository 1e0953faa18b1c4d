/*
 * Loads and deletes club photo albums for an IMiniClubPhotoDetailView. all and orgAll fetch an
 * album's images with the same photo id, keyed by club id or by org id. Both deliver to the view's
 * single all method, so the view cannot tell which source a result came from. deleteAll removes an
 * album by club id and reports deleteAllSuccess or deleteAllFailed. Every call sends mLoginKey
 * through WillRequestUtil.getAppCommParams to the Retrofit model created in init, runs on the io
 * scheduler and is handled on the main thread. Load errors produce no callback, while the delete
 * path reports both network errors and rejected responses as failures.
 */
package com.calvoria.rungroup.miniclub.presenter;

import com.calvoria.rungroup.miniclub.model.IMiniClubPhotoDetailModel;
import com.calvoria.rungroup.miniclub.view.IMiniClubPhotoDetailView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ClubPhotoDetailBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * Description : Presenter:Mini俱乐部相册详情
 */
public class MiniClubPhotoDetailPresenter extends BasePresenter<IMiniClubPhotoDetailView> {
    /**
     * Retrofit client for the album list, org album list and delete endpoints; it is null until
     * init runs.
     */
    private IMiniClubPhotoDetailModel mModel;

    /**
     * Description  构造函数
     * Param view
     */
    public MiniClubPhotoDetailPresenter(IMiniClubPhotoDetailView view) {
        super(view);
    }

    /**
     * Description  初始化Model
     * Param
     */
    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IMiniClubPhotoDetailModel.class);
    }

    /**
     * Description 根据俱乐部id和相册id获取相册图片列表
     * Param clubId
     * Param photoId
     */
    public void all(int clubId, int photoId) {
        HashMap<String, Object> parameter = new HashMap<>();
        parameter.put("token", mLoginKey);
        parameter.put("club_id", clubId);
        parameter.put("photo_id", photoId);
        // The club-keyed lookup calls the model's all endpoint.
        mModel.all(WillRequestUtil.getAppCommParams(parameter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<ClubPhotoDetailBean>>() {
                    @Override
                    public void onFail(Throwable error) {
                        // A load failure gives the view no callback, so any loading state stays as
                        // it was.
                        if (getView() == null) {
                            return;
                        }
                    }

                    @Override
                    public void onSuccess(BaseResult<ClubPhotoDetailBean> result) {
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().all(result.data);
                        }
                    }
                });
    }

    /**
     * Description 根据组织id和相册id获取相册图片列表
     * Param orgId
     * Param photoId
     */
    public void orgAll(int orgId, int photoId) {
        HashMap<String, Object> parameter = new HashMap<>();
        parameter.put("token", mLoginKey);
        // org_id replaces club_id; apart from that and the endpoint, the request matches all.
        parameter.put("org_id", orgId);
        parameter.put("photo_id", photoId);
        mModel.orgAll(WillRequestUtil.getAppCommParams(parameter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<ClubPhotoDetailBean>>() {
                    @Override
                    public void onFail(Throwable error) {
                        if (getView() == null) {
                            return;
                        }
                    }

                    @Override
                    public void onSuccess(BaseResult<ClubPhotoDetailBean> result) {
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            // This uses the same view callback as the club-keyed lookup, so a view
                            // that issues both kinds of call cannot tell the results apart.
                            getView().all(result.data);
                        }
                    }
                });
    }

    /**
     * Description 根据俱乐部id和相册id删除相册
     * Param clubId
     * Param photoId
     */
    public void deleteAll(int clubId, int photoId) {
        HashMap<String, Object> parameter = new HashMap<>();
        parameter.put("token", mLoginKey);
        parameter.put("club_id", clubId);
        parameter.put("photo_id", photoId);
        mModel.deleteAll(WillRequestUtil.getAppCommParams(parameter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable error) {
                        if (getView() == null) {
                            return;
                        }
                        // A network error while deleting is reported as deleteAllFailed, unlike
                        // the load methods.
                        getView().deleteAllFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if (getView() == null) {
                            return;
                        }
                        // A rejected response also ends in deleteAllFailed, so each handled delete
                        // reaches one of the two delete callbacks.
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().deleteAllSuccess();
                        }else{
                            getView().deleteAllFailed();
                        }
                    }
                });
    }
}
