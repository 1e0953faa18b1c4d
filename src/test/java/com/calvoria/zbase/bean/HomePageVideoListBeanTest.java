/*
 * Checks that HomePageVideoListBean.ListBean keeps audio_url and weight when written to a Parcel
 * and read back through its CREATOR.
 */
package com.calvoria.zbase.bean;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** A home video rides in an Intent to the course screen. */
@RunWith(RobolectricTestRunner.class)
public class HomePageVideoListBeanTest {

    @Test
    public void aVideoKeepsItsAudioThroughAParcel() {
        HomePageVideoListBean.ListBean video = new HomePageVideoListBean.ListBean();
        video.setAudio_url("https://example.com/a.mp3");
        video.setWeight(7);
        Parcel parcel = Parcel.obtain();
        video.writeToParcel(parcel, 0);
        // The position is rewound to 0 after writing; otherwise createFromParcel would start
        // reading at the end of the data.
        parcel.setDataPosition(0);
        HomePageVideoListBean.ListBean back = HomePageVideoListBean.ListBean.CREATOR.createFromParcel(parcel);
        // recycle comes only after createFromParcel, since reading needs the parcel's data.
        parcel.recycle();
        assertEquals("https://example.com/a.mp3", back.getAudio_url());
        assertEquals(7, back.getWeight());
    }
}
