/*
 * Binds splash-ad records into list rows. The list-wide status, fixed at construction, decides
 * which action buttons appear and what the first one does. When status is 2, each record's
 * status_code also picks a state icon and text colors. Each row shows the title, the rejection
 * text, a start-to-end time range built from second timestamps, and a thumbnail. Button clicks go
 * to OnOperateListener with the row's data position, and a thumbnail click opens a preview screen
 * through WillUriRouter.
 */
package com.calvoria.rungroup.rungroupmain.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.WillSplashADBean;
import com.calvoria.zbase.data.StartWillSplashADActivity;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.WillUriRouter;

import java.text.SimpleDateFormat;

/**
 * 开屏广告
 */
public class SplashListAdapter extends RecyclerArrayAdapter<WillSplashADBean> {

    /**
     * List-wide mode, set once for the adapter. 1 shows a single "放弃审核" button. 2 shows the state
     * icon and a stop or resume button. Any other value shows edit and delete buttons plus the
     * rejection reason.
     */
    private int status;
    /**
     * May be null; in that case neither button gets a click listener, but the thumbnail click
     * still works.
     */
    private OnOperateListener mOperateListener;

    public SplashListAdapter(Context context, int status, OnOperateListener listener) {
        super(context);
        this.status = status;
        this.mOperateListener = listener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SplashListViewHolder(parent);
    }

    /**
     * Row holder; the views below are looked up once and reused for many records, so setData must
     * reset every visibility and color it depends on.
     */
    public class SplashListViewHolder extends BaseViewHolder<WillSplashADBean> {

        private ImageView ivState = (ImageView) $(R.id.ivState);
        private ImageView ivLink = (ImageView) $(R.id.ivLink);
        private TextView tvTitle = (TextView) $(R.id.tvTopMsg);
        private TextView tvType = (TextView) $(R.id.tvType);
        private TextView tvTime = (TextView) $(R.id.tvTime);
        private TextView tvRefuseDesc = (TextView) $(R.id.tvRefuseDesc);
        private TextView tvBnt1 = (TextView) $(R.id.tvBnt1);
        private TextView tvBnt2 = (TextView) $(R.id.tvBnt2);
        private View line = $(R.id.line);
        private ImageView ivVideoTip = (ImageView) $(R.id.ivVideoTip);
        private TextView tvExtra1 = (TextView) $(R.id.v1);
        private TextView tvExtra2 = (TextView) $(R.id.v2);
        private TextView tvExtra3 = (TextView) $(R.id.v3);
        private TextView tvExtra4 = (TextView) $(R.id.v4);
        private TextView tvExtra5 = (TextView) $(R.id.v5);

        public SplashListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_splash_list);
        }

        @Override
        public void setData(WillSplashADBean data) {
            super.setData(data);

            tvTitle.setText(data.title);

            tvRefuseDesc.setText(data.reject_text);

            // start_time and end_time are in seconds, and multiplying by 1000L makes the product a
            // long, so 1,700,000,000 s becomes 1,700,000,000,000 ms without int overflow; a new
            // formatter is built on each bind.
            String timeStart = TimeUtils.millisToString(data.start_time * 1000L, new SimpleDateFormat("yyyy-MM-dd HH:mm"));
            String timeEnd = TimeUtils.millisToString(data.end_time * 1000L, new SimpleDateFormat("yyyy-MM-dd HH:mm"));

            // Example: "2024-01-01 08:00 至 2024-01-31 23:59", with "至" joining the two ends.
            tvTime.setText(timeStart + " 至 " + timeEnd);

            // 1图片广告，其余为视频广告
            GlideUtils.loadRoundImageView(getContext(), ivLink, data.view_link, 4);

            // Only view_type 1 counts as an image; any other value is treated as video, which
            // shows the play tip and dims the thumbnail to 70% opacity.
            if (data.view_type == 1) {
                ivVideoTip.setVisibility(View.GONE);
                tvType.setText("图片");
                ivLink.setAlpha(1f);
            } else {
                ivVideoTip.setVisibility(View.VISIBLE);
                tvType.setText("视频");
                ivLink.setAlpha(0.7f);
            }

            // The state icon appears only in mode 2. status_code 1, 3 and 4 use the darker
            // 666666/656573 text, while 2 and any unlisted code use the lighter 9696A6; each code
            // has its own icon.
            if (status == 2) {
                ivState.setVisibility(View.VISIBLE);
                if (data.status_code == 1) {
                    ivState.setImageResource(R.drawable.icon_splash_status2);
                    tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                    tvType.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                    tvTime.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                    tvExtra1.setTextColor(ContextCompat.getColor(getContext(), R.color.color_656573));
                    tvExtra2.setTextColor(ContextCompat.getColor(getContext(), R.color.color_656573));
                    tvExtra3.setTextColor(ContextCompat.getColor(getContext(), R.color.color_656573));
                    tvExtra4.setTextColor(ContextCompat.getColor(getContext(), R.color.color_656573));
                    tvExtra5.setTextColor(ContextCompat.getColor(getContext(), R.color.color_656573));
                } else if (data.status_code == 2) {
                    ivState.setImageResource(R.drawable.icon_splash_status3);
                    tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.color_9696A6));
                    tvType.setTextColor(ContextCompat.getColor(getContext(), R.color.color_9696A6));
                    tvTime.setTextColor(ContextCompat.getColor(getContext(), R.color.color_9696A6));
                    tvExtra1.setTextColor(ContextCompat.getColor(getContext(), R.color.color_9696A6));
                    tvExtra2.setTextColor(ContextCompat.getColor(getContext(), R.color.color_9696A6));
                    tvExtra3.setTextColor(ContextCompat.getColor(getContext(), R.color.color_9696A6));
                    tvExtra4.setTextColor(ContextCompat.getColor(getContext(), R.color.color_9696A6));
                    tvExtra5.setTextColor(ContextCompat.getColor(getContext(), R.color.color_9696A6));
                } else if (data.status_code == 3) {
                    ivState.setImageResource(R.drawable.icon_splash_status5);
                    tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                    tvType.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                    tvTime.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                    tvExtra1.setTextColor(ContextCompat.getColor(getContext(), R.color.color_656573));
                    tvExtra2.setTextColor(ContextCompat.getColor(getContext(), R.color.color_656573));
                    tvExtra3.setTextColor(ContextCompat.getColor(getContext(), R.color.color_656573));
                    tvExtra4.setTextColor(ContextCompat.getColor(getContext(), R.color.color_656573));
                    tvExtra5.setTextColor(ContextCompat.getColor(getContext(), R.color.color_656573));
                } else if (data.status_code == 4) {
                    ivState.setImageResource(R.drawable.icon_splash_status4);
                    tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                    tvType.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                    tvTime.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                    tvExtra1.setTextColor(ContextCompat.getColor(getContext(), R.color.color_656573));
                    tvExtra2.setTextColor(ContextCompat.getColor(getContext(), R.color.color_656573));
                    tvExtra3.setTextColor(ContextCompat.getColor(getContext(), R.color.color_656573));
                    tvExtra4.setTextColor(ContextCompat.getColor(getContext(), R.color.color_656573));
                    tvExtra5.setTextColor(ContextCompat.getColor(getContext(), R.color.color_656573));
                } else {
                    ivState.setImageResource(R.drawable.icon_splash_status1);
                    tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.color_9696A6));
                    tvType.setTextColor(ContextCompat.getColor(getContext(), R.color.color_9696A6));
                    tvTime.setTextColor(ContextCompat.getColor(getContext(), R.color.color_9696A6));
                    tvExtra1.setTextColor(ContextCompat.getColor(getContext(), R.color.color_9696A6));
                    tvExtra2.setTextColor(ContextCompat.getColor(getContext(), R.color.color_9696A6));
                    tvExtra3.setTextColor(ContextCompat.getColor(getContext(), R.color.color_9696A6));
                    tvExtra4.setTextColor(ContextCompat.getColor(getContext(), R.color.color_9696A6));
                    tvExtra5.setTextColor(ContextCompat.getColor(getContext(), R.color.color_9696A6));
                }
            } else {
                ivState.setVisibility(View.GONE);
            }

            // Each branch sets the divider, both buttons, the reason label (tvExtra5) and the
            // reason text, because a recycled holder may still carry the previous row's layout.
            if (status == 1) {
                line.setVisibility(View.VISIBLE);
                tvBnt1.setVisibility(View.VISIBLE);
                tvExtra5.setVisibility(View.GONE);
                tvRefuseDesc.setVisibility(View.GONE);
                tvBnt2.setVisibility(View.GONE);

                tvBnt1.setText("放弃审核");
            } else if (status == 2) {
                line.setVisibility(View.VISIBLE);
                tvBnt1.setVisibility(View.VISIBLE);
                tvExtra5.setVisibility(View.GONE);
                tvRefuseDesc.setVisibility(View.GONE);
                tvBnt2.setVisibility(View.GONE);

                // Codes 1 and 3 offer stop, and 4 offers resume; any other code hides the whole
                // action row, so those records have no button to press.
                if (data.status_code == 1 || data.status_code == 3) {
                    tvBnt1.setText("停用");
                } else if (data.status_code == 4) {
                    tvBnt1.setText("恢复正常");
                } else {
                    line.setVisibility(View.GONE);
                    tvExtra5.setVisibility(View.GONE);
                    tvRefuseDesc.setVisibility(View.GONE);
                    tvBnt1.setVisibility(View.GONE);
                    tvBnt2.setVisibility(View.GONE);
                }
            } else {
                // Every status other than 1 and 2 lands here with edit and delete buttons. The
                // reason label and text appear only when reject_text is non-empty; a null or ""
                // value hides both.
                line.setVisibility(View.VISIBLE);
                tvBnt1.setVisibility(View.VISIBLE);
                tvBnt2.setVisibility(View.VISIBLE);

                tvBnt1.setText("修改");

                if (!TextUtils.isEmpty(data.reject_text)) {
                    tvExtra5.setVisibility(View.VISIBLE);
                    tvRefuseDesc.setVisibility(View.VISIBLE);
                } else {
                    tvExtra5.setVisibility(View.GONE);
                    tvRefuseDesc.setVisibility(View.GONE);
                }
            }

            // Listeners are replaced on every bind, so each closure captures the record currently
            // shown rather than one from an earlier bind.
            if (mOperateListener != null) {
                tvBnt1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dispatch mirrors the labels set above. Only status 3 edits and only
                        // status 1 cancels; any other status, including 2, is dispatched by
                        // status_code. Codes outside 1, 3 and 4 call nothing.
                        if (status == 3) {
                            // getDataPosition is the index in the adapter's data list, so the
                            // listener can look up the record with getItem.
                            mOperateListener.onEdit(getDataPosition());
                        } else if (status == 1) {
                            mOperateListener.onCancelPreview(getDataPosition());
                        } else {
                            if (data.status_code == 1 || data.status_code == 3) {
                                mOperateListener.onStopUse(getDataPosition());
                            } else if (data.status_code == 4) {
                                mOperateListener.onResumeUse(getDataPosition());
                            }
                        }
                    }
                });

                tvBnt2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Delete is wired for every mode, but tvBnt2 is visible only in the
                        // edit/delete layout.
                        mOperateListener.onDelete(getDataPosition());
                    }
                });
            }

            ivLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // from is set on the list's own bean before it is wrapped for the preview
                    // screen, so the stored item keeps the value 1.
                    data.from = 1;
                    WillUriRouter.startAct(getContext(), "com.calvoria.will.launcher.WillSplashADActivity", new StartWillSplashADActivity(data));
                }
            });
        }
    }

    /**
     * Callbacks for the row buttons; each one receives the row's data position, not its adapter
     * position.
     */
    public interface OnOperateListener{
        void onEdit(int pos);

        void onCancelPreview(int pos);

        void onStopUse(int pos);

        void onResumeUse(int pos);

        void onDelete(int pos);
    }
}
