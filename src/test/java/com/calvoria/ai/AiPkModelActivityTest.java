/*
 * Drives the AI PK screen through Robolectric against the test app's answering server. The helper
 * pk signs in, grants the camera, answers the AI detail and opens the screen, then waits until the
 * title shows. Tests tap the fast match, records or create room entry and open whatever activity
 * TestApp.nextStarted reports. They feed socket messages in as sendToUiMessage broadcasts.
 * TestApp.REQUESTS is cleared just before the step whose request a test checks, so the form looked
 * up afterwards comes from that step.
 */
package com.calvoria.ai;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;

import com.calvoria.find.R;
import com.calvoria.run.RunTesting;
import com.calvoria.ai.widget.AiPkCreateRoomDlg;
import com.calvoria.testing.TestApp;
import com.calvoria.zbase.data.StartAiPkModelActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** AI PK: a fast match against another user, found over the room socket, and the PK records. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.calvoria.zbase.utils", "com.calvoria.zbase.singleclick"})
public class AiPkModelActivityTest {

    // Starts the test app's server once for the whole class; each test then registers its own
    // answers with TestApp.answer before opening a screen.
    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    // Returns only after the title shows. The detail answer has id 8, matching the
    // StartAiPkModelActivity(8) extra the screen is opened with.
    private static AiPkModelActivity pk() {
        RunTesting.signedIn();
        // Granted before the screen opens, so the screen starts with the camera already allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        TestApp.answer("/ai/get_ai_detail", "{\"id\":8,\"title\":\"Jumping jacks\",\"module_type\":1,\"video_url\":\"http://127.0.0.1/v/jj.mp4\",\"detail_logo\":\"http://127.0.0.1/i/jj.png\"}");
        AiPkModelActivity pk = TestApp.open(AiPkModelActivity.class,
                new Intent("com.calvoria.ai.AiPkModelActivity").putExtra("data", new StartAiPkModelActivity(8)));
        // The fast match and records wait for the AI detail, whose title the screen shows.
        assertTrue(RunTesting.until(() -> RunTesting.shows(pk.getWindow().getDecorView(), "Jumping jacksPK")));
        return pk;
    }

    // Sends the text under an extra of the same name as the action. Tests send either the plain
    // "connected" or a JSON envelope with code and data.msg_type whose body is itself a JSON
    // string, hence the double escaping.
    private static void socket(String message) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("sendToUiMessage")
                .putExtra("sendToUiMessage", message));
    }

    @Test
    public void fastMatchFindsAnOpponentOverTheSocket() throws Exception {
        // Answered with an empty object: the test only checks this request's form, and the
        // opponent arrives over the socket instead.
        TestApp.answer("/pk/room_match_user", "{}");
        pk().findViewById(R.id.llFastMatch).performClick();
        Intent next = TestApp.nextStarted();
        assertEquals("com.calvoria.ai.AiPkFastMatchActivity", next.getAction());
        AiPkFastMatchActivity match = TestApp.open(AiPkFastMatchActivity.class, next);
        // the socket starts once the screen has the AI detail
        assertTrue(RunTesting.until(() -> RunTesting.shows(match.getWindow().getDecorView(), "Jumping jacksPK")));
        // Cleared after the detail has loaded, so the room_match_user form found next can only
        // have followed the connected message.
        TestApp.REQUESTS.clear();
        socket("connected");
        String form = RunTesting.form("/pk/room_match_user");
        assertNotNull(form);
        // ai_id=8 ties the match request to the AI that pk() opened.
        assertTrue(form, form.contains("ai_id=8"));
        // A msg_type 12 body naming room 5 and two users, 7 and 9; the match screen must come to
        // show Bo, user 9.
        socket("{\"code\":200,\"data\":{\"msg_type\":12,\"body\":\"{\\\"room_num\\\":5,\\\"user_list\\\":["
                + "{\\\"user_id\\\":7,\\\"real_name\\\":\\\"Me\\\"},{\\\"user_id\\\":9,\\\"real_name\\\":\\\"Bo\\\",\\\"pk_count\\\":4}]}\"}}");
        assertTrue(RunTesting.until(() -> RunTesting.shows(match.getWindow().getDecorView(), "Bo")));
    }

    @Test
    public void theFallbackOpponentAfterARealMatchIsLeft() throws Exception {
        TestApp.answer("/pk/room_match_user", "{}");
        // match_room answers with a second opponent, Cy. This lets the test tell whether a late
        // fallback answer replaces Bo.
        TestApp.answer("/pk/match_room", "{\"opponent_name\":\"Cy\",\"opponent_user_id\":11,\"group_num\":6}");
        pk().findViewById(R.id.llFastMatch).performClick();
        AiPkFastMatchActivity match = TestApp.open(AiPkFastMatchActivity.class, TestApp.nextStarted());
        assertTrue(RunTesting.until(() -> RunTesting.shows(match.getWindow().getDecorView(), "Jumping jacksPK")));
        socket("connected");
        socket("{\"code\":200,\"data\":{\"msg_type\":12,\"body\":\"{\\\"room_num\\\":5,\\\"user_list\\\":["
                + "{\\\"user_id\\\":7,\\\"real_name\\\":\\\"Me\\\"},{\\\"user_id\\\":9,\\\"real_name\\\":\\\"Bo\\\"}]}\"}}");
        assertTrue(RunTesting.until(() -> RunTesting.shows(match.getWindow().getDecorView(), "Bo")));
        // The socket closes after the three-second fallback request that crossed the real match.
        TestApp.REQUESTS.clear();
        // Ending the socket with disconnectType2 must still send the match_room request, which the
        // next line checks.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("socketOut").putExtra("socketOut", "disconnectType2"));
        assertNotNull(RunTesting.form("/pk/match_room"));
        // After TestApp.quiet, 500 ms of idle time gives the Cy answer a chance to be handled
        // before the screen is checked for Bo and not Cy.
        TestApp.quiet();
        RunTesting.idle(500);
        assertTrue(RunTesting.shows(match.getWindow().getDecorView(), "Bo"));
        assertFalse(RunTesting.shows(match.getWindow().getDecorView(), "Cy"));
    }

    @Test
    public void recordsShowTheUsersTotals() {
        // Ann and the pk_count of 12 are what the records screen must show; the empty data list
        // gives it no record rows.
        TestApp.answer("/pk/my_pk_list", "{\"user_name\":\"Ann\",\"pk_count\":12,\"one_count\":5,\"data\":[]}");
        pk().findViewById(R.id.llMyRecord).performClick();
        AiPkMyRecordActivity records = TestApp.open(AiPkMyRecordActivity.class, TestApp.nextStarted());
        assertTrue(RunTesting.until(() -> RunTesting.shows(records.getWindow().getDecorView(), "Ann")
                && RunTesting.shows(records.getWindow().getDecorView(), "12")));
    }

    /** Taps create room until its dialog comes (a tap before the room options only fetches them). */
    private static Dialog createRoom(AiPkModelActivity pk) {
        pk.findViewById(R.id.llCreateRoom).performClick();
        // idleUntil returns false when no AiPkCreateRoomDlg has appeared, and only then is the
        // entry tapped a second time.
        if (!TestApp.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AiPkCreateRoomDlg)) {
            pk.findViewById(R.id.llCreateRoom).performClick();
        }
        // Fails the test if even the second tap gives no dialog; otherwise the latest dialog
        // Robolectric recorded is the create-room one.
        assertTrue(TestApp.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AiPkCreateRoomDlg));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aVideoAisRoomTargetsNameTheAi() {
        RunTesting.signedIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Unlike pk()'s answer, this detail has no detail_logo.
        TestApp.answer("/ai/get_ai_detail", "{\"id\":8,\"title\":\"Jumping jacks\",\"module_type\":1,\"video_url\":\"http://127.0.0.1/v/jj.mp4\"}");
        // One minute option and one user count, so the dialog shows a single option, 1分钟 followed
        // by the AI's title.
        TestApp.answer("/pk/pre_create_room", "{\"minute_list\":[1],\"user_count\":[2]}");
        // A shared link to a video AI's PK: the screen loads nothing before a tap.
        AiPkModelActivity pk = TestApp.open(AiPkModelActivity.class, new Intent("com.calvoria.ai.AiPkModelActivity")
                .putExtra("data", new StartAiPkModelActivity(8, 0, false, true)));
        // The screen was never waited on here, so createRoom's second tap is what usually opens
        // the dialog.
        Dialog create = createRoom(pk);
        // The option label carries the title, so the dialog got the AI detail even though the
        // screen loaded nothing up front.
        assertTrue(RunTesting.until(() -> RunTesting.shows(create.getWindow().getDecorView(), "1分钟Jumping jacks")));
    }

    @Test
    public void confirmingTheRoomsOwnTimeAsksForNoChange() throws Exception {
        // Two minute options, 1 and 3. create_room answers with minute 3, the value the change
        // dialog later marks.
        TestApp.answer("/pk/pre_create_room", "{\"minute_list\":[1,3],\"user_count\":[2]}");
        TestApp.answer("/pk/create_room", "{\"room_num\":5,\"user_top_count\":2,\"sport_module_type\":8,\"minute\":3,"
                + "\"user_list\":[{\"user_id\":7,\"real_name\":\"Me\"}]}");
        TestApp.answer("/pk/room_change_minute", "{}");
        Dialog create = createRoom(pk());
        assertTrue(RunTesting.until(() -> RunTesting.shows(create.getWindow().getDecorView(), "3分钟Jumping jacks")));
        // Picks the 3-minute option before tvCreate creates the room.
        RunTesting.tap(create.getWindow().getDecorView(), "3分钟Jumping jacks");
        create.findViewById(R.id.tvCreate).performClick();
        AiPkRoomActivity room = TestApp.open(AiPkRoomActivity.class, TestApp.nextStarted());
        room.findViewById(R.id.ivChange).performClick();
        // The latest dialog after ivChange is the room's minute-change dialog.
        Dialog change = ShadowDialog.getLatestDialog();
        // The dialog marks the room's 3 minutes; confirming them leaves the room as it is.
        TestApp.REQUESTS.clear();
        change.findViewById(R.id.tvChange).performClick();
        // A null form means no room_change_minute request was sent after the clear.
        assertNull(RunTesting.form("/pk/room_change_minute"));
    }
}
