/*
 * Shows the user's membership purchase records in a list, loading them once on open through
 * IMBuyVipRecordPresenter, which hands them back through getRecord.
 */
package com.calvoria.zbase.im;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calvoria.zbase.R;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.VipBuyRecordBean;
import com.calvoria.zbase.im.adapter.IMVipBuyRecordAdapter;
import com.calvoria.zbase.im.presenter.IMBuyVipRecordPresenter;
import com.calvoria.zbase.im.view.IIMBuyVipRecordView;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.List;

/**
 * 购买记录
 */
public class IMVipBuyRecordActivity extends BaseActivity  implements IIMBuyVipRecordView {
    //标题栏
    private CommonTitleView titleView;
    private RecyclerView rvList;

    private IMVipBuyRecordAdapter mIMVipBuyRecordAdapter;
    private IMBuyVipRecordPresenter mIMBuyVipRecordPresenter;

    /**
     * Starts the screen with no extras and expects no result.
     */
    public static void startAct(Context context) {
        Intent intent =new Intent(context, IMVipBuyRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_im_vip_buy_record;
    }

    @Override
    public void getRecord(List<VipBuyRecordBean> list) {
        // Records are appended, and nothing in this class clears the adapter, so each delivery
        // adds to the rows already shown.
        mIMVipBuyRecordAdapter.addAll(list);
    }

    @Override
    public void initData() {
        titleView.setTitleText("开通记录");
        // The adapter is attached before the presenter is created and asked for records, so
        // getRecord finds mIMVipBuyRecordAdapter in place.
        mIMVipBuyRecordAdapter=new IMVipBuyRecordAdapter(this);
        rvList.setAdapter(mIMVipBuyRecordAdapter);
        mIMBuyVipRecordPresenter=new IMBuyVipRecordPresenter(this);
        mIMBuyVipRecordPresenter.getRecord();
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        titleView=findViewById(R.id.titleView);
        rvList=findViewById(R.id.rvList);
    }
}
