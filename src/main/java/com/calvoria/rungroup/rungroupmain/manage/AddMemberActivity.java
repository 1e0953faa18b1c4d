/*
 * Screen for adding a member by name and phone number, optionally prefilled from the intent. The
 * add button runs checkMember, which validates the name with a regex and a byte-length rule,
 * validates the phone with RegexUtils, and then asks the presenter to check the phone. A
 * successful check only sets isHasAddMember. Leaving through back posts EventAddMember when that
 * flag is set. The copy button puts downloadUrl on the clipboard.
 */
package com.calvoria.rungroup.rungroupmain.manage;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvoria.find.R;
import com.calvoria.rungroup.rungroupmain.manage.presenter.AddMemberPresenter;
import com.calvoria.rungroup.rungroupmain.manage.view.IAddMemberView;
import com.calvoria.zbase.base.BaseUnCancelOkhttpActivity;
import com.calvoria.zbase.bean.eventbus.EventAddMember;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.CopyUtils;
import com.calvoria.zbase.utils.KeyboardUtils;
import com.calvoria.zbase.utils.RegexUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.io.UnsupportedEncodingException;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description : 成员管理-成员添加
 */
public class AddMemberActivity extends BaseUnCancelOkhttpActivity
        implements View.OnClickListener, IAddMemberView {
    private AddMemberPresenter mAddMemberPresenter;
    private CommonTitleView titleView;
    private ImageView clearName;
    private ImageView clearPhone;
    private EditText name;
    private EditText phone;
    private TextView nameTip;
    private TextView phoneTip;
    private TextView add;
    private TextView copy;
    private String pattern;
    private String downloadUrl;
    private String realname;
    private String mobile;
    /**
     * Set once a presenter check succeeds; it decides whether leaving the screen posts
     * EventAddMember.
     */
    private boolean isHasAddMember;

    @Override
    public int getLayoutId() {
        return R.layout.activity_member_add;
    }

    @Override
    public void initData() {
        titleView.setTitleText("输入手机号添加");
        // In the English branch a name needs at least two letters, with one optional whitespace
        // after the first run of letters; for example, "Li" matches but "A" does not.
        pattern = "^(?:[\\u4e00-\\u9fa5]+)(?:[•|·][\\u4e00-\\u9fa5]+)*$|^[a-zA-Z]+\\s?[\\.·\\-()a-zA-Z]*[a-zA-Z]+$";//中文姓名(可含间隔点)或英文姓名
        mAddMemberPresenter = new AddMemberPresenter(this);
        downloadUrl = "https://a.app.qq.com/o/simple.jsp?pkgname=com.calvoria.will&channel=0002160650432d595942&fromcase=60001";
        realname = getIntent().getStringExtra("realname");
        mobile = getIntent().getStringExtra("mobile");
        // Prefill happens only when both extras are non-empty; the no-argument startAction passes
        // neither extra, so TextUtils.isEmpty skips this.
        if(!(TextUtils.isEmpty(realname) || TextUtils.isEmpty(mobile))){
            name.setText(realname);
            phone.setText(mobile);
        }
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(this);
        clearName.setOnClickListener(this);
        clearPhone.setOnClickListener(this);
        add.setOnClickListener(this);
        copy.setOnClickListener(this);
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.titleView);
        clearName = findViewById(R.id.clearName);
        clearPhone = findViewById(R.id.clearPhone);
        name = findViewById(R.id.name);
        phone = findViewById(R.id.phone);
        nameTip = findViewById(R.id.nameTip);
        phoneTip = findViewById(R.id.phoneTip);
        add = findViewById(R.id.add);
        copy = findViewById(R.id.copy);

    }


    @Override
    public void onBackPressed() {
        // The event is posted after the superclass has handled back, and only if a check succeeded
        // while the screen was open.
        super.onBackPressed();

        if(isHasAddMember){
            EventBus.getDefault().post(new EventAddMember());
        }

    }

    @Override
    public void onClick(View view) {
        KeyboardUtils.hideSoftInput(view);
        if(FastClickUtils.isFastClick())return;
        if (view.getId() == R.id.iv_back) {
            // The back arrow goes through onBackPressed, so it also posts the event when needed.
            onBackPressed();
        }else if(view==copy){
            CopyUtils.copyTextToClipBoard(getActivity(),downloadUrl,"已复制");
        }else if(view==clearName){
            name.setText("");
            // The cached field is reset along with the text; checkMember re-reads both fields
            // anyway.
            realname="";
        }else if(view==clearPhone){
            phone.setText("");
            mobile="";
        }else if(view==add){
            checkMember();
        }

    }

    private void checkMember() {
        realname = name.getText().toString().trim();
        mobile = phone.getText().toString().trim();
        //姓名是否正确
        if(!realname.matches(pattern)){
            nameTip.setVisibility(View.VISIBLE);
            return;
        }
        try {
            // In GB18030 a Chinese character takes two bytes and an ASCII letter one, so under 4
            // bytes means one Chinese character or up to three letters. "张" is 2 bytes with length
            // 1 and gets the Chinese message, while "Tom" is 3 bytes and gets the English one. If
            // the encoding is unavailable, the exception is printed and validation continues.
            if (realname.trim().getBytes("GB18030").length < 4) {
                if(realname.length()==1){
                    ToastUtil.showLong(AppUtils.getApp(),"姓名最少两个中文");
                }else{
                    ToastUtil.showLong(AppUtils.getApp(),"姓名最少四个英文");
                }

                return;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Both tips are hidden only as each check passes, so a stale tip clears on the next valid
        // attempt.
        nameTip.setVisibility(View.INVISIBLE);
        //手机号是否正确
        if(!RegexUtils.regexPhone(mobile)){
            phoneTip.setVisibility(View.VISIBLE);
            return;
        }
        phoneTip.setVisibility(View.INVISIBLE);
        // The presenter reports back through checkSuccess or checkFailed.
        mAddMemberPresenter.check(mobile);
    }

    @Override
    public void checkFailed() {

    }

    @Override
    public void checkSuccess() {
        // A successful check counts as an add here, which only sets the flag.
        addSuccess();
    }

    @Override
    public void addFailed() {

    }

    @Override
    public void addSuccess() {
        isHasAddMember = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mAddMemberPresenter!=null){
            mAddMemberPresenter.onDestroy();
        }
    }

    /**
     * Prefills the form; both values must be non-empty for initData to use them.
     */
    public static void startAction(Activity activity,String realname,String mobile) {
        Intent intent = new Intent(activity, AddMemberActivity.class);
        intent.putExtra("realname", realname);
        intent.putExtra("mobile", mobile);
        activity.startActivity(intent);
    }

    public static void startAction(Activity activity) {
        Intent intent = new Intent(activity, AddMemberActivity.class);
        activity.startActivity(intent);
    }

}
