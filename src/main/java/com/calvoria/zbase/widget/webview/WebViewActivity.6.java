package com.calvoria.zbase.widget.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import com.calvoria.zbase.asynccard.IAsyncCardView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BaseUnCancelOkhttpActivity;
import com.calvoria.zbase.bean.GoFinishEventBus;
import com.calvoria.zbase.bean.H5RunTargetBean;
import com.calvoria.zbase.bean.MiniClubPayJson;
import com.calvoria.zbase.bindwechat.IBindWeChat;
import com.calvoria.zbase.data.StartAICourseListActivity;
import com.calvoria.zbase.data.StartAITrainIntroActivity;
import com.calvoria.zbase.data.StartAIVideoTrainIntroActivity;
import com.calvoria.zbase.data.StartAiPkFastMatchActivity;
import com.calvoria.zbase.data.StartArchivesActivity;
import com.calvoria.zbase.data.StartAttainmentActivity;
import com.calvoria.zbase.data.StartClubDetailActivity;
import com.calvoria.zbase.data.StartClubMainActivity;
import com.calvoria.zbase.data.StartCompanyVipActivity;
import com.calvoria.zbase.data.StartCourseDetailActivity;
import com.calvoria.zbase.data.StartCreateMiniClubActivity;
import com.calvoria.zbase.data.StartDrinkWaterTaskActivity;
import com.calvoria.zbase.data.StartEditActiveLevelActivity;
import com.calvoria.zbase.data.StartJoinQuDongActivity;
import com.calvoria.zbase.data.StartMiniClubInfoActivity;
import com.calvoria.zbase.data.StartMiniclubFansDetailActivity;
import com.calvoria.zbase.data.StartNewCourseDetailActivity;
import com.calvoria.zbase.data.StartRunGroupDetailActivity;
import com.calvoria.zbase.data.StartSeeVenueLocationActivity;
import com.calvoria.zbase.data.StartTodayTaskActivity;
import com.calvoria.zbase.im.IMChatActivity;
import com.calvoria.zbase.net.WebViewUrls;
import com.calvoria.zbase.pay.presenter.IOrderPayView;
import com.calvoria.zbase.selectimg.PictureSelectHelper;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.uploadfile.IUploadFileView;
import com.calvoria.zbase.utils.ActivityUtils;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.SchemeUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillJsonParseUtils;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;
import com.calvoria.zbase.widget.dialog.CommonPromptDialog;
import com.calvoria.zbase.widget.dialog.PhotoDialog;
import com.calvoria.zbase.widget.webview.view.IDeleteActiveView;

import org.greenrobot.eventbus.EventBus;

public class WebViewActivity extends BaseUnCancelOkhttpActivity
        implements
        IDeleteActiveView,
        IOrderPayView,
        IBindWeChat,
        PhotoDialog.OnPhotoClickListener,
        PictureSelectHelper.ISetSelectPicturesListener,
        IUploadFileView,
        IAsyncCardView {

    public Activity activity;

    /**
     * 供H5调用的JS接口
     */
    public class JsToJava {

        private Context mContext;

        /**
         * 从H5启动新的网页
         */
        @JavascriptInterface
        public void openNewWebView(String h5_url) {
            WillLogger.d("webview-js", "网页：openNewWebView");
            if (!TextUtils.isEmpty(h5_url)) {
                startFromOutside(mContext, h5_url);
            } else {
                ToastUtil.showLong(AppUtils.getApp(), "暂未开启");
            }
        }

        /**
         * 从H5弹出对话框
         */
        @JavascriptInterface
        public void openAlertView(String title, String msg, String cancelTitle, String confimTitle, final String actionCode, final String webUrl) {
            WillLogger.d("webview-js", "网页：openAlertView");
            if (FastClickUtils.isFastClick()) {
                return;
            }

            if (getActivity().isFinishing()) {
                return;
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (actionCode.equals("goto_searchVC")) {
                        CommonConfirmDialog dlg = new CommonConfirmDialog();
                        dlg.initData(new CommonConfirmDialog.InitBean(title, msg, confimTitle, cancelTitle));
                        dlg.setOnConfirmClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dlg.dismiss();
                                WebViewActivity.startFromInside(getActivity(), WebViewUrls.URL_H5_JOIN_COMPANY_BY_SEARCH, "", "");
                            }
                        });
                        dlg.show();
                    }

                    if (actionCode.equals("goto_web")) {
                        CommonConfirmDialog dlg = new CommonConfirmDialog();
                        dlg.initData(new CommonConfirmDialog.InitBean(title, msg, confimTitle, cancelTitle));
                        dlg.setOnConfirmClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dlg.dismiss();
                                WebViewActivity.startFromInside(getActivity(), webUrl, "", "");
                            }
                        });
                        dlg.show();
                    }

                    if (actionCode.equals("goto_none")) {
                        CommonPromptDialog dialog = new CommonPromptDialog();
                        dialog.initData(new CommonPromptDialog.InitBean(title, msg, confimTitle));
                        dialog.show();
                    }
                }
            });


        }


        /**
         * 从H5启动聊天页
         */
        @JavascriptInterface
        public void openChatPage(int type, String to_targetID) {
            WillLogger.d("webview-js", "网页：openChatPage");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    IMChatActivity.startAct(getActivity(), type, to_targetID);
                }
            });

        }


        /**
         * 从H5启动圈动首页
         */
        @JavascriptInterface
        public void openClubIndex(int club_id) {
            WillLogger.d("webview-js", "网页：openClubIndex");
            if (FastClickUtils.isFastClick()) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WillUriRouter.startAct(getActivity(), "com.calvoria.rungroup.miniclub.MiniClubInfoActivity", new StartMiniClubInfoActivity(club_id));
                }
            });

        }

        /**
         * 从H5启动圈动首页
         *
         * @param club_id 圈动ID
         */
        @JavascriptInterface
        public void openClubIndexNew(int club_id, int isJoin) {
            WillLogger.d("webview-js", "网页：openClubIndexNew");
            if (FastClickUtils.isFastClick()) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    WillUriRouter.startAct(getActivity(), "com.calvoria.rungroup.miniclub.MiniClubInfoActivity", new StartMiniClubInfoActivity(club_id, isJoin));
                }
            });

        }

        /**
         * 从H5启动圈动创建
         */
        @JavascriptInterface
        public void openClubCreate() {
            WillLogger.d("webview-js", "网页：openClubCreate");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WillUriRouter.startAct(getActivity(), "com.calvoria.rungroup.miniclub.CreateMiniClubActivity", new StartCreateMiniClubActivity(1, null));
                }
            });
        }

        /**
         * 从H5启动加入圈动
         */
        @JavascriptInterface
        public void newOpenClubCreate() {
            WillLogger.d("webview-js", "网页：newOpenClubCreate");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WillUriRouter.startAct(getActivity(), "com.calvoria.rungroup.miniclub.JoinQuDongActivity", new StartJoinQuDongActivity());
                }
            });
        }

        /**
         * 从H5启动圈内粉丝详情
         */
        @JavascriptInterface
        public void openMiniclubFansDetail(int mclubID, int userID) {
            WillLogger.d("webview-js", "网页：openMiniclubFansDetail");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WillUriRouter.startAct(getActivity(), "com.calvoria.rungroup.miniclub.MiniclubFansDetailActivity", new StartMiniclubFansDetailActivity(mclubID, userID));
                }
            });
        }

        /**
         * 从H5启动圈内修改活跃等级
         */
        @JavascriptInterface
        public void openChangeSportLevel(final int mclubID, final int userID) {
            WillLogger.d("webview-js", "网页：openChangeSportLevel");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WillUriRouter.startAct(getActivity(), "com.calvoria.rungroup.miniclub.EditActiveLevelActivity", new StartEditActiveLevelActivity(mclubID, userID));
                }
            });
        }

        /**
         * 从H5启动圈内修改活跃等级
         */
        @JavascriptInterface
        public void openChangeSportLevel2(final int mclubID, final int userID, final int often_id) {
            WillLogger.d("webview-js", "网页：openChangeSportLevel");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WillUriRouter.startAct(getActivity(), "com.calvoria.rungroup.miniclub.EditActiveLevelActivity", new StartEditActiveLevelActivity(mclubID, userID,often_id));
                }
            });
        }

        /**
         * 从H5启动身体数据
         */
        @JavascriptInterface
        public void openBodyData() {
            WillLogger.d("webview-js", "网页：openBodyData");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WillUriRouter.startAct(getActivity(), "com.calvoria.mine.archives.main.view.ArchivesActivity", new StartArchivesActivity());
                }
            });
        }

        /**
         * 从H5启动AI课程列表
         */
        @JavascriptInterface
        public void openAICourseList(final int tag_id) {
            WillLogger.d("webview-js", "网页：openAICourseList");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WillUriRouter.startAct(getActivity(), "com.calvoria.course.AICourseListActivity", new StartAICourseListActivity(tag_id));
                }
            });
        }

        /**
         * 打开场地位置
         *
         * @param lat      纬度
         * @param lon      经度
         * @param address  地址
         * @param clubName 圈动名称
         */
        @JavascriptInterface
        public void openMapApp(String lat, String lon, final String address, final String clubName) {
            WillLogger.d("webview-js", "网页：openMapApp");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WillUriRouter.startAct(getActivity(), "com.calvoria.run.SeeVenueLocationActivity",
                            new StartSeeVenueLocationActivity(clubName, address, lat, lon));
                }
            });
        }

        /**
         * 从H5启动企业首页
         */
        @JavascriptInterface
        public void openCompany(int company_id) {
            WillLogger.d("webview-js", "网页：openCompany");
            WillUriRouter.startAct(getActivity(), "com.calvoria.rungroup.rungroupmain.main.RunGroupDetailActivity", new StartRunGroupDetailActivity(company_id));
        }

        /**
         * 从H5启动企业圈动
         */
        @JavascriptInterface
        public void openCompanyClubDetail(int company_id, int club_id) {
            WillLogger.d("webview-js", "网页：openChatPage");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WillUriRouter.startAct(getActivity(), "com.calvoria.rungroup.club.ClubDetailActivity",
                            new StartClubDetailActivity(company_id, club_id));
                }
            });

        }

        /**
         * 从H5启动企业圈动列表页
         */
        @JavascriptInterface
        public void openCompanyClubListPage(int company_id) {
            WillLogger.d("webview-js", "网页：openChatPage");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WillUriRouter.startAct(getActivity(), "com.calvoria.rungroup.club.ClubMainActivity",
                            new StartClubMainActivity(company_id));
                }
            });
        }

        /**
         * 从H5启动企业VIP页
         */
        @JavascriptInterface
        public void openCompanyVip(int company_id) {
            WillLogger.d("webview-js", "网页：openCompanyVip");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    WillUriRouter.startAct(getActivity(), "com.calvoria.rungroup.vip.CompanyVIPActivity",
                            new StartCompanyVipActivity(company_id));
                }
            });
        }


        /**
         * 从H5课程详情
         *
         * @param id        课程id
         * @param course_id 课程类型，1为新课程详情
         */
        @JavascriptInterface
        public void openCurriculumInfo(final int id, final int course_id) {
            WillLogger.d("webview-js", "网页：openCurriculumInfo");
            if (FastClickUtils.isFastClick()) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (course_id == 1) {
                        WillUriRouter.startAct(getActivity(), "com.calvoria.course.NewCourseDetailActivity",
                                new StartNewCourseDetailActivity(id));
                    } else {
                        WillUriRouter.startAct(getActivity(), "com.calvoria.home.train.detital.CourseDetailActivity",
                                new StartCourseDetailActivity("" + id));
                    }
                }
            });
        }

        /**
         * 从H5启动AI PK快速匹配
         */
        @JavascriptInterface
        public void matchRoom(final int ai_id) {
            WillLogger.d("webview-js", "网页：matchRoom");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WillUriRouter.startAct(getActivity(), "com.calvoria.ai.AiPkFastMatchActivity",
                            new StartAiPkFastMatchActivity(ai_id));
                }
            });
        }

        /**
         * 从H5启动每日任务
         */
        @JavascriptInterface
        public void openDayTask() {
            WillLogger.d("webview-js", "网页：openDayTask");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WillUriRouter.startAct(getActivity(), "train.main.today.TodayTaskActivity",
                            new StartTodayTaskActivity());
                    buriedPointAD(8);
                }
            });

        }


        /**
         * 从H5启动喝水
         */
        @JavascriptInterface
        public void openDrinkWater(int sign, int cup) {
            WillLogger.d("webview-js", "网页：openDrinkWater");
            //跳转喝水运动
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WillUriRouter.startAct(getActivity(), "train.main.today.DrinkWaterActivity",
                            new StartDrinkWaterTaskActivity(sign, cup));
                }
            });

        }

        /**
         * 圈动支付，type为1时通过支付宝打开二维码
         *
         * @param changeMiniClubBean 支付参数JSON
         */
        @JavascriptInterface
        public void miniClubPay(String changeMiniClubBean) {
            WillLogger.d("webview-js", "网页：miniClubPay");
            MiniClubPayJson mMiniClubPayJson = WillJsonParseUtils.fromJson(changeMiniClubBean, MiniClubPayJson.class);
            if (mMiniClubPayJson != null && mMiniClubPayJson.type == 1) {
                String url = "alipays://platformapi/startapp?saId=10000007&qrcode=" + mMiniClubPayJson.qrcodeUrl;
                final Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri contentUrl = Uri.parse(url);
                intent.setData(contentUrl);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            activity.startActivity(intent);
                        } catch (Exception ex) {
                            WillLogger.d("miniClubPay", ex.getMessage());
                            ToastUtil.showShort("未安装支付宝");
                        }
                    }
                });

            }
        }

        @JavascriptInterface
        public void openAiVideoDetail(final int course_id) {
            WillLogger.d("webview-js", "网页：openAiVideoDetail");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WillUriRouter.startAct(getActivity(), "com.calvoria.ai.AIVideoTrainIntroActivity",
                            new StartAIVideoTrainIntroActivity(course_id));
                }
            });
        }

        @JavascriptInterface
        public void openAIYuanDiPaoDetail(final int course_id, final int target_type, final int target_distance, final int target_duration) {
            WillLogger.d("webview-js", "网页：openAIYuanDiPaoDetail");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (target_type == 0) {
                        WillUriRouter.startAct(getActivity(), "com.calvoria.ai.AITrainIntroActivity",
                                new StartAITrainIntroActivity(course_id, 3, 0, 0, true));
                    }
                    if (target_type == 1) {
                        WillUriRouter.startAct(getActivity(), "com.calvoria.ai.AITrainIntroActivity",
                                new StartAITrainIntroActivity(course_id, target_type, target_distance, 0, true));
                    }
                    if (target_type == 2) {
                        WillUriRouter.startAct(getActivity(), "com.calvoria.ai.AITrainIntroActivity",
                                new StartAITrainIntroActivity(course_id, target_type, target_duration * 60, 0, true));
                    }
                    if (target_type == 4) {
                        WillUriRouter.startAct(getActivity(), "com.calvoria.ai.AITrainIntroActivity",
                                new StartAITrainIntroActivity(course_id, target_type, target_duration, 0, true));
                    }
                }
            });
        }

        @JavascriptInterface
        public void openAiDetail(final int course_id) {
            WillLogger.d("webview-js", "网页：openAiDetail");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WillUriRouter.startAct(getActivity(), "com.calvoria.ai.AITrainIntroActivity",
                            new StartAITrainIntroActivity(course_id, 3, 0));
                }
            });
        }

        @JavascriptInterface
        public void jumpToAttainment() {
            WillLogger.d("webview-js", "网页：jumpToAttainment");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WillUriRouter.startAct(getActivity(), "com.calvoria.will.attainment.AttainmentActivity",
                            new StartAttainmentActivity());
                }
            });
        }

        @JavascriptInterface
        public void jumpWidthTarget(int type_id, int target_id) {
            WillLogger.d("webview-js", "网页：jumpWidthTarget");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    H5RunTargetBean mH5RunTargetBean = new H5RunTargetBean(type_id, target_id);
                    BaseApplication.instance().setH5RunTargetBean(mH5RunTargetBean);
                    if (type_id == 1
                            || type_id == 99) {

                        EventBus.getDefault().post(new GoFinishEventBus(4));
                        ActivityUtils.finishOtherActivitiesExceptNewest("com.calvoria.home.HomeMainActivity");
                    }
                    if (type_id == 2) {
                        EventBus.getDefault().post(new GoFinishEventBus(6));
                        ActivityUtils.finishOtherActivitiesExceptNewest("com.calvoria.home.HomeMainActivity");
                    }

                    if (type_id == 3) {
                        EventBus.getDefault().post(new GoFinishEventBus(5));
                        ActivityUtils.finishOtherActivitiesExceptNewest("com.calvoria.home.HomeMainActivity");
                    }

                }
            });
        }

        /**
         * 启动Native页面
         */
        @JavascriptInterface
        public void jumpPage(String name, int target_id) {
            WillLogger.d("webview-js", "网页：jumpPage");
            final String uriPath = "rdhywill://" + name;
            Uri mUri = Uri.parse(uriPath);
            SchemeUtils.startAct(getActivity(), mUri);
        }
    }
}
