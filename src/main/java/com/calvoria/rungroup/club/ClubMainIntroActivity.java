/*
 * Shows the club introduction screen for a club whose features are inactive, and hands over to the
 * main club screen once the club VIP status comes back as active. initData relies on initView
 * having bound the views first: it reads the current run group from BaseApplication and decides
 * which bottom actions and tip are shown, while initEvent wires the close, customer-service and
 * VIP buttons. Each onResume asks GetVipStatusPresenter for the status of company_id, and
 * setVipStatus writes the answer back into the shared run group bean and, on status 1, opens
 * ClubMainActivity and finishes. Scrolling fades the title bar from transparent to opaque white.
 */
package com.calvoria.rungroup.club;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.calvoria.find.R;
import com.calvoria.rungroup.club.presenter.GetVipStatusPresenter;
import com.calvoria.rungroup.club.view.IGetVipStatusView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.RunGroupDetailBean;
import com.calvoria.zbase.bean.VipStatusBean;
import com.calvoria.zbase.data.StartClubMainActivity;
import com.calvoria.zbase.data.StartCompanyVipActivity;
import com.calvoria.zbase.utils.OpenWeChatCorpUtils;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.WillUriRouter;

public class ClubMainIntroActivity extends BaseActivity implements IGetVipStatusView {
    private LinearLayout flBottom;
    private TextView tvToVip;
    private TextView tvClubStateTip;
    private ImageView close;
    private ImageView keFu;

    private GetVipStatusPresenter mGetVipStatusPresenter;

    private RunGroupDetailBean mRunGroupDetailBean;
    private String club_type_name;
    private int company_id;
    /**
     * Scroll distance in pixels over which the title bar fades in, taken from the margin_20
     * dimension in initData.
     */
    private int mScrollHeight;
    private NestedScrollView mScrollView;
    private ConstraintLayout title_view;
    /**
     * From the "hide" extra; when true the bottom VIP bar and the customer-service icon are hidden
     * whatever the permissions.
     */
    private boolean hide;

    @Override
    public int getLayoutId() {

        return R.layout.activity_club_main_intro;
    }

    @Override
    public void initData() {
        mScrollHeight = getResources().getDimensionPixelSize(R.dimen.margin_20);
        mRunGroupDetailBean = BaseApplication.instance().getCurrentRunGroupInfo();
        hide = getIntent().getBooleanExtra("hide", false);
        // With no current run group the screen closes at once and the presenter is never created.
        if (mRunGroupDetailBean != null) {
            club_type_name = mRunGroupDetailBean.club_type_name;
            company_id = mRunGroupDetailBean.id;
            // The tip names the club type and says its features stay disabled until company VIP is
            // renewed; whether it is shown is decided below.
            tvClubStateTip.setText(club_type_name + "功能已停用，续费单位VIP会员后可重新激活");
            //是否有权限激活社群
            boolean hasPermission = false;
            int my_auth = mRunGroupDetailBean.my_auth;
            // Only my_auth values 2 and 3 grant permission; any other value hides the bottom bar.
            if (my_auth == 3 || my_auth == 2) {
                hasPermission = true;
            }
            if (!hasPermission) {
                flBottom.setVisibility(View.GONE);
            } else {
                if (hide) {
                    flBottom.setVisibility(View.GONE);
                } else {
                    flBottom.setVisibility(View.VISIBLE);
                    //社群VIP 状态 0未开通 1已开通
                    int club_vip_status = mRunGroupDetailBean.club_vip_status;
                    // Status 0 offers a first purchase and hides the tip; any other value offers
                    // renewal and shows the tip.
                    if (club_vip_status == 0) {
                        tvToVip.setText("开通单位VIP会员");
                        tvClubStateTip.setVisibility(View.GONE);
                    } else {
                        tvToVip.setText("立即续费");
                        tvClubStateTip.setVisibility(View.VISIBLE);
                    }
                }
            }
            // Applied after the permission branch so hide also removes the customer-service icon,
            // which that branch never touches.
            if (hide) {
                flBottom.setVisibility(View.GONE);
                keFu.setVisibility(View.GONE);
            }
        } else {
            finish();
            return;
        }
        mGetVipStatusPresenter = new GetVipStatusPresenter(this);
        setScrollListener();
    }

    @Override
    public void initEvent() {
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        keFu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenWeChatCorpUtils.openWeChatCorp(getActivity(), OpenWeChatCorpUtils.CORP_COMMON);
            }
        });
        tvToVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // company_id is only set from this bean in initData, so nothing is launched
                // without it.
                if(null!=mRunGroupDetailBean){
                    WillUriRouter.startAct(getActivity(),
                            "com.calvoria.rungroup.vip.CompanyVIPActivity",
                            new StartCompanyVipActivity(company_id));
                }

            }
        });
    }

    @Override
    public void initView() {

        StatusBarUtils.hideStatusBarBackground(this);

        keFu = findViewById(R.id.keFu);
        tvToVip = findViewById(R.id.tvToVip);
        flBottom = findViewById(R.id.flBottom);
        tvClubStateTip = findViewById(R.id.tvClubStateTip);
        close = findViewById(R.id.close);
        title_view = findViewById(R.id.title_view);
        // The status bar background is hidden above, so the title is padded by the status bar
        // height to keep its content from drawing under it.
        title_view.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        mScrollView = findViewById(R.id.scroll);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mGetVipStatusPresenter != null)
            mGetVipStatusPresenter.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Queried on every resume, so after coming back from the VIP screen a status that has
        // become 1 triggers the redirect in setVipStatus.
        mGetVipStatusPresenter.getVipStatus(company_id);
    }

    @Override
    public void setVipStatus(VipStatusBean currentBean) {
        //社群VIP 状态 0未开通 1已开通
        BaseApplication.instance().getCurrentRunGroupInfo().club_vip_status = currentBean.club_vip_status;
        // Updates the shared bean that other screens read through getCurrentRunGroupInfo; the tip
        // text on this screen is not refreshed from it.
        BaseApplication.instance().getCurrentRunGroupInfo().club_type_name = currentBean.club_type_name;
        // Finishing after the switch keeps this intro screen out of the back stack.
        if (currentBean.club_vip_status == 1) {
            WillUriRouter.startAct(getActivity(),
                    "com.calvoria.rungroup.club.ClubMainActivity",
                    new StartClubMainActivity(company_id));
            finish();
        }
    }

    public static void startAct(Context context) {
        context.startActivity(new Intent(context, ClubMainIntroActivity.class));
    }

    /**
     * The one-argument variant sends no extra, which initData reads as hide false.
     */
    public static void startAct(Context context, boolean hide) {
        Intent intent = new Intent(context, ClubMainIntroActivity.class);
        intent.putExtra("hide", hide);
        context.startActivity(intent);
    }

    private void setScrollListener() {
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int color = ContextCompat.getColor(getActivity(), R.color.color_FFFFFF);
                // Alpha grows linearly up to mScrollHeight: if that is 60 px, scrollY 30 gives
                // scale 0.5 and alpha 127 after truncating 127.5; from 60 on the bar is opaque, at
                // 0 or below fully transparent.
                if (scrollY <= 0) {
                    title_view.setBackgroundColor(Color.argb(0, Color.red(color), Color.green(color), Color.blue(color)));
                } else if (scrollY <= mScrollHeight) {
                    float scale = (float) scrollY / mScrollHeight;
                    float alpha = (255 * scale);
                    title_view.setBackgroundColor(Color.argb((int) alpha, Color.red(color), Color.green(color), Color.blue(color)));
                } else {
                    title_view.setBackgroundColor(Color.argb(255, Color.red(color), Color.green(color), Color.blue(color)));
                }
            }
        });
    }
}
