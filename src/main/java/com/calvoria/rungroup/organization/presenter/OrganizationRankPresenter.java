/*
 * Presenter for activity ranking screens. It loads the organization dropdown lists and company,
 * organization and user rankings, and hands each result to IOrganizationRankView. Every request
 * builds a params map with the login token, passes it through WillRequestUtil.getAppCommParams,
 * and runs on an IO thread with its result handled on the main thread. A result reaches the view
 * only when BaseResult2's code is 200. init() must run first: it builds a Retrofit instance with a
 * host chosen by build type, and every request goes through the model it creates.
 */
package com.calvoria.rungroup.organization.presenter;

import com.calvoria.rungroup.organization.model.IOrganizationRankModel;
import com.calvoria.rungroup.organization.view.IOrganizationRankView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult2;
import com.calvoria.zbase.bean.OrgListBean;
import com.calvoria.zbase.bean.OrgListResultBean;
import com.calvoria.zbase.bean.OrgRankResultBean;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.WillRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrganizationRankPresenter extends BasePresenter<IOrganizationRankView> {
    /**
     * Set only in init(); every request method throws NullPointerException if called before
     * init().
     */
    private IOrganizationRankModel mModel; // 数据

    public OrganizationRankPresenter(IOrganizationRankView view) {
        super(view);
    }

    /**
     * 请求企业排行
     *
     * @param activityId 活动ID
     * @param companyId 公司id
     * @param orgId 产品组id
     * @param timeType 时间类型，1总排行，2每日排行，3每周排行，4每月排行
     * @param startTime 开始时间，毫秒时间戳，时间类型为1或者4的时候，不用传递
     */
    public void getCompanyRank(int activityId, int companyId, int orgId, int scale, int rankType, int timeType, long startTime) {
        // Sends rank_type, time_type, scale and start_time together. page 1 with limit 10 means
        // only the first ten entries are requested.
        Map<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("activity_id", activityId);
        params.put("company_id", companyId);
        params.put("rank_type", rankType);
        params.put("time_type", timeType);
        // start_time is the millisecond value divided by 1000 with the fraction dropped, then
        // narrowed to int: 1,234,567 ms becomes 1,234. The key is always sent, even for time types
        // the javadoc says need none, and 0 ms sends 0. Second counts above 2,147,483,647 do not
        // fit an int.
        int time = (int) (startTime / 1000);
        params.put("start_time", time);
        params.put("scale", scale);
        // org_id is added only for a positive orgId together with rankType 2. For example, orgId 7
        // with rankType 2 sends org_id=7, while orgId 0 or rankType 1 leaves the key out.
        if (orgId>0&&rankType==2){
            params.put("org_id", orgId);
        }
        params.put("page", 1);
        params.put("limit", 10);
        params = WillRequestUtil.getAppCommParams(params);
        mModel.getCompanyRank(params)
                .subscribeOn(Schedulers.io())   // 网络请求放在子线程
                .observeOn(AndroidSchedulers.mainThread())  // 接口处理放在主线程
                .subscribe(new CallBack<BaseResult2<OrgRankResultBean>>() {
                    @Override
                    public void onFail(Throwable e) {
                        IOrganizationRankView view = getView();
                        if (view == null) {
                            return;
                        }
                    }

                    @Override
                    public void onSuccess(BaseResult2<OrgRankResultBean> result) {
                        IOrganizationRankView view = getView();
                        if (view == null) {
                            return;
                        }
                        // Success is judged only by code 200. Any other code leaves the view
                        // unchanged, and setRankList receives result.result as it arrives.
                        if (result.code==200) {
                            view.setRankList(result.result);
                        }
                    }
                });
    }

    /**
     * 请求下拉列表
     *
     * @param activityId 活动ID
     * @param companyId 公司id
     * @param orgId 组织id
     */
    public void getNextList(int activityId, int companyId, int orgId) {
        // Always sends org_id, unlike the rank requests. The returned list goes to setNextList.
        Map<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("activity_id", activityId);
        params.put("company_id", companyId);
        params.put("org_id", orgId);
        params = WillRequestUtil.getAppCommParams(params);
        mModel.getNextList(params)
                .subscribeOn(Schedulers.io())   // 网络请求放在子线程
                .observeOn(AndroidSchedulers.mainThread())  // 接口处理放在主线程
                .subscribe(new CallBack<BaseResult2<List<OrgListBean>>>() {
                    @Override
                    public void onFail(Throwable e) {
                        IOrganizationRankView view = getView();
                        if (view == null) {
                            return;
                        }
                    }

                    @Override
                    public void onSuccess(BaseResult2<List<OrgListBean>> result) {
                        IOrganizationRankView view = getView();
                        if (view == null) {
                            return;
                        }
                        if (result.code==200) {
                            view.setNextList(result.result);
                        }
                    }
                });
    }

    /**
     * 请求产品组下拉列表
     *
     * @param activityId 活动ID
     * @param companyId 公司id
     */
    public void getOrgList(int activityId, int companyId) {
        // Sends only the activity and company ids besides the token. The OrgListResultBean goes to
        // setOrgList when code is 200.
        Map<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("activity_id", activityId);
        params.put("company_id", companyId);
        params = WillRequestUtil.getAppCommParams(params);
        mModel.getOrgList(params)
                .subscribeOn(Schedulers.io())   // 网络请求放在子线程
                .observeOn(AndroidSchedulers.mainThread())  // 接口处理放在主线程
                .subscribe(new CallBack<BaseResult2<OrgListResultBean>>() {
                    @Override
                    public void onFail(Throwable e) {
                        IOrganizationRankView view = getView();
                        if (view == null) {
                            return;
                        }
                    }

                    @Override
                    public void onSuccess(BaseResult2<OrgListResultBean> result) {
                        IOrganizationRankView view = getView();
                        if (view == null) {
                            return;
                        }
                        if (result.code==200) {
                            view.setOrgList(result.result);
                        }
                    }
                });
    }

    /**
     * 请求机构排行
     *
     * @param activityId 活动ID
     * @param companyId 公司id
     * @param orgId 产品组id，rankType为4时传递
     * @param childOrgId 所属组id，rankType为5时传递
     * @param timeType 时间类型，1总排行，2每日排行，3每周排行，4每月排行
     * @param startTime 开始时间，毫秒时间戳，时间类型为1或者4的时候，不用传递
     */
    public void getOrgRank(int activityId, int companyId, int orgId, int childOrgId, int rankType, int timeType, long startTime) {
        // rank_type itself is not sent here. rankType only chooses which id, if any, fills org_id.
        Map<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("activity_id", activityId);
        params.put("company_id", companyId);
        params.put("time_type", timeType);
        int time = (int) (startTime / 1000);
        params.put("start_time", time);
        // rankType 4 sends orgId and rankType 5 sends childOrgId, both under the same org_id key.
        // For example, rankType 5 with childOrgId 12 sends org_id=12. Any other rankType sends no
        // org_id, and the two checks can never both match.
        if (rankType==4){
            params.put("org_id", orgId);
        }
        if (rankType==5){
            params.put("org_id", childOrgId);
        }
        params.put("page", 1);
        params.put("limit", 10);
        params = WillRequestUtil.getAppCommParams(params);
        mModel.getOrgRank(params)
                .subscribeOn(Schedulers.io())   // 网络请求放在子线程
                .observeOn(AndroidSchedulers.mainThread())  // 接口处理放在主线程
                .subscribe(new CallBack<BaseResult2<OrgRankResultBean>>() {
                    @Override
                    public void onFail(Throwable e) {
                        IOrganizationRankView view = getView();
                        if (view == null) {
                            return;
                        }
                    }

                    @Override
                    public void onSuccess(BaseResult2<OrgRankResultBean> result) {
                        IOrganizationRankView view = getView();
                        if (view == null) {
                            return;
                        }
                        if (result.code==200) {
                            // All three rank requests deliver to setRankList, so the call itself
                            // does not tell the view which request answered.
                            view.setRankList(result.result);
                        }
                    }
                });
    }

    /**
     * 请求用户排行
     *
     * @param activityId 活动ID
     * @param companyId 公司id
     * @param orgId 产品组id
     * @param rankType 产品组排行、机构排行
     * @param timeType 时间类型，1总排行，2每日排行，3每周排行，4每月排行
     * @param startTime 开始时间，毫秒时间戳，时间类型为1或者4的时候，不用传递
     */
    public void getUserRank(int activityId, int companyId, int orgId, int rankType, int timeType, long startTime) {
        // Sends the same params as getCompanyRank except scale, with to_company_id added for
        // rankType 3.
        Map<String, Object> params = new HashMap<>();
        params.put("token", mLoginKey);
        params.put("activity_id", activityId);
        params.put("company_id", companyId);
        // For rankType 3, the same companyId is sent twice, as company_id and as to_company_id.
        if (rankType==3){
            params.put("to_company_id", companyId);
        }
        params.put("rank_type", rankType);
        params.put("time_type", timeType);
        int time = (int) (startTime / 1000);
        params.put("start_time", time);
        // Same rule as in getCompanyRank: org_id is added only when orgId is positive and rankType
        // is 2.
        if (orgId>0&&rankType==2){
            params.put("org_id", orgId);
        }
        params.put("page", 1);
        params.put("limit", 10);
        params = WillRequestUtil.getAppCommParams(params);
        mModel.getUserRank(params)
                .subscribeOn(Schedulers.io())   // 网络请求放在子线程
                .observeOn(AndroidSchedulers.mainThread())  // 接口处理放在主线程
                .subscribe(new CallBack<BaseResult2<OrgRankResultBean>>() {
                    @Override
                    public void onFail(Throwable e) {
                        IOrganizationRankView view = getView();
                        if (view == null) {
                            return;
                        }
                    }

                    @Override
                    public void onSuccess(BaseResult2<OrgRankResultBean> result) {
                        IOrganizationRankView view = getView();
                        if (view == null) {
                            return;
                        }
                        if (result.code==200) {
                            view.setRankList(result.result);
                        }
                    }
                });
    }


    @Override
    public void init() {
        // Unlike the other presenters, this one builds its own Retrofit. newBuilder copies the
        // shared instance's setup and only the base URL changes, so the shared instance keeps its
        // own base URL. The host is the test host when AppUtils.isDebug() is true and the
        // production host otherwise, chosen each time init runs.
        String host;
        if (AppUtils.isDebug()) {
            host = "http://test-api.example/";
        }else {
            host = "https://api.example/";
        }
        mModel = BaseApplication.instance().getApiRetrofit().newBuilder().baseUrl(host).build()
                .create(IOrganizationRankModel.class);
    }
}
