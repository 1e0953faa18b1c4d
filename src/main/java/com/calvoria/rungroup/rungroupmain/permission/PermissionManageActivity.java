/*
 * Entry menu for a company's admin settings, with three items that each open another screen for
 * the same company id. When the caller says the user is not the main admin, the change-main-admin
 * and set-child-admin items are hidden and only the department admin item is left.
 */
package com.calvoria.rungroup.rungroupmain.permission;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calvoria.find.R;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

//管理权限设置
public class PermissionManageActivity extends BaseActivity implements View.OnClickListener {

    private int companyId;

    private CommonTitleView mTitleView;
    private TextView mChangMainMaster;
    private TextView mSetChildMaster;
    private TextView mSetDepartmentMaster;

    /**
     * companyId and isMainAdmin are read back in initData under the same keys.
     */
    public static void startAct(Context context, int companyId, boolean isMainAdmin) {
        Intent intent = new Intent(context, PermissionManageActivity.class);
        intent.putExtra("companyId", companyId);
        intent.putExtra("isMainAdmin", isMainAdmin);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_permission_manage;
    }

    @Override
    public void initData() {
        mTitleView.setTitleText("管理权限设置");
        // Falls back to 0 when the extra is missing.
        companyId = getIntent().getIntExtra("companyId", companyId);
        boolean isMainAdmin = getIntent().getBooleanExtra("isMainAdmin", false);
        // A missing flag counts as false, so the two main-admin items are hidden unless the caller
        // passes true.
        if (!isMainAdmin) {
            mChangMainMaster.setVisibility(View.GONE);
            mSetChildMaster.setVisibility(View.GONE);
        }

    }

    @Override
    public void initEvent() {
        mTitleView.setBackListener(this);
        mChangMainMaster.setOnClickListener(this);
        mSetChildMaster.setOnClickListener(this);
        mSetDepartmentMaster.setOnClickListener(this);
    }

    @Override
    public void initView() {
        mTitleView = findViewById(R.id.title_view);
        mChangMainMaster = findViewById(R.id.change_main_master);
        mSetChildMaster = findViewById(R.id.set_child_master);
        mSetDepartmentMaster = findViewById(R.id.set_department_master);
    }

    @Override
    public void onClick(View v) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        // Back is matched by id, while the three items are matched by view reference.
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v == mChangMainMaster) {
            ChangeMasterStepOneActivity.startAct(getActivity(), companyId);
        } else if (v == mSetChildMaster) {
            ChildMasterGroupListActivity.startAct(getActivity(), companyId);
        } else if (v == mSetDepartmentMaster) {
            // 0 is passed as the parent department id, so the department screen starts at that
            // level and only accepts events whose parentDept is 0.
            DepartmentMasterActivity.startAct(getActivity(), companyId, 0);
        }
    }
}
