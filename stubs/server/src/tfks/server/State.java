package tfks.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

/**
 * The server's state, all in memory: every data/NAME.json read at start (changed in place by
 * the operations), the sessions, the SMS codes sent and the uploaded files.
 */
public class State {
    private final Map<String, JsonElement> seeds = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Long> issued = new HashMap<>();
    final Map<String, Upload> files = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    static class Upload {
        final String type;
        final byte[] bytes;

        Upload(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    State(File dataDir) throws IOException {
        File[] all = dataDir.listFiles();
        if (all == null) throw new IOException("no data folder " + dataDir.getAbsolutePath());
        for (File f : all) {
            String name = f.getName();
            if (!name.endsWith(".json")) continue;
            String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            seeds.put(name.substring(0, name.length() - 5), new JsonParser().parse(text));
        }
    }

    /** The list held in data/NAME.json; the operations change it in place. */
    public JsonArray list(String name) {
        JsonElement e = seeds.get(name);
        if (e == null) {
            e = new JsonArray();
            seeds.put(name, e);
        }
        return e.getAsJsonArray();
    }

    /** The first object of the list whose field has the value (compared as text), or null. */
    public static JsonObject find(JsonArray list, String field, String value) {
        if (value == null) return null;
        for (JsonElement e : list) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && value.equals(v.getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    /** One more than the largest numeric value of the field in the list, as text. */
    public static String nextId(JsonArray list, String field) {
        long max = 0;
        for (JsonElement e : list) {
            JsonElement v = e.getAsJsonObject().get(field);
            try {
                if (v != null && !v.isJsonNull()) max = Math.max(max, Long.parseLong(v.getAsString()));
            } catch (NumberFormatException ignored) {
            }
        }
        return String.valueOf(max + 1);
    }

    /** A new id for the list NAME: above each id it holds and each id handed out before (so none is reused). */
    public String newId(String name, String field) {
        long id = Math.max(Long.parseLong(nextId(list(name), field)), issued.getOrDefault(name, 0L) + 1);
        issued.put(name, id);
        return String.valueOf(id);
    }

    /** Takes the item out of the list NAME; its id is not handed out again. */
    public void remove(String name, String field, JsonObject item) {
        issued.merge(name, item.get(field).getAsLong(), Math::max);
        list(name).remove(item);
    }

    public JsonArray teachers() {
        return list("teachers");
    }

    public JsonObject teacher(String teacherId) {
        return find(teachers(), "teacherId", teacherId);
    }

    public JsonObject teacherByPhone(String phone) {
        return find(teachers(), "phone", phone);
    }

    /** A new session of the teacher: its token. */
    String login(JsonObject teacher) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, teacher.get("teacherId").getAsString());
        return token;
    }

    /** The teacher of a session, or null for a missing or unknown token. */
    JsonObject teacherOf(String token) {
        return token == null ? null : teacher(tokens.get(token));
    }

    void logout(String token) {
        tokens.remove(token);
    }

    /** Ends every session of the teacher. */
    void logoutAll(String teacherId) {
        for (Iterator<String> i = tokens.values().iterator(); i.hasNext(); ) {
            if (i.next().equals(teacherId)) i.remove();
        }
    }

    /** Makes a 6-digit code for (phone, event) and prints it: the stand-in of the SMS service. */
    String sendCode(String phone, String event) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone + "/" + event, code);
        System.out.println("[sms] to " + phone + " (" + event + "): " + code);
        return code;
    }

    /** The last code sent to the phone for the event, as the SMS would show it; null if none. */
    public String sentCode(String phone, String event) {
        return codes.get(phone + "/" + event);
    }

    /** Checks a code sent for (phone, event); a right code is used up when take is true. */
    boolean checkCode(String phone, String event, String code, boolean take) {
        String key = phone + "/" + event;
        if (code == null || !code.equals(codes.get(key))) return false;
        if (take) codes.remove(key);
        return true;
    }
}
