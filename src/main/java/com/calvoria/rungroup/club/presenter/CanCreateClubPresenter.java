/*
 * Sets a company's club_can_create value on the server and tells the attached view through
 * changeCanCreateClubState once the response is accepted. The request is a map of token,
 * company_id and the state, passed through WillRequestUtil.getAppCommParams. It runs on the io
 * scheduler, and its callbacks are delivered on the Android main thread. mModel is only assigned
 * in init, so init has to run before changeCanCreateClubState.
 */
package com.calvoria.rungroup.club.presenter;

import com.calvoria.rungroup.club.model.ICanCreateClubModel;
import com.calvoria.rungroup.club.view.ICanCreateClubView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class CanCreateClubPresenter extends BasePresenter<ICanCreateClubView> {

    /**
     * Retrofit-created client for this endpoint; it stays null until init runs.
     */
    private ICanCreateClubModel mModel;

    public CanCreateClubPresenter(ICanCreateClubView view) {
        super(view);
    }

    public void changeCanCreateClubState(int comId, int state) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("company_id", comId);
        map.put("club_can_create", state);

        mModel.changeCanCreateClubState(WillRequestUtil.getAppCommParams(map))
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new CallBack<BaseResult<Object>>() {
                  @Override
                  public void onFail(Throwable e) {
                      if(getView() == null)   {
                          return;
                      }
                  }

                  @Override
                  public void onSuccess(BaseResult<Object> baseResult) {
                      // The callback runs on the main thread some time after the call. If
                      // getView() returns null by then, there is nothing to update and the
                      // response is dropped.
                      if(getView() == null)   {
                          return;
                      }
                      if(ServerErrorUtil.isSuccess(baseResult, true)) {
                            getView().changeCanCreateClubState();
                      }
                  }
              });
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(ICanCreateClubModel.class);
    }
}
