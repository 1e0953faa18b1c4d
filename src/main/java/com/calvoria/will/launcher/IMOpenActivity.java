/*
 * Handles a tap on an instant-messaging push notification and routes it to a chat screen or to the
 * home screen. The payload is read from the "ext" value, taken from a Xiaomi push message on
 * Xiaomi devices and from a plain string extra elsewhere, then parsed into an IMPushBean. When
 * home is already running the chat opens at once; otherwise home is started after a one-second
 * delay with the payload wrapped as type 999. Any exception falls back to a plain home start.
 */
package com.calvoria.will.launcher;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.calvoria.home.HomeMainActivity;
import com.calvoria.zbase.bean.GoFinishEventBus;
import com.calvoria.zbase.bean.IMPushBean;
import com.calvoria.zbase.bean.WXToApp;
import com.calvoria.zbase.im.IMChatActivity;
import com.calvoria.zbase.utils.ActivityUtils;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.WillJsonParseUtils;
import com.calvoria.zbase.utils.WillLogger;
import com.tencent.qcloud.tuicore.util.TUIBuild;
import com.xiaomi.mipush.sdk.MiPushMessage;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class IMOpenActivity extends AppCompatActivity {

    private Disposable mDisposable;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.hideStatusBar(this, true);
        try {
            String ext;

            if (TUIBuild.isBrandXiaoMi()) {
                // getSerializableExtra returns null when the extra is absent, so a missing message
                // throws here and lands in the catch block's plain home start.
                MiPushMessage miPushMessage = (MiPushMessage) getIntent().getSerializableExtra("key_message");
                ext = miPushMessage.getExtra().get("ext");
            } else {
                ext = getIntent().getStringExtra("ext");
            }

            WillLogger.d("腾讯IM", "点击通知：" + ext);
            IMPushBean imPushBean = WillJsonParseUtils.fromJson(ext, IMPushBean.class);
            // Both conditions are needed for the direct path; with no parsed bean or no running
            // HomeMainActivity the delayed branch is used.
            if (imPushBean != null && ActivityUtils.activityIsExit(HomeMainActivity.class)) {
                // Event code 9 is posted and other activities are finished before the chat is
                // started.
                GoFinishEventBus event = new GoFinishEventBus(9);
                EventBus.getDefault().post(event);
                ActivityUtils.finishOtherActivitiesExceptNewest("com.calvoria.home.HomeMainActivity");
                IMPushBean.EntityDTO entity = imPushBean.entity;
                IMChatActivity.startAct(this, entity.chatType, entity.sender);
                finish();
            } else {
                // The one-second timer result is observed on the main thread; the subscription is
                // kept so onDestroy can cancel it.
                mDisposable = Observable.timer(1000, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        WXToApp wxToApp = new WXToApp();
                                        // The push bean is wrapped in a WXToApp with type 999 and
                                        // handed to home as a JSON string.
                                        wxToApp.type = 999;
                                        wxToApp.imPushBean = imPushBean;
                                        HomeMainActivity.startAct(IMOpenActivity.this, WillJsonParseUtils.obj2Json(wxToApp));
                                        finish();
                                    }
                                });
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
            WillLogger.d("腾讯IM", "点击通知：" + e.getMessage());
            HomeMainActivity.startAct(this);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing stops a pending timer from starting home after this activity is gone.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Left empty so the back key cannot dismiss this routing screen.
     */
    @Override
    public void onBackPressed() {
    }
}
