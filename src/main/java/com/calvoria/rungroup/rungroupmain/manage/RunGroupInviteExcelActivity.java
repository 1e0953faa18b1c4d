/*
 * Shows a fixed web address used for Excel batch import and lets the user copy it. initData stores
 * the address in url and displays it. The copy button passes that same url to CopyUtils together
 * with the "已复制" notice text. The header's back button closes the screen.
 */
package com.calvoria.rungroup.rungroupmain.manage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calvoria.find.R;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.utils.CopyUtils;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

public class RunGroupInviteExcelActivity extends BaseActivity implements View.OnClickListener {
    private CommonTitleView mTitleView;
    private TextView mContent;
    private TextView mCopy;
    private String url;

    private void assignViews() {
        mTitleView = (CommonTitleView) findViewById(R.id.titleView);
        mContent = (TextView) findViewById(R.id.content);
        mCopy = (TextView) findViewById(R.id.copy);
    }

    public static void startAct(Activity activity) {
        activity.startActivity(new Intent(activity, RunGroupInviteExcelActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rungroup_invite_excel;
    }

    @Override
    public void initData() {
        mTitleView.setTitleText("Excel表格批量导入");
        url = "http://business.example";
        mContent.setText(url);
    }

    @Override
    public void initEvent() {
        mTitleView.setBackListener(this);
        mCopy.setOnClickListener(this);
    }

    @Override
    public void initView() {
        assignViews();
    }

    /**
     * Back is matched by the id iv_back and copy by the view reference itself; any other click
     * does nothing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v == mCopy) {
            CopyUtils.copyTextToClipBoard(getActivity(), url, "已复制");
        }
    }
}
