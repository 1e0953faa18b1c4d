/*
 * Binds one sports-history row, a SportsRecordBean, into a recycled item view with three areas: an
 * optional month summary header, a personal-sport card and a club-activity card. setData first
 * fills or hides the header from item.monthBean. It then picks between the two cards on
 * item.sport, where 1 selects the personal card and any other value selects the club card. Inside
 * the personal card, item.type picks the icon, title, metrics and units, and sport_type, category
 * or module_type narrow the choice further. The header and both cards get their visibility on
 * every bind, so a reused view never keeps the previous record's layout.
 */
package com.calvoria.home.sportstatistics.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.home.R;
import com.calvoria.zbase.bean.SportsRecordBean;
import com.calvoria.zbase.bean.TotalSportsBean;
import com.calvoria.zbase.utils.DateUtils;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.NumberUtils;
import com.calvoria.zbase.utils.RunUtils;
import com.calvoria.zbase.utils.TextUtil;
import com.calvoria.zbase.utils.TimeUtils;

/**
 * Views are looked up once through BaseViewHolder's $ when the holder is built. The month click
 * callback passed to the constructor is kept for every later bind.
 */
public class RunSportsDataViewHolder extends BaseViewHolder<SportsRecordBean> {
    /**
     * Two alternative cards: exactly one of these is visible after setData, and item.sport decides
     * which.
     */
    private ConstraintLayout clClubSport = $(R.id.clClubSport);
    private RelativeLayout rlCommonSport = $(R.id.rlCommonSport);

    private ImageView ivActLogo = $(R.id.ivActLogo);//赛事logo
    private TextView tvTitle2 = $(R.id.tvTitle2);
    private ImageView ivActPic1 = $(R.id.ivActPic1);//俱乐部logo
    private TextView tvActTitle = $(R.id.tvActTitle);
    private TextView tvActAddress = $(R.id.tvActAddress);//俱乐部地址

    private ImageView ivPic = $(R.id.pic);
    private ImageView ivAi = $(R.id.ivAi);
    private TextView title = $(R.id.tv_title);
    private LinearLayout llStep = $(R.id.ll_step);
    private TextView step = $(R.id.tv_step);
    private TextView kcal = $(R.id.tv_kcal);
    private ConstraintLayout llDistance = $(R.id.ll_distance);
    private TextView distance = $(R.id.tv_distance);
    private TextView duration = $(R.id.tv_duration);
    private TextView tv_speed = $(R.id.tv_speed);
    private TextView stepUnit = $(R.id.stepUnit);
    private TextView item_unit = $(R.id.item_unit);
    private RelativeLayout mRlMonth = $(R.id.rl_month);
    private TextView time = $(R.id.time), total_distance = $(R.id.total_distance), total_numbers = $(R.id.total_numbers);
    private TextView unit = $(R.id.unit);
    private TextView tvAbnormal = $(R.id.tvAbnormal);

    private LinearLayout llSource = $(R.id.llSource);
    private TextView tvSource = $(R.id.tvSource);

    private RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);

    /**
     * Callback for taps on the month header. It receives the month summary bean of the record
     * bound at that moment.
     */
    public interface OnMonthClickListener {
        void onMonthClick(TotalSportsBean.MonthDataBean monthDataBean);
    }

    private OnMonthClickListener mOnMonthClickListener;

    /**
     * The listener may be null, and then the month header gets no click handler.
     */
    public RunSportsDataViewHolder(ViewGroup itemView, OnMonthClickListener mOnMonthClickListener) {
        super(itemView, R.layout.item_run_sports_data);
        this.mOnMonthClickListener = mOnMonthClickListener;
    }

    @Override
    public void setData(SportsRecordBean item) {
        super.setData(item);
        // The header shows only when the record carries monthBean. Hiding it otherwise matters
        // because this view may be reused from a record that had one.
        if (item.monthBean != null) {
            mRlMonth.setVisibility(View.VISIBLE);
            // The month string is parsed to milliseconds and formatted back, so the header shows
            // TimeUtils' year-month format rather than the raw string.
            time.setText(TimeUtils.mil2Y_M(TimeUtils.stringY_M2Mil(item.monthBean.month)));
            total_numbers.setText(item.monthBean.total_times + "");
            // For personal sports the month total is read in the unit that item.type implies, and
            // the unit label is shown.
            if (item.sport == 1) {
                unit.setVisibility(View.VISIBLE);
                switch (item.type) {
                    case 1:
                        total_distance.setText(TextUtil.formatStepAndDays(item.monthBean.total_val));
                        unit.setText("步");
                        break;
                    case 2:
                    case 3:
                    case 5:
                        // Distance types store metres, so a total of 12500 becomes 12.5 before
                        // formatting and is labelled in kilometres.
                        total_distance.setText(TextUtil.formatDistance(item.monthBean.total_val / 1000f));
                        unit.setText("公里");
                        break;
                    case 6:
                        // Swimming totals stay in metres and are formatted the same way as a step
                        // count.
                        total_distance.setText(TextUtil.formatStepAndDays(item.monthBean.total_val));
                        unit.setText("米");
                        break;
                    case 4:
                    case 7:
                    case 8:
                    case 9:
                        // Time-based types hold a total in seconds. The cast to int drops any
                        // fraction, and the unit text is emptied.
                        total_distance.setText(DateUtils.secToTime((int) item.monthBean.total_val));
                        unit.setText("");
                        break;
                }
            } else {
                // Club activities use a preformatted hours string and hide the unit label.
                total_distance.setText(item.monthBean.total_hours_time);
                unit.setVisibility(View.GONE);
            }

            // A fresh listener is set on each bind, so a tap reports the monthBean of the record
            // currently shown, not one from an earlier bind.
            if (mOnMonthClickListener != null && item.monthBean != null) {
                mRlMonth.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnMonthClickListener.onMonthClick(item.monthBean);
                    }
                });
            }

        } else {
            mRlMonth.setVisibility(View.GONE);
        }

        // sport == 1 selects the personal-record card; any other value shows the club activity
        // card.
        if (item.sport == 1) {
            rlCommonSport.setVisibility(View.VISIBLE);
            clClubSport.setVisibility(View.GONE);

            // Any is_abnormal above zero flags the record. 111 shows the duplicate-data text, 112
            // the contains-invalid-data text, and any other positive value the invalid-data text.
            if (item.is_abnormal > 0) {
                tvAbnormal.setVisibility(View.VISIBLE);
                if (item.is_abnormal == 111) {
                    tvAbnormal.setText("重复数据");
                } else if (item.is_abnormal == 112) {
                    tvAbnormal.setText("存在无效数据");
                } else {
                    tvAbnormal.setText("无效数据");
                }
            } else {
                tvAbnormal.setVisibility(View.GONE);
            }

            // The source line appears only for data_source 3 or higher with a non-empty
            // device_model. For example, data_source 4 with model "X" shows "数据来自 X"; otherwise
            // the line is hidden and its text cleared.
            if (item.data_source >= 3 && !TextUtils.isEmpty(item.device_model)) {
                llSource.setVisibility(View.VISIBLE);
                tvSource.setText("数据来自 " + item.device_model);
            } else {
                llSource.setVisibility(View.GONE);
                tvSource.setText("");
            }

            // setCompoundDrawables draws with the drawable's current bounds, so the bounds are set
            // to the minimum size here; without them the icon would not appear. The step icon goes
            // with hiking rows, and the clock icon with run and swim rows.
            Drawable drawableBu = getContext().getResources().getDrawable(R.drawable.icon_history_bu);
            drawableBu.setBounds(0, 0, drawableBu.getMinimumWidth(), drawableBu.getMinimumHeight());
            Drawable drawableTime = getContext().getResources().getDrawable(R.drawable.icon_history_time);
            drawableTime.setBounds(0, 0, drawableTime.getMinimumWidth(), drawableTime.getMinimumHeight());

            // Reset first, because only some fitness categories turn the AI badge back on.
            ivAi.setVisibility(View.GONE);
            // Types 2 and 3 show a speed line. Other types make it INVISIBLE, which keeps its
            // space in the layout.
            if (item.type == 2 || item.type == 3) {
                tv_speed.setVisibility(View.VISIBLE);
                float speed = 0;
                if (item.movement_distance > 0) {
                    // Pace in minutes per kilometre, from seconds and metres: 1800 s over 5000 m
                    // gives 30 / 5 = 6.0. With zero distance the value stays 0.
                    speed = (item.duration / 60f) / ((item.movement_distance) / 1000f);
                }
                // For type 3, pace is replaced by km/h when duration is positive: 5000 m in 1800 s
                // gives 5 / 0.5 = 10.0.
                if (item.type == 3) {
                    if (item.duration > 0) {
                        speed = (item.movement_distance / 1000f) / (item.duration / 60f / 60f);
                    }
                }
                // The value is rounded to two decimals before type-specific formatting. Pace goes
                // through getSpeedStr, and km/h through formatOneDecimalDown plus the suffix.
                speed = NumberUtils.formatFloatTwoNumber(speed);
                if (item.type == 2) {
                    tv_speed.setText(NumberUtils.getSpeedStr(speed));
                } else {
                    tv_speed.setText(NumberUtils.formatOneDecimalDown(speed) + "km/h");
                }
            } else {
                tv_speed.setVisibility(View.INVISIBLE);
            }

            // Only types 1 to 6 are handled here. For any other type, the icon, title and metric
            // views keep whatever content they already had.
            switch (item.type) {
                //计步
                case 1:
                    ivPic.setImageResource(R.drawable.icon_history_step);
                    // Step records carry a year-month-day string, so the title date is parsed from
                    // item.times rather than from end_time.
                    title.setText(TimeUtils.mil2M_D(TimeUtils.stringY_M_D2Mil(item.times)) + " 步数");
                    llStep.setVisibility(View.VISIBLE);
                    stepUnit.setVisibility(View.VISIBLE);
                    llDistance.setVisibility(View.GONE);

                    step.setText(TextUtil.formatStepAndDays(item.step));
                    // Calories are derived from the step count by RunUtils and shown as a whole
                    // number.
                    kcal.setText(NumberUtils.formatFloatToInteger(RunUtils.getCalorieByStep(item.step)) + "千卡");
                    break;

                //跑步
                case 2:
                case 3:
                    //s1.户外跑 s13.超慢跑
                    if (item.sport_type == 1 || item.sport_type == 13) {
                        ivPic.setImageResource(R.drawable.icon_history_outdoor);
                        if (item.course_id > 0) {
                            // end_time is in seconds. Multiplying by 1000L in long arithmetic
                            // avoids int overflow before formatting to month, day, hour and
                            // minute.
                            title.setText(
                                    TimeUtils.mil2M_D_H_M(item.end_time * 1000L) + " " + item.course_name);
                        } else {
                            title.setText(
                                    TimeUtils.mil2M_D_H_M(item.end_time * 1000L) + (item.sport_type == 1 ?
                                            " 户外跑" : " 超慢跑"));
                        }
                    } else if (item.sport_type == 2) {
                        ivPic.setImageResource(R.drawable.icon_history_indoor);
                        if (item.course_id > 0) {
                            title.setText(
                                    TimeUtils.mil2M_D_H_M(item.end_time * 1000L) + " " + item.course_name);
                        } else {
                            title.setText(TimeUtils.mil2M_D_H_M(item.end_time * 1000L) + " 室内跑");
                        }
                    } else if (item.sport_type == 3) {
                        ivPic.setImageResource(R.drawable.icon_history_teramil);
                        if (item.course_id > 0) {
                            title.setText(
                                    TimeUtils.mil2M_D_H_M(item.end_time * 1000L) + " " + item.course_name);
                        } else {
                            title.setText(TimeUtils.mil2M_D_H_M(item.end_time * 1000L) + " 跑步机");
                        }
                    } else if (item.sport_type == 4) {
                        ivPic.setImageResource(R.drawable.icon_history_riding);
                        title.setText(TimeUtils.mil2M_D_H_M(item.end_time * 1000L) + " 骑行");
                    } else {
                        // Any other sport_type falls back to the outdoor icon and a course label.
                        ivPic.setImageResource(R.drawable.icon_history_outdoor);
                        title.setText(TimeUtils.mil2M_D_H_M(item.end_time * 1000L) + " 课程");
                    }
                    llStep.setVisibility(View.GONE);
                    llDistance.setVisibility(View.VISIBLE);
                    // Distance is stored in metres and shown in kilometres, with the clock icon
                    // placed left of the duration.
                    distance.setText(TextUtil.formatDistance(item.movement_distance / 1000f));
                    duration.setText(DateUtils.secToTime(item.duration));
                    item_unit.setText("公里");
                    duration.setCompoundDrawables(drawableTime, null, null, null);
                    break;

                //健身运动
                case 4:
                    // A null or empty category is treated as "ai", which leads to the module_type
                    // branch below.
                    String category = item.category;
                    if (TextUtils.isEmpty(category)) {
                        category = "ai";
                    }
                    // Each category reads its time from a different field: duration for
                    // curriculum, use_time for gymnastics, and work_time for stand_run and the AI
                    // modules.
                    if (category.equals("curriculum")) {
                        ivPic.setImageResource(R.drawable.icon_history_train);
                        title.setText(TimeUtils.mil2M_D_H_M(item.end_time * 1000L) + item.course_name);
                        step.setText(DateUtils.secToTime(item.duration));
                        kcal.setText(NumberUtils.formatFloatToInteger((float) item.calories) + "千卡");
                    } else if (category.equals("gymnastics")) {//广播操
                        ivPic.setImageResource(R.drawable.icon_history_ai_gbc);
                        title.setText(TimeUtils.mil2M_D_H_M(item.end_time * 1000L) + item.title);
                        step.setText(DateUtils.secToTime(item.use_time));
                        kcal.setText(item.calorie + "千卡");
                        ivAi.setVisibility(View.VISIBLE);
                    } else if (category.equals("stand_run")) {//原地跑
                        ivPic.setImageResource(R.drawable.icon_history_yuandipao);
                        title.setText(TimeUtils.mil2M_D_H_M(item.end_time * 1000L) + item.title);
                        step.setText(DateUtils.secToTime(item.work_time));
                        kcal.setText(item.calorie + "千卡");
                        ivAi.setVisibility(View.VISIBLE);
                    } else {
                        ivAi.setVisibility(View.VISIBLE);
                        // The icon is cleared first, so a module_type with no matching branch
                        // shows no icon instead of one left from a reused row. Types 5 and 38
                        // share an icon, as do 28 and 41.
                        ivPic.setImageDrawable(null);
                        if (item.module_type == 1) {
                            ivPic.setImageResource(R.drawable.icon_history_ai_ts);
                        }
                        if (item.module_type == 2) {
                            ivPic.setImageResource(R.drawable.icon_history_ai_kht);
                        }
                        if (item.module_type == 3) {
                            ivPic.setImageResource(R.drawable.icon_history_ai_sd);
                        }
                        if (item.module_type == 4) {
                            ivPic.setImageResource(R.drawable.icon_history_ai_fwc);
                        }
                        if (item.module_type == 5 || item.module_type == 38) {
                            ivPic.setImageResource(R.drawable.icon_history_ai_pbzc);
                        }
                        if (item.module_type == 6) {
                            ivPic.setImageResource(R.drawable.icon_history_ai_zltqq);
                        }
                        if (item.module_type == 7) {
                            ivPic.setImageResource(R.drawable.icon_history_ai_mq);
                        }
                        if (item.module_type == 8) {
                            ivPic.setImageResource(R.drawable.icon_history_ai_chmz);
                        }
                        if (item.module_type == 9) {
                            ivPic.setImageResource(R.drawable.icon_history_ai_mjtq);
                        }
                        if (item.module_type == 10) {
                            ivPic.setImageResource(R.drawable.icon_history_ai_zyxt);
                        }
                        if (item.module_type == 11) {
                            ivPic.setImageResource(R.drawable.icon_history_ai_zat);
                        }
                        if (item.module_type == 12) {
                            ivPic.setImageResource(R.drawable.icon_history_ai_ldcpj);
                        }
                        if (item.module_type == 13) {
                            ivPic.setImageResource(R.drawable.icon_history_ai_gtt);
                        }
                        if (item.module_type == 14) {
                            ivPic.setImageResource(R.drawable.icon_history_ai_djzl);
                        }
                        if (item.module_type == 15) {
                            ivPic.setImageResource(R.drawable.icon_history_ai_cgb);
                        }
                        if (item.module_type == 16) {
                            ivPic.setImageResource(R.drawable.icon_history_ai_dmb);
                        }
                        if (item.module_type == 17) {
                            ivPic.setImageResource(R.drawable.icon_history_ai_ywqz);
                        }
                        if (item.module_type == 18) {
                            ivPic.setImageResource(R.drawable.icon_history_ai_icegame);
                        }
                        if (item.module_type == 19) {
                            ivPic.setImageResource(R.drawable.icon_history_ai_pose);
                        }
                        if (item.module_type == 20) {
                            ivPic.setImageResource(R.drawable.icon_history_ai_huahua);
                        }
                        if (item.module_type == 23) {
                            ivPic.setImageResource(R.drawable.icon_history_kuoxiong);
                        }
                        if (item.module_type == 24) {
                            ivPic.setImageResource(R.drawable.icon_history_cetix);
                        }
                        if (item.module_type == 25) {
                            ivPic.setImageResource(R.drawable.icon_history_qieshuiguo);
                        }
                        if (item.module_type == 26) {
                            ivPic.setImageResource(R.drawable.icon_history_hulaquan);
                        }
                        if (item.module_type == 27) {
                            ivPic.setImageResource(R.drawable.icon_history_sxmq);
                        }
                        if (item.module_type == 28 || item.module_type == 41) {
                            ivPic.setImageResource(R.drawable.icon_history_touch_mosue);
                        }
                        if (item.module_type == 29) {
                            ivPic.setImageResource(R.drawable.icon_history_touch_mofang);
                        }
                        if (item.module_type == 30) {
                            ivPic.setImageResource(R.drawable.icon_history_ai_cake);
                        }
                        if (item.module_type == 40) {
                            ivPic.setImageResource(R.drawable.icon_history_ai_ytxs);
                        }
                        title.setText(TimeUtils.mil2M_D_H_M(item.end_time * 1000L) + " " + item.title);
                        step.setText(DateUtils.secToTime(item.work_time));
                        kcal.setText(item.calorie + "千卡");
                    }
                    // Fitness rows reuse the step block for time and calories but hide the step
                    // unit label.
                    llStep.setVisibility(View.VISIBLE);
                    stepUnit.setVisibility(View.GONE);
                    llDistance.setVisibility(View.GONE);
                    break;

                // 徒步
                case 5:
                    // Only sport_type 10 and 11 set the icon and title here. Hiking rows show the
                    // step count in the duration view, next to the step icon.
                    if (item.sport_type == 10) {
                        ivPic.setImageResource(R.drawable.icon_history_walk);
                        title.setText(TimeUtils.mil2M_D_H_M(item.end_time * 1000L) + " 徒步");
                    }
                    if (item.sport_type == 11) {
                        ivPic.setImageResource(R.drawable.icon_history_mount);
                        title.setText(TimeUtils.mil2M_D_H_M(item.end_time * 1000L) + " 登山");
                    }
                    llStep.setVisibility(View.GONE);
                    llDistance.setVisibility(View.VISIBLE);
                    duration.setText(item.step_count + "步");
                    distance.setText(TextUtil.formatDistance(item.movement_distance / 1000f));
                    item_unit.setText("公里");
                    duration.setCompoundDrawables(drawableBu, null, null, null);
                    break;

                // 游泳
                case 6:
                    ivPic.setImageResource(R.drawable.icon_history_swimming);
                    title.setText(TimeUtils.mil2M_D_H_M(item.end_time * 1000L) + " 游泳");
                    llStep.setVisibility(View.GONE);
                    llDistance.setVisibility(View.VISIBLE);
                    duration.setText(DateUtils.secToTime(item.duration));
                    // Swim distance stays in metres, formatted like a step count, with a metre
                    // unit label.
                    distance.setText(TextUtil.formatStepAndDays(item.movement_distance));
                    item_unit.setText("米");
                    duration.setCompoundDrawables(drawableTime, null, null, null);
                    break;
            }
        } else {
            // Club activity card: the activity logo with 8 as the rounding argument, the date with
            // hours, the club logo as a circle, then the title and address.
            rlCommonSport.setVisibility(View.GONE);
            clClubSport.setVisibility(View.VISIBLE);

            GlideUtils.loadRoundImageView(getContext(), ivActLogo, item.activity_logo, 8);
            tvTitle2.setText(item.date + " " + item.hours + "小时");

            GlideUtils.loadCircleImage(getContext(), ivActPic1, item.club_logo);
            tvActTitle.setText(item.title);
            tvActAddress.setText(item.club_address);

        }
    }
}
