/*
 * Drives GetMiniclubActivePresenter against the test server started once by TestApp.serve, with a
 * logged-in user, and records through an anonymous IGetMiniclubActiveView which of its four
 * callbacks run. The single test asks for all activities when the server has no answer for that
 * list, and expects the failure callback to run.
 */
package com.calvoria.zbase.miniclub;

import com.calvoria.testing.TestApp;
import com.calvoria.zbase.bean.MiniClubActiveListBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertTrue;

/** A club's activity lists as the presenter hands them to its screen. */
@RunWith(RobolectricTestRunner.class)
public class GetMiniclubActivePresenterTest {

    /**
     * JUnit runs this once before every test in the class, which is why it must be static.
     */
    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Test
    public void aFailedLoadOfAllActivitiesIsReported() {
        TestApp.loggedIn();
        // A one-element array lets the anonymous view, which can only capture effectively final
        // locals, raise a flag the test can read.
        final boolean[] failed = new boolean[1];
        GetMiniclubActivePresenter presenter = new GetMiniclubActivePresenter(new IGetMiniclubActiveView() {
            @Override
            public void setMiniCLubActive(List<MiniClubActiveListBean> result) {
            }

            @Override
            public void setMiniCLubActiveFailed() {
                failed[0] = true;
            }

            @Override
            public void setMiniCLubGroupActive(List<MiniClubActiveListBean> result) {
            }

            @Override
            public void setMiniCLubGroupActiveFailed() {
            }
        });
        // the server has no answer for the list
        presenter.getMiniClubAllActive(9, 2, 0, 0, 0);
        // The assertion holds only when TestApp.idleUntil returns true for the condition that the
        // failure callback has set the flag.
        assertTrue(TestApp.idleUntil(() -> failed[0]));
    }
}
