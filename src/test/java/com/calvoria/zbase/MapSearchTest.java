package com.calvoria.zbase;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.calvoria.testing.TestApp;
import com.calvoria.zbase.bean.ClubAddressBean;
import com.calvoria.zbase.bean.NewFriendFilterBean;
import com.calvoria.zbase.im.FriendLocationActivity;
import com.calvoria.zbase.location.ClubSearchAddressAdapter;
import com.calvoria.zbase.location.SelectAddressActivity;
import com.calvoria.zbase.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.io.File;

import standin.server.JsonFileServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The map search SDK's searches, answered over HTTPS by the server stand-in from stubs/serverdata. The JDK's own TLS
 * (Conscrypt off) reads the trust store setting each time the SDK makes its TLS context; the SDK keeps that context,
 * so this class has a sandbox of its own (the SDK's classes named as instrumented), where the SDK makes it anew.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(instrumentedPackages = "com.amap.api.col.s")
public class MapSearchTest {

    @BeforeClass
    public static void serve() throws Exception {
        JsonFileServer server = new JsonFileServer(new File("stubs/serverdata"), 0);
        System.setProperty("will.server", server.start());
        // This JVM, not the app, trusts the stand-in's certificate.
        System.setProperty("javax.net.ssl.trustStore", server.getTrustStore().getPath());
    }

    @Before
    public void login() {
        TestApp.loggedIn();
    }

    @Test
    public void addressScreenListsTheServedPlacesAndAPickedTipKeepsItsArea() {
        SelectAddressActivity.startActForResult(Screens.caller(), null, null, 2);
        SelectAddressActivity select = TestApp.open(SelectAddressActivity.class, TestApp.nextStarted());
        ((MapView) select.findViewById(R.id.mapView)).getMap()
                .moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(30.27, 120.15), 17));
        assertTrue(TestApp.idleUntil(() -> Screens.shown(select, "North Hill Running Track") != null));
        EditText input = select.findViewById(R.id.etInput);
        input.requestFocus();
        input.setText("park");
        assertTrue(TestApp.idleUntil(() -> Screens.shown(select, "Riverside Park") != null));
        // The picked tip moves the map, whose settle searches its places again and selects the first of them.
        RecyclerView places = select.findViewById(R.id.rvAddress1);
        Object before = ((ClubSearchAddressAdapter) places.getAdapter()).getItem(0);
        TextView tip = Screens.shown(select, "Riverside Park");
        ((RecyclerView) select.findViewById(R.id.rvAddress2)).findContainingItemView(tip).performClick();
        assertTrue(TestApp.idleUntil(() -> ((ClubSearchAddressAdapter) places.getAdapter()).getItem(0) != before));
        Screens.shown(select, "确定").performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        ClubAddressBean picked = shadowOf(select).getResultIntent().getParcelableExtra("ClubAddressBean");
        assertEquals("浙江省", picked.province);
        assertEquals("杭州市", picked.city);
        assertNotNull(picked.area);
    }

    @Test
    public void friendLocationAddsTheServedAddressOfAMapSettle() {
        NewFriendFilterBean filter = new NewFriendFilterBean();
        filter.interests = "";
        FriendLocationActivity.startActForResult(Screens.caller(), filter);
        FriendLocationActivity location = TestApp.open(FriendLocationActivity.class, TestApp.nextStarted());
        MapView map = location.findViewById(R.id.mapView);
        map.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(30.27, 120.15), 17));
        assertTrue(TestApp.idleUntil(() -> Screens.shown(location, "当前") != null));
        // The user drags the map elsewhere: the pin shows the served address of that point and offers to add it.
        map.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(30.28, 120.16), 17));
        assertTrue(TestApp.idleUntil(() -> Screens.shown(location, "添加") != null));
        assertNotNull(Screens.shown(location, "浙江省杭州市西湖区北山街道Lakeside Road 1号"));
        Screens.shown(location, "添加").performClick();
        assertNotNull(Screens.shown(location, "已添加"));
        assertTrue(SharedPreferencesUtil.getInstance().getString("KEY_PERSON_FILTER", "").contains("\"city\":\"杭州市\""));
    }

    @Test
    public void friendLocationSearchBeforeTheFirstFixListsTipsWithCoordinatesAndCancels() {
        NewFriendFilterBean filter = new NewFriendFilterBean();
        filter.interests = "";
        FriendLocationActivity.startActForResult(Screens.caller(), filter);
        FriendLocationActivity location = TestApp.open(FriendLocationActivity.class, TestApp.nextStarted());
        // The user searches before the map has settled, so the pin overlay is not built yet.
        EditText input = location.findViewById(R.id.etInput);
        input.requestFocus();
        input.setText("park");
        // The served tips include a line tip without coordinates; it is left out.
        assertTrue(TestApp.idleUntil(() -> Screens.shown(location, "Riverside Park") != null));
        assertEquals(2, ((ClubSearchAddressAdapter) ((RecyclerView) location.findViewById(R.id.rvAddress2)).getAdapter()).getCount());
        location.findViewById(R.id.tvCancel).performClick();
        assertEquals(View.GONE, location.findViewById(R.id.rlAddress).getVisibility());
    }
}
