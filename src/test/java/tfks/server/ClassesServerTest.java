package tfks.server;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;

import java.io.IOException;

/** Classes and notices over HTTP against the server started in-process (seed data in stubs/server/data). */
public class ClassesServerTest extends ServerTestBase {
    private String li;
    private String wang;

    @Before
    public void logIn() throws IOException {
        li = login("13800000001");
        wang = login("13800000003");
    }

    @Test
    public void createdClassIsListedAndTheInviteeJoinsOnAgreeing() throws IOException {
        String invitees = "[{\\\"phone\\\":\\\"13800000004\\\",\\\"subjectIds\\\":\\\"[2]\\\"}]";
        JsonObject created = ok("TeacherCreateClazz", "{\"clazzName\":[\"3班\"],\"grade\":[4],\"subjectIds\":[\"1,3\"],"
                + "\"adminTeacher\":[1],\"inviteeTeachers\":[\"" + invitees + "\"]}", li);
        String clazzId = created.get("clazzId").getAsString();
        JsonObject clazz = byField(ok("QueryTeacherBindClazzs", "{\"groupByGrade\":[false]}", li)
                .getAsJsonArray("clazzList"), "clazzId", clazzId);
        assertEquals("四年级", clazz.get("gradeName").getAsString());
        assertEquals(1, clazz.get("adminTeacher").getAsInt());
        assertEquals(1, clazz.get("teacherCount").getAsInt());

        String zhao = login("13800000004");
        JsonObject invite = ok("ListTeacherNotificationRecv", "{\"types\":[\"04\"],\"pageIndex\":[0],\"pageSize\":[300]}", zhao)
                .getAsJsonArray("notifyRecvs").get(0).getAsJsonObject();
        assertEquals("李老师", invite.get("sendName").getAsString());
        ok("TeacherHandleNotify", "{\"recvId\":[" + invite.get("recvId") + "],\"handleStatus\":[1]}", zhao);

        JsonArray teachers = ok("QueryClazzTeachers", "{\"clazzId\":[\"" + clazzId + "\"]}", zhao).getAsJsonArray("teachers");
        assertEquals(2, teachers.size());
        assertEquals("1004", teachers.get(0).getAsJsonObject().get("teacherId").getAsString());
        assertEquals("数学", teachers.get(0).getAsJsonObject().get("subjectNames").getAsString());
        assertEquals(1, byField(teachers, "teacherId", "1001").get("adminTeacher").getAsInt());
        // the invitation is answered: asking again fails
        assertEquals(-1, call("TeacherHandleNotify", "{\"recvId\":[" + invite.get("recvId") + "],\"handleStatus\":[1]}", zhao)
                .get("resultCode").getAsInt());
    }

    @Test
    public void classWritesNeedTheAdminAndTheSmsCode() throws IOException {
        // class 2 is administered by 1003: 1001 teaches in it but may not remove its teachers
        JsonObject removing = call("TeacherRemoveClazzTeacher", "{\"clazzId\":[\"2\"],\"removeTeacherIds\":[\"1003\"]}", li);
        assertEquals(-1, removing.get("resultCode").getAsInt());
        assertEquals(2, ok("QueryClazzTeachers", "{\"clazzId\":[\"2\"]}", li).getAsJsonArray("teachers").size());

        String disband = "{\"clazzIds\":[\"1\"],\"authcode\":[\"CODE\"]}";
        assertEquals(-1, call("TeacherDisbandClazz", disband, wang).get("resultCode").getAsInt());
        ok("TeacherSendAuthCode", "{\"phone\":[\"13800000001\"],\"event\":[\"clazz_disband\"]}", null);
        assertEquals("验证码错误", call("TeacherDisbandClazz", disband.replace("CODE", "000000x"), li).get("message").getAsString());
        assertEquals(4, ok("ListStudentByClazzId", "{\"clazzId\":[\"1\"]}", li).getAsJsonArray("students").size());

        ok("TeacherDisbandClazz", disband.replace("CODE", server.state.sentCode("13800000001", "clazz_disband")), li);
        assertEquals(null, byField(ok("QueryTeacherBindClazzs", "{}", li).getAsJsonArray("clazzList"), "clazzId", "1"));
        assertEquals(-1, call("ListStudentByClazzId", "{\"clazzId\":[\"1\"]}", li).get("resultCode").getAsInt());
    }

    @Test
    public void sentNoticeShowsInTheSentAndReceivedLists() throws IOException {
        // student 2007 is in class 3, where 1001 does not teach
        assertEquals(-1, call("TeacherSendNotify", "{\"teacherContacts\":[\"1003\"],\"studentContacts\":[\"2007\"],"
                + "\"content\":[\"x\"]}", li).get("resultCode").getAsInt());
        ok("TeacherSendNotify", "{\"teacherId\":[\"1001\"],\"teacherContacts\":[\"1003\"],\"studentContacts\":[\"2001,2002\"],"
                + "\"content\":[\"周五交作业本\"],\"voiceDuration\":[65000]}", li);

        String page = "{\"pageIndex\":[0],\"pageSize\":[300]}";
        JsonObject sent = ok("ListTeacherNotificationSend", page, li).getAsJsonArray("notifySends").get(0).getAsJsonObject();
        assertEquals("周五交作业本", sent.get("content").getAsString());
        assertEquals("01:05", sent.get("playTime").getAsString());
        assertEquals("3", sent.get("targetCounter").getAsString());
        assertEquals("0", sent.get("readedTargetCounter").getAsString());
        assertEquals("[\"王老师\"]", sent.getAsJsonObject("target").get("teacherTarget").toString());
        assertEquals("[\"三年级1班\"]", sent.getAsJsonObject("target").get("studentTarget").toString());

        assertEquals(1, unread(wang, "00"));
        JsonObject got = ok("ListTeacherNotificationRecv", "{\"types\":[\"00\"],\"pullMode\":[\"0\"],\"pageIndex\":[0],\"pageSize\":[300]}", wang)
                .getAsJsonArray("notifyRecvs").get(0).getAsJsonObject();
        assertEquals("周五交作业本", got.get("content").getAsString());
        assertEquals("李老师", got.get("sendName").getAsString());
        assertEquals(0, unread(wang, "00"));
        assertEquals("1", ok("ListTeacherNotificationSend", page, li).getAsJsonArray("notifySends").get(0)
                .getAsJsonObject().get("readedTargetCounter").getAsString());
    }

    private int unread(String token, String type) throws IOException {
        return ok("TeacherNotifySummary", "{}", token).getAsJsonObject("receive").getAsJsonObject(type)
                .get("unreadNotifyCount").getAsInt();
    }

    private static JsonObject byField(JsonArray list, String field, String value) {
        for (JsonElement e : list) if (e.getAsJsonObject().get(field).getAsString().equals(value)) return e.getAsJsonObject();
        return null;
    }

    /** The data of a call that must succeed. */
    private JsonObject ok(String method, String params, String token) throws IOException {
        JsonObject r = call(method, params, token);
        assertEquals(method + ": " + r.get("message"), 0, r.get("resultCode").getAsInt());
        return r.getAsJsonObject("data");
    }

}
