/*
 * Shows people as rounded thumbnails with a short relation label, and opens a person's profile
 * screen when a row is tapped. Each row's look depends only on the bean's logo and its is_pick,
 * is_pick_you and is_follow flags.
 */
package com.calvoria.home.message.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.home.R;
import com.calvoria.zbase.bean.CardPersonBean;
import com.calvoria.zbase.data.StartPersonalInfoActivity;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.WillUriRouter;

public class NewPeopleAdapter extends RecyclerArrayAdapter<CardPersonBean> {

    public NewPeopleAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageHomeListViewHolder(parent);
    }

    public class MessageHomeListViewHolder extends BaseViewHolder<CardPersonBean> {
        private ImageView ivPic, ivPlay;
        private TextView tvTitle;

        public MessageHomeListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_newpeople_list);
            ivPic = $(R.id.ivPic);
            ivPlay = $(R.id.ivPlay);
            tvTitle = $(R.id.tvTitle);
        }

        @Override
        public void setData(CardPersonBean data) {
            super.setData(data);

            GlideUtils.loadRoundImageView(getContext(), ivPic, data.logo, 6);
            // The play marker is shown for any picked person, whether or not they picked back.
            if (data.is_pick == 1) {//配对了
                ivPlay.setVisibility(View.VISIBLE);
            } else {
                ivPlay.setVisibility(View.GONE);
            }
            // A mutual pick takes priority over following, so is_pick 1, is_pick_you 1 and
            // is_follow 1 together show 新配对. The empty text clears a label left over from a
            // recycled holder.
            if (data.is_pick == 1 && data.is_pick_you == 1) {//新配对的
                tvTitle.setText("新配对");
            } else if (data.is_follow == 1) {//关注我的
                tvTitle.setText("关注了你");
            } else {
                tvTitle.setText("");
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {//跳转个人中心
                    // The target screen is named by its class name string and receives the
                    // person's user_id.
                    WillUriRouter.startAct(getContext(), "com.calvoria.setting.personaldata.PersonInfoActivity",
                            new StartPersonalInfoActivity(data.user_id));
                }
            });

        }

    }
}
