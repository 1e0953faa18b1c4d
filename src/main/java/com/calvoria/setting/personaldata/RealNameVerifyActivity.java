/*
 * Collects a name and an 18-character ID card number, checks them, and starts identity
 * verification through FaceVerifyPresenter. The two text watchers copy the trimmed input into name
 * and idCardNo and call changeBtnState, which sets the save button's alpha. onClick reads that
 * alpha as the enabled flag, then also requires the agreement box to be ticked and
 * RegexUtils.isIDCard18 to pass. A loading dialog is shown while the request runs, and both
 * faceVerifyFailed and faceVerifySuccess2 close it. On any answer other than 110, the result is
 * cached, reported to the presenter and shown on PersonVerifyResultActivity.
 */
package com.calvoria.setting.personaldata;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvoria.setting.R;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.FaceVerifyBean;
import com.calvoria.zbase.bean.FaceVerifyBean2;
import com.calvoria.zbase.faceverify.FaceVerifyPresenter;
import com.calvoria.zbase.faceverify.IFaceVerifyView;
import com.calvoria.zbase.utils.RegexUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;
import com.calvoria.zbase.widget.webview.WebViewActivity;

/**
 * @ClassName: RealNameVerifyActivity<br>
 * @Description: 实名认证<br>
 */
public class RealNameVerifyActivity extends BaseActivity implements View.OnClickListener, IFaceVerifyView {

    private CommonTitleView titleView;
    private EditText etName, etId;
    private ImageView ivClear1, ivClear2, ivAgree;
    private TextView tvSave, tvTip;

    /**
     * 姓名
     */
    private String name = "";
    /**
     * 身份证号
     */
    private String idCardNo = "";

    /**
     * 是否同意协议 true为勾选
     */
    private boolean agree;

    /**
     * Created in initData; every verification request and the follow-up nameCheck go through it.
     */
    private FaceVerifyPresenter mFaceVerifyPresenter;

    public static void startAction(Context context) {
        Intent intent = new Intent(context, RealNameVerifyActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_real_name_verify;
    }

    @Override
    public void initData() {
        titleView.setTitleText("实名认证");

        mFaceVerifyPresenter = new FaceVerifyPresenter(this);

        // The agreement text; its last part is made clickable below using fixed character offsets.
        SpannableString tip1 = new SpannableString("我已阅读并同意，实名认证需要输入我的姓名和身份证号，并通过供应商腾讯云采集我的面部信息，来确保身份信息是我本人，每个身份证只能认证一个账号，详见《真人实名认证协议》");
        ClickableSpan c = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the agreement page in the in-app web view.
                WebViewActivity.startFromInside(RealNameVerifyActivity.this,
                        "https://privacy.qq.com/document/preview/4661fcc5ceb04a4f878a5874c86b34a2",
                        "", "");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //设置文字颜色
                ds.setColor(getResources().getColor(R.color.color_292931));
                ds.setUnderlineText(false);//设置文本默认无下滑线
                ds.clearShadowLayer();// 清除阴影
            }
        };
        // Offsets 72 to 82 must cover the agreement title inside tip1; editing the text without
        // moving them shifts or breaks the link.
        tip1.setSpan(c, 72, 82, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Same range as the click span, so the title keeps its color when it is not being pressed.
        tip1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_292931)), 72, 82, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        tvTip.setText(tip1);
        tvTip.setMovementMethod(LinkMovementMethod.getInstance());//必须设置这个才会起作用。
        // A transparent highlight hides the background that would otherwise flash when the link is
        // tapped.
        tvTip.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    public void initView() {
        titleView = (CommonTitleView) findViewById(R.id.titleView);
        etName = (EditText) findViewById(R.id.etName);
        etId = (EditText) findViewById(R.id.etId);
        ivClear1 = (ImageView) findViewById(R.id.ivClear1);
        ivClear2 = (ImageView) findViewById(R.id.ivClear2);
        ivAgree = (ImageView) findViewById(R.id.ivAgree);
        tvSave = (TextView) findViewById(R.id.tvSave);
        tvTip = (TextView) findViewById(R.id.tvTip);

    }

    @Override
    public void initEvent() {
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ivClear1.setOnClickListener(this);
        ivClear2.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        ivAgree.setOnClickListener(this);
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimmed, so spaces typed around the name are neither counted nor submitted; name
                // and idCardNo are never null.
                name = s.toString().trim();
                changeBtnState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                idCardNo = s.toString().trim();
                changeBtnState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 根据输入改变提交按钮
     */
    private void changeBtnState() {
        // Full alpha means ready: at least two characters of name and exactly 18 of ID. A
        // 2-character name with a 17-character ID stays at 0.5.
        if ((name.length() < 2) || (idCardNo.length() != 18)) {
            tvSave.setAlpha(0.5f);
        } else {
            tvSave.setAlpha(1f);
        }

        // Each clear icon shows only while its field holds non-blank text.
        if (name.length() > 0) {
            ivClear1.setVisibility(View.VISIBLE);
        } else {
            ivClear1.setVisibility(View.GONE);
        }

        if (idCardNo.length() > 0) {
            ivClear2.setVisibility(View.VISIBLE);
        } else {
            ivClear2.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Separate checks, one per view; a click matches at most one of them.
        if (view == ivClear1) {
            etName.setText("");
        }
        if (view == ivClear2) {
            etId.setText("");
        }
        if (view == ivAgree) {
            // Flips the agreement state and swaps the icon to match.
            agree = !agree;
            ivAgree.setImageResource(agree ? R.drawable.icon_black_selected : R.drawable.icon_common_single_unselected);
        }
        // An alpha of 1 is the enabled flag set by changeBtnState; at 0.5, taps on save do
        // nothing.
        if ((view == tvSave) && (tvSave.getAlpha() == 1f)) {
            if (!agree) {
                ToastUtil.showShort("请先阅读并同意协议");
                return;
            }
            // changeBtnState checks only the length; the full 18-character ID format is checked
            // here before any request is sent.
            if (!RegexUtils.isIDCard18(idCardNo)) {
                ToastUtil.showShort("身份证号码格式有误");
                return;
            }
            // The dialog stays up until faceVerifySuccess2 or faceVerifyFailed dismisses it.
            LoadingDialogUtil.getInstance().showCancelWaitingDialog(this, "");
            mFaceVerifyPresenter.faveVerify2(name, idCardNo);


        }
    }

    @Override
    public void faceVerifySuccess(FaceVerifyBean faceVerifyBean) {

    }

    @Override
    public void faceVerifyFailed() {
        // Only the dialog is closed; the form stays filled so the user can try again.
        LoadingDialogUtil.getInstance().dismiss();
    }

    @Override
    public void faceVerifySuccess2(FaceVerifyBean2 faceVerifyBean2) {
        LoadingDialogUtil.getInstance().dismiss();

        int result = faceVerifyBean2.result;
        String failReason = "";
        // Any status other than "OK" sets the reason shown on the result screen to a name and ID
        // mismatch.
        if(!faceVerifyBean2.status.equals("OK")){
            //status 不为 OK
            failReason = "身份证号和姓名不一致";
        }
        //实名认证状态缓存
        if (result == 110) {
            // A result of 110 only shows a toast; nothing is cached and no result screen opens.
            ToastUtil.showShort("请求次数过多");
        } else {
            mFaceVerifyPresenter.nameCheck(result);
            // Caches the result code under KEY_PERSON_REAL_NAME for other screens to read.
            SharedPreferencesUtil.getInstance().putInt("KEY_PERSON_REAL_NAME", result);
            PersonVerifyResultActivity.startAction(this, PersonVerifyResultActivity.RESULT_TYPE_REALNAME, result, failReason);
        }
        // Only result 1 closes this screen; for any other result the form stays beneath the result
        // screen.
        if (result == 1) {
            finish();
        }


    }

}
