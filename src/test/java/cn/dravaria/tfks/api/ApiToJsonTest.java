/*
 * Checks ApiToJson.getParmData, which builds the request body of a method name and a params map.
 * Gson serialises the result so each test can compare one exact JSON string.
 */
package cn.dravaria.tfks.api;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;

public class ApiToJsonTest {

    private static String json(String[] keys, Object[] values, String method) {
        return new Gson().toJson(ApiToJson.getParmData(keys, values, method));
    }

    /**
     * Of the four keys only phone and type survive: the empty string and the null are dropped, and
     * each kept value, text or number, becomes a one-element array.
     */
    @Test
    public void wrapsEachValueInOneElementListAndDropsEmptyOnes() {
        assertEquals("{\"method\":\"TeacherLogin\",\"params\":{\"phone\":[\"13800000001\"],\"type\":[2]}}",
                json(new String[]{"phone", "password", "nick", "type"},
                        new Object[]{"13800000001", "", null, 2}, "TeacherLogin"));
    }

    @Test
    public void missingArrayGivesEmptyParams() {
        // When either array is null the method name is still set and params comes out as an empty
        // object.
        assertEquals("{\"method\":\"QueryLastAppVersion\",\"params\":{}}",
                json(null, new Object[]{"x"}, "QueryLastAppVersion"));
        assertEquals("{\"method\":\"QueryLastAppVersion\",\"params\":{}}",
                json(new String[]{"a"}, null, "QueryLastAppVersion"));
    }
}
