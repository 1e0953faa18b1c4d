package com.calvoria.zbase.widget.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.calvoria.zbase.asynccard.IAsyncCardView;
import com.calvoria.zbase.base.BaseUnCancelOkhttpActivity;
import com.calvoria.zbase.bean.GoFinishEventBus;
import com.calvoria.zbase.bean.H5ClubTopBean;
import com.calvoria.zbase.bean.H5ShareBean;
import com.calvoria.zbase.bean.MiniClubAsyncBankCardBean;
import com.calvoria.zbase.bean.MiniClubAsyncCompanyBean;
import com.calvoria.zbase.bean.RungroupActionsEventBus;
import com.calvoria.zbase.bean.eventbus.DownloadFilesEvent;
import com.calvoria.zbase.bean.eventbus.RefreshClubActiveEvent;
import com.calvoria.zbase.bean.eventbus.RefreshClubMemberRankEvent;
import com.calvoria.zbase.bindwechat.IBindWeChat;
import com.calvoria.zbase.data.StartFeedBackActivity;
import com.calvoria.zbase.data.StartFindTeamActivity;
import com.calvoria.zbase.data.StartMiniClubCreatePhotoActivity;
import com.calvoria.zbase.data.StartMoreRunGroupTaskActivity;
import com.calvoria.zbase.data.StartMyWalletActivity;
import com.calvoria.zbase.data.StartSelectDepartmentActivity;
import com.calvoria.zbase.data.StartTodayTaskSwitchAdActivity;
import com.calvoria.zbase.data.StartWalletRechargeActivity;
import com.calvoria.zbase.pay.presenter.IOrderPayView;
import com.calvoria.zbase.pay.presenter.SubmitOrderBean;
import com.calvoria.zbase.scancode.ScanCodeActivity;
import com.calvoria.zbase.selectimg.PictureSelectHelper;
import com.calvoria.zbase.share.ShareMiniProgramUtils;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.uploadfile.IUploadFileView;
import com.calvoria.zbase.utils.ActivityUtils;
import com.calvoria.zbase.utils.CopyUtils;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.NotificationsUtils;
import com.calvoria.zbase.utils.OpenAppUtils;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.WillJsonParseUtils;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.dialog.PhotoDialog;
import com.calvoria.zbase.widget.mywebview.MyX5WebView;
import com.calvoria.zbase.widget.webview.view.IDeleteActiveView;

import org.greenrobot.eventbus.EventBus;

public class WebViewActivity extends BaseUnCancelOkhttpActivity implements IDeleteActiveView,
        IOrderPayView,
        IBindWeChat,
        PhotoDialog.OnPhotoClickListener,
        PictureSelectHelper.ISetSelectPicturesListener,
        IUploadFileView,
        IAsyncCardView {

    private ConstraintLayout mRlTitle;
    private TextView mTitle;
    private MyX5WebView mWebView;

    private ImageView mRightIcon;

    private String mGh_id;
    private String mGhPath;
    private int mDownloadType;
    private String mDownloadUrl;

    // 分享信息
    private H5ShareBean mH5Share;
    private LinearLayout llClubTop;
    private TextView tvTopClubName;
    private ImageView ivTopCLubLogo;
    private H5ClubTopBean mH5ClubTopBean;

    public class JsToJava {
        private Context mContext;
        public String TAG = JsToJava.class.getSimpleName();

        public JsToJava(Context c) {
            mContext = c;
        }

        /**
         * 关闭webView
         */
        @JavascriptInterface
        public void closeWebview() {
            WillLogger.d("webview-js", "网页：closeWebview");
            mWebView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    WebViewActivity.this.finish();
                }
            }, 300L);
        }

        /**
         * 微信分享
         *
         * @param type 2：早起 3：早睡 4：步数，其他类型不带标题和内容
         */
        @JavascriptInterface
        public void Androidshare(String strTitle, String type, String Content) {
            WillLogger.d("webview-js", "网页：smsFinish");
            int mType = Integer.parseInt(type);
            String title = "";
            String content = "";

            if (mType == 2) {
                content = "小伙伴们，别懒床了，早起打卡一起瓜分早起动力金";
                title = "我正在培养早睡早起的习惯，加入Will和我一起不断超越吧！";
            } else if (mType == 3) {
                content = "小伙伴们，别熬夜了，早睡打卡一起瓜分早睡动力金";
                title = "我正在培养早睡早起的习惯，加入Will和我一起不断超越吧！";
            } else if (mType == 4) {
                content = "小伙伴们，别让惰性打败你，快来和我一起瓜分挑战步数动力金";
                title = "我每天步行5000步，加入Will和我一起不断超越吧！";
            }

            share(title, content, strTitle, mType, Content);
        }

        /**
         * 获取课程分享数据
         */
        @JavascriptInterface
        public void courseShare(String result) {
            WillLogger.d("webview-js", "网页：ShowClubTop");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 取消分享
                    if (TextUtils.isEmpty(result) || !WillJsonParseUtils.isGoodJson(result)) {
                        mRightIcon.setVisibility(View.GONE);
                        return;
                    }

                    H5ShareBean h5Share = (H5ShareBean) WillJsonParseUtils.fromJson(result, H5ShareBean.class);
                    if (h5Share == null || !h5Share.is_share) {
                        mRightIcon.setVisibility(View.GONE);
                        return;
                    }
                    mH5Share = h5Share;
                    mTitle.post(new Runnable() {
                        @Override
                        public void run() {
                            mRightIcon.setVisibility(View.VISIBLE);
                            mRightIcon.setImageResource(com.calvoria.zbase.R.drawable.icon_common_share);
                            mRightIcon.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showShareUrlDlg();
                                }
                            });
                        }
                    });

                }
            });
        }

        /**
         * 关闭/开启右上角分享 - 新版
         */
        @JavascriptInterface
        public void NewShare(String result) {
            WillLogger.d("webview-js", "网页：NewShare");
            mTitle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 取消分享
                    if (TextUtils.isEmpty(result) || !WillJsonParseUtils.isGoodJson(result)) {
                        mRightIcon.setVisibility(View.GONE);
                        return;
                    }

                    mH5Share = (H5ShareBean) WillJsonParseUtils.fromJson(result, H5ShareBean.class);
                    if (mH5Share == null || !mH5Share.is_share) {
                        mRightIcon.setVisibility(View.GONE);
                        // 不显示分享按钮时，type 为 1 则调起小程序分享
                        if (mH5Share != null && mH5Share.type == 1 && !TextUtils.isEmpty(mH5Share.xcx_yuanshi_code)) {
                            ShareMiniProgramUtils.shareMiniProgram(mContext, mH5Share.title, mH5Share.content, mH5Share.icon, mH5Share.xcx_yuanshi_code, mH5Share.path);
                        }
                        return;
                    }
                    mRightIcon.setVisibility(View.VISIBLE);
                    mRightIcon.setImageResource(com.calvoria.zbase.R.drawable.icon_common_share);
                    mRightIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showShareUrlDlg();
                        }
                    });
                }
            }, 100L);
        }

        /**
         * 显示/隐藏顶部俱乐部信息
         *
         * @param result 顶部俱乐部信息
         */
        @JavascriptInterface
        public void ShowClubTop(String result) {
            WillLogger.d("webview-js", "网页：ShowClubTop");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 取消展示
                    if (TextUtils.isEmpty(result) || !WillJsonParseUtils.isGoodJson(result)) {
                        llClubTop.setVisibility(View.GONE);
                        return;
                    }

                    mH5ClubTopBean = (H5ClubTopBean) WillJsonParseUtils.fromJson(result, H5ClubTopBean.class);
                    if (mH5ClubTopBean != null && mH5ClubTopBean.is_show && mWebView != null) {
                        mWebView.post(new Runnable() {
                            @Override
                            public void run() {
                                llClubTop.setVisibility(View.VISIBLE);
                                tvTopClubName.setText(mH5ClubTopBean.name);
                                GlideUtils.loadCircleImage(getActivity(), ivTopCLubLogo, mH5ClubTopBean.logo);
                            }
                        });
                    } else {
                        llClubTop.setVisibility(View.GONE);
                    }

                }
            });
        }

        /**
         * 复制
         */
        @JavascriptInterface
        public void copy(String text) {
            WillLogger.d("webview-js", "网页：copy");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CopyUtils.copyTextToClipBoard(getActivity(), text, "已复制");
                }
            });
        }

        /**
         * 外部跳转
         *
         * @param status 大于0：跳转跑团页签，否则关闭页面
         */
        @JavascriptInterface
        public void jumpCompanyTab(int status) {
            WillLogger.d("webview-js", "网页：jumpCompanyTab");
            if (status > 0) { // 去其他页签
                goToRungroupTab();
            } else {
                finish();
            }
        }

        /**
         * 意见反馈
         */
        @JavascriptInterface
        public void feedBack() {
            WillLogger.d("webview-js", "网页：feedBack");
            WillUriRouter.startAct(getActivity(), "com.calvoria.setting.feedback.FeedbackActivity", new StartFeedBackActivity(false));
        }

        /**
         * 下载文件：type 为 2 或 3 时先申请存储权限，0 时交给浏览器，其余交给下载事件处理
         *
         * @param type
         * @param url
         * @param name
         */
        @JavascriptInterface
        public void downloadFiles(int type, String url, String name) {
            WillLogger.d("webview-js", "网页：downloadFiles");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mDownloadType = type;
                    if (FastClickUtils.isFastClick()) return;
                    if (mDownloadType == 2 || mDownloadType == 3) {
                        mDownloadUrl = url;
                        reqPermission("android.permission.WRITE_EXTERNAL_STORAGE");
                    } else if (mDownloadType == 0) {
                        // 此处 0-直接都用浏览器下载
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            Uri contentUrl = Uri.parse(url);
                            intent.setData(contentUrl);
                            startActivity(intent);
                        } catch (Exception e) {
                            WillLogger.e("下载文件", "" + e.getMessage());
                        }
                    } else {
                        EventBus.getDefault().post(new DownloadFilesEvent(type, url, name));
                    }
                }
            });
        }

        /**
         * App跳转微信小程序
         *
         * @param gh_id 原始id
         * @param path  跳转的路径
         */
        @JavascriptInterface
        public void OpenVXGh(String gh_id, String path) {
            WillLogger.d("webview-js", "网页：OpenVXGh");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    OpenAppUtils.openMiniProgram(getActivity(), gh_id, path);
                }
            });
        }

        /**
         * 充值
         */
        @JavascriptInterface
        public void goCharge() {
            WillLogger.d("webview-js", "网页：goCharge");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WillUriRouter.startAct(getActivity(), "com.calvoria.will.mine.wallet.WalletRechargeActivity", new StartWalletRechargeActivity());
                }
            });
        }

        /**
         * 扫一扫
         */
        @JavascriptInterface
        public void ScanningCode() {
            WillLogger.d("webview-js", "网页：ScanningCode");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ScanCodeActivity.startActForResult(getActivity(), 3);
                }
            });
        }

        /**
         * app内跳转到钱包
         */
        @JavascriptInterface
        public void goWallet() {
            WillLogger.d("webview-js", "网页：goWallet");
            if (FastClickUtils.isFastClick()) return;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WillUriRouter.startAct(getActivity(), "com.calvoria.will.mine.wallet.MyWalletActivity", new StartMyWalletActivity());
                }
            });
        }

        /**
         * 个性化设置
         */
        @JavascriptInterface
        public void goPersonalization() {
            WillLogger.d("webview-js", "网页：goPersonalization");
            WillUriRouter.startAct(getActivity(), "train.main.today.TodayTasKSwitchAdActivity", new StartTodayTaskSwitchAdActivity());
        }

        /**
         * app打开对应跑团的任务列表
         *
         * @param id 跑团id
         */
        @JavascriptInterface
        public void gotoTask(int id) {
            WillLogger.d("webview-js", "网页：gotoTask");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WillUriRouter.startAct(getActivity(), "com.calvoria.rungroup.rungroupmain.main.MoreRungroupTaskActivity", new StartMoreRunGroupTaskActivity(id));
                }
            });
        }

        /**
         * 隐藏标题栏，并把状态栏高度回传给网页
         */
        @JavascriptInterface
        public void hideTitleBar() {
            WillLogger.d("webview-js", "网页：hideTitleBar");
            mRlTitle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int statusBarHeight = StatusBarUtils.getStatusBarHeight(getActivity());
                    mWebView.loadUrl("javascript:getStatusBarHeight(" + SizeUtils.px2dp(statusBarHeight) + ")");
                    mRlTitle.setVisibility(View.GONE);
                }
            }, 100L);
        }

        /**
         * 邀请团员
         */
        @JavascriptInterface
        public void inviteUser() {
            WillLogger.d("webview-js", "网页：inviteUser");
            EventBus.getDefault().post(new RungroupActionsEventBus(2));
        }

        /**
         * 创建或加入跑团
         */
        @JavascriptInterface
        public void joinAndCreateCompany() {
            WillLogger.d("webview-js", "网页：joinAndCreateCompany");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WillUriRouter.startAct(getActivity(), "com.calvoria.rungroup.rungroupmain.tab.FindTeamActivity", new StartFindTeamActivity());
                }
            });
        }

        /**
         * 加入部门
         */
        @JavascriptInterface
        public void joinDept(int company_id) {
            WillLogger.d("webview-js", "网页：joinDept");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WillUriRouter.startActForResult(getActivity(), "rungroup.apply.SelectDepartmentActivity", new StartSelectDepartmentActivity(company_id, false), 4);
                }
            });
        }

        /**
         * 绑定微信
         */
        @JavascriptInterface
        public void joinWechat(String gh_id, String gh_path) {
            WillLogger.d("webview-js", "网页：joinWechat");
            mGh_id = gh_id;
            mGhPath = gh_path;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    bindWechat();
                }
            });
        }

        /**
         * 创建线下活动后刷新俱乐部活动
         */
        @JavascriptInterface
        public void createOffAct() {
            WillLogger.d("webview-js", "网页：createOffAct");
            mWebView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new RefreshClubActiveEvent());
                }
            }, 100L);
        }

        /**
         * 签到成功，刷新排行榜
         */
        @JavascriptInterface
        public void OffSign() {
            WillLogger.d("webview-js", "网页：OffSign");
            mWebView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new RefreshClubMemberRankEvent());
                }
            }, 100L);
        }

        /**
         * 去创建相册
         */
        @JavascriptInterface
        public void createAlbum(int clubId, int activeId, String activityName) {
            WillLogger.d("webview-js", "网页：createAlbum");
            if (FastClickUtils.isFastClick()) return;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WillUriRouter.startAct(getActivity(), "com.calvoria.rungroup.miniclub.MiniClubCreatePhotoActivity", new StartMiniClubCreatePhotoActivity(activeId, clubId, 0, activityName, null));
                }
            });
        }

        @JavascriptInterface
        public void goIndex() {
            WillLogger.d("webview-js", "网页：goIndex");
            EventBus.getDefault().post(new GoFinishEventBus(1));
            ActivityUtils.finishOtherActivitiesExceptNewest("com.calvoria.home.HomeMainActivity");
        }


        @JavascriptInterface
        public void goIndexNew() {
            WillLogger.d("webview-js", "网页：goIndexNew");
            EventBus.getDefault().post(new GoFinishEventBus(80));
        }


        /**
         * h5调起通知管理页面
         */
        @JavascriptInterface
        public void goSystemSettings() {
            WillLogger.d("webview-js", "网页：goSystemSettings");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    NotificationsUtils.openNotification(getActivity());
                }
            });
        }
    }

    @Override
    public void bindWXFailed() {

    }


    @Override
    public void getSubmitOrderFailed() {

    }

    @Override
    public void getSubmitOrder(SubmitOrderBean submitOrderBean) {

    }



    @Override
    public void asyncCompanyInfo(String icon, MiniClubAsyncCompanyBean miniClubAsyncCompanyBean) {
    }


    @Override
    public void asyncCompanyInfoFailed(String message) {

    }


    @Override
    public void asyncBankCardInfo(String icon, MiniClubAsyncBankCardBean miniClubAsyncBankCardBean) {

    }

    @Override
    public void asyncBankCardInfoFailed(String message) {

    }

}
