/*
 * Final step of replacing the primary administrator: it shows the chosen member's name and masked
 * phone, sends an SMS code to that phone and checks the code the user types. The flow runs: the
 * count-down button asks PhoneCodePresenter for a code, and success starts the timer. Confirm
 * sends the code to CheckPhoneCodePresenter, and success opens mTipDlg. The dialog's confirm
 * button calls ChangeMasterPresenter, and its success callback closes the screens of the flow.
 * Type 4 takes the club path, using the club id from BaseApplication's current club, while other
 * types change the run group's master by phone.
 */
package com.calvoria.rungroup.rungroupmain.permission;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calvoria.find.R;
import com.calvoria.rungroup.club.ClubManageManagerActivity;
import com.calvoria.rungroup.club.ClubMemberListActivity;
import com.calvoria.rungroup.rungroupmain.manage.SearchMembersActivity;
import com.calvoria.rungroup.rungroupmain.permission.presenter.ChangeMasterPresenter;
import com.calvoria.rungroup.rungroupmain.permission.view.IChangeMasterView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.bean.ClubDetailBean;
import com.calvoria.zbase.bean.RunGroupDetailBean;
import com.calvoria.zbase.bean.eventbus.EventChangeMaster;
import com.calvoria.zbase.phoneandcode.CheckPhoneCodePresenter;
import com.calvoria.zbase.phoneandcode.ICheckPhoneCodeView;
import com.calvoria.zbase.phoneandcode.IPhoneCodeView;
import com.calvoria.zbase.phoneandcode.PhoneCodePresenter;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.ActivityUtils;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.StringUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.timecount.CountDownButton;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import org.greenrobot.eventbus.EventBus;

public class ChangeMasterStepThreeActivity extends BaseActivity implements View.OnClickListener, IPhoneCodeView, ICheckPhoneCodeView, IChangeMasterView {

    private CommonTitleView mTitleView;
    private TextView mName;
    private TextView mPhone;
    private TextView mChangeFailed;
    private EditText mCode;
    private CountDownButton mGetCode;
    private TextView mConfirm;
    private PhoneCodePresenter mPhoneCodePresenter;
    private CheckPhoneCodePresenter mCheckPhoneCodePresenter;
    private ChangeMasterPresenter mChangeMasterPresenter;
    private int companyId;
    private CommonConfirmDialog mTipDlg;
    private String phone;
    private int type;
    private String code;
    private int user_id;
    private String name;
    private TextView tvTip;
    private int club_id;

    /**
     * Packs the target member and flow type as extras; initData reads them back under the same
     * keys, so the keys must stay in step.
     */
    public static void startAct(Context context, int type, int companyId, int user_id, String realname, String phone) {
        Intent intent = new Intent(context, ChangeMasterStepThreeActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("companyId", companyId);
        intent.putExtra("user_id", user_id);
        intent.putExtra("userName", realname);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    @Override
    public void changeMasterFailed() {
        LoadingDialogUtil.getInstance().dismiss();
    }

    @Override
    public void changeMasterSuccess() {
        // Posted before the screens close so that listeners elsewhere can refresh after the master
        // changed.
        EventBus.getDefault().post(new EventChangeMaster());
        LoadingDialogUtil.getInstance().dismiss();
        // Closes every screen of the run-group change flow, this one included, so the user lands
        // back before permission management.
        ActivityUtils.finishAppointActivity(PermissionManageActivity.class, false);
        ActivityUtils.finishAppointActivity(ChangeMasterStepOneActivity.class, false);
        ActivityUtils.finishAppointActivity(ChangeMasterStepTwoActivity.class, false);
        ActivityUtils.finishAppointActivity(SearchMembersActivity.class, false);
        ActivityUtils.finishAppointActivity(ChangeMasterStepThreeActivity.class, false);
        ToastUtil.showLong(AppUtils.getApp(), "主管理员更换成功");
    }

    @Override
    public void checkCodeFailed() {

    }

    @Override
    public void checkCodeSuccess() {
        // The confirm dialog only appears after the server accepts the SMS code; the actual change
        // is started from the dialog's confirm listener.
        mTipDlg.show();
    }

    @Override
    public void changeClubMasterFailed() {
        LoadingDialogUtil.getInstance().dismiss();
    }

    @Override
    public void changeClubMasterSuccess() {
        LoadingDialogUtil.getInstance().dismiss();
        // The club path closes a different set of screens than the run-group path; no change event
        // is posted here.
        ActivityUtils.finishAppointActivity(ClubManageManagerActivity.class, false);
        ActivityUtils.finishAppointActivity(ChangeMasterStepOneActivity.class, false);
        ActivityUtils.finishAppointActivity(ClubMemberListActivity.class, false);
        ActivityUtils.finishAppointActivity(ChangeMasterStepThreeActivity.class, false);
        ToastUtil.showLong(AppUtils.getApp(), "主管理员更换成功");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_master_step_three;
    }

    @Override
    public void getPhoneCodeFailed() {

    }

    @Override
    public void getPhoneCodeSuccess() {
        ToastUtil.showShort("验证码已发送");
        // The timer starts only after the server reports the code was sent, so a failed request
        // leaves the button usable.
        mGetCode.startCount();
    }

    @Override
    public void initData() {
        mTitleView.setTitleText("更换主管理员");
        // Missing extras fall back to 0, and a null name or phone stays null.
        companyId = getIntent().getIntExtra("companyId", 0);
        type = getIntent().getIntExtra("type", 0);
        user_id = getIntent().getIntExtra("user_id", 0);
        name = getIntent().getStringExtra("userName");
        phone = getIntent().getStringExtra("phone");
        mTipDlg = new CommonConfirmDialog();
        // Type 4 is the club path: the help link is hidden and the texts use the club type name of
        // the current run group. If either current run group or club info is null, the tip text
        // and dialog content are left unset and club_id stays 0.
        if (type == 4) {
            mChangeFailed.setVisibility(View.GONE);
            RunGroupDetailBean currentRunGroupInfo = BaseApplication.instance().getCurrentRunGroupInfo();
            ClubDetailBean currentClubInfo = BaseApplication.instance().getCurrentClubInfo();
            if (currentRunGroupInfo != null && currentClubInfo != null) {
                club_id = currentClubInfo.id;
                tvTip.setText("主账户管理员拥有管理" + currentRunGroupInfo.club_type_name + "的最高权限，请谨慎修改");
                mTipDlg.createData(new CommonConfirmDialog.InitBean("更换主管理员？",
                        "更换主管理员后你将不能在进行管理" + currentRunGroupInfo.club_type_name + "，将失去所有管理权限，确定更换吗？",
                        "更换", "取消"), Gravity.LEFT);
            }

        } else {
            // Every non-4 type uses the fixed run-group wording.
            mTipDlg.createData(new CommonConfirmDialog.InitBean("更换主管理员？",
                    "更换主管理员后你将不能在进行管理企业运动团，将失去所有管理权限，确定更换吗？",
                    "更换", "取消"), Gravity.LEFT);
        }

        mName.setText(name);
        // Only the displayed number is masked; the full number stays in phone for the code and
        // change requests.
        mPhone.setText(StringUtils.hidePhone(phone));
        mPhoneCodePresenter = new PhoneCodePresenter(this);
        mCheckPhoneCodePresenter = new CheckPhoneCodePresenter(this);
        mChangeMasterPresenter = new ChangeMasterPresenter(this);
    }

    @Override
    public void initEvent() {
        mTitleView.setBackListener(this);
        mGetCode.setOnClickListener(this);
        mChangeFailed.setOnClickListener(this);
        mConfirm.setOnClickListener(this);
        mTipDlg.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTipDlg.dismiss();
                // Compares the target's phone with the logged-in user's phone; the outer field is
                // named explicitly because the local variable shadows it.
                String phone = SharedPreferencesUtil.getInstance().getPhone();
                // On the run-group path, choosing yourself is rejected with a toast and no request
                // is sent; the club path skips this check.
                if (ChangeMasterStepThreeActivity.this.phone.equals(phone) && type != 4) {
                    ToastUtil.showLong(AppUtils.getApp(), "该成员已是主管理员，无需修改");
                } else {
                    // The waiting dialog is dismissed by each success and failure callback of the
                    // change.
                    LoadingDialogUtil.getInstance().showCancelWaitingDialog(getActivity(), "");
                    if (type == 4) {
                        mChangeMasterPresenter.changeClubMaster(companyId, user_id, club_id);
                    } else {
                        mChangeMasterPresenter.changeMaster(companyId, ChangeMasterStepThreeActivity.this.phone);
                    }
                }
            }
        });

    }

    @Override
    public void initView() {
        mTitleView = (CommonTitleView) findViewById(R.id.title_view);
        mName = (TextView) findViewById(R.id.name);
        mPhone = (TextView) findViewById(R.id.phone);
        mChangeFailed = (TextView) findViewById(R.id.tv_change_failed);
        mCode = (EditText) findViewById(R.id.et_certification_code);
        mGetCode = (CountDownButton) findViewById(R.id.btn_count_down);
        mConfirm = (TextView) findViewById(R.id.confirm);
        tvTip = (TextView) findViewById(R.id.tvContentLengthTip);
        // setFlags replaces all paint flags, dropping anti-aliasing, so the next line turns it
        // back on.
        mChangeFailed.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mChangeFailed.getPaint().setAntiAlias(true);
    }

    @Override
    public void onClick(View v) {
        // Drops taps that come too quickly after the previous one, so codes and checks are not
        // sent twice.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        // iv_back is the title view's back button, which reports to this listener through
        // setBackListener.
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v == mGetCode) {
            mPhoneCodePresenter.getIdentifyCode(phone);
        } else if (v == mChangeFailed) {
            ChangeMasterTipActivity.startAct(getActivity());
        } else if (v == mConfirm) {
            // The code is trimmed first, so input that is only spaces counts as empty.
            code = mCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                ToastUtil.showShort(AppUtils.getApp(), "请输入验证码");
                return;
            }
            mCheckPhoneCodePresenter.checkCode(phone, code);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each presenter is released only if initData created it.
        if (mCheckPhoneCodePresenter != null) {
            mCheckPhoneCodePresenter.onDestroy();
        }
        if (mPhoneCodePresenter != null) {
            mPhoneCodePresenter.onDestroy();
        }
        if (mChangeMasterPresenter != null) {
            mChangeMasterPresenter.onDestroy();
        }
    }
}
