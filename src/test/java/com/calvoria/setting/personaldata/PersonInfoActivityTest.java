/*
 * Builds PersonInfoActivity with a controller and a data extra for user 9, first with a profile
 * whose sex and age are 0. It then swaps the answer and pauses and resumes the same instance. The
 * test expects the resume to fetch the profile again and show the new values.
 */
package com.calvoria.setting.personaldata;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calvoria.setting.R;
import com.calvoria.testing.TestApp;
import com.calvoria.zbase.data.StartPersonalInfoActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Another user's profile: what a reload on return brings shows. */
@RunWith(RobolectricTestRunner.class)
public class PersonInfoActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Test
    public void ageAddedSinceTheLastLoadShowsOnReturn() {
        TestApp.loggedIn();
        TestApp.answer("/user/userInfo", "{\"qudong_id\":\"q1\",\"sex\":0,\"age\":0}");
        ActivityController<PersonInfoActivity> controller = Robolectric.buildActivity(PersonInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonInfoActivity.class)
                        .putExtra("data", new StartPersonalInfoActivity(9))).setup();
        PersonInfoActivity person = controller.get();
        TextView age = person.findViewById(R.id.tvAge);
        // With sex 0 and age 0 the age view must be hidden, and waiting for GONE confirms that the
        // first answer was applied.
        assertTrue(TestApp.idleUntil(() -> age.getVisibility() == View.GONE));

        // Only the registered answer changes: the same path now returns sex 1 and age 30.
        TestApp.answer("/user/userInfo", "{\"qudong_id\":\"q1\",\"sex\":1,\"age\":30}");
        controller.pause().resume();
        // Sex 1 and age 30 must show as 男·30岁; contentEquals compares the view's CharSequence
        // directly.
        assertTrue(TestApp.idleUntil(() -> "男·30岁".contentEquals(age.getText())));
        assertEquals(View.VISIBLE, age.getVisibility());
        // The address row must show as well after the reload.
        assertEquals(View.VISIBLE, person.findViewById(R.id.llAddress).getVisibility());
    }
}
