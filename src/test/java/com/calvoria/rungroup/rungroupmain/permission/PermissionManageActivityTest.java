/*
 * Checks what the permission screen offers at each admin level. With the main-admin flag true, the
 * change-master entry opens step one. Step one shows the stored real name, and its count-down
 * button requests an SMS code for the stored phone. With the flag false, only the department
 * master entry is visible.
 */
package com.calvoria.rungroup.rungroupmain.permission;

import com.calvoria.will.R;
import com.calvoria.zbase.utils.SharedPreferencesUtil;

import static org.robolectric.Shadows.shadowOf;
import com.calvoria.rungroup.RunGroupFixture;
import com.calvoria.testing.TestApp;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.calvoria.rungroup.RunGroupFixture.COMPANY;
import static com.calvoria.rungroup.RunGroupFixture.open;
import static com.calvoria.rungroup.RunGroupFixture.sent;
import static com.calvoria.rungroup.RunGroupFixture.shows;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 5: a main admin goes from permissions to changing the master, which sends a code to their phone. */
@RunWith(RobolectricTestRunner.class)
public class PermissionManageActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Before
    public void user() {
        RunGroupFixture.user();
    }

    @Test
    public void changingTheMasterSendsACode() {
        // Step one takes the phone and real name from these preference keys, so both are stored
        // before any screen opens.
        SharedPreferencesUtil.getInstance().putString("KEY_PHONE", "13900001111");
        SharedPreferencesUtil.getInstance().putString("KEY_REAL_NAME", "Ana Ruiz");
        PermissionManageActivity screen = open(PermissionManageActivity.class, host -> PermissionManageActivity.startAct(host, COMPANY, true));
        RunGroupFixture.click(screen.findViewById(R.id.change_main_master));
        // Robolectric only records the started intent, so the test opens step one by hand.
        ChangeMasterStepOneActivity step = TestApp.open(ChangeMasterStepOneActivity.class, shadowOf(screen).getNextStartedActivity());
        assertTrue(shows(step, "Ana Ruiz"));
        RunGroupFixture.click(step.findViewById(R.id.btn_count_down));
        // The phone field is matched between ampersands, so only the exact stored number passes.
        assertTrue(sent("/send-sms-code").contains("&phone=13900001111&"));
    }

    @Test
    public void anAdminBelowTheMainOneOnlySetsDepartmentMasters() {
        PermissionManageActivity screen = open(PermissionManageActivity.class, host -> PermissionManageActivity.startAct(host, COMPANY, false));
        // isShown is false for a view that is gone, invisible or inside a hidden parent. These
        // asserts therefore hold however the entries are hidden.
        assertFalse(screen.findViewById(R.id.change_main_master).isShown());
        assertFalse(screen.findViewById(R.id.set_child_master).isShown());
        assertTrue(screen.findViewById(R.id.set_department_master).isShown());
    }
}
