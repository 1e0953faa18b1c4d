/*
 * Puts a CommonTopBanner into a running AppCompatActivity as its content and gives it an empty
 * banner list. The test passes as long as setBannerData does not throw.
 */
package com.calvoria.zbase.widget.commontopbanner;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The top banner of the home pages. */
@RunWith(RobolectricTestRunner.class)
public class CommonTopBannerTest {

    @Test
    public void takesAnEmptyBannerList() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CommonTopBanner banner = new CommonTopBanner(host);
        // Attaching the banner first makes setBannerData run on a view inside a live window.
        host.setContentView(banner);
        banner.setBannerData(new ArrayList<>());
    }
}
