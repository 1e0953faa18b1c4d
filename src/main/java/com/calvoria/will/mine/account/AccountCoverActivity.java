/*
 * Two-step confirmation screen shown when the identity being bound (phone, WeChat, QQ or Weibo,
 * chosen by type_id) already belongs to another registered account. startActForResult passes the
 * other account's data and the current user's name and avatar, and initData reads them back. The
 * first step shows the other account's details and a warning. Pressing continue switches to a
 * second step that shows the swap, and pressing it again returns RESULT_OK. Cancel and back finish
 * without setting a result.
 */
package com.calvoria.will.mine.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calvoria.will.R;
import com.calvoria.will.mine.account.bean.UserInfoBean;
import com.calvoria.zbase.base.BaseUnCancelOkhttpActivity;
import com.calvoria.zbase.utils.FrescoUtil;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

/**
 * 账号覆盖
 */
public class AccountCoverActivity extends BaseUnCancelOkhttpActivity implements View.OnClickListener {

    private CommonTitleView titleView;
    private SimpleDraweeView ivPic;
    private TextView tvName;
    private TextView tvSportTime, tvSportDistance;
    private TextView tvContinue;
    private SimpleDraweeView ivPic1;
    private TextView tvName1;
    private SimpleDraweeView ivPic2;
    private TextView tvName2;
    private String name;
    private String face;
    private RelativeLayout rlAccountInfo;
    private RelativeLayout rlChanged;
    /**
     * Values 1 to 4 are mapped to a label in initData. Any other value leaves type unset.
     */
    private int type_id;
    private String type;
    private TextView mTvHintBind;
    private UserInfoBean userInfo;
    private TextView tvCancel;
    /**
     * False in the first step and true in the second. onClick checks it to decide whether the
     * continue button returns a result.
     */
    private boolean isConfirm=false;
    private TextView tvHintText;
    private SpannableString msp;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_cover;
    }


    @Override
    public void initView() {
        titleView = (CommonTitleView) findViewById(R.id.title_view);
        mTvHintBind = (TextView) findViewById(R.id.tv_hint_bind);
        ivPic = (SimpleDraweeView) findViewById(R.id.iv_pic);
        ivPic1 = (SimpleDraweeView) findViewById(R.id.iv_pic_1);
        ivPic2 = (SimpleDraweeView) findViewById(R.id.iv_pic_2);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvName1 = (TextView) findViewById(R.id.tv_name1);
        tvName2 = (TextView) findViewById(R.id.tv_name2);
        tvSportTime = (TextView) findViewById(R.id.tv_sport_time);
        tvSportDistance = (TextView) findViewById(R.id.tv_sport_distance);
        tvContinue = (TextView) findViewById(R.id.tv_confirm);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvHintText = (TextView) findViewById(R.id.tv_hint_text);
        rlAccountInfo = (RelativeLayout) findViewById(R.id.rl_account_info);
        rlChanged = (RelativeLayout) findViewById(R.id.rl_changed);
    }

    @Override
    public void initData() {
        // Reads back the extras written by startActForResult. The user data is read with
        // getSerializableExtra.
        userInfo = (UserInfoBean) getIntent().getSerializableExtra("data");
        type_id= getIntent().getIntExtra("type_id",0);
        name=getIntent().getStringExtra("name");
        face=getIntent().getStringExtra("face");
        if (type_id == 1) {
            type = "手机号";
        } else if (type_id ==2) {
            type ="微信";
        }else if (type_id ==3){
            type = "QQ";
        }else if (type_id ==4){
            type ="微博";
        }
        // When no user data was passed, the account details are skipped and those fields stay
        // empty.
        if (userInfo!=null){
            mTvHintBind.setText("你要绑定的"+type+"，已经注册过趣动WillGo账号");
            FrescoUtil.load(userInfo.user_info.face, ivPic, 63, 63);
            tvName.setText(userInfo.user_info.username);
            // Distance is shown with two decimals, so 3.456 gives "3.46". Duration is divided by
            // 60, so 125 gives "2".
            tvSportDistance.setText(String.format("%.2f", userInfo.user_info.movement_distance));
            tvSportTime.setText(String.format("%d", userInfo.user_info.duration / 60));
            // The first avatar and name show the other account. The second pair shows the current
            // user from the name and face extras.
            FrescoUtil.load(userInfo.user_info.face, ivPic1, 40, 40);
            FrescoUtil.load(face, ivPic2, 54, 54);
            tvName1.setText(userInfo.user_info.username);
            tvName2.setText(name);
        }
        showBefore();
    }

    /**
     * Puts the screen in step one: account details visible, continue label, and isConfirm cleared.
     */
    private void showBefore(){
        rlAccountInfo.setVisibility(View.VISIBLE);
        rlChanged.setVisibility(View.GONE);
        tvContinue.setText("继续");
        mTvHintBind.setText("你要绑定的"+type+"，已经注册过趣动WillGo账号");
        isConfirm =false;
        if (userInfo!=null){
            String txt1="如果继续绑定，将无法用"+type+"登录趣动WillGo账号";
            String txt2 = "「"+userInfo.user_info.username+"」";
            String txt3 = ",该账号的数据可能丢失，是否继续？";
            String text =  txt1+txt2+txt3;
            msp = new SpannableString(text);
            // The span runs from the opening 「 to one past the closing 」, so both brackets are
            // coloured. For the username "Tom", the span covers the five characters "「Tom」".
            int start =text.indexOf("「");
            int end = text.indexOf("」")+1;
            msp.setSpan(new ForegroundColorSpan(Color.rgb(137, 137, 161)), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvHintText.setText(msp);
        }
    }
    /**
     * Step two swaps the panels, relabels the button to "bind" and names the current account from
     * the name extra. Setting isConfirm here makes the next press return a result.
     */
    private void showNext(){
        rlAccountInfo.setVisibility(View.GONE);
        rlChanged.setVisibility(View.VISIBLE);
        tvContinue.setText("绑定");
        mTvHintBind.setText("你的"+type+"，将用于登录当前趣动WillGo账号\n「"+name+"」");
        String txt1="如果继续绑定，将无法用"+type+"登录趣动WillGo账号";
        if (userInfo!=null){
            String txt2 = "「"+userInfo.user_info.username+"」";
            String txt3 = ",该账号的数据可能丢失，是否绑定？";
            String text =  txt1+txt2+txt3;
            msp = new SpannableString(text);
            int start =text.indexOf("「");
            int end = text.indexOf("」")+1;
            msp.setSpan(new ForegroundColorSpan(Color.rgb(137, 137, 161)), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            tvHintText.setText(msp);
        }
        isConfirm =true;
    }
    @Override
    public void initEvent() {
        tvContinue.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * Only hands back to the default behaviour, so leaving through back or the title bar's back
     * button sets no result.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The context is cast to Activity, so it must be one for the result to come back.
     */
    public static void startActForResult(Context context, int type_id, String name, String face, UserInfoBean data, int requestCode) {
        Intent intent = new Intent(context, AccountCoverActivity.class);
        intent.putExtra("type_id", type_id);
        intent.putExtra("name", name);
        intent.putExtra("face", face);
        intent.putExtra("data",data);
        ((Activity)context).startActivityForResult(intent, requestCode);

    }

    @Override
    public void onClick(View v) {
        // The first press calls showNext. Once isConfirm is true, a press sets RESULT_OK and
        // finishes.
        if (v == tvContinue) {
           if (isConfirm){
               setResult(RESULT_OK);
               finish();
           }
            showNext();
        } else if (v == tvCancel) {
            finish();
        }
    }


}
