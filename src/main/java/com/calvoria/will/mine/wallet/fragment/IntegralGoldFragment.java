/*
 * Lazy-loaded list fragment that shows either points history (data_type 1) or gold history (any
 * other value), chosen from its arguments. initData reads data_type and status, builds both
 * adapters and the presenter, and attaches only the matching adapter. initEvent and inVisiableLoad
 * both use those objects, so initData must have run first. The first request and every load-more
 * call the presenter with the same status, and results come back through the set callbacks, which
 * append to the adapter. The failure callbacks leave the list as it is.
 */
package com.calvoria.will.mine.wallet.fragment;

import android.app.Activity;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.calvoria.will.R;
import com.calvoria.will.mine.wallet.adapter.GoldsHistoryAdapter;
import com.calvoria.will.mine.wallet.adapter.IntegralHistoryAdapter;
import com.calvoria.will.mine.wallet.bean.GoldsHistoryBean;
import com.calvoria.will.mine.wallet.bean.IntegralHistoryBean;
import com.calvoria.will.mine.wallet.presenter.GoldsHistoryPresenter;
import com.calvoria.will.mine.wallet.view.IGoldsHistoryView;
import com.calvoria.zbase.base.BaseLazyFragment;
import com.calvoria.zbase.utils.SizeUtils;

import java.util.List;

public class IntegralGoldFragment extends BaseLazyFragment implements IGoldsHistoryView {


    /**
     * 1 selects points history; any other value, including 0 from a missing argument, selects gold
     * history.
     */
    private int data_type;
    /**
     * Passed unchanged to every presenter request, both the first load and each load-more.
     */
    private int status;

    private EasyRecyclerView mRvList;
    private GoldsHistoryAdapter mGoldsHistoryAdapter;
    private IntegralHistoryAdapter mIntegralHistoryAdapter;
    private GoldsHistoryPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_integralgold;
    }

    @Override
    public void inVisiableLoad() {
        if (data_type == 1) {
            presenter.getIntegralInfo(status);
        } else {
            presenter.getGoldInfo(status);
        }
    }

    @Override
    public void init() {
        // getView() is non-null only once the view exists, so this must run after the layout is
        // inflated.
        mRvList = getView().findViewById(R.id.rvList);
    }

    @Override
    public void initData() {
        // The creator of the fragment must supply these arguments; a null arguments Bundle throws
        // here.
        data_type = getArguments().getInt("data_type");
        status = getArguments().getInt("status");
        mGoldsHistoryAdapter = new GoldsHistoryAdapter(requireContext(), 0);
        mIntegralHistoryAdapter = new IntegralHistoryAdapter(requireContext());

        presenter = new GoldsHistoryPresenter(this);
        mRvList.setLayoutManager(new LinearLayoutManager(requireContext()));

        // A 1-pixel line in color_E1E1E6, inset 14dp on each side and not drawn after the last
        // item.
        DividerDecoration itemDecoration = new DividerDecoration(ContextCompat.getColor(requireContext(), R.color.color_E1E1E6), 1, SizeUtils.dp2px(14), SizeUtils.dp2px(14));
        itemDecoration.setDrawLastItem(false);
        mRvList.addItemDecoration(itemDecoration);
        // Both adapters exist, but only the one matching data_type is shown, so the other's
        // load-more footer never appears and its listener does not fire.
        if (data_type == 1) {
            mRvList.setAdapter(mIntegralHistoryAdapter);
        } else {
            mRvList.setAdapter(mGoldsHistoryAdapter);
        }
        // This footer appears once an adapter is told that no more data remains.
        mGoldsHistoryAdapter.setNoMore(R.layout.view_nomore);
        mIntegralHistoryAdapter.setNoMore(R.layout.view_nomore);
    }

    @Override
    public void initEvent() {
        // Load-more repeats the same presenter call with the same status; nothing here passes a
        // page number.
        mGoldsHistoryAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.getGoldInfo(status);
            }
        });

        mIntegralHistoryAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.getIntegralInfo(status);
            }
        });
    }

    @Override
    public void setGoldsHistory(GoldsHistoryBean goldsHistoryBean) {
        // Appends rather than replaces, so each page is added below the earlier ones; list must be
        // non-null in a successful reply.
        mGoldsHistoryAdapter.addAll(goldsHistoryBean.list.data);
    }

    @Override
    public void setIntegralInfo(List<IntegralHistoryBean> integralHistoryBean) {
        // Appends the received points entries after those already shown.
        mIntegralHistoryAdapter.addAll(integralHistoryBean);
    }

    @Override
    public void setGoldsHistoryFailed() {

    }

    @Override
    public void setIntegralInfoFailed() {

    }
}
