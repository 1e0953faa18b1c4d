/*
 * Manages the PK ready room identified by group_num through changeAi, prepareRoom and
 * cancelPrepareRoom. Each method posts the token and group_num, plus the selection for changeAi,
 * to the Retrofit model built in init and handles the reply on the main thread. Success is judged
 * by result.code == 200 directly rather than through ServerErrorUtil. Failures of any kind produce
 * no view call, so the view only learns of successes.
 */
package com.calvoria.ai.presenter;

import com.calvoria.ai.model.IAiPkReadyRoomModel;
import com.calvoria.ai.view.IAiPkReadyRoomView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class AiPkReadyRoomPresenter extends BasePresenter<IAiPkReadyRoomView> {

    private IAiPkReadyRoomModel model;

    public AiPkReadyRoomPresenter(IAiPkReadyRoomView view) {
        super(view);
    }

    public void changeAi(int group_num, int select_type) {
        Map<String,Object> map = new HashMap<>();
        map.put("token",mLoginKey);
        map.put("group_num",group_num);
        // select_type is sent under the key minute, and the same value is passed to
        // changeAiSuccess. For example, select_type 5 sends minute=5 and, on code 200, calls
        // changeAiSuccess(5).
        map.put("minute",select_type);
        model.changeAi(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null)
                            return;
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if (getView() == null)
                            return;
                        if (result.code == 200)
                            getView().changeAiSuccess(select_type);
                    }
                });
    }

    public void cancelPrepareRoom(int group_num) {
        Map<String,Object> map = new HashMap<>();
        map.put("token",mLoginKey);
        map.put("group_num",group_num);
        // The model method is named CancelPrepareRoom. A reply with a code other than 200 is
        // ignored, just like a network error.
        model.CancelPrepareRoom(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null)
                            return;
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if (getView() == null)
                            return;
                        if (result.code == 200)
                            getView().cancelReadyRoomSuccess();
                    }
                });
    }

    public void prepareRoom(int group_num) {
        Map<String,Object> map = new HashMap<>();
        map.put("token",mLoginKey);
        map.put("group_num",group_num);
        model.prepareRoom(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null)
                            return;
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if (getView() == null)
                            return;
                        // Only code 200 triggers readyRoomSuccess. Any other code leaves the view
                        // unchanged.
                        if (result.code == 200)
                            getView().readyRoomSuccess();
                    }
                });
    }

    @Override
    public void init() {
        // model is null until this runs, so all three room methods depend on it.
        model = BaseApplication.instance().getApiRetrofit().create(IAiPkReadyRoomModel.class);
    }
}
