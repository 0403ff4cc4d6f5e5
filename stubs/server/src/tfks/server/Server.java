package tfks.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Replacement of the app's backend (the real one can't be had): JDK HttpServer + Gson, state in
 * memory, seed data read from a folder at start. Serves single_api (and the JSON path
 * xterm/ClientSubmitFeedbackDetails), the form path SetTeacherSchool, resource-upload-req and the
 * uploaded files under files/ and the news pages under news/.
 * Operations are registered by method name, area by area (see Account, Misc, Schools, Classes,
 * Students, Messages, Books, Content, Shop, Homework, Reports).
 */
public class Server {
    /** One operation: returns the reply's data (null gives {}), or throws Call.Failure. */
    public interface Op {
        Object run(Call c);
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final Map<String, Op> ops = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    public final State state;
    private HttpServer http;

    public Server(File dataDir) throws IOException {
        state = new State(dataDir);
        Account.add(this);
        Misc.add(this);
        Schools.add(this);
        Classes.add(this);
        Students.add(this);
        Messages.add(this);
        Books.add(this);
        Content.add(this);
        Shop.add(this);
        Homework.add(this);
        Reports.add(this);
    }

    /** Registers an operation; needsToken: a missing or unknown auth-token answers -100. */
    public void op(String method, boolean needsToken, Op op) {
        ops.put(method, op);
        if (!needsToken) open.add(method);
    }

    public Server start(String host, int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(host, port), 0);
        http.createContext("/single_api", this::json);
        http.createContext("/xterm/ClientSubmitFeedbackDetails", this::json);
        http.createContext("/SetTeacherSchool", this::form);
        http.createContext("/resource-upload-req", ex -> Uploads.upload(this, ex));
        http.createContext("/files/", ex -> Uploads.serve(this, ex));
        http.createContext("/news/", ex -> Misc.page(this, ex));
        http.start();
        System.out.println("[server] listening on http://" + host + ":" + port() + "/");
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Args: [port (8800)] [data folder (stubs/server/data)]; listens on 127.0.0.1. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8800;
        File data = new File(args.length > 1 ? args[1] : "stubs/server/data");
        new Server(data).start("127.0.0.1", port);
    }

    private void json(HttpExchange ex) throws IOException {
        JsonObject reply;
        try {
            JsonObject body = new JsonParser().parse(new String(read(ex), StandardCharsets.UTF_8)).getAsJsonObject();
            JsonElement method = body.get("method");
            JsonElement params = body.get("params");
            reply = call(method == null || method.isJsonNull() ? null : method.getAsString(),
                    params != null && params.isJsonObject() ? params.getAsJsonObject() : null,
                    ex.getRequestHeaders().getFirst("auth-token"), origin(ex));
        } catch (RuntimeException e) {
            reply = envelope(-1, "请求格式错误", null);
        }
        send(ex, reply);
    }

    /** A form post: the method is the path, the fields are the params. */
    private void form(HttpExchange ex) throws IOException {
        JsonObject params = new JsonObject();
        for (String pair : new String(read(ex), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) params.addProperty(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                    URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        String path = ex.getRequestURI().getPath();
        send(ex, call(path.substring(path.lastIndexOf('/') + 1), params, ex.getRequestHeaders().getFirst("auth-token"), origin(ex)));
    }

    /** Runs an operation and wraps its result in the envelope. */
    JsonObject call(String method, JsonObject params, String token, String origin) {
        Op op = method == null ? null : ops.get(method);
        if (op == null) return envelope(-1, "未知的方法: " + method, null);
        synchronized (state) {
            JsonObject teacher = state.teacherOf(token);
            if (teacher == null && !open.contains(method)) return envelope(-100, "登录已失效，请重新登录", null);
            try {
                Object data = op.run(new Call(state, params, token, teacher, origin));
                return envelope(0, "", data == null ? new JsonObject() : GSON.toJsonTree(data));
            } catch (Call.Failure f) {
                return envelope(f.code, f.getMessage(), null);
            } catch (RuntimeException e) {
                e.printStackTrace();
                return envelope(-1, "服务器错误: " + e, null);
            }
        }
    }

    /** http://HOST of the request (its Host header), for URLs that the client follows. */
    String origin(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return "http://" + (host == null ? "127.0.0.1:" + port() : host);
    }

    static JsonObject envelope(int code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("resultCode", code);
        o.addProperty("code", code);
        o.addProperty("success", code == 0);
        o.addProperty("message", message);
        if (data != null) o.add("data", data);
        return o;
    }

    static byte[] read(HttpExchange ex) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static void send(HttpExchange ex, JsonObject reply) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
