/*
 * Binds one member search result into a row showing the name with the search text highlighted, an
 * avatar, a department label and a status badge. When editing is allowed, the row also shows an
 * edit button. The adapter passes the search text, edit mode and listener into the constructor,
 * and setData applies them to each record it binds. Edits are reported to the listener as data
 * positions.
 */
package com.calvoria.rungroup.rungroupmain.manage.adapter;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.RunGroupUserBean;
import com.calvoria.zbase.utils.FrescoUtil;
import com.calvoria.zbase.utils.TextHighLightUtils;

public class SearchMemberViewHolder extends BaseViewHolder<RunGroupUserBean> {

    private SimpleDraweeView mHead;
    private TextView mName;
    private TextView mDepartment;
    private ImageView mState;


    private ImageView mEdit;

    private OnEditClickListener mOnEditClickListener;

    private String mSearchText;

    private int type;

    public interface OnEditClickListener {
        void onEditClick(int position);
    }

    public SearchMemberViewHolder(ViewGroup parent, String searchText, int type, OnEditClickListener editClickListener) {
        super(parent, R.layout.item_search_memeber_list);
        mHead = $(R.id.head);
        mName = $(R.id.name);
        mDepartment = $(R.id.department);
        mState = $(R.id.state);

        mEdit = $(R.id.edit);

        mOnEditClickListener = editClickListener;
        mSearchText = searchText;
        this.type = type;
    }





    @Override
    public void setData(RunGroupUserBean data) {
        super.setData(data);
        String text = data.realname;
        // A null realname becomes an empty string before highlighting, so colorMatchText always
        // gets text to scan.
        if (text == null) {
            text = "";
        }
        // Parts of the name that match mSearchText are coloured with the fixed hex colour, and the
        // resulting span builder is set directly on the name view.
        SpannableStringBuilder builder = TextHighLightUtils.colorMatchText("#ffd05b", text, new String[]{mSearchText});
        mName.setText(builder);



        if (TextUtils.isEmpty(data.face)) {
            FrescoUtil.loadResPic(mHead, R.drawable.default_head);
        } else {
            FrescoUtil.load(data.face, mHead, 38, 38);
        }
        // A departmentid of 0 shows a fixed placeholder label instead of departmentname.
        mDepartment.setText((data.departmentid == 0 ? "未分组" : data.departmentname));
        // The badge choice matches MemberViewHolder. For activated members, authtype 4, 3 and 2
        // each pick a badge and any other authtype falls to the common-member badge. All other
        // records show the not-active badge.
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

        // A type above zero hides the edit button and attaches no listener. Zero or a negative
        // type attaches a handler that forwards the data position, but only if a listener was
        // given.
        if (type > 0) {
            mEdit.setVisibility(View.GONE);
        } else {
            mEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnEditClickListener != null) {
                        mOnEditClickListener.onEditClick(getDataPosition());
                    }
                }
            });
        }
    }

}
