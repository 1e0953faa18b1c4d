/*
 * Binds club activity entries for a calendar share list. Each row shows the title, a start-to-end
 * time range and an address whose icon is hidden when the address is empty. A click opens a mini
 * program page when activity_type is 2. Otherwise it opens an in-app web page whose base URL
 * depends on group_pay_type and whose path carries activity ids, theme and the application's
 * current location. The date helpers receive the timestamps multiplied by 1000.
 */
package com.calvoria.zbase.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.R;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.HomeLocationBean;
import com.calvoria.zbase.bean.MiniClubActiveListBean;
import com.calvoria.zbase.net.WebViewUrls;
import com.calvoria.zbase.utils.OpenAppUtils;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.WeekTextUtils;
import com.calvoria.zbase.widget.webview.WebViewActivity;

public class MiniClubCalendarActiveShareAdapter extends RecyclerArrayAdapter<MiniClubActiveListBean> {
    public MiniClubCalendarActiveShareAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MiniClubActiveListViewHolder(parent);
    }

    public class MiniClubActiveListViewHolder extends BaseViewHolder<MiniClubActiveListBean> {

        private TextView tvName = $(R.id.tvName);

        private TextView tvStartTime = $(R.id.tvStartTime);
        private TextView tvAddress = $(R.id.tvAddress);
        private ImageView iv2 = $(R.id.iv2);

        public MiniClubActiveListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_mini_club_calendar_active_share);
        }

        @Override
        public void setData(MiniClubActiveListBean data) {
            super.setData(data);
            tvName.setText(data.title);

            // The L suffix makes the multiplication long, so a seconds value held in an int cannot
            // overflow when it is scaled up.
            String startDay = TimeUtils.mil2Y(data.starttime * 1000L);
            String endDay = TimeUtils.mil2Y(data.endtime * 1000L);


            String startMonthDay = TimeUtils.longTimeToStrYYMM(data.starttime * 1000L);
            WeekTextUtils.getWeekFromDate(data.starttime * 1000L);
            String startTime = TimeUtils.mil2HHmm(data.starttime);

            String endMonthDay = TimeUtils.longTimeToStrYYMM(data.endtime * 1000L);
            String endTime = TimeUtils.mil2HHmm(data.endtime);

            String time2 = "";
            // When start and end fall on the same day, the text is start day, a dot, month-day,
            // start time, a tilde and then only the end time. For a multi-day activity, the end
            // part repeats the day and month-day before the end time.
            if (TimeUtils.isSameDay(data.starttime, data.endtime)) {
                time2 = startDay + "." + startMonthDay + " " + startTime + "~" + endTime;
            } else {
                time2 = startDay + "." + startMonthDay + " " + startTime + "~" + endDay + "." + endMonthDay + " " + endTime;
            }
            tvStartTime.setText(time2);
            tvAddress.setText(data.address);
            // The location icon is shown only when there is an address. Visibility is set both
            // ways so recycled rows are reset.
            if (TextUtils.isEmpty(data.address)) {
                iv2.setVisibility(View.GONE);
            } else {
                iv2.setVisibility(View.VISIBLE);
            }

            // A new listener is attached on every bind and captures the current bean. A recycled
            // row therefore opens its own item, not the one it showed before.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.activity_type == 2) {
                        // The query string passes activity_id and club_id to the mini program
                        // page.
                        String path = "/packageMatch/pages/match/matchInfo/matchInfo?id=" + data.activity_id
                                + "&club_id=" + data.club_id;
                        OpenAppUtils.openMiniProgramWithPrompt(getContext(), "YOUR_MINI_PROGRAM_ID", path);
                    } else {
                        // Latitude and longitude default to 0 when no location is known, so the
                        // URL segments are always numeric.
                        HomeLocationBean bean = BaseApplication.instance().getCurrentLocation();
                        double lat = 0;
                        double lon = 0;
                        if (bean != null) {
                            lat = bean.lat;
                            lon = bean.lon;
                        }

                        // group_pay_type 1 uses the group detail URL, 3 uses the lottery detail
                        // URL with style_theme, and any other value uses the regular activity
                        // detail URL. The group and regular URLs append stimulate_pid,
                        // stimulate_type, a constant 3, then longitude before latitude.
                        if (data.group_pay_type == 1) {
                            WebViewActivity.startFromInside(getContext(), WebViewUrls.URL_CLUB_ACTIVE_GROUP_DETAIL + data.activity_id + "/"
                                    + data.stimulate_pid + "/" + data.stimulate_type + "/" + 3 + "/" + lon + "/" + lat, "", ""
                            );
                        } else if (data.group_pay_type == 3) {
                            WebViewActivity.startFromInside(getContext(), WebViewUrls.URL_CREATE_CLUB_LOTTER_DETAIL +
                                    data.activity_id + "/" + data.style_theme, "", ""
                            );

                        } else {
                            WebViewActivity.startFromInside(getContext(), WebViewUrls.URL_CLUB_ACTIVE_DETAIL + data.activity_id + "/"
                                    + data.stimulate_pid + "/" + data.stimulate_type + "/" + 3 + "/" + lon + "/" + lat, "", ""
                            );
                        }
                    }
                }
            });

        }
    }
}
