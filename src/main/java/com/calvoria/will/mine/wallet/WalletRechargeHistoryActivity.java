/*
 * Shows the user's recharge records as a paged list. RechargeHistoryPresenter fetches a page and
 * answers through rechargeHistory or rechargeHistoryFailed, which append rows to
 * RechargeHistoryAdapter or end paging. Reaching the list end asks the presenter for the next
 * fetch, and pull-to-refresh clears the rows, sets the presenter back to page 1 and fetches again.
 * initEvent uses the adapter and presenter built in initData, so it depends on initData having run
 * first.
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
import com.calvoria.will.mine.wallet.adapter.RechargeHistoryAdapter;
import com.calvoria.will.mine.wallet.bean.RechargeHistory;
import com.calvoria.will.mine.wallet.listener.OnWalletDetailClickListener;
import com.calvoria.will.mine.wallet.presenter.RechargeHistoryPresenter;
import com.calvoria.will.mine.wallet.view.IRechargeHistoryView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

public class WalletRechargeHistoryActivity extends BaseActivity implements IRechargeHistoryView, OnWalletDetailClickListener {

    private CommonTitleView titleView;
    private EasyRecyclerView mListView;

    private RechargeHistoryPresenter presenter;
    private RechargeHistoryAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_history;
    }

    @Override
    public void initView() {
        titleView = (CommonTitleView) findView(R.id.title_view);
        mListView = (EasyRecyclerView) findView(R.id.list);
        // Divider in the E1E1E6 colour, 1 unit high, with paddings of 14dp and 0 after the colour
        // argument.
        DividerDecoration itemDecoration = new DividerDecoration(ContextCompat.getColor(this, R.color.color_E1E1E6), 1, SizeUtils.dp2px(14f), 0);
        // No divider is drawn under the final row.
        itemDecoration.setDrawLastItem(false);
        mListView.addItemDecoration(itemDecoration);
    }

    @Override
    public void initData() {
        titleView.setTitleText("充值明细");
        adapter = new RechargeHistoryAdapter(this, this);
        presenter = new RechargeHistoryPresenter(this);

        mListView.setLayoutManager(new LinearLayoutManager(this));
        mListView.setAdapter(adapter);

        presenter.getRechargeHistoryList();
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // view_more is the footer shown while more rows load. Each time the end is reached it
        // triggers another fetch using whatever page the presenter holds.
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.getRechargeHistoryList();
            }
        });
        // view_nomore replaces the loading footer once stopMore has been called.
        adapter.setNoMore(R.layout.view_nomore);
        mListView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Rows are cleared before the page is reset, so the fresh page 1 is not appended
                // after the old rows.
                adapter.clear();
                presenter.setPage(1);
                presenter.getRechargeHistoryList();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers an activity destroyed before initData created the presenter.
        if (presenter != null) presenter.onDestroy();
    }

    @Override
    public void onDetailClick(int position) {

    }

    @Override
    public void rechargeHistory(RechargeHistory data) {
        adapter.addAll(data.list);
        // An empty page means there is nothing further, so load-more stops and the no-more footer
        // shows.
        if (data.list.size() == 0) {
            adapter.stopMore();
        }
        // Checks the whole adapter, not just this page. An empty page after earlier rows only ends
        // paging, and the empty view appears only when nothing was loaded at all. The cast
        // requires the empty view to be a TextView.
        if (adapter.getAllData().size() == 0) {
            ((TextView) mListView.getEmptyView()).setText("- 暂无明细 -");
            mListView.showEmpty();
        }
    }

    @Override
    public void rechargeHistoryFailed() {
        // A failed fetch also stops load-more. Rows already shown stay, and pull-to-refresh is the
        // way to start again.
        adapter.stopMore();
        if (adapter.getAllData().size() == 0) {
            ((TextView) mListView.getEmptyView()).setText("暂无数据");
            mListView.showEmpty();
        }
    }
}
