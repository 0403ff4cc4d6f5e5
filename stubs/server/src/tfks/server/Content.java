package tfks.server;

import static tfks.server.Books.id;
import static tfks.server.Books.obj;
import static tfks.server.Books.op;
import static tfks.server.Books.page;
import static tfks.server.Classes.str;
import static tfks.server.Books.where;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * What a unit holds for the homework screens, and the teachers' own analyses of workbook
 * questions. Data (each entry has its unitId): sections (words / listenAndTalk items) with the
 * appTypes practised on them, pages and reads (point-reading boxes), questions (workbook
 * questions on the pages, with children), exercises (after-class questions), phonics (games);
 * analyses (per teacher and question; shared ones are shown to the other teachers).
 */
class Content {
    static void add(Server s) {
        // each section offers the app types of its kind, counting its items
        op(s, "QueryAppTypeByUnit", c -> {
            JsonObject unit = unitOf(c);
            JsonObject data = obj("unitId", unit.get("unitId"), "unitName", unit.get("unitName"),
                    "words", new JsonArray(), "listenAndTalk", new JsonArray());
            for (JsonObject x : where(c.state.list("sections"), "unitId", str(unit, "unitId"))) {
                JsonArray types = new JsonArray();
                for (JsonObject t : where(c.state.list("appTypes"), "kind", str(x, "kind"))) {
                    types.add(obj("typeEn", t.get("typeEn"), "typeCn", t.get("typeCn"), "logo", t.get("logo"),
                            "durationTime", t.get("durationTime"), "count", x.getAsJsonArray("items").size()));
                }
                data.getAsJsonArray(str(x, "kind")).add(obj("id", x.get("id"), "sectionName", x.get("sectionName"), "appTypes", types));
            }
            return data;
        });
        op(s, "TeacherQueryYuwenUnitContent", c -> obj("pages", of(c, "pages"), "reads", of(c, "reads")));
        op(s, "TeacherQueryJFBookUnitContent", c -> {
            JsonArray questions = new JsonArray();
            for (JsonElement e : of(c, "questions")) {
                JsonObject q = e.getAsJsonObject();
                questions.add(obj("questionNum", q.get("questionNum"), "page", q.get("page"), "coord", q.get("coord")));
            }
            return obj("pages", of(c, "pages"), "questions", questions);
        });
        op(s, "TeacherQueryJFQuestion", c -> {
            String unitId = str(unitOf(c), "unitId");
            String num = c.need("questionNum");
            for (JsonElement e : of(c, "questions")) {
                JsonObject q = e.getAsJsonObject();
                JsonObject hit = str(q, "questionNum").equals(num) ? q : null;
                if (q.has("children")) {
                    for (JsonElement ch : q.getAsJsonArray("children")) {
                        if (str(ch.getAsJsonObject(), "questionNum").equals(num)) hit = ch.getAsJsonObject();
                    }
                }
                if (hit == null) continue;
                // containsChilds false: the asked (sub)question alone; else its whole question
                boolean alone = "false".equals(c.str("containsChilds"));
                JsonObject question = question(c, unitId, alone ? hit : q, num);
                if (!alone && q.has("children")) {
                    JsonArray children = new JsonArray();
                    for (JsonElement ch : q.getAsJsonArray("children")) {
                        JsonObject child = ch.getAsJsonObject();
                        children.add(question(c, unitId, child, str(child, "questionNum")));
                    }
                    question.add("children", children);
                }
                return obj("question", question);
            }
            throw Call.fail("没有查询到相关题目信息");
        });
        op(s, "QueryPageExerciseQuestionByUnit", c -> {
            JsonArray all = of(c, "exercises");
            long time = 0;
            for (JsonElement e : all) time += e.getAsJsonObject().get("questionDuration").getAsLong();
            return obj("questionCount", all.size(), "expectTime", time, "questions", page(c, all));
        });
        op(s, "QueryPhonicsHomeworkPreview", c -> {
            JsonArray games = new JsonArray();
            for (JsonElement e : of(c, "phonics")) {
                JsonArray types = e.getAsJsonObject().getAsJsonArray("phonicsTypes");
                int time = 0;
                for (JsonElement t : types) time += t.getAsJsonObject().get("expectTime").getAsInt();
                games.add(obj("gameType", e.getAsJsonObject().get("gameType"), "gameCount", types.size(),
                        "expectTime", time, "phonicsTypes", types));
            }
            return obj("gameTypes", games);
        });

        // the other teachers' shared analyses of the question
        op(s, "ListJFQuestCustomAnalysis", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject a : others(c, c.need("unitId"), c.need("questionNum"))) {
                JsonArray praises = a.getAsJsonArray("praises");
                list.add(obj("analysisId", a.get("analysisId"), "teacherId", a.get("teacherId"), "teacherName", teacherName(c, a),
                        "analysis", a.get("analysis"), "analysisPic", a.get("analysisPic"),
                        "praiseTeacherCount", praises.size(), "hasPraise", praises.contains(c.teacher.get("teacherId"))));
            }
            return obj("analysis", list);
        });
        op(s, "PraiseTeacherCustomAnalysis", c -> {
            JsonObject a = State.find(c.state.list("analyses"), "analysisId", c.need("analysisId"));
            if (a == null || !a.get("sharing").getAsBoolean()) throw Call.fail("解析不存在");
            if (a.getAsJsonArray("praises").contains(c.teacher.get("teacherId"))) throw Call.fail("您已经赞过了！");
            a.getAsJsonArray("praises").add(c.teacher.get("teacherId"));
            return null;
        });
        // one analysis per teacher and question: a new one or the changed old one
        op(s, "TeacherAddOrUpdateQuestAnalysis", c -> {
            String unitId = str(unitOf(c), "unitId");
            String num = c.need("questionNum");
            String text = c.str("analysis");
            String pic = c.str("analysisPicUrl");
            if ((text == null || text.isEmpty()) && (pic == null || pic.isEmpty())) throw Call.fail("解析内容不能为空！");
            JsonObject a = mine(c, unitId, num);
            if (a == null) {
                if (!asked(c, unitId, num)) throw Call.fail("没有查询到相关题目信息");
                a = obj("analysisId", c.state.newId("analyses", "analysisId"), "teacherId", id(c),
                        "unitId", unitId, "questionNum", num, "praises", new JsonArray());
                c.state.list("analyses").add(a);
            }
            a.addProperty("bookId", c.str("bookId"));
            a.addProperty("bookType", c.str("bookType"));
            a.addProperty("analysis", text == null ? "" : text);
            a.addProperty("analysisPic", pic == null ? "" : pic);
            a.addProperty("sharing", c.bool("sharing"));
            return null;
        });
        op(s, "TeacherDeleteQuestAnalysis", c -> {
            JsonObject a = mine(c, c.need("unitId"), c.need("questionNum"));
            if (a == null) throw Call.fail("您还没有为该题添加解析");
            c.state.list("analyses").remove(a);
            return null;
        });
    }

    /** The (sub)question as AnalysisBean gives it, with the analyses of question number num. */
    static JsonObject question(Call c, String unitId, JsonObject q, String num) {
        JsonObject o = obj("unitId", unitId, "questionNum", q.get("questionNum"), "answer", q.get("answer"),
                "analysis", q.get("analysis"), "imgs", q.get("imgs"),
                "continuousAudios", q.has("continuousAudios") ? q.get("continuousAudios") : new JsonArray(),
                "singleAudios", q.has("singleAudios") ? q.get("singleAudios") : new JsonArray());
        JsonObject mine = mine(c, unitId, num);
        if (mine != null) o.add("myAnalysis", provided(c, mine));
        JsonArray others = new JsonArray();
        for (JsonObject a : others(c, unitId, num)) others.add(provided(c, a));
        o.add("otherAnalysis", others);
        return o;
    }

    private static JsonObject provided(Call c, JsonObject a) {
        return obj("analysis", a.get("analysis"), "analysisPic", a.get("analysisPic"),
                "analysisProviderId", a.get("analysisId"), "teacherName", teacherName(c, a));
    }

    /** The teacher's own analysis of the question, or null. */
    private static JsonObject mine(Call c, String unitId, String num) {
        for (JsonObject a : analyses(c, unitId, num)) if (str(a, "teacherId").equals(id(c))) return a;
        return null;
    }

    private static List<JsonObject> others(Call c, String unitId, String num) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : analyses(c, unitId, num)) {
            if (!str(a, "teacherId").equals(id(c)) && a.get("sharing").getAsBoolean()) out.add(a);
        }
        return out;
    }

    private static List<JsonObject> analyses(Call c, String unitId, String num) {
        List<JsonObject> out = where(c.state.list("analyses"), "unitId", unitId);
        out.removeIf(a -> !str(a, "questionNum").equals(num));
        return out;
    }

    /** Whether the unit has a workbook question or sub-question numbered num. */
    private static boolean asked(Call c, String unitId, String num) {
        for (JsonObject q : where(c.state.list("questions"), "unitId", unitId)) {
            if (str(q, "questionNum").equals(num)) return true;
            if (q.has("children")) {
                for (JsonElement ch : q.getAsJsonArray("children")) if (str(ch.getAsJsonObject(), "questionNum").equals(num)) return true;
            }
        }
        return false;
    }

    private static String teacherName(Call c, JsonObject a) {
        JsonObject t = c.state.teacher(str(a, "teacherId"));
        return t == null ? "" : str(t, "name");
    }

    private static JsonObject unitOf(Call c) {
        JsonObject u = State.find(c.state.list("units"), "unitId", c.need("unitId"));
        if (u == null) throw Call.fail("单元不存在");
        return u;
    }

    /** The entries of the data list for the unit param, without their unitId. */
    private static JsonArray of(Call c, String list) {
        JsonArray out = new JsonArray();
        for (JsonObject e : where(c.state.list(list), "unitId", str(unitOf(c), "unitId"))) {
            JsonObject o = e.deepCopy();
            o.remove("unitId");
            out.add(o);
        }
        return out;
    }
}
