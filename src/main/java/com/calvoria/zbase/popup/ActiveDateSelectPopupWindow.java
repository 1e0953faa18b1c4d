/*
 * Shows a popup with a seven-column calendar grid in which the user picks a date range, then
 * reports that range to an OnDateSelectListener. The constructor inflates the views, builds the
 * day list once and sets up the window. Cell taps, the weekend, week and month presets and
 * setDefaultData only move realStartPos and realEndPos, then call updateSelectedData. That method
 * copies the two positions into per-bean flags, which the adapter draws. Confirm turns the
 * positions into beans and passes them to the listener, and resetDate clears all of it.
 */
package com.calvoria.zbase.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.ActiveDateListBean;
import com.calvoria.zbase.utils.TimeChaneUtils;
import com.calvoria.zbase.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class ActiveDateSelectPopupWindow extends PopupWindow implements View.OnClickListener {
    private Context mContext;
    private ActiveSelectDateListAdapter mActiveSelectDateListAdapter;
    private View mPopView;

    private TextView tvWeekend;
    private TextView tvAWeek;
    private TextView tvAMonth;

    private RecyclerView rvDatePop;

    private TextView tvReset;
    private TextView tvConfirm;
    private TextView tvCloseDatePop;

    private OnDateSelectListener mOnDateSelectListener;

    private ActiveDateListBean startDate;
    private ActiveDateListBean endDate;
    /**
     * Index of today in the list, equal to the number of gray days placed before it; taps below it
     * are ignored.
     */
    private int startPos;
    /**
     * Selected range as list indexes, inclusive at both ends; -1 means nothing is selected.
     */
    private int realStartPos = -1;
    private int realEndPos = -1;

    public interface OnDateSelectListener {
        void onDateSelect(ActiveDateListBean startDate, ActiveDateListBean endDate, int startPos, int endPos);
    }

    public ActiveDateSelectPopupWindow(Context context, OnDateSelectListener onDateSelectListener) {
        this.mContext = context;
        this.mOnDateSelectListener = onDateSelectListener;
        init(mContext);
        setPopupWindow();
    }

    private void init(Context context) {
        mPopView = LayoutInflater.from(context).inflate(R.layout.pop_active_select_date, null);
        tvWeekend = (TextView) mPopView.findViewById(R.id.tvWeekend);
        tvAWeek = (TextView) mPopView.findViewById(R.id.tvAWeek);
        tvAMonth = (TextView) mPopView.findViewById(R.id.tvAMonth);
        rvDatePop = (RecyclerView) mPopView.findViewById(R.id.rvDatePop);
        tvReset = (TextView) mPopView.findViewById(R.id.tvReset);
        tvConfirm = (TextView) mPopView.findViewById(R.id.tvConfirm);
        tvCloseDatePop = (TextView) mPopView.findViewById(R.id.tvClose);

        tvWeekend.setOnClickListener(this);
        tvAWeek.setOnClickListener(this);
        tvAMonth.setOnClickListener(this);
        tvReset.setOnClickListener(this);
        tvCloseDatePop.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);

        mActiveSelectDateListAdapter = new ActiveSelectDateListAdapter(mContext);
        // The list starts on a Sunday, so each row of seven is one Sunday-to-Saturday week.
        rvDatePop.setLayoutManager(new GridLayoutManager(mContext, 7));
        rvDatePop.setAdapter(mActiveSelectDateListAdapter);

        List<ActiveDateListBean> list = createDatePopData();
        mActiveSelectDateListAdapter.addAll(list);
        mActiveSelectDateListAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //前面置灰不可点
                if (position < startPos) {
                    return;
                }
                // The first tap sets a one-day range. A later tap at or before the start moves the
                // start, and one after it moves the end, so taps never put the start past the end;
                // e.g. with 5..9, tapping 7 gives 5..7 and tapping 3 gives 3..9.
                if (realStartPos < 0) {
                    realStartPos = position;
                    realEndPos = position;
                } else {
                    if (position <= realStartPos) {
                        realStartPos = position;
                    } else {
                        realEndPos = position;
                    }
                }
                updateSelectedData();
            }
        });
    }

    /**
     * Builds 30 beans for today and the next 29 days, from startTimeOfDay offsets 0..29, then
     * prepends gray beans for the earlier days of this week. It also sets startPos, which every
     * selection depends on.
     */
    private List<ActiveDateListBean> createDatePopData() {
        SimpleDateFormat day = new SimpleDateFormat("dd", Locale.getDefault());
        SimpleDateFormat date = new SimpleDateFormat("MM.dd", Locale.getDefault());
        SimpleDateFormat times = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        long now = TimeUtils.getNowMills();
        List<ActiveDateListBean> list = new ArrayList<>();

        // 今天起30天
        for (int i = 0; i < 30; i++) {
            long day_now = TimeChaneUtils.startTimeOfDay(now, i);
            Calendar c = Calendar.getInstance(TimeZone.getDefault());
            c.setTimeInMillis(day_now);

            String day_now_str = milToDate(day_now, day);
            String times_now = milToDate(day_now, times);
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one gives the
            // 0..6 that getWeek expects.
            String week_now = getWeek(c.get(Calendar.DAY_OF_WEEK) - 1);

            ActiveDateListBean bean = new ActiveDateListBean();
            bean.times = times_now;
            bean.timeStr = milToDate(day_now, date) + " " + week_now;
            if (i == 0) {
                bean.date = "今";
                bean.isToday = true;
            } else {
                bean.date = day_now_str;
            }

            list.add(bean);
        }

        // 前置灰
        Calendar c1 = Calendar.getInstance(TimeZone.getDefault());
        // Days since Sunday. On a Wednesday this is 4 - 1 = 3, so three gray cells fill the row
        // before today, and today sits at index 3.
        int dayInWeek = c1.get(Calendar.DAY_OF_WEEK) - 1;
        startPos = dayInWeek;
        for (int j = 1; j <= dayInWeek; j++) {
            long day_left = TimeChaneUtils.startTimeOfDay(now, -j);
            Calendar cl = Calendar.getInstance(TimeZone.getDefault());
            cl.setTimeInMillis(day_left);

            String day_str = milToDate(day_left, day);
            String times_str = milToDate(day_left, times);

            // Gray beans leave timeStr unset, and needGray makes the adapter dim them.
            ActiveDateListBean bean = new ActiveDateListBean();
            bean.timeStamp = day_left;
            bean.times = times_str;
            bean.date = day_str;
            bean.needGray = true;
            // Inserting each earlier day at index 0 while j grows keeps ascending order: after j =
            // 1 and j = 2 the list reads -2, -1, today.
            list.add(0, bean);
        }
        return list;
    }

    private String milToDate(long dateMil, SimpleDateFormat format) {
        Date date = new Date(dateMil);
        return format.format(date);
    }

    /**
     * Full width and content height; outside-touchable and focusable, so a tap outside dismisses
     * it.
     */
    private void setPopupWindow() {
        this.setContentView(mPopView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * Maps 1..6 to the Monday..Saturday labels; 0 and any other value get the Sunday label.
     */
    private String getWeek(int i) {
        if (i == 1) {
            return "周一";
        } else if (i == 2) {
            return "周二";
        } else if (i == 3) {
            return "周三";
        } else if (i == 4) {
            return "周四";
        } else if (i == 5) {
            return "周五";
        } else if (i == 6) {
            return "周六";
        } else {
            return "周日";
        }
    }

    /**
     * Resets the three flags of every bean, then redraws the whole grid. The start test comes
     * first, so a one-day range shows only startFlg. With both positions at -1 no index matches,
     * so every flag is cleared.
     */
    private void updateSelectedData() {
        for (int i = 0; i < mActiveSelectDateListAdapter.getAllData().size(); i++) {
            if (i == realStartPos) {
                mActiveSelectDateListAdapter.getAllData().get(i).startFlg = true;
                mActiveSelectDateListAdapter.getAllData().get(i).endFlg = false;
                mActiveSelectDateListAdapter.getAllData().get(i).rangFlg = false;
            } else {
                if (i > realStartPos && i < realEndPos) {
                    mActiveSelectDateListAdapter.getAllData().get(i).startFlg = false;
                    mActiveSelectDateListAdapter.getAllData().get(i).endFlg = false;
                    mActiveSelectDateListAdapter.getAllData().get(i).rangFlg = true;
                } else if (i == realEndPos) {
                    mActiveSelectDateListAdapter.getAllData().get(i).startFlg = false;
                    mActiveSelectDateListAdapter.getAllData().get(i).endFlg = true;
                    mActiveSelectDateListAdapter.getAllData().get(i).rangFlg = false;
                } else {
                    mActiveSelectDateListAdapter.getAllData().get(i).startFlg = false;
                    mActiveSelectDateListAdapter.getAllData().get(i).endFlg = false;
                    mActiveSelectDateListAdapter.getAllData().get(i).rangFlg = false;
                }
            }
        }
        mActiveSelectDateListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Each preset highlights its own button and greys the other two. For the weekend, index 6
        // is the first row's Saturday and 7 the next Sunday; startPos is at most 6, so neither of
        // these cells is gray.
        if (v == tvWeekend) {
            tvWeekend.setBackgroundResource(R.drawable.bg_77f99b_round99);
            tvAWeek.setBackgroundResource(R.drawable.bg_f4f4f4_99);
            tvAMonth.setBackgroundResource(R.drawable.bg_f4f4f4_99);

            //选择周末起终点
            realStartPos = 6;
            realEndPos = 7;

            updateSelectedData();
        }
        if (v == tvAWeek) {
            tvWeekend.setBackgroundResource(R.drawable.bg_f4f4f4_99);
            tvAWeek.setBackgroundResource(R.drawable.bg_77f99b_round99);
            tvAMonth.setBackgroundResource(R.drawable.bg_f4f4f4_99);
            //选择一周起终点
            realStartPos = startPos;
            // Seven days starting today, e.g. startPos 3 gives 3..9.
            realEndPos = startPos + 6;

            updateSelectedData();
        }
        if (v == tvAMonth) {
            tvWeekend.setBackgroundResource(R.drawable.bg_f4f4f4_99);
            tvAWeek.setBackgroundResource(R.drawable.bg_f4f4f4_99);
            tvAMonth.setBackgroundResource(R.drawable.bg_77f99b_round99);
            //选择一月起终点
            int days = mActiveSelectDateListAdapter.getCount() - 1;
            // Today through the last item. With startPos 3 there are 33 items, so the range is
            // 3..32.
            realStartPos = startPos;
            realEndPos = days;

            updateSelectedData();
        }
        if (v == tvReset) {
            resetDate();
        }
        if (v == tvConfirm) {
            // Only non-negative positions are looked up. A side left at -1 keeps its earlier bean,
            // which is null after resetDate. The raw positions are also passed on, so a caller can
            // hand them back through setDefaultData.
            if (realStartPos >= 0) {
                startDate = mActiveSelectDateListAdapter.getItem(realStartPos);
            }
            if (realEndPos >= 0) {
                endDate = mActiveSelectDateListAdapter.getItem(realEndPos);
            }
            mOnDateSelectListener.onDateSelect(startDate, endDate, realStartPos, realEndPos);
            dismiss();
        }
        // Closes without reporting and keeps the current selection for the next show.
        if (v == tvCloseDatePop) {
            dismiss();
        }
    }

    /**
     * Clears the preset highlights, both positions, the confirmed beans and every cell flag. It
     * can also be called from outside the popup.
     */
    public void resetDate() {
        tvWeekend.setBackgroundResource(R.drawable.bg_f4f4f4_99);
        tvAWeek.setBackgroundResource(R.drawable.bg_f4f4f4_99);
        tvAMonth.setBackgroundResource(R.drawable.bg_f4f4f4_99);
        realStartPos = -1;
        realEndPos = -1;

        startDate = null;
        endDate = null;
        for (ActiveDateListBean datePopBean : mActiveSelectDateListAdapter.getAllData()) {
            datePopBean.startFlg = false;
            datePopBean.endFlg = false;
            datePopBean.rangFlg = false;
        }
        mActiveSelectDateListAdapter.notifyDataSetChanged();
    }

    /**
     * Restores a selection by index, e.g. positions from an earlier onDateSelect, without changing
     * the preset button backgrounds. Pass indexes inside the list, with startPos no greater than
     * endPos.
     */
    public void setDefaultData(int startPos, int endPos) {
        realStartPos = startPos;
        realEndPos = endPos;
        updateSelectedData();
    }
}
