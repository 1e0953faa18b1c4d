/*
 * Edits one company department passed in by intent: its name, its parent label, an optional
 * head-count limit, deletion, and the list of department masters. Update and delete requests go
 * through EditDepartmentPresenter, and each success callback patches the department tree cached in
 * BaseApplication, stores it back, posts an EventMemberManageOperate and closes the screen. The
 * master list and the limit settings are reloaded by GetCurrentDepartmentMasterPresenter on every
 * onResume, depending on the run-group auth level. The operate field records which action is
 * pending, so the shared tree-patching code knows whether to rename or remove. Views found in
 * initView are used by initData and initEvent.
 */
package com.calvoria.rungroup.rungroupmain.manage;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.kyleduo.switchbutton.SwitchButton;
import com.calvoria.find.R;
import com.calvoria.rungroup.rungroupmain.manage.presenter.EditDepartmentPresenter;
import com.calvoria.rungroup.rungroupmain.manage.presenter.GetCurrentDepartmentMasterPresenter;
import com.calvoria.rungroup.rungroupmain.manage.view.IEditDepartmentView;
import com.calvoria.rungroup.rungroupmain.manage.view.IGetCurrentDepartmentMasterView;
import com.calvoria.rungroup.rungroupmain.permission.ChildMasterAddActivity;
import com.calvoria.rungroup.rungroupmain.permission.adapter.DepartmentMasterPersonAdapter;
import com.calvoria.rungroup.rungroupmain.permission.bean.DepartmentManagerBean;
import com.calvoria.rungroup.rungroupmain.permission.bean.DeptInfoBean;
import com.calvoria.rungroup.rungroupmain.permission.bean.RunGroupPersonPermissionBean;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BaseUnCancelOkhttpActivity;
import com.calvoria.zbase.bean.CompanyDepartmentBean;
import com.calvoria.zbase.bean.eventbus.EventMemberManageOperate;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.KeyboardUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑部门
 */
public class EditDepartmentActivity extends BaseUnCancelOkhttpActivity implements View.OnClickListener, IEditDepartmentView, IGetCurrentDepartmentMasterView {
    private CommonTitleView titleView;
    private TextView department, tvConfirm, departmentMasterTip;
    private ImageView clearName, ivAdd;

    private LinearLayout llMax;
    private SwitchButton swMax;
    private EditText name, etMax;
    /**
     * is_upper_limit is 2 when the limit is on and 1 when it is off, from the switch or from the
     * server; it stays 0 until one of those sets it. upper_limit_people is the head count sent
     * with it.
     */
    private int is_upper_limit, upper_limit_people;
    private RelativeLayout rlMaxPeople, rlDepartmentMaster;
    private RecyclerView rvPersons;

    private String oldDepartmentName, departmentName;
    private CompanyDepartmentBean mCompanyDepartment;
    /**
     * operate is 1 for an update and 3 for a delete. It is set just before the request, then read
     * by updateDepartment and by the posted event.
     */
    private int companyId, operate;
    private CommonConfirmDialog mConfimDialog;
    /**
     * Root of the department tree cached in BaseApplication. It is edited in place after a
     * successful request and then written back.
     */
    private CompanyDepartmentBean mDepartment;
    private EditDepartmentPresenter mEditDepartmentPresenter;
    private GetCurrentDepartmentMasterPresenter mGetDepartmentMasterPresenter;
    private DepartmentMasterPersonAdapter mDepartmentMasterPersonAdapter;

    @Override
    public void initData() {
        titleView.setTitleText("部门设置");

        // A missing extra gives companyId 0.
        companyId = getIntent().getIntExtra("companyId", 0);

        mCompanyDepartment = getIntent().getParcelableExtra("CompanyDepartmentBean");
        // Without the bean, the presenters, dialog and adapter stay null. Every later use of them
        // is guarded by a null check on mCompanyDepartment or on the object itself.
        if (mCompanyDepartment == null) {
            return;
        }
        oldDepartmentName = mCompanyDepartment.name;
        name.setText(oldDepartmentName);
        department.setText(mCompanyDepartment.parent);
        mEditDepartmentPresenter = new EditDepartmentPresenter(this);
        mGetDepartmentMasterPresenter = new GetCurrentDepartmentMasterPresenter(this);

        mConfimDialog = new CommonConfirmDialog();
        mConfimDialog.initData(new CommonConfirmDialog.InitBean("确定删除该部门？", "", "删除", "取消"));
        // The reference is kept so updateDepartment can edit the cached tree directly.
        mDepartment = BaseApplication.instance().getDepartment();


        mDepartmentMasterPersonAdapter = new DepartmentMasterPersonAdapter(EditDepartmentActivity.this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Masters are shown as a single horizontal row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPersons.setLayoutManager(linearLayoutManager);
        rvPersons.setAdapter(mDepartmentMasterPersonAdapter);


    }

    @Override
    public void initEvent() {
        titleView.setBackListener(this);
        titleView.setRightActionClickListener("删除", this);

        clearName.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        if (mConfimDialog != null) {
            mConfimDialog.setOnConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mConfimDialog.dismiss();
                    deletePerson();
                }
            });
        }
        ivAdd.setOnClickListener(this);
        // The adapter exists only if initData found a bean.
        if (mDepartmentMasterPersonAdapter != null) {
            mDepartmentMasterPersonAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    RunGroupPersonPermissionBean item = mDepartmentMasterPersonAdapter.getItem(position);
                    // Tapping a master opens ChildMasterAddActivity in mode 4 with the tapped
                    // position and person. The add button uses mode 3 with position 0 and no
                    // person.
                    ChildMasterAddActivity.startAct(getActivity(), 4, companyId, mCompanyDepartment.id, 0, position, item);
                }
            });
        }

        swMax.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                is_upper_limit = isChecked ? 2 : 1;
                // Turning the limit off only hides the count row and closes the keyboard. The
                // typed count stays in etMax, and editDepartment still sends it.
                if (isChecked) {
                    rlMaxPeople.setVisibility(View.VISIBLE);
                } else {
                    rlMaxPeople.setVisibility(View.GONE);
                    KeyboardUtils.hideSoftInput(etMax);
                }

            }
        });
    }

    /**
     * Shows a waiting dialog and sends the delete request for the current department. The result
     * arrives in deleteSuccess or deleteFailed, and each of them dismisses the dialog.
     */
    private void deletePerson() {
        if (mCompanyDepartment != null) {
            LoadingDialogUtil.getInstance().showCancelWaitingDialog(getActivity(), "");
            mEditDepartmentPresenter.delete(companyId, mCompanyDepartment.id);
        }


    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.titleView);
        clearName = findViewById(R.id.clearName);
        name = findViewById(R.id.name);
        department = findViewById(R.id.department);
        tvConfirm = findViewById(R.id.tvConfirm);
        departmentMasterTip = findViewById(R.id.departmentMasterTip);
        rvPersons = findViewById(R.id.rvPersons);
        rlDepartmentMaster = findViewById(R.id.rlDepartmentMaster);
        ivAdd = findViewById(R.id.ivAdd);
        //最大负责人数限制
        llMax = findViewById(R.id.llMax);
        swMax = findViewById(R.id.switch_max);
        etMax = findViewById(R.id.etMaxPeople);
        rlMaxPeople = findViewById(R.id.rlMaxPeople);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_department_edit;
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden before the fast-click check, so even a tap that gets ignored
        // still closes it.
        KeyboardUtils.hideSoftInput(v);
        if (FastClickUtils.isFastClick()) {
            return;
        }
        // Back and the right-hand action are matched by the title view's ids. The other views are
        // matched by reference.
        if (v.getId() == R.id.iv_back) {
            onBackPressed();
        } else if (v.getId() == R.id.tv_right_act) {
            if (mCompanyDepartment != null) {
                // operate is set to 3 before the dialog opens. If the user cancels, it stays 3
                // until tvConfirm sets it to 1.
                operate = 3;
                mConfimDialog.showDilaog(getSupportFragmentManager(), "CommonConfirmDialog");
            }

        } else if (v == clearName) {
            name.setText("");
        } else if (v == tvConfirm) {
            if (mCompanyDepartment != null) {
                operate = 1;
                editDepartment();
            }
        } else if (v == ivAdd) {
            if (mCompanyDepartment != null) {
                ChildMasterAddActivity.startAct(this, 3, companyId, mCompanyDepartment.id, 0, 0, null);
            }

        }

    }


    @Override
    public void onBackPressed() {
        // RESULT_OK is set only if a non-empty master list loaded at some point during this visit.
        // Otherwise the caller gets the default result.
        if (isChangeDepartmentMaster) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mCompanyDepartment == null) {
            return;
        }
        // An auth level of 4 on a top-level department (level 1) loads nothing, so the master and
        // limit sections keep their layout defaults. For example, auth 4 on a level-2 department
        // loads, and auth 1 never loads.
        int authPerson = BaseApplication.instance().getRunGroupAuth();
        if (authPerson == 4 && mCompanyDepartment.level == 1) {
            return;
        } else {
            if (authPerson > 1) {
                mGetDepartmentMasterPresenter.getCurrentDepartmentMaster(companyId, mCompanyDepartment.id);
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both presenters are null when initData found no bean.
        if (mEditDepartmentPresenter != null) {
            mEditDepartmentPresenter.onDestroy();
        }
        if (mGetDepartmentMasterPresenter != null) {
            mGetDepartmentMasterPresenter.onDestroy();
        }

    }

    private void editDepartment() {

        departmentName = name.getText().toString().trim();
        // The name is trimmed before the length check. For example, " A " becomes "A", which has
        // length 1 and is rejected.
        if (departmentName.length() < 2) {
            ToastUtil.showLong(AppUtils.getApp(), "部门名称最少2个字");
            return;
        }

        String trim = etMax.getText().toString().trim();

        // An empty count field is sent as 0.
        if (TextUtils.isEmpty(trim)) {
            upper_limit_people = 0;
        } else {
            upper_limit_people = Integer.parseInt(trim);
        }

        LoadingDialogUtil.getInstance().showCancelWaitingDialog(this, "");
        // The limit flag is sent as it stands. That is 0 if neither the switch nor the server
        // response has set it.
        mEditDepartmentPresenter.update(companyId, mCompanyDepartment.id, departmentName, is_upper_limit, upper_limit_people);
    }


    /**
     * The calling fragment receives the result under request code 1.
     */
    public static void startAction(Fragment fragment, int companyId, CompanyDepartmentBean companyDepartmentBean) {
        Intent intent = new Intent(fragment.getContext(), EditDepartmentActivity.class);
        intent.putExtra("CompanyDepartmentBean", companyDepartmentBean);
        intent.putExtra("companyId", companyId);
        fragment.startActivityForResult(intent, 1);
    }

    /**
     * Each direct child gets its parent label set to the new name, so its parent text matches the
     * renamed department.
     */
    private void updateChildParent(List<CompanyDepartmentBean> children) {
        if (children != null && children.size() > 0) {
            for (CompanyDepartmentBean childrenBean :
                    children) {
                childrenBean.parent = departmentName;
            }
        }
    }

    /**
     * Searches the tree depth first for the node whose id matches this department. At the level
     * where it finds the match, it renames or removes that node, stores the whole tree in
     * BaseApplication, and returns from that level. If no node matches, nothing is stored.
     */
    private void updateDepartment(List<CompanyDepartmentBean> myChildrenList) {

        if (myChildrenList != null && myChildrenList.size() > 0) {
            for (int i = 0; i < myChildrenList.size(); i++) {
                CompanyDepartmentBean childrenBean = myChildrenList.get(i);
                if (childrenBean.id == mCompanyDepartment.id) {
                    if (operate == 1) {
                        childrenBean.name = departmentName;
                        childrenBean.is_upper_limit = is_upper_limit;
                        childrenBean.upper_limit_people = upper_limit_people;
                        updateChildParent(childrenBean.children);
                    }

                    if (operate == 3) {
                        // Removal happens just before the return, so the shifted indexes are never
                        // read in this loop.
                        myChildrenList.remove(i);
                    }
                    BaseApplication.instance().setDepartment(mDepartment);
                    return;
                } else {
                    ArrayList<CompanyDepartmentBean> childs = childrenBean.children;
                    if (childs != null && childs.size() > 0) {
                        updateDepartment(childrenBean.children);
                    }
                }

            }
        }

    }


    @Override
    public void updateSuccess() {
        updateDepartment(mDepartment.children);

        // The event carries the new name and limit values so other screens can apply the same
        // change.
        EventBus.getDefault().post(new EventMemberManageOperate(operate, mCompanyDepartment.id, departmentName, is_upper_limit, upper_limit_people));
        LoadingDialogUtil.getInstance().dismiss();
        ToastUtil.showLong(AppUtils.getApp(), "修改成功");
        onBackPressed();
    }

    @Override
    public void updateFailed() {
        LoadingDialogUtil.getInstance().dismiss();
    }

    @Override
    public void deleteFailed() {
        LoadingDialogUtil.getInstance().dismiss();
    }

    @Override
    public void deleteSuccess() {
        updateDepartment(mDepartment.children);
        // The delete event carries only the operation and the department level.
        EventBus.getDefault().post(new EventMemberManageOperate(operate, mCompanyDepartment.level));
        LoadingDialogUtil.getInstance().dismiss();
        ToastUtil.showLong(AppUtils.getApp(), "删除成功");
        onBackPressed();
    }

    /**
     * Becomes true once a non-empty master list has loaded. onBackPressed reads it to decide
     * whether to report RESULT_OK.
     */
    private boolean isChangeDepartmentMaster;

    @Override
    public void getCurrentDepartmentMaster(DepartmentManagerBean bean) {
        // The list is cleared first, because this callback runs after every onResume load and
        // would otherwise add duplicates.
        mDepartmentMasterPersonAdapter.clear();
        if (bean.is_show == 1) {
            rlDepartmentMaster.setVisibility(View.VISIBLE);
            List<RunGroupPersonPermissionBean> personPermissionBeans = bean.data;
            if (personPermissionBeans != null && personPermissionBeans.size() > 0) {
                isChangeDepartmentMaster = true;
                mDepartmentMasterPersonAdapter.addAll(bean.data);
                departmentMasterTip.setVisibility(View.GONE);
                rvPersons.setVisibility(View.VISIBLE);
            } else {
                departmentMasterTip.setVisibility(View.VISIBLE);
                rvPersons.setVisibility(View.GONE);
            }
        } else {
            rlDepartmentMaster.setVisibility(View.GONE);
        }

        if (bean.deptInfo != null) {
            llMax.setVisibility(View.VISIBLE);
            DeptInfoBean deptInfo = bean.deptInfo;
            is_upper_limit = deptInfo.is_upper_limit;
            upper_limit_people = deptInfo.upper_limit_people;

            boolean checked = is_upper_limit == 2;
            // Setting the switch without firing its listener leaves the keyboard alone. That is
            // why the count row's visibility is set by hand below.
            swMax.setCheckedImmediatelyNoEvent(checked);
            // The server count is shown even when the limit is off, so a later save sends it back
            // unchanged.
            etMax.setText(bean.deptInfo.upper_limit_people + "");
            if (checked) {
                rlMaxPeople.setVisibility(View.VISIBLE);
            } else {
                rlMaxPeople.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void limitSwitchSuccess() {

    }
}
