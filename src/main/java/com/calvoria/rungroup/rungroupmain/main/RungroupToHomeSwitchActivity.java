/*
 * Lets a group manager turn "member direct entry" on or off. When it is on, members opening the
 * app land on the group homepage instead of the app home page. Company, current value and VIP type
 * come in through the intent. Only VIP type 1 may change the value; other types get a prompt that
 * routes to the company VIP screen. The field is changed before the presenter request, the switch
 * is redrawn only in setSwitchSuccess, and setSwitchFailed puts the field back from the switch's
 * checked state.
 */
package com.calvoria.rungroup.rungroupmain.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.calvoria.find.R;
import com.calvoria.rungroup.rungroupmain.main.presenter.SetRungroupToHomeSwitchPresenter;
import com.calvoria.rungroup.rungroupmain.main.view.ISetRungroupToHomeSwitchView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.data.StartCompanyVipActivity;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;
import com.calvoria.zbase.widget.dialog.NotVipTipDialog;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

/**
 * 跑团成员直达设置
 */
public class RungroupToHomeSwitchActivity extends BaseActivity implements ISetRungroupToHomeSwitchView {

    private CommonTitleView mTitleView;
    private SwitchButton switchAd;
    private TextView viewAd;

    private int company_id;
    /**
     * 1 means on (switch checked) and 0 means off; the default is 0 when the extra is missing.
     */
    private int toHomeSwitch;
    /**
     * Only 1 unlocks the toggle; 0, the default, or any other value shows the VIP upsell dialog.
     */
    private int vip_type;

    private SetRungroupToHomeSwitchPresenter mSetSwitchAdPresenter;

    public static void startAct(Context context, int company_id, int toHomeSwitch, int vip_type) {
        Intent intent = new Intent(context, RungroupToHomeSwitchActivity.class);
        intent.putExtra("company_id", company_id);
        intent.putExtra("toHomeSwitch", toHomeSwitch);
        intent.putExtra("vip_type", vip_type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rungroup_to_home_switch;
    }

    @Override
    public void initData() {
        mTitleView.setTitleText("成员直达");
        company_id = getIntent().getIntExtra("company_id", 0);
        toHomeSwitch = getIntent().getIntExtra("toHomeSwitch", 0);
        vip_type = getIntent().getIntExtra("vip_type", 0);
        setSwitchAd();

        mTitleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mSetSwitchAdPresenter = new SetRungroupToHomeSwitchPresenter(this);

    }

    @Override
    public void initEvent() {
        viewAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning the feature off asks first, warning that members will then land on the
                // app home page; turning it on is sent at once.
                if (vip_type == 1) {
                    if (toHomeSwitch == 1) {
                        CommonConfirmDialog mConfirmDlg = new CommonConfirmDialog();
                        mConfirmDlg.initData(new CommonConfirmDialog.InitBean("温馨提示", "关闭后成员打开APP时，将不再是直接进入团主页，而是定位在APP首页", "确定关闭", "取消"));
                        mConfirmDlg.setOnConfirmClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mConfirmDlg.dismiss();
                                // The field is changed before the request. If the request fails,
                                // setSwitchFailed restores it from the switch, which still shows
                                // the old value.
                                toHomeSwitch = 0;
                                mSetSwitchAdPresenter.setSwitch(company_id, toHomeSwitch);
                            }
                        });
                        mConfirmDlg.show();
                    } else {
                        toHomeSwitch = 1;
                        mSetSwitchAdPresenter.setSwitch(company_id, toHomeSwitch);
                    }
                } else {
                    NotVipTipDialog mPromptDlg = new NotVipTipDialog(getActivity(), "温馨提示", "该功能为单位VIP会员功能，开启后成员打开APP时可直接进入团主页", "取消", "开通单位会员");
                    mPromptDlg.setConfirmClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the company VIP screen by class name through WillUriRouter,
                            // passing the company id.
                            WillUriRouter.startAct(getActivity(), "com.calvoria.rungroup.vip.CompanyVIPActivity", new StartCompanyVipActivity(company_id));
                            mPromptDlg.dismiss();
                        }
                    });
                    mPromptDlg.show();
                }
            }
        });


    }

    @Override
    public void initView() {
        mTitleView = findViewById(R.id.title);
        switchAd = findViewById(R.id.switchAd);
        viewAd = findViewById(R.id.viewAd);
    }

    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void setSwitchSuccess(int toHomeSwitch) {
        this.toHomeSwitch = toHomeSwitch;
        setSwitchAd();
    }

    @Override
    public void setSwitchFailed() {
        // The switch is only updated on success, so its checked state still holds the last
        // confirmed value. For example, a failed attempt to turn it on leaves the switch unchecked
        // and resets the field to 0.
        toHomeSwitch = switchAd.isChecked() ? 1 : 0;
    }

    private void setSwitchAd() {
        switchAd.setCheckedImmediatelyNoEvent(toHomeSwitch == 1);
    }
}
