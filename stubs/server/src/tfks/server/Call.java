package tfks.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * One operation call: its params (each value a scalar or a one-element list, read loosely),
 * the teacher of its auth-token (null when none was sent), the server's state and the origin the
 * request came to (http://host:port, for URLs in replies).
 */
public class Call {
    public final State state;
    public final JsonObject params;
    public final String token;
    public final JsonObject teacher;
    public final String origin;

    Call(State state, JsonObject params, String token, JsonObject teacher, String origin) {
        this.state = state;
        this.params = params == null ? new JsonObject() : params;
        this.token = token;
        this.teacher = teacher;
        this.origin = origin;
    }

    /** The value of key as text, or null when it was not sent. */
    public String str(String key) {
        JsonElement e = params.get(key);
        if (e != null && e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            e = a.size() > 0 ? a.get(0) : null;
        }
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The value of key as text; a failure when it is missing or empty. */
    public String need(String key) {
        String s = str(key);
        if (s == null || s.isEmpty()) throw fail("缺少参数 " + key);
        return s;
    }

    public int num(String key, int otherwise) {
        String s = str(key);
        if (s == null || s.isEmpty()) return otherwise;
        try {
            return (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            throw fail("参数 " + key + " 不是数字");
        }
    }

    public boolean bool(String key) {
        String s = str(key);
        return "true".equalsIgnoreCase(s) || "1".equals(s);
    }

    /** A failure reply (resultCode -1) with this message: {@code throw Call.fail("...")}. */
    public static Failure fail(String message) {
        return new Failure(-1, message);
    }

    public static class Failure extends RuntimeException {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
