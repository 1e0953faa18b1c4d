/*
 * Shows a compact icon console for a run group, with invite, create-activity, review and
 * member-management entries. setData works out permission flags from my_auth and dept_auth and
 * copies the invite fields; onClick gates each icon on its flag and shows a no-permission toast
 * otherwise. initData passes the application's current group straight to setData and starts a
 * two-second timer that rotates the competition tip; onDestroy stops the timer.
 */
package com.calvoria.rungroup.rungroupmain.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvoria.find.R;
import com.calvoria.rungroup.rungroupmain.manage.ApplyListActivity;
import com.calvoria.rungroup.rungroupmain.manage.MemberManageActivity;
import com.calvoria.zbase.anim.WillAnimationUtil;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BaseLazyFragment;
import com.calvoria.zbase.bean.RunGroupDetailBean;
import com.calvoria.zbase.data.StartRunGroupInviteActivity;
import com.calvoria.zbase.net.WebViewUrls;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.CustomerTimerUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.webview.WebViewActivity;

/**
 * All four icons share this onClick, which tells them apart by reference.
 */
public class RungroupSetting3Fragment extends BaseLazyFragment implements View.OnClickListener {
    private int company_id;
    private boolean isAdmin;
    private boolean isMainAdmin;
    private boolean isChildAdmin;
    private ImageView ivInvite, ivCreateActive, ivReview, ivManageMember;
    private TextView applyCountTip;
    private RunGroupDetailBean mRunGroupDetailBean;
    private int my_auth;
    /**
     * Permission flags, where 1 means allowed. They are filled from dept_auth for my_auth 4 and
     * forced to 1 for my_auth 2 and 3; otherwise they stay 0, which blocks every icon.
     */
    private int invitation_user;
    private int admin_dept_user;
    private int dept_user_approval;
    private int dept_activity;
    private CustomerTimerUtils mTimerUtil;
    /**
     * Position of the shown label in activeTipStr; it wraps from 4 back to 0.
     */
    private int activeTipIndex;
    private TextView tvUnReadTip6, tvUnReadTip7;
    private String[] activeTipStr = {"排位赛", "达标赛", "目标赛", "全能赛", "问答赛"};
    private int required_type;
    /**
     * This field and the invite fields around it are copied by setData and forwarded unchanged to
     * the member and invite screens.
     */
    private String share_join_url;
    private int member_invite;
    private String inviter_name;
    private int is_private;
    private int audit_open_status;
    private int company_pwd_status;
    private String company_pwd;
    private String company_name;
    private String logo_url;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rungroup_setting3;
    }

    @Override
    public void init() {
        // getView() must already be non-null, so this runs after the layout is inflated.
        ivInvite = (ImageView) getView().findViewById(R.id.ivInvite);
        ivCreateActive = (ImageView) getView().findViewById(R.id.ivCreateActive);
        ivReview = (ImageView) getView().findViewById(R.id.ivReview);
        ivManageMember = (ImageView) getView().findViewById(R.id.ivManageMember);
        applyCountTip = (TextView) getView().findViewById(R.id.applyCountTip);
        tvUnReadTip6 = (TextView) getView().findViewById(R.id.tvUnReadTip6);
        tvUnReadTip7 = (TextView) getView().findViewById(R.id.tvUnReadTip7);
    }

    @Override
    public void initData() {
        // The bean goes to setData without a null check, so a current group must be set in
        // BaseApplication before this runs.
        mRunGroupDetailBean = BaseApplication.instance().getCurrentRunGroupInfo();
        setData(mRunGroupDetailBean);
        // The first label is shown up front, so the first two-second tick shows index 1.
        tvUnReadTip7.setText(activeTipStr[0]);
        // Cycles through the competition type tips every 2 seconds
        mTimerUtil = new CustomerTimerUtils(AppUtils.getApp(), 2000);
        mTimerUtil.setCustomerTimeCallBack(new CustomerTimerUtils.TimeCallBack() {
            @Override
            public void onTime(int i) {
                // From index 4 the increment gives 5, which is past the last index, so it resets
                // to 0 and the rotation restarts.
                activeTipIndex++;
                if (activeTipIndex > activeTipStr.length - 1) {
                    activeTipIndex = 0;
                }
                tvUnReadTip7.setText(activeTipStr[activeTipIndex]);
                WillAnimationUtil.activeTip1(tvUnReadTip6);
                WillAnimationUtil.activeTip2(tvUnReadTip7);
            }
        });
        mTimerUtil.start();
    }

    @Override
    public void inVisiableLoad() {

    }

    @Override
    public void initEvent() {
        ivInvite.setOnClickListener(this);
        ivCreateActive.setOnClickListener(this);
        ivReview.setOnClickListener(this);
        ivManageMember.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Member management is gated by admin_dept_user but also receives invitation_user as a
        // boolean.
        if (v == ivManageMember) {
            if (admin_dept_user == 1) {
                MemberManageActivity.startActForResult(getLifecycleActivity(), isAdmin, invitation_user == 1, company_id, share_join_url, company_name, inviter_name, logo_url, audit_open_status, is_private, member_invite, company_pwd_status, company_pwd, required_type);
            } else {
                ToastUtil.showShort(AppUtils.getApp(), "暂无管理权限");
            }
        } else if (v == ivInvite) {
            if (invitation_user == 1) {
                WillUriRouter.startAct(this, "com.calvoria.rungroup.rungroupmain.manage.RunGroupInviteActivity",
                        new StartRunGroupInviteActivity(isAdmin, company_id, share_join_url, company_name, inviter_name, logo_url,
                                audit_open_status, is_private, member_invite, company_pwd_status, company_pwd, required_type));
            } else {
                ToastUtil.showShort(AppUtils.getApp(), "暂无管理权限");
            }
        } else if (v == ivReview) {
            if (dept_user_approval == 1) {
                ApplyListActivity.startAct(getLifecycleActivity(), company_id);
            } else {
                ToastUtil.showShort(AppUtils.getApp(), "暂无管理权限");
            }
        } else if (v == ivCreateActive) {
            if (dept_activity == 1) {
                // The create-activity page gets company_id as a string.
                WebViewActivity.startFromInside(requireContext(), WebViewUrls.URL_CREATE_ACTIVE, "", company_id + "");
            } else {
                ToastUtil.showShort(AppUtils.getApp(), "暂无管理权限");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer exists only if initData ran; stopping it ends the rotation.
        if (mTimerUtil != null) {
            mTimerUtil.stop();
        }
    }

    public void setData(RunGroupDetailBean bean) {
        company_id = bean.id;
        my_auth = bean.my_auth;
        // my_auth 2, 3 and 4 all count as admin; only 3 sets isMainAdmin, and only 2 sets
        // isChildAdmin.
        isAdmin = my_auth == 2 || my_auth == 3 || my_auth == 4;
        isMainAdmin = my_auth == 3;
        isChildAdmin = my_auth == 2;
        // For my_auth 4 with no dept_auth, the flags keep their previous values.
        if (my_auth == 4 && bean.dept_auth != null) {
            dept_user_approval = bean.dept_auth.dept_user_approval;
            invitation_user = bean.dept_auth.invitation_user;
            admin_dept_user = bean.dept_auth.admin_dept_user;
            dept_activity = bean.dept_auth.dept_activity;
        } else if (my_auth == 2 || my_auth == 3) {
            dept_user_approval = 1;
            invitation_user = 1;
            admin_dept_user = 1;
            dept_activity = 1;
        }
        if (isAdmin) {
            // Shown only when there are applicants and the viewer may approve them. For example, 7
            // shows "7", and 120 shows an ellipsis because it is above 99.
            if ((bean.audit_user_count > 0) && (dept_user_approval == 1)) {
                applyCountTip.setVisibility(View.VISIBLE);
                if (bean.audit_user_count <= 99) {
                    applyCountTip.setText(bean.audit_user_count + "");
                } else {
                    applyCountTip.setText("···");
                }
            } else {
                applyCountTip.setVisibility(View.GONE);
            }
        }
        share_join_url = bean.share_join_url;
        member_invite = bean.member_invite;
        required_type = bean.required_type;
        inviter_name = bean.inviter_name;
        is_private = bean.is_private;
        audit_open_status = bean.audit_open_status;
        company_pwd_status = bean.company_pwd_status;
        company_pwd = bean.company_pwd;
        company_name = bean.company_name;
        logo_url = bean.logo_url;
    }
}
