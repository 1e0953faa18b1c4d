/*
 * Drives a two-kind home-page banner carousel. Items whose type is 999 become a step card: today's
 * steps and gold, up to six floating reward pops that bob, and tap, refresh and restore controls
 * that report back through OnTopBannerClick. Every other item becomes an activity card with logo,
 * status label, time text, an optional lottery countdown and tags, and a click that routes to a
 * native screen, a mini program or a web page. Items with no activity info are shown as a plain
 * image. Two view-keyed maps hold the running countdown timers and pop animators. bindData clears
 * a view's entry before binding it again, so a reused view is not driven by a stale timer or
 * animation.
 */
package com.calvoria.zbase.adapter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.R;
import com.calvoria.zbase.active.ActiveJoinedFaceAdapter;
import com.calvoria.zbase.ad.AdUtils;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.ActiveCommonListBean;
import com.calvoria.zbase.bean.ActiveJoinUserInfoBean;
import com.calvoria.zbase.bean.GoFinishEventBus;
import com.calvoria.zbase.bean.HomeLocationBean;
import com.calvoria.zbase.bean.HomeModuleListBean;
import com.calvoria.zbase.bean.HomeStepCustomBean;
import com.calvoria.zbase.bean.HomeStepResBean;
import com.calvoria.zbase.bean.PayUseTimeBean;
import com.calvoria.zbase.data.StartDataSourceActivity;
import com.calvoria.zbase.data.StartMiniClubActiveShareActivity;
import com.calvoria.zbase.data.StartRunSportDataActivity;
import com.calvoria.zbase.data.StartSeasonActiveActivity;
import com.calvoria.zbase.data.StartTodayTaskActivity;
import com.calvoria.zbase.net.WebViewUrls;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.OpenAppUtils;
import com.calvoria.zbase.utils.RegexUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WeekTextUtils;
import com.calvoria.zbase.utils.WillJsonParseUtils;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.bluepop.HomePopView;
import com.calvoria.zbase.widget.homeviews.adapter.ClubVenueTypeListAdapter;
import com.calvoria.zbase.widget.taskrewardpop.TaskRewardPopListBean;
import com.calvoria.zbase.widget.webview.WebViewActivity;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class CommonTopBannerAdapter extends BaseBannerAdapter<HomeModuleListBean> {

    /**
     * View type codes. getViewType returns type_step for items whose type is 999 and type_other
     * for every other item, and getLayoutId turns each code into a layout.
     */
    private int type_step = 1;
    private int type_other = 2;

    private Context context;

    /**
     * Created again on every step-card bind. The card's touch listener reads this field when each
     * touch arrives, so touches go to the most recently created detector.
     */
    private GestureDetector gestureDetector;

    // Countdown per card, keyed by the card's countdown layout.
    private final Map<View, CountDownTimer> countDownTimers = new HashMap<>();

    // Bobbing animator per pop view.
    private final Map<View, ObjectAnimator> popAnimators = new HashMap<>();

    /**
     * Removes the view's animator from the map before cancelling it. A delayed start still pending
     * in bindData compares the map entry with its own animator, finds no match, and so never
     * starts.
     */
    private void cancelPopAnimator(View view) {
        ObjectAnimator old = popAnimators.remove(view);
        if (old != null) {
            old.cancel();
        }
    }

    /**
     * Callbacks the host registers through setOnTopBannerClick. The step card's views forward
     * their clicks and taps through these methods.
     */
    public interface OnTopBannerClick {
        void onPopClick(TaskRewardPopListBean bean);//点击弹落元素

        void onStepRefreshClick();//点击刷新按钮

        void onRestoreWeChatStep();//点击恢复微信步数

        void onStepCardClick(boolean isDoubleTap);//单击或双击步数卡片
    }

    private OnTopBannerClick onTopBannerClick;

    public void setOnTopBannerClick(OnTopBannerClick onTopBannerClick) {
        this.onTopBannerClick = onTopBannerClick;
    }

    /**
     * The stored context is used for image loading, preference-based choices and routing in every
     * bind.
     */
    public CommonTopBannerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutId(int viewType) {
        // Any view type other than type_step falls through to the activity layout.
        if (viewType == type_step) {
            return R.layout.banner_home_top_step;//步数条目
        } else {
            return R.layout.banner_home_top_other;//赛事条目
        }
    }

    @Override
    public int getViewType(int position) {
        // Reads mList directly, so position must index an item the banner currently holds.
        HomeModuleListBean data = mList.get(position);
        if (data.type == 999) {//999代表步数
            return type_step;
        } else {
            return type_other;
        }
    }

    @Override
    public void bindData(BaseViewHolder<HomeModuleListBean> holder, HomeModuleListBean data, int position, int pageSize) {
        // The view type is derived again from the item, so this choice matches the layout that
        // getLayoutId inflated for this position.
        int viewType = getViewType(position);
        if (viewType == type_step) {

            // popList holds the six pops in the top area and rightPopList the three in the right
            // column. The code below decides which list receives reward data.
            List<HomePopView> popList = new ArrayList<>();
            List<HomePopView> rightPopList = new ArrayList<>();

            ConstraintLayout clParent = holder.findViewById(R.id.clParent);
            ImageView ivBgImg = holder.findViewById(R.id.ivBgImg);
            ImageView ivFreshStep = holder.findViewById(R.id.ivFreshStep);//刷新按钮
            ImageView ivSexImg = holder.findViewById(R.id.ivSexImg);
            ImageView ivStepHelp = holder.findViewById(R.id.ivStepHelp);//步数提示图标
            ImageView ivTodayStepIcon = holder.findViewById(R.id.ivTodayStepIcon);//图标
            TextView tvStep = holder.findViewById(R.id.tvStep);//今日步数
            ImageView ivRestoreWeChat = holder.findViewById(R.id.ivRestoreWeChat);//恢复微信步数图标
            TextView tvIntegral = holder.findViewById(R.id.tvIntegral);
            LinearLayout llTotalGold = holder.findViewById(R.id.llTotalGolds);

            RelativeLayout rlTopPopParent = holder.findViewById(R.id.rlTopPopParent);
            LinearLayout llRightPopParent = holder.findViewById(R.id.llRightPopParent);
            HomePopView pop1 = holder.findViewById(R.id.pop1);
            HomePopView pop2 = holder.findViewById(R.id.pop2);
            HomePopView pop3 = holder.findViewById(R.id.pop3);
            HomePopView pop4 = holder.findViewById(R.id.pop4);
            HomePopView pop5 = holder.findViewById(R.id.pop5);
            HomePopView pop6 = holder.findViewById(R.id.pop6);
            popList.add(pop1);
            popList.add(pop2);
            popList.add(pop3);
            popList.add(pop4);
            popList.add(pop5);
            popList.add(pop6);
            HomePopView popR1 = holder.findViewById(R.id.popR1);
            HomePopView popR2 = holder.findViewById(R.id.popR2);
            HomePopView popR3 = holder.findViewById(R.id.popR3);
            rightPopList.add(popR1);
            rightPopList.add(popR2);
            rightPopList.add(popR3);

            // All nine pops are hidden and their animators stopped first. A holder reused from
            // another item therefore starts with no visible or bobbing pops, whichever list ends
            // up filled.
            for (HomePopView view : popList) {
                cancelPopAnimator(view);
                view.setVisibility(View.GONE);
            }
            for (HomePopView view : rightPopList) {
                cancelPopAnimator(view);
                view.setVisibility(View.GONE);
            }

            // Without a step result the bind stops here, after the pops are hidden. No text, image
            // or listener is set for this card.
            if (data.homeStepResBean == null) return;

            // Default capacity equals the six top pops. It is lowered to three only when a custom
            // configuration pins the pops to the right column.
            int maxCount = 6;

            HomeStepCustomBean customBean = data.customBean;
            // The custom branch applies when customBean exists and is_set_self is 1.
            // gold_show_type "1" keeps the three right-column pops, and any other value points the
            // target at the six top pops. setCustomViews receives the list after this switch, so
            // the custom pop image goes to the pops that will be filled.
            if (data.customBean != null && customBean.is_set_self == 1) {//如果是自定义运营配置的

                if (customBean.gold_show_type.equals("1")) {//固定在右侧显示
                    maxCount = 3;
                } else {
                    rightPopList = popList;
                    maxCount = 6;
                }

                setCustomViews(context, data.customBean, rightPopList, rlTopPopParent, llRightPopParent,
                        ivBgImg, ivRestoreWeChat, ivTodayStepIcon, ivFreshStep, ivStepHelp, ivSexImg, tvStep);

            } else {
                // The default look always puts the pops in the top area, so the top list becomes
                // the target and six slots are available.
                setDefaultViews(context, data.homeStepResBean, popList, rlTopPopParent, llRightPopParent,
                        ivBgImg, ivRestoreWeChat, ivTodayStepIcon, ivFreshStep, ivStepHelp, ivSexImg, tvStep);
                rightPopList = popList;
            }


            //弹落元素
            List<TaskRewardPopListBean> list = data.list;
            // A null or empty reward list leaves every pop hidden.
            if (list != null && list.size() > 0) {
                //超出最大显示数量时，只截取前面的
                if (list.size() > maxCount) {
                    // Extra rewards are dropped. For example, eight rewards with maxCount 3 show
                    // only the first three. subList gives a view of data.list, not a copy.
                    list = list.subList(0, maxCount);
                }

                for (int i = 0; i < list.size(); i++) {
                    // The index stays in range because maxCount never exceeds the size of the
                    // target list: three slots for the right column and six for the top area.
                    HomePopView popView = rightPopList.get(i);
                    popView.setVisibility(View.VISIBLE);
                    popView.setTag(list.get(i));
                    TaskRewardPopListBean finalBean = list.get(i);
                    // The pop shows only the reward amount as text. The whole bean is kept in the
                    // tag and in finalBean for the click.
                    popView.setData(finalBean.reward_amount + "");
                    // If ads may not be shown, the click does nothing. Otherwise the pop hides
                    // itself at once and hands its own bean, captured for this slot, to the host.
                    popView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //屏蔽广告不能点
                            if (!AdUtils.canShowAD()) return;

                            v.setVisibility(View.GONE);
                            if (CommonTopBannerAdapter.this.onTopBannerClick != null) {
                                CommonTopBannerAdapter.this.onTopBannerClick.onPopClick(finalBean);
                            }
                        }
                    });


                    // Bobs the pop between -10 and 10 pixels of vertical offset. Each pass takes
                    // 1500 ms and reverses endlessly until the animator is cancelled.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(popView, "translationY", -10, 10, -10);
                    //设置重复次数
                    animator.setRepeatCount(ObjectAnimator.INFINITE);
                    //设置重复模式,反转
                    animator.setRepeatMode(ValueAnimator.REVERSE);
                    //设置动画时长
                    animator.setDuration(1500);
                    // The animator is registered before its delayed start so that a rebind can
                    // cancel it, even before it has begun.
                    popAnimators.put(popView, animator);
                    //启动动画
                    popView.postDelayed( new Runnable() {
                        @Override
                        public void run() {
                            // The identity check skips the start if the view was rebound during
                            // the delay. In that case the map holds a newer animator or none at
                            // all.
                            if (popAnimators.get(popView) == animator) {
                                animator.start();
                            }
                        }
                    },new Random().nextInt(1000)+100);

                }
            }

            tvStep.setText(data.step + "");
            tvIntegral.setText(data.gold + "");

            // The refresh icon spins once through 360° in 500 ms at constant speed, then the host
            // is asked to refresh. Nothing happens while no listener is registered.
            ivFreshStep.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTopBannerClick != null) {

                        //添加旋转动画
                        ObjectAnimator animator = ObjectAnimator.ofFloat(ivFreshStep, "rotation", 0f, 360f);
                        animator.setDuration(500);
                        animator.setInterpolator(new LinearInterpolator());
                        animator.start();

                        onTopBannerClick.onStepRefreshClick();
                    }
                }
            });

            ivRestoreWeChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTopBannerClick != null) {
                        onTopBannerClick.onRestoreWeChatStep();
                    }
                }
            });

            // The help icon opens the data-source screen through the router and does not depend on
            // the host listener.
            ivStepHelp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //打开数据源管理
                    WillUriRouter.startAct(context, "com.calvoria.mine.archives.main.DataSourceActivity", new StartDataSourceActivity());
                }
            });

            // Tapping the step count opens sport statistics with the argument "step".
            tvStep.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //打开步数统计
                    WillUriRouter.startAct(context, "com.calvoria.home.sportstatistics.RunSportDataActivity",
                            new StartRunSportDataActivity("step"));
                }
            });

            // The gold area and the gold text below both open the same today-task screen.
            llTotalGold.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WillUriRouter.startAct(context, "train.main.today.TodayTaskActivity", new StartTodayTaskActivity());
                }
            });

            //男生女生显示对应图片
            int sex = SharedPreferencesUtil.getInstance().getInt("KEY_SEX", 1);
            if (sex == 2) {
                GlideUtils.loadOriginalImageView(context, ivSexImg, data.homeStepResBean.woman_url);
            } else {
                GlideUtils.loadOriginalImageView(context, ivSexImg, data.homeStepResBean.man_url);
            }


            tvIntegral.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WillUriRouter.startAct(context, "train.main.today.TodayTaskActivity", new StartTodayTaskActivity());
                }
            });

            // onSingleTapConfirmed fires only once the double-tap window has passed without a
            // second tap. This is what lets the host tell a single tap (false) from a double tap
            // (true) on the card.
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    if (onTopBannerClick != null) {
                        onTopBannerClick.onStepCardClick(false);
                    }
                    return true;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    onTopBannerClick.onStepCardClick(true);
                    return true; // 返回 true 表示已消费双击事件
                }
            });
            // Every touch on the card is fed to the detector. Its return value decides whether the
            // touch counts as consumed.
            clParent.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // 将 MotionEvent 传递给 GestureDetector 进行处理
                    return gestureDetector.onTouchEvent(event);
                }
            });

        } else {
            // Activity card: either a full activity layout or, when activity_info is missing, just
            // the background image.
            ImageView ivBgImg = holder.findViewById(R.id.ivBgImg);
            ConstraintLayout clActive = holder.findViewById(R.id.clActive);
            ImageView ivPic = holder.findViewById(R.id.ivPic);
            LinearLayout llStatus = holder.findViewById(R.id.llStatus);
            RecyclerView rvJoinHeads = holder.findViewById(R.id.rvJoinHeads);//报名用户头像

            TextView tvStatus = holder.findViewById(R.id.tvStatus);
            LinearLayout llCountDown = holder.findViewById(R.id.llCountDown);
            // Stops this card's previous countdown so an old timer does not write to reused views.
            CountDownTimer oldTimer = countDownTimers.remove(llCountDown);
            if (oldTimer != null) {
                oldTimer.cancel();
            }
            TextView tvDay = holder.findViewById(R.id.tvDay);
            TextView tvHonor = holder.findViewById(R.id.tvHonor);
            TextView tvMinute = holder.findViewById(R.id.tvMinute);
            TextView tvSecond = holder.findViewById(R.id.tvSecond);
            TextView tvTime = holder.findViewById(R.id.tvTime);
            TextView tvAddress = holder.findViewById(R.id.tvAddress);
            TextView tvDistance = holder.findViewById(R.id.tvDistance);

            TextView tvName = holder.findViewById(R.id.tvName);
            RecyclerView rvTypes = holder.findViewById(R.id.rvTypes);//标签

            // With activity info, the activity layout replaces the plain image. Without it, the
            // else branch at the end shows data.img instead.
            if (data.activity_info != null) {
                clActive.setVisibility(View.VISIBLE);
                ivBgImg.setVisibility(View.GONE);

                GlideUtils.loadRoundImageView(ivPic.getContext(), ivPic, data.activity_info.logo, 14);

                tvName.setText(data.activity_info.title);//活动名称

                ActiveCommonListBean bean = data.activity_info;

                //是否显示报名用户头像
                if (bean.activity_type == 6 || bean.group_pay_type == 1) {//直销活动详情、抽选活动详情
                    rvJoinHeads.setVisibility(View.GONE);
                } else {//其他
                    if (bean.show_apply_user == 1) {
                        checkUsers(bean, rvJoinHeads);
                    } else {
                        rvJoinHeads.setVisibility(View.GONE);
                    }
                }

                initStatus(data.activity_info, llStatus, tvStatus);

                // start_time and end_time are counts of seconds. The countdown below also
                // multiplies end_time by 1000 before comparing it with the current milliseconds.
                String starTime1MMDD = TimeUtils.longTimeToStrYYMM(data.activity_info.start_time * 1000L);
                String startWeek = WeekTextUtils.getWeekFromDate(data.activity_info.start_time * 1000L);
                String startTimeHHmm = TimeUtils.mil2HHmm(data.activity_info.start_time);

                String endTime1MMDD = TimeUtils.longTimeToStrYYMM(data.activity_info.end_time * 1000L);
                String endWeek = WeekTextUtils.getWeekFromDate(data.activity_info.end_time * 1000L);
                String endTimeHHmm = TimeUtils.mil2HHmm(data.activity_info.end_time);

                String startDate = TimeUtils.mil2YMD(data.activity_info.start_time * 1000L);
                String endDate = TimeUtils.mil2YMD(data.activity_info.end_time * 1000L);


                String timeStr = "";
                // Types 1 to 3 always show a plain date range. Other types show one date with two
                // clock times when start and end fall on the same day, and two full date, weekday
                // and time groups otherwise.
                if (data.activity_info.activity_type == 1 || data.activity_info.activity_type == 2 || data.activity_info.activity_type == 3) {
                    timeStr = startDate + "-" + endDate;//2024.03.01-2024.04.30
                } else {
                    boolean sameDay = TimeUtils.isSameDay(data.activity_info.start_time, data.activity_info.end_time);
                    if (sameDay) {
                        //2024.03.01 周一 12：00-17：00
                        timeStr = starTime1MMDD + " " + startWeek + " " + startTimeHHmm + "-" + endTimeHHmm;
                    } else {
                        // 2024.03.01 周一 12：00-2024.03.01 周一 12：00
                        timeStr = starTime1MMDD + " " + startWeek + " " + startTimeHHmm + "-" + endTime1MMDD + " " + endWeek + " " + endTimeHHmm;
                    }
                }

                //初始化倒计时
                llCountDown.setVisibility(View.GONE);
                // For group_pay_type 1 the time text comes from the use-time JSON rather than the
                // activity dates. If parsing yields null, tvTime is left unchanged.
                if (data.activity_info.group_pay_type == 1) {
                    PayUseTimeBean useTimeBean = WillJsonParseUtils.fromJson(data.activity_info.group_pay_use_time, PayUseTimeBean.class);
                    if (useTimeBean != null) {
                        //判断周几
                        List<Integer> weekList = new ArrayList();
                        List<String> strList = new ArrayList();
                        // Each day character becomes both a label and a weekday number, with
                        // Sunday counted as 7. Unrecognised entries are skipped in both lists,
                        // which keeps the two lists aligned.
                        for (String xinq : useTimeBean.list) {
                            if (xinq.equals("一")) {
                                strList.add("周一");
                                weekList.add(1);
                            }
                            if (xinq.equals("二")) {
                                strList.add("周二");
                                weekList.add(2);
                            }
                            if (xinq.equals("三")) {
                                strList.add("周三");
                                weekList.add(3);
                            }
                            if (xinq.equals("四")) {
                                strList.add("周四");
                                weekList.add(4);
                            }
                            if (xinq.equals("五")) {
                                strList.add("周五");
                                weekList.add(5);
                            }
                            if (xinq.equals("六")) {
                                strList.add("周六");
                                weekList.add(6);
                            }
                            if (xinq.equals("日")) {
                                strList.add("周日");
                                weekList.add(7);
                            }
                        }
                        // 判断 List 中的元素是否连续
                        boolean isContinuous = strList.size() > 1 && isContinuous(weekList);
                        if (isContinuous) {
                            if (strList.size() == 7) {
                                tvTime.setText(useTimeBean.hour);
                            } else {
                                tvTime.setText(strList.get(0) + "至" + strList.get(strList.size() - 1) + " " + useTimeBean.hour);
                            }
                        } else {
                            tvTime.setText(TextUtils.join("、", strList) + " " + useTimeBean.hour);
                        }
                    }
                } else if (data.activity_info.group_pay_type == 3) {//抽奖活动展示开奖倒计时
                    // start_status 5 means the lottery is drawn, so there is a fixed message and
                    // no countdown.
                    if (data.activity_info.start_status == 5) {//已开奖
                        tvTime.setText("活动已开奖");
                    } else {
                        llCountDown.setVisibility(View.VISIBLE);
                        tvTime.setText("后开奖");

                        // Remaining time in milliseconds. When it is zero or negative, no timer is
                        // created.
                        long dis = data.activity_info.end_time * 1000L - TimeUtils.getNowMills();
                        if (dis > 0) {
                            System.out.println("=====广告banner：" + dis);
                            // Ticks once per second until the draw time.
                            CountDownTimer timer1 = new CountDownTimer(dis, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    // The first field of the formatted string is read as total
                                    // hours and split into days and hours. For example, "50:07:09"
                                    // shows days 02, hours 02, minutes 07, seconds 09.
                                    String timeTip = TimeUtils.getCountTimeByLong(millisUntilFinished);
                                    String[] strings = timeTip.split(":");
                                    int i = Integer.parseInt(strings[0]);
                                    int day = i / 24;
                                    int hour = i % 24;

                                    String dayStr = String.format("%02d", day);//补0成两个字符
                                    String hourStr = String.format("%02d", hour);//补0成两个字符
                                    String minuteStr = strings[1];
                                    String secondStr = strings[2];

                                    tvDay.setText(dayStr);
                                    tvHonor.setText(hourStr);
                                    tvMinute.setText(minuteStr);
                                    tvSecond.setText(secondStr);
                                }

                                @Override
                                public void onFinish() {
                                    llCountDown.setVisibility(View.GONE);
                                    data.activity_info.dist_end_time = 0;
                                    data.activity_info.status = 3;
                                    tvTime.setText("活动已开奖");
                                }
                            };
                            // Registered so that the next bind of this layout can find and cancel
                            // it.
                            countDownTimers.put(llCountDown, timer1);
                            timer1.start();
                        }
                    }
                } else {
                    // activity_type 6 shows a start–end date pair. Every other type uses timeStr
                    // built above.
                    if (data.activity_info.activity_type == 6) {
                        String sTime = TimeUtils.mil2YMD(data.activity_info.start_time);
                        String eTime = TimeUtils.mil2YMD(data.activity_info.end_time);
                        tvTime.setText(sTime + "-" + eTime);
                    } else {
                        tvTime.setText(timeStr);
                    }
                }

                // Distance is hidden, while keeping its space, when hideDistance is set, for
                // lotteries, or when jl is not within the range above 0 up to 10000.
                boolean b = data.activity_info.hideDistance;
                //抽奖活动或距离无效时隐藏距离
                if (b || (data.activity_info.group_pay_type == 3) || (data.activity_info.jl <= 0 || data.activity_info.jl > 10000)) {
                    tvDistance.setVisibility(View.INVISIBLE);
                } else {
                    tvDistance.setVisibility(View.VISIBLE);
                }
                // The text is set even when hidden. Values up to 0.1 show a floor: for example, jl
                // 0.05 shows "·0.1km" and jl 2.3 shows "·2.3km".
                if (data.activity_info.jl <= 0.1) {
                    tvDistance.setText("·0.1km");
                } else {
                    tvDistance.setText("·" + data.activity_info.jl + "km");
                }

                //标签列表
                List<String> typeList = new ArrayList<>();
                if (!TextUtils.isEmpty(data.activity_info.type_name)) {
                    typeList.add("" + data.activity_info.type_name);
                }
                if (!TextUtils.isEmpty(data.activity_info.levels)) {
                    typeList.add("" + data.activity_info.levels);
                }
                //抽奖活动清空原有标签
                if (data.activity_info.group_pay_type == 3) {
                    typeList.clear();
                    String lucktCount = "抽" + data.activity_info.lucky_num + "件";
                    if (data.activity_info.lucky_more == 1) {
                        lucktCount = "按报名追加奖品数";
                    }
                    typeList.add("抽奖");
                    // Set after this bind has already chosen distance visibility, so it only
                    // affects later binds of this data.
                    data.activity_info.hideDistance = true;
                    tvAddress.setText(" | 价值¥" + data.activity_info.lucky_price / 100 + " | " + lucktCount);
                } else {
                    String address = data.activity_info.address;
                    if (TextUtils.isEmpty(address)) {
                        tvAddress.setText("");
                    } else {
                        tvAddress.setText(" | " + address);
                    }
                }

                //有奖活动标签
                if (data.activity_info.is_special_lucky == 1) {
                    typeList.add("有奖活动");
                }
                //额外标签字段，逗号分隔
                if (!TextUtils.isEmpty(data.activity_info.show_type_str)) {
                    String[] specialTagArr = data.activity_info.show_type_str.split(",");
                    typeList.addAll(Arrays.asList(specialTagArr));
                }
                if (typeList.size() > 0) {
                    rvTypes.setVisibility(View.VISIBLE);
                    // A fresh tag adapter is built on every bind, so tags from a previous item
                    // never mix in.
                    RecyclerArrayAdapter<String> adapter = new ClubVenueTypeListAdapter(rvTypes.getContext());
                    rvTypes.setAdapter(adapter);
                    adapter.addAll(typeList);
                } else {
                    rvTypes.setVisibility(View.GONE);
                }

                // Click routing is checked in order. A deleted activity (status 0) only shows a
                // toast. A mark starting with "2-" opens a special entry. Then type 6, types 1 to
                // 3, and the remaining group-pay kinds each go to their own target.
                clActive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (data.activity_info.status == 0) {
                            ToastUtil.showShort("活动已删除");
                            return;
                        }

                        if (!TextUtils.isEmpty(data.activity_info.mark) && data.activity_info.mark.startsWith("2-")) {//特殊活动入口
                            try {
                                // The text after the first dash picks the target: 1 posts a finish
                                // event, 2 opens the season screen or a rules page, and 5 opens
                                // the share page. A mark of exactly "2-" splits into one piece, so
                                // the index throws, the exception is caught and nothing opens. In
                                // every case the method returns afterwards.
                                String target = data.activity_info.mark.split("-")[1];
                                if (target.equals("1")) {
                                    // 创建 GoFinishEventBus 对象并发送事件
                                    EventBus.getDefault().post(new GoFinishEventBus(2));
                                }
                                if (target.equals("2")) {
                                    int companyId = SharedPreferencesUtil.getInstance().getInt("JOIN_COMPANY_ID", 0);
                                    // The season screen needs a stored company id above 0.
                                    // Otherwise the rules web page opens with the activity's
                                    // background colour.
                                    if (companyId > 0) {//跳赛季
                                        WillUriRouter.startAct(ivPic.getContext(), "com.calvoria.rungroup.rungroupmain.main.SeasonActiveActivity",
                                                new StartSeasonActiveActivity(companyId));
                                    } else {//跳H5
                                        WebViewActivity.startFromInside(ivPic.getContext(), WebViewUrls.URL_DIANFENG_RULE, data.activity_info.bg_color, "");
                                    }
                                }
                                if (target.equals("5")) {
                                    //活动分享页
                                    WillUriRouter.startAct(ivPic.getContext(), "com.calvoria.rungroup.miniclub.MiniClubActiveShareActivity",
                                            new StartMiniClubActiveShareActivity(data.activity_info.club_id, 2));
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }

                            return;
                        }

                        if (data.activity_info.activity_type == 6) {//直销活动详情
                            // The mini-program path carries the activity id and club id as query
                            // parameters.
                            String path = "/packageMatch/pages/match/matchInfo/matchInfo?id=" + data.activity_info.activity_id + "&club_id=" + data.activity_info.club_id;
                            OpenAppUtils.openMiniProgramWithPrompt(clActive.getContext(), "YOUR_MINI_PROGRAM_ID", path);

                        } else if (data.activity_info.activity_type == 1 || data.activity_info.activity_type == 2 || data.activity_info.activity_type == 3) {//打开webview
                            WebViewActivity.startFromInside(clActive.getContext(), data.activity_info.jumpurl, "", data.activity_info.company_id + "");

                        } else {
                            // When no location is known, lon and lat stay 0. The detail URLs put
                            // longitude before latitude after a fixed "16" segment.
                            HomeLocationBean locationBean = BaseApplication.instance().getCurrentLocation();
                            double lat = 0;
                            double lon = 0;
                            if (locationBean != null) {
                                lat = locationBean.lat;
                                lon = locationBean.lon;
                            }
                            if (data.activity_info.group_pay_type == 1) {
                                //抽选活动详情
                                WebViewActivity.startFromInside(clActive.getContext(), WebViewUrls.URL_CLUB_ACTIVE_GROUP_DETAIL + data.activity_info.activity_id + "/" + data.activity_info.stimulate_pid + "/" + data.activity_info.stimulate_type + "/" + "16" + "/" + lon + "/" + lat, "", "");

                            } else if (data.activity_info.group_pay_type == 3) {
                                //抽奖活动详情
                                WebViewActivity.startFromInside(clActive.getContext(), WebViewUrls.URL_CREATE_CLUB_LOTTER_DETAIL + data.activity_info.activity_id + "/" + data.activity_info.style_theme, "", "");

                            } else {
                                //俱乐部活动详情
                                WebViewActivity.startFromInside(clActive.getContext(),
                                        WebViewUrls.URL_CLUB_ACTIVE_DETAIL + data.activity_info.activity_id + "/" + data.activity_info.stimulate_pid + "/" + data.activity_info.stimulate_type + "/" + "16" + "/" + lon + "/" + lat, "", "");
                            }
                        }

                    }
                });
            } else {
                clActive.setVisibility(View.GONE);
                ivBgImg.setVisibility(View.VISIBLE);

                GlideUtils.loadRoundImageView(context, ivBgImg, data.img, 14);
            }
        }

    }

    /**
     * 检测报名人数，并展示用户头像
     *
     * @param bean
     * @param rvJoinHeads
     */
    private void checkUsers(ActiveCommonListBean bean, RecyclerView rvJoinHeads) {
        // The heads are hidden when there are no signed-up users or the activity is deleted
        // (status 0).
        if (bean.sign_user_list == null || bean.sign_user_list.size() <= 0 || bean.status == 0) {
            rvJoinHeads.setVisibility(View.GONE);
            return;
        }
        rvJoinHeads.setVisibility(View.VISIBLE);

        RecyclerArrayAdapter<ActiveJoinUserInfoBean> adapter = new ActiveJoinedFaceAdapter(rvJoinHeads.getContext(), 1);
        rvJoinHeads.setAdapter(adapter);

        //自己是否是报名用户判断
        int mUID = Integer.parseInt(SharedPreferencesUtil.getInstance().getString("UID", "0"));
        // With five or fewer users the whole list is shown, and only the last entry is checked
        // against the current user.
        if (bean.sign_user_list.size() <= 5) {
            if (bean.sign_user_list.get(bean.sign_user_list.size() - 1).user_id == mUID) {
                bean.sign_user_list.get(bean.sign_user_list.size() - 1).isMine = true;
            }
            adapter.addAll(bean.sign_user_list);

        } else {//人数超过5人，第6个是自己则标记，否则在第6位插入占位，展示前6个
            // With more than five users a copy is taken, so inserting the placeholder does not
            // change the bean's list. Setting isMine still marks the shared user object.
            List<ActiveJoinUserInfoBean> showUsers = new ArrayList<>(bean.sign_user_list);
            if (showUsers.get(5).user_id == mUID) {
                showUsers.get(5).isMine = true;
            } else {
                // If the sixth user is not the current user, a blank entry is pushed into slot
                // six. For example, eight users show the first five plus the placeholder.
                showUsers.add(5, new ActiveJoinUserInfoBean());
            }
            // The adapter always receives exactly six entries here.
            adapter.addAll(showUsers.subList(0, 6));
        }
    }


    /**
     * 检测报名状态并展示对应文字和样式
     *
     * @param bean
     * @param llStatus
     * @param tvStatus
     */
    private void initStatus(ActiveCommonListBean bean, LinearLayout llStatus, TextView tvStatus) {
        // Group-pay type 1 shows only an interest count. No later branch matches that label, so
        // the text keeps the trailing space added below.
        if (bean.group_pay_type == 1) {
            llStatus.setBackgroundResource(R.drawable.bg_home_stage_state2);
            tvStatus.setText(bean.wantuser + "人感兴趣");
        } else {
            // status values are checked before start_status: 0 means deleted and 2 means
            // cancelled. After that, start_status 1, 2 or 4, and 3 choose the label and
            // background, and any other value means ended.
            if (bean.status == 0) {
                llStatus.setBackgroundResource(R.drawable.bg_home_stage_state4);
                tvStatus.setText("已删除");
            } else if (bean.status == 2) {
                llStatus.setBackgroundResource(R.drawable.bg_home_stage_state4);
                tvStatus.setText("已取消");
            } else if (bean.start_status == 1) {
                llStatus.setBackgroundResource(R.drawable.bg_home_stage_state1);
                tvStatus.setText("报名中");
            } else if (bean.start_status == 2 || bean.start_status == 4) {
                llStatus.setBackgroundResource(R.drawable.bg_home_stage_state3);
                if (bean.start_status == 2) {
                    tvStatus.setText("待报名");
                } else if (bean.start_status == 4) {
                    tvStatus.setText("待开始");
                }
            } else if (bean.start_status == 3) {
                // A lottery that has started still shows the signing-up label and background.
                if (bean.group_pay_type == 3) {
                    llStatus.setBackgroundResource(R.drawable.bg_home_stage_state1);
                    tvStatus.setText("报名中");
                } else {
                    llStatus.setBackgroundResource(R.drawable.bg_home_stage_state2);
                    tvStatus.setText("进行中");
                }
            } else {
                llStatus.setBackgroundResource(R.drawable.bg_home_stage_state4);
                tvStatus.setText("已结束");
            }
        }

        // The second pass is keyed on the label just written. It adds counts or replaces the text,
        // for example "报名中 12/20". When 20 of 20 are signed up and open_candidate is 1, it shows
        // "候补报名中 20/20".
        String text = tvStatus.getText().toString() + " ";
        if (tvStatus.getText().toString().equals("待报名")) {
            if (bean.activity_type == 6) {//直销活动
                text += bean.wantuser + "人浏览";
            } else {
                if (bean.group_pay_type == 3) {//抽奖活动
                    text += bean.wantuser + "人感兴趣";
                } else {
                    text += bean.apply_user_count + "个名额";
                }
            }

        } else if (tvStatus.getText().toString().equals("报名中")) {
            if (bean.activity_type == 6) {//直销活动
                text += bean.wantuser + "人浏览";
            } else {
                // Signed-up counts appear only when there are signups and showing them is allowed.
                // Otherwise lotteries show interest and other kinds show the quota.
                if (bean.sign_user_count > 0 && bean.show_apply_user == 1) {
                    if (bean.group_pay_type == 3) {
                        // Under the signing-up label a lottery's count is appended with no unit.
                        text += bean.sign_user_count;//抽奖活动
                    } else {
                        if (bean.sign_user_count >= bean.apply_user_count) {
                            if (bean.open_candidate == 1) {//允许候补
                                text = "候补报名中 " + bean.sign_user_count + "/" + bean.apply_user_count;
                            } else {//不允许候补
                                text = "已报满 " + bean.sign_user_count + "/" + bean.apply_user_count;
                            }
                        } else {
                            text += bean.sign_user_count + "/" + bean.apply_user_count;
                        }
                    }
                } else {
                    if (bean.group_pay_type == 3) {//抽奖活动
                        text += bean.wantuser + "人感兴趣";
                    } else {
                        text += bean.apply_user_count + "个名额";
                    }
                }
            }

        } else if (tvStatus.getText().toString().equals("待开始")) {
            if (bean.activity_type == 6) {//直销活动
                text += bean.wantuser + "人浏览";
            } else {
                if (bean.sign_user_count > 0 && bean.show_apply_user == 1) {
                    if (bean.group_pay_type == 3) {
                        text += bean.sign_user_count + "人";//抽奖活动
                    } else {
                        text += bean.sign_user_count + "/" + bean.apply_user_count;
                    }
                } else {
                    // Under 待开始 without visible signups, the sign count is still appended, even
                    // when it is 0.
                    text += bean.sign_user_count;
                }

            }
        } else if (tvStatus.getText().toString().equals("进行中")) {
            if (bean.activity_type == 6) {//直销活动
                text += bean.wantuser + "人浏览";
            } else {
                if (bean.sign_user_count > 0 && bean.show_apply_user == 1) {
                    if (bean.group_pay_type == 3) {
                        text += bean.sign_user_count + "人";//抽奖活动
                    } else {
                        text += bean.sign_user_count + "/" + bean.apply_user_count;
                    }
                } else {
                    // 进行中 without visible signups is reset to the bare label, dropping the
                    // trailing space.
                    text = "进行中";
                }
            }
        } else if (tvStatus.getText().toString().equals("已结束")) {
            if (bean.activity_type == 6) {//直销活动
                text = "已结束";
            } else {
                if (bean.sign_user_count > 0 && bean.show_apply_user == 1) {
                    if (bean.group_pay_type == 3) {
                        text = "已结束 " + bean.sign_user_count + "人";//抽奖活动
                    } else {
                        text = "已结束 " + bean.sign_user_count + "/" + bean.apply_user_count;
                    }
                } else {
                    text = "已结束";
                }
            }

        } else if (tvStatus.getText().toString().equals("已取消")) {
            text = "已取消";

        } else if (tvStatus.getText().toString().equals("已删除")) {
            text = "已删除";
        }
        tvStatus.setText(text);
    }

    // 检查列表中的元素是否连续
    private boolean isContinuous(List<Integer> weekList) {
        // Each neighbouring pair must differ by exactly +1. For example, [5,6,7] passes, but [7,1]
        // (Sunday then Monday) fails. Lists of zero or one element return true, which is why the
        // caller also requires more than one day.
        for (int i = 1; i < weekList.size(); i++) {
            if (weekList.get(i) - weekList.get(i - 1) != 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * 使用默认的提示布局，图标，颜色，弹落图标背景等
     *
     * @param context
     * @param bean
     * @param popList
     * @param rlTopPopParent
     * @param llRightPopParent
     * @param ivBgImg
     * @param ivRestoreWeChat
     * @param ivTodayStepIcon
     * @param ivFreshStep
     * @param ivStepHelp
     * @param ivSexImg
     * @param tvStep
     */
    private void setDefaultViews(Context context, HomeStepResBean bean, List<HomePopView> popList, RelativeLayout rlTopPopParent,
                                 LinearLayout llRightPopParent, ImageView ivBgImg, ImageView ivRestoreWeChat, ImageView ivTodayStepIcon,
                                 ImageView ivFreshStep, ImageView ivStepHelp, ImageView ivSexImg, TextView tvStep) {
        //步数卡片背景
        GlideUtils.loadRoundImageView(context, ivBgImg, bean.bg_url, 14);
        //恢复微信步数按钮图标
        GlideUtils.loadOriginalImageView(context, ivRestoreWeChat, bean.button_url);
        //性别对应的图片
        ivSexImg.setVisibility(View.VISIBLE);
        // Same KEY_SEX rule as in bindData: 2 selects the woman image, and anything else selects
        // the man image.
        int sex = SharedPreferencesUtil.getInstance().getInt("KEY_SEX", 1);
        if (sex == 2) {
            GlideUtils.loadOriginalImageView(context, ivSexImg, bean.woman_url);
        } else {
            GlideUtils.loadOriginalImageView(context, ivSexImg, bean.man_url);
        }
        //今日步数图标
        ivTodayStepIcon.setImageResource(R.drawable.img_home_today_step);
        //刷新按钮
        ivFreshStep.setImageResource(R.drawable.img_home_today_step_fresh);
        //步数提示图标
        ivStepHelp.setImageResource(R.drawable.icon_background_permission_tip);
        //文案颜色
        tvStep.setTextColor(Color.parseColor("#ffffff"));
        // Every pop in the given list gets the default gold image. The caller passes the six top
        // pops, matching the top area shown below.
        for (HomePopView view : popList) {
            view.setPopImg(bean.gold_url, 2);
        }
        //弹落元素展示位置
        rlTopPopParent.setVisibility(View.VISIBLE);
        // The default look always uses the top area and hides the right column.
        llRightPopParent.setVisibility(View.GONE);
    }

    /**
     * 使用业务自定义配置的图标，颜色，弹落图标背景等
     *
     * @param context
     * @param bean
     * @param popList
     * @param rlTopPopParent
     * @param llRightPopParent
     * @param ivBgImg
     * @param ivRestoreWeChat
     * @param ivTodayStepIcon
     * @param ivFreshStep
     * @param ivStepHelp
     * @param ivSexImg
     * @param tvStep
     */
    private void setCustomViews(Context context, HomeStepCustomBean bean, List<HomePopView> popList, RelativeLayout rlTopPopParent, LinearLayout llRightPopParent,
                                ImageView ivBgImg, ImageView ivRestoreWeChat, ImageView ivTodayStepIcon, ImageView ivFreshStep, ImageView ivStepHelp, ImageView ivSexImg, TextView tvStep) {
        //步数卡片背景
        GlideUtils.loadRoundImageView(context, ivBgImg, bean.bg_url, 14);
        //恢复微信步数按钮图标
        GlideUtils.loadOriginalImageView(context, ivRestoreWeChat, bean.button_use_url);
        //性别对应的图片
        ivSexImg.setVisibility(View.GONE);
        //今日步数图标
        GlideUtils.loadOriginalImageView(context, ivTodayStepIcon, bean.step_count_url);
        //刷新按钮
        GlideUtils.loadOriginalImageView(context, ivFreshStep, bean.refresh_url);
        //步数提示图标
        GlideUtils.loadOriginalImageView(context, ivStepHelp, bean.greetings_url);

        //文案颜色
        if (!TextUtils.isEmpty(bean.color_val) && RegexUtils.isColor(bean.color_val)) {
            // Only a non-empty value accepted by RegexUtils.isColor is parsed, since
            // Color.parseColor throws on malformed input. Otherwise the step text keeps its
            // current colour.
            tvStep.setTextColor(Color.parseColor(bean.color_val));
        }

        //弹落图标使用定制的
        for (HomePopView view : popList) {
            // The custom pop image is applied only to the list bindData will fill, which was
            // chosen from gold_show_type before this call.
            view.setPopImg(bean.gold_use_url, 2);
        }

        //弹落元素展示位置
        if (bean.gold_show_type.equals("2")) {
            rlTopPopParent.setVisibility(View.VISIBLE);
            llRightPopParent.setVisibility(View.GONE);
        } else {
            rlTopPopParent.setVisibility(View.GONE);
            llRightPopParent.setVisibility(View.VISIBLE);
        }

    }
}
