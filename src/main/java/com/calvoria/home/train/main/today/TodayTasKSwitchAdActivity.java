/*
 * Screen for turning the personalised-incentive ad setting on or off. The current state is read
 * from shared preferences under KEY_SWITCH_AD, and the switch only mirrors it. Taps on viewAd ask
 * the presenter for the new state, and turning the setting off first goes through a confirmation
 * dialog. The presenter reports the result through setSwitchAd, which stores the state, updates
 * the switch and persists it. initView must run before initData, because initData uses the views
 * it finds.
 */
package com.calvoria.home.train.main.today;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.calvoria.home.R;
import com.calvoria.home.train.main.today.presenter.SetTodaySwitchAdPresenter;
import com.calvoria.home.train.main.today.view.ISetTodayTaskSwitchAd;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.widget.dialog.SwitchAdDlg;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

public class TodayTasKSwitchAdActivity extends BaseActivity implements ISetTodayTaskSwitchAd {
    private CommonTitleView mTitleView;
    private SwitchButton switchAd;
    private TextView viewAd;

    /**
     * 1 means on; any other value is shown and handled as off.
     */
    private int adSwitch;

    private SetTodaySwitchAdPresenter mSetSwitchAdPresenter;

    private SwitchAdDlg mSwitchAdDlg;

    public static void startAct(Context context) {
        context.startActivity(new Intent(context, TodayTasKSwitchAdActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_today_task_switch_ad;

    }

    @Override
    public void initData() {
        // Defaults to 0, so the switch starts in the off position when nothing has been saved yet.
        adSwitch = SharedPreferencesUtil.getInstance().getInt("KEY_SWITCH_AD", 0);
        setSwitchAd();
        mTitleView.setTitleText("个性化激励设置");
        mTitleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // On confirm, the dialog asks to turn the setting off. The presenter is looked up only
        // when the user taps, so creating it further down still works.
        mSwitchAdDlg = new SwitchAdDlg(getActivity());
        mSwitchAdDlg.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSwitchAdDlg.dismiss();
                mSetSwitchAdPresenter.setSwitchAd(0);
            }
        });
        mSetSwitchAdPresenter = new SetTodaySwitchAdPresenter(this);

    }

    @Override
    public void initEvent() {
        viewAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turning the setting off needs a confirmation; turning it on goes straight to the
                // presenter.
                if (adSwitch == 1) {//开启
                    mSwitchAdDlg.show();
                } else {
                    mSetSwitchAdPresenter.setSwitchAd(1);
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

    /**
     * Success callback from the presenter. Apart from the initial read, this is the only place
     * adSwitch changes, and the saved value decides the state on the next visit.
     */
    @Override
    public void setSwitchAd(int status) {
        adSwitch = status;
        setSwitchAd();
        SharedPreferencesUtil.getInstance().putInt("KEY_SWITCH_AD", adSwitch);
    }

    private void setSwitchAd() {
        if (adSwitch == 1) {//开启
            // The NoEvent setter updates the switch without firing its change listener, so showing
            // the state triggers no request.
            switchAd.setCheckedImmediatelyNoEvent(true);
        } else {
            switchAd.setCheckedImmediatelyNoEvent(false);
        }
    }

    /**
     * On failure, adSwitch, the switch and the saved preference all keep their previous values.
     */
    @Override
    public void setSwitchAdFailed() {

    }
}
