/*
 * Joins a club, or changes membership by a status value, and loads a club's ClubDetailBean,
 * reporting results to the view. Both requests share the same pipeline: a token map wrapped by
 * WillRequestUtil.getAppCommParams, run on the io scheduler, and delivered on the main thread.
 * mModel is set in init, which must run before addClub or getClubDetail.
 */
package com.calvoria.rungroup.club.presenter;

import com.calvoria.rungroup.club.model.IClubDetailModel;
import com.calvoria.rungroup.club.view.IClubDetailView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ClubDetailBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class ClubDetailPresenter extends BasePresenter<IClubDetailView> {
    private IClubDetailModel mModel;

    public ClubDetailPresenter(IClubDetailView view) {
        super(view);
    }

    /** 加入俱乐部 **/
    public void addClub(int comId, int clubId, int status)    {
        // The status argument is sent to the server and also captured by the callback.
        // addClubSuccess therefore receives the same value that was requested.
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("company_id", comId);
        map.put("club_id", clubId);
        map.put("status", status);

        mModel.addClub(WillRequestUtil.getAppCommParams(map))
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new CallBack<BaseResult<Object>>() {
                  @Override
                  public void onFail(Throwable e) {
                      if(getView() == null) return;
                  }

                  @Override
                  public void onSuccess(BaseResult<Object> baseResult) {
                      if(getView() == null ) return;
                      if(ServerErrorUtil.isSuccess(baseResult, true))   {
                            getView().addClubSuccess(status);
                      }
                  }
              });
    }

    /** 获取俱乐部详细信息 **/
    public void getClubDetail(int comId, int clubId)    {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("company_id", comId);
        map.put("club_id", clubId);

        mModel.getClubDetail(WillRequestUtil.getAppCommParams(map))
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new CallBack<BaseResult<ClubDetailBean>>() {
                  @Override
                  public void onFail(Throwable e) {
                      if(getView() == null) return;
                      // A network failure gets a fixed retry message, not a server message, since
                      // no response body exists.
                      getView().getClubDetailError("请稍后重试");
                  }

                  @Override
                  public void onSuccess(BaseResult<ClubDetailBean> baseResult) {
                      if(getView() == null) return;
                      // Code 10012 is checked before isSuccess, so that response's msg goes to
                      // getClubDetailError. Any other code that isSuccess rejects produces no view
                      // call at all.
                      if(baseResult.code == 10012)  {
                          getView().getClubDetailError(baseResult.msg);
                      }   else if(ServerErrorUtil.isSuccess(baseResult, true))  {
                            getView().getClubDetail(baseResult.data);
                      }
                  }
              });
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IClubDetailModel.class);
    }
}
