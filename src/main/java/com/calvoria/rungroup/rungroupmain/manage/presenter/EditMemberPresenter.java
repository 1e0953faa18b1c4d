/*
 * Handles one member of a company: removing them from a department, fetching their extra fields,
 * and saving edits. Each method puts the token and ids in a map, sends it through the endpoint
 * built in init on the io scheduler, and handles the reply on the Android main thread. delete and
 * update report both success and failure to the view, while getExtra reports only a successful
 * list. The user id goes under changeuserid for delete and update but under userid for getExtra,
 * so the keys must match each endpoint. init must run before any call, because mIEditMemberModel
 * is assigned only there.
 */
package com.calvoria.rungroup.rungroupmain.manage.presenter;

import com.calvoria.rungroup.rungroupmain.manage.bean.MemberExtraBean;
import com.calvoria.rungroup.rungroupmain.manage.model.IEditMemberModel;
import com.calvoria.rungroup.rungroupmain.manage.view.IEditMemberView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class EditMemberPresenter extends BasePresenter<IEditMemberView> {
    public EditMemberPresenter(IEditMemberView iEditMemberView) {
        super(iEditMemberView);
    }
    /**
     * Retrofit-generated member endpoint, shared by all three requests.
     */
    private IEditMemberModel mIEditMemberModel;
    @Override
    public void init() {
        mIEditMemberModel = BaseApplication.instance().getApiRetrofit().create(IEditMemberModel.class);
    }

    /**
     * The arguments come in the order companyId, userId, deptId, which differs from the order the
     * keys are put in the map. Swapping userId and deptId at a call site would still compile but
     * would send the wrong ids.
     */
    public void delete(int companyId, int userId, int deptId) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("token", mLoginKey);
        param.put("companyid", companyId);
        param.put("departmentid", deptId);
        param.put("changeuserid", userId);
        mIEditMemberModel.delete(WillRequestUtil.getAppCommParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable throwable) {
                        // Unlike the other presenters here that toast on failure, this path shows
                        // no toast; deleteFailed is the view's only signal.
                        if (getView() == null) {
                            return;
                        }
                        getView().deleteFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().deleteSuccess();
                        } else {
                            getView().deleteFailed();
                        }
                    }
                });
    }

    public void getExtra(int companyId, int userId) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("token", mLoginKey);
        param.put("companyid", companyId);
        param.put("userid", userId);
        // Only a successful reply reaches the view. A failed request or a rejected reply produces
        // no view callback at all, so the view cannot tell failure from a request still pending.
        mIEditMemberModel.getExtra(WillRequestUtil.getAppCommParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<List<MemberExtraBean>>>() {
                    @Override
                    public void onFail(Throwable throwable) {
                        if (getView() == null) {
                            return;
                        }
                    }

                    @Override
                    public void onSuccess(BaseResult<List<MemberExtraBean>> result) {
                        if (getView() == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().getExtra(result.data);
                        }
                    }
                });
    }

    /**
     * custom and fixed are sent under those keys. userName goes under "username" for the
     * member identified by userId.
     */
    public void update(int companyId, int userId, String userName, int depId, String custom, String fixed) {
        // depId goes under departmentid, the same key delete uses, and the member id goes under
        // changeuserid rather than the userid key of getExtra.
        HashMap<String, Object> param = new HashMap<>();
        param.put("token", mLoginKey);
        param.put("companyid", companyId);
        param.put("changeuserid", userId);
        param.put("departmentid", depId);
        param.put("username", userName);
        param.put("custom", custom);
        param.put("fixed", fixed);
        mIEditMemberModel.update(WillRequestUtil.getAppCommParams(param))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable throwable) {
                        if (getView() == null) {
                            return;
                        }
                        getView().updateFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if (getView() == null) {
                            return;
                        }
                        // updateSuccess fires only on an accepted reply; both transport failures
                        // and rejected replies land in updateFailed.
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            getView().updateSuccess();
                        } else {
                            getView().updateFailed();
                        }
                    }
                });
    }
}
