/*
 * Shows activity advertisement images in a banner and routes taps on them. bindData loads the
 * page's image, choosing the image field and corner radius by the type given to the constructor.
 * It then sets a click listener that dispatches on the ad's jump_type and, for jump_type 2, also
 * on its mark. After any dispatch the listener reports the click with the ad_id to
 * StatisticsPresenter.
 */
package com.calvoria.zbase.active;

import android.view.View;
import android.widget.ImageView;

import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.ActiveADDetailBean;
import com.calvoria.zbase.bean.GoFinishEventBus;
import com.calvoria.zbase.data.StartMiniClubActiveShareActivity;
import com.calvoria.zbase.data.StartMiniclubSeasonActiveActivity;
import com.calvoria.zbase.data.StartSeasonActiveActivity;
import com.calvoria.zbase.statistics.StatisticsPresenter;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.OpenAppUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.webview.WebViewActivity;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;

public class NewActiveAdBannerAdapter extends BaseBannerAdapter<ActiveADDetailBean> {

    /**
     * Chooses the image and corner radius in bindData. Type 3 uses img at radius 14, type 6 uses
     * square_img at radius 8, and anything else uses img at radius 8.
     */
    public int type;

    public NewActiveAdBannerAdapter(int type){
        this.type = type;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.banner_active_ad;
    }




    @Override
    public void bindData(BaseViewHolder<ActiveADDetailBean> holder, ActiveADDetailBean data, int position, int pageSize) {
        ImageView ivPic = holder.findViewById(R.id.ivPic);


        if (type == 3) {
            GlideUtils.loadRoundImageView(ivPic.getContext(), ivPic, data.img, 14);
        } else if (type == 6) {
            GlideUtils.loadRoundImageView(ivPic.getContext(), ivPic, data.square_img, 8);
        } else {
            GlideUtils.loadRoundImageView(ivPic.getContext(), ivPic, data.img, 8);
        }


        ActiveADDetailBean data1 = data;

        ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String path = data1.path;


                //打开H5页面
                if (data1.jump_type == 1) {
                    // company_id is turned into a string for the web page; the mark-2 fallback
                    // below passes an empty string instead.
                    WebViewActivity.startFromInside(ivPic.getContext(),path,data1.bg_color, data1.company_id+"");
                }

                //大赛赛事
                if (data1.jump_type == 2) {
                    // mark is compared by calling equals on it, so ads with jump_type 2 need a
                    // non-null mark. Mark 1 posts GoFinishEventBus(2) and leaves the reaction to
                    // its subscribers.
                    if (data1.mark.equals("1") ) {
                        GoFinishEventBus goFinishEventBus = new GoFinishEventBus(2);
                        EventBus.getDefault().post(goFinishEventBus);

                    }
                    if (data1.mark.equals("2") ) {
                        // A positive JOIN_COMPANY_ID stored in preferences opens the season screen
                        // for that id, by class name, through WillUriRouter. A stored 0, or no
                        // stored value, falls back to opening path as a web page.
                        int runCupId = SharedPreferencesUtil.getInstance().getInt("JOIN_COMPANY_ID",0);
                        if (runCupId>0){
                            //race detail
                            WillUriRouter.startAct(ivPic.getContext(),"com.calvoria.rungroup.rungroupmain.main.SeasonActiveActivity", new StartSeasonActiveActivity(runCupId));
                        }else {
                            WebViewActivity.startFromInside(ivPic.getContext(),path,data1.bg_color,"");
                        }
                    }

                    if (data1.mark.equals("8") ) {
                        //season detail
                        WillUriRouter.startAct(ivPic.getContext(), "com.calvoria.rungroup.miniclub.MiniClubSeasonActiveActivity", new StartMiniclubSeasonActiveActivity(data1.company_id, data1.club_id));
                    }
                    if (data1.mark.equals("5") ) {
                        //mini club inspire
                        WillUriRouter.startAct(ivPic.getContext(), "com.calvoria.rungroup.miniclub.MiniClubActiveShareActivity", new StartMiniClubActiveShareActivity(data1.club_id,2));
                    }

                }

                //小程序跳转
                if (data1.jump_type == 4) {
                    // xcx_code is passed with path to choose the mini program to open.
                    OpenAppUtils.openMiniProgram(ivPic.getContext(),data1.xcx_code,path);
                }
                //app唤醒
                if (data1.jump_type == 5) {
                    OpenAppUtils.openOthersAppByScheme(ivPic.getContext(),path);
                }

                //统计跳转
                StatisticsPresenter statisticsPresenter = new StatisticsPresenter(null);
                statisticsPresenter.statisticsData(5,"2",data1.ad_id+"");

            }
        });




    }



}
