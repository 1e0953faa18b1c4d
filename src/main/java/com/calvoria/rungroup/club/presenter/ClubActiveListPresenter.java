/*
 * Loads one page of a club's activities, filtered by a status value, and hands the list to the
 * view. The pages field is both the page number sent with each request and a cursor: each
 * successful response advances it by one, so repeated getClubActiveList calls walk forward through
 * the pages. setPages lets the caller move the cursor, for example back to 1 to reload from the
 * start. init must run first to create mModel.
 */
package com.calvoria.rungroup.club.presenter;

import com.calvoria.rungroup.club.model.IClubActiveModel;
import com.calvoria.rungroup.club.view.IClubActiveView;
import com.calvoria.rungroup.rungroupmain.main.bean.MyActivityBean;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class ClubActiveListPresenter extends BasePresenter<IClubActiveView> {
    /**
     * Next page to request, starting at 1. It is read when the request map is built, not when the
     * response arrives.
     */
    private int pages = 1;
    private IClubActiveModel mModel;

    public ClubActiveListPresenter(IClubActiveView view) {
        super(view);
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void getClubActiveList(int comId, int clubId, int activeType)    {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("company_id", comId);
        map.put("club_id", clubId);
        map.put("status", activeType);
        map.put("pages", pages);

        mModel.getClubActiveList(WillRequestUtil.getAppCommParams(map))
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new CallBack<BaseResult<List<MyActivityBean>>>() {
                  @Override
                  public void onFail(Throwable e) {
                      if(getView() == null) return;
                  }

                  @Override
                  public void onSuccess(BaseResult<List<MyActivityBean>> baseResult) {
                      if(getView() == null) return;
                      if(ServerErrorUtil.isSuccess(baseResult, false))  {
                          // Example: the first call sends pages=1, and on success pages becomes 2,
                          // so the next call fetches page 2. A failed or rejected response leaves
                          // pages unchanged, so calling again requests the same page. Here
                          // isSuccess gets false, where the other presenters pass true.
                          pages ++;
                          getView().getClubActiveList(baseResult.data);
                      }
                  }
              });
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IClubActiveModel.class);
    }
}
