/*
 * Entry screen for company services that offers two actions, each opening an in-app web page:
 * searching for a company to join, and creating a company. It holds no state; the views found in
 * initView only get a title and click handlers, and initData relies on initView having run first.
 */
package com.calvoria.rungroup.rungroupmain.main;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.calvoria.find.R;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.net.WebViewUrls;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;
import com.calvoria.zbase.widget.webview.WebViewActivity;

public class RungroupIntroActivity extends BaseActivity {

    private CommonTitleView titleView;
    private TextView tvSearch;
    private TextView tvCreate;

    public static void startAct(Context context) {
        Intent intent = new Intent(context, RungroupIntroActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rungroup_intro;
    }

    @Override
    public void initData() {
        titleView.setTitleText("企业服务");
    }

    @Override
    public void initEvent() {
        // Back closes only this screen.
        titleView.setBackListener(v -> {
            finish();
        });
        tvSearch.setOnClickListener(v -> {
            //加入企业
            WebViewActivity.startFromInside(getActivity(), WebViewUrls.URL_H5_JOIN_COMPANY_BY_SEARCH, "", "");
        });
        tvCreate.setOnClickListener(v -> {
            //创建企业
            WebViewActivity.startFromInside(getActivity(), WebViewUrls.URL_CREATE_COMPANY + "?source=6", "", "");

        });
    }

    @Override
    public void initView() {
        titleView = (CommonTitleView) findViewById(R.id.titleView);
        tvSearch = (TextView) findViewById(R.id.tvSearch);
        tvCreate = (TextView) findViewById(R.id.tvCreate);
    }
}
