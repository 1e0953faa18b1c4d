/*
 * Shows apply-limit options in a recycler list, one row per ApplyLimitListBean. Each row has a
 * title, an optional explanation and a selected or unselected icon. The adapter only creates
 * MyHolder rows, and every per-item display rule lives in MyHolder.setData.
 */
package com.calvoria.rungroup.rungroupmain.manage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.ApplyLimitListBean;

public class ApplyLimitAdapter extends RecyclerArrayAdapter<ApplyLimitListBean> {
    public ApplyLimitAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(parent);
    }

    public static class MyHolder extends BaseViewHolder<ApplyLimitListBean> {
        private TextView tvTitle;
        private TextView tvContent;
        private ImageView ivSelect;
        public MyHolder(ViewGroup parent) {
            super(parent, R.layout.item_apply_limit);
            tvTitle=$(R.id.tvTitle);
            tvContent=$(R.id.tvContent);
            ivSelect=$(R.id.ivSelect);
        }

        @Override
        public void setData(ApplyLimitListBean data) {
            super.setData(data);
            tvTitle.setText(data.title);
            // An empty or null explanation hides the content line, so the row collapses to its
            // title.
            if (TextUtils.isEmpty(data.explain)) {
                tvContent.setVisibility(View.GONE);
            } else {
                tvContent.setVisibility(View.VISIBLE);
            }
            tvContent.setText(data.explain);
            // A type of 1 shows the black selected icon; any other value shows the grey unselected
            // one.
            if (data.type == 1) {
                ivSelect.setImageResource(R.drawable.icon_black_selected);
            } else {
                ivSelect.setImageResource(R.drawable.icon_noselected_gray);
            }
            // The item with id 128 is dimmed to half opacity while its dept_sum is 0. For example,
            // dept_sum 0 gives alpha 0.5 and dept_sum 3 gives alpha 1.
            if (data.id == 128) {
                if (data.dept_sum == 0) {
                    tvTitle.setAlpha(0.5f);
                    tvContent.setAlpha(0.5f);
                    ivSelect.setAlpha(0.5f);
                } else {
                    tvTitle.setAlpha(1f);
                    tvContent.setAlpha(1f);
                    ivSelect.setAlpha(1f);
                }
            } else {
                // Every other item is set back to full opacity, because a recycled holder may
                // still carry 0.5 alpha from a row that was dimmed earlier.
                tvTitle.setAlpha(1f);
                tvContent.setAlpha(1f);
                ivSelect.setAlpha(1f);
            }
        }
    }
}
