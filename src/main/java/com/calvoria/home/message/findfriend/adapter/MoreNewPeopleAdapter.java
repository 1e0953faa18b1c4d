/*
 * Lists people who interacted with the user, one CardPersonBean per row. Each row shows an avatar,
 * the nickname and a content line built from an action phrase, the pick date and an optional
 * distance. Tapping the state view opens an IM chat for user_id. Tapping the row routes to the
 * personal info screen through WillUriRouter with a StartPersonalInfoActivity payload.
 */
package com.calvoria.home.message.findfriend.adapter;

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
import com.calvoria.zbase.im.IMChatActivity;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.NumberUtils;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.WillUriRouter;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class MoreNewPeopleAdapter extends RecyclerArrayAdapter<CardPersonBean> {
    public MoreNewPeopleAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeAccessViewHolder(parent);
    }

    public class HomeAccessViewHolder extends BaseViewHolder<CardPersonBean> {
        private ImageView ivFace = (ImageView) $(R.id.ivFace);
        private TextView tvName = (TextView) $(R.id.tvName);
        private TextView tvContent = (TextView) $(R.id.tvContent);
        private TextView tvState = (TextView) $(R.id.tvState);

        public HomeAccessViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_new_more_people);
        }

        @Override
        public void setData(CardPersonBean data) {
            super.setData(data);
            //头像
            GlideUtils.loadCircleImage(getContext(), ivFace, data.logo);
            //用户名
            tvName.setText(data.nickname);
            //content 拼接
            //时间
            String time = TimeUtils.millisToString(data.pick_time * 1000L, new SimpleDateFormat("MM月dd日", Locale.getDefault()));
            //距离拼接
            String distance = "";
            // Distance is added only when jl is strictly between 0 and 5000. It is a full-width
            // comma, stripZero of jl, then "km". A value of 0, or 5000 and above, adds nothing.
            if (data.jl > 0 && data.jl < 5000) {
                distance = "，" + NumberUtils.stripZero(data.jl) + "km";
            }

            String action = "";

            // The checks run in priority order: both picks, then is_pick alone, then is_follow.
            // Example: is_pick 1, is_pick_you 0 and is_follow 1 gives the second phrase, and the
            // follow is ignored. If none match, the action is empty and the content starts with a
            // space.
            if (data.is_pick == 1 && data.is_pick_you == 1) {
                action = "匹配于";
            } else if (data.is_pick == 1) {
                action = "想和你一起玩";
            } else if (data.is_follow == 1) {
                action = "关注了你";
            }
            String contentStr = action + " " + time + distance;
            tvContent.setText(contentStr);

            tvState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the fixed 1 and user_id converted to a string.
                    IMChatActivity.startAct(getContext(),1,data.user_id+"");
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The target is named by a string, so renaming that class breaks this route
                    // with no compile error.
                    WillUriRouter.startAct(getContext(), "com.calvoria.setting.personaldata.PersonInfoActivity"
                            , new StartPersonalInfoActivity(data.user_id));
                }
            });
        }
    }
}
