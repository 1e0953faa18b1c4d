/*
 * Binds TeamListBean items into item_my_team_list cards, each showing a rounded bordered logo, the
 * name, a type label and a manage icon on teams where is_my is 1. The adapter only creates
 * MyTeamListViewHolder, and that holder's setData does all of the binding, the per-position
 * margins and the click routing. Margins depend on the adapter's item count, so each bind reads
 * getCount() and getDataPosition().
 */
package com.calvoria.zbase.mine;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

public class MyTeamListAdapter extends RecyclerArrayAdapter<TeamListBean> {
    public MyTeamListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyTeamListViewHolder(parent);
    }

    /**
     * Holder fields are looked up once in the constructor and then reused for every item this view
     * is recycled to.
     */
    public class MyTeamListViewHolder extends BaseViewHolder<TeamListBean> {

        private TextView tvType;
        private ImageView ivLogo;
        private TextView tvName;
        private ImageView ivManage;

        public MyTeamListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_my_team_list);
            tvType = $(R.id.tvType);
            ivLogo = $(R.id.ivLogo);
            tvName = $(R.id.tvName);
            ivManage = $(R.id.ivManage);
        }

        @Override
        public void setData(final TeamListBean data) {
            super.setData(data);

            tvName.setText(data.name);
            // Corner value 8 here differs from the 9 the compact adapter uses for the same logo.
            GlideUtils.loadRoundImageViewWithBorder(getContext(), ivLogo, data.logo, 8, 1f, Color.parseColor("#e1e1e6"));

            // Maps the numeric type to a label; 4 and any other unlisted value get an empty
            // string, which also clears text left over from a recycled item.
            int type = data.type;
            if (type == 1) {
                tvType.setText("单位");
            } else if (type == 2) {
                tvType.setText("俱乐部");
            } else if (type == 3) {
                tvType.setText("协会");
            } else if (type == 5) {
                tvType.setText("品牌");
            } else if (type == 6) {
                tvType.setText("动场");
            } else {
                tvType.setText("");
            }

            // GONE rather than INVISIBLE, so the icon takes no space on teams the user does not
            // own.
            if (data.is_my==1)
                ivManage.setVisibility(View.VISIBLE);
            else
                ivManage.setVisibility(View.GONE);

            // Every branch sets both margins because holders are reused across positions. With 3
            // items, position 0 gets margin_14 left and margin_4 right, position 1 gets 0 left and
            // margin_4 right, and position 2 gets 0 left and margin_14 right; a lone item gets
            // margin_14 left and 0 right.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (getCount()>1) {
                if (getDataPosition() == 0) {
                    params.leftMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_14);
                    params.rightMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_4);
                }else if (getDataPosition() == getCount() - 1) {
                    params.leftMargin = 0;
                    params.rightMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_14);
                } else{
                    params.leftMargin = 0;
                    params.rightMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_4);
                }
            }else {
                params.leftMargin = getContext().getResources().getDimensionPixelSize(R.dimen.margin_14);
                params.rightMargin = 0;
            }


            // The three type checks below do not overlap: 1 opens the run group detail screen, 2,
            // 3, 5 and 6 go to a club screen chosen by status, 4 opens a web page, and any other
            // type does nothing on click.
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
                            // Tells the state screen which kind of entity it shows: 2 gives
                            // mini_club, 3 match, 6 venue, and the remaining type reaching here,
                            // 5, gives brand.
                            String itemType = "mini_club";
                            if (data.type == 2) {
                                itemType = "mini_club";
                            } else if (data.type == 3) {
                                itemType = "match";
                            }else if (data.type == 6) {
                                itemType = "venue";
                            } else {
                                itemType = "brand";
                            }

                            WillUriRouter.startAct(getContext(), "com.calvoria.rungroup.miniclub.MiniClubStateActivity",
                                    new StartMiniClubStateActivity(data.id, itemType));
                        }
                    }

                    // Type 4 has an empty label above but is the only type routed to a web page,
                    // addressed by appending the id to URL_PINPAI_SHOP.
                    if (data.type == 4) {
                        WebViewActivity.startFromInside(getContext(), WebViewUrls.URL_PINPAI_SHOP + data.id, "", "");
                    }
                }
            });
        }
    }
}
