/*
 * Bottom dialog whose three choices store an environment name under the preference key
 * KEY_LOCAL_ENV. A tap dismisses the dialog and writes the name. With no listener it then
 * relaunches the app through ActivityUtils; with a listener it only hands the name to that
 * listener.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.calvoria.zbase.R;
import com.calvoria.zbase.utils.ActivityUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;

public class SelectEnvDialog extends WillBaseDialog implements View.OnClickListener {

    private TextView tvDebug;
    private TextView tvSimulation;
    private TextView tvRelease;

    /**
     * Set only in onClick, to "debug", "simulation" or "release".
     */
    private String env;

    private OnEnvChangeClickListener mOnEnvChangeClickListener;

    public SelectEnvDialog(Context context, OnEnvChangeClickListener onEnvChangeClickListener) {
        super(context);
        this.mOnEnvChangeClickListener = onEnvChangeClickListener;
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_select_env;
    }

    @Override
    public void initEvent() {
        tvDebug.setOnClickListener(this);
        tvSimulation.setOnClickListener(this);
        tvRelease.setOnClickListener(this);
    }

    @Override
    public void initView() {
        tvDebug = getmView().findViewById(R.id.tvDebug);
        tvSimulation = getmView().findViewById(R.id.tvSimulation);
        tvRelease = getmView().findViewById(R.id.tvRelease);
    }

    @Override
    public void onClick(View v) {
        // Dismissing first does not stop the handler; the write and the relaunch or callback still
        // run in the same call.
        dismiss();
        if(v==tvDebug){
            env = "debug";
            SharedPreferencesUtil.getInstance().putString("KEY_LOCAL_ENV", env);
        }else if(v==tvSimulation){
            env = "simulation";
            SharedPreferencesUtil.getInstance().putString("KEY_LOCAL_ENV", env);
        }else if(v==tvRelease){
            env = "release";
            SharedPreferencesUtil.getInstance().putString("KEY_LOCAL_ENV", env);
        }
        // A null listener means relaunch; a given listener replaces the relaunch entirely, so no
        // restart happens here in that case.
        if(mOnEnvChangeClickListener==null){
            ActivityUtils.relaunchApp();
        }else{
            mOnEnvChangeClickListener.onEvnChanged(env);
        }
    }

    @Override
    public int setDialogWidth() {
        // Spans mScreenWidth, which comes from the base dialog.
        return mScreenWidth;
    }

    @Override
    public int setGravity() {
        return Gravity.BOTTOM;
    }

    public interface OnEnvChangeClickListener{
        void onEvnChanged(String env);
    }
}
