/*
 * Lets a club admin create a new role or edit and delete an existing one, with a name and five
 * permission switches plus a master switch. The launching screen passes company, club and group
 * ids and optionally a ClubRolePersonBean through startAct; a present bean puts the screen in edit
 * mode with delete enabled. The boolean fields hold the permission state, and the switches are
 * only a mirror of it that setSwitch refreshes after every change. Create, save and delete go
 * through ClubCreateRolePresenter, whose callbacks close the loading dialog and finish the screen.
 */
package com.calvoria.rungroup.club;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.calvoria.find.R;
import com.calvoria.rungroup.club.presenter.ClubCreateRolePresenter;
import com.calvoria.rungroup.club.view.IClubCreateRoleView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.ClubRolePersonBean;
import com.calvoria.zbase.bean.RunGroupDetailBean;
import com.calvoria.zbase.utils.ActivityUtils;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

public class ClubCreateRoleActivity extends BaseActivity implements IClubCreateRoleView, CompoundButton.OnCheckedChangeListener {

    private CommonTitleView titleView;
    private SwitchButton swAll, swActive, swMember, swEdit, swNotice, swPhoto;
    private TextView tvCreate, tvDelete;
    private TextView tv1, tv2, tv3, tv4;
    private int company_id, club_id, group_id;
    private String name;
    private EditText etName;
    private ClubCreateRolePresenter mClubCreateRolePresenter;

    /**
     * Permission state sent to the server as 1 or 0; all is kept equal to the AND of the other
     * five.
     */
    private boolean active, member, edit, notice, photo, all;

    /**
     * Null means create mode; non-null means the screen edits that role and shows the delete
     * button.
     */
    private ClubRolePersonBean mClubRolePersonBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_club_create_role;
    }

    /**
     * Relies on initView having already bound every view it touches.
     */
    @Override
    public void initData() {
        // Missing extras fall back to 0.
        company_id = getIntent().getIntExtra("company_id", 0);
        club_id = getIntent().getIntExtra("club_id", 0);
        group_id = getIntent().getIntExtra("group_id", 0);
        mClubRolePersonBean = getIntent().getParcelableExtra("ClubRolePersonBean");
        // The club type label feeds the permission captions; the default label is used only when
        // no current run group is set.
        RunGroupDetailBean runGroupDetailBean = BaseApplication.instance().getCurrentRunGroupInfo();
        String clubType = "俱乐部";
        if (runGroupDetailBean != null) {
            clubType = runGroupDetailBean.club_type_name;
        }
        titleView.setTitleText("角色权限管理");

        if (mClubRolePersonBean != null) {
            tvDelete.setVisibility(View.VISIBLE);
            etName.setText(mClubRolePersonBean.roleName);
            tvCreate.setText("保存");
        } else {
            tvCreate.setText("创建");
        }

        tv1.setText("发起"+ clubType +"活动");
        tv2.setText(clubType + "成员管理");
        tv3.setText("编辑"+ clubType +"资料");
        tv4.setText("新建/管理"+ clubType +"公告");

        // A permission is on when its server value is above zero, and every permission starts on
        // for a new role. Example: can_activity = 1 and can_manage = 0 give active = true and
        // member = false, so all becomes false.
        active = mClubRolePersonBean == null || mClubRolePersonBean.can_activity > 0;
        member = mClubRolePersonBean == null || mClubRolePersonBean.can_manage > 0;
        edit = mClubRolePersonBean == null || mClubRolePersonBean.can_edit > 0;
        notice = mClubRolePersonBean == null || mClubRolePersonBean.can_notice > 0;
        photo = mClubRolePersonBean == null || mClubRolePersonBean.can_up > 0;

        all = active && member && edit && notice && photo;

        // Pushes the loaded state onto the switches before initEvent attaches the change
        // listeners.
        setSwitch();

        mClubCreateRolePresenter = new ClubCreateRolePresenter(this);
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
                // Whitespace-only names trim to empty and are rejected with a toast before any
                // request is sent.
                name = etName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showShort(AppUtils.getApp(), "请输入角色名称");
                    return;
                }
                // The waiting dialog stays up until createClubRoleSuccess or createClubRoleFailed
                // dismisses it.
                LoadingDialogUtil.getInstance().showCancelWaitingDialog(getActivity(), "");
                // The same call serves both create and save; each boolean becomes 1 or 0 in the
                // order active, member, edit, notice, photo.
                mClubCreateRolePresenter.createClubRole(company_id, club_id, name, active ? 1 : 0, member ? 1 : 0, edit ? 1 : 0, notice ? 1 : 0, photo ? 1 : 0, group_id);
            }
        });

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonConfirmDialog dialog = new CommonConfirmDialog();
                dialog.initData(new CommonConfirmDialog.InitBean("温馨提示",
                        "是否要删除角色？",
                        "删除",
                        "取消"));
                // Deletion runs only after the user confirms; no loading dialog is shown for it,
                // and deleteClubRoleSuccess closes the screen.
                dialog.setOnConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mClubCreateRolePresenter.deleteClubRole(company_id, club_id, group_id);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

        // All six switches share onCheckedChanged, which tells them apart by identity.
        swAll.setOnCheckedChangeListener(this);
        swActive.setOnCheckedChangeListener(this);
        swMember.setOnCheckedChangeListener(this);
        swEdit.setOnCheckedChangeListener(this);
        swNotice.setOnCheckedChangeListener(this);
        swPhoto.setOnCheckedChangeListener(this);
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.titleView);
        tvCreate = findViewById(R.id.tvCreate);

        swAll = findViewById(R.id.switchAll);
        swActive = findViewById(R.id.switchActive);
        swMember = findViewById(R.id.switchManageMember);
        swEdit = findViewById(R.id.switchEditClubInfo);
        swNotice = findViewById(R.id.switchCreateNotice);
        swPhoto = findViewById(R.id.switchCreatePhoto);

        etName = findViewById(R.id.etName);
        tvDelete = findViewById(R.id.tvDelete);
        tvCreate = findViewById(R.id.tvCreate);

        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
        tv3 = findViewById(R.id.tv3);
        tv4 = findViewById(R.id.tv4);
    }

    /**
     * Uses the no-event setter, so calling this from onCheckedChanged does not fire the listener
     * again and cannot loop.
     */
    private void setSwitch() {
        swAll.setCheckedImmediatelyNoEvent(all);
        swActive.setCheckedImmediatelyNoEvent(active);
        swMember.setCheckedImmediatelyNoEvent(member);
        swEdit.setCheckedImmediatelyNoEvent(edit);
        swNotice.setCheckedImmediatelyNoEvent(notice);
        swPhoto.setCheckedImmediatelyNoEvent(photo);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The master switch overwrites all five permissions with its own state.
        if (buttonView == swAll) {
            this.all = isChecked;
            this.active = isChecked;
            this.member = isChecked;
            this.edit = isChecked;
            this.notice = isChecked;
            this.photo = isChecked;
        } else {
            if (buttonView == swActive) {
                this.active = isChecked;
            }
            if (buttonView == swMember) {
                this.member = isChecked;
            }
            if (buttonView == swEdit) {
                this.edit = isChecked;
            }
            if (buttonView == swNotice) {
                this.notice = isChecked;
            }
            if (buttonView == swPhoto) {
                this.photo = isChecked;
            }
            // Any single toggle recomputes the master state. Example: with the other four on,
            // turning swMember on makes all true; turning any one off makes all false.
            this.all = active && member && edit && notice && photo;
        }
        // Redraws every switch so the master and individual switches match the fields.
        setSwitch();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mClubCreateRolePresenter != null) {
            mClubCreateRolePresenter.onDestroy();
        }
    }
    /**
     * The bean may be null to open the screen in create mode.
     */
    public static void startAct(Context context, int companyId, int clubId, int group_id, ClubRolePersonBean clubRolePersonBean) {
        Intent intent = new Intent(context, ClubCreateRoleActivity.class);
        intent.putExtra("company_id", companyId);
        intent.putExtra("club_id", clubId);
        intent.putExtra("group_id", group_id);
        intent.putExtra("ClubRolePersonBean", clubRolePersonBean);
        context.startActivity(intent);
    }

    @Override
    public void createClubRoleSuccess() {
        LoadingDialogUtil.getInstance().dismiss();
        finish();
    }

    @Override
    public void createClubRoleFailed() {
        LoadingDialogUtil.getInstance().dismiss();
    }

    @Override
    public void deleteClubRoleSuccess() {
        // Also closes ClubRolePersonActivity before this screen finishes.
        ActivityUtils.finishAppointActivity(ClubRolePersonActivity.class, false);
        finish();
    }
}
