/*
 * Sends two profile actions for an IPersonAccessView: saving a note name for another user, and
 * logging a visit to a user's home page. init() builds the PersonAccessApi from the application's
 * Retrofit instance and has to run before either call. Each call adds the login token to its map,
 * wraps the map with WillRequestUtil.getAppCommParams and subscribes on an io thread. The view is
 * told of success on the main thread, but only while it is still attached and only when
 * ServerErrorUtil accepts the result.
 */
package com.calvoria.zbase.mine;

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

public class PersonAccessPresenter extends BasePresenter<IPersonAccessView> {

    public PersonAccessPresenter(IPersonAccessView iPersonAccessView) {
        super(iPersonAccessView);
    }


    /**
     * Set by init(); until then it is null and both request methods would fail on it.
     */
    public PersonAccessApi mPersonAccessApi;

    @Override
    public void init() {
        mPersonAccessApi = BaseApplication.instance().getApiRetrofit().create(PersonAccessApi.class);
    }


    /**
     * notices is final so the anonymous callback can capture it and pass the same text back to the
     * view on success.
     */
    public void setNameNotes(final int noted_user_id,final String notices) {

        Map<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("noted_user_id", noted_user_id);
        params.put("notes", notices);

        mPersonAccessApi.setNameNotes(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable error) {
                        if (getView() == null) return;
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        // A reply arriving after the view is gone is dropped without any view
                        // call.
                        if (getView() == null) return;
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().setNameNotesSuccess(notices);
                        }
                    }
                });

    }



    /**
     * Records that the current user viewed view_user_id's home page; the view only receives an
     * empty success signal.
     */
    public void setPersonAccess(int view_user_id) {

        Map<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("view_user_id", view_user_id);

        mPersonAccessApi.setPersonAccess(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable error) {
                        if (getView() == null) return;
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if (getView() == null) return;
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().setPersonAccessSuccess();
                        }
                    }
                });

    }
}
