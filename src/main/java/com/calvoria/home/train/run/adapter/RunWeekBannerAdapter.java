/*
 * Banner pages for weekly ranking entries: each page shows a user's avatar, name and value. Pages
 * of type user_sport_week_rank also get a sport-specific title and a link to the full ranking
 * screen. Tapping the avatar opens that user's personal info screen.
 */
package com.calvoria.home.train.run.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calvoria.home.R;
import com.calvoria.home.train.run.RunWeekRankActivity;
import com.calvoria.home.train.run.bean.RunWeekRankBean;
import com.calvoria.zbase.data.StartPersonalInfoActivity;
import com.calvoria.zbase.utils.FrescoUtil;
import com.calvoria.zbase.utils.WillUriRouter;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

public class RunWeekBannerAdapter extends BaseBannerAdapter<RunWeekRankBean> {

    public Context context;

    public RunWeekBannerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_run_week_banner;
    }

    @Override
    public void bindData(BaseViewHolder<RunWeekRankBean> holder, final RunWeekRankBean data, int position, int pageSize) {
        SimpleDraweeView head = holder.findViewById(R.id.iv_head);
        TextView title = holder.findViewById(R.id.title);
        TextView more = holder.findViewById(R.id.more);

        // equals is called on the bean's own values, so type must be non-null, and sport_type must
        // also be non-null on this branch.
        if (data.type.equals("user_sport_week_rank")) {
            String weekName;
            if (data.sport_type.equals("walk")) {
                weekName = "周徒步排名";
            } else {
                weekName = "周跑步排名";
            }
            // walk gets the walk title and any other value gets the run title, then ride overrides
            // it. So "ride" ends with the ride title and "run" with the run title.
            weekName = data.sport_type.equals("ride") ? "周骑行排名" : weekName;
            title.setText(weekName);
            more.setText("查看排行榜");

            more.setVisibility(View.VISIBLE);
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Maps sport_type to the ranking screen's type: ride gives 2, walk gives 1,
                    // and anything else stays 0.
                    int type = 0;

                    type = data.sport_type.equals("ride") ? 2 : type;
                    type = data.sport_type.equals("walk") ? 1 : type;
                    RunWeekRankActivity.startAct(context, type);
                }
            });
        } else {
            // Other types clear the title, hide the link and remove its listener, so a reused page
            // view doesn't keep the previous entry's link.
            title.setText("");
            more.setVisibility(View.GONE);
            more.setOnClickListener(null);
        }

        // A non-empty note name is shown in place of the nickname.
        holder.setText(R.id.name, TextUtils.isEmpty(data.nickname_mynotes) ? data.nickname : data.nickname_mynotes);
        holder.setText(R.id.content, data.value);

        FrescoUtil.load(data.avatar_url, head);
        head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WillUriRouter.startAct(context, "com.calvoria.setting.personaldata.PersonInfoActivity",
                        new StartPersonalInfoActivity(data.user_id));
            }
        });
    }
}
