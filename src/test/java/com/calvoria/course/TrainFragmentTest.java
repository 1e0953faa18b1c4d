/*
 * Opens home with one courses channel (x_type 7) and checks that titles from both returned menu
 * modules appear.
 */
package com.calvoria.course;

import com.calvoria.home.HomeMainActivity;
import com.calvoria.home.Views;
import com.calvoria.testing.TestApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;

/** The courses channel on home: its menu module goes under the banner, the other modules below. */
@RunWith(RobolectricTestRunner.class)
public class TrainFragmentTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Test
    public void aMenuModuleLoadsWithTheModulesBelowIt() {
        // Two modules of x_type 1: the first carries two titles and the second one, and a title
        // from each is looked for.
        TestApp.answer("/es/homePage/titleInfoNew", "[{\"x_type\":1,\"mark_arr\":[{\"title\":\"Yoga\"},{\"title\":\"Stretch\"}]},"
                + "{\"x_type\":1,\"mark_arr\":[{\"title\":\"Pilates\"}]}]");
        HomeMainActivity home = Views.home("[{\"id\":7,\"title\":\"Courses\",\"x_type\":7}]");
        assertNotNull(Views.shows(home, "Yoga"));
        assertNotNull(Views.shows(home, "Pilates"));
    }
}
