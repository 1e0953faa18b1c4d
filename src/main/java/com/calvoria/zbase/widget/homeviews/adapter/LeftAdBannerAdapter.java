/*
 * Binds the image pages of an ad banner and routes a tap on a page by the ad's jump_type.
 * getLayoutId returns the one page layout for every view type, and bindData loads the rounded
 * image and installs the click handler. A tap passes only if the path is non-empty and
 * FastClickUtils does not flag it as a fast click. A passing tap is dispatched by jump_type and
 * then reported to StatisticsPresenter with the ad id.
 */
package com.calvoria.zbase.widget.homeviews.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.calvoria.zbase.R;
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
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;

public class LeftAdBannerAdapter extends BaseBannerAdapter<ActiveADDetailBean> {

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.banner_left_ad;
    }

    @Override
    public void bindData(BaseViewHolder<ActiveADDetailBean> holder, ActiveADDetailBean data, int position, int pageSize) {
        ImageView ivPic = holder.findViewById(R.id.ivPic);
        GlideUtils.loadRoundImageView(ivPic.getContext(), ivPic, data.img,8);
        ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String path = data.path;
                // The fast-click check runs only after the path test passes. The statistics call
                // below runs for every accepted tap, even when jump_type is none of 1, 2, 4 or 5.
                if (!TextUtils.isEmpty(path) && !FastClickUtils.isFastClick()) {
                    //跳转外链
                    if (data.jump_type == 1) {
                        WebViewActivity.startFromInside(ivPic.getContext(), path, data.bg_color, data.company_id + "");
                    }
                    //跳转app页面
                    if (data.jump_type == 2) {
                        //标签为1 发送结束事件
                        if (data.mark.equals("1")) {
                            // mark is compared with equals, so it must be non-null whenever
                            // jump_type is 2.
                            EventBus.getDefault().post(new GoFinishEventBus(2));
                        }
                        //标签为2  跳转该企业的专区
                        if (data.mark.equals("2")) {
                            // With a stored JOIN_COMPANY_ID above 0 the season screen opens for
                            // that company; otherwise, including the default 0, the path opens in
                            // the web view with an empty company argument.
                            int joinCompanyId = SharedPreferencesUtil.getInstance().getInt("JOIN_COMPANY_ID", 0);
                            if (joinCompanyId > 0) {
                                StartSeasonActiveActivity startSeasonActiveActivity = new StartSeasonActiveActivity(joinCompanyId);
                                WillUriRouter.startAct(ivPic.getContext(), "com.calvoria.rungroup.rungroupmain.main.SeasonActiveActivity", startSeasonActiveActivity);
                            } else {
                                WebViewActivity.startFromInside(ivPic.getContext(), path, data.bg_color, "");
                            }
                        }
                    }
                    //微信小程序
                    if (data.jump_type == 4) {
                        OpenAppUtils.openMiniProgram(ivPic.getContext(), data.xcx_code, path);
                    }
                    //跳转第三方App
                    if (data.jump_type == 5) {
                        OpenAppUtils.openOthersAppByScheme(ivPic.getContext(), path);
                    }
                    new StatisticsPresenter(null).statisticsData(5,"2",""+data.ad_id);
                }
            }
        });
    }
}
