/*
 * Settings screen that controls whether a band can be used for sport, shared by running and
 * cycling. The launch intent's type only picks the title. A single switch reads and writes the
 * OPEN_BAND_SPORT flag in SharedPreferences, and both variants use that same key. initView binds
 * the views that initData and initEvent then use.
 */
package com.calvoria.home.train.run;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.kyleduo.switchbutton.SwitchButton;
import com.calvoria.home.R;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

/**
 * 跑步可用的设备的
 */
public class RunConnectedDeviceSettingActivity extends BaseActivity {
    private CommonTitleView mTitleView;
    private SwitchButton mSwState;

    private boolean state;
    private int type;//1:跑步，其他：骑行

    /**
     * Passes the type extra that initData reads; 1 means running and any other value means
     * cycling.
     */
    public static void startAct(Activity activity, int type){
        Intent intent = new Intent(activity, RunConnectedDeviceSettingActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_run_connected_device_setting;
    }

    @Override
    public void initData() {
        // Falls back to 1, so a launch without the extra shows the running title.
        type = getIntent().getIntExtra("type", 1);
        if (type == 1){
            mTitleView.setTitleText("跑步可用的设备");
        }else {
            mTitleView.setTitleText("骑行可用的设备");
        }

        // The flag defaults to true, so the switch starts on until the user turns it off,
        // whichever type opened the screen.
        state = SharedPreferencesUtil.getInstance().getBoolean("OPEN_BAND_SPORT", true);
        // Applies the stored state without raising a change event, so opening the screen doesn't
        // write the preference back.
        mSwState.setCheckedImmediatelyNoEvent(state);
    }

    @Override
    public void initEvent() {
        mTitleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSwState.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                state = isChecked;
                mSwState.setChecked(state);
                // Each toggle is saved as soon as it happens, so leaving the screen needs no
                // separate save step.
                SharedPreferencesUtil.getInstance().putBoolean("OPEN_BAND_SPORT", state);
            }
        });
    }

    @Override
    public void initView() {
        mTitleView = findViewById(R.id.title_view);
        mSwState = findViewById(R.id.sw_state);
    }
}
