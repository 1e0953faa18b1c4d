/*
 * Binds each level bean to a grid cell. timeStr is the text, needGray chooses the text color, and
 * the selection flags set by YZLMLevelPopupWindow choose the background. Both ends of a range
 * share one drawable, cells between them use a range drawable, and all other cells get none.
 */
package com.calvoria.zbase.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.ActiveDateListBean;

/**
 * 选择等级 列表
 */
public class YZLMSelectLevelListAdapter extends RecyclerArrayAdapter<ActiveDateListBean> {
    public YZLMSelectLevelListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }

    public class MyViewHolder extends BaseViewHolder<ActiveDateListBean> {
        private TextView tvDate;

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_yzlm_select_level);

            tvDate = $(R.id.tvDate);
        }

        @Override
        public void setData(ActiveDateListBean data) {
            super.setData(data);
            tvDate.setText(data.timeStr);
            if (data.needGray) {
                tvDate.setTextColor(Color.parseColor("#9696A6"));
            } else {
                tvDate.setTextColor(Color.parseColor("#292931"));
            }
            // startFlg and endFlg are checked first, so an endpoint keeps its background even if
            // rangFlg were also set. Resource 0 removes any background left over from a recycled
            // cell.
            if (data.startFlg || data.endFlg) {
                tvDate.setBackgroundResource(R.drawable.bg_77f99b_round99);
            } else if (data.rangFlg) {
                tvDate.setBackgroundResource(R.drawable.bg_active_date_range_selected);
            } else {
                tvDate.setBackgroundResource(0);
            }
        }
    }
}
