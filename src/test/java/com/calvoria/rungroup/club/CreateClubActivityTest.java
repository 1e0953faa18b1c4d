/*
 * Covers the club editor in two modes, chosen by the startAct argument. With 1, and a stored run
 * group and club, it edits club 11. With 0 and nothing stored, it must still open. The edit test
 * changes only the name field and checks that the save sends the club id, run group 5 as company
 * id, and the new name.
 */
package com.calvoria.rungroup.club;

import android.widget.EditText;

import com.calvoria.will.R;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.ClubDetailBean;
import com.calvoria.zbase.bean.RunGroupDetailBean;

import com.google.gson.Gson;
import com.calvoria.rungroup.RunGroupFixture;
import com.calvoria.testing.TestApp;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.calvoria.rungroup.RunGroupFixture.open;
import static com.calvoria.rungroup.RunGroupFixture.sent;
import static org.junit.Assert.assertTrue;

/** Job 9: editing a club sends its new name with the club and company ids. */
@RunWith(RobolectricTestRunner.class)
public class CreateClubActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Before
    public void user() {
        RunGroupFixture.user();
    }

    @Test
    public void savingAnEditedClubSendsIt() {
        // my_auth 3 and run group id 5 are stored before opening, and the save must carry
        // company_id=5.
        BaseApplication.instance().setCurrentRunGroupInfo(new Gson().fromJson("{\"id\":5,\"my_auth\":3,\"company_name\":\"Calvoria Harbour\",\"club_type_name\":\"Club\"}", RunGroupDetailBean.class));
        BaseApplication.instance().setCurrentClubInfo(new Gson().fromJson("{\"id\":11,\"name\":\"Harbour Runners\",\"logo\":\"https://calvoria.test/l.png\",\"desc\":\"Mornings\","
                + "\"prov\":\"North\",\"city\":\"Port\",\"area\":\"Quay\",\"address\":\"Pier 3\",\"lat\":\"1\",\"lon\":\"2\",\"piclist\":[]}", ClubDetailBean.class));
        // Mode 1 with club 11 stored, so only the name is changed before saving.
        CreateClubActivity screen = open(CreateClubActivity.class, host -> CreateClubActivity.startAct(host, 1));
        ((EditText) screen.findViewById(R.id.etName)).setText("Harbour Striders");
        RunGroupFixture.click(screen.findViewById(R.id.tvSave));
        String fields = sent("/club/create_club");
        assertTrue(fields, fields.contains("&id=11&") && fields.contains("&company_id=5&") && fields.contains("&name=Harbour Striders&"));
    }

    @Test
    public void opensWithoutARunGroup() {
        CreateClubActivity screen = open(CreateClubActivity.class, host -> CreateClubActivity.startAct(host, 0));
        // The 俱乐部名称 label showing proves that the layout was built without any run group set.
        assertTrue(RunGroupFixture.shows(screen, "俱乐部名称"));
    }
}
