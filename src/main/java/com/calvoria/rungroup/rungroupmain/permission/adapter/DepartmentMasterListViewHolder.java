/*
 * Renders one department row: its name, its admin count, and a horizontal nested list of those
 * admins, or an add prompt when there are none. The constructor builds the nested adapter once per
 * holder, and each setData call refills it. Tapping the name opens DepartmentMasterActivity when
 * is_lower_dept is 1, while the add views and admin entries call
 * OnDepartmentChangeListener.updateDepartment.
 */
package com.calvoria.rungroup.rungroupmain.permission.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.rungroup.rungroupmain.permission.DepartmentMasterActivity;
import com.calvoria.rungroup.rungroupmain.permission.bean.DepartmentMasterListBean;
import com.calvoria.rungroup.rungroupmain.permission.bean.RunGroupPersonPermissionBean;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.ToastUtil;

import java.util.List;

public class DepartmentMasterListViewHolder extends BaseViewHolder<DepartmentMasterListBean> {
    private TextView department;
    private TextView count;
    private TextView tvAdd;
    private ImageView ivAdd;
    private ImageView ivShader;
    private RecyclerView rvPersons;
    private View diverLine;
    private DepartmentMasterPersonAdapter mDepartmentMasterPersonAdapter;
    private int companyId;
    private OnDepartmentChangeListener mOnDepartmentChangeListener;
    public DepartmentMasterListViewHolder(ViewGroup parent, int companyId, OnDepartmentChangeListener listener) {
        super(parent, R.layout.item_department_master_list);
        this.companyId = companyId;
        this.mOnDepartmentChangeListener = listener;
        department = $(R.id.department);
        count = $(R.id.count);
        tvAdd = $(R.id.tvAdd);
        ivAdd = $(R.id.ivAdd);
        ivShader = $(R.id.ivShader);
        rvPersons = $(R.id.rvPersons);
        diverLine = $(R.id.diverLine);
        rvPersons.setHorizontalScrollBarEnabled(false);
        // The nested adapter is created once per holder and reused when the holder is recycled,
        // which is why setData clears it before every refill.
        mDepartmentMasterPersonAdapter = new DepartmentMasterPersonAdapter(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvPersons.setLayoutManager(layoutManager);
        rvPersons.setAdapter(mDepartmentMasterPersonAdapter);
    }

    @Override
    public void setData(DepartmentMasterListBean data) {
        super.setData(data);
        department.setText(data.departmentname);

        // A null dept_admin list shows zero, the same as an empty one; three admins show "3人".
        if(data.dept_admin != null){
            count.setText(data.dept_admin.size() + "人");
        }else {
            count.setText("0人");
        }
        // The divider is hidden only under the last row: with 5 items, data position 4 hides it.
        // Every other row must set it visible again, because a recycled view may come from a last
        // row.
        if (getOwnerAdapter() != null && getDataPosition() == getOwnerAdapter().getItemCount() - 1) {
            diverLine.setVisibility(View.INVISIBLE);
        }else {
            diverLine.setVisibility(View.VISIBLE);
        }

        List<RunGroupPersonPermissionBean> persons = data.dept_admin;
        // With admins present, the list, shader and add icon are shown and the text prompt is
        // hidden. With none, the reverse happens, and the adapter is still cleared so that no
        // stale names remain.
        if(persons != null && persons.size() > 0){
            tvAdd.setVisibility(View.GONE);
            rvPersons.setVisibility(View.VISIBLE);
            ivShader.setVisibility(View.VISIBLE);
            ivAdd.setVisibility(View.VISIBLE);
            mDepartmentMasterPersonAdapter.clear();
            mDepartmentMasterPersonAdapter.addAll(data.dept_admin);
        }else {
            mDepartmentMasterPersonAdapter.clear();
            tvAdd.setVisibility(View.VISIBLE);
            rvPersons.setVisibility(View.GONE);
            ivShader.setVisibility(View.GONE);
            ivAdd.setVisibility(View.GONE);
        }

        // Listeners are reattached on every bind, so each closure captures the current data.
        // data.id is passed on as the parent department.
        department.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(data.is_lower_dept == 1){
                    DepartmentMasterActivity.startAct(getContext(), companyId, data.id);
                }else {
                    ToastUtil.showShort(AppUtils.getApp(), "没有下级部门了");
                }
            }
        });

        // Both add views report a null person and child index 0. getAdapterPosition is read at
        // click time rather than at bind time.
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnDepartmentChangeListener != null){
                    mOnDepartmentChangeListener.updateDepartment(null, getAdapterPosition(), 0);
                }
            }
        });

        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnDepartmentChangeListener != null){
                    mOnDepartmentChangeListener.updateDepartment(null, getAdapterPosition(), 0);
                }
            }
        });

        // The listener receives the tapped admin, this row's position and the admin's index within
        // the nested list.
        mDepartmentMasterPersonAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if(mOnDepartmentChangeListener != null){
                    mOnDepartmentChangeListener.updateDepartment(mDepartmentMasterPersonAdapter.getItem(position), getAdapterPosition(), position);
                }
            }
        });
    }


    /**
     * personPermissionBean is null for add taps and is the tapped admin otherwise. position
     * identifies the department row, and childPosition is the admin's index within that row.
     */
    public interface OnDepartmentChangeListener{
        void updateDepartment(RunGroupPersonPermissionBean personPermissionBean, int position, int childPosition);
    }
}
