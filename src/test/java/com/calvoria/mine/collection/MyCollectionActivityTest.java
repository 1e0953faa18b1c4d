/*
 * Tests the collection screen, which has a topic fragment and a music fragment that both load from
 * /find/getUserCollection. Each test answers the first load with rows and settles the screen. It
 * then queues an empty answer, so any later page is empty and paging stops. The tests check three
 * things: the ten-thousands count on both fragments, that the pause icon stays with the playing
 * row through view reuse, and that a pull to refresh replaces the topic rows with the new first
 * page.
 */
package com.calvoria.mine.collection;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvoria.mine.R;
import com.calvoria.mine.Screen;
import com.calvoria.mine.collection.fragment.music.CollectionMusicFragment;
import com.calvoria.mine.collection.fragment.topic.CollectionTopicFragment;
import com.calvoria.rungroup.RunGroupFixture;
import com.calvoria.testing.TestApp;
import com.calvoria.zbase.data.StartMyCollectionActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My collection: collected topics and music show with their user counts, large ones in ten thousands; the playing music keeps its pause icon, and pulled topics reload. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Test
    public void largeUserCountsShowInTenThousands() {
        TestApp.loggedIn();
        // 12345 users show as 1.2万人使用, which is the count divided by 10000 and shown to one
        // decimal.
        TestApp.answer("/find/getUserCollection", "[{\"id\":5,\"name\":\"Morning run\",\"join_num\":12345,\"uid\":7}]");
        Activity collection = Screen.route(StartMyCollectionActivity.ACTION, new StartMyCollectionActivity());
        TestApp.quiet();
        // the next page is empty, which ends each list
        TestApp.answer("/find/getUserCollection", "[]");
        assertTrue(Screen.shows(collection, "Morning run"));
        // Both fragments get the same answer, so each must show the count, and exactly two
        // fragments must match.
        int pages = 0;
        for (Fragment page : ((FragmentActivity) collection).getSupportFragmentManager().getFragments()) {
            if (page instanceof CollectionTopicFragment || page instanceof CollectionMusicFragment) {
                assertNotNull(page.getClass().getSimpleName(), Screen.find(page.getView(), "1.2万人使用"));
                pages++;
            }
        }
        assertEquals(2, pages);
    }

    @Test
    public void pauseIconStaysWithThePlayingRowWhenItsViewIsReused() {
        TestApp.loggedIn();
        // Every media source reports a 60 s length and no preparation delay, so playback can start
        // under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        StringBuilder rows = new StringBuilder("[");
        // Twelve rows are built so that scrolling moves row views off screen and the list reuses
        // them.
        for (int i = 1; i <= 12; i++) {
            rows.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"name\":\"Song ").append(i)
                    .append("\",\"url\":\"http://x/").append(i).append(".mp3\"}");
        }
        TestApp.answer("/find/getUserCollection", rows.append("]").toString());
        Activity collection = Screen.route(StartMyCollectionActivity.ACTION, new StartMyCollectionActivity());
        TestApp.quiet();
        TestApp.answer("/find/getUserCollection", "[]");
        assertTrue(Screen.shows(collection, "Song 1"));
        RecyclerView list = null;
        for (Fragment page : ((FragmentActivity) collection).getSupportFragmentManager().getFragments()) {
            if (page instanceof CollectionMusicFragment) {
                list = ((EasyRecyclerView) page.getView().findViewById(R.id.list)).getRecyclerView();
            }
        }
        // Tapping the first row's image starts its song, which is expected to swap that row's icon
        // to pause.
        list.getChildAt(0).findViewById(R.id.rl_img).performClick();
        TestApp.idleUntil(() -> true);
        // scrolled row by row, so the views that go off the top are reused for the rows below, and back
        for (int i = 0; i < 40; i++) {
            list.scrollBy(0, 50);
        }
        TestApp.idleUntil(() -> true);
        list.scrollToPosition(0);
        TestApp.idleUntil(() -> true);
        // Row 0 is bound again after scrolling back. Its icon must therefore come from the playing
        // state, not from whatever the reused view last showed.
        View first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_play_status);
        // getCreatedFromResId gives the drawable resource the icon was loaded from.
        assertEquals(R.drawable.icon_collection_pause, shadowOf(((ImageView) first).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void pulledTopicsShowOnlyTheNewFirstPage() {
        TestApp.loggedIn();
        TestApp.answer("/find/getUserCollection", "[{\"id\":5,\"name\":\"Morning run\"}]");
        Activity collection = Screen.route(StartMyCollectionActivity.ACTION, new StartMyCollectionActivity());
        TestApp.quiet();
        TestApp.answer("/find/getUserCollection", "[]");
        assertTrue(Screen.shows(collection, "Morning run"));
        TestApp.quiet();
        // The first fragment in the manager is taken as the topic fragment, which the next line
        // checks.
        Fragment topics = ((FragmentActivity) collection).getSupportFragmentManager().getFragments().get(0);
        assertTrue(topics instanceof CollectionTopicFragment);
        TestApp.answer("/find/getUserCollection", "[{\"id\":6,\"name\":\"Evening run\"}]");
        SwipeRefreshLayout swipe = ((EasyRecyclerView) topics.getView().findViewById(R.id.list)).getSwipeToRefresh();
        // RunGroupFixture.pull drags the refresh layout so that it enters its refreshing state.
        RunGroupFixture.pull(swipe);
        assertTrue(swipe.isRefreshing());
        // the spinner's animation, which calls the refresh listener when it ends, does not run here
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        assertTrue(Screen.shows(collection, "Evening run"));
        // Morning run must be gone, which shows that the refresh replaced the list rather than
        // adding to it.
        assertNull(Screen.find(topics.getView(), "Morning run"));
    }
}
