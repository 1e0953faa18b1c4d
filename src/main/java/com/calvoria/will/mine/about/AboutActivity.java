package com.calvoria.will.mine.about;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvoria.will.R;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.utils.AppInfo;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.CopyUtils;
import com.calvoria.zbase.utils.OpenWeChatCorpUtils;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;
import com.calvoria.zbase.widget.webview.WebViewActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

import java.io.ByteArrayOutputStream;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {
    public CommonTitleView mTitleView;
    private TextView mTvVersion;
    private TextView mTvEmail;
    private TextView mTvPhone;
    private TextView mTvTreadmillPhone;
    private RelativeLayout mRLEmail;
    private RelativeLayout mRLWechat;
    private RelativeLayout mRLphone;
    private RelativeLayout mRLTreadmillPhone;
    private TextView tvICP;
    private TextView tvCopyRight;

    private String versionName;
    /**
     * Shared state: initData sets it and builds the ICP label from it, and the long-press listener
     * reads it when copying.
     */
    private String icpNumber;
    private ImageView img;


    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }


    @Override
    public void initEvent() {
        // The title view's back button reports to this activity's onClick, where its id iv_back
        // leads to finish.
        mTitleView.setBackListener(this);
        mRLEmail.setOnClickListener(this);
        mRLWechat.setOnClickListener(this);
        mRLphone.setOnClickListener(this);
        mRLTreadmillPhone.setOnClickListener(this);
        // The ICP line gets both a click and a long-click listener; the click opens the filing
        // site in onClick.
        tvICP.setOnClickListener(this);
        // Returning true consumes the press, so releasing it does not also fire the click
        // that opens the ICP page.
        tvICP.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                CopyUtils.copyTextToClipBoard(getActivity(), icpNumber, "已复制");
                return true;
            }
        });
    }


    @Override
    public void initView() {
        mTitleView = findViewById(R.id.title_view);
        mTvVersion = findViewById(R.id.tv_version);
        mTvEmail = findViewById(R.id.tv_email);
        mTvPhone = findViewById(R.id.tv_phone);
        mTvTreadmillPhone = findViewById(R.id.tv_treadmill_phone);
        img = findViewById(R.id.img);
        mRLEmail = findViewById(R.id.rl_email);
        mRLWechat = findViewById(R.id.rl_wechat);
        mRLphone = findViewById(R.id.rl_phone);
        mRLTreadmillPhone = findViewById(R.id.rl_treadmill_phone);
        tvICP = findViewById(R.id.tvICP);
        tvCopyRight = findViewById(R.id.tvCopyRight);

    }

    /**
     * Builds a WeChat SDK request to open the mini program at its index page with id=10001,
     * targeting the test build; sendReq hands the request to the WeChat app.
     */
    private void launchMiniProgram() {
        String appId = "YOUR_WECHAT_APP_ID"; //填写微信小程序appid
        IWXAPI api = WXAPIFactory.createWXAPI(this, appId);

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
        req.path = "pages/index/index?id=10001";////拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_TEST; // 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    /**
     * Sends a mini-program card into a WeChat chat session. The object names the target mini
     * program and page, and the message adds a title, a description and a PNG thumbnail made from
     * the round logo.
     */
    private void shareMiniProgram() {
        String appId = "YOUR_WECHAT_APP_ID";//填写微信小程序appid
        IWXAPI api = WXAPIFactory.createWXAPI(this, appId);

        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://www.qq.com"; // 兼容低版本的网页链接
        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPROGRAM_TYPE_TEST;// 正式版:0，测试版:1，体验版:2

        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
        miniProgramObj.path = "pages/index/index?id=10001";            //小程序页面路径

        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = "小程序消息Title";                    // 小程序消息title
        msg.description = "小程序消息Desc";               // 小程序消息desc


        // Bitmap2Bytes re-encodes the decoded logo as PNG; PNG is lossless, so the quality value
        // of 100 has no effect and the byte count depends on the bitmap's size.
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.willgo_logo_round);
        msg.thumbData = Bitmap2Bytes(bmp);        // 小程序消息封面图片


        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "openApp";  // transaction字段用于唯一标识一个请求
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;  // 会话
        api.sendReq(req);
    }


    /**
     * Builds the same card as shareMiniProgram, this time as a UMMin sent to WeChat through
     * UMeng's ShareAction; every listener callback is empty, so start, result, error and cancel
     * events are ignored.
     */
    private void shareMiniProgramByUMeng() {


        UMMin umMin = new UMMin("http://www.qq.com");
//兼容低版本的网页链接
        umMin.setThumb(new UMImage(this, BitmapFactory.decodeResource(getResources(), R.drawable.willgo_logo_round)));
// 小程序消息封面图片
        umMin.setTitle("小程序消息Title");
// 小程序消息title
        umMin.setDescription("小程序消息Desc");
// 小程序消息描述
        umMin.setPath("pages/index/index?id=10001");
//小程序页面路径
        umMin.setUserName("YOUR_MINI_PROGRAM_ID");
// 小程序原始id

        new ShareAction(this)
                .withMedia(umMin)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                })//监听回调
                .share();

    }


    /**
     * Compresses the whole bitmap into an in-memory PNG; a ByteArrayOutputStream holds no external
     * resource, so it needs no close.
     */
    public byte[] Bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    @Override
    public void initData() {
        mTitleView.setTitleText(getString(R.string.about_us));
        versionName = "4.3.3";
        // The shown version comes from AppInfo rather than versionName; for example, a version
        // name of 1.2.0 shows as the app name followed by " V1.2.0".
        mTvVersion.setText(AppInfo.appNameReal() + " V" + AppInfo.getVersionName());
        // Outside debug builds the WeChat row keeps whatever visibility the layout declares.
        if (AppUtils.isDebug()) {
            mRLWechat.setVisibility(View.VISIBLE);
        }
        icpNumber = "京ICP备2021011558号-3A";
        // The " >" suffix is added only to the label, so a long press copies just the bare number
        // in icpNumber.
        tvICP.setText("ICP备案号：" + icpNumber + " >");
        // The end year is derived from the current time through TimeUtils.mil2Y, so the range
        // moves forward on its own each year.
        tvCopyRight.setText("©2018 - " + TimeUtils.mil2Y(System.currentTimeMillis()) + " All Rights Reserved");
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.rl_email) {
            // The text is read from the TextView at click time and trimmed, so the copy matches
            // what is displayed, minus any surrounding whitespace.
            CopyUtils.copyTextToClipBoard(this, mTvEmail.getText().toString().trim(), "邮箱已复制");
            // Unlike the phone rows, the email row also shows its own long toast after copying.
            ToastUtil.showLong(AppUtils.getApp(), "邮箱已复制");
        } else if (view.getId() == R.id.rl_wechat) {
            OpenWeChatCorpUtils.openWeChatCorp(this, OpenWeChatCorpUtils.CORP_COMMON);
        } else if (view.getId() == R.id.rl_phone) {
            CopyUtils.copyTextToClipBoard(this, mTvPhone.getText().toString().trim(), "电话已复制");
        } else if (view.getId() == R.id.rl_treadmill_phone) {
            CopyUtils.copyTextToClipBoard(this, mTvTreadmillPhone.getText().toString().trim(), "电话已复制");
        } else if (view.getId() == R.id.tvICP) {
            // Tapping the ICP line loads the government filing site through WebViewActivity.
            WebViewActivity.startFromInsideWithNoParam(this, "https://beian.miit.gov.cn/#/home", true);
        }
    }


}
