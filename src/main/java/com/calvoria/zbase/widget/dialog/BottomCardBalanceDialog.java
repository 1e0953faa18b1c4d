/*
 * Bottom sheet for changing a card balance up or down by a typed amount. The balance given to the
 * constructor is a fixed base. Each edit of the amount field and each add/subtract toggle
 * recomputes base plus or minus amount into the result view through changeBalance. Confirm checks
 * the typed text, reads the result back from that view to refuse a negative outcome, then passes
 * type, amount and note to the listener and dismisses. initView must bind the views before
 * initData and initEvent use them.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvoria.zbase.R;
import com.calvoria.zbase.utils.NumberUtils;
import com.calvoria.zbase.utils.ToastUtil;

import java.math.BigDecimal;

public class BottomCardBalanceDialog extends WillBaseDialog implements View.OnClickListener {

    private ImageView ivClose;
    private ImageView ivType1;
    private ImageView ivType2;
    private TextView tvAdd;
    private TextView tvSub;
    private TextView tvConfirm;
    private TextView tvCurrent;
    private EditText etInputMoney;
    private EditText etNotice;
    private TextView tvTip;
    private TextView tvResult;
    //1加,2减
    private int type;
    /**
     * Starting balance from the constructor. No shown code changes it, so every recalculation
     * starts from it and not from the last result.
     */
    private float balance;
    /**
     * Last amount parsed from the input field. It is kept so a toggle tap can recompute the result
     * without the amount being typed again.
     */
    private float inputNumber;

    private OnConfirmListener onConfirmListener;

    public BottomCardBalanceDialog(Context context, float balance) {
        super(context);
        this.balance = balance;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_bottom_card_balance;
    }

    @Override
    public void initData() {
        // Add mode is the default. The result starts equal to the current balance until something
        // is typed.
        type = 1;
        tvCurrent.setText(NumberUtils.formatTwoDecimalDown(balance));
        tvResult.setText(NumberUtils.formatTwoDecimalDown(balance));
    }

    @Override
    public void initEvent() {
        ivClose.setOnClickListener(this);
        tvAdd.setOnClickListener(this);
        tvSub.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);

        etInputMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String dizhi = charSequence.toString().trim();
                // An empty field or a lone "." counts as zero, so clearing the field resets the
                // result to the balance instead of failing to parse.
                if (TextUtils.isEmpty(dizhi) || dizhi.equals(".")) {
                    dizhi = "0";
                }
                inputNumber = Float.parseFloat(dizhi);
                changeBalance(inputNumber);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        etNotice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String dizhi = charSequence.toString().trim();

                // The counter shows the trimmed note length out of 30. For example, "abc " shows
                // 3/30.
                tvTip.setText(dizhi.length() + "/30");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void initView() {
        ivClose = getmView().findViewById(R.id.ivClose);
        ivType1 = getmView().findViewById(R.id.ivType1);
        ivType2 = getmView().findViewById(R.id.ivType2);
        tvCurrent = getmView().findViewById(R.id.tvCurrent);
        tvAdd = getmView().findViewById(R.id.tvAdd);
        tvSub = getmView().findViewById(R.id.tvSub);
        tvConfirm = getmView().findViewById(R.id.tvConfirm);
        etInputMoney = getmView().findViewById(R.id.etInputMoney);
        tvTip = getmView().findViewById(R.id.tvTip);
        etNotice = getmView().findViewById(R.id.etNotice);
        tvResult = getmView().findViewById(R.id.tvResult);
    }

    @Override
    public void onClick(View view) {
        if (view == ivClose) {
            dismiss();
        }
        if (view == tvAdd) {
            type = 1;
            tvAdd.setTextColor(Color.parseColor("#77F99B"));
            tvSub.setTextColor(Color.parseColor("#292931"));
            ivType1.setImageResource(R.drawable.icon_hot_miniclub_type1);
            // Resource id 0 clears the image, so only the selected mode shows its indicator.
            ivType2.setImageResource(0);

            // Recomputes so the result follows the new mode for the amount already typed.
            changeBalance(inputNumber);
        }
        if (view == tvSub) {
            type = 2;
            tvAdd.setTextColor(Color.parseColor("#292931"));
            tvSub.setTextColor(Color.parseColor("#77F99B"));
            ivType1.setImageResource(0);
            ivType2.setImageResource(R.drawable.icon_hot_miniclub_type2);

            changeBalance(inputNumber);
        }

        if (view == tvConfirm) {
            // Checks the raw text. "12." splits into one part, because String.split drops the
            // trailing empty piece, so it is rejected. "12.345" has three decimals and is
            // rejected. "12.34", "12" and ".5" all go on to next.
            String jifenString = etInputMoney.getText().toString().trim();
            if (TextUtils.isEmpty(jifenString)) {
                ToastUtil.showShort("请输入调整金额");
                return;
            }
            if (jifenString.contains(".")) {
                String[] splitJifen = jifenString.split("\\.");
                if (splitJifen.length == 1) {
                    ToastUtil.showLong("请输入正确的数值");
                    return;
                } else {
                    if (splitJifen[1].length() > 2) {
                        ToastUtil.showLong("请输入2位小数");
                        return;
                    } else {
                        next(jifenString);
                    }
                }
            } else {
                next(jifenString);
            }
        }
    }

    /**
     * The amount is parsed again from the text, but the sign check uses the text changeBalance
     * wrote to the result view. For example, balance 10 with 12.5 subtracted shows -2.50, so it
     * stops here without calling the listener.
     */
    private void next(String money) {
        float finalMoney = Float.parseFloat(money);
        float result = Float.parseFloat(tvResult.getText().toString().trim());
        if (result<0){
            ToastUtil.showShort("余额不能小于0");
            return;
        }
        if (onConfirmListener != null) {
            onConfirmListener.onConfirm(type, finalMoney, etNotice.getText().toString().trim());
        }
        dismiss();
    }

    private void changeBalance(float currentInput) {
        // Gives the sum or difference rounded to two places, half-down. For example, balance 100
        // and input 12.5 give 112.50 in add mode and 87.50 in subtract mode. The text written here
        // is what next parses later.
        BigDecimal bD1 = new BigDecimal(balance);
        BigDecimal bD2 = new BigDecimal(currentInput);
        BigDecimal bD3;
        if (type == 1) {
            bD3 = bD1.add(bD2).setScale(2, BigDecimal.ROUND_HALF_DOWN);
        } else {
            bD3 = bD1.subtract(bD2).setScale(2, BigDecimal.ROUND_HALF_DOWN);
        }
        tvResult.setText(bD3.toString());
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    /**
     * Receives 1 or 2 as type, the amount as typed and the trimmed note. It is called just before
     * the sheet dismisses.
     */
    public interface OnConfirmListener {
        void onConfirm(int type, float money, String notice);
    }

    @Override
    public int setDialogWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int setGravity() {
        return Gravity.BOTTOM;
    }
}
