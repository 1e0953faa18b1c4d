/*
 * Runs a shell pipeline through ShellUtils.execCmd and checks its exit result and the full length
 * of its output; the timeout ends the test if reading stalls.
 */
package com.calvoria.zbase.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Shell commands run through sh. */
public class ShellUtilsTest {

    @Test(timeout = 20000)
    public void outputLargerThanThePipeBufferIsReturned() {
        ShellUtils.CommandResult result = ShellUtils.execCmd("yes 0123456789 | head -n 20000", false, true);
        assertEquals(0, result.result);
        // 20000 lines of 10 characters make 200000, so the newlines are not kept in successMsg.
        assertEquals(200000, result.successMsg.length());
    }
}
