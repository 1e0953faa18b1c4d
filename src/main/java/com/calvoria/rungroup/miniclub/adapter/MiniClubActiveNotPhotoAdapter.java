/*
 * Lists club activities with a title and a start-to-end time line. Tapping a row opens the
 * photo-creation screen through WillUriRouter, with the activity id, club id and title.
 */
package com.calvoria.rungroup.miniclub.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.MiniClubActiveListBean;
import com.calvoria.zbase.data.StartMiniClubCreatePhotoActivity;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.WeekTextUtils;
import com.calvoria.zbase.utils.WillUriRouter;

public class MiniClubActiveNotPhotoAdapter extends RecyclerArrayAdapter<MiniClubActiveListBean> {

    public MiniClubActiveNotPhotoAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MiniClubPhotoViewHolder(parent);
    }


    public class MiniClubPhotoViewHolder extends BaseViewHolder<MiniClubActiveListBean> {
        private TextView tvTitle, tvTime;


        public MiniClubPhotoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_mini_club_active_not_photo);
            tvTitle = $(R.id.tvTopMsg);
            tvTime = $(R.id.tvTime);
        }

        @Override
        public void setData(MiniClubActiveListBean data) {
            super.setData(data);
            tvTitle.setText(data.title);

            // starttime and endtime are multiplied by the long 1000L, so the product is computed
            // in long and cannot overflow int for second-based timestamps.
            String beginYY = TimeUtils.longTimeToStrYYMM(data.starttime * 1000L);
            String beginHM = TimeUtils.mil2HHmm(data.starttime);
            String beginWeek = WeekTextUtils.getWeekFromDate(data.starttime * 1000L);
            String endYY = TimeUtils.longTimeToStrYYMM(data.endtime * 1000L);
            String endHM = TimeUtils.mil2HHmm(data.endtime);
            String endWeek = WeekTextUtils.getWeekFromDate(data.endtime * 1000L);

            String time = "";
            // On the same day the end shows only its time, for example date, weekday,
            // "09:00-11:00". Otherwise the end repeats its own date and weekday before the time.
            if (TimeUtils.isSameDay(data.starttime, data.endtime)) {
                time = beginYY + " " + beginWeek + " " + beginHM + "-" + endHM;
            } else {
                time = beginYY + " " + beginWeek + " " + beginHM + "-" + endYY + " " + endWeek + " " + endHM;
            }

            tvTime.setText(time);


            // Replaced on every bind, so the tap always opens the screen for the activity
            // currently shown in this row.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WillUriRouter.startAct(getContext(), "com.calvoria.rungroup.miniclub.MiniClubCreatePhotoActivity", new StartMiniClubCreatePhotoActivity(data.activity_id, data.club_id, 0, data.title,null));
                }
            });
        }
    }
}
