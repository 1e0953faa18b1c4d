/*
 * Shows two ad images side by side, filled from the first two entries of a list. Each image keeps
 * its ad as a view tag. The click listeners pass that tag to onClickJump, which picks a web page,
 * in-app screen, mini program or other app by jump_type and then records a statistics event.
 * initInnerEvent relies on initView having found both image views.
 */
package com.calvoria.zbase.widget.homeviews;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.calvoria.zbase.R;
import com.calvoria.zbase.base.BaseWidget;
import com.calvoria.zbase.bean.ActiveADDetailBean;
import com.calvoria.zbase.bean.GoFinishEventBus;
import com.calvoria.zbase.data.StartSeasonActiveActivity;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.statistics.StatisticsPresenter;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.OpenAppUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.webview.WebViewActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeAdTwoView extends BaseWidget {
    private ImageView ivLeftAd;
    private ImageView ivRightAd;

    public HomeAdTwoView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_home_ad_two;
    }

    @Override
    public void initInnerEvent() {
        ivLeftAd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActiveADDetailBean activeADDetailBean = (ActiveADDetailBean) ivLeftAd.getTag();
                onClickJump(activeADDetailBean);
            }
        });
        ivRightAd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActiveADDetailBean activeADDetailBean = (ActiveADDetailBean) ivRightAd.getTag();
                onClickJump(activeADDetailBean);
            }
        });
    }

    @Override
    public void initView() {
        ivLeftAd = findViewById(R.id.ivLeftAd);
        ivRightAd = findViewById(R.id.ivRightAd);
    }

    public void setAdTwoData(List<ActiveADDetailBean> activeADBeans) {
        if (activeADBeans == null) {
            return;
        }

        // Entries beyond the second are ignored. With a single entry, only the left image is
        // filled, and the right image keeps whatever tag it had before, possibly none.
        if (activeADBeans.size() > 0) {
            ActiveADDetailBean currentData = activeADBeans.get(0);
            GlideUtils.loadRoundImageView(getContext(), ivLeftAd, currentData.img, 8);
            ivLeftAd.setTag(currentData);
        }
        if (activeADBeans.size() > 1) {
            ActiveADDetailBean currentData = activeADBeans.get(1);
            GlideUtils.loadRoundImageView(getContext(), ivRightAd, currentData.img, 8);
            ivRightAd.setTag(currentData);
        }
    }

    //处理点击跳转
    private void onClickJump(ActiveADDetailBean beanData) {
        // An image clicked before setAdTwoData has filled it has no tag, so null arrives here.
        if (beanData == null) {
            return;
        }
        String data = beanData.path;
        // A null or empty path returns before the fast-click check is consulted.
        if (TextUtils.isEmpty(data)) {
            return;
        }

        //防止重复触发
        if (FastClickUtils.isFastClick()) {
            return;
        }
        // jump_type 1 opens the web view with the company id as text, 2 branches by mark, 4 opens
        // a mini program and 5 opens another app by scheme. Any other value opens nothing.
        if (beanData.jump_type == 1) {
            // webView
            WebViewActivity.startFromInside(getContext(), data, beanData.bg_color, beanData.company_id + "");
        }
        if (beanData.jump_type == 2) {
            // android
            //返回
            if (beanData.mark.equals("1")) {
                EventBus.getDefault().post(new GoFinishEventBus(2));
            }
            //赛事
            if (beanData.mark.equals("2")) {
                // A positive stored JOIN_COMPANY_ID (default 0) opens the season activity by class
                // name; otherwise the path opens in the web view with an empty company id.
                int companyId = SharedPreferencesUtil.getInstance().getInt("JOIN_COMPANY_ID", 0);
                if (companyId > 0) {
                    WillUriRouter.startAct(getContext(), "com.calvoria.rungroup.rungroupmain.main.SeasonActiveActivity", new StartSeasonActiveActivity(companyId));
                } else {
                    WebViewActivity.startFromInside(getContext(), data, beanData.bg_color, "");
                }
            }
        }

        if (beanData.jump_type == 4) {
            // wechat
            OpenAppUtils.openMiniProgram(getContext(), beanData.xcx_code, data);
        }
        if (beanData.jump_type == 5) {
            // 其它app
            OpenAppUtils.openOthersAppByScheme(getContext(), data);
        }
        // 埋点记录
        new StatisticsPresenter(null).statisticsData(5, "2", beanData.ad_id + "");
    }

    public HomeAdTwoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
