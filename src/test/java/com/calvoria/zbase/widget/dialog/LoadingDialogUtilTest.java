/*
 * Calls the shared LoadingDialogUtil twice for one activity, keeping the first dialog recorded by
 * ShadowDialog, then dismisses once. Neither the first dialog nor the latest one may still be
 * showing.
 */
package com.calvoria.zbase.widget.dialog;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;

/** The shared loading dialog: two overlapping requests leave no dialog on screen once it is dismissed. */
@RunWith(RobolectricTestRunner.class)
public class LoadingDialogUtilTest {

    @Test
    public void dismissAfterTwoWaitingDialogsLeavesNoneShowing() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingDialogUtil.getInstance().showWaitingDialog(host, "");
        // Taking the latest dialog here captures the first one before the second call can replace
        // it as latest.
        Dialog first = ShadowDialog.getLatestDialog();
        LoadingDialogUtil.getInstance().showWaitingDialog(host, "");
        LoadingDialogUtil.getInstance().dismiss();
        assertFalse(first.isShowing());
        // The latest dialog is the one from the second call, so a single dismiss must close both.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
