/*
 * Loads one club photo's detail and deletes it, both keyed by the login token plus company, club
 * and photo id. Each method builds its parameter map and sends it through the Retrofit model
 * created in init on the IO scheduler. It reports back on the main thread and returns early when
 * the view is already gone. The two methods share no state besides the model, so init must have
 * run before either is called.
 */
package com.calvoria.rungroup.club.presenter;

import com.calvoria.rungroup.club.model.IClubPhotoDetailModel;
import com.calvoria.rungroup.club.view.IClubPhotoDetailView;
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

public class ClubPhotoDetailPresenter extends BasePresenter<IClubPhotoDetailView> {
    private IClubPhotoDetailModel mModel;

    public ClubPhotoDetailPresenter(IClubPhotoDetailView view) {
        super(view);
    }

    public void all(int companyId, int clubId, int photoId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("company_id", companyId);
        map.put("club_id", clubId);
        map.put("photo_id", photoId);
        mModel.all(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<ClubPhotoDetailBean>>() {
                    @Override
                    public void onSuccess(BaseResult<ClubPhotoDetailBean> result) {
                        // The view can be detached by the time the response arrives, and returning
                        // here avoids calling into a null view.
                        if(getView() == null) {
                            return;
                        }
                        // Only an accepted result reaches the view. A rejected one, or a failure
                        // in onFail, leaves the view with no callback, unlike deleteAll below.
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().all(result.data);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        getView();
                    }
                });
    }

    public void deleteAll(int companyId, int clubId, int photoId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("company_id", companyId);
        map.put("club_id", clubId);
        map.put("photo_id", photoId);
        mModel.deleteAll(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if(getView() == null) {
                            return;
                        }
                        // Each outcome of the delete ends in exactly one view callback while the
                        // view is attached: deleteAllSuccess here, and deleteAllFailed for a
                        // rejected result or for a failure in onFail.
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().deleteAllSuccess();
                        } else {
                            getView().deleteAllFailed();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if(getView() == null) {
                            return;
                        }
                        getView().deleteAllFailed();
                    }
                });
    }



    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IClubPhotoDetailModel.class);
    }
}
