package com.dravanex.wrist.command;

import android.app.Application;
import android.os.Looper;

import com.dravanex.wrist.model.WristAlarm;
import com.dravanex.wrist.model.WristBleUser;
import com.dravanex.wrist.model.WristCmd;
import com.dravanex.wrist.utils.ConvertUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The band's command queue when the band's frames come late, early or not at all. */
@RunWith(RobolectricTestRunner.class)
public class WristReplyQueueTest {

    private final List<String> mWritten = new ArrayList<>();
    private WristCommandHandler mCommands;
    private WristDataReceiver mReceiver;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // The band takes every write; its frames are handed in by each test.
        mCommands = new WristCommandHandler(app, (data, uuid) -> {
            mWritten.add(ConvertUtils.bytesToHexStr(data));
            return true;
        });
        mReceiver = new WristDataReceiver(app, mCommands, new WristDataHandler(new WristBleUser()));
    }

    @Test
    public void aFrameDuringANoReplyCommandDoesNotLetItsTimerSkipTheNextCommand() {
        mCommands.getUser();
        mCommands.setAlarm(new WristAlarm());
        mCommands.getDevicePower();
        // The band sends its user frame; the alarm goes out and waits for the band's "03 06".
        mReceiver.handleResponse(new byte[]{0x02, 0x07, (byte) 175, 0x20, 0x03});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(Arrays.asList("02 07", "03 06 00 00 00 00 00"), mWritten);
    }

    @Test
    public void aMultiFrameReplyWhoseLastFrameIsLostTimesOut() {
        WristCmd cmd = new WristCmd();
        cmd.setUuid("00000af6-0000-1000-8000-00805f9b34fb");
        cmd.setCmd(new byte[]{0x0A, 0x01});
        cmd.setResponse(new byte[]{0x0A, 0x01});
        cmd.setLastResponse(new byte[]{0x0A, 0x02});
        mCommands.sendCmd(cmd);
        mCommands.getDevicePower();
        // The first frame of the reply comes; the closing "0A 02" never does.
        mReceiver.handleResponse(new byte[]{0x0A, 0x01, 0x05});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100));
        assertEquals(Arrays.asList("0A 01", "02 01"), mWritten);
    }
}
