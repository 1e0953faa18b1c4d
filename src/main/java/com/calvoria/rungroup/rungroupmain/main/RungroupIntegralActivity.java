/*
 * Lists energy-coin records for the company whose id is stored under JOIN_COMPANY_ID, one page per
 * request. The presenter keeps the page: initData loads the first page, the adapter's load-more
 * callback asks for the next with the same call, and pull-to-refresh clears the list and resets
 * the page to 1. Each response is appended; an empty page stops further loading, and a list that
 * is still empty shows the empty view. initEvent uses the adapter built in initData, so initData
 * must run first.
 */
package com.calvoria.rungroup.rungroupmain.main;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.calvoria.find.R;
import com.calvoria.rungroup.rungroupmain.main.adapter.RunGroupIntegralAdapter;
import com.calvoria.rungroup.rungroupmain.main.bean.RunGroupIntegralBean;
import com.calvoria.rungroup.rungroupmain.main.presenter.RunGroupIntegralPresenter;
import com.calvoria.rungroup.rungroupmain.main.view.IRungroupIntegralView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

public class RungroupIntegralActivity extends BaseActivity implements IRungroupIntegralView {


    private CommonTitleView titleView;
    private EasyRecyclerView mListView;
    private int company_id;


    private RunGroupIntegralPresenter presenter;
    private RunGroupIntegralAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_rungroup_integral_record;
    }

    public static void startAct(Activity activity) {
        Intent intent = new Intent(activity, RungroupIntegralActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initData() {
        // Falls back to 0 when no company id has been saved.
        company_id = SharedPreferencesUtil.getInstance().getInt("JOIN_COMPANY_ID", 0);
        titleView.setTitleText("能量币明细");
        presenter = new RunGroupIntegralPresenter(this);
        adapter = new RunGroupIntegralAdapter(this);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mListView.setAdapter(adapter);
        presenter.getRungroupIntegral(company_id);
    }


    @Override
    public void getRungroupIntegral(RunGroupIntegralBean bean) {
        // Appends rather than replaces, so pages build up until a refresh clears the adapter.
        adapter.addAll(bean.data);
        // A page with no items stops load-more and shows the view_nomore footer.
        if (bean.data.size() == 0) {
            adapter.stopMore();
        }
        if (adapter.getAllData().size() == 0) {
            ((TextView) mListView.getEmptyView()).setText("暂无数据");
            mListView.showEmpty();
        }
    }


    @Override
    public void getRungroupIntegralFailed() {
        // Load-more is stopped on failure as well, so a failed page is not retried by scrolling.
        adapter.stopMore();
        if (adapter.getAllData().size() == 0) {
            ((TextView) mListView.getEmptyView()).setText("暂无数据");
            mListView.showEmpty();
        }
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(v -> {
            finish();
        });
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.getRungroupIntegral(company_id);
            }
        });
        adapter.setNoMore(R.layout.view_nomore);
        mListView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing first and resetting the page to 1 makes the refresh reload from the
                // start instead of adding after the old rows.
                adapter.clear();
                presenter.setPage(1);
                presenter.getRungroupIntegral(company_id);
            }
        });


    }

    private void assignViews() {
        titleView = (CommonTitleView) findView(R.id.title_view);
        mListView = (EasyRecyclerView) findView(R.id.list);
    }

    @Override
    public void initView() {
        assignViews();
        // A 1-pixel line in colour E1E1E6, inset 14dp on the left and 0 on the right.
        DividerDecoration itemDecoration = new DividerDecoration(ContextCompat.getColor(this, R.color.color_E1E1E6), 1, SizeUtils.dp2px(14), 0);
        itemDecoration.setDrawLastItem(false);//no divider for the last item
        mListView.addItemDecoration(itemDecoration);
    }
}
