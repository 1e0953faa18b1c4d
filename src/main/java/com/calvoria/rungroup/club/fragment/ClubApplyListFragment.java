/*
 * Shows a paged list of club join applications for one status and lets the user approve or reject
 * each one. Loading starts when the fragment first becomes visible: a waiting dialog opens and the
 * presenter is asked for a page. The presenter answers through getApplyPersonList or
 * getApplyPersonListFailed. Pull-to-refresh clears the adapter and resets the presenter to page 1,
 * and load-more asks for the next page. An approve or reject tap stores the operation and row,
 * sends the audit, and on success removes the row and reloads from page 1.
 */
package com.calvoria.rungroup.club.fragment;

import android.app.Activity;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.rungroup.club.ClubApplyListActivity;
import com.calvoria.rungroup.club.adapter.ClubApplyListAdapter;
import com.calvoria.rungroup.rungroupmain.manage.presenter.ApplyClubListPresenter;
import com.calvoria.rungroup.rungroupmain.manage.view.IApplyClubListView;
import com.calvoria.zbase.base.BaseLazyFragment;
import com.calvoria.zbase.bean.ClubApplyListResultBean;
import com.calvoria.zbase.bean.ClubMemberListBean;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;

public class ClubApplyListFragment extends BaseLazyFragment implements IApplyClubListView, ClubApplyListAdapter.OnClubApplyOperateListener, RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    private EasyRecyclerView mRvList;
    private ClubApplyListAdapter mAdapter;
    private ApplyClubListPresenter mPresenter;
    private String message;//提示消息
    /**
     * Audit code sent with the request, 1 to approve and 3 to reject, read again in
     * auditRequestSuccess to choose the wording.
     */
    private int mOperate;
    /**
     * Passed to the adapter and to every list request; status 0 also updates the host activity's
     * review counter.
     */
    private int mStatus;
    private int company_id, club_id;
    /**
     * Row of the pending audit, kept here because the success callback carries no position.
     */
    private int mPosition;

    @Override
    public void init() {
        mRvList = (EasyRecyclerView) getView().findViewById(R.id.list);
    }

    @Override
    public void initData() {
        // Bundle.getInt returns 0 for a missing key, so an absent "status" behaves like status 0.
        mStatus = getArguments().getInt("status");
        company_id = getArguments().getInt("companyid");
        club_id = getArguments().getInt("club_id");

        mRvList.setLayoutManager(new LinearLayoutManager(getLifecycleActivity()));
        mAdapter = new ClubApplyListAdapter(getLifecycleActivity(), mStatus, this);
        mAdapter.setNoMore(R.layout.view_nomore);
        mRvList.setAdapter(mAdapter);
        mRvList.setEmptyView(R.layout.view_empty_clubapply_persons);
        mPresenter = new ApplyClubListPresenter(this);
        // Registers this fragment as load-more listener, so scrolling to the footer calls
        // onLoadMore.
        mAdapter.setMore(R.layout.view_more, this);
    }

    @Override
    public void initEvent() {
        mRvList.setRefreshListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_apply_club_person_list;
    }

    @Override
    public void inVisiableLoad() {
        // The dialog is dismissed in whichever list callback runs.
        LoadingDialogUtil.getInstance().showCancelWaitingDialog(getLifecycleActivity(), "");
        mPresenter.getApplyPersonList(company_id, club_id, mStatus);
    }

    @Override
    public void getApplyPersonList(ClubApplyListResultBean bean) {
        if (bean == null)
            return;
        // Results are appended, so pages accumulate until onRefresh clears them.
        mAdapter.addAll(bean.list);
        if (mAdapter.getAllData().size() == 0){
            mRvList.showEmpty();
        }
        LoadingDialogUtil.getInstance().dismiss();
        if (mStatus == 0){
            // The cast works only when the host is ClubApplyListActivity; any other host or
            // exception is caught and printed, so the list still shows.
            try {
                ((ClubApplyListActivity) getLifecycleActivity()).refreshReviewNumber(bean.shenqing);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void getApplyPersonListFailed() {
        // The empty view shows only when nothing has been loaded yet, so a failed later page keeps
        // the rows already shown.
        if (mAdapter.getAllData().size() == 0){
            mRvList.showEmpty();
        }
        LoadingDialogUtil.getInstance().dismiss();
    }

    @Override
    public void onLoadMore() {
        mPresenter.getApplyPersonList(company_id, club_id, mStatus);
    }

    @Override
    public void onRefresh() {
        // Clearing before resetting to page 1 keeps the reloaded first page from being appended
        // after old rows.
        mAdapter.clear();
        mPresenter.setPage(1);
        mPresenter.getApplyPersonList(company_id, club_id, mStatus);
    }

    @Override
    public void onAgreeClick(int position) {
        mOperate = 1;
        mPosition = position;
        // Skips a stale position, for example position 5 when only 3 items are loaded, so no audit
        // is sent.
        if (mAdapter != null && mAdapter.getAllData().size() > mPosition){
            LoadingDialogUtil.getInstance().showCancelWaitingDialog(getLifecycleActivity(), "");
            mPresenter.auditRequest(company_id, club_id, mAdapter.getItem(position).user_id, mOperate);
        }
    }

    @Override
    public void onRefuseClick(int position) {
        mOperate = 3;
        mPosition = position;
        if (mAdapter != null && mAdapter.getAllData().size() > mPosition){
            LoadingDialogUtil.getInstance().showCancelWaitingDialog(getLifecycleActivity(), "");
            mPresenter.auditRequest(company_id, club_id, mAdapter.getItem(position).user_id, mOperate);
        }
    }

    @Override
    public void auditRequestSuccess() {
        // Checked again because the list can change between tap and response, for example after a
        // refresh clears it.
        if (mAdapter != null && mAdapter.getAllData().size() > mPosition){
            LoadingDialogUtil.getInstance().dismiss();
            if (mOperate == 1){
                message = "你通过了";
            }else {
                message = "你拒绝了";
            }
            // The username is read before remove, because removing shifts later rows up.
            message += mAdapter.getItem(mPosition).username + "的加入申请";
            mAdapter.remove(mPosition);
            // After the row is removed, the whole list is cleared and reloaded from page 1 so
            // counts and order match the server.
            onRefresh();
        }
    }

    @Override
    public void auditRequestFailed() {
        LoadingDialogUtil.getInstance().dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is null if the fragment is destroyed before initData ran.
        if (mPresenter != null){
            mPresenter.onDestroy();
        }
    }
}
