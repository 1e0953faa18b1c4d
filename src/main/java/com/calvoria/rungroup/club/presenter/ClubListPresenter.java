/*
 * Loads the club list of a site page by page, either unfiltered or filtered by a name, through
 * IClubListModel. Both getClubList overloads read and advance the same pages counter, which starts
 * at 1, grows by one after each accepted response and can be reset through setPages. Accepted
 * results go to the view's getClubList; a rejected result or a transport error calls
 * getClubListFailed. init() must build the service before either request is made.
 */
package com.calvoria.rungroup.club.presenter;

import com.calvoria.rungroup.club.model.IClubListModel;
import com.calvoria.rungroup.club.view.IClubListView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ClubListResultBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * 俱乐部列表，包括搜索
 */
public class ClubListPresenter extends BasePresenter<IClubListView> {
    private IClubListModel mModel;

    /**
     * Next page to request. For example, the first call sends pages=1, and on success the value
     * becomes 2, so the next call loads page 2. A failed or rejected request leaves it unchanged,
     * so a retry asks for the same page.
     */
    private int pages = 1;

    public ClubListPresenter(IClubListView mView) {
        super(mView);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IClubListModel.class);
    }

    /**
     * Setting it to 1 restarts paging. It has to be reset when moving between the plain list and a
     * search, because both overloads share this counter and a search would otherwise start at the
     * page the plain list had reached.
     */
    public void setPages(int pages){
        this.pages = pages;
    }


    /**
     * 俱乐部列表
     * @param companyId 当前站点id
     */
    public void getClubList(int companyId){
        HashMap<String,Object> params = new HashMap<>();
        params.put("token",mLoginKey);
        params.put("company_id",companyId);
        params.put("pages",pages);
        Observable<BaseResult<ClubListResultBean>> observable = mModel.getClubList(WillRequestUtil.getAppCommParams(params));
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<ClubListResultBean>>() {
                    @Override
                    public void onSuccess(BaseResult<ClubListResultBean> baseResult) {
                        if (getView() == null) return;
                        if (ServerErrorUtil.isSuccess(baseResult,true)){
                            // Advancing only after isSuccess accepts the response keeps pages
                            // pointing at the first page not yet loaded.
                            pages++;
                            getView().getClubList(baseResult.data);
                        }else {
                            getView().getClubListFailed();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) return;
                        getView().getClubListFailed();
                    }
                });
    }


    /**
     * 俱乐部搜索列表
     * @param companyId 当前站点id
     * @param name      搜索名称
     */
    public void getClubList(int companyId,String name){
        HashMap<String,Object> params = new HashMap<>();
        params.put("token",mLoginKey);
        params.put("company_id",companyId);
        // The search term goes in the name field. Apart from that, the request matches the
        // unfiltered overload, including the shared pages value.
        params.put("name",name);
        params.put("pages",pages);
        Observable<BaseResult<ClubListResultBean>> observable = mModel.getClubList(WillRequestUtil.getAppCommParams(params));
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<ClubListResultBean>>() {
                    @Override
                    public void onSuccess(BaseResult<ClubListResultBean> baseResult) {
                        if (getView() == null) return;
                        if (ServerErrorUtil.isSuccess(baseResult,true)){
                            pages++;
                            getView().getClubList(baseResult.data);
                        }else {
                            getView().getClubListFailed();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) return;
                        getView().getClubListFailed();
                    }
                });
    }
}
