/*
 * Binds each page of a banner carousel to one ActiveADDetailBean, showing an activity card when
 * activity_info is present and a plain clickable ad image otherwise, both in one shared layout.
 * For activity cards, bindData fills the image, title, time text, distance, label chips and a
 * status pill. It hands the joined-user avatars to checkUsers, the pill text to initStatus and the
 * weekday-run test to isContinuous. Undrawn lottery cards run a one-second CountDownTimer kept in
 * the single timer1 field, so all pages of one adapter share it, and the lifecycle observer stops
 * it when the hosting screen is destroyed. Click listeners open web pages, in-app screens, mini
 * programs or other apps, chosen by the bean's type, mark and jump fields.
 */
package com.calvoria.zbase.active;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.R;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.ActiveADDetailBean;
import com.calvoria.zbase.bean.ActiveCommonListBean;
import com.calvoria.zbase.bean.ActiveJoinUserInfoBean;
import com.calvoria.zbase.bean.GoFinishEventBus;
import com.calvoria.zbase.bean.HomeLocationBean;
import com.calvoria.zbase.bean.PayUseTimeBean;
import com.calvoria.zbase.data.StartMiniClubActiveShareActivity;
import com.calvoria.zbase.data.StartMiniclubSeasonActiveActivity;
import com.calvoria.zbase.data.StartSeasonActiveActivity;
import com.calvoria.zbase.net.WebViewUrls;
import com.calvoria.zbase.statistics.StatisticsPresenter;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.OpenAppUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WeekTextUtils;
import com.calvoria.zbase.utils.WillJsonParseUtils;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.homeviews.adapter.ClubVenueTypeListAdapter;
import com.calvoria.zbase.widget.webview.WebViewActivity;
import com.calvoria.zbase.yzlm.YZLMActivity;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ActiveAdBannerAdapter extends BaseBannerAdapter<ActiveADDetailBean> {

    /**
     * Set once by the constructor and read only in the ad branch: 3 loads img with corner radius
     * 14, 6 loads square_img with radius 8, and any other value loads img with radius 8.
     */
    public int type = 0;
    /**
     * One countdown for the whole adapter. Every bind of an undrawn lottery page cancels whatever
     * timer is here before it may start its own, so at most one page ticks at a time.
     */
    private CountDownTimer timer1;
    /**
     * Cancels the countdown when the screen is destroyed: a page still shown then is never bound
     * again, so nothing else would stop it before the draw time.
     */
    private final LifecycleEventObserver cancelTimerAtDestroy = new LifecycleEventObserver() {
        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY && timer1 != null) {
                timer1.cancel();
                timer1 = null;
            }
        }
    };

    /**
     * type is stored as given with no range check, so an unknown value gets the default ad image
     * rule.
     */
    public ActiveAdBannerAdapter(int type) {
        this.type = type;
    }

    //获取布局Id
    @Override
    public int getLayoutId(int viewType) {
        // Activity cards and ads use this one layout; bindData shows one half by toggling clActive
        // and ivPic2.
        return R.layout.banner_active_ad;
    }

    //数据与ViewHolder绑定
    @Override
    public void bindData(BaseViewHolder<ActiveADDetailBean> holder, ActiveADDetailBean data, int position, int pageSize) {
        // Views are looked up again on every bind because the banner reuses holders across pages.
        // clActive and ivPic2 are toggled in both branches, so a reused holder never shows both
        // halves.
        ImageView ivPic2 = holder.findViewById(R.id.ivPic2);

        ConstraintLayout clActive = holder.findViewById(R.id.clActive);
        ImageView ivPic = holder.findViewById(R.id.ivPic);
        LinearLayout llStatus = holder.findViewById(R.id.llStatus);
        RecyclerView rvJoinHeads = holder.findViewById(R.id.rvJoinHeads);
        TextView tvStatus = holder.findViewById(R.id.tvStatus);

        LinearLayout llCountDown = holder.findViewById(R.id.llCountDown);
        TextView tvDay = holder.findViewById(R.id.tvDay);
        TextView tvHonor = holder.findViewById(R.id.tvHonor);
        TextView tvMinute = holder.findViewById(R.id.tvMinute);
        TextView tvSecond = holder.findViewById(R.id.tvSecond);

        TextView tvTime = holder.findViewById(R.id.tvTime);
        TextView tvAddress = holder.findViewById(R.id.tvAddress);
        TextView tvDistance = holder.findViewById(R.id.tvDistance);
        TextView tvName = holder.findViewById(R.id.tvName);
        RecyclerView rvTypes = holder.findViewById(R.id.rvTypes);

        if (data.activity_info != null) {
            //活动
            clActive.setVisibility(View.VISIBLE);
            ivPic2.setVisibility(View.GONE);
            GlideUtils.loadRoundImageView(ivPic.getContext(), ivPic, data.activity_info.logo, 14);
            tvName.setText(data.activity_info.title);

            // Avatars stay hidden for activity type 6 and for group_pay_type 1 whatever
            // show_apply_user says. Otherwise they appear only when show_apply_user is 1 and
            // checkUsers finds users.
            if (data.activity_info.activity_type == 6 || data.activity_info.group_pay_type == 1) {
                rvJoinHeads.setVisibility(View.GONE);
            } else {
                if (data.activity_info.show_apply_user == 1) {
                    //已参与的用户头像
                    checkUsers(data.activity_info, rvJoinHeads);
                } else {
                    rvJoinHeads.setVisibility(View.GONE);
                }
            }

            //根据状态设置背景和文字
            initStatus(data.activity_info, llStatus, tvStatus);

            // start_time and end_time are multiplied by 1000 before the date, weekday and
            // year-month-day helpers, while mil2HHmm gets the raw values.
            String startDate = TimeUtils.longTimeToStrYYMM(data.activity_info.start_time * 1000L);
            String startWeek = WeekTextUtils.getWeekFromDate(data.activity_info.start_time * 1000L);
            String startTime = TimeUtils.mil2HHmm(data.activity_info.start_time);
            String endDate = TimeUtils.longTimeToStrYYMM(data.activity_info.end_time * 1000L);
            String endWeek = WeekTextUtils.getWeekFromDate(data.activity_info.end_time * 1000L);
            String endTime = TimeUtils.mil2HHmm(data.activity_info.end_time);
            String startEnOnlyYmd = TimeUtils.mil2YMD(data.activity_info.start_time * 1000L);
            String endEnOnlyYmd = TimeUtils.mil2YMD(data.activity_info.end_time * 1000L);
            String timeLabel;
            // Types 1, 2 and 3 show only a start-end date range. Other types show date, weekday
            // and time, and they collapse to a single date with a time range when start and end
            // fall on the same day.
            if (data.activity_info.activity_type == 1 || data.activity_info.activity_type == 2 || data.activity_info.activity_type == 3) {
                timeLabel = startEnOnlyYmd + "-" + endEnOnlyYmd;
            } else {
                if (TimeUtils.isSameDay(data.activity_info.start_time, data.activity_info.end_time)) {
                    timeLabel = startDate + " " + startWeek + " " + startTime + "-" + endTime;
                } else {
                    timeLabel = startDate + " " + startWeek + " " + startTime + "-" + endDate + " " + endWeek + " " + endTime;
                }
            }
            // Hidden on every bind and turned back on only by the undrawn lottery branch, so a
            // reused holder does not keep a countdown row from an earlier page.
            llCountDown.setVisibility(View.GONE);
            if (data.activity_info.group_pay_type == 1) {
                //团课活动
                PayUseTimeBean payUseTime = WillJsonParseUtils.fromJson(data.activity_info.group_pay_use_time, PayUseTimeBean.class);
                if (payUseTime != null) {
                    List<Integer> integerList = new ArrayList<>();
                    List<String> stringList = new ArrayList<>();
                    // Each weekday character maps to a label and a number from 1 to 7, with 日 as
                    // 7. Unrecognised entries are skipped, and the order given is kept, not
                    // sorted.
                    for (String day : payUseTime.list) {
                        if (day.equals("一")) {
                            stringList.add("周一");
                            integerList.add(1);
                        }
                        if (day.equals("二")) {
                            stringList.add("周二");
                            integerList.add(2);
                        }
                        if (day.equals("三")) {
                            stringList.add("周三");
                            integerList.add(3);
                        }
                        if (day.equals("四")) {
                            stringList.add("周四");
                            integerList.add(4);
                        }
                        if (day.equals("五")) {
                            stringList.add("周五");
                            integerList.add(5);
                        }
                        if (day.equals("六")) {
                            stringList.add("周六");
                            integerList.add(6);
                        }
                        if (day.equals("日")) {
                            stringList.add("周日");
                            integerList.add(7);
                        }
                    }
                    // Worked cases: [一,二,三] gives 1,2,3, a run, so the text is 周一至周三 plus hour.
                    // All seven days show hour alone. A single day, or [一,三], takes the joined
                    // form, as in 周一、周三 plus hour. Because 日 is 7, [六,日] counts as a run but [日,一]
                    // does not.
                    if (stringList.size() > 1 && isContinuous(integerList)) {
                        if (stringList.size() == 7) {
                            tvTime.setText(payUseTime.hour);
                        } else {
                            tvTime.setText(stringList.get(0) + "至" + stringList.get(stringList.size() - 1) + " " + payUseTime.hour);
                        }
                    } else {
                        String text = TextUtils.join("、", stringList);
                        tvTime.setText(text + " " + payUseTime.hour);
                    }
                }
            } else if (data.activity_info.group_pay_type == 3) {
                //抽奖活动
                if (data.activity_info.start_status == 5) {
                    //已开奖
                    tvTime.setText("活动已开奖");
                } else {
                    //未开奖
                    llCountDown.setVisibility(View.VISIBLE);
                    tvTime.setText("后开奖");
                    // Cancelling first stops the old timer writing digits into views of a page
                    // that has since been rebound to another bean.
                    if (timer1 != null) {
                        timer1.cancel();
                        timer1 = null;
                    }
                    //开奖时间是秒级别的时间戳，需要转成毫秒级别的
                    long longD = data.activity_info.end_time * 1000L - TimeUtils.getNowMills();
                    if (longD > 0) {
                        System.out.println("=====广告banner：" + longD);
                        timer1 = new CountDownTimer(longD, 1000) {

                            @Override
                            public void onTick(long millisUntilFinished) {
                                // The first field is taken as total hours and split into days and
                                // hours. For example, 50:07:09 shows 02 days, 02 hours, 07 minutes
                                // and 09 seconds.
                                String[] time = TimeUtils.getCountTimeByLong(millisUntilFinished).split(":");
                                int temp = Integer.parseInt(time[0]);
                                int hour = temp % 24;
                                int day = temp / 24;

                                String timerDay = String.format("%02d", day);
                                String timerHour = String.format("%02d", hour);
                                String timerMinute = time[1];
                                String timerSecond = time[2];

                                tvDay.setText(timerDay);
                                tvHonor.setText(timerHour);
                                tvMinute.setText(timerMinute);
                                tvSecond.setText(timerSecond);
                            }

                            @Override
                            public void onFinish() {
                                // On expiry the bean itself is changed (dist_end_time 0, status
                                // 3), so later binds of the same bean see these values.
                                llCountDown.setVisibility(View.GONE);
                                data.activity_info.dist_end_time = 0;
                                data.activity_info.status = 3;
                                tvTime.setText("活动已开奖");
                            }
                        };
                        timer1.start();
                        // The observer is registered only when the view's context is itself a
                        // LifecycleOwner, such as an AndroidX activity. Adding the same observer
                        // object again to an AndroidX LifecycleRegistry has no further effect.
                        if (tvTime.getContext() instanceof LifecycleOwner) {
                            ((LifecycleOwner) tvTime.getContext()).getLifecycle().addObserver(cancelTimerAtDestroy);
                        }
                    }

                }
            } else {
                // Type 6 passes the raw start_time and end_time to mil2YMD for a date range. Other
                // non-group, non-lottery cards use timeLabel built above.
                if (data.activity_info.activity_type == 6) {
                    tvTime.setText(TimeUtils.mil2YMD(data.activity_info.start_time) + "-" + TimeUtils.mil2YMD(data.activity_info.end_time));
                } else {
                    tvTime.setText(timeLabel);
                }
            }

            // INVISIBLE rather than GONE keeps the distance's space in the row. It is hidden for
            // lotteries, for hideDistance, and for jl outside (0, 10000]. The lottery branch below
            // sets hideDistance only after this check, so that flag takes effect from the next
            // bind of the bean.
            if (data.activity_info.hideDistance || data.activity_info.group_pay_type == 3 || data.activity_info.jl <= 0 || data.activity_info.jl > 10000) {
                tvDistance.setVisibility(View.INVISIBLE);
            } else {
                tvDistance.setVisibility(View.VISIBLE);
            }
            // The text is set even while hidden. Values up to 0.1 show the floor, so jl 0.05 reads
            // ·0.1km, while 2.5 reads ·2.5km.
            if (data.activity_info.jl <= 0.1) {
                tvDistance.setText("·0.1km");
            } else {
                tvDistance.setText("·" + data.activity_info.jl + "km");
            }

            // Chips are added in this order: type_name, then levels. For lotteries both are
            // dropped in favour of 抽奖. Then 有奖活动 is added when is_special_lucky is 1, and then
            // each comma-separated entry of show_type_str.
            List<String> labels = new ArrayList<>();
            if (!TextUtils.isEmpty(data.activity_info.type_name)) {
                labels.add("" + data.activity_info.type_name);
            }
            if (!TextUtils.isEmpty(data.activity_info.levels)) {
                labels.add("" + data.activity_info.levels);
            }

            if (data.activity_info.group_pay_type == 3) {
                //抽奖活动
                labels.clear();
                // When lucky_more is 1, the per-signup text replaces the prize count. lucky_price
                // is divided by 100 for the value shown after 价值¥.
                String numContent = "抽" + data.activity_info.lucky_num + "件";
                String peopleNumContent = "";
                if (data.activity_info.lucky_more == 1) {
                    peopleNumContent = "按报名追加奖品数";
                } else {
                    peopleNumContent = numContent;
                }

                labels.add("抽奖");
                data.activity_info.hideDistance = true;
                tvAddress.setText(" | 价值¥" + data.activity_info.lucky_price / 100 + " | " + peopleNumContent);
            } else {
                String address = data.activity_info.address;
                if (TextUtils.isEmpty(address)) {
                    tvAddress.setText("");
                } else {
                    tvAddress.setText(" | " + address);
                }
            }
            if (data.activity_info.is_special_lucky == 1) {//0是非，1是是
                labels.add("有奖活动");
            }

            if (!TextUtils.isEmpty(data.activity_info.show_type_str)) {
                // Each comma-separated piece becomes its own chip, so "a,b" adds two.
                labels.addAll(Arrays.asList(data.activity_info.show_type_str.split(",")));
            }
            if (labels.size() > 0) {
                rvTypes.setVisibility(View.VISIBLE);
                // A new chip adapter is created on each bind, so chips from the page previously in
                // this holder never carry over.
                RecyclerArrayAdapter<String> adapter = new ClubVenueTypeListAdapter(rvTypes.getContext());
                rvTypes.setAdapter(adapter);
                adapter.addAll(labels);
            } else {
                rvTypes.setVisibility(View.GONE);
            }

            clActive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // status is read at click time, not bind time, so a value the bean gains after
                    // binding still applies.
                    if (data.activity_info.status == 0) {
                        ToastUtil.showShort("活动已删除");
                        return;
                    }
                    // Marks of the form 2-N route by N and always end the click here. 2-1 posts
                    // GoFinishEventBus(2). 2-2 opens the season screen when a stored
                    // JOIN_COMPANY_ID is above 0, or the rule web page otherwise. 2-5 opens
                    // mini-club sharing. Any other N does nothing.
                    if (!TextUtils.isEmpty(data.activity_info.mark) && data.activity_info.mark.startsWith("2-")) {
                        try {
                            // A mark of just "2-" splits into one element, so index 1 throws; the
                            // catch below absorbs it and the click does nothing.
                            String mark = data.activity_info.mark.split("-")[1];
                            if (mark.equals("1")) {
                                EventBus.getDefault().post(new GoFinishEventBus(2));
                            }
                            if (mark.equals("2")) {
                                int companyId = SharedPreferencesUtil.getInstance().getInt("JOIN_COMPANY_ID", 0);
                                if (companyId > 0) {
                                    WillUriRouter.startAct(ivPic.getContext(), "com.calvoria.rungroup.rungroupmain.main.SeasonActiveActivity"
                                            , new StartSeasonActiveActivity(companyId));
                                } else {
                                    WebViewActivity.startFromInside(ivPic.getContext(), WebViewUrls.URL_DIANFENG_RULE, data.activity_info.bg_color, "");
                                }
                            }
                            if (mark.equals("5")) {
                                WillUriRouter.startAct(ivPic.getContext(), "com.calvoria.rungroup.miniclub.MiniClubActiveShareActivity"
                                        , new StartMiniClubActiveShareActivity(data.activity_info.club_id, 2));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                    if (data.activity_info.activity_type == 6) {
                        // The mini program path carries activity_id and club_id. This branch uses
                        // the prompting opener, whereas ads with jump_type 4 use openMiniProgram.
                        String matchUrl = "/packageMatch/pages/match/matchInfo/matchInfo?id=" + data.activity_info.activity_id + "&club_id=" + data.activity_info.club_id;
                        String originId = "MINI_PROGRAM_ORIGIN_ID";
                        OpenAppUtils.openMiniProgramWithPrompt(clActive.getContext(), originId, matchUrl);
                        return;
                    }
                    // Types 1, 2 and 3 open their own jumpurl together with company_id. Every
                    // other type builds a detail URL below.
                    if (data.activity_info.activity_type == 1 || data.activity_info.activity_type == 2 || data.activity_info.activity_type == 3) {
                        WebViewActivity.startFromInside(clActive.getContext(), data.activity_info.jumpurl, "", data.activity_info.company_id + "");
                    } else {
                        // With no known location, both coordinates stay 0.0, so the URL still
                        // keeps all its path segments.
                        HomeLocationBean location = BaseApplication.instance().getCurrentLocation();
                        double lat = 0.0;
                        double lng = 0.0;
                        if (location != null) {
                            lat = location.lat;
                            lng = location.lon;
                        }
                        // Group and plain activities share one path shape,
                        // id/stimulate_pid/stimulate_type/15/lng/lat, on different bases, with
                        // longitude before latitude. Lotteries use id/style_theme.
                        if (data.activity_info.group_pay_type == 1) {
                            //团课活动
                            WebViewActivity.startFromInside(clActive.getContext(), WebViewUrls.URL_CLUB_ACTIVE_GROUP_DETAIL + data.activity_info.activity_id + "/" + data.activity_info.stimulate_pid
                                    + "/" + data.activity_info.stimulate_type + "/15/" + lng + "/" + lat, "", "");
                        } else if (data.activity_info.group_pay_type == 3) {
                            //抽奖活动
                            WebViewActivity.startFromInside(clActive.getContext(), WebViewUrls.URL_CREATE_CLUB_LOTTER_DETAIL + data.activity_info.activity_id + "/" + data.activity_info.style_theme, "", "");
                        } else {
                            //普通活动
                            WebViewActivity.startFromInside(clActive.getContext(), WebViewUrls.URL_CLUB_ACTIVE_DETAIL + data.activity_info.activity_id + "/" + data.activity_info.stimulate_pid
                                    + "/" + data.activity_info.stimulate_type + "/15/" + lng + "/" + lat, "", "");
                        }
                    }

                }
            });
        } else {
            //广告
            clActive.setVisibility(View.GONE);
            ivPic2.setVisibility(View.VISIBLE);
            if (type == 3) {
                GlideUtils.loadRoundImageView(ivPic2.getContext(), ivPic2, data.img, 14);
            } else if (type == 6) {
                GlideUtils.loadRoundImageView(ivPic2.getContext(), ivPic2, data.square_img, 8);
            } else {
                GlideUtils.loadRoundImageView(ivPic2.getContext(), ivPic2, data.img, 8);
            }
            ivPic2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // jump_type picks one route: 1 opens a web page with bg_color and company_id,
                    // 2 opens an in-app screen chosen by mark, 4 opens a mini program through
                    // xcx_code, and 5 opens another app by URL scheme. Any other value navigates
                    // nowhere.
                    String url = data.path;
                    if (data.jump_type == 1) {
                        WebViewActivity.startFromInside(ivPic2.getContext(), url, data.bg_color, data.company_id + "");
                    }
                    if (data.jump_type == 2) {
                        // Marks 1, 2, 5, 8 and 10 each have a target; any other mark leaves this
                        // branch without navigating.
                        if (data.mark.equals("1")) {
                            EventBus.getDefault().post(new GoFinishEventBus(2));
                        }
                        if (data.mark.equals("2")) {
                            int companyId = SharedPreferencesUtil.getInstance().getInt("JOIN_COMPANY_ID", 0);
                            if (companyId > 0) {
                                WillUriRouter.startAct(ivPic2.getContext(), "com.calvoria.rungroup.rungroupmain.main.SeasonActiveActivity"
                                        , new StartSeasonActiveActivity(companyId));
                            } else {
                                // Unlike the activity branch's fixed rule page, the fallback here
                                // is this ad's own path when no company is stored.
                                WebViewActivity.startFromInside(ivPic2.getContext(), url, data.bg_color, "");
                            }
                        }
                        if (data.mark.equals("8")) {
                            WillUriRouter.startAct(ivPic2.getContext(), "com.calvoria.rungroup.miniclub.MiniClubSeasonActiveActivity"
                                    , new StartMiniclubSeasonActiveActivity(data.company_id, data.club_id));
                        }

                        if (data.mark.equals("5")) {
                            WillUriRouter.startAct(ivPic2.getContext(), "com.calvoria.rungroup.miniclub.MiniClubActiveShareActivity"
                                    , new StartMiniClubActiveShareActivity(data.club_id, 2));
                        }
                        if (data.mark.equals("10")) {
                            YZLMActivity.startAct(ivPic2.getContext());
                        }

                    }
                    if (data.jump_type == 4) {
                        //小程序
                        OpenAppUtils.openMiniProgram(ivPic2.getContext(), data.xcx_code, url);
                    }
                    if (data.jump_type == 5) {
                        //其他app的跳转
                        OpenAppUtils.openOthersAppByScheme(ivPic2.getContext(), url);
                    }
                    // The click is reported for every jump_type, including values that navigate
                    // nowhere, keyed by ad_id.
                    new StatisticsPresenter(null).statisticsData(5, "2", data.ad_id + "");
                }
            });
        }
    }

    /**
     * Fills the avatar strip with at most six entries and flags the viewer's own face through
     * isMine. The strip is hidden when there is nothing to show.
     */
    private void checkUsers(ActiveCommonListBean bean, RecyclerView rv) {
        // The strip is hidden when the list is null or empty, or when the activity has status 0.
        if (bean.sign_user_list == null || bean.sign_user_list.size() <= 0 || bean.status == 0) {
            rv.setVisibility(View.GONE);
        } else {
            rv.setVisibility(View.VISIBLE);
            RecyclerArrayAdapter<ActiveJoinUserInfoBean> adapter = new ActiveJoinedFaceAdapter(rv.getContext(), 1);
            rv.setAdapter(adapter);
            // UID is stored as a string that defaults to "0" and is parsed to compare with each
            // user's user_id.
            int uid = Integer.parseInt(SharedPreferencesUtil.getInstance().getString("UID", "0"));
            // Up to five users are all shown, and only the last one is checked against uid.
            if (bean.sign_user_list.size() <= 5) {
                if (bean.sign_user_list.get(bean.sign_user_list.size() - 1).user_id == uid) {
                    bean.sign_user_list.get(bean.sign_user_list.size() - 1).isMine = true;
                }
                adapter.addAll(bean.sign_user_list);
            } else {
                // The placeholder goes into a copy, so a rebind of the same bean does not add
                // another one to the bean's own list.
                List<ActiveJoinUserInfoBean> showUsers = new ArrayList<>(bean.sign_user_list);
                // With more than five, index 5 is the sixth slot. A viewer there is flagged;
                // otherwise a blank bean is inserted there, so eight users give five real faces
                // plus the blank one. The copy shares the user objects, so isMine is set on the
                // bean's own elements.
                if (showUsers.get(5).user_id == uid) {
                    showUsers.get(5).isMine = true;
                } else {
                    showUsers.add(5, new ActiveJoinUserInfoBean());
                }
                // The list holds at least six entries here because the size is over five, so
                // subList(0, 6) always succeeds.
                adapter.addAll(showUsers.subList(0, 6));
            }
        }
    }

    /**
     * Builds the status pill in two passes. The first picks a background and a base word from
     * group_pay_type, status and start_status. The second reads that word back from tvStatus and
     * appends counts, so renaming a word in the first pass means renaming its match in the second.
     */
    private void initStatus(ActiveCommonListBean activeBean, LinearLayout llStatus, TextView tvStatus) {

        // Group activities skip the status words and show N人感兴趣. That text matches none of the
        // words tested below, so it reaches the final else, which only appends a space.
        if (activeBean.group_pay_type == 1) {
            llStatus.setBackgroundResource(R.drawable.bg_home_stage_state2);
            tvStatus.setText(activeBean.wantuser + "人感兴趣");
        } else {
            if (activeBean.status == 0) {
                llStatus.setBackgroundResource(R.drawable.bg_home_stage_state4);
                tvStatus.setText("已删除");
            } else if (activeBean.status == 2) {
                llStatus.setBackgroundResource(R.drawable.bg_home_stage_state4);
                tvStatus.setText("已取消");
            } else {
                // start_status 1 gives 报名中, 2 and 4 give the waiting words, and 3 gives 进行中, or
                // 报名中 for lotteries. Any other value, including 5, gives 已结束.
                if (activeBean.start_status == 1) {
                    llStatus.setBackgroundResource(R.drawable.bg_home_stage_state1);
                    tvStatus.setText("报名中");
                } else if (activeBean.start_status == 2 || activeBean.start_status == 4) {
                    llStatus.setBackgroundResource(R.drawable.bg_home_stage_state3);
                    if (activeBean.start_status == 2) {
                        tvStatus.setText("待报名");
                    } else if (activeBean.start_status == 4) {
                        tvStatus.setText("待开始");
                    }
                } else if (activeBean.start_status == 3) {

                    if (activeBean.group_pay_type == 3) {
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
        }

        // status is the base word plus a space, used as the prefix for most of the texts below.
        String status = tvStatus.getText().toString() + " ";
        if (tvStatus.getText().toString().equals("待报名")) {
            if (activeBean.activity_type == 6) {
                tvStatus.setText(status + activeBean.wantuser + "人浏览");
            } else if (activeBean.group_pay_type == 3) {
                tvStatus.setText(status + activeBean.wantuser + "人感兴趣");
            } else {
                tvStatus.setText(status + activeBean.apply_user_count + "个名额");
            }
        } else if (tvStatus.getText().toString().equals("报名中")) {
            if (activeBean.activity_type == 6) {
                tvStatus.setText(status + activeBean.wantuser + "人浏览");
            } else {
                // Counts appear only when someone has signed up and show_apply_user is 1.
                // Lotteries show the bare count; others show signed/limit, so 3 of 10 gives 报名中
                // 3/10. At or over the limit, for example 10/10, the word becomes 候补报名中 when
                // open_candidate is 1, or 已报满 otherwise.
                if (activeBean.sign_user_count > 0 && activeBean.show_apply_user == 1) {
                    if (activeBean.group_pay_type == 3) {
                        tvStatus.setText(status + activeBean.sign_user_count);
                    } else {
                        if (activeBean.sign_user_count < activeBean.apply_user_count) {
                            tvStatus.setText(status + activeBean.sign_user_count + "/" + activeBean.apply_user_count);
                        } else {
                            if (activeBean.open_candidate == 1) {
                                tvStatus.setText("候补报名中 " + activeBean.sign_user_count + "/" + activeBean.apply_user_count);
                            } else {
                                tvStatus.setText("已报满 " + activeBean.sign_user_count + "/" + activeBean.apply_user_count);
                            }
                        }
                    }
                } else {
                    if (activeBean.group_pay_type == 3) {
                        tvStatus.setText(status + activeBean.wantuser + "人感兴趣");
                    } else {
                        tvStatus.setText(status + activeBean.apply_user_count + "个名额");
                    }
                }
            }
        } else if (tvStatus.getText().toString().equals("待开始")) {
            if (activeBean.activity_type == 6) {
                tvStatus.setText(status + activeBean.wantuser + "人浏览");
            } else {
                if (activeBean.sign_user_count > 0 && activeBean.show_apply_user == 1) {
                    if (activeBean.group_pay_type == 3) {
                        tvStatus.setText(status + activeBean.sign_user_count + "人");
                    } else {
                        tvStatus.setText(status + activeBean.sign_user_count + "/" + activeBean.apply_user_count);
                    }
                } else {
                    // Without visible sign-ups, the signed count is still appended, for example
                    // 待开始 0.
                    tvStatus.setText(status + activeBean.sign_user_count);
                }
            }
        } else if (tvStatus.getText().toString().equals("进行中")) {
            if (activeBean.activity_type == 6) {
                tvStatus.setText(status + activeBean.wantuser + "人浏览");
            } else {
                // Without visible sign-ups, nothing is set here, so the pill keeps the bare word
                // from the first pass, without the trailing space.
                if (activeBean.sign_user_count > 0 && activeBean.show_apply_user == 1) {
                    if (activeBean.group_pay_type == 3) {
                        tvStatus.setText(status + activeBean.sign_user_count + "人");
                    } else {
                        tvStatus.setText(status + activeBean.sign_user_count + "/" + activeBean.apply_user_count);
                    }
                }
            }
        } else if (tvStatus.getText().toString().equals("已结束")) {
            if (activeBean.activity_type == 6) {
                tvStatus.setText("已结束");
            } else {
                // Ended activities drop the prefix and rebuild the text, with counts only when
                // sign-ups are visible.
                if (activeBean.sign_user_count > 0 && activeBean.show_apply_user == 1) {

                    if (activeBean.group_pay_type == 3) {
                        tvStatus.setText("已结束 " + activeBean.sign_user_count + "人");
                    } else {
                        tvStatus.setText("已结束 " + activeBean.sign_user_count + "/" + activeBean.apply_user_count);
                    }
                } else {
                    tvStatus.setText("已结束");
                }
            }
        } else if (tvStatus.getText().toString().equals("已取消")) {
            tvStatus.setText("已取消");
        } else if (tvStatus.getText().toString().equals("已删除")) {
            tvStatus.setText("已删除");
        } else {
            // Only the group text from the first pass reaches here, since every other first-pass
            // word is matched above.
            tvStatus.setText(status);
        }
    }

    //判断添加是否连续
    private boolean isContinuous(List<Integer> weeksActive) {
        // Compares neighbours in list order only. It returns true for an empty or one-element
        // list; [1,2,3] is true, while [1,3] and [3,2] are false.
        for (int i = 1; i < weeksActive.size(); i++) {
            if (weeksActive.get(i) - weeksActive.get(i - 1) != 1) {
                return false;
            }
        }
        return true;
    }

}
