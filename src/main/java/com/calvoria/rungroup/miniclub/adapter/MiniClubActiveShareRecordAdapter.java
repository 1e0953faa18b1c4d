/*
 * Lists who joined through a shared activity. Each entry is either a club or a single user,
 * decided by club_id. A club entry shows the club logo, the club name and the organizer's
 * username; a user entry shows the face and username only. Both show when the entry joined.
 * Tapping opens the club's info screen or the user's personal info screen through WillUriRouter,
 * using the same club_id test as the display.
 */
package com.calvoria.rungroup.miniclub.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.ActiveShareRecordBean;
import com.calvoria.zbase.data.StartMiniClubInfoActivity;
import com.calvoria.zbase.data.StartPersonalInfoActivity;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.WillUriRouter;

import java.text.SimpleDateFormat;

public class MiniClubActiveShareRecordAdapter extends RecyclerArrayAdapter<ActiveShareRecordBean> {

    public MiniClubActiveShareRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MiniClubActiveListViewHolder(parent);
    }


    public class MiniClubActiveListViewHolder extends BaseViewHolder<ActiveShareRecordBean> {
        private ImageView ivFace;
        private TextView tvName, tvContent, tvTime;

        public MiniClubActiveListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_miniclub_active_share_record_layout);

            ivFace = $(R.id.ivFace);
            tvName = $(R.id.tvName);
            tvContent = $(R.id.tvContent);
            tvTime = $(R.id.tvTime);
        }


        @Override
        public void setData(ActiveShareRecordBean data) {
            super.setData(data);

            // A club_id above 0 marks a club entry; 0 or a negative value is treated as a user.
            if (data.club_id > 0) {
                GlideUtils.loadCircleImage(getContext(), ivFace, data.logo);
                tvName.setText(data.name);
                tvContent.setText("主理人:"+data.username);
                tvContent.setVisibility(View.VISIBLE);
            } else {
                GlideUtils.loadCircleImage(getContext(), ivFace, data.face);
                tvName.setText(data.username);
                // The second line is hidden for users and made visible again for clubs, so
                // recycled views don't keep the wrong state.
                tvContent.setVisibility(View.GONE);
            }

            // created_at is in seconds; it is converted to milliseconds, formatted as "yyyy-MM-dd
            // HH:mm", and followed by the "加入" suffix.
            String time = TimeUtils.millisToString(data.created_at*1000L, new SimpleDateFormat("yyyy-MM-dd HH:mm"));
            tvTime.setText(time+"加入");

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This repeats the display test, so the tap target always matches what the row
                    // shows.
                    if(data.club_id > 0){
                        WillUriRouter.startAct(getContext(), "com.calvoria.rungroup.miniclub.MiniClubInfoActivity", new StartMiniClubInfoActivity(data.club_id));
                    }else{
                        WillUriRouter.startAct(getContext(), "com.calvoria.setting.personaldata.PersonInfoActivity", new StartPersonalInfoActivity(data.user_id));
                    }
                }
            });
        }
    }
}
