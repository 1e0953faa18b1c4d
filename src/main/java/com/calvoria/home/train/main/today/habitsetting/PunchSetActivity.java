/*
 * Shows and edits the reminder list for one habit type, which arrives as the "type" extra; type 4
 * is handled as band alarms. For other types, the list arrives from GetHabitSettingPresenter
 * through setHabitSetting, and toggles and deletions go back through the same presenter. For type
 * 4, the list is stored as JSON in SharedPreferences under SWITCH_ALARM_JSON, and onResume reloads
 * it. Toggles and deletions are first sent to the band through WeekTextUtils.setAlarm, then the
 * saved JSON is rewritten and onResume is called again to redraw. Adding and editing both open
 * HabitWeekActivity for a result under REQUEST_CODE. remind_list holds the rows shown, in adapter
 * order.
 */
package com.calvoria.home.train.main.today.habitsetting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.calvoria.home.R;
import com.calvoria.home.train.main.today.bean.SerializableMap;
import com.calvoria.home.train.main.today.habitsetting.adapter.HabitSettingListAdapter;
import com.calvoria.home.train.main.today.habitsetting.adapter.HabitSettingViewHolder;
import com.calvoria.home.train.main.today.habitsetting.bean.HabitSettingBean;
import com.calvoria.home.train.main.today.habitsetting.bean.WaterSettingBean;
import com.calvoria.home.train.main.today.habitsetting.presenter.GetHabitSettingPresenter;
import com.calvoria.home.train.main.today.habitsetting.view.IGetHabitSetting;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.net.CommonResBean;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.BandConnectedStateUtil;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WeekTextUtils;
import com.calvoria.zbase.utils.WillJsonParseUtils;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.widget.slidedelete.SwipeLayoutManager;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;
import com.yolanda.health.qnblesdk.out.QNBleApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 打卡提醒页面
 */

public class PunchSetActivity extends BaseActivity implements IGetHabitSetting,
        HabitSettingViewHolder.OnRemindStateChange {

    private CommonTitleView mTitleView;
    private EasyRecyclerView mRvHabitList;
    private TextView mTvUnsetClock;

    private HabitSettingListAdapter mAdapter;
    private GetHabitSettingPresenter mGetHabitSettingPresenter;
    /**
     * Habit type read from the launching intent, or -1 if it is absent; the value 4 switches every
     * data path to the local band-alarm store.
     */
    private int mType;
    public final int REQUEST_CODE = 1;
    /**
     * Count of switched-on repeating alarms, rebuilt from zero by each changeQNAlarmState call.
     */
    private int flgCount;
    /**
     * Rows currently shown. Positions from the row callbacks index into this list, so it must
     * change in step with mAdapter.
     */
    private List<HabitSettingBean.RemindListBean> remind_list;


    /**
     * Starts this screen. The type is read back in initData and decides whether data comes from
     * the presenter or from local storage.
     */
    public static void startAct(Context context, int type) {
        Intent intent = new Intent(context, PunchSetActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_punch_settings;
    }

    @Override
    public void initData() {
        mGetHabitSettingPresenter = new GetHabitSettingPresenter(this);
        mType = getIntent().getIntExtra("type", -1);
        // The title depends on the type, so mTitleView must already be bound by initView.
        if (mType == 4) {
            mTitleView.setTitleText("闹钟设置");
        } else {
            mTitleView.setTitleText(R.string.punch_remind);
        }

        // Type 4 is not fetched here; onResume loads it from SharedPreferences instead.
        if (mType != 4) {
            mGetHabitSettingPresenter.getHabitSetting(mType);
        }
        //创建布局管理
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvHabitList.setLayoutManager(layoutManager);
        //创建适配器
        mAdapter = new HabitSettingListAdapter(this, this);
        mRvHabitList.setAdapter(mAdapter);

        // Without a connected band, alarm edits cannot be sent, so the list is disabled after a
        // long toast. Other types skip this check.
        if ((mType == 4) && !BandConnectedStateUtil.getInstance().isConnectedBand()) {
            ToastUtil.showLong(AppUtils.getApp(), "手环未连接");
            mRvHabitList.setEnabled(false);
        }
    }

    @Override
    public void initEvent() {
        // Add mode: operate_type 1, with the switch preset to on. The result comes back in
        // onActivityResult.
        mTitleView.setRightActionClickListener(R.string.add_text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HabitWeekActivity.class);
                intent.putExtra("operate_type", 1);
                intent.putExtra("type_id", mType);
                intent.putExtra("status", 1); //打开开关
                startActivityForResult(intent, REQUEST_CODE);
            }
        });

        mTitleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        mTitleView = findViewById(R.id.title_view);
        mRvHabitList = findViewById(R.id.rv_habit_list);
        mTvUnsetClock = findViewById(R.id.tv_unset_clock);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from HabitWeekActivity triggers a refetch, and only for non-alarm
        // types. For type 4, the list is read again from SharedPreferences when onResume runs on
        // return.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                if (mType != 4) {
                    mGetHabitSettingPresenter.getHabitSetting(mType);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //避免内存泄漏
        SwipeLayoutManager.getInstance().closeCurrentLayout();
        SwipeLayoutManager.getInstance().clearSwipeLayout();
        // The presenter is released after the swipe state is cleared; the null check covers a
        // destroy that happens before initData created it.
        if (this.mGetHabitSettingPresenter != null) {
            this.mGetHabitSettingPresenter.onDestroy();
        }
    }

    @Override
    public void setHabitSetting(HabitSettingBean data) {
        // Replaces the whole list. The adapter is cleared first so that repeated fetches, such as
        // after an add or edit, do not stack rows; the empty-state text shows only when there are
        // zero reminders.
        mAdapter.clear();
        remind_list = data.remind_list;
        if (remind_list.size() == 0) {
            mTvUnsetClock.setVisibility(View.VISIBLE);
        } else {
            mTvUnsetClock.setVisibility(View.GONE);
        }
        mAdapter.addAll(remind_list);
    }

    @Override
    public void getWaterSetting(WaterSettingBean data) {
    }

    @Override
    public void setHabitSettingById(CommonResBean data) {
    }

    @Override
    public void setWaterSetting(CommonResBean data) {
    }

    @Override
    public void setHabitRemind(CommonResBean resBean) {
        WillLogger.d(HabitSettingActivity.class.getSimpleName(), "习惯提醒状态已修改");
    }

    @Override
    public void delHabitRemind(int pos) {
        // Called back with the row position that was passed to delHabitRemind. Any open swipe row
        // is closed first, then the same index is removed from both remind_list and the adapter so
        // that later positions still match.
        SwipeLayoutManager.getInstance().closeCurrentLayout();
        SwipeLayoutManager.getInstance().clearSwipeLayout();
        //删除页面上数据
        remind_list.remove(pos);
        mAdapter.remove(pos);
        if (remind_list.size() == 0) {
            mTvUnsetClock.setVisibility(View.VISIBLE);
        } else {
            mTvUnsetClock.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRemindStateChange(HabitSettingBean.RemindListBean data) {

        // Alarm rows are written to the band first; the local copy changes only when the band
        // reports state 0.
        if (mType == 4) {
            WeekTextUtils.setAlarm(QNBleApi.getInstance(AppUtils.getApp()).getBandManager(),
                    data.id,
                    data.remind_time,
                    data.status,
                    data.repeat_day, new WeekTextUtils.ChangQNAlarmListener() {
                        @Override
                        public void onStateChanged(int state) {
                            if (state == 0) { //更新本地保存的闹钟列表
                                if (remind_list.size() > 0) {
                                    // The saved entry is found by its alarm id, not by its
                                    // position in remind_list.
                                    for (HabitSettingBean.RemindListBean item : remind_list) {
                                        if (item.id == data.id) {
                                            item.repeat_day = data.repeat_day;
                                            item.status = data.status;
                                            item.remind_time = data.remind_time;
                                            break;
                                        }
                                    }
                                }
                                // Saves the whole list, then calls onResume directly to reload it
                                // from the saved JSON, redraw the rows and recompute SWITCH_ALARM.
                                SharedPreferencesUtil.getInstance().putString("SWITCH_ALARM_JSON", WillJsonParseUtils.obj2Json(remind_list));
                                PunchSetActivity.this.onResume();
                            }
                        }
                    });
        } else {
            // Other types send the change through the presenter, with repeat_day serialized to a
            // JSON string by Gson.
            mGetHabitSettingPresenter.setHabitRemind(data.id, mType, data.remind_time, data.status, new Gson().toJson(data.repeat_day));
        }
    }

    @Override
    public void onRemindClick(HabitSettingBean.RemindListBean data) {
        // Edit mode: operate_type 2 plus the row's id, status and time. repeat_day is wrapped in a
        // SerializableMap under "map" so it can travel as a Serializable extra.
        Intent intent = new Intent(getActivity(), HabitWeekActivity.class);
        intent.putExtra("operate_type", 2);
        intent.putExtra("type_id", mType);
        intent.putExtra("id", data.id);
        intent.putExtra("status", data.status);
        intent.putExtra("remind_time", data.remind_time);
        Bundle bundle = new Bundle();
        SerializableMap myMap = new SerializableMap();
        myMap.setMap(data.repeat_day);
        bundle.putSerializable("map", myMap);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onRemindDelete(final int position, int id) {
        if (mType == 4) {
            // Deleting an alarm sends it to the band with status 0 (off). The callback then drops
            // the row at position, saves the list and reloads through onResume, where the adapter
            // is refilled rather than edited here.
            final HabitSettingBean.RemindListBean data = remind_list.get(position);
            WeekTextUtils.setAlarm(QNBleApi.getInstance(AppUtils.getApp()).getBandManager(),
                    data.id,
                    data.remind_time,
                    0,
                    data.repeat_day, new WeekTextUtils.ChangQNAlarmListener() {
                        @Override
                        public void onStateChanged(int state) {
                            if (remind_list.size() > 0) {
                                remind_list.remove(position);
                            }
                            SharedPreferencesUtil.getInstance().putString("SWITCH_ALARM_JSON", WillJsonParseUtils.obj2Json(remind_list));
                            PunchSetActivity.this.onResume();
                        }
                    });
        } else {
            // The position is handed to the presenter so that delHabitRemind can remove the same
            // row when it calls back.
            mGetHabitSettingPresenter.delHabitRemind(id, mType, position);
        }
    }


    /*
    当状态为4的时候,获取数据
     */
    @Override
    public void onResume() {
        super.onResume();
        // Only type 4 reloads here: every time the screen resumes, and whenever the alarm
        // callbacks call onResume. An empty store reads as the default "[]".
        if (mType == 4) {
            SwipeLayoutManager.getInstance().closeCurrentLayout();
            mAdapter.clear();
            String strAlarmData = SharedPreferencesUtil.getInstance().getString("SWITCH_ALARM_JSON", "[]");
            remind_list = createQNAlarmData(strAlarmData);

            if (remind_list.size() == 0) {
                mTvUnsetClock.setVisibility(View.VISIBLE);
            } else {
                mTvUnsetClock.setVisibility(View.GONE);
            }
            mAdapter.addAll(remind_list);
            changeQNAlarmState();
        }
    }

    /**
     * Sets SWITCH_ALARM to true only if at least one alarm is on and repeats on some day. Example:
     * statuses 1 (weekdays), 0 (daily) and 1 (week text "永不") give flgCount 1, so the flag is
     * true. If only the "永不" alarm is on, the count is 0 and the flag is false.
     */
    private void changeQNAlarmState() {
        flgCount = 0;
        if (mType == 4) {
            if (remind_list.size() == 0) {
                SharedPreferencesUtil.getInstance().putBoolean("SWITCH_ALARM", false);
            } else {
                for (HabitSettingBean.RemindListBean status : remind_list) {
                    //判断不是永不的闹钟
                    if (!(WeekTextUtils.getWeekText(status.repeat_day).equals("永不"))) {
                        flgCount = flgCount + status.status;
                    }
                }
                if (flgCount == 0) {
                    SharedPreferencesUtil.getInstance().putBoolean("SWITCH_ALARM", false);
                } else {
                    SharedPreferencesUtil.getInstance().putBoolean("SWITCH_ALARM", true);
                }
            }
        }
    }

    /**
     * Parses the saved alarm JSON with Gson. A string of two characters or fewer, such as the
     * default "[]", skips parsing and yields a new empty list.
     */
    private List<HabitSettingBean.RemindListBean> createQNAlarmData(String remindJson) {
        List<HabitSettingBean.RemindListBean> remindList = new ArrayList<>();
        if (remindJson.length() > 2) {
            Gson gson = new Gson();
            java.lang.reflect.Type type = new TypeToken<List<HabitSettingBean.RemindListBean>>() {
            }.getType();
            remindList = gson.fromJson(remindJson, type);
        }
        return remindList;
    }
}
