/*
 * Lists run-group members, one row per RunGroupUserBean, with a circular avatar, name, department,
 * state icon and selection mark. Every row shows the not-active-member state icon regardless of
 * the data. The selection mark reflects data.selected, which the holder reads but never changes,
 * so changing a selection requires updating the bean and binding the row again.
 */
package com.calvoria.rungroup.rungroupmain.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.RunGroupUserBean;
import com.calvoria.zbase.utils.GlideUtils;

public class SelectUnActivePeopleAdapter extends RecyclerArrayAdapter<RunGroupUserBean> {


    public SelectUnActivePeopleAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new RunGroupUserViewHolder(parent);
    }

    public class RunGroupUserViewHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder<RunGroupUserBean> {
        private ImageView pic;
        private TextView mName;
        private TextView department;
        private ImageView mState;
        private ImageView ivSelect;

        public RunGroupUserViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_select_un_active_people);
            pic = $(R.id.avatar);
            mName = (TextView) $(R.id.nickName);
            department = $(R.id.department);
            mState = (ImageView) $(R.id.state);
            ivSelect = (ImageView) $(R.id.ivSelect);
        }

        @Override
        public void setData(RunGroupUserBean data) {
            // A null or zero-length face gets the bundled default head, loaded as a circle like a
            // remote avatar.
            if (TextUtils.isEmpty(data.face)) {
                GlideUtils.loadCircleImageFromRes(getContext(), pic, R.drawable.default_head);
            } else {
                GlideUtils.loadCircleImage(getContext(), pic, data.face);
            }
            // An empty realname shows a fixed placeholder label instead of a blank name.
            mName.setText(TextUtils.isEmpty(data.realname) ? "未知姓名" : data.realname);
            // When departmentname is empty, company_name takes its place, so the second line still
            // names the member's group.
            department.setText(TextUtils.isEmpty(data.departmentname) ? data.company_name : data.departmentname);
            mState.setImageResource(R.drawable.icon_company_not_active_member);

            // Both icons are set explicitly so that a recycled row never keeps the mark from a
            // previous item.
            if (data.selected) {
                ivSelect.setImageResource(R.drawable.icon_black_selected);
            } else {
                ivSelect.setImageResource(R.drawable.icon_common_single_unselected);
            }
        }

    }
}
