/*
 * Pages through the company's club review list, filtered by a status value and a manage flag, and
 * hands each accepted page to the view. init must create the model first. One page counter serves
 * every call whatever the filter, so changing status or manage without calling setPages continues
 * from the old page number.
 */
package com.calvoria.rungroup.club.presenter;

import com.calvoria.rungroup.club.model.IClubReviewListModel;
import com.calvoria.rungroup.club.view.IClubReviewListView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ClubListResultBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class ClubReviewListPresenter extends BasePresenter<IClubReviewListView> {

    private IClubReviewListModel mModel;
    private int pages = 1;

    public ClubReviewListPresenter(IClubReviewListView view) {
        super(view);
    }

    /**
     * No club id is sent here, so the request covers the whole company. clubType goes out as
     * status and isManage as manage.
     */
    public void getClubList(int companyId, int clubType, int isManage) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("company_id", companyId);
        map.put("pages", pages);
        map.put("status", clubType);
        map.put("manage", isManage);
        mModel.getClubReviewList(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<ClubListResultBean>>() {
                    @Override
                    public void onSuccess(BaseResult<ClubListResultBean> result) {
                        if(getView() == null) {
                            return;
                        }
                        // Accepted responses advance pages, so after loading pages 1 and 2 the
                        // next call sends 3. A rejected response leaves pages alone and calls
                        // nothing on the view.
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            pages++;
                            getView().getClubReviewList(result.data);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if(getView() == null) {
                            return;
                        }
                        // Only failures get a user message, a long toast, and they also leave
                        // pages unchanged.
                        ToastUtil.showLong(AppUtils.getApp(), "获取失败");
                    }
                });
    }


    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IClubReviewListModel.class);
    }

    public void setPages(int pages) {
        this.pages = pages;
    }
}
