/*
 * Walks the address screens reached from the award record. The address entry on the award screen
 * starts the address list, and the list's add button starts the form in add mode. The second test
 * opens the list directly, edits the address shown, cancels the delete confirmation and saves. The
 * form's result code and intent are then handed to the list by hand. After that the list's top
 * view must still be visible and the address must still show.
 */
package com.calvoria.mine.awardrecord;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.calvoria.mine.R;
import com.calvoria.mine.Screen;
import com.calvoria.testing.TestApp;
import com.calvoria.zbase.data.StartAddressListActivity;
import com.calvoria.zbase.data.StartAwardRecordActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Awards: the record's address entry opens the address list, whose add button opens the form; an
 * address whose delete was cancelled is kept when its form is saved.
 */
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
        // find walks the visible views and returns the first TextView whose text is exactly 地址管理.
        Screen.find(awards.getWindow().getDecorView(), "地址管理").performClick();
        Activity addresses = Screen.next();
        assertEquals(AddressListActivity.class, addresses.getClass());
        assertTrue(Screen.shows(addresses, "张三"));
        addresses.findViewById(R.id.add).performClick();
        Activity form = Screen.next();
        assertTrue(Screen.shows(form, "新增收货地址"));
    }

    @Test
    public void cancelledDeleteThenSaveKeepsTheAddress() {
        TestApp.loggedIn();
        Activity addresses = Screen.route(StartAddressListActivity.ACTION, new StartAddressListActivity(1));
        assertTrue(Screen.shows(addresses, "张三"));
        addresses.findViewById(R.id.edit).performClick();
        Activity form = Screen.next();
        assertTrue(Screen.shows(form, "编辑收货地址"));
        form.findViewById(R.id.delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The exit button of the confirmation cancels the delete, so the address is not removed.
        confirm.findViewById(R.id.exit).performClick();
        form.findViewById(R.id.save).performClick();
        assertTrue(form.isFinishing());
        // Hands the form's result back to the list by hand, using the form's own intent as the
        // request intent.
        shadowOf(addresses).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        assertEquals(View.VISIBLE, addresses.findViewById(R.id.top).getVisibility());
        assertTrue(Screen.shows(addresses, "张三"));
    }
}
