package tfks.server;

import static tfks.server.Classes.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.imageio.ImageIO;

/**
 * Books: the bookstore (ListBooks, its filter dictionaries, hot search words), one book with its
 * unit tree, picture-book pages and the teacher's bookshelf. Data: books (with practiceTypes and,
 * for picture books, pages), publishers, units, searchWords, bookshelf (oldest first).
 * Also the helpers of Content and Shop. A media path "media/NAME" in a reply becomes the URL of
 * the file the server makes for it (see media).
 */
class Books {
    private static final byte[] PAGE = blankPage();
    private static final byte[] SILENCE = silence();

    static void add(Server s) {
        op(s, "QueryBookFilterDic", c -> {
            JsonArray books = c.state.list("books");
            JsonArray levels = new JsonArray();
            for (JsonElement e : books) {
                JsonElement level = e.getAsJsonObject().get("level");
                if (!level.getAsString().isEmpty() && !levels.contains(level)) levels.add(level);
            }
            return obj("bookTypes", distinct(books, "bookType", "bookTypeName"),
                    "subjects", distinct(books, "subjectId", "subjectName"),
                    "grades", distinct(books, "grade", "gradeName"),
                    "levels", levels,
                    "publishers", c.state.list("publishers"));
        });
        // the publishers that have books of the subject (and the book type, when sent)
        op(s, "QueryBookFilterDic2", c -> {
            JsonArray dics = new JsonArray();
            for (JsonElement e : c.state.list("publishers")) {
                JsonObject p = e.getAsJsonObject();
                for (JsonObject b : where(c.state.list("books"), "publisherId", str(p, "id"))) {
                    if (match(c, b, "subjectId") && match(c, b, "bookType")) {
                        dics.add(obj("id", p.get("id"), "versionName", p.get("versionName")));
                        break;
                    }
                }
            }
            return obj("dics", dics);
        });
        op(s, "ListBooks", c -> {
            String name = c.str("bookName");
            JsonArray list = new JsonArray();
            for (JsonElement e : c.state.list("books")) {
                JsonObject b = e.getAsJsonObject();
                if (match(c, b, "publisherId") && match(c, b, "bookType") && match(c, b, "subjectId")
                        && match(c, b, "grade") && match(c, b, "level")
                        && (name == null || str(b, "name").toLowerCase().contains(name.trim().toLowerCase()))) {
                    boolean shelved = shelved(c, str(b, "id")) != null;
                    list.add(obj("id", b.get("id"), "name", b.get("name"), "bookType", b.get("bookType"),
                            "coverImage", b.get("coverImage"), "hasInBookShelf", shelved, "hasBuzhi", shelved));
                }
            }
            if (name != null && !name.trim().isEmpty()) searched(c, name.trim());
            return obj("list", page(c, list));
        });
        // the ten words searched most
        op(s, "QuerySearchWords", c -> {
            List<JsonObject> words = where(c.state.list("searchWords"), null, null);
            words.sort((a, b) -> b.get("count").getAsInt() - a.get("count").getAsInt());
            JsonArray items = new JsonArray();
            for (JsonObject w : words.subList(0, Math.min(10, words.size()))) items.add(obj("name", w.get("name")));
            return obj("items", items);
        });
        op(s, "QueryBookById", c -> obj("book", book(c, bookOf(c, c.need("bookId")), true)));
        op(s, "QueryCartoonPages", c -> {
            JsonElement pages = bookOf(c, c.need("bookId")).get("pages");
            return obj("pages", pages == null ? new JsonArray() : pages);
        });
        // newest first
        op(s, "ListBookFromTeacherBookShelf", c -> {
            JsonArray list = new JsonArray();
            List<JsonObject> shelf = where(c.state.list("bookshelf"), "teacherId", id(c));
            for (int i = shelf.size() - 1; i >= 0; i--) {
                JsonObject b = State.find(c.state.list("books"), "id", str(shelf.get(i), "bookId"));
                if (b != null) list.add(book(c, b, false));
            }
            return obj("list", page(c, list));
        });
        op(s, "TeacherAddBookToBookShelf", c -> {
            String bookId = str(bookOf(c, c.need("bookId")), "id");
            if (shelved(c, bookId) == null) c.state.list("bookshelf").add(obj("teacherId", id(c), "bookId", bookId));
            return null;
        });
        op(s, "TeacherDeleteBookToBookShelf", c -> {
            int removed = 0;
            for (String bookId : c.need("bookIds").split(",")) {
                JsonObject e = shelved(c, bookId.trim());
                if (e != null && c.state.list("bookshelf").remove(e)) removed++;
            }
            if (removed == 0) throw Call.fail("书架中没有该书");
            return null;
        });
    }

    /** A book as QueryBookById gives it (BookBean), its unit tree only when units is true. */
    static JsonObject book(Call c, JsonObject b, boolean units) {
        JsonObject o = obj("id", b.get("id"), "bookId", b.get("id"));
        for (String k : new String[]{"name", "bookType", "bookTypeName", "subjectName", "courseType", "coverImage",
                "intro", "level", "practiceTypes"}) {
            o.add(k, b.get(k));
        }
        if (units) o.add("bookUnits", units(c, str(b, "id"), ""));
        return o;
    }

    /** The units of the book under parent ("" for the top), each with its children. */
    static JsonArray units(Call c, String bookId, String parent) {
        JsonArray out = new JsonArray();
        for (JsonObject u : where(c.state.list("units"), "bookId", bookId)) {
            if (str(u, "parentUnitId").equals(parent)) out.add(unit(c, u, out.size()));
        }
        return out;
    }

    /**
     * A unit whose flags and word count come from its content (sections, exercises, reads) and
     * from its children's.
     */
    private static JsonObject unit(Call c, JsonObject u, int position) {
        String id = str(u, "unitId");
        JsonArray children = units(c, str(u, "bookId"), id);
        int words = 0;
        boolean listen = false;
        for (JsonObject x : where(c.state.list("sections"), "unitId", id)) {
            if (str(x, "kind").equals("words")) words += x.getAsJsonArray("items").size();
            else listen = true;
        }
        boolean exercise = !where(c.state.list("exercises"), "unitId", id).isEmpty();
        boolean read = !where(c.state.list("reads"), "unitId", id).isEmpty();
        for (JsonElement e : children) {
            JsonObject ch = e.getAsJsonObject();
            words += ch.get("wordCount").getAsInt();
            listen |= ch.get("hasListen").getAsBoolean();
            exercise |= ch.get("hasExercise").getAsBoolean();
            read |= ch.get("hasRead").getAsBoolean();
        }
        JsonObject o = obj("unitId", id, "unitName", u.get("unitName"), "nameContent", u.get("nameContent"),
                "position", position, "wordCount", words, "hasWord", words > 0, "hasListen", listen,
                "hasExercise", exercise, "hasRead", read, "hasFollow", read, "leaf", children.size() == 0);
        if (children.size() > 0) o.add("children", children);
        return o;
    }

    static JsonObject bookOf(Call c, String bookId) {
        JsonObject b = State.find(c.state.list("books"), "id", bookId);
        if (b == null) throw Call.fail("书籍不存在");
        return b;
    }

    /** The teacher's bookshelf entry of the book, or null. */
    private static JsonObject shelved(Call c, String bookId) {
        for (JsonObject e : where(c.state.list("bookshelf"), "teacherId", id(c))) {
            if (str(e, "bookId").equals(bookId)) return e;
        }
        return null;
    }

    /** Counts a search: a hot word the more often it is searched. */
    private static void searched(Call c, String word) {
        JsonObject w = State.find(c.state.list("searchWords"), "name", word);
        if (w == null) c.state.list("searchWords").add(w = obj("name", word, "count", 0));
        w.addProperty("count", w.get("count").getAsInt() + 1);
    }

    /** True when the param key was not sent or equals the field key of o. */
    static boolean match(Call c, JsonObject o, String key) {
        String v = c.str(key);
        return v == null || v.isEmpty() || v.equals(str(o, key));
    }

    /** One {key, name} per distinct key of the list, leaving out empty keys and 0. */
    private static JsonArray distinct(JsonArray list, String key, String name) {
        JsonArray out = new JsonArray();
        Set<String> seen = new HashSet<>();
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            String k = str(o, key);
            if (!k.isEmpty() && !k.equals("0") && seen.add(k)) out.add(obj(key, o.get(key), name, o.get(name)));
        }
        return out;
    }

    // ---- helpers shared by Books, Content and Shop ----

    /** Registers an operation that needs a token; "media/..." strings in its data become URLs. */
    static void op(Server s, String method, Server.Op op) {
        s.op(method, true, c -> {
            Object data = op.run(c);
            if (data == null) return null;
            return urls(c, data instanceof JsonElement ? ((JsonElement) data).deepCopy() : Server.GSON.toJsonTree(data));
        });
    }

    private static JsonElement urls(Call c, JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) x.setValue(urls(c, x.getValue()));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, urls(c, a.get(i)));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("media/")) {
            return new JsonPrimitive(c.origin + "/files/" + e.getAsString());
        }
        return e;
    }

    /** An object of the key/value pairs (values: JSON elements, or anything Gson writes). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : Server.GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    /** The objects of the list whose field is the value (compared as text); all of them when field is null. */
    static List<JsonObject> where(JsonArray list, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list) {
            if (field == null || str(e.getAsJsonObject(), field).equals(value)) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The scalar field as text, "" when missing. */
    static String id(Call c) {
        return str(c.teacher, "teacherId");
    }

    /** The page of the list that the params pageIndex (from 0) and pageSize ask for; all when no size. */
    static JsonArray page(Call c, JsonArray list) {
        int size = c.num("pageSize", 0);
        if (size <= 0) return list;
        JsonArray out = new JsonArray();
        for (int i = c.num("pageIndex", 0) * size; i >= 0 && i < list.size() && out.size() < size; i++) out.add(list.get(i));
        return out;
    }

    /** The file of a media path: for NAME.wav a second of silence, for any other a blank page image. */
    static State.Upload media(String path) {
        return path.endsWith(".wav") ? new State.Upload("audio/wav", SILENCE) : new State.Upload("image/png", PAGE);
    }

    private static byte[] blankPage() {
        BufferedImage img = new BufferedImage(750, 1000, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xF4F1E8));
        g.fillRect(0, 0, 750, 1000);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** One second of silence: a WAV file, 8 kHz, 8-bit mono. */
    private static byte[] silence() {
        int n = 8000;
        ByteBuffer b = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(n).putInt(n).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n);
        while (b.hasRemaining()) b.put((byte) 128);
        return b.array();
    }
}
