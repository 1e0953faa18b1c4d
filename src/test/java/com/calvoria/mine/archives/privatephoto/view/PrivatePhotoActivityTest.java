/*
 * Checks the private photo screen, which groups photos under day headers by their created time.
 * One photo is dated 1 Dec 2024 and two are dated 30 Nov. Deleting the lone first-day photo must
 * bring the next day to the top. Deleting again must leave the screen open, with the 30 Nov header
 * still shown. Each delete is simulated: the test taps a photo, checks that the delete screen was
 * started, and hands back the result that screen would return.
 */
package com.calvoria.mine.archives.privatephoto.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.calvoria.mine.R;
import com.calvoria.mine.Screen;
import com.calvoria.mine.archives.deleteprivate.DeletePrivateImgActivity;
import com.calvoria.testing.TestApp;
import com.jude.easyrecyclerview.EasyRecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Private photos: photos show by day, and deleting them one by one keeps the days in step. */
@RunWith(RobolectricTestRunner.class)
public class PrivatePhotoActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Test
    public void photoOfTheNextDayIsDeletedAfterADayIsEmptied() {
        TestApp.loggedIn();
        // one photo of 1 Dec 2024, two of 30 Nov 2024 (noon UTC)
        TestApp.answer("/user/photoList", "{\"count\":3,\"list\":[{\"id\":1,\"url\":\"a\",\"created\":\"1733054400\"},"
                + "{\"id\":2,\"url\":\"b\",\"created\":\"1732968000\"},{\"id\":3,\"url\":\"c\",\"created\":\"1732968000\"}]}");
        PrivatePhotoActivity photos = TestApp.open(PrivatePhotoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PrivatePhotoActivity.class));
        TestApp.quiet();
        // the next page is empty, which ends the list
        TestApp.answer("/user/photoList", "{\"count\":3,\"list\":[]}");
        assertTrue(Screen.shows(photos, "2024年12月01日"));
        RecyclerView days = ((EasyRecyclerView) photos.findViewById(R.id.list_img)).getRecyclerView();

        deleteFirstPhoto(photos, days);
        assertTrue(Screen.shows(photos, "2024年11月30日"));
        deleteFirstPhoto(photos, days);
        // After two deletes, one 30 Nov photo is left, so the screen must not finish as though it
        // were empty.
        assertFalse(photos.isFinishing());
        assertTrue(Screen.shows(photos, "2024年11月30日"));
    }

    /** Taps the first photo shown and answers as the delete screen does after deleting it. */
    private static void deleteFirstPhoto(PrivatePhotoActivity photos, RecyclerView days) {
        days.getChildAt(0).findViewById(R.id.iv_img).performClick();
        Intent opened = shadowOf(photos).getNextStartedActivityForResult().intent;
        assertEquals(DeletePrivateImgActivity.class.getName(), opened.getComponent().getClassName());
        // The result carries img_position -1, the answer the helper gives in place of the delete
        // screen.
        Intent deleted = new Intent().putExtra("img_position", -1);
        shadowOf(photos).receiveResult(opened, Activity.RESULT_OK, deleted);
        // idle runs the result handling on the main looper before the next check is made.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
