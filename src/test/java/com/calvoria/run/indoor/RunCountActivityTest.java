package com.calvoria.run.indoor;

import android.content.Intent;

import com.calvoria.run.RunTesting;
import com.calvoria.testing.TestApp;
import com.calvoria.zbase.bean.SportRecordDataBean;
import com.calvoria.zbase.data.StartRunCountActivity;
import com.calvoria.zbase.db.DatabaseManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The result of an indoor run: it uploads the run, and keeps it on the phone when the upload fails. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.calvoria.zbase.utils", "com.calvoria.zbase.singleclick"})
public class RunCountActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Test
    public void aRunWhoseUploadFailsAfterTheUserLeftIsKeptOnThePhone() throws Exception {
        RunTesting.signedIn();
        long end = System.currentTimeMillis();
        // As a finished indoor run opens its result, which uploads at once (fromType 2).
        StartRunCountActivity run = new StartRunCountActivity(2, 1002, 300, 70.0, 5.0, 2, end, end - 300000, 1310,
                "", 0, 0, 0, null, new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), 0, 0, "");
        ActivityController<RunCountActivity> screen = Robolectric.buildActivity(RunCountActivity.class,
                new Intent("com.calvoria.run.indoor.RunCountActivity").putExtra("data", run)).create().start().resume();
        // The user leaves before the answer, which is a failure (the server has no answer: 404).
        screen.get().onBackPressed();
        screen.pause().stop().destroy();
        assertNotNull(RunTesting.form("/sport/addSportRecord"));
        TestApp.quiet();
        RunTesting.idle(1000);
        List<SportRecordDataBean> kept = DatabaseManager.getInstance().getSportRecordDataDao().getRunningDataFromLocal();
        assertEquals(1, kept.size());
        assertEquals(1002, kept.get(0).movement_distance);
    }
}
