/*
 * Checks that CommonTopBannerAdapter counts down on two lottery cards bound one after the other,
 * not just on the last one bound. lottery builds a HomeModuleListBean whose activity_info ends
 * three days and one hour from now. The test adds two of these, creates a holder for each
 * position's view type, binds both, runs pending main-looper work, and expects both day fields to
 * read 03.
 */
package com.calvoria.zbase.adapter;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.ActiveCommonListBean;
import com.calvoria.zbase.bean.HomeModuleListBean;
import com.zhpan.bannerview.BaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Cards of the home top banner. */
@RunWith(RobolectricTestRunner.class)
public class CommonTopBannerAdapterTest {

    private static HomeModuleListBean lottery(String title) {
        HomeModuleListBean item = new HomeModuleListBean();
        item.activity_info = new ActiveCommonListBean();
        item.activity_info.title = title;
        item.activity_info.status = 1;
        item.activity_info.start_status = 3;
        item.activity_info.group_pay_type = 3;
        // The draw is three days and an hour away.
        item.activity_info.end_time = (int) (System.currentTimeMillis() / 1000) + 3 * 86400 + 3600;
        return item;
    }

    @Test
    public void twoLotteryCardsBothCountDown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonTopBannerAdapter adapter = new CommonTopBannerAdapter(activity);
        // getData is filled directly, so positions 0 and 1 exist for getItemViewType without a
        // notify call.
        adapter.getData().addAll(Arrays.asList(lottery("First"), lottery("Second")));
        FrameLayout parent = new FrameLayout(activity);
        BaseViewHolder<HomeModuleListBean> first = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        BaseViewHolder<HomeModuleListBean> second = adapter.onCreateViewHolder(parent, adapter.getItemViewType(1));
        adapter.onBindViewHolder(first, 0);
        adapter.onBindViewHolder(second, 1);
        // idle runs work already posted to the main looper without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
        // 3 * 86400 + 3600 seconds is 3 days and 1 hour, so the whole days come to 3, shown with
        // two digits as 03; the extra hour keeps it from dropping to 02 while the test runs.
        assertEquals("03", ((TextView) first.findViewById(R.id.tvDay)).getText().toString());
        assertEquals("03", ((TextView) second.findViewById(R.id.tvDay)).getText().toString());
    }
}
