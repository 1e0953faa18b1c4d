/*
 * Checks that binding the same club row twice through ActiveCommonListAdapter leaves the item's
 * sign_user_list with its five entries. The test builds one ActiveCommonListBean, adds it as the
 * adapter's only item, creates a holder for position 0's view type inside a RecyclerView, and
 * calls setData on that holder twice.
 */
package com.calvoria.zbase.active;

import android.app.Activity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvoria.testing.TestApp;
import com.calvoria.zbase.bean.ActiveCommonListBean;
import com.calvoria.zbase.bean.ActiveJoinUserInfoBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

/** Rows of the shared activity list. */
@RunWith(RobolectricTestRunner.class)
public class ActiveCommonListAdapterTest {

    @Test
    public void rebindingAClubRowKeepsItsJoinedUsers() {
        TestApp.loggedIn();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActiveCommonListAdapter adapter = new ActiveCommonListAdapter(activity, 0);
        ActiveCommonListBean item = new ActiveCommonListBean();
        item.activity_type = 4;
        item.status = 1;
        item.show_apply_user = 1;
        item.title = "Park run";
        item.sign_user_list = new ArrayList<>();
        // User ids run from 101 to 105, so the list starts with exactly five entries, the count
        // the final assertion expects.
        for (int i = 1; i <= 5; i++) {
            ActiveJoinUserInfoBean user = new ActiveJoinUserInfoBean();
            user.user_id = 100 + i;
            item.sign_user_list.add(user);
        }
        adapter.add(item);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // The holder is created for the view type of position 0, which is the added item with
        // activity_type 4.
        BaseViewHolder holder = adapter.OnCreateViewHolder(list, adapter.getViewType(0));
        holder.setData(item);
        // The second setData is the rebind; if binding added users to the bean or removed them
        // from it, the size would no longer be 5.
        holder.setData(item);
        assertEquals(5, item.sign_user_list.size());
    }
}
