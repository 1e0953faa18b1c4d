/*
 * Runs the first step of handing a mini club's master role to someone else: it shows the current
 * master's name and masked phone from the launch extras, sends a verification code to that phone,
 * and checks the code the user types before moving on. initView must bind the widgets before
 * initData and initEvent run, because both use them at once. The two presenters report back
 * through the phone-code and check-code callbacks, and a passed check opens step two for the same
 * club. Both presenters are released in onDestroy.
 */
package com.calvoria.rungroup.miniclub;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calvoria.find.R;
import com.calvoria.rungroup.rungroupmain.permission.ChangeMasterTipActivity;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.phoneandcode.CheckPhoneCodePresenter;
import com.calvoria.zbase.phoneandcode.ICheckPhoneCodeView;
import com.calvoria.zbase.phoneandcode.IPhoneCodeView;
import com.calvoria.zbase.phoneandcode.PhoneCodePresenter;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.StringUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.timecount.CountDownButton;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

/**
 * 更换主理人第一步
 */
public class ChangeMiniClubMasterStepOneActivity extends BaseActivity implements View.OnClickListener, IPhoneCodeView, ICheckPhoneCodeView {

    private CommonTitleView mTitleView;
    private TextView mName;
    private TextView mPhone;
    private EditText mCode;
    private TextView mChangeFailed;
    private CountDownButton mGetCode;
    private TextView mConfirm;
    private PhoneCodePresenter mPhoneCodePresenter;
    private CheckPhoneCodePresenter mCheckPhoneCodePresenter;
    private String code;
    private String name;
    private String phone;
    private int club_id;
    private int type;

    /**
     * Packs the extras that initData reads back under the same keys; when an int extra is missing,
     * club_id and type read back as 0.
     */
    public static void startAct(Context context, int type, String name, String phone, int club_id) {
        Intent intent = new Intent(context, ChangeMiniClubMasterStepOneActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("userName", name);
        intent.putExtra("phone", phone);
        intent.putExtra("club_id", club_id);
        context.startActivity(intent);
    }

    /**
     * The check presenter calls this once the code is accepted. Step two always gets type 1, which
     * selects its master-change texts, whatever type this screen was started with.
     */
    @Override
    public void checkCodeSuccess() {
        ChangeMiniClubMasterStepTwoActivity.startAct(getActivity(), 1, club_id);
    }

    /**
     * A rejected code leaves the screen as it is, so the user can edit the code and confirm again.
     */
    @Override
    public void checkCodeFailed() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_miniclub_master_step_one;
    }

    /**
     * The countdown starts only after the presenter reports that the code was sent, not when the
     * button is tapped.
     */
    @Override
    public void getPhoneCodeSuccess() {
        ToastUtil.showShort("验证码已发送");
        mGetCode.startCount();
    }

    @Override
    public void getPhoneCodeFailed() {

    }

    /**
     * Uses mTitleView, mName and mPhone, so initView must already have run.
     */
    @Override
    public void initData() {
        mTitleView.setTitleText("更换主理人");
        type = getIntent().getIntExtra("type", 0);
        name = getIntent().getStringExtra("userName");
        phone = getIntent().getStringExtra("phone");
        club_id = getIntent().getIntExtra("club_id", 0);
        mName.setText(name);
        // Only the masked number is shown; the full number stays in phone for the send and check
        // requests.
        mPhone.setText(StringUtils.hidePhone(phone));

        // Each presenter takes this activity as its view, so results come back through the
        // interface callbacks above.
        mPhoneCodePresenter = new PhoneCodePresenter(this);
        mCheckPhoneCodePresenter = new CheckPhoneCodePresenter(this);
    }

    @Override
    public void initEvent() {
        mTitleView.setBackListener(this);
        mGetCode.setOnClickListener(this);
        mChangeFailed.setOnClickListener(this);
        mConfirm.setOnClickListener(this);
    }

    @Override
    public void initView() {
        mTitleView = findViewById(R.id.title_view);
        mName = findViewById(R.id.name);
        mPhone = findViewById(R.id.phone);
        mChangeFailed = findViewById(R.id.tv_change_failed);
        mCode = findViewById(R.id.et_certification_code);
        mGetCode = findViewById(R.id.btn_count_down);
        mConfirm = findViewById(R.id.confirm);
        // Underlines the "change failed" link text and smooths its edges.
        mChangeFailed.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mChangeFailed.getPaint().setAntiAlias(true);
    }

    @Override
    public void onClick(View v) {
        // Drops taps that FastClickUtils treats as too quick, so a double tap cannot send two code
        // requests.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        // The title bar's back button reaches this method through setBackListener(this), so it is
        // matched by id rather than by field.
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v == mGetCode) {
            mPhoneCodePresenter.getIdentifyCode(phone);
        } else if (v == mChangeFailed) {
            ChangeMasterTipActivity.startAct(getActivity());
        } else if (v == mConfirm) {
            // Trimmed, so input made only of spaces counts as empty and shows the prompt.
            code = mCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                ToastUtil.showShort(AppUtils.getApp(), "请输入验证码");
                return;
            }
            // The code is checked against the same full phone number it was sent to.
            mCheckPhoneCodePresenter.checkCode(phone, code);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks cover a destroy that happens before initData has created the presenters.
        if (mCheckPhoneCodePresenter != null) {
            mCheckPhoneCodePresenter.onDestroy();
        }
        if (mPhoneCodePresenter != null) {
            mPhoneCodePresenter.onDestroy();
        }
    }
}
