package tfks.server;

import static tfks.server.Books.id;
import static tfks.server.Books.obj;
import static tfks.server.Books.op;
import static tfks.server.Classes.str;
import static tfks.server.Books.where;
import static tfks.server.Classes.csv;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Homework: assigning, the teacher's lists, checking (remarks and coins, reminders) and the analysis
 * a workbook question of a homework shows; the helpers that Reports computes its figures with.
 * Data: homeworks, one per class: {homeworkId, teacherId, clazzId, subjectName, feedback (photo |
 * sound | signature | none), text, photos, sound, ctime, endTime, remarked, called, remarks:
 * {studentId: {coin (given on this homework), remark, time (ms)}}, books: [{bookHomeworkId, bookId,
 * workTotal, parts}]}. A part is one thing to practise: {homeworkTypeId, type, unitId, ...} with type
 * zxlx (+ sectionId, typeEn), dctx (+ wordCount), ldkw / tkwly (+ count), ywdd (+ count, sections:
 * read ids), khlx (+ questions, expectTime), jf (+ questions: [{questionNum, analysisType,
 * analysisProviderId}]), phonics (+ gameType) or a picture-book code (hbxt, hbpy ...).
 * submissions, one per student who handed a homework in: {homeworkId, studentId, finishTime,
 * usedTime (s), feedbackSound, playTime, feedbackPhotos, doubts: [questionNum], results:
 * {homeworkTypeId: {scores: [0..100 per item]} | {answers: {id: "A"}} | {levels: [Perfect | Good |
 * Fail per item]} | {}}}; a part without a result is not done yet.
 */
class Homework {
    private static final List<String> FEEDBACK = Arrays.asList("photo", "sound", "signature", "none");
    private static final List<String> FEEDBACK_NAMES = Arrays.asList("拍照反馈", "录音反馈", "签字反馈", "不需要反馈");

    static void add(Server s) {
        op(s, "TeacherAssignHomework", c -> {
            List<JsonObject> clazzs = new ArrayList<>();
            for (String clazzId : csv(c.need("clazzIds"))) clazzs.add(Classes.memberOf(c, clazzId));
            String feedback = c.str("feedback") == null || c.str("feedback").isEmpty() ? "none" : c.str("feedback");
            if (!FEEDBACK.contains(feedback)) throw Call.fail("未知的反馈方式: " + feedback);
            String endTime = c.need("endTime");
            try {
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(endTime);
            } catch (ParseException e) {
                throw Call.fail("截止时间不正确");
            }
            String json = c.str("bookHomeworks");
            JsonArray books = json == null || json.trim().isEmpty() ? new JsonArray() : new JsonParser().parse(json).getAsJsonArray();
            String text = c.str("text") == null ? "" : c.str("text");
            List<String> photos = csv(c.str("photos"));
            String sound = c.str("sound") == null ? "" : c.str("sound");
            if (books.size() == 0 && text.trim().isEmpty() && photos.isEmpty() && sound.isEmpty()) {
                throw Call.fail("没有布置内容，发布失败！");
            }
            for (JsonObject z : clazzs) {
                String homeworkId = c.state.newId("homeworks", "homeworkId");
                JsonArray stored = new JsonArray();
                for (JsonElement b : books) stored.add(book(c, b.getAsJsonObject(), homeworkId + "-" + (stored.size() + 1)));
                JsonObject hw = obj("homeworkId", homeworkId, "teacherId", id(c), "clazzId", str(z, "clazzId"),
                        "subjectName", subject(c, z, stored), "feedback", feedback, "text", text, "photos", photos,
                        "sound", sound, "ctime", Classes.now(), "endTime", endTime, "remarked", false, "called", false,
                        "remarks", new JsonObject(), "books", stored);
                c.state.list("homeworks").add(hw);
                // the other teachers of the class hear of it
                for (JsonElement m : z.getAsJsonArray("teachers")) {
                    String to = str(m.getAsJsonObject(), "teacherId");
                    if (!to.equals(id(c))) Messages.notify(c, to, "01", id(c), str(c.teacher, "name") + "给"
                            + Classes.title(c, z) + "布置了" + str(hw, "subjectName") + "作业", obj("homeworkId", homeworkId));
                }
            }
            return null;
        });
        // newest first; remarked: the checked ones or the unchecked ones
        op(s, "ListTeacherHomeworks", c -> {
            String clazzId = c.str("clazzId");
            JsonArray list = new JsonArray();
            for (JsonObject hw : sent(c)) {
                if (hw.get("remarked").getAsBoolean() == c.bool("remarked")
                        && (clazzId == null || clazzId.isEmpty() || clazzId.equals(str(hw, "clazzId")))) list.add(row(c, hw));
            }
            return obj("homeworks", Books.page(c, list));
        });
        // day: yyyy-MM-dd
        op(s, "ListTeacherHomeworkByDay", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject hw : sent(c)) if (str(hw, "ctime").startsWith(c.need("day"))) list.add(row(c, hw));
            return obj("homeworks", list);
        });
        // months: yyyy-MM-; one entry per day that has homework, the latest day first
        op(s, "QueryTeacherHomeworkMonthReview", c -> {
            String month = c.need("months");
            Map<Integer, JsonObject> days = new LinkedHashMap<>();
            for (JsonObject hw : sent(c)) {
                if (!str(hw, "ctime").startsWith(month)) continue;
                int day = Integer.parseInt(str(hw, "ctime").substring(8, 10));
                JsonObject d = days.computeIfAbsent(day, k -> obj("day", String.valueOf(k), "existsNotComment", false,
                        "homeworkDetials", new JsonArray()));
                JsonObject z = Classes.clazz(c, str(hw, "clazzId"));
                d.getAsJsonArray("homeworkDetials").add(obj("clazzName", z.get("clazzName"), "gradeName",
                        Classes.gradeName(c, z.get("grade").getAsInt()), "subjectName", hw.get("subjectName"),
                        "remark", hw.get("remarked")));
                if (!hw.get("remarked").getAsBoolean()) d.addProperty("existsNotComment", true);
            }
            JsonArray list = new JsonArray();
            for (JsonObject d : days.values()) list.add(d);
            return obj("homeworks", obj(month, list));
        });
        // the books of the teacher's homeworks, the last used first, and the adverts
        op(s, "QueryTeacherIndexPreview", c -> {
            Set<String> ids = new LinkedHashSet<>();
            for (JsonObject hw : sent(c)) for (JsonElement b : hw.getAsJsonArray("books")) ids.add(str(b.getAsJsonObject(), "bookId"));
            JsonArray books = new JsonArray();
            for (String bookId : ids) {
                JsonObject b = Books.bookOf(c, bookId);
                boolean shelved = false;
                for (JsonObject e : where(c.state.list("bookshelf"), "teacherId", id(c))) shelved |= str(e, "bookId").equals(bookId);
                books.add(obj("id", b.get("id"), "name", b.get("name"), "bookType", b.get("bookType"), "coverImage", b.get("coverImage"),
                        "hasInBookShelf", shelved, "hasBuzhi", true));
            }
            JsonArray adverts = new JsonArray();
            for (JsonObject a : where(c.state.list("adverts"), null, null)) {
                adverts.add(obj("adName", a.get("adName"), "adUrl", a.get("adUrl"), "redirectUrl", c.origin + "/news/" + str(a, "newsId")));
            }
            return obj("books", books, "sysAdverts", adverts);
        });
        // remarkList: the coins (in all, on this homework) and remarks of students; the first check
        // marks the homework checked and earns the teacher a coin per student who handed it in
        op(s, "TeacherRemarkHomework", c -> {
            JsonObject hw = mine(c);
            String json = c.str("remarkList");
            JsonArray list = json == null || json.trim().isEmpty() ? new JsonArray() : new JsonParser().parse(json).getAsJsonArray();
            Map<String, JsonObject> students = new HashMap<>();
            for (JsonObject st : Students.of(c, str(hw, "clazzId"))) students.put(str(st, "studentId"), st);
            for (JsonElement e : list) {
                String studentId = str(e.getAsJsonObject(), "studentId");
                if (!students.containsKey(studentId)) throw Call.fail("学生不在该班级: " + studentId);
            }
            JsonObject remarks = hw.getAsJsonObject("remarks");
            for (JsonElement e : list) {
                JsonObject r = e.getAsJsonObject();
                String studentId = str(r, "studentId");
                JsonObject st = students.get(studentId);
                int coin = r.has("coin") ? r.get("coin").getAsInt() : 0;
                st.addProperty("coin", st.get("coin").getAsInt() + coin - coin(hw, studentId));
                remarks.add(studentId, obj("coin", coin, "remark", str(r, "remark"), "time", System.currentTimeMillis()));
            }
            int earned = 0;
            if (!hw.get("remarked").getAsBoolean()) {
                hw.addProperty("remarked", true);
                earned = submissions(c, hw).size();
                if (earned > 0) Shop.change(c.state, c.teacher, earned, "检查作业 " + title(c, hw));
            }
            return obj("coin", earned);
        });
        // reminds the students who have not handed it in; the teacher gets a homework notice of it
        op(s, "TeacherCallHomework", c -> {
            JsonObject hw = mine(c);
            if (hw.get("remarked").getAsBoolean()) throw Call.fail("作业已检查");
            if (hw.get("called").getAsBoolean()) throw Call.fail("已催缴过该作业");
            List<String> names = new ArrayList<>();
            for (JsonObject st : Students.of(c, str(hw, "clazzId"))) {
                if (sub(c, hw, str(st, "studentId")) == null) names.add(str(st, "name"));
            }
            if (names.isEmpty()) throw Call.fail("学生都已完成作业");
            hw.addProperty("called", true);
            Messages.notify(c, id(c), "01", "", "已提醒" + title(c, hw) + "的" + names.size() + "名学生完成作业："
                    + String.join("、", names), obj("homeworkId", str(hw, "homeworkId")));
            return null;
        });
        // bookAnalysis: the book's; myAnalysis: the teacher's own; otherAnalysis: the shared one of analysisProviderId
        op(s, "UpdateHomeworkJFQuestionAnalysis", c -> {
            JsonObject hw = mine(c);
            String unitId = c.need("unitId"), num = c.need("questionNum"), type = c.need("analysisType");
            JsonObject q = null;
            for (JsonObject[] bp : parts(hw)) {
                if (!str(bp[0], "bookHomeworkId").equals(c.need("bookHomeworkId")) || !str(bp[1], "type").equals("jf")
                        || !str(bp[1], "unitId").equals(unitId)) continue;
                JsonObject hit = State.find(bp[1].getAsJsonArray("questions"), "questionNum", num);
                if (hit != null) q = hit;
            }
            if (q == null) throw Call.fail("作业中没有该题");
            String provider = "";
            if (type.equals("myAnalysis") || type.equals("otherAnalysis")) {
                for (JsonObject a : where(c.state.list("analyses"), "unitId", unitId)) {
                    boolean own = str(a, "teacherId").equals(id(c));
                    if (str(a, "questionNum").equals(num) && (type.equals("myAnalysis") ? own
                            : !own && a.get("sharing").getAsBoolean() && str(a, "analysisId").equals(c.str("analysisProviderId")))) {
                        provider = str(a, "analysisId");
                    }
                }
                if (provider.isEmpty()) throw Call.fail("解析不存在");
            } else if (!type.equals("bookAnalysis")) {
                throw Call.fail("未知的解析类型: " + type);
            }
            q.addProperty("analysisType", type);
            q.addProperty("analysisProviderId", provider);
            return null;
        });
    }

    /** A book of bookHomeworks (the app's BookArrangementBean or PictureBooksBean) as stored, with its parts. */
    private static JsonObject book(Call c, JsonObject in, String bookHomeworkId) {
        JsonObject b = Books.bookOf(c, str(in, "bookId"));
        JsonArray parts = new JsonArray();
        for (JsonObject z : list(in, "zxlx")) {
            String unitId = unit(c, b, z);
            for (String kind : new String[]{"words", "listenAndTalk"}) {
                for (JsonObject x : list(z, kind)) {
                    JsonObject section = State.find(c.state.list("sections"), "id", str(x, "sectionId"));
                    if (section == null || !str(section, "unitId").equals(unitId)) throw Call.fail("单元内容不存在");
                    for (JsonElement t : x.getAsJsonArray("appType")) {
                        if (appType(c, t.getAsString()) == null) throw Call.fail("未知的练习: " + t.getAsString());
                        parts.add(obj("type", "zxlx", "unitId", unitId, "sectionId", str(x, "sectionId"), "typeEn", t));
                    }
                }
            }
        }
        for (JsonObject x : list(in, "dctx")) parts.add(obj("type", "dctx", "unitId", unit(c, b, x), "wordCount", x.get("wordCount")));
        for (String type : new String[]{"ldkw", "tkwly"}) {
            for (JsonObject x : list(in, type)) parts.add(obj("type", type, "unitId", unit(c, b, x), "count", str(x, "count")));
        }
        for (JsonObject x : list(in, "ywtd")) {
            parts.add(obj("type", "ywdd", "unitId", unit(c, b, x), "count", str(x, "count"),
                    "sections", x.has("sections") ? x.get("sections") : new JsonArray()));
        }
        for (JsonObject x : list(in, "khlx")) {
            JsonArray questions = x.getAsJsonArray("questions");
            if (questions != null && questions.size() > 0) {
                parts.add(obj("type", "khlx", "unitId", unit(c, b, x), "questions", questions, "expectTime", x.get("expectTime")));
            }
        }
        for (JsonObject x : list(in, "jfHomework")) {
            String unitId = unit(c, b, x);
            JsonArray questions = new JsonArray();
            for (JsonObject q : list(x, "questions")) {
                if (jfQuestion(c, unitId, str(q, "questionNum")) == null) throw Call.fail("题目不存在: " + str(q, "questionNum"));
                if (State.find(questions, "questionNum", str(q, "questionNum")) == null) {
                    questions.add(obj("questionNum", q.get("questionNum"), "analysisType", str(q, "analysisType").isEmpty()
                            ? "bookAnalysis" : str(q, "analysisType"), "analysisProviderId", str(q, "analysisProviderId")));
                }
            }
            parts.add(obj("type", "jf", "unitId", unitId, "questions", questions));
        }
        for (JsonObject x : list(in, "phonicsHomework")) {
            for (String unitId : subtree(c, unit(c, b, x))) {
                for (JsonObject g : where(c.state.list("phonics"), "unitId", unitId)) {
                    parts.add(obj("type", "phonics", "unitId", unitId, "gameType", g.get("gameType")));
                }
            }
        }
        if (in.has("cartoonHomework")) for (JsonElement t : in.getAsJsonArray("cartoonHomework")) parts.add(obj("type", t));
        if (parts.size() == 0) throw Call.fail("《" + str(b, "name") + "》没有选择练习");
        for (int i = 0; i < parts.size(); i++) parts.get(i).getAsJsonObject().addProperty("homeworkTypeId", bookHomeworkId + "-" + (i + 1));
        return obj("bookHomeworkId", bookHomeworkId, "bookId", b.get("id"),
                "workTotal", in.has("workTotal") ? in.get("workTotal") : parts.size(), "parts", parts);
    }

    /** The unitId of x, a unit of the book. */
    private static String unit(Call c, JsonObject book, JsonObject x) {
        JsonObject u = State.find(c.state.list("units"), "unitId", str(x, "unitId"));
        if (u == null || !str(u, "bookId").equals(str(book, "id"))) throw Call.fail("单元不存在");
        return str(u, "unitId");
    }

    /** The books' subject; without books, the teacher's (first) subject in the class. */
    private static String subject(Call c, JsonObject z, JsonArray books) {
        if (books.size() > 0) return str(Books.bookOf(c, str(books.get(0).getAsJsonObject(), "bookId")), "subjectName");
        JsonArray subjects = Classes.member(z, id(c)).getAsJsonArray("subjectIds");
        for (JsonObject d : where(c.state.list("dictionaries"), "type", "subject")) {
            if (subjects.size() > 0 && str(d, "dicKey").equals(subjects.get(0).getAsString())) return str(d, "dicValue");
        }
        return "";
    }

    // ---- the model, shared with Reports ----

    /** The homework of the param homeworkId, when the caller teaches in its class. */
    static JsonObject of(Call c) {
        JsonObject hw = State.find(c.state.list("homeworks"), "homeworkId", c.need("homeworkId"));
        if (hw == null) throw Call.fail("作业不存在");
        Classes.memberOf(c, str(hw, "clazzId"));
        return hw;
    }

    /** The homework of the param homeworkId, when the caller assigned it. */
    private static JsonObject mine(Call c) {
        JsonObject hw = of(c);
        if (!str(hw, "teacherId").equals(id(c))) throw Call.fail("只能操作自己布置的作业");
        return hw;
    }

    /** The caller's homeworks in classes that still exist, newest first. */
    private static List<JsonObject> sent(Call c) {
        List<JsonObject> all = where(c.state.list("homeworks"), "teacherId", id(c));
        all.removeIf(hw -> State.find(c.state.list("clazzs"), "clazzId", str(hw, "clazzId")) == null);
        all.sort((a, b) -> str(b, "ctime").compareTo(str(a, "ctime")) != 0 ? str(b, "ctime").compareTo(str(a, "ctime"))
                : Long.compare(Long.parseLong(str(b, "homeworkId")), Long.parseLong(str(a, "homeworkId"))));
        return all;
    }

    /** The homework as the lists read it (CheckWorkListBean.DataBean.HomeworksBean). */
    private static JsonObject row(Call c, JsonObject hw) {
        JsonObject o = head(c, hw);
        JsonArray names = new JsonArray();
        boolean online = false, phonics = false;
        for (JsonElement b : hw.getAsJsonArray("books")) names.add(Books.bookOf(c, str(b.getAsJsonObject(), "bookId")).get("name"));
        for (JsonObject[] bp : parts(hw)) {
            online |= online(c, bp[0], bp[1]);
            phonics |= str(bp[1], "type").equals("phonics");
        }
        o.add("books", names);
        o.addProperty("clazzId", str(hw, "clazzId"));
        o.addProperty("hasCallHomework", hw.get("called").getAsBoolean());
        o.addProperty("hasReport", names.size() > 0);
        o.addProperty("isphonicsHomework", phonics);
        o.addProperty("onlineHomework", online);
        return o;
    }

    /** e.g. "三年级1班" */
    private static String title(Call c, JsonObject hw) {
        return Classes.title(c, Classes.clazz(c, str(hw, "clazzId")));
    }

    /** What the report screens show at the top of a homework. */
    static JsonObject head(Call c, JsonObject hw) {
        JsonObject z = Classes.clazz(c, str(hw, "clazzId"));
        String feedback = str(hw, "feedback");
        return obj("homeworkId", hw.get("homeworkId"), "clazzName", z.get("clazzName"), "gradeName",
                Classes.gradeName(c, z.get("grade").getAsInt()), "subjectName", hw.get("subjectName"), "ctime", hw.get("ctime"),
                "endTime", hw.get("endTime"), "status", hw.get("remarked").getAsBoolean() ? 9 : 0, "text", hw.get("text"),
                "sound", hw.get("sound"), "photos", hw.get("photos"), "feedback", feedback,
                "feedbackName", FEEDBACK.contains(feedback) ? FEEDBACK_NAMES.get(FEEDBACK.indexOf(feedback)) : "",
                "studentCount", Students.of(c, str(hw, "clazzId")).size(), "finishedCount", submissions(c, hw).size());
    }

    /** Each part of the homework with its book: {book (stored), part}. */
    static List<JsonObject[]> parts(JsonObject hw) {
        List<JsonObject[]> all = new ArrayList<>();
        for (JsonElement b : hw.getAsJsonArray("books")) {
            for (JsonObject p : list(b.getAsJsonObject(), "parts")) all.add(new JsonObject[]{b.getAsJsonObject(), p});
        }
        return all;
    }

    /** Whether the part is done on line: as the book's practice type says; other kinds are. */
    static boolean online(Call c, JsonObject book, JsonObject part) {
        JsonElement types = Books.bookOf(c, str(book, "bookId")).get("practiceTypes");
        JsonObject t = types == null ? null : State.find(types.getAsJsonArray(), "practiceType", str(part, "type"));
        return t == null || "true".equals(str(t, "isOnline"));
    }

    /** The submission of the student, or null when not handed in. */
    static JsonObject sub(Call c, JsonObject hw, String studentId) {
        for (JsonObject x : where(c.state.list("submissions"), "homeworkId", str(hw, "homeworkId"))) {
            if (str(x, "studentId").equals(studentId)) return x;
        }
        return null;
    }

    /** The submissions of the students now in the class. */
    static List<JsonObject> submissions(Call c, JsonObject hw) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject st : Students.of(c, str(hw, "clazzId"))) {
            JsonObject x = sub(c, hw, str(st, "studentId"));
            if (x != null) all.add(x);
        }
        return all;
    }

    /** The coins given to the student on the homework. */
    static int coin(JsonObject hw, String studentId) {
        JsonObject r = hw.getAsJsonObject("remarks").getAsJsonObject(studentId);
        return r == null ? 0 : r.get("coin").getAsInt();
    }

    /**
     * The items of a part: {id, en (what is shown), answer (the right option letter, for
     * questions), q (the question or quest)}.
     */
    static List<JsonObject> items(Call c, JsonObject book, JsonObject p) {
        List<JsonObject> out = new ArrayList<>();
        String type = str(p, "type"), unitId = str(p, "unitId");
        JsonObject b = Books.bookOf(c, str(book, "bookId"));
        if (type.equals("zxlx")) {
            texts(out, State.find(c.state.list("sections"), "id", str(p, "sectionId")).getAsJsonArray("items"));
        } else if (type.equals("dctx") || type.equals("ldkw") || type.equals("tkwly")) {
            for (String u : subtree(c, unitId)) {
                for (JsonObject x : where(c.state.list("sections"), "unitId", u)) {
                    if (str(x, "kind").equals(type.equals("dctx") ? "words" : "listenAndTalk")) texts(out, x.getAsJsonArray("items"));
                }
            }
            if (type.equals("dctx")) out.subList(Math.min(out.size(), p.get("wordCount").getAsInt()), out.size()).clear();
        } else if (type.equals("ywdd")) {
            for (JsonElement id : p.getAsJsonArray("sections")) {
                JsonObject r = State.find(c.state.list("reads"), "id", id.getAsString());
                if (r == null) continue;
                int n = 0;
                for (JsonObject x : where(c.state.list("reads"), "unitId", str(r, "unitId"))) {
                    if (str(x, "page").equals(str(r, "page")) && Integer.parseInt(str(x, "id")) <= Integer.parseInt(str(r, "id"))) n++;
                }
                out.add(obj("id", r.get("id"), "en", "第" + str(r, "page") + "页 第" + n + "段"));
            }
        } else if (type.equals("khlx")) {
            for (JsonElement num : p.getAsJsonArray("questions")) {
                for (JsonObject q : where(c.state.list("exercises"), "unitId", unitId)) {
                    if (!str(q, "questionNum").equals(num.getAsString())) continue;
                    out.add(obj("id", num, "en", q.get("questionStem"), "answer", q.get("answer"), "q", q));
                }
            }
        } else if (type.equals("jf")) {
            for (JsonObject q : list(p, "questions")) out.add(obj("id", q.get("questionNum"), "en", q.get("questionNum")));
        } else if (type.equals("phonics")) {
            for (JsonObject g : where(c.state.list("phonics"), "unitId", unitId)) {
                if (!str(g, "gameType").equals(str(p, "gameType"))) continue;
                for (JsonElement t : g.getAsJsonArray("phonicsTypes")) text(out, t.getAsJsonObject().get("typeName"));
            }
        } else if (type.equals("hbpy") && b.has("pages")) {
            for (JsonElement page : b.getAsJsonArray("pages")) {
                for (JsonElement x : page.getAsJsonObject().getAsJsonArray("sentences")) text(out, x.getAsJsonObject().get("en"));
            }
        } else if (type.equals("hbxt") && b.has("quests")) {
            for (JsonElement e : b.getAsJsonArray("quests")) {
                JsonObject q = e.getAsJsonObject();
                String answer = "";
                JsonArray options = q.getAsJsonArray("options");
                for (int i = 0; i < options.size(); i++) {
                    if (options.get(i).getAsJsonObject().get("answer").getAsBoolean()) answer = letter(i);
                }
                out.add(obj("id", q.get("questNo"), "en", q.get("text"), "answer", answer, "q", q));
            }
        }
        return out;
    }

    private static void texts(List<JsonObject> out, JsonArray texts) {
        for (JsonElement t : texts) text(out, t);
    }

    /** An item numbered from 1. */
    private static void text(List<JsonObject> out, JsonElement en) {
        out.add(obj("id", String.valueOf(out.size() + 1), "en", en));
    }

    static String letter(int i) {
        return String.valueOf((char) ('A' + i));
    }

    /** The student's score (0..100) on each item of the part; null when the part is not done. */
    static int[] scores(Call c, JsonObject book, JsonObject p, JsonObject sub) {
        JsonElement results = sub == null ? null : sub.get("results");
        JsonObject r = results == null ? null : results.getAsJsonObject().getAsJsonObject(str(p, "homeworkTypeId"));
        if (r == null) return null;
        List<JsonObject> items = items(c, book, p);
        int[] s = new int[items.size()];
        for (int i = 0; i < s.length; i++) {
            if (r.has("scores")) {
                s[i] = i < r.getAsJsonArray("scores").size() ? r.getAsJsonArray("scores").get(i).getAsInt() : 0;
            } else if (r.has("answers")) {
                String a = str(items.get(i), "answer");
                s[i] = !a.isEmpty() && a.equals(str(r.getAsJsonObject("answers"), str(items.get(i), "id"))) ? 100 : 0;
            } else if (r.has("levels")) {
                String level = i < r.getAsJsonArray("levels").size() ? r.getAsJsonArray("levels").get(i).getAsString() : "";
                s[i] = level.equals("Perfect") ? 100 : level.equals("Good") ? 80 : 50;
            }
        }
        return s;
    }

    /** The mean of the scores; -1 for a part not done, 0 for one without items. */
    static double mean(int[] s) {
        if (s == null) return -1;
        double sum = 0;
        for (int x : s) sum += x;
        return s.length == 0 ? 0 : sum / s.length;
    }

    /** Whether the part is scored (workbook questions are only marked as understood or not). */
    static boolean scored(JsonObject p) {
        return !str(p, "type").equals("jf");
    }

    /**
     * The student's score on the given parts of the homework: the mean of the done scored parts;
     * -1 when the homework is not handed in.
     */
    static double score(Call c, JsonObject hw, List<JsonObject[]> parts, JsonObject sub) {
        if (sub == null) return -1;
        double sum = 0;
        int n = 0;
        for (JsonObject[] bp : parts) {
            double m = scored(bp[1]) ? mean(scores(c, bp[0], bp[1], sub)) : -1;
            if (m >= 0) {
                sum += m;
                n++;
            }
        }
        return n == 0 ? 0 : sum / n;
    }

    /** A, B or C for a score of scored work (85 and up, 60 and up, below); "" for none. */
    static String level(double score, List<JsonObject[]> parts) {
        boolean any = false;
        for (JsonObject[] bp : parts) any |= scored(bp[1]);
        return score < 0 || !any ? "" : score >= 85 ? "A" : score >= 60 ? "B" : "C";
    }

    /** Perfect, Good or Fail for a mean score (90 and up, 70 and up, below). */
    static String mastery(double score) {
        return score >= 90 ? "Perfect" : score >= 70 ? "Good" : "Fail";
    }

    /** The score of the student on the class's previous homework from the same teacher; -1 when none was handed in. */
    static double previous(Call c, JsonObject hw, String studentId) {
        JsonObject prev = null;
        for (JsonObject x : where(c.state.list("homeworks"), "clazzId", str(hw, "clazzId"))) {
            if (str(x, "teacherId").equals(str(hw, "teacherId")) && str(x, "ctime").compareTo(str(hw, "ctime")) < 0
                    && (prev == null || str(x, "ctime").compareTo(str(prev, "ctime")) > 0)) prev = x;
        }
        return prev == null ? -1 : score(c, prev, parts(prev), sub(c, prev, studentId));
    }

    /**
     * The medals of the students who handed the homework in: Top3 (the three best scores of scored
     * work), Speedstar (less time used than the average of those who handed it in), Progressive
     * (a better score than on the previous homework).
     */
    static Map<String, List<String>> medals(Call c, JsonObject hw) {
        List<JsonObject> subs = submissions(c, hw);
        Map<String, List<String>> medals = new LinkedHashMap<>();
        double time = 0;
        for (JsonObject x : subs) time += x.get("usedTime").getAsDouble() / subs.size();
        List<JsonObject> best = new ArrayList<>(subs);
        best.sort((a, b) -> Double.compare(score(c, hw, parts(hw), b), score(c, hw, parts(hw), a)));
        for (JsonObject x : subs) {
            List<String> m = new ArrayList<>();
            double score = score(c, hw, parts(hw), x), prev = previous(c, hw, str(x, "studentId"));
            if (best.indexOf(x) < 3 && !level(score, parts(hw)).isEmpty()) m.add("Top3");
            if (prev >= 0 && score > prev) m.add("Progressive");
            if (x.get("usedTime").getAsDouble() < time) m.add("Speedstar");
            medals.put(str(x, "studentId"), m);
        }
        return medals;
    }

    /** The workbook question or sub-question numbered num of the unit, with the question it is in: {top, hit}; null when none. */
    static JsonObject[] jfQuestion(Call c, String unitId, String num) {
        for (JsonObject q : where(c.state.list("questions"), "unitId", unitId)) {
            if (str(q, "questionNum").equals(num)) return new JsonObject[]{q, q};
            for (JsonObject ch : list(q, "children")) if (str(ch, "questionNum").equals(num)) return new JsonObject[]{q, ch};
        }
        return null;
    }

    /** The unit and the units under it. */
    static List<String> subtree(Call c, String unitId) {
        List<String> ids = new ArrayList<>();
        ids.add(unitId);
        for (int i = 0; i < ids.size(); i++) {
            for (JsonObject u : where(c.state.list("units"), "parentUnitId", ids.get(i))) ids.add(str(u, "unitId"));
        }
        return ids;
    }

    static JsonObject appType(Call c, String typeEn) {
        return State.find(c.state.list("appTypes"), "typeEn", typeEn);
    }

    /** The objects of the array field of o; none when it is missing. */
    static List<JsonObject> list(JsonObject o, String field) {
        JsonElement a = o.get(field);
        return a == null || !a.isJsonArray() ? new ArrayList<JsonObject>() : where(a.getAsJsonArray(), null, null);
    }
}
