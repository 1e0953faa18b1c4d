/*
 * Fetches the master information of a club and passes it to an IMiniClubMasterInfoView.
 * getClubMasterInfo sends mLoginKey and the club id through WillRequestUtil.getAppCommParams to
 * the Retrofit model created in init, runs the call on the io scheduler and handles the result on
 * the main thread. The view only receives data when ServerErrorUtil.isSuccess accepts the
 * response, and errors produce no callback.
 */
package com.calvoria.rungroup.miniclub.presenter;

import com.calvoria.rungroup.miniclub.model.IMiniClubMasterModel;
import com.calvoria.rungroup.miniclub.view.IMiniClubMasterInfoView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ClubMasterInfoBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * Description : Presenter:俱乐部主信息
 */
public class MiniClubMasterInfoPresenter extends BasePresenter<IMiniClubMasterInfoView> {
    /**
     * Retrofit client for the master-info endpoint; it is null until init runs, so init must come
     * first.
     */
    private IMiniClubMasterModel mModel;

    /**
     * Description  构造函数
     * Param view
     */
    public MiniClubMasterInfoPresenter(IMiniClubMasterInfoView view) {
        super(view);
    }

    /**
     * Description  初始化Model
     * Param
     */
    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IMiniClubMasterModel.class);
    }

    /**
     * Description 获取俱乐部主信息
     * Param clubId  俱乐部id
     */
    public void getClubMasterInfo(int clubId) {
        HashMap<String, Object> parameter = new HashMap<>();
        parameter.put("token", mLoginKey);
        parameter.put("club_id", clubId);
        mModel.getClubMasterInfo(WillRequestUtil.getAppCommParams(parameter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<ClubMasterInfoBean>>() {
                    @Override
                    public void onFail(Throwable error) {
                        // An error is swallowed after the null check, so the view keeps its
                        // earlier state.
                        if (getView() == null) {
                            return;
                        }
                    }

                    @Override
                    public void onSuccess(BaseResult<ClubMasterInfoBean> result) {
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            // The data is delivered through the view method named
                            // getMiniClubMasterInfo, which receives result.data as its argument.
                            getView().getMiniClubMasterInfo(result.data);
                        }
                    }
                });
    }

}
