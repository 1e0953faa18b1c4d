/*
 * Binds one weekly ranking row: the rank as a medal image for 1 to 3 or as text otherwise, plus
 * avatar, name, value, like count, a like button and an avatar link. Like taps go to the
 * OnLikeClickListener with the row's data position, and the holder itself never changes the bean.
 */
package com.calvoria.home.train.run.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.home.R;
import com.calvoria.home.train.run.bean.RunWeekRankBean;
import com.calvoria.rungroup.rank.view.OnLikeClickListener;
import com.calvoria.zbase.data.StartPersonalInfoActivity;
import com.calvoria.zbase.utils.FrescoUtil;
import com.calvoria.zbase.utils.WillUriRouter;

public class RunWeekRankViewHolder extends BaseViewHolder<RunWeekRankBean> {

    private int is_one;
    private SimpleDraweeView pic;
    private TextView tvName;
    private TextView department;
    private TextView tvLikeNum;
    private ImageView ivLike;
    private ImageView ivRank;
    private TextView tvRank;
    private OnLikeClickListener onLikeClickListener;

    public RunWeekRankViewHolder(ViewGroup parent, int is_one, OnLikeClickListener onLikeClickListener) {
        super(parent, R.layout.item_run_week_rank);
        this.is_one = is_one;

        tvRank = $(R.id.tv_rank);
        ivRank = $(R.id.iv_rank);
        pic = $(R.id.iv_pic);
        tvName = $(R.id.tv_name);
        tvLikeNum = $(R.id.tv_like_num);
        ivLike = $(R.id.iv_like);
        department = $(R.id.department);

        this.onLikeClickListener = onLikeClickListener;
    }

    @Override
    public void setData(final RunWeekRankBean data) {
        super.setData(data);

        // Same rule as the fragment's header: ranks 1 to 3 pick icon_runweek_rankN, 0 shows the
        // not-ranked label, and other values show their number, so rank 12 shows "12".
        if (data.rank > 0 && data.rank <= 3) {
            tvRank.setVisibility(View.GONE);
            ivRank.setVisibility(View.VISIBLE);
            if (data.rank == 1) {
                ivRank.setImageResource(R.drawable.icon_runweek_rank1);
            } else if (data.rank == 2) {
                ivRank.setImageResource(R.drawable.icon_runweek_rank2);
            } else if (data.rank == 3) {
                ivRank.setImageResource(R.drawable.icon_runweek_rank3);
            }
        } else {
            tvRank.setVisibility(View.VISIBLE);
            ivRank.setVisibility(View.GONE);
            if (data.rank == 0) {
                tvRank.setText("未上榜");
            } else {
                tvRank.setText(data.rank + "");
            }
        }

        // A missing avatar_url shows the default head instead of loading an image.
        if (!TextUtils.isEmpty(data.avatar_url)) {
            FrescoUtil.load(data.avatar_url, pic, 100, 100);
        } else {
            pic.setImageResource(R.drawable.default_head);
        }
        // A non-empty note name replaces the nickname.
        tvName.setText(TextUtils.isEmpty(data.nickname_mynotes) ? data.nickname : data.nickname_mynotes);
        department.setText(data.value);
        tvLikeNum.setText(data.like_count + "");
        // Only status 1 counts as liked; 0, 2 or any other value shows the unlike icon.
        if (data.my_like_status == 1) {
            ivLike.setImageResource(com.calvoria.find.R.drawable.icon_common_like);
        } else {
            ivLike.setImageResource(com.calvoria.find.R.drawable.icon_common_unlike);
        }

        // only items not yet liked (status 0 or 2) can be liked
        ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The status is read at tap time, so a row already liked (status 1) ignores taps.
                // getDataPosition gives the index into the adapter's data list, which the listener
                // uses with getAllData().
                if (onLikeClickListener != null && (data.my_like_status == 2 || data.my_like_status == 0)) {
                    onLikeClickListener.onLikeClick(getDataPosition());
                }
            }
        });

        // Tapping the avatar opens the personal info screen for this row's user_id, and the
        // listener is replaced on each bind to follow the current bean.
        pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WillUriRouter.startAct(getContext(), "com.calvoria.setting.personaldata.PersonInfoActivity",
                        new StartPersonalInfoActivity(data.user_id));
            }
        });
    }
}
