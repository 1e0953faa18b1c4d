/*
 * Entry screen for a user with no unit: it offers four web-page entry points (join by search, join
 * by code, create a unit, read an intro) and a tip row that summarizes the unit applications still
 * pending. initView looks up every view, and initData and initEvent then use those fields, so
 * initView must run before them. On every onResume the presenter requests the company list and
 * calls back into setMyCompanyList. That callback filters the entries with status 0 and either
 * shows the tip row with their count and the first one's logo, or hides it.
 */
package com.calvoria.rungroup.rungroupmain.main;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvoria.find.R;
import com.calvoria.rungroup.rungroupmain.myrungroup.presenter.MyRunGroupPresenter;
import com.calvoria.rungroup.rungroupmain.myrungroup.view.IMyRunGroupView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.MyRunGroupBean;
import com.calvoria.zbase.data.StartMyTeamActivity;
import com.calvoria.zbase.net.WebViewUrls;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.titleview.common.CommonNoBgTitleView;
import com.calvoria.zbase.widget.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class EmptyCompanyActivity extends BaseActivity implements View.OnClickListener,IMyRunGroupView{

    private ImageView createCompany;
    private ImageView codeJoinCompany;
    private ImageView searchJoinCompany;
    private CommonNoBgTitleView title;
    private LinearLayout llCompanyTip;
    private ImageView ivCompanyHead;
    private TextView tvApplyCount;
    /**
     * Created in initData and asked for the company list on every onResume, so it must exist
     * before the first resume.
     */
    private MyRunGroupPresenter mMyRunGroupPresenter;
    private TextView tvSimple;

    @Override
    public int getLayoutId() {
        return R.layout.activity_empty_company;
    }

    @Override
    public void initData() {
        title.setTitleText("加入/创建单位");
        mMyRunGroupPresenter = new MyRunGroupPresenter(this);
    }

    @Override
    public void initEvent() {
        title.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        llCompanyTip.setOnClickListener(this);
        searchJoinCompany.setOnClickListener(this);
        codeJoinCompany.setOnClickListener(this);
        createCompany.setOnClickListener(this);
        tvSimple.setOnClickListener(this);

    }

    @Override
    public void initView() {
        // The status bar background is hidden, so the title is pushed down by the status bar
        // height to keep it from drawing underneath it.
        StatusBarUtils.hideStatusBarBackground(this);

        title = findViewById(R.id.title);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) title.getLayoutParams();
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(this);

        llCompanyTip = findViewById(R.id.llCompanyTip);
        ivCompanyHead = findViewById(R.id.ivCompanyHead);
        tvApplyCount = findViewById(R.id.tvApplyCount);

        searchJoinCompany = findViewById(R.id.searchJoinCompany);
        codeJoinCompany = findViewById(R.id.codeJoinCompany);
        createCompany = findViewById(R.id.createCompany);
        tvSimple = findViewById(R.id.tvSimple);
    }



    /**
     * A single listener serves all five clickable views and picks the action by comparing view
     * identity, so a view not listed here does nothing.
     */
    @Override
    public void onClick(View v) {
        if (v == llCompanyTip) {// 申请加入的单位
            // Opens the applications screen through the URI router by class name rather than by a
            // direct class reference.
            WillUriRouter.startAct(EmptyCompanyActivity.this, "com.calvoria.mine.main.MyTeamActivity", new StartMyTeamActivity());

        } else if (v == searchJoinCompany) { // 搜索加入单位
            WebViewActivity.startFromInside(EmptyCompanyActivity.this, WebViewUrls.URL_H5_JOIN_COMPANY_BY_SEARCH,"","");

        } else if (v == codeJoinCompany) { // 代码加入
            WebViewActivity.startFromInside(EmptyCompanyActivity.this, WebViewUrls.URL_H5_JOIN_COMPANY_BY_CODE,"","");

        } else if (v == createCompany) { // 创建单位
            // 用h5创建 source=6
            WebViewActivity.startFromInside(EmptyCompanyActivity.this, WebViewUrls.URL_CREATE_COMPANY + "?source=6","","");

        } else if (v == tvSimple) { // 看一下简单介绍
            // Like the three branches above, this passes empty strings for the web page's extra
            // two arguments.
            WebViewActivity.startFromInside(EmptyCompanyActivity.this, WebViewUrls.URL_CREATE_ACTIVE_MOUDLE,"","");
        }

    }

    @Override
    public void onResume() {
        // Refetching here means that coming back from any page opened by onClick refreshes the
        // pending-application tip.
        super.onResume();
        // 更新列表
        mMyRunGroupPresenter.getCompanySportGroup();
    }


    /**
     * Counts pending applications only. For example, entries with statuses 1, 0, 0 give listApply
     * of size 2, so the text reads "您有 (2) 个正在申请的运动团" and the logo comes from the first status-0
     * entry.
     */
    @Override
    public void setMyCompanyList(List<MyRunGroupBean> list) {
        // 只保留正在申请的(status == 0)
        final List<MyRunGroupBean> listApply = new ArrayList<>();
        // A null or empty list leaves listApply empty, which hides the tip row below.
        if (list != null && list.size() > 0) {
            for (MyRunGroupBean item : list) {
                if (item.status == 0) {
                    listApply.add(item);
                }
            }
        }
        if (listApply.size() > 0) {
            tvApplyCount.setText("您有 (" + listApply.size() + ") 个正在申请的运动团");
            llCompanyTip.setVisibility(View.VISIBLE);
            // Draws the logo as a circle with a 1dp border in the color #1A292931, whose alpha
            // byte is 0x1A.
            GlideUtils.loadCircleWithBorder(this, ivCompanyHead, listApply.get(0).logo_url, SizeUtils.dp2px(1f), Color.parseColor("#1A292931"));
        } else {
            llCompanyTip.setVisibility(View.GONE);
        }


    }

    /**
     * A failed request changes nothing, so the tip row keeps whatever state the last successful
     * result gave it.
     */
    @Override
    public void getMyCompanyListFail() {

    }

}
