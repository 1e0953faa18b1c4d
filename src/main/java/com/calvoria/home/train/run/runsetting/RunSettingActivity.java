/*
 * Provides the settings screen for a sport session, with sound, auto-pause, light and
 * background-music switches. Launch data arrives as a StartRunSettingActivity parcelable under the
 * "data" extra. That data picks the title and the auto-pause hint text, and decides which rows are
 * hidden. Each switch is restored from SharedPreferences without firing listeners, and every later
 * toggle is written back under the same key. initData dereferences the views, so it depends on
 * initView having run first.
 */
package com.calvoria.home.train.run.runsetting;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.calvoria.home.R;
import com.calvoria.home.train.run.runsetting.presenter.RunSettingPresenter;
import com.calvoria.home.train.run.runsetting.view.IRunSettingView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.ChangeKeepAliveMusicEventBus;
import com.calvoria.zbase.data.StartRunSettingActivity;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;
import com.calvoria.zbase.widget.webview.permission.SettingPermissionActivity;

import org.greenrobot.eventbus.EventBus;

public class RunSettingActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, IRunSettingView {
    private RunSettingPresenter mPresenter;
    private SwitchButton switchSound;
    private SwitchButton switchPause;
    private SwitchButton switchLight;

    private boolean soundState;
    private boolean pauseState;
    private boolean lightState;
    //是否允许后台播音
    private boolean keepAliveState;

    private RelativeLayout rlOpenBackground;
    private RelativeLayout rlStop;
    private RelativeLayout rlAudio;
    private TextView mTvAutoPauseHint;
    private SwitchButton switch_keep_alive;
    private CommonTitleView mTitle;
    private int sportType;
    private int type;
    private static final String UNSETSERVICE = "unsetservice";
    private boolean isCourse;


    @Override
    public int getLayoutId() {
        return R.layout.activity_run_setting;
    }

    @Override
    public void initData() {
        Intent intent = getActivity().getIntent();
        // A launch without the "data" extra leaves mBean null, and the next line throws. Every
        // caller must pass it.
        StartRunSettingActivity mBean = intent.getParcelableExtra("data");
        sportType = mBean.sportType;
        type = mBean.type;
        isCourse = mBean.isCourse;
        mPresenter = new RunSettingPresenter(this);
        // These are the defaults when a key was never stored: sound and light on, auto-pause and
        // background music off.
        soundState = SharedPreferencesUtil.getInstance().getBoolean("switch_sound", true);
        pauseState = SharedPreferencesUtil.getInstance().getBoolean("switch_auto_pause", false);
        lightState = SharedPreferencesUtil.getInstance().getBoolean("switch_light", true);
        keepAliveState = SharedPreferencesUtil.getInstance().getBoolean("switch_run_music", false);
        // Sport type 3 hides the auto-pause row and its hint. The hint text is still set below,
        // but it stays invisible.
        if (sportType == 3) {
            rlStop.setVisibility(View.GONE);
            mTvAutoPauseHint.setVisibility(View.GONE);
        }
        if (isCourse) {
            rlAudio.setVisibility(View.GONE);
        }
        // The NoEvent setters keep onCheckedChanged from firing, so restoring saved state neither
        // rewrites preferences nor posts the music event.
        switchSound.setCheckedImmediatelyNoEvent(soundState);
        switchPause.setCheckedImmediatelyNoEvent(pauseState);
        switchLight.setCheckedImmediatelyNoEvent(lightState);
        switch_keep_alive.setCheckedImmediatelyNoEvent(keepAliveState);
        // 标题与自动暂停提示随运动类型变化
        if (sportType == 1 || sportType == 2 || sportType == 3) {
            mTitle.setTitleText("跑步设置");
            mTvAutoPauseHint.setText("5秒内未检测到运动时将自动暂停跑步");
        }
        if (sportType == 4) {
            mTitle.setTitleText("骑行设置");
            mTvAutoPauseHint.setText("5秒内未检测到运动时将自动暂停骑行");
        }
        // A sport type outside 1–4, 10 and 11 keeps the layout's default title and hint text.
        if (sportType == 10 || sportType == 11) {
            mTitle.setTitleText("徒步设置");
            mTvAutoPauseHint.setText("5秒内未检测到运动时将自动暂停徒步");
        }


    }

    @Override
    public void initEvent() {
        rlOpenBackground.setOnClickListener(this);
        // The title's back control reports through onClick, where it is matched by the id iv_back
        // rather than by reference.
        mTitle.setBackListener(this);
        switchSound.setOnCheckedChangeListener(this);
        switchLight.setOnCheckedChangeListener(this);
        switchPause.setOnCheckedChangeListener(this);
        switch_keep_alive.setOnCheckedChangeListener(this);

    }

    @Override
    public void initView() {
        switchSound = (SwitchButton) findView(R.id.switch_sound);
        switchLight = (SwitchButton) findView(R.id.switch_light);
        switch_keep_alive = (SwitchButton) findView(R.id.switch_keep_alive);
        mTitle = (CommonTitleView) findView(R.id.title);
        switchPause = (SwitchButton) findView(R.id.switch_pause);
        rlOpenBackground = (RelativeLayout) findView(R.id.rl_open_background);
        rlStop = (RelativeLayout) findView(R.id.rl_stop);
        rlAudio = (RelativeLayout) findView(R.id.rl_audio);
        mTvAutoPauseHint = (TextView) findView(R.id.tv_auto_pause_hint);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Each branch saves under the same key initData reads, so the choice is restored the next
        // time this screen opens.
        if (compoundButton == switchSound) {
            switchSound.setChecked(b);
            SharedPreferencesUtil.getInstance().putBoolean("switch_sound", b);
        } else if (compoundButton == switchPause) {
            switchPause.setChecked(b);
            SharedPreferencesUtil.getInstance().putBoolean("switch_auto_pause", b);
        } else if (compoundButton == switchLight) {
            switchLight.setChecked(b);
            SharedPreferencesUtil.getInstance().putBoolean("switch_light", b);
        } else if (compoundButton == switch_keep_alive) {
            switch_keep_alive.setChecked(b);
            SharedPreferencesUtil.getInstance().putBoolean("switch_run_music", b);
            // The event is posted after the new value is saved, so any subscriber that reads the
            // preference sees the updated flag.
            EventBus.getDefault().post(new ChangeKeepAliveMusicEventBus());
        }
    }

    @Override
    public void onClick(View view) {
        if (view == rlOpenBackground) {
            openSettingPermissionActivity();
        } else if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    private void openSettingPermissionActivity() {
        Intent intent = new Intent(getActivity(), SettingPermissionActivity.class);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mPresenter is created in initData. The null check covers destruction before initData
        // ran.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }
}
