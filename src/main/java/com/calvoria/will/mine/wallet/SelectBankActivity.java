/*
 * Empty bank-selection screen that only inflates activity_select_bank; startAction opens it from
 * any Context with a plain explicit intent.
 */
package com.calvoria.will.mine.wallet;

import android.content.Context;
import android.content.Intent;

import com.calvoria.will.R;
import com.calvoria.zbase.base.BaseActivity;

/**
 * 选择银行
 */
public class SelectBankActivity extends BaseActivity {

    /**
     * The intent carries no extras, so the screen receives no input.
     */
    public static void startAction(Context context) {
        Intent intent = new Intent(context, SelectBankActivity.class);
        context.startActivity(intent);
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_select_bank;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initView() {

    }
}
