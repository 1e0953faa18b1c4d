/*
 * Builds the medals and certificates screen with an intent that has no extras and checks that it
 * is already finishing after create. No server or user is set up for this check.
 */
package com.calvoria.rungroup.rungroupmain.main;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

/** The run group medals and certificates. */
@RunWith(RobolectricTestRunner.class)
public class RungroupAttainmentActivityTest {

    @Test
    public void closesWithoutACompany() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RungroupAttainmentActivity.class);
        assertTrue(Robolectric.buildActivity(RungroupAttainmentActivity.class, intent).create().get().isFinishing());
    }
}
