/*
 * Builds the TypedInput body for ApiService's single_api calls from parallel key and value arrays
 * plus a method string.
 */
package cn.dravaria.tfks.api;

import cn.dravaria.tfks.bean.TypedInput;
import cn.dravaria.tfks.utils.StringUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class ApiToJson {

    /**
     * When either array is null, httPutParam returns null and the map is replaced with an empty
     * one, so TypedInput never gets a null map.
     */
    public static TypedInput getParmData(String[] key, Object[] body, String method) {
        Map<String, Object> params = httPutParam(key, body);
        if (params == null) {
            params = new HashMap<>();
        }
        return new TypedInput(method, params);
    }

    /**
     * Map组装数据
     *
     * @param key
     * @param body
     * @return
     */
    public static Map<String, Object> httPutParam(String[] key, Object[] body) {
        Map<String, Object> map = new HashMap<>();
        if (key != null && body != null) {
            // The loop runs over key.length, so body must hold at least as many entries as key. A
            // repeated key keeps the last value that passes the check.
            for (int i = 0; i < key.length; i++) {
                String k = key[i];
                // Values that are null, or that StringUtils.isEmpty rejects after String.valueOf,
                // are left out, so their key does not appear at all.
                if (body[i] != null && !StringUtils.isEmpty(String.valueOf(body[i]))) {
                    // Each value is stored as a one-element list: keys {"id"} and body {5} give
                    // {"id": [5]}.
                    map.put(k, Arrays.asList(body[i]));
                }
            }
        } else {
            return null;
        }
        return map;
    }
}
