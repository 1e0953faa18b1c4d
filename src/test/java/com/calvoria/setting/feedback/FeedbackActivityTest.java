/*
 * Types feedback into the real input fields, submits it, and reads the fields of the recorded
 * /index/feedback request. In one test the server accepts the call and the screen must finish. In
 * the other the server answers with a raw code 500 body and the loading dialog must close.
 */
package com.calvoria.setting.feedback;

import android.app.Activity;
import android.widget.EditText;

import com.calvoria.mine.Screen;
import com.calvoria.setting.R;
import com.calvoria.testing.TestApp;
import com.calvoria.zbase.data.StartFeedBackActivity;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Feedback: the text and contact go to the server and the screen closes once they are taken. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Test
    public void feedbackIsSent() throws Exception {
        TestApp.loggedIn();
        // Drops requests recorded earlier, so the lookup after submit sees this test's call.
        TestApp.REQUESTS.clear();
        TestApp.answer("/index/feedback", "{}");
        Activity feedback = Screen.route("com.calvoria.setting.feedback.FeedbackActivity", new StartFeedBackActivity(false));
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText(" The map froze at 5 km ");
        ((EditText) feedback.findViewById(R.id.et_contact_way)).setText("runner@example.com");
        Screen.pastDoubleTapGuard();
        feedback.findViewById(R.id.tv_submit).performClick();
        RecordedRequest sent = Screen.request("/index/feedback");
        // The text was typed with spaces around it but is sent without them, so the screen trims
        // the content before sending; the contact is sent as typed.
        assertEquals("The map froze at 5 km", Screen.field(sent, "content"));
        assertEquals("runner@example.com", Screen.field(sent, "contact"));
        // The screen finishes only after the answer is handled on the main looper, so the looper
        // runs until isFinishing is true, for 5 s at most.
        assertTrue(TestApp.idleUntil(feedback::isFinishing));
    }

    @Test
    public void aRefusedFeedbackEndsTheWait() throws Exception {
        TestApp.loggedIn();
        TestApp.REQUESTS.clear();
        // answerRaw sends the body as given, so the app gets code 500 inside the body with HTTP
        // status 200, not a 404.
        TestApp.answerRaw("/index/feedback", "{\"code\":500,\"msg\":\"busy\"}");
        Activity feedback = Screen.route("com.calvoria.setting.feedback.FeedbackActivity", new StartFeedBackActivity(false));
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("The map froze at 5 km");
        Screen.pastDoubleTapGuard();
        feedback.findViewById(R.id.tv_submit).performClick();
        // The request is looked up before the dialog check, so that check runs after the submit
        // has reached the server.
        Screen.request("/index/feedback");
        // LoadingDialogUtil is reached as one shared instance; the test passes once its dialog no
        // longer shows after the refusal.
        assertTrue(TestApp.idleUntil(() -> !LoadingDialogUtil.getInstance().isShowing()));
    }
}
