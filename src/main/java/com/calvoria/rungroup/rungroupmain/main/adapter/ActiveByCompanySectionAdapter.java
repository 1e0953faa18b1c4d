/*
 * Binds a sectioned list in which each company heading row is followed by its activity rows.
 * convertHead fills the header with the company name and a "more" link, and convert fills each
 * activity card or, for a negative activity_type, an empty placeholder. In convert, activity_type
 * decides which image and text fields show, whether the status badge appears, and where a tap on
 * the card leads. A tap opens either an in-app web page for the activity's jumpurl or, for type
 * 100 when a joined company id is stored in shared preferences, the season activity screen for
 * that company.
 */
package com.calvoria.rungroup.rungroupmain.main.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvoria.find.R;
import com.calvoria.rungroup.rungroupmain.main.bean.ActiveCompanySection;
import com.calvoria.rungroup.rungroupmain.main.bean.MyActivityBean;
import com.calvoria.zbase.data.StartHotActiveActivity;
import com.calvoria.zbase.data.StartRunGroupActiveListActivity;
import com.calvoria.zbase.data.StartSeasonActiveActivity;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.ActiveUtil;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.ScreenUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.imageview.RatioImageView;
import com.calvoria.zbase.widget.webview.WebViewActivity;

import java.util.List;

public class ActiveByCompanySectionAdapter extends BaseSectionQuickAdapter<ActiveCompanySection, BaseViewHolder> {
    public ActiveByCompanySectionAdapter(int layoutResId, int sectionHeadResId, List data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final ActiveCompanySection item) {
        // The activity payload of a content row; header rows are bound by convertHead instead.
        final MyActivityBean data = item.t;
        RelativeLayout rl_Active = helper.getView(R.id.active);
        RatioImageView pic = helper.getView(R.id.pic);
        ScreenUtils.getScreenWidth();
        rl_Active.getPaddingLeft();
        TextView mName = helper.getView(R.id.name);
        TextView time = helper.getView(R.id.time);
        TextView active_type = helper.getView(R.id.active_type);
        TextView state = helper.getView(R.id.state);
        LinearLayout empty = helper.getView(R.id.empty);


        // A negative activity_type marks a placeholder row: only the empty view shows, and the
        // badge and click handling below are skipped.
        if (data.activity_type < 0){
            empty.setVisibility(View.VISIBLE);
            rl_Active.setVisibility(View.GONE);
        }else {
            empty.setVisibility(View.GONE);
            rl_Active.setVisibility(View.VISIBLE);
            // Type 1 uses a stock background picked by bg_style and always shows title, time and a
            // "sport • users" label. For example, sport_type 4 with user_type 2 joins the
            // step-target label to the team label. A sport_type other than 3 or 4 gets the
            // mileage-ranking label, and a user_type other than 2 gets the individual label.
            if (data.activity_type == 1) {
                GlideUtils.loadRoundImageView(rl_Active.getContext(), pic, ActiveUtil.getBg(data.bg_style), 8);
                mName.setText(data.title);
                time.setText("活动时间：" + data.start_time + "-" + data.end_time);
                String sportType = "";
                if (data.sport_type == 3) {
                    sportType = "步数排位";
                } else if (data.sport_type == 4) {
                    sportType = "步数达标";
                } else {
                    sportType = "里程排位";
                }
                String users = "";
                if (data.user_type == 2) {
                    users = "团队赛";
                } else {
                    users = "个人赛";
                }
                active_type.setText(sportType + " • " + users);
                mName.setVisibility(View.VISIBLE);
                time.setVisibility(View.VISIBLE);
                active_type.setVisibility(View.VISIBLE);
            } else {
                // Other non-negative types show the logo. The text lines appear only when
                // is_show_activity_type_new is 1, with show_activity_type_new as the type label.
                GlideUtils.loadRoundImageView(rl_Active.getContext(), pic, data.logo, 8);
                if (data.is_show_activity_type_new == 1) {
                    mName.setText(data.title);
                    time.setText("活动时间：" + data.start_time + "-" + data.end_time);
                    active_type.setText(data.show_activity_type_new + "");
                    mName.setVisibility(View.VISIBLE);
                    time.setVisibility(View.VISIBLE);
                    active_type.setVisibility(View.VISIBLE);
                } else {
                    mName.setVisibility(View.GONE);
                    time.setVisibility(View.GONE);
                    active_type.setVisibility(View.GONE);
                }
            }

            // Types 99 and 100 hide the status badge; every other type shows it, with status 0 as
            // not started, 1 as in progress, and any other value as ended.
            if (data.activity_type == 99) {
                state.setVisibility(View.GONE);
            } else if (data.activity_type == 100) {
                state.setVisibility(View.GONE);
            } else {
                state.setVisibility(View.VISIBLE);
                if (data.status == 0) {
                    state.setText("待开始");
                    state.setTextColor(Color.parseColor("#FFFFFF"));
                    state.setBackgroundResource(R.drawable.bg_active_list_unstart);
                } else if (data.status == 1) {
                    state.setText("进行中");
                    state.setTextColor(Color.parseColor("#FFFFFF"));
                    state.setBackgroundResource(R.drawable.bg_active_list_start);
                } else {
                    state.setText("已结束");
                    state.setTextColor(Color.parseColor("#DDDDDD"));
                    state.setBackgroundResource(R.drawable.bg_active_list_end);
                }
            }

            rl_Active.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // FastClickUtils drops a tap that follows the previous one too closely, so a
                    // quick double tap does not open the page twice.
                    if (FastClickUtils.isFastClick()) {
                        return;
                    }
                    // Positive types other than 99 and 100 open jumpurl and pass the company id as
                    // text. Types 0 and 99 fall through to the last branch, which passes an empty
                    // company id.
                    if (data.activity_type > 0 && data.activity_type != 99 && data.activity_type != 100) {
                        WebViewActivity.startFromInside(rl_Active.getContext(), data.jumpurl, data.bg_color, data.companyid + "");
                    } else if (data.activity_type == 100){
                        // The default is 0 when no id was stored, and only a positive id counts as
                        // joined; otherwise type 100 falls back to its web page with an empty
                        // company id.
                        int joinedCompanyId = SharedPreferencesUtil.getInstance().getInt("JOIN_COMPANY_ID", 0);
                        if (joinedCompanyId > 0) {
                            WillUriRouter.startAct(rl_Active.getContext(), "com.calvoria.rungroup.rungroupmain.main.SeasonActiveActivity",
                                    new StartSeasonActiveActivity(joinedCompanyId));
                        } else {
                            WebViewActivity.startFromInside(rl_Active.getContext(), data.jumpurl, data.bg_color, "");
                        }
                    }  else {
                        WebViewActivity.startFromInside(rl_Active.getContext(), data.jumpurl, data.bg_color, "");
                    }
                }
            });
        }
    }
    @Override
    public void convertHead(BaseViewHolder helper, final ActiveCompanySection item) {
        TextView name = helper.getView(R.id.name);
        TextView moreActivity = helper.getView(R.id.moreActivity);
        name.setText(item.companyBean.company_name);
        // The more link shows only when the company has over three activities, so a count of 4
        // shows it and 3 hides it; the listener is attached either way.
        if (item.companyBean.activity_count > 3) {
            moreActivity.setVisibility(View.VISIBLE);
        } else {
            moreActivity.setVisibility(View.GONE);
        }
        moreActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A positive company id opens that company's activity list; an id of 0 or below
                // opens the hot activity list instead.
                if (item.companyBean.id > 0) {
                    WillUriRouter.startAct(name.getContext(), "com.calvoria.rungroup.rungroupmain.main.RunGroupActiveListActivity",
                            new StartRunGroupActiveListActivity(item.companyBean.id));
                } else {
                    WillUriRouter.startAct(name.getContext(), "com.calvoria.rungroup.rungroupmain.main.HotActiveListActivity",
                            new StartHotActiveActivity());
                }
            }
        });
    }
}
