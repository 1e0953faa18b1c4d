/*
 * Lists applications to join a club, and one adapter-wide status decides how every row looks.
 * Status 0 shows agree and refuse buttons. Any other status hides them and shows the reviewer and
 * a result icon instead. Button taps go to OnClubApplyOperateListener with the row's data
 * position; the adapter changes no data itself.
 */
package com.calvoria.rungroup.club.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.ClubMemberListBean;
import com.calvoria.zbase.utils.GlideUtils;

public class ClubApplyListAdapter extends RecyclerArrayAdapter<ClubMemberListBean> {
    /**
     * Set once for the whole list: 0 shows pending rows with actions, 1 shows the agree icon, and
     * any other value shows the refuse icon.
     */
    private int status;
    private OnClubApplyOperateListener mOperateListener;

    public ClubApplyListAdapter(Context context, int status, OnClubApplyOperateListener operateListener) {
        super(context);
        this.status = status;
        mOperateListener = operateListener;
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClubMemberListViewHolder(parent);
    }

    public class ClubMemberListViewHolder extends BaseViewHolder<ClubMemberListBean> {
        private ImageView ivFace = $(R.id.ivFace);
        private ImageView ivState = $(R.id.ivState);

        private TextView tvName = $(R.id.tvName);
        private TextView tvDept = $(R.id.tvDept);
        private TextView tvTime = $(R.id.tvTime);
        private TextView tvReviewAdmin = $(R.id.tvReviewAdmin);

        private View vLine1 = $(R.id.vLine1);
        private View vLine2 = $(R.id.vLine2);
        private TextView tvRefuse = $(R.id.tvRefuse);
        private TextView tvAgree = $(R.id.tvAgree);


        public ClubMemberListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_club_apply_list);
        }

        @Override
        public void setData(ClubMemberListBean data) {
            super.setData(data);
            tvName.setText(data.username);
            tvTime.setText(data.created);
            // TextUtils.isEmpty covers both null and "", so a missing department shows "未分组".
            tvDept.setText("所属部门：" + (TextUtils.isEmpty(data.depart_name) ? "未分组" : data.depart_name));
            GlideUtils.loadCircleImage(getContext(), ivFace, data.header);


            if (status == 0) {
                vLine1.setVisibility(View.VISIBLE);
                vLine2.setVisibility(View.VISIBLE);
                tvRefuse.setVisibility(View.VISIBLE);
                tvAgree.setVisibility(View.VISIBLE);
                tvReviewAdmin.setVisibility(View.GONE);
                ivState.setVisibility(View.GONE);
            } else {
                vLine1.setVisibility(View.GONE);
                vLine2.setVisibility(View.GONE);
                tvRefuse.setVisibility(View.GONE);
                tvAgree.setVisibility(View.GONE);

                tvReviewAdmin.setVisibility(View.VISIBLE);
                ivState.setVisibility(View.VISIBLE);
                // A missing reviewer name shows "--".
                tvReviewAdmin.setText("审核人：" + (TextUtils.isEmpty(data.auth_name) ? "--" : data.auth_name));
                if (status == 1) {
                    //同意
                    ivState.setImageResource(R.drawable.icon_club_join_apply_agree);
                } else {
                    //拒绝
                    ivState.setImageResource(R.drawable.icon_club_join_apply_refuse);
                }
            }


            // Click handlers are attached even when the buttons are hidden. getDataPosition is
            // read at click time rather than bind time, so the reported index follows any later
            // shifts in the list.
            if (mOperateListener != null) {
                tvAgree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOperateListener.onAgreeClick(getDataPosition());
                    }
                });
                tvRefuse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOperateListener.onRefuseClick(getDataPosition());
                    }
                });
            }
        }
    }

    /**
     * The host receives only the data position and must look up the application itself.
     */
    public interface OnClubApplyOperateListener {
        void onAgreeClick(int pos);

        void onRefuseClick(int pos);
    }
}
