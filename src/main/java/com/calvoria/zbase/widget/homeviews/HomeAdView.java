/*
 * Builds one home-page ad module: a title row with an optional "see more" link, a divider line,
 * and a container that receives at most one ad child view chosen from the module's data.
 * setNeedShowTitle has to be called before setAdData, because setAdData reads the flag when it
 * decides whether to show the title row. setAdData clears the container on each call, so binding
 * the same instance again replaces the previous ad instead of stacking it. The "see more" click
 * switches on is_all.jump_type and, for in-app jumps, on is_all.mark. Depending on those values it
 * opens a web page, starts a routed activity, posts an event bus message, or opens the system
 * browser, a mini program or another app.
 */
package com.calvoria.zbase.widget.homeviews;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calvoria.zbase.R;
import com.calvoria.zbase.base.BaseWidget;
import com.calvoria.zbase.bean.GoFinishEventBus;
import com.calvoria.zbase.bean.HomeModuleResultBean;
import com.calvoria.zbase.data.StartAIListMoreActivity;
import com.calvoria.zbase.data.StartClubVenueActivity;
import com.calvoria.zbase.data.StartFindNewFriendActivity;
import com.calvoria.zbase.data.StartSeasonActiveActivity;
import com.calvoria.zbase.data.StartTodayTaskActivity;
import com.calvoria.zbase.utils.OpenAppUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.webview.WebViewActivity;
import com.calvoria.zbase.yzlm.YZLMActivity;

import org.greenrobot.eventbus.EventBus;

public class HomeAdView extends BaseWidget {

    private LinearLayout llTitle,llHomeAd;
    private TextView title;
    private View line;
    private TextView seeMore;
    /**
     * Defaults to false, so the title row stays hidden unless setNeedShowTitle(true) runs before
     * binding.
     */
    private boolean needShowTitle;

    public HomeAdView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_home_ad;
    }

    @Override
    public void initInnerEvent() {

    }

    @Override
    public void initView() {
        llTitle = (LinearLayout) findViewById(R.id.llTitle);
        llHomeAd = (LinearLayout) findViewById(R.id.llHomeAd);
        title = (TextView) findViewById(R.id.title);
        line = findViewById(R.id.line);
        seeMore = (TextView) findViewById(R.id.seeMore);
    }

    /**
     * Returns without touching any view when mark_obj is null, so the widget keeps whatever it
     * showed before. position is passed only to the activity-style ad view.
     */
    public void setAdData(HomeModuleResultBean moduleResultBean,int position){
        if (moduleResultBean.mark_obj == null) {
            return;
        }
        // The title row needs both the flag and a non-empty title. Otherwise it is set to GONE and
        // takes no space.
        if (needShowTitle && !TextUtils.isEmpty(moduleResultBean.title)){
            llTitle.setVisibility(VISIBLE);
            title.setText(moduleResultBean.title);
            if (moduleResultBean.is_all != null){
                seeMore.setVisibility(VISIBLE);
                // When no link title is configured, the link keeps the text it already had from
                // the layout or an earlier binding.
                if (!TextUtils.isEmpty(moduleResultBean.is_all.title)){
                    seeMore.setText(moduleResultBean.is_all.title);
                }
                // Each binding with is_all present replaces the previous listener, and the click
                // acts on the bean passed in this call.
                seeMore.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 在这里完成跳转
                        if (moduleResultBean.is_all.jump_type > 0){
                            // Each jump_type check below is a separate if, but the values differ,
                            // so at most one branch runs. A positive type outside 1 to 5 does
                            // nothing.
                            if (moduleResultBean.is_all.jump_type == 1){
                                // 跳转h5
                                WebViewActivity.startFromInside(getContext(),moduleResultBean.is_all.path,moduleResultBean.is_all.bg_color,"");
                            }
                            //原生跳转
                            if (moduleResultBean.is_all.jump_type == 2){
                                // A mark that matches none of the listed strings does nothing. For
                                // "1" no activity is started here; the view only posts
                                // GoFinishEventBus(2) for whichever subscriber handles it.
                                if (moduleResultBean.is_all.mark.equals("1")){
                                    EventBus.getDefault().post(new GoFinishEventBus(2));
                                }
                                else if(moduleResultBean.is_all.mark.equals("2")){
                                    // 所有赛季活动
                                    int companyId = SharedPreferencesUtil.getInstance().getInt("JOIN_COMPANY_ID",0);
                                    // The company id is read from shared preferences with 0 as the
                                    // default. Only a stored positive id opens the season activity
                                    // list; otherwise the page at introduce_url is shown in the
                                    // web view.
                                    if (companyId > 0){
                                        WillUriRouter.startAct(getContext(), "com.calvoria.rungroup.rungroupmain.main.SeasonActiveActivity", new StartSeasonActiveActivity(companyId));
                                    }
                                    else{
                                        WebViewActivity.startFromInside(getContext(),moduleResultBean.is_all.introduce_url,moduleResultBean.is_all.bg_color,"");
                                    }
                                }
                                else if (moduleResultBean.is_all.mark.equals("3")){
                                    // AI训练
                                    WillUriRouter.startAct(getContext(), "com.calvoria.ai.AIListMoreActivity", new StartAIListMoreActivity("AI运动"));
                                }
                                else if (moduleResultBean.is_all.mark.equals("4")){
                                    // 今日任务
                                    WillUriRouter.startAct(getContext(), "train.main.today.TodayTaskActivity", new StartTodayTaskActivity());
                                }
                                else if (moduleResultBean.is_all.mark.equals("7")){
                                    // 跳到运动会所
                                    WillUriRouter.startAct(getContext(), "com.calvoria.active.ClubVenueActivity", new StartClubVenueActivity());
                                }
                                else if (moduleResultBean.is_all.mark.equals("9")){
                                    // 跳到找朋友
                                    WillUriRouter.startAct(getContext(), "message.findfriend.FindNewFriendActivity", new StartFindNewFriendActivity(1));
                                }
                                else if (moduleResultBean.is_all.mark.equals("10")){
                                    // 跳到YZLM
                                    YZLMActivity.startAct(getContext());
                                }
                            }
                            if (moduleResultBean.is_all.jump_type == 3){
                                // 打开系统浏览器
                                OpenAppUtils.openSystemBrowser(getContext(),moduleResultBean.is_all.path);
                            }
                            if (moduleResultBean.is_all.jump_type == 4){
                                // 跳小程序
                                OpenAppUtils.openMiniProgram(getContext(),moduleResultBean.is_all.xcx_code,moduleResultBean.is_all.path);
                            }
                            if (moduleResultBean.is_all.jump_type == 5){
                                // 其他app
                                OpenAppUtils.openOthersAppByScheme(getContext(),moduleResultBean.is_all.path);
                            }
                        }
                    }
                });
            }
            else{
                // INVISIBLE rather than GONE, so the link still takes its space in the title row
                // while hidden.
                seeMore.setVisibility(INVISIBLE);
            }
        }
        else{
            llTitle.setVisibility(GONE);
        }
        llHomeAd.removeAllViews();

        // An activity recommendation (ad_type 2 with activity_info present) takes priority over
        // show_type. It adds the activity view, hides the line and returns, so none of the
        // show_type branches run.
        if(moduleResultBean.mark_obj.activity_info != null && moduleResultBean.mark_obj.ad_type == 2){
            // 推荐为活动推荐
            HomeAdActiveView adActiveView = new HomeAdActiveView(getContext(),position);
            llHomeAd.addView(adActiveView);
            adActiveView.setAdActive(moduleResultBean.mark_obj.activity_info);
            line.setVisibility(GONE);
            return;
        }

        // show_type 99 always hides the line; for any other type the bean's hideLine decides.
        // Because 99 matches none of the later checks, this HomeAdOneView in mode 3 is the only
        // child added.
        if (moduleResultBean.mark_obj.show_type == 99){
            HomeAdOneView adOneView = new HomeAdOneView(getContext());
            llHomeAd.addView(adOneView);
            adOneView.setAdOneData(moduleResultBean.mark_obj.detail,3);
            // Padding is margin_14 on the left and right, margin_10 on top and 0 at the bottom,
            // the same as every other variant below.
            adOneView.setPadding(getContext().getResources().getDimensionPixelSize(R.dimen.margin_14),
                    getContext().getResources().getDimensionPixelSize(R.dimen.margin_10)
                    , getContext().getResources().getDimensionPixelSize(R.dimen.margin_14),0);
            line.setVisibility(GONE);
        }
        else if (moduleResultBean.hideLine){
            line.setVisibility(GONE);
        }
        else{
            line.setVisibility(VISIBLE);
        }

        // show_type 1, 4 and 5 all use HomeAdOneView and differ only in the mode passed to
        // setAdOneData (1, 2 and 4). Types 2 and 3 use the two- and three-item views, and any
        // value outside these leaves the container empty.
        if (moduleResultBean.mark_obj.show_type == 1){
            HomeAdOneView adOneView = new HomeAdOneView(getContext());
            adOneView.setPadding(getContext().getResources().getDimensionPixelSize(R.dimen.margin_14)
                    , getContext().getResources().getDimensionPixelSize(R.dimen.margin_10)
                    , getContext().getResources().getDimensionPixelSize(R.dimen.margin_14),0);
            llHomeAd.addView(adOneView);
            adOneView.setAdOneData(moduleResultBean.mark_obj.detail,1);
        }
        if (moduleResultBean.mark_obj.show_type == 2){
            HomeAdTwoView adTwoView = new HomeAdTwoView(getContext());
            adTwoView.setPadding(getContext().getResources().getDimensionPixelSize(R.dimen.margin_14)
                    , getContext().getResources().getDimensionPixelSize(R.dimen.margin_10)
                    , getContext().getResources().getDimensionPixelSize(R.dimen.margin_14),0);
            llHomeAd.addView(adTwoView);
            adTwoView.setAdTwoData(moduleResultBean.mark_obj.detail);
        }
        if (moduleResultBean.mark_obj.show_type == 3){
            HomeAdThreeView adThreeView = new HomeAdThreeView(getContext());
            adThreeView.setPadding(getContext().getResources().getDimensionPixelSize(R.dimen.margin_14)
                    , getContext().getResources().getDimensionPixelSize(R.dimen.margin_10)
                    , getContext().getResources().getDimensionPixelSize(R.dimen.margin_14),0);
            llHomeAd.addView(adThreeView);
            adThreeView.setAdThreeData(moduleResultBean.mark_obj.detail);
        }
        if (moduleResultBean.mark_obj.show_type == 4){
            HomeAdOneView adOneView = new HomeAdOneView(getContext());
            adOneView.setPadding(getContext().getResources().getDimensionPixelSize(R.dimen.margin_14)
                    , getContext().getResources().getDimensionPixelSize(R.dimen.margin_10)
                    , getContext().getResources().getDimensionPixelSize(R.dimen.margin_14),0);
            llHomeAd.addView(adOneView);
            adOneView.setAdOneData(moduleResultBean.mark_obj.detail,2);
        }
        if (moduleResultBean.mark_obj.show_type == 5){
            HomeAdOneView adOneView = new HomeAdOneView(getContext());
            adOneView.setPadding(getContext().getResources().getDimensionPixelSize(R.dimen.margin_14)
                    , getContext().getResources().getDimensionPixelSize(R.dimen.margin_10)
                    , getContext().getResources().getDimensionPixelSize(R.dimen.margin_14),0);
            llHomeAd.addView(adOneView);
            adOneView.setAdOneData(moduleResultBean.mark_obj.detail,4);
        }
    }

    public void setNeedShowTitle(boolean needShowTitle){
        this.needShowTitle = needShowTitle;
    }

    public HomeAdView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
