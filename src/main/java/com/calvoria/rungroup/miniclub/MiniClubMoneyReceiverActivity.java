/*
 * Lets the user choose which wallet collects payments for a club's online paid activities: the
 * manager's (type 1) or the creator's (type 2). startAct sends club_id, the current
 * money_account_type and a club-type label. initData builds the three explanatory tips around that
 * label and draws the initial selection. Tapping either option row updates money_account_type and
 * redraws both radio icons through chaneState, so the field and the icons change together.
 */
package com.calvoria.rungroup.miniclub;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvoria.find.R;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

/**
 * @ClassName MiniClubMoneyReceiverActivity
 * @Description 小团收款账户管理
 */
public class MiniClubMoneyReceiverActivity extends BaseActivity {
    private CommonTitleView titleView;
    private ConstraintLayout clManagerReceive, clCreaterReceive;
    private ImageView ivManager, ivCreater;
    private TextView tvSave, tvTip1, tvTip2, tvTip3;
    /**
     * money_account_type holds the current choice. It starts from the Intent extra, which defaults
     * to 0, and chaneState draws 0 as the creator option because only 1 selects the manager.
     */
    private int money_account_type, club_id;
    private String clubTypeStr;

    public static void startAct(Context context, int club_id, int money_account_type, String clubTypeStr) {
        Intent intent = new Intent(context, MiniClubMoneyReceiverActivity.class);
        intent.putExtra("club_id", club_id);
        intent.putExtra("money_account_type", money_account_type);
        intent.putExtra("clubTypeStr", clubTypeStr);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mini_club_money_receiver;
    }

    @Override
    public void initData() {
        titleView.setTitleText("收款账户管理");
        club_id = getIntent().getIntExtra("club_id", 0);
        money_account_type = getIntent().getIntExtra("money_account_type", 0);
        clubTypeStr = getIntent().getStringExtra("clubTypeStr");
        // clubTypeStr is spliced into each tip so the wording names the kind of group that opened
        // this screen.
        tvTip1.setText("所有" + clubTypeStr + "发起的线上付款活动，统一收款到主理人的钱包中");
        tvTip2.setText("谁发起的" + clubTypeStr + "活动，报名费用就收到谁的钱包中");
        tvTip3.setText("变更收款账户后，将在发起新的" + clubTypeStr + "活动时生效，已发起的活动不受影响");
        chaneState(money_account_type);
    }

    /**
     * Exactly one of the two icons gets the selected drawable. A value of 1 highlights the manager
     * row, and any other value (2, or the 0 default) highlights the creator row.
     */
    private void chaneState(int money_account_type) {
        if (money_account_type == 1) {
            ivManager.setImageResource(R.drawable.icon_black_selected);
            ivCreater.setImageResource(R.drawable.icon_selected_normal);
        } else {
            ivManager.setImageResource(R.drawable.icon_selected_normal);
            ivCreater.setImageResource(R.drawable.icon_black_selected);
        }
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        clManagerReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field is set before redrawing so the stored choice and the icons stay in
                // step; the creator row below does the same with 2.
                money_account_type = 1;
                chaneState(money_account_type);
            }
        });
        clCreaterReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                money_account_type = 2;
                chaneState(money_account_type);
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.titleView);
        clManagerReceive = findViewById(R.id.clManagerReceive);
        clCreaterReceive = findViewById(R.id.clCreaterReceive);
        ivManager = findViewById(R.id.llManager);
        ivCreater = findViewById(R.id.ivCreater);
        tvSave = findViewById(R.id.tvSave);
        tvTip1 = findViewById(R.id.tvTip1);
        tvTip2 = findViewById(R.id.tvTip2);
        tvTip3 = findViewById(R.id.tvTip3);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
