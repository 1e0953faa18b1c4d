/*
 * Sends an edit of a club's main details for a company and reports success or failure to an
 * IEditClubMainView. The details are name, logo, description, and type with its display name. The
 * map goes through WillRequestUtil.getAppCommParams, the call runs on the IO scheduler and the
 * callbacks run on the Android main thread. mModel is set in init, which must run before
 * editClubMain.
 */
package com.calvoria.rungroup.club.presenter;

import com.calvoria.rungroup.club.model.IEditClubMainModel;
import com.calvoria.rungroup.club.view.IEditClubMainView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class EditClubMainPresenter extends BasePresenter<IEditClubMainView> {

    private IEditClubMainModel mModel;

    public EditClubMainPresenter(IEditClubMainView view) {
        super(view);
    }

    /**
     * 修改俱乐部主信息
     */
    public void editClubMain(int companyId, String clubName, String clubLogo, String clubDesc, int clubType, String clubTypeName) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("token", mLoginKey);
        map.put("company_id", companyId);
        map.put("club_name", clubName);
        map.put("club_logo", clubLogo);
        map.put("club_desc", clubDesc);
        map.put("club_type", clubType);
        map.put("club_type_name", clubTypeName);


        mModel
                .editClubMain(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        // Both a thrown error and an unsuccessful result lead to
                        // editClubMainFailed, so an attached view gets one outcome per request.
                        getView().editClubMainFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if (getView() == null) {
                            return;
                        }
                        // This presenter passes false as the second argument to
                        // ServerErrorUtil.isSuccess, where the other presenters here pass true;
                        // the result of that test still picks between the two view callbacks.
                        if (ServerErrorUtil.isSuccess(result, false)) {
                            getView().editClubMainSuccess();
                        } else {
                            getView().editClubMainFailed();
                        }

                    }
                });

    }


    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IEditClubMainModel.class);
    }

}
