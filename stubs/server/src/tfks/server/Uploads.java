/*
 * Splits the request body on the boundary and handles each part in order, so a busiType text part
 * only applies to the file parts that come after it. Files are stored and looked up while holding
 * the state's lock. For a key it does not hold, serve tries Books.media only when the key starts
 * with media/, and otherwise answers 404.
 */
package tfks.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * resource-upload-req: a multipart form (text parts appType, busiType; file parts file0.. or
 * mFile0..). Each file is kept in memory and served at files/BUSITYPE/N-NAME; the reply's
 * data.visitUrls maps each part name to its URL. Files under files/media/ are made by Books.media.
 */
class Uploads {
    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");
    private static final Pattern TYPE = Pattern.compile("(?i)content-type:\\s*(\\S+)");

    static void upload(Server server, HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) {
            Server.send(ex, Server.envelope(-1, "请以 multipart 上传文件", null));
            return;
        }
        String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        // ISO-8859-1 maps every byte to one char, so the file bytes come back unchanged
        String body = new String(Server.read(ex), StandardCharsets.ISO_8859_1);
        String busiType = "file";
        JsonObject urls = new JsonObject();
        String origin = server.origin(ex);
        synchronized (server.state) {
            for (String part : body.split(Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = part.substring(0, split);
                String content = part.substring(split + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                Matcher name = NAME.matcher(head);
                if (!name.find()) continue;
                Matcher filename = FILENAME.matcher(head);
                if (!filename.find()) {
                    if (name.group(1).equals("busiType")) busiType = content.replaceAll("[^A-Za-z0-9_-]", "_");
                    continue;
                }
                Matcher ct = TYPE.matcher(head);
                String key = busiType + "/" + (server.state.files.size() + 1) + "-"
                        + filename.group(1).replaceAll("[^A-Za-z0-9._-]", "_");
                server.state.files.put(key, new State.Upload(ct.find() ? ct.group(1) : "application/octet-stream",
                        content.getBytes(StandardCharsets.ISO_8859_1)));
                urls.addProperty(name.group(1), origin + "/files/" + key);
            }
        }
        if (urls.size() == 0) {
            Server.send(ex, Server.envelope(-1, "没有上传文件", null));
            return;
        }
        JsonObject data = new JsonObject();
        data.add("visitUrls", urls);
        Server.send(ex, Server.envelope(0, "", data));
    }

    static void serve(Server server, HttpExchange ex) throws IOException {
        State.Upload file;
        String key = ex.getRequestURI().getPath().substring("/files/".length());
        synchronized (server.state) {
            file = server.state.files.get(key);
        }
        if (file == null && key.startsWith("media/")) file = Books.media(key);
        if (file == null) Server.send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        else Server.send(ex, 200, file.type, file.bytes);
    }
}
