/*
 * Tells the server the user is leaving the PK room identified by group_num and reports the outcome
 * to the IAiPkExitRoomView. The request runs on the io scheduler and its reply is handled on the
 * main thread. init must run first, because it creates model.
 */
package com.calvoria.ai.presenter;

import com.calvoria.ai.model.IAiPkExitRoomModel;
import com.calvoria.ai.view.IAiPkExitRoomView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class AiPkExitRoomPresenter extends BasePresenter<IAiPkExitRoomView> {

    private IAiPkExitRoomModel model;

    public AiPkExitRoomPresenter(IAiPkExitRoomView view) {
        super(view);
    }

    public void exitRoom(int group_num) {
        Map<String,Object> map = new HashMap<>();
        map.put("token",mLoginKey);
        map.put("group_num",group_num);
        model.exitRoom(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null)
                            return;
                        getView().exitRoomFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        // Any response that arrives counts as success here, because the result
                        // code is not checked. Only a network error reaches exitRoomFailed.
                        if (getView() == null)
                            return;
                        getView().exitRoomSuccess();
                    }
                });
    }

    @Override
    public void init() {
        // model stays null until this runs, so exitRoom depends on it.
        model = BaseApplication.instance().getApiRetrofit().create(IAiPkExitRoomModel.class);
    }
}
