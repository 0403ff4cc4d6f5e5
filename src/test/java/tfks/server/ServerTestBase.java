package tfks.server;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The server started in-process from the seed data for a test, and calls to it over HTTP. */
public abstract class ServerTestBase {
    protected Server server;

    @Before
    public void startServer() throws IOException {
        server = new Server(new File("stubs/server/data")).start("127.0.0.1", 0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The reply to a single_api call; params is the JSON object of the parameters. */
    protected JsonObject call(String method, String params, String token) throws IOException {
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

    /** The data of a reply that must be a success. */
    protected static JsonObject data(JsonObject reply) {
        assertEquals(reply.toString(), 0, reply.get("resultCode").getAsInt());
        return reply.getAsJsonObject("data");
    }

    /** A seeded teacher's token (password abc123). */
    protected String login(String phone) throws IOException {
        return login(phone, "abc123");
    }

    protected String login(String phone, String password) throws IOException {
        JsonObject r = call("TeacherLogin", "{\"phone\":[\"" + phone + "\"],\"password\":[\"" + password + "\"]}", null);
        return data(r).getAsJsonObject("teacher").get("token").getAsString();
    }
}
