package com.calvoria.mine.awardrecord;

import android.app.Activity;

import com.calvoria.mine.R;
import com.calvoria.mine.Screen;
import com.calvoria.testing.TestApp;
import com.calvoria.zbase.data.StartAwardRecordActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Awards: the record's address entry opens the address list, whose add button opens the form. */
@RunWith(RobolectricTestRunner.class)
public class AwardRecordActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Test
    public void addressManagementOpensFromAwards() {
        TestApp.loggedIn();
        Activity awards = Screen.route(StartAwardRecordActivity.ACTION, new StartAwardRecordActivity());
        assertTrue(Screen.shows(awards, "获奖记录"));
        Screen.find(awards.getWindow().getDecorView(), "地址管理").performClick();
        Activity addresses = Screen.next();
        assertEquals(AddressListActivity.class, addresses.getClass());
        assertTrue(Screen.shows(addresses, "张三"));
        addresses.findViewById(R.id.add).performClick();
        Activity form = Screen.next();
        assertTrue(Screen.shows(form, "新增收货地址"));
    }
}
