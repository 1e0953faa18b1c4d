/*
 * Shows a run group's settings entries for the home-tab switch, the splash ad and the usage
 * handbook. initData caches the id, vip_type and my_auth from the application's current group, and
 * onClick passes the cached values to the screen each entry opens.
 */
package com.calvoria.rungroup.rungroupmain.main.fragment;

import android.view.View;
import android.widget.LinearLayout;

import com.calvoria.find.R;
import com.calvoria.rungroup.rungroupmain.main.CreateSplashAdActivity;
import com.calvoria.rungroup.rungroupmain.main.RungroupToHomeSwitchActivity;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BaseLazyFragment;
import com.calvoria.zbase.bean.RunGroupDetailBean;
import com.calvoria.zbase.net.WebViewUrls;
import com.calvoria.zbase.widget.webview.WebViewActivity;

public class RungroupSetting2Fragment extends BaseLazyFragment implements View.OnClickListener {
    private LinearLayout llOpenHome, llSplash, llUsehelp;
    /**
     * Held only by initData; onClick reads the cached primitives or the application state instead.
     */
    private RunGroupDetailBean mRunGroupDetailBean;
    private int company_id;
    private int vip_type;
    private int my_auth;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rungroup_setting2;
    }

    @Override
    public void init() {
        llOpenHome = (LinearLayout) getView().findViewById(R.id.llOpenHome);
        llSplash = (LinearLayout) getView().findViewById(R.id.llSplash);
        llUsehelp = (LinearLayout) getView().findViewById(R.id.llUsehelp);
    }

    @Override
    public void initData() {
        mRunGroupDetailBean = BaseApplication.instance().getCurrentRunGroupInfo();
        // With no current group the method returns early, the cached fields stay 0, and clicks
        // still open screens with company id 0.
        if (mRunGroupDetailBean == null) {
            return;
        }
        company_id = mRunGroupDetailBean.id;
        vip_type = mRunGroupDetailBean.vip_type;
        my_auth = mRunGroupDetailBean.my_auth;
    }

    @Override
    public void inVisiableLoad() {

    }

    @Override
    public void initEvent() {
        llOpenHome.setOnClickListener(this);
        llSplash.setOnClickListener(this);
        llUsehelp.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The handbook page is the same for every group, so it gets no id.
        if (v == llUsehelp) {
            WebViewActivity.startFromInside(requireContext(), WebViewUrls.URL_HANDBOOK, "", "");
        } else if (v == llOpenHome) {
            // is_tab_company is read from the application's current group at click time, not from
            // the bean cached in initData, so it reflects the latest stored group.
            int tab = BaseApplication.instance().getCurrentRunGroupInfo().is_tab_company;
            RungroupToHomeSwitchActivity.startAct(requireContext(), company_id, tab, vip_type);
        } else if (v == llSplash) {
            // The splash-ad screen is opened with null and 0 as its last two arguments.
            CreateSplashAdActivity.startAct(requireContext(), company_id, vip_type, null, 0);
        }
    }
}
