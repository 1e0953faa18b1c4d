package com.calvoria.mine.collection;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calvoria.mine.Screen;
import com.calvoria.mine.collection.fragment.music.CollectionMusicFragment;
import com.calvoria.mine.collection.fragment.topic.CollectionTopicFragment;
import com.calvoria.testing.TestApp;
import com.calvoria.zbase.data.StartMyCollectionActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** My collection: collected topics and music show with their user counts, large ones in ten thousands. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Test
    public void largeUserCountsShowInTenThousands() {
        TestApp.loggedIn();
        TestApp.answer("/find/getUserCollection", "[{\"id\":5,\"name\":\"Morning run\",\"join_num\":12345,\"uid\":7}]");
        Activity collection = Screen.route(StartMyCollectionActivity.ACTION, new StartMyCollectionActivity());
        TestApp.quiet();
        // the next page is empty, which ends each list
        TestApp.answer("/find/getUserCollection", "[]");
        assertTrue(Screen.shows(collection, "Morning run"));
        int pages = 0;
        for (Fragment page : ((FragmentActivity) collection).getSupportFragmentManager().getFragments()) {
            if (page instanceof CollectionTopicFragment || page instanceof CollectionMusicFragment) {
                assertNotNull(page.getClass().getSimpleName(), Screen.find(page.getView(), "1.2万人使用"));
                pages++;
            }
        }
        assertEquals(2, pages);
    }
}
