/*
 * Compact variant of the team list that binds only the team logo into item_my_team_list2. It has
 * no name, type label, manage icon or margin handling, so nothing depends on item position. Click
 * routing by type and status matches MyTeamListAdapter, so a change to one usually has to be
 * repeated in the other.
 */
package com.calvoria.zbase.mine;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.TeamListBean;
import com.calvoria.zbase.data.StartMiniClubInfoActivity;
import com.calvoria.zbase.data.StartMiniClubStateActivity;
import com.calvoria.zbase.data.StartRunGroupDetailActivity;
import com.calvoria.zbase.net.WebViewUrls;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.webview.WebViewActivity;

public class MyTeamListAdapter2 extends RecyclerArrayAdapter<TeamListBean> {
    public MyTeamListAdapter2(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyTeamListViewHolder(parent);
    }

    /**
     * The holder only looks up the logo view, since the compact layout is bound to nothing else.
     */
    public class MyTeamListViewHolder extends BaseViewHolder<TeamListBean> {

        private ImageView ivLogo;

        public MyTeamListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_my_team_list2);
            ivLogo = $(R.id.ivLogo);
        }

        @Override
        public void setData(final TeamListBean data) {
            super.setData(data);

            // Uses a corner value of 9 rather than the 8 used by the full list, with the same 1f
            // border and grey colour.
            GlideUtils.loadRoundImageViewWithBorder(getContext(), ivLogo, data.logo, 9, 1f, Color.parseColor("#e1e1e6"));

            // Type 1 goes to run group detail, types 2, 3, 5 and 6 go to the club home when status
            // is 2 or else to the state screen, type 4 goes to a web page, and any other type
            // ignores the click.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.type == 1) { //单位
                        WillUriRouter.startAct(getContext(), "com.calvoria.rungroup.rungroupmain.main.RunGroupDetailActivity",
                                new StartRunGroupDetailActivity(data.id));
                    }

                    if (data.type == 2 || data.type == 3 || data.type == 5 || data.type == 6) {//俱乐部、协会、品牌、动场
                        if (data.status == 2) { //状态为2 进俱乐部首页
                            WillUriRouter.startAct(getContext(), "com.calvoria.rungroup.miniclub.MiniClubInfoActivity",
                                    new StartMiniClubInfoActivity(data.id));
                        } else {//非2---看状态页面
                            // For a non-active entity, maps type to the state screen's kind: 2
                            // gives mini_club, 3 match, 6 venue, and 5 falls through to brand.
                            String itemType = "mini_club";
                            if (data.type == 2) {
                                itemType = "mini_club";
                            } else if (data.type == 3) {
                                itemType = "match";
                            } else if (data.type == 6) {
                                itemType = "venue";
                            }else {
                                itemType = "brand";
                            }

                            WillUriRouter.startAct(getContext(), "com.calvoria.rungroup.miniclub.MiniClubStateActivity",
                                    new StartMiniClubStateActivity(data.id, itemType));
                        }
                    }

                    // The web address is URL_PINPAI_SHOP with the team id appended directly.
                    if (data.type == 4) {
                        WebViewActivity.startFromInside(getContext(), WebViewUrls.URL_PINPAI_SHOP + data.id, "", "");
                    }
                }
            });
        }
    }
}
