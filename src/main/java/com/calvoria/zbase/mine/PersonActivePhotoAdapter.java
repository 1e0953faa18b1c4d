/*
 * Lists a user's activities as RecyclerView rows. Each row has a title, a start–end time line, a
 * grid of up to five photo thumbnails and a selection marker. On every bind the outer holder
 * formats the time and hands the photo list to a new PersonActivePhotoImgAdapter. Whether an
 * OnSelectedClickListener was passed decides the row's mode. With one, the marker shows and clicks
 * report the data position; without one, the marker is hidden and clicks open the activity's photo
 * detail screen through WillUriRouter.
 */
package com.calvoria.zbase.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.ClubPhotoImgBean;
import com.calvoria.zbase.bean.PersonActivePhotoBean;
import com.calvoria.zbase.data.StartMiniClubPhotoDetailActivity;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.WeekTextUtils;
import com.calvoria.zbase.utils.WillUriRouter;

public class PersonActivePhotoAdapter extends RecyclerArrayAdapter<PersonActivePhotoBean> {

    /**
     * This is null when the adapter is built with the one-argument constructor. setData reads it
     * on every bind and every click, so it picks the mode for all rows at once.
     */
    private OnSelectedClickListener onSelectedClickListener;

    public PersonActivePhotoAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new PersonActivePhotoViewHolder(parent);
    }

    public PersonActivePhotoAdapter(Context context, OnSelectedClickListener onSelectedClickListener) {
        super(context);
        this.onSelectedClickListener = onSelectedClickListener;
    }

    /**
     * This is the callback for selection mode. It receives the clicked row's data position as
     * given by getDataPosition, not its raw adapter position.
     */
    public interface OnSelectedClickListener {
        void onSelectedClick(int position);
    }

    public class PersonActivePhotoViewHolder extends BaseViewHolder<PersonActivePhotoBean> {

        private TextView tvTitle;
        private TextView tvTime;
        private RecyclerView rvList;
        private ImageView ivSelected;

        /**
         * The grid layout manager and the 4dp spacing decoration are set once here rather than in
         * setData. Adding the decoration on each rebind of a recycled holder would stack the
         * spacing.
         */
        public PersonActivePhotoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_person_active_photo);
            tvTitle = $(R.id.tvTopMsg);
            tvTime = $(R.id.tvTime);
            rvList = $(R.id.rvList);
            ivSelected = $(R.id.ivSelected);
            rvList.setLayoutManager(new GridLayoutManager(getContext(), 5));
            rvList.addItemDecoration(new SpaceDecoration(SizeUtils.dp2px(4)));
        }

        @Override
        public void setData(final PersonActivePhotoBean data) {
            super.setData(data);
            tvTitle.setText(data.title);
            String yymm = TimeUtils.longTimeToStrYYMM(data.starttime * 1000L);
            String HHmm = TimeUtils.mil2HHmm(data.starttime);
            String week = WeekTextUtils.getWeekFromDate(data.starttime * 1000L);

            String endyymm = TimeUtils.longTimeToStrYYMM(data.endtime * 1000L);
            String endHHmm = TimeUtils.mil2HHmm(data.endtime);
            String endweek = WeekTextUtils.getWeekFromDate(data.endtime * 1000L);

            String time;

            // Picks the time text. When start and end fall on the same day, the date and weekday
            // appear once, followed by the start and end times. Otherwise the end carries its own
            // date and weekday: "date week start-enddate endweek end".
            if (TimeUtils.isSameDay(data.starttime, data.endtime)) {
                time = yymm + " " + week + " " + HHmm + "-" + endHHmm;
            } else {
                time = yymm + " " + week + " " + HHmm + "-" + endyymm + " " + endweek + " " + endHHmm;
            }

            tvTime.setText(time);
            // A new inner adapter is made on every bind, so a recycled row never keeps the
            // previous activity's thumbnails.
            final RecyclerArrayAdapter<ClubPhotoImgBean> adapter = new PersonActivePhotoImgAdapter(getContext());
            rvList.setAdapter(adapter);
            // While its layout is suppressed, the inner RecyclerView ignores its own touch and
            // scroll events, so the small grid does not scroll.
            rvList.suppressLayout(true);
            // Caps the grid at five. With 8 images only indices 0–4 are added, and the inner
            // adapter labels index 4 as see-more. An empty list gets a single uncropped
            // placeholder bean instead.
            if (data.img_list.size() > 5) {
                adapter.addAll(data.img_list.subList(0, 5));
            } else if (data.img_list.size() == 0) {
                // placeholder image when the activity has no photos
                ClubPhotoImgBean clubPhotoImgBean = new ClubPhotoImgBean();
                clubPhotoImgBean.needCrop = false;
                clubPhotoImgBean.pics = "https://cdn.example/photo/default_photo.png";
                adapter.add(clubPhotoImgBean);
            } else {
                adapter.addAll(data.img_list);
            }
            // The icon follows data.selected, which this adapter only reads. Whoever handles
            // onSelectedClick must change the bean and rebind the row before the icon changes.
            if (data.selected) {
                ivSelected.setImageResource(R.drawable.icon_black_selected);
            } else {
                ivSelected.setImageResource(R.drawable.icon_selected_normal);
            }
            if (onSelectedClickListener != null) {
                ivSelected.setVisibility(View.VISIBLE);
            } else {
                ivSelected.setVisibility(View.GONE);
            }
            // The listener is set again on each bind and captures this bind's data. The detail
            // screen therefore opens with the club_id and id of the item currently shown.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onSelectedClickListener != null) {
                        onSelectedClickListener.onSelectedClick(getDataPosition());
                    } else {
                        WillUriRouter.startAct(getContext(), "com.calvoria.rungroup.miniclub.MiniClubPhotoDetailActivity", new StartMiniClubPhotoDetailActivity(data.club_id, data.id));
                    }
                }
            });
        }
    }
}
