/*
 * Builds a header with a horizontal strip of chart bars and text fields that summarise the
 * selected period. onCreateView must run first: it finds the views and creates the layout manager
 * and adapter that setData and the listeners use. setData appends periods or reloads them, then
 * picks a selection and fills the summary through showData. A tap on a bar moves the selection.
 * Listeners learn of the first item after a reload, of each tap, and of drags that begin near the
 * start of the strip.
 */
package com.calvoria.home.sportstatistics.fragment.header;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.home.R;
import com.calvoria.home.sportstatistics.fragment.header.adapter.SportsStatisticsHeaderAdapter;
import com.calvoria.home.sportstatistics.fragment.header.adapter.SportsStatisticsHeaderViewHolder;
import com.calvoria.home.sportstatistics.fragment.header.listener.OnFirstGetDetitalListener;
import com.calvoria.home.sportstatistics.fragment.header.listener.OnItemClickListener;
import com.calvoria.home.sportstatistics.fragment.header.listener.OnScrollTotalLisetener;
import com.calvoria.home.sportstatistics.model.SportStatisticsChartBean;
import com.calvoria.home.sportstatistics.model.SportsDayTypeConstant;
import com.calvoria.zbase.utils.DateUtils;
import com.calvoria.zbase.utils.NumberPointUtils;
import com.calvoria.zbase.utils.NumberUtils;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.widget.CustomEasyRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SportsStatisticsHeader implements RecyclerArrayAdapter.ItemView {
    private Context mContext;
    private View view;
    private CustomEasyRecyclerView mList;
    private SportsStatisticsHeaderAdapter mAdapter;
    private TextView mTvTime;
    private TextView mTvKcal;
    private TextView mTvSportsNum;
    private TextView mTvSportsDistance;
    private TextView mTvSportsTime;
    private LinearLayout mLLDistance;
    private LinearLayoutManager mLayoutManager;
    /**
     * This indexes the adapter's list; it resets to 0 on reload and is moved by taps or by the
     * short-list rule in setData.
     */
    private int selectedPosition;
    /**
     * The period kind that setData passes in; for any value other than the three constants,
     * showData leaves the time label unchanged.
     */
    private int dayType = 0;
    private OnItemClickListener onItemClickListener;
    /**
     * Holds periods in the order received since the last reload; only its size is read.
     */
    private List<SportStatisticsChartBean.ListBean> allData;
    private OnScrollTotalLisetener onScrollTotalLisetener;
    private OnFirstGetDetitalListener onFirstGetDetitalListener;

    /**
     * initRecycler must run first, because initEvent attaches a listener to the adapter it
     * creates.
     */
    private void init() {

        initRecycler();
        initEvent();
    }


    private void initEvent() {
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // -1 is RecyclerView's no-position value, and returning here keeps it from
                // reaching getItem.
                if (position == -1)
                    return;
                selectedPosition = position;
                SportStatisticsChartBean.ListBean listBean = mAdapter.getItem(position);

                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(listBean);
                }
                showData(listBean);

                // Every other flag is cleared, so only the tapped bar is marked.
                for (int i = 0; i < mAdapter.getAllData().size(); i++) {
                    if (i == selectedPosition) {
                        mAdapter.getAllData().get(i).isSelected = true;
                    } else {
                        mAdapter.getAllData().get(i).isSelected = false;
                    }
                }

                mAdapter.notifyDataSetChanged();
            }
        });

        mList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int offset = recyclerView.computeHorizontalScrollOffset();// 滚动偏移量
                // This fires at the start of each drag while the offset is under 1500 pixels, so
                // several drags near the start trigger it several times.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && offset < 1500) {
                    if (onScrollTotalLisetener != null) {
                        onScrollTotalLisetener.onScrollTotal();
                    }
                }
            }
        });
    }

    private void initRecycler() {
        mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mList.setHorizontalScrollBarEnabled(false);
        mList.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        
        mAdapter = new SportsStatisticsHeaderAdapter(mContext);
        mList.setAdapter(mAdapter);
    }

    private void showData(SportStatisticsChartBean.ListBean classBean) {
        // date_index is read as seconds, and the long 1000 keeps the product in long arithmetic.
        // The month and day are cut from fixed indices 5–7 and 8–10, so the string must keep that
        // layout.
        String str = TimeUtils.millis2String(classBean.getDate_index() * 1000l);
        String month = str.substring(5, 7);
        String day = str.substring(8, 10);

        if (dayType == SportsDayTypeConstant.TYPE_DAY) {
            mTvTime.setText(month + "月" + day + "日");
        } else if (dayType == SportsDayTypeConstant.WEEK_DAY) {
            String[] monAndSun = TimeUtils.getMonAndSun(classBean.getDate_index() * 1000l);
            String mon = monAndSun[0];
            String sun = monAndSun[1];
            mTvTime.setText(mon.substring(5, 7) + "月" + mon.substring(8) + "日" + " - " + sun.substring(5, 7) + "月" + sun.substring(8) + "日");

        } else if (dayType == SportsDayTypeConstant.MONTH_DAY) {
            mTvTime.setText(month + "月");
        }

        double kcal = classBean.getCalories();

        // Values below 10000 are shown with pattern 0.00. Larger values are divided by 10000 and
        // get a W suffix, so 25000 is passed as 2.5 followed by W.
        if (kcal < 10000) {
            mTvKcal.setText(NumberPointUtils.getNumPoint("0.00", (float) kcal));
        } else {
            mTvKcal.setText(NumberPointUtils.getNumPoint("0.00", (float) kcal / 10000) + "W");
        }

        // A float keeps the fraction after dividing by 1000: 1234 becomes 1.234, where int
        // division would give 1.
        float movementDistance = classBean.getMovement_distance();
        mTvSportsDistance.setText(String.valueOf(NumberUtils.formatTwoDecimalDown(movementDistance / 1000)));
        mTvSportsNum.setText(String.valueOf(classBean.getSport_times()));
        int duration = classBean.getDuration();
        mTvSportsTime.setText(DateUtils.secToTime(duration));

        if (classBean.getSport_type() == 6 || classBean.getSport_type() == 7 || classBean.getSport_type() == 8) {
            mLLDistance.setVisibility(View.GONE);
        } else {
            mLLDistance.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public View onCreateView(ViewGroup parent) {
        mContext = parent.getContext();
        mContext.getAssets();
        view = LayoutInflater.from(mContext).inflate(R.layout.header_sports_statistics, null);
        mList = view.findViewById(R.id.list);
        mTvTime = view.findViewById(R.id.tv_time);
        mTvKcal = view.findViewById(R.id.tv_kcal);

        mTvSportsNum = view.findViewById(R.id.tv_sports_num);
        mTvSportsDistance = view.findViewById(R.id.tv_sports_distance);
        mTvSportsTime = view.findViewById(R.id.tv_sport_time);
        mLLDistance = view.findViewById(R.id.ll_distance);

        init();
        return view;
    }

    @Override
    public void onBindView(View headerView) {

    }

    /**
     * @param max     最大值
     * @param type    1 天，2 周，3 月
     * @param state   2 重新加载数据
     */
    public void setData(List<SportStatisticsChartBean.ListBean> objects, int max, int type, int state) {
        // The maximum of 0 is replaced by 100, so a zero maximum is never passed to the adapter or
        // view holder.
        this.dayType = type;
        if (max == 0) {
            max = 100;
        }

        if (allData == null) {
            allData = new ArrayList<>();
        }
        // State 2 starts over, and any other state appends to the accumulated data.
        if (state == 2) {
            allData.clear();
            selectedPosition = 0;
        }
        allData.addAll(objects);

        // 处理当只有小于十个数据时的显示
        if (allData.size() < 10 && allData.size() > 0) {
            // With 1 to 9 periods, the caller's list is reversed in place and the last index is
            // selected. For A, B, C, allData has already copied A, B, C; the adapter then gets C,
            // B, A, and A at index 2 is marked.
            selectedPosition = allData.size() - 1;

            mLayoutManager.setReverseLayout(false);

            Collections.reverse(objects);

        } else {
            // With 10 or more periods, the order is kept and the layout is reversed instead, so on
            // reload index 0, the first period, is selected.
            mLayoutManager.setReverseLayout(true);
        }
        mAdapter.setMax(max, type);
        mList.setLayoutManager(mLayoutManager);

        if (state == 2) {
            mAdapter.clear();
            // After a reload allData holds only objects, so selectedPosition (0 or size - 1)
            // indexes objects directly.
            SportStatisticsChartBean.ListBean listBean = objects.get(selectedPosition);
            showData(listBean);
            if (onFirstGetDetitalListener != null) {
                onFirstGetDetitalListener.onFirst(listBean);
            }

            SportsStatisticsHeaderViewHolder.setMax(max);
        }
        mAdapter.addAll(objects);

        // This runs after the items are added; when nothing was reloaded, the index kept from
        // before is marked.
        if (mAdapter.getAllData().size() > 0) {
            mAdapter.getAllData().get(selectedPosition).isSelected = true;
        }
    }

    public void setOnItemClick(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnScrollTotal(OnScrollTotalLisetener listener) {
        this.onScrollTotalLisetener = listener;
    }

    public void setOnFirst(OnFirstGetDetitalListener listener) {
        this.onFirstGetDetitalListener = listener;
    }

}
