/*
 * Settings screen for one habit (early rising, drinking water or training), chosen by the
 * "type_id" extra. It edits the hide, push and remind switches, the reminder list and, for water,
 * the cup or bottle unit and the daily target. Creating the list header starts the loads from
 * GetHabitSettingPresenter, and the IGetHabitSetting callbacks below fill the views with the
 * replies. Switch changes are sent straight away. The hide state and the water target are saved on
 * back press, and the screen closes only after the expected number of save replies has been
 * counted.
 */
package com.calvoria.home.train.main.today.habitsetting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.kyleduo.switchbutton.SwitchButton;
import com.calvoria.home.R;
import com.calvoria.home.train.main.today.bean.SerializableMap;
import com.calvoria.home.train.main.today.habitsetting.adapter.HabitSettingListAdapter;
import com.calvoria.home.train.main.today.habitsetting.adapter.HabitSettingViewHolder;
import com.calvoria.home.train.main.today.habitsetting.bean.HabitSettingBean;
import com.calvoria.home.train.main.today.habitsetting.bean.WaterSettingBean;
import com.calvoria.home.train.main.today.habitsetting.presenter.GetHabitSettingPresenter;
import com.calvoria.home.train.main.today.habitsetting.view.IGetHabitSetting;
import com.calvoria.home.trainmanagement.TrainManagementActivity;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.data.StartHistortHabitActivity;
import com.calvoria.zbase.net.CommonResBean;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.NotificationsUtils;
import com.calvoria.zbase.utils.NumberUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;
import com.calvoria.zbase.widget.gradient.ColorGradientRadioButton;
import com.calvoria.zbase.widget.slidedelete.SwipeLayoutManager;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

/**
 * 各类习惯设置页
 */
public class HabitSettingActivity extends BaseActivity implements IGetHabitSetting, HabitSettingViewHolder.OnRemindStateChange {

    /**
     * Every load and save goes through this presenter; onDestroy releases it.
     */
    private GetHabitSettingPresenter mGetHabitSettingPresenter;
    private EasyRecyclerView rvHabitSetting;
    private CommonTitleView titleView;
    private HabitSettingListAdapter mAdapter;
    /**
     * Set once in initData from the launching intent; 0 when the extra is missing, in which case
     * no title or per-type layout is applied.
     */
    private int type_id; //习惯类型 1 早起 2 喝水 3 训练
    /**
     * Water already drunk, from the intent; onBackPressed rejects a target below it.
     */
    private int capacity;//已喝水量
    /**
     * HeaderView
     */
    private RecyclerArrayAdapter.ItemView mHeaderData;
    private LinearLayout mLLWater;
    private TextView mTvUnit;
    private SeekBar mSbSelect;
    private TextView mTvVolume;
    private ColorGradientRadioButton mRbCap, mRbBottle;
    private RelativeLayout rlHistoryHabit;//历史打卡记录
    private RelativeLayout rlRemind, rlTrainManager, rlPush, rlHide;
    private TextView tvHide, tvHideTemp;
    private SwitchButton switchWakeup, switchPush, switchRecommend;
    /**
     * show_setting 0 means the habit is hidden, 1 means it is shown; push and remind use 1 for on.
     * temp_show_setting keeps the loaded value so onBackPressed can tell whether it changed.
     */
    private int show_setting, temp_show_setting, push_setting, remind_setting; //隐藏、推送、提醒
    /**
     * temp_unit and temp_aim_glasses hold the water values as loaded, for the same change check.
     */
    private int unit, temp_unit;//1:杯子 2:瓶子
    private int aim_glasses, temp_aim_glasses;//目标杯子数量
    private CommonConfirmDialog mConfirmDlg;
    private String mHideText;
    /**
     * Set on back press so that save replies close the screen; replies to switch taps before that
     * only get counted.
     */
    private boolean isClickSave;
    /**
     * Number of save replies counted since the last back press; needInterface is how many replies
     * that back press waits for.
     */
    private int countInterface;
    private int needInterface;
    public final int REQUEST_CODE = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_habit_setting;
    }

    @Override
    public void initData() {
        type_id = getIntent().getIntExtra("type_id", 0);
        capacity = getIntent().getIntExtra("capacity", 0);
        // Any type other than 1, 2 or 3 keeps the layout's default title.
        if (type_id == 1) {
            titleView.setTitleText("早起设置");
        } else if (type_id == 2) {
            titleView.setTitleText("喝水设置");
        } else if (type_id == 3) {
            titleView.setTitleText("训练设置");
        }
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvHabitSetting.setLayoutManager(mLayoutManager);
        mAdapter = new HabitSettingListAdapter(this, this);
        // The header must exist before addHeader, and its onCreateView is where the first loads
        // are sent.
        createHeader();
        mAdapter.addHeader(mHeaderData);
        rvHabitSetting.setAdapter(mAdapter);
        rvHabitSetting.setItemAnimator(new DefaultItemAnimator());

        // Created after the adapter is set; the header's onCreateView uses this presenter.
        mGetHabitSettingPresenter = new GetHabitSettingPresenter(this);
        mConfirmDlg = new CommonConfirmDialog();
    }

    /**
     * 初始化HeadView
     */

    private void createHeader() {
        mHeaderData = new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                // The fields are filled here, so callbacks that touch header views rely on this
                // having run; the loads below are sent only after it.
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.header_habit_setting, null);
                mLLWater = view.findViewById(R.id.ll_water);
                mTvUnit = view.findViewById(R.id.tv_unit);
                mSbSelect = view.findViewById(R.id.sb_select);
                mTvVolume = view.findViewById(R.id.tv_volume);
                mRbCap = view.findViewById(R.id.rb_cap);
                mRbBottle = view.findViewById(R.id.rb_bottle);
                rlHistoryHabit = view.findViewById(R.id.rl_history_habit);
                rlRemind = view.findViewById(R.id.rl_remind);
                rlTrainManager = view.findViewById(R.id.rl_train_manager);
                rlPush = view.findViewById(R.id.rl_push);
                rlHide = view.findViewById(R.id.rl_hide);
                tvHide = view.findViewById(R.id.tv_hide);
                switchWakeup = view.findViewById(R.id.switch_wakeup);
                tvHideTemp = view.findViewById(R.id.tv_hide_temp);
                switchPush = view.findViewById(R.id.switch_push);
                switchRecommend = view.findViewById(R.id.switch_recommend);
                mRbCap.setOnCheckedChangeListener(onCheckChange);
                mRbBottle.setOnCheckedChangeListener(onCheckChange);
                rlHistoryHabit.setOnClickListener(onClick);
                rlTrainManager.setOnClickListener(onClick);
                rlRemind.setOnClickListener(onClick);
                rlPush.setOnClickListener(onClick);
                tvHideTemp.setOnClickListener(onClick);
                switchWakeup.setOnCheckedChangeListener(onCheckChange);
                switchPush.setOnCheckedChangeListener(onCheckChange);
                switchRecommend.setOnCheckedChangeListener(onCheckChange);
                mSbSelect.setOnSeekBarChangeListener(seekBarChangeListener);
                // Type 1 hides the water block and training entry, type 2 hides only the training
                // entry, and type 3 hides the water block and the hide row but shows training
                // management.
                if (type_id == 1) {
                    mHideText = "隐藏早起";
                    tvHide.setText(mHideText);
                    mLLWater.setVisibility(View.GONE);
                    rlTrainManager.setVisibility(View.GONE);
                } else if (type_id == 2) {
                    mHideText = "隐藏喝水";
                    tvHide.setText(mHideText);
                    rlTrainManager.setVisibility(View.GONE);
                } else if (type_id == 3) {
                    mLLWater.setVisibility(View.GONE);
                    rlHide.setVisibility(View.GONE);
                    rlTrainManager.setVisibility(View.VISIBLE);
                }
                /**
                 * 拿到所有开关状态和目标，设置switch
                 */
                mGetHabitSettingPresenter.getHabitSetting(type_id);
                // Only water habits load a unit and target; for other types unit and aim_glasses
                // stay 0.
                if (type_id == 2) {
                    mGetHabitSettingPresenter.getWaterSetting();
                }
                return view;
            }

            @Override
            public void onBindView(View headerView) {

            }
        };
    }

    /**
     * One listener for every clickable header row, told apart by comparing the view with the
     * stored fields.
     */
    public View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == rlHistoryHabit) {
                WillUriRouter.startAct(HabitSettingActivity.this, "com.calvoria.home.habithistory.HistoryHabitActivity", new StartHistortHabitActivity(type_id));
            } else if (v == rlRemind) {
                // While hidden (show_setting 0), reminders cannot be edited and a toast explains
                // why.
                if (show_setting == 0) {
                    ToastUtil.showLong(AppUtils.getApp(), mHideText + "已开启\n无法设置打卡提醒");
                } else {
                    PunchSetActivity.startAct(HabitSettingActivity.this, type_id);
                }
            } else if (v == rlPush) {
                // A tap on the push row only shows this toast; when shown, the push switch inside
                // the row handles the change.
                if (show_setting == 0) {
                    ToastUtil.showLong(AppUtils.getApp(), mHideText + "已开启\n无法设置推送卡片");
                }
            } else if (v == rlTrainManager) {
                Intent intent = new Intent(getActivity(), TrainManagementActivity.class);
                startActivity(intent);
            } else if (v == tvHideTemp) {
                // Opens the hide confirmation; its buttons are wired in initEvent.
                mConfirmDlg.initData(new CommonConfirmDialog.InitBean(mHideText + "?", getString(R.string.hide_habit_content), getString(R.string.cancel), getString(R.string.confirm)));
                mConfirmDlg.showDilaog(getSupportFragmentManager(), "hide");
            }
        }
    };
    /**
     * Push and remind changes are sent at once with the current values of all three flags. The
     * unit buttons act as a pair of radio buttons.
     */
    public CompoundButton.OnCheckedChangeListener onCheckChange = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (buttonView == switchWakeup) {
                //隐藏相关
                changeHideSwitch(isChecked);
            } else if (buttonView == switchPush) {
                //推送相关
                push_setting = isChecked ? 1 : 0;
                mGetHabitSettingPresenter.setHabitSettingById(type_id, show_setting, push_setting, remind_setting);
            } else if (buttonView == switchRecommend) {
                //提醒相关
                remind_setting = isChecked ? 1 : 0;
                mGetHabitSettingPresenter.setHabitSettingById(type_id, show_setting, push_setting, remind_setting);
            } else if (buttonView == mRbCap) {
                if (isChecked) {
                    // Ignoring a check of the unit already selected stops the target from being
                    // converted twice.
                    if (unit != 1) {
                        mRbCap.postInvalidate();
                        mRbBottle.postInvalidate();
                        mRbBottle.setChecked(false);
                        // One bottle counts as two cups, e.g. 3 bottles become 6 cups, and the
                        // slider range becomes 0 to 10 cups.
                        aim_glasses = aim_glasses * 2;
                        unit = 1;
                        mSbSelect.setMax(10);
                        mSbSelect.setProgress(aim_glasses);
                        setCapInfo();
                    }
                }
            } else if (buttonView == mRbBottle) {
                if (isChecked) {
                    if (unit != 2) {
                        mRbBottle.postInvalidate();
                        mRbCap.postInvalidate();
                        mRbCap.setChecked(false);
                        // Odd cup counts round up, e.g. 7 cups become (7 + 1) / 2 = 4 bottles and
                        // 8 cups become 4, so the volume never drops. The range becomes 0 to 5
                        // bottles.
                        if (aim_glasses % 2 == 0) {
                            aim_glasses = aim_glasses / 2;
                        } else {
                            aim_glasses = (aim_glasses + 1) / 2;
                        }
                        unit = 2;
                        mSbSelect.setMax(5);
                        mSbSelect.setProgress(aim_glasses);
                        setBottleInfo();
                    }
                }
            }
        }
    };

    /**
     * Checking the hide switch sets show_setting to 0, locks the push and remind switches and
     * turns both off without firing their listeners. The hide state is only sent to the server on
     * back press.
     */
    private void changeHideSwitch(boolean isChecked) {
        show_setting = isChecked ? 0 : 1;
        switchRecommend.setEnabled(!isChecked);
        switchPush.setEnabled(!isChecked);
        // The flags are cleared even when the habit is being shown again, so the user must
        // re-enable push and remind after unhiding.
        if (remind_setting == 1) {
            remind_setting = 0;
            switchRecommend.setCheckedImmediatelyNoEvent(false);
        }
        if (push_setting == 1) {
            push_setting = 0;
            switchPush.setCheckedImmediatelyNoEvent(false);
        }
        changeTvHideTemp();
    }

    /**
     * The tappable hide text shows only while the habit is visible; while hidden, only the switch
     * itself remains.
     */
    private void changeTvHideTemp() {
        if (show_setting == 0) {
            tvHideTemp.setVisibility(View.GONE);
        } else {
            tvHideTemp.setVisibility(View.VISIBLE);
        }
    }

    public SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags update the target; code calls to setProgress already set aim_glasses
            // and the labels themselves.
            if (fromUser) {
                aim_glasses = progress;
                // Any unit other than 1 is shown as bottles.
                if (unit == 1) {
                    setCapInfo();
                } else {
                    setBottleInfo();
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    /**
     * A cup counts as 0.25 L, so 6 cups show "1.5L"; the 10-cup maximum is 2.5 L, the same as 5
     * bottles.
     */
    private void setCapInfo() {
        mTvUnit.setText(aim_glasses + "杯");
        mTvVolume.setText(NumberUtils.doubleTrans(aim_glasses * 0.25) + "L");
    }

    /**
     * A bottle counts as 0.5 L, e.g. 3 bottles show "1.5L".
     */
    private void setBottleInfo() {
        mTvUnit.setText(aim_glasses + "瓶");
        mTvVolume.setText(NumberUtils.doubleTrans(aim_glasses * 0.5) + "L");
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.title_view);
        rvHabitSetting = findViewById(R.id.rv_habit_setting);

        // When the app's notifications are off, reminders cannot be delivered, so a dialog offers
        // to open this app's system details page.
        if (!NotificationsUtils.isNotificationEnabled(this)) {
            CommonConfirmDialog dialog = new CommonConfirmDialog();
            dialog.initData(new CommonConfirmDialog.InitBean(getString(R.string.notification_permission_msg), "", getString(R.string.go_setting_text), getString(R.string.cancel)));
            dialog.setOnConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    // The "package:" URI points the settings page at this app.
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivity(intent);
                }
            });
            dialog.setOnExitListenerClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.showDilaog(getSupportFragmentManager(), "habit_dialog");
        }
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The exit button confirms hiding: it checks the switch without firing its listener and
        // applies the hidden state through changeHideSwitch.
        mConfirmDlg.setOnExitListenerClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mConfirmDlg.dismiss();
                switchWakeup.setCheckedImmediatelyNoEvent(true);
                changeHideSwitch(true);
            }
        });
        // The confirm button only closes the dialog and leaves the habit shown.
        mConfirmDlg.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mConfirmDlg.dismiss();
            }
        });
    }

    /**
     * Back press saves as well as leaves: it checks the water target, sends the saves and closes
     * once their replies are counted, or finishes at once when nothing changed.
     */
    @Override
    public void onBackPressed() {
        SwipeLayoutManager.getInstance().closeCurrentLayout();
        SwipeLayoutManager.getInstance().clearSwipeLayout();
        // Counting restarts here so replies to earlier switch taps do not count toward this save.
        countInterface = 0;
        isClickSave = true;
        if (type_id == 2) {
            if (unit == 1) {
                // Cup targets must be at least 4 and must cover what was already drunk: with
                // capacity 1100, 4 cups (1000) is rejected and the minimum shown is (1100 + 249) /
                // 250 = 5.
                if (aim_glasses < 4) {
                    ToastUtil.showLong(AppUtils.getApp(), "最少设置4杯");
                    return;
                } else if (aim_glasses * 250 < capacity) {
                    ToastUtil.showLong(AppUtils.getApp(), "喝水已超过此目标，最少设置" + (capacity + 249) / 250 + "杯");
                    return;
                }
            } else {
                // Bottle targets must be at least 2; with capacity 1100 the minimum is (1100 +
                // 499) / 500 = 3 bottles.
                if (aim_glasses < 2) {
                    ToastUtil.showLong(AppUtils.getApp(), "最少设置2瓶");
                    return;
                } else if (aim_glasses * 500 < capacity) {
                    ToastUtil.showLong(AppUtils.getApp(), "喝水已超过此目标，最少设置" + (capacity + 499) / 500 + "瓶");
                    return;
                }
            }
            // The water target is always sent for water habits, even if unchanged, so two replies
            // are expected: this one and the habit setting.
            mGetHabitSettingPresenter.setWaterSetting(unit, aim_glasses);
            needInterface = 2;
        } else {
            needInterface = 1;
        }
        // When nothing changed the screen closes without waiting, even if a water save was just
        // sent.
        if (show_setting == temp_show_setting && unit == temp_unit && aim_glasses == temp_aim_glasses) {
            this.finish();
        } else {
            mGetHabitSettingPresenter.setHabitSettingById(type_id, show_setting, push_setting, remind_setting);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mGetHabitSettingPresenter != null) {
            mGetHabitSettingPresenter.onDestroy();
        }
    }

    /**
     * Loaded settings replace the reminder list, set the switches without firing their listeners
     * and record the loaded hide state for the change check.
     */
    @Override
    public void setHabitSetting(HabitSettingBean data) {
        mAdapter.clear();
        mAdapter.addAll(data.remind_list);
        temp_show_setting = show_setting = data.show_setting;
        push_setting = data.push_setting;
        remind_setting = data.remind_setting;
        switchWakeup.setCheckedImmediatelyNoEvent(show_setting == 0);
        switchPush.setCheckedImmediatelyNoEvent(push_setting == 1);
        switchRecommend.setCheckedImmediatelyNoEvent(remind_setting == 1);
        // When reminders are off on the server, they are switched on there while the switch still
        // shows them as off.
        if (remind_setting == 0) {
            remind_setting = 1;
            mGetHabitSettingPresenter.setHabitSettingById(type_id, show_setting, push_setting, remind_setting);
        }
        changeTvHideTemp();
    }

    @Override
    public void setHabitRemind(CommonResBean data) {
        WillLogger.d(HabitSettingActivity.class.getSimpleName(), "习惯提醒状态已修改");
    }

    @Override
    public void setHabitSettingById(CommonResBean data) {
        countInterface++;
        // Only res 2 is logged; every reply, whatever its res, counts toward the close.
        if (data.res == 2) {
            WillLogger.d(HabitSettingActivity.class.getSimpleName(), "习惯设置状态已修改");
        }
        // Closes only after a back press, and only when the count exactly matches the number that
        // back press waits for.
        if (isClickSave && countInterface == needInterface) {
            close();
        }
    }

    @Override
    public void delHabitRemind(int position) {
        // Any swiped-open row is closed and cleared before the row is removed.
        SwipeLayoutManager.getInstance().closeCurrentLayout();
        SwipeLayoutManager.getInstance().clearSwipeLayout();
        mAdapter.remove(position);
    }

    @Override
    public void getWaterSetting(WaterSettingBean data) {
        // Both the working value and its snapshot come from the server, so an untouched target
        // passes the change check.
        temp_unit = unit = data.unit;
        temp_aim_glasses = aim_glasses = data.aim_glasses;
        // The range is set before setProgress so a target above the default maximum is not
        // clamped, e.g. 8 cups with a maximum of 10.
        if (unit == 1) {
            setCapInfo();
            mSbSelect.setMax(10);
            mRbCap.setChecked(true);
        } else {
            setBottleInfo();
            mSbSelect.setMax(5);
            mRbBottle.setChecked(true);
        }
        mSbSelect.setProgress(aim_glasses);
    }

    @Override
    public void setWaterSetting(CommonResBean data) {
        // Shares the counter with setHabitSettingById; for water habits a close needs both
        // replies.
        countInterface++;
        if (isClickSave && countInterface == needInterface) {
            close();
        }
    }

    @Override
    public void onRemindStateChange(HabitSettingBean.RemindListBean msgBean) {
        // repeat_day is sent as JSON text, with the reminder's id, time and on/off status.
        mGetHabitSettingPresenter.setHabitRemind(msgBean.id, type_id, msgBean.remind_time, msgBean.status, new Gson().toJson(msgBean.repeat_day));
    }

    @Override
    public void onRemindDelete(int position, int id) {
        // The position is passed along and returned in delHabitRemind, which removes the row once
        // the delete is done.
        mGetHabitSettingPresenter.delHabitRemind(id, type_id, position);
    }

    @Override
    public void onRemindClick(HabitSettingBean.RemindListBean msgBean) {
        // Opens the reminder editor with operate_type 2 and the reminder's data. repeat_day is
        // wrapped in a SerializableMap so it can go into the bundle.
        Intent intent = new Intent(getActivity(), HabitWeekActivity.class);
        intent.putExtra("operate_type", 2);
        intent.putExtra("type_id", type_id);
        intent.putExtra("id", msgBean.id);
        intent.putExtra("status", msgBean.status);
        intent.putExtra("remind_time", msgBean.remind_time);
        Bundle bundle = new Bundle();
        SerializableMap myMap = new SerializableMap();
        myMap.setMap(msgBean.repeat_day);
        bundle.putSerializable("map", myMap);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful edit reloads the whole habit setting, which rebuilds the reminder list.
        if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                mGetHabitSettingPresenter.getHabitSetting(type_id);
            }
        }
    }

    /**
     * RESULT_OK tells the caller that at least one save reply arrived since the last back press.
     */
    private void close() {
        if (countInterface > 0) {
            setResult(RESULT_OK);
        }
        this.finish();
    }
}
