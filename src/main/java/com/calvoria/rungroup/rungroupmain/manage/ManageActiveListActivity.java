/*
 * Shows a company's activities as a paged list, loaded through ManageActiveListPresenter, which
 * reports back through lists or listsFailed. The flag requestActiveFinished gates every request
 * (the first load, pull-to-refresh, load-more and an EventCreateActive event), and either callback
 * sets it back to true. Refresh and the event first clear the adapter and reset the presenter to
 * page 1, while load-more calls getList without resetting and leaves paging to the presenter. The
 * methods need initView before initData, which uses the views, and initData before initEvent,
 * which uses the adapter. The event bus registration and the presenter are released in onDestroy.
 */
package com.calvoria.rungroup.rungroupmain.manage;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.calvoria.find.R;
import com.calvoria.rungroup.rungroupmain.main.adapter.CompanyActiveAdapter;
import com.calvoria.rungroup.rungroupmain.main.bean.MyActivityBean;
import com.calvoria.rungroup.rungroupmain.manage.presenter.ManageActiveListPresenter;
import com.calvoria.rungroup.rungroupmain.manage.view.IManageActiveListView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.bean.RunGroupBannerBean;
import com.calvoria.zbase.bean.eventbus.EventCreateActive;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.KeyboardUtils;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ManageActiveListActivity extends BaseActivity implements View.OnClickListener, IManageActiveListView {
    private CommonTitleView titleView;
    private EasyRecyclerView mRvList;
    private TextView mCreate;

    private ManageActiveListPresenter mManageActiveListPresenter;
    private CompanyActiveAdapter mCompanyActiveAdapter;
    private int companyId;
    /**
     * True while no list request is in flight; a failed request also sets it back to true, so a
     * failure never blocks later loads.
     */
    private boolean requestActiveFinished = true;
    /**
     * Read from the launching intent and only passed on, unchanged, to ActiveTypeActivity when the
     * create button is tapped.
     */
    private ArrayList<RunGroupBannerBean> bannerBeans;

    /**
     * The extra keys here must match those read in initData, or companyId falls back to 0 and
     * bannerBeans to null.
     */
    public static void startAct(Context context, int companyId, ArrayList<RunGroupBannerBean> bannerBeans) {
        Intent intent = new Intent(context, ManageActiveListActivity.class);
        intent.putExtra("companyId", companyId);
        intent.putParcelableArrayListExtra("RunGroupBannerBean", bannerBeans);
        context.startActivity(intent);
    }

    public int getLayoutId() {
        return R.layout.activity_manage_active_list;
    }

    public void initData() {
        companyId = getIntent().getIntExtra("companyId", 0);
        bannerBeans = getIntent().getParcelableArrayListExtra("RunGroupBannerBean");
        titleView.setTitleText("活动管理");
        // Passes this activity as the IManageActiveListView, whose lists and listsFailed methods
        // end each request.
        mManageActiveListPresenter = new ManageActiveListPresenter(this);
        // This first load clears requestActiveFinished until its response arrives.
        requestActiveFinished = false;
        mManageActiveListPresenter.getList(companyId);

        // The adapter is built after getList is called, so it exists before lists can add rows to
        // it.
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mCompanyActiveAdapter = new CompanyActiveAdapter(getActivity());
        mCompanyActiveAdapter.setNoMore(R.layout.view_nomore);
        mRvList.setAdapter(mCompanyActiveAdapter);
        SpaceDecoration itemDecoration = new SpaceDecoration(SizeUtils.dp2px(10));
        itemDecoration.setPaddingEdgeSide(false);
        mRvList.addItemDecoration(itemDecoration);

        EventBusUtil.registerEventBus(this);
        LoadingDialogUtil.getInstance().showCancelWaitingDialog(getActivity(), "");
    }

    public void initEvent() {
        titleView.setBackListener(this);
        mCreate.setOnClickListener(this);

        mRvList.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                if (requestActiveFinished) {
                    requestActiveFinished = false;
                    // Clearing before the page reset means the reloaded first page replaces the
                    // old rows instead of being appended below them.
                    mCompanyActiveAdapter.clear();
                    mManageActiveListPresenter.setPage(1);
                    mManageActiveListPresenter.getList(companyId);
                }
            }
        });

        mCompanyActiveAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            public void onLoadMore() {
                // Load-more shares requestActiveFinished, so it and a reload never overlap.
                if (requestActiveFinished) {
                    requestActiveFinished = false;
                    mManageActiveListPresenter.getList(companyId);
                }
            }
        });
    }

    public void initView() {
        titleView = findViewById(R.id.titleView);
        mRvList = findViewById(R.id.rv_list);
        mCreate = findViewById(R.id.create);
    }

    public void lists(List<MyActivityBean> data) {
        // Reopens the gate before adding rows, so a load-more triggered while the new rows are
        // laid out is not dropped.
        requestActiveFinished = true;
        mCompanyActiveAdapter.addAll(data);
        // Checks the adapter's total rather than this page, so an empty later page leaves earlier
        // rows on screen: with 10 rows shown and an empty page 2, the size is 10 and no empty view
        // appears.
        if (mCompanyActiveAdapter.getAllData().size() == 0) {
            mRvList.showEmpty();
        }
    }

    public void listsFailed() {
        requestActiveFinished = true;
    }

    public void onClick(View v) {
        // Hides the keyboard before the fast-click check, so it is hidden even when the click
        // itself is dropped.
        KeyboardUtils.hideSoftInput(v);
        if (FastClickUtils.isFastClick()) {
            return;
        }

        // The back icon lives inside the title view and is matched by id, while the create button
        // is matched by reference.
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v == mCreate) {
            ActiveTypeActivity.startAct(getActivity(), companyId, bannerBeans);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unRegisterEventBus(this);
        // The presenter is still null if initData never ran, hence the check.
        BasePresenter presenter = mManageActiveListPresenter;
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Subscribe
    public void onEvent(EventCreateActive eventCreateActive) {
        // If a request is already running, the event is dropped rather than queued, so the list
        // refreshes only when that request finishes.
        if (requestActiveFinished) {
            requestActiveFinished = false;
            mCompanyActiveAdapter.clear();
            mManageActiveListPresenter.setPage(1);
            mManageActiveListPresenter.getList(companyId);
        }
    }
}
