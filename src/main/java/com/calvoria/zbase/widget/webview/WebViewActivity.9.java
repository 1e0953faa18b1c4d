package com.calvoria.zbase.widget.webview;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.TextView;
import com.calvoria.zbase.ad.AdUtils;
import com.calvoria.zbase.ad.GMFullAdViewHelper2;
import com.calvoria.zbase.ad.NewShowGoldsBean;
import com.calvoria.zbase.ad.VideoADCachedDialog;
import com.calvoria.zbase.ad.WebADSpecialDialog;
import com.calvoria.zbase.asynccard.IAsyncCardView;
import com.calvoria.zbase.base.BaseUnCancelOkhttpActivity;
import com.calvoria.zbase.bindwechat.IBindWeChat;
import com.calvoria.zbase.data.StartAiPkFastMatchActivity;
import com.calvoria.zbase.data.StartFindNewFriendActivity;
import com.calvoria.zbase.data.StartGoldsWithdrawActivity;
import com.calvoria.zbase.data.StartMiniClubActiveShareRecordActivity;
import com.calvoria.zbase.data.StartMiniClubPhotoDetailActivity;
import com.calvoria.zbase.data.StartPunchClockShareShareActivity;
import com.calvoria.zbase.data.StartRunGroupPersonsActivity;
import com.calvoria.zbase.data.StartTodayTaskActivity;
import com.calvoria.zbase.pay.presenter.IOrderPayView;
import com.calvoria.zbase.selectimg.PictureSelectHelper;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.uploadfile.IUploadFileView;
import com.calvoria.zbase.utils.WillJsonParseUtils;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.dialog.PhotoDialog;
import com.calvoria.zbase.widget.mywebview.MyX5WebView;
import com.calvoria.zbase.widget.webview.bean.H5GoldInfo;
import com.calvoria.zbase.widget.webview.view.IDeleteActiveView;

/**
 * description: 内嵌H5页面
 */
public class WebViewActivity extends BaseUnCancelOkhttpActivity implements IDeleteActiveView,
        IOrderPayView, IBindWeChat,
        PhotoDialog.OnPhotoClickListener, PictureSelectHelper.ISetSelectPicturesListener, IUploadFileView, IAsyncCardView {
    public Activity activity;
    /**
     * Set on the first ad click and cleared only for types 4, 5, 7 and 8.
     */
    private boolean adClickState;
    private int commonAdType;
    private MyX5WebView mWebView;
    private TextView mTitle, tv_right_txt;
    /**
     * Starts empty and is replaced on each reward request; it is never left null.
     */
    private String adSource = "";
    private String mMethodName;

    private VideoADCachedDialog mVideoADCachedDialog;
    private WebADSpecialDialog mWebADSpecialDialog;

    /**
     * Methods here are called from page JavaScript on the WebView bridge thread, not the main
     * thread, so any view work is posted to the UI thread.
     */
    public class JsToJava {

        /**
         * 广告
         */
        @JavascriptInterface
        public void showH5RewardInfo(String obj) {
            WillLogger.d("webview-js", "网页：showH5RewardInfo");
            // Ignores the request while the page is finishing or ads are disabled.
            if (getActivity() != null && !getActivity().isFinishing() && AdUtils.canShowAD()) {
                H5GoldInfo h5GoldInfo = WillJsonParseUtils.fromJson(obj, H5GoldInfo.class);
                // Unparseable input or type 0 returns before any field is changed.
                if (h5GoldInfo == null || h5GoldInfo.type == 0) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adSource = h5GoldInfo.source;//h5发过来的广告来源类型/
                        // Normalised so the equals checks below cannot be called on null.
                        if (TextUtils.isEmpty(adSource)) {
                            adSource = "";
                        }
                        //知识题目//
                        if (adSource.equals("知识答题")) {
                            if (h5GoldInfo.type == 11) {//金币奖励/
                                commonAdType = 1;
                                showAdDlg(commonAdType, 0, h5GoldInfo.totalGold, h5GoldInfo.gold, h5GoldInfo.gold_money, h5GoldInfo.multiple);
                            }
                            if (h5GoldInfo.type == 12) {//提现的奖励/
                                commonAdType = 4;
                                showAdDlg(commonAdType, 0, h5GoldInfo.totalGold, h5GoldInfo.gold, h5GoldInfo.gold_money, 0);
                            }
                            if (h5GoldInfo.type == 13) {
                                showVideoCachedDlg(6, 0);
                            }

                            if (h5GoldInfo.type == 14) {
                                showWebSpecialAd(h5GoldInfo.gold);
                            }
                            if (h5GoldInfo.type == 15) {
                                showVideoCachedDlg(4, 0);
                            }
                            if (h5GoldInfo.type == 16) {
                                showVideoCachedDlg(7, 0);
                            }
                        } else if (adSource.equals("早起打卡")) {
                            if (h5GoldInfo.type == 17) {//金币奖励/
                                commonAdType = 1;
                                showAdDlg(commonAdType, h5GoldInfo.integral, h5GoldInfo.totalGold, h5GoldInfo.gold, h5GoldInfo.gold_money, h5GoldInfo.multiple);
                            }
                            if (h5GoldInfo.type == 18) {
                                commonAdType = 6;
                                showAdDlg(commonAdType, 0, h5GoldInfo.totalGold, h5GoldInfo.gold, h5GoldInfo.gold_money, h5GoldInfo.multiple);
                            }
                        } else if (adSource.equals("早睡打卡")) {
                            if (h5GoldInfo.type == 30) {//金币奖励/
                                commonAdType = 1;
                                showAdDlg(commonAdType, h5GoldInfo.integral, h5GoldInfo.totalGold, h5GoldInfo.gold, h5GoldInfo.gold_money, h5GoldInfo.multiple);
                            }
                            if (h5GoldInfo.type == 31) {
                                commonAdType = 6;
                                showAdDlg(commonAdType, 0, h5GoldInfo.totalGold, h5GoldInfo.gold, h5GoldInfo.gold_money, h5GoldInfo.multiple);
                            }
                        } else {
                            // Any other source acts only on type 20 and passes money in place of
                            // gold.
                            if (h5GoldInfo.type == 20) {
                                commonAdType = 20;
                                showAdDlg(commonAdType, 0, h5GoldInfo.totalGold, h5GoldInfo.money, h5GoldInfo.gold_money, h5GoldInfo.multiple);
                            }
                        }
                    }
                });
            }
        }

        @JavascriptInterface
        public void smsFinish() {
            WillLogger.d("webview-js", "网页：smsFinish");
            finish();
        }

        /**
         * 更新活动，H5传过来的值
         */
        @JavascriptInterface
        public void updateActivity(final String result) {
            WillLogger.d("webview-js", "网页：updateActivity");
            // Drops a call that follows the previous one too quickly; the activity is not updated
            // for it.
            if (FastClickUtils.isFastClick()) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    editActive(result);
                }
            });
        }
        /**
         *查看相册
         */
        @JavascriptInterface
        public void viewAlbum(final int club_id, final int photo_id) {
            WillLogger.d("webview-js", "网页：viewAlbum");
            // Rapid repeat calls are dropped so the photo page is not opened twice.
            if (FastClickUtils.isFastClick()) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    StartMiniClubPhotoDetailActivity activity = new StartMiniClubPhotoDetailActivity(club_id, photo_id);
                    WillUriRouter.startAct(getActivity(), "com.calvoria.rungroup.miniclub.MiniClubPhotoDetailActivity", activity);
                }
            });
        }

        /**
         * 跑团成员页面
         */
        @JavascriptInterface
        public void viewCompanyUser(int companyId, String companyLogo) {
            WillLogger.d("webview-js", "网页：viewCompanyUser");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    StartRunGroupPersonsActivity activity = new StartRunGroupPersonsActivity(companyId, companyLogo);
                    WillUriRouter.startAct(getActivity(), "com.calvoria.rungroup.rungroupmain.main.RunGroupPersonsActivity", activity);
                }
            });
        }

        @JavascriptInterface
        public void startGoldsWithdraw() {
            WillLogger.d("webview-js", "网页：startGoldsWithdraw");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    StartGoldsWithdrawActivity activit = new StartGoldsWithdrawActivity();
                    // Started with request code 0 so the result comes back to this activity.
                    WillUriRouter.startActForResult(getActivity(), "mine.wallet.GoldsWithdrawActivity", activit, 0);
                }
            });
        }

        @JavascriptInterface
        public void showRouletteLotteryAlert(int type, int multiple, int value) {
            WillLogger.d("webview-js", "网页：showRouletteLotteryAlert");
            if (getActivity() != null && !getActivity().isFinishing() && AdUtils.canShowAD()) {
                // Set on the bridge thread before any runnable is posted, so UI code run
                // afterwards sees the new source.
                adSource = "积分抽奖";
                // Tracking events for types 1 to 3 are sent here, before either runnable runs.
                if (type == 1) {//金币X2
                    buriedPointAD(1);
                }
                if (type == 2) {//积分X2
                    buriedPointAD(3);
                }
                if (type == 3) {
                    buriedPointAD(5);
                }
                // Clears any open web dialog, cached-video dialog and full-screen ad before the
                // next reward is shown. Fields are nulled so later code can tell no dialog is
                // open.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (mWebADSpecialDialog != null) {
                            mWebADSpecialDialog.dismiss();
                            mWebADSpecialDialog = null;
                        }
                        if (mVideoADCachedDialog != null) {
                            mVideoADCachedDialog.dismiss();
                            mVideoADCachedDialog = null;
                        }
                        GMFullAdViewHelper2.destroyAD();
                    }
                });
                // Posted after the cleanup runnable from the same thread, so the old dialogs and
                // ad are gone before a new one is shown.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Types 3, 9 and 10 open their own dialogs and skip the full-screen ad;
                        // type 9 uses cached dialog 3 and type 10 uses dialog 4.
                        if (type == 3) {
                            showWebSpecialAd(value);
                        } else if (type == 9 || type == 10) {
                            if (type == 9) {
                                buriedPointAD(7);
                                showVideoCachedDlg(3, value);
                            } else {
                                buriedPointAD(6);
                                showVideoCachedDlg(4, value);
                            }

                        } else {
                            NewShowGoldsBean newShowGoldsBean = new NewShowGoldsBean();
                            int newType = 1;
                            if (type == 2) {
                                newType = 7;
                            }
                            if (type == 4) {
                                newType = 8;
                            }
                            if (type == 5) {
                                newType = 9;
                            }
                            if (type == 6) {
                                newType = 10;
                            }
                            if (type == 7) {
                                newType = 11;
                            }
                            if (type == 8) {
                                newType = 12;
                            }
                            // Types 2 and 5 (reward types 7 and 9) carry points in integral; every
                            // other type carries gold in golds.
                            if (newType == 7 || newType == 9) {
                                newShowGoldsBean.integral = value;
                            } else {
                                newShowGoldsBean.golds = value;
                            }

                            newShowGoldsBean.type = newType;
                            newShowGoldsBean.multiple = multiple;
                            GMFullAdViewHelper2.showGMFullAd("YOUR_AD_UNIT_ID", WebViewActivity.this, newShowGoldsBean, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Guards against handling the ad click more than once. Types
                                    // 8, 4, 5 and 7 clear the flag again so a later click is
                                    // handled; the other types leave it set.
                                    if (adClickState) {
                                        return;
                                    }
                                    adClickState = true;
                                    if (type == 1) {
                                        // Shows the multiplied amount, e.g. value 50 with multiple
                                        // 2 shows 100.
                                        showVideoCachedDlg(1, value * multiple);
                                        buriedPointAD(2);

                                    } else if (type == 2) {
                                        showVideoCachedDlg(5, value * multiple);
                                        buriedPointAD(4);

                                    } else if (type == 6) {
                                        GMFullAdViewHelper2.destroyAD();
                                        showVideoCachedDlg(3, value);
                                        buriedPointAD(7);

                                    } else if (type == 8) {
                                        adClickState = false;
                                        buriedPointAD(8);
                                        StartTodayTaskActivity pAtivity = new StartTodayTaskActivity();
                                        WillUriRouter.startAct(getActivity(), "train.main.today.TodayTaskActivity", pAtivity);
                                        GMFullAdViewHelper2.destroyAD();

                                    } else if (type == 4 || type == 5 || type == 7) {//一直转圈圈/
                                        adClickState = false;
                                        mWebView.loadUrl("javascript:start()");
                                        GMFullAdViewHelper2.destroyAD();
                                    } else {
                                        GMFullAdViewHelper2.destroyAD();
                                    }
                                }
                            });
                        }
                    }
                });
            }
        }

        @JavascriptInterface
        public void matchRoom(int ai_id, int minute) {
            WillLogger.d("webview-js", "网页：matchRoom");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    StartAiPkFastMatchActivity activity = new StartAiPkFastMatchActivity(ai_id, minute);
                    WillUriRouter.startAct(getActivity(), "com.calvoria.ai.AiPkFastMatchActivity", activity);
                }
            });
        }

        @JavascriptInterface
        public void showStimulateShareUser(final int club_id) {
            WillLogger.d("webview-js", "网页：showStimulateShareUser");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    StartMiniClubActiveShareRecordActivity activity = new StartMiniClubActiveShareRecordActivity(club_id);
                    WillUriRouter.startAct(getActivity(), "com.calvoria.rungroup.miniclub.MiniClubActiveShareRecordActivity", activity);
                }
            });
        }

        @JavascriptInterface
        public void showPageTop(int type, String txt, String methodName) {
            WillLogger.d("webview-js", "网页：showPageTop");
            // Runs on the main thread through the title view after a 500 ms delay.
            mTitle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (type == 1) {
                        tv_right_txt.setVisibility(View.VISIBLE);
                        // Concatenation turns a null txt into the text "null".
                        tv_right_txt.setText("" + txt);
                        // Stored only when type is 1. A null methodName becomes the string "null".
                        mMethodName = methodName + "";
                    } else {
                        tv_right_txt.setVisibility(View.GONE);
                    }
                }
            }, 500);
        }

        @JavascriptInterface
        public void sleepShare() {
            WillLogger.d("webview-js", "网页：sleepShare");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    StartPunchClockShareShareActivity activity = new StartPunchClockShareShareActivity(2);
                    WillUriRouter.startAct(getActivity(), "com.calvoria.run.runshare.PunchClockShareActivity", activity);
                }
            });

        }

        @JavascriptInterface
        public void openSocialCardPage() {
            WillLogger.d("webview-js", "网页：openSocialCardPage-2");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    StartFindNewFriendActivity activity = new StartFindNewFriendActivity(31);
                    WillUriRouter.startAct(getActivity(), "message.findfriend.FindNewFriendActivity", activity);
                }
            });
        }

    }

}
