/*
 * Sends a like operation on a dynamic post to the server and reports success back to the attached
 * view. init builds the Retrofit proxy. likePersonDynamic builds the query map and runs the
 * request off the main thread. It calls the view on the main thread only while the view is still
 * attached and the server reports success.
 */
package com.calvoria.home.message.findfriend.presenter;

import com.calvoria.home.message.findfriend.model.ILikeDynamicModel;
import com.calvoria.home.message.findfriend.view.ILikeDynamicView;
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

public class LikeDynamicPresenter extends BasePresenter<ILikeDynamicView> {
    /**
     * Assigned only in init, so init must run before likePersonDynamic is called.
     */
    private ILikeDynamicModel mModel;


    public LikeDynamicPresenter(ILikeDynamicView view) {
        super(view);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(ILikeDynamicModel.class);
    }


    public void likePersonDynamic(int position, int dynamic_id , int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        //动态id
        map.put("id", dynamic_id);
        map.put("type", type);

        // The request runs on the IO scheduler and the callback on the Android main thread, so the
        // view is always called from the UI thread.
        mModel.likePersonDynamic(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {

                    @Override
                    public void onFail(Throwable e) {
                        // Failures end here after the detached-view check, and the view receives
                        // no call.
                        if (getView() == null) {
                            return;
                        }

                    }

                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if (getView() == null) {
                            return;
                        }

                        // Server-level errors stop here, so likeDynamic fires only for a
                        // successful result.
                        if (!ServerErrorUtil.isSuccess(result, true)) {
                            return;
                        }

                        getView().likeDynamic(position , type);
                    }
                });
    }
}
