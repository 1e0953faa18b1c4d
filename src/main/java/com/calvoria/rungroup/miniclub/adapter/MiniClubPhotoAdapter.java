/*
 * Binds a list of club photo groups, one row each, with a title, a time line and a grid of up to
 * five thumbnails. The constructor fields isOrg, club_id and can_up are read on every bind inside
 * the nested holder. isOrg picks the title field and the activity time fields. can_up == 1
 * collapses the row to the grid alone. Each row's tap routes to the detail screen with the club
 * id, the row id and a flag for whether the row has an activity.
 */
package com.calvoria.rungroup.miniclub.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.littlejerk.rvdivider.builder.XGridBuilder;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.ClubPhotoImgBean;
import com.calvoria.zbase.bean.MiniClubPhotoListBean;
import com.calvoria.zbase.bean.PersonActivePhotoBean;
import com.calvoria.zbase.data.StartMiniClubPhotoDetailActivity;
import com.calvoria.zbase.mine.PersonActivePhotoImgAdapter;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.WeekTextUtils;
import com.calvoria.zbase.utils.WillUriRouter;

/**
 * Each bound row shows a title, a time line and a grid of at most five thumbnails. A tap opens the
 * detail screen with club_id and the row id.
 */
public class MiniClubPhotoAdapter extends RecyclerArrayAdapter<MiniClubPhotoListBean> {

    /**
     * Switches the title between name and photo_name and the times between starttime/endtime and
     * start_time/end_time. It is also passed on to the detail screen, and it is read at bind time,
     * so a change shows only on the next bind.
     */
    public boolean isOrg;

    /**
     * 为1时隐藏标题和时间
     */
    public int can_up;

    /**
     * Sent as the first argument of every detail-screen start built in the click listener.
     */
    public int club_id;

    public MiniClubPhotoAdapter(Context context, int club_id) {
        super(context);
        this.club_id = club_id;
    }

    /**
     * The two-argument constructor leaves isOrg false and can_up 0, so only this one can set the
     * organisation layout or hide the text.
     */
    public MiniClubPhotoAdapter(Context context, boolean isOrg, int club_id, int can_up){
        super(context);
        this.isOrg = isOrg;
        this.club_id = club_id;
        this.can_up = can_up;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MiniClubPhotoViewHolder(parent);
    }

    public class MiniClubPhotoViewHolder extends BaseViewHolder<MiniClubPhotoListBean>{

        private TextView tvTitle = $(R.id.tvTopMsg);
        private TextView tvTime = $(R.id.tvTime);
        private RecyclerView rvList = $(R.id.rvList);


        public MiniClubPhotoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_mini_club_photo);
            // Five spans, matching the five-thumbnail cap applied in setData.
            rvList.setLayoutManager(new GridLayoutManager(getContext(), 5));
            rvList.addItemDecoration((new XGridBuilder(getContext()))
                    .setSpacing(4)
                    .setColor(Color.TRANSPARENT)
                    //是否显示边缘分割线
                    .setIncludeEdge(false)
                    .build());
            // Turning off nested scrolling, together with suppressLayout in setData, stops the
            // inner grid from scrolling against the outer list.
            rvList.setNestedScrollingEnabled(false);
        }

        @Override
        public void setData(MiniClubPhotoListBean data) {
            super.setData(data);

            // A null activity selects both the update-time text below and detail flag 1 in the
            // click listener.
            PersonActivePhotoBean activeData = data.activity;

            //标题显示
            if(isOrg == false){
                tvTitle.setText(data.name);
            }else {
                tvTitle.setText(data.photo_name);
            }
            //时间显示
            if(activeData != null){
                String time = "";
                if(isOrg == false){
                    //将结束时间显示活动结束的时间
                    String startTime = TimeUtils.longTimeToStrYYMM(activeData.starttime * 1000L);
                    // The date and weekday helpers get seconds multiplied by 1000L, which keeps
                    // the product in long arithmetic. For example, 1700000000 becomes
                    // 1700000000000 and does not wrap as int multiplication would.
                    String startHHmm = TimeUtils.mil2HHmm(activeData.starttime);
                    String startWeek = WeekTextUtils.getWeekFromDate(activeData.starttime * 1000L);

                    String endTime = TimeUtils.longTimeToStrYYMM(activeData.endtime * 1000L);
                    String endHHmm = TimeUtils.mil2HHmm(activeData.endtime);
                    String endWeek =  WeekTextUtils.getWeekFromDate(activeData.endtime * 1000L);

                    // On the same day the end shows only its hour and minute, as in "start date,
                    // weekday, 09:00-11:00". Otherwise the end date and weekday are repeated after
                    // the dash.
                    if(TimeUtils.isSameDay(activeData.starttime, activeData.endtime)){
                        time = startTime + " " + startWeek + " " + startHHmm + "-" + endHHmm;
                    }else {
                        time = startTime + " " + startWeek + " " + startHHmm + "-" + endTime + " " + endWeek + " " + endHHmm;
                    }
                }else {
                    //将结束时间显示活动结束的时间
                    String startTime = TimeUtils.longTimeToStrYYMM(activeData.start_time * 1000L);
                    String startHHmm = TimeUtils.mil2HHmm(activeData.start_time);
                    String startWeek = WeekTextUtils.getWeekFromDate(activeData.start_time * 1000L);

                    String endTime = TimeUtils.longTimeToStrYYMM(activeData.end_time * 1000L);
                    String endHHmm = TimeUtils.mil2HHmm(activeData.end_time);
                    String endWeek =  WeekTextUtils.getWeekFromDate(activeData.end_time * 1000L);

                    if(TimeUtils.isSameDay(activeData.start_time, activeData.end_time)){
                        time = startTime + " " + startWeek + " " + startHHmm + "-" + endHHmm;
                    }else {
                        time = startTime + " " + startWeek + " " + startHHmm + "-" + endTime + " " + endWeek + " " + endHHmm;
                    }
                }

                tvTime.setText(time);
            }else {
                //时间条件
                long t = 0;
                // An updated value of 0 counts as never updated, so the creation time is shown
                // instead, still followed by the 更新 suffix.
                if(data.updated == 0){
                    t = data.created_at;
                }else {
                    t = data.updated;
                }

                // t is a long, so multiplying by 1000 cannot overflow an int here.
                long time = t * 1000;
                String timeYYYYMMDD = TimeUtils.longTimeToStrYYMM(time);
                String timeHHmm = TimeUtils.mil2HHmm(t);
                String timeWeek = WeekTextUtils.getWeekFromDate(time);

                tvTime.setText(timeYYYYMMDD + " " + timeWeek + " " + timeHHmm + "更新");
            }

            //图片滚动
            PersonActivePhotoImgAdapter imgAdapter = new PersonActivePhotoImgAdapter(getContext());
            // A fresh image adapter is built on each bind, so recycled holders never show the
            // thumbnails of the previous row.
            rvList.setAdapter(imgAdapter);
            rvList.suppressLayout(true);
            // With seven images, subList(0, 5) adds items 0 to 4. With one to five images, all of
            // them are added.
            if(data.img_list != null && data.img_list.size() > 5){
                imgAdapter.addAll(data.img_list.subList(0, 5));
            }else {
                if(data.img_list != null && data.img_list.size() > 0){
                    imgAdapter.addAll(data.img_list);
                }else {
                    //显示默认图
                    ClubPhotoImgBean defaultBean = new ClubPhotoImgBean();
                    // With a null or empty img_list, exactly one placeholder tile is shown, with
                    // cropping turned off.
                    defaultBean.needCrop = false;
                    defaultBean.pics = "https://img.example/default/photo_placeholder.png";
                    imgAdapter.add(defaultBean);
                }
            }

            if(can_up == 1){
                tvTitle.setVisibility(View.GONE);
                tvTime.setVisibility(View.GONE);
                // The cast requires rvList's parent in item_mini_club_photo to be a LinearLayout.
                // Zeroing both margins lets the grid fill the row once the text views are gone.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rvList.getLayoutParams();
                layoutParams.topMargin = 0;
                layoutParams.bottomMargin = 0;
            }else {
                // Both branches set visibility, so a holder recycled from a can_up == 1 bind shows
                // its text again.
                tvTitle.setVisibility(View.VISIBLE);
                tvTime.setVisibility(View.VISIBLE);
            }


            // data and activeData are captured from this bind, and each rebind replaces the
            // listener. A row without an activity opens with flag 1, and a row with an activity
            // opens with flag 0.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(activeData == null){
                        //进入详情
                        WillUriRouter.startAct(getContext(),
                                "com.calvoria.rungroup.miniclub.MiniClubPhotoDetailActivity",
                                new StartMiniClubPhotoDetailActivity(club_id, data.id, 1, isOrg));
                    }else {
                        WillUriRouter.startAct(getContext(),
                                "com.calvoria.rungroup.miniclub.MiniClubPhotoDetailActivity",
                                new StartMiniClubPhotoDetailActivity(club_id, data.id, 0, isOrg));
                    }
                }
            });
        }
    }
}
