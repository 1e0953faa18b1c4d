/*
 * Shows monthly sport statistics as a chart header above a list of running records. init reads the
 * sport type and sets up the list with the chart header, and initData creates the presenter and
 * asks for the first page of chart data. Each chart result goes to the header in month mode. After
 * the first page, the detail for its last entry is requested, and detail results either fill the
 * adapter or show an empty header. A sport type event resets paging and reloads, and onDestroy
 * unregisters from the event bus and releases the presenter.
 */
package com.calvoria.home.sportstatistics.fragment.month;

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
import com.calvoria.home.sportstatistics.fragment.month.presenter.MonthSportsStatisticsPresenter;
import com.calvoria.home.sportstatistics.fragment.month.view.IMonthSportsStatisticsView;
import com.calvoria.home.sportstatistics.model.SportStatisticsChartBean;
import com.calvoria.home.sportstatistics.model.SportsDayTypeConstant;
import com.calvoria.zbase.base.BaseFragment;
import com.calvoria.zbase.bean.SportsTypeBean;
import com.calvoria.zbase.utils.EventBusUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MonthSportStatisticsFragment extends BaseFragment implements IMonthSportsStatisticsView {

    private MonthSportsStatisticsPresenter mPresenter;
    private int sportsType;
    private SportsStatisticsAdapter mAdapter;
    private EasyRecyclerView mList;
    private SportsStatisticsHeader mHeader;
    private SportsStatisticsEmptyHeader mEmptyHeader;
    private Context mContext;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sport_statistics;
    }

    @Override
    public void init() {
        mContext = getLifecycleActivity();
        // Falls back to sport type 103 when the argument is missing; getArguments must not be null
        // here.
        sportsType = getArguments().getInt("sports_type", 103);
        mList = getView().findViewById(R.id.list);
        initRecycler();

        // Registered here and released in onDestroy so that sport type events reach onEvent.
        EventBusUtil.registerEventBus(this);
    }

    private void initRecycler() {
        mList.setVerticalScrollBarEnabled(false);
        mList.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter=new SportsStatisticsAdapter(mContext);
        mList.setAdapter(mAdapter);

        mHeader = new SportsStatisticsHeader();
        mEmptyHeader = new SportsStatisticsEmptyHeader();
        // The chart header is always added first, so the empty header, when present, is the second
        // header.
        mAdapter.addHeader(mHeader);
    }

    @Override
    public void initData() {
        mPresenter = new MonthSportsStatisticsPresenter(this);
        mPresenter.getListData(sportsType);
    }

    @Override
    public void initEvent() {
        mHeader.setOnItemClick(new OnItemClickListener() {
            @Override
            public void onItemClick(SportStatisticsChartBean.ListBean listBean) {
                listBean.getDate_index();
            }
        });
        mHeader.setOnScrollTotal(new OnScrollTotalLisetener() {
            @Override
            public void onScrollTotal() {
                // Requests list data again for the current sport type, with the page left to the
                // presenter.
                mPresenter.getListData(sportsType);
            }
        });
    }

    @Override
    public void getListDataSuccess(SportStatisticsChartBean bean) {
        List<SportStatisticsChartBean.ListBean> list = bean.getList();
        // Page 2 means the first page has just loaded. Only then is the detail for the list's last
        // entry fetched, provided the list has an entry.
        if (mPresenter.getPage()==2&&list.size()>0){
            mPresenter.getDetitalData(list.get(list.size()-1).getDate_index(),sportsType);
        }
        // The header gets month mode and the current page along with the list and its calorie
        // maximum cast to int.
        mHeader.setData(list, (int) bean.getMax_calories(), SportsDayTypeConstant.MONTH_DAY,mPresenter.getPage());

    }

    @Override
    public void getDetitalSuccess(SportsStatisticsBean bean) {
        // Clearing first means a detail result replaces the shown records instead of appending to
        // them.
        mAdapter.clear();
        List<SportsStatisticsBean.RunningBean> running = bean.getRunning();
        if (running==null||running.size()==0){
            addEmptyHeader();
            return;
        }
        removeEmptyHeader();
        mAdapter.addAll(running);
    }

    private void addEmptyHeader() {
        // A count of 2 means the empty header is already added, so it is removed before being
        // added again to keep a single copy.
        if (mAdapter.getHeaderCount()==2){
            mAdapter.removeHeader(mEmptyHeader);
        }
        mAdapter.addHeader(mEmptyHeader);
    }

    private void removeEmptyHeader() {
        // More than one header means the empty header sits after the chart header.
        if (mAdapter.getHeaderCount()>1){
            mAdapter.removeHeader(mEmptyHeader);
        }
    }

    @Override
    public void getDetitalFail() {
        // A failed detail request leaves the same empty state as an empty result.
        mAdapter.clear();
        addEmptyHeader();
    }

    @Subscribe
    public void onEvent(SportsTypeBean typeBean){
        sportsType = typeBean.type;
        // Going back to page 1 makes the next result count as a first load, so the detail fetch
        // for the last entry runs again.
        mPresenter.setPage(1);
        mPresenter.getListData(sportsType);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unRegisterEventBus(this);
        if (mPresenter!=null){
            mPresenter.onDestroy();
        }
    }
}
