/*
 * Minimal award detail screen that binds only the title bar, gives it a fixed title, finishes on
 * back and shows a customer-service action whose handler is empty. Its launcher stores the record
 * under "AwardRecordBean" with request code 1.
 */
package com.calvoria.mine.awardrecord;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calvoria.mine.R;
import com.calvoria.mine.awardrecord.bean.AwardRecordBean;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

public class ChargeCardAwardActivity extends BaseActivity {
    private CommonTitleView titleView;

    public static void startActForResult(Activity activity,AwardRecordBean mAwardRecordBean) {
        Intent intent = new Intent(activity, ChargeCardAwardActivity.class);
        intent.putExtra("AwardRecordBean",mAwardRecordBean);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chargecard_award;
    }

    @Override
    public void initData() {
        // Unlike the other award detail screens, which leave the title blank, this one shows a
        // fixed title.
        titleView.setTitleText("获奖记录");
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
    }
}
