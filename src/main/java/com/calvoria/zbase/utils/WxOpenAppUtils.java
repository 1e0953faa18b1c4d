/*
 * Turns a WXToApp payload into a screen launch. startAct reads its type code and either opens
 * WebViewActivity with the payload's url and bg_color, or hands WillUriRouter a target class name
 * plus a parameter object built from the payload's fields. Types 4 and 5 also read the stored
 * JOIN_COMPANY_ID, and type 3 first checks whether the AI PK room activity is already open. A null
 * payload, or a type outside 1 to 9, launches nothing.
 */
package com.calvoria.zbase.utils;

import android.content.Context;

import com.calvoria.zbase.bean.WXToApp;
import com.calvoria.zbase.data.StartAiPkModelActivity;
import com.calvoria.zbase.data.StartClubDetailActivity;
import com.calvoria.zbase.data.StartDrinkWaterTaskActivity;
import com.calvoria.zbase.data.StartMiniclubSeasonActiveActivity;
import com.calvoria.zbase.data.StartNewCourseDetailActivity;
import com.calvoria.zbase.data.StartPersonalInfoActivity;
import com.calvoria.zbase.data.StartSeasonActiveActivity;
import com.calvoria.zbase.data.StartTodayTaskActivity;
import com.calvoria.zbase.widget.webview.WebViewActivity;

/**
 * 微信-通过app打开应用
 */
public class WxOpenAppUtils {



    public static void startAct(Context context, WXToApp wxToApp) {

        // A null payload is ignored rather than dereferenced, so nothing is launched.
        if (wxToApp == null) return;
        int type = wxToApp.type;
        if (type == 1) {
            WebViewActivity.startFromInside(context, wxToApp.url, wxToApp.bg_color, "");
        } else if (type == 2) {
            WillUriRouter.startAct(context, "com.calvoria.course.NewCourseDetailActivity",
                    new StartNewCourseDetailActivity(wxToApp.id));
        } else if (type == 3) {

            // If the AI PK room activity is already running, no model screen is opened on top of
            // it and the call simply returns.
            if (ActivityUtils.activityIsExit("com.calvoria.ai.AiPkRoomActivity")) {
                return;
            }

            WillUriRouter.startAct(context, "com.calvoria.ai.AiPkModelActivity",
                    new StartAiPkModelActivity(wxToApp.ai_id, wxToApp.group_num,wxToApp.isYuanDiPao,wxToApp.isAiVideo));
        }else if (type == 4) {
            // A stored company id of 0 or less counts as not joined, and 0 is also the default
            // when the key is absent. In that case the payload url is opened in the web view
            // instead of the season screen.
            int joinCompanyId=SharedPreferencesUtil.getInstance().getInt("JOIN_COMPANY_ID",0);
            if (joinCompanyId > 0) {
                WillUriRouter.startAct(context, "com.calvoria.rungroup.rungroupmain.main.SeasonActiveActivity",
                        new StartSeasonActiveActivity(joinCompanyId,wxToApp.user_id));
            } else {
                WebViewActivity.startFromInside(context, wxToApp.url, wxToApp.bg_color, "");
            }
        } else if (type == 9) {//赛事-迷你俱乐部

            WillUriRouter.startAct(context, "com.calvoria.rungroup.miniclub.MiniClubSeasonActiveActivity",
                    new StartMiniclubSeasonActiveActivity(wxToApp.company_id,wxToApp.club_id,wxToApp.user_id));
        } else if (type == 5) {
            // Unlike type 4, this type has no fallback: without a joined company id above 0,
            // nothing is opened.
            int joinCompanyId=SharedPreferencesUtil.getInstance().getInt("JOIN_COMPANY_ID",0);
            if (joinCompanyId > 0) {
                WillUriRouter.startAct(context, "com.calvoria.rungroup.club.ClubDetailActivity",
                        new StartClubDetailActivity(joinCompanyId,wxToApp.club_id));
            }
        } else if (type == 6) {

            WillUriRouter.startAct(context, "com.calvoria.setting.personaldata.PersonInfoActivity",
                    new StartPersonalInfoActivity(wxToApp.user_id));
        } else if (type == 7) {

            WillUriRouter.startAct(context, "train.main.today.TodayTaskActivity",
                    new StartTodayTaskActivity(wxToApp.user_id));
        } else if (type == 8) {//喝水任务

            WillUriRouter.startAct(context, "train.main.today.DrinkWaterActivity",
                    new StartDrinkWaterTaskActivity(wxToApp.closeAd,wxToApp.lastDay));
        }
    }


}
