/*
 * Loads the detail of one club notice and deletes a notice, both addressed by site, club and
 * notice id, through IClubNoticeDetailModel. The two requests are independent and share only the
 * service that init() creates from the application's Retrofit instance, so init() must run first.
 * Each request runs on the io scheduler, reports on the main thread and drops its result once
 * getView() is null. The detail reaches the view only when ServerErrorUtil.isSuccess accepts it,
 * while deletion reports either success or failure to a view that is still present.
 */
package com.calvoria.rungroup.club.presenter;

import com.calvoria.rungroup.club.model.IClubNoticeDetailModel;
import com.calvoria.rungroup.club.view.IClubNoticeDetailView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ClubNoticeListBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 *详情，包括删除
 */
public class ClubNoticeDetailPresenter extends BasePresenter<IClubNoticeDetailView>{
    /**
     * Service proxy built in init(); null before that, and both request methods call through it.
     */
    private IClubNoticeDetailModel mModel;

    public ClubNoticeDetailPresenter(IClubNoticeDetailView mView) {
        super(mView);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IClubNoticeDetailModel.class);
    }


    /**
     * 俱乐部活动/照片/公告详情
     * @param company_id
     * @param club_id
     * @param notice_id
     */
    public void getClubNoticeDetail(int company_id,int club_id,int notice_id){
        // The detail and delete requests send the same four fields, token, company_id, club_id and
        // notice_id, and differ only in the service method called.
        HashMap<String,Object> params = new HashMap<>();
        params.put("token",mLoginKey);
        params.put("company_id",company_id);
        params.put("club_id",club_id);
        params.put("notice_id",notice_id);
        Observable<BaseResult<ClubNoticeListBean>> observable = mModel.getClubNoticeDetail(WillRequestUtil.getAppCommParams(params));
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<ClubNoticeListBean>>() {
                    @Override
                    public void onSuccess(BaseResult<ClubNoticeListBean> baseResult) {
                        if (getView() == null) return;
                        // A rejected result or a transport failure leaves the view without any
                        // callback from this request.
                        if (ServerErrorUtil.isSuccess(baseResult,true)){
                            getView().getClubNoticeDetail(baseResult.data);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) return;
                    }
                });
    }


    /**
     * 删除公告
     * @param company_id    站点id
     * @param club_id       俱乐部id
     * @param notice_id     公告id
     */
    public void deleteClubNotice(int company_id,int club_id,int notice_id){
        HashMap<String,Object> params = new HashMap<>();
        params.put("token",mLoginKey);
        params.put("company_id",company_id);
        params.put("club_id",club_id);
        params.put("notice_id",notice_id);
        Observable<BaseResult<Object>> observable = mModel.deleteClubNotice(WillRequestUtil.getAppCommParams(params));
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onSuccess(BaseResult<Object> baseResult) {
                        if (getView() == null) return;
                        // Success calls deleteClubNoticeSuccess; a transport error or a result
                        // the server rejects calls deleteClubNoticeFailed.
                        if (ServerErrorUtil.isSuccess(baseResult,true)){
                            getView().deleteClubNoticeSuccess();
                        } else {
                            getView().deleteClubNoticeFailed();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) return;
                        getView().deleteClubNoticeFailed();
                    }
                });
    }
}
