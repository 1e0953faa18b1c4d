/*
 * Sends paid SMS messages to a company's inactive members, with the company id read from
 * SharedPreferences. The presenter first delivers the SMS config (template, unit price and
 * balance) to setSmsPangle. The first config also triggers the member request, and later configs
 * only recompute the totals. getUnActivePeople selects every member, and setData turns the
 * selection count into a cost in cents. That cost switches the send button between sending and
 * recharging. The canSend flag blocks repeat sends until the presenter reports success or failure,
 * and onResume fetches the config again so the balance stays current.
 */
package com.calvoria.rungroup.rungroupmain.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calvoria.find.R;
import com.calvoria.rungroup.rungroupmain.main.bean.SmsPangleBean;
import com.calvoria.rungroup.rungroupmain.main.presenter.SmsPanglePresenter;
import com.calvoria.rungroup.rungroupmain.main.view.ISmsPangleView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.RunGroupUserBean;
import com.calvoria.zbase.data.StartWalletRechargeActivity;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillJsonParseUtils;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.ArrayList;
import java.util.List;

public class RungroupSMSActivity extends BaseActivity implements View.OnClickListener, ISmsPangleView {

    private CommonTitleView mTitleView;
    private TextView tvTotalPeople;
    private TextView tvCountSMS;
    private TextView tvTotalMoney;
    private TextView tvTotalNumbers;
    private TextView tvSMSContent;
    private TextView tvWalletMoney;
    private TextView tvSend;
    /**
     * Null until members load, and the selection screen opens only once it is set.
     */
    private List<RunGroupUserBean> mUsers;
    private SmsPanglePresenter mSmsPanglePresenter;
    /**
     * Keeps the member request to the first setSmsPangle call.
     */
    private boolean requestUser;
    /**
     * setData does nothing while this is null.
     */
    private SmsPangleBean mSmsPangleBean;
    /**
     * Cost in cents, equal to count times the unit price.
     */
    private int needTotalMoney;
    private int company_id;
    private RelativeLayout rlToRecharge;
    private ImageView ivNoMoney;
    private List<Integer> ids;  //选中成员的id
    /**
     * Number of selected members, which drives the totals and is passed to the success screen.
     */
    private int count;
    /**
     * Cleared while a send is in flight and restored by both notify callbacks.
     */
    private boolean canSend;

    public static void startAct(Context context) {
        Intent intent = new Intent(context, RungroupSMSActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rungroup_sms;
    }

    @Override
    public void initData() {
        // A missing value gives 0.
        company_id = SharedPreferencesUtil.getInstance().getInt("JOIN_COMPANY_ID", 0);
        mTitleView.setTitleText("发送短信");
        mSmsPanglePresenter = new SmsPanglePresenter(this);
        // onResume also asks for the config, so setSmsPangle can run more than once; requestUser
        // handles that.
        mSmsPanglePresenter.getSmsPangleBean(company_id);
        canSend = true;
        ids = new ArrayList<>();
    }

    @Override
    public void initEvent() {
        tvTotalPeople.setOnClickListener(this);
        tvSend.setOnClickListener(this);
        ivNoMoney.setOnClickListener(this);

        mTitleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        mTitleView = (CommonTitleView) findViewById(R.id.title);
        tvTotalPeople = (TextView) findViewById(R.id.tvTotalPeople);
        tvCountSMS = (TextView) findViewById(R.id.tvCountSMS);
        tvTotalMoney = (TextView) findViewById(R.id.tvTotalMoney);
        tvTotalNumbers = (TextView) findViewById(R.id.tvTotalNumbers);
        tvSMSContent = (TextView) findViewById(R.id.tvSMSContent);
        tvWalletMoney = (TextView) findViewById(R.id.tvWalletMoney);
        tvSend = (TextView) findViewById(R.id.tvSend);
        rlToRecharge = findViewById(R.id.rlToRecharge);
        ivNoMoney = findViewById(R.id.ivNoMoney);
    }

    //获取成员成功
    @Override
    public void getUnActivePeople(List<RunGroupUserBean> users) {
        mUsers = users;
        count = users.size();
        // ids starts empty from initData, and this callback runs once because of requestUser. As a
        // result, ids ends up holding every member.
        for (RunGroupUserBean u : users) {
            u.selected = true;
            ids.add(u.userid);
        }
        setData();
    }

    private void setData() {
        if (mSmsPangleBean != null) {
            tvTotalPeople.setText("已选择" + count + "人");
            tvCountSMS.setText(count + "");
            // For example, 12 members at 5 cents each gives 60, which displays as ¥0.60.
            needTotalMoney = count * mSmsPangleBean.sms_price_cent;
            tvTotalMoney.setText("¥" + String.format("%.2f", needTotalMoney / 100.0));

            // When the balance is below the cost, the warning icon is shown and the button becomes
            // the recharge entry.
            if (mSmsPangleBean.sms_balance_cent < needTotalMoney) {
                ivNoMoney.setVisibility(View.VISIBLE);
                tvSend.setText("去充值");
            } else {
                ivNoMoney.setVisibility(View.GONE);
                tvSend.setText("付费发送");
            }
        }
    }

    //通知失败
    @Override
    public void notifyPeopleFailed() {
        canSend = true;
    }

    //通知成功
    @Override
    public void notifyPeopleSuccess() {
        canSend = true;
        // count is passed to the success screen before it is reset to 0 below.
        SendSmsSuccessActivity.startAct(getActivity(), count);
        count = 0;
        // Fetches the config again so the balance shown reflects the charge.
        mSmsPanglePresenter.getSmsPangleBean(company_id);
        ids.clear();
        tvTotalPeople.setText("已选择" + 0 + "人");
        tvCountSMS.setText(0 + "");
        needTotalMoney = 0;
        tvTotalMoney.setText("¥" + "0.00");
        // Clears the selection flags so the next selection screen starts with nobody checked.
        for (RunGroupUserBean user : mUsers) {
            user.selected = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 0 is handled. Its extras replace ids, count and
        // mUsers wholesale before the totals are recomputed.
        if (resultCode == RESULT_OK && requestCode == 0) {

            ids = data.getIntegerArrayListExtra("ids");
            count = data.getIntExtra("count", 0);
            mUsers = data.getParcelableArrayListExtra("users");
            setData();
        }
    }

    @Override
    public void onClick(View view) {
        // The view checks are independent ifs, and each matches at most one view.
        if (view == tvTotalPeople) {
            if (mUsers != null) {
                SelectUnActivePeopleActivity.startActForAct(this, mUsers);
            }
        }
        if (view == tvSend) {
            if (ids != null && ids.size() > 0) {
                // The balance is checked again at click time, so a stale button label cannot send
                // without funds.
                if (mSmsPangleBean.sms_balance_cent >= needTotalMoney) {
                    if (canSend) {
                        canSend = false;
                        String idsJson = WillJsonParseUtils.obj2Json(ids);
                        // The first and last characters of the serialized list are dropped. For
                        // example, [3,7,9] becomes 3,7,9.
                        mSmsPanglePresenter.notifyPeople(company_id, idsJson.substring(1, idsJson.length() - 1));
                    }
                } else {
                    //跳转充值
                    WillUriRouter.startAct(getActivity(), "com.calvoria.will.mine.wallet.WalletRechargeActivity", new StartWalletRechargeActivity());
                }
            } else {
                ToastUtil.showShort(AppUtils.getApp(), "请选择发送成员");
            }
        }

        // The warning icon also leads to the recharge screen.
        if (view == ivNoMoney) {
            //跳转充值
            WillUriRouter.startAct(getActivity(), "com.calvoria.will.mine.wallet.WalletRechargeActivity", new StartWalletRechargeActivity());
        }
    }

    @Override
    public void onResume() {
        // The config is fetched again on every resume, for example after returning from recharge,
        // so the balance and send button are updated.
        super.onResume();
        //重新显示一下钱包信息
        mSmsPanglePresenter.getSmsPangleBean(company_id);
    }

    //发送短信配置信息
    @Override
    public void setSmsPangle(SmsPangleBean smsPangleBean) {
        mSmsPangleBean = smsPangleBean;
        tvSMSContent.setText(smsPangleBean.sms_template.inactive_members);
        // The counter shows the template's character count against the 134 shown in the label.
        tvTotalNumbers.setText(smsPangleBean.sms_template.inactive_members.length() + "/134字");
        tvWalletMoney.setText("余额：" + smsPangleBean.sms_balance_rmb);

        // The first config triggers the member fetch, and later ones only refresh the totals
        // through setData.
        if (!requestUser) {
            requestUser = true;
            mSmsPanglePresenter.getUnActivePeople(company_id);
        } else {
            setData();
        }
    }
}
