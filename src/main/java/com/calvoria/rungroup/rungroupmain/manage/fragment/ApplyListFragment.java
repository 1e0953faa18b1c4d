/*
 * Shows a list of applicants to a run group and lets the user accept or refuse each one. The
 * presenter fetches pages into the adapter and reports back through the success and failure
 * callbacks, which close the loading dialog. An accept or refuse click stores the row position and
 * the operation in fields before the audit request is sent. The later success callback reads those
 * fields to build the toast text and remove the same row. Pull-to-refresh clears the adapter and
 * resets the presenter to page 1, while reaching the end of the list asks the presenter for more.
 */
package com.calvoria.rungroup.rungroupmain.manage.fragment;

import android.app.Activity;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.rungroup.rungroupmain.manage.adapter.ApplyPersonListAdapter;
import com.calvoria.rungroup.rungroupmain.manage.adapter.ApplyPersonListViewHolder;
import com.calvoria.rungroup.rungroupmain.manage.bean.ApplyPersonListBean;
import com.calvoria.rungroup.rungroupmain.manage.presenter.ApplyPersonListPresenter;
import com.calvoria.rungroup.rungroupmain.manage.view.IApplyPersonListView;
import com.calvoria.zbase.base.BaseLazyFragment;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;

import java.util.List;

public class ApplyListFragment extends BaseLazyFragment implements IApplyPersonListView, ApplyPersonListViewHolder.OnBtnClickListener, RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    private EasyRecyclerView mRvList;
    private ApplyPersonListAdapter mAdapter;
    private ApplyPersonListPresenter mPresenter;
    /**
     * Read from the arguments and passed both to the adapter and to every list request.
     */
    private int mStatus;
    private int company_id;
    /**
     * Set to the size of the most recent list returned, then compared with the presenter page
     * after an audit to decide whether to fetch again.
     */
    private int totalPage;
    /**
     * Row index of the pending audit, shared between the click handlers and auditRequestSuccess;
     * each click overwrites it.
     */
    private int mPosition;
    private int mOperate; // 1 同意   2 拒绝
    private String message;  // 弹出message

    @Override
    public int getLayoutId() {
        return R.layout.fragment_apply_list;
    }

    @Override
    public void init() {
        mRvList = getView().findViewById(R.id.list);
    }

    @Override
    public void initData() {
        mStatus = getArguments().getInt("status");
        company_id = getArguments().getInt("companyid");
        mRvList.setLayoutManager(new LinearLayoutManager(getLifecycleActivity()));
        mAdapter = new ApplyPersonListAdapter(getLifecycleActivity(), mStatus, this);
        mRvList.setAdapter(mAdapter);
        mRvList.setEmptyView(R.layout.view_empty_rungroup_apply);
        mPresenter = new ApplyPersonListPresenter(this);
        // Footer layouts for the end of data and for loading more; reaching the more footer calls
        // onLoadMore.
        mAdapter.setNoMore(R.layout.view_nomore);
        mAdapter.setMore(R.layout.view_more, this);
    }

    @Override
    public void initEvent() {
        mRvList.setRefreshListener(this);
    }

    @Override
    public void inVisiableLoad() {
        // Runs when the fragment becomes visible; the cancellable wait dialog stays until a
        // success or failure callback dismisses it.
        LoadingDialogUtil.getInstance().showCancelWaitingDialog(getLifecycleActivity(), "");
        mPresenter.getApplyPersonList(company_id, mStatus);
    }

    /**
     *  请求成功
     * */
    @Override
    public void getApplyPersonListSuccess(List<ApplyPersonListBean> list) {
        // A null list only closes the dialog and leaves the current rows as they are.
        if (list == null) {
            LoadingDialogUtil.getInstance().dismiss();
            return;
        }
        totalPage = list.size();
        // Appends rather than replaces, since this callback serves the first load, load-more and
        // refresh alike; refresh clears the rows first.
        mAdapter.addAll(list);
        if (mAdapter.getAllData().size() == 0)
            mRvList.showEmpty();
        LoadingDialogUtil.getInstance().dismiss();
    }

    /**
     *  请求失败
     * */
    @Override
    public void getApplyPersonListFailed() {
        if (mAdapter.getAllData().size() == 0)
            mRvList.showEmpty();
        LoadingDialogUtil.getInstance().dismiss();
    }

    /**
     *  同意
     * */
    @Override
    public void onAgreeClick(int position) {
        mOperate =  1;
        mPosition = position;
        // Bounds check keeps getItem from reading past the data when the list has changed since
        // the click.
        if (mAdapter != null && mAdapter.getAllData().size() > mPosition) {
            LoadingDialogUtil.getInstance().showCancelWaitingDialog(getLifecycleActivity(), "");
            mPresenter.auditRequest(company_id, mAdapter.getItem(position).userid, mAdapter.getItem(position).applyid, mOperate);
        }
    }

    /**
     *  拒绝
     * */
    @Override
    public void onRefuseClick(int position) {
        mOperate =  2;
        mPosition = position;
        if (mAdapter != null && mAdapter.getAllData().size() > mPosition) {
            LoadingDialogUtil.getInstance().showCancelWaitingDialog(getLifecycleActivity(), "");
            mPresenter.auditRequest(company_id, mAdapter.getItem(position).userid, mAdapter.getItem(position).applyid, mOperate);
        }
    }

    @Override
    public void auditRequestSuccess() {
        if (mAdapter != null && mAdapter.getAllData().size() > mPosition) {
            LoadingDialogUtil.getInstance().dismiss();
            if (mOperate == 1 )
                message = "你通过了";
            else message = "你拒绝了";
            // Example: refusing a row whose username is A gives "你拒绝了A的加入申请".
            message = message + mAdapter.getItem(mPosition).username + "的加入申请";
            ToastUtil.showLong(AppUtils.getApp(), message);
            mAdapter.remove(mPosition);
            // If fewer than 10 rows remain and the presenter page is below totalPage, another
            // fetch runs and the method returns early, leaving the empty view to the fetch
            // callbacks.
            if (mAdapter.getAllData().size()< 10 ) {
                if (mPresenter.getPage() < totalPage) {
                    mPresenter.getApplyPersonList(company_id, mStatus);
                    return;
                }
            }
            if (mAdapter.getAllData().size() == 0)
                mRvList.showEmpty();
        }
    }

    @Override
    public void auditRequestFailed() {
        // Only closes the dialog; the row stays and mPosition keeps its value until the next
        // click.
        LoadingDialogUtil.getInstance().dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null)
            mPresenter.onDestroy();
    }

    @Override
    public void onLoadMore() {
        mPresenter.getApplyPersonList(company_id, mStatus);
    }

    @Override
    public void onRefresh() {
        // Clears the rows before requesting so that addAll in the success callback starts from an
        // empty list.
        mAdapter.clear();
        mPresenter.setPage(1);
        mPresenter.getApplyPersonList(company_id, mStatus);
    }
}
