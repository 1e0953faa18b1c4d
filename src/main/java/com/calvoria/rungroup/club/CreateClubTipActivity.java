/*
 * Shows the confirmation screen after a club application is submitted: startAct opens it, initView
 * binds the title bar, close button and tip text, initData fills the title and a tip naming the
 * current group's type, and initEvent makes both the back action and the close button finish the
 * screen. initData and initEvent use the fields initView sets, so initView must run before them.
 */
package com.calvoria.rungroup.club;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.calvoria.find.R;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.RunGroupDetailBean;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

/*************************************************************
 * FileName:        CreateClubTipActivity
 * Description:     俱乐部申请提交成功提示页面
 *************************************************************/
public class CreateClubTipActivity extends BaseActivity {

    /**
     * startAct
     *
     * @param activity 启动页面的上下文
     */
    public static void startAct(Context activity) {
        Intent intent = new Intent(activity, CreateClubTipActivity.class);
        activity.startActivity(intent);
    }

    private TextView tvClose;
    private TextView tvTip;
    private CommonTitleView titleView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_club_tip;
    }

    @Override
    public void initData() {
        titleView.setTitleText("提交成功");
        RunGroupDetailBean runGroupDetailBean = BaseApplication.instance().getCurrentRunGroupInfo();
        // Falls back to "俱乐部" when the application holds no current group info, so the tip then
        // reads "您的俱乐部申请已提交，请耐心等待管理员审核".
        String type = runGroupDetailBean != null ? runGroupDetailBean.club_type_name : "俱乐部";
        tvTip.setText("您的" + type + "申请已提交，请耐心等待管理员审核");
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(v -> finish());
        tvClose.setOnClickListener(v -> finish());

    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.titleView);
        tvClose = findViewById(R.id.tvClose);
        tvTip = findViewById(R.id.tvContentLengthTip);
    }

}
