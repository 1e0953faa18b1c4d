/*
 * Shows a company's sub-administrators and opens ChildMasterAddActivity in add mode (type 1, null
 * bean) from the add button or in edit mode (type 2) from a row. The list is requested from
 * ChildMasterPresenter in every onResume, so returning from an add or delete reloads it.
 * getChildMasterSuccess replaces the adapter contents and shows the empty view when nothing came
 * back.
 */
package com.calvoria.rungroup.rungroupmain.permission;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.rungroup.rungroupmain.permission.adapter.ChildMasterGroupListAdapter;
import com.calvoria.rungroup.rungroupmain.permission.bean.RunGroupPersonPermissionBean;
import com.calvoria.rungroup.rungroupmain.permission.presenter.ChildMasterPresenter;
import com.calvoria.rungroup.rungroupmain.permission.view.IChildMasterView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.RunGroupUserBean;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.List;

/**
 * 设置子管理员
 */

public class ChildMasterGroupListActivity extends BaseActivity implements View.OnClickListener, IChildMasterView {
    private CommonTitleView mTitleView;
    private TextView mAdd;
    private int companyId;
    private EasyRecyclerView mRvList;
    private ChildMasterGroupListAdapter mAdapter;
    private ChildMasterPresenter mChildMasterPresenter;

    public static void startAct(Context mContext, int companyId) {
        Intent intent = new Intent(mContext, ChildMasterGroupListActivity.class);
        intent.putExtra("companyId", companyId);
        mContext.startActivity(intent);
    }

    @Override
    public void getChildMasterSuccess(List<RunGroupUserBean> runGroupUserBeans) {
        mAdapter.clear();
        // Clearing first makes each load replace the rows instead of appending duplicates.
        mAdapter.addAll(runGroupUserBeans);
        if (mAdapter.getAllData().size() == 0)
            mRvList.showEmpty();
    }

    @Override
    public void getChildMasterFailed() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_child_master_group_list;
    }

    @Override
    public void initData() {
        companyId = getIntent().getIntExtra("companyId", 0);
        mTitleView.setTitleText("设置子管理员");
        // Shows the empty view until the first load in onResume fills the list.
        mRvList.showEmpty();
        mAdapter = new ChildMasterGroupListAdapter(this);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setAdapter(mAdapter);
        mChildMasterPresenter = new ChildMasterPresenter(this);
    }

    @Override
    public void initEvent() {
        mTitleView.setBackListener(this);
        mAdd.setOnClickListener(this);
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                RunGroupUserBean bean = mAdapter.getItem(position);
                // Only userid and realname are copied; dept_auth stays null, so the edit screen's
                // permission flags start at 0.
                RunGroupPersonPermissionBean permissionBean = new RunGroupPersonPermissionBean();
                permissionBean.userid = bean.userid;
                permissionBean.realname = bean.realname;
                ChildMasterAddActivity.startAct(getActivity(), 2, companyId, permissionBean);
            }
        });
    }

    @Override
    public void initView() {
        mTitleView = findViewById(R.id.title_view);
        mAdd = findViewById(R.id.add);
        mRvList = findViewById(R.id.list);
    }

    @Override
    public void onClick(View v) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v == mAdd) {
            // The null bean makes the add screen start with oldUid 0 and no member shown.
            ChildMasterAddActivity.startAct(getActivity(), 1, companyId, null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mChildMasterPresenter != null) {
            mChildMasterPresenter.onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Depends on mChildMasterPresenter having been created in initData; a failed load leaves
        // the previous rows in place.
        mChildMasterPresenter.childMaster(companyId);
    }
}
