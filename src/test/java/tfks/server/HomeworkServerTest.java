package tfks.server;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.Before;
import org.junit.Test;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Assigning, reports computed from the seeded submissions and checking, over HTTP against the server started in-process. */
public class HomeworkServerTest extends ServerTestBase {
    private String li;

    @Before
    public void logIn() throws IOException {
        li = login("13800000001");
    }

    @Test
    public void assignedHomeworkIsListedOnItsDayWithItsContent() throws IOException {
        String books = "[{\"bookId\":\"101\",\"bookType\":\"Book\",\"workTotal\":2,\"zxlx\":[{\"unitId\":\"1014\",\"words\":"
                + "[{\"sectionId\":\"4\",\"appType\":[\"dcpinxie\"]}]}],\"khlx\":[{\"unitId\":\"1014\",\"questions\":[\"1\",\"2\"]}]}]";
        JsonObject params = new JsonObject();
        params.addProperty("clazzIds", "1");
        params.addProperty("feedback", "photo");
        params.addProperty("text", "1、背单词\n");
        params.addProperty("endTime", "2030-01-01 23:59:59");
        params.addProperty("bookHomeworks", books);
        data(call("TeacherAssignHomework", params.toString(), li));

        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        JsonArray list = data(call("ListTeacherHomeworkByDay", "{\"day\":[\"" + day + "\"]}", li)).getAsJsonArray("homeworks");
        assertEquals(1, list.size());
        JsonObject hw = list.get(0).getAsJsonObject();
        assertEquals("英语三年级上册", hw.getAsJsonArray("books").get(0).getAsString());
        assertEquals(4, hw.get("studentCount").getAsInt());
        assertEquals(0, hw.get("finishedCount").getAsInt());

        JsonObject content = data(call("QueryHomeworkContent", "{\"homeworkId\":[\"" + hw.get("homeworkId").getAsString() + "\"]}", li));
        assertEquals("1、背单词\n", content.get("text").getAsString());
        JsonObject book = content.getAsJsonArray("bookHomeworks").get(0).getAsJsonObject();
        JsonObject game = book.getAsJsonArray("zxlx").get(0).getAsJsonObject().getAsJsonArray("words").get(0).getAsJsonObject();
        assertEquals("单词拼写", game.getAsJsonArray("appType").get(0).getAsJsonObject().get("typeCn").getAsString());
        assertEquals(2, book.getAsJsonArray("khlx").get(0).getAsJsonObject().getAsJsonArray("questions").size());
    }

    @Test
    public void reportFollowsTheSeededSubmissions() throws IOException {
        JsonObject report = data(call("QueryHomeworkReport", "{\"homeworkId\":[\"1\"]}", li));
        assertEquals(3, report.get("finishedCount").getAsInt());
        assertEquals(4, report.get("studentCount").getAsInt());
        JsonObject zxlx = report.getAsJsonArray("bookHomeworks").get(0).getAsJsonObject().getAsJsonArray("homeworkTypes").get(0).getAsJsonObject();
        JsonObject spell = zxlx.getAsJsonArray("units").get(0).getAsJsonObject().getAsJsonArray("words").get(0).getAsJsonObject()
                .getAsJsonArray("appTypes").get(0).getAsJsonObject().getAsJsonArray("items").get(0).getAsJsonObject();
        // spelling: 97.5, 75 and 55 of the three who handed in
        assertEquals("76%", spell.get("correctRate").getAsString());
        assertEquals(3, spell.get("finishStudentCount").getAsInt());

        JsonObject scores = data(call("ListHomeworkStudentScore", "{\"homeworkId\":[\"1\"]}", li));
        assertEquals("2004", scores.getAsJsonArray("unfinishedStudents").get(0).getAsJsonObject().get("studentId").getAsString());
        JsonObject wang = scores.getAsJsonArray("allStudents").get(2).getAsJsonObject();
        assertEquals(56, wang.get("scoreTotal").getAsInt());
        assertEquals("C", wang.get("scoreLevel").getAsString());
    }

    @Test
    public void remarkGivesStudentsCoinsAndChecksTheHomeworkOnce() throws IOException {
        String remark = "{\"homeworkId\":[\"1\"],\"remarkList\":[\"[{\\\"studentId\\\":\\\"2001\\\",\\\"coin\\\":%d,\\\"remark\\\":\\\"很好\\\"}]\"]}";
        JsonObject first = data(call("TeacherRemarkHomework", String.format(remark, 5), li));
        assertEquals(3, first.get("coin").getAsInt());
        assertEquals(17, coinOf("2001"));
        assertEquals(123, data(call("QueryTeacherCoin", "{}", li)).get("coin").getAsInt());
        // the coins given on the homework are set again, not added twice; the teacher earns once
        assertEquals(0, data(call("TeacherRemarkHomework", String.format(remark, 2), li)).get("coin").getAsInt());
        assertEquals(14, coinOf("2001"));
        JsonArray checked = data(call("ListTeacherHomeworks", "{\"remarked\":[true],\"pageIndex\":[0],\"pageSize\":[10]}", li)).getAsJsonArray("homeworks");
        assertEquals("1", checked.get(0).getAsJsonObject().get("homeworkId").getAsString());
        assertEquals(9, checked.get(0).getAsJsonObject().get("status").getAsInt());
    }

    @Test
    public void writesOnAnotherTeachersClassOrHomeworkFail() throws IOException {
        String other = login("13800000002");
        assertEquals(-1, call("TeacherAssignHomework", "{\"clazzIds\":[\"1\"],\"text\":[\"x\"],\"endTime\":[\"2030-01-01 23:59:59\"]}", other)
                .get("resultCode").getAsInt());
        String colleague = login("13800000003");
        String remark = "{\"homeworkId\":[\"1\"],\"remarkList\":[\"[{\\\"studentId\\\":\\\"2001\\\",\\\"coin\\\":5}]\"]}";
        assertEquals(-1, call("TeacherRemarkHomework", remark, other).get("resultCode").getAsInt());
        assertEquals(-1, call("TeacherRemarkHomework", remark, colleague).get("resultCode").getAsInt());
        assertEquals(12, coinOf("2001"));
    }

    private int coinOf(String studentId) throws IOException {
        for (JsonElement e : data(call("ListStudentByClazzId", "{\"clazzId\":[\"1\"]}", li)).getAsJsonArray("students")) {
            if (e.getAsJsonObject().get("studentId").equals(new JsonPrimitive(studentId))) return e.getAsJsonObject().get("coin").getAsInt();
        }
        throw new AssertionError("no student " + studentId);
    }

}
