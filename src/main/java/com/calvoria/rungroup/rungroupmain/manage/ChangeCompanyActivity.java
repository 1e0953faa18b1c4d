/*
 * Lists the groups the user has joined and switches the active group when one is tapped. On
 * creation, MyRunGroupPresenter fetches the list, and the result comes back through
 * setMyCompanyList, which filters and marks it before it fills the adapter. A tap shows a loading
 * dialog and asks ChangeCompanyPresenter to switch; the result returns through changeCompany or
 * changeCompanyFailed, and both close that dialog. onDestroy releases both presenters.
 */
package com.calvoria.rungroup.rungroupmain.manage;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.calvoria.find.R;
import com.calvoria.rungroup.fragment.adapter.ChangeCompanyAdapter;
import com.calvoria.rungroup.rungroupmain.myrungroup.presenter.MyRunGroupPresenter;
import com.calvoria.rungroup.rungroupmain.myrungroup.view.IMyRunGroupView;
import com.calvoria.zbase.base.BaseUnCancelOkhttpActivity;
import com.calvoria.zbase.bean.MyRunGroupBean;
import com.calvoria.zbase.bean.eventbus.ChangeCompanyEvent;
import com.calvoria.zbase.rungroup.ChangeCompanyPresenter;
import com.calvoria.zbase.rungroup.IChangeCompanyView;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @description 切换跑团界面
 */
public class ChangeCompanyActivity extends BaseUnCancelOkhttpActivity
        implements IMyRunGroupView, View.OnClickListener, IChangeCompanyView {

    private CommonTitleView titleView;
    private EasyRecyclerView mGroupList;
    private TextView mCount;
    private ChangeCompanyAdapter mAdapter;
    private MyRunGroupPresenter mMyRunGroupPresenter;
    private ChangeCompanyPresenter mChangeCompanyPresenter;
    /**
     * Id of the currently active group, passed in by startAct; 0 when absent, and then the first
     * listed group is marked main.
     */
    private int currentId;

    public static void startAct(Context context, int currentId) {
        Intent intent = new Intent(context, ChangeCompanyActivity.class);
        intent.putExtra("currentId", currentId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_rungroup;
    }

    @Override
    public void initData() {
        titleView.setTitleText("切换团队");
        currentId = getIntent().getIntExtra("currentId", 0);
        mAdapter = new ChangeCompanyAdapter(getActivity());
        mGroupList.setLayoutManager(new LinearLayoutManager(this));
        mGroupList.setAdapter(mAdapter);
        mMyRunGroupPresenter = new MyRunGroupPresenter(this);
        mMyRunGroupPresenter.getCompanySportGroup();
        mChangeCompanyPresenter = new ChangeCompanyPresenter(this);
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(this);
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                LoadingDialogUtil.getInstance().showCancelWaitingDialog(getActivity(), "");
                // The dialog opened here stays up until changeCompany or changeCompanyFailed
                // dismisses it.
                mChangeCompanyPresenter.changeCompany(mAdapter.getItem(position).companyid);
            }
        });

    }

    @Override
    public void initView() {
        titleView = (CommonTitleView) findViewById(R.id.titleView);
        mGroupList = (EasyRecyclerView) findViewById(R.id.rv_run_group);
        mCount = (TextView) findViewById(R.id.count);
        DividerDecoration itemDecoration = new DividerDecoration(ContextCompat.getColor(this, R.color.color_E1E1E6), 1, 0, 0);//color and height
        itemDecoration.setDrawLastItem(false);
        mGroupList.addItemDecoration(itemDecoration);
    }

    @Override
    public void setMyCompanyList(List<MyRunGroupBean> data) {
        // A null or empty result adds nothing and leaves the count text unchanged. The passed list
        // itself is modified.
        if (data != null && data.size() > 0) {
            // Removal runs from the end so that removing an item does not shift the indices still
            // to be checked.
            for (int i = data.size() -1; i >= 0; i--) {
                //剔除状态为0的团队
                if (data.get(i).status == 0) {
                    data.remove(i);
                }
            }
            if (data.size() > 0) {
                // Example: currentId 7 and remaining groups with ids 5 and 9 means no match, so
                // both get main = 0 and no group is marked.
                if (currentId > 0) {
                    for (MyRunGroupBean bean : data) {
                        if (bean.companyid == currentId) {
                            //当前团队标记为主团队
                            bean.main = 1;
                        } else {
                            //其余为非主团队
                            bean.main = 0;
                        }
                    }
                } else {
                    // Without a current id, only the first remaining group is set to main; the
                    // others keep whatever main value they already had.
                    data.get(0).main = 1;
                }
            }
            mAdapter.addAll(data);
            // The count is taken after filtering, so groups with status 0 are not counted.
            mCount.setText("您当前已加入 " + data.size() + " 个运动团");
        }
    }

    @Override
    public void getMyCompanyListFail() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null checks cover the case where the screen is destroyed before initData has created the
        // presenters.
        if (mMyRunGroupPresenter != null) {
            mMyRunGroupPresenter.onDestroy();
        }
        if (mChangeCompanyPresenter != null) {
            mChangeCompanyPresenter.onDestroy();
        }
    }

    @Override
    public void changeCompany() {
        // Other listeners are told about the switch right away, while this screen waits 1.5
        // seconds before showing the success toast, closing the dialog and finishing.
        EventBus.getDefault().post(new ChangeCompanyEvent());
        titleView.postDelayed(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showShort(AppUtils.getApp(),"切换成功");
                LoadingDialogUtil.getInstance().dismiss();
                finish();
            }
        }, 1500);
    }

    @Override
    public void changeCompanyFailed() {
        LoadingDialogUtil.getInstance().dismiss();
        ToastUtil.showShort(AppUtils.getApp(),"切换失败");
    }
}
