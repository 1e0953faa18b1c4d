/*
 * Binds one GoldsDataBean into the item_history_integral_gold row, showing the message, the date
 * and a signed, colored amount. The status given by the adapter picks the mode: status 3 shows a
 * cash price without the gold icon, and any other status shows a gold count with the icon.
 */
package com.calvoria.will.mine.wallet.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.will.R;
import com.calvoria.will.mine.wallet.bean.GoldsDataBean;

public class GoldsHistoryViewHolder extends BaseViewHolder<GoldsDataBean> {
    /**
     * These initializers run after the super constructor has inflated the layout, so the $ lookups
     * find their views.
     */
    private TextView tv_name = $(R.id.tv_name);
    private TextView mTvSportDate = $(R.id.tv_sport_date);
    private TextView mTvSportAward = $(R.id.tv_award);
    private ImageView icon = $(R.id.icon);
    private int status;


    public GoldsHistoryViewHolder(ViewGroup parent, int status) {
        super(parent, R.layout.item_history_integral_gold);
        this.status = status;
    }

    @Override
    public void setData(GoldsDataBean data) {
        tv_name.setText(data.msg);
        mTvSportDate.setText(data.created_at);
        // For status 3, a price of 12 shows as "+12" in orange. The icon is hidden here and turned
        // back on in the other branch, because recycled rows keep the previous row's visibility.
        if (status == 3) {
            mTvSportAward.setTextColor(Color.parseColor("#DF8946"));
            mTvSportAward.setText("+" + data.price);
            icon.setVisibility(View.GONE);
        } else {
            icon.setVisibility(View.VISIBLE);
            icon.setImageResource(R.drawable.icon_small_gold);
            // An add_type of 1 shows num with a plus in orange. Any other value shows it with a
            // minus in color_292931, so num 50 becomes "-50".
            if (data.add_type == 1) {
                mTvSportAward.setTextColor(Color.parseColor("#DF8946"));
                mTvSportAward.setText("+" + data.num);
            } else {
                mTvSportAward.setTextColor(ContextCompat.getColor(getContext(), R.color.color_292931));
                mTvSportAward.setText("-" + data.num);
            }
        }
    }
}
