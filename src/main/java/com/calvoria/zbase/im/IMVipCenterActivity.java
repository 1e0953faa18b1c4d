/*
 * Shows the VIP and SVIP membership purchase screen. Price and benefit lists for both tiers come
 * from the application's cached result bean, and the user's membership state comes from
 * SharedPreferences. Tapping a tier sets vipSelectType and calls changeVipAndSvip, which restyles
 * the screen and rebuilds the price list, the benefit list, the buy button, the bottom people
 * section and the header text. initView binds the views. initData creates the adapters and renders
 * the first tier, and initEvent attaches listeners, including one on priceListAdapter, so initData
 * must run before initEvent. Buying opens a pay-type dialog and posts an IMBuyVipEvent on the
 * default EventBus.
 */
package com.calvoria.zbase.im;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.R;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.CardPersonBean;
import com.calvoria.zbase.bean.IMVipIntroListBean;
import com.calvoria.zbase.bean.IMVipPriceListBean;
import com.calvoria.zbase.bean.IMVipResultBean;
import com.calvoria.zbase.bean.eventbus.IMBuyVipEvent;
import com.calvoria.zbase.im.adapter.IMVipIntroListAdapter;
import com.calvoria.zbase.im.adapter.IMVipPriceListAdapter;
import com.calvoria.zbase.im.adapter.IMVipWantPlayListAdapter;
import com.calvoria.zbase.im.presenter.WantPlayPresenter;
import com.calvoria.zbase.im.view.IWantPlayView;
import com.calvoria.zbase.net.WebViewUrls;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.NumberUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.TimeUtils;
import com.calvoria.zbase.widget.dialog.SelectPayTypeDialog;
import com.calvoria.zbase.widget.webview.WebViewActivity;

import java.text.SimpleDateFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 开通vip
 */
public class IMVipCenterActivity extends BaseActivity implements View.OnClickListener, IWantPlayView {
    private NestedScrollView scrollView;
    /**
     * Last vertical scroll offset reported by the scroll listener; changeScrollColor uses it to
     * pick the title bar alpha.
     */
    private int mScrollY;
    /**
     * Scroll distance in pixels over which the title bar fades from transparent to opaque;
     * initData sets it from the margin_20 dimension.
     */
    private int mScrollHeight;

    private ConstraintLayout titleView;
    private ImageView ivClose;
    private ImageView ivTopBg;
    private ImageView ivFace;
    private TextView tvTitle;
    private TextView tvName;
    private TextView tvVipState;
    private TextView tvVip;
    private TextView tvVipPre;
    private TextView tvSvip;
    private TextView tvSvipPre;
    private TextView tvIntro;
    private TextView tvMoney;
    private TextView tvYinSi;
    private TextView tvServer;
    private LinearLayout llVip;
    private LinearLayout llSvip;
    private LinearLayout llBuy;
    private LinearLayout llSvipBottom;
    private RecyclerView rvPrice;
    private RecyclerView rvVipIntro;
    private RecyclerView rvWantPlay;
    private TextView tvVipTxt;
    private TextView tvBuyTxt;
    private ImageView ivSeeRecord;
    private ImageView ivLeftBg;
    private ImageView ivRightBg;
    private TextView tvYang;

    /**
     * Holds both tiers' price and benefit lists; the isSelected flags on its price items are
     * changed in place by changePriceList.
     */
    private IMVipResultBean vipResultBean;
    /**
     * Price item that the buy button and the purchase event use; while it is null, tapping buy
     * does nothing.
     */
    private IMVipPriceListBean selectPriceBean;
    private IMVipPriceListAdapter priceListAdapter;
    private IMVipIntroListAdapter introListAdapter;
    private IMVipWantPlayListAdapter playListAdapter;
    private WantPlayPresenter wantPlayPresenter;
    private int vipSelectType;// 1 vip 2 svip
    private int selectIndex;// 选中的index
    /**
     * Counts of VIP and SVIP benefit entries, used in the headline and hint texts.
     */
    private int vipGrandCount;
    private int svipGrandCount;

    /**
     * Membership values cached from SharedPreferences by setVipState. small_vip and big_vip choose
     * between the renew and open labels, and vip_status decides whether the purchase record can be
     * opened.
     */
    private int vip_status;
    private int vip_type;
    private int small_vip;
    private int big_vip;
    private long vip_end_time;
    private int is_continuous;

    /**
     * isVip only picks the styling. The list, scroll-colour and state methods read vipSelectType,
     * so callers must set vipSelectType before calling this.
     */
    private void changeVipAndSvip(boolean isVip) {
        changeScrollColor();
        if (isVip) {
            //vip
            tvVipTxt.setText("VIP会员尊享" + vipGrandCount + "+权益");
            ivTopBg.setImageResource(R.drawable.img_imvip_bg1);
            tvVip.setTextColor(Color.parseColor("#292931"));
            tvVip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tvSvip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tvSvip.setTextColor(Color.parseColor("#656573"));
            tvSvipPre.setTextColor(Color.parseColor("#656573"));
            tvVipPre.setVisibility(View.GONE);
            tvSvipPre.setVisibility(View.VISIBLE);
            tvYang.setTextColor(Color.parseColor("#292931"));
            tvMoney.setTextColor(Color.parseColor("#292931"));
            tvBuyTxt.setTextColor(Color.parseColor("#292931"));
            llVip.setBackgroundResource(R.drawable.img_imvip_select1);
            ivLeftBg.setVisibility(View.GONE);
            llSvip.setBackgroundResource(0);
            ivRightBg.setVisibility(View.VISIBLE);
            llBuy.setBackgroundResource(R.drawable.bg_77f99b_round99);
        } else {
            //svip
            tvVipTxt.setText("SVIP会员尊享" + svipGrandCount + "+权益");
            ivTopBg.setImageResource(R.drawable.img_imvip_bg2);
            tvVip.setTextColor(Color.parseColor("#827662"));
            tvVipPre.setTextColor(Color.parseColor("#827662"));
            tvVip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tvSvip.setTextColor(Color.parseColor("#292931"));
            tvSvip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            tvVipPre.setVisibility(View.VISIBLE);
            tvSvipPre.setVisibility(View.GONE);
            tvYang.setTextColor(Color.parseColor("#FBEDC6"));
            tvMoney.setTextColor(Color.parseColor("#FBEDC6"));
            tvBuyTxt.setTextColor(Color.parseColor("#FBEDC6"));
            llVip.setBackgroundResource(0);
            ivLeftBg.setVisibility(View.VISIBLE);
            llSvip.setBackgroundResource(R.drawable.img_imvip_select2);
            ivRightBg.setVisibility(View.GONE);
            llBuy.setBackgroundResource(R.drawable.bg_292931_round99);
        }
        // Hands the selected tier to the price adapter before the list below is rebuilt for it.
        priceListAdapter.setFrom(1);
        priceListAdapter.setVipType(vipSelectType);
        priceListAdapter.notifyDataSetChanged();
        // changePriceList sets selectPriceBean before it updates the button, and setVipState runs
        // last so the header hint matches the newly selected tier.
        changePriceList();
        changeIntroList();
        changeWantPerson();
        setVipState();
    }

    /**
     * 选择价格列表
     */
    private void changePriceList() {
        // If the selected tier's list is null or empty, the adapter stays empty and
        // selectPriceBean keeps the item from the previous tier.
        priceListAdapter.clear();
        if (vipSelectType == 1) {
            if (vipResultBean != null && vipResultBean.vipPriceList != null && vipResultBean.vipPriceList.size() > 0) {
                for (int i = 0; i < vipResultBean.vipPriceList.size(); i++) {
                    // Resets selection to the first price on each tier switch, e.g. a list of
                    // three becomes true, false, false.
                    vipResultBean.vipPriceList.get(i).isSelected = i == 0;
                }
                priceListAdapter.addAll(vipResultBean.vipPriceList);
                selectPriceBean = vipResultBean.vipPriceList.get(0);
            }
        }
        if (vipSelectType == 2) {
            if (vipResultBean != null) {
                if (vipResultBean.svipPriceList != null && vipResultBean.svipPriceList.size() > 0) {
                    for (int i = 0; i < vipResultBean.svipPriceList.size(); i++) {
                        vipResultBean.svipPriceList.get(i).isSelected = i == 0;
                    }
                    priceListAdapter.addAll(vipResultBean.svipPriceList);
                    selectPriceBean = vipResultBean.svipPriceList.get(0);
                }
            }
        }
        // Runs even when no list was loaded, so the button label still follows the selected tier.
        changeBtnPrice();
    }

    /**
     * 选择价格、更新底部按钮价格
     * convert_price 实际售价
     * goods_proposal_price 推荐价格
     */
    private void changeBtnPrice() {
        if (selectPriceBean != null) {
            // Both prices are parsed with Float.parseFloat, so they must be numeric strings, or a
            // NumberFormatException is thrown.
            tvMoney.setText(NumberUtils.trimTrailingZeros(selectPriceBean.convert_price));
            NumberUtils.formatTwoDecimalRoundHalfUp(Float.parseFloat(selectPriceBean.goods_proposal_price) - Float.parseFloat(selectPriceBean.convert_price));
        }

        // Shows the renew label ("立即续费") if the user has held the selected tier before (small_vip
        // for VIP, big_vip for SVIP), otherwise the open label ("立即开通").
        if (vipSelectType == 1) {
            if (small_vip == 1) {
                tvBuyTxt.setText("立即续费");
            } else {
                tvBuyTxt.setText("立即开通");
            }
        } else {
            if (big_vip == 1) {
                tvBuyTxt.setText("立即续费");
            } else {
                tvBuyTxt.setText("立即开通");
            }
        }

    }

    /**
     * 选择权益列表
     */
    private void changeIntroList() {
        // Replaces the benefit entries with the selected tier's list; a null list leaves the
        // adapter empty.
        introListAdapter.clear();
        if (vipSelectType == 1) {
            if (vipResultBean != null && vipResultBean.vipIntroList != null) {
                introListAdapter.addAll(vipResultBean.vipIntroList);
            }
        }
        if (vipSelectType == 2) {
            if (vipResultBean != null && vipResultBean.svipIntroList != null) {
                introListAdapter.addAll(vipResultBean.svipIntroList);
            }
        }
    }

    private void changeWantPerson() {
        // The bottom people section appears only on the SVIP tier and only after setUserList has
        // supplied at least one person.
        if (vipSelectType == 2) {
            if (playListAdapter.getAllData().size() > 0) {
                llSvipBottom.setVisibility(View.VISIBLE);
            } else {
                llSvipBottom.setVisibility(View.GONE);
            }
        } else {
            llSvipBottom.setVisibility(View.GONE);
        }
    }

    private void changeScrollColor() {
        // The base colour is white for VIP and black for SVIP; only its alpha changes with
        // scrolling.
        int sourceColor = ContextCompat.getColor(getActivity(), R.color.color_FFFFFF);
        if (vipSelectType == 2) {
            sourceColor = ContextCompat.getColor(getActivity(), R.color.color_000000);
        }
        if (mScrollY <= 0) {
            titleView.setBackgroundColor(Color.argb(0, Color.red(sourceColor), Color.green(sourceColor), Color.blue(sourceColor)));
        } else if (mScrollY < mScrollHeight) {
            //为了达到渐变的效果，所以需要计算渐变的系数，也就是透明的系数aph
            float aph = (mScrollY / (float) mScrollHeight * 1.0f);//0-1
            titleView.setBackgroundColor(Color.argb((int) (aph * 255), Color.red(sourceColor), Color.green(sourceColor), Color.blue(sourceColor)));
        } else {
            titleView.setBackgroundColor(Color.argb(255, Color.red(sourceColor), Color.green(sourceColor), Color.blue(sourceColor)));
        }
    }

    /**
     * Reloads the cached membership fields and rewrites the header line. It is called from
     * changeVipAndSvip, from initData and from onResume after a one-second delay.
     */
    private void setVipState() {
        System.out.println("=========支付测试============2");
        vip_status = SharedPreferencesUtil.getInstance().getInt("KEY_IM_VIP_STATUS", 0);   //状态 0 未开通 1 已开通
        vip_type = SharedPreferencesUtil.getInstance().getInt("KEY_IM_VIP_TYPE", 0);       //1 普通会员，2 超级会员
        small_vip = SharedPreferencesUtil.getInstance().getInt("KEY_IM_VIP_SMALL_VIP", 0);         //是否开通过VIP 0 未开通过 1 开通过
        big_vip = SharedPreferencesUtil.getInstance().getInt("KEY_IM_VIP_BIG_VIP", 0);       //是否开通过SVIP 0 未开通过 1 开通过
        vip_end_time = SharedPreferencesUtil.getInstance().getLong("KEY_IM_VIP_END_TIME", 0L);     //会员结束时间
        is_continuous = SharedPreferencesUtil.getInstance().getInt("KEY_IM_VIP_IS_CONTINUOUS", 0);

        String tempStr = "";
        if (vip_status == 1) {
            //改变text说明
            ivSeeRecord.setVisibility(View.VISIBLE);
            // The stored end time is multiplied by 1000, so it is kept in seconds, and it is shown
            // as yyyy-MM-dd.
            String date = TimeUtils.millisToString(vip_end_time * 1000, new SimpleDateFormat("yyyy-MM-dd"));
            // Any vip_type other than 1 gets the SVIP wording.
            if (vip_type == 1) {
                tempStr = "VIP " + date + "到期，购买后有效期将顺延";
            } else {
                tempStr = "SVIP " + date + "到期，购买后有效期将顺延";
            }
        } else {
            // For non-members, the hint follows the tier picked on screen rather than the stored
            // type.
            if (vipSelectType == 1) {
                tempStr = "开通VIP，解锁" + vipGrandCount + "项特权，享高效体验";
            } else {
                tempStr = "开通SVIP，解锁" + svipGrandCount + "项特权，全站最超值";
            }
            ivSeeRecord.setVisibility(View.GONE);
        }
        tvVipState.setText(tempStr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_im_vip_center;
    }

    @Override
    public void initData() {
        // The screen opens on the VIP tier with the first price index.
        vipSelectType = 1;
        selectIndex = 0;
        String nickName = SharedPreferencesUtil.getInstance().getUserName();
        String faceUrl = SharedPreferencesUtil.getInstance().getString("KEY_USER_FACE", "");
        GlideUtils.loadCircleWithBorder(this, ivFace, faceUrl, SizeUtils.dp2px(2), Color.parseColor("#FFD97A"));
        tvName.setText(nickName);

        // The benefit counts are still 0 here; the changeVipAndSvip call at the end of this method
        // rewrites the header with the real counts.
        setVipState();

        // Both intro lists have size() called without a null check, so the cached bean and both
        // lists must be non-null when this screen opens.
        vipResultBean = BaseApplication.instance().getVipResultBean();
        vipGrandCount = vipResultBean.vipIntroList.size();
        svipGrandCount = vipResultBean.svipIntroList.size();

        tvVipPre.setText("解锁" + vipGrandCount + "项特权，享高效体验");
        tvSvipPre.setText("解锁" + svipGrandCount + "项特权，全站最超值");

        priceListAdapter = new IMVipPriceListAdapter(this);
        rvPrice.setAdapter(priceListAdapter);

        introListAdapter = new IMVipIntroListAdapter(this);
        rvVipIntro.setAdapter(introListAdapter);

        playListAdapter = new IMVipWantPlayListAdapter(this);
        rvWantPlay.setAdapter(playListAdapter);

        this.mScrollHeight = this.getResources().getDimensionPixelSize(R.dimen.margin_20);
        wantPlayPresenter = new WantPlayPresenter(this);
        // The people list the presenter produces for this request is delivered through
        // setUserList.
        wantPlayPresenter.get_pick(2);
        // Runs after all three adapters exist, because changeVipAndSvip uses each of them.
        changeVipAndSvip(vipSelectType == 1);
    }

    @Override
    public void initEvent() {
        ivClose.setOnClickListener(this);
        llVip.setOnClickListener(this);
        llSvip.setOnClickListener(this);
        llBuy.setOnClickListener(this);
        tvVipState.setOnClickListener(this);
        ivSeeRecord.setOnClickListener(this);
        tvYinSi.setOnClickListener(this);
        tvServer.setOnClickListener(this);

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Stores the offset before recolouring so that changeScrollColor and later tier
                // switches use the current position.
                mScrollY = scrollY;
                changeScrollColor();
            }
        });

        priceListAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Marks only the tapped price as selected and updates the button price and label
                // to match.
                selectPriceBean = priceListAdapter.getItem(position);
                for (int i = 0; i < priceListAdapter.getAllData().size(); i++) {
                    priceListAdapter.getAllData().get(i).isSelected = i == position;
                }
                priceListAdapter.notifyDataSetChanged();
                changeBtnPrice();
            }
        });
    }

    @Override
    public void initView() {
        StatusBarUtils.hideStatusBarBackground(this);
        scrollView = findViewById(R.id.scrollView);
        titleView = findViewById(R.id.titleView);
        int statusHeight = StatusBarUtils.getStatusBarHeight(IMVipCenterActivity.this);
        titleView.setPadding(0,statusHeight,0,0);
        ivClose = findViewById(R.id.ivClose);
        ivTopBg = findViewById(R.id.ivTopBg);
        ivFace = findViewById(R.id.ivFace);
        tvTitle = findViewById(R.id.tvTitle);
        tvName = findViewById(R.id.tvName);
        tvVipState = findViewById(R.id.tvVipState);
        tvVip = findViewById(R.id.tvVip);
        tvVipPre = findViewById(R.id.tvVipPre);
        tvSvip = findViewById(R.id.tvSvip);
        tvSvipPre = findViewById(R.id.tvSvipPre);
        tvIntro = findViewById(R.id.tvIntro);
        tvMoney = findViewById(R.id.tvMoney);
        tvYinSi = findViewById(R.id.tvYinSi);
        tvServer = findViewById(R.id.tvServer);
        llVip = findViewById(R.id.llVip);
        llSvip = findViewById(R.id.llSvip);
        llBuy = findViewById(R.id.llBuy);
        llSvipBottom = findViewById(R.id.llSvipBottom);
        rvPrice = findViewById(R.id.rvPrice);
        rvVipIntro = findViewById(R.id.rvVipIntro);
        rvWantPlay = findViewById(R.id.rvWantPlay);
        tvVipTxt = findViewById(R.id.tvVipTxt);
        tvBuyTxt = findViewById(R.id.tvBuyTxt);
        ivSeeRecord = findViewById(R.id.ivSeeRecord);
        ivLeftBg = findViewById(R.id.ivLeftBg);
        ivRightBg = findViewById(R.id.ivRightBg);
        tvYang = findViewById(R.id.tvYang);
    }

    @Override
    public void onClick(View v) {
        // These checks are separate ifs; each view matches at most one of them.
        if (v == ivClose) {
            finish();
        }
        if (v == llVip) {
            vipSelectType = 1;
            changeVipAndSvip(true);
        }
        if (v == llSvip) {
            vipSelectType = 2;
            changeVipAndSvip(false);
        }
        if (v == llBuy) {
            // With no price loaded for the selected tier, buy does nothing and no dialog opens.
            if (selectPriceBean != null) {
                new SelectPayTypeDialog(this, new SelectPayTypeDialog.OnSelectPayTypeListener() {
                    @Override
                    public void onSelectPayType(int payType) {
                        // selectPriceBean is read when a pay type is chosen, not when the dialog
                        // opens. The constants 1 and 23 are passed through as they stand.
                        EventBus.getDefault().post(new IMBuyVipEvent(1, selectPriceBean.goods_id, 23, payType));
                    }
                }).show();
            }
        }
        if (v == tvVipState || v == ivSeeRecord) {
            // The purchase record opens only for users whose cached status marks them as members.
            if (vip_status > 0) {
                IMVipBuyRecordActivity.startAct(IMVipCenterActivity.this);
            }
        }
        if (v == tvYinSi) {
            WebViewActivity.startFromInside(this, WebViewUrls.URL_PRIVACY_CLAUSE, "", "");
        }
        if (v == tvServer) {
            WebViewActivity.startFromInside(this, WebViewUrls.URL_IM_VIP_SERVICE, "", "");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the stored membership state one second after each resume, so changes made while
        // the screen was hidden appear in the header.
        ivClose.postDelayed(new Runnable() {
            @Override
            public void run() {
                setVipState();
            }
        }, 1000);
    }

    @Override
    public void setUserList(List<CardPersonBean> list) {
        List<CardPersonBean> uList;
        // Keeps at most the first four people; subList returns a view backed by the given list.
        if (list.size() > 4) {
            uList = list.subList(0, 4);
        } else {
            uList = list;
        }
        // addAll appends, so each further callback adds more people to those already shown.
        playListAdapter.addAll(uList);

        // Rechecks the bottom section because it may have been hidden only because the list was
        // empty.
        changeWantPerson();
    }

}
