/*
 * Shows a paged list of one company's activities, keeping only those whose status equals the
 * "state" argument. Loads come from the lazy first load, pull-to-refresh, the adapter's load-more
 * and a create-activity event. All of them go through CompanyActivePresenter.myActivity, which
 * holds the page number, and refresh and the event reset it to 1 and clear the adapter first. Each
 * response is filtered, its activity ids are reported to StatisticsPresenter, and matching rows
 * are appended. A page that returns items but no matches asks for the next page straight away.
 */
package com.calvoria.rungroup.rungroupmain.main.fragment;

import android.app.Activity;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.calvoria.find.R;
import com.calvoria.rungroup.rungroupmain.main.adapter.CompanyActiveAdapter;
import com.calvoria.rungroup.rungroupmain.main.bean.MyActivityBean;
import com.calvoria.rungroup.rungroupmain.main.presenter.CompanyActivePresenter;
import com.calvoria.rungroup.rungroupmain.main.view.ICompanyActiveView;
import com.calvoria.zbase.base.BaseLazyFragment;
import com.calvoria.zbase.bean.eventbus.EventCreateActive;
import com.calvoria.zbase.statistics.StatisticsPresenter;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.SizeUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class RunGroupMoreActiveListFragment extends BaseLazyFragment implements ICompanyActiveView,
        RecyclerArrayAdapter.OnLoadMoreListener {
    private EasyRecyclerView mRvList;
    private CompanyActiveAdapter mCompanyActiveAdapter;
    private CompanyActivePresenter mCompanyActivePresenter;
    private StatisticsPresenter mStatisticsPresenter;
    /**
     * Status read from the arguments. Only activities whose status equals it are shown.
     */
    private int state;
    /**
     * Stops pull-to-refresh from starting a second request while one is pending. Both
     * myActivitySuccess and myActivityFailed set it back to true.
     */
    private boolean requestActiveFinished = true;

    /**
     * Company id from the arguments, passed unchanged to every myActivity call.
     */
    private int companyid;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rungroup_tab_more_active;
    }

    @Override
    public void inVisiableLoad() {
        // Requests whatever page the presenter currently holds. Unlike the refresh listener, it
        // neither clears the adapter nor resets the page.
        mCompanyActivePresenter.myActivity(companyid);

    }


    @Override
    public void init() {
        mRvList = (EasyRecyclerView) getView().findViewById(R.id.list);
    }

    @Override
    public void initData() {
        // Bundle.getInt returns 0 for a missing key, so an absent "state" filters for status 0.
        state = getArguments().getInt("state");
        companyid = getArguments().getInt("companyid");
        mCompanyActiveAdapter = new CompanyActiveAdapter(requireContext());
        mRvList.setLayoutManager(new LinearLayoutManager(requireContext()));
        mRvList.setAdapter(mCompanyActiveAdapter);
        mCompanyActiveAdapter.setNoMore(R.layout.view_nomore);
        SpaceDecoration mItemDecoration = new SpaceDecoration(SizeUtils.dp2px(10f));
        mItemDecoration.setPaddingEdgeSide(false);
        mRvList.addItemDecoration(mItemDecoration);
        mCompanyActivePresenter = new CompanyActivePresenter(this);
        // Registration is needed for onEvent to fire and is undone in onDestroy.
        EventBusUtil.registerEventBus(this);
        mStatisticsPresenter = new StatisticsPresenter(null);

    }

    @Override
    public void initEvent() {
        // Registers this fragment as the load-more listener, so onLoadMore runs when the list
        // reaches the more view.
        mCompanyActiveAdapter.setMore(R.layout.view_more,  this);
        mRvList.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (requestActiveFinished) {
                    requestActiveFinished = false;
                    // Clearing before the page-1 request keeps fresh results from being appended
                    // to the old rows.
                    mCompanyActiveAdapter.clear();
                    mCompanyActivePresenter.setPage(1);
                    mCompanyActivePresenter.myActivity(companyid);
                }
            }
        });
    }

    @Override
    public void myActivitySuccess(List<MyActivityBean> myActivityBeans) {
        requestActiveFinished = true;
        List<MyActivityBean> activityBeans = new ArrayList<>();
        // Filters by status. For example, with state 2 a page of statuses [1, 2, 2] keeps two
        // rows.
        for (MyActivityBean activityBean : myActivityBeans) {
            if (activityBean.status == state) {
                activityBeans.add(activityBean);
            }
        }

        if (activityBeans.size() > 0) {
            // Builds a comma-joined id list, skipping ids of 0 or below. Ids 5, 0, 9 give "5,9,",
            // and the substring below drops the trailing comma to send "5,9".
            String activityIDs = "";
            for (MyActivityBean items : activityBeans) {
                if (items.id > 0) {
                    activityIDs += items.id + ",";
                }
            }

            if (activityIDs.length() > 0) {
                System.out.println("更多运动团活动统计：" + activityIDs.substring(0, activityIDs.length() - 1));
                mStatisticsPresenter.statisticsData(4, "1", activityIDs.substring(0, activityIDs.length() - 1));
            }
        }
        // This repeats page after page until a page has a match or comes back empty. An empty page
        // skips this branch and falls through to the empty-view check.
        if (activityBeans.isEmpty() && !myActivityBeans.isEmpty()) {
            // The presenter moves to the next page only after this callback returns, so the
            // request for it is posted.
            mRvList.post(new Runnable() {
                @Override
                public void run() {
                    mCompanyActivePresenter.myActivity(companyid);
                }
            });
            return;
        }
        // Appends, so rows from earlier pages stay in place.
        mCompanyActiveAdapter.addAll(activityBeans);
        // The empty view depends on the adapter's total, not this page. An empty page shows it
        // only if nothing was loaded before.
        if (mCompanyActiveAdapter.getAllData().size() == 0) {
            mRvList.showEmpty();
        }
    }

    @Override
    public void myActivityFailed() {
        // A failure only reopens the refresh guard. The adapter and the page number are left as
        // they are.
        requestActiveFinished = true;
    }

    @Override
    public void unJoinCompany() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCompanyActivePresenter != null) {
            mCompanyActivePresenter.onDestroy();
        }
        EventBusUtil.unRegisterEventBus(this);
    }


    @Subscribe
    public void onEvent(EventCreateActive eventCreateActive) {
        // Does the same reset as pull-to-refresh, but neither checks nor sets
        // requestActiveFinished.
        mCompanyActiveAdapter.clear();
        mCompanyActivePresenter.setPage(1);
        mCompanyActivePresenter.myActivity(companyid);

    }

    @Override
    public void onLoadMore() {
        // No page change is made here. The presenter is relied on to track which page comes next.
        mCompanyActivePresenter.myActivity(companyid);
    }


}
