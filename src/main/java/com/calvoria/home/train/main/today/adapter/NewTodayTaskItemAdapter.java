/*
 * Renders the today-task list, one row per NewTodayTaskListItemBean, choosing among four row
 * layouts by the item's task_tag. getViewType turns the tag into a view type, OnCreateViewHolder
 * builds the matching holder, and each holder's setData reads the item's task_list to fill in the
 * title, the gold limit and the tvReceive action button. Taps on that button post
 * EventClickTodayTask with the chosen sub-task on the default EventBus; the claim itself is not
 * handled here. The sport row's icons post GoFinishEventBus or open the AI list screen. Only
 * CommonViewHolder keeps state across binds: a CountDownTimer that it cancels at the start of each
 * setData.
 */
package com.calvoria.home.train.main.today.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.home.R;
import com.calvoria.zbase.bean.GoFinishEventBus;
import com.calvoria.zbase.bean.NewTodayTaskListBean;
import com.calvoria.zbase.bean.NewTodayTaskListItemBean;
import com.calvoria.zbase.bean.TodayTaskInviteUserBean;
import com.calvoria.zbase.bean.eventbus.EventClickTodayTask;
import com.calvoria.zbase.data.StartAIListMoreActivity;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.WillUriRouter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewTodayTaskItemAdapter extends RecyclerArrayAdapter<NewTodayTaskListItemBean> {

    /**
     * View type codes: getViewType returns one of them and OnCreateViewHolder maps it back to a
     * holder. type_common is never compared there, so any other value falls through to
     * CommonViewHolder.
     */
    private int type_step = 1;
    private int type_sport = 2;
    private int type_common = 3;
    private int type_invite = 4;

    public NewTodayTaskItemAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == type_step) {
            return new StepViewHolder(parent);
        }
        if (viewType == type_sport) {
            return new SportViewHolder(parent);
        }
        if (viewType == type_invite) {
            return new InviteViewHolder(parent);
        }
        return new CommonViewHolder(parent);
    }

    /**
     * Maps task_tag to a view type: "step", "sport" and "invite_user" get their own layouts and
     * every other tag uses the common row. task_tag is dereferenced, so each item needs a non-null
     * tag.
     */
    @Override
    public int getViewType(int position) {
        if (getItem(position).task_tag.equals("step")) {
            return type_step;
        }
        if (getItem(position).task_tag.equals("sport")) {
            return type_sport;
        }
        if (getItem(position).task_tag.equals("invite_user")) {
            return type_invite;
        }
        return type_common;
    }

    /**
     * Row for the step task. The first sub-task supplies the step count and gold limit for the
     * header, and the whole task_list is handed to a nested TodayTaskStepAdapter.
     */
    public class StepViewHolder extends BaseViewHolder<NewTodayTaskListItemBean> {

        private TextView tvTitle = $(R.id.tvTitle);
        private TextView tvStep = $(R.id.tvStep);
        private TextView tvReceive = $(R.id.tvReceive);
        private RecyclerView rvList = $(R.id.rvList);
        private LinearLayout llGold = $(R.id.llGold);
        private TextView tvMax = $(R.id.tvMax);

        public StepViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_new_today_stepitem_task);
        }

        @Override
        public void setData(NewTodayTaskListItemBean dataBean) {
            super.setData(dataBean);

            tvTitle.setText(dataBean.task_name);

            List<NewTodayTaskListBean> task_list = dataBean.task_list;

            // task_list must hold at least one element, because get(0) throws on an empty list.
            // The last element of the same list is read further down.
            NewTodayTaskListBean step_title = task_list.get(0);
            if (step_title != null) {
                if(step_title.gold_switch==1) {
                    llGold.setVisibility(View.VISIBLE);
                }else{
                    llGold.setVisibility(View.GONE);
                }
                tvStep.setText("今日步数：" + step_title.user_today_step + "步");
                tvMax.setText("最高"+step_title.gold_amount + "金币");
            }

            // A fresh adapter is built and attached on every bind, so a recycled holder never
            // shows the previous item's sub-tasks.
            RecyclerArrayAdapter<NewTodayTaskListBean> adapter = new TodayTaskStepAdapter(getContext());
            rvList.setAdapter(adapter);
            adapter.addAll(dataBean.task_list);

            // Finds the first sub-task that is finished but not yet claimed, and curIndex ends at
            // its position. Example: (finish, pick) pairs (1,1), (1,0), (1,0) stop at index 1, so
            // a tap claims that one first. With no match the loop runs to the end and the index is
            // not used.
            boolean needReceive = false;
            int curIndex = -1;
            for (NewTodayTaskListBean bean : dataBean.task_list) {
                curIndex++;
                if (bean.finish_status == 1 && bean.pick_status == 0) {
                    needReceive = true;
                    break;
                }
            }
            if (needReceive) {
                tvReceive.setBackgroundResource(R.drawable.bg_today_task_go_state1);
                tvReceive.setText("领取");
                tvReceive.setTextColor(Color.parseColor("#FFFFFF"));
                // Copied into a final local because the anonymous listener can only capture
                // effectively final variables, and curIndex changes inside the loop.
                int finalIndex = curIndex;
                tvReceive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new EventClickTodayTask(dataBean.task_list.get(finalIndex)));
                    }
                });
            } else {
                // With nothing to claim, the last sub-task's pick_status alone picks between
                // "明日再来" and the state2 "领取" look. Neither branch sets a new listener, so the
                // previous one is cleared.
                tvReceive.setOnClickListener(null);
                NewTodayTaskListBean last_task = task_list.get(task_list.size() - 1);
                if (last_task.pick_status == 1) {
                    tvReceive.setBackgroundResource(R.drawable.bg_today_task_go_state4);
                    tvReceive.setText("明日再来");
                    tvReceive.setTextColor(Color.parseColor("#848493"));
                } else {
                    tvReceive.setBackgroundResource(R.drawable.bg_today_task_go_state2);
                    tvReceive.setText("领取");
                }
            }
        }
    }

    /**
     * Row for the sport task, driven by task_list.get(0) alone. The button state comes from the
     * pick counters: remaining picks above zero make it active; otherwise max_pick equal to
     * today_pick means the day's quota is used up.
     */
    public class SportViewHolder extends BaseViewHolder<NewTodayTaskListItemBean> {

        private TextView tvTitle = $(R.id.tvTitle);
        private TextView tvMax = $(R.id.tvMax);
        private TextView tvTip = $(R.id.tvTip);
        private TextView tvReceive = $(R.id.tvReceive);
        private LinearLayout llGold = $(R.id.llGold);

        private ImageView ivRun = $(R.id.ivRun);
        private ImageView ivTrain = $(R.id.ivTrain);
        private ImageView ivRide = $(R.id.ivRide);
        private ImageView ivAI = $(R.id.ivAI);

        public SportViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_new_today_sportitem_task);
        }

        @Override
        public void setData(NewTodayTaskListItemBean dataBean) {
            super.setData(dataBean);

            NewTodayTaskListBean bean = dataBean.task_list.get(0);

            tvTitle.setText(bean.task_name);
            tvTip.setText(bean.task_comment);
            tvMax.setText("最高"+bean.gold_amount + "金币");
            if(bean.gold_switch==1) {
                llGold.setVisibility(View.VISIBLE);
            }else{
                llGold.setVisibility(View.GONE);
            }
            if (bean.today_remain_pick > 0) {
                tvReceive.setBackgroundResource(R.drawable.bg_today_task_go_state1);
                tvReceive.setText("领取");
                tvReceive.setTextColor(Color.parseColor("#FFFFFF"));
                tvReceive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new EventClickTodayTask(bean));
                    }
                });
            } else {
                // Clearing the listener matters because holders are reused. Without it, a row
                // bound earlier in the active state would still post a claim.
                tvReceive.setOnClickListener(null);
                if (bean.max_pick == bean.today_pick) {
                    tvReceive.setBackgroundResource(R.drawable.bg_today_task_go_state4);
                    tvReceive.setText("明日再来");
                    tvReceive.setTextColor(Color.parseColor("#848493"));
                } else {
                    tvReceive.setBackgroundResource(R.drawable.bg_today_task_go_state2);
                    tvReceive.setText("领取");
                }

            }

            // The three icons post GoFinishEventBus with fixed codes for a subscriber elsewhere.
            // This adapter does not read those codes.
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
                    // Opens the AI list screen by its class-name string through WillUriRouter,
                    // passing a StartAIListMoreActivity with the "AI运动" label.
                    WillUriRouter.startAct(SportViewHolder.this.getContext(), "com.calvoria.ai.AIListMoreActivity", new StartAIListMoreActivity("AI运动"));
                }
            });

        }
    }

    /**
     * Row for the invite task. It shows how many friends visited, a five-slot grid of them, and a
     * button whose look follows the same pick counters as the sport row, with "去邀请" when picks
     * remain to be earned.
     */
    public class InviteViewHolder extends BaseViewHolder<NewTodayTaskListItemBean> {

        private TextView tvTitle = $(R.id.tvTitle);
        private TextView tvMax = $(R.id.tvMax);
        private TextView tvTip = $(R.id.tvTip);
        private TextView tvReceive = $(R.id.tvReceive);
        private TextView tvInviteCount = $(R.id.tvInviteCount);
        private RecyclerView rvInvites = $(R.id.rvInvites);

        private LinearLayout llGold = $(R.id.llGold);

        public InviteViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_new_today_inviteitem_task);
        }

        @Override
        public void setData(NewTodayTaskListItemBean dataBean) {
            super.setData(dataBean);

            List<NewTodayTaskListBean> task_list = dataBean.task_list;

            NewTodayTaskListBean bean = task_list.get(0);

            tvTitle.setText(bean.task_name);
            tvTip.setText(bean.task_comment);
            tvMax.setText("最高"+bean.gold_amount + "金币");
            if(bean.gold_switch==1) {
                llGold.setVisibility(View.VISIBLE);
            }else{
                llGold.setVisibility(View.GONE);
            }
            RecyclerArrayAdapter<TodayTaskInviteUserBean> adapter = new TodayTaskInviteAdapter(getContext());
            rvInvites.setAdapter(adapter);
            // Same element as bean above. user_list may be null; in that case the count text is
            // left as it was and the grid stays empty.
            NewTodayTaskListBean invite_task = dataBean.task_list.get(0);
            List<TodayTaskInviteUserBean> user_list = invite_task.user_list;
            if (user_list != null) {
                int s = user_list.size();
                tvInviteCount.setText(s + "位好友访问");
                // Pads the list with empty beans so the grid shows five slots. Example: 2 users
                // add 3 blanks, and 5 or more add none. The blanks go into a copy of the list.
                List<TodayTaskInviteUserBean> shown_list = new ArrayList<>(user_list);
                for (int i = 0; i < 5 - s; i++) {
                    shown_list.add(new TodayTaskInviteUserBean());
                }
                adapter.addAll(shown_list);
            }

            // The listener set in this branch is replaced by the one set after the if/else.
            if (bean.today_remain_pick > 0) {
                tvReceive.setBackgroundResource(R.drawable.bg_today_task_go_state1);
                tvReceive.setText("领取");
                tvReceive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new EventClickTodayTask(bean));
                    }
                });
            } else {
                if (bean.max_pick == bean.today_pick) {
                    tvReceive.setBackgroundResource(R.drawable.bg_today_task_go_state4);
                    tvReceive.setText("明日再来");
                    tvReceive.setTextColor(Color.parseColor("#848493"));
                } else {
                    //需要去邀请
                    tvReceive.setBackgroundResource(R.drawable.bg_today_task_go_state3);
                    tvReceive.setTextColor(Color.parseColor("#FFFFFF"));
                    tvReceive.setText("去邀请");
                }
            }

            // Set unconditionally, so a tap posts EventClickTodayTask in every button state,
            // including "明日再来" and "去邀请". The receiver must tell those cases apart from the bean.
            tvReceive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new EventClickTodayTask(bean));
                }
            });


        }
    }

    /**
     * Row for every other task tag. It picks one of three button looks from finish_status,
     * pick_status and the tag, and for the two sign tags and timer_award it runs a countdown in
     * tvReceive.
     */
    public class CommonViewHolder extends BaseViewHolder<NewTodayTaskListItemBean> {

        private TextView tvTitle = $(R.id.tvTitle);
        private TextView tvMax = $(R.id.tvMax);
        private TextView tvTip = $(R.id.tvTip);
        private TextView tvReceive = $(R.id.tvReceive);

        private LinearLayout llGold = $(R.id.llGold);

        /**
         * Owned by this holder. At most one timer runs per holder, because setData cancels the
         * previous one before binding.
         */
        private CountDownTimer countDownTimer;

        public CommonViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_new_today_commonitem_task);
        }

        @Override
        public void setData(NewTodayTaskListItemBean dataBean) {
            super.setData(dataBean);
            // Cancels the timer started for the item this holder showed before. If it kept
            // running, its onTick would keep writing the old item's time into the reused
            // tvReceive.
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            NewTodayTaskListBean listBean = dataBean.task_list.get(0);
            tvTitle.setText(listBean.task_name);
            tvTip.setText(listBean.task_comment);
            tvMax.setText("最高"+listBean.gold_amount + "金币");
            if(listBean.gold_switch==1) {
                llGold.setVisibility(View.VISIBLE);
            }else{
                llGold.setVisibility(View.GONE);
            }
            tvReceive.setTextColor(Color.parseColor("#FFFFFF"));
            // Rows that are done and claimed show "明日再来", except the two sign tags and
            // timer_award, which fall through to the countdown branch below. Example: up_sign with
            // finish 1, pick 1 and 3600 seconds left shows a running clock instead.
            if (listBean.finish_status == 1 && listBean.pick_status == 1 && !listBean.task_tag.equals("up_sign") && !listBean.task_tag.equals("sleep_sign") && !listBean.task_tag.equals("timer_award")) {
                //今日已领取
                tvReceive.setTextColor(Color.parseColor("#848493"));
                tvReceive.setBackgroundResource(R.drawable.bg_today_task_go_state4);
                tvReceive.setText("明日再来");
            } else {
                // Rows that are done but unclaimed show the active "领取" look. timer_award is again
                // excluded, because its button is governed by its countdown.
                if (listBean.finish_status == 1 && listBean.pick_status == 0 && !listBean.task_tag.equals("timer_award")) {
                    tvReceive.setBackgroundResource(R.drawable.bg_today_task_go_state1);
                    tvReceive.setTextColor(Color.parseColor("#FFFFFF"));
                    tvReceive.setText("领取");
                } else {
                    // Everything else gets the state3 background, and each tag below sets only the
                    // label. A tag not in this chain gets no label here and keeps whatever text
                    // tvReceive already had.
                    tvReceive.setBackgroundResource(R.drawable.bg_today_task_go_state3);
                    tvReceive.setTextColor(Color.parseColor("#FFFFFF"));
                    if (listBean.task_tag.equals("up_sign") || listBean.task_tag.equals("sleep_sign")) {
                        //有倒计时
                        tvReceive.setBackgroundResource(R.drawable.bg_today_task_go_state3);
                        int count_down_seconds = listBean.count_down_seconds;
                        // Zero seconds means the sign-in is open now; any other value starts the
                        // clock.
                        if (count_down_seconds == 0) {
                            tvReceive.setText("去打卡");
                        } else {
                            tvReceive.setText(TimeUtils.getTimeStrBySecond(count_down_seconds));
                            // Counts down in one-second ticks, and onTick receives the remaining
                            // milliseconds. seconds * 1000 is computed in int before it widens to
                            // long, which holds for up to 2147483 seconds.
                            countDownTimer = new CountDownTimer(listBean.count_down_seconds * 1000, 1000) {
                                @Override
                                public void onTick(long l) {
                                    tvReceive.setText(TimeUtils.getCountTimeByLong(l));
                                }

                                @Override
                                public void onFinish() {
                                    // Writing 0 back into the bean makes a later rebind of this
                                    // item show "去打卡" at once instead of restarting from the old
                                    // value.
                                    listBean.count_down_seconds = 0;
                                    tvReceive.setText("去打卡");
                                }
                            }.start();
                        }
                    }else if (listBean.task_tag.equals("timer_award")){
                        // The remaining time is shown as text first. A value of zero or less skips
                        // the timer and makes the button active at once.
                        tvReceive.setText(TimeUtils.convertSecondsToMS(listBean.count_down_seconds));
                        if(listBean.count_down_seconds>0){
                            tvReceive.setBackgroundResource(R.drawable.bg_today_task_go_state3);
                            countDownTimer = new CountDownTimer(listBean.count_down_seconds*1000,1000) {
                                @Override
                                public void onTick(long l) {
                                    // l is the remaining time in milliseconds. Dividing by 1000
                                    // truncates, so 59999 ms displays as 59 seconds.
                                    int s = (int) (l/1000);
                                    tvReceive.setText(TimeUtils.convertSecondsToMS(s));
                                }

                                @Override
                                public void onFinish() {
                                    // As with the sign countdown, zeroing the bean keeps a rebind
                                    // in the active state. The look switches to state1 here
                                    // because the timer ended while the row was visible.
                                    listBean.count_down_seconds = 0;
                                    tvReceive.setBackgroundResource(R.drawable.bg_today_task_go_state1);
                                    tvReceive.setTextColor(Color.parseColor("#FFFFFF"));
                                    tvReceive.setText("领取");
                                }
                            }.start();
                        }else{
                            tvReceive.setBackgroundResource(R.drawable.bg_today_task_go_state1);
                            tvReceive.setTextColor(Color.parseColor("#FFFFFF"));
                            tvReceive.setText("领取");
                        }
                    }else if (listBean.task_tag.equals("view_miniclub")){
                        tvReceive.setText("去浏览");
                    }else if (listBean.task_tag.equals("view_miniclub_act")){
                        tvReceive.setText("去逛逛");
                    }else if (listBean.task_tag.equals("join_miniclub_act") || listBean.task_tag.equals("drink_water")){
                        tvReceive.setText("去参与");
                    }else if (listBean.task_tag.equals("follow_miniclub")){
                        tvReceive.setText("去关注");
                    }else if (listBean.task_tag.equals("money_sign")){
                        tvReceive.setText("去签到");
                    }else if (listBean.task_tag.equals("day_user_ask")){
                        tvReceive.setText("去参与");
                    }else if (listBean.task_tag.equals("wheel_draw")){
                        tvReceive.setText("去抽奖");
                    }else if (listBean.task_tag.equals("browse_award")){
                        tvReceive.setText("去逛逛");
                    }else if (listBean.task_tag.equals("browse_common")){
                        tvReceive.setText("去浏览");
                    }else if (listBean.task_tag.equals("share_sport") || listBean.task_tag.equals("share_miniclub") || listBean.task_tag.equals("share_miniclub_act")){
                        tvReceive.setText("去分享");
                    }
                }
            }

            // Every state posts the same event with the bean. For a countdown row the receiver can
            // read count_down_seconds, which onFinish sets to 0.
            tvReceive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new EventClickTodayTask(listBean));
                }
            });

        }
    }
}
