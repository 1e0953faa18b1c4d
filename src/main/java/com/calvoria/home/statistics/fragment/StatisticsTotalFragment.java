/*
 * Shows the all-time running summary: rank, ranking count, totals and personal bests. It reads one
 * StatisticsList from the "data" argument and writes its fields into the views found in init. It
 * does nothing on events.
 */
package com.calvoria.home.statistics.fragment;

import android.widget.TextView;

import com.calvoria.home.R;
import com.calvoria.home.statistics.main.bean.StatisticsList;
import com.calvoria.zbase.base.BaseFragment;
import com.calvoria.zbase.utils.StringUtils;
import com.calvoria.zbase.utils.WillLogger;

public class StatisticsTotalFragment extends BaseFragment {

    private TextView mTvRanking;
    private TextView mTvRankingCount;
    private TextView mTvMostTime;
    private TextView mTvMostLong;
    private TextView mTvMostSpeed;
    private TextView mConsume;
    private TextView mAvg;
    private TextView mTvRunningTotal;
    private TextView mTvConsume;
    private TextView mTvAvgSpeed;
    private TextView mTvTotal;
    private TextView mTvTotalTime;

    /**
     * Stays null when the argument is missing or cannot be read, and in that case every view keeps
     * its layout default.
     */
    private StatisticsList mRunning;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_running_total;
    }

    @Override
    public void init() {
        mTvRanking = (TextView) getView().findViewById(R.id.tv_ranking);
        mTvRankingCount = (TextView) getView().findViewById(R.id.tv_ranking_count);
        mTvMostTime = (TextView) getView().findViewById(R.id.tv_most_time);
        mTvMostLong = (TextView) getView().findViewById(R.id.tv_most_long);
        mTvMostSpeed = (TextView) getView().findViewById(R.id.tv_most_speed);
        mConsume = (TextView) getView().findViewById(R.id.consume);
        mAvg = (TextView) getView().findViewById(R.id.avg);
        mTvRunningTotal = (TextView) getView().findViewById(R.id.tv_running_total);
        mTvConsume = (TextView) getView().findViewById(R.id.tv_consume);
        mTvAvgSpeed = (TextView) getView().findViewById(R.id.tv_avg_speed);
        mTvTotal = (TextView) getView().findViewById(R.id.tv_total);
        mTvTotalTime = (TextView) getView().findViewById(R.id.tv_total_time);
    }

    @Override
    public void initData() {
        try {
            // The literal "data" is the key StatisticsActivity writes under, through
            // StatisticsFragment.KEY_DATA.
            mRunning = getArguments().getParcelable("data");
        } catch (Exception e) {
            WillLogger.e("StatisticsTotalFragment", "跑步数据获取失败");
        }



        if (mRunning != null) {


            // Rank and ranking count go through string-resource formats; the other fields are
            // shown as raw text.
            mTvRanking.setText(StringUtils.format(R.string.running_rank, mRunning.ranking));
            mTvRankingCount.setText(StringUtils.format(R.string.running_count, mRunning.ranking_num));
            mTvTotal.setText(mRunning.movement_distance + "");
            mTvTotalTime.setText(mRunning.sport_time);
            mTvAvgSpeed.setText(mRunning.speed);
            mTvConsume.setText(mRunning.calories);
            // The maxima are concatenated with "" so that values of any type become strings.
            mTvMostTime.setText(mRunning.max_duration + "");
            mTvMostLong.setText(mRunning.max_distance + "");
            mTvMostSpeed.setText(mRunning.max_speed + "");
        }

    }

    @Override
    public void initEvent() {

    }
}
