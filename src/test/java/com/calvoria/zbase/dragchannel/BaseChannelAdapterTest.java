package com.calvoria.zbase.dragchannel;

import com.calvoria.zbase.bean.HomeChannelListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The channel editor: a dragged channel lands where the grid shows it. */
@RunWith(RobolectricTestRunner.class)
public class BaseChannelAdapterTest {

    @Test
    public void aChannelDraggedDownARowMovesAndTheOthersKeepTheirOrder() {
        List<HomeChannelListBean> mine = new ArrayList<>();
        for (String title : new String[]{"A", "B", "C", "D", "E"}) {
            HomeChannelListBean channel = new HomeChannelListBean();
            channel.title = title;
            channel.is_sort = 1;
            mine.add(channel);
        }
        HomeChannelAdapter adapter = new HomeChannelAdapter(RuntimeEnvironment.getApplication(), null, mine, new ArrayList<>());
        // Position 0 is the header, so "A" is at 1; in a four-column grid the row below it starts at 5.
        adapter.onItemMove(1, 5);
        StringBuilder order = new StringBuilder();
        for (HomeChannelListBean channel : mine) {
            order.append(channel.title);
        }
        assertEquals("BCDEA", order.toString());
    }
}
