/*
 * Checks that editing a member still saves when a custom field is left blank. The custom fields
 * path returns one field with empty content and required 0. The member is built with user id 12,
 * and confirm must send the department change for that user.
 */
package com.calvoria.rungroup.rungroupmain.manage;

import com.calvoria.rungroup.RunGroupFixture;
import com.calvoria.testing.TestApp;
import com.calvoria.will.R;
import com.calvoria.zbase.bean.RunGroupUserBean;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.calvoria.rungroup.RunGroupFixture.COMPANY;
import static com.calvoria.rungroup.RunGroupFixture.click;
import static com.calvoria.rungroup.RunGroupFixture.open;
import static com.calvoria.rungroup.RunGroupFixture.sent;
import static com.calvoria.rungroup.RunGroupFixture.shows;
import static org.junit.Assert.assertTrue;

/** Editing a member of the run group and saving the change. */
@RunWith(RobolectricTestRunner.class)
public class EditMemberActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Before
    public void user() {
        RunGroupFixture.user();
    }

    @Test
    public void savesWithAnOptionalPhoneFieldLeftEmpty() {
        // required 0 marks the field optional. Its empty content is the blank value the save must
        // accept.
        TestApp.answer("/user/getCustom", "[{\"id\":4,\"title\":\"Backup phone\",\"content\":\"\",\"type\":8,\"status\":1,\"required\":0}]");
        TestApp.answer("/user/changeUserDepartment", "{}");
        RunGroupUserBean member = new RunGroupUserBean();
        member.userid = 12;
        member.realname = "李明";
        member.phone = "13800000000";
        EditMemberActivity screen = open(EditMemberActivity.class, host -> EditMemberActivity.startActionForResult(host, COMPANY, 0, member));
        // Waiting for the field label ensures the custom fields have loaded before confirm is
        // tapped. The save therefore runs with the blank field present.
        assertTrue(shows(screen, "Backup phone"));
        click(screen.findViewById(R.id.tvConfirm));
        assertTrue(sent("/user/changeUserDepartment").contains("&changeuserid=12&"));
    }
}
