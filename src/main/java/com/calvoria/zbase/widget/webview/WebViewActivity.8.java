package com.calvoria.zbase.widget.webview;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import com.calvoria.zbase.asynccard.IAsyncCardView;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BaseUnCancelOkhttpActivity;
import com.calvoria.zbase.bean.GoFinishEventBus;
import com.calvoria.zbase.bean.H5RefreshBean;
import com.calvoria.zbase.bean.H5ShareBean;
import com.calvoria.zbase.bean.OpenTrainCourseBean;
import com.calvoria.zbase.bean.PersonDataBean;
import com.calvoria.zbase.bean.RungroupActionsEventBus;
import com.calvoria.zbase.bean.eventbus.AddRecordsEvent;
import com.calvoria.zbase.bean.eventbus.RefreshClubActiveEvent;
import com.calvoria.zbase.bean.eventbus.RefreshMiniClubGoodsEvent;
import com.calvoria.zbase.bindwechat.IBindWeChat;
import com.calvoria.zbase.data.StartAITrainIntroActivity;
import com.calvoria.zbase.data.StartAllCourseActivity;
import com.calvoria.zbase.data.StartCourseListActivity;
import com.calvoria.zbase.data.StartLocalRecordsActivity;
import com.calvoria.zbase.data.StartMiniClubActiveShareActivity;
import com.calvoria.zbase.data.StartPunchClockShareShareActivity;
import com.calvoria.zbase.net.WebViewUrls;
import com.calvoria.zbase.pay.presenter.IOrderPayView;
import com.calvoria.zbase.pay.presenter.NewOrderPayPresenter;
import com.calvoria.zbase.pay.presenter.OrderPayPresenter;
import com.calvoria.zbase.selectimg.PictureSelectHelper;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.uploadfile.IUploadFileView;
import com.calvoria.zbase.utils.ActivityUtils;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.NotificationsUtils;
import com.calvoria.zbase.utils.OpenAppUtils;
import com.calvoria.zbase.utils.OpenTaoBaoUtils;
import com.calvoria.zbase.utils.OpenWeChatCorpUtils;
import com.calvoria.zbase.utils.RegexUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillJsonParseUtils;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.dialog.PhotoDialog;
import com.calvoria.zbase.widget.dialog.WechatStepTipDialog1;
import com.calvoria.zbase.widget.mywebview.MyX5WebView;
import com.calvoria.zbase.widget.webview.bean.ToAIDetailBean;
import com.calvoria.zbase.widget.webview.view.IDeleteActiveView;

import org.greenrobot.eventbus.EventBus;

public class WebViewActivity extends BaseUnCancelOkhttpActivity
        implements IDeleteActiveView, IOrderPayView, IBindWeChat, PhotoDialog.OnPhotoClickListener,
        PictureSelectHelper.ISetSelectPicturesListener, IUploadFileView, IAsyncCardView {


    public Activity activity;

    private MyX5WebView mWebView;
    private TextView mTitle;

    private H5ShareBean mH5Share;

    private OrderPayPresenter mOrderPayPresenter;

    private NewOrderPayPresenter mNewOrderPayPresenter;

    private String extra;

    private int payType;

    private PersonDataBean mPersonDataBean;
    private PhotoDialog mPhotoDialog;

    private String mBgColor;

    private ConstraintLayout mRlTitle;



    public class JsToJava {

        private Context mContext;

        // 分享
        @JavascriptInterface
        public void shareclick(String json) {
            WillLogger.d("webview-js", "网页：shareclick");

            if(TextUtils.isEmpty(json)) {
                return;
            }
            if (!WillJsonParseUtils.isGoodJson(json)) {
                return;
            }
            H5ShareBean h5ShareBean = WillJsonParseUtils.fromJson(json, H5ShareBean.class);
            if (h5ShareBean == null) {
                return;
            }

            mH5Share = h5ShareBean;

            mTitle.post(new Runnable() {
                @Override
                public void run() {
                    showShareUrlDlg();
                }
            });
        }

        // 分享图片
        @JavascriptInterface
        public void shareImg(String json) {
            WillLogger.d("webview-js", "网页：shareImg");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showShareBitmapDlg(json);
                }
            });
        }


        @JavascriptInterface
        public void scanIdCard() {
            WillLogger.d("webview-js", "网页：scanIdCard");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mPhotoDialog.show(getSupportFragmentManager(), "photo");
                }
            });
        }

        @JavascriptInterface
        public void pay(String order_id, int type) {
            WillLogger.d("webview-js", "网页：pay");
            if (FastClickUtils.isFastClick()) {
                return;
            }
            payType = type;

            if (payType == 1 && !(BaseApplication.instance().getWeChatAPI().isWXAppInstalled())) {
                ToastUtil.showShort(AppUtils.getApp(), "您的手机尚未安装微信");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl("javascript:paySuccess(2)");
                    }
                });
                return;
            }

            mOrderPayPresenter.getOrderPay(type, order_id);
        }

        @JavascriptInterface
        public void payOrder(String order_id, int type) {
            WillLogger.d("webview-js", "网页：type");
            if (FastClickUtils.isFastClick()) {
                return;
            }
            payType = type;

            if (payType == 1 && !(BaseApplication.instance().getWeChatAPI().isWXAppInstalled())) {
                ToastUtil.showShort(AppUtils.getApp(), "您的手机尚未安装微信");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl("javascript:paySuccess(2)");
                    }
                });
                return;
            }

            mNewOrderPayPresenter.getNewOrderPay(type, order_id);
        }

        //H5调用刷新页面
        @JavascriptInterface
        public void refresh() {
            WillLogger.d("webview-js", "网页：refresh");
            if (FastClickUtils.isFastClick()) {
                return;
            }

            refreshWebView();
        }

        //H5通知刷新小俱乐部商品或俱乐部活动
        @JavascriptInterface
        public void refreshPage(String type) {
            WillLogger.d("webview-js", "网页：refreshPage");

            H5RefreshBean h5RefreshBean = WillJsonParseUtils.fromJson(type, H5RefreshBean.class);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (h5RefreshBean == null) {
                        return;
                    }
                    if (h5RefreshBean.type == 7) {
                        EventBus.getDefault().post(new RefreshMiniClubGoodsEvent());
                    } else {
                        EventBus.getDefault().post(new RefreshClubActiveEvent());
                    }
                }
            });
        }


        //H5调用打开新的网页
        @JavascriptInterface
        public void openwebview(String url) {
            WillLogger.d("webview-js", "网页：openwebview");
            if (!TextUtils.isEmpty(url)) {
                WebViewActivity.startFromOutside(mContext, url);
            } else {
                ToastUtil.showLong(AppUtils.getApp(), "暂未开启");
            }
        }

        @JavascriptInterface
        public void sendSettingsStatus() {
            WillLogger.d("webview-js", "网页：sendSettingsStatus");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    boolean isWillOpen = NotificationsUtils.isNotificationEnabled(getActivity());

                    mWebView.loadUrl("javascript:getSettingStatus(" + isWillOpen + ")");
                }
            });

        }

        // type:
        // 1同步手机步数，2、3、99回到首页，4查看本地运动记录
        @JavascriptInterface
        public void runGroupTaskDetail(int type) {
            WillLogger.d("webview-js", "网页：runGroupTaskDetail");

            if (FastClickUtils.isFastClick()) {
                return;
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 同步手机步数
                    if (type == 1) {
                        LoadingDialogUtil.getInstance().showCancelWaitingDialog(WebViewActivity.this, "");

                        EventBus.getDefault().post(new AddRecordsEvent(9999));

                        // 延时后提示同步结果
                        mWebView.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                LoadingDialogUtil.getInstance().dismiss();

                                int currentStep = SharedPreferencesUtil.getInstance().getInt("KEY_TODAY_CURRENT_STEP", 0);
                                WechatStepTipDialog1 dialog1 = new WechatStepTipDialog1(WebViewActivity.this);
                                dialog1.initData(new WechatStepTipDialog1.InitBean(1, "同步手机步数成功", currentStep + "", "我知道了"));
                                dialog1.show();
                            }
                        }, 1200);

                    }

                    if (type == 2 || type == 99) {
                        EventBus.getDefault().post(new GoFinishEventBus(4));

                        ActivityUtils.finishOtherActivitiesExceptNewest("com.calvoria.home.HomeMainActivity");
                    }

                    if (type == 3) {
                        EventBus.getDefault().post(new GoFinishEventBus(5));

                        ActivityUtils.finishOtherActivitiesExceptNewest("com.calvoria.home.HomeMainActivity");
                    }


                    // 查看本地运动记录
                    if (type == 4) {
                        LoadingDialogUtil.getInstance().showCancelWaitingDialog(WebViewActivity.this, "");

                        EventBus.getDefault().post(new AddRecordsEvent(9999));

                        // 延时后再跳转
                        mWebView.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                LoadingDialogUtil.getInstance().dismiss();

                                WillUriRouter.startAct(getActivity(), "com.calvoria.home.sportstatistics.LocalRecordsActivity", new StartLocalRecordsActivity());
                            }
                        }, 1200);


                    }
                }
            });
        }

        @JavascriptInterface
        public void openStimulateSharePage(int club_id, int count) {
            WillLogger.d("webview-js", "网页：openStimulateSharePage");

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WillUriRouter.startAct(getActivity(), "com.calvoria.rungroup.miniclub.MiniClubActiveShareActivity", new StartMiniClubActiveShareActivity(club_id, count));
                }
            });
        }

        @JavascriptInterface
        public void punchClockShare() {
            WillLogger.d("webview-js", "网页：punchClockShare");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WillUriRouter.startAct(getActivity(), "com.calvoria.run.runshare.PunchClockShareActivity", new StartPunchClockShareShareActivity(1));
                }
            });
        }

        @JavascriptInterface
        public void punchClockShareAct(String url,
                                       int type,
                                       int activityId,
                                       int taskId,
                                       String code,
                                       String inviteId) {
            WillLogger.d("webview-js", "网页：punchClockShareAct");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WillUriRouter.startAct(getActivity(), "com.calvoria.run.runshare.PunchClockShareActivity", new StartPunchClockShareShareActivity(type, url, code, inviteId, activityId, taskId));
                }
            });
        }

        // 搜索公司
        @JavascriptInterface
        public void searchCompany() {
            WillLogger.d("webview-js", "网页：openCompany");

            WebViewActivity.startFromInside(getActivity(),
                    WebViewUrls.URL_H5_JOIN_COMPANY_BY_SEARCH, "", "");
        }

        @JavascriptInterface
        public void openTaoBao(String url) {
            WillLogger.d("webview-js", "网页：openTaoBao");

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    OpenTaoBaoUtils.openTaoBaoGoods(WebViewActivity.this, url);
                }
            });
        }

        //H5页面加载完成
        @JavascriptInterface
        public void pageLoadFinished() {
            WillLogger.d("webview-js", "网页：pageLoadFinished");
            setWebViewSkinAndTitleHeight();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (!TextUtils.isEmpty(extra)) {

                        if (extra.equals("jsonExtra")) {
                            mWebView.loadUrl("javascript:rewardInfo(" + BaseApplication.instance().getAttainmentJson() + ")");
                        }
                    }
                }
            });
        }

        //H5调用跳转到AI训练页
        @JavascriptInterface
        public void redirect(String aiJson) {
            WillLogger.d("webview-js", "网页：redirect" + aiJson);
            if (WillJsonParseUtils.isGoodJson(aiJson)) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToAIDetailBean toAIDetailBean = WillJsonParseUtils.fromJson(aiJson, ToAIDetailBean.class);

                        if (toAIDetailBean == null) return;

                        if (toAIDetailBean.type == 1) {
                            WillUriRouter.startAct(getActivity(), "com.calvoria.ai.AITrainIntroActivity",
                                    new StartAITrainIntroActivity(toAIDetailBean.id, toAIDetailBean.type,
                                            toAIDetailBean.num, toAIDetailBean.borderId, toAIDetailBean.elementId));
                        }

                        if (toAIDetailBean.type == 2) {
                            WillUriRouter.startAct(getActivity(), "com.calvoria.ai.AITrainIntroActivity",
                                    new StartAITrainIntroActivity(toAIDetailBean.id, toAIDetailBean.type,
                                            toAIDetailBean.times * 60, toAIDetailBean.borderId, toAIDetailBean.elementId));
                        }

                        if (toAIDetailBean.type == 3) {
                            WillUriRouter.startAct(getActivity(), "com.calvoria.ai.AITrainIntroActivity",
                                    new StartAITrainIntroActivity(toAIDetailBean.id, 3,
                                            0, toAIDetailBean.borderId, toAIDetailBean.elementId));
                        }

                        if (toAIDetailBean.type == 4) {
                            WillUriRouter.startAct(getActivity(), "com.calvoria.ai.AITrainIntroActivity",
                                    new StartAITrainIntroActivity(toAIDetailBean.id, toAIDetailBean.type,
                                            toAIDetailBean.times, toAIDetailBean.borderId, toAIDetailBean.elementId));
                        }
                    }
                });
            }
        }

        // 跳转对应的课程列表
        @JavascriptInterface
        public void openTrainCourse(String json) {
            WillLogger.d("webview-js", "网页：openTrainCourse");
            OpenTrainCourseBean openTrainCourseBean = WillJsonParseUtils.fromJson(json, OpenTrainCourseBean.class);
            if (openTrainCourseBean != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        //1是跳转全部课程界面，其他直接进入课程列表
                        if (openTrainCourseBean.jump_type == 1) {
                            WillUriRouter.startAct(getActivity(), "com.calvoria.course.AllCourseActivity", new StartAllCourseActivity());
                        } else {
                            WillUriRouter.startAct(getActivity(), "com.calvoria.home.train.courselist.CourseListActivity", new StartCourseListActivity(0, 0));
                        }
                    }
                });
            }
        }

        //H5调用小程序支付
        @JavascriptInterface
        public void payWithMiniProgram(String original_id, String withMiniProgramPatch) {
            WillLogger.d("webview-js", "网页：payWithMiniProgram");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    OpenAppUtils.openMiniProgram(getActivity(), original_id, withMiniProgramPatch);
                }
            });
        }

        @JavascriptInterface
        public void setUserInfo(String data) {
            WillLogger.d("webview-js", "网页：setUserInfo");
            mPersonDataBean = WillJsonParseUtils.fromJson(data, PersonDataBean.class);
            if (mPersonDataBean != null && mPersonDataBean.sex > 0 && mPersonDataBean.height > 0) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        reqBleLocationPermission();
                    }
                });
            }
        }

        @JavascriptInterface
        public void setDepartment() {
            WillLogger.d("webview-js", "网页：setDepartment");
            EventBus.getDefault().post(new RungroupActionsEventBus(1));
        }

        @JavascriptInterface
        public void setAdmin() {
            WillLogger.d("webview-js", "网页：setAdmin");
            EventBus.getDefault().post(new RungroupActionsEventBus(3));
        }

        //专属客服
        @JavascriptInterface
        public void openWeChatKeFu(String keFuUrl) {

            WillLogger.d("webview-js", "网页：keFuUrl");

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    OpenWeChatCorpUtils.openWeChatCorp(getActivity(), keFuUrl);
                }
            });
        }

        // 设置H5背景颜色
        @JavascriptInterface
        public void setBgColor(String bgColor) {
            WillLogger.d("webview-js", "网页：setBgColor");

            mBgColor = bgColor;
            if (!TextUtils.isEmpty(mBgColor)) {
                mBgColor = mBgColor.trim();
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(mBgColor) && RegexUtils.isColor(mBgColor)) {
                        getBgColors();
                        WillLogger.d("透明标题", "setBgColor1");
                    } else {
                        mBgColor = "";
                        mRlTitle.setBackgroundColor(ContextCompat.getColor(WebViewActivity.this, com.calvoria.zbase.R.color.color_FFFFFF));
                        WillLogger.d("透明标题", "setBgColor2");
                    }
                }
            });
        }

    }
}
