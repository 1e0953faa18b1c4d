/*
 * Drives the add-member screen at a fixed 360 by 640 dp size. A tap on add with empty fields shows
 * the name tip and sends nothing. A tap after typing a name and phone sends the check with that
 * phone. The copy button fills the clipboard. The check path is answered with success before the
 * screen opens.
 */
package com.calvoria.rungroup.rungroupmain.manage;

import android.view.View;
import android.widget.EditText;

import com.calvoria.rungroup.RunGroupFixture;
import com.calvoria.testing.TestApp;
import com.calvoria.will.R;
import com.calvoria.zbase.utils.CopyUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.calvoria.rungroup.RunGroupFixture.click;
import static com.calvoria.rungroup.RunGroupFixture.open;
import static com.calvoria.rungroup.RunGroupFixture.requests;
import static com.calvoria.rungroup.RunGroupFixture.sent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Adding a member by phone checks the typed name and phone with the server; copy puts the download link on the clipboard. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class AddMemberActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Before
    public void user() {
        RunGroupFixture.user();
    }

    @Test
    public void addChecksTheTypedPhoneAndCopyTakesTheLink() {
        TestApp.answer("/department/add_user_check", "{\"success\":true}");
        AddMemberActivity screen = open(AddMemberActivity.class, AddMemberActivity::startAction);
        click(screen.findViewById(R.id.add));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.nameTip).getVisibility());
        // A count of zero proves the empty form was stopped before any request reached the server.
        assertEquals(0, requests("/department/add_user_check"));
        ((EditText) screen.findViewById(R.id.name)).setText("Mia Chen");
        ((EditText) screen.findViewById(R.id.phone)).setText("13900007777");
        click(screen.findViewById(R.id.add));
        assertTrue(sent("/department/add_user_check").contains("&phone=13900007777&"));
        click(screen.findViewById(R.id.copy));
        // The copied text must carry the app package name as pkgname, so the link points at this
        // app.
        assertTrue(CopyUtils.getTextFromClipBoard(screen).contains("pkgname=com.calvoria.will"));
    }
}
