/*
 * Screen for adding or editing a habit reminder: a time and a set of repeat weekdays, shown as a
 * header above one toggle row per weekday. It reads its starting values from the launching intent.
 * The picker, the row toggles and the save button all share the fields remind_time, time and
 * repeatDay. On save, type 4 reminders are written to the band through the QN SDK and kept as a
 * local JSON list. Every other type goes through HabitWeekPresenter, and the server result comes
 * back in setWeekDaySuccess.
 */
package com.calvoria.home.train.main.today.habitsetting;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.qqtheme.framework.picker.TimePicker;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.home.R;
import com.calvoria.home.train.main.today.bean.SerializableMap;
import com.calvoria.home.train.main.today.habitsetting.adapter.HabitWeekListAdapter;
import com.calvoria.home.train.main.today.habitsetting.adapter.HabitWeekViewHolder;
import com.calvoria.home.train.main.today.habitsetting.bean.HabitSettingBean;
import com.calvoria.home.train.main.today.habitsetting.bean.MyWeekBean;
import com.calvoria.home.train.main.today.habitsetting.presenter.HabitWeekPresenter;
import com.calvoria.home.train.main.today.habitsetting.view.IHabitWeek;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.net.CommonResBean;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.DateUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WeekTextUtils;
import com.calvoria.zbase.utils.WillJsonParseUtils;
import com.calvoria.zbase.widget.picker.CustomerTimePicker;
import com.calvoria.zbase.widget.slidedelete.SwipeLayoutManager;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;
import com.yolanda.health.qnblesdk.out.QNBleApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements IHabitWeek so the presenter can report save results, and OnWeekStateChange so each
 * weekday row can report its toggle.
 */
public class HabitWeekActivity extends BaseActivity implements IHabitWeek, HabitWeekViewHolder.OnWeekStateChange {

    private CommonTitleView titleView;
    private EasyRecyclerView rvHabitWeek;
    private HabitWeekListAdapter mAdapter;
    private RecyclerArrayAdapter.ItemView mHeaderData;
    private RelativeLayout rl_history_habit;
    private TextView mTvTime;
    private TextView mTvRepeat;
    private TextView mBtnSave;

    private HabitWeekPresenter mHabitWeekPresenter;

    /**
     * Text shown in the header and passed to the picker as its starting value; empty means no time
     * has been chosen yet.
     */
    private String time = "";

    /**
     * Weekday key ("1" to "7") mapped to its on/off state; the same map feeds the header summary
     * and the save payload.
     */
    private Map<String, Integer> repeatDay;

    private int operateType, habitId;
    /**
     * Seconds since midnight; the -1 default from the extras counts as unset and blocks saving.
     */
    private int remind_time;
    private int status;
    private int typeId;

    private List<MyWeekBean> weekBeanList;

    /**
     * Loaded only when typeId is 4; for other types it stays null.
     */
    private List<HabitSettingBean.RemindListBean> alarms;
    /**
     * Built on save only when adding, and appended to alarms once the band confirms.
     */
    private HabitSettingBean.RemindListBean bean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_habit_week;
    }

    @Override
    public void initData() {
        // Each extra falls back to -1 when the caller did not supply it.
        operateType = getIntent().getIntExtra("operate_type", -1);
        typeId = getIntent().getIntExtra("type_id", -1);
        status = getIntent().getIntExtra("status", -1);
        habitId = getIntent().getIntExtra("id", -1);
        remind_time = getIntent().getIntExtra("remind_time", -1);
        // A map is present when editing an existing reminder, and it carries that reminder's day
        // states.
        SerializableMap myMap = (SerializableMap) this.getIntent()
                .getExtras().get("map");
        if (myMap != null)
            repeatDay = myMap.getMap();

        // Only operateType 1 counts as adding; any other value is treated as an edit.
        if (operateType == 1) {
            titleView.setTitleText("添加提醒");
        } else {
            titleView.setTitleText("修改提醒");
        }
        if (typeId == 4) {
            // Alarms for this type are kept locally as JSON
            alarms = createQNAlarmData(SharedPreferencesUtil.getInstance().getString("SWITCH_ALARM_JSON", "[]"));
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvHabitWeek.setLayoutManager(linearLayoutManager);

        mAdapter = new HabitWeekListAdapter(this, this);
        // Must run before addHeader, because it is what assigns mHeaderData.
        createHeader();
        mAdapter.addHeader(mHeaderData);
        rvHabitWeek.setAdapter(mAdapter);
        mHabitWeekPresenter = new HabitWeekPresenter(this);
        weekBeanList = new ArrayList<>();
        // With no stored days, seven rows are built, with every key from "1" to "7" set to 0
        // (off).
        if (repeatDay == null) {
            repeatDay = new HashMap<>();
            for (int i = 1; i <= 7; i++) {
                MyWeekBean bean = new MyWeekBean();
                bean.name = getWeek(i);
                weekBeanList.add(bean);
                repeatDay.put("" + i, 0);
            }
        } else {
            // When editing, the header time comes from the stored seconds, and one row is made per
            // stored key, labelled by that key's number.
            time = DateUtils.secToHHmm(remind_time);
            Set<String> keys1 = repeatDay.keySet();
            for (String key : keys1) {
                MyWeekBean bean = new MyWeekBean();
                bean.name = getWeek(Integer.parseInt(key));
                bean.state = repeatDay.get(key);
                weekBeanList.add(bean);
            }
        }
        mAdapter.addAll(weekBeanList);
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mBtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Still negative here means neither the extras nor the picker supplied a time.
                if (remind_time < 0) {
                    ToastUtil.showLong(AppUtils.getApp(), "请设置时间");
                    return;
                }
                // Type 4 is saved to the band and local storage instead of the server.
                if (typeId == 4) {
                    if (operateType == 1) {
                        // A new alarm takes the list size plus one as its id. Editing finds the
                        // stored entry by its id.
                        habitId = alarms.size() + 1;
                        bean = new HabitSettingBean.RemindListBean();
                        bean.status = status;
                        bean.id = habitId;
                        bean.remind_time = remind_time;
                        bean.repeat_day = repeatDay;
                    }
                    // Edits reuse the id from the extras, and adds use the id computed above, so
                    // the band slot and the stored entry share one id. For example, with 3 stored
                    // alarms a new one gets id 4.
                    WeekTextUtils.setAlarm(QNBleApi.getInstance(AppUtils.getApp()).getBandManager(),
                            habitId, remind_time, status, repeatDay, new WeekTextUtils.ChangQNAlarmListener() {
                                @Override
                                public void onStateChanged(int state) {
                                    // Only state 0 saves and closes the screen; any other state
                                    // leaves the screen open and storage unchanged.
                                    if (state == 0) {
                                        if (operateType == 1) {
                                            alarms.add(bean);
                                            ToastUtil.showLong(AppUtils.getApp(), "添加成功");
                                        } else {
                                            // Updates the stored entry in place. If no id matches,
                                            // the list is still written back unchanged.
                                            for (HabitSettingBean.RemindListBean alarm : alarms) {
                                                if (alarm.id == habitId) {
                                                    alarm.repeat_day = repeatDay;
                                                    alarm.status = status;
                                                    alarm.remind_time = remind_time;
                                                    break;
                                                }
                                            }
                                            ToastUtil.showLong(AppUtils.getApp(), "修改成功");
                                        }
                                        // Rewrites the whole list under the same key that initData
                                        // reads from.
                                        SharedPreferencesUtil.getInstance().putString("SWITCH_ALARM_JSON", WillJsonParseUtils.obj2Json(alarms));
                                        finish();
                                    }
                                }
                            });

                } else {
                    // The server call runs asynchronously, and its result arrives in
                    // setWeekDaySuccess, which closes the screen.
                    if (operateType == 1) {
                        mHabitWeekPresenter.addHabitRemind(typeId, remind_time,
                                status, new Gson().toJson(repeatDay));
                    } else {
                        mHabitWeekPresenter.setHabitRemind(habitId, typeId, remind_time, status,
                                new Gson().toJson(repeatDay));
                    }
                }

            }
        });
    }

    @Override
    public void initView() {
        titleView = (CommonTitleView) findViewById(R.id.title_view);
        rvHabitWeek = (EasyRecyclerView) findViewById(R.id.rv_habit_week);
        rvHabitWeek.getRecyclerView().setVerticalScrollBarEnabled(false);
        mBtnSave = (TextView) findViewById(R.id.btn_save);
    }

    /**
     * Parses the stored JSON array of alarms, returning an empty list when there is nothing to
     * parse.
     */
    private List<HabitSettingBean.RemindListBean> createQNAlarmData(String json) {
        ArrayList<HabitSettingBean.RemindListBean> alarms = new ArrayList<>();
        // A length of 2 or less covers the "[]" default, which skips Gson and returns the empty
        // ArrayList.
        if (json.length() > 2) {
            Gson gson = new Gson();
            alarms = gson.fromJson(json, new TypeToken<List<HabitSettingBean.RemindListBean>>() {
            }.getType());
        }
        return alarms;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The swipe manager is a shared singleton, so any open row is closed and its registrations
        // cleared when this screen goes away.
        SwipeLayoutManager.getInstance().closeCurrentLayout();
        SwipeLayoutManager.getInstance().clearSwipeLayout();
        // The presenter is null if initData never ran.
        if (mHabitWeekPresenter != null)
            mHabitWeekPresenter.onDestroy();
    }

    /**
     * Builds the header once. Its views are only assigned when the adapter creates the header, so
     * mTvTime and mTvRepeat stay null until then.
     */
    private void createHeader() {
        mHeaderData = new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View headView = LayoutInflater.from(getActivity()).inflate(R.layout.header_habit_week, null);
                rl_history_habit = (RelativeLayout) headView.findViewById(R.id.rl_history_habit);
                mTvTime = (TextView) headView.findViewById(R.id.tv_time);
                mTvRepeat = (TextView) headView.findViewById(R.id.tv_repeat);

                // The watcher is attached before the setText below. As a result, opening an
                // existing reminder already switches the save button to its active background.
                mTvTime.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                        mBtnSave.setBackgroundResource(R.drawable.bg_f84b62_round99);
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });

                if (!TextUtils.isEmpty(time)) {
                    mTvTime.setText(time);
                }
                // The repeat summary is drawn from repeatDay, which initData fills before the
                // adapter creates this header.
                mTvRepeat.setText(WeekTextUtils.getWeekText(repeatDay));

                rl_history_habit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The picker opens at the currently shown time, or with an empty value
                        // when none is set.
                        CustomerTimePicker timePicker = new CustomerTimePicker(getActivity(), time);
                        timePicker.setOnTimePickListener(new TimePicker.OnTimePickListener() {
                            @Override
                            public void onTimePicked(String hour, String minute) {
                                // Converts to seconds since midnight. For example, 07 and 30 give
                                // 7*3600 + 30*60 = 27000.
                                remind_time = Integer.parseInt(hour) * 3600 + Integer.parseInt(minute) * 60;
                                time = DateUtils.secToHHmm(remind_time);
                                // The label uses the picker's own strings, while time is
                                // re-derived from the seconds for the next picker opening.
                                mTvTime.setText(hour + ":" + minute);
                            }
                        });
                        timePicker.show();

                    }
                });
                return headView;
            }

            // Left empty because all header content is set once in onCreateView.
            @Override
            public void onBindView(View headerView) {

            }
        };
    }


    @Override
    public void onWeekChange(String name, int state) {
        // Records the toggled day under the key the row reports, then refreshes the summary; this
        // needs the header to have been created.
        repeatDay.put(name, state);
        mTvRepeat.setText(WeekTextUtils.getWeekText(repeatDay));
    }

    @Override
    public void setWeekDaySuccess(CommonResBean response) {
        if (operateType == 1) {
            ToastUtil.showLong(AppUtils.getApp(), "添加成功");
            // When adding, the server returns the new reminder's id in res.
            habitId = response.res;
        } else {
            ToastUtil.showLong(AppUtils.getApp(), "修改成功");
        }
        // RESULT_OK signals the caller to refresh.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Maps 1 to 6 to Monday through Saturday labels. Any other value, including 7, gives the
     * Sunday label.
     */
    private String getWeek(int day) {
        if (day == 1) {
            return "每周一";
        } else if (day == 2) {
            return "每周二";
        } else if (day == 3) {
            return "每周三";
        } else if (day == 4) {
            return "每周四";
        } else if (day == 5) {
            return "每周五";
        } else if (day == 6) {
            return "每周六";
        } else {
            return "每周日";
        }
    }
}
