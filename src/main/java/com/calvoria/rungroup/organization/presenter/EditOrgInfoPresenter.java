/*
 * Presenter that sends an organization's new background image URL and description to the server
 * and tells its view when the update succeeds. init() must run first to create the Retrofit model.
 * editOrgInfo then builds the form params and passes them through the app's common-params step. It
 * runs the request on an IO thread and handles the response on the Android main thread.
 */
package com.calvoria.rungroup.organization.presenter;

import com.calvoria.rungroup.organization.model.IEditOrgInfoModel;
import com.calvoria.rungroup.organization.view.IEditOrgInfoView;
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

public class EditOrgInfoPresenter extends BasePresenter<IEditOrgInfoView> {

    /**
     * Set only in init(), so calling editOrgInfo before init() dereferences null and throws
     * NullPointerException.
     */
    private IEditOrgInfoModel mModel; // 数据

    public EditOrgInfoPresenter(IEditOrgInfoView view) {
        super(view);
    }

    /**
     * @param orgId 机构id
     * @param backgroupUrl 背景图链接
     * @param description 简介
     */
    public void editOrgInfo(int orgId, String backgroupUrl, String description) {
        // The token value is mLoginKey inherited from BasePresenter; the other keys are the form
        // field names sent to the endpoint.
        Map<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("org_id", orgId);
        params.put("backgroup_url", backgroupUrl);
        params.put("description", description);
        // params is replaced by the map getAppCommParams returns, and that returned map is what
        // the request sends.
        params = WillRequestUtil.getAppCommParams(params);
        mModel.editOrgInfo(params)
                .subscribeOn(Schedulers.io())   // 网络请求放在子线程
                .observeOn(AndroidSchedulers.mainThread())  // 接口处理放在主线程
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // The view is fetched again inside each callback because the response
                        // arrives later; a null view ends the callback without doing anything.
                        IEditOrgInfoView view = getView();
                        if (view == null) {
                            return;
                        }
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        IEditOrgInfoView view = getView();
                        if (view == null) {
                            return;
                        }
                        // editSuccess is called only for a result that ServerErrorUtil accepts.
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            view.editSuccess();
                        }
                    }
                });
    }

    @Override
    public void init() {
        mModel = BaseApplication.instance().getApiRetrofit().create(IEditOrgInfoModel.class);
    }
}
