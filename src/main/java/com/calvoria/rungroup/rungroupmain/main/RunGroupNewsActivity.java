/*
 * Shows a run-group news or H5 task page in a WebView, with a bottom button whose label and reward
 * badge come from the task bean and the launch mode in `from`. initData reads the launch extra,
 * sets up the button, builds and loads the URL, and drives the progress bar from page progress.
 * initEvent wires the back, share and button clicks, and shows the button only near the page
 * bottom. Results come back through the two presenters and a WeChat share event on the event bus,
 * registered in initData and unregistered in onDestroy; JsToJava exposes three calls to page
 * scripts under the name "Android".
 */
package com.calvoria.rungroup.rungroupmain.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calvoria.find.R;
import com.calvoria.rungroup.rungroupmain.main.presenter.RunGroupNewsSharePresenter;
import com.calvoria.rungroup.rungroupmain.main.presenter.RunGroupReceiveIntegralPresenter;
import com.calvoria.rungroup.rungroupmain.main.view.IRunGroupNewsShareView;
import com.calvoria.rungroup.rungroupmain.main.view.IRunGroupReceiveIntegralView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.H5TaskBean;
import com.calvoria.zbase.bean.RunGroupTaskBean;
import com.calvoria.zbase.bean.eventbus.EventWxShare;
import com.calvoria.zbase.data.StartRunGroupDetailActivity;
import com.calvoria.zbase.data.StartRunGroupNewsActivity;
import com.calvoria.zbase.net.WebViewUrls;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.OpenAppUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.WillJsonParseUtils;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.dialog.activerewarddialog.RunGroupIntegralDialog;
import com.calvoria.zbase.widget.dialog.share.NewShareDialog;
import com.calvoria.zbase.widget.dialog.share.bean.NewShareBean;
import com.calvoria.zbase.widget.mywebview.MyWebView;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;
import com.calvoria.zbase.widget.webview.WebViewActivity;
import com.calvoria.zbase.widget.webview.WebviewUtil;

import org.greenrobot.eventbus.Subscribe;

/**
 * 跑团资讯阅读页面
 */

public class RunGroupNewsActivity extends BaseActivity implements IRunGroupReceiveIntegralView, IRunGroupNewsShareView {

    /**
     * Launch mode from the intent extra; the code branches on 1, 3 and any other value, which
     * picks the URL source, the button text and which share dialog and share API are used.
     */
    private int from;
    private RunGroupTaskBean mRunGroupTaskBean;
    private MyWebView mWebView;
    private String mUrl;
    private RunGroupReceiveIntegralPresenter mRunGroupReceiveIntegralPresenter;
    /**
     * Company id from shared preferences, 0 when none is stored; it is appended to the URL only
     * when positive and is passed to every presenter call.
     */
    private int company_id;
    /**
     * Set when the fade-out starts and cleared when it ends, so repeated callbacks at 100% cannot
     * start overlapping fades.
     */
    private boolean isAnimStart = false;
    /**
     * Bar value captured on each progress callback, used as the start value of the next progress
     * animation.
     */
    private int currentProgress;
    private ProgressBar mProgressBar;
    private LinearLayout clickBtn;
    private TextView txt;
    private TextView amount;
    private ImageView icon;
    private RunGroupNewsSharePresenter mRunGroupNewsSharePresenter;
    private CommonTitleView titleView;
    private NewShareDialog mShareUrlDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_rungroup_news;
    }


    @Override
    public void initView() {
        titleView = findView(R.id.titleView);
        mWebView = findView(R.id.web_view);
        mProgressBar = findView(R.id.pb_web_view);
        clickBtn = findView(R.id.clickBtn);
        txt = findView(R.id.txt);
        amount = findView(R.id.amount);
        icon = findView(R.id.titleIcon);


    }

    @Override
    public void initData() {
        // The default 0 means the URL gets no company parameter.
        company_id = SharedPreferencesUtil.getInstance().getInt("JOIN_COMPANY_ID",0);
        StartRunGroupNewsActivity parcelableExtra = getIntent().getParcelableExtra("data");
        mRunGroupTaskBean = parcelableExtra.mRunGroupTaskBean;
        from = parcelableExtra.from;
        mRunGroupReceiveIntegralPresenter = new RunGroupReceiveIntegralPresenter(this);
        mRunGroupNewsSharePresenter = new RunGroupNewsSharePresenter(this);
        // Mode 1: complete_status 1 turns the button into a share button, whose badge is hidden
        // once share_status is 1 or when share_reward_amount is 0. Any other complete_status gives
        // the check-in label; for example, a reward_amount of 5 shows "+5".
        if (from == 1) {
            if (mRunGroupTaskBean.complete_status == 1) {
                txt.setText("分享到朋友圈");
                if (mRunGroupTaskBean.share_status == 1) {
                    icon.setVisibility(View.GONE);
                    amount.setVisibility(View.GONE);
                } else {
                    if (mRunGroupTaskBean.share_reward_amount > 0) {
                        amount.setText("+" + mRunGroupTaskBean.share_reward_amount);
                    } else {
                        icon.setVisibility(View.GONE);
                    }
                }

            } else {
                txt.setText("打卡");
                if (mRunGroupTaskBean.reward_amount > 0) {
                    amount.setText("+" + mRunGroupTaskBean.reward_amount);
                } else {
                    icon.setVisibility(View.GONE);
                }
            }
        } else if (from == 3) {
            // Mode 3 hides the button; isShare 2 claims the news reward as soon as the page opens,
            // while isShare 1 waits for a share event in onEvent.
            clickBtn.setVisibility(View.GONE);
            if (mRunGroupTaskBean != null) {
                if (mRunGroupTaskBean.isShare == 2) {
                    mRunGroupNewsSharePresenter.news_receive(company_id, mRunGroupTaskBean.taskId);
                }
            }
        } else {
            // Any other mode gets a share-only button with no badge; its clicks go to
            // showShareUrlDlg2.
            txt.setText("分享到朋友圈");
            icon.setVisibility(View.GONE);
            amount.setVisibility(View.GONE);
        }


        // An extra of "2" hides the button in every mode and, when complete_status is 2, claims
        // the type 1 reward on opening instead of on a click. TextUtils.isEmpty also covers a null
        // extra.
        if (!TextUtils.isEmpty(mRunGroupTaskBean.extra) && mRunGroupTaskBean.extra.equals("2")) {
            clickBtn.setVisibility(View.GONE);
            if (mRunGroupTaskBean.complete_status == 2) {
                mRunGroupReceiveIntegralPresenter.receiveIntegral(company_id, mRunGroupTaskBean.id, 1);
            }
        }

        WebviewUtil.hideWebViewZoomControls(mWebView);
        WebviewUtil.loadWebView(mWebView, getActivity());

        //添加一个对象, 让JS可以访问该对象的方法, 该对象中可以调用JS中的方法
        mWebView.addJavascriptInterface(new JsToJava(), "Android");

        // Modes 1 and 3 load the bean's link; every other mode loads h5TaskBean.url.
        if (from == 1) {
            mUrl = mRunGroupTaskBean.link;
        } else if (from == 3) {
            mUrl = mRunGroupTaskBean.link;
        } else {
            mUrl = mRunGroupTaskBean.h5TaskBean.url;
        }
        // The suffix format is left to WebviewUtil.appendParams; a company id of 0 leaves the URL
        // unchanged.
        if(company_id > 0){
            //组装跑团参数,新闻h5的url参数拼接
            mUrl = mUrl + WebviewUtil.appendParams(String.valueOf(company_id));
        }
        WillLogger.d("webview-url", mUrl);
        mWebView.loadUrl(mUrl);

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Each callback makes the bar visible and opaque again, undoing an earlier fade
                // when the page reloads.
                mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setAlpha(1.0f);
                currentProgress = mProgressBar.getProgress();
                // Below 100, or at 100 while a fade is running, the bar animates from
                // currentProgress; for example, a bar at 30 with newProgress 60 animates from 30
                // to 60 over 300 ms.
                if (newProgress >= 100 && !isAnimStart) {
                    // 防止调用多次动画
                    isAnimStart = true;
                    mProgressBar.setProgress(newProgress);

                    // 开启属性动画让进度条平滑消失
                    startDismissAnimation(mProgressBar.getProgress());
                } else {
                    startProgressAnimation(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A null title keeps the title that is already shown.
                if(title!=null){
                    titleView.setTitleText(title);
                }
            }
        });

        //注册一下事件
        EventBusUtil.registerEventBus(this);
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The title-bar share action exists only in mode 3, where the bottom button is hidden.
        if (from == 3) {
            titleView.setRightActionClickListener("分享", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showShareUrlDlg();
                }
            });
        }
        clickBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In mode 1 with complete_status 2, a tap claims the type 1 reward, and the
                // success callback then switches the button to sharing. Otherwise mode 1 shares
                // the bean's link and other modes share h5TaskBean.share_info.
                if (from == 1) {
                    if (mRunGroupTaskBean.complete_status == 2) {
                        mRunGroupReceiveIntegralPresenter.receiveIntegral(company_id, mRunGroupTaskBean.id, 1);
                    } else {
                        showShareUrlDlg();
                    }
                } else {
                    showShareUrlDlg2();
                }
            }
        });

        mWebView.setOnScrollChangeListener(new MyWebView.OnScrollChangeListener() {
            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                // The rule is applied again on every scroll, so an extra of "2" and mode 3 keep
                // the button hidden no matter where the page is.
                if (!TextUtils.isEmpty(mRunGroupTaskBean.extra) && mRunGroupTaskBean.extra.equals("2")) {
                    clickBtn.setVisibility(View.GONE);
                } else {
                    //from == 3 时不显示打卡或者分享按钮
                    if (from == 3) {
                        clickBtn.setVisibility(View.GONE);
                    } else {
                        //滚动到接近底部时显示按钮
                        if (t > mWebView.getContentHeight() * mWebView.getScale() - mWebView.getHeight() - 1000) {
                            // The button shows within 1000 px of the bottom: with content height
                            // 3000, scale 2 and view height 1500, the largest scroll is 4500, so
                            // it appears once t is above 3500.
                            clickBtn.setVisibility(View.VISIBLE);
                        } else {
                            clickBtn.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    private void showShareUrlDlg() {
        // Quick repeat taps are dropped, so a double tap does not open two dialogs.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        // The dialog takes the bean's share_title, share_content, share_logo and link.
        NewShareBean mNewShareBean = new NewShareBean(1, mRunGroupTaskBean.share_title, mRunGroupTaskBean.share_content, mRunGroupTaskBean.share_logo, mRunGroupTaskBean.link);
        mShareUrlDialog = new NewShareDialog(getActivity(), mNewShareBean);
        mShareUrlDialog.show();
    }

    private void showShareUrlDlg2() {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        // Used by modes other than 1, whose share data sits in h5TaskBean.share_info.
        H5TaskBean.ShareInfoBean share_info = mRunGroupTaskBean.h5TaskBean.share_info;
        NewShareBean mNewShareBean = new NewShareBean(1, share_info.title, share_info.share_content, share_info.logo, share_info.link);
        mShareUrlDialog = new NewShareDialog(getActivity(), mNewShareBean);
        mShareUrlDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clearCache(false) clears only the in-memory cache and keeps disk files; the JS interface
        // is removed before destroy, and the event bus unregister matches the registration in
        // initData.
        mWebView.clearHistory();
        mWebView.clearCache(false);
        mWebView.removeAllViews();
        mWebView.removeJavascriptInterface("Android");
        mWebView.destroy();
        EventBusUtil.unRegisterEventBus(this);
        if (mRunGroupReceiveIntegralPresenter != null) {
            mRunGroupReceiveIntegralPresenter.onDestroy();
        }
    }

    @Subscribe
    public void onEvent(EventWxShare event) {
        // Only state 1 is handled. Mode 1 claims the type 2 reward while share_status is 2, and
        // mode 3 with isShare 1 calls news_receive. Every other case, including mode 3 with
        // another isShare, checks h5TaskBean: share_type 0 calls share_task with body.task_id, a
        // positive value sends the body as JSON to newsShare, and a negative value calls neither.
        if (event.state == 1) {
            if (mRunGroupTaskBean != null) {
                if (from == 1) {
                    if (mRunGroupTaskBean.share_status == 2) {
                        mRunGroupReceiveIntegralPresenter.receiveIntegral(company_id, mRunGroupTaskBean.id, 2);
                    }
                } else if (from == 3 && mRunGroupTaskBean.isShare == 1) {
                    mRunGroupNewsSharePresenter.news_receive(company_id, mRunGroupTaskBean.taskId);
                } else {
                    if (mRunGroupTaskBean.h5TaskBean != null) {
                        //分享成功通知接口，share_type=0
                        if(mRunGroupTaskBean.h5TaskBean.share_type == 0){
                            mRunGroupNewsSharePresenter.share_task(mRunGroupTaskBean.h5TaskBean.body.task_id);
                        }
                    }
                    if (mRunGroupTaskBean.h5TaskBean != null) {
                        if(mRunGroupTaskBean.h5TaskBean.share_type > 0){
                            //新的跑团分享接口 大于0为其他类型
                            mRunGroupNewsSharePresenter.newsShare(mRunGroupTaskBean.h5TaskBean.share_type, WillJsonParseUtils.obj2Json(mRunGroupTaskBean.h5TaskBean.body));
                        }
                    }
                }
            }
        }
    }


    @Override
    public void receiveRunGroupIntegral(int reward_amount, int reward_type, String reward_unit) {
        // The bean's state, not reward_type, picks the branch: complete_status 2 means a check-in
        // just succeeded and the button becomes a share button; otherwise share_status 2 means the
        // share reward was taken, so the badge is hidden.
        if (mRunGroupTaskBean.complete_status == 2) {
            mRunGroupTaskBean.complete_status = 1;
            txt.setText("分享到朋友圈");
            if (mRunGroupTaskBean.share_reward_amount > 0) {
                amount.setText("+" + mRunGroupTaskBean.share_reward_amount);
                icon.setVisibility(View.VISIBLE);
                amount.setVisibility(View.VISIBLE);
            } else {
                icon.setVisibility(View.GONE);
                amount.setVisibility(View.GONE);
            }
        } else if (mRunGroupTaskBean.share_status == 2) {
            mRunGroupTaskBean.share_status = 1;
            icon.setVisibility(View.GONE);
            amount.setVisibility(View.GONE);
        }
        // A zero reward skips the dialog, but the status changes above are already applied.
        if(reward_amount == 0){
            return;
        }
        new RunGroupIntegralDialog(getActivity(), reward_amount, reward_type, reward_unit).show();
    }


    /**
     * A successful news share changes nothing on screen.
     */
    @Override
    public void newsShare() {

    }

    /**
     * A sign-in success changes nothing on screen.
     */
    @Override
    public void rungroupSignInSuccess() {

    }


    //************************************************---Start---**********************************************************************************

    /**
     * 用于Js和Java交互的一个类,可以自定义功能，然后在WebView中使用
     */
    public class JsToJava {
        /**
         * 打开微信小程序
         * @param userName
         * @param path
         */
        @JavascriptInterface
        public void OpenVXGh(String userName, String path) {
            // Page scripts call this as Android.OpenVXGh(userName, path), and both values go
            // straight to openMiniProgram; JavascriptInterface methods run on a WebView thread,
            // not the UI thread.
            OpenAppUtils.openMiniProgram(getActivity(),userName,path);
        }

        @JavascriptInterface
        public void openCompany(int company_id) {
            // The parameter shadows the company_id field; the detail activity is started by class
            // name through WillUriRouter with the id passed in by the script.
            WillUriRouter.startAct(getActivity(),"com.calvoria.rungroup.rungroupmain.main.RunGroupDetailActivity",new StartRunGroupDetailActivity(company_id));
        }

        @JavascriptInterface
        public void searchCompany() {
            // Opens the join-by-search page in a WebViewActivity with two empty string arguments.
            WebViewActivity.startFromInside(getActivity(),WebViewUrls.URL_H5_JOIN_COMPANY_BY_SEARCH,"","");
        }
    }

    //************************************************---END---**********************************************************************************



    /**
     * 将进度条渐变为隐藏（动画结束后进度条需要恢复为0,否则就不显示了，前提是到达100）
     *
     * @param progress 当前进度
     */
    private void startDismissAnimation(final int progress) {
        // Alpha fades from 1 to 0 over 1500 ms while the update listener carries progress the rest
        // of the way to 100.
        ObjectAnimator anim = ObjectAnimator.ofFloat(mProgressBar, "alpha", 1.0f, 0.0f);
        anim.setDuration(1500);  // 动画时长
        anim.setInterpolator(new DecelerateInterpolator());  // 减速
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {  // 监听
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 更新进度
                float fraction = animation.getAnimatedFraction();
                // With progress 80 and fraction 0.5, offset is 20 and the bar shows 90.
                int offset = 100 - progress;
                mProgressBar.setProgress((int) (progress + offset * fraction));
            }
        });
        // 重置
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The bar resets to 0 and is hidden so the next load starts from empty, and
                // clearing isAnimStart allows a later fade.
                mProgressBar.setProgress(0);
                mProgressBar.setVisibility(View.GONE);
                isAnimStart = false;
            }
        });
        anim.start();
    }

    /**
     * 开启进度条动画
     *
     * @param progress 当前进度
     */
    private void startProgressAnimation(int progress) {
        // Animates the bar's "progress" property from the value captured in onProgressChanged to
        // the new target over 300 ms.
        ObjectAnimator animator = ObjectAnimator.ofInt(mProgressBar, "progress", currentProgress, progress);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }
}
