/*
 * Fetches a club's notice list page by page and passes each accepted page to the view. The model
 * comes from init, so init must run before getClubList. The shared page counter moves forward only
 * after an accepted response, and setPages can reset it.
 */
package com.calvoria.rungroup.club.presenter;

import com.calvoria.rungroup.club.model.IClubNoticeListModel;
import com.calvoria.rungroup.club.view.IClubNoticeListView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ClubNoticeListResultBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class ClubNoticeListPresenter extends BasePresenter<IClubNoticeListView> {

    private IClubNoticeListModel mModel;
    /**
     * Next page to request. It starts at 1 and is read when the request is built, so a failed or
     * rejected request leaves it unchanged and the same page goes out again. After two accepted
     * loads it is 3.
     */
    private int pages = 1;

    public ClubNoticeListPresenter(IClubNoticeListView view) {
        super(view);
    }

    public void getClubList(int companyId, int clubId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("company_id", companyId);
        map.put("club_id", clubId);
        map.put("pages", pages);
        // The request runs on the RxJava IO scheduler and its callbacks run on the Android main
        // thread, so the view is only touched on the UI thread.
        mModel.getClubNoticeList(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<ClubNoticeListResultBean>>() {
                    @Override
                    public void onSuccess(BaseResult<ClubNoticeListResultBean> result) {
                        if(getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            pages++;
                            getView().getClubNoticeList(result.data);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        getView();
                    }
                });
    }


    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IClubNoticeListModel.class);
    }

    public void setPages(int pages) {
        this.pages = pages;
    }
}
