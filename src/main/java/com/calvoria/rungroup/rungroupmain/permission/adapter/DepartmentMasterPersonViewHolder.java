/*
 * Shows one admin's realname in the nested horizontal list. A separator is appended to each name
 * except the last, so the names read as one continuous run.
 */
package com.calvoria.rungroup.rungroupmain.permission.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.calvoria.find.R;
import com.calvoria.rungroup.rungroupmain.permission.bean.RunGroupPersonPermissionBean;

public class DepartmentMasterPersonViewHolder extends BaseViewHolder<RunGroupPersonPermissionBean> {

    private TextView person;
    public DepartmentMasterPersonViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_department_master_person);
        person = $(R.id.person);
    }

    @Override
    public void setData(RunGroupPersonPermissionBean data) {
        super.setData(data);
        // With three admins A, B and C, the rows render as "A、", "B、" and "C". The last item is
        // detected by comparing its data position with the owner adapter's item count.
        String dot = "、";
        if (getOwnerAdapter() != null && getDataPosition() == getOwnerAdapter().getItemCount() - 1) {
            dot = "";
        }
        person.setText(data.realname + dot);
    }
}
