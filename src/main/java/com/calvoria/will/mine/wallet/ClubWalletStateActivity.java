/*
 * Result screen for a club wallet withdrawal or payee-account step, driven by the
 * MiniClubWalletStateBean passed through startAction. initData uses the bean's status to choose
 * the icon, titles, description and which buttons show. Status 1 is success and 2 is insufficient
 * balance. Status 3 means payee setup failed, 4 or 6 means the corporate account is under review,
 * and 5 or 7 means it was rejected. The buttons and back handling read the same stored bean to
 * decide whether to reopen MiniClubMoneyAccountActivity or close it.
 */
package com.calvoria.will.mine.wallet;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvoria.will.R;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.MiniClubWalletStateBean;
import com.calvoria.zbase.utils.ActivityUtils;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

public class ClubWalletStateActivity extends BaseActivity {
    private CommonTitleView titleView;
    private ImageView ivIcon;
    private TextView tvTitle;
    private TextView tvDesc;
    private TextView tvCashAccount;
    private TextView tvCashMoney;
    private LinearLayout llCashWithdraw;
    private TextView tvBtn1;
    private TextView tvBtn2;

    private MiniClubWalletStateBean walletStateBean;

    /**
     * The extra key must match the one initData reads. Because the receiving side uses
     * getParcelableExtra, the bean must travel as a Parcelable.
     */
    public static void startAction(Context context, MiniClubWalletStateBean bean) {
        Intent intent = new Intent(context, ClubWalletStateActivity.class);
        intent.putExtra("MiniClubWalletStateBean", bean);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_club_wallet_state;
    }

    @Override
    public void initView() {
        titleView = (CommonTitleView) findViewById(R.id.titleView);
        ivIcon = (ImageView) findViewById(R.id.ivIcon);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvDesc = (TextView) findViewById(R.id.tvDesc);
        tvCashAccount = (TextView) findViewById(R.id.tvCashAccount);
        tvCashMoney = (TextView) findViewById(R.id.tvCashMoney);
        tvBtn1 = (TextView) findViewById(R.id.tvBtn1);
        tvBtn2 = (TextView) findViewById(R.id.tvBtn2);
        llCashWithdraw = (LinearLayout) findViewById(R.id.llCashWithdraw);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // The extra must be present. Its status is read at once, and the click and back handlers
        // read this same field later.
        walletStateBean = intent.getParcelableExtra("MiniClubWalletStateBean");
        // A status outside 1 to 7 matches no branch below. Icon, texts and button visibility then
        // stay as the layout defines them.
        int status = walletStateBean.status;
        // Only status 1 fills and shows the withdrawal account and amount block. The amount gets a
        // 元 suffix, so a moneyStr of 50 shows as 50元.
        if (status == 1) {
            //  1 - 提现成功
            ivIcon.setImageResource(R.drawable.icon_club_wallet_account_appling);
            titleView.setTitleText("提现成功");
            tvTitle.setText("提现成功");
            tvDesc.setText("实际到账金额将在24小时内，转入您的收款账户");
            tvBtn1.setText("完成");
            tvCashAccount.setText(walletStateBean.bankStr);
            tvCashMoney.setText(walletStateBean.moneyStr + "元");

            llCashWithdraw.setVisibility(View.VISIBLE);
            tvBtn1.setVisibility(View.VISIBLE);
        } else if (status == 2) {
            //  2 - 提现失败，余额不足
            ivIcon.setImageResource(R.drawable.icon_club_wallet_account_error);
            titleView.setTitleText("提现失败");
            tvTitle.setText("提现失败");
            tvDesc.setText("当前账户可提现余额不足");
            tvBtn1.setText("完成");

            // Only tvBtn1 is made visible here. Views that are not set visible keep whatever
            // visibility the layout gives them.
            tvBtn1.setVisibility(View.VISIBLE);
        } else if (status == 3) {
            // 3 - 收款信息设置失败
            ivIcon.setImageResource(R.drawable.icon_club_wallet_account_error);
            titleView.setTitleText("设置失败");
            tvTitle.setText("收款信息设置失败");
            tvDesc.setText("收款信息有误，请检查后重新提交");
            tvBtn1.setText("修改信息");

            tvBtn1.setVisibility(View.VISIBLE);
        } else if (status == 4 || status == 6) {
            // 4、6 - 企业账户审核中
            ivIcon.setImageResource(R.drawable.icon_club_wallet_account_appling);
            titleView.setTitleText("企业账户审核中");
            tvTitle.setText("企业账户审核中");
            tvDesc.setText("企业账户收款信息已提交，将在1-3个工作日内完成审核审核通过后可提现至指定企业收款账户");
            tvBtn1.setText("完成");

            tvBtn1.setVisibility(View.VISIBLE);
            // Only the under-review statuses also show tvBtn2, which reopens the account form.
            tvBtn2.setVisibility(View.VISIBLE);
        } else if (status == 5 || status == 7) {
            // 5、7 - 企业账户未通过审核
            ivIcon.setImageResource(R.drawable.icon_club_wallet_account_error);
            titleView.setTitleText("企业账户未通过审核");
            tvTitle.setText("企业账户未通过审核");
            tvDesc.setText("您的企业账户收款信息未通过审核，请检查后重新提交");
            tvBtn1.setText("修改信息");

            tvBtn1.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow goes through onBackPressed, so the status 4 cleanup below also
                // runs.
                onBackPressed();
            }
        });

        tvBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Statuses 3 and 5 open the account form with the stored bank bean before this
                // screen finishes. Any other status, including 7, only finishes.
                if (walletStateBean.status == 3 || walletStateBean.status == 5) {
                    MiniClubMoneyAccountActivity.startAction(getActivity(), walletStateBean.myBankBean);
                }
                finish();
            }
        });
        tvBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type is set to 1 on the stored bank bean before that same bean is handed to the
                // account form.
                walletStateBean.myBankBean.type = 1;
                MiniClubMoneyAccountActivity.startAction(getActivity(), walletStateBean.myBankBean);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Only status 4 also finishes MiniClubMoneyAccountActivity through ActivityUtils. Status
        // 6, though also under review, does not.
        if (walletStateBean.status == 4) {
            // 4 - 审核中
            ActivityUtils.finishAppointActivity(MiniClubMoneyAccountActivity.class, false);
        }
    }
}
