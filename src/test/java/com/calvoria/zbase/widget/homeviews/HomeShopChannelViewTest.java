/*
 * Scripts the shop goods answer with one item, puts a HomeShopChannelView in an activity, and asks
 * it to load using a module bean parsed by Gson. Once the goods list shows a row, tapping that
 * row's first goods area must start a screen. That screen's OpenWebViewBean extra must carry the
 * item's jump_url.
 */
package com.calvoria.zbase.widget.homeviews;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.calvoria.testing.TestApp;
import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.HomeModuleResultBean;
import com.calvoria.zbase.widget.webview.bean.OpenWebViewBean;
import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The today page's shop channel: a tapped goods card opens that goods' page. */
@RunWith(RobolectricTestRunner.class)
public class HomeShopChannelViewTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Test
    public void aTappedGoodsCardOpensItsPage() {
        TestApp.loggedIn();
        // The answer is registered before requestShop, so the view's request receives this single
        // item.
        TestApp.answer("/shopMall/getLabelGoodsOrSearch", "{\"goods\":{\"data\":[{\"goods_name\":\"Running socks\","
                + "\"convert_price\":\"12.5\",\"goods_proposal_price\":\"20\",\"jump_url\":\"http://127.0.0.1/socks\"}]}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HomeShopChannelView channel = new HomeShopChannelView(host);
        // Setting the channel as content attaches it, so its RecyclerView can lay out rows and
        // report children.
        host.setContentView(channel);
        // Gson fills only the title and mark_obj given in this JSON; the other fields of the bean
        // keep their defaults.
        channel.requestShop(new Gson().fromJson("{\"title\":\"Shop\",\"mark_obj\":{\"shop_mall_id\":\"1\","
                + "\"shop_label_id\":\"2\",\"limit\":4}}", HomeModuleResultBean.class));
        RecyclerView goods = channel.findViewById(R.id.rvHomeShopChannel);
        // Rows appear only after the answer comes back, so the test waits on the child count
        // instead of reading it at once.
        assertTrue(TestApp.idleUntil(() -> goods.getChildCount() > 0));
        goods.getChildAt(0).findViewById(R.id.rlGoods1).performClick();
        Intent page = TestApp.nextStarted();
        // The URL must match the scripted jump_url exactly, passed through unchanged.
        assertEquals("http://127.0.0.1/socks", page.<OpenWebViewBean>getParcelableExtra("OpenWebViewBean").url);
    }
}
