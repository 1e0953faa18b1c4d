/*
 * Splits the text after the first "?" of a URL into a key-to-value map, without URL-decoding.
 * Example: "p?a=1&b=&c" gives {a=1, b=""}, and c is dropped.
 */
package com.calvoria.zbase.utils;

import java.util.HashMap;
import java.util.Map;

public class URLParamParser {
    public static Map<String, String> parseQueryString(String url) {
        Map<String, String> result = new HashMap<>();
        int pos = url.indexOf("?");
        if (pos == -1) {
            return result;
        }
        // 取出查询字符串
        String queryString = url.substring(pos + 1);

        // 分割查询字符串成一个键值对字符串数组
        String[] pairs = queryString.split("&");
        for (String pair : pairs) {
            // 查找第一个等号的位置
            int ixEqual = pair.indexOf("=");
            // Pairs with no "=" or with an empty key are skipped; when a key repeats, its last
            // value wins.
            if (ixEqual > 0) {
                // 取出key和val
                String key = pair.substring(0, ixEqual);
                String value = ixEqual < pair.length() - 1 ? pair.substring(ixEqual + 1) : "";
                result.put(key, value);
            }
        }
        return result;
    }
}
