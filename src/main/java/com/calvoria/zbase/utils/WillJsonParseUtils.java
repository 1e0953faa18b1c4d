package com.calvoria.zbase.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Gson helpers. Parsing returns null for bad json instead of throwing.
 */
public class WillJsonParseUtils {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            WillLogger.e("WillJsonParseUtils", e.toString());
            return null;
        }
    }

    public static <T> T fromJson(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            WillLogger.e("WillJsonParseUtils", e.toString());
            return null;
        }
    }

    public static <T> List<T> fromListJson(String json, Class<T> clazz) {
        return fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }

    public static <T> T json2Obj(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    public static String obj2Json(Object obj) {
        return GSON.toJson(obj);
    }

    /** The json of obj, or defaultValue when it can't be written. */
    public static String obj2JsonStr(Object obj, String defaultValue) {
        try {
            return GSON.toJson(obj);
        } catch (Exception e) {
            WillLogger.e("WillJsonParseUtils", e.toString());
            return defaultValue;
        }
    }

    /**
     * Only fields marked with @Expose are written.
     */
    public static String Obj2JsonExpose(Object obj) {
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(obj);
    }

    public static boolean isGoodJson(String json) {
        if (json == null || json.trim().isEmpty()) {
            return false;
        }
        try {
            JsonParser.parseString(json);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
