/*
 * Binds two beans in turn to one HotMiniClubListActiveAdapter view holder, which is how a recycled
 * row is reused. The first bean has activity_type 2 and wantuser set, and the second has only
 * apply_user_count. After the second bind, the row must hide text3 and show text2, so state left
 * by the first bind must not carry over.
 */
package com.calvoria.zbase.miniclub;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvoria.testing.TestApp;
import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.MiniClubActiveListBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Rows of the club activity list. */
@RunWith(RobolectricTestRunner.class)
public class HotMiniClubListActiveAdapterTest {

    @Test
    public void aRowReusedAfterAMatchShowsCapacityNotTheViewCount() {
        TestApp.loggedIn();
        // A set-up activity gives the adapter a real themed context for inflating its row.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HotMiniClubListActiveAdapter adapter = new HotMiniClubListActiveAdapter(activity, 0);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // The holder is created directly with view type 0 and a RecyclerView as its parent,
        // without attaching the adapter, so the setData calls bind it by hand.
        BaseViewHolder holder = adapter.OnCreateViewHolder(list, 0);
        MiniClubActiveListBean match = new MiniClubActiveListBean();
        match.activity_type = 2;
        match.wantuser = 7;
        // The first bind uses activity_type 2 with wantuser 7 and sets the row up for that type.
        holder.setData(match);
        MiniClubActiveListBean run = new MiniClubActiveListBean();
        run.apply_user_count = 20;
        // The second bean leaves activity_type unset and carries apply_user_count 20, so this bind
        // on the same holder reproduces the reused row.
        holder.setData(run);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.text3).getVisibility());
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.text2).getVisibility());
    }
}
