package tfks.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static tfks.server.Classes.csv;
import static tfks.server.Classes.id;
import static tfks.server.Classes.one;
import static tfks.server.Classes.str;

/**
 * Notices. Sent ones (data/notifys.json): {notifyId, teacherId (sender), content, voice,
 * playTime, images: [...], ctime, teacherIds: [...], studentIds: [...], readCount}.
 * Received ones (data/notifyRecvs.json), one per recipient teacher: {recvId, teacherId
 * (recipient), type, fromId (sender, "" for the system), notifyId ("" unless a teacher's notice),
 * content, voice, playTime, images, extraContent: {...}, cTimestamp (ms), read}.
 * Types: 00 a teacher's notice, 01 homework, 02 system, 04 invitation, 05 application (the last
 * two carry extraContent.applyId and are answered by TeacherHandleNotify).
 */
class Messages {
    private static final String[] TYPES = {"00", "01", "02", "04", "05"};

    static void add(Server s) {
        s.op("TeacherNotifySummary", true, c -> {
            JsonObject receive = new JsonObject();
            for (String type : TYPES) {
                int count = 0, unread = 0;
                for (JsonObject r : received(c)) {
                    if (!str(r, "type").equals(type)) continue;
                    count++;
                    if (!r.get("read").getAsBoolean()) unread++;
                }
                JsonObject o = one("type", type);
                o.addProperty("notifyCount", count);
                o.addProperty("unreadNotifyCount", unread);
                receive.add(type, o);
            }
            JsonObject data = one("receive", receive);
            data.addProperty("send", sent(c).size());
            return data;
        });
        Books.op(s, "ListTeacherNotificationSend", c -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject n : page(c, sent(c))) {
                JsonObject o = one("notifyId", str(n, "notifyId"));
                o.addProperty("content", str(n, "content"));
                o.addProperty("voice", str(n, "voice"));
                o.addProperty("playTime", str(n, "playTime"));
                o.add("imagesRsp", n.get("images"));
                o.addProperty("ctimeRsp", millis(str(n, "ctime")));
                JsonArray teachers = n.getAsJsonArray("teacherIds"), students = n.getAsJsonArray("studentIds");
                o.addProperty("targetCounter", String.valueOf(teachers.size() + students.size()));
                o.addProperty("readedTargetCounter", String.valueOf(n.get("readCount").getAsInt()));
                // who it went to: the teachers' names and the classes of the students
                Set<String> names = new LinkedHashSet<>(), clazzs = new LinkedHashSet<>();
                for (JsonElement t : teachers) names.add(str(c.state.teacher(t.getAsString()), "name"));
                for (JsonElement st : students) {
                    JsonObject z = State.find(c.state.list("clazzs"), "clazzId",
                            str(State.find(c.state.list("students"), "studentId", st.getAsString()), "clazzId"));
                    if (z != null) clazzs.add(Classes.title(c, z));
                }
                JsonObject target = one("teacherTarget", names);
                target.add("studentTarget", Server.GSON.toJsonTree(clazzs));
                o.add("target", target);
                all.add(o);
            }
            return one("notifySends", all);
        });
        // listing received notices reads them
        Books.op(s, "ListTeacherNotificationRecv", c -> {
            List<String> types = csv(c.str("types"));
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject r : received(c)) if (types.isEmpty() || types.contains(str(r, "type"))) mine.add(r);
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject r : page(c, mine)) {
                if (!r.get("read").getAsBoolean()) {
                    r.addProperty("read", true);
                    JsonObject n = State.find(c.state.list("notifys"), "notifyId", str(r, "notifyId"));
                    if (n != null) n.addProperty("readCount", n.get("readCount").getAsInt() + 1);
                }
                JsonObject from = c.state.teacher(str(r, "fromId"));
                JsonObject o = one("recvId", r.get("recvId"));
                for (String key : new String[]{"content", "voice", "playTime", "images", "extraContent", "cTimestamp"}) {
                    o.add(key, r.get(key));
                }
                o.addProperty("sendName", from == null ? "系统消息" : str(from, "name"));
                o.addProperty("sendSex", str(from, "sex"));
                o.addProperty("sendThumbnail", str(from, "thumbnail"));
                all.add(o);
            }
            return one("notifyRecvs", all);
        });
        // to teachers who share a class with the sender and to the students of the sender's classes
        s.op("TeacherSendNotify", true, c -> {
            List<String> teachers = csv(c.str("teacherContacts")), students = csv(c.str("studentContacts"));
            if (teachers.isEmpty() && students.isEmpty()) throw Call.fail("请选择联系人！");
            String content = c.need("content");
            for (String t : teachers) if (!contacts(c).contains(t)) throw Call.fail("不能给该老师发消息: " + t);
            for (String st : students) {
                JsonObject student = State.find(c.state.list("students"), "studentId", st);
                if (student == null || str(student, "clazzId").isEmpty()) throw Call.fail("学生不存在: " + st);
                Classes.memberOf(c, str(student, "clazzId"));
            }
            JsonArray list = c.state.list("notifys");
            JsonObject n = one("notifyId", c.state.newId("notifys", "notifyId"));
            n.addProperty("teacherId", id(c.teacher));
            n.addProperty("content", content);
            n.addProperty("voice", c.str("voice") == null ? "" : c.str("voice"));
            int ms = c.num("voiceDuration", 0);
            n.addProperty("playTime", ms == 0 ? "" : String.format("%02d:%02d", ms / 60000, ms / 1000 % 60));
            n.add("images", Server.GSON.toJsonTree(csv(c.str("images"))));
            n.addProperty("ctime", Classes.now());
            n.add("teacherIds", Server.GSON.toJsonTree(teachers));
            n.add("studentIds", Server.GSON.toJsonTree(students));
            n.addProperty("readCount", 0);
            list.add(n);
            for (String t : teachers) {
                JsonObject r = notify(c, t, "00", id(c.teacher), content, null);
                r.addProperty("notifyId", str(n, "notifyId"));
                for (String key : new String[]{"voice", "playTime", "images"}) r.add(key, n.get(key));
            }
            return null;
        });
        // answers an invitation (04) or application (05); the answered notice goes away
        s.op("TeacherHandleNotify", true, c -> {
            JsonObject r = mineById(c, "notifyRecvs", "recvId", c.need("recvId"));
            JsonObject a = State.find(c.state.list("applies"), "applyId", str(r.getAsJsonObject("extraContent"), "applyId"));
            if (a == null) throw Call.fail("该消息无需处理");
            Classes.decide(c, a, c.num("handleStatus", 0) == 1);
            c.state.list("notifyRecvs").remove(r);
            return null;
        });
        s.op("DeleteTeacherNotify", true, c -> {
            for (JsonObject r : mineByIds(c, "notifyRecvs", "recvId", c.need("recvIds"))) c.state.list("notifyRecvs").remove(r);
            return null;
        });
        s.op("DeleteTeacherSendNotify", true, c -> {
            for (JsonObject n : mineByIds(c, "notifys", "notifyId", c.need("sendIds"))) c.state.list("notifys").remove(n);
            return null;
        });
        s.op("ListNofityContacts", true, c -> {
            List<JsonObject> teachers = new ArrayList<>();
            for (String t : contacts(c)) {
                JsonObject teacher = c.state.teacher(t);
                JsonObject o = one("teacherId", t);
                o.addProperty("teacherName", str(teacher, "name"));
                o.addProperty("teacherPhone", str(teacher, "phone"));
                o.addProperty("sex", str(teacher, "sex"));
                teachers.add(o);
            }
            List<JsonObject> groups = new ArrayList<>();
            for (JsonObject z : Classes.mine(c)) {
                List<JsonObject> students = new ArrayList<>();
                for (JsonObject st : Students.of(c, str(z, "clazzId"))) students.add(Students.out(st));
                JsonObject g = one("clazzName", str(z, "clazzName"));
                g.addProperty("gradeName", Classes.gradeName(c, z.get("grade").getAsInt()));
                g.add("students", Server.GSON.toJsonTree(students));
                groups.add(g);
            }
            JsonObject data = one("teacherContacts", teachers);
            data.add("studentContacts", Server.GSON.toJsonTree(groups));
            return data;
        });
    }

    /** Adds a received notice for a teacher (fromId "" for the system) and returns it. */
    static JsonObject notify(Call c, String to, String type, String fromId, String content, JsonObject extra) {
        JsonArray list = c.state.list("notifyRecvs");
        JsonObject r = one("recvId", Long.parseLong(c.state.newId("notifyRecvs", "recvId")));
        r.addProperty("teacherId", to);
        r.addProperty("type", type);
        r.addProperty("fromId", fromId);
        r.addProperty("notifyId", "");
        r.addProperty("content", content);
        r.addProperty("voice", "");
        r.addProperty("playTime", "");
        r.add("images", new JsonArray());
        r.add("extraContent", extra == null ? new JsonObject() : extra);
        r.addProperty("cTimestamp", System.currentTimeMillis());
        r.addProperty("read", false);
        list.add(r);
        return r;
    }

    /** The caller's received notices, newest first. */
    /** A stored "yyyy-MM-dd HH:mm:ss" time in ms, as the sent list shows it. */
    private static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    private static List<JsonObject> received(Call c) {
        return newestFirst(c, "notifyRecvs");
    }

    /** The caller's sent notices, newest first. */
    private static List<JsonObject> sent(Call c) {
        return newestFirst(c, "notifys");
    }

    private static List<JsonObject> newestFirst(Call c, String name) {
        List<JsonObject> all = new ArrayList<>();
        JsonArray list = c.state.list(name);
        for (int i = list.size() - 1; i >= 0; i--) {
            if (str(list.get(i).getAsJsonObject(), "teacherId").equals(id(c.teacher))) all.add(list.get(i).getAsJsonObject());
        }
        return all;
    }

    /** Page pageIndex (from 0) of pageSize entries. */
    private static List<JsonObject> page(Call c, List<JsonObject> all) {
        int size = c.num("pageSize", 20), from = c.num("pageIndex", 0) * size;
        return from >= all.size() || from < 0 ? new ArrayList<JsonObject>() : all.subList(from, Math.min(all.size(), from + size));
    }

    /** The teachers who share a class with the caller, the caller left out. */
    private static Set<String> contacts(Call c) {
        Set<String> ids = new LinkedHashSet<>();
        for (JsonObject z : Classes.mine(c)) {
            for (JsonElement m : z.getAsJsonArray("teachers")) ids.add(str(m.getAsJsonObject(), "teacherId"));
        }
        ids.remove(id(c.teacher));
        return ids;
    }

    private static JsonObject mineById(Call c, String name, String field, String value) {
        JsonObject o = State.find(c.state.list(name), field, value);
        if (o == null || !str(o, "teacherId").equals(id(c.teacher))) throw Call.fail("消息不存在");
        return o;
    }

    private static List<JsonObject> mineByIds(Call c, String name, String field, String values) {
        List<JsonObject> all = new ArrayList<>();
        for (String v : csv(values)) all.add(mineById(c, name, field, v));
        return all;
    }
}
