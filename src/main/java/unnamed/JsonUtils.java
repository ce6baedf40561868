/*
 * fromJson passes straight to fastjson's JSON.parseObject for the given class; malformed text
 * makes fastjson throw.
 */
package unnamed;

import com.alibaba.fastjson.JSON;

/**
 * JSON to objects (fastjson); a blank text gives null.
 */
public final class JsonUtils {

    private JsonUtils() {
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }
}
