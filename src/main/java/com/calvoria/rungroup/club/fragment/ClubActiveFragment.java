/*
 * Shows a paged list of a club's activities. initData reads club_id, company_id and status from
 * the arguments, builds the presenter and adapter, and requests the first page; the presenter
 * answers through getClubActiveList, which appends the rows and swaps between list and empty view.
 * initData relies on views found in init, and initEvent relies on the adapter created in initData,
 * so the three must run in that order. Page tracking is left to the presenter, which refreshData
 * resets to page 1.
 */
package com.calvoria.rungroup.club.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.calvoria.find.R;
import com.calvoria.rungroup.club.presenter.ClubActiveListPresenter;
import com.calvoria.rungroup.club.view.IClubActiveView;
import com.calvoria.rungroup.rungroupmain.main.adapter.CompanyActiveAdapter;
import com.calvoria.rungroup.rungroupmain.main.bean.MyActivityBean;
import com.calvoria.zbase.base.BaseLazyFragment;
import com.calvoria.zbase.utils.SizeUtils;

import java.util.List;

/**
 * 说明：俱乐部活动列表
 */
public class ClubActiveFragment extends BaseLazyFragment implements IClubActiveView {
    private RecyclerView rvList;
    private LinearLayout llEmpty;
    private TextView tvEmptyText;
    private NestedScrollView scroll;

    /**
     * Read once from the arguments and sent unchanged with every request, including load-more and
     * refresh.
     */
    private int status;
    private int club_id;
    private int company_id;

    private ClubActiveListPresenter mClubActiveListPresenter;
    private CompanyActiveAdapter mCompanyActiveAdapter;

    @Override
    public void getClubActiveList(List<MyActivityBean> beans) {
        // Results are appended, never replaced, so a reload must clear the adapter first. The
        // empty check uses the total count, so an empty later page does not hide rows already
        // shown.
        mCompanyActiveAdapter.addAll(beans);
        if (mCompanyActiveAdapter.getCount() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            rvList.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_club_active;
    }

    @Override
    public void init() {
        rvList = getView().findViewById(R.id.list);
        llEmpty = getView().findViewById(R.id.llEmpty);
        tvEmptyText = getView().findViewById(R.id.tvEmptyText);
        scroll = getView().findViewById(R.id.scroll);
    }

    @Override
    public void initData() {
        club_id = getArguments().getInt("club_id");
        company_id = getArguments().getInt("company_id");
        status = getArguments().getInt("status");

        mClubActiveListPresenter = new ClubActiveListPresenter(this);
        mCompanyActiveAdapter = new CompanyActiveAdapter(requireContext());
        rvList.setLayoutManager(new LinearLayoutManager(requireContext()));
        rvList.setAdapter(mCompanyActiveAdapter);
        // Puts 10dp between items; setPaddingEdgeSide(false) leaves no spacing at the left and
        // right edges.
        SpaceDecoration itemDecoration = new SpaceDecoration(SizeUtils.dp2px(10));
        itemDecoration.setPaddingEdgeSide(false);
        rvList.addItemDecoration(itemDecoration);
        tvEmptyText.setText("暂无活动");
        mClubActiveListPresenter.getClubActiveList(company_id, club_id, status);
    }

    @Override
    public void initEvent() {
        // Load-more repeats the same request with the same ids and status; which page comes next
        // is decided by the presenter.
        mCompanyActiveAdapter.setMore(R.layout.view_more_empty, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mClubActiveListPresenter.getClubActiveList(company_id, club_id, status);
            }
        });
    }

    @Override
    public void inVisiableLoad() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is created in initData, so it can still be null if the fragment is
        // destroyed before that ran.
        if (mClubActiveListPresenter != null) {
            mClubActiveListPresenter.onDestroy();
        }
    }

    /**
     * Scrolls to the top, clears the old rows, and resets the presenter to page 1 before asking
     * again, so the reply starts a fresh list instead of being appended after stale rows.
     */
    public void refreshData() {
        scroll.fullScroll(ScrollView.FOCUS_UP);
        mCompanyActiveAdapter.clear();
        mClubActiveListPresenter.setPages(1);
        mClubActiveListPresenter.getClubActiveList(company_id, club_id, status);
    }
}
