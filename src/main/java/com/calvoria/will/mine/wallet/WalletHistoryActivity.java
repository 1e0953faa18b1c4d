/*
 * Shows a paged list of wallet income and spending. The presenter fetches pages and delivers them
 * to setWalletHistoryList, which appends them to the adapter. Reaching the list footer triggers
 * the next fetch. Pull-to-refresh clears the list and resets the presenter's page to 1 first.
 * Tapping a row opens the detail screen with that record's id.
 */
package com.calvoria.will.mine.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.calvoria.will.R;
import com.calvoria.will.mine.wallet.adapter.WalletHistoryAdapter;
import com.calvoria.will.mine.wallet.bean.WalletHistoryBean;
import com.calvoria.will.mine.wallet.listener.OnWalletDetailClickListener;
import com.calvoria.will.mine.wallet.presenter.WalletHistoryPresenter;
import com.calvoria.will.mine.wallet.view.IWalletHistoryView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.data.StartWalletDetailsActivity;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.List;

/**
 * 钱包明细
 */
public class WalletHistoryActivity extends BaseActivity implements IWalletHistoryView, OnWalletDetailClickListener {

    private CommonTitleView titleView;
    private EasyRecyclerView mListView;
    private WalletHistoryAdapter adapter;
    private WalletHistoryPresenter presenter;
    private DividerDecoration divider;


    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_history;
    }

    @Override
    public void initView() {
        titleView = findView(R.id.title_view);
        mListView = findView(R.id.list);
    }

    @Override
    public void initData() {
        titleView.setTitleText("收支明细");
        // This activity is passed as the row-click listener, so taps arrive in onDetailClick.
        adapter = new WalletHistoryAdapter(this, this);
        presenter = new WalletHistoryPresenter(this);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mListView.setAdapter(adapter);
        // Loads the first page. Later pages are requested only by the load-more listener.
        presenter.getWalletHistoryList();
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Calls the same fetch as the first load. The presenter's page state decides which page is
        // returned.
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.getWalletHistoryList();
            }
        });
        adapter.setNoMore(R.layout.view_nomore);
        mListView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The order matters. Clearing first keeps the refreshed page from being appended
                // to old rows, and resetting the page makes the fetch start again from page 1.
                adapter.clear();
                presenter.setPage(1);
                presenter.getWalletHistoryList();
            }
        });
    }

    @Override
    public void setWalletHistoryList(List<WalletHistoryBean> data) {
        adapter.addAll(data);
        // An empty page is taken as the end of the data, so load-more stops.
        if (data.size() == 0) {
            adapter.stopMore();
        }
        // The empty view appears only when no rows are held at all, for example when the first
        // page is empty. A later empty page leaves the existing rows in place.
        if (adapter.getAllData().size() == 0) {
            TextView emptyView = (TextView) mListView.getEmptyView();
            emptyView.setText("暂无数据");
            mListView.showEmpty();
        }
    }

    @Override
    public void getWalletHistoryFail() {
        // A failed load also stops load-more. Rows already shown stay in the list.
        adapter.stopMore();
        if (adapter.getAllData().size() == 0) {
            TextView emptyView = (TextView) mListView.getEmptyView();
            emptyView.setText("暂无数据");
            mListView.showEmpty();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Add the divider only once, otherwise each resume stacks another one
        if (divider == null) {
            divider = new DividerDecoration(ContextCompat.getColor(this, R.color.color_E1E1E6), 1, SizeUtils.dp2px(14), 0);
            // The 1-pixel divider is inset 14dp on one side and is not drawn below the last row.
            divider.setDrawLastItem(false);
            mListView.addItemDecoration(divider);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onDetailClick(int id) {
        // Opens the detail screen by its class name, wrapping the id in the
        // StartWalletDetailsActivity that WalletDetailsActivity reads from its "data" extra.
        WillUriRouter.startAct(getActivity(), "com.calvoria.will.mine.wallet.WalletDetailsActivity",new StartWalletDetailsActivity(id));
    }
}
