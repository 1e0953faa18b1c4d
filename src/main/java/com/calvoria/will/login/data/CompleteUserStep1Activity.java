/*
 * Collects sex, nickname and birthday as the first step of completing a user's profile, then hands
 * the BindUser on to step two. The launching Intent supplies the login type and BindUser through
 * the keys that startAct writes. initView must run before initData, because initData reads etName
 * and the keyboard listener uses root_layout, scroll and tvNext. Every input change calls
 * changeBtnState, which sets canNext and restyles the next button. A tap on next with canNext set
 * sends the nickname to CheckTxtPresenter, and its checkTextSuccess callback writes the fields
 * into bindUser and starts CompleteUserStep2Activity; while the keyboard is up, a WeChat-name
 * shortcut instead fetches the WeChat profile and binds it through BindWeChatPresenter.
 */
package com.calvoria.will.login.data;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import cn.qqtheme.framework.picker.DatePicker;

import com.calvoria.will.R;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.BindUser;
import com.calvoria.zbase.bean.BindWeChatBean;
import com.calvoria.zbase.bindwechat.BindWeChatPresenter;
import com.calvoria.zbase.bindwechat.IBindWeChat;
import com.calvoria.zbase.checktxt.CheckTxtPresenter;
import com.calvoria.zbase.checktxt.ICheckTxtView;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.ConstellationUtils;
import com.calvoria.zbase.utils.KeyboardFloatDelegate;
import com.calvoria.zbase.utils.KeyboardUtils;
import com.calvoria.zbase.utils.ScreenUtils;
import com.calvoria.zbase.utils.StringUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.widget.dialog.CommonPromptDialog;
import com.calvoria.zbase.widget.dialog.CustomerDatePicker;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Description: 补全用户信息1
 */
public class CompleteUserStep1Activity extends BaseActivity implements View.OnClickListener, ICheckTxtView, IBindWeChat {

    private CommonTitleView titleView;
    private RadioGroup rgSex;
    private EditText etName;
    private TextView tvNameLength, tvBirthday, tvConstellation, tvNext;

    /**
     * mSex stays 0 until a radio button is picked, then becomes 1 for rbMan and 2 for any other
     * choice; mLoginType comes from the launching Intent.
     */
    private int mSex, mLoginType;
    /**
     * mName holds the trimmed nickname; mBirthday holds a year-month-day string built by the date
     * picker and stays null until a date is picked.
     */
    private String mName, mBirthday;
    /**
     * Written only by changeBtnState; it is true only when sex, name and birthday are all filled.
     */
    private boolean canNext;
    private CheckTxtPresenter mCheckTxtPresenter;
    /**
     * Profile received from the launching Intent; its username pre-fills the name field, its
     * loginkey goes to the WeChat bind call, and checkTextSuccess fills it before passing it on.
     */
    private BindUser bindUser;
    private LinearLayout llWxName,llConent;
    /**
     * Reports keyboard show and hide with the keyboard height; it is attached in initData and
     * detached in onDestroy.
     */
    private KeyboardFloatDelegate delegate;
    private int inputLocationY;
    private NestedScrollView scroll;
    private FrameLayout root_layout;
    private BindWeChatPresenter mBindWeChatPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_complete_user_step1;
    }

    @Override
    public void initData() {
        // Falls back to login type 1 when the extra is absent.
        mLoginType = getIntent().getIntExtra("mLoginType", 1);
        bindUser = getIntent().getParcelableExtra("user");
        mCheckTxtPresenter = new CheckTxtPresenter(this);
        llConent = findViewById(R.id.llConent);
        llWxName = findViewById(R.id.llWxName);
        delegate = new KeyboardFloatDelegate(this, llWxName);
        delegate.attach(new KeyboardFloatDelegate.OnKeyBoardListener() {
            @Override
            public void onKeyBoardShow(boolean keyboardShow, final int height) {
                // Padding the root by the keyboard height pushes the layout's content up above the
                // keyboard area; the padding is reset to zero when the keyboard hides.
                if (keyboardShow) {
                    root_layout.setPadding(0, 0, 0, height);
                    // Only on screens shorter than 1920 does it also scroll, by half the keyboard
                    // height and after a 100 ms delay; for example, an 800-high keyboard scrolls
                    // to y=400.
                    if(ScreenUtils.getScreenHeight()<1920){
                        scroll.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                scroll.scrollTo(0, height/2);
                            }
                        }, 100);
                    }
                } else {
                    root_layout.setPadding(0, 0, 0, 0);
                }
                // While the keyboard is up, the WeChat-name shortcut takes the next button's
                // place, and the two swap back when it hides.
                llWxName.setVisibility(keyboardShow ? View.VISIBLE : View.GONE);
                tvNext.setVisibility(keyboardShow ? View.GONE : View.VISIBLE);
            }
        });

        // Pre-fills the nickname from bindUser; a null user or an empty username leaves both the
        // field and mName empty.
        if (bindUser != null && !TextUtils.isEmpty(bindUser.getUsername())) {
            mName = bindUser.getUsername();
            etName.setText(mName);
        }
        mBindWeChatPresenter = new BindWeChatPresenter(this);
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rgSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than rbMan maps to 2; the prompt appears on every change,
                // warning that sex can't be changed once registration is complete.
                if (checkedId == R.id.rbMan) {
                    mSex = 1;
                } else {
                    mSex = 2;
                }
                CommonPromptDialog dialog = new CommonPromptDialog();
                dialog.initData(new CommonPromptDialog.InitBean("温馨提示", "注册完成后，你的性别将无法修改", "我知道了"));
                dialog.show();
                changeBtnState();
            }
        });
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The name is trimmed, so whitespace-only input counts as empty, and the counter
                // shows the trimmed length against 20; for example, "  Amy " gives 3/20.
                mName = s.toString().trim();
                tvNameLength.setText(mName.length() + "/20");
                changeBtnState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                System.out.println("onFocusChange:" + hasFocus);
            }
        });
        // All three views route to onClick, which tells them apart by comparing view identity.
        tvNext.setOnClickListener(this);
        tvBirthday.setOnClickListener(this);
        llWxName.setOnClickListener(this);
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.titleView);
        rgSex = findViewById(R.id.rgSex);
        etName = findViewById(R.id.etName);
        tvNameLength = findViewById(R.id.tvNameLength);
        tvBirthday = findViewById(R.id.tvBirthday);
        tvConstellation = findViewById(R.id.tvConstellation);
        tvNext = findViewById(R.id.tvNext);
        scroll = findViewById(R.id.scroll);
        root_layout = findViewById(R.id.root_layout);

    }

    /**
     * Disables and restyles the button while sex, name or birthday is missing, and enables it
     * otherwise; the button stays clickable in both cases, so onClick reads canNext to decide what
     * to do.
     */
    private void changeBtnState() {
        if (mSex == 0 || TextUtils.isEmpty(mName) || TextUtils.isEmpty(mBirthday)) {
            canNext = false;
            tvNext.setBackgroundResource(R.drawable.bg_f4f4f4_99);
            tvNext.setTextColor(Color.parseColor("#656573"));
        } else {
            canNext = true;
            tvNext.setBackgroundResource(R.drawable.bg_292931_round99);
            tvNext.setTextColor(Color.parseColor("#77F99B"));
        }
    }


    @Override
    public void onClick(View view) {
        etName.clearFocus();
        if (view == tvBirthday) {
            selectBirthday(mBirthday);
        }
        if (view == tvNext) {
            // With every field filled, it shows a waiting dialog and has the nickname checked;
            // navigation continues only in checkTextSuccess, while checkTextFailed just dismisses
            // the dialog.
            if(canNext){
                LoadingDialogUtil.getInstance().showCancelWaitingDialog(CompleteUserStep1Activity.this,"");
                mCheckTxtPresenter.checkTxt(mName);
            }else{
                // Toasts only the first missing field, checked in the order sex, name, birthday,
                // then returns before the llWxName check is reached.
                if (mSex == 0) {
                    ToastUtil.showShort("请选择性别");
                } else if (TextUtils.isEmpty(mName)) {
                    ToastUtil.showShort("请填写昵称");
                } else if (TextUtils.isEmpty(mBirthday)) {
                    ToastUtil.showShort("请选择生日");
                }
                //点击以后显示 Toast 确认未完成的原因
                return;
            }
        }
        if (view == llWxName) {
            // Hides the keyboard before WeChat authorization starts.
            KeyboardUtils.hideSoftInput(etName);
            bindWeChat();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the keyboard listener so it no longer reaches into this activity's views after
        // destruction.
        delegate.detach();
    }

    /**
     * 微信授权登录
     */
    private void bindWeChat() {
        // Stops with a toast when WeChat isn't installed, before any dialog is shown.
        if (!BaseApplication.instance().getWeChatAPI().isWXAppInstalled()) {
            ToastUtil.showShort(AppUtils.getApp(), "您的手机尚未安装微信");
            return;
        }
        LoadingDialogUtil.getInstance().showCancelWaitingDialog(CompleteUserStep1Activity.this, "");
        UMShareConfig config = new UMShareConfig();
        // Requires authorization before user info is fetched; the config must be set on UMShareAPI
        // before getPlatformInfo is called.
        config.isNeedAuthOnGetUserInfo(true);
        //设置shareconfig
        UMShareAPI.get(this).setShareConfig(config);
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> map) {
                String openid = map.get("openid");
                String nikeName = map.get("name");
                String headimgUrl = map.get("iconurl");
                // Swaps a trailing "/132" size suffix for "/0" by cutting the last three
                // characters and appending "0"; for example, ".../abc/132" becomes ".../abc/0".
                if (!TextUtils.isEmpty(headimgUrl) && headimgUrl.endsWith("/132")) {
                    headimgUrl = headimgUrl.substring(0, headimgUrl.length() - 3) + "0";
                }
                String unionId = map.get("unionid");
                String sex = map.get("gender");
                String language = map.get("language");
                String province = map.get("province");
                String country = map.get("country");
                String city = map.get("city");
                WillLogger.d("微信unionid", unionId);
                WillLogger.d("微信openid", openid);
                WillLogger.d("微信headimgurl", headimgUrl);
                WillLogger.d("微信nickname", nikeName);
                WillLogger.d("微信sex", sex);
                WillLogger.d("微信language", language);
                WillLogger.d("微信city", city);
                WillLogger.d("微信province", province);
                // The dialog is posted through runOnUiThread so that it reaches the main thread
                // whatever thread delivers this callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialogUtil.getInstance().showCancelWaitingDialog(getActivity(), "获取中");
                    }
                });
                // The WeChat nickname overwrites the typed name. bindWeChat receives the current
                // mSex as a string, which is "0" if no sex has been picked, along with bindUser's
                // loginkey.
                mName= nikeName;
                etName.setText(mName);
                mBindWeChatPresenter.bindWeChat(openid, nikeName, "", unionId, mSex+"", language, country, province, city, bindUser.getLoginkey());
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                ToastUtil.showShort(AppUtils.getApp(), "微信授权失败，请重试");
                WillLogger.e("微信授权", t.toString());
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
            }
        });
        // Dismisses the waiting dialog 1.5 s after the request is issued, whether or not
        // authorization has finished by then.
        scroll.postDelayed(new Runnable() {
            @Override
            public void run() {
                LoadingDialogUtil.getInstance().dismiss();
            }
        }, 1500);
    }

    /**
     * 选择出生日期
     *
     * @param mBirthday
     */
    public void selectBirthday(String mBirthday) {
        // An empty or null birthday defaults to 1999-01-01, so the picker always gets a preset
        // date.
        if (TextUtils.isEmpty(mBirthday)) {
            mBirthday = "1999-01-01";
        }
        CustomerDatePicker datepicker = new CustomerDatePicker(this);
        datepicker.setTitle("选择出生日期");
        if (StringUtils.isEmpty(mBirthday)) {
            datepicker.show();
        } else {
            // Splits on "-" into year, month and day; for example, "1999-01-01" gives "1999",
            // "01", "01" as the preset selection.
            String[] split = mBirthday.split("-");
            datepicker.setSelectedTime(split[0], split[1], split[2]);
        }
        datepicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Stores the date as year-month-day, the form that selectBirthday splits next time
                // and that ConstellationUtils reads for the greeting; the label shows the same
                // parts with year, month and day markers.
                CompleteUserStep1Activity.this.mBirthday = year + "-" + month + "-" + day;
                tvBirthday.setText(year + "年" + month + "月" + day + "日");
                tvConstellation.setText("你好，" + ConstellationUtils.getConstellations(CompleteUserStep1Activity.this.mBirthday) + "！");
                changeBtnState();
            }
        });
    }

    /**
     * Writes the login type and user under the "mLoginType" and "user" keys that initData reads
     * back.
     */
    public static void startAct(Context mContext, int mLoginType, BindUser user) {
        Intent mIntent = new Intent(mContext, CompleteUserStep1Activity.class);
        mIntent.putExtra("mLoginType", mLoginType);
        mIntent.putExtra("user", user);
        mContext.startActivity(mIntent);
    }

    /**
     * Copies the final sex, birthday and name into bindUser, then hands it with the login type to
     * step two; this activity is not finished here, so back navigation returns to it.
     */
    @Override
    public void checkTextSuccess() {
        LoadingDialogUtil.getInstance().dismiss();
        bindUser.setSex(mSex);
        bindUser.setBirthday(mBirthday);
        bindUser.setUsername(mName);
        CompleteUserStep2Activity.startAct(this,mLoginType,bindUser);
    }

    @Override
    public void checkTextFailed() {
        LoadingDialogUtil.getInstance().dismiss();
    }

    @Override
    public void bindWXSuccess(BindWeChatBean bindWeChatBean){
    }

    @Override
    public void bindWXFailed(){
    }
}
