// Stand-in for skin-support: remembers the chosen skin and reports the switch to the listener. Views are
// not re-themed; the app's own EventChangeSkin handlers do that.
package skin.support;

import android.os.Handler;
import android.os.Looper;

public class SkinCompatManager {

    public interface SkinLoaderListener {
        void onStart();

        void onSuccess();

        void onFailed(String errMsg);
    }

    public static final int SKIN_LOADER_STRATEGY_NONE = -1;
    public static final int SKIN_LOADER_STRATEGY_ASSETS = 0;
    public static final int SKIN_LOADER_STRATEGY_BUILD_IN = 1;

    private static final SkinCompatManager INSTANCE = new SkinCompatManager();
    private String mSkinName = "";

    public static SkinCompatManager getInstance() {
        return INSTANCE;
    }

    public String getCurSkinName() {
        return mSkinName;
    }

    public void restoreDefaultTheme() {
        mSkinName = "";
    }

    /**
     * This stub ignores strategy and never calls onFailed; skin-support uses strategy to choose
     * where the skin loads from.
     */
    public void loadSkin(final String skinName, final SkinLoaderListener listener, int strategy) {
        if (listener != null) {
            listener.onStart();
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mSkinName = skinName;
                if (listener != null) {
                    listener.onSuccess();
                }
            }
        });
    }
}
