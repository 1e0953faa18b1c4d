/*
 * Binds run-group banner pages using banner_rungroup_ad2. The structure matches the first banner
 * adapter, but the VIP card adds two record links that both open the VIP record web page. Cards
 * that were never opened or have expired show a state icon and no action button. An active VIP
 * shows the scale line, and it shows the action button and the second record link only to users
 * who are not department admins. The first record link appears only outside the active state, and
 * only for users who are not department admins. Upgrade taps post the event with 2.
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
import com.calvoria.zbase.net.WebViewUrls;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.dialog.CommonPromptDialog;
import com.calvoria.zbase.widget.webview.WebViewActivity;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;

public class RungroupBannerAdapter2 extends BaseBannerAdapter<RungroupBannerListBean> {
    /**
     * Assigned once in the constructor. It is used for Glide, resources, dialogs and web or routed
     * screens.
     */
    public Context context;

    public RungroupBannerAdapter2(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutId(int i) {
        // A single layout for all positions. bindData switches between the image and the VIP card
        // inside it.
        return R.layout.banner_rungroup_ad2;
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
        // The button animation restarts on every bind, whatever visibility the button gets
        // afterwards.
        WillAnimationUtil.normalScaleAnia(ivContinuePay, 0.9f, 0.9f, 0.5f, 0.5f, 500);
        ImageView ivVipState = holder.findViewById(R.id.ivVipState);
        TextView tvVipValidity = holder.findViewById(R.id.tvVipValidity);
        //VIP规模
        TextView tvVipScale = holder.findViewById(R.id.tvVipScale);
        //VIP跑团活动记录
        TextView tvVipRecord1 = holder.findViewById(R.id.tvVipRecord1);
        TextView tvVipRecord2 = holder.findViewById(R.id.tvVipRecord2);
        //跑团会员
        ImageView ivVipTipTitle = holder.findViewById(R.id.ivVipTipTitle);
        // Without a current run group the level stays 0 and the SVIP title icon is used. Only
        // level 1 selects the VIP icon.
        int vipLeve = 0;
        if (BaseApplication.instance().getCurrentRunGroupInfo() != null) {
            vipLeve = BaseApplication.instance().getCurrentRunGroupInfo().vip_level;
        }
        if (vipLeve == 1) {
            ivVipTipTitle.setImageResource(R.drawable.icon_rungroup_opend_vip);
        } else {
            ivVipTipTitle.setImageResource(R.drawable.icon_rungroup_opend_svip);
        }

        // Type 0 is an image banner. Any other value builds the VIP card, and both branches reset
        // visibility because views are recycled.
        if (data.type == 0) {
            rlVipViews.setVisibility(View.GONE);
            ivBanner.setVisibility(View.VISIBLE);
            GlideUtils.loadOriginalImageView(context, ivBanner, data.vip_banner_url);
            ivBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Here the web page opens before the tracking point is recorded.
                    WebViewActivity.startFromInside(context, data.vip_banner_jump, data.vip_bg_color, "");
                    //跑团页运营位图片
                    BuriedPointUtils.buriedPoint(108);
                }
            });
        } else {
            rlVipViews.setVisibility(View.VISIBLE);
            ivBanner.setVisibility(View.GONE);

            // Every sub-branch below sets tvVipRecord1 again. Only the active-VIP branch hides it
            // for everyone.
            if (data.isDeptAdmin) {
                tvVipRecord1.setVisibility(View.GONE);
            } else {
                tvVipRecord1.setVisibility(View.VISIBLE);
            }

            // The never-opened state, where both fields are 0. It uses the unopened background and
            // icon, has no arrow, dialog or action button, and the listener is cleared for
            // recycled views.
            if (data.vip_type == 0 && data.vip_over_time == 0) {
                tvVipValidity.setText("畅享会员权益·团队活动无限次开展");
                tvVipValidity.setCompoundDrawables(null, null, null, null);
                tvVipValidity.setOnClickListener(null);
                tvVipScale.setVisibility(View.GONE);
                tvVipRecord2.setVisibility(View.GONE);
                ivContinuePay.setVisibility(View.GONE);
                ivVipState.setVisibility(View.VISIBLE);
                ivVipStateBg.setImageResource(R.drawable.bg_rungroup_unopen_vip);
                ivVipState.setImageResource(R.drawable.icon_unopend_vip);

                if (data.isDeptAdmin) {
                    tvVipRecord1.setVisibility(View.GONE);
                } else {
                    tvVipRecord1.setVisibility(View.VISIBLE);
                }
            } else {
                // Expired means vip_type is 0 but vip_over_time is nonzero. The card shows the
                // overdue days, for example vip_over_days 3 gives "已过期3天", with the expired icon
                // and no action button.
                if (data.vip_type == 0) {
                    //过期
                    tvVipValidity.setText("已过期" + data.vip_over_days + "天");
                    tvVipScale.setVisibility(View.GONE);
                    ivContinuePay.setVisibility(View.GONE);
                    tvVipRecord2.setVisibility(View.GONE);

                    ivVipState.setVisibility(View.VISIBLE);
                    ivVipStateBg.setImageResource(R.drawable.bg_rungroup_unopen_vip);
                    ivVipState.setImageResource(R.drawable.icon_vip_expired);

                    if (data.isDeptAdmin) {
                        tvVipRecord1.setVisibility(View.GONE);
                    } else {
                        tvVipRecord1.setVisibility(View.VISIBLE);
                    }
                } else {
                    // In the active state, tvVipRecord1 and the state icon give way to
                    // tvVipRecord2 and the action button.
                    tvVipRecord1.setVisibility(View.GONE);
                    ivVipState.setVisibility(View.GONE);

                    tvVipValidity.setText("有效期至 " + data.vip_end_time);
                    tvVipScale.setText("活动参与人数规模：" + data.vip_range);

                    // Unlike the first adapter, there is no remaining-days check. Without an
                    // upgrade tip the button always shows renew.
                    if (data.vip_upgrade_tip == 1) {
                        ivContinuePay.setImageResource(R.drawable.icon_rungroup_upgrade_vip);
                    } else {
                        ivContinuePay.setImageResource(R.drawable.icon_rungroup_continue_vip);
                    }

                    tvVipScale.setVisibility(View.VISIBLE);
                    // A department admin sees an active VIP like a non-VIP state: no button, no
                    // record link and the unopened background.
                    if (data.isDeptAdmin) {
                        tvVipRecord2.setVisibility(View.GONE);
                        ivContinuePay.setVisibility(View.GONE);
                        ivVipStateBg.setImageResource(R.drawable.bg_rungroup_unopen_vip);
                    } else {
                        tvVipRecord2.setVisibility(View.VISIBLE);
                        ivContinuePay.setVisibility(View.VISIBLE);
                        ivVipStateBg.setImageResource(R.drawable.bg_rungroup_opened_vip);
                    }
                }
                // Bounds must be set before setCompoundDrawables, or the arrow is not drawn.
                Drawable drawable = context.getResources().getDrawable(R.drawable.icon_company_vip_more);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvVipValidity.setCompoundDrawables(null, null, drawable, null);
                tvVipValidity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CommonPromptDialog dialog = new CommonPromptDialog(context);
                        // This is shared by the expired and active states. It explains that
                        // higher-scale tiers run first and lower-scale time is deferred.
                        dialog.initData(new CommonPromptDialog.InitBean("有效期计算方法", "如您账号下存在多种不同规模档位的VIP会员，按照购买日/领取日，将会先立即生效高规模档位的VIP会员权益，剩余低规模档位的VIP会员时长将顺延，待高规模档位VIP会员过期时继续依次生效。", "我知道了"));
                        dialog.show();
                    }
                });
            }

            //VIP记录
            tvVipRecord2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WebViewActivity.startFromInside(context, WebViewUrls.URL_VIP_RECORD, "", "");
                }
            });
            tvVipRecord1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WebViewActivity.startFromInside(context, WebViewUrls.URL_VIP_RECORD, "", "");
                }
            });

            ivContinuePay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only main or child admins get past this check. Other users, department
                    // admins included, see the no-permission toast.
                    if (data.isMainAdmin || data.isChildAdmin) {
                        if (data.vip_upgrade_tip == 1) {
                            // The event carries 2. The return skips opening the VIP screen.
                            RequestVipUpgradeEventBus eventBus = new RequestVipUpgradeEventBus(2);
                            EventBus.getDefault().post(eventBus);
                            return;
                        }
                        StartCompanyVipActivity bean = new StartCompanyVipActivity(data.company_id);
                        // The screen is looked up by class-name string, with the company_id
                        // wrapped in the routing bean.
                        WillUriRouter.startAct(context, "com.calvoria.rungroup.vip.CompanyVIPActivity", bean);
                    } else {
                        ToastUtil.showShort("无权限");
                    }
                }
            });
        }
    }
}
