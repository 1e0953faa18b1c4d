/*
 * Checks that GMAdExpressHelper reports one result to its OnExpressAdListener when the loaded
 * TTFeedAd's mediation manager is not an express one, and again when the ad has no manager at all.
 * For each case the test makes a helper and uses reflection to replace its private mTTAdNative
 * with a loader that calls onFeedAdLoad at once with a single stub ad. It then resets
 * FastClickUtils.lastClickTime to 0 and calls requestExpress. Both helpers' listeners record into
 * one shared list, so the expected order ties success to the self-rendered manager and failed to
 * the null one.
 */
package com.calvoria.zbase.ad;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.calvoria.testing.TestApp;
import com.calvoria.zbase.singleclick.FastClickUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** A loaded feed ad that is not an express ad still tells the dialog whether it shows. */
@RunWith(RobolectricTestRunner.class)
public class GMAdExpressHelperTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Test
    public void aSelfRenderedAdOrOneWithoutManagerIsReported() throws Exception {
        TestApp.agreed();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> heard = new ArrayList<>();
        FrameLayout container = new FrameLayout(activity);
        // isExpress returns false, marking the ad as self-rendered; getShowEcpm gives null and
        // destroy does nothing.
        MediationNativeManager selfRendered = new MediationNativeManager() {
            public boolean isExpress() { return false; }
            public MediationAdEcpmInfo getShowEcpm() { return null; }
            public void destroy() { }
        };
        // Arrays.asList accepts the null entry, so the loop runs twice: first with selfRendered,
        // then with no manager.
        for (MediationNativeManager manager : Arrays.asList(selfRendered, null)) {
            GMAdExpressHelper helper = new GMAdExpressHelper(activity, container, "1", new GMAdExpressHelper.OnExpressAdListener() {
                public void showExpressAdFailed() { heard.add("failed"); }
                public void showExpressAdSuccess() { heard.add("success"); }
            });
            View adView = new View(activity);
            // render and setExpressRenderListener do nothing, so no render callback is ever
            // delivered; whatever the listener hears comes without one.
            TTFeedAd ad = new TTFeedAd() {
                public MediationNativeManager getMediationManager() { return manager; }
                public void setExpressRenderListener(MediationExpressRenderListener listener) { }
                public void render() { }
                public View getAdView() { return adView; }
                public void destroy() { }
            };
            // The loader is swapped after construction and before requestExpress, so loadFeedAd
            // answers synchronously inside the request.
            Field loader = GMAdExpressHelper.class.getDeclaredField("mTTAdNative");
            loader.setAccessible(true);
            loader.set(helper, new TTAdNative() {
                @Override
                public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
                    listener.onFeedAdLoad(Collections.singletonList(ad));
                }
            });
            Field last = FastClickUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            // setLong with a null target works because lastClickTime is static; it is set back to
            // 0 before each pass's request.
            last.setLong(null, 0);
            helper.requestExpress();
        }
        assertEquals(Arrays.asList("success", "failed"), heard);
    }
}
