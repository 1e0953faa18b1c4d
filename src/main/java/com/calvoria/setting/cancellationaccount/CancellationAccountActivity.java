/*
 * Intro screen for account cancellation. The continue button routes, by class name, to the phone
 * replacement screen with fixed arguments, but only when a stored phone number exists. The phone
 * is read again in `onResume`, so a number saved while this screen was in the background is picked
 * up.
 */
package com.calvoria.setting.cancellationaccount;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calvoria.setting.R;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.data.StartReplacePhoneActivity;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

public class CancellationAccountActivity extends BaseActivity {
    private CommonTitleView mTitle;
    private TextView mtTvContinue;
    private String mPhone;

    /**
     * Starts the screen without extras; it reads nothing from the intent.
     */
    public static void startAct(Context context) {
        Intent intent = new Intent(context, CancellationAccountActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cancellation_account;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        mTitle.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mtTvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty stored phone blocks continuing and shows a toast telling the
                // user to contact customer service.
                if (TextUtils.isEmpty(mPhone)) {
                    ToastUtil.showLong(AppUtils.getApp(), "注销失败，请联系客服");
                    return;
                }
                // Routed by a class-name string, so renaming that activity breaks this jump
                // without a compile error.
                WillUriRouter.startAct(getActivity(), "com.calvoria.will.mine.account.ReplacePhoneActivity", new StartReplacePhoneActivity(3, false));
            }
        });
    }

    @Override
    public void initView() {
        mTitle = findView(R.id.title_view);
        mtTvContinue = findView(R.id.tv_continue);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume rather than once in `initData`, so the check above uses the
        // latest stored value.
        mPhone = SharedPreferencesUtil.getInstance().getPhone();
    }
}
