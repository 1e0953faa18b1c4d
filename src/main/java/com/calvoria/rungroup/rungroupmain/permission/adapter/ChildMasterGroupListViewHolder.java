/*
 * Binds one RunGroupUserBean to a row inflated from item_child_master_group_list, showing the
 * user's realname beside a permission label.
 */
package com.calvoria.rungroup.rungroupmain.permission.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.find.R;
import com.calvoria.zbase.bean.RunGroupUserBean;

public class ChildMasterGroupListViewHolder extends BaseViewHolder<RunGroupUserBean> {

    private TextView mName, mPermission;
    public ChildMasterGroupListViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_child_master_group_list);
        mName = $(R.id.name);
        mPermission = $(R.id.permission);
    }

    @Override
    public void setData(RunGroupUserBean data) {
        super.setData(data);
        mName.setText(data.realname);
        // The permission text is the same fixed string for every row, so only the name varies with
        // the bound user.
        mPermission.setText("权限：全部功能管理权限（即:主管理员权限）");
    }
}
