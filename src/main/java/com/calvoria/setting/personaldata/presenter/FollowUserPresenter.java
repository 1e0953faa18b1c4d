/*
 * Sends a single follow request for a user with a type code, through a Retrofit service that init
 * creates. When the server accepts it, the view is told through followUserSuccess. The request
 * runs on an IO thread and its callback on the main thread, where the view is checked for null
 * first.
 */
package com.calvoria.setting.personaldata.presenter;

import com.calvoria.setting.personaldata.model.IFollowUserModel;
import com.calvoria.setting.personaldata.view.IFollowUserView;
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

public class FollowUserPresenter extends BasePresenter<IFollowUserView> {
    private IFollowUserModel mIFollowUserModel;
    public FollowUserPresenter(IFollowUserView iView) {
        super(iView);
    }

    @Override
    public void init() {
        mIFollowUserModel = BaseApplication.instance().getApiRetrofit().create(IFollowUserModel.class);
    }

    public void followUser(int userId , int type){
        Map<String,Object> map = new HashMap<>();
        map.put("token",mLoginKey);
        // An id of zero or less omits follow_user_id, while type is still sent.
        if(userId > 0){
            map.put("follow_user_id",userId);
        }
        map.put("type",type);
        mIFollowUserModel.followUser(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            // No arguments come back, so the view must already know which user it
                            // asked about.
                            getView().followUserSuccess();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        getView();
                    }
                });
    }
}
