/*
 * Checks that GMAdRewardVideoHelper's AdLifeListener grants the reward only when onRewardArrived
 * reports it as valid. The first call, with false, should produce only cachedRewardVideoState(2),
 * and the second, with true, only seeRewardVideoComplete.
 */
package com.calvoria.zbase.ad;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The rewarded video's reward follows what the network says about it. */
@RunWith(RobolectricTestRunner.class)
public class GMAdRewardVideoHelperTest {

    @Test
    public void aRewardTheNetworkCallsInvalidIsNotGranted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> heard = new ArrayList<>();
        GMAdRewardVideoHelper helper = new GMAdRewardVideoHelper(activity, "1", new GMAdRewardVideoHelper.OnRewardVideoListener() {
            @Override
            public void closeRewardVideo() {
                heard.add("close");
            }

            @Override
            public void seeRewardVideoComplete() {
                heard.add("reward");
            }

            @Override
            public void cachedRewardVideoState(int state) {
                heard.add("state " + state);
            }
        });
        // AdLifeListener is an inner class, so it is built with helper.new, and no ad is loaded.
        GMAdRewardVideoHelper.AdLifeListener life = helper.new AdLifeListener(activity);
        life.onRewardArrived(false, 0, null);
        life.onRewardArrived(true, 0, null);
        // Matching the exact list also shows that closeRewardVideo never fired and that each
        // callback fired once.
        assertEquals(Arrays.asList("state 2", "reward"), heard);
    }
}
