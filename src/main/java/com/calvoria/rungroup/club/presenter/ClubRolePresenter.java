/*
 * Fetches the list of roles defined for a club, keyed by token, company and club id, and reports
 * it to the view. init must build the model first. The response type is a plain List of
 * ClubRoleBean rather than a wrapper bean.
 */
package com.calvoria.rungroup.club.presenter;

import com.calvoria.rungroup.club.model.IClubRoleModel;
import com.calvoria.rungroup.club.view.IClubRoleView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.ClubRoleBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class ClubRolePresenter extends BasePresenter<IClubRoleView> {
    private IClubRoleModel mModel;

    public ClubRolePresenter(IClubRoleView view) {
        super(view);
    }

    public void getClubRoleList(int companyId, int clubId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("company_id", companyId);
        map.put("club_id", clubId);
        mModel.getClubRoleList(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<ClubRoleBean>>>() {
                    @Override
                    public void onSuccess(BaseResult<List<ClubRoleBean>> result) {
                        if(getView() == null) {
                            return;
                        }
                        // Unlike the role person presenters, every outcome gets a callback while
                        // the view is attached. getClubRole receives the list when it is accepted,
                        // and getClubRoleFailed covers a rejected result or a failure in onFail.
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().getClubRole(result.data);
                        } else {
                            getView().getClubRoleFailed();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // The null check is needed here too, because onFail also runs
                        // asynchronously on the main thread, after the view may have been
                        // detached.
                        if(getView() == null) {
                            return;
                        }
                        getView().getClubRoleFailed();
                    }
                });
    }



    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IClubRoleModel.class);
    }
}
