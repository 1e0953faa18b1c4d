/*
 * Builds the club-switch dialog's outer list, one row per group section (MyJoinListBean). Each row
 * has a header (name, count, side controls) and a nested ChangeRuangroupListAdapter for the
 * section's clubs. Header styling and visibility depend on the admin flag and on whether the
 * section type is "regular_use". Taps on a nested club reach the caller through
 * OnTypeClickListener as a type key plus the club.
 */
package com.calvoria.zbase.widget.dialog.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.MyJoinDetailBean;
import com.calvoria.zbase.bean.MyJoinListBean;

public class ChangeRungroupAdapter extends RecyclerArrayAdapter<MyJoinListBean> {

    private int admin;
    private OnTypeClickListener mOnTypeClickListener;

    public ChangeRungroupAdapter(Context context, int admin, OnTypeClickListener mOnTypeClickListener) {
        super(context);
        this.admin = admin;
        this.mOnTypeClickListener = mOnTypeClickListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChangeRungroupViewHolder(parent);
    }

    public class ChangeRungroupViewHolder extends BaseViewHolder<MyJoinListBean> {
        private TextView tvLine = $(R.id.tvLine);
        private TextView tvName = $(R.id.tvName);
        private TextView tvCount = $(R.id.tvCount);
        private RecyclerView rvlist = $(R.id.rvlist);
        private TextView tv1 = $(R.id.tv1);
        private LinearLayout llRight = $(R.id.llRight);

        public ChangeRungroupViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_chagne_rungroup);

            // The layout manager is set once per holder. Each bind replaces only the adapter.
            rvlist.setLayoutManager(new LinearLayoutManager(getContext()));
        }

        @Override
        public void setData(MyJoinListBean data) {
            super.setData(data);
            // Hides the divider on the first section. It also hides it on the second when the
            // first section is "regular_use". For sections [regular_use, company, organization],
            // the line is hidden at positions 0 and 1 and shown at 2.
            if (getDataPosition() == 0
                    || (getAllData().get(0).type.equals("regular_use") && getDataPosition() == 1)) {
                tvLine.setVisibility(View.GONE);
            } else {
                tvLine.setVisibility(View.VISIBLE);
            }

            // Admin mode hides the count and right-hand controls for all sections. Otherwise only
            // "regular_use" hides them along with tv1. data.type is compared with equals, so it
            // must not be null.
            if (admin == 1) {
                llRight.setVisibility(View.INVISIBLE);
                tvCount.setVisibility(View.INVISIBLE);
            } else {
                if (data.type.equals("regular_use")) {
                    tv1.setVisibility(View.GONE);
                    llRight.setVisibility(View.INVISIBLE);
                    tvCount.setVisibility(View.INVISIBLE);
                } else {
                    tv1.setVisibility(View.VISIBLE);
                    llRight.setVisibility(View.VISIBLE);
                    tvCount.setVisibility(View.VISIBLE);
                }
            }

            // The "regular_use" section is drawn as a lighter sub-panel (12sp grey normal title,
            // tinted background, top padding). Other sections get a 14sp bold title and a
            // transparent background with no padding. Both branches set every property, so
            // recycled holders do not keep the other style.
            if (data.type.equals("regular_use")) {
                tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tvName.setTextColor(Color.parseColor("#656573"));
                tvName.setTypeface(Typeface.DEFAULT);

                rvlist.setBackgroundResource(R.drawable.bg_f7f8fa_10);
                rvlist.setPadding(0, getContext().getResources().getDimensionPixelSize(R.dimen.margin_15), 0, 0);
            } else {
                tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tvName.setTextColor(Color.parseColor("#1D1D27"));
                tvName.setTypeface(Typeface.DEFAULT_BOLD);

                rvlist.setBackgroundResource(R.drawable.trans_bg);
                rvlist.setPadding(0, 0, 0, 0);
            }

            // The section's type is passed down as the nested adapter's clubType, which picks each
            // club's member label and whether its nested list may show.
            RecyclerArrayAdapter<MyJoinDetailBean> adapter = new ChangeRuangroupListAdapter(getContext(), admin, data.type);
            rvlist.setAdapter(adapter);
            adapter.addAll(data.items);
            tvName.setText(data.name);
            tvCount.setText(data.count + "");
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (mOnTypeClickListener != null) {
                        // The key is normally the section type. In the "regular_use" section, it
                        // is the tapped club's own type, so the caller still gets a concrete kind
                        // for clubs grouped there.
                        String type = data.type;
                        if (type.equals("regular_use"))
                            type = adapter.getItem(position).type;
                        mOnTypeClickListener.onTypeClick(type, adapter.getItem(position));
                    }
                }
            });

        }
    }

    /**
     * Receives the type key chosen above and the tapped club. It is called only when a listener
     * was given to the constructor.
     */
    public interface OnTypeClickListener {
        void onTypeClick(String key, MyJoinDetailBean info);
    }
}
