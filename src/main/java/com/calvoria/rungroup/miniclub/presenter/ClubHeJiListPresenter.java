/*
 * Fetches the list of ClubHeJiListBean entries for one club and hands it to an IClubHeJiListView.
 * init builds the Retrofit-backed model. gather_list then sends the login token and club_id
 * through WillRequestUtil.getAppCommParams, runs the request on the IO scheduler and delivers the
 * result on the Android main thread.
 */
package com.calvoria.rungroup.miniclub.presenter;

import com.calvoria.rungroup.miniclub.model.IClubHeJiListModel;
import com.calvoria.rungroup.miniclub.view.IClubHeJiListView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ClubHeJiListBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClubHeJiListPresenter extends BasePresenter<IClubHeJiListView> {


    /**
     * Assigned only in init, and gather_list dereferences it without a check, so init has to run
     * before any request is made.
     */
    private IClubHeJiListModel mModel;

    public ClubHeJiListPresenter(IClubHeJiListView view) {
        super(view);
    }

    public void gather_list(int club_id) {

        Map<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("club_id", club_id);
        mModel.gather_list(WillRequestUtil.getAppCommParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<ClubHeJiListBean>>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // The null check is the whole failure handler, so a thrown error produces
                        // no view callback at all.
                        if (getView() == null){
                            return;
                        }
                    }

                    @Override
                    public void onSuccess(BaseResult<List<ClubHeJiListBean>> o) {
                        if (getView() == null){
                            return;
                        }
                        // A response that ServerErrorUtil.isSuccess rejects is dropped silently in
                        // the same way; only an accepted one reaches getHeJiListSuccess, with
                        // o.data passed as received.
                        if (ServerErrorUtil.isSuccess(o,false)){
                            getView().getHeJiListSuccess(o.data);
                        }
                    }
                });
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IClubHeJiListModel.class);
    }
}
