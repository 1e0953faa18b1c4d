/*
 * Shows an invitation text built from a group name and join link passed in by startAct, and copies
 * that text to the clipboard when the copy button is tapped. initData uses the views bound in
 * initView, so initView has to run first. initEvent sends both the title's back button and the
 * copy button to onClick.
 */
package com.calvoria.rungroup.rungroupmain.manage;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calvoria.find.R;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.StringUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

public class RunGroupInviteUrlActivity extends BaseActivity implements View.OnClickListener {

    private CommonTitleView mTitleView;
    private TextView mContent;
    private TextView mCopy;
    private String content;
    private String code;
    private String share_join_url;
    private String company;
    private String user;

    private void assignViews() {
        mTitleView = findViewById(R.id.titleView);
        mContent = findViewById(R.id.content);
        mCopy = findViewById(R.id.copy);
    }

    /**
     * Puts the link, company and user under the extra keys that initData reads back. The launching
     * activity is used as the context.
     */
    public static void startAct(Activity context, String share_join_url, String company, String user) {
        Intent intent = new Intent(context, RunGroupInviteUrlActivity.class);
        intent.putExtra("share_join_url", share_join_url);
        intent.putExtra("company", company);
        intent.putExtra("user", user);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rungroup_invite_url;
    }

    @Override
    public void initData() {
        mTitleView.setTitleText("链接邀请");
        code = getIntent().getStringExtra("code");
        share_join_url = getIntent().getStringExtra("share_join_url");
        company = getIntent().getStringExtra("company");
        user = getIntent().getStringExtra("user");
        // The text is the rungroup_copy_url string resource with the company and then the link
        // filled in. It is kept in content so that the copy action reuses exactly the text shown
        // on screen.
        content = StringUtils.format(R.string.rungroup_copy_url, company, share_join_url);
        mContent.setText(content);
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


    @Override
    public void onClick(View v) {
        // The title's back listener is this activity, so its back icon arrives here by its iv_back
        // id, while the copy button is matched by reference.
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v == mCopy) {
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip is written only when both the text and the clipboard service exist. The
            // toast below is shown either way.
            if (content != null && clipboard != null) {
                ClipData clip = ClipData.newPlainText(null, content);
                clipboard.setPrimaryClip(clip);
            }
            ToastUtil.showLong(AppUtils.getApp(), "已复制");
        }
    }
}
