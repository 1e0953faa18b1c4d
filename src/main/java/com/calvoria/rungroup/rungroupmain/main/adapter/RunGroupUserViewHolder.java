/*
 * Fills one run-group member row with avatar, name, department and a role badge. It also shows
 * either an invite button for members who are not activated or, for the activated current user, a
 * link to MyInfoInCompanyActivity. Invite clicks are throttled by FastClickUtils and forwarded to
 * the shared OnInviteClickListener. Avatar clicks open the personal info screen through
 * WillUriRouter with the row's user id.
 */
package com.calvoria.rungroup.rungroupmain.main.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.find.R;
import com.calvoria.rungroup.rungroupmain.manage.MyInfoInCompanyActivity;
import com.calvoria.zbase.bean.RunGroupUserBean;
import com.calvoria.zbase.data.StartPersonalInfoActivity;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.WillUriRouter;

/**
 * 跑团用户ViewHolder
 */

public class RunGroupUserViewHolder extends BaseViewHolder<RunGroupUserBean> {
    private ImageView pic = $(R.id.avatar);
    private TextView mName = $(R.id.nickName);
    private TextView department = $(R.id.department);
    private ImageView mState = $(R.id.state);
    private TextView invite = $(R.id.invite);
    private LinearLayout llSeeMy = $(R.id.llSeeMy);
    private OnInviteClickListener mOnInviteClickListener;

    public RunGroupUserViewHolder(ViewGroup parent,OnInviteClickListener onInviteClickListener) {
        super(parent, R.layout.item_rungruop_user);
        mOnInviteClickListener=onInviteClickListener;
    }

    @Override
    public void setData(final RunGroupUserBean data) {
        // An empty or null face falls back to the default_head drawable.
        if (TextUtils.isEmpty(data.face)){
            GlideUtils.loadCircleImageFromRes(getContext(), pic, R.drawable.default_head);
        }else {
            GlideUtils.loadCircleImage(getContext(), pic, data.face);
        }
        // Empty names and departments show placeholder text instead of a blank view.
        mName.setText(TextUtils.isEmpty(data.realname)?"未知姓名":data.realname);
        department.setText(TextUtils.isEmpty(data.departmentname)?"暂无部门":data.departmentname);
        // Activated members get a badge by authtype: 4, 3 and 2 each have their own icon, and any
        // other value gets the common member icon. Members who are not activated get the inactive
        // icon and the invite button.
        if (data.is_activation==1){
            if (data.authtype==4){
                mState.setImageResource(R.drawable.icon_comany_department_master);
            }else if (data.authtype==3){
                mState.setImageResource(R.drawable.icon_comany_main_master);
            }else if (data.authtype==2){
                mState.setImageResource(R.drawable.icon_comany_child_master);
            }else {
                mState.setImageResource(R.drawable.icon_comany_common_member);
            }
            invite.setVisibility(View.GONE);
            // Visibility is set in both branches because the holder is reused for other rows.
            if (data.isMine){
                llSeeMy.setVisibility(View.VISIBLE);
                llSeeMy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyInfoInCompanyActivity.startAct(getContext(),data.myInfoInCompanyBean);
                    }
                });
            }else {
                llSeeMy.setVisibility(View.GONE);
            }
        }else {
            mState.setImageResource(R.drawable.icon_company_not_active_member);
            invite.setVisibility(View.VISIBLE);
            llSeeMy.setVisibility(View.GONE);
        }

        // The listener is attached on every bind, even while invite is hidden. A click within the
        // fast-click window is dropped.
        invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtils.isFastClick()){
                    return;
                }
                if (mOnInviteClickListener!=null){
                    mOnInviteClickListener.onInviteClick();
                }
            }
        });


        pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target activity is named by a string and started through WillUriRouter, with
                // the user id wrapped in StartPersonalInfoActivity.
                WillUriRouter.startAct(getContext(), "com.calvoria.setting.personaldata.PersonInfoActivity", new StartPersonalInfoActivity(data.userid));
            }
        });
    }

    public interface OnInviteClickListener{
        void onInviteClick();
    }
}
