/*
 * Lists the user's group tasks and turns each tap into one action: claiming a reward, signing in,
 * opening a link or screen, or handing control back to the home activity. RunGroupTaskPresenter
 * loads the tasks for the company id saved in preferences and calls back getRungroupTask, which
 * replaces the adapter's contents. The list is reloaded on every resume, on pull-to-refresh, after
 * a reward is claimed and after sign-in. RunGroupReceiveIntegralPresenter claims rewards and signs
 * in, and reports back through receiveRunGroupIntegral and rungroupSignInSuccess. Both presenters,
 * and any timer handed over through getTimer, are shut down in onDestroy.
 */
package com.calvoria.rungroup.rungroupmain.main;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.rungroup.rungroupmain.main.adapter.RunGroupTaskAdapter;
import com.calvoria.rungroup.rungroupmain.main.adapter.RunGroupTaskViewHolder;
import com.calvoria.rungroup.rungroupmain.main.presenter.RunGroupReceiveIntegralPresenter;
import com.calvoria.rungroup.rungroupmain.main.presenter.RunGroupTaskPresenter;
import com.calvoria.rungroup.rungroupmain.main.rungroupaitask.RunGroupAITaskDataDialog;
import com.calvoria.rungroup.rungroupmain.main.view.IRunGroupReceiveIntegralView;
import com.calvoria.rungroup.rungroupmain.main.view.IRungroupTaskView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.GoFinishEventBus;
import com.calvoria.zbase.bean.RunGroupTaskBean;
import com.calvoria.zbase.data.StartAITrainIntroActivity;
import com.calvoria.zbase.data.StartRunGroupNewsActivity;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.ActivityUtils;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.dialog.activerewarddialog.PunchClockWaiteDialog;
import com.calvoria.zbase.widget.dialog.activerewarddialog.RunGroupIntegralDialog;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;
import com.calvoria.zbase.widget.webview.WebViewActivity;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the view for both presenters and as the listener for a button inside each row, which
 * is handled the same way as a tap on the row.
 */
public class MoreRungroupTaskActivity extends BaseActivity implements IRungroupTaskView, IRunGroupReceiveIntegralView, RunGroupTaskViewHolder.OnFishClickListener {

    private CommonTitleView mCtvTitle;
    private EasyRecyclerView rv_task;
    private RunGroupTaskAdapter mRunGroupTaskAdapter;
    private RunGroupTaskPresenter mRunGroupTaskPresenter;
    /**
     * Company read from the "JOIN_COMPANY_ID" preference, 0 when none is stored, and passed
     * unchanged to every presenter call.
     */
    private int company_id;
    /**
     * Kept only so that onDestroy can cancel the timer and its task; both are set by getTimer.
     */
    public Timer timer;
    public TimerTask task;
    private RunGroupReceiveIntegralPresenter mRunGroupReceiveIntegralPresenter;
    private TextView tv_empty;

    private void assignViews() {
        mCtvTitle = (CommonTitleView)findViewById(R.id.ctv_title);
        rv_task = (EasyRecyclerView)findViewById(R.id.list);
        tv_empty = (TextView)findViewById(R.id.tv_empty);
        rv_task.getRecyclerView().setVerticalScrollBarEnabled(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rungroup_task;
    }

    @Override
    public void initData() {
        mCtvTitle.setTitleText("任务中心");
        mRunGroupTaskAdapter = new RunGroupTaskAdapter(this,this);
        rv_task.setLayoutManager(new LinearLayoutManager(this));
        rv_task.setAdapter(mRunGroupTaskAdapter);

        // Read once here, so a company change made while this screen is open is not seen until it
        // is recreated.
        company_id = SharedPreferencesUtil.getInstance().getInt("JOIN_COMPANY_ID",0);

        // onResume and the refresh listener call this presenter, so it has to exist before the
        // first resume.
        mRunGroupTaskPresenter = new RunGroupTaskPresenter(this);

        mRunGroupReceiveIntegralPresenter = new RunGroupReceiveIntegralPresenter(this);

    }

    @Override
    public void initEvent() {
        mCtvTitle.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Footer layout the adapter shows once it has no more items.
        mRunGroupTaskAdapter.setNoMore(R.layout.view_nomore);

        rv_task.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads the whole list; there is no paging.
                mRunGroupTaskPresenter.getRunGroupTask(company_id);
            }
        });

        mRunGroupTaskAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                clickGoTo(position);
            }
        });
    }

    @Override
    public void initView() {
        assignViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mRunGroupReceiveIntegralPresenter != null){
            mRunGroupReceiveIntegralPresenter.onDestroy();
        }

        if (mRunGroupTaskPresenter != null){
            mRunGroupTaskPresenter.onDestroy();
        }

        // Cancelling both stops further runs once the screen is gone, and clearing the fields
        // leaves nothing for a later call to cancel.
        if (timer != null && task != null){
            timer.cancel();
            task.cancel();
            task = null;
            timer = null;
        }
    }

    @Override
    public void onFishClick(int position) {
        clickGoTo(position);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading on every resume refreshes task statuses when the user comes back from a task
        // screen or web page.
        mRunGroupTaskPresenter.getRunGroupTask(company_id);
    }

    @Override
    public void getRungroupTask(List<RunGroupTaskBean> list) {
        // Clearing before addAll makes each load replace the rows rather than append to them; an
        // empty result hides the list and shows tv_empty.
        mRunGroupTaskAdapter.clear();
        mRunGroupTaskAdapter.addAll(list);

        if (mRunGroupTaskAdapter.getAllData().size() == 0){
            rv_task.setVisibility(View.GONE);
            tv_empty.setVisibility(View.VISIBLE);
        }else {
            rv_task.setVisibility(View.VISIBLE);
            tv_empty.setVisibility(View.GONE);
        }
    }

    @Override
    public void getTimer(Timer timer, TimerTask task) {
        this.timer = timer;
        this.task = task;
    }

    @Override
    public void getRungroupTaskFailed() {

    }

    /**
     * Picks the action from the tapped item's statuses and task_type, and drops rapid repeat taps
     * through FastClickUtils. A finished but unclaimed task is claimed only when it pays
     * something; otherwise emptyReward handles it. Any other task acts according to its type.
     */
    private void clickGoTo(int position) {
        if (FastClickUtils.isFastClick()){
            return;
        }

        int task_type = mRunGroupTaskAdapter.getItem(position).task_type;

        // 已完成且未领取：领取奖励
        if (mRunGroupTaskAdapter.getItem(position).complete_status == 1 && mRunGroupTaskAdapter.getItem(position).receive_status == 2) {
            if (mRunGroupTaskAdapter.getItem(position).reward_amount > 0) {
                mRunGroupReceiveIntegralPresenter.receiveIntegral(company_id, mRunGroupTaskAdapter.getItem(position).id, 1);
            } else {
                emptyReward(position, task_type);
            }
        }else {
            // Type 5 opens the news screen through the router by class name, passing the whole
            // item; an empty link does nothing.
            if (task_type == 5){

                if (!TextUtils.isEmpty(mRunGroupTaskAdapter.getItem(position).link)){
                    WillUriRouter.startAct(getActivity(),
                            "com.calvoria.rungroup.rungroupmain.main.RunGroupNewsActivity",
                            new StartRunGroupNewsActivity(1,mRunGroupTaskAdapter.getItem(position)));
                }
            } else if (task_type == 6){
                if (!TextUtils.isEmpty(mRunGroupTaskAdapter.getItem(position).link)){
                    // 按钮文字为“再等等”时弹出等待对话框
                    if (((TextView)(rv_task.getRecyclerView().getLayoutManager().findViewByPosition(position).findViewById(R.id.toFinish))).getText().toString().equals("再等等")){
                        new PunchClockWaiteDialog(this,mRunGroupTaskAdapter.getItem(position).link).show();
                    }else {
                        WebViewActivity.startFromInside(getActivity(),mRunGroupTaskAdapter.getItem(position).link,"","");
                    }
                }
            } else if (task_type == 9 || task_type == 10 || task_type == 11 || task_type == 13){
                if (!TextUtils.isEmpty(mRunGroupTaskAdapter.getItem(position).link)){
                    WebViewActivity.startFromInside(getActivity(),mRunGroupTaskAdapter.getItem(position).link,"","");
                }
            } else if (task_type == 12){
                // Type 12 signs in; rungroupSignInSuccess below shows a toast and reloads the
                // list.
                mRunGroupReceiveIntegralPresenter.runGroupSignIn(company_id);
            }else if (task_type == 2){
                // Types 2, 3, 4 and 8 post GoFinishEventBus with 5, 4, 7 and 6 respectively, then
                // call finishOtherActivitiesExceptNewest with the home activity's class name.
                EventBus.getDefault().post(new GoFinishEventBus(5));
                ActivityUtils.finishOtherActivitiesExceptNewest("com.calvoria.home.HomeMainActivity");
            }else if (task_type == 3){
                EventBus.getDefault().post(new GoFinishEventBus(4));
                ActivityUtils.finishOtherActivitiesExceptNewest("com.calvoria.home.HomeMainActivity");
            } else if (task_type == 4){
                EventBus.getDefault().post(new GoFinishEventBus(7));
                ActivityUtils.finishOtherActivitiesExceptNewest("com.calvoria.home.HomeMainActivity");
            } else if (task_type == 8){
                EventBus.getDefault().post(new GoFinishEventBus(6));
                ActivityUtils.finishOtherActivitiesExceptNewest("com.calvoria.home.HomeMainActivity");
            } else if (task_type == 15){
                // Type 15 needs at least one task_extra entry. With exactly one, it opens the AI
                // training intro for that entry's module_id with the extra arguments 3 and 0. With
                // several, it shows RunGroupAITaskDataDialog with complete_num and every entry.
                if (mRunGroupTaskAdapter.getItem(position).task_extra != null && mRunGroupTaskAdapter.getItem(position).task_extra.size() > 0){
                    if (mRunGroupTaskAdapter.getItem(position).task_extra.size() == 1){
                        WillUriRouter.startAct(getActivity(),
                                "com.calvoria.ai.AITrainIntroActivity",
                                new StartAITrainIntroActivity(mRunGroupTaskAdapter.getItem(position).task_extra.get(0).module_id,
                                        3,0));
                    }else {
                        new RunGroupAITaskDataDialog(getActivity(),mRunGroupTaskAdapter.getItem(position).complete_num,mRunGroupTaskAdapter.getItem(position).task_extra).show();
                    }
                }
            }
        }
    }

    /**
     * Handles a finished task with nothing to claim. Only types 5, 6, 9, 10, 11 and 13 with a
     * non-empty link do anything. Type 6 here goes straight to the web view, without the label
     * check and waiting dialog used in clickGoTo.
     */
    private void emptyReward(int position, int task_type) {
        if (task_type == 5){

            if (!TextUtils.isEmpty(mRunGroupTaskAdapter.getItem(position).link)){
                WillUriRouter.startAct(getActivity(),
                        "com.calvoria.rungroup.rungroupmain.main.RunGroupNewsActivity",
                        new StartRunGroupNewsActivity(1,mRunGroupTaskAdapter.getItem(position)));
            }
        }
        if (task_type == 6 || task_type == 9 || task_type == 10 || task_type == 11 || task_type == 13){
            if (!TextUtils.isEmpty(mRunGroupTaskAdapter.getItem(position).link)){
                WebViewActivity.startFromInside(getActivity(),mRunGroupTaskAdapter.getItem(position).link,"","");
            }
        }
    }

    @Override
    public void receiveRunGroupIntegral(int integral, int reward_type, String description) {
        // Reloads first so the claimed task's status updates, then shows the amount, reward type
        // and description in RunGroupIntegralDialog.
        mRunGroupTaskPresenter.getRunGroupTask(company_id);

        new RunGroupIntegralDialog(getActivity(),integral,reward_type,description).show();
    }

    @Override
    public void rungroupSignInSuccess() {
        // The toast uses the application context rather than this activity.
        ToastUtil.showShort(AppUtils.getApp(),"签到成功");

        mRunGroupTaskPresenter.getRunGroupTask(company_id);
    }
}
