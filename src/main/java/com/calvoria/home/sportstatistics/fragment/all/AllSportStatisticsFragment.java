/*
 * Shows all-time sport statistics: a header with totals and records on top of a list of individual
 * sport records. init sets up the list and the stats header and registers for EventBus; initData
 * creates the presenter and requests data for sportsType. getAllDataSuccess fills the header
 * fields, and getDetitalSuccess or getDetitalFail replaces the list rows. A SportsTypeBean event
 * switches the type, requests the data again and toggles the distance sections.
 */
package com.calvoria.home.sportstatistics.fragment.all;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.home.R;
import com.calvoria.home.sportstatistics.fragment.adapter.SportsStatisticsAdapter;
import com.calvoria.home.sportstatistics.fragment.all.model.AllStatisticsBean;
import com.calvoria.home.sportstatistics.fragment.all.presenter.AllSportsStatisticsPresenter;
import com.calvoria.home.sportstatistics.fragment.all.view.IAllSportsStatisticsView;
import com.calvoria.home.sportstatistics.fragment.header.SportsStatisticsEmptyHeader;
import com.calvoria.home.sportstatistics.fragment.header.bean.SportsStatisticsBean;
import com.calvoria.zbase.base.BaseFragment;
import com.calvoria.zbase.bean.SportsTypeBean;
import com.calvoria.zbase.utils.DateUtils;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.NumberPointUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class AllSportStatisticsFragment extends BaseFragment implements IAllSportsStatisticsView {
    private Context mContext;
    private EasyRecyclerView mList;

    private TextView mTvMaximumKcal, mTvLongsetDistance, mTvLongsetTime, mTvTime, mTvKcal, mTvSportsNum, mTvSportsDistance, mTvSportsTime, mTvKcalTyep;
    private LinearLayout mLLAllMostLong, mLLDistance;
    private SportsStatisticsAdapter mAdapter;
    /**
     * Extra header placed after the stats header; it is created in initRecycler.
     */
    private SportsStatisticsEmptyHeader mEmptyHeader;
    private AllSportsStatisticsPresenter mPresenter;
    /**
     * Sport type used for every request, first from the arguments and later from SportsTypeBean
     * events.
     */
    private int sportsType;

    private void addEmptyHeader() {
        if (mAdapter.getHeaderCount() == 2) {
            mAdapter.removeHeader(mEmptyHeader);
        }
        mAdapter.addHeader(mEmptyHeader);
    }

    /**
     * The stats header is added before setAdapter, so it is always the first header. Its TextViews
     * are assigned only when the adapter calls onCreateView, and getAllDataSuccess and onEvent
     * write to them.
     */
    private void initRecycler() {
        mList.setVerticalScrollBarEnabled(false); //去掉滚动条
        mList.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new SportsStatisticsAdapter(mContext);
        mAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                // Inflated with a null parent, so layout parameters from the root of
                // header_all_statistics are not applied against the list.
                View v = getLayoutInflater().inflate(R.layout.header_all_statistics, null);
                mTvMaximumKcal = (TextView) v.findViewById(R.id.tv_maximum_kcal);
                mTvLongsetDistance = (TextView) v.findViewById(R.id.tv_longset_distance);
                mTvLongsetTime = (TextView) v.findViewById(R.id.tv_longset_time);
                mTvTime = (TextView) v.findViewById(R.id.tv_time);
                mTvKcal = (TextView) v.findViewById(R.id.tv_kcal);
                mTvSportsNum = (TextView) v.findViewById(R.id.tv_sports_num);
                mTvSportsDistance = (TextView) v.findViewById(R.id.tv_sports_distance);
                mTvSportsTime = (TextView) v.findViewById(R.id.tv_sport_time);
                mTvKcalTyep = (TextView) v.findViewById(R.id.tv_kcal_type);
                mLLAllMostLong = (LinearLayout) v.findViewById(R.id.all_most_long);
                mLLDistance = (LinearLayout) v.findViewById(R.id.ll_distance);
                return v;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
        mEmptyHeader = new SportsStatisticsEmptyHeader();
        mList.setAdapter(mAdapter);
    }

    private void removeEmptyHeader() {
        if (mAdapter.getHeaderCount() > 1) {
            mAdapter.removeHeader(mEmptyHeader);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sport_statistics;
    }

    @Override
    public void init() {
        mContext = getLifecycleActivity();
        // Falls back to 103 when the fragment was created without a sports_type argument.
        sportsType = getArguments().getInt("sports_type", 103);
        getLifecycleActivity().getAssets();
        mList = (EasyRecyclerView) getView().findViewById(R.id.list);
        initRecycler();
        // Registration here is paired with unregistering in onDestroy, so events reach onEvent
        // only while the fragment exists.
        EventBusUtil.registerEventBus(this);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {
        // The presenter is created here, so the first request happens only after init has built
        // the adapter.
        mPresenter = new AllSportsStatisticsPresenter(this);
        mPresenter.getAllStatistics(sportsType);
    }

    @Override
    public void getDetitalFail() {
        // On failure the rows are cleared, so data from an earlier type is not left on screen.
        mAdapter.clear();
    }

    @Override
    public void getDetitalSuccess(SportsStatisticsBean bean) {
        // Clears first so that a new result replaces the rows instead of adding to them; a null or
        // empty list therefore leaves the list empty.
        mAdapter.clear();
        List<SportsStatisticsBean.RunningBean> list = bean.getRunning();
        if (null == list || list.size() == 0) {
            return;
        }
        mAdapter.addAll(list);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unRegisterEventBus(this);
    }

    @Override
    public void getAllDataSuccess(AllStatisticsBean bean) {
        // The cast drops the fractional part of the maximum calories, so 350.8 shows as 350.
        mTvMaximumKcal.setText(String.valueOf((int) bean.getMax_calories()));
        String time = DateUtils.secToTime(bean.getMax_duration());
        mTvLongsetTime.setText(time);
        // Converts the longest distance from metres to kilometres and formats it with one decimal
        // place.
        String distance = NumberPointUtils.getNumPoint("0.0", (float) (bean.getMax_distance() / 1000.0));
        mTvLongsetDistance.setText(distance);
        double calories = bean.getCalories();
        // Totals of at least 10000 are shown in units of ten thousand with a W suffix: 25000
        // becomes 2.50W, while 9500 stays 9500.00.
        if (calories >= 10000) {
            String kcal = NumberPointUtils.getNumPoint("0.00", (float) (calories / 10000));
            mTvKcal.setText(kcal + "W");
        } else {
            String kcal = NumberPointUtils.getNumPoint("0.00", (float) (calories));
            mTvKcal.setText(kcal);
        }
        double sportsDistance = bean.getMovement_distance();
        // Metres to kilometres with two decimals: 5250 m shows as 5.25.
        mTvSportsDistance.setText(String.format("%.2f", sportsDistance / 1000));
        mTvSportsNum.setText("" + bean.getSport_times());
        String sportTime = DateUtils.secToTime(bean.getDuration());
        mTvSportsTime.setText(sportTime);
        // Fixed label set on every result, whatever the sport type.
        mTvTime.setText("累计运动总次数");
    }

    @Subscribe
    public void onEvent(SportsTypeBean sportsTypeBean) {
        sportsType = sportsTypeBean.type;
        mPresenter.getAllStatistics(sportsType);
        // types without distance data
        if (sportsType == 6 || sportsType == 7 || sportsType == 8) {
            mLLAllMostLong.setVisibility(View.GONE);
            mLLDistance.setVisibility(View.GONE);
        } else {
            mLLAllMostLong.setVisibility(View.VISIBLE);
            mLLDistance.setVisibility(View.VISIBLE);
        }
    }
}
