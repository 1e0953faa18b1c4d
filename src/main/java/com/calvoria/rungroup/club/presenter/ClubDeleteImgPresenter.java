/*
 * Deletes one image from a club photo album, naming it by company, club, photo_id and img_id, and
 * tells the view whether it worked. The request map is wrapped by
 * WillRequestUtil.getAppCommParams, run on the io scheduler, and answered on the main thread. init
 * creates mModel and has to run before deleteImg.
 */
package com.calvoria.rungroup.club.presenter;

import com.calvoria.rungroup.club.model.IClubDeleteImgModel;
import com.calvoria.rungroup.club.view.IClubDeleteImgView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class ClubDeleteImgPresenter extends BasePresenter<IClubDeleteImgView> {
    private IClubDeleteImgModel mModel;

    public ClubDeleteImgPresenter(IClubDeleteImgView view) {
        super(view);
    }

    public void deleteImg(int comId, int clubId, int photoId, int imgId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("company_id", comId);
        map.put("club_id", clubId);
        map.put("photo_id", photoId);
        map.put("img_id", imgId);

        mModel.deleteImg(WillRequestUtil.getAppCommParams(map))
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new CallBack<BaseResult<Object>>() {
                  @Override
                  public void onFail(Throwable e) {
                      if(getView() == null) return;
                      // Failure is reported both here and for rejected responses, so the view gets
                      // exactly one of deleteImgSuccess or deleteImgFailed whenever it is present.
                      getView().deleteImgFailed();
                  }

                  @Override
                  public void onSuccess(BaseResult<Object> baseResult) {
                        if(getView() == null) return;
                        if(ServerErrorUtil.isSuccess(baseResult, true)) {
                            getView().deleteImgSuccess();
                        } else {
                            getView().deleteImgFailed();
                        }
                  }
              });
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IClubDeleteImgModel.class);
    }
}
