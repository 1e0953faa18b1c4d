/*
 * Asks the server to change a club's master and reports the outcome to the view. init creates
 * mModel and must run before changeClubMaster. The request runs on the io scheduler and callbacks
 * run on the Android main thread.
 */
package com.calvoria.rungroup.miniclub.presenter;

import com.calvoria.rungroup.miniclub.model.IChangeMiniClubMasterModel;
import com.calvoria.rungroup.miniclub.view.IChangeMiniClubMasterView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ChangeMiniClubMasterPresenter extends BasePresenter<IChangeMiniClubMasterView> {

    private IChangeMiniClubMasterModel mModel;

    public ChangeMiniClubMasterPresenter(IChangeMiniClubMasterView view) {
        super(view);
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IChangeMiniClubMasterModel.class);
    }

    /**
     * 更换圈子群主
     */
    public void changeClubMaster(int user_id, int club_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("club_id", club_id);
        map.put("token", mLoginKey);

        // Network errors and server rejections both end in changeClubMasterFailed without a
        // message, so the view can't tell them apart.
        mModel.changeClubMaster(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // Responses that arrive after the view is released are dropped without
                        // touching it.
                        if (getView() == null) return;
                        getView().changeClubMasterFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if (getView() == null) return;
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            // Success carries no data; the view only learns that the change was
                            // accepted.
                            getView().changeClubMasterSuccess();
                        } else {
                            getView().changeClubMasterFailed();
                        }
                    }
                });
    }

}
