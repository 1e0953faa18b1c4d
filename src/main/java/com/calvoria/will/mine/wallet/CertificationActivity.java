/*
 * Real-name verification screen that checks input live as the user types. Watchers on the name, ID
 * number and phone fields toggle error hints or enable the verification code button. Clicking that
 * button starts its countdown, after a length check and a connectivity check pass. isIDNumber
 * validates an ID against a 15- or 18-digit pattern. For 18 digits it also checks the last
 * character against a weighted checksum.
 */
package com.calvoria.will.mine.wallet;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calvoria.will.R;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.NetworkUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.timecount.CountDownButton;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

/**
 * 钱包-实名认证页
 */
public class CertificationActivity extends BaseActivity implements View.OnClickListener {

    private EditText mEtName; // 姓名
    private EditText mEtCardId; // 身份证号
    private TextView mTvErrorHintCardId; // 身份证号界面错误提示
    private TextView mTvErrorHintName; // 姓名界面错误提示
    private EditText mEtPhoneNumber; // 手机号码
    private EditText mCertficationCode; // 验证码
    private CountDownButton mBtnCountDown; // 获取验证码
    private CommonTitleView mCommonTitleView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_certification;
    }

    @Override
    public void initView() {
        mEtName = (EditText) findViewById(R.id.et_certification_name);
        mEtCardId = (EditText) findViewById(R.id.et_id_card);
        mTvErrorHintCardId = (TextView) findViewById(R.id.tv_error_hint_id_card);
        mTvErrorHintName = (TextView) findViewById(R.id.tv_error_hint_name);
        mEtPhoneNumber = (EditText) findViewById(R.id.et_phone_number);
        mCertficationCode = (EditText) findViewById(R.id.et_certification_code);
        mBtnCountDown = (CountDownButton) findViewById(R.id.btn_count_down);
        mCommonTitleView = (CommonTitleView) findViewById(R.id.title_view);
    }

    @Override
    public void initData() {
        // 设置头部标题文本语
        mCommonTitleView.setTitleText("实名认证");

    }

    @Override
    public void initEvent() {
        // 身份证号码输入框输入正确监听
        mEtCardId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 身份证号码不合法提示
                if (!isIDNumber(mEtCardId.getText().toString())
                        && mEtCardId.getText().toString().length() != 0) { // 身份证号非合法
                    mTvErrorHintCardId.setVisibility(View.VISIBLE);
                } else {
                    mTvErrorHintCardId.setVisibility(View.GONE);
                }
            }
        });

        // 姓名输入框输入监听
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // 姓名为"测试账号"，则不提示
                if (!mEtName.getText().toString().equals("测试账号")
                        && mEtName.getText().toString().length() != 0) { // 非"测试账号"才提示
                    mTvErrorHintName.setVisibility(View.VISIBLE);
                } else {
                    mTvErrorHintName.setVisibility(View.GONE);
                }
            }
        });

        // 输入手机号码倒着计时监听
        mEtPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This runs on every edit, so the button follows the current length. canStart is
                // called only at exactly 11 characters, and unCanStart at any other length, such
                // as 10 or 12.
                if (s.length() == 11) {
                    mBtnCountDown.canStart();
                } else {
                    mBtnCountDown.unCanStart();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The activity itself handles this button's clicks in onClick.
        mBtnCountDown.setOnClickListener(this);

        // 点击返回按钮的监听
        mCommonTitleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == mBtnCountDown) { // 获取验证码按钮
            String phone = mEtPhoneNumber.getText().toString().trim();
            // Unlike the watcher, which wants exactly 11 untrimmed characters, this check accepts
            // 11 or more characters after trimming.
            if (!TextUtils.isEmpty(phone) && phone.length() >= 11) {
                // Without a connection, a long toast is shown and the countdown is not started.
                if (!NetworkUtils.isConnected()) {
                    ToastUtil.showLong(AppUtils.getApp(), getString(R.string.network_error));
                    return;
                }

                mBtnCountDown.startCount();


            }
        }
    }

    /**
     * @param id
     * @return 是否为合法的身份证号码（18位时校验最后一位）
     */
    public static boolean isIDNumber(String id) {
        // Null and empty input both return false before the regex is tried.
        if (id == null || "".equals(id)) {
            return false;
        }
        // 18位或15位身份证号码
        String regex = "(^[1-9]\\d{5}(18|19|20)\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$)|(^[1-9]\\d{5}\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}$)";
        // 判断第18位校验值
        if (id.matches(regex)) {

            // For 15-digit numbers, passing the regex alone decides the result. They skip the
            // checksum and fall through to the final return true.
            if (id.length() == 18) {
                try {
                    char[] charArray = id.toCharArray();
                    // 前十七位加权因子
                    int[] idCardWi = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
                    // 这是除以11后，可能产生的11位余数对应的验证码
                    String[] idCardY = {"1", "0", "X", "9", "8", "7", "6", "5", "4",
                            "3", "2"};
                    int sum = 0;
                    // Each of the first 17 characters, which the regex guarantees are digits, is
                    // multiplied by its weight and added to the sum.
                    for (int i = 0; i < idCardWi.length; i++) {
                        int current = Integer.parseInt(String.valueOf(charArray[i]));
                        int count = current * idCardWi[i];
                        sum += count;
                    }
                    char idCardLast = charArray[17];
                    // The remainder, from 0 to 10, indexes the check table. For example, a
                    // remainder of 2 selects X, which the last character must then match, ignoring
                    // case.
                    int idCardMod = sum % 11;
                    if (idCardY[idCardMod].toUpperCase().equals(String.valueOf(idCardLast).toUpperCase())) {
                        return true;
                    } else {
                        // On a mismatch, the found and expected check characters are printed to
                        // standard output before returning false.
                        System.out.println("身份证最后一位:"
                                + String.valueOf(idCardLast).toUpperCase() + "错误,正确的应该是:"
                                + idCardY[idCardMod].toUpperCase());
                        return false;
                    }
                } catch (Exception e) {
                    // Any exception during the checksum is printed and treated as an invalid
                    // number.
                    e.printStackTrace();
                    System.out.println("异常:" + id);
                    return false;
                }
            }

        } else {
            return false;
        }

        // This is reached only by a 15-digit regex match, because the 18-digit branch always
        // returns.
        return true;
    }


}
