// Stand-in for fresco (common): URI of a drawable resource ("res:///<id>").
package com.facebook.common.util;

import android.net.Uri;

public class UriUtil {
    public static Uri getUriForResourceId(int resourceId) {
        return Uri.parse("res:///" + resourceId);
    }
}
