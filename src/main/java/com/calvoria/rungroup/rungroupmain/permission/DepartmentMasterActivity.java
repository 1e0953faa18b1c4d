/*
 * Lists the departments under one parent department of a company, each row holding its admins, and
 * lets the user add or change an admin in a row. GetDepartmentMasterPresenter is asked once at
 * start, and again whenever the load-more footer shows or is tapped, and each result is appended
 * to the adapter. A tap in a row reaches updateDepartment, which remembers the row and opens
 * ChildMasterAddActivity. Changes come back as EventAddDepartmentMaster events on the EventBus and
 * are written straight into that remembered row's dept_admin list. The subscription runs from
 * initData until onDestroy, which also releases the presenter.
 */
package com.calvoria.rungroup.rungroupmain.permission;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.rungroup.rungroupmain.permission.adapter.DepartmentMasterListAdapter;
import com.calvoria.rungroup.rungroupmain.permission.adapter.DepartmentMasterListViewHolder;
import com.calvoria.rungroup.rungroupmain.permission.bean.DepartmentMasterListBean;
import com.calvoria.rungroup.rungroupmain.permission.bean.EventAddDepartmentMaster;
import com.calvoria.rungroup.rungroupmain.permission.bean.RunGroupPersonPermissionBean;
import com.calvoria.rungroup.rungroupmain.permission.presenter.GetDepartmentMasterPresenter;
import com.calvoria.rungroup.rungroupmain.permission.view.IGetDepartmentMasterView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 设置部门管理员
 */
public class DepartmentMasterActivity extends BaseActivity implements View.OnClickListener, IGetDepartmentMasterView,DepartmentMasterListViewHolder.OnDepartmentChangeListener{


    private CommonTitleView mTitleView;
    private EasyRecyclerView rvList;
    private int companyId;
    private int parentDepartmentId;
    private DepartmentMasterListAdapter mDepartmentMasterListAdapter;
    private GetDepartmentMasterPresenter mGetDepartmentMasterPresenter;
    private List<DepartmentMasterListBean> mDepartmentMasterList = new ArrayList<>();

    /**
     * Row index from the most recent updateDepartment call. onEvent applies every change to this
     * row, so an event always edits the row that was tapped last.
     */
    private int mPosition;

    public static void startAct(Context context,int companyId,int departmentId){
        Intent intent = new Intent(context, DepartmentMasterActivity.class);
        intent.putExtra("companyId", companyId);
        intent.putExtra("departmentId", departmentId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_department_master;
    }

    @Override
    public void initData() {
        // A missing extra falls back to the field's current value, which is 0 before initData
        // runs.
        companyId = getIntent().getIntExtra("companyId",companyId);
        parentDepartmentId = getIntent().getIntExtra("departmentId",parentDepartmentId);
        mTitleView.setTitleText("设置部门管理员");
        mDepartmentMasterListAdapter = new DepartmentMasterListAdapter(this,companyId,this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mDepartmentMasterListAdapter);
        mGetDepartmentMasterPresenter = new GetDepartmentMasterPresenter(this);
        mGetDepartmentMasterPresenter.getDepartmentMaster(companyId,parentDepartmentId);
        // Registration comes after the adapter is built, because onEvent reads rows from it.
        EventBusUtil.registerEventBus(this);
        mDepartmentMasterListAdapter.setNoMore(R.layout.view_nomore);
        // Showing and tapping the footer both repeat the same request with the same ids. Whatever
        // comes back is added through getDepartmentMasterSuccess.
        mDepartmentMasterListAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                mGetDepartmentMasterPresenter.getDepartmentMaster(companyId,parentDepartmentId);
            }

            @Override
            public void onMoreClick() {
                mGetDepartmentMasterPresenter.getDepartmentMaster(companyId,parentDepartmentId);

            }
        });
    }

    @Override
    public void initEvent() {
        mTitleView.setBackListener(this);
    }

    @Override
    public void initView() {
        mTitleView = findViewById(R.id.title_view);
        rvList = findViewById(R.id.rvList);
    }

    /**
     * 获得分配部门管理员
     * @param list
     */
    @Override
    public void getDepartmentMasterSuccess(List<DepartmentMasterListBean> list) {
        // addAll appends rather than replaces, so each response adds rows after those already
        // shown.
        mDepartmentMasterListAdapter.addAll(list);
    }

    @Override
    public void onClick(View v) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.iv_back)
            finish();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unRegisterEventBus(this);
        // The presenter is released only when initData created it. Unregistering first stops
        // events from reaching a screen that is being torn down.
        if (mGetDepartmentMasterPresenter != null)
            mGetDepartmentMasterPresenter.onDestroy();
    }

    @Subscribe
    public void onEvent(final EventAddDepartmentMaster event) {
        // EventBus's default @Subscribe delivers on the posting thread, so posting to the list
        // view moves the edit and the refresh onto the UI thread.
        rvList.post(new Runnable() {
            @Override
            public void run() {
                // Events for another parent department are ignored. Only the screen showing that
                // department level edits its rows.
                if (event.parentDept == parentDepartmentId ) {

                    // operate 0 appends the bean, 1 copies dept_auth, userid and realname onto the
                    // admin at childIndex, and 2 removes it. Example: with admins [A, B] and
                    // childIndex 1, operate 1 rewrites B in place and operate 2 leaves [A].
                    if (event.operate == 0)
                        mDepartmentMasterListAdapter.getItem(mPosition).dept_admin.add(event.permissionBean);
                    if (event.operate== 1) {
                        mDepartmentMasterListAdapter.getItem(mPosition).dept_admin.get(event.childIndex).dept_auth = event.permissionBean.dept_auth;
                        mDepartmentMasterListAdapter.getItem(mPosition).dept_admin.get(event.childIndex).userid = event.permissionBean.userid;
                        mDepartmentMasterListAdapter.getItem(mPosition).dept_admin.get(event.childIndex).realname = event.permissionBean.realname;
                    }
                    if (event.operate== 2) {
                        mDepartmentMasterListAdapter.getItem(mPosition).dept_admin.remove(event.childIndex);
                    }
                    // The edit changed the item object rather than going through the adapter, so
                    // every row is redrawn to show it.
                    mDepartmentMasterListAdapter.notifyDataSetChanged();
                }


            }
        });
    }

    /**
     * 设置管理员
     */
    @Override
    public void updateDepartment(RunGroupPersonPermissionBean permissionBean, int position, int childPosition) {
        // Stored before launching so the returning event lands on this row.
        mPosition = position;
        // 3 when no admin bean was tapped, 4 when an existing one is being changed.
        int operate = 3;
        if (permissionBean != null){
            //修改部门管理员
            operate = 4;
        }

        // The row's department id, the parent id and childPosition go along. onEvent later expects
        // event.childIndex to address an admin in this same row for operate 1 and 2.
        ChildMasterAddActivity.startAct(getActivity(),operate,companyId,mDepartmentMasterListAdapter.getItem(position).id,parentDepartmentId,childPosition,permissionBean);
    }

}
