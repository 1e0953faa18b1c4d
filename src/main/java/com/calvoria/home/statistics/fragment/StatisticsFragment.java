/*
 * Shows one period of running statistics: a horizontal list of entries, plus a summary panel for
 * the one entry that is selected. The period's Statistics arrives as a Parcelable argument under
 * KEY_DATA. initData selects the last entry, scrolls to it and shows its summary. A click moves
 * the selection to another entry and refreshes both the list and the summary. The isSelected flags
 * on the shared list are the only selection state, and the adapter reads them when it redraws.
 */
package com.calvoria.home.statistics.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.home.R;
import com.calvoria.home.statistics.main.adapter.StatisticsAdapter;
import com.calvoria.home.statistics.main.bean.Statistics;
import com.calvoria.home.statistics.main.bean.StatisticsList;
import com.calvoria.zbase.base.BaseFragment;
import com.calvoria.zbase.utils.WillLogger;

public class StatisticsFragment extends BaseFragment  {
    /**
     * Argument key for the Statistics object; StatisticsActivity uses it for all four pages, and
     * StatisticsTotalFragment reads the same literal "data".
     */
    public static final String KEY_DATA = "data";

    private EasyRecyclerView mRvRunningView;
    private TextView mTvRunningTotal;
    private TextView mTvConsume;
    private TextView mTvAvgSpeed;
    private TextView mTvTotal;
    private TextView mTvTotalTime;

    private Statistics mStatistics;
    private StatisticsAdapter mStatisticsAdapter;


    /**
     * Copies one entry's fields into the summary panel; movement_distance is concatenated with ""
     * to turn it into text, while the other fields are set as they are.
     */
    private void setData(StatisticsList statisticsList) {

        String date = String.format(getResources().getString(R.string.running_total), statisticsList.date_time);
        mTvRunningTotal.setText(date);
        mTvTotal.setText(statisticsList.movement_distance + "");
        mTvTotalTime.setText(statisticsList.sport_time);
        mTvAvgSpeed.setText(statisticsList.speed);
        mTvConsume.setText(statisticsList.calories);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_running;
    }

    @Override
    public void init() {
        // Views come from getView(), so this must run after the fragment's layout has been
        // inflated.
        mRvRunningView = (EasyRecyclerView) getView().findViewById(R.id.rv_running_view);
        mTvRunningTotal = (TextView) getView().findViewById(R.id.tv_running_total);
        mTvConsume = (TextView) getView().findViewById(R.id.tv_consume);
        mTvAvgSpeed = (TextView) getView().findViewById(R.id.tv_avg_speed);
        mTvTotal = (TextView) getView().findViewById(R.id.tv_total);
        mTvTotalTime = (TextView) getView().findViewById(R.id.tv_total_time);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // Entries are laid out side by side; over-scroll glow and the scroll bar are turned off
        // below.
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRvRunningView.setLayoutManager(linearLayoutManager);
        mRvRunningView.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        mRvRunningView.getRecyclerView().setHorizontalScrollBarEnabled(false);
    }

    @Override
    public void initData() {
        try {
            // With no arguments, getArguments() returns null and this line throws; the catch logs
            // it and leaves mStatistics null, which is how pages built by setRunningFailure end up
            // empty.
            mStatistics = getArguments().getParcelable(KEY_DATA);
        } catch (Exception e) {
            WillLogger.e("StatisticsFragment","跑步数据获取失败");
        }
        // The adapter is created even without data, because initEvent attaches its click listener
        // without checking for null.
        mStatisticsAdapter = new StatisticsAdapter(getContext());
        if (mStatistics != null) {

            // max_distance is held as text and parsed here, so a non-numeric value would throw at
            // this point.
            mStatisticsAdapter.updateData(Float.parseFloat(mStatistics.max_distance));
            // Assumes the list has at least one entry; the last entry starts out selected,
            // scrolled into view and shown in the summary.
            mStatistics.list.get(mStatistics.list.size() - 1).isSelected = true;
            mStatisticsAdapter.addAll(mStatistics.list);
            mRvRunningView.setAdapter(mStatisticsAdapter);
            mRvRunningView.getRecyclerView().scrollToPosition(mStatistics.list.size() - 1);

            setData(mStatistics.list.get(mStatistics.list.size() - 1));
        }
    }

    @Override
    public void initEvent() {
        // Needs mStatisticsAdapter, which initData creates, so initData must run first.
        mStatisticsAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Selection is exclusive: the clicked entry is marked and every other entry is
                // cleared. For example, clicking position 2 of 5 leaves only index 2 true before
                // the whole list is redrawn.
                mStatistics.list.get(position).isSelected = true;
                for (int i = 0; i < mStatistics.list.size(); i++) {
                    if (i != position) {
                        mStatistics.list.get(i).isSelected = false;
                    }
                }
                mStatisticsAdapter.notifyDataSetChanged();
                setData(mStatistics.list.get(position));
            }



        });
    }
}
