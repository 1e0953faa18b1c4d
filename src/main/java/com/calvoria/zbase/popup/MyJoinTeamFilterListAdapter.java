/*
 * Binds each MyJoinListBean to a row showing its name and count, for the list inside
 * MyJoinTeamFilterPopupWindow. Checked rows get one color and a bold font; unchecked rows get
 * another color and the normal font.
 */
package com.calvoria.zbase.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.MyJoinListBean;

/**
 * 加入球队 列表
 */
public class MyJoinTeamFilterListAdapter extends RecyclerArrayAdapter<MyJoinListBean> {
    public MyJoinTeamFilterListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }

    public class MyViewHolder extends BaseViewHolder<MyJoinListBean> {
        private TextView tvName, tvCount;

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_myjoin_team_filter);

            tvName = $(R.id.tvName);
            tvCount = $(R.id.tvCount);
        }

        @Override
        public void setData(MyJoinListBean data) {
            super.setData(data);

            tvName.setText(data.name);
            // Appending an empty string makes the argument a String, so the text overload of
            // setText is used whatever type count has.
            tvCount.setText(data.count + "");
            // Both branches set color and typeface, because a recycled holder would otherwise keep
            // the style of the row it showed before.
            if (data.checked) {
                tvName.setTextColor(Color.parseColor("#292931"));
                tvCount.setTextColor(Color.parseColor("#292931"));
                tvName.setTypeface(Typeface.DEFAULT_BOLD);
                tvCount.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                tvName.setTextColor(Color.parseColor("#656573"));
                tvCount.setTextColor(Color.parseColor("#656573"));
                tvName.setTypeface(Typeface.DEFAULT);
                tvCount.setTypeface(Typeface.DEFAULT);
            }
        }
    }
}
