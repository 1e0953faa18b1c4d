/*
 * Asks the server to close all clubs of one company and signals closeAllClubSuccess to the view
 * when the response passes ServerErrorUtil.isSuccess. The request holds token and company_id,
 * wrapped by WillRequestUtil.getAppCommParams. Work runs on the io scheduler and results come back
 * on the main thread. init creates mModel, so it must precede closeAllClub.
 */
package com.calvoria.rungroup.club.presenter;

import com.calvoria.rungroup.club.model.ICloseAllClubModel;
import com.calvoria.rungroup.club.view.ICloseAllClubView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class CloseAllClubPresenter extends BasePresenter<ICloseAllClubView> {
    private ICloseAllClubModel mModel;

    public CloseAllClubPresenter(ICloseAllClubView view) {
        super(view);
    }

    public void closeAllClub(int comId)    {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("company_id", comId);
        mModel.closeAllClub(WillRequestUtil.getAppCommParams(map))
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new CallBack<BaseResult<Object>>() {
                  @Override
                  public void onFail(Throwable e) {
                      if(getView() == null) return;

                  }

                  @Override
                  public void onSuccess(BaseResult<Object> baseResult) {
                      // Only the success signal reaches the view. A failed call, or a response
                      // that isSuccess rejects, leaves the view unchanged.
                      if(getView() == null)   {
                          return;
                      }
                      if(ServerErrorUtil.isSuccess(baseResult, true))   {
                            getView().closeAllClubSuccess();
                      }
                  }
              });
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(ICloseAllClubModel.class);
    }
}
