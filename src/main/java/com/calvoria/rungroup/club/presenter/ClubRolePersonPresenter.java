/*
 * Fetches the people in one role group of a club, keyed by token, company, club and group id, and
 * passes an accepted result to the view. init must build the model before getClubRolePerson is
 * called. The request runs on the IO scheduler and the answer arrives on the main thread.
 */
package com.calvoria.rungroup.club.presenter;

import com.calvoria.rungroup.club.model.IClubRolePersonModel;
import com.calvoria.rungroup.club.view.IClubRolePersonView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ClubRolePersonBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class ClubRolePersonPresenter extends BasePresenter<IClubRolePersonView> {
    private IClubRolePersonModel mModel;

    public ClubRolePersonPresenter(IClubRolePersonView view) {
        super(view);
    }



    public void getClubRolePerson(int companyId, int clubId, int groupId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("company_id", companyId);
        map.put("club_id", clubId);
        map.put("group_id", groupId);
        mModel.getClubRolePerson(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<ClubRolePersonBean>>() {
                    @Override
                    public void onSuccess(BaseResult<ClubRolePersonBean> result) {
                        // A detached view means the response is dropped.
                        if(getView() == null) {
                            return;
                        }
                        // Only an accepted result reaches the view, and a rejected one does
                        // nothing. onFail only calls getView() and drops its value, so the view is
                        // never told that the list failed to load.
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().getClubRolePerson(result.data);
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
        mModel = BaseApplication.instance().getApiRetrofit().create(IClubRolePersonModel.class);
    }
}
