/*
 * Shows one level of the department tree as a selectable list inside SelectDepartmentActivity. The
 * level's department comes from the "CompanyDepartmentBean" argument. Its children are reset to
 * unselected, entries with a negative id are dropped, and the rest fill the adapter. Tapping a row
 * toggles a single selection among leaf departments that are not full and reports it through
 * OnDepartmentSelectedListener. The view holder's next-level callback is forwarded to the
 * activity, which pushes a new fragment for that child. The listener must be set with
 * setOnMemberClickListener before the fragment is added, and initEvent relies on the adapter that
 * initData creates.
 */
package com.calvoria.rungroup.apply;

import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.calvoria.find.R;
import com.calvoria.rungroup.apply.adapter.SelectDepartmentAdapter;
import com.calvoria.rungroup.apply.adapter.SelectDepartmentViewHolder;
import com.calvoria.zbase.base.BaseLazyFragment;
import com.calvoria.zbase.bean.CompanyDepartmentBean;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.ToastUtil;

/**
  * @ClassName: SelectDepartmentFragment
  * @Description: 选择部门-fragment
  */
public class SelectDepartmentFragment extends BaseLazyFragment implements SelectDepartmentViewHolder.OnNextDepartmentClickListener {
    private EasyRecyclerView mRvDepartment; //部门
    private SelectDepartmentAdapter mAdapter;
    private CompanyDepartmentBean mCompanyDepartment;
    private OnDepartmentSelectedListener onDepartmentSelectedListener;
    /**
     * True while the row last toggled in this fragment ended up selected; while it is true,
     * drilling down from this level is blocked.
     */
    private boolean selected; //是否选择部门

    @Override
    public int getLayoutId() {
        return R.layout.fragment_select_department;
    }

    @Override
    public void init() {
        mRvDepartment = (EasyRecyclerView) getView().findViewById(R.id.rv_department);
        DividerDecoration itemDecoration = new DividerDecoration(ContextCompat.getColor(requireContext(), R.color.color_E1E1E6),1,0,0);
        itemDecoration.setDrawLastItem(false);
        mRvDepartment.addItemDecoration(itemDecoration);
    }

    @Override
    public void initData() {
        if(getArguments()==null)
            return;
        mCompanyDepartment = getArguments().getParcelable("CompanyDepartmentBean");
        // Every row starts unselected on this level, whatever flags the department carried in.
        restoreState();
        mAdapter = new SelectDepartmentAdapter(getLifecycleActivity(), this);

        mRvDepartment.setLayoutManager(new LinearLayoutManager(getLifecycleActivity()));
        mRvDepartment.setAdapter(mAdapter);
        mRvDepartment.setEmptyView(R.layout.view_empty_department2);

        if(mCompanyDepartment.children==null || mCompanyDepartment.children.size()==0){
            mAdapter.clear();
        } else {
            // The loop runs backwards so that removing an index does not shift a child it has not
            // checked yet: with ids [-1, 5, -2], indices 2 and then 0 are removed, leaving [5].
            for(int i=mCompanyDepartment.children.size()-1; i>=0; i--){
                if(mCompanyDepartment.children.get(i).id < 0){
                    mCompanyDepartment.children.remove(i);
                }
            }
            mAdapter.addAll(mCompanyDepartment.children);
            // If filtering left nothing, the adapter ends in the same cleared state as a level
            // without children, and the empty view set above is shown.
            if(mAdapter.getAllData().size()==0)
                mAdapter.clear();
        }
    }

    @Override
    public void initEvent() {
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if(onDepartmentSelectedListener!=null){
                    CompanyDepartmentBean clickData = mAdapter.getAllData().get(position);
                    // Rows that are at capacity use the same is_upper_limit / total rule as the
                    // activity's search list, but here the tap is ignored without a message.
                    if (clickData.is_upper_limit == 2 && clickData.upper_limit_people == clickData.total)
                        return;
                    changeState(position);
                }
            }
        });
    }

    private void changeState(int position){

        // Only leaf departments can be picked; a row that has children gets a toast and no state
        // change.
        if(mAdapter.getItem(position).children!=null && mAdapter.getItem(position).children.size()>0){
            ToastUtil.showShort(AppUtils.getApp(), "只能选择最末级部门");
            return;
        }

        // Tapping the selected row again deselects it, and every other row is cleared. With A
        // selected, tapping A leaves nothing selected and sets selected to false; tapping B
        // selects only B.
        for(int i =0 ; i < mAdapter.getAllData().size(); i++){
            if(position==i){
                mAdapter.getItem(i).selected = !mAdapter.getItem(position).selected;
                selected = mAdapter.getItem(i).selected;
            } else {
                mAdapter.getItem(i).selected = false;
            }
        }
        // The listener receives the clicked item even after a deselect, so the activity can reset
        // its stored selection.
        onDepartmentSelectedListener.onDepartmentSelected(mAdapter.getItem(position));

        mAdapter.notifyDataSetChanged();
    }

    private void restoreState(){
        if(mCompanyDepartment.children==null)
            return;
        for(int i=0; i<mCompanyDepartment.children.size(); i++){
            mCompanyDepartment.children.get(i).selected = false;
        }
    }

    public static SelectDepartmentFragment newInstance(Bundle bundle) {
        SelectDepartmentFragment fragment = new SelectDepartmentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onNextDepartmentClick(CompanyDepartmentBean company_department) {
        // Drilling down is refused while a row on this level is selected, so the stored selection
        // cannot belong to a level that is no longer shown.
        if(selected) {
            ToastUtil.showLong(AppUtils.getApp(), "你已选择部门，无法查看下级部门");
            return;
        }
        if(onDepartmentSelectedListener!=null){
            onDepartmentSelectedListener.onNextDepartmentClick(company_department);
        }
    }

    @Override
    public void inVisiableLoad() {

    }

    public void setOnMemberClickListener(OnDepartmentSelectedListener listener){
        onDepartmentSelectedListener = listener;
    }

    public interface OnDepartmentSelectedListener {
        void onDepartmentSelected(CompanyDepartmentBean company_department);
        void onNextDepartmentClick(CompanyDepartmentBean company_department);
    }
}
