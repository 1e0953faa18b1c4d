/*
 * Presenter that loads the data for an organization's detail screen through four independent
 * requests: the organization's info, its label list, and two news lists for a label. Each request
 * method builds a params map with the login token, passes it through
 * WillRequestUtil.getAppCommParams, and subscribes on an IO thread. Responses are observed on the
 * main thread, and each feeds a separate setter on IOrganizationDetailView. init() must run before
 * any request, because it creates the model all four methods use. The methods share no other
 * state, so the order of calls is left to the caller.
 */
package com.calvoria.rungroup.organization.presenter;

import com.calvoria.rungroup.organization.model.IOrganizationDetailModel;
import com.calvoria.rungroup.organization.view.IOrganizationDetailView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BaseListDataBean;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.bean.OrganizationDetailBean;
import com.calvoria.zbase.bean.OrganizationLabelBean;
import com.calvoria.zbase.bean.OrganizationNewsBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrganizationDetailPresenter extends BasePresenter<IOrganizationDetailView> {

    /**
     * Created in init(); every request method calls through it, so each one throws
     * NullPointerException if called before init().
     */
    private IOrganizationDetailModel mModel; // 数据

    public OrganizationDetailPresenter(IOrganizationDetailView view) {
        super(view);
    }

    /**
     * 请求组织信息
     *
     * @param id 组织id
     */
    public void getOrganizationDetail(int id) {
        // The organization is sent under the key id here, while the label and news requests send
        // org_id.
        Map<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("id", id);
        params = WillRequestUtil.getAppCommParams(params);
        mModel.getOrganizationDetail(params)
                .subscribeOn(Schedulers.io())   // 网络请求放在子线程
                .observeOn(AndroidSchedulers.mainThread())  // 接口处理放在主线程
                .subscribe(new CallBack<BaseResult<OrganizationDetailBean>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // Each callback looks the view up again and returns on null, so a response
                        // that arrives after the view is gone touches nothing.
                        IOrganizationDetailView view = getView();
                        if (view == null) {
                            return;
                        }
                    }

                    @Override
                    public void onSuccess(BaseResult<OrganizationDetailBean> result) {
                        IOrganizationDetailView view = getView();
                        if (view == null) {
                            return;
                        }
                        // result.data goes to setOrganizationDetail only when ServerErrorUtil
                        // accepts the result.
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            view.setOrganizationDetail(result.data);
                        }
                    }
                });
    }

    /**
     * 请求组织详情页面的资讯标签数据
     *
     * @param orgId 组织id
     */
    public void getOrgLabelList(int orgId) {
        // Requests the label list for the organization. Its results are the labels whose ids
        // getOrgNewsList1 and getOrgNewsList2 take as labelId.
        Map<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("org_id", orgId);
        params = WillRequestUtil.getAppCommParams(params);
        mModel.getOrgLabelList(params)
                .subscribeOn(Schedulers.io())   // 网络请求放在子线程
                .observeOn(AndroidSchedulers.mainThread())  // 接口处理放在主线程
                .subscribe(new CallBack<BaseResult<List<OrganizationLabelBean>>>() {
                    @Override
                    public void onFail(Throwable e) {
                        IOrganizationDetailView view = getView();
                        if (view == null) {
                            return;
                        }
                    }

                    @Override
                    public void onSuccess(BaseResult<List<OrganizationLabelBean>> result) {
                        IOrganizationDetailView view = getView();
                        if (view == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            // The label list is passed on as received, with no filtering or
                            // sorting.
                            view.setOrganizationLabelList(result.data);
                        }
                    }
                });
    }

    /**
     * 请求组织详情的标签列表第一个
     *
     * @param orgId 组织id
     * @param labelId 标签id
     */
    public void getOrgNewsList1(int orgId, int labelId) {
        // Fetches page 1 with limit 15 and is_list 2 for one label. getOrgNewsList2 differs only
        // in is_list 1 and limit 3 and uses its own view setter, so both lists can be loaded for
        // one screen without overwriting each other.
        Map<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("org_id", orgId);
        params.put("label_id", labelId);
        params.put("is_list", 2);
        params.put("page", 1);
        params.put("limit", 15);
        params = WillRequestUtil.getAppCommParams(params);
        mModel.getOrgNewsList(params)
                .subscribeOn(Schedulers.io())   // 网络请求放在子线程
                .observeOn(AndroidSchedulers.mainThread())  // 接口处理放在主线程
                .subscribe(new CallBack<BaseResult<BaseListDataBean<List<OrganizationNewsBean>>>>() {
                    @Override
                    public void onFail(Throwable e) {
                        IOrganizationDetailView view = getView();
                        if (view == null) {
                            return;
                        }
                    }

                    @Override
                    public void onSuccess(BaseResult<BaseListDataBean<List<OrganizationNewsBean>>> result) {
                        IOrganizationDetailView view = getView();
                        if (view == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            // result.data.data unwraps the nested shape: the outer data is the
                            // BaseListDataBean and the inner data is its list. Only page 1 is ever
                            // requested here.
                            view.setOrganizationNews1(result.data.data);
                        }
                    }
                });
    }

    /**
     * 请求组织详情的标签列表第二个
     *
     * @param orgId 组织id
     * @param labelId 标签id
     */
    public void getOrgNewsList2(int orgId, int labelId) {
        // Same endpoint as getOrgNewsList1, but it sends is_list 1 and caps the response at 3
        // items, e.g. at most three entries for labelId 5.
        Map<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("org_id", orgId);
        params.put("label_id", labelId);
        params.put("is_list", 1);
        params.put("page", 1);
        params.put("limit", 3);
        params = WillRequestUtil.getAppCommParams(params);
        mModel.getOrgNewsList(params)
                .subscribeOn(Schedulers.io())   // 网络请求放在子线程
                .observeOn(AndroidSchedulers.mainThread())  // 接口处理放在主线程
                .subscribe(new CallBack<BaseResult<BaseListDataBean<List<OrganizationNewsBean>>>>() {
                    @Override
                    public void onFail(Throwable e) {
                        IOrganizationDetailView view = getView();
                        if (view == null) {
                            return;
                        }
                    }

                    @Override
                    public void onSuccess(BaseResult<BaseListDataBean<List<OrganizationNewsBean>>> result) {
                        IOrganizationDetailView view = getView();
                        if (view == null) {
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result, true)) {
                            // Fills the second list through setOrganizationNews2, leaving the list
                            // from getOrgNewsList1 untouched.
                            view.setOrganizationNews2(result.data.data);
                        }
                    }
                });
    }

    @Override
    public void init() {
        // Uses the application's shared Retrofit instance as is, so these paths resolve against
        // that instance's base URL.
        mModel = BaseApplication.instance().getApiRetrofit().create(IOrganizationDetailModel.class);
    }
}
