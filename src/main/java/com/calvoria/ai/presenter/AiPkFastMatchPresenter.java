/*
 * Handles PK quick matching. getFastMatchPerson fetches an AiPkFastMatchPersonBean, toMatchPerson
 * fetches an AiPkFastMatchRealPersonBean, and exitMatchPerson withdraws from matching. All three
 * send the same fields (token, ai_id and minute) through WillRequestUtil.getAppCommParams to the
 * Retrofit model created in init, and handle replies on the main thread. While the view exists,
 * getFastMatchPerson and toMatchPerson each end in exactly one success or failure callback.
 * exitMatchPerson reports nothing to the view.
 */
package com.calvoria.ai.presenter;

import com.calvoria.ai.model.IAiPkFastMatchModel;
import com.calvoria.ai.view.IAiPkFastMatchView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.AiPkFastMatchPersonBean;
import com.calvoria.zbase.bean.AiPkFastMatchRealPersonBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class AiPkFastMatchPresenter extends BasePresenter<IAiPkFastMatchView> {
    /**
     * Retrofit proxy. It stays null until init runs, and all three request methods use it.
     */
    private IAiPkFastMatchModel model;

    public AiPkFastMatchPresenter(IAiPkFastMatchView view) {
        super(view);
    }

    public void getFastMatchPerson(int ai_id, int minute) {
        Map<String,Object> map = new HashMap<>();
        map.put("token",mLoginKey);
        map.put("ai_id",ai_id);
        map.put("minute",minute);
        model.getFastMatchPerson(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<AiPkFastMatchPersonBean>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null)
                            return;
                        getView().setFastMatchPersonFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<AiPkFastMatchPersonBean> result) {
                        if (getView() == null)
                            return;
                        // A response that is not a success goes to setFastMatchPersonFailed, the
                        // same as a network error, so the view always gets one callback while it
                        // exists.
                        if (ServerErrorUtil.isSuccess(result,true))
                            getView().setFastMatchPerson(result.data);
                        else
                            getView().setFastMatchPersonFailed();
                    }
                });
    }

    /**
     * The view is never told the outcome: both callbacks only check the view and return, so
     * neither success nor failure of the withdrawal reaches it.
     */
    public void exitMatchPerson(int ai_id, int minute) {
        Map<String,Object> map = new HashMap<>();
        map.put("token",mLoginKey);
        map.put("ai_id",ai_id);
        map.put("minute",minute);
        model.exitMatchPerson(WillRequestUtil.getAppCommParams(map))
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
                    }
                });
    }

    /**
     * Declared between the request methods, but it must still run before any of them, because it
     * assigns model.
     */
    @Override
    public void init() {
        model = BaseApplication.instance().getApiRetrofit().create(IAiPkFastMatchModel.class);
    }

    public void toMatchPerson(int ai_id, int minute) {
        Map<String,Object> map = new HashMap<>();
        map.put("token",mLoginKey);
        map.put("ai_id",ai_id);
        map.put("minute",minute);
        model.toMatchPerson(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<AiPkFastMatchRealPersonBean>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null)
                            return;
                        getView().toMatchPersonFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<AiPkFastMatchRealPersonBean> result) {
                        if (getView() == null)
                            return;
                        // As in getFastMatchPerson, network errors and responses that are not a
                        // success both go to toMatchPersonFailed.
                        if (ServerErrorUtil.isSuccess(result,true))
                            getView().toMatchPersonSuccess(result.data);
                        else
                            getView().toMatchPersonFailed();
                    }
                });
    }
}
