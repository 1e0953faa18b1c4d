/*
 * Shows the first-level departments passed in the fragment arguments as a selectable list and
 * reports every user action to a host through OnDepartmentSelectedListener. init must run before
 * initData, because initData binds the adapter to the recycler view that init looks up. initData
 * must run before initEvent, because initEvent attaches the click listener to the adapter that
 * initData creates. Taps on a row toggle that department's selected flag. The adapter's next-level
 * callback is forwarded to the host only for departments that are not selected. selectAll marks
 * every remaining department and hands their ids to the host.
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

/**
 * The adapter receives this fragment in its constructor and calls onNextDepartmentClick on it, so
 * row drill-down passes through here before it reaches the host listener.
 */
public class ActiveSelectDepartmentFragment extends BaseLazyFragment implements ActiveDepartmentViewHolder.OnNextDepartmentClickListener {

    private EasyRecyclerView mRvDepartment;
    private ActiveDepartmentAdapter mAdapter;
    /**
     * Taken from the "CompanyDepartmentBean" argument and trimmed in place to level-1 entries.
     * selectAll later walks this same list to set selection flags and collect ids.
     */
    private ArrayList<CompanyDepartmentBean> mCompanyDepartment;
    private OnDepartmentSelectedListener onDepartmentSelectedListener;
    /**
     * Read from the "type" argument and passed unchanged to the adapter constructor.
     */
    private int type;
    /**
     * Filled by selectAll and passed as a whole to onSelectAllDepartment.
     */
    private ArrayList<Integer> ids = new ArrayList<>();

    public static ActiveSelectDepartmentFragment newInstance(Bundle bundle){
        ActiveSelectDepartmentFragment fragment = new ActiveSelectDepartmentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_select_department;
    }

    @Override
    public void inVisiableLoad() {

    }

    @Override
    public void init() {
        mRvDepartment = (EasyRecyclerView) getView().findViewById(R.id.rv_department);
        // The divider is drawn in color_E1E1E6, is 1 px high, is inset margin_40 from the left and
        // has no right inset.
        DividerDecoration itemDecoration = new DividerDecoration(ContextCompat.getColor(requireContext(), R.color.color_E1E1E6), 1, getResources().getDimensionPixelSize(R.dimen.margin_40), 0);
        // Leaves out the divider under the last row, so the list does not end on a line.
        itemDecoration.setDrawLastItem(false);
        mRvDepartment.addItemDecoration(itemDecoration);
    }

    @Override
    public void initData() {
        // With no arguments, the adapter and layout manager are never created and the recycler
        // view stays unbound.
        if (getArguments() == null) return;
        mCompanyDepartment = getArguments().getParcelableArrayList("CompanyDepartmentBean");
        type = getArguments().getInt("type");
        mAdapter = new ActiveDepartmentAdapter(getLifecycleActivity(),type,this);
        mRvDepartment.setLayoutManager(new LinearLayoutManager(getLifecycleActivity()));
        mRvDepartment.setAdapter(mAdapter);
        mRvDepartment.setEmptyView(R.layout.view_empty_department);
        // A missing list clears the adapter, so the empty-department layout set just above is what
        // the user sees.
        if (mCompanyDepartment==null){
            mAdapter.clear();
        }else {
            //只保留一级部门
            for (int i = mCompanyDepartment.size() - 1; i >= 0; i--) {
                if (mCompanyDepartment.get(i).level != 1) {
                    mCompanyDepartment.remove(i);
                }
            }
            mAdapter.addAll(mCompanyDepartment);
        }
    }

    @Override
    public void initEvent() {
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            //切换部门选中状态
            @Override
            public void onItemClick(int i) {
                // The flag is toggled in both directions, and the host receives the bean either
                // way. The host has to read bean.selected to tell a pick from an unpick.
                mAdapter.getItem(i).selected = !mAdapter.getItem(i).selected;
                mAdapter.notifyDataSetChanged();
                if (onDepartmentSelectedListener != null) {
                    onDepartmentSelectedListener.onDepartmentSelected(mAdapter.getItem(i));
                }
            }
        });
    }

    @Override
    public void onNextDepartmentClick(CompanyDepartmentBean bean) {
        // A department that is already selected cannot be opened to show its sub-departments; the
        // user only gets a toast and the host is not called.
        if (bean.selected) {
            ToastUtil.showLong(AppUtils.getApp(), "你已选择部门，无法查看下级部门");
        } else {
            if (onDepartmentSelectedListener != null) {
                onDepartmentSelectedListener.onNextDepartmentClick(bean);
            }
        }
    }

    /**
     * Needs initData to have stored a non-null list. Each department is flagged and its id is
     * appended to ids before a single refresh and one callback.
     */
    public void selectAll(){
        for (int i=0;i<mCompanyDepartment.size();i++){
            mCompanyDepartment.get(i).selected = true;
            ids.add(mCompanyDepartment.get(i).id);
        }
        mAdapter.notifyDataSetChanged();
        if (onDepartmentSelectedListener!=null){
            onDepartmentSelectedListener.onSelectAllDepartment(ids);
        }
    }

    /**
     * Despite its name, this stores the department listener that every callback in this fragment
     * uses.
     */
    public void setOnMemberClickListener(OnDepartmentSelectedListener onDepartmentSelectedListener) {
        this.onDepartmentSelectedListener = onDepartmentSelectedListener;
    }

    /**
     * The host implements this to receive single toggles, drill-down requests and the id list from
     * select-all.
     */
    public interface OnDepartmentSelectedListener{
        void onDepartmentSelected(CompanyDepartmentBean bean);
        void onNextDepartmentClick(CompanyDepartmentBean bean);
        void onSelectAllDepartment(ArrayList<Integer> ids);
    }
}
