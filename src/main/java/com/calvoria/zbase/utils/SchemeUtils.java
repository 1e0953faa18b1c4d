package com.calvoria.zbase.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.UrlQuerySanitizer;
import android.os.Handler;

import com.calvoria.zbase.bean.ActionListBean;
import com.calvoria.zbase.bean.GoFinishEventBus;
import com.calvoria.zbase.bean.eventbus.EventStartHomeActivity;
import com.calvoria.zbase.data.StartAIListMoreActivity;
import com.calvoria.zbase.data.StartActionsDetailActivity;
import com.calvoria.zbase.data.StartMyWalletActivity;
import com.calvoria.zbase.data.StartNewCourseDetailActivity;
import com.calvoria.zbase.data.StartRunGroupDetailActivity;
import com.calvoria.zbase.data.StartRunSportDataActivity;
import com.calvoria.zbase.data.StartWalletHistoryActivity;
import com.calvoria.zbase.widget.webview.WebViewActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：scheme的跳转
 */
public class SchemeUtils {

    /**
     * 判断uri是否有可匹配的Activity，且没有唯一的默认处理者
     *
     * @param uri
     * @return true: 有可匹配的Activity且resolveActivity为空
     */
    public static boolean isExitScheme(Uri uri) {
        // Returns true only when at least one activity matches a VIEW intent for the URI and yet
        // resolveActivity picks none; a URI with no match at all, or one with a single resolved
        // handler, gives false.
        PackageManager packageManager = AppUtils.getApp().getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        List<ResolveInfo> allActivities = packageManager.queryIntentActivities(intent, 0);
        if (!allActivities.isEmpty() && (intent.resolveActivity(packageManager) == null)) {
            return true;
        }
        return false;
    }

    public static void  startApp(Context context) {
        // The intent is sent only when ActivityUtils.isAppIsExit returns false; it carries the URI
        // but no action or component.
        if(!ActivityUtils.isAppIsExit(context)) {
            Uri uri = Uri.parse("rdhywill://");
            Intent intent = new Intent();
            intent.setData(uri);
            context.startActivity(intent);
        }
    }

    /**
     * 打开新的Activity走的流程
     * @param context
     * @param uri
     */
    public static void startAct(Context context, Uri uri) {
        // A null URI, or one with no path, does nothing; paths are compared exactly and
        // case-sensitively, and a path matching none of the branches below is ignored.
        if(uri != null) {
            WillLogger.d("H5打开APP", uri.toString());
            String path = uri.getPath();
            if(path == null) {
                return;
            }
            if (path.equals("/openwebview")) {
                // The three values come from the sanitizer's parse of the full URI string; a
                // parameter absent from the query yields null, which is passed on to
                // WebViewActivity as is.
                UrlQuerySanitizer sanitizer = new UrlQuerySanitizer(uri.toString());
                sanitizer.setAllowUnregisteredParamaters(true);
                String url = sanitizer.getValue("url");
                String companyId = sanitizer.getValue("company_id");
                String bgColor = sanitizer.getValue("bg_color");
                WebViewActivity.startFromInside(context, url, bgColor, companyId);
            } else  if (path.equals("/rungroupdetail")) {
                Set<String> queryParameterNames = uri.getQueryParameterNames();
                // The id must parse as an int: for ?id=12 group 12 is opened, while ?id=abc or an
                // empty id throws NumberFormatException, which is printed and nothing is started.
                if(queryParameterNames.contains("id")) {
                    String id = uri.getQueryParameter("id");
                    try {
                        WillUriRouter.startAct(context, "com.calvoria.rungroup.rungroupmain.main.RunGroupDetailActivity", new StartRunGroupDetailActivity(Integer.parseInt(id)));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            } else if(path.equals("/coursedetail")) {
                Set<String> queryParameterNames = uri.getQueryParameterNames();
                if(queryParameterNames.contains("id")) {
                    String id = uri.getQueryParameter("id");
                    try {
                        WillUriRouter.startAct(context, "com.calvoria.course.NewCourseDetailActivity", new StartNewCourseDetailActivity(Integer.parseInt(id)));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            } else if(path.equals("/actiondetail")) {
                Set<String> queryParameterNames = uri.getQueryParameterNames();
                if(queryParameterNames.contains("json")) {
                    String json = null;
                    try {
                        // getQueryParameter has already decoded the value once, so this second
                        // decode expects the sender to encode the JSON twice; a malformed % escape
                        // throws IllegalArgumentException, which this catch does not cover.
                        json = URLDecoder.decode(uri.getQueryParameter("json"),"UTF-8");
                        ActionListBean readBean = WillJsonParseUtils.fromJson(json, ActionListBean.class);
                        WillUriRouter.startAct(context, "com.calvoria.course.ActionsDetailActivity", new StartActionsDetailActivity(readBean));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                }
            } else if(path.equals("/myrungroup")) {
                WillSchemeRouter.startAct(context, "rdhywill://myrungroupactivity");
            } else if(path.equals("/mywallet")) {
                WillUriRouter.startAct(context, "com.calvoria.will.mine.wallet.MyWalletActivity", new StartMyWalletActivity());
            } else if(path.equals("/run")) {
                // new Handler() binds to the calling thread's Looper, so this must run on a thread
                // that has one; after 1000 ms it posts a GoFinishEventBus with this path's code (4
                // here), then EventStartHomeActivity, and only then calls
                // ActivityUtils.finishOtherActivitiesExceptNewest for HomeMainActivity.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new GoFinishEventBus(4));
                        EventBus.getDefault().post(new EventStartHomeActivity());
                        ActivityUtils.finishOtherActivitiesExceptNewest("com.calvoria.home.HomeMainActivity");
                    }
                }, 1000);

            } else if(path.equals("/ride")) {
                // Same delayed sequence as /run, differing only in the GoFinishEventBus code, 5.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new GoFinishEventBus(5));
                        EventBus.getDefault().post(new EventStartHomeActivity());
                        ActivityUtils.finishOtherActivitiesExceptNewest("com.calvoria.home.HomeMainActivity");
                    }
                }, 1000);

            } else if(path.equals("/train")) {
                // Same sequence with code 7.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new GoFinishEventBus(7));
                        EventBus.getDefault().post(new EventStartHomeActivity());
                        ActivityUtils.finishOtherActivitiesExceptNewest("com.calvoria.home.HomeMainActivity");
                    }
                }, 1000);

            } else if(path.equals("/walk")) {
                // Same sequence with code 6.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new GoFinishEventBus(6));
                        EventBus.getDefault().post(new EventStartHomeActivity());
                        ActivityUtils.finishOtherActivitiesExceptNewest("com.calvoria.home.HomeMainActivity");
                    }
                }, 1000);

            } else if(path.equals("/ai")) {
                WillUriRouter.startAct(context, "com.calvoria.ai.AIListMoreActivity", new StartAIListMoreActivity("AI运动"));
            } else if(path.equals("/cashdetail")) {
                WillUriRouter.startAct(context, "rungroup.rungroupmain.mine.wallet.WalletHistoryActivity", new StartWalletHistoryActivity());
            } else if(path.equals("/sportRecord")) {
                // The sport record screen is always opened with the fixed type "run", whatever the
                // query string holds.
                WillUriRouter.startAct(context, "com.calvoria.home.sportstatistics.RunSportDataActivity", new StartRunSportDataActivity("run"));
            }
        }
    }
}
