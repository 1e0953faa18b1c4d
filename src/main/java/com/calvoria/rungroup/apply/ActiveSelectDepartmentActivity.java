/*
 * Lets the user select departments from one flat list of top-level departments passed in the start
 * data, then returns the chosen ids and member total. The intent's number and ids seed a working
 * copy (tempNumber, tempIds), which the single fragment changes through toggle and select-all
 * callbacks. Confirm returns the working copy, and back returns the values received. Drill-down
 * callbacks are ignored, so only this one level is ever shown.
 */
package com.calvoria.rungroup.apply;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.calvoria.find.R;
import com.calvoria.zbase.base.BaseUnCancelOkhttpActivity;
import com.calvoria.zbase.bean.CompanyDepartmentBean;
import com.calvoria.zbase.data.StartActiveSelectDepartmentActivity;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.ArrayList;
import java.util.List;

public class ActiveSelectDepartmentActivity extends BaseUnCancelOkhttpActivity implements View.OnClickListener, ActiveSelectDepartmentFragment.OnDepartmentSelectedListener {


    /**
     * The top-level departments; they go to the only fragment and are the starting point of
     * select-all merging.
     */
    private ArrayList<CompanyDepartmentBean> mDepartment;
    private int type;
    /**
     * number and ids are returned unchanged on back; tempNumber and tempIds hold the edits that
     * confirm returns.
     */
    private int number;
    private int tempNumber;
    private List<Integer> ids;
    private List<Integer> tempIds;
    private CommonTitleView mTitleView;
    private TextView mConfirm, mSelectAll;
    private ImageView mReturnLast;
    private List<ActiveSelectDepartmentFragment> mFragments;
    private ActiveSelectDepartmentFragment currentFragment;
    private ActiveSelectDepartmentFragment hideFragment;


    /**
     * Ids from the latest select-all, kept in a field for the recursive mergeSelect.
     */
    private ArrayList<Integer> selectAllIds;

    private void assignViews() {
        mTitleView = (CommonTitleView) findViewById(R.id.titleView);
        mReturnLast = (ImageView) findViewById(R.id.return_last);
        mConfirm = (TextView) findViewById(R.id.confirm);
        mSelectAll = (TextView) findViewById(R.id.select_all);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_active_department;
    }

    @Override
    public void initView() {
        assignViews();

    }

    @Override
    public void initEvent() {
        mTitleView.setBackListener(this);
        mReturnLast.setOnClickListener(this);
        mConfirm.setOnClickListener(this);
        mSelectAll.setOnClickListener(this);
    }

    @Override
    public void initData() {
        mTitleView.setTitleText("选择部门");
        mFragments = new ArrayList<>();
        tempIds = new ArrayList<>();
        StartActiveSelectDepartmentActivity data = getIntent().getParcelableExtra("data");
        if (data == null) {
            ToastUtil.showLong(AppUtils.getApp(), "请重试");
            finish();
            return;
        }
        // The cast throws ClassCastException unless the start data holds an ArrayList.
        mDepartment = (ArrayList<CompanyDepartmentBean>) data.mDepartment;
        type = data.type;
        number = data.number;
        ids = data.ids;
        // tempIds is a separate list, so edits to it leave ids, which back returns, unchanged.
        tempIds.addAll(ids);
        tempNumber = number;
        // The whole list becomes one fragment; nothing else is pushed later.
        addDepartmentFragment(mDepartment);
        mReturnLast.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Reports RESULT_OK even on back, but with the original number and ids.
        setResultData(number, ids);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            onBackPressed();
        } else if (v == mSelectAll) {
            currentFragment.selectAll();
        } else if (v == mConfirm) {
            // An empty selection is refused with a toast and the activity stays open.
            if (tempIds.size() == 0) {
                ToastUtil.showLong(AppUtils.getApp(), "请选择部门");
                return;
            }
            setResultData(tempNumber, tempIds);
        }
    }

    private void setResultData(int number, List<Integer> ids) {
        Intent intent = new Intent();
        intent.putExtra("number", number);
        intent.putIntegerArrayListExtra("ids", (ArrayList<Integer>) ids);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void addDepartmentFragment(ArrayList<CompanyDepartmentBean> department) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putInt("position", mFragments.size());
        bundle.putInt("type", type);
        // The list is stored as a parcelable array list under the same key a single bean uses in
        // ActiveDepartmentActivity.
        bundle.putParcelableArrayList("CompanyDepartmentBean", department);
        ActiveSelectDepartmentFragment fragment = ActiveSelectDepartmentFragment.newInstance(bundle);
        fragment.setOnMemberClickListener(this);
        mFragments.add(fragment);
        if (hideFragment != null) {
            transaction.hide(hideFragment);
        }
        currentFragment = mFragments.get(mFragments.size() - 1);
        transaction.add(R.id.container, currentFragment);
        transaction.commit();
        hideFragment = currentFragment;
    }


    @Override
    public void onDepartmentSelected(CompanyDepartmentBean department) {
        // The fragment flips the flag before calling, so true means the row was just selected.
        if (department.selected) {
            tempIds.add(department.id);
            tempNumber += department.total;
            if (department.children != null) {
                // Uncounts earlier-selected descendants. For example, child total 5 counted, then
                // parent total 12 selected: +12 then -5, leaving 12.
                clearSelect(department.children);
            }
        } else {
            // Integer.valueOf makes this remove(Object), removing by value rather than by index.
            tempIds.remove(Integer.valueOf(department.id));
            tempNumber -= department.total;
        }
    }

    // Deselects all descendants, since the selected parent already covers them
    private void clearSelect(List<CompanyDepartmentBean> clearSelectDepartments) {
        for (CompanyDepartmentBean clearSelectDepartment : clearSelectDepartments) {
            if (clearSelectDepartment.children != null) {
                clearSelect(clearSelectDepartment.children);
            }
            if (clearSelectDepartment.selected) {
                clearSelectDepartment.selected = false;
                tempIds.remove(Integer.valueOf(clearSelectDepartment.id));
                tempNumber -= clearSelectDepartment.total;
            }
        }

    }

    @Override
    public void onSelectAllDepartment(ArrayList<Integer> ids) {
        selectAllIds = ids;
        // Runs before the ids are added, because mergeSelect counts only ids not yet in tempIds.
        mergeSelect(mDepartment);
        for (Integer id : selectAllIds) {
            // Ids already present are skipped, so tempIds gains no duplicates.
            if (!tempIds.contains(id)) {
                tempIds.add(id);
            }
        }
    }

    // Adds the member count of newly selected departments that were not already counted
    private void mergeSelect(List<CompanyDepartmentBean> mergeSelectDepartments) {
        // Walks each subtree children-first and adds the total of each select-all id not yet in
        // tempIds. Unlike ActiveDepartmentActivity, it leaves descendants' flags and totals as
        // they are.
        for (CompanyDepartmentBean mergeSelectDepartment : mergeSelectDepartments) {
            if (mergeSelectDepartment.children != null) {
                mergeSelect(mergeSelectDepartment.children);
            }
            if (selectAllIds.contains(mergeSelectDepartment.id)) {
                if (!tempIds.contains(mergeSelectDepartment.id)) {
                    tempNumber += mergeSelectDepartment.total;
                }

            }
        }
    }

    /**
     * Left empty, so drill-down requests from the fragment change nothing.
     */
    @Override
    public void onNextDepartmentClick(CompanyDepartmentBean department) {
    }
}
