/*
 * Fetches a ClubCountResultBean for one company and passes its data to the view's getClubCount.
 * The request holds token and company_id, wrapped by WillRequestUtil.getAppCommParams. It runs on
 * the io scheduler, and results come back on the main thread. mModel comes from init, which has to
 * run before getClubCount.
 */
package com.calvoria.rungroup.club.presenter;

import com.calvoria.rungroup.club.model.IClubCountModel;
import com.calvoria.rungroup.club.view.IClubCountView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ClubCountResultBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class ClubCountPresenter extends BasePresenter<IClubCountView> {
    private IClubCountModel mModel;

    public ClubCountPresenter(IClubCountView view) {
        super(view);
    }

    public void getClubCount(int comId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("company_id",comId);

        mModel.getClubCount(WillRequestUtil.getAppCommParams(map))
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new CallBack<BaseResult<ClubCountResultBean>>() {
                  @Override
                  public void onFail(Throwable e) {
                      if(getView() == null) return;
                  }

                  @Override
                  public void onSuccess(BaseResult<ClubCountResultBean> baseResult) {
                      if (getView() == null) return;
                      // Only a response accepted by ServerErrorUtil.isSuccess reaches the view,
                      // and its data field is handed over as received. Failures produce no view
                      // call.
                      if(ServerErrorUtil.isSuccess(baseResult, true)) {
                          getView().getClubCount(baseResult.data);
                      }
                  }
              });
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IClubCountModel.class);
    }
}
