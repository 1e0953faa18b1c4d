/*
 * Lets a group manager turn the personalised incentive setting on or off. The current value
 * arrives in the intent, the company id is read from shared preferences, and the switch is shown
 * checked only when the value is 1. A tap on viewAd either asks for confirmation before sending 2,
 * meaning off, or sends 1 straight away. Only the presenter's success callback changes the stored
 * value, the switch and the "KEY_SWITCH_AD" preference.
 */
package com.calvoria.rungroup.rungroupmain.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.calvoria.find.R;
import com.calvoria.rungroup.rungroupmain.main.presenter.SetRungroupSwitchAdPresenter;
import com.calvoria.rungroup.rungroupmain.main.view.ISetRungroupTaskSwitchAd;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.widget.dialog.SwitchAdDlg;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

/**
 * 跑团个性化激励设置
 */
public class RungroupTaskSwitchAdActivity extends BaseActivity implements ISetRungroupTaskSwitchAd {

    private CommonTitleView mTitleView;
    private SwitchButton switchAd;
    private TextView viewAd;

    private int company_id;
    /**
     * 1 means on and the switch shows checked; any other value shows unchecked. It defaults to 2
     * when the extra is missing.
     */
    private int adSwitch;

    private SetRungroupSwitchAdPresenter mSetSwitchAdPresenter;
    private SwitchAdDlg mSwitchAdDlg;

    /**
     * Started for a result with request code 0; this screen only ever returns RESULT_CANCELED,
     * through onBackPressed.
     */
    public static void startAct(Activity context, int adSwitch) {
        Intent intent = new Intent(context, RungroupTaskSwitchAdActivity.class);
        intent.putExtra("adSwitch", adSwitch);
        context.startActivityForResult(intent, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rungroup_task_switch_ad;
    }

    @Override
    public void initData() {
        // The company comes from the stored joined-company id, not from the intent, and is 0 if
        // none is stored.
        company_id = SharedPreferencesUtil.getInstance().getInt("JOIN_COMPANY_ID", 0);
        adSwitch = getIntent().getIntExtra("adSwitch", 2);
        setSwitchAd();

        mTitleView.setTitleText("个性化激励设置");
        mTitleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The confirm button sends 2 through mSetSwitchAdPresenter. The presenter is created a few
        // lines later, which works because the listener only reads the field when clicked.
        mSwitchAdDlg = new SwitchAdDlg(getActivity());
        mSwitchAdDlg.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSwitchAdDlg.dismiss();
                mSetSwitchAdPresenter.setSwitchAd(company_id, 2);
            }
        });

        mSetSwitchAdPresenter = new SetRungroupSwitchAdPresenter(this);

    }

    @Override
    public void initEvent() {
        viewAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning the setting off needs confirmation through the dialog, while turning it
                // on is sent immediately.
                if (adSwitch == 1) {
                    mSwitchAdDlg.show();
                } else {
                    mSetSwitchAdPresenter.setSwitchAd(company_id, 1);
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
    public void setSwitchAd(int adSwitch) {
        this.adSwitch = adSwitch;
        setSwitchAd();
        SharedPreferencesUtil.getInstance().putInt("KEY_SWITCH_AD", adSwitch);
    }

    @Override
    public void setSwitchAdFailed() {

    }

    private void setSwitchAd() {
        // Sets the switch without animation and without firing its change listener, so redrawing
        // never counts as a user toggle.
        switchAd.setCheckedImmediatelyNoEvent(adSwitch == 1);
    }
}
