/*
 * Checks that a flash-sale row keeps counting down when the same bean is bound a second time. The
 * first bind starts the countdown, Robolectric's main looper is then moved on ten minutes, and the
 * rebound row must show 50 minutes left rather than a fresh hour.
 */
package com.calvoria.zbase.widget.homeviews.adapter;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.NewShopThemeBean;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The shop's theme list: a flash sale's countdown. */
@RunWith(RobolectricTestRunner.class)
public class ShopThemeListAdapterTest {

    @Test
    @SuppressWarnings("unchecked")
    public void aFlashSaleBoundAgainLaterCountsOnFromWhereItWas() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ShopThemeListAdapter adapter = new ShopThemeListAdapter(host, 1080);
        // end_time − now_time = 1578812399 − 1578808799 = 3600 s. A countdown restarted on the
        // second bind would show the full hour again, while one carried on from the first bind
        // leaves 60 − 10 = 50 minutes.
        NewShopThemeBean sale = new Gson().fromJson("{\"type\":3,\"title\":\"Flash sale\",\"now_time\":1578808799,"
                + "\"end_time\":1578812399,\"goods\":{\"data\":[]}}", NewShopThemeBean.class);
        BaseViewHolder<NewShopThemeBean> row = adapter.OnCreateViewHolder(new FrameLayout(host), 0);
        row.setData(sale);
        // Ten minutes on, the row is bound again, as when it comes back on screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        row.setData(sale);
        // idle() runs whatever the rebinding queued on the main looper, so the texts are read
        // after any update it posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("00", ((TextView) row.itemView.findViewById(R.id.tvHonor)).getText().toString());
        assertEquals("50", ((TextView) row.itemView.findViewById(R.id.tvMinute)).getText().toString());
    }
}
