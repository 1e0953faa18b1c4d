package com.calvoria.zbase.widget.webview;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;
import com.google.gson.reflect.TypeToken;
import com.calvoria.zbase.asynccard.IAsyncCardView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BaseUnCancelOkhttpActivity;
import com.calvoria.zbase.bean.AIScoreTimeBean;
import com.calvoria.zbase.bean.AddAISportData;
import com.calvoria.zbase.bean.CourseFinishData;
import com.calvoria.zbase.bean.GoFinishEventBus;
import com.calvoria.zbase.bean.H5RunTargetBean;
import com.calvoria.zbase.bean.H5TaskBean;
import com.calvoria.zbase.bean.OpenOthersAppBean;
import com.calvoria.zbase.bean.RunGroupDetailBean;
import com.calvoria.zbase.bean.RunGroupTaskBean;
import com.calvoria.zbase.bean.SportsRecordBean;
import com.calvoria.zbase.bindwechat.IBindWeChat;
import com.calvoria.zbase.data.StartAITrainCountActivity;
import com.calvoria.zbase.data.StartEditMineActivity;
import com.calvoria.zbase.data.StartFindNewFriendActivity;
import com.calvoria.zbase.data.StartIMVipCenterActivity;
import com.calvoria.zbase.data.StartMiniClubAllPhotoActivity;
import com.calvoria.zbase.data.StartPersonalInfoActivity;
import com.calvoria.zbase.data.StartRunCountActivity;
import com.calvoria.zbase.data.StartRunGroupInviteActivity;
import com.calvoria.zbase.data.StartRunGroupInviteEmptyActivity;
import com.calvoria.zbase.data.StartRunGroupNewsActivity;
import com.calvoria.zbase.data.StartRunSportDataActivity;
import com.calvoria.zbase.data.StartTraceMapActivity;
import com.calvoria.zbase.data.StartTrainCountActivity;
import com.calvoria.zbase.pay.presenter.IOrderPayView;
import com.calvoria.zbase.selectimg.PictureSelectHelper;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.uploadfile.IUploadFileView;
import com.calvoria.zbase.utils.ActivityUtils;
import com.calvoria.zbase.utils.NumberUtils;
import com.calvoria.zbase.utils.OpenAppUtils;
import com.calvoria.zbase.utils.WillJsonParseUtils;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.dialog.PhotoDialog;
import com.calvoria.zbase.widget.mywebview.MyX5WebView;
import com.calvoria.zbase.widget.webview.view.IDeleteActiveView;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WebViewActivity extends BaseUnCancelOkhttpActivity implements IDeleteActiveView, IOrderPayView, IBindWeChat, PhotoDialog.OnPhotoClickListener, PictureSelectHelper.ISetSelectPicturesListener, IUploadFileView, IAsyncCardView {

    private String extra;
    private MyX5WebView mWebView;
    public Activity activity;

    public class JsToJava {  //与JS交互的类
        private Context mContext;

        /**
         * 打开俱乐部相册
         */
        @JavascriptInterface
        public void openOrgPhoto(final int org_id) {
            WillLogger.d("webview-js", "网页：openOrgPhoto");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WillUriRouter.startAct(WebViewActivity.this.getActivity(), "com.calvoria.rungroup.miniclub.MiniClubAllPhotoActivity", new StartMiniClubAllPhotoActivity(org_id, 0, true));
                }
            });
        }

        /**
         * 跳转其它的APP应用
         */
        @JavascriptInterface
        public void openOthersApp(final String info) {
            WillLogger.d("webview-js", "网页：openOthersApp");
            if (!FastClickUtils.isFastClick()) {
                if (WillJsonParseUtils.isGoodJson(info)) {
                    OpenOthersAppBean openOthersAppBean = (OpenOthersAppBean) WillJsonParseUtils.fromJson(info, OpenOthersAppBean.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (openOthersAppBean.type == 1) {//包名
                                OpenAppUtils.openOthersAppByPackage(mContext, openOthersAppBean.value);

                                mWebView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (OpenAppUtils.isExitPackage(openOthersAppBean.value)) {
                                            mWebView.loadUrl("javascript:openOthersAppResult(1)");
                                        } else {
                                            mWebView.loadUrl("javascript:openOthersAppResult(0)");
                                        }
                                    }
                                }, 1000);
                            }

                            if (openOthersAppBean.type == 2) {// scheme
                                OpenAppUtils.openOthersAppByScheme(mContext, openOthersAppBean.value);

                                mWebView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (OpenAppUtils.isExitScheme(openOthersAppBean.value)) {
                                            mWebView.loadUrl("javascript:openOthersAppResult(1)");
                                        } else {
                                            mWebView.loadUrl("javascript:openOthersAppResult(0)");
                                        }
                                    }
                                }, 1000);
                            }
                        }
                    });
                }
            }
        }

        /**
         * 按类型打开页面
         */
        @JavascriptInterface
        public void openPage(final int type, final String json) {
            WillLogger.d("webview-js", "网页：openPage");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (type == 4) {
                        EventBus.getDefault().post(new GoFinishEventBus(7));
                        ActivityUtils.finishOtherActivitiesExceptNewest("com.calvoria.home.HomeMainActivity");
                    }
                    if (type == 7 || type == 99) {
                        H5RunTargetBean bean = (H5RunTargetBean) WillJsonParseUtils.fromJson(json, H5RunTargetBean.class);
                        if (bean != null) {
                            BaseApplication.instance().setH5RunTargetBean(bean);
                        }
                        EventBus.getDefault().post(new GoFinishEventBus(4));
                        ActivityUtils.finishOtherActivitiesExceptNewest("com.calvoria.home.HomeMainActivity");
                    }
                    if (type == 8) {
                        EventBus.getDefault().post(new GoFinishEventBus(5));
                        ActivityUtils.finishOtherActivitiesExceptNewest("com.calvoria.home.HomeMainActivity");
                    }
                    if (type == 9) {
                        EventBus.getDefault().post(new GoFinishEventBus(6));
                        ActivityUtils.finishOtherActivitiesExceptNewest("com.calvoria.home.HomeMainActivity");
                    }
                    if (type == 10) {
                        EventBus.getDefault().post(new GoFinishEventBus(8));
                        ActivityUtils.finishOtherActivitiesExceptNewest("com.calvoria.home.HomeMainActivity");
                    }
                    if (type == 11) {
                        EventBus.getDefault().post(new GoFinishEventBus(9));
                        ActivityUtils.finishOtherActivitiesExceptNewest("com.calvoria.home.HomeMainActivity");
                    }
                    if (type == 3) {
                        H5TaskBean bean = (H5TaskBean) WillJsonParseUtils.fromJson(json, H5TaskBean.class);
                        if (bean != null) {
                            WebViewActivity.startFromInside(WebViewActivity.this.getActivity(), bean.share_info.link, "", "");
                        }
                    }
                    if (type == 5) {
                        H5TaskBean bean = (H5TaskBean) WillJsonParseUtils.fromJson(json, H5TaskBean.class);
                        if (bean != null) {
                            RunGroupTaskBean taskBean = new RunGroupTaskBean();
                            taskBean.h5TaskBean = bean;
                            WillUriRouter.startAct(WebViewActivity.this.getActivity(), "com.calvoria.rungroup.rungroupmain.main.RunGroupNewsActivity", new StartRunGroupNewsActivity(2, taskBean));
                        }
                    }
                }
            });
        }

        /**
         * 跳转用户个人信息页
         */
        @JavascriptInterface
        public void openPersonInfo(final int user_id) {
            WillLogger.d("webview-js", "网页：openPersonInfo");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WillUriRouter.startAct(WebViewActivity.this.getActivity(), "com.calvoria.setting.personaldata.PersonInfoActivity", new StartPersonalInfoActivity(user_id));
                }
            });
        }

        /**
         * 跳转个人资料
         */
        @JavascriptInterface
        public void openPersonalData() {
            WillLogger.d("webview-js", "网页：openPersonalData");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WillUriRouter.startAct(WebViewActivity.this.getActivity(), "com.calvoria.setting.personaldata.EditMineActivity", new StartEditMineActivity());
                }
            });
        }

        /**
         * 打开跑团邀请
         */
        @JavascriptInterface
        public void openRunGroupInvite(final int company_id, final String company_name, final String company_logo, final String transfer_msg, final String share_join_url, final String inviter_name,
                                       final int inviteNum, final int member_invite) {
            WillLogger.d("webview-js", "网页：openRunGroupInvite");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //member_invite 为 1 时打开邀请页，否则打开空邀请页
                    if (member_invite == 1) {
                        StartRunGroupInviteActivity transferData = new StartRunGroupInviteActivity(false, company_id, share_join_url, company_name, inviter_name, company_logo
                                , 0, 0, 0, 0, "", 0);
                        WillUriRouter.startAct(WebViewActivity.this.getActivity(), "com.calvoria.rungroup.rungroupmain.manage.RunGroupInviteActivity", transferData);
                    } else {
                        WillUriRouter.startAct(WebViewActivity.this.getActivity(), "com.calvoria.rungroup.rungroupmain.manage.RunGroupInviteEmptyActivity", new StartRunGroupInviteEmptyActivity());
                    }

                }
            });
        }

        /**
         * 打开跑团邀请2
         */
        @JavascriptInterface
        public void openRunGroupInvite2(final String info) {
            WillLogger.d("webview-js", "网页：openRunGroupInvite2");
            final RunGroupDetailBean bean = (RunGroupDetailBean) WillJsonParseUtils.fromJson(info, RunGroupDetailBean.class);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //member_invite 为 1 时打开邀请页，否则打开空邀请页
                    if (bean.member_invite == 1) {
                        StartRunGroupInviteActivity transferData = new StartRunGroupInviteActivity(false, bean.id, bean.share_join_url, bean.company_name, bean.inviter_name, bean.logo_url
                                , 0, 0, 0, 0, "", bean.required_type);
                        WillUriRouter.startAct(WebViewActivity.this.getActivity(), "com.calvoria.rungroup.rungroupmain.manage.RunGroupInviteActivity", transferData);
                    } else {
                        WillUriRouter.startAct(WebViewActivity.this.getActivity(), "com.calvoria.rungroup.rungroupmain.manage.RunGroupInviteEmptyActivity", new StartRunGroupInviteEmptyActivity());
                    }

                }
            });

        }

        /**
         * 开跑数据
         */
        @JavascriptInterface
        public void openRunSportData() {
            WillLogger.d("webview-js", "网页：openRunSportData");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WillUriRouter.startAct(WebViewActivity.this.getActivity(), "com.calvoria.home.sportstatistics.RunSportDataActivity", new StartRunSportDataActivity("step"));
                }
            });
        }

        /**
         * 跳转社交卡片
         */
        @JavascriptInterface
        public void openSocialCardPage(final int club_id) {
            WillLogger.d("webview-js", "网页：openSocialCardPage-1");

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WillUriRouter.startAct(WebViewActivity.this.getActivity(), "message.findfriend.FindNewFriendActivity", new StartFindNewFriendActivity(21, club_id));
                }
            });
        }

        /**
         * 打开社交Vip页面
         */
        @JavascriptInterface
        public void openSocialVip() {
            WillLogger.d("webview-js", "网页：openSocialVip");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WillUriRouter.startAct(WebViewActivity.this.getActivity(), "com.calvoria.zbase.im.IMVipCenterActivity", new StartIMVipCenterActivity());
                }
            });
        }

        /**
         * 按运动记录类型打开对应的结果页
         */
        @JavascriptInterface
        public void openSportRecord(final String info) {
            WillLogger.d("webview-js", "网页：openSportRecord");
            if (FastClickUtils.isFastClick()) {
                return;
            }
            if (WillJsonParseUtils.isGoodJson(info)) {
                SportsRecordBean bean = (SportsRecordBean) WillJsonParseUtils.fromJson(info, SportsRecordBean.class);
                if (bean.type == 4) {//课程
                    CourseFinishData mCourseFinishData = null;
                    if (bean.curriculum_type == 1) {
                        mCourseFinishData = new CourseFinishData(bean.curriculum_id, bean.course_name, bean.detail_logo_url, bean.complete_num, bean.curriculum_duration, bean.difficulty
                                , bean.duration, (float) bean.calories, bean.end_time, bean.motion_detail, bean.feedback);
                    } else {
                        mCourseFinishData = new CourseFinishData(true, bean.curriculum_id, bean.course_name, bean.detail_logo_url, bean.complete_num, bean.curriculum_duration, bean.duration
                                , bean.difficulty, (float) bean.calories, bean.end_time, bean.motion_detail, bean.feedback, bean.learning);
                    }
                    WillUriRouter.startAct(WebViewActivity.this.getActivity(), "com.calvoria.course.TrainCountActivity", new StartTrainCountActivity(2, mCourseFinishData));
                } else if (bean.type == 7) { //AI训练
                    AddAISportData mAddAISportData = new AddAISportData();
                    mAddAISportData.name = bean.title;
                    mAddAISportData.start_time = bean.start_time;
                    mAddAISportData.end_time = bean.end_time;
                    mAddAISportData.module_type = bean.module_type;
                    mAddAISportData.work_time = bean.work_time;
                    mAddAISportData.aiScoreTimeBeans = (List<AIScoreTimeBean>) WillJsonParseUtils.fromJson(bean.extra, new TypeToken<List<AIScoreTimeBean>>() {
                    }.getType());
                    mAddAISportData.number = bean.number;
                    mAddAISportData.score = bean.score;
                    mAddAISportData.calorie = bean.calorie;
                    mAddAISportData.speed = bean.ai_speed;
                    mAddAISportData.times = bean.how_count;
                    mAddAISportData.detail_logo = bean.detail_logo;
                    mAddAISportData.comment_type = bean.comment_type;
                    mAddAISportData.is_abnormal = bean.is_abnormal;
                    WillUriRouter.startAct(WebViewActivity.this.getActivity(), "com.calvoria.ai.AITrainCountActivity", new StartAITrainCountActivity(1, mAddAISportData));
                } else if (bean.type == 8) { //AI视频
                    AddAISportData mAddAISportData = new AddAISportData();
                    mAddAISportData.isAiVideo = true;
                    mAddAISportData.name = bean.title;
                    mAddAISportData.start_time = bean.start_time;
                    mAddAISportData.end_time = bean.end_time;
                    mAddAISportData.work_time = bean.use_time;
                    mAddAISportData.aiScoreTimeBeans = (List<AIScoreTimeBean>) WillJsonParseUtils.fromJson(bean.extra, new TypeToken<List<AIScoreTimeBean>>() {
                    }.getType());
                    mAddAISportData.score = bean.score;
                    mAddAISportData.calorie = bean.calorie;
                    mAddAISportData.times = bean.now_times;
                    mAddAISportData.detail_logo = bean.logo;
                    mAddAISportData.comment_type = bean.feel;
                    mAddAISportData.is_abnormal = bean.is_abnormal;

                    mAddAISportData.perfect = bean.perfect;
                    mAddAISportData.nice = bean.nice;
                    mAddAISportData.good = bean.good;
                    mAddAISportData.miss = bean.miss;
                    WillUriRouter.startAct(WebViewActivity.this.getActivity(), "com.calvoria.ai.AITrainCountActivity", new StartAITrainCountActivity(1, mAddAISportData));
                } else if (bean.type == 9) { //AI原地跑
                    AddAISportData mAddAISportData = new AddAISportData();
                    mAddAISportData.isYuanDiPao = true;
                    mAddAISportData.name = bean.title;
                    mAddAISportData.start_time = bean.start_time;
                    mAddAISportData.end_time = bean.end_time;
                    mAddAISportData.number = bean.work_num;
                    mAddAISportData.work_time = bean.work_time;
                    mAddAISportData.distance = bean.rundistance;
                    mAddAISportData.aiRunSpeed = NumberUtils.formatOneDecimalDown(bean.distance * 1.0f / mAddAISportData.work_time * 3.6f);
                    mAddAISportData.aiScoreTimeBeans = (List<AIScoreTimeBean>) WillJsonParseUtils.fromJson(bean.extra, new TypeToken<List<AIScoreTimeBean>>() {
                    }.getType());
                    mAddAISportData.score = bean.score;
                    mAddAISportData.calorie = bean.calorie;
                    mAddAISportData.times = bean.now_times;
                    mAddAISportData.detail_logo = bean.detail_logo;
                    mAddAISportData.comment_type = bean.evaluate;
                    mAddAISportData.is_abnormal = bean.is_abnormal;
                    WillUriRouter.startAct(WebViewActivity.this.getActivity(), "com.calvoria.ai.AITrainCountActivity", new StartAITrainCountActivity(1, mAddAISportData));
                } else {
                    float pace = 0;
                    if (bean.movement_distance > 0) {
                        pace = (bean.duration / 60f) / (bean.movement_distance / 1000f);// 计算配速公式：用时除以距离
                    }
                    if (bean.sport_type == 12) {
                        if (bean.movement_distance > 0) {
                            pace = (bean.duration / 60f) / (bean.movement_distance / 100f);
                        }
                    }
                    if (bean.sport_type == 4) {
                        if (bean.duration > 0) {
                            pace = (bean.movement_distance / 1000f) / ((bean.duration / 60f) / 60f);
                        } else {
                            pace = 0;
                        }
                    }
                    pace = NumberUtils.formatFloatTwoNumber(pace);
                    if (bean.sport_type == 1 || bean.sport_type == 4 || bean.sport_type == 10 || bean.sport_type == 11) {

                        BaseApplication.instance().setNeedPoints(getSportPaths(bean.sport_path));
                        BaseApplication.instance().setExtend_miles(getExtend(bean.extend_miles));
                        BaseApplication.instance().setExtend_frequency(getExtend(bean.extend_frequency));
                        BaseApplication.instance().setExtend_stride(getExtend(bean.extend_stride));
                        BaseApplication.instance().setExtend_altitude(getExtend(bean.extend_altitude));
                        BaseApplication.instance().setExtend_heart_rate(getExtend(bean.extend_heart_rate));

                        StartTraceMapActivity mTraceMapTransferData = new StartTraceMapActivity(1, bean.movement_distance, bean.duration, bean.calories, pace, bean.sport_type, bean.end_time * 1000L, bean.start_time * 1000L, bean.step_count, "", 0.0,
                                0L, null, 0, "", null, null, null, null, bean.mood, bean.is_abnormal, bean.abnormal_msg);
                        WillUriRouter.startAct(WebViewActivity.this.getActivity(), "com.calvoria.run.trace.TraceMapActivity", mTraceMapTransferData);
                    } else {
                        StartRunCountActivity mRunCountTransferData = new StartRunCountActivity(1, bean.movement_distance, bean.duration, bean.calories, pace, bean.sport_type,
                                bean.end_time * 1000L, bean.start_time * 1000L, bean.step_count, "", 0.0,
                                0L, bean.course_id, "",
                                getExtend(bean.extend_miles), getExtend(bean.extend_frequency), getExtend(bean.extend_stride), bean.mood, bean.is_abnormal, bean.abnormal_msg);
                        WillUriRouter.startAct(WebViewActivity.this.getActivity(), "com.calvoria.run.indoor.RunCountActivity", mRunCountTransferData);
                    }
                }
            }
        }
    }

}
