/*
 * Lists members to pick from, for three uses chosen by type: type 1 is step two of replacing the
 * primary administrator, type 2 picks a sub-administrator, and any other type, 0 included, picks a
 * department administrator. RunGroupPersonsPresenter loads the members into a paged
 * RunGroupUserAdapter. Type 3 loads the users of dept_id and every other type loads all company
 * members. Tapping a member who is not yet an administrator either opens step three (type 1) or
 * posts EventAddChildMaster and closes this screen.
 */
package com.calvoria.rungroup.rungroupmain.permission;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.rungroup.rungroupmain.main.adapter.RunGroupUserAdapter;
import com.calvoria.rungroup.rungroupmain.main.presenter.RunGroupPersonsPresenter;
import com.calvoria.rungroup.rungroupmain.main.view.IRunGroupUserView;
import com.calvoria.rungroup.rungroupmain.manage.SearchMembersActivity;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.RunGroupUserBean;
import com.calvoria.zbase.bean.eventbus.EventAddChildMaster;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.titleview.common.CommonNoBgTitleView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

//更换主管理员第二步
public class ChangeMasterStepTwoActivity extends BaseActivity implements View.OnClickListener, IRunGroupUserView, RecyclerArrayAdapter.OnLoadMoreListener {
    private CommonNoBgTitleView mTitleView;
    private EasyRecyclerView rvList;
    private RunGroupUserAdapter mAdapter;
    private RunGroupPersonsPresenter mPresenter;
    private TextView mSearch;
    private TextView mTitle;
    private TextView mDesc;
    private int companyId;
    private int type;
    private int dept_id;
    private TextView tvTip;

    /**
     * Without dept_id the extra defaults to 0 when read in initData.
     */
    public static void startAct(Context context, int type, int companyId) {
        Intent intent = new Intent(context, ChangeMasterStepTwoActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("companyId", companyId);
        context.startActivity(intent);
    }

    public static void startAct(Context context, int type, int companyId, int dept_id) {
        Intent intent = new Intent(context, ChangeMasterStepTwoActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("companyId", companyId);
        intent.putExtra("dept_id", dept_id);
        context.startActivity(intent);
    }

    @Override
    public void geRunGroupUser(List<RunGroupUserBean> bean) {
        mAdapter.addAll(bean);
        if (mAdapter.getAllData().size() == 0) {
            rvList.showEmpty();
        }
    }

    @Override
    public void geRunGroupUserFailed() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_master_step_two;
    }

    @Override
    public void initData() {
        type = getIntent().getIntExtra("type", 0);
        companyId = getIntent().getIntExtra("companyId", 0);
        dept_id = getIntent().getIntExtra("dept_id", 0);
        // For example, type 0 from a missing extra falls to the else branch and gets the
        // department-administrator texts.
        if (type == 1) {
            mTitleView.setTitleText("更换主管理员");
            mTitle.setText("第2步：选择新的主管理员");
            mDesc.setText("主账户管理员拥有管理运动团的最高权限，请谨慎修改");
        } else if (type == 2) {
            mTitleView.setTitleText("选择子管理员");
            mTitle.setText("选择需设置为子管理员的成员");
            mDesc.setText("子管理员分配权限后，则可辅助主管理员管理运动团");
        } else {
            mTitleView.setTitleText("选择部门管理员");
            mTitle.setText("选择需设置为部门管理员的成员");
            mDesc.setText("部门管理员分配权限后，则可辅助主管理员管理该部门");
        }
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts with no data; rows arrive through geRunGroupUser.
        mAdapter = new RunGroupUserAdapter(getActivity(), null);
        // The footer layouts for "loading more" and "no more"; reaching the more footer calls
        // onLoadMore.
        mAdapter.setMore(R.layout.view_more, this);
        mAdapter.setNoMore(com.calvoria.mine.R.layout.view_nomore);
        rvList.setEmptyView(R.layout.view_empty_member);
        rvList.setAdapter(mAdapter);
        mPresenter = new RunGroupPersonsPresenter(this);
        requestMember();
    }

    @Override
    public void initEvent() {
        mTitleView.setBackListener(this);
        mSearch.setOnClickListener(this);
        rvList.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh clears the rows and resets the presenter to page 1 before loading again,
                // so results are not appended to the old list.
                mAdapter.clear();
                mPresenter.setPage(1);
                requestMember();
            }
        });

        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only authtype 1 can be picked; any other value is treated as an existing
                // administrator and rejected.
                if (mAdapter.getItem(position).authtype != 1) {
                    ToastUtil.showShort(AppUtils.getApp(), "该成员已是管理员，不能重复设置");
                } else {
                    if (type == 1) {
                        RunGroupUserBean item = mAdapter.getItem(position);
                        // Passes the member's id, real name and phone so that step three can send
                        // the code to that phone.
                        ChangeMasterStepThreeActivity.startAct(getActivity(), type, companyId, item.userid, item.realname, item.phone);
                    } else {
                        // Non-type-1 uses hand the picked member back by event instead of starting
                        // a screen.
                        EventBus.getDefault().post(new EventAddChildMaster(mAdapter.getItem(position)));
                        finish();
                    }
                }
            }
        });
    }

    @Override
    public void initView() {
        mTitleView = (CommonNoBgTitleView) findViewById(R.id.title_view);
        rvList = (EasyRecyclerView) findViewById(R.id.list);
        mSearch = (TextView) findViewById(R.id.search);
        mTitle = (TextView) findViewById(R.id.title);
        mDesc = (TextView) findViewById(R.id.desc);
        tvTip = (TextView) findViewById(R.id.tvContentLengthTip);
    }

    @Override
    public void onClick(View v) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v == mSearch) {
            // Only type 3 limits the search to the department, and other types pass 0 as the
            // department.
            if (type == 3) {
                SearchMembersActivity.startAction(getActivity(), companyId, dept_id, type);
            } else {
                SearchMembersActivity.startAction(getActivity(), companyId, 0, type);
            }
        }
    }

    @Override
    public void onLoadMore() {
        // Uses the same request as the first load; which page comes next is kept in the presenter.
        requestMember();
    }

    private void requestMember() {
        if (type == 3) {
            mPresenter.getAllDepartmentUser(companyId, dept_id, "");
        } else {
            mPresenter.getRunGroupUser(1, companyId, "");
        }
    }
}
