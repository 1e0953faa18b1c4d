/*
 * Drives the VIP screens with stubbed offers: the VIP centre opened from the mine tab, the
 * open-VIP dialog raised by the want-to-play screen, and the dialog on its own. A purchase is
 * followed through order submission and payment, and the pay result is read back from EventBus by
 * this test object while it is subscribed. Request bodies are then checked among the recorded
 * requests. Every test starts from the two replies set in offers().
 */
package com.calvoria.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import com.calvoria.testing.TestApp;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.IMVipIntroListBean;
import com.calvoria.zbase.bean.IMVipResultBean;
import com.calvoria.zbase.bean.WXPayResultBean;
import com.calvoria.zbase.widget.dialog.IMOpenVipDialog;

import okhttp3.mockwebserver.RecordedRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** VIP offers loaded at home, shown by the VIP centre and the open-VIP dialog, and bought through the order code. */
@RunWith(RobolectricTestRunner.class)
public class HomeVipTest {

    /**
     * Pay result states posted as WXPayResultBean, filled only while this test object is
     * registered on EventBus.
     */
    private final List<Integer> mPayResults = new ArrayList<>();

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Before
    public void offers() {
        // The VIP list has one intro and the SVIP list two, and the dialog texts checked below
        // carry these counts.
        TestApp.answer("/es/user_vip/info", "{\"vipIntroName\":\"VIP\",\"svipIntroName\":\"SVIP\","
                + "\"vipIntroList\":[{\"name\":\"Greet\"}],\"svipIntroList\":[{\"name\":\"Greet\"},{\"name\":\"See\"}]}");
        // special_str is JSON held inside a string, so its quotes are escaped twice. convert_price
        // 19.90 is expected on screen as 19.9.
        TestApp.answer("/shopMall/getLabelGoodsOrSearch", "{\"goods\":{\"data\":[{\"goods_id\":9,\"shop_mall_id\":23,"
                + "\"convert_price\":\"19.90\",\"special_str\":\"{\\\"up_text\\\":\\\"Quarter\\\",\\\"day_price\\\":\\\"25\\\","
                + "\\\"down_text\\\":\\\"0.2/day\\\"}\"}]}}");
    }

    @Subscribe
    public void onEvent(WXPayResultBean result) {
        mPayResults.add(result.state);
    }

    /** Home with the offers and both price lists loaded, on its mine tab. */
    private static HomeMainActivity mineTab() throws InterruptedException {
        // Waits until the application holds the offers with both price lists, since the VIP
        // screens read them from there.
        HomeMainActivity home = Views.home("[]");
        assertTrue(TestApp.idleUntil(() -> {
            IMVipResultBean offers = BaseApplication.instance().getVipResultBean();
            return offers != null && offers.vipPriceList != null && offers.svipPriceList != null;
        }));
        ((ViewGroup) home.findViewById(R.id.ll_home_tabs)).getChildAt(5).performClick();
        TestApp.idleUntil(() -> home.findViewById(R.id.ivVip) != null);
        Thread.sleep(700); // past the app's shared 650 ms double-tap guard (FastClickUtils)
        return home;
    }

    /**
     * Builds and sets up whichever activity the next started intent resolves to, so an intent
     * naming only an action works too. A class name that fails to load fails the test.
     */
    private static Activity next() {
        Intent intent = TestApp.nextStarted();
        String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        try {
            return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Returns the first recorded request whose path starts with the given prefix, or null if there
     * is none.
     */
    private static RecordedRequest sent(String path) {
        return TestApp.REQUESTS.stream().filter(r -> r.getPath().startsWith(path)).findFirst().orElse(null);
    }

    @Test
    public void vipCentreShowsTheOffersAndABuyOrdersAndPaysUnpaid() throws Exception {
        HomeMainActivity home = mineTab();
        home.findViewById(R.id.ivVip).performClick();
        Activity vip = next();
        assertNotNull(Views.shows(vip, "VIP会员尊享1+权益"));
        assertNotNull(Views.shows(vip, "Quarter"));
        assertNotNull(Views.shows(vip, "19.9"));

        // Order and payment replies: the order number V1 returned here must come back in the pay
        // request.
        TestApp.answer("/shopMall/submitOrder", "{\"order_no\":\"V1\"}");
        TestApp.answer("/shopMall/payOrder", "{\"ali_pay\":\"app_id=1&biz_content=%7B%7D&sign=x\"}");
        // Registered only around the purchase and unregistered before the asserts.
        EventBus.getDefault().register(this);
        vip.findViewById(R.id.llBuy).performClick();
        // The tap on llBuy raises a dialog, and choosing llZfb leads to pay type 2, as the request
        // bodies below confirm.
        ShadowDialog.getLatestDialog().findViewById(R.id.llZfb).performClick();
        assertTrue(TestApp.idleUntil(() -> !mPayResults.isEmpty()));
        EventBus.getDefault().unregister(this);
        assertEquals(Integer.valueOf(2), mPayResults.get(0));
        String order = sent("/shopMall/submitOrder").getBody().readUtf8();
        assertTrue(order, order.contains("goods_id=9") && order.contains("shop_mall_id=23") && order.contains("pay_type=2"));
        String pay = sent("/shopMall/payOrder").getBody().readUtf8();
        assertTrue(pay, pay.contains("order_no=V1") && pay.contains("payType=2"));
    }

    @Test
    public void wantToPlayWithoutVipOffersIt() throws Exception {
        HomeMainActivity home = mineTab();
        // Without VIP, opening the want-to-play screen shows the open-VIP dialog, with the SVIP
        // intro count and the offer price.
        home.findViewById(R.id.clBeWant).performClick();
        Activity wantPlay = next();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof IMOpenVipDialog && dialog.isShowing());
        assertNotNull(Views.text(dialog.getWindow().getDecorView(), "解锁2项特权，全站最超值"));
        assertNotNull(Views.text(dialog.getWindow().getDecorView(), "19.9"));
    }

    @Test
    public void theOpenVipDialogOpensOnItsSvipTabWithoutSvipIntros() {
        // Offers with one VIP intro and no SVIP list are put straight into the application, with
        // no server call.
        IMVipResultBean offers = new IMVipResultBean();
        offers.vipIntroList = new ArrayList<>();
        offers.vipIntroList.add(new IMVipIntroListBean());
        BaseApplication.instance().setVipResultBean(offers);
        // The dialog is shown over a bare activity, and with no SVIP intros the unlocked count
        // reads 0.
        IMOpenVipDialog dialog = new IMOpenVipDialog(Robolectric.buildActivity(Activity.class).setup().get(), 1, 0);
        dialog.show();
        assertNotNull(Views.text(dialog.getWindow().getDecorView(), "解锁0项特权，全站最超值"));
    }
}
