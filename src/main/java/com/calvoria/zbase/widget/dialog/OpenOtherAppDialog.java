/*
 * Loads a page in a WebView inside the dialog and watches its navigations for a URL with one fixed
 * scheme prefix. On confirm it hands the captured URL to OpenAppUtils to open another app.
 * initData applies the WebView settings and client. The confirm handler reads urlScheme, which
 * stays null until a matching navigation has been seen.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calvoria.zbase.R;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.OpenAppUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.mywebview.MyX5WebView;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 无标题支持内部打开抖音的弹窗
 */
public class OpenOtherAppDialog extends WillBaseDialog {
    private MyX5WebView mWebView;

    private String url;

    private String urlScheme;
    private TextView tvConfirm,tvCancel;

    public OpenOtherAppDialog(Context context, String url) {
        super(context);
        this.url = url;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_open_otherapp;
    }

    @Override
    public void initData() {

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadUrl(url);
        // Returning true stops the WebView from following any navigation. Matching URLs are only
        // recorded, and a later match overwrites an earlier one.
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                if(s.startsWith("snssdk1128://user/profile")){
                    urlScheme = s;
                }
                return true;
            }
        });

    }

    @Override
    public void initEvent() {
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty urlScheme shows a failure toast instead; either way the dialog
                // is dismissed.
                if(!TextUtils.isEmpty(urlScheme)){
                    OpenAppUtils.openOthersAppByScheme(getContext(),urlScheme);
                }else{
                    ToastUtil.showLong(AppUtils.getApp(),"打开失败");
                }
               dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void initView() {
        mWebView = (MyX5WebView) getmView().findViewById(R.id.web_view);
        tvConfirm = (TextView) getmView().findViewById(R.id.tvConfirm);
        tvCancel = (TextView) getmView().findViewById(R.id.tvCancel);
    }
}
