/*
 * Lets the user pick departments by drilling down a department tree, one stacked fragment per
 * level, and returns the chosen ids and member total. The intent's number and ids seed a working
 * copy (tempNumber, tempIds), which the fragments' callbacks change: single toggles, drill-down
 * requests and select-all. Selecting a department also deselects and uncounts its descendants, so
 * members are not counted twice. Confirm returns the working copy, while back returns the values
 * received unchanged.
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
import com.calvoria.zbase.data.StartActiveDepartmentActivity;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.ArrayList;
import java.util.List;

public class ActiveDepartmentActivity extends BaseUnCancelOkhttpActivity implements View.OnClickListener, ActiveDepartmentFragment.OnDepartmentSelectedListener {


    /**
     * Root of the tree; its children form the first level, and select-all merging walks the tree
     * from here.
     */
    private CompanyDepartmentBean mDepartment;
    private int type;
    /**
     * number and ids are the values received, returned as they are on back; tempNumber and tempIds
     * are the working copy that selections edit and confirm returns.
     */
    private int number;
    private int tempNumber;
    private List<Integer> ids;
    private List<Integer> tempIds;
    private CommonTitleView mTitleView;
    private TextView mName, mConfirm, mSelectAll;
    private ImageView mReturnLast;
    /**
     * Stack of level fragments: index 0 is the root level and the last entry is the deepest one
     * shown; nameList holds one department name per entry in the same order.
     */
    private List<ActiveDepartmentFragment> mFragments;
    /**
     * After each add or remove, currentFragment and hideFragment point at the same fragment, the
     * visible top level; currentFragment receives select-all.
     */
    private ActiveDepartmentFragment currentFragment;
    private ActiveDepartmentFragment hideFragment;

    private List<String> nameList;
    /**
     * Ids from the latest select-all, kept in a field so the recursive mergeSelect can test
     * membership.
     */
    private ArrayList<Integer> selectAllIds;

    private void assignViews() {
        mTitleView = (CommonTitleView) findViewById(R.id.titleView);
        mName = (TextView) findViewById(R.id.name);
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
        nameList = new ArrayList<>();
        tempIds = new ArrayList<>();
        // Without start data a toast is shown and the activity finishes before any field is set.
        StartActiveDepartmentActivity data = getIntent().getParcelableExtra("data");
        if (data == null) {
            ToastUtil.showLong(AppUtils.getApp(), "请重试");
            finish();
            return;
        }
        mDepartment = data.mDepartment;
        type = data.type;
        number = data.number;
        ids = data.ids;
        // tempIds is its own list, so adding to or removing from it leaves ids, which back
        // returns, as it was.
        tempIds.addAll(ids);
        tempNumber = number;
        addDepartmentFragment(mDepartment);
        // The return arrow stays hidden while only the root level is shown.
        mReturnLast.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back drops the working changes but still reports RESULT_OK, with the original number and
        // ids.
        setResultData(number, ids);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            onBackPressed();
        } else if (v == mReturnLast) {
            returnLast();
        } else if (v == mSelectAll) {
            // Select-all acts only on the level now shown.
            currentFragment.selectAll();
        } else if (v == mConfirm) {
            // Confirm refuses an empty selection and shows a toast instead of returning.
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
        // The cast throws ClassCastException unless the list is an ArrayList; tempIds is created
        // as one.
        intent.putIntegerArrayListExtra("ids", (ArrayList<Integer>) ids);
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * Pushes a new level; its "position" argument is its index in the stack, so the root gets 0
     * and the first drill-down gets 1.
     */
    private void addDepartmentFragment(CompanyDepartmentBean department) {
        nameList.add(department.name);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putInt("position", mFragments.size());
        bundle.putInt("type", type);
        bundle.putParcelable("CompanyDepartmentBean", department);
        ActiveDepartmentFragment fragment = ActiveDepartmentFragment.newInstance(bundle);
        fragment.setOnMemberClickListener(this);
        mFragments.add(fragment);
        // Hides the previous top level so only the new one is visible; on the first call there is
        // nothing to hide.
        if (hideFragment != null) {
            transaction.hide(hideFragment);
        }
        currentFragment = mFragments.get(mFragments.size() - 1);
        transaction.add(R.id.container, currentFragment);
        transaction.commit();
        hideFragment = currentFragment;
    }

    @Override
    public void onNextDepartmentClick(CompanyDepartmentBean department) {
        addDepartmentFragment(department);
        mReturnLast.setVisibility(View.VISIBLE);
        // nameList holds the root's name at index 0, so after the first drill-down this shows the
        // child's name.
        mName.setText(nameList.get(nameList.size() - 1));
    }

    /**
     * Pops one level. With 3 fragments it keeps indexes 0 and 1, leaves the arrow visible because
     * 2 > 1, and shows the name at index 1; with 2 fragments it goes back to the root, hides the
     * arrow and resets the heading text.
     */
    private void returnLast() {
        int size = mFragments.size();
        removeDepartmentFragment(size - 2);
        if (size - 1 > 1) {
            mReturnLast.setVisibility(View.VISIBLE);
            nameList.remove(nameList.size() - 1);
            mName.setText(nameList.get(nameList.size() - 1));
        } else {
            mReturnLast.setVisibility(View.GONE);
            mName.setText("选择部门");
        }

    }

    private void removeDepartmentFragment(int position) {
        // Removes every fragment above position, from the top down, each in its own transaction,
        // then shows the one at position and makes it current.
        for (int i = mFragments.size() - 1; i > position; i--) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(mFragments.get(i));
            transaction.commit();
            mFragments.remove(i);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        currentFragment = mFragments.get(position);
        transaction.show(currentFragment);
        transaction.commit();
        hideFragment = currentFragment;
    }

    @Override
    public void onDepartmentSelected(CompanyDepartmentBean department) {
        // The fragment has already flipped the flag, so it tells whether this was a select or a
        // deselect.
        if (department.selected) {
            tempIds.add(department.id);
            tempNumber += department.total;
            if (department.children != null) {
                // Descendants chosen earlier are uncounted. For example, a child with total 5
                // already counted, then its parent with total 12 selected: +12 then -5, so only
                // the parent's 12 is counted.
                clearSelect(department.children);
            }
        } else {
            // Integer.valueOf makes this remove(Object), removing the id by value rather than the
            // element at that index.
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
        // Must run before the ids are added below, because mergeSelect counts only departments
        // whose id is not yet in tempIds.
        mergeSelect(mDepartment.children);
        for (Integer id : selectAllIds) {
            // Ids already present are skipped, so tempIds gains no duplicates.
            if (!tempIds.contains(id)) {
                tempIds.add(id);
            }
        }

    }

    // Adds the member count of newly selected departments that were not already counted
    private void mergeSelect(List<CompanyDepartmentBean> mergeSelectDepartments) {
        // Recurses into the children before looking at the department itself, so a whole subtree
        // is handled bottom-up.
        for (CompanyDepartmentBean mergeSelectDepartment : mergeSelectDepartments) {
            if (mergeSelectDepartment.children != null) {
                mergeSelect(mergeSelectDepartment.children);
            }
            if (selectAllIds.contains(mergeSelectDepartment.id)) {
                if (!tempIds.contains(mergeSelectDepartment.id)) {
                    tempNumber += mergeSelectDepartment.total;
                    if (mergeSelectDepartment.children != null) {
                        // Uncounts and deselects the newly counted department's descendants, the
                        // same way a single selection does.
                        clearSelect(mergeSelectDepartment.children);
                    }
                }

            }
        }
    }
}
