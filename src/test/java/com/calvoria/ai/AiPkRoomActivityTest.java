/*
 * Runs a whole AI PK room against a JsonFileServer that answers from a temporary folder of JSON
 * files. Class setup writes each endpoint's answer, wrapped in the shared envelope, plus a
 * pk/connect file of newline-separated socket messages. It then stores the server's base address
 * in the will.server property. The single test creates a room from the PK screen and readies up.
 * It runs the room's AiRoomService by hand so the socket messages arrive, then idles through the
 * countdown and the one-minute PK to the result screen.
 */
package com.calvoria.ai;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.calvoria.ai.adapter.AIPkRoomPersonAdapter;
import com.calvoria.ai.service.AiRoomService;
import com.calvoria.ai.widget.AiPkCreateRoomDlg;
import com.calvoria.find.R;
import com.calvoria.run.RunTesting;
import com.calvoria.testing.TestApp;
import com.calvoria.zbase.data.StartAiPkModelActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.server.JsonFileServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An AI PK room hears its players from the server stand-in's socket, starts the PK and ends in its result. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.calvoria.zbase.utils", "com.calvoria.zbase.singleclick"})
public class AiPkRoomActivityTest {

    // The folder the server reads; set once in serve and written by answer and write.
    private static File sData;

    /** The server stand-in on a data folder of this test's answers; its socket side reads pk/connect. */
    @BeforeClass
    public static void serve() throws Exception {
        // A fresh temporary folder, so no files from earlier runs are served.
        sData = Files.createTempDirectory("pk").toFile();
        answer("ai/get_ai_detail", "{\"id\":8,\"title\":\"Jumping jacks\",\"module_type\":1,\"video_url\":\"http://127.0.0.1/v/jj.mp4\"}");
        answer("pk/pre_create_room", "{\"minute_list\":[1],\"user_count\":[2]}");
        // The room starts with one user, 7, and a top count of 2. Bo joining over the socket fills
        // it, which is why the result counts 2 players.
        answer("pk/create_room", "{\"room_num\":5,\"user_top_count\":2,\"sport_module_type\":8,\"minute\":1,"
                + "\"user_list\":[{\"user_id\":7,\"real_name\":\"Me\"}]}");
        answer("pk/prepare_room", "{}");
        // The training's upload at the end is answered with log_id 30.
        answer("ai/add_ai_sport_record", "{\"log_id\":30}");
        // What the room hears once connected: Bo comes in, then the PK starts.
        write("pk/connect", "{\"code\":200,\"data\":{\"msg_type\":1,\"body\":\"{\\\"user_id\\\":9,\\\"real_name\\\":\\\"Bo\\\"}\"}}\n"
                + "{\"code\":200,\"data\":{\"msg_type\":6,\"body\":\"{}\"}}\n");
        // Port 0 asks for any free port. The value start returns is stored in will.server for the
        // code that reads that property.
        System.setProperty("will.server", new JsonFileServer(sData, 0).start());
    }

    // Wraps data in the code 200 / msg ok envelope and saves it as the path plus .json. pk/connect
    // skips this and is written raw, one socket message per line.
    private static void answer(String path, String data) throws Exception {
        write(path + ".json", "{\"code\":200,\"msg\":\"ok\",\"data\":" + data + "}");
    }

    // Creates the parent folders first, since every path here has a subfolder such as pk or ai.
    // Files.write overwrites any file already at that path.
    private static void write(String path, String text) throws Exception {
        File file = new File(sData, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void roomHearsItsPlayersFromTheSocketAndThePkEndsInItsResult() {
        RunTesting.signedIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AiPkModelActivity pk = TestApp.open(AiPkModelActivity.class,
                new Intent("com.calvoria.ai.AiPkModelActivity").putExtra("data", new StartAiPkModelActivity(8)));
        assertTrue(RunTesting.until(() -> RunTesting.shows(pk.getWindow().getDecorView(), "Jumping jacksPK")));
        pk.findViewById(R.id.llCreateRoom).performClick();
        if (!TestApp.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AiPkCreateRoomDlg)) {
            pk.findViewById(R.id.llCreateRoom).performClick(); // the first tap came before the room options and fetched them
        }
        Dialog create = ShadowDialog.getLatestDialog();
        create.findViewById(R.id.tvCreate).performClick();
        AiPkRoomActivity room = TestApp.open(AiPkRoomActivity.class, TestApp.nextStarted());
        assertTrue(RunTesting.until(() -> RunTesting.shows(room.getWindow().getDecorView(), "Jumping jacksPK")));
        RunTesting.tap(room.getWindow().getDecorView(), "Ready"); // the room's button: each player's row has a tvReady too
        // The button's label changing to 取消准备 shows the ready step went through.
        assertTrue(RunTesting.until(() -> RunTesting.shows(room.getWindow().getDecorView(), "取消准备")));
        // The room starts its socket service, which Robolectric leaves to the test to run.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(AiRoomService.class.getName(), service.getComponent().getClassName());
        // create and startCommand(0, 1) run the service's onCreate and onStartCommand, which
        // Robolectric does not do on its own for a started service.
        ServiceController<AiRoomService> socket = Robolectric.buildService(AiRoomService.class, service).create().startCommand(0, 1);
        // Waits for the room's prompt that follows Bo joining through the msg_type 1 message.
        assertTrue(RunTesting.until(() -> RunTesting.shows(room.getWindow().getDecorView(), "选手已全部就位，请选手准备")));
        AIPkRoomPersonAdapter players = (AIPkRoomPersonAdapter) ((RecyclerView) room.findViewById(R.id.rvPersons)).getAdapter();
        // Index 1: Bo comes after user 7, who is at index 0 from the create_room answer.
        assertEquals("Bo", players.getItem(1).real_name);
        // The PK starts after its countdown and ends after its minute.
        RunTesting.idle(6000);
        Intent next = TestApp.nextStarted();
        assertEquals(AITrainingActivity.class.getName(), next.getComponent().getClassName());
        TestApp.open(AITrainingActivity.class, next);
        // 60000 ms is the room's one minute from create_room; after it the training starts the
        // result screen.
        RunTesting.idle(60000);
        AITrainCountActivity result = TestApp.open(AITrainCountActivity.class, TestApp.nextStarted());
        assertTrue(RunTesting.until(() -> result.findViewById(R.id.v_center).isShown()));
        // The result line names 2 players, the AI's title and first place.
        assertTrue(RunTesting.shows(result.getWindow().getDecorView(), "参加了2人Jumping jacksPK赛，获得了第 1 名"));
        // Destroys the service so its socket does not outlive the test.
        socket.destroy();
    }
}
