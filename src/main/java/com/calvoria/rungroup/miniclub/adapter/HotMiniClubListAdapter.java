/*
 * Renders a list of clubs. Each row shows a bordered logo, the club name and a summary line. For
 * type 6 the summary holds location, distance and open state; for other types it holds the
 * description. Each row also has a follow button and an optional nested list: goods for types 4
 * and 5, activities for every other type. A follow tap is not handled here. It goes to the
 * OnStateClickListener given at construction, with the row's data position, club id and the
 * is_join value from the last bind. The caller decides how to change the follow state and must
 * rebind the row to refresh the button.
 */
package com.calvoria.rungroup.miniclub.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.ClubNewGoodsBean;
import com.calvoria.zbase.bean.HotMiniClubListBean;
import com.calvoria.zbase.bean.MiniClubActiveListBean;
import com.calvoria.zbase.miniclub.HotMiniClubListActiveAdapter;
import com.calvoria.zbase.miniclub.HotMiniClubListGoodsAdapter;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.NumberUtils;

import java.util.List;

public class HotMiniClubListAdapter extends RecyclerArrayAdapter<HotMiniClubListBean> {

    /**
     * May be null; the click handler checks it before calling, so a null listener just makes the
     * follow button do nothing.
     */
    private OnStateClickListener onStateClickListener;

    public interface OnStateClickListener {
        /**
         * The is_join passed is the value from when the row was last bound; 1 means the button
         * currently reads as followed.
         */
        void onFollowClick(int position,int id, int is_join);
    }


    public HotMiniClubListAdapter(Context context,  OnStateClickListener l) {
        super(context);
        onStateClickListener = l;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new HotMiniClubListViewHolder(parent);
    }


    public class HotMiniClubListViewHolder extends BaseViewHolder<HotMiniClubListBean> {

        private ImageView ivLogo;
        private TextView tvState, tvContent, tvTitle,tvJL,tvCGState;
        private RecyclerView rvChildList;


        public HotMiniClubListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_hot_miniclub_layout);
            ivLogo = $(R.id.ivLogo);
            tvTitle = $(R.id.tvTitle);
            tvState = $(R.id.tvState);
            tvContent = $(R.id.tvContent);
            tvJL = $(R.id.tvJL);
            tvCGState = $(R.id.tvCGState);
            rvChildList = $(R.id.rvChildList);
        }

        @Override
        public void setData(HotMiniClubListBean data) {
            super.setData(data);

            GlideUtils.loadRoundImageViewWithBorder(getContext(), ivLogo, data.logo, 5, 1f, Color.parseColor("#292931"));
            tvTitle.setText(data.name);

            // Every row's summary starts with the formatted fan count, and the branches below
            // append to it.
            String content = "粉丝" + NumberUtils.fansCountFormatStr(data.user_count);

            if (data.type == 6) {
                //粉丝数 · 城市区域 · 地址 · 距离 · 营业状态（营业中、休息中）
                float distance = data.jl;
                // Distance text: jl of 0.05 gives "·0.1km 〡" and jl of 2.3 gives "·2.3km〡". A jl
                // of zero or less drops the distance and leaves only "〡". A jl of exactly 0.1f
                // takes the else branch, because the float widens to slightly more than the double
                // 0.1; it prints "·0.1km〡" without the space.
                String distanceStr = "";
                if (distance > 0) {
                    if (distance <= 0.1) {
                        distanceStr = "·0.1km 〡";
                    } else {
                        distanceStr = "·" + data.jl + "km〡";
                    }
                } else {
                    distanceStr = "〡";
                }

                String operateState = "";

                // Assumes open_ing is present for type 6 rows; do_status 1 reads as open, any
                // other value as resting.
                if (data.open_ing.do_status == 1) {
                    operateState = "营业中";
                } else {
                    operateState = "休息中";
                }
                // Example result: fan count, then "〡", area, "·", address, "·2.3km〡" and "营业中".
                // Distance and state appear both here and in tvJL and tvCGState.
                content = content + "〡" + data.area + "·" + data.address + distanceStr + operateState;

                tvJL.setVisibility(View.VISIBLE);
                tvCGState.setVisibility(View.VISIBLE);
                tvJL.setText(distanceStr);
                tvCGState.setText(operateState);

            } else {
                content =   content + "〡" + data.desc;
                // These views are hidden explicitly so that a recycled view from a type 6 row does
                // not keep showing the old distance and state.
                tvJL.setVisibility(View.GONE);
                tvCGState.setVisibility(View.GONE);
            }

            tvContent.setText(content);




            // Only is_join equal to 1 shows the outlined followed style; any other value shows the
            // filled follow style.
            if (data.is_join == 1) {
                tvState.setBackgroundResource(R.drawable.stoke_292931_99);
                tvState.setText("已关注");
                tvState.setTextColor(Color.parseColor("#292931"));
            } else {
                tvState.setBackgroundResource(R.drawable.bg_292931_round99);
                tvState.setText("关注");
                tvState.setTextColor(Color.parseColor("#77F99B"));
            }

            // A fresh adapter and layout manager are made on every bind, so a recycled row never
            // shows the previous club's items. Goods scroll horizontally and activities stack
            // vertically.
            if (data.type == 4 || data.type == 5) {
                //横向商品列表
                if (data.goods_info != null && data.goods_info.size() > 0) {
                    rvChildList.setVisibility(View.VISIBLE);
                    RecyclerArrayAdapter<ClubNewGoodsBean.ClubNewGoodsListBean> adapter = new HotMiniClubListGoodsAdapter(getContext());
                    rvChildList.setAdapter(adapter);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    rvChildList.setLayoutManager(linearLayoutManager);
                    adapter.addAll(data.goods_info);
                } else {
                    // Hidden when the list is null or empty, so a recycled row does not show a
                    // stale nested list.
                    rvChildList.setVisibility(View.GONE);
                }


            } else {
                if (data.activity_info != null && data.activity_info.size() > 0) {
                    RecyclerArrayAdapter<MiniClubActiveListBean> adapter = new HotMiniClubListActiveAdapter(getContext(), 28);
                    rvChildList.setAdapter(adapter);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    rvChildList.setLayoutManager(linearLayoutManager);
                    adapter.addAll(data.activity_info);
                    rvChildList.setVisibility(View.VISIBLE);
                } else {
                    rvChildList.setVisibility(View.GONE);
                }
            }


            // Re-set on every bind so the click uses this bind's id and is_join. getDataPosition
            // is read at click time, not at bind time.
            tvState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onStateClickListener != null) {
                        onStateClickListener.onFollowClick(getDataPosition(), data.id, data.is_join);
                    }
                }
            });
        }
    }
}
