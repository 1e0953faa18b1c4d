/*
 * Runs the last step of changing a mini club's master: it shows the chosen member's name and
 * masked phone, asks for confirmation in a dialog, and then asks the presenter to make user_id the
 * master of club_id. A waiting dialog is shown when the request is sent, and whichever result
 * callback fires dismisses it. On success the manager screen and all three step screens are closed
 * together. initView must run before initData, which fills the bound views and builds the dialog,
 * and before initEvent, which attaches the dialog's confirm listener.
 */
package com.calvoria.rungroup.miniclub;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.calvoria.find.R;
import com.calvoria.rungroup.miniclub.presenter.ChangeMiniClubMasterPresenter;
import com.calvoria.rungroup.miniclub.view.IChangeMiniClubMasterView;
import com.calvoria.rungroup.rungroupmain.permission.ChangeMasterTipActivity;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.ActivityUtils;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.StringUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

/**
 * 更换主理人第三步
 */
public class ChangeMiniClubMasterStepThreeActivity extends BaseActivity implements View.OnClickListener, IChangeMiniClubMasterView {

    private CommonTitleView mTitleView;
    private TextView mName;
    private TextView mPhone;
    private TextView mChangeFailed;
    private TextView mConfirm;
    private CommonConfirmDialog mTipDlg;
    private ChangeMiniClubMasterPresenter mChangeMiniClubMasterPresenter;
    private String name;
    private String phone;
    private int club_id;
    private int user_id;
    private int type;
    private TextView tvTip;

    /**
     * Step two calls this with the picked member's id, name and phone. The extra keys match what
     * initData reads; missing int extras read back as 0.
     */
    public static void startAct(Context context, int type, int club_id, int user_id, String name, String phone) {
        Intent intent = new Intent(context, ChangeMiniClubMasterStepThreeActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("club_id", club_id);
        intent.putExtra("user_id", user_id);
        intent.putExtra("userName", name);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    /**
     * Only removes the waiting dialog, so the user stays on this screen and can confirm again.
     */
    @Override
    public void changeClubMasterFailed() {
        LoadingDialogUtil.getInstance().dismiss();
    }

    /**
     * Asks ActivityUtils to finish the manager screen and each step screen of this flow, this one
     * included. The toast uses the application context, not this activity.
     */
    @Override
    public void changeClubMasterSuccess() {
        LoadingDialogUtil.getInstance().dismiss();
        ActivityUtils.finishAppointActivity(MiniClubManageManagerActivity.class, false);
        ActivityUtils.finishAppointActivity(ChangeMiniClubMasterStepOneActivity.class, false);
        ActivityUtils.finishAppointActivity(ChangeMiniClubMasterStepTwoActivity.class, false);
        ActivityUtils.finishAppointActivity(ChangeMiniClubMasterStepThreeActivity.class, false);
        ToastUtil.showLong(AppUtils.getApp(), "主理人更换成功");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_miniclub_master_step_three;
    }

    @Override
    public void initData() {
        mTitleView.setTitleText("更换主理人");
        type = getIntent().getIntExtra("type", 0);
        club_id = getIntent().getIntExtra("club_id", 0);
        user_id = getIntent().getIntExtra("user_id", 0);
        name = getIntent().getStringExtra("userName");
        phone = getIntent().getStringExtra("phone");

        // The dialog is built once here and reused for every tap on confirm.
        mTipDlg = new CommonConfirmDialog();
        mTipDlg.createData(new CommonConfirmDialog.InitBean("更换主理人？",
                "更换主理人后你将不能管理俱乐部，且失去所有管理权限，确定更换吗？",
                "确定", "取消"), 3);

        mName.setText(name);
        mPhone.setText(StringUtils.hidePhone(phone));

        mChangeMiniClubMasterPresenter = new ChangeMiniClubMasterPresenter(this);
    }

    @Override
    public void initEvent() {
        mTitleView.setBackListener(this);
        mChangeFailed.setOnClickListener(this);
        mConfirm.setOnClickListener(this);
        // Order on confirm: close the prompt, show the waiting dialog, then send the request, so
        // the waiting dialog is up before any result callback can dismiss it.
        mTipDlg.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTipDlg.dismiss();
                LoadingDialogUtil.getInstance().showCancelWaitingDialog(getActivity(), "");
                mChangeMiniClubMasterPresenter.changeClubMaster(user_id, club_id);
            }
        });
    }

    @Override
    public void initView() {
        mTitleView = findViewById(R.id.title_view);
        mName = findViewById(R.id.name);
        mPhone = findViewById(R.id.phone);
        mChangeFailed = findViewById(R.id.tv_change_failed);
        mConfirm = findViewById(R.id.confirm);
        tvTip = findViewById(R.id.tvContentLengthTip);
        mChangeFailed.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mChangeFailed.getPaint().setAntiAlias(true);
    }

    @Override
    public void onClick(View v) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        // The title bar's back button reaches this method through setBackListener(this), so it is
        // matched by id.
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v == mChangeFailed) {
            ChangeMasterTipActivity.startAct(getActivity());
        } else if (v == mConfirm) {
            // Tapping confirm only opens the prompt; the change request is sent from the dialog's
            // listener set in initEvent.
            mTipDlg.show();
        }
    }

    @Override
    public void onDestroy() {
        // The null check covers a destroy that happens before initData has created the presenter.
        super.onDestroy();
        if (mChangeMiniClubMasterPresenter != null) {
            mChangeMiniClubMasterPresenter.onDestroy();
        }
    }
}
