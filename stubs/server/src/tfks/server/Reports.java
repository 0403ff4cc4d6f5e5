package tfks.server;

import static tfks.server.Books.obj;
import static tfks.server.Books.op;
import static tfks.server.Classes.str;
import static tfks.server.Homework.items;
import static tfks.server.Homework.list;
import static tfks.server.Homework.mean;
import static tfks.server.Homework.parts;
import static tfks.server.Homework.scores;
import static tfks.server.Homework.sub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Homework reports, all computed from the homework (see Homework) and the students' submissions:
 * who handed in, scores and levels per student and per part, right and wrong answers per
 * question, doubts, medals and mastery.
 */
class Reports {
    private static final List<String> KINDS = Arrays.asList("zxlx", "dctx", "ldkw", "tkwly", "ywdd", "khlx", "jf", "phonics");
    private static final List<String> MASTERY = Arrays.asList("Perfect", "Good", "Fail");

    static void add(Server s) {
        // the students in two groups, handed in and not; sendCoin: not checked yet and someone handed in
        op(s, "ListHomeworkStudents", c -> {
            JsonObject hw = Homework.of(c);
            JsonObject o = Homework.head(c, hw);
            JsonArray groups = groups(c, hw, null);
            JsonArray items = new JsonArray();
            for (JsonElement g : groups) items.add(obj("title", g.getAsJsonObject().get("title"), "practiceType", "",
                    "students", g.getAsJsonObject().get("students")));
            items.get(0).getAsJsonObject().add("homeworkStudents", groups);
            o.add("homeworkItems", items);
            o.addProperty("isphonicsHomeworkl", !ofType(hw, "phonics").isEmpty());
            o.addProperty("sendCoin", !hw.get("remarked").getAsBoolean() && o.get("finishedCount").getAsInt() > 0);
            return o;
        });
        op(s, "ListHomeworkStudentScore", c -> {
            JsonObject hw = Homework.of(c);
            Map<String, List<String>> medals = Homework.medals(c, hw);
            boolean online = false, onlyKhlx = true;
            for (JsonObject[] bp : parts(hw)) {
                if (!Homework.online(c, bp[0], bp[1])) continue;
                online = true;
                onlyKhlx &= type(bp[1]).equals("khlx");
            }
            onlyKhlx &= online;
            JsonArray all = new JsonArray(), top3 = new JsonArray(), progress = new JsonArray(), speed = new JsonArray();
            JsonArray unfinished = new JsonArray();
            for (JsonObject st : Students.of(c, str(hw, "clazzId"))) {
                JsonObject x = sub(c, hw, str(st, "studentId"));
                List<String> m = medals.containsKey(str(st, "studentId")) ? medals.get(str(st, "studentId")) : new ArrayList<String>();
                double score = Homework.score(c, hw, parts(hw), x), prev = Homework.previous(c, hw, str(st, "studentId"));
                JsonObject r = hw.getAsJsonObject("remarks").getAsJsonObject(str(st, "studentId"));
                JsonObject e = obj("studentId", st.get("studentId"), "studentName", st.get("name"), "avatar", st.get("avatar"),
                        "sex", st.get("sex"), "homeworkId", hw.get("homeworkId"), "scoreTotal", (int) Math.round(score),
                        "scoreLevel", Homework.level(score, parts(hw)), "prevScore", (int) Math.max(0, Math.round(prev)),
                        "prevLevel", Homework.level(prev, parts(hw)), "finishTime", x == null ? "" : str(x, "finishTime"),
                        "remark", r == null ? "" : r.get("remark"), "homeworkFeedback", r == null ? "" : r.get("remark"),
                        "remarkDatetime", r == null ? 0 : r.get("time"), "coin", Homework.coin(hw, str(st, "studentId")),
                        "unknowQuestions", x == null ? new JsonArray() : x.get("doubts"), "medals", m, "check", true,
                        "onlyKhlxOnline", onlyKhlx);
                all.add(e);
                if (x == null) unfinished.add(e);
                if (m.contains("Top3")) top3.add(e);
                if (m.contains("Progressive")) progress.add(e);
                if (m.contains("Speedstar")) speed.add(e);
            }
            return obj("allStudents", all, "top3Students", top3, "progressStudents", progress, "speedStudents", speed,
                    "unfinishedStudents", unfinished, "hasJfHomework", !ofType(hw, "jf").isEmpty(), "onlyKhlxOnline", onlyKhlx);
        });
        // every student: the photos or voice they sent back (null both when none)
        op(s, "QueryHomeworkStudentFeedbacks", c -> {
            JsonObject hw = Homework.of(c);
            JsonArray list = new JsonArray();
            for (JsonObject st : Students.of(c, str(hw, "clazzId"))) {
                JsonObject x = sub(c, hw, str(st, "studentId"));
                JsonObject f = obj("studentName", st.get("name"), "avatar", st.get("avatar"), "sex", st.get("sex"),
                        "homeworkFeedback", hw.get("feedback"), "feedbackSound", null, "playTime", "", "feedbackPhotos", null);
                if (x != null && !str(x, "feedbackSound").isEmpty()) {
                    f.add("feedbackSound", x.get("feedbackSound"));
                    f.add("playTime", x.get("playTime"));
                }
                if (x != null && x.has("feedbackPhotos") && x.getAsJsonArray("feedbackPhotos").size() > 0) {
                    f.add("feedbackPhotos", x.get("feedbackPhotos"));
                }
                list.add(f);
            }
            return obj("feedbacks", list);
        });
        // scores: the class's mean of those who did the part, -1 when nobody did
        op(s, "QueryHomeworkContent", c -> content(c, Homework.of(c), null));
        // scores: the student's, -1 for a part not done
        op(s, "QueryStudentHomeworkScore", c -> {
            JsonObject hw = Homework.of(c);
            return content(c, hw, student(c, hw));
        });
        op(s, "QueryStudentHomeworkTypeQuestScore", c -> {
            JsonObject hw = Homework.of(c);
            JsonObject st = student(c, hw);
            JsonObject[] bp = part(hw, c.need("homeworkTypeId"));
            int[] sc = scores(c, bp[0], bp[1], sub(c, hw, str(st, "studentId")));
            if (sc == null) throw Call.fail("该学生未完成此项练习");
            JsonObject app = Homework.appType(c, str(bp[1], "typeEn"));
            boolean voice = app != null ? app.get("voice").getAsBoolean() : type(bp[1]).equals("ldkw") || type(bp[1]).equals("hbpy");
            List<JsonObject> items = items(c, bp[0], bp[1]);
            JsonArray list = new JsonArray();
            for (int i = 0; i < sc.length; i++) {
                list.add(obj("en", items.get(i).get("en"), "score", sc[i], "voice", voice ? "media/answer-" + str(hw, "homeworkId")
                        + "-" + str(st, "studentId") + "-" + str(bp[1], "homeworkTypeId") + "-" + (i + 1) + ".wav" : ""));
            }
            return obj("questScores", list, "voiceType", voice);
        });
        op(s, "QueryHomeworkJfQuestions", c -> obj("questions", jf(c, Homework.of(c), c.need("bookHomeworkId"), null)));
        op(s, "QueryStudentHomeworkJfQuestions", c -> {
            JsonObject hw = Homework.of(c);
            return obj("questions", jf(c, hw, null, student(c, hw)));
        });
        // practiceType: a part type, jfHomework or cartoonHomework
        op(s, "QueryHomeworkTypeStudents", c -> {
            JsonObject hw = Homework.of(c);
            String kind = c.need("practiceType");
            List<JsonObject[]> parts = new ArrayList<>();
            for (JsonObject[] bp : parts(hw)) if (kind(bp[1]).equals(kind)) parts.add(bp);
            if (parts.isEmpty()) throw Call.fail("该作业没有此类练习");
            return obj("list", groups(c, hw, parts));
        });
        op(s, "QueryHomeworkReport", c -> {
            JsonObject hw = Homework.of(c);
            JsonObject o = Homework.head(c, hw);
            JsonArray books = new JsonArray();
            for (JsonElement e : hw.getAsJsonArray("books")) books.add(reportBook(c, hw, e.getAsJsonObject()));
            o.add("bookHomeworks", books);
            return o;
        });
        op(s, "ListStudentScoreByHomeworkTypeId", c -> {
            JsonObject hw = Homework.of(c);
            return obj("list", groups(c, hw, Collections.singletonList(part(hw, c.need("homeworkTypeId")))));
        });
        op(s, "TeacherQueryHomeworkKhlxQuestions", c -> {
            JsonObject hw = Homework.of(c);
            JsonObject[] bp = part(hw, c.need("homeworkTypeId"));
            if (!type(bp[1]).equals("khlx")) throw Call.fail("不是课后练习");
            return khlx(c, hw, bp);
        });
        // the student's answer to each question: studentStatus 2 right, 1 wrong, 0 not done
        op(s, "QueryStudentKhlxHomework", c -> {
            JsonObject hw = Homework.of(c);
            JsonObject st = student(c, hw);
            JsonArray list = new JsonArray();
            for (JsonObject[] bp : ofType(hw, "khlx")) {
                int[] sc = scores(c, bp[0], bp[1], sub(c, hw, str(st, "studentId")));
                JsonObject k = khlx(c, hw, bp);
                int right = 0;
                List<JsonObject> qs = list(k, "questions");
                for (int i = 0; i < qs.size(); i++) {
                    JsonObject q = qs.get(i);
                    q.add("keyList", Server.GSON.toJsonTree(q.getAsJsonObject("options").keySet()));
                    JsonArray values = new JsonArray();
                    for (Map.Entry<String, JsonElement> v : q.getAsJsonObject("options").entrySet()) values.add(v.getValue());
                    q.add("valueList", values);
                    q.addProperty("studentStatus", sc == null ? 0 : sc[i] == 100 ? 2 : 1);
                    if (sc != null && sc[i] == 100) right++;
                }
                list.add(obj("unitName", k.get("unitName"), "questions", k.get("questions"), "rightQuestCount", String.valueOf(right),
                        "errorQuestCount", String.valueOf(sc == null ? 0 : qs.size() - right)));
            }
            return obj("khlxHomeworks", list);
        });

        // phonics games and picture-book practices: mastery per game, right rates per question
        op(s, "QueryPhonicsHomeworkReport", c -> {
            JsonObject hw = Homework.of(c);
            List<JsonObject> students = Students.of(c, str(hw, "clazzId"));
            JsonArray games = new JsonArray(), cartoons = new JsonArray();
            for (JsonObject[] bp : parts(hw)) {
                List<Double> means = new ArrayList<>();
                int[] counts = new int[4];
                for (JsonObject st : students) {
                    double m = mean(scores(c, bp[0], bp[1], sub(c, hw, str(st, "studentId"))));
                    counts[m < 0 ? 3 : MASTERY.indexOf(Homework.mastery(m))]++;
                    if (m >= 0) means.add(m);
                }
                if (type(bp[1]).equals("phonics")) {
                    JsonArray levels = new JsonArray();
                    for (int n : counts) levels.add(obj("studentCount", String.valueOf(n)));
                    games.add(obj("typeId", bp[1].get("homeworkTypeId"), "title", bp[1].get("gameType"),
                            "scoreLevel", level(means), "masteLevels", levels));
                } else if (kind(bp[1]).equals("cartoonHomework")) {
                    JsonArray practices = new JsonArray();
                    for (JsonObject item : type(bp[1]).equals("hbxt") ? itemReports(c, hw, bp) : new ArrayList<JsonObject>()) {
                        practices.add(obj("questNo", item.get("id"), "correctRate", item.get("correctRate")));
                    }
                    cartoons.add(obj("typeId", bp[1].get("type"), "scoreLevel", level(means), "cartoonPractices", practices));
                }
            }
            List<Double> scores = new ArrayList<>();
            for (JsonObject x : Homework.submissions(c, hw)) scores.add(Homework.score(c, hw, parts(hw), x));
            return obj("bookHomeworkTypes", games, "cartoonHomeworkTypes", cartoons, "scoreLevel", level(scores));
        });
        // typeId: the homeworkTypeId of a game, or a picture-book code
        op(s, "QueryPhonicsChildHomeworkReport", c -> {
            JsonObject hw = Homework.of(c);
            return obj("list", itemReports(c, hw, typePart(hw, c.need("typeId"))));
        });
        // the students by their result on one item (objectId)
        op(s, "QueryPhonicsChildHomeworkStudents", c -> {
            JsonObject hw = Homework.of(c);
            JsonObject[] bp = typePart(hw, c.need("typeId"));
            List<JsonObject> items = items(c, bp[0], bp[1]);
            int i = 0;
            while (i < items.size() && !str(items.get(i), "id").equals(c.need("objectId"))) i++;
            if (i == items.size()) throw Call.fail("题目不存在");
            boolean question = items.get(i).has("answer");
            List<String> titles = question ? Arrays.asList("答对", "答错", "未完成")
                    : Arrays.asList("完美", "良好", "生疏", "未完成");
            List<JsonArray> groups = new ArrayList<>();
            for (String t : titles) groups.add(new JsonArray());
            List<JsonObject> students = Students.of(c, str(hw, "clazzId"));
            for (JsonObject st : students) {
                int[] sc = scores(c, bp[0], bp[1], sub(c, hw, str(st, "studentId")));
                int g = sc == null ? titles.size() - 1 : question ? (sc[i] == 100 ? 0 : 1) : MASTERY.indexOf(Homework.mastery(sc[i]));
                groups.get(g).add(face(st));
            }
            JsonArray list = new JsonArray();
            for (int g = 0; g < titles.size(); g++) list.add(obj("title", titles.get(g), "students", groups.get(g)));
            return obj("list", list, "studentCount", String.valueOf(students.size()));
        });
        op(s, "QueryStudentPhonicsHomeworkScore", c -> {
            JsonObject hw = Homework.of(c);
            JsonObject x = sub(c, hw, str(student(c, hw), "studentId"));
            JsonArray games = new JsonArray(), cartoons = new JsonArray(), words = new JsonArray();
            for (JsonObject[] bp : parts(hw)) {
                int[] sc = scores(c, bp[0], bp[1], x);
                List<JsonObject> items = items(c, bp[0], bp[1]);
                JsonArray rows = new JsonArray(), practices = new JsonArray();
                for (int i = 0; i < items.size(); i++) {
                    rows.add(obj("en", items.get(i).get("en"), "masteLevel", sc == null ? "" : Homework.mastery(sc[i]),
                            "score", sc == null ? "" : String.valueOf(sc[i])));
                    if (type(bp[1]).equals("hbxt")) practices.add(obj("right", sc != null && sc[i] == 100));
                }
                if (type(bp[1]).equals("phonics")) {
                    games.add(obj("title", bp[1].get("gameType"), "words", rows));
                    words.addAll(rows);
                } else if (kind(bp[1]).equals("cartoonHomework")) {
                    cartoons.add(obj("title", cartoonName(type(bp[1])),
                            "scoreLevel", Homework.level(mean(sc), Collections.singletonList(bp)),
                            "sentences", type(bp[1]).equals("hbpy") ? rows : new JsonArray(), "cartoonPractices", practices));
                }
            }
            return obj("homeworkTypes", games, "cartoonHomeworkTypes", cartoons, "words", words, "unionUnit", false);
        });
        op(s, "QueryStudentPhonicsCartoonPractices", c -> {
            JsonObject hw = Homework.of(c);
            JsonObject x = sub(c, hw, str(student(c, hw), "studentId"));
            JsonArray quests = new JsonArray();
            for (JsonObject[] bp : ofType(hw, "hbxt")) {
                int[] sc = scores(c, bp[0], bp[1], x);
                List<JsonObject> items = items(c, bp[0], bp[1]);
                for (int i = 0; i < items.size(); i++) {
                    JsonObject q = items.get(i).getAsJsonObject("q").deepCopy();
                    q.addProperty("right", sc != null && sc[i] == 100);
                    quests.add(q);
                }
            }
            return obj("quests", quests);
        });
    }

    /** The homework's content (HomeWorkcontentBean); with the scores and feedback of the student when one is given. */
    private static JsonObject content(Call c, JsonObject hw, JsonObject st) {
        JsonObject x = st == null ? null : sub(c, hw, str(st, "studentId"));
        JsonObject o = obj("text", hw.get("text"), "endTime", hw.get("endTime"), "feedback", hw.get("feedback"),
                "sound", hw.get("sound"), "photos", hw.get("photos"));
        if (st != null) {
            o.add("studentFeedback", hw.get("feedback"));
            o.addProperty("feedbackSound", x == null ? "" : str(x, "feedbackSound"));
            o.add("feedbackPhotos", x == null || !x.has("feedbackPhotos") ? new JsonArray() : x.get("feedbackPhotos"));
        }
        JsonArray books = new JsonArray();
        for (JsonElement e : hw.getAsJsonArray("books")) {
            JsonObject hb = e.getAsJsonObject(), b = Books.bookOf(c, str(hb, "bookId"));
            JsonObject ob = obj("bookHomeworkId", hb.get("bookHomeworkId"), "bookId", b.get("id"), "bookName", b.get("name"),
                    "bookType", b.get("bookType"), "coverImage", b.get("coverImage"), "subjectName", b.get("subjectName"),
                    "workTotal", str(hb, "workTotal"), "preTypeName", new JsonArray());
            for (String k : new String[]{"zxlx", "dctx", "ldkw", "tkwly", "khlx", "ywdd", "cartoonHomework"}) ob.add(k, new JsonArray());
            for (JsonObject p : list(hb, "parts")) {
                JsonObject[] bp = {hb, p};
                String type = type(p);
                double m = st != null ? mean(scores(c, hb, p, x)) : classMean(c, hw, bp);
                int score = (int) Math.round(m);
                String unitName = unitName(c, str(p, "unitId"));
                if (!type.equals("jf") && !type.equals("phonics") && !ob.getAsJsonArray("preTypeName").contains(new JsonPrimitive(type))) {
                    ob.getAsJsonArray("preTypeName").add(type);
                }
                if (type.equals("zxlx")) {
                    JsonObject u = entry(ob.getAsJsonArray("zxlx"), "unitId", str(p, "unitId"), obj("unitName", unitName, "count", "0",
                            "words", new JsonArray(), "listenAndTalk", new JsonArray()));
                    u.addProperty("count", String.valueOf(Integer.parseInt(str(u, "count")) + 1));
                    JsonObject section = State.find(c.state.list("sections"), "id", str(p, "sectionId"));
                    JsonObject x2 = entry(u.getAsJsonArray(str(section, "kind")), "sectionId", str(section, "id"),
                            obj("sectionName", section.get("sectionName"), "arrayString", "", "appType", new JsonArray()));
                    JsonObject app = Homework.appType(c, str(p, "typeEn"));
                    x2.getAsJsonArray("appType").add(obj("typeCn", app.get("typeCn"), "homeworkTypeId", p.get("homeworkTypeId"),
                            "logo", app.get("logo"), "score", score));
                    String names = str(x2, "arrayString");
                    x2.addProperty("arrayString", (names.isEmpty() ? "" : names + "、") + str(app, "typeCn"));
                } else if (type.equals("dctx")) {
                    ob.getAsJsonArray(type).add(obj("homeworkTypeId", p.get("homeworkTypeId"), "score", score, "unitName", unitName,
                            "wordCount", str(p, "wordCount")));
                } else if (type.equals("ldkw") || type.equals("tkwly")) {
                    ob.getAsJsonArray(type).add(obj("homeworkTypeId", p.get("homeworkTypeId"), "score", score, "unitName", unitName,
                            "count", p.get("count")));
                } else if (type.equals("khlx")) {
                    ob.getAsJsonArray(type).add(khlx(c, hw, bp));
                } else if (type.equals("ywdd")) {
                    JsonArray pages = new JsonArray(), sections = new JsonArray();
                    for (JsonElement id : p.getAsJsonArray("sections")) {
                        JsonObject r = State.find(c.state.list("reads"), "id", id.getAsString());
                        if (r == null) continue;
                        JsonArray coord = new JsonArray();
                        for (JsonElement v : r.getAsJsonArray("coord")) coord.add(v.getAsString());
                        sections.add(obj("coord", coord, "page", str(r, "page")));
                        for (JsonObject pg : Books.where(c.state.list("pages"), "unitId", str(r, "unitId"))) {
                            if (str(pg, "page").equals(str(r, "page")) && State.find(pages, "page", str(pg, "page")) == null) {
                                pages.add(obj("img", pg.get("img"), "page", pg.get("page")));
                            }
                        }
                    }
                    ob.getAsJsonArray(type).add(obj("unitName", unitName, "pages", pages, "sections", sections));
                } else if (kind(p).equals("cartoonHomework")) {
                    ob.getAsJsonArray("cartoonHomework").add(obj("type", type, "score", score));
                }
            }
            books.add(ob);
        }
        o.add("bookHomeworks", books);
        return o;
    }

    /** A book of the report (QueryHomeworkReportBean.DataBean.BookHomeworksBean): its parts by practice type. */
    private static JsonObject reportBook(Call c, JsonObject hw, JsonObject hb) {
        JsonObject b = Books.bookOf(c, str(hb, "bookId"));
        Map<String, JsonObject> types = new LinkedHashMap<>();
        for (JsonObject p : list(hb, "parts")) {
            JsonObject[] bp = {hb, p};
            String kind = kind(p);
            JsonObject t = types.computeIfAbsent(kind, k -> obj("title", title(b, k), "practiceType", k,
                    "units", new JsonArray(), "cartoonItems", new JsonArray()));
            if (kind.equals("cartoonHomework")) {
                t.getAsJsonArray("cartoonItems").add(obj("type", p.get("type"), "homeworkTypeId", p.get("homeworkTypeId"),
                        "typeCn", cartoonName(type(p)), "typeName", p.get("type"),
                        "finishStudentCount", done(c, hw, Collections.singletonList(bp))));
                continue;
            }
            JsonObject unit = State.find(c.state.list("units"), "unitId", str(p, "unitId"));
            JsonObject u = obj("unitId", unit.get("unitId"), "unitName", unit.get("unitName"), "parentUnitId", unit.get("parentUnitId"),
                    "parentUnitName", unitName(c, str(unit, "parentUnitId")), "homeworkTypeId", p.get("homeworkTypeId"));
            if (kind.equals("zxlx")) {
                u = entry(t.getAsJsonArray("units"), "unitId", str(p, "unitId"), u);
                List<JsonObject[]> same = new ArrayList<>();
                for (JsonObject q : list(hb, "parts")) {
                    if (type(q).equals("zxlx") && str(q, "unitId").equals(str(p, "unitId"))) same.add(new JsonObject[]{hb, q});
                }
                u.addProperty("count", same.size());
                u.addProperty("finishStudentCount", done(c, hw, same));
                JsonObject section = State.find(c.state.list("sections"), "id", str(p, "sectionId"));
                if (!u.has("words")) {
                    u.add("words", new JsonArray());
                    u.add("listenAndTalk", new JsonArray());
                }
                JsonObject x = entry(u.getAsJsonArray(str(section, "kind")), "sectionId", str(section, "id"),
                        obj("sectionName", section.get("sectionName"), "appTypes", new JsonArray()));
                JsonObject app = Homework.appType(c, str(p, "typeEn"));
                JsonObject group = entry(x.getAsJsonArray("appTypes"), "title", str(app, "title"), obj("items", new JsonArray()));
                group.getAsJsonArray("items").add(appReport(c, hw, bp, app));
                continue;
            }
            int finished = done(c, hw, Collections.singletonList(bp));
            u.addProperty("finishStudentCount", finished);
            u.addProperty("count", str(p, "count").isEmpty() ? 1 : Integer.parseInt(str(p, "count")));
            u.addProperty("wordCount", p.has("wordCount") ? p.get("wordCount").getAsInt() : 0);
            u.addProperty("questionCount", items(c, hb, p).size());
            u.addProperty("expectTime", p.has("expectTime") ? p.get("expectTime").getAsLong() : 0);
            if (kind.equals("jfHomework")) {
                JsonArray questions = new JsonArray();
                for (JsonObject q : list(p, "questions")) {
                    questions.add(obj("bookHomeworkId", hb.get("bookHomeworkId"), "homeworkTypeId", p.get("homeworkTypeId"),
                            "questionNum", q.get("questionNum"), "doubtStudentCount", doubters(c, hw, str(q, "questionNum")).size()));
                }
                u.add("questions", questions);
            }
            t.getAsJsonArray("units").add(u);
        }
        return obj("bookHomeworkId", hb.get("bookHomeworkId"), "bookId", b.get("id"), "bookName", b.get("name"),
                "bookType", b.get("bookType"), "bookTypeName", b.get("bookTypeName"), "coverImage", b.get("coverImage"),
                "workTotal", hb.get("workTotal").getAsInt(), "subjectName", b.get("subjectName"), "homeworkTypes", types.values());
    }

    /**
     * How the class did an online game: finishers, mean score as correctRate ("76%"), its
     * mastery level and the share of the finishers at each level A, B, C.
     */
    private static JsonObject appReport(Call c, JsonObject hw, JsonObject[] bp, JsonObject app) {
        List<Double> means = new ArrayList<>();
        for (JsonObject x : Homework.submissions(c, hw)) {
            double m = mean(scores(c, bp[0], bp[1], x));
            if (m >= 0) means.add(m);
        }
        double avg = average(means);
        JsonObject levels = new JsonObject();
        for (String l : new String[]{"A", "B", "C"}) {
            int n = 0;
            for (double m : means) if (Homework.level(m, Collections.singletonList(bp)).equals(l)) n++;
            levels.add(l, obj("precent", percent(n, means.size()), "studentCount", n));
        }
        return obj("typeEn", app.get("typeEn"), "typeCn", app.get("typeCn"), "logo", app.get("logo"),
                "finishStudentCount", means.size(), "correctRate", Math.round(avg) + "%",
                "masteLevel", means.isEmpty() ? "" : Homework.mastery(avg),
                "hasScoreLevel", !means.isEmpty(), "levels", levels);
    }

    /**
     * Each item of a part with the class's results on it: mean score, right rate, mastery shares
     * (Perfect, Good, Fail) and the students right, wrong and not done.
     */
    private static List<JsonObject> itemReports(Call c, JsonObject hw, JsonObject[] bp) {
        List<JsonObject> items = items(c, bp[0], bp[1]);
        List<JsonObject> students = Students.of(c, str(hw, "clazzId"));
        List<JsonObject> out = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            JsonArray right = new JsonArray(), wrong = new JsonArray(), undone = new JsonArray();
            int[] levels = new int[3];
            double sum = 0;
            for (JsonObject st : students) {
                int[] sc = scores(c, bp[0], bp[1], sub(c, hw, str(st, "studentId")));
                if (sc == null) {
                    undone.add(face(st));
                    continue;
                }
                sum += sc[i];
                levels[MASTERY.indexOf(Homework.mastery(sc[i]))]++;
                (sc[i] == 100 ? right : wrong).add(face(st));
            }
            int n = right.size() + wrong.size();
            JsonArray rates = new JsonArray();
            for (int l : levels) rates.add(obj("studentRate", percent(l, n)));
            JsonObject o = obj("id", items.get(i).get("id"), "en", items.get(i).get("en"), "studentCount", students.size(),
                    "score", String.valueOf(n == 0 ? 0 : Math.round(sum / n)), "correctRate", percent(right.size(), n),
                    "masteLevels", rates, "rightStudents", right, "errorStudents", wrong, "unfinishStudents", undone);
            if (type(bp[1]).equals("hbxt")) {
                JsonArray options = new JsonArray();
                for (JsonObject op : list(items.get(i).getAsJsonObject("q"), "options")) {
                    options.add(obj("text", op.get("text"), "answer", op.get("answer")));
                }
                o.add("options", options);
            }
            out.add(o);
        }
        return out;
    }

    /** An after-class exercise part with the class's answers (HomeWorkcontentBean...KhlxBean). */
    private static JsonObject khlx(Call c, JsonObject hw, JsonObject[] bp) {
        List<JsonObject> students = Students.of(c, str(hw, "clazzId"));
        List<JsonObject> items = items(c, bp[0], bp[1]);
        JsonArray who = new JsonArray(), questions = new JsonArray();
        int finished = 0;
        for (JsonObject st : students) {
            boolean done = scores(c, bp[0], bp[1], sub(c, hw, str(st, "studentId"))) != null;
            if (done) finished++;
            who.add(obj("studentName", st.get("name"), "finish", done));
        }
        for (int i = 0; i < items.size(); i++) {
            JsonObject q = items.get(i).getAsJsonObject("q");
            JsonArray answers = new JsonArray();
            int wrong = 0;
            for (JsonObject st : students) {
                int[] sc = scores(c, bp[0], bp[1], sub(c, hw, str(st, "studentId")));
                if (sc == null) continue;
                if (sc[i] != 100) wrong++;
                answers.add(obj("studentName", st.get("name"), "correct", sc[i] == 100));
            }
            questions.add(obj("questionNum", q.get("questionNum"), "questionStem", q.get("questionStem"), "options", q.get("options"),
                    "questionTypeName", q.get("questionTypeName"), "difficultyName", q.get("difficultyName"), "useCount", q.get("useCount"),
                    "totalStudent", students.size(), "finishStudentCount", answers.size(), "errorStudentCount", wrong,
                    "answerStudents", answers));
        }
        return obj("homeworkTypeId", bp[1].get("homeworkTypeId"), "unitName", unitName(c, str(bp[1], "unitId")),
                "finishStudentCount", String.valueOf(finished), "homeworkStudents", who, "questions", questions);
    }

    /**
     * The workbook questions of the homework (of one book when bookHomeworkId is given), a
     * sub-question under its question, with the names of the students who could not do it; st: the
     * student whose doubts mark unKnowQuestion.
     */
    private static JsonArray jf(Call c, JsonObject hw, String bookHomeworkId, JsonObject st) {
        JsonArray out = new JsonArray();
        JsonObject x = st == null ? null : sub(c, hw, str(st, "studentId"));
        for (JsonObject[] bp : ofType(hw, "jf")) {
            if (bookHomeworkId != null && !str(bp[0], "bookHomeworkId").equals(bookHomeworkId)) continue;
            String unitId = str(bp[1], "unitId");
            Map<String, JsonObject> tops = new LinkedHashMap<>();
            for (JsonObject a : list(bp[1], "questions")) {
                JsonObject[] th = Homework.jfQuestion(c, unitId, str(a, "questionNum"));
                if (th == null) continue;
                JsonObject q = Content.question(c, unitId, th[1], str(a, "questionNum"));
                q.add("analysisType", a.get("analysisType"));
                q.add("analysisProviderId", a.get("analysisProviderId"));
                q.add("homeworkTypeId", bp[1].get("homeworkTypeId"));
                q.add("bookHomeworkId", bp[0].get("bookHomeworkId"));
                q.add("bookId", bp[0].get("bookId"));
                q.add("doubtStudents", doubters(c, hw, str(a, "questionNum")));
                q.addProperty("unKnowQuestion", x != null && x.getAsJsonArray("doubts").contains(a.get("questionNum")));
                if (th[0] == th[1]) {
                    out.add(q);
                    continue;
                }
                q.add("parentQuestionNum", th[0].get("questionNum"));
                JsonObject top = tops.get(str(th[0], "questionNum"));
                if (top == null) {
                    top = Content.question(c, unitId, th[0], str(th[0], "questionNum"));
                    for (String k : new String[]{"analysisType", "analysisProviderId", "homeworkTypeId", "bookHomeworkId", "bookId"}) {
                        top.add(k, q.get(k));
                    }
                    top.add("doubtStudents", new JsonArray());
                    top.addProperty("unKnowQuestion", false);
                    top.add("children", new JsonArray());
                    tops.put(str(th[0], "questionNum"), top);
                    out.add(top);
                }
                top.getAsJsonArray("children").add(q);
            }
        }
        return out;
    }

    /**
     * The students who did the parts and those who did not, each with their results on them
     * (QueryHomeworkTypeStudentsBean.ListTypeStudentBeans); parts null: the whole homework,
     * done when handed in.
     */
    private static JsonArray groups(Call c, JsonObject hw, List<JsonObject[]> only) {
        List<JsonObject[]> parts = only == null ? parts(hw) : only;
        Map<String, List<String>> medals = Homework.medals(c, hw);
        JsonArray done = new JsonArray(), undone = new JsonArray();
        for (JsonObject st : Students.of(c, str(hw, "clazzId"))) {
            String id = str(st, "studentId");
            JsonObject x = sub(c, hw, id);
            boolean all = x != null;
            int right = 0, wrong = 0;
            for (JsonObject[] bp : parts) {
                int[] sc = scores(c, bp[0], bp[1], x);
                all &= sc != null || only == null;
                if (sc != null && type(bp[1]).equals("khlx")) {
                    for (int v : sc) {
                        if (v == 100) right++;
                        else wrong++;
                    }
                }
            }
            double score = all ? Homework.score(c, hw, parts, x) : -1;
            (all ? done : undone).add(obj("studentId", id, "studentName", st.get("name"), "avatar", st.get("avatar"), "sex", st.get("sex"),
                    "coin", String.valueOf(Homework.coin(hw, id)), "score", (int) Math.round(score),
                    "scoreLevel", Homework.level(score, parts),
                    "rightQuestionCount", String.valueOf(right), "errorQuestionCount", String.valueOf(wrong),
                    "medals", medals.containsKey(id) ? medals.get(id) : new ArrayList<String>(),
                    "unknowQuestions", x == null ? new JsonArray() : x.get("doubts")));
        }
        JsonArray groups = new JsonArray();
        groups.add(obj("title", "已完成", "students", done));
        groups.add(obj("title", "未完成", "students", undone));
        return groups;
    }

    /** How many students of the class did all the parts. */
    private static int done(Call c, JsonObject hw, List<JsonObject[]> parts) {
        int n = 0;
        for (JsonObject x : Homework.submissions(c, hw)) {
            boolean all = true;
            for (JsonObject[] bp : parts) all &= scores(c, bp[0], bp[1], x) != null;
            if (all) n++;
        }
        return n;
    }

    /** The class's mean score on the part, of those who did it; -1 when nobody did. */
    private static double classMean(Call c, JsonObject hw, JsonObject[] bp) {
        List<Double> means = new ArrayList<>();
        for (JsonObject x : Homework.submissions(c, hw)) {
            double m = mean(scores(c, bp[0], bp[1], x));
            if (m >= 0) means.add(m);
        }
        return means.isEmpty() ? -1 : average(means);
    }

    /** The names of the students of the class who marked the question as not understood. */
    private static JsonArray doubters(Call c, JsonObject hw, String questionNum) {
        JsonArray names = new JsonArray();
        for (JsonObject st : Students.of(c, str(hw, "clazzId"))) {
            JsonObject x = sub(c, hw, str(st, "studentId"));
            if (x != null && x.getAsJsonArray("doubts").contains(new JsonPrimitive(questionNum))) names.add(st.get("name"));
        }
        return names;
    }

    /** The student of the param studentId, in the homework's class. */
    private static JsonObject student(Call c, JsonObject hw) {
        for (JsonObject st : Students.of(c, str(hw, "clazzId"))) if (str(st, "studentId").equals(c.need("studentId"))) return st;
        throw Call.fail("学生不存在");
    }

    /** The part of the homeworkTypeId. */
    private static JsonObject[] part(JsonObject hw, String homeworkTypeId) {
        for (JsonObject[] bp : parts(hw)) if (str(bp[1], "homeworkTypeId").equals(homeworkTypeId)) return bp;
        throw Call.fail("作业中没有该练习");
    }

    /** The part of a homeworkTypeId or the (first) part of a picture-book code. */
    private static JsonObject[] typePart(JsonObject hw, String typeId) {
        for (JsonObject[] bp : parts(hw)) if (type(bp[1]).equals(typeId)) return bp;
        return part(hw, typeId);
    }

    /** The parts of the type. */
    private static List<JsonObject[]> ofType(JsonObject hw, String type) {
        List<JsonObject[]> all = new ArrayList<>();
        for (JsonObject[] bp : parts(hw)) if (type(bp[1]).equals(type)) all.add(bp);
        return all;
    }

    private static String type(JsonObject p) {
        return str(p, "type");
    }

    /** The practice type the report screens name a part by: its type, jfHomework or cartoonHomework. */
    private static String kind(JsonObject p) {
        return type(p).equals("jf") ? "jfHomework" : KINDS.contains(type(p)) ? type(p) : "cartoonHomework";
    }

    private static String title(JsonObject book, String kind) {
        JsonElement types = book.get("practiceTypes");
        JsonObject t = types == null ? null : State.find(types.getAsJsonArray(), "practiceType", kind);
        if (t != null) return str(t, "practiceTypeDes");
        return kind.equals("jfHomework") ? "教辅练习" : kind.equals("phonics") ? "自然拼读" : "绘本练习";
    }

    static String cartoonName(String type) {
        switch (type) {
            case "hbpy": return "绘本配音";
            case "hbxt": return "绘本练习";
            case "yyyd": return "原音阅读";
            case "chxx": return "词汇练习";
            default: return type;
        }
    }

    private static String unitName(Call c, String unitId) {
        return str(State.find(c.state.list("units"), "unitId", unitId), "unitName");
    }

    /** The object of the list whose field is value; added as fresh when there is none. */
    private static JsonObject entry(JsonArray list, String field, String value, JsonObject fresh) {
        JsonObject o = State.find(list, field, value);
        if (o == null) {
            o = fresh;
            o.addProperty(field, value);
            list.add(o);
        }
        return o;
    }

    private static JsonObject face(JsonObject st) {
        return obj("name", st.get("name"), "avatar", st.get("avatar"));
    }

    private static double average(List<Double> values) {
        double sum = 0;
        for (double v : values) sum += v;
        return values.isEmpty() ? 0 : sum / values.size();
    }

    /** The level (A, B, C) of the mean of the scores; "" when there are none. */
    private static String level(List<Double> scores) {
        double avg = average(scores);
        return scores.isEmpty() ? "" : avg >= 85 ? "A" : avg >= 60 ? "B" : "C";
    }

    private static String percent(int n, int of) {
        return (of == 0 ? 0 : Math.round(100.0 * n / of)) + "%";
    }
}
