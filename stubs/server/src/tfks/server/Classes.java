package tfks.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Classes (data/clazzs.json), the teachers' join applications and invitations (data/applies.json)
 * and the dictionaries (data/dictionaries.json: subjects, grades).
 * A class: {clazzId, clazzName, grade, schoolId, clazzLogo,
 * teachers: [{teacherId, subjectIds: [dicKey...], adminTeacher: 1 (admin) | 0}]}.
 * An apply: {applyId, kind: "apply" | "invite", clazzId, teacherId ("" for an invitee without an
 * account), phone, fromId (the inviter), subjectIds, status: "pending" | "agreed" | "refused",
 * callStatus, ctime}.
 */
class Classes {
    static void add(Server s) {
        s.op("QueryTeacherBindClazzs", true, c -> {
            JsonArray list = new JsonArray();
            for (JsonObject z : mine(c)) list.add(out(c, z));
            return one("clazzList", list);
        });
        s.op("QueryTeacherClazzGroupByGrade", true, c -> {
            Map<Integer, JsonArray> byGrade = new TreeMap<>();
            for (JsonObject z : mine(c)) {
                byGrade.computeIfAbsent(z.get("grade").getAsInt(), g -> new JsonArray()).add(out(c, z));
            }
            JsonArray grades = new JsonArray();
            for (Map.Entry<Integer, JsonArray> e : byGrade.entrySet()) {
                JsonObject g = one("gradeName", gradeName(c, e.getKey()));
                g.addProperty("clazzCount", String.valueOf(e.getValue().size()));
                g.add("clazzs", e.getValue());
                grades.add(g);
            }
            return one("grades", grades);
        });
        // the classes administered by the teacher of a phone or of a teacher invite code
        s.op("QueryTeacherClazzByPhone", true, c -> {
            String phone = c.str("phone");
            JsonObject t = phone != null && !phone.isEmpty() ? c.state.teacherByPhone(phone)
                    : State.find(c.state.teachers(), "inviteCode", c.str("inviteCode"));
            if (t == null) throw Call.fail("查找不到相关班级");
            String me = id(c.teacher);
            JsonArray list = new JsonArray();
            for (JsonElement e : c.state.list("clazzs")) {
                JsonObject z = e.getAsJsonObject();
                if (!isAdmin(z, id(t))) continue;
                JsonObject o = out(c, z);
                o.addProperty("isJoin", member(z, me) != null);
                o.addProperty("isApply", pending(c, z, me, str(c.teacher, "phone")) != null);
                list.add(o);
            }
            return one("clazzList", list);
        });
        s.op("TeacherCreateClazz", true, c -> {
            if (str(c.teacher, "schoolId").isEmpty()) throw Call.fail("请先绑定学校");
            String name = c.need("clazzName");
            int grade = c.num("grade", 0);
            if (gradeName(c, grade).isEmpty()) throw Call.fail("请选择年级");
            JsonArray subjects = subjects(c, c.str("subjectIds"));
            // invitees: the app's contact beans as JSON, their subjectIds in the form "[1,3]"
            Map<String, JsonArray> invitees = new TreeMap<>();
            String json = c.str("inviteeTeachers");
            if (json != null && !json.isEmpty()) {
                for (JsonElement e : new JsonParser().parse(json).getAsJsonArray()) {
                    String ids = str(e.getAsJsonObject(), "subjectIds").replace("[", "").replace("]", "");
                    invitees.put(str(e.getAsJsonObject(), "phone"), ids.isEmpty() ? new JsonArray() : subjects(c, ids));
                }
            }
            invitees.remove(str(c.teacher, "phone"));
            invitees.remove("");
            JsonArray list = c.state.list("clazzs");
            JsonObject z = new JsonObject();
            z.addProperty("clazzId", c.state.newId("clazzs", "clazzId"));
            z.addProperty("clazzName", name);
            z.addProperty("grade", grade);
            z.addProperty("schoolId", str(c.teacher, "schoolId"));
            z.addProperty("clazzLogo", "");
            z.add("teachers", new JsonArray());
            join(c, z, id(c.teacher), subjects, 1);
            list.add(z);
            for (Map.Entry<String, JsonArray> e : invitees.entrySet()) invite(c, z, e.getKey(), e.getValue());
            return one("clazzId", str(z, "clazzId"));
        });
        s.op("TeacherApplyAddToClazz", true, c -> {
            JsonObject z = clazz(c, c.need("clazzId"));
            String me = id(c.teacher);
            if (member(z, me) != null) throw Call.fail("您已在该班级中");
            if (pending(c, z, me, str(c.teacher, "phone")) != null) throw Call.fail("已申请或已被邀请加入该班级，请等待处理");
            JsonArray subjects = subjects(c, c.str("subjectIds"));
            JsonObject a = apply(c, "apply", z, me, str(c.teacher, "phone"), subjects);
            Messages.notify(c, adminId(z), "05", me, str(c.teacher, "name") + "申请加入" + title(c, z)
                    + "，任教" + subjectNames(c, subjects), extra(a));
            return null;
        });
        s.op("InviteTeacherJoinClazz", true, c -> {
            JsonObject z = memberOf(c, c.need("clazzId"));
            invite(c, z, c.need("inviteePhone"), subjects(c, c.str("subjectIds")));
            return null;
        });
        s.op("TeacherUpdateClazSubject", true, c -> {
            JsonObject z = memberOf(c, c.need("clazzId"));
            String des = c.need("desTeacherId");
            if (!des.equals(id(c.teacher)) && !isAdmin(z, id(c.teacher))) throw Call.fail("只有班级管理员可以更换其他老师的科目");
            JsonObject entry = member(z, des);
            if (entry == null) throw Call.fail("该老师不在班级中");
            entry.add("subjectIds", subjects(c, c.str("subjectIds")));
            return null;
        });
        s.op("TeacherQuitClazz", true, c -> {
            List<JsonObject> all = new ArrayList<>();
            for (String clazzId : csv(c.need("clazzIds"))) {
                JsonObject z = memberOf(c, clazzId);
                if (isAdmin(z, id(c.teacher))) throw Call.fail("您是" + title(c, z) + "的管理员，请先转让班级");
                all.add(z);
            }
            for (JsonObject z : all) z.getAsJsonArray("teachers").remove(member(z, id(c.teacher)));
            return null;
        });
        s.op("TeacherDisbandClazz", true, c -> {
            List<JsonObject> all = new ArrayList<>();
            for (String clazzId : csv(c.need("clazzIds"))) all.add(adminOf(c, clazzId));
            Account.code(c, str(c.teacher, "phone"), "clazz_disband", true);
            for (JsonObject z : all) {
                c.state.list("clazzs").remove(z);
                for (JsonObject st : Students.of(c, str(z, "clazzId"))) st.addProperty("clazzId", "");
                for (JsonObject a; (a = pending(c, z, null, null)) != null; ) c.state.list("applies").remove(a);
            }
            return null;
        });
        s.op("TeacherTransferClazz", true, c -> {
            JsonObject des = c.state.teacherByPhone(c.need("desPhone"));
            if (des == null) throw Call.fail("该手机号未注册");
            if (des == c.teacher) throw Call.fail("不能转让给自己");
            List<JsonObject> all = new ArrayList<>();
            for (String clazzId : csv(c.need("clazzIds"))) all.add(adminOf(c, clazzId));
            for (JsonObject z : all) {
                if (member(z, id(des)) == null) join(c, z, id(des), new JsonArray(), 0);
                member(z, id(des)).addProperty("adminTeacher", 1);
                member(z, id(c.teacher)).addProperty("adminTeacher", 0);
                Messages.notify(c, id(des), "02", "", str(c.teacher, "name") + "将" + title(c, z) + "转让给了您", null);
            }
            return null;
        });
        s.op("TeacherTransferAdminTeacher", true, c -> {
            JsonObject z = adminOf(c, c.need("clazzId"));
            String des = c.need("desTeacherId");
            if (des.equals(id(c.teacher))) throw Call.fail("不能操作自己！");
            if (member(z, des) == null) throw Call.fail("该老师不在班级中");
            member(z, des).addProperty("adminTeacher", 1);
            member(z, id(c.teacher)).addProperty("adminTeacher", 0);
            return null;
        });
        // the caller first (the screen treats row 0 as oneself), then the others
        s.op("QueryClazzTeachers", true, c -> {
            JsonObject z = memberOf(c, c.need("clazzId"));
            JsonArray list = new JsonArray(), others = new JsonArray();
            for (JsonElement e : z.getAsJsonArray("teachers")) {
                JsonObject m = e.getAsJsonObject();
                JsonObject o = teacherOut(c, c.state.teacher(str(m, "teacherId")), "", m.getAsJsonArray("subjectIds"));
                o.addProperty("adminTeacher", m.get("adminTeacher").getAsInt());
                (str(m, "teacherId").equals(id(c.teacher)) ? list : others).add(o);
            }
            list.addAll(others);
            return one("teachers", list);
        });
        s.op("QueryClazzJoiningTeachers", true, c -> {
            JsonObject z = memberOf(c, c.need("clazzId"));
            JsonArray list = new JsonArray();
            for (JsonElement e : c.state.list("applies")) {
                JsonObject a = e.getAsJsonObject();
                if (!str(a, "clazzId").equals(str(z, "clazzId")) || !str(a, "status").equals("pending")) continue;
                JsonObject o = teacherOut(c, c.state.teacher(str(a, "teacherId")), str(a, "phone"), a.getAsJsonArray("subjectIds"));
                o.addProperty("adminTeacher", 0);
                list.add(o);
            }
            return one("teachers", list);
        });
        s.op("TeacherRemoveClazzTeacher", true, c -> {
            JsonObject z = adminOf(c, c.need("clazzId"));
            List<String> ids = csv(c.need("removeTeacherIds"));
            for (String id : ids) {
                if (id.equals(id(c.teacher))) throw Call.fail("不能踢出自己");
                if (member(z, id) == null) throw Call.fail("该老师不在班级中");
            }
            for (String id : ids) z.getAsJsonArray("teachers").remove(member(z, id));
            return null;
        });
        s.op("ListTeacherApplyClazzHistory", true, c -> {
            JsonArray list = new JsonArray();
            JsonArray applies = c.state.list("applies");
            for (int i = applies.size() - 1; i >= 0; i--) {
                JsonObject a = applies.get(i).getAsJsonObject();
                JsonObject z = State.find(c.state.list("clazzs"), "clazzId", str(a, "clazzId"));
                if (z == null || !str(a, "kind").equals("apply") || !str(a, "teacherId").equals(id(c.teacher))) continue;
                JsonObject o = one("applyId", str(a, "applyId"));
                o.addProperty("clazzName", str(z, "clazzName"));
                o.addProperty("gradeName", gradeName(c, z.get("grade").getAsInt()));
                o.addProperty("clazzLogo", str(z, "clazzLogo"));
                o.addProperty("teacherName", str(c.state.teacher(adminId(z)), "name"));
                o.addProperty("ctime", str(a, "ctime"));
                // a handled application can't be urged any more
                o.addProperty("callStatus", a.get("callStatus").getAsBoolean() || !str(a, "status").equals("pending"));
                list.add(o);
            }
            return one("applyClazzs", list);
        });
        s.op("TeacherCallApplyAddClazz", true, c -> {
            JsonObject a = State.find(c.state.list("applies"), "applyId", c.need("applyId"));
            if (a == null || !str(a, "kind").equals("apply") || !str(a, "teacherId").equals(id(c.teacher))) {
                throw Call.fail("申请不存在");
            }
            if (!str(a, "status").equals("pending")) throw Call.fail("申请已处理");
            if (a.get("callStatus").getAsBoolean()) throw Call.fail("已催促过，请耐心等待");
            JsonObject z = clazz(c, str(a, "clazzId"));
            a.addProperty("callStatus", true);
            Messages.notify(c, adminId(z), "02", "", str(c.teacher, "name") + "提醒您审核TA加入"
                    + title(c, z) + "的申请", null);
            return null;
        });
        s.op("QueryTeacherByPhone", true, c -> {
            String phone = c.need("phone");
            JsonObject t = c.state.teacherByPhone(phone);
            JsonObject o = one("phone", phone);
            o.addProperty("teacherName", str(t, "name"));
            o.addProperty("thumbnail", str(t, "thumbnail"));
            o.addProperty("register", t != null);
            return o;
        });
        s.op("QueryDictionary", true, c -> {
            JsonArray items = new JsonArray();
            for (JsonObject d : dictionary(c, c.need("type"))) {
                JsonObject o = one("dicKey", str(d, "dicKey"));
                o.addProperty("dicValue", str(d, "dicValue"));
                items.add(o);
            }
            return one("items", items);
        });
    }

    /** Agrees to (adds the teacher to the class) or refuses a pending application or invitation. */
    static void decide(Call c, JsonObject a, boolean agree) {
        JsonObject z = clazz(c, str(a, "clazzId"));
        if (!str(a, "status").equals("pending")) throw Call.fail("该申请已处理");
        boolean isApply = str(a, "kind").equals("apply");
        if (isApply && !isAdmin(z, id(c.teacher))) throw Call.fail("只有班级管理员可以审核申请");
        if (agree && member(z, str(a, "teacherId")) == null) join(c, z, str(a, "teacherId"), a.getAsJsonArray("subjectIds"), 0);
        a.addProperty("status", agree ? "agreed" : "refused");
        String who = str(c.teacher, "name");
        Messages.notify(c, isApply ? str(a, "teacherId") : str(a, "fromId"), "02", "", isApply
                ? who + (agree ? "同意了" : "拒绝了") + "您加入" + title(c, z) + "的申请"
                : who + (agree ? "接受了" : "拒绝了") + "您加入" + title(c, z) + "的邀请", null);
    }

    /** Invites the teacher of a phone (who may have no account yet) into the class. */
    private static void invite(Call c, JsonObject z, String phone, JsonArray subjects) {
        if (phone.isEmpty()) throw Call.fail("手机号码不能为空");
        if (phone.equals(str(c.teacher, "phone"))) throw Call.fail("不能邀请自己");
        JsonObject t = c.state.teacherByPhone(phone);
        if (t != null && member(z, id(t)) != null) throw Call.fail("该老师已在班级中");
        if (pending(c, z, t == null ? null : id(t), phone) != null) throw Call.fail("该老师已申请或已被邀请加入该班级");
        JsonObject a = apply(c, "invite", z, t == null ? "" : id(t), phone, subjects);
        a.addProperty("fromId", id(c.teacher));
        if (t != null) {
            Messages.notify(c, id(t), "04", id(c.teacher), str(c.teacher, "name") + "邀请您加入" + title(c, z)
                    + "，任教" + subjectNames(c, subjects), extra(a));
        }
    }

    private static JsonObject apply(Call c, String kind, JsonObject z, String teacherId, String phone, JsonArray subjects) {
        JsonArray applies = c.state.list("applies");
        JsonObject a = one("applyId", c.state.newId("applies", "applyId"));
        a.addProperty("kind", kind);
        a.addProperty("clazzId", str(z, "clazzId"));
        a.addProperty("teacherId", teacherId);
        a.addProperty("phone", phone);
        a.addProperty("fromId", "");
        a.add("subjectIds", subjects);
        a.addProperty("status", "pending");
        a.addProperty("callStatus", false);
        a.addProperty("ctime", now());
        applies.add(a);
        return a;
    }

    /** The first pending application or invitation for the class; of the teacher or the phone when one is given. */
    private static JsonObject pending(Call c, JsonObject z, String teacherId, String phone) {
        for (JsonElement e : c.state.list("applies")) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "clazzId").equals(str(z, "clazzId")) && str(a, "status").equals("pending")
                    && (teacherId == null && phone == null || str(a, "teacherId").equals(teacherId)
                    || str(a, "phone").equals(phone))) return a;
        }
        return null;
    }

    private static JsonObject extra(JsonObject a) {
        JsonObject o = one("applyId", str(a, "applyId"));
        o.addProperty("clazzId", str(a, "clazzId"));
        return o;
    }

    /** A class teacher as the class screens read it (ClazzTeacherBean.ClazzTeacherDataBean). */
    private static JsonObject teacherOut(Call c, JsonObject t, String phone, JsonArray subjects) {
        JsonObject o = one("teacherId", str(t, "teacherId"));
        o.addProperty("teacherName", str(t, "name"));
        o.addProperty("teacherPhone", t == null ? phone : str(t, "phone"));
        o.addProperty("sex", str(t, "sex"));
        o.addProperty("thumbnail", str(t, "thumbnail"));
        o.addProperty("register", t != null);
        o.add("subjectIds", subjects);
        o.addProperty("subjectNames", subjectNames(c, subjects));
        return o;
    }

    /** A class as the class lists read it (ClazzListBean.ClazzBaseBean), seen by the caller. */
    static JsonObject out(Call c, JsonObject z) {
        JsonObject o = z.deepCopy();
        o.remove("teachers");
        JsonObject admin = c.state.teacher(adminId(z));
        o.addProperty("gradeName", gradeName(c, z.get("grade").getAsInt()));
        o.addProperty("adminName", str(admin, "name"));
        o.addProperty("adminPhone", str(admin, "phone"));
        o.addProperty("adminTeacher", isAdmin(z, id(c.teacher)) ? 1 : 0);
        o.addProperty("studentCount", Students.of(c, str(z, "clazzId")).size());
        o.addProperty("teacherCount", z.getAsJsonArray("teachers").size());
        return o;
    }

    /** The caller's classes, in stored order. */
    static List<JsonObject> mine(Call c) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : c.state.list("clazzs")) {
            if (member(e.getAsJsonObject(), id(c.teacher)) != null) all.add(e.getAsJsonObject());
        }
        return all;
    }

    static JsonObject clazz(Call c, String clazzId) {
        JsonObject z = State.find(c.state.list("clazzs"), "clazzId", clazzId);
        if (z == null) throw Call.fail("班级不存在");
        return z;
    }

    /** The class, when the caller teaches in it. */
    static JsonObject memberOf(Call c, String clazzId) {
        JsonObject z = clazz(c, clazzId);
        if (member(z, id(c.teacher)) == null) throw Call.fail("您不是" + title(c, z) + "的老师");
        return z;
    }

    /** The class, when the caller is its admin. */
    static JsonObject adminOf(Call c, String clazzId) {
        JsonObject z = clazz(c, clazzId);
        if (!isAdmin(z, id(c.teacher))) throw Call.fail("只有" + title(c, z) + "的管理员可以操作");
        return z;
    }

    /** The entry of the teacher in the class's teachers, or null. */
    static JsonObject member(JsonObject z, String teacherId) {
        return State.find(z.getAsJsonArray("teachers"), "teacherId", teacherId);
    }

    static boolean isAdmin(JsonObject z, String teacherId) {
        JsonObject m = member(z, teacherId);
        return m != null && m.get("adminTeacher").getAsInt() == 1;
    }

    static String adminId(JsonObject z) {
        JsonObject m = State.find(z.getAsJsonArray("teachers"), "adminTeacher", "1");
        return m == null ? "" : str(m, "teacherId");
    }

    /** Adds the teacher to the class; their pending application or invitation is done with. */
    private static void join(Call c, JsonObject z, String teacherId, JsonArray subjects, int admin) {
        for (JsonObject a; (a = pending(c, z, teacherId, str(c.state.teacher(teacherId), "phone"))) != null; ) {
            a.addProperty("status", "agreed");
        }
        JsonObject m = one("teacherId", teacherId);
        m.add("subjectIds", subjects);
        m.addProperty("adminTeacher", admin);
        z.getAsJsonArray("teachers").add(m);
    }

    /** e.g. "三年级1班" */
    static String title(Call c, JsonObject z) {
        return gradeName(c, z.get("grade").getAsInt()) + str(z, "clazzName");
    }

    static String gradeName(Call c, int grade) {
        for (JsonObject d : dictionary(c, "grade")) if (str(d, "dicKey").equals(String.valueOf(grade))) return str(d, "dicValue");
        return "";
    }

    private static List<JsonObject> dictionary(Call c, String type) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : c.state.list("dictionaries")) {
            if (str(e.getAsJsonObject(), "type").equals(type)) all.add(e.getAsJsonObject());
        }
        return all;
    }

    /** Comma-joined subject keys as a list; a failure when none or an unknown one is given. */
    private static JsonArray subjects(Call c, String keys) {
        JsonArray ids = new JsonArray();
        List<String> known = new ArrayList<>();
        for (JsonObject d : dictionary(c, "subject")) known.add(str(d, "dicKey"));
        for (String k : csv(keys)) {
            if (!known.contains(k)) throw Call.fail("未知的科目: " + k);
            ids.add(k);
        }
        if (ids.size() == 0) throw Call.fail("请选择科目");
        return ids;
    }

    private static String subjectNames(Call c, JsonArray ids) {
        StringBuilder names = new StringBuilder();
        for (JsonObject d : dictionary(c, "subject")) {
            for (JsonElement id : ids) {
                if (id.getAsString().equals(str(d, "dicKey"))) names.append(names.length() > 0 ? "、" : "").append(str(d, "dicValue"));
            }
        }
        return names.toString();
    }

    // ---- small helpers shared by the other areas

    static String id(JsonObject teacher) {
        return str(teacher, "teacherId");
    }

    /** The field as text; "" when the object or the field is missing. */
    static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static JsonObject one(String key, Object value) {
        JsonObject o = new JsonObject();
        o.add(key, Server.GSON.toJsonTree(value));
        return o;
    }

    /** "a, b,,c" as [a, b, c]; null as []. */
    static List<String> csv(String s) {
        List<String> all = new ArrayList<>();
        if (s != null) for (String p : s.split(",")) if (!p.trim().isEmpty()) all.add(p.trim());
        return all;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
