/*
 * Shows a company VIP page whose scrolling CompanyVipView drives the header and background. The
 * company id comes from a parcelable "data" extra in initData and is passed to the view when
 * initEvent registers the scroll listener. vClose is an overlay shown by showPop and hidden by
 * disPop, which a hosted fragment calls to match its theme popup. onResume refreshes company info
 * only when an id was received.
 */
package com.calvoria.rungroup.vip;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvoria.find.R;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.data.StartCompanyVipActivity;
import com.calvoria.zbase.utils.StatusBarUtils;

public class CompanyVIPActivity extends BaseActivity {
    private CompanyVipView vipView;
    private ImageView ivClose, ivBg;
    private ConstraintLayout titleView;
    /**
     * Stays 0 when the intent has no "data" extra; onResume treats any value up to 0 as no
     * company.
     */
    private int company_id;
    private View vClose;

    public void disPop() {
        vClose.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_vip;
    }

    @Override
    public void initData() {
        StartCompanyVipActivity startCompanyVipActivity = getIntent().getParcelableExtra("data");
        if (startCompanyVipActivity != null) {
            company_id = startCompanyVipActivity.company_id;
        }
    }

    @Override
    public void initEvent() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        vClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // company_id is read at registration time, so the view gets the intent's id only if
        // initData ran before this method.
        vipView.setOnScrollListener(company_id, 0, new CompanyVipView.OnScrollListener() {
            @Override
            public void onScroll(int dis) {
                // Moves the background up by the scrolled distance so it travels with the content;
                // for example, dis 40 places it 40 px higher.
                ivBg.setTranslationY(-dis);
                // Up to 10 px of scroll the header stays transparent over the image; past that it
                // turns opaque white.
                if (dis > 10) {
                    titleView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                } else {
                    titleView.setBackgroundColor(Color.parseColor("#00000000"));
                }
            }
        });
    }

    @Override
    public void initView() {
        StatusBarUtils.hideStatusBarBackground(this);
        titleView = findView(R.id.titleView);
        // The status bar was just made see-through, so this top padding keeps the title row below
        // it.
        titleView.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        ivClose = findView(R.id.ivClose);
        ivBg = findView(R.id.ivBg);
        vipView = findView(R.id.vipView);
        vClose = findView(R.id.vClose);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (company_id > 0) {
            vipView.updateCompanyInfo();
        }
    }

    public void showPop() {
        // The app bar is collapsed and the view flagged before the overlay appears.
        vipView.collapseAppBar();
        vipView.setNeedShowPop();
        vClose.setVisibility(View.VISIBLE);
    }
}
