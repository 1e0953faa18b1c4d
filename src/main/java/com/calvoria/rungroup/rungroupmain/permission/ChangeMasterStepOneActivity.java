/*
 * First step of replacing a group's main administrator: shows a name and masked phone, requests a
 * verification code for that phone and checks the code the user types. With type 4 the name and
 * phone come from the launching intent and a verified code opens the current club's member list;
 * otherwise they come from SharedPreferencesUtil and a verified code opens
 * ChangeMasterStepTwoActivity. initView must assign the views before initData uses them, and the
 * two presenters made in initData answer through the IPhoneCodeView and ICheckPhoneCodeView
 * callbacks.
 */
package com.calvoria.rungroup.rungroupmain.permission;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calvoria.find.R;
import com.calvoria.rungroup.club.ClubMemberListActivity;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.ClubDetailBean;
import com.calvoria.zbase.phoneandcode.CheckPhoneCodePresenter;
import com.calvoria.zbase.phoneandcode.ICheckPhoneCodeView;
import com.calvoria.zbase.phoneandcode.IPhoneCodeView;
import com.calvoria.zbase.phoneandcode.PhoneCodePresenter;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.StringUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.timecount.CountDownButton;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

/**
 * 更改主管理员
 */
public class ChangeMasterStepOneActivity extends BaseActivity implements View.OnClickListener , IPhoneCodeView, ICheckPhoneCodeView {
    private CommonTitleView mTitleView;
    private TextView mName;
    private TextView mPhone;
    private TextView mChangeFailed;
    private EditText mCode;
    private CountDownButton mGetCode;
    private TextView mConfirm;

    private PhoneCodePresenter mPhoneCodePresenter;
    private CheckPhoneCodePresenter mCheckPhoneCodePresenter;
    /**
     * phone keeps the full number, which the code requests use; only the displayed text goes
     * through StringUtils.hidePhone.
     */
    private String name, phone, code;
    private int companyId;
    /**
     * Read from the intent; 4 selects the intent-supplied user, while any other value, including
     * the default 0, uses the stored user.
     */
    private int type;


    /**
     * Passes no type, name or phone, so initData falls back to type 0 and the stored user details.
     */
    public static void startAct(Context context, int companyId) {
        Intent intent = new Intent(context, ChangeMasterStepOneActivity.class);
        intent.putExtra("companyId", companyId);
        context.startActivity(intent);
    }

    public static void startAct(Context context, int type, int companyId, String userName, String phone) {
        Intent intent = new Intent(context, ChangeMasterStepOneActivity.class);
        intent.putExtra("companyId", companyId);
        intent.putExtra("type", type);
        intent.putExtra("userName", userName);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    @Override
    public void getPhoneCodeFailed() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_master_step_one;
    }

    @Override
    public void initData() {
        // Without the extra the default is the field's current value, 0 on a fresh instance.
        companyId = getIntent().getIntExtra("companyId", companyId);

        mTitleView.setTitleText("更换主管理员");
        type = getIntent().getIntExtra("type", 0);
        // In type 4 mode the link to the change-failed tips is hidden.
        if (type == 4) {
            mChangeFailed.setVisibility(View.GONE);
            name = getIntent().getStringExtra("userName");
            phone = getIntent().getStringExtra("phone");
        } else {
            //用户名
            name = SharedPreferencesUtil.getInstance().getRealName();
            //电话
            phone = SharedPreferencesUtil.getInstance().getPhone();
        }
        mName.setText(name);
        mPhone.setText(StringUtils.hidePhone(phone));

        mPhoneCodePresenter = new PhoneCodePresenter(this);
        mCheckPhoneCodePresenter = new CheckPhoneCodePresenter(this);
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

        mChangeFailed.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        mChangeFailed.getPaint().setAntiAlias(true);//抗锯齿
    }

    @Override
    public void initEvent() {
        //返回
        mTitleView.setBackListener(this);
        //获取验证码
        mGetCode.setOnClickListener(this);
        //更换失败
        mChangeFailed.setOnClickListener(this);
        //我确定
        mConfirm.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Ignores the click whenever FastClickUtils.isFastClick() returns true, so a double tap
        // does not send the same request twice.
        if (FastClickUtils.isFastClick()) return;
        // The back button is matched by its id because its listener is set through
        // mTitleView.setBackListener, not on a view field held here.
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v == mGetCode) {
            //获取验证码
            mPhoneCodePresenter.getIdentifyCode(phone);
        } else if (v == mChangeFailed) {
            //指导
            ChangeMasterTipActivity.startAct(getActivity());
        } else if (v == mConfirm) {
            //确定
            code = mCode.getText().toString().trim();
            // The input is trimmed first, so "  " becomes "" and only shows the toast without
            // calling checkCode.
            if (TextUtils.isEmpty(code)) {
                ToastUtil.showShort(AppUtils.getApp(), "请输入验证码");
                return;
            }
            //新短信验证码
            mCheckPhoneCodePresenter.checkCode(phone, code);
        }
    }

    @Override
    public void getPhoneCodeSuccess() {
        ToastUtil.showShort("验证码已发送");
        // The countdown starts only after the send is confirmed; on failure the button is left as
        // it is.
        mGetCode.startCount();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null checks cover an onDestroy that runs before initData has created the presenters.
        if (mCheckPhoneCodePresenter != null) mCheckPhoneCodePresenter.onDestroy();
        if (mPhoneCodePresenter != null) mPhoneCodePresenter.onDestroy();
    }

    @Override
    public void checkCodeSuccess() {
        if (type == 4) {
            // The club id comes from BaseApplication.getCurrentClubInfo, not from the companyId
            // extra.
            ClubDetailBean clubDetailBean = BaseApplication.instance().getCurrentClubInfo();
            ClubMemberListActivity.startAct(getActivity(), clubDetailBean.id, false, 2, 0, null);
        } else {
            // Every other type moves on to step two with the companyId read in initData.
            ChangeMasterStepTwoActivity.startAct(getActivity(), 1, companyId);
        }
    }

    @Override
    public void checkCodeFailed() {

    }
}
