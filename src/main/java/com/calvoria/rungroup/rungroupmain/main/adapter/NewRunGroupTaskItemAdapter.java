/*
 * Renders the run-group daily task list and picks one of four row layouts from each item's
 * sportType: 1 gives the step row, 113 the exercise row, 114 the invite row, and any other value
 * the common row. Each holder fills in the title, the gold cap and a state button from
 * is_compelete and is_receive. A tap on that button posts an EventClickRunGroupTask with the row's
 * bean on the default EventBus, so the action itself is decided by the subscriber. The from field,
 * fixed at construction, swaps in alternate drawables when it equals 1. Common rows may run
 * CountDownTimers, and onViewRecycled and every new bind cancel them so one button never has two
 * timers writing to it.
 */
package com.calvoria.rungroup.rungroupmain.main.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.GoFinishEventBus;
import com.calvoria.zbase.bean.NewRunGroupTaskList;
import com.calvoria.zbase.bean.TodayTaskInviteUserBean;
import com.calvoria.zbase.bean.eventbus.EventClickRunGroupTask;
import com.calvoria.zbase.data.StartAIListMoreActivity;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.WillUriRouter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewRunGroupTaskItemAdapter extends RecyclerArrayAdapter<NewRunGroupTaskList> {

    //类型 1表示当天步数 2表示运动 3表示其他 4表示邀请好友
    private int type_step = 1;//当天步数
    /**
     * These are view-type codes returned by getViewType, not sportType values; sportType 113 maps
     * to 2 and sportType 114 maps to 4.
     */
    private int type_sport = 2;//完成运动
    private int type_common = 3;//其他
    private int type_invite = 4;//邀请好友

    //判断跳转来自哪里
    public int from = 0;

    /**
     * Leaves from at 0, so every holder uses the default drawables.
     */
    public NewRunGroupTaskItemAdapter(Context context) {
        super(context);
    }

    /**
     * Holders read from when they are created and bound, so it must be set before any rows appear.
     * The sport row applies it only in its constructor, so changing it later leaves the icons of
     * sport rows that already exist unchanged.
     */
    public NewRunGroupTaskItemAdapter(Context context, int from) {
        super(context);
        this.from = from;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 1, 2 or 4, including type_common (3), falls through to
        // CommonViewHolder.
        if (viewType == type_step) {
            return new StepViewHolder(parent);
        } else if (viewType == type_sport) {
            return new SportViewHolder(parent);
        } else if (viewType == type_invite) {
            return new InviteViewHolder(parent);
        } else {
            return new CommonViewHolder(parent);
        }
    }

    @Override
    public int getViewType(int position) {

        // Only three sportType values get their own layouts. For example, 104 or 108 returns
        // type_common, and CommonViewHolder handles those codes itself.
        if (getItem(position).sportType == 1) {
            //表示当天步数
            return type_step;
        } else if (getItem(position).sportType == 113) {
            //表示完成运动
            return type_sport;
        } else if (getItem(position).sportType == 114) {
            //表示邀请好友
            return type_invite;
        } else {
            //其他
            return type_common;
        }
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        // After the base recycling, the timers of a common row are stopped, so a recycled holder
        // does not keep ticking into a view that will soon show another item.
        super.onViewRecycled(holder);

        if (holder instanceof CommonViewHolder) {
            ((CommonViewHolder) holder).cancelTimers();
        }
    }

    /**
     * Step row: shows today's stored step count, the gold cap, and a nested list of step reward
     * tiers taken from task_list.
     */
    public class StepViewHolder extends BaseViewHolder<NewRunGroupTaskList> {

        private TextView tvTitle, tvStep, tvReceive, tvMax;
        private RecyclerView rvList;
        private LinearLayout llGold;

        public StepViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_new_rungroup_stepitem_task);
            tvTitle = $(R.id.tvTitle);
            tvStep = $(R.id.tvStep);
            tvReceive = $(R.id.tvReceive);
            rvList = $(R.id.rvList);
            llGold = $(R.id.llGold);
            tvMax = $(R.id.tvMax);
        }

        @Override
        public void setData(NewRunGroupTaskList data) {
            super.setData(data);

            tvTitle.setText(data.title);

            //获取当日步数
            int stepCount = SharedPreferencesUtil.getInstance().getInt("KEY_TODAY_CURRENT_STEP", 0);
            // The count comes from the SharedPreferences key KEY_TODAY_CURRENT_STEP (default 0),
            // not from data, so the row shows whatever value was stored when it was bound.
            tvStep.setText("今日步数：" + stepCount + "步");

            tvMax.setText("最高" + data.goldMax + "金币");
            // The gold block is shown only when both company switches equal 1; any other value,
            // including 0, hides it. The other three holders use the same rule.
            if (data.company_user_task_switch == 1 && data.company_task_switch == 1) {
                llGold.setVisibility(View.VISIBLE);
            } else {
                llGold.setVisibility(View.GONE);
            }


            //设置每日步数奖励列表
            RecyclerArrayAdapter<NewRunGroupTaskList> adapter = new RunGroupTaskStepAdapter(getContext());
            // A new RunGroupTaskStepAdapter is built on every bind, so the nested list never keeps
            // tiers from the item this holder showed before.
            rvList.setAdapter(adapter);

            adapter.addAll(data.task_list);

            //任务是否完成 1表示已完成 2表示未完成
            int is_compelete = data.is_compelete;
            //任务奖励是否领取 1表示已领取 2表示未领取
            if (is_compelete == 1 && data.is_receive == 2) {
                //完成了，但未领取，现在就去领取任务奖励
                tvReceive.setBackgroundResource(R.drawable.bg_rungroup_task_go_state1);
                // Completed and unclaimed (1/2) shows 领取 on state1, and completed and claimed
                // (1/1) shows 明日再来. Every other combination, including unfinished tasks, falls to
                // the last branch.
                tvReceive.setText("领取");
            } else if (is_compelete == 1 && data.is_receive == 1) {
                //完成了，且已领取，任务去明天
                if (from == 1) {
                    tvReceive.setBackgroundResource(R.drawable.bg_rungroup_task_go_state44);
                } else {
                    tvReceive.setBackgroundResource(R.drawable.bg_rungroup_task_go_state4);
                }
                tvReceive.setText("明日再来");
            } else {
                //未完成任务，现在就去完成任务
                tvReceive.setBackgroundResource(R.drawable.bg_rungroup_task_go_state2);
                // Unfinished tasks also read 领取 and differ from the claimable state only by the
                // state2 background.
                tvReceive.setText("领取");
            }

            // The click is posted in every state, including 明日再来, so the subscriber must tell the
            // states apart from the bean.
            tvReceive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    EventBus.getDefault().post(new EventClickRunGroupTask(data));

                }
            });

        }
    }

    /**
     * Exercise row (sportType 113): shows how many reward claims have been used and gives
     * shortcuts to run, train, ride and AI sports.
     */
    public class SportViewHolder extends BaseViewHolder<NewRunGroupTaskList> {

        private TextView tvTitle, tvMax, tvTip, tvReceive;
        private LinearLayout llGold;
        private ImageView ivRun, ivTrain, ivRide, ivAI;

        public SportViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_new_rungroup_sportitem_task);
            tvTitle = $(R.id.tvTitle);
            tvMax = $(R.id.tvMax);
            tvTip = $(R.id.tvTip);
            tvReceive = $(R.id.tvReceive);
            llGold = $(R.id.llGold);
            ivRun = $(R.id.ivRun);
            ivTrain = $(R.id.ivTrain);
            ivRide = $(R.id.ivRide);
            ivAI = $(R.id.ivAI);

            // Applied once per holder; setData never resets these icons.
            if (from == 1) {
                ivRun.setImageResource(R.drawable.img_rungroup_task_sport22);
                ivTrain.setImageResource(R.drawable.img_rungroup_task_sport11);
                ivRide.setImageResource(R.drawable.img_rungroup_task_sport33);
                ivAI.setImageResource(R.drawable.img_rungroup_task_sport44);
            }
        }

        @Override
        public void setData(NewRunGroupTaskList data) {
            super.setData(data);

            tvTitle.setText(data.title);

            int fen_count = data.receive_count;
            int yet_fen_count = data.yet_receive_count;
            // Example: receive_count 3 and yet_receive_count 1 give "保存运动记录可领取3次奖励，已领取1/3次".
            tvTip.setText("保存运动记录可领取" + fen_count + "次奖励，已领取" + yet_fen_count + "/" + fen_count + "次");

            tvMax.setText("最高" + data.goldMax + "金币");
            if (data.company_user_task_switch == 1 && data.company_task_switch == 1) {
                llGold.setVisibility(View.VISIBLE);
            } else {
                llGold.setVisibility(View.GONE);
            }

            //任务是否完成 1表示已完成 2表示未完成
            int is_compelete = data.is_compelete;
            //任务奖励是否领取 1表示已领取 2表示未领取
            if (is_compelete == 1 && data.is_receive == 2) {
                //完成了，但未领取，现在就去领取任务奖励
                tvReceive.setBackgroundResource(R.drawable.bg_rungroup_task_go_state1);
                tvReceive.setText("领取");
            } else {
                //未完成任务，现在就去完成任务
                if (data.receive_count == data.yet_receive_count) {
                    //完成了，且已领取，任务去明天
                    if (from == 1) {
                        // Reached when the task is not in the claimable state and the two counts
                        // are equal. For example, 3 and 3 shows 明日再来, and 0 and 0 is treated the
                        // same way.
                        tvReceive.setBackgroundResource(R.drawable.bg_rungroup_task_go_state44);
                    } else {
                        tvReceive.setBackgroundResource(R.drawable.bg_rungroup_task_go_state4);
                    }

                    tvReceive.setText("明日再来");
                } else {
                    // Counts not yet used up, such as 3 and 1, show 领取 on the state2 background.
                    tvReceive.setBackgroundResource(R.drawable.bg_rungroup_task_go_state2);
                    tvReceive.setText("领取");
                }
            }

            tvReceive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new EventClickRunGroupTask(data));
                }
            });


            // Unlike the state button, the run, train and ride icons post a GoFinishEventBus with
            // fixed codes 4, 7 and 5.
            ivRun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new GoFinishEventBus(4));
                }
            });
            ivTrain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new GoFinishEventBus(7));
                }
            });
            ivRide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new GoFinishEventBus(5));
                }
            });
            ivAI.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The AI icon skips the EventBus and starts the activity named by this class
                    // string through WillUriRouter, passing a StartAIListMoreActivity built from
                    // "AI运动".
                    WillUriRouter.startAct(getContext(), "com.calvoria.ai.AIListMoreActivity", new StartAIListMoreActivity("AI运动"));
                }
            });
        }
    }

    /**
     * Invite row (sportType 114): shows how many friends visited, padded to at least five avatar
     * slots, and the invite or claim button.
     */
    public class InviteViewHolder extends BaseViewHolder<NewRunGroupTaskList> {

        private TextView tvTitle, tvMax, tvTip, tvReceive, tvInviteCount;
        private RecyclerView rvInvites;
        private LinearLayout llGold;

        public InviteViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_new_rungroup_inviteitem_task);
            tvTitle = $(R.id.tvTitle);
            tvMax = $(R.id.tvMax);
            tvTip = $(R.id.tvTip);
            tvReceive = $(R.id.tvReceive);
            tvInviteCount = $(R.id.tvInviteCount);
            rvInvites = $(R.id.rvInvites);
            llGold = $(R.id.llGold);
        }

        @Override
        public void setData(NewRunGroupTaskList data) {
            super.setData(data);

            tvTitle.setText(data.title);

            int fen_count = data.receive_count;
            int yet_fen_count = data.yet_receive_count;
            tvTip.setText("每个好友打开该活动可领取1次奖励，已领取" + yet_fen_count + "/" + fen_count + "次");

            tvMax.setText("最高" + data.goldMax + "金币");
            if (data.company_user_task_switch == 1 && data.company_task_switch == 1) {
                llGold.setVisibility(View.VISIBLE);
            } else {
                llGold.setVisibility(View.GONE);
            }

            //获取好友列表
            RecyclerArrayAdapter<TodayTaskInviteUserBean> adapter = new RunGroupTaskInviteAdapter(getContext());
            rvInvites.setAdapter(adapter);
            List<TodayTaskInviteUserBean> items = data.user_list;
            int userCount = 0;
            if (items != null) {
                // 复制一份，占位项不写回数据
                items = new ArrayList<>(items);
                // userCount is taken before padding, so the visitor text counts only real users.
                userCount = items.size();
            } else {
                items = new ArrayList<>();
            }
            // 不足5个时补空位
            for (int i = 0; i < 5 - userCount; i++) {
                // Example: two users get three empty beans appended, giving five slots and
                // "2位好友访问". Seven users make the loop run zero times, and a null list gives five
                // placeholders with a count of 0.
                items.add(new TodayTaskInviteUserBean());
            }
            tvInviteCount.setText(userCount + "位好友访问");
            adapter.addAll(items);

            //任务是否完成 1表示已完成 2表示未完成
            int is_compelete = data.is_compelete;
            //任务奖励是否领取 1表示已领取 2表示未领取
            if (is_compelete == 1 && data.is_receive == 2) {
                //完成了，但未领取，现在就去领取任务奖励
                tvReceive.setBackgroundResource(R.drawable.bg_rungroup_task_go_state1);
                tvReceive.setText("领取");
                tvReceive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new EventClickRunGroupTask(data));
                    }
                });
            } else if (is_compelete == 1 && data.is_receive == 1) {
                //任务已完成，已领取
                if (from == 1) {
                    tvReceive.setBackgroundResource(R.drawable.bg_rungroup_task_go_state44);
                } else {
                    tvReceive.setBackgroundResource(R.drawable.bg_rungroup_task_go_state4);
                }

                tvReceive.setText("明日再来");
            } else {
                //未完成任务，现在就去完成任务
                if (from == 1) {
                    // Unfinished invite tasks show 去邀请 on state3 or state33, rather than the 领取
                    // used by the step and exercise rows.
                    tvReceive.setBackgroundResource(R.drawable.bg_rungroup_task_go_state33);
                } else {
                    tvReceive.setBackgroundResource(R.drawable.bg_rungroup_task_go_state3);
                }
                tvReceive.setText("去邀请");
            }

            // Set after the branches, so the button posts the event in every state, including 明日再来
            // and 去邀请.
            tvReceive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new EventClickRunGroupTask(data));
                }
            });
        }
    }

    /**
     * Row for every other sportType code. It picks the button label per code, and for 104/116 and
     * for 108 it runs a live countdown held in timer1 or timer2.
     */
    public class CommonViewHolder extends BaseViewHolder<NewRunGroupTaskList> {

        private TextView tvTitle, tvMax, tvTip, tvReceive;
        private LinearLayout llGold;
        /**
         * The 104/116 and 108 branches exclude each other, so at most one timer is started per
         * bind; keeping two fields lets cancelTimers stop whichever one exists.
         */
        private CountDownTimer timer1, timer2;

        public CommonViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_new_rungroup_commonitem_task);
            tvTitle = $(R.id.tvTitle);
            tvMax = $(R.id.tvMax);
            tvTip = $(R.id.tvTip);
            tvReceive = $(R.id.tvReceive);
            llGold = $(R.id.llGold);
        }

        /**
         * Stops both countdowns and clears the fields, so the next bind starts fresh timers.
         */
        void cancelTimers() {
            //加入打卡
            if (timer1 != null) {
                timer1.cancel();
                timer1 = null;
            }
            //拉新用户
            if (timer2 != null) {
                timer2.cancel();
                timer2 = null;
            }
        }

        @Override
        public void setData(NewRunGroupTaskList data) {
            super.setData(data);

            String title = data.title;
            tvTitle.setText(title);
            int power = data.power;//荣誉分
            int sportType = data.sportType;
            // Example: message "M", power 5, both switches 1 and goldMax 20 give
            // "M可领取5荣誉分、最高20金币".
            String taskContent = data.message + "可领取" + power + "荣誉分";

            tvMax.setText("最高" + data.goldMax + "金币");
            if (data.company_user_task_switch == 1 && data.company_task_switch == 1) {
                llGold.setVisibility(View.VISIBLE);
                taskContent += "、最高" + data.goldMax + "金币";
            } else {
                llGold.setVisibility(View.GONE);
            }
            tvTip.setText(taskContent);


            //任务是否完成 1表示已完成 2表示未完成
            int is_compelete = data.is_compelete;
            //任务奖励是否领取 1表示已领取 2表示未领取
            // A holder can be bound again without being recycled, so any running timer is stopped
            // before this bind may start a new one.
            cancelTimers();
            // A completed and claimed 104 task is kept out of 明日再来 here. It falls into the last
            // block, where it shows its countdown or 去打卡.
            if (is_compelete == 1 && data.is_receive == 1 && sportType != 104) {
                //完成了，已领取
                if (from == 1) {
                    tvReceive.setBackgroundResource(R.drawable.bg_rungroup_task_go_state44);
                } else {
                    tvReceive.setBackgroundResource(R.drawable.bg_rungroup_task_go_state4);
                }
                tvReceive.setText("明日再来");
            } else if (is_compelete == 1 && data.is_receive == 2) {
                //完成了，但未领取，现在就去领取任务奖励
                tvReceive.setBackgroundResource(R.drawable.bg_rungroup_task_go_state1);
                tvReceive.setText("领取");
            } else {
                //未完成任务，现在就去完成任务
                if (from == 1) {
                    tvReceive.setBackgroundResource(R.drawable.bg_rungroup_task_go_state33);
                } else {
                    tvReceive.setBackgroundResource(R.drawable.bg_rungroup_task_go_state3);
                }
                if (sportType == 104 || sportType == 116) {
                    //加入打卡 116/总结报告
                    if (from == 1) {
                        tvReceive.setBackgroundResource(R.drawable.bg_rungroup_task_go_state33);
                    } else {
                        tvReceive.setBackgroundResource(R.drawable.bg_rungroup_task_go_state3);
                    }

                    // next_receive_time is in seconds. Zero or less shows 去打卡 at once; otherwise
                    // the first label comes from getTimeStrBySecond and the timer updates it every
                    // second.
                    int next_time = data.next_receive_time;
                    if (next_time <= 0) {
                        tvReceive.setText("去打卡");
                    } else {
                        tvReceive.setText(TimeUtils.getTimeStrBySecond(next_time));
                        //开启倒计时
                        timer1 = new CountDownTimer(data.next_receive_time * 1000, 1000) {

                            @Override
                            public void onTick(long millisUntilFinished) {

                                tvReceive.setText(TimeUtils.getCountTimeByLong(millisUntilFinished));
                            }

                            @Override
                            public void onFinish() {
                                // Writing 0 back to the bean means a later rebind of the same item
                                // shows 去打卡 and does not restart the countdown from the old value.
                                data.next_receive_time = 0;
                                tvReceive.setText("去打卡");
                            }
                        };
                        timer1.start();
                    }
                } else if (sportType == 108) {
                    //拉新用户
                    tvReceive.setText(TimeUtils.convertSecondsToMS(data.next_receive_time));
                    if (data.next_receive_time > 0) {
                        if (from == 1) {
                            tvReceive.setBackgroundResource(R.drawable.bg_rungroup_task_go_state33);
                        } else {
                            tvReceive.setBackgroundResource(R.drawable.bg_rungroup_task_go_state3);
                        }


                        //开启倒计时
                        timer2 = new CountDownTimer(data.next_receive_time * 1000, 1000) {

                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Truncates to whole seconds; for example, 59,400 ms becomes 59.
                                int time = (int) (millisUntilFinished / 1000);

                                tvReceive.setText(TimeUtils.convertSecondsToMS(time));
                            }

                            @Override
                            public void onFinish() {
                                // On expiry the bean itself is marked complete with no wait, so a
                                // rebind goes to one of the completed branches and does not start
                                // a new timer.
                                data.next_receive_time = 0;
                                data.is_compelete = 1;
                                tvReceive.setBackgroundResource(R.drawable.bg_rungroup_task_go_state1);
                                tvReceive.setText("领取");
                            }
                        };
                        timer2.start();
                    } else {
                        // A 108 task with no remaining wait is shown as claimable even though
                        // is_compelete is not 1.
                        tvReceive.setBackgroundResource(R.drawable.bg_rungroup_task_go_state1);
                        tvReceive.setText("领取");

                    }
                } else if (sportType == 105 || sportType == 102) {
                    //开心一刻/任务打卡
                    tvReceive.setText("去逛逛");
                } else if (sportType == 106 || sportType == 107 || sportType == 117) {
                    //转一转/走走停停/摇一摇
                    tvReceive.setText("去参与");
                } else if (sportType == 115) {
                    //跑团签到
                    tvReceive.setText("去签到");
                } else if (sportType == 109) {
                    //奖励转盘
                    tvReceive.setText("去抽奖");
                } else if (sportType == 121 || sportType == 125) {
                    //分享好友/分享任务
                    tvReceive.setText("去分享");
                } else if (sportType == 110) {
                    //跑团排行榜
                    tvReceive.setText("去浏览");
                } else if (sportType == 119) {
                    //关注跑团动态
                    tvReceive.setText("关注");
                } else {
                    // Codes not listed here leave the button text empty, but the button stays
                    // clickable and still posts the event.
                    tvReceive.setText("");
                }
            }

            // Set last so it captures this bind's bean, which is the same instance the timers
            // change on finish.
            tvReceive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new EventClickRunGroupTask(data));
                }
            });

        }
    }
}
