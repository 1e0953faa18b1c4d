/*
 * Shows one body-measurement record passed in through the intent and lets the user delete it after
 * confirming. startAct packs the name, unit and record into extras, and initData reads them back
 * to fill the views. initData uses views looked up in initView, so it relies on initView having
 * run first. A confirmed delete goes to DeleteBodyRecordPresenter by record id. On success, an
 * EventUpdateBodyDataBean carrying the name is posted on the default EventBus and the activity
 * closes.
 */
package com.calvoria.mine.archives.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calvoria.mine.R;
import com.calvoria.mine.archives.main.adapter.BodyDataSourceUtils;
import com.calvoria.mine.archives.main.model.ArchiveTypeBean;
import com.calvoria.mine.archives.main.presenter.DeleteBodyRecordPresenter;
import com.calvoria.mine.archives.main.view.IDeleteBodyRecordView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.eventbus.EventUpdateBodyDataBean;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.text.SimpleDateFormat;

import org.greenrobot.eventbus.EventBus;

public class BodyDataDetailActivity extends BaseActivity implements IDeleteBodyRecordView {

    private CommonTitleView titleView;
    private TextView tvUnit;
    private TextView tvValue;
    private TextView tvTime;
    private TextView tvSource;
    private DeleteBodyRecordPresenter mDeleteBodyRecordPresenter;
    private String name;
    private String unit;
    private ArchiveTypeBean.ListBean listBean;

    /**
     * The record travels as a Parcelable extra, and initData reads it back under the same three
     * keys.
     */
    public static void startAct(Context mContext, String name, String unit, ArchiveTypeBean.ListBean value) {
        Intent intent = new Intent(mContext, BodyDataDetailActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("unit", unit);
        intent.putExtra("listBean", value);
        mContext.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_body_data_detail;
    }

    @Override
    public void initData() {
        titleView.setTitleText("详细信息");
        name = getIntent().getStringExtra("name");
        unit = getIntent().getStringExtra("unit");
        // The record extra must be present; the following lines dereference it without a check.
        listBean = getIntent().getParcelableExtra("listBean");
        tvUnit.setText(name);
        // The value and unit are joined with no space, so a value of 65.5 and a unit of "kg" show
        // as "65.5kg".
        tvValue.setText(listBean.getValue() + unit);
        // create_time is in seconds, and multiplying by 1000L gives milliseconds in long
        // arithmetic. For example, 1,700,000,000 seconds times 1000 exceeds the int range, so an
        // int multiplication would overflow.
        String formatTime = TimeUtils.millisToString(listBean.getCreate_time() * 1000L, new SimpleDateFormat("yyyy年MM月dd日 HH:mm"));
        tvTime.setText(formatTime);
        tvSource.setText(BodyDataSourceUtils.getSourceTxt(listBean.getSource()));
        mDeleteBodyRecordPresenter = new DeleteBodyRecordPresenter(this);
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView.setRightIconClickListener(R.drawable.icon_common_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonConfirmDialog dialog = new CommonConfirmDialog(getActivity());
                dialog.initData(new CommonConfirmDialog.InitBean("提示", "数据删除后不可恢复，确定要删除吗？", "确定", "取消"), 0);
                dialog.setOnConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The deletion uses the record's id, and the dialog closes at once without
                        // waiting for the server's answer.
                        mDeleteBodyRecordPresenter.deleteRecord(listBean.getId());
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }

    @Override
    public void initView() {
        titleView = findView(R.id.titleView);
        tvUnit = findView(R.id.tvUnit);
        tvValue = findView(R.id.tvValue);
        tvTime = findView(R.id.tvTime);
        tvSource = findView(R.id.tvSource);
    }

    @Override
    public void deleteSuccess() {
        // The event carries the record's name, which tells subscribers which kind of body data
        // changed.
        EventBus.getDefault().post(new EventUpdateBodyDataBean(name));
        ToastUtil.showShort("删除成功");
        finish();
    }

    @Override
    public void deleteFailed() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is only created in initData, so it may still be null here.
        if (mDeleteBodyRecordPresenter != null) {
            mDeleteBodyRecordPresenter.onDestroy();
        }
    }
}
