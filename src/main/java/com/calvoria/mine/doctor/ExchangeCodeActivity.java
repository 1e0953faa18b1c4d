/*
 * Screen where the user types an exchange code and submits it. Tapping the exchange button trims
 * the input, then either prompts for a code or shows a cancellable waiting dialog and hands the
 * code to ExchangeCodePresenter. The presenter answers through exchangeCodeSuccess or
 * exchangeCodeFailed, and both close the dialog. The title bar's right action opens the exchange
 * history.
 */
package com.calvoria.mine.doctor;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calvoria.mine.R;
import com.calvoria.mine.doctor.bean.CheckVideoDoctorBean;
import com.calvoria.mine.doctor.presenter.ExchangeCodePresenter;
import com.calvoria.mine.doctor.view.IExchangeCodeView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.KeyboardUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

public class ExchangeCodeActivity extends BaseActivity implements View.OnClickListener, IExchangeCodeView {
    //titleView
    private CommonTitleView titleView;
    //input
    private EditText input;
    //exchange
    private TextView exchange;
    private ExchangeCodePresenter mExchangeCodePresenter;

    public static void start(Context context) {
        Intent intent = new Intent(context, ExchangeCodeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exchagne_code;
    }

    /**
     * titleView is used here, so initView must already have run.
     */
    @Override
    public void initData() {
        titleView.setTitleText("权益兑换");
        mExchangeCodePresenter = new ExchangeCodePresenter(this);
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        exchange.setOnClickListener(this);
        titleView.setRightActionClickListener("兑换记录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExchangeCodeRecordActivity.start(getActivity());
            }
        });
    }

    @Override
    public void initView() {
        titleView = findView(R.id.titleView);
        input = findView(R.id.input);
        exchange = findView(R.id.exchange);
    }

    @Override
    public void onClick(View v) {
        // Compared by reference; this activity is registered as click listener only on the
        // exchange button.
        if (v == exchange) {
            // Because of the trim, input made only of spaces counts as empty and gets the prompt
            // instead of a request.
            String trim = input.getText().toString().trim();
            if (!TextUtils.isEmpty(trim)) {
                // The dialog stays up until one of the two result callbacks dismisses it.
                LoadingDialogUtil.getInstance().showCancelWaitingDialog(getActivity(), "");
                mExchangeCodePresenter.exchangeCode(trim);
            } else {
                ToastUtil.showShort(AppUtils.getApp(), "请输入兑换码");
            }
        }
    }

    @Override
    public void exchangeCodeSuccess(CheckVideoDoctorBean checkVideoDoctorBean) {
        LoadingDialogUtil.getInstance().dismiss();
        ToastUtil.showShort(AppUtils.getApp(), "兑换成功");
        // Clearing the field and hiding the keyboard happen only on success; a failure keeps the
        // typed code so it can be retried.
        input.setText("");
        KeyboardUtils.hideSoftInput(getActivity());
    }

    @Override
    public void exchangeCodeFailed() {
        LoadingDialogUtil.getInstance().dismiss();
        ToastUtil.showShort(AppUtils.getApp(), "兑换失败");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mExchangeCodePresenter is assigned only in initData, hence the null check before
        // releasing it.
        if (mExchangeCodePresenter != null) {
            mExchangeCodePresenter.onDestroy();
        }
    }
}
