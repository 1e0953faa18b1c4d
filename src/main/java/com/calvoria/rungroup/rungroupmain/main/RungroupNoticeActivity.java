/*
 * Shows a paged list of notices for the company id passed in the launching intent. initData reads
 * the extras and closes the screen when the id is 0. Otherwise it builds the list, creates the
 * presenter, asks for the first page and registers for events. initEvent wires the create button,
 * row clicks, load-more and pull-to-refresh. Results come back through getNoticeSuccess, which
 * appends them. Pull-to-refresh and a RefreshRungroupNoticeEventBus event both clear the list,
 * call setPage(1) and request again.
 */
package com.calvoria.rungroup.rungroupmain.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.calvoria.find.R;
import com.calvoria.rungroup.rungroupmain.main.adapter.RungroupNoticeListAdapter;
import com.calvoria.rungroup.rungroupmain.main.presenter.GetRungroupNoticePresenter;
import com.calvoria.rungroup.rungroupmain.main.view.IGetRungroupNoticeView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.RefreshRungroupNoticeEventBus;
import com.calvoria.zbase.bean.RunGroupNoticeListBean;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements IGetRungroupNoticeView, so the presenter delivers each fetched page to
 * getNoticeSuccess.
 */
public class RungroupNoticeActivity extends BaseActivity implements IGetRungroupNoticeView {

    private EasyRecyclerView rvList;
    private RungroupNoticeListAdapter mRungroupNoticeListAdapter;
    private GetRungroupNoticePresenter mGetRungroupNoticePresenter;
    private TextView tvCreate;
    private LinearLayout llBottom;
    /**
     * A value of 0 marks a missing extra, and initData then finishes the activity.
     */
    private int companyId;
    /**
     * Shows the bottom create bar and is passed on to the detail screen.
     */
    private boolean canCreate;
    private CommonTitleView titleView;
    private LinearLayout llEmpty;
    private SmartRefreshLayout refreshView;

    /**
     * The extra keys written here must match the ones initData reads.
     */
    public static void startAct(Activity activity, int company_id, boolean canCreate) {
        Intent intent = new Intent(activity, RungroupNoticeActivity.class);
        intent.putExtra("companyId", company_id);
        intent.putExtra("canCreate", canCreate);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rungroup_notice;
    }

    @Override
    public void initData() {
        companyId = getIntent().getIntExtra("companyId", 0);
        canCreate = getIntent().getBooleanExtra("canCreate", false);
        if (companyId == 0) {
            // Returning here leaves the adapter and presenter null, which is why initEvent and
            // onDestroy check for null.
            finish();
            return;
        }
        // initData relies on initView having already assigned titleView, rvList and llBottom.
        titleView.setTitleText("单位公告");
        mRungroupNoticeListAdapter = new RungroupNoticeListAdapter(this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(mRungroupNoticeListAdapter);
        // The 10dp gap is converted to pixels by SizeUtils, and the edge-side padding option is
        // turned off.
        SpaceDecoration itemDecoration = new SpaceDecoration(SizeUtils.dp2px(10.0F));
        itemDecoration.setPaddingEdgeSide(false);
        rvList.addItemDecoration(itemDecoration);
        // Sets the footer layout the adapter shows once it stops loading more.
        mRungroupNoticeListAdapter.setNoMore(R.layout.view_nomore);
        if (canCreate) {
            llBottom.setVisibility(View.VISIBLE);
        }
        mGetRungroupNoticePresenter = new GetRungroupNoticePresenter(this);
        // The first request goes out before EventBus registration, and its result arrives in
        // getNoticeSuccess.
        requestData();
        // Paired with the unregister call in onDestroy.
        EventBusUtil.registerEventBus(this);
    }

    private void requestData() {
        mGetRungroupNoticePresenter.getRungroupNotice(companyId);
    }

    @Override
    public void initEvent() {
        // initData finished early on a missing companyId, so there is no list to wire up.
        if (mRungroupNoticeListAdapter == null) {
            return;
        }
        tvCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes null where the detail screen passes the notice being edited.
                RungroupCreateNoticeActivity.startAct(getActivity(), companyId, null);
            }
        });
        mRungroupNoticeListAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // The bean at the clicked position is put into the detail intent as a parcelable
                // extra.
                RungroupNoticeDetailActivity.startAct(getActivity(), companyId, canCreate, mRungroupNoticeListAdapter.getItem(i));
            }
        });

        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // When the load-more footer is reached, the same request is sent again for the same
        // companyId, and which page comes back is left to the presenter.
        mRungroupNoticeListAdapter.setMore(R.layout.view_more_empty, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestData();
            }
        });

        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Closes the refresh header after 1000 ms, whether or not the request has
                // finished.
                refreshLayout.finishRefresh(1000);
                mGetRungroupNoticePresenter.setPage(1);
                // The list is cleared before the request because getNoticeSuccess only appends, so
                // stale rows would stay above the new first page.
                mRungroupNoticeListAdapter.clear();
                requestData();
            }
        });
    }

    @Override
    public void initView() {
        titleView = (CommonTitleView) findViewById(R.id.titleView);
        rvList = (EasyRecyclerView) findViewById(R.id.rvList);
        rvList.getRecyclerView().setVerticalScrollBarEnabled(false);
        rvList.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        tvCreate = (TextView) findViewById(R.id.tvCreate);
        llBottom = (LinearLayout) findViewById(R.id.llBottom);
        llEmpty = (LinearLayout) findViewById(R.id.llEmpty);
        refreshView = (SmartRefreshLayout) findViewById(R.id.refreshView);
    }

    //获取公告列表成功
    @Override
    public void getNoticeSuccess(List<RunGroupNoticeListBean> list) {
        // The empty check counts all accumulated rows, not just this page. For example, 10 rows
        // followed by an empty page still totals 10, so the list stays visible.
        mRungroupNoticeListAdapter.addAll(list);
        if (mRungroupNoticeListAdapter.getAllData().size() == 0) {
            rvList.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            rvList.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is null when initData closed the screen early.
        if (mGetRungroupNoticePresenter != null) {
            mGetRungroupNoticePresenter.onDestroy();
        }
        EventBusUtil.unRegisterEventBus(this);
    }

    /**
     * Reloads for any event of this type, whatever its state, including the one the detail screen
     * posts after a delete.
     */
    @Subscribe
    public void onEvent(RefreshRungroupNoticeEventBus refreshRungroupNoticeEventBus) {
        mGetRungroupNoticePresenter.setPage(1);
        mRungroupNoticeListAdapter.clear();
        requestData();
    }
}
