package tfks.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static tfks.server.Classes.csv;
import static tfks.server.Classes.str;

/**
 * Students (data/students.json): {studentId, clazzId ("" once out of every class), name, sex
 * (male | female), avatar (URL or ""), coin, top3Count, progressiveCount, speedstarCount}.
 * A teacher sees and moves the students of the classes they teach in.
 */
class Students {
    static void add(Server s) {
        s.op("ListStudentByClazzId", true, c -> {
            Classes.memberOf(c, c.need("clazzId"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject st : of(c, c.need("clazzId"))) list.add(out(st));
            return Classes.one("students", list);
        });
        s.op("TeacherRemoveStudent", true, c -> {
            for (JsonObject st : mine(c, c.need("studentIds"))) st.addProperty("clazzId", "");
            return null;
        });
        s.op("TeacherUpdateStudentClazz", true, c -> {
            String to = str(Classes.memberOf(c, c.need("newClazzId")), "clazzId");
            for (JsonObject st : mine(c, c.need("studentIds"))) st.addProperty("clazzId", to);
            return null;
        });
    }

    /** The students of a class. */
    static List<JsonObject> of(Call c, String clazzId) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : c.state.list("students")) {
            if (str(e.getAsJsonObject(), "clazzId").equals(clazzId)) all.add(e.getAsJsonObject());
        }
        return all;
    }

    /** A student as the app reads it (bean Student: name and studentName both). */
    static JsonObject out(JsonObject st) {
        JsonObject o = st.deepCopy();
        o.addProperty("studentName", str(st, "name"));
        return o;
    }

    /** The students of the comma-joined ids; a failure unless each is in a class of the caller. */
    private static List<JsonObject> mine(Call c, String ids) {
        List<JsonObject> all = new ArrayList<>();
        for (String id : csv(ids)) {
            JsonObject st = State.find(c.state.list("students"), "studentId", id);
            if (st == null || str(st, "clazzId").isEmpty()) throw Call.fail("学生不存在: " + id);
            Classes.memberOf(c, str(st, "clazzId"));
            all.add(st);
        }
        return all;
    }
}
