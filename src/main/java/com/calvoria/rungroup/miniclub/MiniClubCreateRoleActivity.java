/*
 * Runs a screen where a club role is created or edited, with a name field and a set of permission
 * switches. A ClubRolePersonBean in the launching intent switches it to edit mode, which pre-fills
 * the name and permissions and shows a delete button. The boolean fields are the real permission
 * state: each switch event updates them, and setSwitch then pushes every value back onto the
 * switches. MiniClubCreateRolePresenter does the create or delete call and reports back through
 * the IClubCreateRoleView callbacks, which close the loading dialog and finish the screen.
 */
package com.calvoria.rungroup.miniclub;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.calvoria.find.R;
import com.calvoria.rungroup.club.view.IClubCreateRoleView;
import com.calvoria.rungroup.miniclub.presenter.MiniClubCreateRolePresenter;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.ClubRolePersonBean;
import com.calvoria.zbase.utils.ActivityUtils;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

/**
 * Also acts as the single checked-change listener for all eight switches and tells them apart by
 * reference in onCheckedChanged.
 */
public class MiniClubCreateRoleActivity extends BaseActivity implements IClubCreateRoleView, CompoundButton.OnCheckedChangeListener {

    private CommonTitleView titleView;
    private TextView tvCreate;
    private SwitchButton swAll, swActive, swMember, swEdit, swPhoto, swUsed, swCouponUsed, swShop;
    private EditText etName;
    private RelativeLayout llGroupPay, llShop;
    private TextView tvDelete;


    /**
     * Permission flags mirroring the switches, each sent to the presenter as 1 or 0; these, not
     * the switch widgets, are read when saving.
     */
    private boolean active, member, edit, photo, used, coupon;
    private boolean shop;
    /**
     * True only when every permission that counts is on; drives the master switch.
     */
    private boolean all;
    private MiniClubCreateRolePresenter mMiniClubCreateRolePresenter;
    private String name;
    private int club_id;
    /**
     * Intent flags where only the value 1 shows the group-pay or shop row and makes that
     * permission count toward the master switch.
     */
    private int create_group_pay, is_shop;
    private int group_id;

    /**
     * Null means create mode; non-null means an existing role is being edited.
     */
    private ClubRolePersonBean mClubRolePersonBean;

    @Override
    public void createClubRoleFailed() {
        LoadingDialogUtil.getInstance().dismiss();
    }

    @Override
    public void createClubRoleSuccess() {
        LoadingDialogUtil.getInstance().dismiss();
        finish();
    }

    @Override
    public void deleteClubRoleSuccess() {
        // On delete, ActivityUtils is asked to finish MiniClubRolePersonActivity too, then this
        // screen finishes.
        ActivityUtils.finishAppointActivity(MiniClubRolePersonActivity.class, false);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_miniclub_create_role;
    }

    @Override
    public void initData() {
        // Missing extras fall back to 0, which hides the group-pay and shop rows.
        club_id = getIntent().getIntExtra("club_id", 0);
        group_id = getIntent().getIntExtra("group_id", 0);
        create_group_pay = getIntent().getIntExtra("create_group_pay", 0);
        is_shop = getIntent().getIntExtra("is_shop", 0);
        mClubRolePersonBean = getIntent().getParcelableExtra("ClubRolePersonBean");
        // Writes to views, so initView must already have run.
        titleView.setTitleText(mClubRolePersonBean != null ? "编辑角色" : "新建角色");
        if (mClubRolePersonBean != null) {
            tvDelete.setVisibility(View.VISIBLE);
            etName.setText(mClubRolePersonBean.roleName);
            tvCreate.setText("保存");
        } else {
            tvCreate.setText("创建");
        }
        // A new role starts with every permission on; for an existing role any value above 0
        // counts as granted.
        active = (mClubRolePersonBean == null || mClubRolePersonBean.can_activity > 0);
        member = (mClubRolePersonBean == null || mClubRolePersonBean.can_manage > 0);
        edit = (mClubRolePersonBean == null || mClubRolePersonBean.can_edit > 0);
        photo = (mClubRolePersonBean == null || mClubRolePersonBean.can_up > 0);
        used = (mClubRolePersonBean == null || mClubRolePersonBean.can_group_pay > 0);
        coupon = (mClubRolePersonBean == null || mClubRolePersonBean.can_coupon > 0);
        shop = (mClubRolePersonBean == null || mClubRolePersonBean.can_shop > 0);
        // Hidden permissions are left out of the check, e.g. with create_group_pay 0, used false
        // and the rest true, the first optional term is true and all becomes true.
        all = active && member && edit && photo && (!(create_group_pay == 1) || used) && (!(is_shop == 1) || shop) && coupon;
        setSwitch();
        mMiniClubCreateRolePresenter = new MiniClubCreateRolePresenter(this);
        if (create_group_pay == 1) {
            llGroupPay.setVisibility(View.VISIBLE);
        } else {
            llGroupPay.setVisibility(View.GONE);
        }
        if (is_shop == 1) {
            llShop.setVisibility(View.VISIBLE);
        } else {
            llShop.setVisibility(View.GONE);
        }
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input is trimmed, so a name of only spaces is rejected like an empty one.
                name = etName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showShort(AppUtils.getApp(), "请输入角色名称");
                    return;
                }
                LoadingDialogUtil.getInstance().showCancelWaitingDialog(getActivity(), "");
                // The same presenter call runs in create and edit mode, passing group_id from the
                // intent; the loading dialog is closed by the success or failure callback.
                mMiniClubCreateRolePresenter.createClubRole(club_id, name, active ? 1 : 0, member ? 1 : 0, edit ? 1 : 0, photo ? 1 : 0, used ? 1 : 0, shop ? 1 : 0, group_id, coupon ? 1 : 0);
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonConfirmDialog dialog = new CommonConfirmDialog();
                dialog.initData(new CommonConfirmDialog.InitBean("温馨提示", "是否要删除角色？", "确定", "取消"));
                dialog.setOnConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Delete goes through only after confirmation, using club_id and group_id
                        // from the intent; the result arrives in deleteClubRoleSuccess.
                        mMiniClubCreateRolePresenter.deleteClubRole(club_id, group_id);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        swAll.setOnCheckedChangeListener(this);
        swActive.setOnCheckedChangeListener(this);
        swMember.setOnCheckedChangeListener(this);
        swEdit.setOnCheckedChangeListener(this);
        swPhoto.setOnCheckedChangeListener(this);
        swUsed.setOnCheckedChangeListener(this);
        swCouponUsed.setOnCheckedChangeListener(this);
        swShop.setOnCheckedChangeListener(this);
    }

    @Override
    public void initView() {
        titleView = (CommonTitleView) findViewById(R.id.titleView);
        tvCreate = (TextView) findViewById(R.id.tvCreate);
        swAll = (SwitchButton) findViewById(R.id.switchAll);
        swActive = (SwitchButton) findViewById(R.id.switchActive);
        swMember = (SwitchButton) findViewById(R.id.switchManageMember);
        swEdit = (SwitchButton) findViewById(R.id.switchEditClubInfo);
        swPhoto = (SwitchButton) findViewById(R.id.switchCreatePhoto);
        etName = (EditText) findViewById(R.id.etName);
        tvDelete = (TextView) findViewById(R.id.tvDelete);
        tvCreate = (TextView) findViewById(R.id.tvCreate);
        swUsed = (SwitchButton) findViewById(R.id.swUsed);
        llGroupPay = (RelativeLayout) findViewById(R.id.llGroupPay);
        swCouponUsed = (SwitchButton) findViewById(R.id.swCouponUsed);
        llShop = (RelativeLayout) findViewById(R.id.llShop);
        swShop = (SwitchButton) findViewById(R.id.swShop);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The master switch copies its state to all seven flags, including used and shop even when
        // their rows are hidden.
        if (buttonView == swAll) {
            all = isChecked;
            active = isChecked;
            member = isChecked;
            edit = isChecked;
            photo = isChecked;
            used = isChecked;
            coupon = isChecked;
            shop = isChecked;
        } else {
            if (buttonView == swActive) {
                active = isChecked;
            }
            if (buttonView == swMember) {
                member = isChecked;
            }
            if (buttonView == swEdit) {
                edit = isChecked;
            }
            if (buttonView == swPhoto) {
                photo = isChecked;
            }
            if (buttonView == swUsed) {
                used = isChecked;
            }
            if (buttonView == swCouponUsed) {
                coupon = isChecked;
            }
            if (buttonView == swShop) {
                shop = isChecked;
            }
            // After a single switch changes, the master flag is recomputed with the same rule as
            // in initData, so turning one permission off also turns the master switch off.
            all = active && member && edit && photo && (!(create_group_pay == 1) || used) && (!(is_shop == 1) || shop) && coupon;
        }
        // Re-syncs every switch, so toggling the master switch visibly moves the others too.
        setSwitch();
    }

    private void setSwitch() {
        // The SwitchButton no-event setter changes state without calling onCheckedChanged again,
        // so syncing here does not loop back into the listener.
        swAll.setCheckedImmediatelyNoEvent(all);
        swActive.setCheckedImmediatelyNoEvent(active);
        swMember.setCheckedImmediatelyNoEvent(member);
        swEdit.setCheckedImmediatelyNoEvent(edit);
        swPhoto.setCheckedImmediatelyNoEvent(photo);
        swUsed.setCheckedImmediatelyNoEvent(used);
        swCouponUsed.setCheckedImmediatelyNoEvent(coupon);
        swShop.setCheckedImmediatelyNoEvent(shop);
    }

    /**
     * Pass a null bean to open in create mode, or an existing role to edit it; the two int flags
     * control which optional rows appear.
     */
    public static void startAct(Context context, int club_id, int create_group_pay, int is_shop, int group_id, ClubRolePersonBean mClubRolePersonBean) {
        Intent intent = new Intent(context, MiniClubCreateRoleActivity.class);
        intent.putExtra("club_id", club_id);
        intent.putExtra("create_group_pay", create_group_pay);
        intent.putExtra("is_shop", is_shop);
        intent.putExtra("group_id", group_id);
        intent.putExtra("ClubRolePersonBean", mClubRolePersonBean);
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter exists only once initData has run, so the null check covers teardown
        // before that point.
        if (mMiniClubCreateRolePresenter != null) {
            mMiniClubCreateRolePresenter.onDestroy();
        }
    }
}
