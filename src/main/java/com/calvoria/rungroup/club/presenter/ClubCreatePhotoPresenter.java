/*
 * Handles two club photo requests. createClubPhoto sends an album's name, description, logo and id
 * and returns a ClubCreatePhotoBean. uploadClubPhoto sends a piclist string against a photo_id.
 * Unlike the quieter presenters, every path in both callbacks that passes the null check ends in a
 * success or failure call on the view. Both methods use mModel, which init creates.
 */
package com.calvoria.rungroup.club.presenter;

import com.calvoria.rungroup.club.model.IClubCreatePhotoModel;
import com.calvoria.rungroup.club.view.IClubCreatePhotoView;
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

public class ClubCreatePhotoPresenter extends BasePresenter<IClubCreatePhotoView> {
    private IClubCreatePhotoModel mModel;

    public ClubCreatePhotoPresenter(IClubCreatePhotoView view) {
        super(view);
    }

    public void createClubPhoto(int comId, int clubId, String photoName, String desc, String logo, int photoId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("company_id", comId);
        map.put("club_id", clubId);
        map.put("name", photoName);
        map.put("desc", desc);
        map.put("logo", logo);
        // photoId travels under the key "id" here, but under "photo_id" in uploadClubPhoto.
        map.put("id", photoId);


        mModel.createClubPhoto(WillRequestUtil.getAppCommParams(map))
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new CallBack<BaseResult<ClubCreatePhotoBean>>() {
                  @Override
                  public void onFail(Throwable e) {
                      if(getView() == null)   return;
                      // A network failure and a server rejection both go to createPhotoFailed, so
                      // the view treats them the same way.
                      getView().createPhotoFailed();
                  }

                  @Override
                  public void onSuccess(BaseResult<ClubCreatePhotoBean> baseResult) {
                      if(getView() == null)   return;
                      if(ServerErrorUtil.isSuccess(baseResult, true))   {
                            // On success the returned ClubCreatePhotoBean is passed to the view.
                            // The view can use it for a later uploadClubPhoto call that needs a
                            // photoId.
                            getView().createPhotoSuccess(baseResult.data);
                      }  else {
                          getView().createPhotoFailed();
                      }
                  }
              });
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IClubCreatePhotoModel.class);
    }

    //上传照片
    public void uploadClubPhoto(int comId, int clubId, int photoId, String picList) {
        // picList is sent as one string under "piclist". Any joining of several pictures into that
        // string is left to the caller.
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("company_id", comId);
        map.put("club_id", clubId);
        map.put("photo_id", photoId);
        map.put("piclist", picList);

        mModel.uploadClubPhoto(WillRequestUtil.getAppCommParams(map))
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new CallBack<BaseResult<Object>>() {
                  @Override
                  public void onFail(Throwable e) {
                      if(getView() == null)  return;
                      getView().updatePhotoFailed();
                  }

                  @Override
                  public void onSuccess(BaseResult<Object> baseResult) {
                      if(getView() == null)  return;
                      if(ServerErrorUtil.isSuccess(baseResult, true))   {
                          // Upload outcomes use the updatePhoto callbacks, not the createPhoto
                          // ones, so the view can tell the two requests apart.
                          getView().updatePhotoSuccess();
                      }  else {
                          getView().updatePhotoFailed();
                      }
                  }
              });
    }
}
