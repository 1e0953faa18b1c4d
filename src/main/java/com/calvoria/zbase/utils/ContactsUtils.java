/*
 * Reads the display name and number of each row in the phone-number contacts table into a list.
 * Any failure is logged, and the rows read so far are returned.
 */
package com.calvoria.zbase.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.calvoria.zbase.bean.ContactsInfo;

import java.util.ArrayList;
import java.util.List;

public class ContactsUtils {

    /** Name and number of every phone contact (needs READ_CONTACTS; empty without it). */
    public static List<ContactsInfo> displayContacts(Context context) {
        List<ContactsInfo> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                    null, null, null);
            // The query may return null, which ends the loop and leaves the list empty.
            while (cursor != null && cursor.moveToNext()) {
                String phone = cursor.getString(1);
                // Spaces and hyphens are stripped, so "12 34-56" becomes "123456", and a null
                // number becomes "".
                list.add(new ContactsInfo(cursor.getString(0), phone == null ? "" : phone.replace(" ", "").replace("-", "")));
            }
        } catch (Exception e) {
            WillLogger.e("ContactsUtils", e.toString());
        } finally {
            // Closing in finally frees the cursor on the error path as well.
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }
}
