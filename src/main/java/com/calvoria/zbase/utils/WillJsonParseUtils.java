/*
 * Wraps one shared Gson instance for reading and writing JSON. The readers log any exception and
 * return null. isGoodJson checks that a string holds exactly one well-formed JSON value.
 * Obj2JsonExpose builds its own Gson on each call because it needs the expose filter.
 */
package com.calvoria.zbase.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.List;

/**
 * Gson helpers. Parsing returns null for bad json instead of throwing.
 */
public class WillJsonParseUtils {

    /**
     * A Gson instance can be shared between threads, so this one serves every call.
     */
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            WillLogger.e("WillJsonParseUtils", e.toString());
            // Callers must check for null, because malformed input and type mismatches both end
            // here.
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
        // Builds the runtime type List<clazz> so that each element is built as clazz; with a bare
        // List.class, objects would come back as Gson's generic maps.
        return fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }

    public static <T> T json2Obj(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    public static String obj2Json(Object obj) {
        // Unlike obj2JsonStr, this lets serialization exceptions reach the caller.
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
        // Strict, so a plain word is not taken for json.
        try {
            JsonReader reader = new JsonReader(new StringReader(json));
            // The JsonReader is strict unless made lenient, so unquoted words or single quotes
            // throw and give false.
            GSON.getAdapter(JsonElement.class).read(reader);
            // Reading one value and then requiring END_DOCUMENT rejects trailing content: "{}"
            // passes, "{} x" fails.
            return reader.peek() == JsonToken.END_DOCUMENT;
        } catch (Exception e) {
            return false;
        }
    }
}
