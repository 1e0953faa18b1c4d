package com.calvoria.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calvoria.active.ActiveHomeFragment;
import com.calvoria.home.train.main.MainHomeFragment;
import com.calvoria.mine.main.MineFragment;
import com.calvoria.rungroup.rungroupmain.tab.RunGroupTabFragment;
import com.calvoria.testing.TestApp;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.GoFinishEventBus;
import com.calvoria.zbase.bean.GoToIndexEventBus;
import com.calvoria.zbase.bean.eventbus.ChangeToActiveTabEvent;
import com.calvoria.zbase.bean.eventbus.ChangeToRunGroupTabEvent;
import com.calvoria.zbase.utils.SharedPreferencesUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Home after login: the main tabs, switched by a tap and by the events other screens post. */
@RunWith(RobolectricTestRunner.class)
public class HomeMainActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    private static HomeMainActivity open() {
        return Views.home("[{\"id\":1,\"title\":\"Today\",\"x_type\":1},{\"id\":2,\"title\":\"Run\",\"x_type\":4}]");
    }

    private static boolean shown(HomeMainActivity home, Class<? extends Fragment> type) {
        Fragment fragment = home.getSupportFragmentManager().findFragmentByTag(type.getName());
        return fragment != null && fragment.isAdded() && !fragment.isHidden();
    }

    @Test
    public void homeShowsItsTabsAndSwitches() {
        HomeMainActivity home = open();
        ViewGroup tabs = home.findViewById(R.id.ll_home_tabs);
        assertEquals(6, tabs.getChildCount());
        assertTrue(shown(home, MainHomeFragment.class));
        assertNotNull(Views.shows(home, "Run"));
        tabs.getChildAt(5).performClick();
        assertTrue(TestApp.idleUntil(() -> shown(home, MineFragment.class) && !shown(home, MainHomeFragment.class)));
        EventBus.getDefault().post(new ChangeToRunGroupTabEvent());
        assertTrue(TestApp.idleUntil(() -> shown(home, RunGroupTabFragment.class)));
        EventBus.getDefault().post(new ChangeToActiveTabEvent(0));
        assertTrue(TestApp.idleUntil(() -> shown(home, ActiveHomeFragment.class)));
        EventBus.getDefault().post(new GoToIndexEventBus(0));
        assertTrue(TestApp.idleUntil(() -> shown(home, MainHomeFragment.class) && !shown(home, ActiveHomeFragment.class)));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theHomeTabShowsItsChannelsOnAPhoneAndATitleTapOpensOne() {
        TestApp.answer("/sport/todaySport", "{\"huwai\":{\"value\":5230,\"duration\":1800,\"calories\":150}}");
        HomeMainActivity home = open();
        TextView run = Views.seen(home, "Run");
        assertNotNull(run);
        Views.tap(home, run);
        assertNotNull(Views.seen(home, "5.23"));
    }

    @Test
    public void aChannelCodeGoesBackToTheHomeTabAndThatChannel() {
        HomeMainActivity home = open();
        ((ViewGroup) home.findViewById(R.id.ll_home_tabs)).getChildAt(5).performClick();
        TestApp.idleUntil(() -> shown(home, MineFragment.class));
        EventBus.getDefault().post(new GoFinishEventBus(4));
        MainHomeFragment main = (MainHomeFragment) home.getSupportFragmentManager().findFragmentByTag(MainHomeFragment.class.getName());
        assertTrue(TestApp.idleUntil(() -> shown(home, MainHomeFragment.class) && main.getParentViewPager().getCurrentItem() == 1));
    }

    @Test
    public void runGroupLoginOpensOnTheRunGroupTabWithTheSavedTabConfig() {
        BaseApplication.instance().setOpenRunGroupTab(true);
        SharedPreferencesUtil.getInstance().putString("COMMON_TABS",
                "[{\"title\":\"Go\",\"normalColor\":\"#112233\",\"selectedColor\":\"#445566\",\"is_open\":1},"
                        + "{\"title\":\"Clubs\",\"is_open\":0}]");
        HomeMainActivity home = open();
        BaseApplication.instance().setOpenRunGroupTab(false);
        assertTrue(shown(home, RunGroupTabFragment.class));
        ViewGroup tabs = home.findViewById(R.id.ll_home_tabs);
        TextView first = (TextView) tabs.getChildAt(0);
        assertEquals("Go", first.getText().toString());
        assertEquals(0xFF112233, first.getCurrentTextColor());
        assertEquals(View.GONE, tabs.getChildAt(1).getVisibility());
    }
}
