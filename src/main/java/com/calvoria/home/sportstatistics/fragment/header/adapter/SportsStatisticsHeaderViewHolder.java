/*
 * Binds one chart entry to a bar and a date label. The bar is scaled against a calorie maximum
 * kept in a static field that all holders share. The label format depends on the day type fixed at
 * construction: a single day, a week range or a month.
 */
package com.calvoria.home.sportstatistics.fragment.header.adapter;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.home.R;
import com.calvoria.home.sportstatistics.model.SportStatisticsChartBean;
import com.calvoria.home.sportstatistics.model.SportsDayTypeConstant;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.widget.singleview.ColumnView;

import java.util.Calendar;
import java.util.TimeZone;

public class SportsStatisticsHeaderViewHolder extends BaseViewHolder<SportStatisticsChartBean.ListBean> {

    private final TextView mTvTime;
    private final ColumnView mChart;
    /**
     * Static, so the latest constructor call or setMax changes the scale for every holder at once.
     */
    private static int max;
    private final LinearLayout mLlRoot;
    private int dayType;

    public SportsStatisticsHeaderViewHolder(ViewGroup parent, int max, int dayType) {
        super(parent, R.layout.item_header_sports_statistics);
        mTvTime = $(R.id.tv_time);
        mChart = $(R.id.chart);
        mLlRoot = $(R.id.ll_root);
        SportsStatisticsHeaderViewHolder.max=max;
        this.dayType = dayType;
    }

    public static void setMax(int max) {
        SportsStatisticsHeaderViewHolder.max = max;
    }

    @Override
    public void setData(SportStatisticsChartBean.ListBean data) {
        super.setData(data);

        mChart.setMax(max);
        mChart.initData((float) data.getCalories(),data.isSelected);
        if (data.isSelected){
            mTvTime.setTextColor(ContextCompat.getColor(getContext(),R.color.color_FF7171));
        }else {
            mTvTime.setTextColor(ContextCompat.getColor(getContext(),R.color.color_8989a1));
        }


        long date_index = data.getDate_index();
        // date_index counts seconds, so multiplying by 1000 gives the millisecond value passed to
        // the TimeUtils calls.
        long timestamp = date_index*1000;
        String time = TimeUtils.millis2String(timestamp);
        // These fixed offsets assume the formatted string has the year at characters 0-3, the
        // month at 5-6 and the day at 8-9.
        String month = time.substring(5, 7);
        String day = time.substring(8, 10);
        String year = time.substring(0, 4);
        if (dayType==SportsDayTypeConstant.TYPE_DAY){
            mTvTime.setTextSize(10);
            if (TimeUtils.isToday(timestamp)){
                mTvTime.setText("今日");
            }else {
                mTvTime.setText(month+"/"+day);
            }
        }else if (dayType==SportsDayTypeConstant.WEEK_DAY){
            // Element 0 is the week's Monday and element 1 its Sunday, in the same dated layout,
            // so the label reads month/day-month/day.
            String[] monAndSun = TimeUtils.getMonAndSun(timestamp);
            String monday = monAndSun[0];
            String sunday = monAndSun[1];
            String monthMon = monday.substring(5,7);
            String dayMon = monday.substring(8);
            String monthSun = sunday.substring(5,7);
            String daySun = sunday.substring(8);
            mTvTime.setTextSize(7);
            mTvTime.setText(monthMon+"/"+dayMon+"-"+monthSun+"/"+daySun);
            // Only week rows set the left and right margins to 2 pixels, and the cast assumes the
            // root's layout params come from a RecyclerView.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) mLlRoot.getLayoutParams();
            layoutParams.leftMargin = 2;
            layoutParams.rightMargin = 2;
            mLlRoot.setLayoutParams(layoutParams);
        }else if (dayType==SportsDayTypeConstant.MONTH_DAY){
            // The current year is read in the GMT+08 zone. An entry from another year puts its
            // year on a second line, while an entry from this year shows only the month, so month
            // 05 becomes 05月.
            int now_year = Calendar.getInstance(TimeZone.getTimeZone("GMT+08")).get(Calendar.YEAR);
            if (now_year!=Integer.parseInt(year)){
                mTvTime.setText(month+"月\r\n"+year);
            }else{
                mTvTime.setText(month+"月");
            }
            mTvTime.setTextSize(10);
        }

    }
}
