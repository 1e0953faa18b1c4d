/*
 * Fetches the leader information of one club on a site through IClubMasterModel and passes it to
 * the view's getClubMasterInfo. The service is built in init() from the application's Retrofit
 * instance and must exist before getClubMasterInfo is called. The call runs on the io scheduler
 * and the callbacks on the main thread, and nothing reaches the view after getView() turns null.
 */
package com.calvoria.rungroup.club.presenter;

import com.calvoria.rungroup.club.model.IClubMasterModel;
import com.calvoria.rungroup.club.view.IClubMasterInfoView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ClubMasterInfoBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class ClubMasterInfoPresenter extends BasePresenter<IClubMasterInfoView> {
    /**
     * Retrofit proxy assigned in init(); null before that.
     */
    private IClubMasterModel mModel;

    public ClubMasterInfoPresenter(IClubMasterInfoView mView) {
        super(mView);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IClubMasterModel.class);
    }

    /**
     * 俱乐部团长信息
     * @param company_id    站点id
     * @param club_id       俱乐部id
     */
    public void getClubMasterInfo(int company_id, int club_id){
        HashMap<String,Object> params = new HashMap<>();
        params.put("token",mLoginKey);
        params.put("company_id",company_id);
        params.put("club_id",club_id);
        Observable<BaseResult<ClubMasterInfoBean>> observable = mModel.getClubMasterInfo(WillRequestUtil.getAppCommParams(params));
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<ClubMasterInfoBean>>() {
                    @Override
                    public void onSuccess(BaseResult<ClubMasterInfoBean> baseResult) {
                        if (getView() == null) return;
                        // Only a result that isSuccess accepts is forwarded; a rejected result and
                        // a transport failure both leave the view without a callback.
                        if (ServerErrorUtil.isSuccess(baseResult,true)){
                            getView().getClubMasterInfo(baseResult.data);
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) return;
                    }
                });
    }
}
