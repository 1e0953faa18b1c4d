/*
 * Renders activity rows with an image, a name, an activity period, an organizer and a status
 * badge. A tap either launches a mini program described by query parameters in jumpurl or opens
 * jumpurl in the in-app web view. Status handling matches the other activity adapter.
 */
package com.calvoria.rungroup.organization.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.OrganizationActiveBean;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.OpenAppUtils;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.URLParamParser;
import com.calvoria.zbase.widget.webview.WebViewActivity;

import java.util.Map;

public class OrganizationActiveAdapter2 extends RecyclerArrayAdapter<OrganizationActiveBean> {

    public OrganizationActiveAdapter2(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }

    public class MyViewHolder extends BaseViewHolder<OrganizationActiveBean> {
        private ImageView ivPic = $(R.id.ivPic);
        private TextView tvStatus = $(R.id.tvStatus);
        private TextView tvName = $(R.id.tvName);
        private TextView tvTime = $(R.id.tvTime);
        private TextView tvBelong = $(R.id.tvBelong);

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_organization_active2);
        }

        @Override
        public void setData(OrganizationActiveBean data) {
            super.setData(data);
            GlideUtils.loadRoundImageView(getContext(), ivPic, data.logo, 8);
            tvName.setText(data.title);
            // The period is a label followed by the two mil2YMD dates joined with a hyphen.
            tvTime.setText("活动时间：" + TimeUtils.mil2YMD(data.start_time_int) + "-" +TimeUtils.mil2YMD(data.end_time_int));
            // An empty or null org_name is shown as "--" after the organizer label.
            tvBelong.setText("主办单位：" + (TextUtils.isEmpty(data.org_name) ? "--" : data.org_name));
            int startstatus = data.startstatus;
            // Status 1 is not started, 2 is in progress and 3 is ended.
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
                // Unknown statuses clear the badge so recycled rows show none.
                tvStatus.setBackgroundResource(0);
                tvStatus.setText("");
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // jumpurl must be non-null here; an address containing "openMiniProgram?" is
                    // treated as a mini-program launch rather than a web page.
                    if (data.jumpurl.contains("openMiniProgram?")) {
                        try {
                            // The query string supplies gh_id and path; when either key is absent,
                            // the lookup yields null and that is passed on as is.
                            Map<String, String> param = URLParamParser.parseQueryString(data.jumpurl);
                            String gh_id = param.get("gh_id");
                            String path = param.get("path");
                            OpenAppUtils.openMiniProgram(getContext(), gh_id, path);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // All other addresses open in the web view with the activity's background
                        // colour.
                        WebViewActivity.startFromInside(getContext(), data.jumpurl, data.bg_color, "");
                    }
                }
            });
        }
    }
}
