/*
 * Submits notice content for a club, keyed by company_id, club_id and notice_id, and calls
 * createSuccess on the view when the server accepts it. The request map is wrapped by
 * WillRequestUtil.getAppCommParams, run on the io scheduler, and answered on the main thread. init
 * creates mModel and must run before createNotice.
 */
package com.calvoria.rungroup.club.presenter;

import com.calvoria.rungroup.club.model.IClubCreateNoticeModel;
import com.calvoria.rungroup.club.view.IClubCreateNoticeView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class ClubCreateNoticePresenter extends BasePresenter<IClubCreateNoticeView> {
    private IClubCreateNoticeModel mModel;

    public ClubCreateNoticePresenter(IClubCreateNoticeView view) {
        super(view);
    }

    /**
     * All four arguments plus the login token go into one map. The content string is sent exactly
     * as the caller passes it.
     */
    public void createNotice(int comId, int clubId, int noticeId, String content) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("company_id", comId);
        map.put("club_id", clubId);
        map.put("notice_id", noticeId);
        map.put("content", content);

        mModel.createClubNotice(WillRequestUtil.getAppCommParams(map))
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new CallBack<BaseResult<Object>>() {
                  @Override
                  public void onFail(Throwable e) {
                      if (getView() == null)    {
                          return;
                      }
                  }

                  @Override
                  public void onSuccess(BaseResult<Object> baseResult) {
                      if (getView() == null)    {
                          return;
                      }
                      // The view hears only about success. Network failures and responses that
                      // isSuccess rejects end silently after the null check.
                      if (ServerErrorUtil.isSuccess(baseResult, true))  {
                          getView().createSuccess();
                      }
                  }
              });
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IClubCreateNoticeModel.class);
    }
}
