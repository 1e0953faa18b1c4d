/*
 * Lets a run-group admin choose which fields applicants must fill in when joining a company.
 * initData attaches an adapter and asks the presenter for the company's current items, and
 * setApplyLimitList appends the result. Tapping an item flips its type between 1 and 0, with a
 * guard for one item when no departments exist. Save joins the ids of all items of type 1 into a
 * comma-separated string and sends it with companyid. updateSuccess then shows a toast and
 * finishes.
 */
package com.calvoria.rungroup.rungroupmain.manage;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.calvoria.find.R;
import com.calvoria.rungroup.rungroupmain.manage.adapter.ApplyLimitAdapter;
import com.calvoria.rungroup.rungroupmain.manage.presenter.ApplyLimitPresenter;
import com.calvoria.rungroup.rungroupmain.manage.view.IApplyLimitView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.ApplyLimitListBean;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description : 设置加入需填写的信息
 */
public class ApplyLimitListActivity extends BaseActivity implements IApplyLimitView, View.OnClickListener {
    private CommonTitleView mTitleView;
    private RecyclerView rvList;
    private TextView tvSave;
    private ApplyLimitAdapter mApplyLimitAdapter;
    private ApplyLimitPresenter mApplyLimitPresenter;
    private int companyid;

    @Override
    public int getLayoutId() {
        return R.layout.activity_rungroup_apply_limit;
    }

    @Override
    public void initData() {
        mTitleView.setTitleText("设置加入需填写的信息");
        companyid = getIntent().getIntExtra("companyid", 0);
        mApplyLimitAdapter = new ApplyLimitAdapter(this);
        rvList.setAdapter(mApplyLimitAdapter);
        // Dividers are 1px high with 12dp insets on both sides, and setDrawLastItem(false) skips
        // the line after the last row.
        DividerDecoration dividerDecoration = new DividerDecoration(
                ContextCompat.getColor(this, R.color.color_E1E1E6),
                1,
                SizeUtils.dp2px(12f),
                SizeUtils.dp2px(12f)
        );// color int color, int dividerHeight, int paddingLeft, int paddingRight
        dividerDecoration.setDrawLastItem(false);
        rvList.addItemDecoration(dividerDecoration);
        mApplyLimitPresenter = new ApplyLimitPresenter(this);
        // The request is sent after the adapter is attached, so the callback can fill it directly.
        mApplyLimitPresenter.getCompanyRequired(companyid);

    }

    public static void startAct(Context context, int companyid) {
        Intent intent = new Intent(context, ApplyLimitListActivity.class);
        intent.putExtra("companyid", companyid);
        context.startActivity(intent);
    }


    @Override
    public void initEvent() {
        mTitleView.setBackListener(this);
        tvSave.setOnClickListener(this);
        mApplyLimitAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The item with id 128 can't be toggled while its dept_sum is 0; the toast sends
                // the user to set up departments first.
                if (mApplyLimitAdapter.getItem(position).id == 128 && mApplyLimitAdapter.getItem(position).dept_sum == 0) {
                    ToastUtil.showLong("请先前往【运动团主页-成员与部门】处设置部门");
                    return;
                }
                int type = mApplyLimitAdapter.getItem(position).type;
                // Type 1 becomes 0 and any other value becomes 1, so a type of 2 becomes 1; only
                // the changed row is redrawn.
                mApplyLimitAdapter.getItem(position).type = type == 1 ? 0 : 1;
                mApplyLimitAdapter.notifyItemChanged(position);
            }
        });
    }

    @Override
    public void initView() {
        assignViews();
    }

    private void assignViews() {
        mTitleView = (CommonTitleView) findViewById(R.id.titleView);
        rvList = (RecyclerView) findViewById(R.id.rvList);
        tvSave = (TextView) findViewById(R.id.tvSave);
    }


    @Override
    public void setApplyLimitList(List<ApplyLimitListBean> datas) {
        // Items are appended to what the adapter already holds.
        mApplyLimitAdapter.addAll(datas);
    }

    @Override
    public void updateSuccess() {
        ToastUtil.showShort(this, "保存成功");
        finish();
    }

    @Override
    public void onClick(View v) {
        // The two checks are separate ifs, so each click is tested against both.
        if (v.getId() == R.id.iv_back) {
            onBackPressed();
        }
        if (v == tvSave) {
            List<Integer> idlist = new ArrayList<>();
            for (ApplyLimitListBean bean : mApplyLimitAdapter.getAllData()) {
                if (bean.type == 1) {
                    idlist.add(bean.id);
                }
            }
            // Selected ids 3 and 5 give "3,5"; with nothing selected an empty string is sent.
            String idstr = TextUtils.join(",", idlist);
            mApplyLimitPresenter.updateCompanyRequired(companyid, idstr);
        }
    }
}
