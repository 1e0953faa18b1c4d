/*
 * Bottom-anchored, full-width dialog that lets the user pick a query period in one of three modes
 * shown as tabs: a day range with separate start and end dates, a single month, or a single year.
 * Wheel pickers built inside llContent write the chosen parts into int fields. The set...Str
 * helpers turn those parts into display and result strings, and a zero in any int field means
 * unset and is replaced by today's date. timeType selects which mode's state the confirm button
 * reports through OnTimeClickListener, after which the dialog closes.
 */
package com.calvoria.zbase.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;

import com.calvoria.zbase.R;
import com.calvoria.zbase.utils.SizeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 多时间范围选择
 */
public class MultiDatePickerDialog extends WillBaseDialog {
    /**
     * Receives the result on confirm; while it is null, the confirm button neither reports nor
     * closes the dialog.
     */
    private OnTimeClickListener onTimeClickListener;

    private ImageView ivClose;
    private MagicIndicator mTabType;
    /**
     * Tab labels for by day, by month and by year; a tab's position plus one gives its timeType.
     */
    private List<String> mListTitle;
    private LinearLayout llContent;
    private RelativeLayout rl1, rl2;
    private TextView tvReset;
    private TextView tvStartTime, tvEndTime;
    private TextView tvLine1, tvLine2;
    private TextView tvConfirm;

    /**
     * 1 means day range, 2 means month, and any other value means year; tab clicks change it and
     * confirm reads it.
     */
    private int timeType;
    /**
     * Initial values from the caller. In day mode they must be "yyyy-MM-dd", and in month mode
     * they must begin with "yyyy-MM", because initData cuts them at fixed character positions.
     */
    private String start;
    private String end;

    private Activity activity;
    /**
     * Today's date in UTC+8, set in initData; it is the upper bound of every picker and the
     * fallback for unset fields.
     */
    private int year, month, day;
    /**
     * Day-mode start and end parts, where 0 means unset.
     */
    private int startYear, startMonth, startDay;
    private int endYear, endMonth, endDay;
    /**
     * Formatted picks: startTime is "yyyy-MM-dd" for day mode, startTime2 is "yyyy-MM" for month
     * mode and startTime3 is "yyyy" for year mode.
     */
    private String startTime, startTime2, startTime3;
    private String endTime;
    /**
     * Which day-mode field is being edited, 1 for start and 2 for end; the reset button rebuilds
     * the picker for this field.
     */
    private int dayType;

    /**
     * Set by reset and cleared by setStartTimeStr and setEndStr, so any later pick after a reset
     * makes confirm report dates again.
     */
    private boolean isReset;
    private int startYear2, startMonth2;
    /**
     * Earliest selectable year for all pickers.
     */
    private int startRangeYear;

    /**
     * In day mode start and end are "yyyy-MM-dd" or empty. In month mode start is "yyyy-MM", in
     * year mode it is "yyyy", and end is empty in both.
     */
    public interface OnTimeClickListener {
        void onTimeClick(int timeType, String start, String end);
    }

    public MultiDatePickerDialog(Context context, int timeType, String start, String end) {
        super(context);
        // The cast throws ClassCastException unless the context is an AppCompatActivity; the
        // pickers are built with this activity.
        this.activity = (AppCompatActivity) context;
        this.startRangeYear = 2023;
        this.dayType = 1;
        mListTitle = new ArrayList<>();
        mListTitle.add("按日查询");
        mListTitle.add("按月查询");
        mListTitle.add("按年查询");
        this.timeType = timeType;
        this.start = start;
        this.end = end;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_multi_date_picker;
    }

    @Override
    public void initData() {
        // Needs the views assigned in initView, and moves the tab indicator to the tab that
        // matches timeType.
        initMagicIndicator();

        // Calendar.MONTH is zero-based, hence the +1; the GMT+08 zone makes "today" follow UTC+8
        // whatever the device zone is.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08"));
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);

        if (timeType == 1) {
            // A day range given with only one end becomes a single-day range, e.g. start "" and
            // end "2024-03-09" gives both as 2024-03-09.
            if (TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
                start = end;
            } else if (!TextUtils.isEmpty(start) && TextUtils.isEmpty(end)) {
                end = start;
            }

            if (!TextUtils.isEmpty(start)) {
                // Fixed positions of "yyyy-MM-dd": "2024-03-09" gives 2024, 3 and 9. A shorter
                // string throws StringIndexOutOfBoundsException, and non-digits throw
                // NumberFormatException.
                startYear = Integer.parseInt(start.substring(0, 4));
                startMonth = Integer.parseInt(start.substring(5, 7));
                startDay = Integer.parseInt(start.substring(8, 10));
            }

            if (!TextUtils.isEmpty(end)) {
                endYear = Integer.parseInt(end.substring(0, 4));
                endMonth = Integer.parseInt(end.substring(5, 7));
                endDay = Integer.parseInt(end.substring(8, 10));
            }

            // Fills unset start parts with today and shows the start text; the end text is shown
            // only when an end was given.
            setStartTimeStr();
            if (!TextUtils.isEmpty(end)) setEndStr();

            // The click is posted to run later on the main thread; its listener from initEvent
            // highlights the start field and builds the start picker.
            tvStartTime.post(new Runnable() {
                @Override
                public void run() {
                    tvStartTime.performClick();
                }
            });
        } else if (timeType == 2) {
            if (!TextUtils.isEmpty(start)) {
                // Reads "yyyy-MM" from the first seven characters, e.g. "2024-03" gives 2024 and
                // 3.
                startYear2 = Integer.parseInt(start.substring(0, 4));
                startMonth2 = Integer.parseInt(start.substring(5, 7));
            }
            setStartStr2();
            // Hides the start and end fields and shows the month picker.
            checkIndex(1);
        } else {
            if (!TextUtils.isEmpty(start)) {
                // Year mode keeps the string as given, and createPicker4 falls back to the current
                // year when it is empty.
                startTime3 = start;
            }
            setStartStr3();
            checkIndex(2);
        }
    }


    @Override
    public void initEvent() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Makes the start field active with dark text and underline, turns the end field grey,
        // then rebuilds the wheel for the start date.
        tvStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dayType = 1;
                tvStartTime.setTextColor(Color.parseColor("#292931"));
                tvLine1.setBackgroundColor(Color.parseColor("#292931"));
                tvEndTime.setTextColor(Color.parseColor("#9696A6"));
                tvLine2.setBackgroundColor(Color.parseColor("#9696A6"));
                setStartTimeStr();
                createPicker1();
            }
        });

        tvEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dayType = 2;
                tvStartTime.setTextColor(Color.parseColor("#9696A6"));
                tvLine1.setBackgroundColor(Color.parseColor("#9696A6"));
                tvEndTime.setTextColor(Color.parseColor("#292931"));
                tvLine2.setBackgroundColor(Color.parseColor("#292931"));
                setEndStr();
                createPicker2();
            }
        });

        // Clears both dates, and createPicker1 or createPicker2 then refills the zeroed parts with
        // today. isReset stays true until a pick calls a set...Str helper, so confirming right
        // away sends an empty start and end.
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isReset = true;
                startYear = 0;
                startMonth = 0;
                startDay = 0;
                endYear = 0;
                endMonth = 0;
                endDay = 0;

                startTime = "";
                endTime = "";
                tvStartTime.setText("");
                tvEndTime.setText("");

                if (dayType == 1) {
                    createPicker1();
                } else {
                    createPicker2();
                }
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onTimeClickListener != null) {
                    String start = "", end = "";
                    if (timeType == 1) {
                        // Rebuilds strings cleared by reset from the int parts, e.g. 2024, 3, 9
                        // becomes "2024-03-09".
                        if (TextUtils.isEmpty(startTime)) {
                            startTime = startYear + "-" + String.format("%02d", startMonth) + "-" + String.format("%02d", startDay);
                        }
                        if (TextUtils.isEmpty(endTime)) {
                            endTime = endYear + "-" + String.format("%02d", endMonth) + "-" + String.format("%02d", endDay);
                        }
                        if (isReset) {
                            start = "";
                            end = "";
                        } else {
                            // A zero year still means unset, so that side is reported as empty.
                            start = startYear == 0 ? "" : startTime;
                            end = endYear == 0 ? "" : endTime;
                        }
                    } else if (timeType == 2) {
                        if (TextUtils.isEmpty(startTime2)) {
                            startTime2 = startYear2 + "-" + String.format("%02d", startMonth2);
                        }
                        start = startTime2;
                    } else {
                        // Any timeType other than 1 and 2 reports the year string as start.
                        start = startTime3;
                    }
                    onTimeClickListener.onTimeClick(timeType, start, end);
                    dismiss();
                }
            }
        });

    }

    @Override
    public void initView() {
        // All views come from the base dialog's root view; initData and initEvent use them, so
        // this must run before either.
        mTabType = getmView().findViewById(R.id.tab_type);
        ivClose = getmView().findViewById(R.id.ivClose);
        llContent = getmView().findViewById(R.id.llContent);
        llContent = getmView().findViewById(R.id.llContent);
        rl1 = getmView().findViewById(R.id.rl1);
        rl2 = getmView().findViewById(R.id.rl2);
        tvReset = getmView().findViewById(R.id.tvReset);
        tvStartTime = getmView().findViewById(R.id.tvStartTime);
        tvEndTime = getmView().findViewById(R.id.tvEndTime);
        tvLine1 = getmView().findViewById(R.id.tvLine1);
        tvLine2 = getmView().findViewById(R.id.tvLine2);
        tvConfirm = getmView().findViewById(R.id.tvConfirm);
    }

    @Override
    public int setGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int setDialogWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    //选择器一，对应tab选项卡一
    private void createPicker1() {
        // Start-date wheel for day mode, limited from January 1 of startRangeYear to today; each
        // wheel move writes one start part and refreshes the start text.
        DatePicker picker = new DatePicker(activity, DatePicker.YEAR_MONTH_DAY);
        picker.setOffset(2);
        picker.setUseWeight(true);
        picker.setResetWhileWheel(false);
        picker.setLabel("", "", "");
        picker.setDividerColor(Color.parseColor("#77F99B"));
        picker.setTextColor(Color.parseColor("#1D1D27"), Color.parseColor("#656573"));
        picker.setRangeStart(startRangeYear, 1, 1);//年月日开始范围
        picker.setRangeEnd(year, month, day);//年月日结束范围
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                startYear = Integer.parseInt(year);
                setStartTimeStr();
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                startMonth = Integer.parseInt(month);
                setStartTimeStr();
            }

            @Override
            public void onDayWheeled(int index, String day) {
                startDay = Integer.parseInt(day);
                setStartTimeStr();
            }
        });

        // Unset parts default to today. The end parts are filled here too, so confirm reports an
        // end date even if the end field was never opened.
        if (startYear == 0) startYear = year;
        if (startMonth == 0) startMonth = month;
        if (startDay == 0) startDay = day;
        if (endYear == 0) endYear = year;
        if (endMonth == 0) endMonth = month;
        if (endDay == 0) endDay = day;

        picker.setSelectedItem(startYear, startMonth, startDay);

        // Replaces any picker shown before, so llContent holds only one wheel at a time.
        llContent.removeAllViews();
        llContent.addView(picker.getContentView());
    }

    //选择器二，对应tab选项卡一
    private void createPicker2() {
        // Works like createPicker1, but for the end date, and fills only the end parts.
        DatePicker picker = new DatePicker(activity, DatePicker.YEAR_MONTH_DAY);
        picker.setOffset(2);
        picker.setUseWeight(true);
        picker.setResetWhileWheel(false);
        picker.setLabel("", "", "");
        picker.setDividerColor(Color.parseColor("#77F99B"));
        picker.setTextColor(Color.parseColor("#1D1D27"), Color.parseColor("#656573"));
        picker.setRangeStart(startRangeYear, 1, 1);//年月日开始范围
        picker.setRangeEnd(year, month, day);//年月日结束范围
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                endYear = Integer.parseInt(year);
                setEndStr();
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                endMonth = Integer.parseInt(month);
                setEndStr();
            }

            @Override
            public void onDayWheeled(int index, String day) {
                endDay = Integer.parseInt(day);
                setEndStr();
            }
        });

        if (endYear == 0) endYear = year;
        if (endMonth == 0) endMonth = month;
        if (endDay == 0) endDay = day;

        picker.setSelectedItem(endYear, endMonth, endDay);

        llContent.removeAllViews();
        llContent.addView(picker.getContentView());
    }

    //选择器三，对应tab选项卡二
    private void createPicker3() {
        // Year-and-month wheel for month mode, from January of startRangeYear to the current
        // month; the day callback is empty because there is no day wheel.
        DatePicker picker = new DatePicker(activity, DatePicker.YEAR_MONTH);
        picker.setOffset(2);
        picker.setUseWeight(true);
        picker.setResetWhileWheel(false);
        picker.setLabel("", "", "");
        picker.setDividerColor(Color.parseColor("#77F99B"));
        picker.setTextColor(Color.parseColor("#1D1D27"), Color.parseColor("#656573"));
        picker.setRangeStart(startRangeYear, 1); //定制范围
        picker.setRangeEnd(year, month); //定制范围
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                startYear2 = Integer.parseInt(year);
                setStartStr2();
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                startMonth2 = Integer.parseInt(month);
                setStartStr2();
            }

            @Override
            public void onDayWheeled(int index, String day) {

            }
        });

        // Unset parts default to the current year and month before the wheel is positioned.
        if (startYear2 == 0) startYear2 = year;
        if (startMonth2 == 0) startMonth2 = month;

        picker.setSelectedItem(startYear2, startMonth2);

        llContent.removeAllViews();
        llContent.addView(picker.getContentView());
    }

    //选择器四，对应tab选项卡三
    private void createPicker4() {
        // One entry per year from startRangeYear to the current year inclusive, e.g. a current
        // year of 2025 gives "2023", "2024", "2025".
        String[] yearArray = new String[(year - startRangeYear + 1)];
        for (int i = 0; i < yearArray.length; i++) {
            yearArray[i] = (startRangeYear + i) + "";
        }

        OptionPicker picker = new OptionPicker(activity, yearArray);
        picker.setDividerColor(Color.parseColor("#77F99B"));
        picker.setTextColor(Color.parseColor("#1D1D27"), Color.parseColor("#656573"));
        picker.setOnWheelListener(new OptionPicker.OnWheelListener() {
            @Override
            public void onWheeled(int index, String item) {
                // Stores the chosen year string as the year-mode result.
                startTime3 = item;
            }
        });

        // An empty pick defaults to the current year so the wheel has an item to select.
        if (TextUtils.isEmpty(startTime3)) startTime3 = year + "";

        picker.setSelectedItem(startTime3);

        llContent.removeAllViews();
        llContent.addView(picker.getContentView());
    }

    private void initMagicIndicator() {
        // No ViewPager drives these tabs, so selection is pushed to the indicator by hand with
        // onPageSelected and onPageScrolled at offset 0.
        CommonNavigator commonNavigator = new CommonNavigator(activity);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mListTitle == null ? 0 : mListTitle.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);
                indicator.setLineHeight(SizeUtils.dp2px(2));
                indicator.setLineWidth(SizeUtils.dp2px(15));
                indicator.setYOffset(SizeUtils.dp2px(0));
                indicator.setColors(Color.parseColor("#292931"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView pagerTitleView = new SimplePagerTitleView(context);
                pagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                pagerTitleView.setText(mListTitle.get(index));
                pagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                pagerTitleView.setNormalColor(Color.parseColor("#656573"));
                pagerTitleView.setSelectedColor(Color.parseColor("#292931"));
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Moves the indicator, swaps the picker, then records the mode, mapping
                        // tabs 0, 1 and 2 to timeType 1, 2 and 3.
                        mTabType.onPageSelected(index);
                        mTabType.onPageScrolled(index, 0, 0);
                        checkIndex(index);
                        timeType = index + 1;
                    }
                });
                return pagerTitleView;
            }
        });
        mTabType.setNavigator(commonNavigator);
        // Maps timeType to the starting tab: 1 to day, 2 to month and anything else to year.
        int index = 0;
        if (timeType == 1) {
            index = 0;
        } else if (timeType == 2) {
            index = 1;
        } else {
            index = 2;
        }
        mTabType.onPageSelected(index);
        mTabType.onPageScrolled(index, 0, 0);
    }

    private void checkIndex(int index) {
        // Day mode shows both date fields, and clicking the start field makes it the active one
        // with dayType 1.
        if (index == 0) {//开始，结束时间
            rl1.setVisibility(View.VISIBLE);
            rl2.setVisibility(View.VISIBLE);
            createPicker1();
            tvStartTime.performClick();
        } else if (index == 1) {//月份
            rl1.setVisibility(View.GONE);
            rl2.setVisibility(View.GONE);
            createPicker3();
        } else if (index == 2) {//年份
            rl1.setVisibility(View.GONE);
            rl2.setVisibility(View.GONE);
            createPicker4();
        }
    }

    /**
     * Any write through here ends a reset state. Unset parts take today's values before
     * formatting, e.g. 2024, 3, 9 gives "2024-03-09".
     */
    private void setStartTimeStr() {
        isReset = false;
        if (startYear == 0) startYear = year;
        if (startMonth == 0) startMonth = month;
        if (startDay == 0) startDay = day;
        startTime = startYear + "-" + String.format("%02d", startMonth) + "-" + String.format("%02d", startDay);
        tvStartTime.setText(startTime);
    }

    /**
     * Works like setStartTimeStr, but for the end date and its field.
     */
    private void setEndStr() {
        isReset = false;
        if (endYear == 0) endYear = year;
        if (endMonth == 0) endMonth = month;
        if (endDay == 0) endDay = day;
        endTime = endYear + "-" + String.format("%02d", endMonth) + "-" + String.format("%02d", endDay);
        tvEndTime.setText(endTime);
    }

    /**
     * Builds the month result without touching any view, e.g. 2024 and 3 give "2024-03".
     */
    private void setStartStr2() {
        if (startYear2 == 0) startYear2 = year;
        if (startMonth2 == 0) startMonth2 = month;
        startTime2 = startYear2 + "-" + String.format("%02d", startMonth2);
    }

    /**
     * Copies the caller's initial value, which may be empty or null.
     */
    private void setStartStr3() {
        startTime3 = start;
    }

    /**
     * Must be set for confirm to report a result and close the dialog.
     */
    public void setOnChangeListener(OnTimeClickListener listener) {
        onTimeClickListener = listener;
    }
}
