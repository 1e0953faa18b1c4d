/*
 * Turns gold coins into a withdrawal request. MyWalletPresenter.getAccountSum returns wallet
 * entries to getMyWallet, which keeps the "gold" entry for the balance, account binding and the
 * grid of fixed withdrawal options. Tapping an option sets clickGolds and re-evaluates the button.
 * The withdraw button checks for fast clicks, balance and binding, then shows a loading dialog and
 * calls GoldsWithdrawPresenter.goldsWithdraw. Both outcome callbacks dismiss that dialog. The
 * account row opens WalletAccountActivity for a result, and a successful return refetches the
 * wallet without resetting the chosen option.
 */
package com.calvoria.will.mine.wallet;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.calvoria.rungroup.rungroupmain.widget.WalletGoldsTipDialog;
import com.calvoria.will.R;
import com.calvoria.will.mine.wallet.adapter.GoldsWithdrawNumAdapter;
import com.calvoria.will.mine.wallet.presenter.GoldsWithdrawPresenter;
import com.calvoria.will.mine.wallet.view.IGoldsWithdrawView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.MyWalletBean;
import com.calvoria.zbase.bean.WithdrawalListBean;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.NumberUtils;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.withdrawapi.IWalletView;
import com.calvoria.zbase.withdrawapi.MyWalletPresenter;

import java.util.List;

public class GoldsWithdrawActivity extends BaseActivity implements View.OnClickListener, IWalletView, IGoldsWithdrawView {

    //标题
    private ConstraintLayout title_view;
    private ImageView close;
    private TextView tvTotalGolds;
    //提现账户
    private TextView tv_account;
    private LinearLayout llAccount;
    private ImageView iv_icon;
    private RecyclerView cashList;


    private MyWalletBean mMyWalletBean;
    private MyWalletPresenter mMyWalletPresenter;
    /**
     * The request code for the account screen, matched in onActivityResult.
     */
    private final int REQUEST_WX = 1;
    /**
     * The gold amount of the selected option, parsed from its string. It stays 0 until wallet data
     * with options arrives.
     */
    private int clickGolds;
    /**
     * A copy of the gold balance, used only by changeBtnState.
     */
    private int holding_amount;
    /**
     * Set after returning from the account screen. It tells the next getMyWallet to keep the
     * current option list and selection. getMyWallet clears it only when a gold entry is found,
     * and getWalletFailed clears it always.
     */
    private boolean isBindReturn;
    private GoldsWithdrawNumAdapter mGoldsWithdrawNumAdapter;
    private ImageView rules;
    private WalletGoldsTipDialog mWalletGoldsTipDialog;
    private GoldsWithdrawPresenter mGoldsWithdrawPresenter;
    private TextView widthDraw;
    private TextView toMoney;

    /**
     * The adapter holds these same item objects, so flipping their state flags and notifying the
     * adapter redraws the selection.
     */
    private List<WithdrawalListBean> withdrawal_list;

    @Override
    public void initData() {
        mMyWalletPresenter = new MyWalletPresenter(this);
        mGoldsWithdrawPresenter = new GoldsWithdrawPresenter(this);
        mGoldsWithdrawNumAdapter = new GoldsWithdrawNumAdapter(this);
        // Three columns with 9dp spacing and no padding at the start or outer edges.
        cashList.setLayoutManager(new GridLayoutManager(this, 3));
        SpaceDecoration itemDecoration = new SpaceDecoration(SizeUtils.dp2px(9));
        itemDecoration.setPaddingStart(false);
        itemDecoration.setPaddingEdgeSide(false);
        cashList.addItemDecoration(itemDecoration);
        cashList.setAdapter(mGoldsWithdrawNumAdapter);
        mMyWalletPresenter.getAccountSum();
        mWalletGoldsTipDialog = new WalletGoldsTipDialog();
    }

    /**
     * The button is disabled only when the choice exceeds the balance, and an equal amount is
     * allowed. E.g. balance 5000 with choice 10000 is disabled, while 5000 with 5000 is enabled.
     */
    private void changeBtnState() {
        if (clickGolds > holding_amount) {
            widthDraw.setEnabled(false);
            widthDraw.setBackgroundResource(R.drawable.img_gold_withdraw_unable);
        } else {
            widthDraw.setEnabled(true);
            widthDraw.setBackgroundResource(R.drawable.img_gold_withdraw_enable);

        }
    }

    @Override
    public void initEvent() {
        close.setOnClickListener(this);
        rules.setOnClickListener(this);
        llAccount.setOnClickListener(this);
        widthDraw.setOnClickListener(this);
        mGoldsWithdrawNumAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Taps before any option list has arrived are ignored.
                if (withdrawal_list == null){
                    return;
                }
                // Single selection: only the tapped position ends with state true.
                for (int i = 0; i < withdrawal_list.size(); i++) {
                    withdrawal_list.get(i).state = i == position;
                }
                // gold must be an integer string, or parseInt throws NumberFormatException.
                clickGolds = Integer.parseInt(withdrawal_list.get(position).gold);
                mGoldsWithdrawNumAdapter.notifyDataSetChanged();
                changeBtnState();
            }
        });
    }

    @Override
    public void initView() {
        StatusBarUtils.hideStatusBarBackground(this);
        title_view = (ConstraintLayout) findViewById(R.id.title_view);
        // The status bar background is hidden, so the title is pushed down by the status bar
        // height to stay clear of it.
        title_view.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        close = (ImageView) findViewById(R.id.close);
        tvTotalGolds = (TextView) findViewById(R.id.tvTotalGolds);
        tv_account = (TextView) findViewById(R.id.tv_account);
        llAccount = (LinearLayout) findViewById(R.id.llAccount);
        iv_icon = (ImageView) findViewById(R.id.iv_icon);
        cashList = (RecyclerView) findViewById(R.id.cashList);
        rules = (ImageView) findViewById(R.id.rules);
        widthDraw = findViewById(R.id.widthDraw);
        toMoney = findViewById(R.id.toMoney);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_golds_withdraw;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the account screen refetches the wallet. The flag keeps
        // the refreshed data from rebuilding the option grid.
        if (resultCode == RESULT_OK && requestCode == REQUEST_WX) {
            mMyWalletPresenter.getAccountSum();
            isBindReturn = true;
        }
    }


    @Override
    public void onClick(View v) {
        // There is no return here, so the checks below still run but none matches the close view.
        if (v.getId() == R.id.close) {
            finish();
        }
        // The account screen opens only once wallet data exists. It receives the binding flag,
        // nickname and avatar URL.
        if (v == llAccount && mMyWalletBean != null) {
            Intent intent = new Intent(this, WalletAccountActivity.class);
            intent.putExtra("is_bind_wx", mMyWalletBean.is_bind_wx);
            intent.putExtra("nickname", mMyWalletBean.wxnickname);
            intent.putExtra("headimgurl", mMyWalletBean.wxheader);
            startActivityForResult(intent, REQUEST_WX);
        }

        if (v == rules) {
            mWalletGoldsTipDialog.showDilaog(getSupportFragmentManager(), "mWalletGoldsTipDialog");
        }

        if (v == widthDraw) {
            // Repeated quick taps are dropped, so a request is not sent twice.
            if (FastClickUtils.isFastClick()) {
                return;
            }
            // The balance is rechecked against the bean itself. A missing bean counts as
            // insufficient gold.
            if (mMyWalletBean == null || mMyWalletBean.holding_amount < clickGolds) {
                ToastUtil.showShort(AppUtils.getApp(), "金币不足");
                return;
            }

            // A binding flag of 0 blocks the request.
            if (mMyWalletBean.is_bind_wx == 0) {
                ToastUtil.showShort(AppUtils.getApp(), "请先绑定提现账号");
                return;
            }
            LoadingDialogUtil.getInstance().showCancelWaitingDialog(getActivity(), "");
            // Both goldsWithdrawSuccess and goldsWithdrawFailed dismiss this dialog.
            mGoldsWithdrawPresenter.goldsWithdraw(1, clickGolds);
        }

    }


    @Override
    public void getMyWallet(List<MyWalletBean> data) {
        for (MyWalletBean walletBean : data) {
            // Only entries whose type equals "gold" are used. type must be non-null for this
            // comparison.
            if (walletBean.type.equals("gold")) {
                mMyWalletBean = walletBean;
                holding_amount = walletBean.holding_amount;
                tvTotalGolds.setText("当前 " + walletBean.holding_amount + " 金币");
                // The balance is divided by 10000 as a float and then formatted, e.g. 12345
                // becomes 1.2345 before NumberUtils.formatTwoDecimalDown.
                toMoney.setText(NumberUtils.formatTwoDecimalDown(mMyWalletBean.holding_amount/10000f) +"");
                if (mMyWalletBean.is_bind_wx == 1) {
                    tv_account.setText(mMyWalletBean.wxnickname);
                    iv_icon.setVisibility(View.VISIBLE);
                    GlideUtils.loadCircleImage(this, iv_icon, mMyWalletBean.wxheader);
                } else {
                    tv_account.setText("未绑定");
                    iv_icon.setVisibility(View.GONE);
                    iv_icon.setImageResource(R.drawable.default_head);
                }

                // Options are rebuilt only when non-empty and not after a bind return. The first
                // option is preselected and becomes clickGolds, e.g. options "3000" and "10000"
                // give clickGolds 3000.
                if (walletBean.withdrawal_list != null && walletBean.withdrawal_list.size() > 0 && !isBindReturn) {
                    mGoldsWithdrawNumAdapter.clear();
                    withdrawal_list=walletBean.withdrawal_list;
                    withdrawal_list.get(0).state = true;
                    clickGolds = Integer.parseInt(walletBean.withdrawal_list.get(0).gold);
                    mGoldsWithdrawNumAdapter.addAll(withdrawal_list);
                    changeBtnState();
                }

                // The flag resets only once a gold entry is processed. If no gold entry arrives,
                // the flag carries over to the next response.
                isBindReturn = false;
            }
        }
    }

    @Override
    public void getWalletFailed() {
        isBindReturn = false;
    }

    @Override
    public void goldsWithdrawSuccess() {
        LoadingDialogUtil.getInstance().dismiss();
        // Refetches the wallet so the balance shown reflects the withdrawal when the user comes
        // back from the done screen.
        mMyWalletPresenter.getAccountSum();
        WithdrawDoneActivity.startAct(this);

    }

    @Override
    public void goldsWithdrawFailed() {
        LoadingDialogUtil.getInstance().dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each presenter is created in initData, and both are released here when non-null.
        if (mMyWalletPresenter != null) {
            mMyWalletPresenter.onDestroy();
        }
        if (mGoldsWithdrawPresenter != null) {
            mGoldsWithdrawPresenter.onDestroy();
        }
    }

}
