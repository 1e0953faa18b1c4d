/*
 * Shows home-page ad images in a horizontal row; each image is sized from its width and height
 * strings and opens a destination when tapped. setData computes an aspect ratio. When the ratio is
 * positive, the image gets a fixed width scaled from a dimension resource; otherwise a ratio-aware
 * loader handles sizing. A click is dispatched on jump_type to an in-app web page, an in-app
 * screen chosen by mark, the system browser, a mini program, or another app by scheme.
 */
package com.calvoria.zbase.widget.homeviews.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.GoFinishEventBus;
import com.calvoria.zbase.bean.HomeModuleListBean;
import com.calvoria.zbase.data.StartAIListMoreActivity;
import com.calvoria.zbase.data.StartClubVenueActivity;
import com.calvoria.zbase.data.StartSeasonActiveActivity;
import com.calvoria.zbase.data.StartTodayTaskActivity;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.OpenAppUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.webview.WebViewActivity;

import org.greenrobot.eventbus.EventBus;

public class AdHActiveAdapter extends RecyclerArrayAdapter<HomeModuleListBean> {

    public AdHActiveAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new HorizontalCourseViewHolder(parent);
    }

    public class HorizontalCourseViewHolder extends BaseViewHolder<HomeModuleListBean> {
        private ImageView ivPic;

        public HorizontalCourseViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_horizontal_ad_active_layout);
            ivPic = $(R.id.ivPic);
        }

        @Override
        public void setData(final HomeModuleListBean data) {
            super.setData(data);
            // Starts at 0 so that a parse failure, such as a non-numeric or null string, falls
            // through to the fallback loader.
            float ratio = 0;
            try {
                float width = Float.parseFloat(data.width);
                float height = Float.parseFloat(data.height);
                // A height of zero or less leaves ratio at 0, so the fallback loader is used. For
                // example, width "300" and height "0" give a ratio of 0.
                ratio = height > 0 ? width / height : 0;
            }catch (Exception e){
                e.printStackTrace();
            }
            if(ratio>0){
                // The width is the margin_106 dimension multiplied by the ratio; for example, a
                // ratio of 2 and a dimension of 100 px give an image 200 px wide.
                int fixWidth=(int)(getContext().getResources().getDimensionPixelSize(R.dimen.margin_106)*ratio);
                ivPic.getLayoutParams().width=fixWidth;
                GlideUtils.loadOriginalImageView(getContext(),ivPic,data.img);
            }else{
                GlideUtils.loadRatioWithImg(getContext(),ivPic,data.img);
            }

            ivPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same path serves as a web URL, a browser URL, a mini-program path or an
                    // app scheme, depending on jump_type.
                    final String jumpUrl = data.path;
                    //1内嵌URL2为官方URI
                    if (data.jump_type == 1) {
                        WebViewActivity.startFromInside(ivPic.getContext(),jumpUrl,data.bg_color,"");
                    }
                    // Each jump_type is tested on its own, but the tested values are distinct, so
                    // at most one branch acts per click.
                    if (data.jump_type == 2) {
                        // mark picks the in-app destination, and mark values not listed here do
                        // nothing. Mark "1" opens no screen; it posts GoFinishEventBus(2) for any
                        // subscribers instead.
                        if(data.mark.equals("1")){
                            EventBus.getDefault().post(new GoFinishEventBus(2));
                        }else if(data.mark.equals("2")){
                            // With a stored company id above 0, the season activity screen opens
                            // for that company. Otherwise, including the default 0 when nothing is
                            // saved, the path opens as an in-app web page.
                            int companyId=SharedPreferencesUtil.getInstance().getInt("JOIN_COMPANY_ID",0);
                            if(companyId>0){
                                WillUriRouter.startAct(ivPic.getContext(),"com.calvoria.rungroup.rungroupmain.main.SeasonActiveActivity",new StartSeasonActiveActivity(companyId));
                            }else{
                                WebViewActivity.startFromInside(ivPic.getContext(),jumpUrl,data.bg_color,"");
                            }
                        }else if(data.mark.equals("3")){
                            WillUriRouter.startAct(getContext(),"com.calvoria.ai.AIListMoreActivity",new StartAIListMoreActivity("AI运动"));
                        }else if(data.mark.equals("4")){
                            WillUriRouter.startAct(getContext(),"train.main.today.TodayTaskActivity",new StartTodayTaskActivity());
                        }else if(data.mark.equals("6")){
                            WillUriRouter.startAct(getContext(),"com.calvoria.active.ClubVenueActivity",new StartClubVenueActivity());
                        }
                    }
                    if(data.jump_type == 3){
                        OpenAppUtils.openSystemBrowser(getContext(),jumpUrl);
                    }
                    if (data.jump_type == 4) {
                        // xcx_code is passed together with the path when opening the mini program.
                        OpenAppUtils.openMiniProgram(ivPic.getContext(),data.xcx_code,jumpUrl);
                    }
                    if(data.jump_type == 5){
                        OpenAppUtils.openOthersAppByScheme(ivPic.getContext(),jumpUrl);
                    }
                }
            });
        }
    }
}
