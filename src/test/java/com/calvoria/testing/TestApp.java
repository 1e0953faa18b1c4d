package com.calvoria.testing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.utils.SharedPreferencesUtil;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test help: one MockWebServer for the JVM, which the app's will.server setting points at; each path
 * answers with the JSON a test gave it (404 otherwise) and each request is kept for checks.
 */
public final class TestApp {

    private static final Map<String, String> ANSWERS = new ConcurrentHashMap<>();
    public static final BlockingQueue<RecordedRequest> REQUESTS = new LinkedBlockingQueue<>();
    private static final AtomicInteger ANSWERING = new AtomicInteger();
    private static MockWebServer sServer;

    private TestApp() {
    }

    /** Starts the server once and points the app at it; call it from @BeforeClass. */
    public static synchronized void serve() throws Exception {
        ANSWERS.clear();
        REQUESTS.clear();
        if (sServer == null) {
            sServer = new MockWebServer();
            sServer.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    ANSWERING.incrementAndGet();
                    try {
                        REQUESTS.add(request);
                        String body = ANSWERS.get(request.getRequestUrl().encodedPath());
                        return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body);
                    } finally {
                        ANSWERING.decrementAndGet();
                    }
                }
            });
            sServer.start();
        }
        // Each Robolectric sandbox has its own copy of this class, so the address is set every time.
        System.setProperty("will.server", sServer.url("/").toString());
    }

    /**
     * Waits until no request of the app is being answered or sent and no RxJava or OkHttp thread is still running
     * (one that has its answer posts it to the main looper before it parks), so that every answer is on the main
     * looper; 20 s at most. After a test (see TestMainApplication) they reach this test's looper and not the next's.
     */
    public static void quiet() {
        OkHttpClient client = (OkHttpClient) BaseApplication.instance().getApiRetrofit().callFactory();
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end
                && (ANSWERING.get() > 0 || client.dispatcher().runningCallsCount() > 0 || workerRunning())) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private static boolean workerRunning() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            String name = thread.getName();
            if ((name.startsWith("Rx") || name.startsWith("OkHttp")) && thread.getState() == Thread.State.RUNNABLE) {
                return true;
            }
        }
        return false;
    }

    /** The server answers path (e.g. "/login/sms_login") with {"code":200,"msg":"ok","data":data}. */
    public static void answer(String path, String data) {
        ANSWERS.put(path, "{\"code\":200,\"msg\":\"ok\",\"data\":" + data + "}");
    }

    public static void answerRaw(String path, String json) {
        ANSWERS.put(path, json);
    }

    /** Requests carry a device id, which the app sets once the user has agreed to its privacy terms. */
    public static void agreed() {
        BaseApplication.instance().setIMEI("device-1");
        SharedPreferencesUtil.getInstance().putBoolean("PRIVACY_TIP", true);
    }

    /** A user who has agreed and logged in before. */
    public static void loggedIn() {
        agreed();
        SharedPreferencesUtil.getInstance().putString("KEY_LOGINKEY", "key-1");
        SharedPreferencesUtil.getInstance().putString("KEY_REFRESH_KEY", "refresh-1");
        SharedPreferencesUtil.getInstance().putString("UID", "7");
    }

    /** Runs the main looper until the condition holds, or 5 s pass; returns whether it held. */
    public static boolean idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Runs the main looper until an Activity is started, or 5 s pass; returns its intent or null. */
    public static Intent nextStarted() {
        final Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Opens the Activity the intent names (by class, or by action through the manifest). */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Asserts that the list has laid out that many rows and each of them shows whole on screen. */
    public static void assertAllRowsShow(RecyclerView list, int rows) {
        assertEquals(rows, list.getChildCount());
        for (int i = 0; i < rows; i++) {
            Rect shown = new Rect();
            View row = list.getChildAt(i);
            assertTrue(row.getGlobalVisibleRect(shown) && shown.height() == row.getHeight());
        }
    }
}
