/*
 * Checks of the run group honour ranking opened for COMPANY. Before each test a user is set and
 * /team/get_region_code answers with a region. One test fails the first /team/get_team_rank, then
 * serves a list and taps the month tab, expecting Harbour Runners to show. The other serves the
 * list, steps back one week and checks that the header spans seven days.
 */
package com.calvoria.rungroup.rungroupmain.main;

import android.widget.TextView;

import com.calvoria.rungroup.RunGroupFixture;
import com.calvoria.testing.TestApp;
import com.calvoria.will.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

import static com.calvoria.rungroup.RunGroupFixture.COMPANY;
import static com.calvoria.rungroup.RunGroupFixture.click;
import static com.calvoria.rungroup.RunGroupFixture.open;
import static com.calvoria.rungroup.RunGroupFixture.sent;
import static com.calvoria.rungroup.RunGroupFixture.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The honour ranking of the run groups. */
@RunWith(RobolectricTestRunner.class)
public class RungroupHonorRankCompanyActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Before
    public void user() {
        RunGroupFixture.user();
    }

    @Before
    public void region() {
        TestApp.answer("/team/get_region_code", "{\"prov_code\":11,\"city_code\":1101,\"area_code\":110101,\"prov_name\":\"Beijing\","
                + "\"city_name\":\"Beijing\",\"area_name\":\"Dongcheng\",\"scale_type\":1,\"scale_str\":\"100人\"}");
    }

    @Test
    public void anotherPeriodLoadsTheRankAfterAFailedRequest() {
        TestApp.answerRaw("/team/get_team_rank", "{\"code\":500,\"msg\":\"busy\"}");
        RungroupHonorRankCompanyActivity screen = open(RungroupHonorRankCompanyActivity.class,
                host -> RungroupHonorRankCompanyActivity.startAct(host, COMPANY, 0, 2));
        // Waiting for the failed request before swapping the reply makes the first load get the
        // 500 and the month tap get the list.
        sent("/team/get_team_rank");
        TestApp.answer("/team/get_team_rank", "{\"list\":[{\"company_id\":3,\"company_name\":\"Harbour Runners\",\"power\":90,\"rank\":1}]}");
        click(screen.findViewById(R.id.rbMonth));
        assertTrue(shows(screen, "Harbour Runners"));
    }

    @Test
    public void thePreviousWeekShowsAllSevenDays() {
        TestApp.answer("/team/get_team_rank", "{\"list\":[{\"company_id\":3,\"company_name\":\"Harbour Runners\",\"power\":90,\"rank\":1}]}");
        RungroupHonorRankCompanyActivity screen = open(RungroupHonorRankCompanyActivity.class,
                host -> RungroupHonorRankCompanyActivity.startAct(host, COMPANY, 0, 2));
        // The list must be showing before the tap, so ivPrevious acts on a loaded week.
        assertTrue(shows(screen, "Harbour Runners"));
        click(screen.findViewById(R.id.ivPrevious));
        String[] range = ((TextView) screen.findViewById(R.id.tvDate)).getText().toString().split("-");
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy.MM.dd");
        // The dash-joined header parses into start and end dates, and 6 days between them means
        // the earlier week covers all seven days.
        assertEquals(6, ChronoUnit.DAYS.between(LocalDate.parse(range[0], format), LocalDate.parse(range[1], format)));
    }
}
