/*
 * Sends two club photo requests: createClubPhoto posts a named entry for an activity, and
 * uploadClubPhoto posts a picture list against a photo_id. Each builds a parameter map with the
 * inherited login token and passes it through WillRequestUtil.getAppCommParams to the Retrofit
 * model set up in init. The work runs on an IO thread, and results arrive on the Android main
 * thread. While the view is attached, each request ends in exactly one view callback. A server
 * rejection and a transport failure both lead to the same failed callback.
 */
package com.calvoria.rungroup.miniclub.presenter;

import android.text.TextUtils;

import com.calvoria.rungroup.miniclub.model.IMiniClubCreatePhotoModel;
import com.calvoria.rungroup.miniclub.view.IMiniClubCreatePhotoView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ClubCreatePhotoBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class MiniClubCreatePhotoPresenter extends BasePresenter<IMiniClubCreatePhotoView> {

    private IMiniClubCreatePhotoModel mModel;

    public MiniClubCreatePhotoPresenter(IMiniClubCreatePhotoView v) {
        super(v);
    }

    @Override
    public void init() {
        // mModel is assigned only here, and both request methods dereference it, so init has to
        // run first.
        mModel = BaseApplication.instance().getApiRetrofit().create(IMiniClubCreatePhotoModel.class);
    }

    public void createClubPhoto(int activityId,int companyId,String name,int photoId) {
        HashMap<String,Object> parameters = new HashMap<>();
        parameters.put("token",mLoginKey);
        parameters.put("activity_id",activityId);
        parameters.put("club_id",companyId);
        parameters.put("name",name);
        // A photoId of zero or below leaves the id key out. For example, photoId 7 adds id=7,
        // while photoId 0 sends only token, activity_id, club_id and name.
        if (photoId > 0)
            parameters.put("id",photoId);
        mModel.createClubPhoto(WillRequestUtil.getAppCommParams(parameters))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<ClubCreatePhotoBean>>() {
                    @Override
                    public void onSuccess(BaseResult<ClubCreatePhotoBean> data) {
                        // With no attached view, the response is dropped, so no callback is made.
                        if (getView() == null) {
                            return;
                        }
                        boolean success = ServerErrorUtil.isSuccess(data, true);
                        if (success) {
                            // The server's ClubCreatePhotoBean is passed to the view unchanged.
                            getView().createPhotoSuccess(data.data);
                        }else {
                            getView().createPhotoFailed();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {

                        if (getView() == null) {
                            return;
                        }
                        getView().createPhotoFailed();
                    }
                });
    }

    public void uploadClubPhoto(int activityId,int companyId,int photoId,String picList) {
        HashMap<String,Object> parameters = new HashMap<>();
        parameters.put("token",mLoginKey);
        parameters.put("activity_id",activityId);
        parameters.put("club_id",companyId);
        parameters.put("photo_id",photoId);
        // TextUtils.isEmpty is true for both null and "", so in either case piclist is left out.
        // The request then carries only token, activity_id, club_id and photo_id.
        if (!TextUtils.isEmpty(picList)) {
            parameters.put("piclist",picList);
        }
        mModel.uploadClubPhoto(WillRequestUtil.getAppCommParams(parameters))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onSuccess(BaseResult<Object> data) {
                        if (getView() == null) {
                            return;
                        }
                        boolean success = ServerErrorUtil.isSuccess(data, true);
                        // A result accepted by ServerErrorUtil.isSuccess maps to
                        // updatePhotoSuccess, and any other result maps to updatePhotoFailed.
                        if (success) {
                            getView().updatePhotoSuccess();
                        }else {
                            getView().updatePhotoFailed();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {

                        if (getView() == null) {
                            return;
                        }
                        // A transport failure reports the same updatePhotoFailed as a server
                        // rejection.
                        getView().updatePhotoFailed();
                    }
                });
    }
}
