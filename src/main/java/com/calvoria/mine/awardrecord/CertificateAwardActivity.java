/*
 * Detail screen for a certificate award record, launched like the other award screens with the
 * record under "AwardRecordBean" and request code 1. initView binds the status, name, source,
 * number, time, download, share and image views. initData sets an empty title, a back action that
 * finishes and a customer-service action whose handler is empty; initEvent adds no listeners.
 */
package com.calvoria.mine.awardrecord;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calvoria.mine.R;
import com.calvoria.mine.awardrecord.bean.AwardRecordBean;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

public class CertificateAwardActivity extends BaseActivity {
    private CommonTitleView titleView;
    private TextView state;
    private TextView from;
    private TextView awardNumber;
    private TextView copyAwardNumber;
    private TextView createTime;
    private TextView overTime;
    private TextView download;
    private TextView share;
    private TextView name;
    private SimpleDraweeView img;

    /**
     * Request code 1 routes whatever this screen returns to the caller's onActivityResult; this
     * class sets no result itself.
     */
    public static void startActForResult(Activity activity,AwardRecordBean mAwardRecordBean) {
        Intent intent = new Intent(activity, CertificateAwardActivity.class);
        intent.putExtra("AwardRecordBean",mAwardRecordBean);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_certificate_award;
    }

    @Override
    public void initData() {
        titleView.setTitleText("");
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView.setRightActionClickListener("联系客服", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initView() {
        titleView = findView(R.id.titleView);
        state = findView(R.id.state);
        name = findView(R.id.name);
        from = findView(R.id.from);
        awardNumber = findView(R.id.awardNumber);
        copyAwardNumber = findView(R.id.copyAwardNumber);
        createTime = findView(R.id.createTime);
        overTime = findView(R.id.overTime);
        download = findView(R.id.download);
        // The share field is bound to the llShare id, not to a share id, so layout edits must keep
        // that id.
        share = findView(R.id.llShare);
        img = findView(R.id.img);
    }
}
