/*
 * Binds one run-group task row and, for task_type 6, runs a one-second Timer that checks the clock
 * against start, end and nextStart and rewrites the countdown text and the toFinish button.
 * setData fills the row, cancels any old timer and starts a new one. Each tick posts to the UI
 * thread through the hosting Activity and calls updateUI with the time left and a state code. The
 * flg field, set by setData and updateUI, decides whether a toFinish click opens
 * PunchClockWaiteDialog or goes to the listener. The listener also receives each Timer and
 * TimerTask, so its owner can cancel them.
 */
package com.calvoria.rungroup.rungroupmain.main.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.RunGroupTaskBean;
import com.calvoria.zbase.utils.FrescoUtil;
import com.calvoria.zbase.utils.TimeChaneUtils;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.widget.dialog.activerewarddialog.PunchClockWaiteDialog;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 跑团任务ViewHolder
 */

public class RunGroupTaskViewHolder extends BaseViewHolder<RunGroupTaskBean> {
    private SimpleDraweeView logo = $(R.id.logo);
    private ImageView image = $(R.id.image);
    private TextView taskName = $(R.id.taskName);
    private TextView score = $(R.id.score);
    private TextView taskDesc = $(R.id.taskDesc);
    private TextView times = $(R.id.times);
    private TextView toFinish = $(R.id.toFinish);
    /**
     * May be null; then toFinish clicks do nothing and new timers are not handed out.
     */
    private OnFishClickListener onFishClickListener;
    /**
     * 加入心跳回调作用，每秒回调一次，刷新倒计时，及各种业务
     */
    public Timer timer;

    /**
     * 计时器任务，开启和关闭，切记。
     */
    public TimerTask task;
    /**
     * 起点
     */
    public long start;

    /**
     * 结束
     */
    public long end;

    /**
     * 第二天的起始时间
     */
    public long nextStart;

    /**
     * 当前处在打卡时间
     */
    public boolean flg;
    /**
     * 数据位置，为-1时停止计时
     */
    public int pos;
    public int lastPos;

    public RunGroupTaskViewHolder(ViewGroup parent, OnFishClickListener onFishClickListener) {
        super(parent, R.layout.item_rungroup_task);
        this.onFishClickListener = onFishClickListener;
        // The window bounds and nextStart are computed when the holder is built. They are
        // recomputed by refreshBounds once the clock reaches nextStart.
        refreshBounds();
    }

    /**
     * 取消计时器任务
     */
    private void cancelTimer() {
        // Both fields must be set for anything to be cancelled. Setting them to null lets the next
        // createTimer build a fresh pair, because createTimer returns early while timer is
        // non-null.
        if (task != null && timer != null) {
            task.cancel();
            timer.cancel();
            task = null;
            timer = null;
        }
    }

    /**
     * Rebuilds start and end from TimeUtils.getTimeFromCustom with 5 and 8, then derives nextStart
     * from start with offset 1. It is called from the constructor, and from setData and each tick
     * once the clock reaches nextStart.
     */
    private void refreshBounds() {
        start = TimeUtils.getTimeFromCustom(5, 0, 0, 0);
        end = TimeUtils.getTimeFromCustom(8, 0, 0, 0);
        nextStart = TimeChaneUtils.startTimeOfDay(start, 1);
    }

    /**
     * 创建计时器
     */
    private void createTimer(RunGroupTaskBean data) {
        // A running timer is kept as it is, so a rebind must call cancelTimer first; otherwise the
        // old task keeps the data its closure captured.
        if (timer != null) {
            return;
        }
        this.timer = new Timer();    //绑定数据时须先调用cancelTimer()
        task = new TimerTask() {
            @Override
            public void run() {
                ((Activity) getContext()).runOnUiThread(new Runnable() { //操作UI须在主线程执行
                    @Override
                    public void run() {
                        try {
                            // A pos of -1 stops the ticks from inside the task itself.
                            if (pos == -1) {
                                cancelTimer();
                                return;
                            }
                            Class activityClass = ((Activity) getContext()).getClass();
                            WillLogger.d("早起打卡倒计时", activityClass.getSimpleName() + " " + RunGroupTaskViewHolder.class.getSimpleName());
                            long currentTime = System.currentTimeMillis();
                            // The bounds are refreshed before the comparisons, so state 2 never
                            // counts down to a nextStart that has already passed.
                            if (currentTime >= nextStart) {
                                refreshBounds();
                            }
                            // The checks pick one state. State 1 applies before start and counts
                            // down to start, and state 2 applies after end and counts down to
                            // nextStart. Inside the inclusive window, state 4 (complete) counts
                            // down to nextStart and state 3 counts down to end. For example, with
                            // end 600,000 ms away and complete_status 2, updateUI gets 600,000 and
                            // state 3.
                            if (currentTime < start) {
                                updateUI(start - currentTime, data, 1);
                            }
                            if (currentTime > end) {
                                updateUI(nextStart - currentTime, data, 2);
                            }
                            if (start <= currentTime && currentTime <= end) {

                                if (data.complete_status == 1) {
                                    updateUI(nextStart - currentTime, data, 4);
                                } else {
                                    updateUI(end - currentTime, data, 3);
                                }

                            }
                        } catch (Exception e) {
                            // A failure in one tick is logged, and later ticks still run.
                            WillLogger.e("早起打卡弹框", e.getMessage() + "");
                        }
                    }
                });
            }
        };


        // The first tick runs at once and then every 1000 ms. The Timer thread only posts work, so
        // getContext() must be an Activity.
        timer.schedule(task, 0, 1000);
        if (onFishClickListener != null) {
            onFishClickListener.getTimer(timer, task);
        }
    }

    /**
     * Only task_type 6 rows change. States 1, 2 and 4 show the wait text and clear flg. State 3
     * shows the time left, labels the button 去完成 and sets flg for the click handler.
     */
    private void updateUI(long timing, RunGroupTaskBean data, int state) {
        if (data.task_type == 6) {
            if (data.complete_status == 1 && data.receive_status == 1) {
                toFinish.setBackgroundResource(R.drawable.bg_signbtn_state);
                toFinish.setTextColor(Color.parseColor("#848493"));
                toFinish.setText("已领取");
            }
            if (data.complete_status == 2) {
                toFinish.setBackgroundResource(R.drawable.bg_f84b62);
                toFinish.setTextColor(Color.parseColor("#FFFEFFFF"));
                toFinish.setText("再等等");
            }
            String timingStr = TimeUtils.formatLongToTimeStr(timing);
            if (state == 1 || state == 2||state==4) {
                taskDesc.setText(timingStr + " 后可打卡");
                flg = false;
            }

            if (state == 3) {
                taskDesc.setText(timingStr + " 后打卡结束，快去打卡");
                toFinish.setText("去完成");
                flg = true;
            }
        }
    }

    @Override
    public void setData(final RunGroupTaskBean data) {
        super.setData(data);
        // Adapter position 0 gets pos -1, which a tick treats as stop; a task_type 6 row
        // overwrites pos below with its data position.
        if (getAdapterPosition() == 0) {
            pos = -1;
        }
        if (data.task_type == 6) {
            // The old timer is cancelled here so that createTimer builds one bound to this data.
            cancelTimer();
            lastPos = pos = getDataPosition();
            times.setText(data.message);
            long currentTime = System.currentTimeMillis();
            if (currentTime >= nextStart) {
                refreshBounds();
            }


            times.setVisibility(View.VISIBLE);
            // flg is cleared, then set only inside the inclusive window, until the first tick
            // updates it.
            flg = false;
            if (start <= currentTime && currentTime <= end) {
                flg = true;
                taskDesc.setText("现在是打卡时间");
            }
            createTimer(data);

        } else {
            cancelTimer();
            taskDesc.setText(data.message);
            times.setVisibility(View.GONE);
        }


        // score shows reward_amount by default. Type 12 shows extra instead, and a zero reward
        // hides both score and image.
        score.setText("+" + data.reward_amount);
        if (data.task_type == 12) {
            image.setVisibility(View.VISIBLE);
            score.setVisibility(View.VISIBLE);
            score.setText("+" + data.extra);
        } else if (data.reward_amount == 0) {
            image.setVisibility(View.GONE);
            score.setVisibility(View.GONE);
        } else {
            image.setVisibility(View.VISIBLE);
            score.setVisibility(View.VISIBLE);
        }

        FrescoUtil.load(data.icon, logo, 60, 60);
        taskName.setText(data.title);
        // A complete task with zero reward reads 已完成. With a reward, the label follows
        // receive_status, and for type 5 with extra "1" it also follows share_status. For an
        // incomplete task the label follows task_type, and type 6 uses the same inclusive window
        // as the timer.
        if (data.complete_status == 1) {
            if (data.reward_amount == 0) {
                toFinish.setText("已完成");
                toFinish.setBackgroundResource(R.drawable.bg_signbtn_state);
                toFinish.setTextColor(Color.parseColor("#848493"));
            } else {
                if (data.receive_status == 1) {
                    if (data.task_type == 5) {
                        if (data.extra.equals("1")) {
                            if (data.share_status == 1) {
                                toFinish.setText("已领取");
                                toFinish.setBackgroundResource(R.drawable.bg_signbtn_state);
                                toFinish.setTextColor(Color.parseColor("#848493"));
                                score.setText("+" + data.reward_amount);
                            } else {
                                toFinish.setText("去分享");
                                toFinish.setBackgroundResource(R.drawable.bg_f84b62);
                                toFinish.setTextColor(Color.parseColor("#FFFEFFFF"));

                                score.setText("+" + data.share_reward_amount);
                            }
                        } else {
                            toFinish.setBackgroundResource(R.drawable.bg_signbtn_state);
                            toFinish.setTextColor(Color.parseColor("#848493"));
                            toFinish.setText("已领取");
                        }
                    } else {
                        toFinish.setBackgroundResource(R.drawable.bg_signbtn_state);
                        toFinish.setTextColor(Color.parseColor("#848493"));
                        toFinish.setText("已领取");
                    }
                } else {
                    toFinish.setBackgroundResource(R.drawable.bg_f88e4b);
                    toFinish.setTextColor(Color.parseColor("#FFFFFFFE"));
                    toFinish.setText("领取");
                }

            }
        } else {
            toFinish.setBackgroundResource(R.drawable.bg_f84b62);
            toFinish.setTextColor(Color.parseColor("#FFFEFFFF"));
            if (data.task_type == 1) {
                toFinish.setText("未完成");
            } else if (data.task_type == 6) {
                long currentTime = System.currentTimeMillis();
                times.setVisibility(View.VISIBLE);
                if (start <= currentTime && currentTime <= end) {
                    toFinish.setText("去完成");
                } else {
                    toFinish.setText("再等等");
                }

            } else if (data.task_type == 12) {
                toFinish.setText("签到");
            } else {
                toFinish.setText("去完成");
            }

        }
        toFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFishClickListener != null) {
                    // An incomplete type 6 task (complete_status 2) outside the window opens the
                    // waiting dialog with data.link. Every other click reports getDataPosition()
                    // to the listener, and both paths need a non-null listener.
                    if (data.task_type == 6&&data.complete_status==2&&!flg){
                        PunchClockWaiteDialog dialog=new PunchClockWaiteDialog(getContext(),data.link);
                        dialog.show();
                    }else {
                        onFishClickListener.onFishClick(getDataPosition());
                    }
                }
            }
        });


    }

    /**
     * Callbacks for a toFinish click and for each newly created Timer and its task.
     */
    public interface OnFishClickListener {
        public void onFishClick(int pos);

        public void getTimer(Timer timer, TimerTask timerTask);
    }
}
