/*
 * Runs the settings screen: every row's click goes through one onClick dispatch, which opens
 * another screen or web page, posts an event, or shows a confirm dialog. initView must run before
 * initData and initEvent, because both use the views it finds. Cache management shows a size that
 * a background thread sums. On confirm it wipes the Fresco, Glide, app cache directory and web
 * view caches. Logout clears stored account data, push and IM sessions, then opens the login
 * screen. If a band is connected, logout first disconnects it and waits for a SendHeartRateEvent
 * with code 1212. Each resume asks the home channel presenter for step card data, which
 * setHomeChannel stores for the step theme row.
 */
package com.calvoria.setting;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.facebook.cache.disk.FileCache;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.hihealth.ConsentsController;
import com.huawei.hms.hihealth.HiHealthOptions;
import com.huawei.hms.hihealth.HuaweiHiHealth;
import com.huawei.hms.hihealth.SettingController;
import com.huawei.hms.hihealth.result.HealthKitAuthResult;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.calvoria.setting.cancellationaccount.CancellationAccountActivity;
import com.calvoria.setting.personaldata.PrivacyProtectActivity;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.HomeChannelListBean;
import com.calvoria.zbase.bean.HomeChannelResultBean;
import com.calvoria.zbase.bean.HomeStepCustomBean;
import com.calvoria.zbase.bean.HomeStepResBean;
import com.calvoria.zbase.bean.eventbus.EventCheckVersion;
import com.calvoria.zbase.bean.eventbus.SendHeartRateEvent;
import com.calvoria.zbase.data.StartAboutActivity;
import com.calvoria.zbase.data.StartAccountActivity;
import com.calvoria.zbase.data.StartEditMineActivity;
import com.calvoria.zbase.data.StartFindTeamActivity;
import com.calvoria.zbase.data.StartLoginActivity;
import com.calvoria.zbase.data.StartPrivacySettingActivity;
import com.calvoria.zbase.data.StartStepCardThemeActivity;
import com.calvoria.zbase.db.DatabaseManager;
import com.calvoria.zbase.homechannel.HomeChannelPresenter;
import com.calvoria.zbase.homechannel.IHomeChannelView;
import com.calvoria.zbase.im.config.LogoutIM;
import com.calvoria.zbase.net.WebViewUrls;
import com.calvoria.zbase.utils.AppInfo;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.BandConnectedStateUtil;
import com.calvoria.zbase.utils.CacheSizeCalculator;
import com.calvoria.zbase.utils.ConvertSizeUtil;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.LoginInfoUtils;
import com.calvoria.zbase.utils.ResUtil;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WebViewCacheCleaner;
import com.calvoria.zbase.utils.WebViewX5CacheCleaner;
import com.calvoria.zbase.utils.WillJsonParseUtils;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;
import com.calvoria.zbase.widget.webview.WebViewActivity;
import com.calvoria.zbase.widget.webview.permission.SettingPermissionActivity;
import com.tencent.android.tpush.XGPushManager;
import com.umeng.analytics.MobclickAgent;
import com.yolanda.health.qnblesdk.listener.QNResultCallback;
import com.yolanda.health.qnblesdk.out.QNBleApi;
import com.yolanda.health.qnblesdk.out.QNBleDevice;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * As an IHomeChannelView, it receives the channel data requested in onResume through
 * setHomeChannel.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener, IHomeChannelView {

    private CommonTitleView mTitleView;

    private RelativeLayout mRlBG, mRlAccount, mRlPrivacySetting, mRlMessagePush, mRlCacheManagement, mRlAbout, mRlHelpFeedback;

    private TextView mExit;

    /**
     * Created in initData but given its confirm listener in initEvent, so initData must run before
     * initEvent or that call fails on null.
     */
    private CommonConfirmDialog mExitDialog;

    /**
     * Fresco main disk cache, whose size counts toward the shown total and which is wiped by the
     * clear-cache confirm.
     */
    private FileCache mImgFileCache;
    private ImagePipeline imagePipeline;
    /**
     * Internal and external app cache directories; the external one may be null, which getDirSize
     * and deleteCache both accept.
     */
    private File cacheDir;
    private File cacheSDDir;
    private TextView mTvCacheSize;
    /**
     * Sum of both cache directories plus the Fresco file cache, floored at zero.
     */
    private long filesCatchSize;
    /**
     * Built lazily on the first cache click, then reused, so its confirm listener is attached only
     * once.
     */
    private CommonConfirmDialog mClearDialog;
    private TextView mCancellationAccount;
    private RelativeLayout rl_check_version;
    private ImageView ivFace;
    private RelativeLayout rl_other;

    private TextView tvVersion;
    private RelativeLayout rlPrivacySetting;
    private RelativeLayout rlPrivacyProtect;
    private RelativeLayout rl_testwebview;
    private RelativeLayout rl_privacy_clause;
    private RelativeLayout rl_service_clause;
    private RelativeLayout rl_person_info_collect;
    private RelativeLayout rl_others_info_collect;
    private RelativeLayout rl_run_warn;
    private RelativeLayout rl_person_info;
    private RelativeLayout rl_applicant;
    private RelativeLayout rlJoinUs;
    private RelativeLayout rlStepTheme;//步数卡片皮肤
    /**
     * Created in initData; onResume calls getHomeChannel on it, so it must exist before the first
     * resume.
     */
    private HomeChannelPresenter mHomeChannelPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initData() {
        mTitleView.setTitleText("设置");
        mExitDialog = new CommonConfirmDialog();
        // Requires Fresco to be initialized already.
        mImgFileCache = Fresco.getImagePipelineFactory().getMainFileCache();
        imagePipeline = ImagePipelineFactory.getInstance().getImagePipeline();
        cacheDir = getCacheDir();
        cacheSDDir = getExternalCacheDir();
        // Must come after the three cache fields above are assigned, since setSizeText reads all
        // of them.
        setSizeText();
        // Registration lets onEvent receive SendHeartRateEvent; onDestroy unregisters it.
        EventBusUtil.registerEventBus(this);
        tvVersion.setText("版本 " + AppInfo.getVersionName());
        mHomeChannelPresenter = new HomeChannelPresenter(this);
    }

    @Override
    public void initEvent() {
        mTitleView.setBackListener(this);
        mRlBG.setOnClickListener(this);
        mRlAccount.setOnClickListener(this);
        mRlPrivacySetting.setOnClickListener(this);
        mRlMessagePush.setOnClickListener(this);
        mRlCacheManagement.setOnClickListener(this);
        mRlAbout.setOnClickListener(this);
        mRlHelpFeedback.setOnClickListener(this);
        mExit.setOnClickListener(this);
        rl_other.setOnClickListener(this);
        rl_check_version.setOnClickListener(this);
        mCancellationAccount.setOnClickListener(this);
        rlPrivacySetting.setOnClickListener(this);
        rlPrivacyProtect.setOnClickListener(this);
        rl_testwebview.setOnClickListener(this);
        rl_privacy_clause.setOnClickListener(this);
        rl_service_clause.setOnClickListener(this);
        rl_person_info_collect.setOnClickListener(this);
        rl_others_info_collect.setOnClickListener(this);
        rl_run_warn.setOnClickListener(this);
        rl_person_info.setOnClickListener(this);
        rl_applicant.setOnClickListener(this);
        rlJoinUs.setOnClickListener(this);
        rlStepTheme.setOnClickListener(this);


        // With a band connected, logout is deferred: the flag is set and the band is disconnected,
        // and onEvent finishes the logout later. Otherwise logout happens at once.
        mExitDialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BandConnectedStateUtil.getInstance().isConnectedBand()) {
                    isExitClick = true;
                    disConnected();
                } else {
                    goToLogin();
                }
            }
        });
    }

    @Override
    public void initView() {
        mTitleView = findViewById(R.id.title_view);
        mRlBG = findViewById(R.id.rl_backgound_setting);
        mRlAccount = findViewById(R.id.rl_account);
        mRlPrivacySetting = findViewById(R.id.rl_privacy_setting);
        mRlMessagePush = findViewById(R.id.rl_message_push);
        mRlCacheManagement = findViewById(R.id.rl_cache_management);
        mRlAbout = findViewById(R.id.rl_about);
        mRlHelpFeedback = findViewById(R.id.rl_help_feedback);
        mExit = findViewById(R.id.tv_exit);
        mTvCacheSize = findView(R.id.tv_cache_size);
        mCancellationAccount = findView(R.id.cancellation_account);
        rl_other = findView(R.id.rl_other);
        rl_check_version = findView(R.id.rl_check_version);
        rlPrivacySetting = findView(R.id.rlPrivacySetting);
        rlPrivacyProtect = findView(R.id.rlPrivacyProtect);
        rl_testwebview = findView(R.id.rl_testwebview);
        rl_privacy_clause = findView(R.id.rl_privacy_clause);
        rl_service_clause = findView(R.id.rl_service_clause);
        rl_person_info_collect = findView(R.id.rl_person_info_collect);
        rl_others_info_collect = findView(R.id.rl_others_info_collect);
        rl_run_warn = findView(R.id.rl_run_warn);
        rl_person_info = findView(R.id.rl_person_info);
        rl_applicant = findView(R.id.rl_applicant);
        ivFace = findView(R.id.ivFace);
        tvVersion = findView(R.id.tvVersion);
        rlJoinUs = findView(R.id.rlJoinUs);
        rlStepTheme = findView(R.id.rlStepTheme);
    }

    /**
     * Adds getDirSize for each argument. For example, directories of 3 MB and 1 MB give 4 MB, and
     * a null entry adds 0.
     */
    private long getAllCache(File... files) {
        long allSize = 0;
        for (int i = 0; i < files.length; i++) {
            allSize += getDirSize(files[i]);
        }
        return allSize;
    }

    /**
     * Walks the tree recursively and adds up file lengths. It returns 0 for null, for a path that
     * is not a directory (even a plain file), and when listFiles fails.
     */
    public static long getDirSize(File dir) {
        // 判断文件是否存在
        if (dir == null) {
            return 0;
        }
        // 如果它不是个目录，则返回0
        if (!dir.isDirectory()) {
            return 0;
        }
        long result = 0;
        // 取得目录下所有文件及文件夹列表
        File[] fileList = dir.listFiles();
        if (fileList == null) {
            return 0;
        }
        // 遍历列表，递归统计
        for (File file : fileList) {
            // 如果是文件夹，进行递归统计
            if (file.isDirectory()) {
                // Subdirectories add only their contained files' lengths, not any size of their
                // own.
                result += getDirSize(file);
            } else {
                // 统计文件长度
                System.out.println(file);
                result += file.length();
            }
        }
        return result;
    }


    @Override
    public void onClick(View v) {
        // The first rows are matched by view id and the later ones by field reference, so a new
        // row needs a branch of one kind or the other.
        if (v.getId() == R.id.rl_account) {
            WillUriRouter.startAct(getActivity(), "com.calvoria.will.account.AccountActivity", new StartAccountActivity());
        } else if (v.getId() == R.id.rl_privacy_setting || v.getId() == R.id.rl_message_push) {

        } else if (v.getId() == R.id.rl_help_feedback) {
            WebViewActivity.startFromInside(getActivity(), WebViewUrls.URL_HELPANDFEEDBACK, "", "");

        } else if (v.getId() == R.id.rl_cache_management) {
            // The dialog and its listener are made on first use; later clicks only show it again.
            if (mClearDialog == null) {
                mClearDialog = new CommonConfirmDialog();
                CommonConfirmDialog.InitBean mBean = new CommonConfirmDialog.InitBean("确定删除缓存吗？", "", "确定", "再想想");
                mClearDialog.initData(mBean);
                mClearDialog.setOnConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismisses first, then clears Fresco's file cache, memory caches and disk
                        // caches. It then empties both cache directories and the web view caches.
                        mClearDialog.dismiss();
                        mImgFileCache.clearAll();
                        imagePipeline.clearMemoryCaches();//清理内存缓存
                        imagePipeline.clearDiskCaches();
                        imagePipeline.clearCaches();
                        deleteCache(cacheDir);
                        deleteCache(cacheSDDir);
                        clearH5Data();
                        // Sets the label straight to zero instead of recounting, so it ignores
                        // anything written after the wipe.
                        mTvCacheSize.setText("0KB");
                        // Glide's clearDiskCache must run off the main thread and clearMemory on
                        // it, which is why the work is split across the thread and runOnUiThread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.get(getActivity()).clearDiskCache();
                                runOnUiThread(() -> Glide.get(getActivity()).clearMemory());

                            }
                        }).start();
                        // The toast appears right away, before the background Glide disk clear has
                        // finished.
                        ToastUtil.showLong(AppUtils.getApp(), ResUtil.getString(getActivity(), R.string.setting_clear_success));
                    }
                });
            }
            mClearDialog.showDilaog(getSupportFragmentManager(), "");
        } else if (v.getId() == R.id.rl_about) {
            WillUriRouter.startAct(getActivity(), "com.calvoria.will.about.AboutActivity", new StartAboutActivity());
        } else if (v.getId() == R.id.tv_exit) {
            // The dialog text is set again on every click, just before the dialog is shown.
            mExitDialog.initData(new CommonConfirmDialog.InitBean(getString(R.string.exit_tip), "", getString(R.string.confirm), getString(R.string.cancel)));
            mExitDialog.showDilaog(getSupportFragmentManager(), "confirm");
        } else if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.rl_backgound_setting) {
            Intent intent = new Intent(getActivity(), SettingPermissionActivity.class);
            startActivity(intent);
        } else if (v == mCancellationAccount) {
            CancellationAccountActivity.startAct(getActivity());
        } else if (v == rl_other) {
            OtherActivity.startAct(this);
        } else if (v == rl_check_version) {// 检查版本更新
            // Only posts the event; this screen subscribes to SendHeartRateEvent alone.
            EventBus.getDefault().post(new EventCheckVersion());
        } else if (v == rlPrivacySetting) {
            WillUriRouter.startAct(getActivity(), "com.calvoria.setting.PrivacySettingActivity", new StartPrivacySettingActivity());
        } else if (v == rlPrivacyProtect) {
            PrivacyProtectActivity.startAction(this, 0);
        } else if (v == rl_testwebview) {
            WebViewActivity.startFromInside(getActivity(), "https://test.app.example/#/test", "", "");
        } else if (v == rl_privacy_clause) {
            WebViewActivity.startFromInside(this, WebViewUrls.URL_PRIVACY_CLAUSE, "", "");
        } else if (v == rl_service_clause) {
            WebViewActivity.startFromInside(this, WebViewUrls.URL_SERVICE_TERMSSERVICE, "", "");
        } else if (v == rl_person_info_collect) {
            WebViewActivity.startFromInside(this, WebViewUrls.URL_SERVICE_INFOCOLLECTION, "", "");
        } else if (v == rl_others_info_collect) {
            WebViewActivity.startFromInside(this, WebViewUrls.URL_SERVICE_THIRDSDKLIST, "", "");
        } else if (v == rl_run_warn) {
            WebViewActivity.startFromInside(this, WebViewUrls.URL_SERVICE_RISKPROMPT, "", "");
        } else if (v == rl_person_info) {
            WillUriRouter.startAct(this, "com.calvoria.setting.personaldata.EditMineActivity", new StartEditMineActivity());
        } else if (v == rl_applicant) {
            WebViewActivity.startFromInside(this, WebViewUrls.URL_APPLICANT_2024, "", "");
        } else if (v == rlJoinUs) {
            WillUriRouter.startAct(this, "com.calvoria.rungroup.rungroupmain.tab.FindTeamActivity", new StartFindTeamActivity());
        } else if (v == rlStepTheme) {
            // Today's step count comes from preferences and defaults to 0 when unset.
            int step = SharedPreferencesUtil.getInstance().getInt("KEY_TODAY_CURRENT_STEP", 0);
            int integral = BaseApplication.instance().getIntegral();
            // Both beans stay null until setHomeChannel has found an item of type 1, so the target
            // screen may receive nulls.
            WillUriRouter.startAct(getActivity(), "com.calvoria.home.train.main.today.StepCardThemeActivity", new StartStepCardThemeActivity
                    (step, integral, homeStepResBean, customBean));
        }
    }

    /**
     * Set by setHomeChannel from the first channel item whose x_type is 1.
     */
    public HomeStepResBean homeStepResBean;   //通道中的步数数据，跳转步数卡片皮肤页面使用
    public HomeStepCustomBean customBean;  //自定义背景数据，跳转步数卡片皮肤页面使用


    /**
     * Set only when exit is confirmed while a band is connected, and never reset here, so any
     * later qualifying event also triggers logout.
     */
    private boolean isExitClick;

    /**
     * 手环已连接时点击退出，收到该事件后执行退出登录
     */
    @Subscribe
    public void onEvent(SendHeartRateEvent event) {
        // Logs out only after the user confirmed exit and the event carries code 1212; any other
        // event is ignored.
        if (isExitClick && event.code == 1212) {
            goToLogin();
        }
    }

    /**
     * 跳转登录页面
     */
    private void goToLogin() {
        // An exception from any step skips the clearing steps after it. It is only logged, and the
        // dialog dismissal and navigation to login still run.
        try {
            MobclickAgent.onKillProcess(this);
            LoginInfoUtils.clearUserInfo();
            // The UID is read before it is blanked below, so the push account is removed for the
            // real user and not for an empty id.
            String uid = SharedPreferencesUtil.getInstance().getString("UID", "");
            XGPushManager.delAccount(getBaseContext(), uid);
            SharedPreferencesUtil.getInstance().putBoolean("is_hr_tip", false);
            DatabaseManager.getInstance().getSearchHistoryDao().deleteAll();
            SharedPreferencesUtil.getInstance().putString("UID", "");
            SharedPreferencesUtil.getInstance().savePhone("");
            SharedPreferencesUtil.getInstance().putString("KEY_WEIXIN", "");
            SharedPreferencesUtil.getInstance().putString("wx_willapplet_openid", "");
            SharedPreferencesUtil.getInstance().putString("KEY_WEIBO", "");
            SharedPreferencesUtil.getInstance().putString("KEY_QQ", "");
            SharedPreferencesUtil.getInstance().saveRealName("");
            SharedPreferencesUtil.getInstance().putString("KEY_INTRODUCTION", "");
            SharedPreferencesUtil.getInstance().saveUserName("");
            SharedPreferencesUtil.getInstance().putString("KEY_USER_FACE", "");
            MobclickAgent.onProfileSignOff();
            //注销IM
            LogoutIM.logout();
        } catch (Exception e) {
            WillLogger.e("设置-退出登录-清除数据失败", "" + e.getMessage());
        }

        // Null-checked here because goToLogin can also come from onEvent.
        if (mExitDialog != null) {
            mExitDialog.dismiss();
        }
        WillUriRouter.startAct(getActivity(), "com.calvoria.will.other.LoginActivity", new StartLoginActivity());
    }

    /**
     * Deletes every file in the tree recursively but leaves the directories in place. A null
     * argument, or a path that cannot be listed, deletes nothing.
     */
    public static void deleteCache(File file) {
        if (file == null) {
            return;
        }
        File files[] = file.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    deleteCache(f);
                } else {
                    f.delete();
                }
            }
        }
    }

    private void clearH5Data() {
        //清理h5页面缓存
        WebViewCacheCleaner.clearAll(SettingActivity.this);
        //h5,x5的清理
        WebViewX5CacheCleaner.clearAll(SettingActivity.this);
    }

    /**
     * The synchronous part sums the two directories and the Fresco file cache into filesCatchSize.
     * The label itself is set later from the background thread's total.
     */
    private void setSizeText() {
        //系统缓存目录及fresco文件缓存大小
        filesCatchSize = getAllCache(cacheDir, cacheSDDir) + mImgFileCache.getSize();
        if (filesCatchSize < 0) {
            filesCatchSize = 0;
        }

        // Size scans run on a worker thread, and only the label update goes back to the UI thread.
        // The label shows the sum of the Fresco, Glide, web view and X5 disk caches.
        new Thread(() -> {
            //fresco 缓存大小
            long frescoSize = CacheSizeCalculator.getFrescoDiskCacheSize();
            //glide 文件缓存
            long glideSize = CacheSizeCalculator.getGlideDiskCacheSize(SettingActivity.this);
            //h5,x5的缓存大小
            long h5Size = CacheSizeCalculator.getWebViewDiskCacheSize(SettingActivity.this);
            long x5Size = CacheSizeCalculator.getX5CacheSize(SettingActivity.this);
            long allCachel = frescoSize + glideSize + h5Size + x5Size;
            runOnUiThread(() -> {
                mTvCacheSize.setText(ConvertSizeUtil.getFormatSize(allCachel));
            });
        }).start();
    }

    /**
     * Rebuilds the last band from its stored JSON and asks the BLE SDK to disconnect it; the
     * result callback is ignored. Logout does not happen here but waits for onEvent.
     */
    private void disConnected() {
        String last = SharedPreferencesUtil.getInstance().getString("BAND_HISTORY", "");
        SharedPreferencesUtil.getInstance().putString("BAND_HISTORY", last);
        // With no stored band, or JSON that parses to null, no disconnect is requested, but the
        // dialog is still dismissed.
        if (!TextUtils.isEmpty(last)) {
            QNBleDevice mQNDevice = WillJsonParseUtils.json2Obj(last, QNBleDevice.class);
            if (null != mQNDevice) {
                QNBleApi.getInstance(AppUtils.getApp()).disconnectDevice(mQNDevice, new QNResultCallback() {
                    @Override
                    public void onResult(int code, String msg) {
                    }
                });
            }
        }
        if (mExitDialog != null) {
            mExitDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData, so events stop once the screen is destroyed.
        EventBusUtil.unRegisterEventBus(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the avatar from preferences on every resume, so a face saved while another
        // screen was open shows here. An empty value is passed to GlideUtils unchanged.
        String faceFrc = SharedPreferencesUtil.getInstance().getString("KEY_USER_FACE", "");
        GlideUtils.loadCircleImage(this, ivFace, faceFrc);
        //获取步通道信息
        mHomeChannelPresenter.getHomeChannel();//通道数据  主要为了获取皮肤样式
    }

    /**
     * Ties the Health Kit authorization result to this screen's request in onActivityResult.
     */
    private static final int REQUEST_SIGN_IN_LOGIN = 1002;

    //实现所有权限的接口撤销
    private void cancelHuaweiAuth() {
        HiHealthOptions opts = HiHealthOptions.builder().build();
        ConsentsController consentsController = HuaweiHiHealth.getConsentsController(this, HuaweiIdAuthManager.getExtendedAuthResult(opts));
        consentsController.revoke("YOUR_HUAWEI_APP_ID")
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        WillLogger.d("华为运动健康", "取消所有权限成功");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                signInHuawei();//重新登录
                            }
                        });
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        WillLogger.d("华为运动健康", "取消所有权限失败");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                signInHuawei(); //重新登录
                            }
                        });
                    }
                });
    }


    private SettingController mSettingController;

    /**
     * Creates the SettingController that signInHuawei and onActivityResult dereference, so it must
     * run before either of them.
     */
    private void initHuaweiService() {
        //获取SettingController，用于管理用户授权或取消授权
        HiHealthOptions hiHealthOptions = HiHealthOptions.builder().build();
        mSettingController = HuaweiHiHealth.getSettingController(this, HuaweiIdAuthManager.getExtendedAuthResult(hiHealthOptions));
    }

    /**
     * Asks for read access to steps and activity records. The true flag shows the authorization
     * page, and the result comes back under REQUEST_SIGN_IN_LOGIN. Any exception, including one
     * from a missing controller, is only logged.
     */
    private void signInHuawei() {
        try {
            List<String> scopeList = new ArrayList<>();
            scopeList.add("https://www.huawei.com/healthkit/step.read");
            scopeList.add("https://www.huawei.com/healthkit/activityrecord.read");
            String[] scopes = scopeList.toArray(new String[scopeList.size()]);
            // 申请权限
            // scope : 权限数组；isShowDialog:是否需要弹出权限申请页面
            Intent signInIntent = mSettingController.requestAuthorizationIntent(scopes, true);
            WillLogger.d("WillGo-华为授权登录", "开始授权登录");
            startActivityForResult(signInIntent, REQUEST_SIGN_IN_LOGIN);
        } catch (Exception ex) {
            WillLogger.e("WillGo-华为授权登录", "" + ex.getMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the Health Kit request code is handled; other results go just to the superclass.
        if (requestCode == REQUEST_SIGN_IN_LOGIN) {
            HealthKitAuthResult result = mSettingController.parseHealthKitAuthResultFromIntent(data);
            // A null parse result is logged as a failed sign-in and nothing else happens.
            if (result == null) {
                WillLogger.d("WillGo-华为授权登录onActivityResult", "授权登录失败");
                return;
            }
            if (result.isSuccess()) {
                WillLogger.d("WillGo-华为授权登录onActivityResult", "授权登录成功");

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShort(AppUtils.getApp(), "您的手机支持此功能");
                    }
                });

            } else {// 未授权或授权失败

                // Failure revokes consents, and cancelHuaweiAuth then calls signInHuawei again, so
                // each further failure starts another authorization round.
                cancelHuaweiAuth();//取消所有权限  重新登录

                WillLogger.d("WillGo-华为授权登录onActivityResult", "授权登录失败:" + result.getErrorCode());

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShort(AppUtils.getApp(), "您的手机支持此功能");
                    }
                });

                return;
            }
        }
    }

    @Override
    public void setHomeChannel(HomeChannelResultBean data) {
        // Takes only the first item with x_type 1. If none matches, both beans keep their earlier
        // values.
        for (HomeChannelListBean item : data.my) {
            if (item.x_type == 1) {
                homeStepResBean = item.extra_arr;
                customBean = item.self_bg;
                break;
            }
        }
    }
}
