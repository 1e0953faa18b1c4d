/*
 * Lets the user pick several departments from the list in the "data" extra and returns the result
 * through setResult with the extras "number" and "ids". Toggles and select-all change only the
 * working copies tempIds and tempNumber. Confirm returns those working copies. Back returns the
 * number and ids exactly as they arrived, so edits made on the screen are dropped. initView looks
 * up the views before initData fills the adapter, and initEvent depends on that adapter.
 */
package com.calvoria.rungroup.apply;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.find.R;
import com.calvoria.rungroup.apply.adapter.AllDepartmentAdapter;
import com.calvoria.zbase.base.BaseUnCancelOkhttpActivity;
import com.calvoria.zbase.bean.CompanyDepartmentBean;
import com.calvoria.zbase.data.StartAllDepartmentActivity;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AllDepartmentActivity extends BaseUnCancelOkhttpActivity implements View.OnClickListener {

    private com.calvoria.zbase.widget.titleview.common.CommonTitleView mTitleView;
    private TextView mConfirm;
    private TextView mSelectAll;
    private EasyRecyclerView mRvAll;
    private AllDepartmentAdapter mAdapter;
    private List<CompanyDepartmentBean> mDepartment;
    private int number;
    /**
     * The selection received from the caller, returned unchanged when the user backs out.
     */
    private List<Integer> ids;
    private int tempNumber;//临时记录人数
    private List<Integer> tempIds;//临时记录选中的部门

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_department;
    }

    @Override
    public void initData() {
        mTitleView.setTitleText("选择部门");
        tempIds = new ArrayList<>();
        // Without the "data" extra the screen shows a retry toast and closes before any view is
        // bound.
        StartAllDepartmentActivity data = getIntent().getParcelableExtra("data");
        if (data==null){
            ToastUtil.showLong(AppUtils.getApp(),"请重试");
            finish();
            return;
        }
        mDepartment = data.mDepartment;
        number = data.number;
        ids = data.ids;
        // The working selection starts from the incoming ids and head count, so later toggles
        // adjust that starting point rather than zero.
        tempIds.addAll(ids);
        tempNumber = number;
        mRvAll.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new AllDepartmentAdapter(getActivity());
        mRvAll.setAdapter(mAdapter);
        mAdapter.addAll(mDepartment);
    }

    @Override
    public void initEvent() {
        mTitleView.setBackListener(this);
        mConfirm.setOnClickListener(this);
        mSelectAll.setOnClickListener(this);
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The flag is flipped first, and the new value decides whether the id and head
                // count are added or taken away.
                mAdapter.getItem(position).selected = !mAdapter.getItem(position).selected;
                mAdapter.notifyItemChanged(position);
                if (mAdapter.getItem(position).selected){
                    tempIds.add(mAdapter.getItem(position).id);
                    // Example: with tempNumber at 10, selecting a department whose total is 4
                    // gives 14, and unselecting it again gives 10.
                    tempNumber += mAdapter.getItem(position).total;
                }else {
                    // Integer.valueOf makes this call remove(Object) instead of remove(int index).
                    // For the list [5, 7], removing id 5 by index would try position 5 rather than
                    // the value 5.
                    tempIds.remove(Integer.valueOf(mAdapter.getItem(position).id));
                    tempNumber -= mAdapter.getItem(position).total;
                }
            }
        });
    }

    @Override
    public void initView() {
        assignViews();
    }

    private void assignViews() {
        mTitleView = (com.calvoria.zbase.widget.titleview.common.CommonTitleView) findViewById(R.id.titleView);
        mConfirm = (TextView) findViewById(R.id.confirm);
        mSelectAll = (TextView) findViewById(R.id.select_all);
        mRvAll = (EasyRecyclerView) findViewById(R.id.rv_all);
    }

    @Override
    public void onBackPressed() {
        setResultData(number,ids);
        finish();
    }

    @Override
    public void onClick(View v) {
        // The title view's back listener is this activity, and its click arrives here with the
        // iv_back id.
        if (v.getId() == R.id.iv_back){
            onBackPressed();
        }else if (v == mSelectAll){
            // The working selection is rebuilt from scratch so departments that were already
            // picked are not counted twice. For example, if one department with total 4 is already
            // picked, select-all over totals 4 and 6 gives 10, not 14.
            tempIds.clear();
            tempNumber = 0;
            for (CompanyDepartmentBean bean:mDepartment){
                bean.selected = true;
                tempIds.add(bean.id);
                tempNumber += bean.total;
            }
            mAdapter.notifyDataSetChanged();
        }else if (v == mConfirm){
            // Confirm with nothing selected only shows a toast and keeps the screen open.
            if (tempIds.size()==0){
                ToastUtil.showLong(AppUtils.getApp(),"请选择部门");
                return;
            }
            setResultData(tempNumber,tempIds);
        }
    }

    /**
     * The cast is needed because putIntegerArrayListExtra only takes an ArrayList. This method
     * also finishes the activity, so both back and confirm close the screen through here.
     */
    private void setResultData(int number,List<Integer> ids){
        Intent intent=new Intent();
        intent.putExtra("number",number);
        intent.putIntegerArrayListExtra("ids", (ArrayList<Integer>) ids);
        setResult(RESULT_OK, intent);
        finish();
    }
}
