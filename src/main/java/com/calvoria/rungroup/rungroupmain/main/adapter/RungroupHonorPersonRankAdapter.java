/*
 * Lists members in a run-group honor ranking using EasyRecyclerView's RecyclerArrayAdapter. The
 * like listener given to the adapter is handed to every row holder it creates. Each holder's
 * setData fills in the avatar, display name, power score, like count, rank badge and like state.
 * It forwards like taps as data positions to that listener and opens the person's info screen when
 * the avatar is tapped.
 */
package com.calvoria.rungroup.rungroupmain.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.rungroup.rank.view.OnLikeClickListener;
import com.calvoria.rungroup.rungroupmain.main.bean.RungroupPersonHonorList;
import com.calvoria.zbase.data.StartPersonalInfoActivity;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.WillUriRouter;

public class RungroupHonorPersonRankAdapter extends RecyclerArrayAdapter<RungroupPersonHonorList> {
    /**
     * May be null. The holder checks it before calling.
     */
    private OnLikeClickListener onLikeClickListener;

    public RungroupHonorPersonRankAdapter(Context context,OnLikeClickListener listener) {
        super(context);
        onLikeClickListener = listener;
    }


    @Override
    public BaseViewHolder<RungroupPersonHonorList> OnCreateViewHolder(ViewGroup parent, int viewType) {
        // All view types share one row holder, which holds the same listener.
        return new RunGroupNewTaskHolder(parent,onLikeClickListener);
    }

    public static class RunGroupNewTaskHolder extends BaseViewHolder<RungroupPersonHonorList> {

        private final SimpleDraweeView iv_pic;
        private final TextView tv_rank;
        private final ImageView iv_rank;
        private final TextView tv_name;
        private final TextView tv_score;
        private final OnLikeClickListener mOnLikeClickListener;
        private final ImageView iv_like;
        private final TextView tv_like_str;
        private final TextView tv_like_num;

        public RunGroupNewTaskHolder(ViewGroup parent, OnLikeClickListener onLikeClickListener) {
            super(parent, R.layout.item_rungroup_honor_rank);
            iv_pic = $(R.id.iv_pic);
            tv_rank = $(R.id.tv_rank);
            iv_rank = $(R.id.iv_rank);
            tv_name = $(R.id.tv_name);
            tv_score = $(R.id.tv_score);
            iv_like = $(R.id.iv_like);
            tv_like_str = $(R.id.tv_like_str);
            tv_like_num = $(R.id.tv_like_num);

            mOnLikeClickListener = onLikeClickListener;
        }

        @Override
        public void setData(RungroupPersonHonorList taskList) {
            super.setData(taskList);
            GlideUtils.loadCircleImage(getContext(), iv_pic, taskList.face);
            // When realname_switch is 1 the real name is shown. Otherwise the user's note name is
            // used if it is non-empty, and the username if it is not.
            if (taskList.realname_switch == 1) {
                tv_name.setText(taskList.realname);
            } else {
                tv_name.setText(TextUtils.isEmpty(taskList.username_mynotes) ? taskList.username : taskList.username_mynotes);
            }
            tv_score.setText(taskList.power + "");
            tv_like_num.setText(taskList.like_count + "");

            // Ranks 1 to 3 show a medal image: 1 gold, 2 silver, 3 bronze. Rank 0 shows the text
            // "未上榜". Any other value, including negatives, is printed as a number.
            if (taskList.rank > 0 && taskList.rank <= 3) {
                tv_rank.setVisibility(View.GONE);
                iv_rank.setVisibility(View.VISIBLE);
                if (taskList.rank == 1) {
                    iv_rank.setImageResource(R.drawable.run_solid_medal);
                } else if (taskList.rank == 2) {
                    iv_rank.setImageResource(R.drawable.run_silver_medal);
                } else if (taskList.rank == 3) {
                    iv_rank.setImageResource(R.drawable.run_bronze_medal);
                }
            } else {
                tv_rank.setVisibility(View.VISIBLE);
                iv_rank.setVisibility(View.GONE);
                if (taskList.rank == 0) {
                    tv_rank.setText("未上榜");
                } else {
                    tv_rank.setText(taskList.rank + "");
                }
            }

            // is_like 1 shows the liked icon with the red count. Any other value shows the unliked
            // icon with the grey count.
            if (taskList.is_like == 1) {
                iv_like.setImageResource(R.drawable.icon_common_like);
                tv_like_num.setTextColor(ContextCompat.getColor(getContext(), R.color.color_F84B62));
            } else {
                iv_like.setImageResource(R.drawable.icon_common_unlike);
                tv_like_num.setTextColor(ContextCompat.getColor(getContext(), R.color.color_9696A6));
            }

            iv_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap is forwarded only when is_like is exactly 2. Liked rows (1) and any
                    // other value ignore it. The listener receives the row's position in the data
                    // list.
                    if (mOnLikeClickListener != null && taskList.is_like == 2) {
                        mOnLikeClickListener.onLikeClick(getDataPosition());
                    }
                }
            });

            iv_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the person's info screen by class-name string, passing the row's
                    // userId.
                    StartPersonalInfoActivity bean = new StartPersonalInfoActivity(taskList.userId);
                    WillUriRouter.startAct(getContext(), "com.calvoria.setting.personaldata.PersonInfoActivity", bean);
                }
            });
        }
    }

}
