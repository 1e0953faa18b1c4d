/*
 * Adds, replaces or deletes either a sub-administrator (type 1 add, 2 edit) or a department
 * administrator (type 3 add, 4 edit), with the mode taken from the launching intent. initData
 * reads the extras and copies the passed bean's permission flags into both the editable fields and
 * an "old" snapshot. A picked member arrives through the EventBus handler onEvent, and picked
 * permissions arrive through onActivityResult; both only update fields, which Save, Delete and
 * Back later compare with the snapshot. operate() sends types 1 and 2 to AddChildMasterPresenter
 * and all other types to EditDepartmentMasterPresenter, whose success callbacks close the screen.
 * One CommonConfirmDialog serves both the discard-on-back prompt and the delete prompt, and
 * isBackPress tells them apart.
 */
package com.calvoria.rungroup.rungroupmain.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calvoria.find.R;
import com.calvoria.rungroup.rungroupmain.manage.presenter.EditDepartmentMasterPresenter;
import com.calvoria.rungroup.rungroupmain.manage.view.IEditDepartmentMasterView;
import com.calvoria.rungroup.rungroupmain.permission.bean.EventAddDepartmentMaster;
import com.calvoria.rungroup.rungroupmain.permission.bean.RunGroupPersonPermissionBean;
import com.calvoria.rungroup.rungroupmain.permission.presenter.AddChildMasterPresenter;
import com.calvoria.rungroup.rungroupmain.permission.view.IAddChildMasterView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.DeptAuthBean;
import com.calvoria.zbase.bean.RunGroupUserBean;
import com.calvoria.zbase.bean.eventbus.EventAddChildMaster;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 编辑部门管理员或子管理员
 */

public class ChildMasterAddActivity extends BaseActivity implements View.OnClickListener, IAddChildMasterView, IEditDepartmentMasterView {
    private CommonTitleView mTitleView;
    private TextView mPeople;
    private TextView mPermissions;
    private TextView mSave;
    private TextView mDelete;
    private AddChildMasterPresenter mAddChildMasterPresenter;
    private int type;//1:添加子管理员 2:编辑子管理员 3：添加部门管理员 4：编辑部门管理员
    private int companyId;
    private int dept_id;//所属部门管理员的部门id
    private int parentDept;//部门管理员所属的运动团的部门id,用于更新界面
    private int childIndex;//用于更新界面所需的字段
    private RunGroupPersonPermissionBean mPermissionBean;
    private TextView nameTip;
    private TextView permissionTip;
    private int approvalState;//部门成员入团审批
    private int inviteState;//邀请成员
    private int departmentState;//管理部门及部门成员
    private int activeState;//管理部门活动
    /**
     * Sum of the four flags, computed only by setPermissionTip for types 3 and 4. It stays 0 for
     * types 1 and 2, where Save does not check it.
     */
    private int permissionCount;

    /**
     * userid of the bean passed for edit modes, otherwise 0; newUid stays 0 until a member is
     * picked through onEvent.
     */
    private int oldUid;
    private int newUid;
    /**
     * Snapshot taken once in initData; Back and Save compare the current flags against it to
     * detect permission edits.
     */
    private int oldApprovalState;
    private int oldInviteState;
    private int oldDepartmentState;
    private int oldActiveState;
    // 0 添加成员  1 更换成员  2 删除成员
    private int operateUserType;
    /**
     * Copied into the posted bean only when operateUserFlg is true.
     */
    private String newName;
    private CommonConfirmDialog mTipDlg;
    /**
     * Tells the dialog's buttons whether it was opened by Back (confirm finishes) or by Delete
     * (confirm runs operate).
     */
    private boolean isBackPress;
    /**
     * True only when a picked member is nonzero and differs from oldUid.
     */
    private boolean operateUserFlg;
    /**
     * True when all four flags equal the snapshot; recomputed on each Back and Save.
     */
    private boolean operateAuthFlg;
    private EditDepartmentMasterPresenter mEditDepartmentMasterPresenter;


    /**
     * Department requests carry all four permission flags and operateUserFlg. Sub-administrator
     * requests carry only the operation kind and the two user ids.
     */
    private void operate() {
        if (type != 1 && type != 2) {
            mEditDepartmentMasterPresenter.addDeptAdmin(operateUserType, operateUserFlg, companyId, dept_id, newUid, oldUid, approvalState, inviteState, departmentState, activeState);
        } else {
            mAddChildMasterPresenter.addChildMaster(operateUserType, companyId, newUid, oldUid);
        }
    }

    /**
     * Example: approval 1, invite 0, department 1, active 0 gives a count of 2. The text becomes
     * "部门成员入团审批、管理部门及部门成员、", the trailing 、 is trimmed, and the label shows 部分权限.
     */
    private void setPermissionTip() {
        String content = "";
        if (type != 1 && type != 2) {
            // The count equals 4 only if every flag is 1, so the labels assume each flag is 0 or
            // 1.
            permissionCount = approvalState + inviteState + departmentState + activeState;
            if (permissionCount == 4) {
                mPermissions.setText("全部权限");
                permissionTip.setText("部门成员入团审批、邀请成员、管理部门及部门成员、管理部门活动");
            } else if (permissionCount == 0) {
                permissionTip.setText("请选择部门管理员的权限");
                mPermissions.setText("请选择");
            } else {
                if (approvalState == 1) {
                    content = content + "部门成员入团审批、";
                }
                if (inviteState == 1) {
                    content = content + "邀请成员、";
                }
                if (departmentState == 1) {
                    content = content + "管理部门及部门成员、";
                }
                if (activeState == 1) {
                    content = content + "管理部门活动";
                }
                // A trailing separator is left whenever activeState is 0, because only the last
                // item has none.
                if (content.endsWith("、")) {
                    content = content.substring(0, content.length() - 1);
                }
                mPermissions.setText("部分权限");
                permissionTip.setText(content);
            }
        } else {
            permissionTip.setText("全部功能管理权限（即：主管理员权限）");
            mPermissions.setText("全部权限");
        }
    }

    /**
     * Sub-administrator launcher; in the opened screen dept_id, parentDept and childIndex fall
     * back to 0.
     */
    public static void startAct(Context mContext, int type, int companyId, RunGroupPersonPermissionBean permissionBean) {
        Intent intent = new Intent(mContext, ChildMasterAddActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("companyId", companyId);
        intent.putExtra("RunGroupPersonPermissionBean", permissionBean);
        mContext.startActivity(intent);
    }

    /**
     * parentDept and childIndex are not sent to the server; updateDepartmentMaster echoes them in
     * EventAddDepartmentMaster so the caller can find the row.
     */
    public static void startAct(Context mContext, int type, int companyId, int dept_id, int parentDept, int childIndex, RunGroupPersonPermissionBean permissionBean) {
        Intent intent = new Intent(mContext, ChildMasterAddActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("companyId", companyId);
        intent.putExtra("dept_id", dept_id);
        intent.putExtra("parentDept", parentDept);
        intent.putExtra("childIndex", childIndex);
        intent.putExtra("RunGroupPersonPermissionBean", permissionBean);
        mContext.startActivity(intent);
    }


    /**
     * Any success closes the screen; the toast appears only for a delete.
     */
    @Override
    public void addChildMasterSuccess() {
        if (operateUserType == 2)
            ToastUtil.showShort(AppUtils.getApp(), "删除成功");
        finish();
    }

    @Override
    public void addChildMasterFailed() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_child_master_add;
    }

    @Override
    public void initData() {
        EventBusUtil.registerEventBus(this);
        // A missing type defaults to 1, the add-sub-administrator mode.
        type = getIntent().getIntExtra("type", 1);
        companyId = getIntent().getIntExtra("companyId", 0);
        dept_id = getIntent().getIntExtra("dept_id", 0);
        parentDept = getIntent().getIntExtra("parentDept", 0);
        childIndex = getIntent().getIntExtra("childIndex", 0);
        // May be null, for example when the list screen's add button launches with no bean.
        mPermissionBean = getIntent().getParcelableExtra("RunGroupPersonPermissionBean");
        if (type == 2 || type == 4) {
            mDelete.setVisibility(View.VISIBLE);
            if (type == 2) {
                mTitleView.setTitleText("编辑子管理员");
                mDelete.setText("删除该子管理员");
                nameTip.setText("请选择需要被设定为子管理员的成员");
            } else {
                mTitleView.setTitleText("编辑部门管理员");
                mDelete.setText("删除该部门管理员");
                nameTip.setText("请选择需要被设定为部门管理员的成员");
            }
            // Edit modes start as "change member", so Save's empty-selection check, which needs
            // type 0, lets an unchanged member through.
            operateUserType = 1;
            if (mPermissionBean != null) {
                DeptAuthBean deptAuthBean = mPermissionBean.dept_auth;
                if (deptAuthBean != null) {
                    approvalState = deptAuthBean.dept_user_approval;
                    inviteState = deptAuthBean.invitation_user;
                    departmentState = deptAuthBean.admin_dept_user;
                    activeState = deptAuthBean.dept_activity;
                    oldApprovalState = approvalState;
                    oldInviteState = inviteState;
                    oldDepartmentState = departmentState;
                    oldActiveState = activeState;
                }
                oldUid = mPermissionBean.userid;
                mPeople.setText(mPermissionBean.realname);
            }
        } else {
            if (type == 1) {
                mTitleView.setTitleText("添加子管理员");
                nameTip.setText("请选择需要被设定为子管理员的成员");
            } else {
                mTitleView.setTitleText("添加部门管理员");
                nameTip.setText("请选择需要被设定为部门管理员的成员");
            }
        }
        // Runs after the flags are loaded so the labels reflect the passed bean.
        setPermissionTip();
        mTipDlg = new CommonConfirmDialog();
        mAddChildMasterPresenter = new AddChildMasterPresenter(this);
        mEditDepartmentMasterPresenter = new EditDepartmentMasterPresenter(this);
    }

    @Override
    public void initEvent() {
        mTitleView.setBackListener(this);
        mPeople.setOnClickListener(this);
        mPermissions.setOnClickListener(this);
        mSave.setOnClickListener(this);
        mDelete.setOnClickListener(this);
        // A confirm after Back discards the edits. Otherwise only a pending delete
        // (operateUserType 2) sends a request.
        mTipDlg.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTipDlg.dismiss();
                if (isBackPress) {
                    finish();
                } else {
                    if (operateUserType == 2) {
                        operate();
                    }
                }
            }
        });

        // Cancelling a delete restores the edit-mode value 1 set in initData. isBackPress is
        // cleared so a later dialog is read as a delete prompt.
        mTipDlg.setOnExitListenerClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTipDlg.dismiss();
                if (!isBackPress && operateUserType == 2) {
                    operateUserType = 1;
                }
                isBackPress = false;
            }
        });
    }

    @Override
    public void initView() {
        mTitleView = findViewById(R.id.title_view);
        mPeople = findViewById(R.id.people);
        mPermissions = findViewById(R.id.permissions);
        mSave = findViewById(R.id.save);
        mDelete = findViewById(R.id.delete);
        nameTip = findViewById(R.id.nameTip);
        permissionTip = findViewById(R.id.permissionTip);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 1 with RESULT_OK; a missing extra keeps the current flag
        // value.
        if (resultCode == Activity.RESULT_OK && requestCode == 1 && data != null) {
            approvalState = data.getIntExtra("approvalState", approvalState);
            inviteState = data.getIntExtra("inviteState", inviteState);
            departmentState = data.getIntExtra("departmentState", departmentState);
            activeState = data.getIntExtra("activeState", activeState);
            setPermissionTip();
        }
    }

    @Override
    public void onBackPressed() {
        // Asks before leaving only if a member was picked or a flag differs from the snapshot;
        // otherwise it goes back normally.
        operateAuthFlg = oldApprovalState == approvalState && oldInviteState == inviteState && oldDepartmentState == departmentState && oldActiveState == activeState;
        isBackPress = true;
        if (newUid > 0 || !operateAuthFlg) {
            mTipDlg.initData(new CommonConfirmDialog.InitBean("返回将不保存此次的编辑，确定返回吗？", "", "确定", "取消"));
            mTipDlg.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        // The title view's back listener is this activity, so its back icon also arrives here.
        if (v.getId() == R.id.iv_back) {
            onBackPressed();
        } else if (v == mPeople) {
            // The picker gets 2 for sub-administrators, or 3 plus dept_id for departments; the
            // chosen member comes back through onEvent.
            if (type == 1 || type == 2) {
                ChangeMasterStepTwoActivity.startAct(getActivity(), 2, companyId);
            } else {
                ChangeMasterStepTwoActivity.startAct(getActivity(), 3, companyId, dept_id);
            }
        } else if (v == mPermissions) {
            if (type == 1 || type == 2) {
                ToastUtil.showLong(AppUtils.getApp(), "暂不支持修改");
            } else {
                SetRunGroupPermissionActivity.startAct(ChildMasterAddActivity.this, approvalState, inviteState, departmentState, activeState);
            }
        } else if (v == mSave) {
            // Blocks Save only in add mode when no member has been picked.
            if (operateUserType == 0 && newUid == 0) {
                String content;
                if (type == 3) {
                    content = "请选择部门管理员";
                } else {
                    content = "请选择子管理员";
                }
                ToastUtil.showLong(AppUtils.getApp(), content);
                return;
            }
            if ((type == 3 || type == 4) && permissionCount == 0) {
                ToastUtil.showLong(AppUtils.getApp(), "请选择分配权限");
                return;
            }
            // Sends a request only if the member or a permission changed. For example, type 4 with
            // nothing edited just finishes.
            operateAuthFlg = oldApprovalState == approvalState && oldInviteState == inviteState && oldDepartmentState == departmentState && oldActiveState == activeState;
            if (operateUserFlg || !operateAuthFlg) {
                operate();
            } else {
                finish();
            }
        } else if (v == mDelete) {
            // Once a replacement member is picked, delete is refused so the two operations never
            // mix.
            if (newUid > 0) {
                ToastUtil.showShort(AppUtils.getApp(), "成员已更换，无法进行删除操作");
            } else {
                if (type == 2) {
                    mTipDlg.initData(new CommonConfirmDialog.InitBean("删除该子管理员", "删除后，该子管理员将不能管理运动团，请谨慎操作。", "删除", "取消"));
                } else {
                    mTipDlg.initData(new CommonConfirmDialog.InitBean("删除该部门管理员", "删除后，该部门管理员将不可在管理运动团的该部门，请谨慎操作。", "删除", "取消"));
                }
                mTipDlg.show();
                // Set after showing the dialog; the confirm listener reads it to decide to run
                // operate.
                operateUserType = 2;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unRegisterEventBus(this);
        if (mAddChildMasterPresenter != null) {
            mAddChildMasterPresenter.onDestroy();
        }
    }

    @Subscribe
    public void onEvent(EventAddChildMaster mEventBean) {
        // Example: oldUid 5 and picked userid 5 give operateUserFlg false; if oldUid is 0 the
        // operation becomes an add (0).
        if (mPeople != null && mEventBean.runGroupUserBean != null) {
            RunGroupUserBean bean = mEventBean.runGroupUserBean;
            newUid = bean.userid;
            mPeople.setText(newName = bean.realname);
            operateUserFlg = newUid != oldUid && newUid != 0;
            if (oldUid == 0) {
                operateUserType = 0;
            } else {
                operateUserType = 1;
            }
        }
    }

    /**
     * After a delete, posts a null bean with operateUserType 2. Otherwise fills the bean, creating
     * it and dept_auth if absent, with the current user and flags, then posts it with parentDept
     * and childIndex. Both paths close the screen.
     */
    @Override
    public void updateDepartmentMaster() {
        //更改界面
        if (operateUserType == 2) {
            EventBus.getDefault().post(new EventAddDepartmentMaster(null, parentDept, operateUserType, childIndex));
            ToastUtil.showShort(AppUtils.getApp(), "删除成功");
        } else {
            if (mPermissionBean == null) {
                mPermissionBean = new RunGroupPersonPermissionBean();
            }
            if (mPermissionBean.dept_auth == null) {
                mPermissionBean.dept_auth = new DeptAuthBean();
            }
            if (operateUserFlg) {
                mPermissionBean.userid = newUid;
                mPermissionBean.realname = newName;
            } else {
                // When the member is unchanged, realname is left as it was in the passed bean.
                mPermissionBean.userid = oldUid;
            }
            mPermissionBean.dept_auth.dept_user_approval = approvalState;
            mPermissionBean.dept_auth.invitation_user = inviteState;
            mPermissionBean.dept_auth.admin_dept_user = departmentState;
            mPermissionBean.dept_auth.dept_activity = activeState;
            EventBus.getDefault().post(new EventAddDepartmentMaster(mPermissionBean, parentDept, operateUserType, childIndex));
        }
        finish();
    }
}
