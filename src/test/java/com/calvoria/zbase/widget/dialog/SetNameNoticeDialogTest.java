/*
 * Opens SetNameNoticeDialog with an empty name and a no-op callback, fills the name field to 32
 * ASCII characters, then inserts one Chinese character in the middle. The field must trim its end
 * so the text is exactly 32 GB18030 bytes.
 */
package com.calvoria.zbase.widget.dialog;

import android.app.Activity;
import android.widget.EditText;

import com.calvoria.zbase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The note/name editor keeps a name within 32 GB18030 bytes. */
@RunWith(RobolectricTestRunner.class)
public class SetNameNoticeDialogTest {

    @Test
    public void aChineseCharacterInsertedIntoAFullNameIsCutToTheLimit() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SetNameNoticeDialog dialog = new SetNameNoticeDialog(host, "", "备注", "请输入备注名", content -> { });
        dialog.show();
        EditText name = dialog.findViewById(R.id.etName);
        // Thirty-two letters take one GB18030 byte each, so the field starts at the limit.
        name.setText("abcdefghijklmnopqrstuvwxyzabcdef");
        name.getText().insert(10, "中");
        // 中 takes two bytes, so inserting it at index 10 makes 34 bytes. Dropping the last two
        // letters, e and f, leaves 10 + 2 + 20 = 32.
        assertEquals("abcdefghij中klmnopqrstuvwxyzabcd", name.getText().toString());
        assertEquals(32, name.getText().toString().getBytes("GB18030").length);
    }
}
