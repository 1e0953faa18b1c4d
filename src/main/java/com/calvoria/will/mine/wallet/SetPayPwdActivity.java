/*
 * Runs a withdrawal-password flow chosen by the integer "type" extra. Types 2 and 5 first verify
 * the old password through NewCheckPayPwdPresenter. After that, or straight away for the other
 * types, the new password is entered twice and submitted through SetPayPwdPresenter. Digits from
 * the on-screen keypad go into the SplitEditText, and its completion callback moves the flow
 * forward, with the finish button's visibility acting as the phase flag: gone means first entry,
 * visible means confirmation entry. Presenter results come back through the ISetPayPwdView and
 * INewCheckPayPwdView methods, which dismiss the loading dialog and either reset or advance the
 * fields.
 */
package com.calvoria.will.mine.wallet;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calvoria.will.R;
import com.calvoria.will.mine.wallet.presenter.NewCheckPayPwdPresenter;
import com.calvoria.will.mine.wallet.presenter.SetPayPwdPresenter;
import com.calvoria.will.mine.wallet.view.INewCheckPayPwdView;
import com.calvoria.will.mine.wallet.view.ISetPayPwdView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.eventbus.SetPwdEvent;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.EncryptUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.numberkeyboard.KeyboardGirdView;
import com.calvoria.zbase.widget.numberkeyboard.KeyboardGridAdapter;
import com.calvoria.zbase.widget.numberkeyboard.SplitEditText;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SetPayPwdActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,ISetPayPwdView,INewCheckPayPwdView {
    private CommonTitleView mCommentTitle;
    private TextView mTvTip;
    private SplitEditText mEtPwd;
    private TextView mTvFinish;
    private KeyboardGirdView mGvKeyboard;
    private KeyboardGridAdapter mKeyboardAdapter;
    /**
     * Flow mode read from the intent, defaulting to 1; onClick shows which presenter call each
     * value leads to.
     */
    private int type;
     /**
      * Old password as typed, kept for the type 2 and 5 submit calls and reset to empty whenever
      * verification does not succeed.
      */
     private String oldPwd = "";
    private String pwd1 = "";
    private String pwd2 = "";
    /**
     * Set once the old password verifies; until then, completed input in types 2 and 5 is treated
     * as the old password.
     */
    private boolean hasCheckOldPwd;
    private CommonConfirmDialog mCashPwdErrorDlg;
    private CommonConfirmDialog mCashPwdLockedDlg;
    private NewCheckPayPwdPresenter mCheckPresenter;
    private SetPayPwdPresenter mSetPresenter;

    /**
     * Launches the screen; initData reads type back under the same "type" key and falls back to 1
     * when it is absent.
     */
    public static void startAction(Context context,int type) {
        Intent intent = new Intent(context, SetPayPwdActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    public void checkPayPwdError() {
        mEtPwd.clearPassword();
        LoadingDialogUtil.getInstance().dismiss();
        oldPwd = "";
        ToastUtil.showLong(AppUtils.getApp(),"未知异常，请联系客服");
    }

    /**
     * Clears oldPwd so the next completed entry is checked again, then shows the dialog offering
     * retry or the forgot-password route.
     */
    @Override
    public void checkPayPwdFailed() {
        mEtPwd.clearPassword();
        LoadingDialogUtil.getInstance().dismiss();
        oldPwd = "";
        mCashPwdErrorDlg.showDilaog(getSupportFragmentManager(), "confirm");
    }

    @Override
    public void checkPayPwdSuccess() {
        mEtPwd.clearPassword();
        if (type == 2|| type == 5){
            mTvTip.setText("请输入提现密码");
        }
        // From here on, onTextInputCompleted takes the new-password branch instead of checking the
        // old one.
        hasCheckOldPwd = true;
        LoadingDialogUtil.getInstance().dismiss();
    }

    @Override
    public void setPayPwdError() {

    }

    /**
     * Returns to the first-entry phase: hiding the finish button makes the next completed input
     * become pwd1 again.
     */
    @Override
    public void setPayPwdFailed() {
        LoadingDialogUtil.getInstance().dismiss();
        pwd1 = "";
        pwd2 = "";
        mTvFinish.setVisibility(View.GONE);
        mTvFinish.setEnabled(false);
        mTvFinish.setBackgroundResource(R.drawable.common_unable_press2);
        mTvTip.setText("请输入提现密码");
        if (mEtPwd != null)
            mEtPwd.clearPassword();
    }

    @Override
    public void setPayPwdSuccess() {
        LoadingDialogUtil.getInstance().dismiss();
        // Notifies EventBus subscribers of SetPwdEvent before this screen closes.
        EventBus.getDefault().post(new SetPwdEvent());
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_pay_pwd;
    }

    @Override
    public void initView() {
        mCommentTitle = findViewById(R.id.comment_title);
        mTvTip = findViewById(R.id.tv_tip);
        mEtPwd = findViewById(R.id.et_pwd);
        mTvFinish = findViewById(R.id.tv_finish);
        mGvKeyboard = findViewById(R.id.gv_keyboard);

    }

    @Override
    public void initData() {
        type = getIntent().getIntExtra("type", 1);
         mSetPresenter = new SetPayPwdPresenter(this);
        mCheckPresenter = new NewCheckPayPwdPresenter(this);
        // Types 2 and 5 modify an existing password and verify the old one first
        if (type == 2|| type == 5){
            mCommentTitle.setTitleText("修改密码");
            mTvTip.setText("请输入原始密码以确认身份");
        } else {
            mCommentTitle.setTitleText("设置密码");
            mTvTip.setText("请输入提现密码");
        }

        mCommentTitle.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Builds the 12 key values: 1 to 9 plus 0 gives ten entries, inserting -1 at index 9
        // pushes 0 to index 10, and -2 lands at index 11, giving 1..9, -1, 0, -2.
        List<Integer> list = new ArrayList<>();
        for (int i = 1; i <= 9; i++) {
            list.add(i);
        }
        list.add(0);
        list.add(9, -1);
        list.add(-2);
        mKeyboardAdapter = new KeyboardGridAdapter(list);
        mGvKeyboard.setAdapter(mKeyboardAdapter);

        mCashPwdErrorDlg = new CommonConfirmDialog();
        mCashPwdErrorDlg.initData(new CommonConfirmDialog.InitBean("密码错误", "", "重新输入","忘记密码"));

        mCashPwdLockedDlg = new CommonConfirmDialog();
        mCashPwdLockedDlg.initData(new CommonConfirmDialog.InitBean("密码输入错误过多，账号已被锁定，请次日重试", "", "忘记密码","取消"));
    }

    @Override
    public void initEvent() {
        mTvFinish.setOnClickListener(this);
        mGvKeyboard.setOnItemClickListener(this);
        mEtPwd.setOnTextInputListener(new SplitEditText.OnTextInputListener() {
            @Override
            public void onTextInputChanged(@NonNull String string, int currentSize) {
                // Only applies in the confirmation phase: deleting a digit from a completed
                // confirmation disables the finish button again.
                if (mTvFinish.getVisibility() == View.VISIBLE) {
                    pwd2 = string;
                    if (pwd2.length() < 6) {
                        mTvFinish.setEnabled(false);
                        mTvFinish.setBackgroundResource(R.drawable.common_unable_press2);

                    }
                }
            }

            @Override
            public void onTextInputCompleted(@NonNull String string) {
                if (oldPwd.length()>6)return;
                if ((type == 2|| type == 5) && !hasCheckOldPwd) {
                    LoadingDialogUtil.getInstance().showWaitingDialog(SetPayPwdActivity.this, "正在验证");
                    // Stored before the request because the check and the later submit in onClick
                    // both use it.
                    oldPwd = string;
                   // Type 2 checks an MD5 digest of the old password, while type 5 sends it
                   // unhashed through check_account.
                   if (type== 2) mCheckPresenter.checkPayPwd(EncryptUtils.encryptMD5ToString(oldPwd));
                    if (type== 5) mCheckPresenter.check_account(oldPwd);
                } else {
                    if (mTvFinish.getVisibility() == View.GONE) {
                        pwd1 = string;
                        mTvFinish.setVisibility(View.VISIBLE);
                        mTvTip.setText("请再次输入以确认提现密码");
                        // Clearing the field while the finish button is now visible makes the next
                        // completion the confirmation entry.
                        mEtPwd.clearPassword();
                    } else {
                        pwd2 = string;
                        // Finish is enabled only on an exact match; a mismatch clears just the
                        // confirmation and keeps pwd1, so only the second entry must be retyped.
                        if (pwd1.equals(pwd2)) {
                            mTvFinish.setEnabled(true);
                            mTvFinish.setBackgroundResource(R.drawable.bg_292931_round99);

                        } else {
                            ToastUtil.showLong(AppUtils.getApp(),"密码输不一致");
                            mEtPwd.clearPassword();
                            pwd2 = "";
                            mTvFinish.setEnabled(false);
                            mTvFinish.setBackgroundResource(R.drawable.common_unable_press2);

                        }
                    }
                }
            }
        });
        mCashPwdErrorDlg.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCashPwdErrorDlg.dismiss();
            }
        });
        mCashPwdErrorDlg.setOnExitListenerClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCashPwdErrorDlg.dismiss();
                // Maps the modify types to a certification mode (5 becomes 6, 2 becomes 3, other
                // values pass through unchanged), then this screen closes.
                int certType = type;
                if (type == 5) certType = 6;
                if (type == 2) certType = 3;
                WithdrawCertificationActivity.startAction(SetPayPwdActivity.this,certType);
                finish();
            }
        });
        mCashPwdLockedDlg.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCashPwdLockedDlg.dismiss();
                // Uses the same type mapping as the error dialog's forgot-password path, but this
                // screen stays open afterwards.
                int certType = type;
                if (type == 5) certType = 6;
                if (type == 2) certType = 3;
                WithdrawCertificationActivity.startAction(SetPayPwdActivity.this,certType);
            }
        });
        mCashPwdLockedDlg.setOnExitListenerClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCashPwdLockedDlg.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == mTvFinish) {
            LoadingDialogUtil.getInstance().showWaitingDialog(SetPayPwdActivity.this, "处理中");
            // The field is cleared before the request; pwd1 and oldPwd still hold the values to
            // send.
            mEtPwd.clearPassword();
            // Types 1 and 3 send an MD5 digest of the new password, 2 sends digests of both old
            // and new, 4 and 5 send raw strings to set_account with an empty or the verified old
            // password, and 6 sends the new password to remake_account.
            if (type == 1 || type == 3) {
                mSetPresenter.setPayPwd(EncryptUtils.encryptMD5ToString(pwd1));
            } else if (type == 2) {
                mSetPresenter.modify_pwd(EncryptUtils.encryptMD5ToString(oldPwd),EncryptUtils.encryptMD5ToString(pwd1));
            } else if (type == 4) {
                mSetPresenter.set_account("",pwd1);
            } else if (type == 5){
                mSetPresenter.set_account(oldPwd,pwd1);
            } else if (type == 6){
                mSetPresenter.remake_account(pwd1);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases both presenters, each guarded in case it was never created.
        if (mCheckPresenter != null)mCheckPresenter.onDestroy();
        if (mSetPresenter != null)mSetPresenter.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mKeyboardAdapter == null) return;
        // With 12 keys, count minus 3 is position 9, the -1 blank key that does nothing, and count
        // minus 1 is position 11, the -2 delete key; every other position supplies its digit.
        if (position == mKeyboardAdapter.getCount() - 3) {
            // 空白按钮;

        } else if (position == mKeyboardAdapter.getCount() - 1) {
            // 删除按钮
            mEtPwd.deletePassword();
        } else {
            int num = mKeyboardAdapter.getItem(position);
            mEtPwd.addPassword(num);
        }
    }
}
