/*
 * Screen for choosing a white or black app skin and for having the skin follow the system night
 * mode automatically. onResume reads the system mode into systemSkin, restores the switch from
 * shared preferences without firing its listener, and highlights the current appSkin, which is
 * white when none is known. Tapping a skin calls ChangeSkinUtils, and its success listener updates
 * the highlight and may turn auto mode off. Toggling the switch saves the flag and, when the app
 * and system skins differ, applies the system skin. EventBus stays registered from initData until
 * onDestroy so that onEvent keeps appSkin current.
 */
package com.calvoria.setting;

import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.kyleduo.switchbutton.SwitchButton;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.eventbus.EventChangeSkin;
import com.calvoria.zbase.utils.ChangeSkinUtils;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import org.greenrobot.eventbus.Subscribe;

public class ChangeAPPSkinActivity extends BaseActivity implements View.OnClickListener {
    private CommonTitleView mTitleView;
    private TextView tvBlack,tvWhite;
    private ImageView ivWhite,ivBlack;
    private RelativeLayout rlAutoSkin;
    private SwitchButton switchAutoChangeSkin;

    /**
     * Mirrors the KEY_AUTO_CHANGE_SKIN preference and is written wherever that preference is
     * written.
     */
    private boolean autoFlg;

    public static void startAct(Context context) {
        Intent intent = new Intent(context, ChangeAPPSkinActivity.class);
        context.startActivity(intent);
    }
    /**
     * Either "black" or "white", refreshed from UiModeManager on each onResume.
     */
    private String systemSkin;
    private String appSkin;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_app_skin;
    }

    @Override
    public void initData() {

        mTitleView.setTitleText("外观设置");

        EventBusUtil.registerEventBus(this);

        // The auto-follow row is shown only when dark mode is supported.
        if(ChangeSkinUtils.isSupportDarkMode()){
            rlAutoSkin.setVisibility(View.VISIBLE);
        }else{
            rlAutoSkin.setVisibility(View.GONE);
        }
    }

    @Override
    public void initEvent() {
        mTitleView.setBackListener(this);
        ivWhite.setOnClickListener(this);
        ivBlack.setOnClickListener(this);
        switchAutoChangeSkin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                autoFlg = b;
                SharedPreferencesUtil.getInstance().putBoolean("KEY_AUTO_CHANGE_SKIN",autoFlg);

                // Runs whenever the switch changes. For example, with the system black and the app
                // white, it calls changeToBlack. changeSwitchState then finds the two skins equal
                // and leaves auto on.
                if(!systemSkin.equals(appSkin)){
                    if(systemSkin.equals("black")){
                        changeToBlack();
                    }else{
                        changeToWhite();
                    }
                }
            }
        });
    }

    @Override
    public void initView() {
        mTitleView = findViewById(R.id.title_view);
        ivWhite = findViewById(R.id.ivWhite);
        ivBlack = findViewById(R.id.ivBlack);

        tvWhite = findViewById(R.id.tvWhite);
        tvBlack = findViewById(R.id.tvBlack);

        rlAutoSkin = findViewById(R.id.rlAutoSkin);

        switchAutoChangeSkin = findViewById(R.id.switchAutoChangeSkin);
    }

    @Override
    public void onClick(View v) {
        // The title view's back button reaches this method through setBackListener(this).
        if(v.getId() == R.id.iv_back){
            finish();
        }

        if(v == ivWhite){
            if(!appSkin.equals("white")){
                changeToWhite();
            }

        }

        if(v == ivBlack){
            if(!appSkin.equals("black")){
                changeToBlack();
            }

        }

    }

    private void changeToWhite(){
        ChangeSkinUtils.changeToWhite(getActivity(), new ChangeSkinUtils.ChangeSkinListener() {
            @Override
            public void changeSkinSuccess() {
                // ChangeSkinUtils has already posted EventChangeSkin at this point, so appSkin
                // holds the new skin when changeSwitchState compares it.
                changeState("white");
                changeSwitchState();
                WillLogger.d("换肤-手动换肤","白色模式成功");
            }
        });
    }

    private void changeToBlack(){
        ChangeSkinUtils.changeToBlack(getActivity(), new ChangeSkinUtils.ChangeSkinListener() {
            @Override
            public void changeSkinSuccess() {
                changeState("black");
                changeSwitchState();
                WillLogger.d("换肤-手动换肤","黑色模式成功");
            }
        });
    }

    /** The skin now applied; ChangeSkinUtils posts it before calling the listener. */
    @Subscribe
    public void onEvent(EventChangeSkin event) {
        appSkin = event.skinName;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unRegisterEventBus(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        UiModeManager uiModeManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
        // Only MODE_NIGHT_YES counts as black. Auto, custom and no-night modes all map to white.
        int nightMode = uiModeManager.getNightMode();
        if (nightMode == UiModeManager.MODE_NIGHT_YES) {
            systemSkin = "black";
        } else {
            systemSkin = "white";
        }

        autoFlg = SharedPreferencesUtil.getInstance().getBoolean("KEY_AUTO_CHANGE_SKIN",false);

        // NoEvent keeps the restore from running the listener, which would re-save the flag and
        // possibly switch the skin.
        switchAutoChangeSkin.setCheckedImmediatelyNoEvent(autoFlg);

        // appSkin follows EventChangeSkin; white until a skin is chosen on this screen.
        if (TextUtils.isEmpty(appSkin)) {
            appSkin = "white";
        }
        changeState(appSkin);
    }

    private void changeState(String skin){
        // An empty or "black" skin highlights black; any other value highlights white.
        if(TextUtils.isEmpty(skin) || skin.equals("black")){
            ivWhite.setBackgroundResource(R.drawable.bg_stoke_skin_normal);
            tvWhite.setTextColor(ContextCompat.getColor(this,R.color.color_666666));
            ivBlack.setBackgroundResource(R.drawable.bg_stoke_skin_selected);
            tvBlack.setTextColor(ContextCompat.getColor(this,R.color.color_F84B62));
        }else{
            ivWhite.setBackgroundResource(R.drawable.bg_stoke_skin_selected);
            tvWhite.setTextColor(ContextCompat.getColor(this,R.color.color_F84B62));
            ivBlack.setBackgroundResource(R.drawable.bg_stoke_skin_normal);
            tvBlack.setTextColor(ContextCompat.getColor(this,R.color.color_666666));
        }
    }

    // Turn off auto switching once the app skin no longer follows the system skin
    private void changeSwitchState(){
        if(autoFlg){
            // For example, with auto on, the system white and the user picking black, appSkin
            // becomes black and differs from white, so auto is switched off and saved.
            if(!systemSkin.equals(appSkin)){
                autoFlg = false;
                SharedPreferencesUtil.getInstance().putBoolean("KEY_AUTO_CHANGE_SKIN",autoFlg);
                // Updating without an event stops the listener from switching straight back to the
                // system skin.
                switchAutoChangeSkin.setCheckedImmediatelyNoEvent(autoFlg);
            }
        }
    }
}
