/*
 * Lists the splash-ad entries of one company for one status, with pull-to-refresh and paged
 * loading, and lets each row be edited, deleted, given up, resumed or stopped. initData reads
 * company_id and status from the fragment arguments and builds the adapter and
 * GetRungroupSplashListPresenter. The lazy first load, load-more and refresh all call the same
 * presenter fetch, and the results arrive in getSplashList. Each row action except edit opens a
 * confirm dialog whose confirm button calls the presenter, and every success callback reloads
 * through onRefresh.
 */
package com.calvoria.rungroup.rungroupmain.main.fragment;

import android.app.Activity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.rungroup.rungroupmain.main.CreateSplashAdActivity;
import com.calvoria.rungroup.rungroupmain.main.adapter.SplashListAdapter;
import com.calvoria.rungroup.rungroupmain.main.presenter.GetRungroupSplashListPresenter;
import com.calvoria.rungroup.rungroupmain.main.view.IRungroupSplashView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BaseLazyFragment;
import com.calvoria.zbase.bean.RunGroupDetailBean;
import com.calvoria.zbase.bean.ToSplashListEventBus;
import com.calvoria.zbase.bean.WillSplashADBean;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class SplashListFragment extends BaseLazyFragment implements IRungroupSplashView, RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, SplashListAdapter.OnOperateListener {

    /**
     * Read from the "status" argument. It is sent with every fetch, passed to the adapter's
     * constructor, and decides whether onEvent reloads.
     */
    private int status;
    private int company_id;

    private SplashListAdapter mAdapter;
    private EasyRecyclerView mRvList;

    private GetRungroupSplashListPresenter mPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_splash_list;
    }

    @Override
    public void getSplashList(List<WillSplashADBean> lists) {
        // Pages are appended. The empty view shows only when the adapter holds no rows at all
        // after appending, so an empty later page leaves the earlier rows visible.
        mAdapter.addAll(lists);
        if (mAdapter.getAllData().size() == 0) {
            mRvList.showEmpty();
        }
    }

    @Override
    public void initEvent() {
        mRvList.setRefreshListener(this);
    }

    @Override
    public void inVisiableLoad() {
        // This first fetch uses mPresenter and the arguments read in initData, so initData must
        // already have run.
        mPresenter.getRungroupSplashList(company_id, status);

    }

    @Override
    public void init() {
        mRvList = getView().findViewById(R.id.list);
    }

    @Override
    public void initData() {
        company_id = getArguments().getInt("company_id");
        status = getArguments().getInt("status");
        mRvList.setLayoutManager(new LinearLayoutManager(getLifecycleActivity()));
        mAdapter = new SplashListAdapter(requireContext(), status,this);
        mAdapter.setNoMore(R.layout.view_nomore);
        mRvList.setAdapter(mAdapter);
        mRvList.setEmptyView(R.layout.view_empty_clubapply_persons);
        // Reaching the "more" footer calls onLoadMore. setNoMore supplies the footer shown once no
        // further page is loaded.
        mAdapter.setMore(R.layout.view_more, this);
        mPresenter = new GetRungroupSplashListPresenter(this);
        // Registered here and unregistered in onDestroy, so onEvent only receives events between
        // those two points.
        EventBusUtil.registerEventBus(this);
    }

    @Override
    public void setAdvDeleteSuccess() {
        onRefresh();
    }

    @Override
    public void setAdvIsUseSuccess() {
        onRefresh();
    }

    @Override
    public void setGiveUpSuccess() {
        onRefresh();
    }

    @Subscribe
    public void onEvent(ToSplashListEventBus bean) {
        // Only lists whose status is 1 or 3 reload; any other status ignores the event.
        if (status == 1 || status == 3) {
            onRefresh();
        }
    }

    @Override
    public void onLoadMore() {
        // Unlike onRefresh, this does not reset the page, so the fetch relies on the presenter's
        // own page state.
        mPresenter.getRungroupSplashList(company_id, status);

    }

    @Override
    public void onRefresh() {
        // Clearing first and setting page 1 means the reply appends onto an empty list and the
        // reload starts from the first page.
        mAdapter.clear();
        mPresenter.setPage(1);
        mPresenter.getRungroupSplashList(company_id, status);

    }

    @Override
    public void onCancelPreview(int position) {
        CommonConfirmDialog mConfirmDlg = new CommonConfirmDialog();
        CommonConfirmDialog.InitBean bean = new CommonConfirmDialog.InitBean(
                "温馨提示"
                , "放弃审核后，该条审核的内容将被标记为无效记录，确定放弃审核吗？",
                "放弃审核", "我再想想"
        );
        mConfirmDlg.initData(bean);

        mConfirmDlg.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is looked up when confirm is tapped, using the position captured when
                // the dialog opened. The success callback then reloads the list through onRefresh.
                mPresenter.setGiveUp(company_id, mAdapter.getItem(position).id);
                mConfirmDlg.dismiss();
            }
        });
        mConfirmDlg.show();
    }

    @Override
    public void onDelete(int position) {
        CommonConfirmDialog mConfirmDlg = new CommonConfirmDialog();
        CommonConfirmDialog.InitBean bean = new CommonConfirmDialog.InitBean(
                "温馨提示"
                , "操作删除后，该条审核的内容将被删除，确定删除吗？",
                "确定删除", "我再想想"
        );
        mConfirmDlg.initData(bean);

        mConfirmDlg.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.setAdvDelete(company_id, mAdapter.getItem(position).id);
                mConfirmDlg.dismiss();
            }
        });
        mConfirmDlg.show();
    }

    @Override
    public void onResumeUse(int position) {
        CommonConfirmDialog mConfirmDlg = new CommonConfirmDialog();
        CommonConfirmDialog.InitBean bean = new CommonConfirmDialog.InitBean(
                "温馨提示"
                , "操作恢复后，该条内容将按时正常展示，确定恢复吗？",
                "确定恢复", "我再想想"
        );
        mConfirmDlg.initData(bean);

        mConfirmDlg.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resume sends 1 as the third argument, and onStopUse sends 2 in the same call.
                mPresenter.setAdvIsUse(company_id, mAdapter.getItem(position).id, 1);
                mConfirmDlg.dismiss();
            }
        });
        mConfirmDlg.show();
    }

    @Override
    public void onStopUse(int position) {
        CommonConfirmDialog mConfirmDlg = new CommonConfirmDialog();
        CommonConfirmDialog.InitBean bean = new CommonConfirmDialog.InitBean(
                "温馨提示"
                , "操作停用后，该条内容将不会按时正常展示，确定停用吗？",
                "确定停用", "我再想想"
        );
        mConfirmDlg.initData(bean);

        mConfirmDlg.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.setAdvIsUse(company_id, mAdapter.getItem(position).id, 2);
                mConfirmDlg.dismiss();
            }
        });
        mConfirmDlg.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mPresenter is still null if initData never ran, hence the check.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        EventBusUtil.unRegisterEventBus(this);
    }

    @Override
    public void onEdit(int i) {
        RunGroupDetailBean rungroup = BaseApplication.instance().getCurrentRunGroupInfo();
        // vip_type falls back to 0 when no current run group info is set. The row's bean is passed
        // along with a final argument of 1.
        CreateSplashAdActivity.startAct(requireContext(), company_id, rungroup != null ? rungroup.vip_type : 0, mAdapter.getItem(i), 1);
    }


}
