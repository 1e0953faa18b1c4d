/*
 * Detail screen for an award record whose layout holds recipient, address, award number, status,
 * time, logistics number, tip and save views, all bound by id in initView. It is started through
 * startActForResult. initData first reads the record passed under "AwardRecordBean" into
 * mAwardRecordBean, then sets an empty title, a back action that finishes and a customer-service
 * action whose handler is empty. initEvent adds no listeners.
 */
package com.calvoria.mine.awardrecord;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calvoria.mine.R;
import com.calvoria.mine.awardrecord.bean.AwardRecordBean;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

public class NeedAddressAwardActivity extends BaseActivity {
    private CommonTitleView titleView;
    private TextView tv3;
    private TextView person;
    private TextView address;
    private TextView awardNumber;
    private TextView copyAwardNumber;
    private TextView state;
    private TextView from;
    private TextView createTime;
    private TextView overTime;
    private TextView logistics;
    private TextView copyLogistics;
    private TextView overTip;
    private TextView tip;
    private TextView save;
    private ImageView ivMoreIcon;
    private TextView name;
    private SimpleDraweeView img;
    /**
     * Filled from the launching intent in initData; it stays null if that extra is missing.
     */
    private AwardRecordBean mAwardRecordBean;

    public static void startActForResult(Activity activity, AwardRecordBean mAwardRecordBean) {
        Intent intent = new Intent(activity, NeedAddressAwardActivity.class);
        intent.putExtra("AwardRecordBean", mAwardRecordBean);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_need_address_award;
    }

    @Override
    public void initData() {
        // Reads with the same key the static launcher writes, so the two must change together.
        mAwardRecordBean = getIntent().getParcelableExtra("AwardRecordBean");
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
        tv3 = findView(R.id.tv3);
        person = findView(R.id.person);
        address = findView(R.id.address);
        state = findView(R.id.state);
        name = findView(R.id.name);
        from = findView(R.id.from);
        awardNumber = findView(R.id.awardNumber);
        copyAwardNumber = findView(R.id.copyAwardNumber);
        createTime = findView(R.id.createTime);
        overTime = findView(R.id.overTime);
        logistics = findView(R.id.logistics);
        copyLogistics = findView(R.id.copyLogistics);
        overTip = findView(R.id.overTip);
        tip = findView(R.id.tip);
        save = findView(R.id.save);
        ivMoreIcon = findView(R.id.ivMoreIcon);
        img = findView(R.id.img);
    }
}
