/*
 * Lets the user pick one department of a company, either by drilling through the department tree
 * or by searching by name, and returns the choice to the caller as a result. initData reads the
 * parcelable "data" extra and requests the tree. The success callback pushes the root level as the
 * first SelectDepartmentFragment and sets up the bottom buttons. Each fragment reports selections
 * and drill-downs back through OnDepartmentSelectedListener, while search hits appear in a
 * separate list that covers the fragment container. Both paths write the same fields (selectedId,
 * name, level, hasChild), so whichever was used last decides what the confirm button returns
 * through setResultData.
 */
package com.calvoria.rungroup.apply;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.calvoria.find.R;
import com.calvoria.rungroup.apply.adapter.SearchDepartmentListAdapter;
import com.calvoria.rungroup.rungroupmain.manage.presenter.DepartmentPresenter;
import com.calvoria.rungroup.rungroupmain.manage.presenter.SearchDepartmentPresenter;
import com.calvoria.rungroup.rungroupmain.manage.view.IAllDepartmentView;
import com.calvoria.rungroup.rungroupmain.manage.view.ISearchDepartmentView;
import com.calvoria.zbase.base.BaseUnCancelOkhttpActivity;
import com.calvoria.zbase.bean.CompanyDepartmentBean;
import com.calvoria.zbase.bean.SearchDepartmentBean;
import com.calvoria.zbase.data.StartSelectDepartmentActivity;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.KeyboardUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.ArrayList;
import java.util.List;

/**
  * @ClassName: SelectDepartmentActivity
  * @Description: 选择团队部门界面
  */
public class SelectDepartmentActivity extends BaseUnCancelOkhttpActivity implements View.OnClickListener, SelectDepartmentFragment.OnDepartmentSelectedListener, IAllDepartmentView, ISearchDepartmentView {
    private CommonTitleView mTitleView; //标题
    private FrameLayout container;
    private TextView mName; //名字
    private TextView mReturnLast; //返回上一级
    private TextView mConfirm; //确定

    private TextView tvSearch;//放大镜
    private EditText etSearch;//部门名称
    private ImageView ivClear;
    private LinearLayout llSearchData;
    private RecyclerView rvSearchData;
    private LinearLayout llBottom;
    private TextView tvEmpty;

    /**
     * Stack of pushed fragments, one per tree depth with the root at index 0, kept in step with
     * nameList, which holds the department name of each level.
     */
    private List<Fragment> mFragments;
    private List<String> nameList;
    /**
     * After every push or pop this equals currentFragment: it is the top fragment that the next
     * push must hide.
     */
    private Fragment hideFragment;
    private Fragment currentFragment;
    /**
     * 0 means nothing is selected; the confirm button branches on this value.
     */
    private int selectedId; //选中的部门id
    private String name;
    private int level; //层级

    private DepartmentPresenter mDepartmentPresenter;
    private int company_id;
    private CompanyDepartmentBean mDepartment; //公司部门数据
    private boolean hasChild; //是否有子集
    private boolean showNoDept; //是否展示未分组
    private boolean isAdmin;
    private CommonConfirmDialog mSelectNoDepartmentDialog;
    private CommonConfirmDialog mTipDialog; //提示弹窗

    private SearchDepartmentPresenter mSearchDepartmentPresenter;
    private SearchDepartmentListAdapter mSearchDepartmentListAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_department;
    }

    @Override
    public void initData() {
        mTitleView.setTitleText("选择团队/部门");
        mDepartmentPresenter = new DepartmentPresenter(this);
        mFragments = new ArrayList<>();
        nameList = new ArrayList<>();

        // The caller must supply this extra; without it the screen shows a retry toast and closes
        // before any other setup.
        StartSelectDepartmentActivity data = getIntent().getParcelableExtra("data");
        if(data==null){
            ToastUtil.showLong(AppUtils.getApp(), "请重试");
            finish();
            return;
        }
        company_id = data.company_id;
        showNoDept = data.showNoDept; //是否展示未分组
        isAdmin = data.isAdmin; //是否管理员

        mSelectNoDepartmentDialog = new CommonConfirmDialog();
        mSelectNoDepartmentDialog.initData(new CommonConfirmDialog.InitBean("确定移动到未分组吗？", "", "确定", "取消"));

        mTipDialog = new CommonConfirmDialog();
        mTipDialog.initData(new CommonConfirmDialog.InitBean("确认不进入下级部门吗？本部门不是末级部门", "","确定", "取消"));

        // The tree request goes out first and the loading dialog is shown right after it;
        // getCompanyDepartmentSuccess dismisses the dialog.
        mDepartmentPresenter.getCompanyDepartment(company_id);
        LoadingDialogUtil.getInstance().showCancelWaitingDialog(this, "");
        mSearchDepartmentPresenter = new SearchDepartmentPresenter(this);

        mSearchDepartmentListAdapter = new SearchDepartmentListAdapter(this);

        rvSearchData.setLayoutManager(new LinearLayoutManager(this));
        rvSearchData.setAdapter(mSearchDepartmentListAdapter);
        // One-pixel divider in color_E1E1E6, also drawn under the last search row, which the
        // fragment lists do not do.
        DividerDecoration itemDecoration = new DividerDecoration(ContextCompat.getColor(this, R.color.color_E1E1E6),1,0,0);
        itemDecoration.setDrawLastItem(true);
        rvSearchData.addItemDecoration(itemDecoration);
    }

    @Override
    public void getCompanyDepartmentSuccess(CompanyDepartmentBean companyDepartment) {
        LoadingDialogUtil.getInstance().dismiss();
        this.mDepartment = companyDepartment;
        // The synthetic 未分组 entry is put first in the root's children. The check below uses
        // noDept, taken before it is added; the emptiness check in onClick counts it.
        boolean noDept = this.mDepartment.children==null || this.mDepartment.children.size()==0;
        if(showNoDept){
            CompanyDepartmentBean no_dept = new CompanyDepartmentBean();
            no_dept.name = "未分组";
            if(this.mDepartment.children==null)
                this.mDepartment.children= new ArrayList<>();
            this.mDepartment.children.add(0, no_dept);
        }
        addDepartmentFragment(mDepartment);

        ArrayList<CompanyDepartmentBean> children = mDepartment.children;
        // With no real departments, an admin sees "去创建分组" on the confirm button, and a non-admin
        // sees either "不加入任何部门" (when 未分组 is offered) or no bottom bar at all; the return button
        // is hidden in every case because the root is on screen.
        if(noDept){
            if(isAdmin) {
                mConfirm.setText("去创建分组");
            } else {
                if(showNoDept) {
                    mConfirm.setText("不加入任何部门");
                } else {
                    llBottom.setVisibility(View.GONE);
                }
            }
            mReturnLast.setVisibility(View.GONE);
        } else {
            mConfirm.setText("确定");
            mReturnLast.setVisibility(View.GONE);
        }
    }

    @Override
    public void getCompanyDepartmentFailed() {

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
        tvSearch.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        // Confirming the 未分组 prompt finishes the screen with that fixed name.
        mSelectNoDepartmentDialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectNoDepartmentDialog.dismiss();
                // Returns the fixed name 未分组 with the current selectedId and level. These are 0
                // when reached from the unselected branch of the confirm button.
                setResultData("未分组", selectedId, level);
            }
        });

        // Confirming this warning accepts a department that still has sub-departments, using the
        // name, id and level stored by onDepartmentSelected.
        mTipDialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTipDialog.dismiss();
                setResultData(name, selectedId, level);
            }
        });

        mSearchDepartmentListAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                SearchDepartmentBean item = mSearchDepartmentListAdapter.getItem(position);
                // A department is full only when is_upper_limit is 2 and total exactly equals
                // upper_limit_people: with a limit of 10, a total of 10 is blocked and a total of
                // 9 is allowed.
                if (item.is_upper_limit == 2 && item.upper_limit_people == item.total) {
                    ToastUtil.showShort("部门人数已达上限");
                    return;
                }
                // Single choice: only the clicked row stays selected, and every other search row
                // is cleared.
                for (int i = 0; i < mSearchDepartmentListAdapter.getAllData().size(); i++) {
                    mSearchDepartmentListAdapter.getAllData().get(i).selected = i == position;
                }
                mSearchDepartmentListAdapter.notifyDataSetChanged();
                // Search writes the same selection fields as a tree selection and clears hasChild,
                // so confirm does not show the non-leaf warning for a search pick.
                selectedId = item.id;
                hasChild = false;
                name = item.departmentname;
                level = item.level;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while the field holds at least one character.
                if (s.toString().length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void assignViews() {
        mTitleView = findViewById(R.id.titleView);
        container = (FrameLayout) findViewById(R.id.container);
        mName = (TextView) findViewById(R.id.name);
        mReturnLast = (TextView) findViewById(R.id.return_last);
        mConfirm = (TextView) findViewById(R.id.confirm);
        tvSearch = (TextView) findViewById(R.id.tvSearch);
        etSearch = (EditText) findViewById(R.id.etSearch);
        ivClear = (ImageView) findViewById(R.id.ivClear);
        llSearchData = (LinearLayout) findViewById(R.id.llSearchData);
        rvSearchData = (RecyclerView) findViewById(R.id.rvSearchData);
        llBottom = (LinearLayout) findViewById(R.id.llBottom);
        tvEmpty = (TextView) findViewById(R.id.tvEmpty);
    }

    /**
     * Pushes one tree level: records its name, builds a fragment whose "position" argument is the
     * index it will take (1 when only the root exists), hides the previous top fragment, adds the
     * new one to the container and makes it current. Exceptions are logged and not rethrown.
     */
    private void addDepartmentFragment(CompanyDepartmentBean department){
        try {
            nameList.add(department.name);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            Bundle bundle = new Bundle();
            bundle.putInt("position", mFragments.size());
            bundle.putParcelable("CompanyDepartmentBean", department);
            SelectDepartmentFragment newFragment = SelectDepartmentFragment.newInstance(bundle);
            newFragment.setOnMemberClickListener(this);

            mFragments.add(newFragment);
            if(hideFragment!=null)
                fragmentTransaction.hide(hideFragment);
            currentFragment = mFragments.get(mFragments.size()-1);
            fragmentTransaction
                    .add(R.id.container, currentFragment);
            fragmentTransaction.commit();
            hideFragment = currentFragment;
        } catch (Exception exception){
            WillLogger.e("addDepartmentFragment", exception.getMessage());
        }

    }

    /**
     * Pops back to the fragment at position: every fragment above it is removed from the top down,
     * each in its own transaction, and then that fragment is shown and made current. With 3
     * fragments and position 1, only index 2 is removed. Nothing happens if position is not below
     * the stack size.
     */
    private void removeDepartmentFragment(int position){
        try {
            if(mFragments.size()>position){
                for(int i=mFragments.size()-1; i>position; i--) {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.remove(mFragments.get(i));
                    fragmentTransaction.commit();
                    mFragments.remove(i);
                }

                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                currentFragment = mFragments.get(position);
                fragmentTransaction
                        .show(currentFragment);
                fragmentTransaction.commit();
                hideFragment = currentFragment;
            }
        } catch (Exception exception){
            WillLogger.e("removeDepartmentFragment", exception.getMessage());
        }

    }

    @Override
    public void onClick(View view) {
        int variable = view.getId();
        // The title bar's back icon is matched by id; the other views are matched by reference.
        if(variable== R.id.iv_back){
            finish();
        } else if(view==mReturnLast){
            returnLast();
        } else if(view==mConfirm){
            if(mDepartment==null){
                ToastUtil.showLong(AppUtils.getApp(), "请重试");
                return;
            }
            // When 未分组 is offered, this list includes it, so it is empty only when the tree has no
            // departments and that entry was not added; that case returns an empty name with id 0
            // and level 0.
            ArrayList<CompanyDepartmentBean> children = mDepartment.children;
            if(children==null || children.size()==0) {
                if(showNoDept){
                    mSelectNoDepartmentDialog.showDilaog(getSupportFragmentManager(), "mSelectNoDepartmentDialog");
                } else {
                    setResultData("", 0, 0);
                }
            } else {
                // The checks run in this order: without the 未分组 option a selection is required; a
                // non-leaf pick gets the warning before anything else; with the 未分组 option, no
                // selection means moving to 未分组.
                if(!showNoDept && selectedId==0){
                    ToastUtil.showLong(AppUtils.getApp(), "请选择团队/部门");
                    return;
                }
                if(hasChild){
                    mTipDialog.showDilaog(getSupportFragmentManager(), "mTipDialog");
                    return;
                }
                if(showNoDept && selectedId==0) {
                    mSelectNoDepartmentDialog.showDilaog(getSupportFragmentManager(), "mSelectNoDepartmentDialog");
                } else {
                    setResultData(name, selectedId, level);
                }
            }
        } else if(view == tvSearch){
            // An empty query brings the tree back, and anything else is sent to the search
            // presenter; the keyboard is hidden in both cases.
            String trim = etSearch.getText().toString().trim();
            if (TextUtils.isEmpty(trim)) {
                llSearchData.setVisibility(View.GONE);
                container.setVisibility(View.VISIBLE);
            } else {
                mSearchDepartmentPresenter.searchDepartment(company_id, trim);
            }
            KeyboardUtils.hideSoftInput(etSearch);
        } else if (view == ivClear) {
            // Clearing the text also drops the search overlay and shows the tree again.
            etSearch.setText("");
            llSearchData.setVisibility(View.GONE);
            container.setVisibility(View.VISIBLE);
            KeyboardUtils.hideSoftInput(etSearch);
        }
    }

    /**
     * Goes back one level by keeping fragments up to index size-2. If more than one level remains
     * afterwards, the last name is dropped and the title shows the new top's name. Example: with 3
     * fragments [root, A, B], B is popped and the title becomes A. With 2 fragments the root is
     * shown again, the return button hides and the title is reset.
     */
    private void returnLast(){
        int i = mFragments.size();
        removeDepartmentFragment(i-2);
        if(i-1>1) {
            mReturnLast.setVisibility(View.VISIBLE);
            nameList.remove(nameList.size()-1);
            mName.setText(nameList.get(nameList.size()-1));
        } else {
            mReturnLast.setVisibility(View.GONE);
            mName.setText("选择团队/部门");
        }
    }

    @Override
    public void onDepartmentSelected(CompanyDepartmentBean department) {
        //部门选择，全局只能有一个选中的
        if(department.selected){
            this.name = department.name;
            this.level = department.level;
            this.selectedId = department.id;
        } else {
            this.name = "";
            this.level = 0;
            this.selectedId = 0;
        }
        //是否有下级部门
        if(department.selected && department.children!=null && department.children.size()>0){
            hasChild = true;
        } else {
            hasChild = false;
        }
    }

    @Override
    public void onNextDepartmentClick(CompanyDepartmentBean department) {
        addDepartmentFragment(department);
        mReturnLast.setVisibility(View.VISIBLE);
        mName.setText(nameList.get(nameList.size()-1));
    }

    /**
     * The caller reads the extras "name", "id" and "level" under RESULT_OK, and the screen closes
     * right away.
     */
    private void setResultData(String name, int id, int level){
        Intent intent = new Intent();
        intent.putExtra("name", name);
        intent.putExtra("id", id);
        intent.putExtra("level", level);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void searchDepartmentSuccess(List<SearchDepartmentBean> beans) {
        mSearchDepartmentListAdapter.clear();
        mSearchDepartmentListAdapter.addAll(beans);
        llSearchData.setVisibility(View.VISIBLE);
        container.setVisibility(View.GONE);
        if (mSearchDepartmentListAdapter.getAllData().size() == 0) {
            rvSearchData.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            rvSearchData.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void searchDepartmentFailed() {

    }
}
