/*
 * Shows the reported user's name and avatar, and lets the user block or unblock them after a
 * report. The block state arrives in the intent. setStateText both stores it and styles the
 * button, and every later server reply passes through the same method. A tap on the button sends a
 * request through the presenter, directly when the user is already blocked and after a
 * confirmation dialog otherwise. The finish and back buttons both only close the screen.
 */
package com.calvoria.zbase.im;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvoria.zbase.R;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.im.presenter.IMSetReportPresenter;
import com.calvoria.zbase.im.view.IMSetReportView;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

public class IMReportStep3Activity extends BaseActivity implements IMSetReportView {

    private CommonTitleView titleView;
    private TextView tvBlack;
    private TextView tvFinish;
    private String to_user_id;
    /**
     * 1 means the user is currently blocked; every other value is stored as 0.
     */
    private int black_type;
    private IMSetReportPresenter mIMSetReportPresenter;
    private TextView tvName;
    private String name;
    private ImageView ivFace;
    private String face;


    public static void startAct(Context context, String to_user_id, String name, String face, int black_type){
        Intent intent = new Intent(context,IMReportStep3Activity.class);
        intent.putExtra("to_user_id",to_user_id);
        intent.putExtra("black_type",black_type);
        intent.putExtra("name",name);
        intent.putExtra("face",face);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_im_report_step3;
    }

    @Override
    public void initData() {
        titleView.setTitleText("举证");
        black_type = getIntent().getIntExtra("black_type",0);
        to_user_id = getIntent().getStringExtra("to_user_id");
        name = getIntent().getStringExtra("name");
        face = getIntent().getStringExtra("face");

        tvName.setText(name);
        GlideUtils.loadCircleImage(this,ivFace,face);
        setStateText(black_type);
        mIMSetReportPresenter = new IMSetReportPresenter(this);
    }

    @Override
    public void initEvent() {
        tvBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendReport();
            }
        });
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void sendReport(){
        if(black_type==1){
            // Already blocked, so the request is sent with 2 right away, with empty text and no
            // pictures.
            mIMSetReportPresenter.user_black(to_user_id,2,"","");
        }else {
            // Not blocked yet, so the 1 request waits for the user to confirm in the dialog.
            CommonConfirmDialog dialog = new CommonConfirmDialog();
            dialog.initData(new CommonConfirmDialog.InitBean("将“"+name+"”拉黑","对方将无法与你互动。对方不会收到被拉黑的通知","拉黑","取消"));
            dialog.setOnConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIMSetReportPresenter.user_black(to_user_id,1,"","");
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    @Override
    public void initView() {
    titleView = findViewById(R.id.titleView);
    tvName = findViewById(R.id.tvName);
    tvBlack = findViewById(R.id.tvBlack);
    tvFinish = findViewById(R.id.tvFinish);
    ivFace = findViewById(R.id.ivFace);
    }

    @Override
    public void addReportSuccess(int black_type) {
        ToastUtil.showShort(black_type==1?"已拉黑":"已解除拉黑");
        setStateText(black_type);
    }

    /**
     * Any value other than 1 falls to the unblocked branch and is stored as 0. This keeps the
     * check in sendReport to two cases.
     */
    private void setStateText(int black_type){
        if (black_type==1){
            this.black_type = 1;
            tvBlack.setText("已拉黑");
            tvBlack.setBackgroundResource(R.drawable.stoke_m1_292931_99);
            tvBlack.setTextColor(Color.parseColor("#292931"));
        }else {
            this.black_type = 0;
            tvBlack.setText("拉黑Ta");
            tvBlack.setBackgroundResource(R.drawable.bg_292931_round99);
            tvBlack.setTextColor(Color.parseColor("#77F99B"));
        }
    }

}
