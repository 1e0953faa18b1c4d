/*
 * Changes group settings one flag at a time and can request a new group password code. Four
 * methods send the inherited mLoginKey, the group id and a single setting through
 * mModel.saveCompany, and each reports to its own pair of view callbacks. refreshCode calls
 * mModel.refreshCode and hands the view the returned code. init creates mModel from the
 * application's Retrofit instance and has to run before any of them. In every method the loading
 * dialog is dismissed on failure or when the view has detached, but not on success with a live
 * view.
 */
package com.calvoria.rungroup.rungroupmain.manage.presenter;

import com.calvoria.rungroup.rungroupmain.manage.bean.ModifyCompanyPwdBean;
import com.calvoria.rungroup.rungroupmain.manage.model.ISwitchModel;
import com.calvoria.rungroup.rungroupmain.manage.view.ISwitchView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.base.BaseResult;
import com.calvoria.zbase.net.CallBack;
import com.calvoria.zbase.net.ServerErrorUtil;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillRequestUtil;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class SwitchPresenter extends BasePresenter<ISwitchView> {

    /**
     * Created in init and shared by all five request methods; none of them checks it for null.
     */
    private ISwitchModel mModel;

    public SwitchPresenter(ISwitchView view) {
        super(view);
    }

    /**
     * 更新 关闭用户搜索
     * @param company_id
     * @param is_private
     */
    public void is_private(int company_id,int is_private){
        // saveCompany receives only this one setting besides the id and token, so the other
        // settings are not part of the request.
        Map<String,Object> map = new HashMap<>();
        map.put("companyid",company_id);
        // is_private travels as an int; the presenter does not limit it to 0 and 1, so any int is
        // sent.
        map.put("is_private",is_private);
        map.put("token",mLoginKey);
        mModel.saveCompany(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // The dialog is dismissed before the view check, so it closes even if the
                        // view has gone; the toast and switchSearchFailed fire only with a live
                        // view.
                        LoadingDialogUtil.getInstance().dismiss();
                        if (getView() == null){
                            return;
                        }
                        ToastUtil.showLong(AppUtils.getApp(),"操作失败");
                        getView().switchSearchFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if (getView() == null){
                            LoadingDialogUtil.getInstance().dismiss();
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result,true)){
                            // With a live view, the success branch leaves the loading dialog
                            // alone; only the detached-view and server-error branches dismiss it
                            // here.
                            getView().switchSearch();
                        }else {
                            LoadingDialogUtil.getInstance().dismiss();
                            getView().switchSearchFailed();
                        }
                    }
                });
    }

    /**
     * 更新 关闭团队密码
     * @param company_id
     * @param company_pwd_status 是否需要密码
     */
    public void company_pwd_status(int company_id,int company_pwd_status){
        // Same request shape as is_private, with company_pwd_status as the flag. Its callbacks are
        // switchPwd and switchPwdFailed, so two calls in flight at once report to different view
        // methods.
        Map<String,Object> map = new HashMap<>();
        map.put("companyid",company_id);
        map.put("company_pwd_status",company_pwd_status);
        map.put("token",mLoginKey);
        mModel.saveCompany(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable e) {
                        LoadingDialogUtil.getInstance().dismiss();
                        if (getView() == null){
                            return;
                        }
                        ToastUtil.showLong(AppUtils.getApp(),"操作失败");
                        getView().switchPwdFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if (getView() == null){
                            LoadingDialogUtil.getInstance().dismiss();
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result,true)){
                            getView().switchPwd();
                        }else {
                            LoadingDialogUtil.getInstance().dismiss();
                            getView().switchPwdFailed();
                        }
                    }
                });
    }


    /**
     * 更新 成员邀请
     * @param company_id
     * @param member_invite 是否开启成员邀请功能
     */
    public void audit_member_invite(int company_id,int member_invite){
        // member_invite is the single setting sent. Results go to switchMemberInvited or
        // switchMemberInvitedFailed, with the same dialog and toast handling as the other
        // saveCompany calls.
        Map<String,Object> map = new HashMap<>();
        map.put("companyid",company_id);
        map.put("token",mLoginKey);
        map.put("member_invite",member_invite);
        mModel.saveCompany(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable e) {
                        LoadingDialogUtil.getInstance().dismiss();
                        if (getView() == null){
                            return;
                        }
                        ToastUtil.showLong(AppUtils.getApp(),"操作失败");
                        getView().switchMemberInvitedFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if (getView() == null){
                            LoadingDialogUtil.getInstance().dismiss();
                            return;
                        }
                        if (ServerErrorUtil.isSuccess(result,true)){
                            // On success the view is told only that the switch worked; the int
                            // that was sent is not passed back to it.
                            getView().switchMemberInvited();
                        }else {
                            LoadingDialogUtil.getInstance().dismiss();
                            getView().switchMemberInvitedFailed();
                        }
                    }
                });
    }

    /**
     * 更新 是否审核
     * @param company_id
     * @param audit_open_status 是否开启成员审核
     */
    public void audit_open_status(int company_id,int audit_open_status){
        Map<String,Object> map = new HashMap<>();
        map.put("companyid",company_id);
        map.put("token",mLoginKey);
        // Same request shape, with audit_open_status as the single flag. Transport failures of
        // this call end in switchAuditFailed.
        map.put("audit_open_status",audit_open_status);
        mModel.saveCompany(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<Object>>() {
                    @Override
                    public void onFail(Throwable e) {
                        LoadingDialogUtil.getInstance().dismiss();
                        if (getView() == null){
                            return;
                        }
                        ToastUtil.showLong(AppUtils.getApp(),"操作失败");
                        getView().switchAuditFailed();
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> result) {
                        if (getView() == null){
                            LoadingDialogUtil.getInstance().dismiss();
                            return;
                        }
                        // A server-side error here dismisses the dialog and calls
                        // switchAuditFailed but shows no toast; the toast appears only on the
                        // onFail path.
                        if (ServerErrorUtil.isSuccess(result,true)){
                            getView().switchAudit();
                        }else {
                            LoadingDialogUtil.getInstance().dismiss();
                            getView().switchAuditFailed();
                        }
                    }
                });
    }

    /**
     * 更新 更新团队密码
     * @param company_id
     */
    public void refreshCode(int company_id){
        // No setting flag is sent here, only the group id and token, and the model's refreshCode
        // endpoint returns a ModifyCompanyPwdBean.
        Map<String,Object> map = new HashMap<>();
        map.put("companyid",company_id);
        map.put("token",mLoginKey);
        mModel.refreshCode(WillRequestUtil.getAppCommParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBack<BaseResult<ModifyCompanyPwdBean>>() {
            @Override
            public void onFail(Throwable e) {
                LoadingDialogUtil.getInstance().dismiss();
                if (getView() == null){
                    return;
                }
                // Unlike the four saveCompany methods, failures here call no view method: onFail
                // only shows a toast, and a server-side error only dismisses the dialog.
                ToastUtil.showLong(AppUtils.getApp(),"操作失败");
            }

            @Override
            public void onSuccess(BaseResult<ModifyCompanyPwdBean> result) {
                if (getView() == null){
                    LoadingDialogUtil.getInstance().dismiss();
                    return;
                }
                if (ServerErrorUtil.isSuccess(result,true)){
                    // Only the code field reaches the view. result.data is read without a null
                    // check, so a success result has to carry data, and the dialog is not
                    // dismissed on this branch.
                    getView().modifyCompanyPwd(result.data.code);
                }else {
                    LoadingDialogUtil.getInstance().dismiss();
                }
            }
        });
    }

    @Override
    public void init() {
        // Every request method dereferences mModel, so calling any of them before this line has
        // run throws a NullPointerException.
        mModel = BaseApplication.instance().getApiRetrofit().create(ISwitchModel.class);
    }
}
