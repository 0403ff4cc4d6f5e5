package tfks.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static tfks.server.Classes.one;
import static tfks.server.Classes.str;

/**
 * Operations of no particular area: the app version (data/versions.json), the news
 * (data/news.json: {newsId, title, text, coverUrlArray, readCount, shareTitle, shareDesc,
 * shareLogo, shareUrl}; each is served as a page at news/ID) and the feedback (feedbacks).
 */
class Misc {
    static void add(Server s) {
        s.op("QueryLastAppVersion", false, c -> {
            JsonObject v = State.find(c.state.list("versions"), "platform", c.need("platform"));
            if (v == null) throw Call.fail("没有该平台的版本信息");
            return v;
        });
        // page pageIndex (from 0) of pageSize news, as stored
        s.op("ListNews", true, c -> {
            int size = c.num("pageSize", 20), from = c.num("pageIndex", 0) * size;
            List<JsonObject> news = new ArrayList<>();
            for (int i = Math.max(from, 0); i < Math.min(from + size, c.state.list("news").size()); i++) {
                JsonObject o = c.state.list("news").get(i).getAsJsonObject().deepCopy();
                o.remove("text");
                o.addProperty("newsUrl", c.origin + "/news/" + str(o, "newsId"));
                news.add(o);
            }
            return one("news", news);
        });
        s.op("AddNewsReadCount", true, c -> {
            JsonObject n = State.find(c.state.list("news"), "newsId", c.need("newsId"));
            if (n == null) throw Call.fail("资讯不存在");
            n.addProperty("readCount", n.get("readCount").getAsInt() + 1);
            return one("readCount", n.get("readCount"));
        });
        s.op("ClientSubmitFeedbackDetails", true, c -> {
            JsonObject f = one("teacherId", Classes.id(c.teacher));
            f.addProperty("feedback", c.need("feedback"));
            f.addProperty("ctime", Classes.now());
            c.state.list("feedbacks").add(f);
            return null;
        });
    }

    /** news/ID: the news item as a plain page. */
    static void page(Server server, HttpExchange ex) throws IOException {
        JsonObject n;
        synchronized (server.state) {
            n = State.find(server.state.list("news"), "newsId", ex.getRequestURI().getPath().substring("/news/".length()));
        }
        if (n == null) {
            Server.send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(esc(str(n, "title")))
                .append("</title></head><body><h2>").append(esc(str(n, "title"))).append("</h2>");
        html.append("<p>").append(esc(str(n, "text"))).append("</p></body></html>");
        Server.send(ex, 200, "text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
