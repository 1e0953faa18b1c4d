/*
 * Checks, across five list and banner adapters, that a card for a lottery still to be drawn stops
 * changing its seconds once the hosting activity is paused, stopped and destroyed. Each test
 * builds a bean with status 1, group_pay_type 3 and an end time one hour from now in Unix seconds.
 * It binds the bean through row for RecyclerArrayAdapter subclasses, or through bindData for the
 * banner adapter, and hands the resulting view to assertStopsWhenClosed. A fresh activity
 * controller is made before each test and kept in screen, and every card is built with that
 * activity's context, so closing it is what the check measures.
 */
package com.calvoria.zbase.active;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvoria.testing.TestApp;
import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.ActiveADDetailBean;
import com.calvoria.zbase.bean.ActiveCommonListBean;
import com.calvoria.zbase.bean.ActiveCreateInfoBean;
import com.calvoria.zbase.bean.MiniClubActiveListBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A lottery still to be drawn counts down on its card, until the screen showing it is closed. */
@RunWith(RobolectricTestRunner.class)
public class LotteryCountdownTest {

    /**
     * Recreated by open before each test; assertStopsWhenClosed drives it to destroyed, so it
     * cannot be reused within a test after that call.
     */
    private ActivityController<AppCompatActivity> screen;

    @Before
    public void open() {
        TestApp.loggedIn();
        screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
    }

    /** Lets the card count a moment, closes the screen, and checks that its seconds then stand still. */
    private void assertStopsWhenClosed(View card) {
        // Advancing the main looper 1.5 seconds lets any countdown that binding scheduled run for
        // a moment before the screen closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        TextView seconds = card.findViewById(R.id.tvSecond);
        // The baseline text is read only after destroy, so only changes made after the screen
        // closed can fail the assertion.
        screen.pause().stop().destroy();
        String shown = seconds.getText().toString();
        // Three seconds is long enough for a seconds field to change if its countdown kept running
        // after destroy.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(shown, seconds.getText().toString());
    }

    /** Binds item as the only row of a list, as the list itself does, and gives the row. */
    private <T> View row(RecyclerArrayAdapter<T> adapter, T item) {
        // The item is added before the holder is made, so position 0 exists when getViewType(0) is
        // asked.
        adapter.add(item);
        RecyclerView list = new RecyclerView(screen.get());
        list.setLayoutManager(new LinearLayoutManager(screen.get()));
        // The holder is created and bound directly, so the RecyclerView serves only as the parent
        // for inflation and is never laid out.
        BaseViewHolder<T> holder = adapter.OnCreateViewHolder(list, adapter.getViewType(0));
        holder.setData(item);
        return holder.itemView;
    }

    @Test
    public void aClubListRowStopsCountingWhenTheScreenCloses() {
        MiniClubActiveListAdapter adapter = new MiniClubActiveListAdapter(screen.get(), 4);
        MiniClubActiveListBean lottery = new MiniClubActiveListBean();
        lottery.activity_id = 3;
        lottery.title = "Prize run";
        lottery.status = 1;
        lottery.group_pay_type = 3;
        // Current Unix seconds plus 3600 puts the draw one hour ahead, so the card is still
        // counting while the looper advances.
        lottery.endtime = (int) (System.currentTimeMillis() / 1000) + 3600;
        assertStopsWhenClosed(row(adapter, lottery));
    }

    @Test
    public void aBannerCardStopsCountingWhenTheScreenCloses() {
        ActiveAdBannerAdapter adapter = new ActiveAdBannerAdapter(6);
        ActiveADDetailBean banner = new ActiveADDetailBean();
        banner.activity_info = new ActiveCommonListBean();
        banner.activity_info.title = "Prize run";
        banner.activity_info.status = 1;
        banner.activity_info.start_status = 3;
        banner.activity_info.group_pay_type = 3;
        // ActiveCommonListBean takes end_time while MiniClubActiveListBean takes endtime; each
        // test sets the field of its own bean type.
        banner.activity_info.end_time = (int) (System.currentTimeMillis() / 1000) + 3600;
        // The card is inflated with a FrameLayout parent and attachToRoot false, so it gets layout
        // params without being added, and bindData then binds it as position 0 of 1.
        View card = LayoutInflater.from(screen.get()).inflate(adapter.getLayoutId(0), new FrameLayout(screen.get()), false);
        adapter.bindData(new com.zhpan.bannerview.BaseViewHolder<>(card), banner, 0, 1);
        assertStopsWhenClosed(card);
    }

    @Test
    public void aStageListRowStopsCountingWhenTheScreenCloses() {
        StageActiveListAdapter adapter = new StageActiveListAdapter(screen.get());
        ActiveCommonListBean lottery = new ActiveCommonListBean();
        lottery.created_info = new ActiveCreateInfoBean();
        lottery.title = "Prize run";
        lottery.status = 1;
        lottery.group_pay_type = 3;
        lottery.end_time = (int) (System.currentTimeMillis() / 1000) + 3600;
        assertStopsWhenClosed(row(adapter, lottery));
    }

    @Test
    public void aCommonListClubRowStopsCountingWhenTheScreenCloses() {
        ActiveCommonListAdapter adapter = new ActiveCommonListAdapter(screen.get(), 0);
        ActiveCommonListBean lottery = new ActiveCommonListBean();
        // activity_type 4 is the same value ActiveCommonListAdapterTest uses for its club row.
        lottery.activity_type = 4;
        lottery.title = "Prize run";
        lottery.status = 1;
        lottery.group_pay_type = 3;
        lottery.end_time = (int) (System.currentTimeMillis() / 1000) + 3600;
        assertStopsWhenClosed(row(adapter, lottery));
    }

    @Test
    public void aFansListRowStopsCountingWhenTheScreenCloses() {
        MiniClubFansActiveListAdapter adapter = new MiniClubFansActiveListAdapter(screen.get());
        MiniClubActiveListBean lottery = new MiniClubActiveListBean();
        lottery.activity_id = 3;
        lottery.title = "Prize run";
        lottery.status = 1;
        lottery.group_pay_type = 3;
        lottery.endtime = (int) (System.currentTimeMillis() / 1000) + 3600;
        assertStopsWhenClosed(row(adapter, lottery));
    }
}
