package tfks.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.JsonObject;

import org.junit.Test;

import java.io.IOException;

/** The account flow over HTTP against the server started in-process. */
public class ServerTest extends ServerTestBase {

    @Test
    public void loginGivesTheTeacherWithATokenAndWrongPasswordFails() throws IOException {
        JsonObject ok = call("TeacherLogin", "{\"phone\":[\"13800000001\"],\"password\":[\"abc123\"]}", null);
        assertEquals(0, ok.get("resultCode").getAsInt());
        assertEquals("", ok.get("message").getAsString());
        JsonObject teacher = ok.getAsJsonObject("data").getAsJsonObject("teacher");
        assertEquals("1001", teacher.get("teacherId").getAsString());
        assertEquals("female", teacher.get("sex").getAsString());
        assertNotNull(teacher.get("token"));
        assertEquals(null, teacher.get("password"));

        JsonObject bad = call("TeacherLogin", "{\"phone\":[\"13800000001\"],\"password\":[\"nope\"]}", null);
        assertEquals(-1, bad.get("resultCode").getAsInt());
        assertEquals("密码错误", bad.get("message").getAsString());
        assertEquals(-1, call("NoSuchMethod", "{}", null).get("resultCode").getAsInt());
    }

    @Test
    public void tokenIsRequiredAndLogoutEndsIt() throws IOException {
        String name = "{\"teacherName\":[\"周老师\"],\"sex\":[\"male\"]}";
        assertEquals(-100, call("TeacherUpdateName", name, null).get("resultCode").getAsInt());
        assertEquals(-100, call("TeacherUpdateName", name, "unknown").get("resultCode").getAsInt());

        String token = login("13800000002", "abc123");
        assertEquals(0, call("TeacherUpdateName", name, token).get("resultCode").getAsInt());
        assertEquals(0, call("TeacherLoginOut", "{}", token).get("resultCode").getAsInt());
        assertEquals(-100, call("TeacherUpdateName", name, token).get("resultCode").getAsInt());
        // the name and sex were stored: the next login has them
        JsonObject again = call("TeacherLogin", "{\"phone\":\"13800000002\",\"password\":\"abc123\"}", null);
        assertEquals("male", again.getAsJsonObject("data").getAsJsonObject("teacher").get("sex").getAsString());
    }

    @Test
    public void registerNeedsTheSmsCode() throws IOException {
        JsonObject sent = call("TeacherSendAuthCode", "{\"phone\":[\"13900000000\"],\"event\":[\"register\"]}", null);
        assertEquals(0, sent.get("resultCode").getAsInt());
        assertNotNull(sent.get("data"));
        String code = server.state.sentCode("13900000000", "register");

        String wrong = "{\"phone\":[\"13900000000\"],\"password\":[\"pw6789\"],\"authcode\":[\"x\"]}";
        assertEquals("验证码错误", call("TeacherRegister", wrong, null).get("message").getAsString());
        JsonObject reg = call("TeacherRegister", wrong.replace("\"x\"", "\"" + code + "\""), null);
        assertEquals(0, reg.get("resultCode").getAsInt());
        assertEquals("", reg.getAsJsonObject("data").getAsJsonObject("teacher").get("sex").getAsString());
        assertNotNull(login("13900000000", "pw6789"));
        // the phone is taken now
        assertEquals(-1, call("TeacherSendAuthCode", "{\"phone\":[\"13900000000\"],\"event\":[\"register\"]}", null)
                .get("resultCode").getAsInt());
    }

}
