/*
 * Shows an invitation text built from a join URL and a club name that startAct passes as extras,
 * and copies that text to the system clipboard when the user asks. Views are bound in initView and
 * filled in initData. The title bar's back listener and the copy button both go through onClick.
 */
package com.calvoria.rungroup.club;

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

public class ClubInviteUrlActivity extends BaseActivity implements View.OnClickListener {

    private CommonTitleView mTitleView;

    private TextView mContent;
    private TextView mCopy;
    private String clubName;
    private String share_join_url;
    private String content;


    private void assignViews() {
        mTitleView = (CommonTitleView) findViewById(R.id.titleView);
        mContent = (TextView) findViewById(R.id.content);
        mCopy = (TextView) findViewById(R.id.copy);
    }


    public static void startAct(Activity activity,String share_join_url, String clubName) {
        Intent intent;
        intent = new Intent(activity, ClubInviteUrlActivity.class);
        intent.putExtra("share_join_url", share_join_url);
        intent.putExtra("clubName", clubName);
        activity.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_club_invite_url;
    }

    @Override
    public void initData() {
        mTitleView.setTitleText("链接邀请");
        share_join_url = getIntent().getStringExtra("share_join_url");
        clubName = getIntent().getStringExtra("clubName");

        // Formats the string resource with clubName first and share_join_url second. A missing
        // extra is passed on as null.
        content = StringUtils.format(R.string.club_share_copy_url,clubName,share_join_url);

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
        // The title view's back listener is this activity, so a click on a view with id iv_back
        // closes the screen.
        if (v.getId() == R.id.iv_back) {
            finish();
        }  else if (v == mCopy) {
            // Copies only when both the text and the clipboard service exist, but the toast saying
            // it was copied appears either way.
            ClipboardManager cm = (ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // 将ClipData内容放到系统剪贴板里。
            if (content != null && cm != null) {
                cm.setPrimaryClip(ClipData.newPlainText(null, content));
            }
            ToastUtil.showLong(AppUtils.getApp(),"已复制");
        }
    }
}
