/*
 * Shows a bottom-anchored purchase sheet for two membership tiers, all fed from the
 * application-wide VIP result bean. initData reads the stored membership flags and that bean,
 * builds the price adapter and intro banner, then calls changeVipAndSvip. That method restyles
 * both tabs and refills the prices, the amount and the banner pages for the tier held in
 * vipSelectType, and tab clicks take the same path. A price row click or a list refill sets
 * selectPriceBean, which changeMoney displays and the buy button reads. Buying opens a pay-type
 * picker and only posts the choice on the default EventBus.
 */
package com.calvoria.zbase.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.R;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.IMVipIntroListBean;
import com.calvoria.zbase.bean.IMVipPriceListBean;
import com.calvoria.zbase.bean.IMVipResultBean;
import com.calvoria.zbase.bean.eventbus.IMBuyVipEvent;
import com.calvoria.zbase.im.adapter.IMVipPriceListAdapter;
import com.calvoria.zbase.net.WebViewUrls;
import com.calvoria.zbase.utils.NumberUtils;
import com.calvoria.zbase.utils.OpenAppUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.widget.dialog.adapter.VipIntroBannerAdapter;
import com.calvoria.zbase.widget.webview.WebViewActivity;
import com.zhpan.bannerview.BannerViewPager;

import org.greenrobot.eventbus.EventBus;

/**
 * IM SVIP弹窗
 */
public class IMOpenVipDialog extends WillBaseDialog implements View.OnClickListener {
    private ImageView ivClose;
    private LinearLayout llVip;
    private LinearLayout llSvip;
    private LinearLayout llGetSVIP;
    private LinearLayout llBuy;
    private TextView tvIntro;
    private BannerViewPager<IMVipIntroListBean> banner;
    private RecyclerView rvPrice;
    private TextView tvVip;
    private TextView tvVipPre;
    private TextView tvSvip;
    private TextView tvSvipPre;
    private TextView tvBuyTxt;
    private ImageView ivLeftBg;
    private ImageView ivRightBg;
    private TextView tvYinSi;
    private TextView tvServer;
    private TextView tvYang;
    private TextView tvMoney;

    private IMVipPriceListAdapter priceListAdapter;
    private int vipSelectType;      // 当前选择开通的VIP类型 1:VIP 2:SVIP
    private IMVipResultBean vipResultBean;
    private int vipIntroJumpCode;   // 页面特权code
    /**
     * Banner page to open on. Tab clicks reset it to 0, and changeIntroList overwrites it with the
     * first intro entry whose jump_code matches vipIntroJumpCode.
     */
    private int index;  // 跳转页面位置
    private int small_vip;  // 标准VIP状态 0：普通用户 1：VIP
    private int big_vip;    // SVIP状态 0：普通用户 1：SVIP
    private int vipType;    // 开通VIP类型 0:VIP 1:SVIP
    private IMVipPriceListBean selectPriceBean; // 当前选中的价格

    public IMOpenVipDialog(Context context, int vipType, int vipIntroJumpCode) {
        super(context);
        this.vipType = vipType;
        this.vipIntroJumpCode = vipIntroJumpCode;
    }

    @Override
    public int getLayoutId() {
        // Making the dialog non-cancelable here means the back key and outside taps do nothing, so
        // the close icon is the way out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        return R.layout.dialog_im_open_vip;
    }

    @Override
    public void initData() {
        // Maps the caller's 0/1 tier code onto the 1/2 scheme used everywhere else, e.g. vipType 1
        // opens on the SVIP tab.
        if (vipType == 0) {
            vipSelectType = 1;
        } else if (vipType == 1) {
            vipSelectType = 2;
        }
        // VIP类型
        small_vip = SharedPreferencesUtil.getInstance().getInt("KEY_IM_VIP_SMALL_VIP", 0);
        big_vip = SharedPreferencesUtil.getInstance().getInt("KEY_IM_VIP_BIG_VIP", 0);

        vipResultBean = BaseApplication.instance().getVipResultBean();
        // With no VIP intro entries the adapter, banner and tab are not set up. dismiss() here runs
        // before show() has put the dialog on screen, so it stays open, empty but for its buttons.
        if (null == vipResultBean.vipIntroList || vipResultBean.vipIntroList.size() == 0) {
            dismiss();
            return;
        }
        // The counts fill the tab subtitles, e.g. 5 VIP intro entries give "解锁5项特权，享高效体验". A null
        // SVIP list counts as 0.
        int VipQuanSize = vipResultBean.vipIntroList.size();
        int SvipQuanSize = null == vipResultBean.svipIntroList ? 0 : vipResultBean.svipIntroList.size();
        tvVipPre.setText("解锁" + VipQuanSize + "项特权，享高效体验");
        tvSvipPre.setText("解锁" + SvipQuanSize + "项特权，全站最超值");

        priceListAdapter = new IMVipPriceListAdapter(getContext());
        rvPrice.setAdapter(priceListAdapter);
        // The banner is bound to the dialog's lifecycle and built once here, with 4dp indicator
        // dots and gaps. Later tab switches only swap its data in changeIntroList.
        BannerViewPager mViewPager = banner.setLifecycleRegistry(getLifecycle())
                .setAdapter(new VipIntroBannerAdapter(getContext()))
                .setIndicatorHeight(SizeUtils.dp2px(4))
                .setIndicatorSliderWidth(SizeUtils.dp2px(4), SizeUtils.dp2px(4))
                .setIndicatorSliderGap(SizeUtils.dp2px(4));
        mViewPager.create();
        // First render selects the tab that vipSelectType was set to above.
        changeVipAndSvip(vipSelectType == 1);
    }

    @Override
    public void initEvent() {
        ivClose.setOnClickListener(this);
        llVip.setOnClickListener(this);
        llSvip.setOnClickListener(this);
        llBuy.setOnClickListener(this);
        llGetSVIP.setOnClickListener(this);
        tvYinSi.setOnClickListener(this);
        tvServer.setOnClickListener(this);

        // When initData returned early, no adapter exists. The view click listeners above are
        // still attached, but the row listener is skipped.
        if (null == priceListAdapter) {
            return;
        }
        priceListAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Stores the tapped price, shows its amount, then marks only that row as selected.
                // For example, tapping position 2 of 3 leaves flags false, false, true before the
                // redraw.
                selectPriceBean = priceListAdapter.getItem(position);
                changeMoney();
                for (int i = 0; i < priceListAdapter.getAllData().size(); i++) {
                    IMVipPriceListBean data = priceListAdapter.getAllData().get(i);
                    data.isSelected = (i == position);
                }
                priceListAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initView() {
        ivClose = getmView().findViewById(R.id.ivClose);
        llVip = getmView().findViewById(R.id.llVip);
        llSvip = getmView().findViewById(R.id.llSvip);
        llGetSVIP = getmView().findViewById(R.id.llGetSVIP);
        llBuy = getmView().findViewById(R.id.llBuy);
        tvIntro = getmView().findViewById(R.id.tvIntro);
        banner = getmView().findViewById(R.id.banner);
        rvPrice = getmView().findViewById(R.id.rvPrice);
        tvVip = getmView().findViewById(R.id.tvVip);
        tvVipPre = getmView().findViewById(R.id.tvVipPre);
        tvSvip = getmView().findViewById(R.id.tvSvip);
        tvSvipPre = getmView().findViewById(R.id.tvSvipPre);
        tvBuyTxt = getmView().findViewById(R.id.tvBuyTxt);
        ivLeftBg = getmView().findViewById(R.id.ivLeftBg);
        ivRightBg = getmView().findViewById(R.id.ivRightBg);
        tvYinSi = getmView().findViewById(R.id.tvYinSi);
        tvServer = getmView().findViewById(R.id.tvServer);
        tvYang = getmView().findViewById(R.id.tvYang);
        tvMoney = getmView().findViewById(R.id.tvMoney);
    }

    @Override
    public void onClick(View v) {
        if (v == ivClose) {
            dismiss();
            // Closing also clears the application's stored dialog reference. The other branches
            // leave it set.
            BaseApplication.instance().setVipDialog(null);
        }
        if (v == llVip) {   // vip 选择
            vipSelectType = 1;
            // A tab switch drops the incoming jump code, so the banner opens on page 0 unless an
            // entry's jump_code is itself 0.
            vipIntroJumpCode = 0;
            index = 0;
            changeVipAndSvip(true);
        }
        if (v == llSvip) {  // svip 选择
            vipSelectType = 2;
            vipIntroJumpCode = 0;
            index = 0;
            changeVipAndSvip(false);
        }
        if (v == llBuy) {   // 购买
            // No price has been chosen when the current tier loaded no price list, so the tap is
            // ignored.
            if (null == selectPriceBean) {
                return;
            }
            new SelectPayTypeDialog(getContext( ), new SelectPayTypeDialog.OnSelectPayTypeListener( ) {
                @Override
                public void onSelectPayType(int payType) {
                    // selectPriceBean is read when the pay type is picked, so the event carries
                    // whichever price is selected at that moment. The purchase itself is left to
                    // whoever subscribes to IMBuyVipEvent.
                    EventBus.getDefault( ).post(new IMBuyVipEvent(2, selectPriceBean.goods_id, 23, payType));
                }
            }).show( );
        }
        if (v == llGetSVIP) {   // 获取svip
            OpenAppUtils.openMiniProgram(getContext(), "YOUR_MINI_PROGRAM_ID", "/packageGame/pages/invitevip/invitevip");
        }
        if (v == tvYinSi) {
            WebViewActivity.startFromInside(getContext(), WebViewUrls.URL_PRIVACY_CLAUSE, "", "");
        }
        if (v == tvServer) {    // 服务协议
            WebViewActivity.startFromInside(getContext(), WebViewUrls.URL_IM_VIP_SERVICE, "", "");
        }
    }

    /**
     * 切换vip和svip
     *
     * @param isVip true为VIP，false为SVIP
     */
    private void changeVipAndSvip(boolean isVip) {
        // Tab clicks can reach here when initData skipped building the adapter, and this return
        // keeps the styling and the list code from running.
        if (null == priceListAdapter) {
            return;
        }
        // The chosen tab gets 19sp text against 15sp for the other. Its background becomes the
        // selection drawable, and the opposite side's background image is shown. The amount and
        // buy text colours and the buy button image follow the tier.
        if (isVip) {    // 当前选择VIP
            tvVip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tvSvip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tvYang.setTextColor(Color.parseColor("#292931"));
            tvMoney.setTextColor(Color.parseColor("#292931"));
            tvBuyTxt.setTextColor(Color.parseColor("#292931"));
            llVip.setBackgroundResource(R.drawable.img_imvip_select1);
            ivLeftBg.setVisibility(View.GONE);
            llSvip.setBackgroundResource(0);
            ivRightBg.setVisibility(View.VISIBLE);
            llBuy.setBackgroundResource(R.drawable.img_buyvip_dlg_right_vip);
        } else {        // 当前选择SVIP
            tvVip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tvSvip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tvYang.setTextColor(Color.parseColor("#FBEDC6"));
            tvMoney.setTextColor(Color.parseColor("#FBEDC6"));
            tvBuyTxt.setTextColor(Color.parseColor("#FBEDC6"));
            llVip.setBackgroundResource(0);
            ivLeftBg.setVisibility(View.VISIBLE);
            llSvip.setBackgroundResource(R.drawable.img_imvip_select2);
            ivRightBg.setVisibility(View.GONE);
            llBuy.setBackgroundResource(R.drawable.img_buyvip_dlg_right_svip);
        }
        // The adapter is told the current tier before the list is refilled, so new rows render in
        // that tier's style.
        priceListAdapter.setFrom(2);
        priceListAdapter.setVipType(vipSelectType);
        priceListAdapter.notifyDataSetChanged();
        changePriceList();
        changeIntroList();
    }

    /**
     * 切换价格列表
     */
    private void changePriceList() {
        // Clearing first keeps the previous tier's rows from mixing in. If the new tier has no
        // prices, the list stays empty.
        priceListAdapter.clear();
        if (vipSelectType == 1) {   // 当前选择VIP
            if (null != vipResultBean) {
                if (null != vipResultBean.vipPriceList && vipResultBean.vipPriceList.size() > 0) {
                    //默认选中
                    for (int i = 0; i < vipResultBean.vipPriceList.size(); i++) {
                        IMVipPriceListBean data = vipResultBean.vipPriceList.get(i);
                        data.isSelected = (i == 0);
                    }
                    priceListAdapter.addAll(vipResultBean.vipPriceList);
                    selectPriceBean = vipResultBean.vipPriceList.get(0);
                    changeMoney();
                }
            }
        }
        if (vipSelectType == 2) {   // 当前选择SVIP
            if (null != vipResultBean) {
                if (null != vipResultBean.svipPriceList && vipResultBean.svipPriceList.size() > 0) {
                    //默认选中
                    for (int i = 0; i < vipResultBean.svipPriceList.size(); i++) {
                        IMVipPriceListBean data = vipResultBean.svipPriceList.get(i);
                        data.isSelected = (i == 0);
                    }
                    priceListAdapter.addAll(vipResultBean.svipPriceList);
                    selectPriceBean = vipResultBean.svipPriceList.get(0);
                    changeMoney();
                }
            }
        }
    }

    /**
     * 切换金额显示
     */
    private void changeMoney() {
        // The amount shown is the selected price's convert_price, passed through
        // trimTrailingZeros.
        tvMoney.setText(NumberUtils.trimTrailingZeros(selectPriceBean.convert_price));
        // A flag of 1 for the selected tier means the user already holds it, so the button reads
        // renew. Any other value reads open.
        if (vipSelectType == 1) {// VIP
            if (small_vip == 1) {// 已是VIP
                tvBuyTxt.setText("立即续费");//续费
            } else {//普通
                tvBuyTxt.setText("立即开通");
            }
        } else {// SVIP
            if (big_vip == 1) {// 已是SVIP
                tvBuyTxt.setText("立即续费");//续费
            } else {//普通
                tvBuyTxt.setText("立即开通");
            }
        }
    }

    /**
     * 切换轮播列表
     */
    private void changeIntroList() {
        // Swaps the banner pages and the active indicator colour for the tier. The search keeps
        // the first entry whose jump_code matches, and without a match index keeps its previous
        // value.
        if (vipSelectType == 1) {
            if (null != vipResultBean) {
                if (null != vipResultBean.vipIntroList) {
                    banner.refreshData(vipResultBean.vipIntroList);
                    banner.setIndicatorSliderColor(Color.parseColor("#E1E1E6"), Color.parseColor("#77F99B"));
                    for (int i = 0; i < vipResultBean.vipIntroList.size(); i++) {
                        if (vipResultBean.vipIntroList.get(i).jump_code == vipIntroJumpCode) {
                            index = i;
                            break;
                        }
                    }
                }
            }
        }
        if (vipSelectType == 2) {
            if (null != vipResultBean) {
                if (null != vipResultBean.svipIntroList) {
                    banner.refreshData(vipResultBean.svipIntroList);
                    banner.setIndicatorSliderColor(Color.parseColor("#E1E1E6"), Color.parseColor("#F8D681"));
                    for (int i = 0; i < vipResultBean.svipIntroList.size(); i++) {
                        if (vipResultBean.svipIntroList.get(i).jump_code == vipIntroJumpCode) {
                            index = i;
                            break;
                        }
                    }
                }
            }
        }
        // The jump runs 200 ms later on the banner's message queue, after refreshData, and moves
        // straight to the page without a scroll animation.
        banner.postDelayed(new Runnable() {
            @Override
            public void run() {
                banner.setCurrentItem(index, false);
            }
        }, 200);
    }

    @Override
    public int setGravity() {
        // Bottom gravity together with MATCH_PARENT width makes the dialog a full-width bottom
        // sheet.
        return Gravity.BOTTOM;
    }

    @Override
    public int setDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
