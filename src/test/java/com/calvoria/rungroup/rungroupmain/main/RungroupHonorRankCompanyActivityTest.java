package com.calvoria.rungroup.rungroupmain.main;

import com.calvoria.rungroup.RunGroupFixture;
import com.calvoria.testing.TestApp;
import com.calvoria.will.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.calvoria.rungroup.RunGroupFixture.COMPANY;
import static com.calvoria.rungroup.RunGroupFixture.click;
import static com.calvoria.rungroup.RunGroupFixture.open;
import static com.calvoria.rungroup.RunGroupFixture.sent;
import static com.calvoria.rungroup.RunGroupFixture.shows;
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

    @Test
    public void anotherPeriodLoadsTheRankAfterAFailedRequest() {
        TestApp.answer("/team/get_region_code", "{\"prov_code\":11,\"city_code\":1101,\"area_code\":110101,\"prov_name\":\"Beijing\","
                + "\"city_name\":\"Beijing\",\"area_name\":\"Dongcheng\",\"scale_type\":1,\"scale_str\":\"100人\"}");
        TestApp.answerRaw("/team/get_team_rank", "{\"code\":500,\"msg\":\"busy\"}");
        RungroupHonorRankCompanyActivity screen = open(RungroupHonorRankCompanyActivity.class,
                host -> RungroupHonorRankCompanyActivity.startAct(host, COMPANY, 0, 2));
        sent("/team/get_team_rank");
        TestApp.answer("/team/get_team_rank", "{\"list\":[{\"company_id\":3,\"company_name\":\"Harbour Runners\",\"power\":90,\"rank\":1}]}");
        click(screen.findViewById(R.id.rbMonth));
        assertTrue(shows(screen, "Harbour Runners"));
    }
}
