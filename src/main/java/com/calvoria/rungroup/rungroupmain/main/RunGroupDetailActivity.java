/*
 * Shows one run group's detail screen, where a regular member can cancel a pending application or
 * leave the group and an admin gets a customer-service button instead. initData takes the company
 * id from the launch intent and reuses the application's cached group info when its id matches.
 * Code outside this class passes the group details to setRunGroupDetailBean, which stores
 * service_status and isAdmin. The state button reads those two fields to choose a dialog, and a
 * confirmed dialog calls a presenter. The presenters report back through exitCompany,
 * cancelApplyCompany and getWechatCrop.
 */
package com.calvoria.rungroup.rungroupmain.main;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvoria.find.R;
import com.calvoria.rungroup.rungroupmain.main.presenter.CancelApplyCompanyPresenter;
import com.calvoria.rungroup.rungroupmain.main.presenter.ExitCompanyPresenter;
import com.calvoria.rungroup.rungroupmain.main.presenter.GetWechatCropPresenter;
import com.calvoria.rungroup.rungroupmain.main.view.ICancelApplyCompanyView;
import com.calvoria.rungroup.rungroupmain.main.view.IExitCompanyView;
import com.calvoria.rungroup.rungroupmain.main.view.IGetWechatCropView;
import com.calvoria.rungroup.vip.CompanyVipView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BaseUnCancelOkhttpActivity;
import com.calvoria.zbase.bean.RunGroupDetailBean;
import com.calvoria.zbase.bean.eventbus.ApplyRunGroupEvent;
import com.calvoria.zbase.bean.eventbus.ChangeCompanyEvent;
import com.calvoria.zbase.data.StartRunGroupDetailActivity;
import com.calvoria.zbase.utils.OpenWeChatCorpUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;
import com.calvoria.zbase.widget.dialog.CommonPromptDialog;
import com.calvoria.zbase.widget.dialog.CountDownTipDialog;

import org.greenrobot.eventbus.EventBus;

public class RunGroupDetailActivity extends BaseUnCancelOkhttpActivity implements View.OnClickListener, IExitCompanyView, ICancelApplyCompanyView, IGetWechatCropView {

    private ImageView ivClose;
    private ImageView ivBg;

    /**
     * Read from the intent and passed to every presenter call; onResume refreshes the VIP view
     * only when it is positive.
     */
    private int company_id;
    /**
     * Assigned only when the cached group info has the same id, otherwise it stays null.
     */
    private RunGroupDetailBean mRunGroupDetailBean;
    private CompanyVipView vipView;
    private ImageView ivKefu;
    private TextView mState;
    private TextView mAppling;
    private LinearLayout llExit;
    private ExitCompanyPresenter mExitCompanyPresenter;
    private CommonConfirmDialog mExitDlg;
    private CommonConfirmDialog mCancelDlg;
    private CancelApplyCompanyPresenter mCancelApplyCompanyPresenter;
    /**
     * Stays 0 until setRunGroupDetailBean runs, and clickStateBtn does nothing for 0. The code
     * marks 2 as applying, 4 opens the leave flow, and 1 is stored after a successful leave or
     * cancel.
     */
    private int service_status;
    /**
     * True when my_auth is 2, 3 or 4.
     */
    private boolean isAdmin;
    /**
     * Holds the common corp constant until the presenter returns a link through getWechatCrop.
     */
    private String wechatCrop;
    private GetWechatCropPresenter mGetWechatCropPresenter;
    private ConstraintLayout titleView;
    private CommonPromptDialog mPromptDlg;
    private View vClose;

    @Override
    public void initData() {
        StartRunGroupDetailActivity startData = getIntent().getParcelableExtra("data");
        // Returning here skips creating the presenters, so the screen closes without any request
        // object.
        if (startData == null) {
            finish();
            return;
        }
        company_id = startData.companyId;
        RunGroupDetailBean companyInfo = BaseApplication.instance().getCurrentRunGroupInfo();
        // Only a cache entry whose id equals company_id is reused, so details of a different group
        // are never shown.
        if (companyInfo != null && company_id == companyInfo.id) {
            mRunGroupDetailBean = companyInfo;
        }
        mExitCompanyPresenter = new ExitCompanyPresenter(this);
        mCancelApplyCompanyPresenter = new CancelApplyCompanyPresenter(this);
        mGetWechatCropPresenter = new GetWechatCropPresenter(this);
        wechatCrop = OpenWeChatCorpUtils.CORP_COMMON;
    }

    @Override
    public void initEvent() {
        ivClose.setOnClickListener(this);
        mState.setOnClickListener(this);
        mAppling.setOnClickListener(this);
        ivKefu.setOnClickListener(this);
        // The background moves up by the scroll offset. For example, top 4 gives a translation of
        // -4 and keeps the title transparent, while top 30 gives -30 and turns the title white
        // because it is over 10.
        vipView.setOnScrollListener(company_id, 1, new CompanyVipView.OnScrollListener() {
            @Override
            public void onScroll(int top) {
                ivBg.setTranslationY(-top); //设置平移
                if (top > 10) {
                    titleView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                } else {
                    titleView.setBackgroundColor(Color.parseColor("#00000000"));
                }
            }
        });
        vClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void initView() {
        StatusBarUtils.hideStatusBarBackground(this);
        titleView = findView(R.id.titleView);
        // The status bar background is hidden, so a top padding equal to its height keeps the
        // title content below the status bar.
        titleView.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        ivClose = findView(R.id.ivClose);
        ivBg = findView(R.id.ivBg);
        vipView = findView(R.id.vipView);
        ivKefu = findView(R.id.ivKefu);
        mState = findView(R.id.state);
        mAppling = findView(R.id.appling);
        llExit = findView(R.id.llExit);
        vClose = findView(R.id.vClose);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rungroup_detail;
    }

    @Override
    public void onClick(View v) {
        // The ifs are separate checks, and each view matches at most one of them.
        if (v == ivClose) {
            finish();
        }
        if (v == mState) {
            clickStateBtn();
        }
        if (v == ivKefu) {
            // Uses the common constant until the admin-only fetch has returned a link.
            OpenWeChatCorpUtils.openWeChatCorp(getActivity(), wechatCrop);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (company_id > 0) {
            // Refreshed on every resume, so the data stays current after returning from other
            // screens.
            vipView.updateCompanyInfo();
        }
    }

    public void setManageViewPagerHeight(int height) {

    }

    private void exitGroup() {
        // The dialog is created once and reused, and its content and listeners are set again on
        // each call.
        if (mExitDlg == null) {
            mExitDlg = new CommonConfirmDialog();
        }
        mExitDlg.initData(new CommonConfirmDialog.InitBean("退出运动团确认", "您真的要退出该运动团吗？退出后一切相关运动团的运动数据及活动数据将会被删除，确认退团吗？", "确认退团", "取消"));
        mExitDlg.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the request first and then closes the dialog. The result arrives later
                // through exitCompany.
                mExitCompanyPresenter.exitCompany(company_id);
                mExitDlg.dismiss();
            }
        });
        mExitDlg.setOnExitListenerClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mExitDlg.dismiss();
            }
        });
        mExitDlg.showDilaog(getSupportFragmentManager(), "exitGroup");
    }

    private void cancelApplyGroup() {
        if (mCancelDlg == null) {
            mCancelDlg = new CommonConfirmDialog();
        }
        // Only the title is filled in, because the message text is empty.
        mCancelDlg.initData(new CommonConfirmDialog.InitBean(getString(R.string.confirm_cancel_running_group), "", getString(R.string.confirm), getString(R.string.cancel)));
        mCancelDlg.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCancelApplyCompanyPresenter.cancelApplyCompany(company_id);
                mCancelDlg.dismiss();
            }
        });
        mCancelDlg.setOnExitListenerClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCancelDlg.dismiss();
            }
        });
        mCancelDlg.showDilaog(getSupportFragmentManager(), "cancelApplyGroup");
    }

    private void clickStateBtn() {
        // Status 2 leads to the cancel-application dialog. For status 4, an admin only sees a
        // prompt, while other members go through a countdown tip and then the exit confirmation,
        // so leaving takes two confirmations.
        if (service_status == 2) {
            cancelApplyGroup();
        } else if (service_status == 4) {
            if (isAdmin) {
                if(mPromptDlg == null){
                    mPromptDlg = new CommonPromptDialog();
                }
                mPromptDlg.initData(new CommonPromptDialog.InitBean("您是当前运动团管理员，暂时无法退出运动团，请先更换管理员。","","我知道了"));
                mPromptDlg.showDilaog(getSupportFragmentManager(), "PromptDlg");
            } else {
                // A new instance is made on each click and shown with show(), unlike the reused
                // dialogs.
                CountDownTipDialog mCountDownTipDialog = new CountDownTipDialog();
                mCountDownTipDialog.initData(new CountDownTipDialog.InitBean("退出运动团提醒", "退出运动团后，如下信息将会受到影响：" , "注：成员一旦退出，以上数据均无法恢复", "确认退团", "取消"));
                mCountDownTipDialog.setOnConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tip is dismissed before exitGroup opens the second dialog.
                        mCountDownTipDialog.dismiss();
                        exitGroup();
                    }
                });
                mCountDownTipDialog.show();
            }
        }
    }

    public void setRunGroupDetailBean(RunGroupDetailBean runGroupDetailBean) {
        // Example: my_auth 3 with status 4 gives an admin, so the exit row is hidden, the service
        // icon is shown and the link is fetched. Example: my_auth 1 with status 2 gives the cancel
        // label, the applying view and the second background.
        service_status = runGroupDetailBean.service_status;
        int myAuth = runGroupDetailBean.my_auth;
        isAdmin = (myAuth == 2 || myAuth == 3 || myAuth == 4);
        // The default background is set first, so only status 2 for a non-admin replaces it.
        ivBg.setImageResource(R.drawable.icon_rungroup_top_bg);
        if(!isAdmin){ //非管理员
            llExit.setVisibility(View.VISIBLE);
            if (service_status == 2) { //申请中
                mState.setText("取消申请");
                mAppling.setVisibility(View.VISIBLE);
                ivBg.setImageResource(R.drawable.icon_rungroup_top_bg2);
            } else {
                mState.setText("退出运动团");
            }
            mState.setVisibility(View.VISIBLE);
            ivKefu.setVisibility(View.GONE);
        } else { //管理员
            // Only admins request the corp link. For other users wechatCrop keeps the common
            // constant, although the icon is hidden for them.
            mGetWechatCropPresenter.getWechatCorp(company_id);
            llExit.setVisibility(View.GONE);
            ivKefu.setVisibility(View.VISIBLE);
            // The icon image changes only when vip_type > 0: auth 2 or 3 gets one image and auth 4
            // the other. This reads the argument, not mRunGroupDetailBean.
            if(runGroupDetailBean.vip_type > 0) {
                if (myAuth == 2 || myAuth == 3) {
                    ivKefu.setImageResource(R.drawable.icon_active_vip_kefu_circle);
                } else {
                    ivKefu.setImageResource(R.drawable.icon_kefu_active_blue_circle);
                }
            }
        }
    }

    @Override
    public void exitCompany() {
        // Resets the local state and clears the stored join id, name and logo. It then posts
        // events so other screens can update, and closes this screen.
        service_status = 1;
        mState.setText("申请加入");
        mState.setVisibility(View.GONE);
        SharedPreferencesUtil.getInstance().putInt("JOIN_COMPANY_ID", 0);
        SharedPreferencesUtil.getInstance().putString("JOIN_COMPANY_NAME", "");
        SharedPreferencesUtil.getInstance().putString("JOIN_COMPANY_LOGO", "");
        EventBus.getDefault().post(new ApplyRunGroupEvent(1, 0));
        EventBus.getDefault().post(new ChangeCompanyEvent());
        getActivity().finish();
    }

    @Override
    public void cancelApplyCompany() {
        // Like exitCompany, but the stored join preferences are left unchanged and no
        // ChangeCompanyEvent is posted.
        mAppling.setVisibility(View.GONE);
        mState.setVisibility(View.GONE);
        service_status = 1;
        mState.setText("申请加入");
        EventBus.getDefault().post(new ApplyRunGroupEvent(1, 0));
        getActivity().finish();
    }

    @Override
    public void getWechatCrop(String wechat_crop_link) {
        wechatCrop = wechat_crop_link;
    }

    public void showPop() {
        // Collapses the app bar, flags the VIP view to show its pop, and reveals the vClose
        // overlay. disPop hides the overlay again.
        vipView.collapseAppBar();
        vipView.setNeedShowPop();
        vClose.setVisibility(View.VISIBLE);
    }

    public void disPop(){
        vClose.setVisibility(View.GONE);
    }
}
