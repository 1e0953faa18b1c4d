/*
 * Android privacy settings screen. It restores two switch states from shared preferences and opens
 * other screens or confirm dialogs when rows are tapped. The privacy switch is saved as soon as it
 * changes. The AI image flag goes through the presenter and is only flipped and stored once
 * `saveSuccess` reports back. The views are looked up in `initView`, and `initData` and
 * `initEvent` use them, so `initView` has to run first.
 */
package com.calvoria.setting;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.calvoria.setting.cancellationaccount.CancellationAccountActivity;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.mine.ISaveUserInfoView;
import com.calvoria.zbase.mine.SaveUserInfoPresenter;
import com.calvoria.zbase.utils.OpenWeChatCorpUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

public class PrivacySettingActivity extends BaseActivity implements View.OnClickListener, ISaveUserInfoView {
    private CommonTitleView mTitleView;
    private SwitchButton switchPrivacy;
    private SwitchButton switchAI;
    private RelativeLayout rl_download;
    private RelativeLayout rl_permission;
    private RelativeLayout rl_cancel_account;
    private RelativeLayout rlIMBlackList;
    private TextView tvAI;
    /**
     * Local mirror of the stored AI image setting; true only while the stored int is 1.
     */
    private boolean aiFlg;

    private SaveUserInfoPresenter mSaveUserInfoPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy_setting;
    }

    @Override
    public void initData() {
        mTitleView.setTitleText("隐私设置");
        // Privacy defaults to on when nothing has been stored yet.
        boolean privacy = SharedPreferencesUtil.getInstance().getBoolean("KEY_PRIVACY", true);
        // The no-event setter restores the state without triggering the change listener, so
        // restoring writes nothing back.
        switchPrivacy.setCheckedImmediatelyNoEvent(privacy);
        int saveImg = SharedPreferencesUtil.getInstance().getInt("KEY_MY_SAVE_AI_IMG", 0);
        // Only 1 counts as on; the default 0 and the stored value 2 both leave the switch off.
        aiFlg = saveImg == 1;
        // The AI switch has no change listener of its own; its state only changes through
        // `saveSuccess` after a tap on `tvAI`.
        switchAI.setCheckedImmediatelyNoEvent(aiFlg);

        mSaveUserInfoPresenter = new SaveUserInfoPresenter(this);
    }

    @Override
    public void initEvent() {
        // The activity itself handles the title's back click, which reaches `onClick` under the
        // `iv_back` id.
        mTitleView.setBackListener(this);
        rl_download.setOnClickListener(this);
        rl_permission.setOnClickListener(this);
        rl_cancel_account.setOnClickListener(this);
        rlIMBlackList.setOnClickListener(this);
        tvAI.setOnClickListener(this);
        switchPrivacy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferencesUtil.getInstance().putBoolean("KEY_PRIVACY", isChecked);
            }
        });
    }

    @Override
    public void initView() {
        mTitleView = findViewById(R.id.title_view);
        switchPrivacy = findViewById(R.id.switchPrivacy);
        switchAI = findViewById(R.id.switchAI);
        rl_download = findViewById(R.id.rl_download);
        rl_permission = findViewById(R.id.rl_permission);
        rl_cancel_account = findViewById(R.id.rl_cancel_account);
        rlIMBlackList = findViewById(R.id.rlIMBlackList);
        tvAI = findViewById(R.id.tvAI);
    }

    @Override
    public void onClick(View v) {
        // Compared by id rather than by reference because the back view is not kept in a field.
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v == rl_download) {
            CommonConfirmDialog dialog = new CommonConfirmDialog();
            dialog.initData(new CommonConfirmDialog.InitBean("个人信息下载",
                    "您可以通过联系趣动WillGo客服明确说明下载您的个人信息，并留下个人邮箱。我们会将您的个人资料 (包括用户名、头像、简介、注册手机号)通过邮件发送给您。",
                    "联系客服", "取消")
            );
            // The dialog is dismissed only after the customer-service chat has been opened.
            dialog.setOnConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OpenWeChatCorpUtils.openWeChatCorp(PrivacySettingActivity.this.getActivity(), OpenWeChatCorpUtils.CORP_COMMON);
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else if (v == rl_permission) {
            DevicePermissionActivity.startAct(this);
        } else if (v == rl_cancel_account) {
            // Withdrawing consent only leads on to the cancellation intro screen; nothing is
            // deleted from here.
            CommonConfirmDialog dialog = new CommonConfirmDialog();
            dialog.initData(new CommonConfirmDialog.InitBean("撤回隐私政策授权",
                    "您撤回隐私政策授权后，我们将不再处理您的个人信息并对您的个人信息进行删除。但请您知悉，您撤回同意隐私政策，并不影响撤回前基于您的同意已进行的个人信息处理活动的效力。您撤回同意后，除非您重新注册趣动WillGo账号否则将无法继续使用趣动WillGo提供的产品功能，请您谨慎操作。",
                    "仍要撤回", "暂不撤回")
            );
            dialog.setOnConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CancellationAccountActivity.startAct(getActivity());
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else if (v == rlIMBlackList) {
            IMBlackListActivity.startAct(this);
        } else if (v == tvAI) {
            // Requests the opposite of the current state, 2 to turn off and 1 to turn on; the flag
            // and switch stay unchanged until success, so repeated taps before then send the same
            // value again.
            mSaveUserInfoPresenter.changeAiSaveImg(aiFlg ? 2 : 1);
        }
    }

    @Override
    public void saveSuccess() {
        // Flips the flag inside the same expression that updates the switch, again without firing
        // a change event.
        switchAI.setCheckedImmediatelyNoEvent(aiFlg=!aiFlg);
        // Reads the already flipped flag. For example, a flag that was false sent 1, is now true,
        // and so 1 is stored, matching the request.
        SharedPreferencesUtil.getInstance().putInt("KEY_MY_SAVE_AI_IMG", !aiFlg ? 2 : 1);
    }
}
