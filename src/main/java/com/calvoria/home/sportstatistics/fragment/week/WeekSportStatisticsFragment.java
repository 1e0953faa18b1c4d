/*
 * Shows four weeks of sports statistics as a chart header above a list of detail entries. Startup
 * reads the sport type, builds the list and registers for EventBus, and the presenter loads the
 * first chart page. When that page arrives, its last entry's date_index drives a detail request
 * whose result fills the list or, on failure, shows an empty-state header. Scrolling the chart to
 * its end asks for the next page, and a SportsTypeBean event restarts paging from page 1 for the
 * new type.
 */
package com.calvoria.home.sportstatistics.fragment.week;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.calvoria.home.R;
import com.calvoria.home.sportstatistics.fragment.adapter.SportsStatisticsAdapter;
import com.calvoria.home.sportstatistics.fragment.header.SportsStatisticsEmptyHeader;
import com.calvoria.home.sportstatistics.fragment.header.SportsStatisticsHeader;
import com.calvoria.home.sportstatistics.fragment.header.bean.SportsStatisticsBean;
import com.calvoria.home.sportstatistics.fragment.header.listener.OnItemClickListener;
import com.calvoria.home.sportstatistics.fragment.header.listener.OnScrollTotalLisetener;
import com.calvoria.home.sportstatistics.fragment.week.presenter.WeekSportsStatisticsPresenter;
import com.calvoria.home.sportstatistics.fragment.week.view.IWeekSportsStatisticsView;
import com.calvoria.home.sportstatistics.model.SportStatisticsChartBean;
import com.calvoria.home.sportstatistics.model.SportsDayTypeConstant;
import com.calvoria.zbase.base.BaseFragment;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.bean.SportsTypeBean;
import com.calvoria.zbase.utils.EventBusUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 描述: 四周运动统计,统计图显示按周显示
 */
public class WeekSportStatisticsFragment extends BaseFragment implements IWeekSportsStatisticsView {
    private Context mContext;
    private WeekSportsStatisticsPresenter mPresenter;
    private EasyRecyclerView mList;
    private SportsStatisticsHeader mHeader;
    private SportsStatisticsEmptyHeader mEmptyHeader;
    private SportsStatisticsAdapter mAdapter;
    private int sportsType;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_sport_statistics;
    }

    @Override
    public void init() {
        mContext = getLifecycleActivity();
        // Falls back to sport type 103 when the argument is absent; getArguments() itself must be
        // non-null here.
        sportsType = getArguments().getInt("sports_type", 103);
        // Reads from the fragment's root view, so this must run after the view is created.
        mList = getView().findViewById(R.id.list);
        initRecycler();
        // Paired with the unregister call in onDestroy.
        EventBusUtil.registerEventBus(this);
    }

    @Override
    public void initData() {
        mPresenter = new WeekSportsStatisticsPresenter(this);
        mPresenter.getListData(sportsType);
    }

    @Override
    public void initEvent() {
        mHeader.setOnItemClick(new OnItemClickListener() {
            @Override
            public void onItemClick(SportStatisticsChartBean.ListBean data) {
                data.getDate_index();
            }
        });

        mHeader.setOnScrollTotal(new OnScrollTotalLisetener() {
            @Override
            public void onScrollTotal() {
                // The presenter's page counter already points past the last loaded page, so this
                // fetches the next one.
                mPresenter.getListData(sportsType);
            }
        });


    }

    private void initRecycler() {
        mList.setVerticalScrollBarEnabled(false);
        mList.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new SportsStatisticsAdapter(mContext);
        mList.setAdapter(mAdapter);
        mHeader = new SportsStatisticsHeader();
        mEmptyHeader = new SportsStatisticsEmptyHeader();
        // mHeader is always the first header; the empty-state header is only ever added after it,
        // which the header-count checks below rely on.
        mAdapter.addHeader(mHeader);
    }

    @Override
    public void getDetitalSuccess(SportsStatisticsBean data) {
        // Entries from the previous request are cleared before the new ones are added.
        mAdapter.clear();
        removeEmptyHeader();
        List<SportsStatisticsBean.RunningBean> list = data.getRunning();
        // An empty or null list leaves the adapter empty, with no empty-state header.
        if (list == null || list.size() == 0) {
          return;
        }
        mAdapter.addAll(list);
    }

    @Override
    public void getDetitalFail() {
        mAdapter.clear();
        addEmptyHeader();
    }

    @Override
    public void getListDataSuccess(SportStatisticsChartBean data) {
        List<SportStatisticsChartBean.ListBean> list = data.getList();
        // The presenter increments page before this callback, so 2 means page 1 has just loaded,
        // for example right after onEvent reset paging; only then is the detail requested for that
        // page's last entry.
        if (mPresenter.getPage() == 2 && list.size() > 0) {
            long date_index = list.get(list.size() - 1).getDate_index();
            mPresenter.getDetitalData(date_index, sportsType);
        }
        mHeader.setData(list, (int) data.getMax_calories(), SportsDayTypeConstant.WEEK_DAY, mPresenter.getPage());
    }

    private void addEmptyHeader() {
        // Two headers means the empty header is already shown, so it is removed first to keep it
        // from being added twice.
        if (mAdapter.getHeaderCount() == 2) {
            mAdapter.removeHeader(mEmptyHeader);
        }
        mAdapter.addHeader(mEmptyHeader);
    }

    private void removeEmptyHeader() {
        // More than one header means the empty header is attached after mHeader.
        if (mAdapter.getHeaderCount() > 1) {
            mAdapter.removeHeader(mEmptyHeader);
        }
    }

    @Subscribe
    public void onEvent(SportsTypeBean sportsTypeBean) {
        sportsType = sportsTypeBean.type;
        // Resets paging so the next request loads page 1 and, through getListDataSuccess, a fresh
        // detail for the new type.
        mPresenter.setPage(1);
        mPresenter.getListData(sportsType);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unRegisterEventBus(this);
        BasePresenter presenter = mPresenter;
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}
