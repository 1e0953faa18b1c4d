/*
 * Binds each page of a run-group banner carousel from a RungroupBannerListBean. Pages with type 0
 * show a full-width image loaded through Glide that opens a web page when tapped. Any other type
 * shows a VIP card whose background, validity text, scale line and action-button image are picked
 * from the bean's admin flags and VIP fields. The title icon comes from the current run group's
 * vip_level, read from BaseApplication on every bind. Tapping the action button either posts an
 * upgrade event or opens the company VIP screen for main or child admins, and shows a toast for
 * everyone else.
 */
package com.calvoria.rungroup.rungroupmain.main.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvoria.find.R;
import com.calvoria.zbase.anim.WillAnimationUtil;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.RequestVipUpgradeEventBus;
import com.calvoria.zbase.bean.RungroupBannerListBean;
import com.calvoria.zbase.buriedpoint.BuriedPointUtils;
import com.calvoria.zbase.data.StartCompanyVipActivity;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.dialog.CommonPromptDialog;
import com.calvoria.zbase.widget.webview.WebViewActivity;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;

public class RungroupBannerAdapter extends BaseBannerAdapter<RungroupBannerListBean> {
    /**
     * Set only by the constructor. It is used for image loading, resource lookup, the validity
     * dialog and starting screens.
     */
    public Context context;

    public RungroupBannerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutId(int i) {
        // Every position uses the same layout. Both the image banner and the VIP card live in it,
        // and bindData hides one of them.
        return R.layout.banner_rungroup_ad;
    }

    /**
     * 绑定数据,需要自己根据类型加载图片
     *
     * @param holder   viewHolder
     * @param data     数据
     * @param position 位置
     * @param pageSize 总数
     */
    @Override
    public void bindData(BaseViewHolder<RungroupBannerListBean> holder, RungroupBannerListBean data, int position, int pageSize) {
        RelativeLayout rlVipViews = holder.findViewById(R.id.rlVipViews);
        ImageView ivBanner = holder.findViewById(R.id.ivBanner);
        ImageView ivVipStateBg = holder.findViewById(R.id.ivVipStateBg);
        ImageView ivContinuePay = holder.findViewById(R.id.ivContinuePay);
        // The scale animation starts on the action button on every bind, even when the button is
        // hidden further down.
        WillAnimationUtil.normalScaleAnia(ivContinuePay, 0.9f, 0.9f, 0.5f, 0.5f, 500);
        ImageView ivVipState = holder.findViewById(R.id.ivVipState);
        TextView tvVipValidity = holder.findViewById(R.id.tvVipValidity);
        //VIP规模
        TextView tvVipScale = holder.findViewById(R.id.tvVipScale);
        //跑团会员
        ImageView ivVipTipTitle = holder.findViewById(R.id.ivVipTipTitle);
        // Stays 0 when there is no current run group. Only level 1 gets the VIP title icon, so 0
        // and any other level fall to the SVIP icon.
        int vipLeve = 0;
        if (BaseApplication.instance().getCurrentRunGroupInfo() != null) {
            vipLeve = BaseApplication.instance().getCurrentRunGroupInfo().vip_level;
        }
        if (vipLeve == 1) {
            ivVipTipTitle.setImageResource(R.drawable.icon_rungroup_opend_vip);
        } else {
            ivVipTipTitle.setImageResource(R.drawable.icon_rungroup_opend_svip);
        }

        // Pages are recycled, so each branch sets the visibility of both the image and the VIP
        // card instead of relying on the previous state.
        if (data.type == 0) {
            rlVipViews.setVisibility(View.GONE);
            ivBanner.setVisibility(View.VISIBLE);
            GlideUtils.loadOriginalImageView(context, ivBanner, data.vip_banner_url);
            ivBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //跑团页运营位图片
                    BuriedPointUtils.buriedPoint(108);
                    WebViewActivity.startFromInside(context, data.vip_banner_jump, data.vip_bg_color, "");
                }
            });
        } else {
            rlVipViews.setVisibility(View.VISIBLE);
            ivBanner.setVisibility(View.GONE);
            // A department admin gets no renew button and the unopened background. The button
            // image is still chosen below, but it stays hidden.
            if (data.isDeptAdmin) {
                //只有团长身份，不显示续费按钮
                ivContinuePay.setVisibility(View.GONE);
                ivVipStateBg.setImageResource(R.drawable.bg_rungroup_unopen_vip);
            } else {
                ivContinuePay.setVisibility(View.VISIBLE);
                ivVipStateBg.setImageResource(R.drawable.bg_rungroup_opened_vip);
            }
            // When both fields are 0, the card shows the promotional text and the open icon. The
            // arrow and click listener are cleared explicitly because a recycled view may still
            // carry the ones set by the other branch.
            if (data.vip_type == 0 && data.vip_over_time == 0) {
                tvVipValidity.setText("畅享会员权益·团队活动无限次开展");
                tvVipValidity.setCompoundDrawables(null, null, null, null);
                tvVipValidity.setOnClickListener(null);
                ivContinuePay.setImageResource(R.drawable.icon_rungroup_open_vip);
                ivVipState.setVisibility(View.GONE);
                tvVipScale.setVisibility(View.GONE);
            } else {
                //续费VIP
                ivContinuePay.setImageResource(R.drawable.icon_rungroup_continue_vip);
                // vip_type 0 with a nonzero vip_over_time counts as expired. For example,
                // vip_over_days 5 gives "已过期5天".
                if (data.vip_type == 0) {
                    //过期
                    tvVipValidity.setText("已过期" + data.vip_over_days + "天");
                    ivVipState.setVisibility(View.VISIBLE);
                    tvVipScale.setVisibility(View.GONE);
                } else {
                    //VIP未过期
                    if (data.vip_upgrade_tip == 1) {
                        ivContinuePay.setImageResource(R.drawable.icon_rungroup_upgrade_vip);
                    } else {
                        //剩余不超过30天显示续费，否则显示查看
                        if (data.vip_remain_days <= 30) {
                            ivContinuePay.setImageResource(R.drawable.icon_rungroup_continue_vip);
                        } else {
                            ivContinuePay.setImageResource(R.drawable.icon_rungroup_see_vip);
                        }
                    }
                    ivVipState.setVisibility(View.GONE);
                    tvVipValidity.setText("有效期至 " + data.vip_end_time);
                    tvVipScale.setText("活动参与人数规模：" + data.vip_range);
                    tvVipScale.setVisibility(View.VISIBLE);
                }
                // setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds
                // are set to its minimum size first.
                Drawable drawable = context.getResources().getDrawable(R.drawable.icon_company_vip_more);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvVipValidity.setCompoundDrawables(null, null, drawable, null);
                // Only non-promo cards get this dialog. It explains that higher-scale VIP tiers
                // take effect first and lower-scale time is deferred until they expire.
                tvVipValidity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CommonPromptDialog dialog = new CommonPromptDialog(context);
                        dialog.initData(new CommonPromptDialog.InitBean("有效期计算方法", "如您账号下存在多种不同规模档位的VIP会员，按照购买日/领取日，将会先立即生效高规模档位的VIP会员权益，剩余低规模档位的VIP会员时长将顺延，待高规模档位VIP会员过期时继续依次生效。", "我知道了"));
                        dialog.show();
                    }
                });
            }


            // The listener is attached on every VIP card, including when the button is GONE.
            ivContinuePay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Permission is checked at tap time from the bean. isDeptAdmin alone does not
                    // pass.
                    if (data.isMainAdmin || data.isChildAdmin) {
                        if (data.vip_upgrade_tip == 1) {
                            // The event carries 1, and the early return keeps the VIP screen from
                            // opening as well.
                            RequestVipUpgradeEventBus eventBus = new RequestVipUpgradeEventBus(1);
                            EventBus.getDefault().post(eventBus);
                            return;
                        }
                        StartCompanyVipActivity bean = new StartCompanyVipActivity(data.company_id);
                        // The target screen is named by a string, so renaming that class must be
                        // mirrored here.
                        WillUriRouter.startAct(context, "com.calvoria.rungroup.vip.CompanyVIPActivity", bean);
                    } else {
                        ToastUtil.showShort("无权限");
                    }
                }
            });
        }
    }
}
