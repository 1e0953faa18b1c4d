/*
 * Shows the outcome of a face or real-name check passed in as Intent extras. initData picks title
 * and text by type, treating any type other than RESULT_TYPE_REALNAME as the face check, and
 * switches between the success and failure layouts by status, where only 1 is success. After a
 * successful face check the confirm button leads on to RealNameVerifyActivity; every other
 * confirm, and the close button, just finish.
 */
package com.calvoria.setting.personaldata;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvoria.setting.R;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

/**
 * 真人头像和实名认证结果
 */

public class PersonVerifyResultActivity extends BaseActivity {
    public static final int RESULT_TYPE_REALFACE = 1;//真人头像认证
    public static final int RESULT_TYPE_REALNAME = 2;//真人实名认证
    private CommonTitleView titleView;
    private LinearLayout llSuccess;
    private LinearLayout llFailed;
    private ImageView ivIcon;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvConfirm;
    private TextView tvClose;
    private int type;//1真人头像认证；2真人实名认证
    private int status;//1成功，其他失败
    private String error;//失败原因


    /**
     * 头像认证或实名认证完成，显示结果
     * @param type 1真人头像认证；2真人实名认证
     * @param status 1成功，其他失败
     * @param error 失败原因
     */
    public static void startAction(Activity activity, int type, int status, String error) {
        Intent intent = new Intent(activity, PersonVerifyResultActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("status", status);
        intent.putExtra("error", error);

        // Started for a result with request code 99, which the caller's onActivityResult receives
        // when this screen finishes.
        activity.startActivityForResult(intent, 99);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_verify_result;
    }

    @Override
    public void initData() {
        type = getIntent().getIntExtra("type", 0);
        // A missing status reads as 0 and so shows the failure layout.
        status = getIntent().getIntExtra("status", 0);
        error = getIntent().getStringExtra("error");
        String content = "";
        String title = "";
        if (type == RESULT_TYPE_REALNAME) {
            content = "实名认证仅用于审核，其他用户不可见";
            title = "实名认证";
        } else {
            content = "当前头像和扫脸信息比对通过";
            title = "头像本人认证";
        }
        titleView.setTitleText(title);
        // The success texts are set first and overwritten below when status is not 1.
        tvTitle.setText(title + "成功");
        tvContent.setText(content);

        if (status != 1) {
            ivIcon.setImageResource(R.drawable.img_face_verify_failed);
            tvTitle.setText(title + "失败");
            // On failure the content line shows the error text instead of the description; a null
            // error leaves it empty.
            tvContent.setText(error);
            tvConfirm.setText("重新认证");

            // The extra failure panel appears only for the face check.
            if (type == RESULT_TYPE_REALNAME) {
                llFailed.setVisibility(View.GONE);
            } else {
                llFailed.setVisibility(View.VISIBLE);
            }

            llSuccess.setVisibility(View.GONE);
            tvClose.setVisibility(View.GONE);
        } else {
            llFailed.setVisibility(View.GONE);
            llSuccess.setVisibility(View.VISIBLE);

            // Confirm leads on to real-name verification, so it is hidden once that has passed,
            // judged by the same preference MyVerifyActivity reads.
            int realNameState = SharedPreferencesUtil.getInstance().getInt("KEY_PERSON_REAL_NAME", 0);
            if (realNameState == 1) {//实名认证已通过则隐藏
                tvConfirm.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initEvent() {
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a successful face check, confirm opens real-name verification before
                // closing; a failed face check, labeled as a retry, only closes and returns to the
                // caller.
                if (type == RESULT_TYPE_REALFACE) {
                    if (status != 1) {
                        finish();
                    } else {
                        RealNameVerifyActivity.startAction(PersonVerifyResultActivity.this);
                        finish();
                    }
                } else {
                    finish();
                }
            }
        });
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.titleView);
        ivIcon = findViewById(R.id.ivIcon);
        tvTitle = findViewById(R.id.tvTitle);
        tvContent = findViewById(R.id.tvContent);
        tvConfirm = findViewById(R.id.tvConfirm);
        tvClose = findViewById(R.id.tvClose);
        llSuccess = findViewById(R.id.llSuccess);
        llFailed = findViewById(R.id.llFailed);
    }

}
