// Stand-in for Tencent IM SDK (imsdk v2): the IM cloud without a server. Calls answer through their
// callbacks on the main thread: sends come back as sent, lists are empty, push is not available.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class V2TIMManager {
    private static final V2TIMManager sInstance = new V2TIMManager();
    private static final V2TIMMessageManager sMessageManager = new V2TIMMessageManager();
    private static final V2TIMConversationManager sConversationManager = new V2TIMConversationManager();
    private static final V2TIMGroupManager sGroupManager = new V2TIMGroupManager();
    private static final V2TIMOfflinePushManager sOfflinePushManager = new V2TIMOfflinePushManager();
    private static Handler sHandler;

    private final List<V2TIMSDKListener> mListeners = new ArrayList<>();
    private String mLoginUser;
    private V2TIMUserFullInfo mSelfInfo;

    public static V2TIMManager getInstance() {
        return sInstance;
    }

    public static V2TIMMessageManager getMessageManager() {
        return sMessageManager;
    }

    public static V2TIMConversationManager getConversationManager() {
        return sConversationManager;
    }

    public static V2TIMGroupManager getGroupManager() {
        return sGroupManager;
    }

    public static V2TIMOfflinePushManager getOfflinePushManager() {
        return sOfflinePushManager;
    }

    /** Runs a callback later on the main thread, as the SDK does. */
    static synchronized void post(Runnable r) {
        if (sHandler == null) {
            sHandler = new Handler(Looper.getMainLooper());
        }
        sHandler.post(r);
    }

    /** Null while nobody is logged in (no login happens without a server). */
    public String getLoginUser() {
        return mLoginUser;
    }

    public void logout(V2TIMCallback callback) {
        mLoginUser = null;
        post(callback::onSuccess);
    }

    public void addIMSDKListener(V2TIMSDKListener listener) {
        mListeners.add(listener);
    }

    public void removeIMSDKListener(V2TIMSDKListener listener) {
        mListeners.remove(listener);
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        mSelfInfo = info;
        post(() -> {
            callback.onSuccess();
            for (V2TIMSDKListener l : new ArrayList<>(mListeners)) {
                l.onSelfInfoUpdated(info);
            }
        });
    }

    /** Only the own profile, once set, is known. */
    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        List<V2TIMUserFullInfo> result = new ArrayList<>();
        if (mSelfInfo != null) {
            result.add(mSelfInfo);
        }
        post(() -> callback.onSuccess(result));
    }
}
