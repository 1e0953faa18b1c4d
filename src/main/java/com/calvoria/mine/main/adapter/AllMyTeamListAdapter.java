/*
 * Binds the user's teams into rows showing a logo, a name, a type label, a count line, a review
 * badge, a follow button and a nested child list. The adapter holds one follow-click listener,
 * given at construction, and each row's view holder reads it when its follow button is tapped. The
 * holder's setData does all the binding. It decides the review badge before the follow button
 * because, for most types, the follow button is hidden whenever the badge is showing. For brand
 * rows the nested list holds goods; for every other type it holds a single activity.
 */
package com.calvoria.mine.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.mine.R;
import com.calvoria.zbase.bean.ClubNewGoodsBean;
import com.calvoria.zbase.bean.MiniClubActiveListBean;
import com.calvoria.zbase.data.AllMyTeamBean;
import com.calvoria.zbase.miniclub.HotMiniClubListActiveAdapter;
import com.calvoria.zbase.miniclub.HotMiniClubListGoodsAdapter;
import com.calvoria.zbase.utils.GlideUtils;

import java.util.List;

/**
 * 进入球队的列表
 */
public class AllMyTeamListAdapter extends RecyclerArrayAdapter<AllMyTeamBean> {

    /**
     * May be null; the click handler checks for null before calling it, so a tap then does
     * nothing.
     */
    private OnFollowClickListener mOnFollowClickListener;

    /**
     * Receives the row's data position, read at click time, together with the bean bound to that
     * row.
     */
    public interface OnFollowClickListener {
        void onFollowClick(int position, AllMyTeamBean data);
    }


    public AllMyTeamListAdapter(Context context, OnFollowClickListener onFollowClickListener) {
        super(context);
        mOnFollowClickListener = onFollowClickListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The adapter has one row layout, so viewType is ignored.
        return new MyTeamListViewHolder(parent);
    }

    public class MyTeamListViewHolder extends BaseViewHolder<AllMyTeamBean> {

        private ImageView ivLogo;
        private TextView tvType;
        private TextView tvName;
        private TextView tvContent;
        private TextView tvState;
        private RecyclerView rvChildList;

        private TextView tvCompanyState;

        private ImageView ivManage;

        public MyTeamListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_all_my_team_list);
            ivLogo = $(R.id.ivLogo);
            tvType = $(R.id.tvType);
            tvName = $(R.id.tvName);
            tvContent = $(R.id.tvContent);
            tvState = $(R.id.tvState);
            rvChildList = $(R.id.rvChildList);
            tvCompanyState = $(R.id.tvCompanyState);

            ivManage = $(R.id.ivManage);
        }


        @Override
        public void setData(AllMyTeamBean data) {
            super.setData(data);
            // The logo is cropped to a circle with a 1-unit light grey border.
            GlideUtils.loadCircleWithBorder(getContext(), ivLogo, data.logo, 1, Color.parseColor("#e1e1e1"));
            tvName.setText(data.name);

            // Both branches set visibility because holders are recycled, and a row must not keep
            // the manage icon left by an earlier bean.
            if (data.is_my == 1) {
                ivManage.setVisibility(View.VISIBLE);
            } else {
                ivManage.setVisibility(View.GONE);
            }

            // Status codes mean different things per type. For company, status 0 shows the orange
            // pending badge. For every other type, 1 shows the pending badge and 3 shows the red
            // rejected badge. Any other status hides the badge.
            if (data.type.equals("company")) {
                if (data.status == 0) {
                    tvCompanyState.setVisibility(View.VISIBLE);
                    tvCompanyState.setBackgroundResource(R.drawable.bg_ff7d22_round99);
                    tvCompanyState.setText("审核中");
                } else {
                    tvCompanyState.setVisibility(View.GONE);
                }
            } else {
                if (data.status == 1) {
                    tvCompanyState.setVisibility(View.VISIBLE);
                    tvCompanyState.setBackgroundResource(R.drawable.bg_ff7d22_round99);
                    tvCompanyState.setText("审核中");
                } else if (data.status == 3) {
                    tvCompanyState.setVisibility(View.VISIBLE);
                    tvCompanyState.setBackgroundResource(R.drawable.bg_f54b45_round99);
                    tvCompanyState.setText("审核未通过");
                } else {
                    tvCompanyState.setVisibility(View.GONE);
                }
            }

            // connect stays empty for unlisted types, so their count line starts directly with the
            // number.
            String connect = "";
            String descTxt = "";

            if (data.type.equals("company")) {
                // Company rows never show the follow button, whatever their review status.
                tvState.setVisibility(View.GONE);
                tvType.setText("单位");
                connect = "成员";
            } else if (data.type.equals("mini_club")) {
                // For this and the next three types, the follow button appears only when no review
                // badge is showing. For example, a venue with status 3 shows the rejected badge
                // and no follow button.
                if (tvCompanyState.getVisibility() == View.VISIBLE) {
                    tvState.setVisibility(View.GONE);
                } else {
                    tvState.setVisibility(View.VISIBLE);
                }
                tvType.setText("俱乐部");
                connect = "成员";
            } else if (data.type.equals("match")) {
                if (tvCompanyState.getVisibility() == View.VISIBLE) {
                    tvState.setVisibility(View.GONE);
                } else {
                    tvState.setVisibility(View.VISIBLE);
                }
                tvType.setText("协会");
                connect = "粉丝";
            } else if (data.type.equals("venue")) {
                if (tvCompanyState.getVisibility() == View.VISIBLE) {
                    tvState.setVisibility(View.GONE);
                } else {
                    tvState.setVisibility(View.VISIBLE);
                }
                tvType.setText("动场");
                connect = "搭子";
            } else if (data.type.equals("brand")) {
                if (tvCompanyState.getVisibility() == View.VISIBLE) {
                    tvState.setVisibility(View.GONE);
                } else {
                    tvState.setVisibility(View.VISIBLE);
                }
                tvType.setText("品牌");
                connect = "粉丝";
            } else {
                // Shop rows follow through followMerchant in MyTeamActivity; other types offer none.
                tvState.setVisibility(data.type.equals("shop") && tvCompanyState.getVisibility() != View.VISIBLE
                        ? View.VISIBLE : View.GONE);
                tvType.setText("");
            }

            // An empty or null desc adds nothing. Otherwise a separator is placed first: connect
            // "成员", user_count 12 and desc "abc" give "成员12 | abc".
            if (!TextUtils.isEmpty(data.desc)) {
                descTxt = " | " + data.desc;
            }

            tvContent.setText(connect + data.user_count + descTxt);

            // A new child adapter and layout manager are created on every bind, so a recycled
            // holder never keeps the other type's child list. Brand goods scroll horizontally.
            if (data.type.equals("brand")) {
                List<ClubNewGoodsBean.ClubNewGoodsListBean> goods_info = data.goods_info;
                if (goods_info != null && goods_info.size() > 0) {
                    rvChildList.setVisibility(View.VISIBLE);
                    RecyclerArrayAdapter<ClubNewGoodsBean.ClubNewGoodsListBean> brandGoodsAdapter = new HotMiniClubListGoodsAdapter(getContext());
                    rvChildList.setAdapter(brandGoodsAdapter);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                    layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                    rvChildList.setLayoutManager(layoutManager);
                    brandGoodsAdapter.addAll(data.goods_info);
                } else {
                    rvChildList.setVisibility(View.GONE);
                }
            } else {
                List<MiniClubActiveListBean> activity_info = data.activity_info;
                if (activity_info != null && activity_info.size() > 0) {
                    // Non-brand rows show their activity in a vertical list.
                    RecyclerArrayAdapter<MiniClubActiveListBean> brandGoodsAdapter = new HotMiniClubListActiveAdapter(getContext(), 29);
                    rvChildList.setAdapter(brandGoodsAdapter);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                    layoutManager.setOrientation(RecyclerView.VERTICAL);
                    rvChildList.setLayoutManager(layoutManager);
                    // Only the first activity is added, however many the list holds.
                    brandGoodsAdapter.add(data.activity_info.get(0));
                    rvChildList.setVisibility(View.VISIBLE);
                } else {
                    rvChildList.setVisibility(View.GONE);
                }
            }


            //0-未关注，1-已关注
            if (data.is_join == 1) {
                // The text and colours are set even when the button is hidden, so the button is
                // already styled if a later bind makes it visible.
                tvState.setText("已关注");
                tvState.setBackgroundResource(com.calvoria.setting.R.drawable.stoke_292931_99);
                tvState.setTextColor(ContextCompat.getColor(getContext(), com.calvoria.setting.R.color.color_292931));
            } else {
                tvState.setText("关注");
                tvState.setBackgroundResource(com.calvoria.setting.R.drawable.bg_292931_round99);
                tvState.setTextColor(ContextCompat.getColor(getContext(), com.calvoria.setting.R.color.color_77F99B));
            }

            // A new listener replaces the old one on each bind. It captures this bind's bean, but
            // it reads the position only when the button is clicked.
            tvState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnFollowClickListener != null) {
                        mOnFollowClickListener.onFollowClick(getDataPosition(), data);
                    }
                }
            });
        }
    }
}
