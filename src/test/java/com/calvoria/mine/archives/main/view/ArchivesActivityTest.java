/*
 * Drives the body archive, the body data form and the time album through their routed actions.
 * Each test checks what the screen shows and what it sends. Every test starts logged in, with the
 * request queue cleared and with canned type, record and photo list answers. The scale test joins
 * two screens: a reading fed to the scale screen is saved, and the archive left open behind it
 * reloads from page one. The album test registers a fake media provider so that the gallery has
 * one local image to tap.
 */
package com.calvoria.mine.archives.main.view;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvoria.mine.R;
import com.calvoria.mine.Screen;
import com.calvoria.mine.archives.main.TZCDeviceInfoActivity;
import com.calvoria.mine.archives.timealbum.TimeAlbumActivity;
import com.calvoria.testing.TestApp;
import com.calvoria.will.Screens;
import com.calvoria.zbase.data.StartArchivesActivity;
import com.calvoria.zbase.data.StartCompleteBodyDataActivity;
import com.calvoria.zbase.data.StartTZCDeviceInfoActivity;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.pingwang.bluetoothlib.bean.BleValueBean;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Body data: the archive opens on the page asked for with its records; a scale reading shows and is saved there, and the list reloads from its first page; body info that fails to save says so; an album image whose upload failed can be tapped again. */
@RunWith(RobolectricTestRunner.class)
public class ArchivesActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Before
    public void answer() {
        TestApp.loggedIn();
        // Screen.request takes the first queued request with a matching path. Requests left over
        // from earlier tests would otherwise satisfy its checks.
        TestApp.REQUESTS.clear();
        TestApp.answer("/user/bodyTypeList", "[{\"id\":1,\"name\":\"Height\",\"unit\":\"cm\"},"
                + "{\"id\":2,\"name\":\"Weight\",\"unit\":\"kg\"}]");
        // The default record list holds one weight entry of 60.5. The weight page shows it with
        // the kg unit taken from the type list.
        TestApp.answer("/user/myBodyRecord", "{\"current\":60.5,\"initial\":65,\"target\":55,"
                + "\"list\":[{\"id\":9,\"value\":60.5,\"date\":\"12-01\",\"source\":1}]}");
        TestApp.answer("/user/photoList", "{\"count\":0,\"list\":[]}");
    }

    @Test
    public void weightPageShowsItsRecords() throws Exception {
        // StartArchivesActivity(2) picks the type with id 2, Weight. Its labels therefore end in
        // Weight, and its values carry kg.
        Activity archives = Screen.route("com.calvoria.mine.archives.main.view.ArchivesActivity", new StartArchivesActivity(2));
        assertTrue(Screen.shows(archives, "记录Weight"));
        assertTrue(Screen.shows(archives, "60.5kg"));
    }

    @Test
    public void weightPageShowsNoValuesWhenItsRecordsFailToLoad() {
        // The raw answer with code 500 makes the record load fail. The page still shows its labels
        // with the type name, but shows -- where the values would be.
        TestApp.answerRaw("/user/myBodyRecord", "{\"code\":500,\"msg\":\"busy\"}");
        Activity archives = Screen.route("com.calvoria.mine.archives.main.view.ArchivesActivity", new StartArchivesActivity(2));
        assertTrue(Screen.shows(archives, "初始Weight"));
        assertTrue(Screen.shows(archives, "--"));
    }

    @Test
    public void scaleMeasurementShowsAndIsSavedOnTheWeightPage() throws Exception {
        // The stored MAC matches the address carried by the BleValueBean below, so the reading
        // counts as coming from the saved scale.
        SharedPreferencesUtil.getInstance().putString("KEY_QD_MAC_TZC", "AA:BB");
        Activity archives = Screen.route("com.calvoria.mine.archives.main.view.ArchivesActivity", new StartArchivesActivity(2));
        // Consumes the archive's first record load. The reload checked later is then a second
        // request and cannot be confused with this one.
        Screen.request("/user/myBodyRecord");
        // The save answer is registered before the reading is fed in, because the save request
        // follows from that reading.
        TestApp.answer("/user/saveBodyRecord", "{}");
        TZCDeviceInfoActivity scale = (TZCDeviceInfoActivity) Screen.route(
                "com.calvoria.mine.archives.main.TZCDeviceInfoActivity", new StartTZCDeviceInfoActivity());
        // A stable frame of the saved scale: 65.43 kg, impedance 500; it shows after 1 s.
        byte[] frame = new byte[15];
        // Only the first byte, the byte at index 8, and the weight and impedance fields are set;
        // every other byte stays zero.
        frame[0] = (byte) 0xC0;
        frame[8] = 1;
        // Weight is sent big-endian in hundredths over bytes 10 and 11. 6543 splits into 25 and
        // 143, which read back as 65.43 kg.
        frame[10] = (byte) (6543 >> 8);
        frame[11] = (byte) 6543;
        // Impedance 500 is split the same way, into 1 and 244 in bytes 12 and 13.
        frame[12] = (byte) (500 >> 8);
        frame[13] = (byte) 500;
        scale.onScanning(new BleValueBean("AA:BB", frame));
        // The reading shows only after one second, so the clock is moved on 1100 ms to get past
        // that delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("65.4", ((TextView) scale.findViewById(R.id.tvWeight)).getText().toString());
        RecordedRequest saved = Screen.request("/user/saveBodyRecord");
        // The saved value is the shown one, 65.4, not 65.43. Type 2 is the weight page's type, and
        // source 8 also appears on the new row of the reload answer.
        assertEquals("65.4", Screen.field(saved, "value"));
        assertEquals("2", Screen.field(saved, "type"));
        assertEquals("8", Screen.field(saved, "source"));
        // the list reloads from its first page, where the new record is
        TestApp.answer("/user/myBodyRecord", "{\"current\":65.4,\"list\":[{\"id\":10,\"value\":65.4,\"date\":\"12-02\",\"source\":8},"
                + "{\"id\":9,\"value\":60.5,\"date\":\"12-01\",\"source\":1}]}");
        // Page 1 shows that the list restarted after the save. The answer above is queued first,
        // so this reload gets the new 65.4 row at its top.
        assertEquals("1", Screen.field(Screen.request("/user/myBodyRecord"), "page"));
        assertTrue(Screen.shows(archives, "65.4kg"));
    }

    @Test
    public void bodyInfoThatFailsToSaveSaysSo() throws Exception {
        // Height and birthday are stored beforehand, so the form has values to send when save is
        // tapped.
        SharedPreferencesUtil.getInstance().putString("KEY_HEIGHT", "172");
        SharedPreferencesUtil.getInstance().putString("KEY_BIRTHDAY", "1990-01-01");
        Activity complete = Screen.route("com.calvoria.mine.archives.main.CompleteBodyDataActivity", new StartCompleteBodyDataActivity());
        complete.findViewById(R.id.tvSave).performClick();
        // the server answers 404
        Screen.request("/user/saveUserBasicInfo");
        // The save request gets a 404, so the failure toast 保存失败 must appear. idleUntil gives the
        // toast time to show.
        assertTrue(TestApp.idleUntil(() -> "保存失败".equals(Screens.toast())));
    }

    @Test
    public void albumImageCanBeTappedAgainAfterItsUploadFails() throws Exception {
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // Registers a provider for the media authority so that the album's image query gets
        // exactly one row: the temp file's path and its added time in seconds.
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor images = new MatrixCursor(new String[]{"_data", "date_added"});
                // 1733054400 seconds is noon UTC on 1 December 2024.
                images.addRow(new Object[]{photo.getPath(), 1733054400L});
                return images;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
        TimeAlbumActivity album = TestApp.open(TimeAlbumActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TimeAlbumActivity.class));
        RecyclerView[] grid = new RecyclerView[1];
        // The grid is looked up inside the wait because the list and its first cell exist only
        // after the album has loaded.
        TestApp.idleUntil(() -> (grid[0] = grid(album)) != null && grid[0].getChildCount() > 0);
        // the server has no upload signature for it, so the upload fails
        grid[0].getChildAt(0).performClick();
        // The first tap asks for an upload signature. No answer is set for it, so the upload
        // fails.
        Screen.request("/tools/getQdOssCode");
        TestApp.quiet();
        // Sleeps 700 ms to get past the 650 ms double-tap guard. Without the sleep, the second tap
        // would be dropped and no second request would be sent.
        Screen.pastDoubleTapGuard();
        grid[0].getChildAt(0).performClick();
        // A second signature request shows that the image whose upload failed can be tapped again.
        Screen.request("/tools/getQdOssCode");
    }

    /**
     * Returns null until the album's list view is inflated, so the wait above can keep polling
     * safely.
     */
    private static RecyclerView grid(Activity album) {
        EasyRecyclerView list = album.findViewById(R.id.list_child);
        return list == null ? null : list.getRecyclerView();
    }
}
