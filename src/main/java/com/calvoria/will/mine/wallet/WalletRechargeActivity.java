/*
 * Collects a recharge amount and opens the cashier screen with it. The text watcher cleans the
 * input as the user types: it keeps at most two decimals, turns a lone "." into "0.", allows only
 * a decimal point after a leading zero, and switches the recharge button off while the field is
 * empty. On click the trimmed value loses a trailing point and is parsed. A positive amount is
 * passed to WalletRechargePayActivity as a two-decimal string; empty, non-positive or unparseable
 * input only shows a toast.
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
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

/**
 * <pre>
 *     remark  :充值
 * </pre>
 */
public class WalletRechargeActivity extends BaseActivity {

    private CommonTitleView titleView;
    private EditText etRechargeValue;
    private TextView tvRecharge;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_recharge;
    }

    @Override
    public void initView() {
        titleView = (CommonTitleView) findView(R.id.title_view);
        etRechargeValue = findView(R.id.etRechargeValue);
        tvRecharge = findView(R.id.tvRecharge);
    }

    @Override
    public void initData() {
        titleView.setTitleText("充值");
        etRechargeValue.requestFocus();
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value = etRechargeValue.getText().toString().trim();
                // A trailing point is dropped so "12." is handled as "12". The watcher turns a
                // typed "." into "0.", which becomes "0" here and is then rejected as zero.
                if (value.endsWith(".")){
                    value = value.substring(0,value.length()-1);
                }
                if (TextUtils.isEmpty(value)) {
                    ToastUtil.showShort(AppUtils.getApp(), "请输入充值金额");
                    return;
                }
                try {
                    float money = Float.parseFloat(value);
                    // Zero and anything below it fall to the else branch, so only amounts above
                    // zero reach the cashier.
                    if (money > 0) {
                        // The value is re-parsed and formatted with two decimals, for example
                        // "5.5" becomes "5.50" and "7" becomes "7.00".
                        WalletRechargePayActivity.startAct(getActivity(), String.format("%.2f", Float.valueOf(value)));
                    }
                    else {
                        ToastUtil.showShort(AppUtils.getApp(), "充值金额不能为0");
                    }
                }catch (Exception e){
                    // Any parse failure is logged and shown as a generic invalid-amount toast
                    // rather than crashing the click handler.
                    WillLogger.e("金额错误",e.getMessage()+"");
                    ToastUtil.showShort(AppUtils.getApp(), "请输入正确的金额");
                }

            }
        });
        etRechargeValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // keep at most two decimal places
                if (s.toString().contains(".")) {
                    // Characters after the point are counted as length minus one minus the point
                    // index. For example, "3.456" gives 5-1-1=3, which is more than 2, so the text
                    // is cut to subSequence(0, 1+2+1), which is "3.45". setText runs this watcher
                    // again, but the shorter text no longer trips the check.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 2 + 1);
                        etRechargeValue.setText(s);
                        // After setText the cursor is moved back to the end so typing continues
                        // after the last digit.
                        etRechargeValue.setSelection(s.length());
                    }
                }
                // substring(0) is the whole trimmed string, so this matches only when the field
                // holds exactly ".". It becomes "0." with the cursor placed after the point at
                // index 2.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    etRechargeValue.setText(s);
                    etRechargeValue.setSelection(2);
                }

                // a leading zero may only be followed by the decimal point
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        etRechargeValue.setText(s.subSequence(0, 1));
                        etRechargeValue.setSelection(1);
                    }
                }
                // Uses the local s, which may already hold the corrected text. Only an empty field
                // disables the button.
                if (s.length() == 0) {
                    tvRecharge.setEnabled(false);
                } else {
                    tvRecharge.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


}
