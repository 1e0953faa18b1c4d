/*
 * Checks that the real name can be changed on the my-info screen. Tapping the name row opens a
 * dialog, where the test types a two-character name and confirms. The save request must carry that
 * name, and the screen must show it afterwards. The bean starts with another name and an empty
 * required-info list.
 */
package com.calvoria.rungroup.rungroupmain.manage;

import android.app.Dialog;
import android.widget.EditText;

import com.calvoria.rungroup.RunGroupFixture;
import com.calvoria.testing.TestApp;
import com.calvoria.will.R;
import com.calvoria.zbase.bean.MyInfoInCompanyBean;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static com.calvoria.rungroup.RunGroupFixture.open;
import static com.calvoria.rungroup.RunGroupFixture.sent;
import static com.calvoria.rungroup.RunGroupFixture.shows;
import static org.junit.Assert.assertTrue;

/** My details in the run group: the real name can be changed. */
@RunWith(RobolectricTestRunner.class)
public class MyInfoInCompanyActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        TestApp.serve();
    }

    @Before
    public void user() {
        RunGroupFixture.user();
    }

    @Test
    public void aTwoCharacterRealNameIsSaved() {
        TestApp.answer("/user/saveUserInfo", "{}");
        MyInfoInCompanyBean bean = new MyInfoInCompanyBean();
        bean.realname = "Ana";
        // An empty required-info list gives the screen no extra rows to build.
        bean.companyRequiredInfo = new ArrayList<>();
        MyInfoInCompanyActivity screen = open(MyInfoInCompanyActivity.class, host -> MyInfoInCompanyActivity.startAct(host, bean));
        RunGroupFixture.click(screen.findViewById(R.id.llName));
        // getLatestDialog returns the most recently created dialog, which is the name dialog
        // opened by the tap above.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etName)).setText("张三");
        RunGroupFixture.click(dialog.findViewById(R.id.tvConfirm));
        // The name is matched as a whole field between ampersands.
        assertTrue(sent("/user/saveUserInfo").contains("&realname=张三&"));
        assertTrue(shows(screen, "张三"));
    }
}
