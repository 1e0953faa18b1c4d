/*
 * Adds an image to a user's album and changes an album entry by type, through a Retrofit service
 * that init creates. Both methods send the token through getAppCommParams, run on an IO thread and
 * call back on the main thread. The view hears of success through editAlbumSuccess or
 * setAlbumSuccess, and only when it is still attached and the server result is accepted.
 */
package com.calvoria.setting.personaldata.presenter;

import com.calvoria.setting.personaldata.model.IPersonaAlbumModel;
import com.calvoria.setting.personaldata.view.IPersonAlbumView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class PersonAlbumPresenter extends BasePresenter<IPersonAlbumView> {
    private IPersonaAlbumModel mIPersonaAlbumModel;

    public PersonAlbumPresenter(IPersonAlbumView iView) {
        super(iView);
    }

    @Override
    public void init() {
        mIPersonaAlbumModel = BaseApplication.instance().getApiRetrofit().create(IPersonaAlbumModel.class);
    }

    /**
     * imgUrl is sent under img_url as given. userID goes under id only when it is positive, so
     * zero leaves the id out.
     */
    public void addAlbum(String imgUrl, int userID){
        Map<String,Object> map = new HashMap<>();
        map.put("token",mLoginKey);
        map.put("img_url",imgUrl);
        if(userID > 0){
            map.put("id",userID);
        }
        mIPersonaAlbumModel.addAlbum(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if (getView() == null) {
                            return;
                        }
                        // Failures and rejected results never reach the view from this callback.
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().editAlbumSuccess();
                        }
                    }
                    @Override
                    public void onFail(Throwable e) {
                        getView();
                    }
                });
    }


    /**
     * Both type and fileId are always sent, with no range check. fileId travels under the same id
     * key that addAlbum uses for the user id.
     */
    public void setAlbum(int type, int fileId){
        Map<String,Object> map = new HashMap<>();
        map.put("token",mLoginKey);
        map.put("type",type);
        map.put("id",fileId);
        mIPersonaAlbumModel.setAlbum(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            // type comes back to the view so it can tell which change succeeded.
                            getView().setAlbumSuccess(type);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        getView();
                    }
                });
    }
}
