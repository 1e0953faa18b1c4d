package com.calvoria.zbase.im;

import android.view.View;

import com.calvoria.testing.TestApp;
import com.calvoria.zbase.R;
import com.calvoria.zbase.Screens;
import com.calvoria.zbase.bean.NewFriendFilterBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The partner filter's VIP sheet shows every tag and every sign at full height. */
@RunWith(RobolectricTestRunner.class)
public class FindFilterActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void vipFilterShowsAllItsRows() {
        TestApp.loggedIn();
        NewFriendFilterBean filter = new NewFriendFilterBean();
        filter.interests = "";
        FindFilterActivity.startActForResult(Screens.caller(), filter);
        FindFilterActivity find = TestApp.open(FindFilterActivity.class, TestApp.nextStarted());
        find.findViewById(R.id.tvVipFilter).performClick();
        ShadowLooper.idleMainLooper();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TestApp.assertAllRowsShow(dialog.findViewById(R.id.rvFirst), 3);
        TestApp.assertAllRowsShow(dialog.findViewById(R.id.rvSecond), 12);
    }
}
