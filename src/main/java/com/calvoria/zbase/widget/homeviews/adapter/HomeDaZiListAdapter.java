/*
 * Feeds a horizontal strip of people cards whose data is repeated several times so the list can
 * appear to loop. setLoopData copies the given list recycleCount times into the adapter and keeps
 * the length of one copy in mRealCount. getRealItemCount reports that length and getLoopItemCount
 * the adapter's full item count, while getStepPx returns the margin_98 dimension in pixels. Each
 * holder shows a picture, one tag, a name and an age-and-distance line, and a click opens the
 * find-friend screen.
 */
package com.calvoria.zbase.widget.homeviews.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.CardPersonBean;
import com.calvoria.zbase.data.StartFindNewFriendActivity;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.NumberUtils;
import com.calvoria.zbase.utils.WillUriRouter;

import java.util.ArrayList;
import java.util.List;

public class HomeDaZiListAdapter extends RecyclerArrayAdapter<CardPersonBean> {
    /**
     * Length of one copy from the last setLoopData call; it is 0 after a call with a null or empty
     * list.
     */
    private int mRealCount = 0;
    public HomeDaZiListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new RungroupNoticeListViewHolder(parent);
    }

    public  int getLoopItemCount(){
        return getItemCount();
    }

    public  int getRealItemCount(){
        return mRealCount;
    }

    public  int getStepPx(){
        return getContext().getResources().getDimensionPixelSize(R.dimen.margin_98);
    }

    public void setLoopData(List<CardPersonBean> datas, int recycleCount) {
        clear();
        mRealCount = 0;
        if (datas == null || datas.isEmpty()) {
            return;
        }
        // With 3 people and recycleCount 4 the adapter holds 12 entries in the order 1,2,3,1,2,3
        // and so on; a recycleCount of 0 leaves it empty while mRealCount still becomes 3.
        List<CardPersonBean> list = new ArrayList<>(datas.size() * recycleCount);
        for (int i = 0; i < recycleCount; i++) {
            list.addAll(datas);
        }
        addAll(list);
        mRealCount = datas.size();
    }

    public class RungroupNoticeListViewHolder extends BaseViewHolder<CardPersonBean> {
        private ImageView ivPic;
        private TextView tvLevel;
        private TextView tvName;
        private TextView tvAge;
        public RungroupNoticeListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_home_dazi_list);
            ivPic = $(R.id.ivPic);
            tvLevel = $(R.id.tvLevel);
            tvName = $(R.id.tvName);
            tvAge = $(R.id.tvAge);
        }

        @Override
        public void setData(CardPersonBean data) {
            super.setData(data);
            GlideUtils.loadRoundImageView(getContext(), ivPic, data.logo,8);
            // The tag prefers type_name and falls back to the first entry of interests; it is
            // hidden only when both are missing.
            if (TextUtils.isEmpty(data.type_name) && (data.interests==null || data.interests.size() <=0)) {
                tvLevel.setVisibility(View.GONE);
            }else {
                if (!TextUtils.isEmpty(data.type_name)) {
                    tvLevel.setText(data.type_name);
                }else {
                    tvLevel.setText(data.interests.get(0));
                }
                tvLevel.setVisibility(View.VISIBLE);
            }
            tvName.setText(data.nickname + "");
            // Age shows only when strictly between 0 and 80, and distance jl only when strictly
            // between 0 and 10000. The dot goes in only after an age, so age 25 with jl 3 gives
            // age, dot, distance. If both are out of range the line is hidden.
            StringBuilder ageText = new StringBuilder("");
            if (data.age > 0 && data.age < 80) {
                ageText.append(data.age + "岁");
            }
            if (data.jl > 0 && data.jl < 10000) {
                if (!TextUtils.isEmpty(ageText.toString())) {
                    ageText.append("·");
                }
                ageText.append(NumberUtils.stripZero(data.jl) + "km");
            }
            if (TextUtils.isEmpty(ageText.toString())) {
                tvAge.setVisibility(View.GONE);
                tvAge.setText("");
            } else {
                tvAge.setVisibility(View.VISIBLE);
                tvAge.setText(ageText.toString());
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every card opens the same screen with argument 1, and the clicked person is
                    // not passed.
                    StartFindNewFriendActivity startFindNewFriendActivity = new StartFindNewFriendActivity(1);
                    WillUriRouter.startAct(getContext(), "message.findfriend.FindNewFriendActivity", startFindNewFriendActivity);
                }
            });
        }
    }
}
