/*
 * Converts between JSON text and objects through two shared Gson instances made once at class
 * load, one writing null fields and one omitting them; toJson picks between them by flag and
 * writes nulls by default.
 */
package com.mivarex.bsamagentsdk;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonUtils {
    private static final Gson GSON = createGson(true);
    private static final Gson GSON_NO_NULLS = createGson(false);

    public static <T> T fromJson(String json, Class<T> clz) {
        // Parse errors propagate to the caller here.
        return GSON.fromJson(json, clz);
    }

    /** Kotlin callers pass a KClass; a malformed string yields null instead of an exception. */
    public static <T> T fromJson(String json, kotlin.reflect.KClass<T> clz) {
        try {
            return fromJson(json, kotlin.jvm.JvmClassMappingKt.getJavaClass(clz));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Gson createGson(boolean serializeNulls) {
        GsonBuilder builder = new GsonBuilder();
        if (serializeNulls) { // 是否需要序列化null对象
            builder.serializeNulls();
        }
        return builder.create();
    }

    public static String toJson(Object object) {
        return toJson(object, true);
    }

    public static String toJson(Object object, boolean serializeNulls) {
        Gson gson = serializeNulls ? GSON : GSON_NO_NULLS; // 根据条件选择序列化对象
        return gson.toJson(object);
    }

}
