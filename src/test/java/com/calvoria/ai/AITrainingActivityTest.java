package com.calvoria.ai;

import android.Manifest;
import android.content.Intent;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.calvoria.ai.widget.AIStartFrameBox;
import com.calvoria.ai.widget.RandomLayout;
import com.calvoria.find.R;
import com.calvoria.run.RunTesting;
import com.calvoria.testing.TestApp;
import com.calvoria.zbase.data.StartAITrainIntroActivity;
import com.google.mlkit.vision.pose.Pose;
import com.google.mlkit.vision.pose.PoseDetection;
import com.google.mlkit.vision.pose.PoseLandmark;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** AI training: the poses the detector reports score a pose module and hit a target module's targets. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.calvoria.zbase.utils", "com.calvoria.zbase.singleclick"})
public class AITrainingActivityTest {

    // A standing body: the 33 points of the body model; x, y of the left side (the right is mirrored).
    private static final int[][] BODY = {{180, 100}, {170, 90}, {190, 90}, {175, 90}, {185, 90}, {165, 90}, {195, 90},
            {160, 95}, {200, 95}, {175, 110}, {185, 110}, {150, 150}, {210, 150}, {130, 200}, {230, 200},
            {140, 250}, {220, 250}, {138, 260}, {222, 260}, {136, 262}, {224, 262}, {139, 258}, {221, 258},
            {160, 300}, {200, 300}, {150, 380}, {210, 380}, {145, 460}, {215, 460}, {140, 470}, {220, 470},
            {160, 475}, {200, 475}};

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    /** Opens the intro of the module, starts and returns the training screen. */
    private static AITrainingActivity train(String detail) {
        RunTesting.signedIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        TestApp.answer("/ai/add_ai_sport_record", "{\"log_id\":30}");
        TestApp.answer("/ai/get_ai_detail", detail);
        AITrainIntroActivity intro = TestApp.open(AITrainIntroActivity.class, new Intent("com.calvoria.ai.AITrainIntroActivity")
                .putExtra("data", new StartAITrainIntroActivity(8, 3, 0)));
        assertTrue(RunTesting.until(() -> RunTesting.shows(intro.getWindow().getDecorView(), "Moves")));
        // A tap before a pose module's reference poses have come only asks for them again.
        Intent next = null;
        for (int tap = 0; tap < 3 && next == null; tap++) {
            RunTesting.idle(1000);
            intro.findViewById(R.id.tv_start).performClick();
            next = TestApp.nextStarted();
        }
        assertNotNull(next);
        assertEquals(AITrainingActivity.class.getName(), next.getComponent().getClassName());
        return TestApp.open(AITrainingActivity.class, next);
    }

    /** A body in full view, each point moved by dx, dy. */
    private static Pose body(float dx, float dy) {
        List<PoseLandmark> points = new ArrayList<>();
        for (int i = 0; i < BODY.length; i++) {
            points.add(new PoseLandmark(i, new PointF(BODY[i][0] + dx, BODY[i][1] + dy), 0.9f));
        }
        return new Pose(points);
    }

    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Finishes the training after its first second and returns the form the result sends. */
    private static String sent(AITrainingActivity training) throws Exception {
        RunTesting.idle(1000);
        training.onBackPressed();
        Intent result = TestApp.nextStarted();
        TestApp.REQUESTS.clear();
        TestApp.open(AITrainCountActivity.class, result);
        String form = RunTesting.form("/ai/add_ai_sport_record");
        return form == null ? null : URLDecoder.decode(form, "UTF-8");
    }

    @After
    public void runFrames() {
        ShadowChoreographer.setPaused(false);
    }

    @Test
    public void handsOnTheTargetCountAHit() throws Exception {
        // Targets come one after another, each animating: frames run only as the test's clock goes on.
        ShadowChoreographer.setPaused(true);
        AITrainingActivity training = train("{\"id\":8,\"title\":\"Moves\",\"module_type\":7,\"video_url\":\"http://127.0.0.1/v/m.mp4\",\"detail_logo\":\"http://127.0.0.1/i/m.png\"}");
        View screen = training.getWindow().getDecorView();
        RandomLayout<?> targets = find(screen, RandomLayout.class);
        assertTrue(RunTesting.until(() -> targets.getChildCount() == 1));
        View target = targets.getChildAt(0);
        // The frame is the screen's size and mirrored, as a front camera's: both wrists go to the target's middle.
        float x = targets.getWidth() - (target.getX() + target.getMeasuredWidth() / 2f);
        float y = target.getY() + target.getMeasuredHeight() / 2f;
        PoseDetection.hand(body(x - BODY[PoseLandmark.LEFT_WRIST][0], y - BODY[PoseLandmark.LEFT_WRIST][1]));
        assertTrue(RunTesting.until(() -> find(screen, AIStartFrameBox.class).isShown()));
        assertTrue(RunTesting.until(() -> RunTesting.shows(screen, "1")));
        String form = sent(training);
        assertNotNull(form);
        assertTrue(form, form.contains("number=1") && form.contains("module_type=7"));
    }

    /** Opens a pose module whose one reference pose is BODY's standing body. */
    private static AITrainingActivity trainPose() {
        // The reference pose: shoulder, elbow, wrist, hip, knee and ankle of each side, as the intro fetches it.
        StringBuilder pose = new StringBuilder();
        int[] points = {11, 12, 13, 14, 15, 16, 23, 24, 25, 26, 27, 28};
        for (int point : points) {
            pose.append(pose.length() == 0 ? "" : ",").append("{\"x\":").append(BODY[point][0]).append(",\"y\":").append(BODY[point][1]).append("}");
        }
        String img = System.getProperty("will.server") + "i/p1.png";
        TestApp.answer("/ai/get_coordinate", "[{\"name\":\"Arms up\",\"img\":\"" + img + "\",\"pose\":[" + pose + "]}]");
        TestApp.answerRaw("/i/p1.png", "png");
        return train("{\"id\":8,\"title\":\"Moves\",\"module_type\":19,\"video_url\":\"http://127.0.0.1/v/m.mp4\",\"detail_logo\":\"http://127.0.0.1/i/m.png\"}");
    }

    @Test
    public void aPoseLikeTheOneOnShowScoresFull() throws Exception {
        AITrainingActivity training = trainPose();
        View screen = training.getWindow().getDecorView();
        PoseDetection.hand(body(0, 0));
        assertTrue(RunTesting.until(() -> RunTesting.shows(screen, "100分")));
        String form = sent(training);
        assertNotNull(form);
        assertTrue(form, form.contains("score=100") && form.contains("\"score\":100"));
    }

    @Test
    public void aPoseIsScoredOnceASecond() throws Exception {
        AITrainingActivity training = trainPose();
        // Just after a tick of the one-second clock, the body shows in two frames of the same second.
        RunTesting.idle(1010 - SystemClock.uptimeMillis() % 1000);
        PoseDetection.hand(body(0, 0));
        RunTesting.idle(150);
        PoseDetection.hand(body(0, 0));
        RunTesting.idle(150);
        String form = sent(training);
        assertNotNull(form);
        assertEquals(form, 1, form.split("\"score\":", -1).length - 1);
    }
}
