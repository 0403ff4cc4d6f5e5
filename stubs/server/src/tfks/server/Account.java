package tfks.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

/**
 * Account operations on the stored teachers (data/teachers.json): SMS codes, register, login,
 * passwords, name/sex, avatar, phone, logout and closing the account.
 */
class Account {
    /** Events whose code goes to a phone that has no account yet; the others need one. */
    private static final List<String> NEW_PHONE = Arrays.asList("register", "bind_phone");
    private static final List<String> OWN_PHONE = Arrays.asList("forget_password", "unbind_phone",
            "close_teacher", "clazz_disband");

    static void add(Server s) {
        s.op("TeacherSendAuthCode", false, c -> {
            String phone = c.need("phone");
            String event = c.need("event");
            if (NEW_PHONE.contains(event)) {
                if (c.state.teacherByPhone(phone) != null) throw Call.fail("该手机号已注册");
            } else if (OWN_PHONE.contains(event)) {
                if (c.state.teacherByPhone(phone) == null) throw Call.fail("该手机号未注册");
            } else {
                throw Call.fail("未知的验证码类型: " + event);
            }
            c.state.sendCode(phone, event);
            return null;
        });
        s.op("TeacherValidateAuthCode", false, c -> {
            code(c, c.need("phone"), c.need("event"), false);
            return null;
        });
        s.op("TeacherRegister", false, c -> {
            String phone = c.need("phone");
            String password = c.need("password");
            if (c.state.teacherByPhone(phone) != null) throw Call.fail("该手机号已注册");
            code(c, phone, "register", true);
            JsonObject t = new JsonObject();
            String id = c.state.newId("teachers", "teacherId");
            t.addProperty("teacherId", id);
            t.addProperty("phone", phone);
            t.addProperty("password", password);
            t.addProperty("name", "");
            t.addProperty("sex", "");
            t.addProperty("schoolId", "");
            t.addProperty("schoolName", "");
            t.addProperty("thumbnail", "");
            t.addProperty("coin", 0);
            t.addProperty("inviteCode", "T" + id);
            c.state.teachers().add(t);
            return session(c, t);
        });
        s.op("TeacherLogin", false, c -> {
            JsonObject t = c.state.teacherByPhone(c.need("phone"));
            if (t == null) throw Call.fail("该手机号未注册");
            if (!t.get("password").getAsString().equals(c.need("password"))) throw Call.fail("密码错误");
            return session(c, t);
        });
        s.op("TeacherResetPassword", false, c -> {
            String phone = c.need("phone");
            String password = c.need("newPassword");
            JsonObject t = c.state.teacherByPhone(phone);
            if (t == null) throw Call.fail("该手机号未注册");
            code(c, phone, "forget_password", true);
            t.addProperty("password", password);
            return null;
        });
        s.op("TeacherUpdatePassword", true, c -> {
            c.teacher.addProperty("password", c.need("newPassword"));
            return null;
        });
        s.op("TeacherUpdateName", true, c -> {
            String name = c.need("teacherName");
            String sex = c.need("sex");
            c.teacher.addProperty("name", name);
            c.teacher.addProperty("sex", sex);
            return null;
        });
        s.op("TeacherUpdateAvatar", true, c -> {
            c.teacher.addProperty("thumbnail", c.need("thumbnail"));
            return null;
        });
        s.op("ResetTeacherPhone", true, c -> {
            String phone = c.need("newPhone");
            if (c.state.teacherByPhone(phone) != null) throw Call.fail("该手机号已注册");
            code(c, phone, "bind_phone", true);
            c.teacher.addProperty("phone", phone);
            return null;
        });
        s.op("TeacherLoginOut", true, c -> {
            c.state.logout(c.token);
            return null;
        });
        // the push stand-in's registration id of the token's teacher
        s.op("TeacherBindClientId", true, c -> {
            if (!c.teacher.get("teacherId").getAsString().equals(c.need("teacherId"))) throw Call.fail("无权操作");
            c.teacher.addProperty("clientId", c.need("clientId"));
            return null;
        });
        s.op("CloseTeacher", true, c -> {
            code(c, c.teacher.get("phone").getAsString(), "close_teacher", true);
            String id = c.teacher.get("teacherId").getAsString();
            c.state.remove("teachers", "teacherId", c.teacher);
            for (JsonElement z : c.state.list("clazzs")) {
                z.getAsJsonObject().getAsJsonArray("teachers").remove(Classes.member(z.getAsJsonObject(), id));
            }
            c.state.logoutAll(id);
            return null;
        });
    }

    /** Fails unless code (param authcode) was sent to the phone for the event. */
    static void code(Call c, String phone, String event, boolean take) {
        if (!c.state.checkCode(phone, event, c.need("authcode"), take)) throw Call.fail("验证码错误");
    }

    /** data of TeacherLogin/TeacherRegister: {teacher: the stored teacher without password, with a new token}. */
    private static JsonObject session(Call c, JsonObject t) {
        JsonObject teacher = t.deepCopy();
        teacher.remove("password");
        teacher.addProperty("token", c.state.login(t));
        JsonObject data = new JsonObject();
        data.add("teacher", teacher);
        return data;
    }
}
