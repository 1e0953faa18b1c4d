/*
 * Binds one run-group member record into a list row that shows a name, an avatar and a status
 * badge, with two tap targets. The constructor looks up the row views once and keeps the edit
 * listener. For each bound record, setData fills those views and attaches click handlers. Tapping
 * the avatar opens a personal-info screen through the URI router with the member's userid. Tapping
 * the edit icon reports the row's data position to the listener supplied by the owning code.
 */
package com.calvoria.rungroup.rungroupmain.manage.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.RunGroupUserBean;
import com.calvoria.zbase.data.StartPersonalInfoActivity;
import com.calvoria.zbase.utils.FrescoUtil;
import com.calvoria.zbase.utils.WillUriRouter;

public class MemberViewHolder extends BaseViewHolder<RunGroupUserBean> {

    private SimpleDraweeView mHead;
    private TextView mName;
    private ImageView mState;


    private ImageView mEdit;

    private OnEditClickListener mOnEditClickListener;

    /**
     * The host supplies this callback to learn which row's edit icon was tapped. The position
     * comes from getDataPosition, so it indexes the adapter's data list.
     */
    public interface OnEditClickListener {
        void onEditClick(int position);
    }

    public MemberViewHolder(ViewGroup parent, OnEditClickListener editClickListener) {
        super(parent, R.layout.item_memeber_list);
        mHead = $(R.id.head);
        mName = $(R.id.name);
        mState = $(R.id.state);

        mEdit = $(R.id.edit);

        mOnEditClickListener = editClickListener;
    }


    @Override
    public void setData(RunGroupUserBean data) {
        super.setData(data);
        mName.setText(data.realname);
        // A null or empty face URL shows the bundled default avatar instead of starting a network
        // load.
        if (TextUtils.isEmpty(data.face)) {
            FrescoUtil.loadResPic(mHead, R.drawable.default_head);
        } else {
            FrescoUtil.load(data.face, mHead, 35, 35);
        }
        // Only activated members (is_activation == 1) get a role badge. Authtype 4, 3 and 2 each
        // pick their own drawable, and any other authtype shows the common-member badge. Any other
        // activation value shows the not-active badge.
        if (data.is_activation == 1) {
            switch (data.authtype) {
                case 4:
                    mState.setImageResource(R.drawable.icon_comany_department_master);
                    break;
                case 3:
                    mState.setImageResource(R.drawable.icon_comany_main_master);
                    break;
                case 2:
                    mState.setImageResource(R.drawable.icon_comany_child_master);
                    break;
                default:
                    mState.setImageResource(R.drawable.icon_comany_common_member);
                    break;
            }
        } else {
            mState.setImageResource(R.drawable.icon_company_not_active_member);
        }

        // Both listeners are set again on every bind so that a recycled row acts on the record it
        // shows now, not on one from an earlier bind.
        mHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 打开用户个人信息窗口
                WillUriRouter.startAct(getContext(), "com.calvoria.setting.personaldata.PersonInfoActivity", new StartPersonalInfoActivity(data.userid));
            }
        });

        mEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener supplied, taps on the edit icon do nothing.
                if (mOnEditClickListener != null) {
                    mOnEditClickListener.onEditClick(getDataPosition());
                }
            }
        });


    }


}
