/*
 * Opens the edit screen for organization 3 with a logo URL, a person name, a background URL and a
 * description, then saves twice. The first save gets no reply. After the recorded requests are
 * cleared, the second /organization/updateBasicsInfo request must still carry the background URL
 * passed to startAct.
 */
package com.calvoria.rungroup.organization;

import com.calvoria.rungroup.RunGroupFixture;
import com.calvoria.testing.TestApp;
import com.calvoria.will.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.calvoria.rungroup.RunGroupFixture.click;
import static com.calvoria.rungroup.RunGroupFixture.open;
import static com.calvoria.rungroup.RunGroupFixture.sent;
import static org.junit.Assert.assertTrue;

/** Editing an organization's description sends its background once. */
@RunWith(RobolectricTestRunner.class)
public class EditOrgInfoActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Before
    public void user() {
        RunGroupFixture.user();
    }

    @Test
    public void aSaveAfterAFailedOneSendsTheBackgroundOnce() {
        EditOrgInfoActivity screen = open(EditOrgInfoActivity.class, host -> EditOrgInfoActivity.startAct(host, 3, "City League", "https://img.example/logo.png",
                "Ann", "https://img.example/bg.jpg", "Evening runs"));
        // the first save is not answered
        click(screen.findViewById(R.id.tvSave));
        // Waiting for the first save before clearing means the second sent call can only see the
        // retry.
        sent("/organization/updateBasicsInfo");
        TestApp.REQUESTS.clear();
        click(screen.findViewById(R.id.tvSave));
        String fields = sent("/organization/updateBasicsInfo");
        // backgroup_url is the field name the request uses, and the & padding requires the URL to
        // be the whole value.
        assertTrue(fields, fields.contains("&backgroup_url=https://img.example/bg.jpg&"));
    }
}
