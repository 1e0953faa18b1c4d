/*
 * Hosts an activity web page inside a lazily loaded fragment and connects it to native features.
 * init finds the views and places the refresh layout below the status bar. initData installs the
 * WebView clients and the "Android" JavaScript object, then loads the URL that getUrl builds.
 * initEvent adds pull-to-refresh and scroll handling. Page scripts call the inner
 * WebViewActiveFragmentJS methods, which mostly move to the UI thread to open pages, dialogs,
 * sharing, downloads and background images, while scroll offsets reach the parent through EventBus
 * only when the fragment is both loaded and visible.
 */
package com.calvoria.zbase.widget.webview;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.calvoria.zbase.R;
import com.calvoria.zbase.base.BaseLazyFragment;
import com.calvoria.zbase.bean.ChangeTopScrollEventBus;
import com.calvoria.zbase.bean.H5ShareBean;
import com.calvoria.zbase.bean.eventbus.DownloadFilesEvent;
import com.calvoria.zbase.bean.eventbus.RefreshChinaDreamEvent;
import com.calvoria.zbase.data.StartRunGroupDetailActivity;
import com.calvoria.zbase.net.WebViewUrls;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.BitmapUtils;
import com.calvoria.zbase.utils.BlurUtils;
import com.calvoria.zbase.utils.CopyUtils;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.OpenWeChatCorpUtils;
import com.calvoria.zbase.utils.SaveBitmapToPhoto;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillJsonParseUtils;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.utils.WillThreadPools;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.NoScrollViewPager;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;
import com.calvoria.zbase.widget.dialog.CommonPromptDialog;
import com.calvoria.zbase.widget.dialog.PermissionReasonDialog;
import com.calvoria.zbase.widget.dialog.share.NewShareDialog;
import com.calvoria.zbase.widget.dialog.share.bean.NewShareBean;
import com.calvoria.zbase.widget.mywebview.MyWebView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 加载活动网页的 Fragment
 */
public class WebViewActiveFragment extends BaseLazyFragment {

    /**
     * Page address that getUrl builds from the "url" argument plus WebviewUtil.appendParams(). It
     * is also the host reference that decides which links stay inside the WebView.
     */
    private String mUrl;
    /**
     * Pager owned by the host and supplied through setViewPager. touchmove toggles its swiping, so
     * the host must set it before the page calls that method.
     */
    private NoScrollViewPager myScrollViewPager;
    private MyWebView mWebView;
    private ProgressBar mProgressBar;
    /**
     * Together with mDownloadUrl, holds a pending type-2 download across the asynchronous
     * permission request. downloadFiles writes both fields, and requestPermissionSuccess reads
     * them and clears the URL.
     */
    private int mDownloadType;
    private String mDownloadUrl;
    /**
     * Last share payload parsed in shareclick, read later on the UI thread by showShareUrlDlg.
     */
    private H5ShareBean mH5Share;
    /**
     * Bar progress captured at each progress callback, so startProgressAnimation animates from
     * where the bar currently is rather than from zero.
     */
    private int currentProgress;
    /**
     * True while the fade-out animation runs. It is set on the first 100% callback and reset in
     * the animation's end listener, so one completion triggers one fade.
     */
    private boolean isAnimStart = false;
    /**
     * Mirrors setUserVisibleHint. Together with visiable, it gates scroll reports to the parent.
     */
    private boolean isVisibleToUser;
    private SmartRefreshLayout mRefreshlayout;
    private ImageView ivTopBg;
    private TextView tvTopBg;
    private NewShareDialog mShareUrlDialog;
    private NewShareDialog mShareBitmapDialog;
    /**
     * Latest vertical WebView scroll offset, reported to the parent and exposed through
     * getScrollY.
     */
    private int mScrollY;
    /**
     * 是否是可视fragment
     */
    private boolean visiable;

    public WebViewActiveFragment() {
    }

    @Override
    public int getLayoutId() {

        return R.layout.fragment_webview_active;
    }

    @Override
    public void inVisiableLoad() {
        // Marks the fragment as loaded, so changeParentViews may start reporting scroll offsets.
        visiable = true;
    }

    @Override
    public void init() {
        // Views come from getView(), so this must run after the fragment view exists.
        mWebView = getView().findViewById(R.id.web_view);
        mProgressBar = getView().findViewById(R.id.pb_web_view);
        mRefreshlayout = getView().findViewById(R.id.reshlayout);
        ivTopBg = getView().findViewById(R.id.ivTopBg);
        tvTopBg = getView().findViewById(R.id.tvTopBg);
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(requireContext());
        // Places the web content below the status bar plus the header area. For example, a 24 px
        // status bar and a margin_80 of 240 px give a top margin of 264 px.
        int webViewTopMargin = statusBarHeight + getResources().getDimensionPixelSize(R.dimen.margin_80);
        ((RelativeLayout.LayoutParams) mRefreshlayout.getLayoutParams()).topMargin = webViewTopMargin;

        // Resolves mUrl now, so it is ready before initData schedules the delayed load.
        getUrl();
    }

    /**
     * 可见时通知父view当前滑动距离
     */
    private void changeParentViews() {
        // Both flags are needed: visiable is set by the lazy load and isVisibleToUser by the
        // pager. As a result, a hidden or not-yet-loaded page never drives the shared header.
        if (visiable && isVisibleToUser) {
            EventBus.getDefault().post(new ChangeTopScrollEventBus(mScrollY));
        }
    }

    @Override
    public void initData() {
        // Paired with the unregister in onDestroyView. It enables the RefreshChinaDreamEvent
        // subscriber below.
        EventBusUtil.registerEventBus(this);
        WebviewUtil.hideWebViewZoomControls(mWebView);
        WebviewUtil.loadWebView(mWebView, requireActivity());
        // Page scripts reach this object as window.Android. Its methods run on the WebView's
        // JavaScript thread rather than the UI thread, which is why most of them post their work.
        mWebView.addJavascriptInterface(new WebViewActiveFragmentJS(requireActivity()), "Android");
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

                // API 23 及以上由 WebResourceRequest 版本处理
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    // Older platforms only have this callback, so it swaps in the bundled error
                    // page. From M on, the request-based overload handles errors instead, so the
                    // page is not replaced twice.
                    view.loadUrl("file:android_asset/net_work_error.html");
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Delegates to the WebViewClient default, which cancels loads that have
                // certificate errors.
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Routing order: tel links go to the dialer, links on the same host as mUrl load
                // in place, and everything else goes to an external app. Every branch returns
                // true, so the WebView never navigates on its own.
                if (url.startsWith("tel:")) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_DIAL);//调用系统电话
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        WillLogger.e("调用系统电话", "" + e.getMessage());
                    }

                } else if (WebviewUtil.isSameHost(url, mUrl)) {
                    view.loadUrl(url);
                } else {
                    try {
                        // If no app can handle the link, startActivity throws and the failure is
                        // only logged.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        WillLogger.e("打开外部链接", "" + e.getMessage());
                    }
                }
                //返回值表示消费该事件
                return true;
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures swap in the error page; a broken image or script leaves
                // the current page shown.
                if (request.isForMainFrame()) {
                    // 判断是不是主页面的一个错误
                    view.loadUrl("file:android_asset/net_work_error.html");
                }
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Forwards page console output to the app log, and calling super keeps the default
                // handling.
                WillLogger.d("WebViewConsole", consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // Each callback makes the bar visible and opaque again, because a finished fade
                // leaves it gone.
                mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setAlpha(1.0f);
                currentProgress = mProgressBar.getProgress();

                // Example: callbacks of 30, 70 and 100 animate the bar from 0 to 30 to 70, then
                // set it full at 100 and fade it over 1500 ms. While a fade runs, further 100
                // callbacks take the else branch and only animate toward 100.
                if (newProgress >= 100 && !isAnimStart) {
                    // 防止调用多次动画
                    isAnimStart = true;
                    mProgressBar.setProgress(newProgress);
                    // 开启属性动画让进度条平滑消失
                    startDismissAnimation(mProgressBar.getProgress());
                } else {
                    // 开启属性动画让进度条平滑递增
                    startProgressAnimation(newProgress);
                }
            }

        });

        // Loading is deferred by 200 ms on the WebView's message queue, so it runs after the
        // clients above are installed.
        mWebView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl(mUrl);
                mWebView.setBackgroundColor(Color.TRANSPARENT);
            }
        }, 200);
    }

    @Override
    public void initEvent() {
        mRefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Ends the refresh indicator after one second, whether or not the reload has
                // finished.
                refreshLayout.finishRefresh(1000);
                refreshWebView();
            }
        });
        //监听滑动事件
        mWebView.setOnScrollChangeListener(new MyWebView.OnScrollChangeListener() {
            @Override
            public void onScroll(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Scroll callbacks can arrive after the fragment detaches, when requireContext
                // would throw.
                if (!isAdded()) return;
                // Pull-to-refresh is enabled only within margin_10 of the top. Dragging down in a
                // scrolled page therefore scrolls the page instead of refreshing it.
                if (scrollY <= requireContext().getResources().getDimensionPixelSize(R.dimen.margin_10)) {
                    mRefreshlayout.setEnabled(true);
                } else {
                    mRefreshlayout.setEnabled(false);
                }
                mScrollY = scrollY;
                changeParentViews();
                // The title background fades in with scroll. If margin_10 is 30 px, a 15 px scroll
                // gives an alpha of 0.5 and a 30 px scroll gives 1.0.
                float ratio = scrollY / (requireContext().getResources().getDimensionPixelSize(R.dimen.margin_10) * 1.0f);
                tvTopBg.setAlpha(ratio);
            }
        });

    }

    /**
     * 皮肤变化 修改WebView
     */
    private void setWebViewSkin() {
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                // Calls the page's getAppSkinName function with the fixed skin name "white".
                // Posting runs the call on the UI thread after pending WebView work.
                mWebView.loadUrl("javascript:getAppSkinName('" + "white" + "')");
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtil.unRegisterEventBus(this);
    }

    @Subscribe
    public void onEvent(RefreshChinaDreamEvent event) {
        // Re-reads the arguments and loads the rebuilt URL, then reloads after 200 ms.
        getUrl();
        mWebView.loadUrl(mUrl);
        mWebView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mWebView.reload();
            }
        }, 200);
    }

    /**
     * 获取url
     */
    private void getUrl() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            // The appended parameters are concatenated directly. Without arguments, mUrl keeps its
            // previous value.
            mUrl = bundle.getString("url") + WebviewUtil.appendParams();
            WillLogger.d("网页地址-fragment", mUrl);
        }
    }

    private void refreshWebView() {
        // Can be reached from the JavaScript bridge, so it checks attachment and then moves to the
        // UI thread.
        if (!isAdded()) return;
        requireActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When the error page is showing, going back returns to the history entry before
                // it instead of reloading the static error page. Any other page is simply
                // reloaded.
                if (!TextUtils.isEmpty(mWebView.getUrl()) && mWebView.getUrl().contains("android_asset/net_work_error.html")) {
                    mWebView.goBack();
                } else {
                    mWebView.reload();
                }
            }
        });
    }

    private void reqPermission(String... permissions) {
        // PermissionX flow: a PermissionReasonDialog explains the request first, a permanent
        // denial shows a toast, and only a full grant continues to requestPermissionSuccess. A
        // partial grant does nothing.
        PermissionX.init(this)
                .permissions(permissions)
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList, boolean beforeRequest) {
                        // beforeRequest is true only for the explanation shown before the system
                        // prompt; later explanation callbacks are ignored.
                        if (beforeRequest) {
                            if (!isAdded()) return;
                            PermissionReasonDialog permissionReasonDialog = new PermissionReasonDialog(requireActivity(), 4, deniedList);
                            scope.showRequestReasonDialog(permissionReasonDialog);
                        }
                    }
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(@NonNull ForwardScope scope, @NonNull List<String> deniedList) {
                        ToastUtil.showShort("您拒绝了权限");
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        if (allGranted) {
                            requestPermissionSuccess();
                        }
                    }
                });
    }

    public void requestPermissionSuccess() {
        // Only a pending type-2 download with data saves to the gallery. mDownloadUrl holds base64
        // image data, decoded here into a bitmap; any other state reports a failed save.
        if (mDownloadType == 2 && !TextUtils.isEmpty(mDownloadUrl)) {
            if (!isAdded()) return;
            if (SaveBitmapToPhoto.saveImageToGallery(requireContext(), SaveBitmapToPhoto.base64ToBitmap(mDownloadUrl))) {
                ToastUtil.showLong(AppUtils.getApp(), "已保存到相册");
            } else {
                ToastUtil.showLong(AppUtils.getApp(), "保存到相册失败");
            }
            // Clearing the data means a repeated grant cannot save the same image twice; it falls
            // through to the failure toast instead.
            mDownloadUrl = null;
        } else {
            ToastUtil.showLong(AppUtils.getApp(), "保存失败");
        }
    }


    /**
     * Object exposed to page scripts. As an inner class, its methods reach the fragment's views
     * and fields directly.
     */
    public class WebViewActiveFragmentJS {
        /**
         * Holds the activity passed in initData; goto_web dialogs start the new page with it.
         */
        private Context context;

        public WebViewActiveFragmentJS(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void openwebview(String url) {
            // An empty URL shows a toast instead of opening a page.
            if (!TextUtils.isEmpty(url)) {
                if (!isAdded()) return;
                WebViewActivity.startFromOutside(requireActivity(), url);
            } else {
                ToastUtil.showLong(AppUtils.getApp(), "暂未开启");
            }
        }

        @JavascriptInterface
        public void searchCompany() {
            // Opens the join-company search page in a new WebViewActivity, passing empty strings
            // for the two extra arguments.
            WebViewActivity.startFromInside(getLifecycleActivity(), WebViewUrls.URL_H5_JOIN_COMPANY_BY_SEARCH,"","");
        }

        @JavascriptInterface
        public void NewShare(String json) { }

        //H5调用，设置顶部背景图
        @JavascriptInterface
        public void setBgImg(String url) {
            // setTopBg loads, shrinks and blurs the image away from the UI thread.
            setTopBg(url);
        }

        //H5调用，开启新的浏览器
        @JavascriptInterface
        public void openNewWebView(String url) {
            // Behaves the same as openwebview.
            if (!TextUtils.isEmpty(url)) {
                if (!isAdded()) return;
                WebViewActivity.startFromOutside(requireActivity(), url);
            } else {
                ToastUtil.showLong(AppUtils.getApp(), "暂未开启");
            }
        }

        //H5调用，复制内容
        @JavascriptInterface
        public void copy(final String text) {
            if (!isAdded()) return;
            requireActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Rechecked inside the runnable because the fragment may detach between
                    // posting and running.
                    if (!isAdded()) return;
                    CopyUtils.copyTextToClipBoard(requireActivity(), text, "已复制");
                }
            });

        }

        //H5调用，跳转公司详情页面
        @JavascriptInterface
        public void openCompany(int companyId) {
            // Routes by class name through WillUriRouter and passes the company id in a
            // StartRunGroupDetailActivity payload.
            WillUriRouter.startAct(getLifecycleActivity(), "com.calvoria.rungroup.rungroupmain.main.RunGroupDetailActivity",
                    new StartRunGroupDetailActivity(companyId));
        }

        //H5调用，刷新页面
        @JavascriptInterface
        public void refresh() {
            // FastClickUtils debounces repeated calls; a call it reports as fast is dropped.
            if (FastClickUtils.isFastClick()) return;
            refreshWebView();
        }

        //H5调用，弹窗
        @JavascriptInterface
        public void openAlertView(final String title, final String message, String cancelTitle, final String confimTitle, final String actionCode, final String webUrl) {

            // The call is debounced and checked for attachment before any dialog is built on the
            // UI thread.
            if (FastClickUtils.isFastClick()) return;
            if (!isAdded()) return;
            requireActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // actionCode picks the dialog. "goto_searchVC" confirms and then opens the
                    // company search page, "goto_web" confirms and then opens webUrl, and
                    // "goto_none" shows a one-button prompt; other codes show nothing.
                    if (actionCode.equals("goto_searchVC")) {
                        CommonConfirmDialog dlg = new CommonConfirmDialog();
                        dlg.initData(new CommonConfirmDialog.InitBean(title, message, confimTitle, cancelTitle));
                        dlg.setOnConfirmClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Dismisses the dialog before navigating, so it is not left over
                                // the new page.
                                dlg.dismiss();
                                WebViewActivity.startFromInside(getLifecycleActivity(), WebViewUrls.URL_H5_JOIN_COMPANY_BY_SEARCH,"","");
                            }
                        });
                        dlg.show();
                    }
                    if (actionCode.equals("goto_web")) {
                        CommonConfirmDialog dlg = new CommonConfirmDialog();
                        dlg.initData(new CommonConfirmDialog.InitBean(title, message, confimTitle, cancelTitle));
                        dlg.setOnConfirmClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dlg.dismiss();
                                WebViewActivity.startFromInside(context, webUrl,"","");
                            }
                        });
                        dlg.show();
                    }
                    if (actionCode.equals("goto_none")) {
                        CommonPromptDialog dialog = new CommonPromptDialog();
                        dialog.initData(new CommonPromptDialog.InitBean(title, message, confimTitle));
                        dialog.show();
                    }

                }
            });

        }

        //H5调用，微信客服
        @JavascriptInterface
        public void openWeChatKeFu(final String keFuUrl) {
            if (!isAdded()) return;
            requireActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    OpenWeChatCorpUtils.openWeChatCorp(requireActivity(), keFuUrl);
                }
            });

        }

        //H5调用，开启分享
        @JavascriptInterface
        public void shareclick(String shareJson) { //{"title":"标题","content":"内容","icon":"图标","link":"跳转链接"}
            // The expected JSON carries title, content, icon and link. An empty string, or JSON
            // that fails to parse into a bean, shows nothing.
            if (!TextUtils.isEmpty(shareJson)) {
                mH5Share = WillJsonParseUtils.fromJson(shareJson, H5ShareBean.class);
                if (mH5Share != null) {
                    // The parsed bean is stored in the field first, then the dialog is shown on
                    // the UI thread through the WebView's queue.
                    mWebView.post(new Runnable() {
                        @Override
                        public void run() {
                            showShareUrlDlg();
                        }
                    });
                }
            }
        }

        //H5调用，下载文件
        @JavascriptInterface
        public void downloadFiles(final int type, final String url, final String name) {
            if (!isAdded()) return;
            // type 为 2 时保存图片到相册，其他类型通过 EventBus 通知
            requireActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The type is recorded before the fast-click check, so even a dropped call
                    // changes mDownloadType.
                    mDownloadType = type;
                    if (FastClickUtils.isFastClick()) return;
                    if (mDownloadType == 2) {
                        // For type 2, the url argument carries the base64 image that
                        // requestPermissionSuccess later decodes. Storage permission is requested
                        // first.
                        mDownloadUrl = url;
                        reqPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    } else {
                        // Other types are handed to whichever EventBus subscriber handles
                        // DownloadFilesEvent.
                        EventBus.getDefault().post(new DownloadFilesEvent(type, url, name));
                    }
                }
            });
        }

        //H5调用，分享base64格式的图片
        @JavascriptInterface
        public void shareImg(final String result) {
            if (!isAdded()) return;
            requireActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The page passes base64 image data, which the dialog method decodes.
                    showShareBitmapDlg(result);
                }
            });

        }

        //1 可以滑动viewPager，其他值禁止滑动viewPager
        @JavascriptInterface
        public void touchmove(int state) {
            // Only 1 enables swiping; any other value locks the pager.
            myScrollViewPager.setScrollable(state == 1);
        }

        @JavascriptInterface
        public void pageLoadFinished() {
        }

    }

    //动画渐渐消失进度条
    private void startDismissAnimation(final int progress) {
        // Fades the alpha from 1 to 0 over 1500 ms with deceleration, while the update listener
        // fills the bar toward 100.
        ObjectAnimator anim = ObjectAnimator.ofFloat(mProgressBar, "alpha", 1.0f, 0.0f);
        anim.setDuration(1500);  // 动画时长
        anim.setInterpolator(new DecelerateInterpolator());     // 减速
        // 关键, 添加动画进度监听器
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {

                float fraction = valueAnimator.getAnimatedFraction();      // 0.0f ~ 1.0f
                // Example: starting at 80, the offset is 20, so at fraction 0.5 the bar shows 90.
                // Starting from 100, the offset is 0 and the bar stays full.
                int offset = 100 - progress;
                mProgressBar.setProgress((int) (progress + offset * fraction));
            }
        });

        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Resets to 0 and GONE, so the next load starts from an empty bar. Clearing
                // isAnimStart lets the next completion fade again.
                mProgressBar.setProgress(0);
                mProgressBar.setVisibility(View.GONE);
                // 重置动画标记
                isAnimStart = false;
            }
        });
        anim.start();
    }

    //动画平滑滚动进度条
    private void startProgressAnimation(int newProgress) {
        // Animates the "progress" property over 300 ms, from the value captured in
        // onProgressChanged to the new one.
        ObjectAnimator animator = ObjectAnimator.ofInt(mProgressBar, "progress", currentProgress, newProgress);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    /**
     * 分享网页链接
     */
    private void showShareUrlDlg() {
        if (FastClickUtils.isFastClick()) return;
        // A missing payload or title aborts with a failure toast. Content, icon and link are
        // passed through as they are.
        if (mH5Share == null || mH5Share.title == null) {
            WillLogger.e("showShareUrlDlg", "分享失败");
            ToastUtil.showShort(AppUtils.getApp(), "分享失败");
            return;
        }
        // Share type 1 is a link share built from the H5 payload.
        NewShareBean shareBean = new NewShareBean(1,
                mH5Share.title, mH5Share.content, mH5Share.icon, mH5Share.link);
        if (!isAdded()) return;
        mShareUrlDialog = new NewShareDialog(requireActivity(), shareBean);
        mShareUrlDialog.show();

    }

    /**
     * 分享图片
     *
     * @param base64 base64格式图片
     */
    private void showShareBitmapDlg(String base64) {
        if (FastClickUtils.isFastClick()) return;
        // Decoding errors are caught and only logged, so bad base64 shows no dialog.
        try {
            Bitmap base64Bitmap = SaveBitmapToPhoto.base64ToBitmap(base64);
            // Share type 2 carries a bitmap instead of link fields.
            NewShareBean shareBean = new NewShareBean(2, base64Bitmap);
            if (!isAdded()) return;
            mShareBitmapDialog = new NewShareDialog(requireActivity(), shareBean);
            mShareBitmapDialog.show();

        } catch (Exception e) {
            WillLogger.e("showShareBitmapDlg", "分享失败");
            WillLogger.e("分享图片", "数据异常" + e.getMessage());
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        this.isVisibleToUser = isVisibleToUser;

        // mWebView is null before init, and the pager may deliver this hint earlier.
        if (mWebView != null) {
            try {
                if (isVisibleToUser) {
                    // Uses a hardware layer while the page is visible and a software layer when
                    // hidden; failures are only logged.
                    mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

                } else {
                    mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

                }
            } catch (Exception e) {
                e.printStackTrace();
                WillLogger.e(WebViewActivity.class.getSimpleName(), "硬件加速失败");
            }
        }
    }

    /**
     * 切换背景
     * 加载图片，缩放、模糊后在主线程设置为顶部背景
     *
     * @param imgUrl
     */
    private void setTopBg(String imgUrl) {

        if (!isAdded()) return;
        // Work starts on the shared pool. Glide delivers the bitmap to the target, which shrinks
        // it to 20 percent, applies addAlpha with 10, blurs it with radius 25 and posts the result
        // to the UI thread.
        WillThreadPools.getInstance().execute(() -> {
            Glide.with(AppUtils.getApp()).asBitmap().load(imgUrl).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    float scaleSize = 0.20f;
                    //原图按照0.2比例缩放并调整透明度
                    final Bitmap alphaBitmap = BitmapUtils.addAlpha(BitmapUtils.compressMatrix(resource, scaleSize), 10);
                    // Checked before requireContext, since the fragment may have detached while
                    // the image loaded.
                    if (!isAdded()) return;
                    final Bitmap blurBmp = BlurUtils.blur(requireContext(), alphaBitmap, 25);
                    // Posting through the WebView hands the ImageView update to the UI thread.
                    mWebView.post(new Runnable() {
                        @Override
                        public void run() {
                            ivTopBg.setImageBitmap(blurBmp);
                        }
                    });
                }
            });
        });

    }

    public void setViewPager(NoScrollViewPager myScrollViewPager) {
        // The host must call this before the page calls touchmove.
        this.myScrollViewPager = myScrollViewPager;
    }

    public void share() {
        if (mWebView == null) {
            return;
        }
        // Asks the page to run its sharePage function. The null check covers calls made before
        // init.
        mWebView.loadUrl("javascript:sharePage()");
    }

    public int getScrollY() {
        // The same value that ChangeTopScrollEventBus reports, for hosts that read it directly.
        return mScrollY;
    }
}
