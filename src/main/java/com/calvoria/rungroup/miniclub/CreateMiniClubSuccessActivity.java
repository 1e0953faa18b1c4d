/*
 * Shows a confirmation screen after a mini club is created. The finish button and the system back
 * key both run close, which also finishes JoinQuDongActivity, while the title back arrow closes
 * only this screen.
 */
package com.calvoria.rungroup.miniclub;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calvoria.find.R;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.utils.ActivityUtils;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

public class CreateMiniClubSuccessActivity extends BaseActivity {

    private int club_id;
    private CommonTitleView titleView;
    private TextView tvFinish;

    public static void startAct(Context context, int club_id) {
        Intent intent = new Intent(context, CreateMiniClubSuccessActivity.class);
        intent.putExtra("club_id", club_id);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_mini_club_success;
    }

    @Override
    public void initData() {
        titleView.setTitleText("创建成功");
        club_id = getIntent().getIntExtra("club_id", 0);
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
    }

    @Override
    public void initView() {
        titleView = (CommonTitleView)findView(R.id.titleView);
        tvFinish = (TextView)findView(R.id.tvFinish);
    }

    /**
     * Back is routed through close, so the back key also finishes JoinQuDongActivity, just as the
     * finish button does.
     */
    @Override
    public void onBackPressed() {
        close();
    }

    private void close(){
        // JoinQuDongActivity is named by its full class name, and after that call this screen
        // finishes too.
        ActivityUtils.finishActivityByName("com.calvoria.rungroup.miniclub.JoinQuDongActivity",false);
        finish();
    }
}
