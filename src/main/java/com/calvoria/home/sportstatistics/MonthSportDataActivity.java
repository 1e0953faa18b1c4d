/*
 * Shows one month of sport statistics as four summary figures and a per-day bar chart. `startAct`
 * passes the sport kind, type and month summary as intent extras. `initData` reads them, fills the
 * summary slots and asks `MonthSportPresenter` for the daily records, which `monthSportRecords`
 * receives. That callback finds the chart's largest value, pads missing days with empty entries,
 * and lays the chart out as a grid with one column per day of the month. The share button
 * screenshots the chart, saves it as a JPEG in the cache directory and opens
 * `ShareMonthSportDataActivity` with the file's URI.
 */
package com.calvoria.home.sportstatistics;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.calvoria.home.R;
import com.calvoria.home.sportstatistics.adapter.MonthDataChartAdapter;
import com.calvoria.home.sportstatistics.presenter.MonthSportPresenter;
import com.calvoria.home.sportstatistics.view.IMonthSportView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.MonthSportsBean;
import com.calvoria.zbase.bean.TotalSportsBean;
import com.calvoria.zbase.utils.BitmapUtils;
import com.calvoria.zbase.utils.DateUtils;
import com.calvoria.zbase.utils.NumberUtils;
import com.calvoria.zbase.utils.RunUtils;
import com.calvoria.zbase.utils.ScreenShortUtil;
import com.calvoria.zbase.utils.TextUtil;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MonthSportDataActivity extends BaseActivity implements View.OnClickListener, IMonthSportView {

    private CommonTitleView mTitle;
    private EasyRecyclerView mRvRecord;
    /**
     * Selects both the summary layout in `initMonthData` and the metric the chart is scaled by in
     * `getMaxValue`.
     */
    private int mType;
    private MonthSportPresenter mMonthSportPresenter;
    private MonthDataChartAdapter mMonthDataChartAdapter;
    private TextView time;
    private TextView mData1;
    private TextView mDesc1;
    private TextView mData2;
    private TextView mDesc2;
    private TextView mData3;
    private TextView mDesc3;
    private TextView mData4;
    private TextView mDesc4;
    /**
     * Value 1 is the regular sport path. Any other value takes the mini club path, which shows
     * attendance counts and hours.
     */
    private int sport;
    /**
     * Month key read as a digit string. Characters 0 to 3 give the year and characters 4 to 5 give
     * the month, so it must be at least six characters long.
     */
    private String mMonth;
    private TextView mShare;
    /**
     * Largest daily value, used to scale chart bars. It starts at 0 and only ever grows in
     * `getMaxValue`.
     */
    private float maxValue;
    /**
     * Number of days in `mMonth`. It sets the grid's column count and the cap on chart entries.
     */
    private int days;
    /**
     * Day-of-month numbers that have server records. `completeDate` uses it to find the gaps.
     */
    private List<Integer> dayList;
    /**
     * Taken from the first daily record, or empty if there are none. It is forwarded to the share
     * page.
     */
    private String type_name;
    private LinearLayout ll2;

    private TotalSportsBean.MonthDataBean mData;

    /**
     * The extra keys set here must match the ones `initData` reads. The summary object travels as
     * a Parcelable.
     */
    public static void startAct(Context context, int sport, int type, TotalSportsBean.MonthDataBean data) {
        Intent intent = new Intent(context, MonthSportDataActivity.class);
        intent.putExtra("sport", sport);
        intent.putExtra("mType", type);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_month_sport_data;
    }

    @Override
    public void initData() {
        mTitle.setTitleText("我的运动数据");
        // A missing extra defaults to sport 1 and type 0. Type 0 matches no case in
        // `initMonthData`, so the summary slots keep their layout values.
        sport = getIntent().getIntExtra("sport", 1);
        mType = getIntent().getIntExtra("mType", 0);
        mData = getIntent().getParcelableExtra("data");
        // Without summary data, no presenter is created and no request is sent, so the screen
        // stays empty and `days` stays 0.
        if (mData == null) {
            return;
        }
        mMonth = mData.month;
        // The month string is converted to milliseconds and back, only to format it for display.
        time.setText(TimeUtils.mil2Y_M(TimeUtils.stringY_M2Mil(mMonth)));

        mMonthSportPresenter = new MonthSportPresenter(this);
        // For sport 1, type 4 uses the AI records request and other types use the general one. The
        // summary is then filled by type. The mini club path instead hides the second row and
        // shows only attendance count and total hours.
        if (sport == 1) {
            if (mType == 4) {
                mMonthSportPresenter.monthAiRecords(mMonth);
            } else {
                mMonthSportPresenter.monthSportRecords(mType, mMonth);
            }
            initMonthData();
        } else {
            ll2.setVisibility(View.GONE);
            mMonthSportPresenter.monthMiniClubRecords(mType, mMonth);
            mData1.setText(mData.total_times + "");
            mDesc1.setText("累计参加(次)");
            mData2.setText(mData.total_hours_time + "");
            mDesc2.setText("累计时长");
        }
        // With "202402", the year is 2024 and the month 2. `monthSportRecords` relies on `days`
        // both for the grid column count and for truncating the list.
        days = TimeUtils.getDayOfMonth(TextUtil.IntegerParseValue(mMonth.substring(0, 4)), TextUtil.IntegerParseValue(mMonth.substring(4, 6)));
    }

    @Override
    public void initEvent() {
        mTitle.setBackListener(this);
        mShare.setOnClickListener(this);
    }

    @Override
    public void initView() {
        assignViews();
    }

    private void assignViews() {
        mTitle = (CommonTitleView) findViewById(R.id.title);
        mRvRecord = (EasyRecyclerView) findViewById(R.id.rv_record);
        time = (TextView) findViewById(R.id.time);
        mData1 = (TextView) findViewById(R.id.data1);
        mDesc1 = (TextView) findViewById(R.id.desc1);
        mData2 = (TextView) findViewById(R.id.data2);
        mDesc2 = (TextView) findViewById(R.id.desc2);
        mData3 = (TextView) findViewById(R.id.data3);
        mDesc3 = (TextView) findViewById(R.id.desc3);
        mData4 = (TextView) findViewById(R.id.data4);
        mDesc4 = (TextView) findViewById(R.id.desc4);
        mShare = (TextView) findViewById(R.id.share);
        ll2 = (LinearLayout) findViewById(R.id.ll2);
    }

    /**
     * Fills the four label and value pairs according to `mType`. Types 4/7 and 8/9 read `max_val`
     * as a day count and `total_val` as a duration. Types 2, 3 and 5 treat `total_val` as metres
     * and divide by 1000 for the kilometre figure. Type 1 derives distance and calories from the
     * step total through `RunUtils`. Any other type leaves the slots untouched.
     */
    private void initMonthData() {
        switch (mType) {
            case 1:
                mDesc1.setText("累计步数 (步)");
                mData1.setText(TextUtil.formatStepAndDays(mData.total_val));
                mDesc2.setText("运动天数 (天)");
                mData2.setText(TextUtil.formatStepAndDays(mData.total_times));
                mDesc3.setText("累计里程 (公里)");
                mData3.setText(TextUtil.formatDistance(RunUtils.getDistanceByStep(mData.total_val)));
                mDesc4.setText("累计消耗 (千卡)");
                mData4.setText(TextUtil.formatCalorie(RunUtils.getCalorieByStep(mData.total_val)));
                break;
            case 2:
            case 3:
                String speed = "0'00";
                // The pace is computed only when `max_val` is positive; otherwise "0'00" is shown.
                // Example: `total_duration` 3000 and `total_val` 10000 give 50 / 10.0 = 5.0
                // minutes per kilometre.
                if (mData.max_val > 0) {
                    // minutes per kilometre
                    float pace = mData.total_duration / 60f / NumberUtils.formatFloatNumber(mData.total_val / 1000f);
                    speed = NumberUtils.getSpeedStr(NumberUtils.formatFloatTwoNumber(pace));
                }
                mDesc1.setText("平均配速");
                mData1.setText(speed);
                mDesc2.setText("累计时长");
                mData2.setText(DateUtils.secToTime(mData.total_duration));
                mDesc3.setText("累计里程 (公里)");
                mData3.setText(TextUtil.formatDistance(mData.total_val / 1000f));
                mDesc4.setText("累计消耗 (千卡)");
                mData4.setText(TextUtil.formatCalorie(mData.sum_calories));
                break;
            case 4:
            case 7:
                mDesc1.setText("累计运动次数 (次)");
                mData1.setText(TextUtil.formatStepAndDays(mData.total_times));
                mDesc2.setText("累计运动天数 (天)");
                mData2.setText(TextUtil.formatStepAndDays(mData.max_val));
                mDesc3.setText("累计时长");
                // `total_val` is a float here, so it is cast down to whole seconds for
                // `secToTime`.
                mData3.setText(DateUtils.secToTime((int) mData.total_val));
                mDesc4.setText("累计消耗 (千卡)");
                mData4.setText(TextUtil.formatCalorie(mData.sum_calories));
                break;
            case 5:
                mDesc1.setText("累计步数");
                mData1.setText(TextUtil.formatStepAndDays(mData.sum_steps));
                mDesc2.setText("累计时长");
                mData2.setText(DateUtils.secToTime(mData.total_duration));
                mDesc3.setText("累计里程 (公里)");
                mData3.setText(TextUtil.formatDistance(mData.total_val / 1000f));
                mDesc4.setText("累计消耗 (千卡)");
                mData4.setText(TextUtil.formatCalorie(mData.sum_calories));
                break;
            case 6:
                mDesc1.setText("累计运动次数 (次)");
                mData1.setText(TextUtil.formatStepAndDays(mData.total_times));
                mDesc2.setText("累计时长");
                mData2.setText(DateUtils.secToTime(mData.total_duration));
                mDesc3.setText("累计长度 (米)");
                mData3.setText(TextUtil.formatStepAndDays(mData.total_val));
                mDesc4.setText("累计消耗 (千卡)");
                mData4.setText(TextUtil.formatCalorie(mData.sum_calories));
                break;
            case 8:
            case 9:
                mDesc1.setText("累计训练次数 (次)");
                mData1.setText(TextUtil.formatStepAndDays(mData.total_times));
                mDesc2.setText("累计训练天数 (天)");
                mData2.setText(TextUtil.formatStepAndDays(mData.max_val));
                mDesc3.setText("累计时长");
                mData3.setText(DateUtils.secToTime((int) mData.total_val));
                mDesc4.setText("累计消耗 (千卡)");
                mData4.setText(TextUtil.formatCalorie(mData.sum_calories));
                break;
        }
    }


    /**
     * Back is matched by the view id `iv_back`, and share by the field reference.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view == mShare) {
            // Only the chart list is captured, drawn over a fixed dark background colour. The
            // compressed bitmap then goes to `bitmap2uri`, which may return null.
            Bitmap bitmap = ScreenShortUtil.viewScreenShotWithColor(this, mRvRecord, Color.parseColor("#272734"));
            bitmap = BitmapUtils.compressImage(bitmap);
            ShareMonthSportDataActivity.startAct(getActivity(), sport, mType, type_name, bitmap2uri(this, bitmap), mData);
        }
    }

    /**
     * Writes the bitmap as a quality-100 JPEG to a cache file named after the current time in
     * milliseconds, and returns its file URI. After a successful write the bitmap is recycled and
     * must not be used again. Any exception leaves the URI null.
     */
    private Uri bitmap2uri(Context context, Bitmap bitmap) {
        File file = new File(context.getCacheDir() + File.separator + TimeUtils.getNowMills() + ".jpg");
        Uri uri = null;
        try {
            OutputStream outputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.close();

            bitmap.recycle();

            uri = Uri.fromFile(file);
        } catch (Exception e) {
            // the share page gets no image when writing fails
        }


        return uri;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter exists only when summary data was present, hence the null check.
        if (mMonthSportPresenter != null) {
            mMonthSportPresenter.onDestroy();
        }
    }

    /**
     * `getMaxValue` must run before `completeDate`: it fills `dayList` and `date_day`, which
     * padding and sorting depend on. It also sets `maxValue` before the adapter is built with it.
     * A grid with `days` columns places a whole month on one row.
     */
    @Override
    public void monthSportRecords(List<MonthSportsBean> list) {
        dayList = new ArrayList<>();
        getMaxValue(list);
        completeDate(list);
        
        mMonthDataChartAdapter = new MonthDataChartAdapter(this, mType,maxValue);
        mRvRecord.setLayoutManager(new GridLayoutManager(this, days));
        mRvRecord.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        mRvRecord.getRecyclerView().setHorizontalScrollBarEnabled(false);
        mRvRecord.getRecyclerView().setVerticalScrollBarEnabled(false);

        mRvRecord.setAdapter(mMonthDataChartAdapter);
        // Never hands the adapter more entries than the grid has columns.
        if (list.size() > days) {
            mMonthDataChartAdapter.addAll(list.subList(0, days));
        } else {
            mMonthDataChartAdapter.addAll(list);
        }
    }

    /**
     * `type_name` is read before padding, so it comes from a server record. When the list already
     * holds at least `days` entries, nothing is added and the order is left as is. Otherwise an
     * empty bean is added for each missing day, and the list is sorted by `MonthSportsBean`'s own
     * ordering. Example: with `days` 30 and records for days 3 and 10, 28 beans are added, giving
     * 30 entries.
     */
    private void completeDate(List<MonthSportsBean> list) {
        type_name = list.size()>0?list.get(0).type_name:"";
        if (list.size() >= days) {
            return;
        }

        for (int i = 1; i <= days; i++) {
            if (!dayList.contains(i)) {
                MonthSportsBean bean = new MonthSportsBean();
                bean.date_day = i;
                list.add(bean);
            }
        }

        Collections.sort(list);
    }

    /**
     * Also stamps each record with `sport` and with its day of month, parsed from characters 6 to
     * 7 of `period`. For example, "20240215" gives 15. For sport 1, the metric compared depends on
     * the type: step for 1 and 5, distance for 2, 3 and 6, duration for 4 and 7, and calories for
     * anything else.
     */
    private void getMaxValue(List<MonthSportsBean> list) {
        for (MonthSportsBean monthSportsBean : list) {
            monthSportsBean.sport = sport;
            dayList.add(TextUtil.IntegerParseValue(monthSportsBean.period.substring(6, 8)));
            monthSportsBean.date_day = TextUtil.IntegerParseValue(monthSportsBean.period.substring(6, 8));
            if (sport == 1) {
                switch (mType) {
                    case 1:
                    case 5:
                        if (monthSportsBean.step > maxValue) {
                            maxValue = monthSportsBean.step;
                        }
                        break;
                    case 2:
                    case 3:
                    case 6:
                        if (monthSportsBean.distance > maxValue) {
                            maxValue = monthSportsBean.distance;
                        }
                        break;
                    case 4:
                    case 7:
                        if (monthSportsBean.duration > maxValue) {
                            maxValue = monthSportsBean.duration;
                        }
                        break;
                    default:
                        if (monthSportsBean.calories > maxValue) {
                            maxValue = monthSportsBean.calories;
                        }
                        break;
                }
            } else {
                // Mini club records are scaled by hours. An empty string counts as 0, and a
                // non-numeric string makes `Float.parseFloat` throw `NumberFormatException`.
                float hours = 0;
                if (!TextUtils.isEmpty(monthSportsBean.hours)) {
                    hours = Float.parseFloat(monthSportsBean.hours);
                }
                if (hours > maxValue) {
                    maxValue = hours;
                }
            }
        }
    }
}
