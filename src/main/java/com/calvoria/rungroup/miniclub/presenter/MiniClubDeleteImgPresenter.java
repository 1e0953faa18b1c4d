/*
 * Deletes one image from a club photo entry and reports success or failure to the view. Both
 * deleteImg overloads build the same four keys and send them through
 * WillRequestUtil.getAppCommParams to the same model call, which init creates. They differ only in
 * whether img_id is an int or a String. Answers arrive on the Android main thread. While the view
 * is attached, each request ends in deleteImgSuccess or deleteImgFailed.
 */
package com.calvoria.rungroup.miniclub.presenter;

import com.calvoria.rungroup.club.view.IClubDeleteImgView;
import com.calvoria.rungroup.miniclub.model.IMiniClubDeleteImgModel;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class MiniClubDeleteImgPresenter extends BasePresenter<IClubDeleteImgView> {

    private IMiniClubDeleteImgModel mModel;

    public MiniClubDeleteImgPresenter(IClubDeleteImgView v) {
        super(v);
    }

    @Override
    public void init() {
        // mModel is set only here, and both overloads call it, so init must have run before
        // either.
        mModel = BaseApplication.instance().getApiRetrofit().create(IMiniClubDeleteImgModel.class);
    }

    public void deleteImg(int companyId,int planId,int imgId) {
        HashMap<String,Object> parameters = new HashMap<>();
        parameters.put("token",mLoginKey);
        parameters.put("club_id",companyId);
        // planId is sent under photo_id, and imgId under img_id. For example, planId 12 and imgId
        // 5 give photo_id=12 and img_id=5.
        parameters.put("photo_id",planId);
        parameters.put("img_id",imgId);
        mModel.deleteImg(WillRequestUtil.getAppCommParams(parameters))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onSuccess(BaseResult<Object> data) {
                        // When the view has been detached, the response is ignored.
                        if (getView() == null) {
                            return;
                        }
                        boolean success = ServerErrorUtil.isSuccess(data, true);
                        if (success) {
                            getView().deleteImgSuccess();
                        }else {
                            getView().deleteImgFailed();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {

                        if (getView() == null) {
                            return;
                        }
                        // A transport failure and a server rejection both end in deleteImgFailed.
                        getView().deleteImgFailed();
                    }
                });
    }

    /**
     * This overload sends imgId as a String under img_id and activityId under photo_id. Because
     * the map holds Object values, it uses the same mModel.deleteImg call as the int overload.
     */
    public void deleteImg(int companyId,int activityId,String imgId) {
        HashMap<String,Object> parameters = new HashMap<>();
        parameters.put("token",mLoginKey);
        parameters.put("club_id",companyId);
        parameters.put("photo_id",activityId);
        parameters.put("img_id",imgId);
        mModel.deleteImg(WillRequestUtil.getAppCommParams(parameters))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onSuccess(BaseResult<Object> data) {
                        if (getView() == null) {
                            return;
                        }
                        // A result is treated as success only when ServerErrorUtil.isSuccess
                        // accepts it.
                        boolean success = ServerErrorUtil.isSuccess(data, true);
                        if (success) {
                            getView().deleteImgSuccess();
                        }else {
                            getView().deleteImgFailed();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {

                        if (getView() == null) {
                            return;
                        }
                        // Any transport failure with a live view reports deleteImgFailed.
                        getView().deleteImgFailed();
                    }
                });
    }
}
