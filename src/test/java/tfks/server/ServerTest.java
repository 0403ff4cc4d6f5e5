package tfks.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The account flow over HTTP against the server started in-process. */
public class ServerTest {
    private Server server;

    @Before
    public void start() throws IOException {
        server = new Server(new File("stubs/server/data")).start("127.0.0.1", 0);
    }

    @After
    public void stop() {
        server.stop();
    }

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

    private String login(String phone, String password) throws IOException {
        JsonObject r = call("TeacherLogin", "{\"phone\":[\"" + phone + "\"],\"password\":[\"" + password + "\"]}", null);
        return r.getAsJsonObject("data").getAsJsonObject("teacher").get("token").getAsString();
    }

    private JsonObject call(String method, String params, String token) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/single_api").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        if (token != null) http.setRequestProperty("auth-token", token);
        try (OutputStream out = http.getOutputStream()) {
            out.write(("{\"method\":\"" + method + "\",\"params\":" + params + "}").getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = http.getInputStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
        }
        return new JsonParser().parse(new String(body.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
