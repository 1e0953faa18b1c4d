/*
 * Loads one club's member ranking page by page through IClubMemberRankModel and passes each
 * accepted page to the view's getClubMemberRank. A pages counter starts at 1, advances after each
 * accepted response and can be reset with setPages. init() must create the service before
 * getClubMemberRank runs. Callbacks run on the main thread and are skipped once getView() is null.
 */
package com.calvoria.rungroup.club.presenter;

import com.calvoria.rungroup.club.model.IClubMemberRankModel;
import com.calvoria.rungroup.club.view.IClubMemberRankView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ClubMemberRankResultBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class ClubMemberRankPresenter extends BasePresenter<IClubMemberRankView> {
    private IClubMemberRankModel mModel;
    /**
     * Next ranking page to request. For example, after setPages(1) the first call sends 1 and,
     * once that is accepted, the next call sends 2; a rejected or failed call leaves the value
     * unchanged.
     */
    private int pages = 1;

    public ClubMemberRankPresenter(IClubMemberRankView mView) {
        super(mView);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IClubMemberRankModel.class);
    }

    /**
     * Callers reset this to 1 to reload the ranking from the top, since nothing else lowers the
     * counter.
     */
    public void setPages(int pages) {
        this.pages = pages;
    }

    /**
     * 俱乐部排名
     * @param company_id    站点id
     * @param club_id       俱乐部id
     */
    public void getClubMemberRank(int company_id,int club_id){
        HashMap<String,Object> params = new HashMap<>();
        params.put("token",mLoginKey);
        params.put("company_id",company_id);
        params.put("club_id",club_id);
        params.put("pages",pages);
        Observable<BaseResult<ClubMemberRankResultBean>> observable = mModel.getClubMemberRank(WillRequestUtil.getAppCommParams(params));
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<ClubMemberRankResultBean>>() {
                    @Override
                    public void onSuccess(BaseResult<ClubMemberRankResultBean> baseResult) {
                        if (getView() == null) return;
                        // pages moves only when isSuccess accepts the result, so a rejected page
                        // is requested again on the next call.
                        if (ServerErrorUtil.isSuccess(baseResult,false)){
                            pages++;
                            getView().getClubMemberRank(baseResult.data);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) return;
                    }
                });
    }
}
