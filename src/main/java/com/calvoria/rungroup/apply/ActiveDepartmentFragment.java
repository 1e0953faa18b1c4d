/*
 * Shows one level of the department tree as a list of the children of the department passed in its
 * arguments. Tapping a row flips that department's selected flag on the bean and reports it to the
 * listener. The next-department action from the row's view holder is passed on as a drill-down
 * unless that department is selected. selectAll flags every row at once. The listener, the hosting
 * activity, keeps the selected ids and member totals; this fragment only changes flags and
 * redraws.
 */
package com.calvoria.rungroup.apply;

import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.calvoria.find.R;
import com.calvoria.rungroup.apply.adapter.ActiveDepartmentAdapter;
import com.calvoria.rungroup.apply.adapter.ActiveDepartmentViewHolder;
import com.calvoria.zbase.base.BaseLazyFragment;
import com.calvoria.zbase.bean.CompanyDepartmentBean;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.ToastUtil;

import java.util.ArrayList;

public class ActiveDepartmentFragment extends BaseLazyFragment implements ActiveDepartmentViewHolder.OnNextDepartmentClickListener {

    private EasyRecyclerView mRvDepartment;
    private int type;

    private CompanyDepartmentBean mCompanyDepartment;
    private ActiveDepartmentAdapter mAdapter;
    private OnDepartmentSelectedListener onDepartmentSelectedListener;
    /**
     * The same list object is handed to the listener on each selectAll call.
     */
    private ArrayList<Integer> ids = new ArrayList<>();

    /**
     * The arguments carry "position", "type" and the department bean under
     * "CompanyDepartmentBean", which initData reads.
     */
    public static ActiveDepartmentFragment newInstance(Bundle bundle) {
        ActiveDepartmentFragment fragment = new ActiveDepartmentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void inVisiableLoad() {

    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_select_department;
    }

    @Override
    public void init() {
        // Looks up the list in the inflated view, so the view must already exist when init runs.
        mRvDepartment = (EasyRecyclerView) getView().findViewById(R.id.rv_department);
        DividerDecoration itemDecoration = new DividerDecoration(ContextCompat.getColor(requireContext(), R.color.color_E1E1E6), 1, getResources().getDimensionPixelSize(R.dimen.margin_40), 0);//color and height and leftPadding and rightPadding
        // No divider is drawn below the last row.
        itemDecoration.setDrawLastItem(false);
        mRvDepartment.addItemDecoration(itemDecoration);
    }

    @Override
    public void initData() {
        // Without arguments the list is left without an adapter or data.
        if (getArguments() == null) {
            return;
        }
        mCompanyDepartment = getArguments().getParcelable("CompanyDepartmentBean");
        type = getArguments().getInt("type");
        mAdapter = new ActiveDepartmentAdapter(getLifecycleActivity(), type, this);
        mRvDepartment.setLayoutManager(new LinearLayoutManager(getLifecycleActivity()));
        mRvDepartment.setAdapter(mAdapter);
        mRvDepartment.setEmptyView(R.layout.view_empty_department);
        // A department with no children leaves the adapter empty, so the empty view is shown.
        if (mCompanyDepartment.children == null) {
            mAdapter.clear();
        } else {
            mAdapter.addAll(mCompanyDepartment.children);
        }


    }

    @Override
    public void initEvent() {
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The flag is flipped on the bean before the redraw and the callback, so the
                // listener reads the new state.
                mAdapter.getItem(position).selected = !mAdapter.getItem(position).selected;
                mAdapter.notifyDataSetChanged();
                if (onDepartmentSelectedListener != null) {
                    onDepartmentSelectedListener.onDepartmentSelected(mAdapter.getItem(position));
                }
            }
        });
    }

    @Override
    public void onNextDepartmentClick(CompanyDepartmentBean department) {
        // A selected department cannot be opened; a toast is shown and no drill-down is reported.
        if (department.selected) {
            ToastUtil.showLong(AppUtils.getApp(), "你已选择部门，无法查看下级部门");
            return;
        }
        if (onDepartmentSelectedListener != null) {
            onDepartmentSelectedListener.onNextDepartmentClick(department);
        }
    }

    /**
     * Implemented by the host activity: single toggles, drill-down requests and bulk selection.
     */
    public interface OnDepartmentSelectedListener {
        void onDepartmentSelected(CompanyDepartmentBean department);

        void onNextDepartmentClick(CompanyDepartmentBean department);

        void onSelectAllDepartment(ArrayList<Integer> ids);
    }

    public void setOnMemberClickListener(OnDepartmentSelectedListener listener) {
        this.onDepartmentSelectedListener = listener;
    }


    /**
     * Flags every child directly and sends one bulk callback instead of one onDepartmentSelected
     * per item. The activity's mergeSelect then clears their descendants.
     */
    public void selectAll() {
        // The null check is inside the loop condition; with no children no flags change, but the
        // callback still runs with the ids list.
        for (int i = 0; mCompanyDepartment.children != null && i < mCompanyDepartment.children.size(); i++) {
            mCompanyDepartment.children.get(i).selected = true;
            ids.add(mCompanyDepartment.children.get(i).id);
        }
        mAdapter.notifyDataSetChanged();
        if (onDepartmentSelectedListener != null) {
            onDepartmentSelectedListener.onSelectAllDepartment(ids);
        }
    }

}
