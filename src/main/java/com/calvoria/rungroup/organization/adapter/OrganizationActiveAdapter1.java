/*
 * Renders activity rows with an image, a title, a date range and a status badge. Tapping a row
 * opens the activity's jumpurl in the in-app web view, passing the activity's background colour.
 */
package com.calvoria.rungroup.organization.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.OrganizationActiveBean;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.widget.webview.WebViewActivity;

public class OrganizationActiveAdapter1 extends RecyclerArrayAdapter<OrganizationActiveBean> {

    public OrganizationActiveAdapter1(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }

    public class MyViewHolder extends BaseViewHolder<OrganizationActiveBean> {
        private ImageView ivPic = $(R.id.ivPic);
        private TextView tvStatus = $(R.id.tvStatus);
        private TextView tvTitle = $(R.id.tvTitle);
        private TextView tvTime = $(R.id.tvTime);

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_organization_active1);
        }

        @Override
        public void setData(OrganizationActiveBean data) {
            super.setData(data);
            GlideUtils.loadRoundImageView(getContext(), ivPic, data.logo, 8);
            tvTitle.setText(data.title);
            // Both timestamps go through TimeUtils.mil2YMD and are joined with a wave dash.
            tvTime.setText(TimeUtils.mil2YMD(data.start_time_int) + "～" + TimeUtils.mil2YMD(data.end_time_int));
            // Status 1 is not started, 2 is in progress and 3 is ended, each with its own badge
            // background.
            int startstatus = data.startstatus;
            if (startstatus == 1) {
                tvStatus.setBackgroundResource(R.drawable.bg_org_active_list_unstart);
                tvStatus.setText("未开始");
            } else if (startstatus == 2) {
                tvStatus.setBackgroundResource(R.drawable.bg_org_active_list_start);
                tvStatus.setText("进行中");
            } else if (startstatus ==3) {
                tvStatus.setBackgroundResource(R.drawable.bg_org_active_list_end);
                tvStatus.setText("已结束");
            }else{
                // Any other status clears both the background (resource 0) and the text, so a
                // recycled row shows no stale badge.
                tvStatus.setBackgroundResource(0);
                tvStatus.setText("");
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // bg_color is passed to the web view along with the address.
                    WebViewActivity.startFromInside(getContext(), data.jumpurl, data.bg_color, "");
                }
            });
        }
    }
}
