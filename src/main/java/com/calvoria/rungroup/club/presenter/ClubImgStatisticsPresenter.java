/*
 * Reports a photo view to the server through IClubImgStatisticsModel and ignores the answer,
 * because both callbacks only check getView() and return. The service comes from the application's
 * Retrofit instance in init(), which has to run before add_photo_view. The request runs on the io
 * scheduler and the callbacks on the main thread.
 */
package com.calvoria.rungroup.club.presenter;

import com.calvoria.rungroup.club.model.IClubImgStatisticsModel;
import com.calvoria.rungroup.club.view.IClubImgStatisticsView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class ClubImgStatisticsPresenter extends BasePresenter<IClubImgStatisticsView> {
    private IClubImgStatisticsModel mModel;

    public ClubImgStatisticsPresenter(IClubImgStatisticsView mView) {
        super(mView);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IClubImgStatisticsModel.class);
    }
    /**
     * 新增浏览量
     * @param club_id
     * @param album_id
     * @param photo_id
     * @param type
     */
    public void add_photo_view(int club_id, int album_id, int photo_id, int type){
        // The map carries the login token plus the club, album, photo and type arguments, and
        // WillRequestUtil.getAppCommParams wraps it before the call.
        HashMap<String, Object> params = new HashMap<>();
        params.put("token",mLoginKey);
        params.put("club_id",club_id);
        params.put("photo_id",album_id);
        params.put("image_id",photo_id);
        params.put("type",type);
        Observable<BaseResult<Object>> observable = mModel.add_photo_view(WillRequestUtil.getAppCommParams(params));
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onSuccess(BaseResult<Object> baseResult) {
                        // Neither the result nor a failure changes the view, so callers get no
                        // signal back, and each call sends its own request.
                        if (getView() == null) return;
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) return;

                    }
                });
    }
}
