/*
 * Step-record screen. It loads daily step history into a horizontal list and shows the selected
 * day in a ring with its target. It also lets the user change the daily step target and shows
 * band-binding state. HealthPresenter fills the list through setHealthTotal and reports target
 * updates through setStepTargetSuccess. The activity keeps the selected index, the committed
 * target and a temporary target picked in the dialog. The committed target and today's step count
 * are read from preferences in onResume. Today's ring uses those stored values, while past days
 * use the goal and count carried by each list item.
 */
package com.calvoria.mine.datacenter.steprecord;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.mine.R;
import com.calvoria.mine.datacenter.steprecord.adapter.HealthAdapter;
import com.calvoria.mine.datacenter.steprecord.bean.HealthList;
import com.calvoria.mine.datacenter.steprecord.bean.HealthTotal;
import com.calvoria.mine.datacenter.steprecord.presenter.HealthPresenter;
import com.calvoria.mine.datacenter.steprecord.view.IHealthView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.eventbus.StepTargetEvent;
import com.calvoria.zbase.data.StartBandActivity;
import com.calvoria.zbase.data.StartBandSettingActivity;
import com.calvoria.zbase.data.StartSearchBandActivityDesc;
import com.calvoria.zbase.utils.BandConnectedStateUtil;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.CustomEasyRecyclerView;
import com.calvoria.zbase.widget.circleprogress.StepRecordCircleProgress;
import com.calvoria.zbase.widget.rule.TapeView;
import com.calvoria.zbase.widget.webview.dialog.OnGoSettingLisetener;
import com.calvoria.zbase.widget.webview.dialog.OpenPermissionsDialog;
import com.calvoria.zbase.widget.webview.permission.SettingPermissionActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity acts as the presenter's view and as the click handler for the back, permission and
 * band buttons.
 */
public class StepRecordActivity extends BaseActivity implements IHealthView, View.OnClickListener {

    private TextView mTitle;
    private ImageView mBack;
    private ImageView mPermission;
    private CustomEasyRecyclerView mRvStepRecord;
    private LinearLayoutManager manager;
    private TextView mTvTodayStep;
    private TextView mTvDate;
    private TextView mTvSetTarget;
    private TextView mTvTarget;
    private RelativeLayout mRlUnband;
    private TextView mTvBand;
    private TextView mTvMore;
    private RelativeLayout mRlBand;
    private TextView mTvBandSetting;
    private TextView mTvHint;
    private TextView mTvBandState;

    private HealthPresenter mPresenter;
    private HealthAdapter mHealthAdapter;
    private StepRecordCircleProgress mCpStepRecord;
    /**
     * Holds every item received so far, across all setHealthTotal calls. Its size decides the
     * layout direction and the default selection.
     */
    private List<HealthList> mStepList;
    /**
     * Index into the adapter's data of the day whose details are shown. Item clicks and
     * setHealthTotal change it.
     */
    private int selectedPosition;
    private String date = "";
    /**
     * Today's step count, read from preferences in onResume and shown when the "今日" item is
     * selected.
     */
    private int mTodayCurrentStep;

    private OpenPermissionsDialog mDialog;

    /**
     * mTarget is the committed daily goal. mTempTarget is the value picked in the dialog, and it
     * becomes mTarget only after the presenter reports success.
     */
    private int mTarget, mTempTarget;
    private AlertDialog mTargetDialog;
    private TapeView mTapeView;
    private TextView mTvTapeView;
    private Button mBtnConfirm;
    private TextView mTvReset;

    private int targetValue;
    @Override
    public int getLayoutId() {
        return R.layout.activity_step_record;
    }

    @Override
    public void initData() {
        mTitle.setText(R.string.step_record);

        // Starts with the first item selected. setHealthTotal may change this once data arrives.
        selectedPosition = 0;

        mStepList = new ArrayList<>();

        mHealthAdapter = new HealthAdapter(StepRecordActivity.this);

        // The horizontal layout manager is not attached here. setHealthTotal attaches it after
        // choosing reverse or normal layout from the amount of data.
        manager = new LinearLayoutManager(StepRecordActivity.this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvStepRecord.getRecyclerView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        mRvStepRecord.getRecyclerView().setHorizontalScrollBarEnabled(false);
        mRvStepRecord.setAdapter(mHealthAdapter);

        mPresenter = new HealthPresenter(this);

        // Requests the first batch of daily totals. The result arrives in setHealthTotal.
        mPresenter.getHealthTotal();
    }


    @Override
    public void initEvent() {

        mBack.setOnClickListener(this);
        mPermission.setOnClickListener(this);

        // Tapping a day makes it the only selected item, redraws the list so every row updates its
        // colours, and shows that day's details.
        mHealthAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                selectedPosition = position;
                // Clears every other item's flag so exactly one row is drawn as selected.
                for (int i = 0; i < mHealthAdapter.getAllData().size(); i++) {
                    if (i == selectedPosition) {
                        mHealthAdapter.getAllData().get(i).isSelected = true;
                    } else {
                        mHealthAdapter.getAllData().get(i).isSelected = false;
                    }
                }
                mHealthAdapter.notifyDataSetChanged();
                setHealthDetail(mHealthAdapter.getItem(selectedPosition));
            }
        });

        mRvStepRecord.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int scrollState = recyclerView.computeHorizontalScrollOffset();
                // When a drag begins while the horizontal scroll offset is below 1500 pixels, it
                // requests totals again. setHealthTotal appends the result to the list.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && scrollState < 1500) {
                    mPresenter.getHealthTotal();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        mTvSetTarget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTargetDialog();
            }
        });

        mTvBand.setOnClickListener(this);
        mTvMore.setOnClickListener(this);
        mTvBandSetting.setOnClickListener(this);

    }

    @Override
    public void initView() {
        mTitle = (TextView) findViewById(R.id.tv_title);
        mBack = (ImageView) findViewById(R.id.iv_back);
        mPermission = (ImageView) findViewById(R.id.iv_permission);
        mRvStepRecord = (CustomEasyRecyclerView) findViewById(R.id.rv_train_record);
        mTvTodayStep = (TextView) findViewById(R.id.tv_today_step);
        mTvDate = (TextView) findViewById(R.id.tv_date);
        mTvSetTarget = (TextView) findViewById(R.id.tv_set_target);
        mTvTarget = (TextView) findViewById(R.id.tv_target);
        mCpStepRecord = (StepRecordCircleProgress) findViewById(R.id.cp_step_record);
        mRlUnband = (RelativeLayout) findViewById(R.id.rl_unbind);
        mTvBand = (TextView) findViewById(R.id.tv_bind);
        mTvMore = (TextView) findViewById(R.id.tv_more);
        mRlBand = (RelativeLayout) findViewById(R.id.rl_bind);
        mTvBandSetting = (TextView) findViewById(R.id.tv_band_setting);
        mTvHint = (TextView) findViewById(R.id.tv_hint);
        mTvBandState = (TextView) findViewById(R.id.band_state);
    }

    @Override
    public void onClick(View v) {
        // The three band buttons open screens in another module by class-name route, so this
        // module needs no compile-time link to them.
        if (v == mBack) {
            finish();
        } else if (v == mPermission) {
            showPermissionsDialog();
        } else if (v == mTvBand) {
            WillUriRouter.startAct(getActivity(), "com.calvoria.home.intelligentdevice.band.SearchBandActivityDesc", new StartSearchBandActivityDesc());
        } else if (v == mTvMore) {
            WillUriRouter.startAct(getActivity(), "com.calvoria.home.intelligentdevice.band.BandActivity", new StartBandActivity());
        } else if (v == mTvBandSetting) {
            WillUriRouter.startAct(getActivity(), "com.calvoria.home.intelligentdevice.band.BandSettingActivity", new StartBandSettingActivity());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is created in initData, so it is checked for null in case that never ran.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // An empty BAND_HISTORY preference means no band has been bound, so the panel that prompts
        // for binding is shown instead of the band panel.
        if (TextUtils.isEmpty(SharedPreferencesUtil.getInstance().getString("BAND_HISTORY", ""))) {
            mRlUnband.setVisibility(View.VISIBLE);
            mRlBand.setVisibility(View.GONE);
        } else {
            mRlUnband.setVisibility(View.GONE);
            mRlBand.setVisibility(View.VISIBLE);
            // With a band bound, the hint and state text show whether it is connected right now.
            if (!BandConnectedStateUtil.getInstance().isConnectedBand()) {
                mTvHint.setVisibility(View.VISIBLE);
                mTvHint.setText("手环未连接");
                mTvBandState.setText("未连接");
            } else {
                mTvHint.setVisibility(View.GONE);
                mTvBandState.setText("已绑定");
            }

        }

        // The current mTarget is the fallback, so a missing preference keeps the target already in
        // memory, which is 0 on first launch.
        mTarget = SharedPreferencesUtil.getInstance().getInt("target_step", mTarget);
        // These values are re-read on every resume so that today's ring shows steps and targets
        // changed elsewhere.
        mTodayCurrentStep = SharedPreferencesUtil.getInstance().getInt("KEY_TODAY_CURRENT_STEP", 0);
    }

    @Override
    public void setHealthTotal(HealthTotal healthTotal) {
        // A maximum of 0 is replaced with 100 before it reaches the adapter, so the scale always
        // has a positive maximum.
        if (healthTotal.max_step == 0) {
            healthTotal.max_step = 100;
        }
        mStepList.addAll(healthTotal.list);
        // With 1 to 6 items in total, the last one is selected and the list is laid out normally,
        // with the incoming batch reversed first. For example, 4 items give selectedPosition 3.
        // With 0 or 7 or more items, reverse layout is used and selectedPosition keeps its value,
        // 0 at first.
        if (mStepList.size() < 7 && mStepList.size() > 0) {
            selectedPosition = mStepList.size() - 1;
            manager.setReverseLayout(false);
            // Only the batch passed to the adapter is reversed. mStepList already holds it in the
            // order received.
            Collections.reverse(healthTotal.list);
        } else {
            manager.setReverseLayout(true);
        }
        // Attached only after the reverse flag is chosen, so the first layout pass already uses
        // the right direction.
        mRvStepRecord.setLayoutManager(manager);
        mHealthAdapter.update(healthTotal.max_step);
        mHealthAdapter.addAll(healthTotal.list);
        // The guard skips selection when no items have arrived, since get(selectedPosition) would
        // fail on an empty list.
        if (mHealthAdapter.getAllData().size() > 0) {
            mHealthAdapter.getAllData().get(selectedPosition).isSelected = true;
            setHealthDetail(mHealthAdapter.getItem(selectedPosition));
        }
    }

    /**
     * Fills the ring, the date label and the step and target text for one day. The "今日" item uses
     * the stored target and today's live count, and only that item shows the set-target button.
     */
    private void setHealthDetail(HealthList healthBean) {
        // Views are bound in initView. This check skips the update if they are not there yet.
        if (mTvSetTarget != null) {

            date = healthBean.index;
            // Each slash in the index becomes the month character. For example, "3/15" is shown as
            // "3月15".
            mTvDate.setText(date.replace("/", "月"));

            if (date.equals("今日")) {
                mTvSetTarget.setVisibility(View.VISIBLE);
                mCpStepRecord.setMaxValue(mTarget);
                mCpStepRecord.setValue(mTodayCurrentStep);
                mTvTodayStep.setText("" + mTodayCurrentStep);
                mTvTarget.setText("" + mTarget);

            } else {
                mTvSetTarget.setVisibility(View.INVISIBLE);
                // Past days are drawn against their own goal, step_aim, not the current target, so
                // changing the target does not redraw history.
                mCpStepRecord.setMaxValue(healthBean.step_aim);
                mCpStepRecord.setValue(healthBean.step);
                mTvTodayStep.setText("" + healthBean.step);
                mTvTarget.setText("" + healthBean.step_aim);

            }
        }

    }

    private void showPermissionsDialog() {

        // Resets the preference named by the auto-start dialog string to 0 each time the dialog is
        // opened from here.
        SharedPreferencesUtil.getInstance().putInt(getString(com.calvoria.zbase.R.string.open_auto_start_dialog), 0);
        // The dialog and its listener are created on first use and reused for later taps.
        if (mDialog == null) {
            mDialog = new OpenPermissionsDialog();
            mDialog.setOnGoListener(new OnGoSettingLisetener() {
                @Override
                public void goSettingListener() {
                    Intent settingIntent = new Intent(StepRecordActivity.this, SettingPermissionActivity.class);
                    startActivity(settingIntent);
                }

                @Override
                public void onCancel() {
                }
            });
        }
        mDialog.showDilaog(getSupportFragmentManager(), "permission");
    }

    /**
     * A new dialog is built on every tap, so the picker always starts from the current committed
     * target.
     */
    private void showTargetDialog() {
        mTargetDialog = new AlertDialog.Builder(StepRecordActivity.this).create();
        // show() comes before setContentView on the window, because the dialog's window content is
        // only ready to replace once the dialog has been shown.
        mTargetDialog.show();
        Window window = mTargetDialog.getWindow();
        if (null != window) {
            window.setContentView(R.layout.dialog_target_step);

            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.anim_panel_up_from_bottom);
            // A transparent background lets the layout's own shape show. Bottom gravity and the
            // animation style make the panel slide up from the bottom.
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));

            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Assigning flags replaces every existing window flag with just dim-behind.
            params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            window.setAttributes(params);
            initTargetDialogView(window);
        }
    }

    private void initTargetDialogView(Window window) {

        mTapeView = (TapeView) window.findViewById(R.id.tape_view);
        mTvTapeView = (TextView) window.findViewById(R.id.tv_tape_view);
        mBtnConfirm = (Button) window.findViewById(R.id.btn_confirm);
        mTvReset = (TextView) window.findViewById(R.id.tv_reset);

        // A target of 0 means none has been set, so the picker opens at 5000. Otherwise it opens
        // at the committed target.
        targetStep((mTarget == 0) ? 5000 : Float.parseFloat("" + mTarget));
        mTapeView.setOnDistanceChangeListener(new TapeView.OnDistanceChangeListener() {
            @Override
            public void onDistanceChange(float distance) {
                // The picker value is truncated to an int and shown live. It becomes the target
                // only if the user confirms and the presenter succeeds.
                mTempTarget = (int) distance;
                mTvTapeView.setText("" + mTempTarget);
            }
        });
    }

    /**
     * Sets the temporary target and the picker position, then wires the confirm and reset buttons
     * to send the chosen value.
     */
    private void targetStep(float step) {

        mTempTarget = (int) step;
        mTapeView.setValue(step, 3000, 50000, 500, 2, 3);

        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTargetDialog != null) {
                    mTargetDialog.dismiss();
                }

                // The presenter is asked to save the temporary value. mTarget is not changed until
                // setStepTargetSuccess runs.
                mPresenter.setStepTarget("" + mTempTarget);

            }
        });

        mTvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTargetDialog != null) {
                    // Reset forces the temporary target to 5000 and sends it like confirm does. If
                    // the dialog is null, the current temporary value is sent unchanged.
                    mTempTarget = 5000;
                    mTvTapeView.setText("" + mTempTarget);
                    mTargetDialog.dismiss();
                }
                mPresenter.setStepTarget("" + mTempTarget);
            }
        });
        mTvTapeView.setText(String.valueOf((int) step));
    }

    @Override
    public void setStepTargetSuccess() {
        mTarget = mTempTarget;
        mTvTarget.setText("" + mTarget);
        targetValue = mTarget;
        SharedPreferencesUtil.getInstance().putInt("target_step", targetValue);
        EventBus.getDefault().post(new StepTargetEvent(targetValue));
        mCpStepRecord.setMaxValue(targetValue);
        // The selected item's goal is overwritten with the new target, and its step count is drawn
        // against the new maximum.
        if (mHealthAdapter.getAllData().size() > 0) {
            mCpStepRecord.setValue(mHealthAdapter.getItem(selectedPosition).step);
            mHealthAdapter.getItem(selectedPosition).step_aim = targetValue;
        }
    }

    /**
     * Failures and errors from the presenter leave the screen unchanged, so mTarget keeps its
     * previous value.
     */
    @Override
    public void setStepTargetFailed() {

    }

    @Override
    public void onHttpError() {

    }

    @Override
    public void onFailed() {

    }
}
