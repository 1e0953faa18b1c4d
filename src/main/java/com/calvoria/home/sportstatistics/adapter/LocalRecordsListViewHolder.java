/*
 * Binds one locally stored sport record to a list row. It picks an icon and title from sport_type,
 * shows the distance, and shows either a step count or the elapsed time. It also wires the upload
 * button. Clicking that button computes a pace or speed figure and then opens either a run summary
 * screen or a trace map screen through WillUriRouter. Before the trace map is opened, the record's
 * JSON fields are parsed into track points and per-kilometre series, and these are stored on the
 * BaseApplication singleton ahead of the startAct call.
 */
package com.calvoria.home.sportstatistics.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.google.gson.reflect.TypeToken;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.home.R;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.RunExtend;
import com.calvoria.zbase.bean.SingleMyRoute;
import com.calvoria.zbase.bean.SportRecordDataBean;
import com.calvoria.zbase.data.StartRunCountActivity;
import com.calvoria.zbase.data.StartTraceMapActivity;
import com.calvoria.zbase.utils.DateUtils;
import com.calvoria.zbase.utils.NumberUtils;
import com.calvoria.zbase.utils.TextUtil;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.WillJsonParseUtils;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.utils.WillUriRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地运动数据
 */
public class LocalRecordsListViewHolder extends BaseViewHolder<SportRecordDataBean> {
    private ImageView pic;
    private TextView title;
    private TextView distance;
    private TextView duration;
    private TextView sport_record_upload;
    private TextView unit;

    /**
     * Built once per holder and reused on every bind; setData swaps between them on the duration
     * label depending on whether steps or time is shown.
     */
    public Drawable stepIcon;
    public Drawable timeIcon;

    public LocalRecordsListViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_local_sport_record);

        pic = $(R.id.pic);
        title = $(R.id.tv_title);
        distance = $(R.id.tv_distance);
        duration = $(R.id.tv_duration);
        sport_record_upload = $(R.id.sport_record_upload);
        unit = $(R.id.unit);

        // setCompoundDrawables draws a drawable only within bounds already set on it, so each icon
        // gets bounds from its minimum size here; without this the icon would not appear beside
        // the duration text.
        stepIcon = getContext().getResources().getDrawable(R.drawable.icon_history_bu);
        stepIcon.setBounds(0, 0, stepIcon.getMinimumWidth(), stepIcon.getMinimumHeight());
        timeIcon = getContext().getResources().getDrawable(R.drawable.icon_history_time);
        timeIcon.setBounds(0, 0, timeIcon.getMinimumWidth(), timeIcon.getMinimumHeight());
    }

    /**
     * 配速 频率 步幅数据
     */
    private ArrayList<RunExtend> getExtend(String json) {
        // Three outcomes: a parsed list when the string passes isGoodJson, an empty list when it
        // does not, and null when parsing throws. Callers therefore may receive either null or an
        // empty list.
        try {
            ArrayList<RunExtend> mLastUploadExtend = new ArrayList<>();
            if (WillJsonParseUtils.isGoodJson(json)) {
                mLastUploadExtend.addAll((ArrayList<RunExtend>) WillJsonParseUtils.fromJson(json, new TypeToken<List<RunExtend>>() {
                }.getType()));
            }
            return mLastUploadExtend;
        } catch (Exception e) {
            e.printStackTrace();
            WillLogger.e(getClass().getName(), "扩展字段解析失败");
        }
        return null;
    }

    /**
     * 轨迹点
     */
    private ArrayList<LatLng> getSportPaths(String json) {
        // Same contract as getExtend: track points on success, an empty list for a string that is
        // not good JSON or parses to nothing, and null if parsing throws.
        try {
            ArrayList<LatLng> mLastUploadSportPath = new ArrayList<>();
            if (WillJsonParseUtils.isGoodJson(json)) {
                ArrayList<SingleMyRoute.SportPathBean> sportPathBeanList = (ArrayList<SingleMyRoute.SportPathBean>) WillJsonParseUtils.fromJson(json, new TypeToken<List<SingleMyRoute.SportPathBean>>() {
                }.getType());
                if (null != sportPathBeanList && sportPathBeanList.size() > 0) {

                    // Each SportPathBean becomes a LatLng in the same order, so the resulting path
                    // keeps the recorded point sequence.
                    for (SingleMyRoute.SportPathBean sportPathBean : sportPathBeanList) {
                        double latitude = sportPathBean.getLatitude();
                        double longitude = sportPathBean.getLongitude();
                        LatLng latLng = new LatLng(latitude, longitude);
                        mLastUploadSportPath.add(latLng);
                    }
                }
            }
            return mLastUploadSportPath;
        } catch (Exception e) {
            e.printStackTrace();
            WillLogger.e(getClass().getName(), "sport_path不是轨迹");
        }
        return null;
    }

    /**
     * 设置数据
     */
    @Override
    public void setData(SportRecordDataBean data) {
        super.setData(data);
        // Types 1, 2 and 3 use the course name in the title when course_id is positive and a fixed
        // label otherwise. Types 4, 10/11 and 12 always use a fixed label, and any other type
        // falls back to the outdoor icon with a course label.
        if (data.sport_type == 1) {
            pic.setImageResource(R.drawable.icon_history_outdoor);
            if (data.course_id > 0) {
                // end_time is multiplied by 1000 to give the milliseconds TimeUtils expects. It is
                // cast to long first, so a value such as 1700000000 does not overflow int
                // arithmetic.
                title.setText(TimeUtils.mil2M_D_H_M((long)data.end_time * 1000L) + " " + data.course_name);
            } else {
                title.setText(TimeUtils.mil2M_D_H_M((long)data.end_time * 1000L) + " " + "户外跑");
            }
        } else if (data.sport_type == 2) {
            pic.setImageResource(R.drawable.icon_history_indoor);
            if (data.course_id > 0) {
                title.setText(TimeUtils.mil2M_D_H_M((long)data.end_time * 1000L) + " " + data.course_name );
            } else {
                title.setText(TimeUtils.mil2M_D_H_M((long)data.end_time * 1000L) + " " + "室内跑");
            }
        } else if (data.sport_type == 3) {
            pic.setImageResource(R.drawable.icon_history_teramil);
            if (data.course_id > 0) {
                title.setText(TimeUtils.mil2M_D_H_M((long)data.end_time * 1000L) + " " + data.course_name);
            } else {
                title.setText(TimeUtils.mil2M_D_H_M((long)data.end_time * 1000L) + " " + "跑步机");
            }
        } else if (data.sport_type == 4) {
            pic.setImageResource(R.drawable.icon_history_riding);
            title.setText(TimeUtils.mil2M_D_H_M((long)data.end_time * 1000L) + " " + "骑行");
        } else if (data.sport_type == 10 || data.sport_type == 11) {
            pic.setImageResource(R.drawable.icon_history_walk);
            title.setText(TimeUtils.mil2M_D_H_M((long)data.end_time * 1000L) + " " + "徒步");
        } else if (data.sport_type == 12) {
            pic.setImageResource(R.drawable.icon_history_swimming);
            title.setText(TimeUtils.mil2M_D_H_M((long)data.end_time * 1000L) + " " + "游泳");
        } else {
            pic.setImageResource(R.drawable.icon_history_outdoor);
            title.setText(TimeUtils.mil2M_D_H_M((long)data.end_time * 1000L) + " " + "课程");
        }
        // Swimming (type 12) shows the raw distance with a metre unit. Every other type divides by
        // 1000 and shows kilometres, so 5000 becomes 5.0 with the 公里 unit.
        if (data.sport_type == 12) {
            distance.setText(TextUtil.formatStepAndDays(data.movement_distance));
            unit.setText("米");
        } else {
            distance.setText(TextUtil.formatDistance((float) data.movement_distance / 1000.0f));
            unit.setText("公里");
        }

        // Walking types 10 and 11 show a step count with the step icon; all others show duration
        // formatted by secToTime with the clock icon.
        if (data.sport_type == 10 || data.sport_type == 11) {
            duration.setCompoundDrawables(stepIcon, null, null, null);
            duration.setText(data.step_count + "步");
        } else {
            duration.setCompoundDrawables(timeIcon, null, null, null);
            duration.setText(DateUtils.secToTime(data.duration));
        }

        // The listener captures this bind's data, so a recycled row's button always acts on the
        // record currently shown.
        sport_record_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The default is minutes per 1000 distance units: duration 1800 and distance 5000
                // give 30 / 5 = 6.0. It stays 0 when the distance is not positive, which avoids
                // dividing by zero.
                float pace = 0;
                if (data.movement_distance > 0) {
                    pace = data.duration / 60.0f / (data.movement_distance / 1000.0f);
                }
                // Swimming overrides this with minutes per 100 units: 1800 and 5000 give 30 / 50 =
                // 0.6.
                if (data.sport_type == 12) {
                    if (data.movement_distance > 0) {
                        pace = data.duration / 60.0f / (data.movement_distance / 100.0f);
                    }
                }

                // Riding overrides it with distance per hour instead: 5000 over 1800 gives 5 / 0.5
                // = 10.0. It stays at the default pace value when the duration is not positive.
                if (data.sport_type == 4) {
                    if (data.duration > 0) {
                        pace = (data.movement_distance / 1000.0f) / (data.duration / 60.0f / 60.0f);
                    }
                }
                float speed = NumberUtils.formatFloatTwoNumber(pace);

                // Types other than outdoor run, ride and walk open the trace map only when a track exists
                if (data.sport_type != 1 && data.sport_type != 4 && data.sport_type != 10 && data.sport_type != 11
                        && (data.sport_path == null || data.sport_path.length() <= 2)) {
                    // The summary screen gets all series passed directly as constructor arguments,
                    // and nothing is stored on BaseApplication on this path.
                    StartRunCountActivity startRunCountActivity = new StartRunCountActivity(3, data.movement_distance, data.duration, data.calories,
                            speed, data.sport_type, (long) data.end_time * 1000, (long) data.start_time * 1000,
                            data.step_count, "", 0, 0, data.course_id, data.course_name,
                            getExtend(data.per_kilo_pace), getExtend(data.per_kilo_step), getExtend(data.per_kilo_step),
                            0, 0, "");
                    WillUriRouter.startAct(getContext(), "com.calvoria.run.indoor.RunCountActivity", startRunCountActivity);
                } else {
                    // The trace map path stores the track and the pace, frequency, stride and
                    // altitude series on the application singleton, and passes null for the
                    // matching constructor arguments. Any of these may be null if its JSON failed
                    // to parse.
                    BaseApplication.instance().setNeedPoints(getSportPaths(data.sport_path));
                    BaseApplication.instance().setExtend_miles(getExtend(data.per_kilo_pace));
                    BaseApplication.instance().setExtend_frequency(getExtend(data.per_kilo_step));
                    BaseApplication.instance().setExtend_stride(getExtend(data.per_kilo_step));//步幅数据没有，先用步频的代替
                    BaseApplication.instance().setExtend_altitude(getExtend(data.altitude));
                    StartTraceMapActivity startTraceMapActivity = new StartTraceMapActivity(3, data.movement_distance, data.duration, data.calories,
                            speed, data.sport_type, data.end_time * 1000l, data.start_time * 1000L,
                            data.step_count, "", 0, 0, null, data.course_id, data.course_name, null,
                            null, null, null, 0, 0, "");
                    WillUriRouter.startAct(getContext(), "com.calvoria.run.trace.TraceMapActivity", startTraceMapActivity);
                }
            }
        });
    }
}
