/*
 * Renders one membership application: avatar, name, time, department, inviter, approver, phone, a
 * nested list of extra answers, and refuse and agree buttons. The status passed in by
 * ApplyPersonListAdapter decides which of these views show. Button taps go back through
 * OnBtnClickListener with the row's data position, so the caller can act on the matching item.
 */
package com.calvoria.rungroup.rungroupmain.manage.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.find.R;
import com.calvoria.rungroup.rungroupmain.manage.bean.ApplyPersonListBean;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.FrescoUtil;

public class ApplyPersonListViewHolder extends BaseViewHolder<ApplyPersonListBean> {
    private SimpleDraweeView mHead;
    private TextView mName;
    private TextView mTime;
    private TextView invitername;
    private TextView mDepartment;
    private TextView mRefuse;
    private TextView mAgree;
    private TextView mStatus;//已通过，已拒绝

    private TextView mLine2;
    private TextView mLine1;
    private TextView mCompany;
    private TextView approval;
    private TextView view6;

    private ApplyMemberExtraAdapter mAdapter;

    private RecyclerView rvList;

    private OnBtnClickListener onBtnClickListener;
    /**
     * Fixed for the holder's whole life; setData reads this value on every bind instead of
     * anything on the bean.
     */
    private int status;
    public ApplyPersonListViewHolder(ViewGroup parent, int status, OnBtnClickListener onBtnClickListener) {
        super(parent, R.layout.item_apply_person_list);
        this.status = status;
        this.onBtnClickListener = onBtnClickListener;

        mHead = $(R.id.head);
        mName = $(R.id.name);
        mTime = $(R.id.time);
        mDepartment = $(R.id.department);
        invitername = $(R.id.invitername);
        mRefuse = $(R.id.refuse);
        mAgree = $(R.id.agree);
        mStatus = $(R.id.stauts);
        mLine1 = $(R.id.line1);
        mLine2 = $(R.id.line2);
        mCompany = $(R.id.company);
        approval = $(R.id.approval);
        view6 = $(R.id.view6);
        rvList = $(R.id.rvList);
        // The nested list gets its layout manager and adapter only once, here, so later binds just
        // replace the adapter's contents.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvList.setLayoutManager(linearLayoutManager);
        mAdapter = new ApplyMemberExtraAdapter(getContext());
        rvList.setAdapter(mAdapter);

    }

    @Override
    public void setData(ApplyPersonListBean data) {
        super.setData(data);

        // The fallback image is loaded explicitly so that a recycled row never keeps the previous
        // applicant's avatar.
        if(!TextUtils.isEmpty(data.face)){
            FrescoUtil.load(data.face, mHead, 40, 40);
        }else{//若用户没有头像，使用默认头像
            FrescoUtil.load("https://img.example/20260309/bb48cd32d8fde6bc6a19257fa05e7109.png", mHead, 40, 40);
        }
        mName.setText(data.username);
        mTime.setText(data.applytime);
        // A missing department, inviter or approver shows placeholder text instead of an empty
        // field.
        mDepartment.setText(TextUtils.isEmpty(data.departmentname) ? "暂无部门" : data.departmentname);
        invitername.setText(TextUtils.isEmpty(data.invitername) ? "无" : data.invitername);
        approval.setText(!TextUtils.isEmpty(data.approval) ? data.approval : "无");
        mCompany.setText(data.phone);
        // Clearing first matters because holders are reused. Without it, the previous applicant's
        // extra answers would stay in front of the new ones.
        mAdapter.clear();
        mAdapter.addAll(data.required);
        // Status 1 hides the approver field and its companion view; status 2 and any other value
        // show them.
        if (status == 1) {
            approval.setVisibility(View.GONE);
            view6.setVisibility(View.GONE);
        } else {
            approval.setVisibility(View.VISIBLE);
            view6.setVisibility(View.VISIBLE);
        }
        // Status 1 keeps both divider lines visible. Status 2 and any other value hide the refuse
        // and agree buttons, make line1 invisible so it still takes space, and remove line2 from
        // the layout.
        if (status == 1) {
            mStatus.setVisibility(View.GONE);
            mLine1.setVisibility(View.VISIBLE);
            mLine2.setVisibility(View.VISIBLE);
        } else if (status == 2) {
            mStatus.setVisibility(View.GONE);
            mStatus.setText("已通过");
            mRefuse.setVisibility(View.GONE);
            mAgree.setVisibility(View.GONE);
            mLine1.setVisibility(View.INVISIBLE);
            mLine2.setVisibility(View.GONE);
        } else {
            mStatus.setVisibility(View.GONE);
            mRefuse.setVisibility(View.GONE);
            mAgree.setVisibility(View.GONE);
            mLine1.setVisibility(View.INVISIBLE);
            mLine2.setVisibility(View.GONE);

            mStatus.setText("已拒绝");
        }

        //拒绝
        mRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap that FastClickUtils.isFastClick flags is dropped, and a null listener
                // makes the tap do nothing.
                if(FastClickUtils.isFastClick()){
                    return;
                }
                if (onBtnClickListener != null) {
                    onBtnClickListener.onRefuseClick(getDataPosition());
                }
            }
        });

        //同意
        mAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(FastClickUtils.isFastClick()){
                    return;
                }
                if (onBtnClickListener != null) {
                    onBtnClickListener.onAgreeClick(getDataPosition());
                }
            }
        });
    }

    /**
     * Callback for the two review buttons; both methods receive the data position of the tapped
     * row.
     */
    public interface OnBtnClickListener{
        /**
         * 拒绝
         */
        void onRefuseClick(int position);

        /**
         * 同意
         */
        void onAgreeClick(int position);
    }
}
